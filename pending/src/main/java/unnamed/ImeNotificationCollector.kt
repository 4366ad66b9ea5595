/*
 * Suspends while the text field state collects IME notifications into a listener wrapping the
 * input method manager; returning Nothing, it ends only by throwing, such as on cancellation.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState

internal class ImeNotificationCollector(
    private val textFieldState: TransformedTextFieldState,
    private val inputMethodManager: ComposeInputMethodManager,
) {
    suspend fun collect(): Nothing {
        textFieldState.collectImeNotifications(ImeNotificationListener(inputMethodManager))
    }
}
