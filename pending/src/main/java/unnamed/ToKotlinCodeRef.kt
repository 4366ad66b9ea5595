/*
 * A function reference to the top-level String.toKotlinCode extension; invoke passes its argument
 * through and returns the result.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.datetime.internal.toKotlinCode

class ToKotlinCodeRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<String, String> {
    override fun invoke(p1: String): String {
        return p1.toKotlinCode()
    }

    companion object {
        /**
         * The owner is the file facade class, looked up by name when the companion is set up;
         * Class.forName throws if that class cannot be found.
         */
        @JvmField
        val INSTANCE: ToKotlinCodeRef = ToKotlinCodeRef(
            1,
            Class.forName("kotlinx.datetime.internal.ToKotlinCodeKt"),
            "toKotlinCode",
            "toKotlinCode(Ljava/lang/String;)Ljava/lang/String;",
            1
        )
    }

}
