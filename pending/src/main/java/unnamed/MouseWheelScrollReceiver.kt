package unnamed

import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.busyReceive
import kotlinx.coroutines.CoroutineScope

/**
 * Exposes receiving from the scrolling logic as a suspend call.
 */
class MouseWheelScrollReceiver(private val logic: MouseWheelScrollingLogic) {
    // Waits for the next scroll event from the logic's channel.
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return logic.g.busyReceive()
    }
}
