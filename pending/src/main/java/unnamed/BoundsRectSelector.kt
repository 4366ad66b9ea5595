/*
 * Picks one of two rectangles from the bounds animation, depending on whether the given state
 * equals the transition's target state.
 */
package unnamed

import androidx.compose.animation.BoundsAnimation
import androidx.compose.ui.geometry.Rect

class BoundsRectSelector(
    val animation: BoundsAnimation
) : (Boolean) -> Rect {

    override operator fun invoke(state: Boolean): Rect {
        return if (state == animation.transition.targetState) {
            animation.j
        } else {
            animation.i
        }
    }
}
