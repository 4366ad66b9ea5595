/*
 * Declares a suspending lookup of a live session's participants, chosen by session id and a
 * request state. It returns the list or a failure that carries no cause.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles

interface GetLiveSessionParticipantsUseCase {
    suspend fun getLiveSessionParticipants(
        liveSessionId: Long,
        liveSessionState: RequestGetLiveSessionProfiles.State,
        timeoutMs: Long = 15_000L
    ): Result

    sealed class Result {
        data class SUCCESS(val profiles: List<ROProfile>) : Result()
        object FAILURE : Result()
    }
}
