/*
 * Adds swipe handling to a motion layout: a handler and channel, remembered per key, are shared by
 * a launched effect and a pointer-input block.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.TransitionHandler

import kotlinx.coroutines.channels.Channel

@Composable
fun Modifier.motionDragHandler(measurer: MotionMeasurer, key: Any, progress: MutableFloatState): Modifier {
    // Without an on-swipe the modifier is returned unchanged, and no state or effect is created.
    if (!measurer.transition.hasOnSwipe()) {
        return this
    }
    val handler = remember(key) { TransitionHandler(measurer, progress) }
    // Capacity -1 is Channel.CONFLATED, so a newer element replaces one not yet received.
    val channel = remember(key) { Channel<Any>(-1) }
    LaunchedEffect(key) {
        MotionDragEffect(handler, channel)
    }
    return pointerInput(key) {
        ChannelProducerBlock(handler, channel)
    }
}
