/*
 * Suspends on the button state's observe call, returning when it completes.
 */
package unnamed

import androidx.media3.ui.compose.state.PlayPauseButtonState

suspend fun PlayPauseButtonState.observeContinuation() {
    observe()
}
