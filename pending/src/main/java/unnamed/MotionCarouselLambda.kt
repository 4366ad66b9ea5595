/*
 * Holds every argument of one MotionCarousel call so that the call can be replayed later with a
 * new Composer. Implementing Function2 of Composer and Int gives it the shape of a callback that
 * receives only a Composer and an Int.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.MotionCarousel
import androidx.constraintlayout.compose.MotionScene
import kotlin.jvm.internal.Lambda

// Re-invokes the carousel with the captured arguments when its scope recomposes
class MotionCarouselLambda(
        private val scene: MotionScene,
        private val firstIndex: Int,
        private val secondIndex: Int,
        private val title: String,
        private val subtitle: String,
        private val footer: String,
        private val expanded: Boolean,
        private val onSelect: Function1<Int, Unit>,
        private val changedFlags: Int,
        private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, intValue: Int) {
                // changedFlags is passed through updateChangedFlags after its lowest bit is set,
                // which marks the call to run rather than skip; for example, 6 becomes 7 before
                // the update. defaultFlags is passed unchanged.
                MotionCarousel(
                        scene,
                        firstIndex,
                        secondIndex,
                        title,
                        subtitle,
                        footer,
                        expanded,
                        onSelect,
                        composer,
                        updateChangedFlags(changedFlags or 1),
                        defaultFlags
                )
        }
}
