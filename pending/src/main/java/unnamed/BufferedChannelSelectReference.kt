/*
 * Wraps BufferedChannel.registerSelectForReceive as a three-argument function value taking the
 * channel, a select instance and a parameter. The companion holds one shared instance that records
 * the method's name and JVM signature.
 */
package unnamed

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlin.jvm.internal.FunctionReferenceImpl

class BufferedChannelSelectReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<BufferedChannel<Any?>, SelectInstance<*>, Any?, Unit> {
    override fun invoke(
        p1: BufferedChannel<Any?>,
        p2: SelectInstance<*>,
        p3: Any?
    ) {
        // Forwards the select instance and parameter to the channel unchanged and returns Unit.
        p1.registerSelectForReceive(p2, p3)
    }

    companion object {
        val registerSelectFunction =
            BufferedChannelSelectReference(
                3,
                BufferedChannel::class.java,
                "registerSelectForReceive",
                "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
                0
            )
    }
}
