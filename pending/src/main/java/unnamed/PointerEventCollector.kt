package unnamed

import androidx.compose.foundation.text.selection.isMouseOrTouchPad
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Endlessly awaits pointer events in the initial pass. In mode 0 it hands each event's
 * [android.view.MotionEvent] to [callback]; otherwise it reports whether the event came
 * from neither a mouse nor a touchpad.
 */
@Suppress("unused")
class PointerEventCollector(
    private val callback: (Any) -> Unit,
    private val mode: Byte
) {
    /**
     * Never returns by itself. Both loops run until the pointer-input coroutine that called this
     * is cancelled.
     */
    suspend operator fun AwaitPointerEventScope.invoke() {
        when (mode.toInt()) {
            0 -> {
                while (true) {
                    val androidPointerEvent =
                        awaitPointerEvent(PointerEventPass.Initial).motionEvent

                    // Events with no backing MotionEvent are skipped, so in mode 0 the callback
                    // only receives non-null motion events.
                    androidPointerEvent?.let { callback(androidPointerEvent) }
                }

            }

            else -> {
                while (true) {
                    val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
                    // True for any source other than a mouse or touchpad.
                    val issFinger = !pointerEvent.isMouseOrTouchPad()

                    callback(issFinger)
                }

            }
        }

    }
}
