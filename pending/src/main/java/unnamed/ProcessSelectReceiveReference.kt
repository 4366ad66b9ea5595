/*
 * Holds a callable reference to BufferedChannel.processResultSelectReceive as a three-argument
 * function, with one shared instance exposed through INSTANCE.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel

class ProcessSelectReceiveReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The first argument becomes the channel the call runs on, and the other two are
        // forwarded; a first argument that is not a BufferedChannel throws ClassCastException.
        return (p1 as BufferedChannel<*>).processResultSelectReceive(p2, p3)
    }

    companion object {
        @JvmField
        val INSTANCE = ProcessSelectReceiveReference(
            3,
            BufferedChannel::class.java,
            "processResultSelectReceive",
            "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
