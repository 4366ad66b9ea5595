/*
 * Wraps one of two pointer-input routines as a suspending block with an await-pointer-event scope
 * as its receiver, chosen by the kind byte. Kind 0 waits for the pointer to go up or be cancelled
 * on a given pass. Any other kind loops, updating a text field selection state's touch mode from
 * each event.
 */
package unnamed

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.isMouseOrTouchPad
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal class PointerTouchModeLambda(
    private val kind: Byte,
    private val state: Any,
) {
  // Restricted suspending calls have to be made on the lambda's own receiver.
  val block: suspend AwaitPointerEventScope.() -> Any? = {
      when (kind) {
          0.toByte() -> {
              val pass = state as PointerEventPass
              waitForUpOrCancellation(pass)
          }
          else -> {
              val selectionState = state as TextFieldSelectionState
              // The loop has no exit condition, so it ends only when awaitPointerEvent throws, for
              // example when the coroutine is cancelled.
              while (true) {
                  val event = awaitPointerEvent(PointerEventPass.Initial)
                  // Touch mode becomes true for any event that does not come from a mouse or
                  // touchpad, and false otherwise.
                  selectionState.inTouchMode = !event.isMouseOrTouchPad()
              }
          }
      }
  }
}
