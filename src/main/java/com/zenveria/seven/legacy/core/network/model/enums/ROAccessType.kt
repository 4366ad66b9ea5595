/*
 * Converts access types between a remote string form and an integer code. nativeValue gives the
 * code, and the two companion lookups turn a string or a code back into an entry, returning null
 * for null or unknown input.
 */
package com.zenveria.seven.legacy.core.network.model.enums

import kotlin.jvm.JvmStatic

enum class ROAccessType(@JvmField val value: String) {

    Paid("Paid"),
    Rewarded("Rewarded"),
    Locked("Locked"),
    Free("Free"),
    UnlockedByAdmin("UnlockedByAdmin"),
    Custom("Custom");

    /**
     * Codes don't follow declaration order, so ordinal can't replace them: Paid is ordinal 0 but
     * code 3. Keep this in step with getForNativeValue.
     */
    val nativeValue: Int
        get() {
            return when (this) {
                Paid -> 3
                Rewarded -> 2
                Locked -> 4
                Free -> 0
                Custom -> 1
                UnlockedByAdmin -> 5
            }
        }

    companion object {
        @JvmStatic
        fun getForRemoteValue(remoteValue: String?): ROAccessType? {
            return remoteValue?.let { remote ->
                entries.firstOrNull {
                    remote == it.value
                }
            }
        }

        @JvmStatic
        fun getForNativeValue(nativeValue: Int?): ROAccessType? {
            return nativeValue?.let {
                when (nativeValue) {
                    3 -> Paid
                    2 -> Rewarded
                    4 -> Locked
                    0 -> Free
                    1 -> Custom
                    5 -> UnlockedByAdmin
                    else -> null
                }
            }
        }
    }
}
