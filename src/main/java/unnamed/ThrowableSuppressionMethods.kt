/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, when the object
 * is first initialized. Either field is null if the runtime's Throwable has no matching public
 * method.
 */
package unnamed

import java.lang.reflect.Method

public object ThrowableSuppressionMethods {
    @JvmField
    val addSuppressedMethod: Method?
    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        val addMethod = methods
            .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
        val getMethod = methods
            .find { it.name == "getSuppressed" }

        addSuppressedMethod = addMethod
        getSuppressedMethod = getMethod
    }
}
