/*
 * Adapts a one-argument function to a LiveData Observer by passing each emitted value straight to
 * that function.
 */
package com.zenveria.seven.ui.screens.workoutpage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunction = this
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate equals
        // this function, even if it is a different class.
        if (!((other is Observer<*>) && other is FunctionAdapter)) return false
        return thisFunction.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashes on the same function that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
