/*
 * Converts the server's connection-status strings into enum constants, keeping each constant's
 * wire string in value.
 */
package com.zenveria.seven.model.data.remotemodel.objects

@Suppress("unused")
enum class ProfileConnectionStatus(val value: String?) {

    FRIEND                  ("friend"),
    FRIEND_REQUEST_SENT     ("friend-request-sent"),
    FRIEND_REQUEST_RECEIVED ("friend-request-received"),
    BLOCKED                 ("blocked"),
    BLOCKED_BY              ("blocked-by"),
    BLOCKED_EACH_OTHER      ("blocked-each-other"),
    NONE                    ("none"),
    SELF                    ("self");


    companion object {
        /**
         * Matching is exact and case-sensitive. A null input maps to NONE, and so does any unknown
         * string. For example, "friend" gives FRIEND, while "Friend" gives NONE.
         */
        @JvmStatic
        fun getForRemoteValue(value: String?): ProfileConnectionStatus =
            when (value) {
                null -> NONE

                else -> values()
                    .find { it.value == value }
                    ?: NONE
            }
    }
}
