/*
 * Wraps a function as a LiveData observer that forwards each change to it. Equality and hash code
 * follow the wrapped function, so two wrappers around one function are equal.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class WorkoutPageFunctionObserver(
    private val function: (Any) -> Unit
) : Observer<Any>, FunctionAdapter {
    /**
     * Any observer that is also a FunctionAdapter matches when the delegates are equal, not only
     * an instance of this class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any) {
        function(value)
    }
}
