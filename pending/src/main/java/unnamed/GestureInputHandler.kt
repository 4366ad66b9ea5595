/*
 * Runs one pointer-input gesture routine, picked by the byte kind given at construction. Each
 * branch casts receiver to the type that branch expects and starts the matching detector or
 * gesture loop inside this PointerInputScope. The routine stays suspended for as long as that
 * detector runs. Kind and receiver must be paired correctly, or the cast fails with a
 * ClassCastException as soon as input handling starts.
 */
package unnamed

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.draganddrop.`DragAndDropSourceNode$onAttach$1$1`
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.gestures.onRightClickDown
import androidx.compose.foundation.text.handwriting.StylusHandwritingNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.modifiers.SelectionModifierNode
import androidx.compose.foundation.text.selection.awaitSelectionGestures
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SliderState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

/**
 * Pointer input handler that runs the gesture detection selected by [kind] for the captured [receiver].
 */
class GestureInputHandler(
    val receiver: Any?,
    val kind: Byte,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Kinds 0 through 10 have their own branches; any other value falls through to the else
        // branch, which treats receiver as a MutableState.
        when (kind.toInt()) {
            0 ->
                awaitEachGesture(
                    EdgeEffectGestureHandler(
                        this@GestureInputHandler.receiver as AndroidEdgeEffectOverscrollEffect, null, 0
                    )
                )
            1 -> {
                val node = this@GestureInputHandler.receiver as DragAndDropSourceNode
                node.detectDragStart(`DragAndDropSourceNode$onAttach$1$1`(this, node))
            }
            // coroutineScope returns only after every child the block launches has finished, so
            // the pager's gesture jobs cannot outlive this handler.
            2 -> coroutineScope(DataReadTransform(this, this@GestureInputHandler.receiver as PagerState, null, 12))
            // Only a mouse observer is supplied here; the second observer slot is null.
            3 ->
                this.awaitSelectionGestures(
                    (this@GestureInputHandler.receiver as SelectionManager).mouseSelectionObserver,
                    null,
                )
            4 -> {
                val node = this@GestureInputHandler.receiver as SelectionModifierNode
                // The node's B and A fill the same two observer slots that case 9 fills with its
                // mouse and touch observers.
                this.awaitSelectionGestures(node.B, node.A)
            }
            5 -> {
                val state = this@GestureInputHandler.receiver as SliderState
                // Both the press callback and the tap callback act on the same slider state.
                this.detectTapGestures(onPress = SliderStateTapGesture(state, null, 1),
                    onTap = SliderStateTapLambda(state, 2))
            }
            6 -> awaitEachGesture(StylusHandwritingLambda(this@GestureInputHandler.receiver as StylusHandwritingNode, null))
            7 -> this.onRightClickDown(
                ReceiverDispatchFunction(this@GestureInputHandler.receiver as PositionTrackingNode, 28))
            8 ->
                coroutineScope(TextFieldDecoratorScope(
                    this@GestureInputHandler.receiver as TextFieldDecoratorModifierNode, this, null, 9))
            9 -> {
                val manager = this@GestureInputHandler.receiver as TextFieldSelectionManager
                this.awaitSelectionGestures(manager.mouseSelectionObserver, manager.touchSelectionObserver)
            }
            10 -> {
                val v = this@GestureInputHandler.receiver as TransformGestureScope
                // When v.z is false, no detector is started and the handler returns at once.
                if (v.z) {
                    coroutineScope(ScrollValueLambda(this, v, null, 2))
                }
            }
            else -> this.detectTapGestures(
                onTap = StateSetterFunction1(this@GestureInputHandler.receiver as MutableState<*>, 17))
        }
    }
}
