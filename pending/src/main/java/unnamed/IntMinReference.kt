/*
 * Wraps kotlin.math.min for two Ints as a function-reference object, so the shared instance's
 * invoke(3, -2) returns -2.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.min

class IntMinReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Int, Int, Int> {
    override fun invoke(p1: Int, p2: Int): Int {
        return min(p1, p2)
    }

    companion object {
        /**
         * The owner class is looked up by name when the companion is initialised.
         */
        val minFunction = IntMinReference(2, Class.forName("kotlin.math.MathKt"), "min", "min(II)I", 1)
    }
}
