/*
 * Runs one of three composable calls picked by a byte tag, casting the stored receiver to the type
 * its branch needs, so a receiver whose type doesn't match its tag throws ClassCastException when
 * invoked.
 */
package unnamed

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.d

internal class CarouselComposableLambda(
    private val variant: Byte,
    private val changed: Int,
    private val receiver: Any,
) {

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0.toByte() -> (receiver as Measurer).createDesignElements()
            // Only this branch uses changed; if b is null, nothing is called.
            1.toByte() -> (receiver as d).b?.invoke(changed)
            else -> SharedTransitionScope(receiver as @Composable SharedTransitionScope.(Modifier) -> Unit)
        }
    }
}
