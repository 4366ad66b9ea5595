/*
 * Wraps a Kotlin function as a LiveData Observer, and bases equality and hashing on the wrapped
 * function so that two wrappers of the same function compare equal.
 */
package com.zenveria.seven.ui.screens.customworkout

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    final override fun getFunctionDelegate(): Function<*> = function

    final override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only this
     * class.
     */
    final override fun equals(other: Any?): Boolean {
        val obj: Any? = other
        return obj is Observer<*> && obj is FunctionAdapter && getFunctionDelegate() == (obj as FunctionAdapter).getFunctionDelegate()
    }

    final override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
