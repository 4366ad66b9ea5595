/*
 * Mutable property reference to timeZoneId on DateTimeComponentsContents, which reads and writes
 * the property through casts; INSTANCE is the shared reference.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlinx.datetime.format.DateTimeComponentsContents

class TimeZoneIdReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
): MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? =
        (receiver as DateTimeComponentsContents).timeZoneId

    /**
     * value must be a String or null, and any other type throws ClassCastException, as does a
     * receiver of the wrong type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DateTimeComponentsContents).timeZoneId = value as String?
    }

    companion object {
        @JvmField
        val INSTANCE = TimeZoneIdReference(
            DateTimeComponentsContents::class.java,
            "timeZoneId",
            "getTimeZoneId()Ljava/lang/String;",
            0
        )
    }
}
