/*
 * Stores every session parameter in the receiver's state holders, then takes one of three paths. A
 * null composition stops at once, and an infinite speed jumps to the fallback progress and
 * maxFrame. Otherwise an AnimationLoop runs under withContext, and the animating flag is cleared
 * in finally, so it ends false whether the loop finishes, throws or is cancelled.
 */
package unnamed

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/**
 * Plays a single animation session for the given composition and clip settings.
 */
suspend fun LottieAnimationState.playSession(
    minFrame: Int,
    maxFrame: Int,
    isPlaying: Boolean,
    speed: Float,
    clipSpec: LottieClipSpec?,
    composition: LottieComposition?,
    progress: Float,
    dynamicSpeed: Boolean,
    keepPlayTime: Boolean,
    cancellationBehavior: LottieCancellationBehavior,
) {
    state.value = minFrame
    this.maxFrame.value = maxFrame
    this.isPlaying.value = isPlaying
    this.speed.value = speed
    this.clipSpec.value = clipSpec
    this.composition.value = composition
    setProgress(progress)
    this.dynamicSpeed.value = dynamicSpeed
    if (keepPlayTime.not()) {
        // Reset the stored play time unless it should be kept
        playTimeNanos.value = Long.MIN_VALUE
    }

    if (composition == null) {
        setAnimating(false)
        return
    }

    // isInfinite is true for both positive and negative infinity, so either sign skips the loop.
    if (speed.isInfinite()) {
        // Jump straight to the fallback progress instead of animating
        setProgress((fallbackProgress.value as Number).toFloat())
        setAnimating(false)
        state.value = maxFrame
        return
    }

    setAnimating(true)

    try {
        // Immediately keeps the caller's cancellation, while OnIterationFinish shields the loop
        // with NonCancellable; the caller's job is captured first and handed to the loop.
        val context = when (cancellationBehavior) {
            LottieCancellationBehavior.Immediately -> EmptyCoroutineContext
            LottieCancellationBehavior.OnIterationFinish -> NonCancellable
        }
        val job = currentCoroutineContext().job
        withContext(context, AnimationLoop(cancellationBehavior, job, maxFrame, minFrame, this, null))
        // NonCancellable hides the caller's cancellation during the loop, so this rethrows it once
        // the loop returns.
        currentCoroutineContext().ensureActive()
    } finally {
        setAnimating(false)
    }
}
