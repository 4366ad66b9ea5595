/*
 * Runs one list item's appearance animation: it optionally snaps itemAnimation.q to 0, then
 * animates it to 1 with the given spec, while an AppearanceBlock built from the graphics layer
 * receives each animation step.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.graphics.layer.GraphicsLayer

class AppearanceAnimationCoroutine(
    private val snapToZero: Boolean,
    private val itemAnimation: LazyLayoutItemAnimation,
    private val animationSpec: FiniteAnimationSpec<Float>,
    private val graphicsLayer: GraphicsLayer
) {
    suspend fun run() {
        try {
            if (snapToZero) {
                itemAnimation.q.snapTo(0f)
            }
            itemAnimation.q.animateTo(
                1f,
                animationSpec,
                block = AppearanceBlock(graphicsLayer, itemAnimation, 0)
            )
        } finally {
            // This sits in finally so the in-progress flag clears even when the animation is
            // cancelled or throws.
            LazyLayoutItemAnimation.`access$setAppearanceAnimationInProgress`(itemAnimation, false)
        }
    }
}
