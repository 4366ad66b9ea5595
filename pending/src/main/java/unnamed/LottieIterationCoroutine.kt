/*
 * Drives a frame loop for a Lottie iteration, requesting one frame per pass and repeating while
 * the frame callback returns true.
 */
package unnamed

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.withFrameNanos
import com.airbnb.lottie.compose.LottieCancellationBehavior
import kotlinx.coroutines.Job

suspend fun iterateLottieFrames(
    cancellationBehavior: LottieCancellationBehavior,
    job: Job,
    resetFrameNanos: Int,
    fallbackFrameNanos: Int,
    callback: IterationAnimationState
) {
    do {
        // Once the job is inactive under OnIterationFinish, fallbackFrameNanos replaces
        // resetFrameNanos, so the running iteration can finish.
        val adjustedFrameNanos = if (cancellationBehavior == LottieCancellationBehavior.OnIterationFinish && !job.isActive)
            fallbackFrameNanos
        else
            resetFrameNanos

        val resume: Boolean = if (adjustedFrameNanos == Int.MAX_VALUE)
            withInfiniteAnimationFrameNanos(LongIndexMapper(callback, adjustedFrameNanos, 0.toByte()))
        else
            withFrameNanos(LongIndexMapper(callback, adjustedFrameNanos, 1.toByte()))
    } while(resume)
}
