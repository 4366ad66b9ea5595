/*
 * Renders a Lottie animation from a prepared composition by forwarding the stored settings to
 * LottieAnimation in a single composable call. Progress is supplied as the progressProvider lambda
 * rather than a fixed number.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties

internal class LottieAnimationContent(
    private val variant: Byte,
    private val composition: LottieComposition,
    private val progressProvider: () -> Float,
    private val modifier: Modifier,
    private val isPlaying: Boolean,
    private val restartOnPlay: Boolean,
    private val reverseOnRepeat: Boolean,
    private val enableMergePaths: Boolean,
    private val renderMode: RenderMode,
    private val clipToBounds: Boolean,
    private val dynamicProperties: LottieDynamicProperties,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val clipToCompositionBounds: Boolean,
    private val fixedSize: Boolean,
    private val lookupMap: Map<String, Typeface>?,
    private val asyncUpdates: AsyncUpdates,
    private val useHardwareAcceleration: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so each field reaches whatever parameter sits at that place in
        // the LottieAnimation overload being called. Reordering fields, especially the adjacent
        // Booleans, still compiles but changes which setting each value drives.
        LottieAnimation(
            composition,
            progressProvider,
            modifier,
            isPlaying,
            restartOnPlay,
            reverseOnRepeat,
            enableMergePaths,
            renderMode,
            clipToBounds,
            dynamicProperties,
            alignment,
            contentScale,
            clipToCompositionBounds,
            fixedSize,
            lookupMap,
            asyncUpdates,
            useHardwareAcceleration
        )
    }
}
