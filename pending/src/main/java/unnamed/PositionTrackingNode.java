/*
 * A modifier node that records its layout coordinates each time it is positioned. It handles
 * pointer input through a delegated suspending pointer-input node. The coordinates are kept in
 * snapshot state, so code that reads them observes every update.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

import kotlin.jvm.functions.Function2;

public final class PositionTrackingNode extends DelegatingNode implements CompositionLocalConsumerModifierNode, GlobalPositionAwareModifierNode {
    public final MutableState coordinates;
    public Function2 pointerInputHandler;

    public PositionTrackingNode(Function2 function2) {
        this.pointerInputHandler = function2;
        // The never-equal policy makes every write count as a change, even when the same
        // coordinates object is set again. The state starts as null until the first positioning.
        this.coordinates = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.neverEqualPolicy());
        // Delegation routes pointer events to the gesture handler, which is handed this node.
        delegate(SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(new GestureInputHandler(this, (byte) 7)));
    }

    @Override // androidx.compose.ui.node.GlobalPositionAwareModifierNode
    public final void onGloballyPositioned(LayoutCoordinates layoutCoordinates) {
        this.coordinates.setValue(layoutCoordinates);
    }
}
