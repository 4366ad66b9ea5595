/*
 * Converts between one ProfileConnectionStatus and the pair of ROConnection objects that describe
 * each side of a relationship between the cached profile and another profile. getMyConnection and
 * getOppositeConnection each expand a status into one side of that pair. profileConnectionStatus
 * collapses a pair back into a status by testing conditions in a fixed priority order. All three
 * are stateless companion functions marked @JvmStatic, so Java callers can call them as static
 * methods.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection

/**
 * Translates a [ROConnection.connectionStatus] variable into a [ProfileConnectionStatus].
 */
class ProfileConnectionHelper {
    companion object {

        /**
         * Builds the cached profile's connection towards the requested profile for the given [ProfileConnectionStatus]
         */
        @JvmStatic
        fun getMyConnection(profileStatus: ProfileConnectionStatus): ROConnection {
            // Any value not listed, such as NONE, reaches the else branch and yields a NONE
            // connection.
            return when (profileStatus) {
                // BLOCKED_EACH_OTHER and BLOCKED give the same result here and in
                // getOppositeConnection, so the two statuses expand to identical pairs.
                ProfileConnectionStatus.BLOCKED_EACH_OTHER ->
                    ROConnection(ROConnectionStatus.BLOCKED)
                ProfileConnectionStatus.BLOCKED ->
                    ROConnection(ROConnectionStatus.BLOCKED)
                ProfileConnectionStatus.FRIEND ->
                    ROConnection(ROConnectionStatus.FOLLOWING)
                ProfileConnectionStatus.FRIEND_REQUEST_SENT ->
                    ROConnection(ROConnectionStatus.PENDING_FOLLOWING)
                ProfileConnectionStatus.SELF ->
                    ROConnection(ROConnectionStatus.SELF)
                ProfileConnectionStatus.BLOCKED_BY ->
                    ROConnection(ROConnectionStatus.BLOCKED_BY)
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED ->
                    ROConnection(ROConnectionStatus.PENDING_FOLLOWER)
                else ->
                    ROConnection(ROConnectionStatus.NONE)
            }
        }

        /**
         * Builds the requested profile's connection towards the cached profile for the given [ProfileConnectionStatus]
         */
        @JvmStatic
        fun getOppositeConnection(profileStatus: ProfileConnectionStatus): ROConnection {
            // Mirrors getMyConnection with each outgoing status swapped for its counterpart:
            // BLOCKED and BLOCKED_BY trade places, as do PENDING_FOLLOWING and PENDING_FOLLOWER,
            // and FOLLOWING becomes FOLLOWER, while SELF and NONE stay as they are.
            return when (profileStatus) {
                ProfileConnectionStatus.BLOCKED_EACH_OTHER ->
                    ROConnection(ROConnectionStatus.BLOCKED_BY)
                ProfileConnectionStatus.BLOCKED ->
                    ROConnection(ROConnectionStatus.BLOCKED_BY)
                ProfileConnectionStatus.FRIEND ->
                    ROConnection(ROConnectionStatus.FOLLOWER)
                ProfileConnectionStatus.FRIEND_REQUEST_SENT ->
                    ROConnection(ROConnectionStatus.PENDING_FOLLOWER)
                ProfileConnectionStatus.SELF ->
                    ROConnection(ROConnectionStatus.SELF)
                ProfileConnectionStatus.BLOCKED_BY ->
                    ROConnection(ROConnectionStatus.BLOCKED)
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED ->
                    ROConnection(ROConnectionStatus.PENDING_FOLLOWING)
                else ->
                    ROConnection(ROConnectionStatus.NONE)
            }
        }

        /**
         * The first matching check wins, so block states beat follow states, and each two-sided
         * condition is tested before the one-sided checks that would otherwise catch it.
         */
        @JvmStatic
        fun profileConnectionStatus(
             connection: ROConnection,
             oppositeConnection: ROConnection): ProfileConnectionStatus {

            // Must come before the next two checks, which would return BLOCKED or BLOCKED_BY for
            // either half of a mutual block.
            if (connection.connectionStatus == ROConnectionStatus.BLOCKED &&
                    oppositeConnection.connectionStatus == ROConnectionStatus.BLOCKED_BY) {
                return ProfileConnectionStatus.BLOCKED_EACH_OTHER
            }

            if (connection.connectionStatus == ROConnectionStatus.BLOCKED) {
                return ProfileConnectionStatus.BLOCKED
            }

            if (oppositeConnection.connectionStatus == ROConnectionStatus.BLOCKED_BY) {
                return ProfileConnectionStatus.BLOCKED_BY
            }

            // Must come before the FOLLOWING and FOLLOWER checks below, which would report a
            // request sent or received for one half of a mutual follow.
            if (connection.connectionStatus == ROConnectionStatus.FOLLOWING &&
                    oppositeConnection.connectionStatus == ROConnectionStatus.FOLLOWER) {
                return ProfileConnectionStatus.FRIEND
            }

            // Pending states are tested before plain follow states: for example, FOLLOWING on this
            // side with PENDING_FOLLOWER on the other returns FRIEND_REQUEST_RECEIVED, not
            // FRIEND_REQUEST_SENT.
            if (connection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWING) {
                return ProfileConnectionStatus.FRIEND_REQUEST_SENT
            }

            if (oppositeConnection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWER) {
                return ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
            }

            if (connection.connectionStatus == ROConnectionStatus.FOLLOWING) {
                return ProfileConnectionStatus.FRIEND_REQUEST_SENT
            }

            if (oppositeConnection.connectionStatus == ROConnectionStatus.FOLLOWER) {
                return ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
            }

            // SELF is only reached when neither side blocks or follows, and a SELF on either side
            // is enough.
            if (connection.connectionStatus == ROConnectionStatus.SELF ||
                    oppositeConnection.connectionStatus == ROConnectionStatus.SELF) {
                return ProfileConnectionStatus.SELF
            }

            // Any other pair, such as NONE on both sides, ends here.
            return ProfileConnectionStatus.NONE
        }
    }
}
