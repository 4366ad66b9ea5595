/*
 * Keeps the suspended state of a processNewAnchors call on a carousel swipeable state: position,
 * anchors, last state, result and label. When resumed it records the result, sets the top bit of
 * label and re-enters processNewAnchors with null arguments and itself.
 */
package unnamed

import androidx.constraintlayout.compose.carousel.CarouselSwipeableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProcessNewAnchorsContinuation(
    val swipeableState: CarouselSwipeableState<*>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var position: Float = 0f
    var anchors: Map<*, *>? = null
    var lastState: CarouselSwipeableState<*>? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return swipeableState.processNewAnchors(null, null, this)
    }
}
