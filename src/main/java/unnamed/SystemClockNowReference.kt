/*
 * Bound function reference to Clock.System.now(). The receiver given at construction must be
 * Clock.System, and each invoke returns the current Instant.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Clock

class SystemClockNowReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Any?> {
    override fun invoke(): Any {
        return (receiver as Clock.System).now()
    }
}
