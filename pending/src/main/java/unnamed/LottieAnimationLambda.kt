/*
 * Holds every argument of one LottieAnimation call along with its Compose change-flag words, and
 * replays that exact call when invoked with a composer. The invoke signature, a Composer and an
 * Int returning Unit, is the shape Compose uses to restart a composable, so the stored arguments
 * are reused unchanged on each invocation.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieDynamicProperties

class LottieAnimationLambda(
    val composition: LottieComposition?,
    val progress: () -> Float,
    val modifier: Modifier,
    val isPlaying: Boolean,
    val restartOnPlay: Boolean,
    val reverseOnRepeat: Boolean,
    val renderMode: RenderMode,
    val useCompositionFrameRate: Boolean,
    val dynamicProperties: LottieDynamicProperties?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val enableMergePaths: Boolean,
    val maintainOriginalBounds: Boolean,
    val fontMap: Map<String, Typeface>?,
    val asyncUpdates: AsyncUpdates,
    val clipToCompositionBounds: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Bit 0 is ORed into the first flag word before updateChangedFlags, which makes Compose
        // recompose this call; the second word goes through updateChangedFlags as stored and
        // defaultFlags goes through unchanged.
        com.airbnb.lottie.compose.LottieAnimation(
            composition, progress, modifier,
            isPlaying, restartOnPlay, reverseOnRepeat,
            renderMode, useCompositionFrameRate, dynamicProperties,
            alignment, contentScale, enableMergePaths,
            maintainOriginalBounds, fontMap, asyncUpdates,
            clipToCompositionBounds,
            composer, updateChangedFlags(changedFlags or 0b1),
            updateChangedFlags(changedFlags2), defaultFlags
        )
    }
}
