/*
 * Backs a dynamic proxy that turns calls to a one-argument accept method into calls to a Kotlin
 * handler, after checking the argument against kClass.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.reflect.KClass
import kotlin.reflect.cast

class KClassInvocationHandler(val kClass: KClass<*>, val handler: (Any) -> Unit) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        // The argument is cast to kClass first, so a null or wrong-typed event throws
        // ClassCastException before the handler runs.
        if (method.name == "accept" && args?.size == 1) {
            val event = args?.get(0)
            val kotlinEvent = kClass.cast(event)
            handler.invoke(kotlinEvent)
            return Unit
        }
        // The equals check is identity with the proxy itself, while hashCode and toString delegate
        // to the handler.
        if (method.name == "equals" && method.returnType == Boolean::class.java && args?.size == 1) {
            return proxy === args?.get(0)
        }
        // Reflection passes null args for methods without parameters, which is why a null size
        // identifies hashCode() and toString().
        if (method.name == "hashCode" && method.returnType == Int::class.java && args?.size == null) {
            return handler.hashCode()
        }
        if (method.name == "toString" && method.returnType == String::class.java && args?.size == null) {
            return handler.toString()
        }
        // Any other method, including accept with a different argument count, is rejected.
        throw UnsupportedOperationException("Unexpected method call object:$proxy, method: $method, args: $args")
    }
}
