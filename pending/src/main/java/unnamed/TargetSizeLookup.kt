/*
 * Maps a content state to its size for an animated content transition: the initial state uses the
 * owner's target size, other states use their recorded size or zero.
 */
package unnamed

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.ui.unit.IntSize

class TargetSizeLookup(
    private val owner: AnimatedContentSizeModifier,
    private val fallbackSize: IntSize,
) : (Any?) -> IntSize {

    override fun invoke(key: Any?): IntSize {
        val animatedContentScope = owner.animatedContentScope
        return if (key == animatedContentScope.initialState) {
            // An unset target size falls back to the captured size.
            if (owner.targetSize == AnimatedContentKt.a) {
                fallbackSize
            } else {
                owner.targetSize
            }
        } else {
            animatedContentScope.targetSizeMap[key]?.value ?: IntSize.Zero
        }
    }
}
