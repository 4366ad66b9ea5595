/*
 * Adapts a suspending pointer-input block to PointerInputEventHandler and bases equality and hash
 * code on the wrapped function, so two adapters over the same function compare equal.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.FunctionAdapter

class PointerInputHandlerAdapter(private val function: suspend PointerInputScope.() -> Unit) : PointerInputEventHandler, FunctionAdapter {
    override suspend fun PointerInputScope.invoke() {
        return function(this)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any handler that is also a FunctionAdapter is compared by its delegate, not just instances
     * of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is PointerInputEventHandler && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
