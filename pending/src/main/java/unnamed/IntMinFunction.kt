/*
 * Function reference object for integer min that can be used as a two-argument function value.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.MathKt

internal class IntMinFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Both arguments must be Numbers, and each is truncated to Int first, so 2.9 and 3 give 2.
    return Math.min((p1 as Number).toInt(), (p2 as Number).toInt())
  }

  companion object {
    @JvmField
    val INSTANCE: IntMinFunction = IntMinFunction(2, MathKt::class.java, "min", "min(II)I", 1)
  }
}
