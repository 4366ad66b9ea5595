/*
 * Suspending extension that forwards to the seek-forward button state's observe function.
 */
package unnamed

import androidx.media3.ui.compose.state.SeekForwardButtonState

internal suspend fun SeekForwardButtonState.observeFix(): Unit = observe()
