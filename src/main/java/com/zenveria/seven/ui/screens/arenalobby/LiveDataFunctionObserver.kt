/*
 * Wraps a one-argument function as an Observer that hands each change to it. Equality and hash
 * code come from the wrapped function, so two wrappers around one function compare equal.
 */
package com.zenveria.seven.ui.screens.arenalobby

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(
    private val function: Function1<*, Unit>,
)  : Observer<Any>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The unchecked cast lets the wildcard-typed function accept any value.
     */
    override fun onChanged(t: Any) {
        (function as (Any?) -> Unit).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any other observer that is also a FunctionAdapter is compared by its delegate.
        if (other is Observer<*> && other is FunctionAdapter){
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
