/*
 * Forwards anchored drag deltas into an AnchoredDragScope. Mode 0 takes a DragEvent.DragDelta, and
 * mode 1 takes an Offset. When draggable.U is set, mode 0 passes a new mode-1 instance, sharing
 * the same draggable and scope, to applyToScroll as its scroll callback.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.d
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class AnchoredDragFunction(val draggable: d, val scope: AnchoredDragScope, val mode: Byte) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (mode) {
        0.toByte() -> {
            // The delta's sign is flipped when draggable.l() is true, and then only the component
            // on the orientation's axis is kept.
            val offsetValue = (p0 as DragEvent.DragDelta).delta * (if (draggable.l()) -1.0f else 1.0f)
            val convertToFloat = if (draggable.orientation == Orientation.Vertical) offsetValue.y else offsetValue.x
            val effect = draggable.U
            if (effect == null) {
                scope.dragTo(draggable.S.newOffsetForDelta(convertToFloat))
            } else {
                effect.applyToScroll(
                    draggable.m(convertToFloat),
                    NestedScrollSource.UserInput,
                    AnchoredDragFunction(draggable, scope, 1) as (Offset) -> Offset
                )
            }
            Unit
        }
        else -> {
            val offset = p0 as Offset
            val state = draggable.S
            val dragDelta = state.newOffsetForDelta(if (draggable.orientation == Orientation.Vertical) offset.y else offset.x)
            // requireOffset is read before dragTo runs, so the returned value measures from the
            // offset as it stood before this drag to the target.
            val dragDelta2 = draggable.m(dragDelta - draggable.S.requireOffset())
            scope.dragTo(dragDelta)
            dragDelta2
        }
    }
}
