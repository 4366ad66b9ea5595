/*
 * Wraps a source lookup as a one-argument function: the argument is cast to Number, widened to
 * Long and passed to valueAt along with the fixed index.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LongIndexMapper(val source: IndexedLongSource, val index: Int, val variant: Byte) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Both branches make the same call, so variant does not change the result.
        when (variant) {
            0.toByte() -> {
                return source.valueAt(index, (p1 as Number).toLong())
            }
            else -> {
                return source.valueAt(index, (p1 as Number).toLong())
            }
        }
    }
}
