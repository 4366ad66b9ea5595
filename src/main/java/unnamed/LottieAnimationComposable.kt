package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties

/**
 * Composable content that renders [composition] at the given [progress] with LottieAnimation,
 * passing every setting through unchanged.
 */
fun LottieAnimationContent(
    composition: LottieComposition?,
    progress: Float,
    modifier: Modifier,
    isPlaying: Boolean,
    restartOnPlay: Boolean,
    enableMergePaths: Boolean,
    maintainOriginalImageBounds: Boolean,
    renderMode: RenderMode,
    clipToComposition: Boolean,
    dynamicProperties: LottieDynamicProperties?,
    alignment: Alignment,
    contentScale: ContentScale,
    reverseOnRepeat: Boolean,
    useLazyAsyncLoad: Boolean,
    asyncUpdates: AsyncUpdates,
): @Composable () -> Unit = {
    LottieAnimation(
        composition,
        progress,
        modifier,
        isPlaying,
        restartOnPlay,
        enableMergePaths,
        maintainOriginalImageBounds,
        renderMode,
        clipToComposition,
        dynamicProperties,
        alignment,
        contentScale,
        reverseOnRepeat,
        useLazyAsyncLoad,
        asyncUpdates,
    )
}
