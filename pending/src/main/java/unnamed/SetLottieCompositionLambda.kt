/*
 * Applies a new composition to a Lottie animation state in one suspending step. It sets the
 * composition, progress and iteration count, pauses playback, and, only when resetStartTime is
 * true, sets the start time to Long.MIN_VALUE.
 */
package unnamed

import com.airbnb.lottie.LottieComposition
import kotlin.coroutines.Continuation

class SetLottieCompositionLambda(
    val animatable: LottieAnimationState,
    val composition: LottieComposition,
    val progress: Float,
    val iterations: Int,
    val resetStartTime: Boolean,
    completion: Continuation<Unit>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        animatable.compositionState.value = composition
        animatable.setProgress(progress)
        animatable.iterationState.value = iterations
        animatable.setPlaying(false)
        if (resetStartTime) {
            animatable.startTimeState.value = Long.MIN_VALUE
        }
    }
}
