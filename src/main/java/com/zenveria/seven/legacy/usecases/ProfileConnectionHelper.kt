/*
 * Translates between one profile-level relationship status and a pair of directional ROConnection
 * values, one for the viewer's side and one for the other profile's side. getMyConnection and
 * getOppositeConnection split a ProfileConnectionStatus into those two sides.
 * profileConnectionStatus folds two sides back into one status through an ordered chain of checks.
 * All three are stateless companion functions, so they need no instance and no call order.
 */
package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection

class ProfileConnectionHelper {
    /**
     * JvmStatic lets Java callers invoke each function as a static method on
     * ProfileConnectionHelper.
     */
    companion object {
        @JvmStatic
        fun getMyConnection(profileStatus: ProfileConnectionStatus): ROConnection =
            when (profileStatus) {
                // Both blocking variants give BLOCKED from the viewer's side and differ only in
                // the opposite connection.
                ProfileConnectionStatus.BLOCKED_EACH_OTHER -> ROConnection(connectionStatus = ROConnectionStatus.BLOCKED)
                ProfileConnectionStatus.BLOCKED -> ROConnection(connectionStatus = ROConnectionStatus.BLOCKED)
                ProfileConnectionStatus.FRIEND -> ROConnection(connectionStatus = ROConnectionStatus.FOLLOWING)
                ProfileConnectionStatus.FRIEND_REQUEST_SENT -> ROConnection(connectionStatus = ROConnectionStatus.PENDING_FOLLOWING)
                ProfileConnectionStatus.SELF -> ROConnection(connectionStatus = ROConnectionStatus.SELF)
                ProfileConnectionStatus.BLOCKED_BY -> ROConnection(connectionStatus = ROConnectionStatus.BLOCKED_BY)
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED -> ROConnection(connectionStatus = ROConnectionStatus.PENDING_FOLLOWER)
                else -> ROConnection(connectionStatus = ROConnectionStatus.NONE)
            }

        @JvmStatic
        fun getOppositeConnection(profileStatus: ProfileConnectionStatus): ROConnection =
            when (profileStatus) {
                ProfileConnectionStatus.BLOCKED_EACH_OTHER -> ROConnection(connectionStatus = ROConnectionStatus.BLOCKED)
                // The other side sees a one-way block as BLOCKED_BY, while a mutual block stays
                // BLOCKED on both sides.
                ProfileConnectionStatus.BLOCKED -> ROConnection(connectionStatus = ROConnectionStatus.BLOCKED_BY)
                // Friendship is split into FOLLOWING on the viewer's side and FOLLOWER here, the
                // pair that profileConnectionStatus reads as FRIEND.
                ProfileConnectionStatus.FRIEND -> ROConnection(connectionStatus = ROConnectionStatus.FOLLOWER)
                ProfileConnectionStatus.FRIEND_REQUEST_SENT -> ROConnection(connectionStatus = ROConnectionStatus.PENDING_FOLLOWER)
                ProfileConnectionStatus.SELF -> ROConnection(connectionStatus = ROConnectionStatus.SELF)
                ProfileConnectionStatus.BLOCKED_BY -> ROConnection(connectionStatus = ROConnectionStatus.BLOCKED)
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED ->
                    ROConnection(
                        connectionStatus = ROConnectionStatus.PENDING_FOLLOWING,
                    )

                else -> ROConnection(connectionStatus = ROConnectionStatus.NONE)
            }

        /**
         * Branch order decides the result: mutual block first, then the viewer's block, then being
         * blocked, then friendship, then pending or one-way follows, and SELF last. For example,
         * FOLLOWING with FOLLOWER gives FRIEND, FOLLOWING with NONE gives FRIEND_REQUEST_SENT, and
         * BLOCKED with SELF gives BLOCKED.
         */
        @JvmStatic
        fun profileConnectionStatus(
            connection: ROConnection,
            oppositeConnection: ROConnection,
        ): ProfileConnectionStatus =
            when {
                (connection.connectionStatus == ROConnectionStatus.BLOCKED && oppositeConnection.connectionStatus == ROConnectionStatus.BLOCKED) -> ProfileConnectionStatus.BLOCKED_EACH_OTHER
                (connection.connectionStatus == ROConnectionStatus.BLOCKED) -> ProfileConnectionStatus.BLOCKED
                (oppositeConnection.connectionStatus == ROConnectionStatus.BLOCKED_BY) -> ProfileConnectionStatus.BLOCKED_BY
                (connection.connectionStatus == ROConnectionStatus.FOLLOWING && oppositeConnection.connectionStatus == ROConnectionStatus.FOLLOWER) -> ProfileConnectionStatus.FRIEND
                // An outgoing pending request is checked before an incoming one, so
                // PENDING_FOLLOWING with PENDING_FOLLOWER gives FRIEND_REQUEST_SENT.
                connection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWING -> ProfileConnectionStatus.FRIEND_REQUEST_SENT
                (oppositeConnection.connectionStatus == ROConnectionStatus.PENDING_FOLLOWER) -> ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
                (connection.connectionStatus == ROConnectionStatus.FOLLOWING) -> ProfileConnectionStatus.FRIEND_REQUEST_SENT
                (oppositeConnection.connectionStatus == ROConnectionStatus.FOLLOWER) -> ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
                (connection.connectionStatus == ROConnectionStatus.SELF || oppositeConnection.connectionStatus == ROConnectionStatus.SELF) -> ProfileConnectionStatus.SELF
                else -> ProfileConnectionStatus.NONE
            }
    }
}
