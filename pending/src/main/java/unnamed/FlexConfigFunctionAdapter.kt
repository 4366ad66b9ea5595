/*
 * Wraps a plain lambda as a FlexConfig, and configure simply runs it on the given scope. Equality
 * and hashing follow the wrapped function, so two adapters around one lambda compare equal.
 */
package unnamed

import androidx.compose.foundation.layout.FlexConfig
import androidx.compose.foundation.layout.FlexConfigScope
import kotlin.jvm.internal.FunctionAdapter

class FlexConfigFunctionAdapter(val function: Function1<FlexConfigScope, Unit>) : FlexConfig, FunctionAdapter {
    override fun configure(scope: FlexConfigScope) {
        function(scope)
    }
    
    override fun equals(other: Any?) = other is FlexConfig && other is FunctionAdapter && function == other.functionDelegate
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = function.hashCode()
}
