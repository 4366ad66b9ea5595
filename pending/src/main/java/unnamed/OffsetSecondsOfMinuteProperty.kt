/*
 * Exposes UtcOffsetFieldContainer.offsetSecondsOfMinute as a reflective mutable property. The
 * shared INSTANCE carries the owner class, the property name and the getter's JVM signature, which
 * returns a nullable Integer.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlinx.datetime.format.UtcOffsetFieldContainer

/** Mutable property reference to [UtcOffsetFieldContainer.offsetSecondsOfMinute]. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class OffsetSecondsOfMinuteProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? =
        (receiver as UtcOffsetFieldContainer).offsetSecondsOfMinute

    /**
     * A value that is not an Int or null makes the cast throw before the container is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UtcOffsetFieldContainer).offsetSecondsOfMinute = value as Int?
    }

    companion object {
        @JvmField
        val INSTANCE = OffsetSecondsOfMinuteProperty(
            UtcOffsetFieldContainer::class.java,
            "offsetSecondsOfMinute",
            "getOffsetSecondsOfMinute()Ljava/lang/Integer;",
            0,
        )
    }
}
