/*
 * Holds a replaceable PlatformTextInputInterceptor and starts text input sessions in which each
 * input method start is routed through it. The owner and the parent holder are handed to a
 * together with the session block.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.PlatformTextInputInterceptor
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.a

@OptIn(ExperimentalComposeUiApi::class)
class TextInputInterceptorHolder(
    interceptor: PlatformTextInputInterceptor,
    val parent: TextInputInterceptorHolder?
) {
    /**
     * The value is read at each startInputMethod call, so replacing the interceptor also changes
     * how sessions that are already running behave.
     */
    val interceptorState = mutableStateOf(interceptor)

    suspend fun startTextInputSession(
        owner: Owner,
        session: suspend PlatformTextInputSessionScope.() -> Nothing
    ): Nothing {
        a(
            owner,
            parent,
            {
                // Input method requests of the session go through the current interceptor
                val parentSession = this
                // Every other scope member is delegated unchanged to the outer scope; only
                // startInputMethod is overridden.
                session(object : PlatformTextInputSessionScope by parentSession {
                    override suspend fun startInputMethod(request: PlatformTextInputMethodRequest): Nothing =
                        interceptorState.value.interceptStartInputMethod(request, parentSession)
                })
            }
        )
    }
}
