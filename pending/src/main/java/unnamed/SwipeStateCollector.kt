/*
 * Settles a carousel swipe each time a new map of anchor offsets arrives. It finds the anchor of
 * the current state and picks a target from the offset, thresholds and velocity. It animates to
 * the target if the change is confirmed, or else back to the current anchor.
 */
package unnamed

import androidx.constraintlayout.compose.carousel.CarouselSwipeableState
import androidx.constraintlayout.compose.carousel.computeTarget
import androidx.constraintlayout.compose.carousel.getOffset
import kotlinx.coroutines.flow.FlowCollector

class SwipeStateCollector<T>(val swipeableState: CarouselSwipeableState<T>, val positionalThreshold: Float) : FlowCollector<Map<Float, T>> {

    override suspend fun emit(value: Map<Float, T>) {
        val slotNumber = value
        val key = swipeableState.currentValue
        // The current value must have an anchor in the new map, or the assertion throws
        // NullPointerException.
        val currentAnchor = slotNumber.getOffset(key)!!
        val target = computeTarget(
            swipeableState.offset.floatValue,
            currentAnchor,
            slotNumber.keys,
            swipeableState.thresholds,
            positionalThreshold,
            swipeableState.velocityThreshold
        )
        val targetValue = slotNumber.get(target)
        // A target offset missing from the map, or a rejected change, leaves the state where it
        // is.
        val canChange = targetValue != null && swipeableState.confirmStateChange(targetValue)
        if (canChange) {
            swipeableState.animateTo(targetValue)
        } else {
            swipeableState.animateInternalToOffset(
                currentAnchor,
                swipeableState.animationSpec
            )
        }
    }
}
