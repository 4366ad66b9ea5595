/*
 * Runs one of three animation actions on the helper's animatables a and b, chosen by mode. Mode 0
 * loops a between 0 and 1, reversing every 500 ms. Mode 1 loops b from 0 to 1, restarting every
 * 1000 ms. Any other mode stops both.
 */
package unnamed

import androidx.compose.animation.LookaheadAnimationVisualDebugHelper
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

class LookaheadVisualDebugAnimation(
    private val helper: LookaheadAnimationVisualDebugHelper,
    private val mode: Byte
) {

    suspend fun animate() {
        when (mode) {
            0.toByte() -> {
                // Snapping to 0 first makes the loop start from 0 whatever value a held before;
                // animateTo with an infinite repeat then suspends until the animation is stopped
                // or cancelled.
                helper.a.snapTo(0.0f)
                helper.a.animateTo(
                    1.0f, infiniteRepeatable(
                        tween(500, 0, LinearEasing), RepeatMode.Reverse
                    )
                )
            }

            1.toByte() -> {
                // Same pattern as mode 0, but Restart jumps back to 0 after each 1000 ms pass
                // instead of playing in reverse.
                helper.b.snapTo(0.0f)
                helper.b.animateTo(
                    1.0f, infiniteRepeatable(
                        tween(1000, 0, LinearEasing), RepeatMode.Restart
                    )
                )
            }

            else -> {
                // Stopping both animatables ends any infinite animateTo that modes 0 or 1 started
                // elsewhere, so the mode 0 and mode 1 loops are expected to run in other
                // coroutines.
                helper.a.stop()
                helper.b.stop()
            }
        }
    }
}
