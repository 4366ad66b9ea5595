/*
 * A reusable function reference to BufferedChannel.registerSelectForSend. Invoke casts its three
 * untyped arguments to the channel, the select instance and the element, then forwards them
 * unchanged.
 */
package unnamed

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlin.jvm.internal.FunctionReferenceImpl

class RegisterSelectForSendRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (p1 as BufferedChannel<Any?>).registerSelectForSend((p2 as SelectInstance<Any?>), p3)
    }

    companion object {
        /**
         * A single shared instance; arity 3 counts the channel receiver plus the two parameters
         * named in the JVM signature string.
         */
        @JvmField
        val INSTANCE: RegisterSelectForSendRef = RegisterSelectForSendRef(
            3,
            BufferedChannel::class.java,
            "registerSelectForSend",
            "registerSelectForSend(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }

}
