/*
 * Runs progressJob.h.observe() with progressJob.g set to true, then resets g to false and cancels
 * f when it is not null.
 */
package unnamed

import androidx.media3.ui.compose.state.ProgressStateJob

class ProgressStateJobLambda(
    val progressJob: ProgressStateJob,
) {
    suspend operator fun invoke() {
        progressJob.g = true
        // Because of the finally block, the reset and the cancel also happen when observe throws.
        try {
            progressJob.h.observe()
        } finally {
            progressJob.g = false
            progressJob.f?.cancel()
        }
    }
}
