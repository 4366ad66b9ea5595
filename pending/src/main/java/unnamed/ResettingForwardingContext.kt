/*
 * Wraps a coroutine context so that each time it is combined with another context, a
 * ResettableDispatcher being left behind has its dispatchMode zeroed. The combined context is
 * wrapped in a new instance, so the same check applies to every later change.
 */
package unnamed

import coil3.compose.internal.ForwardingCoroutineContext
import coil3.compose.internal.dispatcher
import kotlin.coroutines.CoroutineContext

class ResettingForwardingContext(context: CoroutineContext) : ForwardingCoroutineContext(context) {

    override fun newContext(oldContext: CoroutineContext, newContext: CoroutineContext): ForwardingCoroutineContext {
        val currentDispatcher = oldContext.dispatcher
        val newDispatcher = newContext.dispatcher

        // Switching to another dispatcher resets the old dispatcher's mode
        if (currentDispatcher is ResettableDispatcher && currentDispatcher != newDispatcher) {
            currentDispatcher.dispatchMode = 0
        }

        return ResettingForwardingContext(newContext)
    }
}
