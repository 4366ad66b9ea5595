package unnamed

import kotlin.jvm.internal.Ref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Helpers shared by the merged lambdas: Koin's lookup inside a definition, listener refs, exceptions. */
object ExceptionFactory {
    /**
     * Koin's lookup inside a definition: a value of [clazz] among the definition's parameters is
     * taken first; otherwise the scope resolves it, and throws if nothing is defined for it.
     */
    @JvmStatic
    fun resolve(scope: Scope, params: ParametersHolder, clazz: Class<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): Any? =
        params.getOrNull(clazz.kotlin) ?: scope.get(clazz.kotlin, qualifier, parameters)

    @JvmStatic
    fun factoryResolve(scope: Scope, params: ParametersHolder, clazz: Class<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): Any? =
        resolve(scope, params, clazz, qualifier, parameters)

    @JvmStatic
    fun resolveParameterized(scope: Scope, params: ParametersHolder, clazz: Class<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): Any? =
        resolve(scope, params, clazz, qualifier, parameters)

    /** An empty reference for the listener a suspended call registers, so cancellation can reach it. */
    @JvmStatic
    fun createListenerRef(continuation: Any?): Ref.ObjectRef<Any?> = Ref.ObjectRef()

    @JvmStatic
    fun createNoSuchElement(message: String): NoSuchElementException = NoSuchElementException(message)

    /** Appends [value] and then [tail] and returns the whole text. */
    @JvmStatic
    fun appendTail(builder: StringBuilder, tail: String, value: Float): String = builder.append(value).append(tail).toString()
}
