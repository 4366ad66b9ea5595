/*
 * Forwards all five arguments unchanged to ExceptionFactory.resolve and returns its result, null
 * included.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Koin's lookup inside a definition, as [ExceptionFactory.resolve]. */
object ScopeLookup {
    @JvmStatic
    fun resolve(scope: Scope, params: ParametersHolder, clazz: Class<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): Any? =
        ExceptionFactory.resolve(scope, params, clazz, qualifier, parameters)
}
