package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

interface GetArenaContestantsUseCase {
    /**
     * A request not answered within timeoutMs returns FAILURE rather than throwing.
     */
    suspend fun getArenaContestants(arenaId : Long, timeoutMs : Long) : Result

    sealed class Result() {
        data class SUCCESS(val currentContestants : List<ROProfile>,
                           val finishedContestants : List<ROProfile>,
                           val eliminatedContestants : List<ROProfile>): Result()
        object FAILURE : Result()
    }
}
