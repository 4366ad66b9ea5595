/*
 * Exposes offsetMinutesOfHour of a UtcOffsetFieldContainer as one shared mutable property
 * reference, INSTANCE, so a caller holding only that object can read and write the field on any
 * container passed in as the receiver.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference1Impl

import kotlinx.datetime.format.UtcOffsetFieldContainer

/**
 * Mutable property reference to [UtcOffsetFieldContainer.offsetMinutesOfHour].
 */
class OffsetMinutesOfHourReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Throws ClassCastException when the receiver is not a UtcOffsetFieldContainer; the value read
     * may be null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as UtcOffsetFieldContainer).offsetMinutesOfHour
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UtcOffsetFieldContainer).offsetMinutesOfHour = value as Int?
    }

    companion object {
        @JvmField
        val INSTANCE = OffsetMinutesOfHourReference(
            UtcOffsetFieldContainer::class.java,
            "offsetMinutesOfHour",
            "getOffsetMinutesOfHour()Ljava/lang/Integer;",
            0
        )
    }
}
