/*
 * Sets up a text field's input session inside the given scope. It starts coroutines that feed the
 * input method manager, builds a cursor-anchor controller and an input adapter from the field's
 * state, and finally hands the adapter to the platform session. The launched coroutines are
 * children of scope, so they end when it is cancelled.
 */
package unnamed

import androidx.compose.foundation.content.internal.ReceiveContentConfiguration
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TextFieldInputSessionLambda(
    val session: PlatformTextInputSession,
    val textFieldState: TransformedTextFieldState,
    val layoutState: TextLayoutState,
    val imeOptions: ImeOptions,
    val receiveContentConfiguration: ReceiveContentConfiguration,
    val onImeAction: (Any?) -> Unit,
    val onDone: () -> Unit,
    val inputMethodManager: ComposeInputMethodManager,
    val eventFlow: MutableSharedFlow<*>?,
    val viewConfiguration: ViewConfiguration,
    val onTextLayout: (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // UNDISPATCHED runs the collector on the current thread up to its first suspension, so it
        // is already listening before the session starts.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ImeNotificationCollector(textFieldState, inputMethodManager)()
        }
        // With no event flow, the cursor task is skipped entirely.
        eventFlow?.let { flow ->
            scope.launch {
                CursorAnimationTask(flow, inputMethodManager, 2)()
            }
        }
        // The controller receives scope as well, so any work it launches shares the session's
        // lifetime.
        val cursorAnchorController = CursorAnchorInfoController(
            textFieldState,
            layoutState,
            inputMethodManager,
            scope,
        )
        val inputAdapter = TextFieldInputAdapter(
            textFieldState,
            imeOptions,
            receiveContentConfiguration,
            inputMethodManager,
            onImeAction,
            cursorAnchorController,
            layoutState,
            onDone,
            viewConfiguration,
            onTextLayout,
        )
        // This call comes last because startInputMethod suspends, and any work placed after it
        // would wait for it to return.
        session.startInputMethod(inputAdapter)
    }
}
