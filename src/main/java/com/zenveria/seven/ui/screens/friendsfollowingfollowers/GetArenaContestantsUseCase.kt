/*
 * Declares the contract for loading an arena's contestants as current, finished and eliminated
 * profile lists, or a FAILURE result.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface GetArenaContestantsUseCase {
    /**
     * timeoutMs defaults to 5000 ms when callers omit it.
     */
    suspend fun getArenaContestants(arenaId : Long, timeoutMs : Long = 5000L) : Result

    sealed class Result() {
        data class SUCCESS(val currentContestants : List<ROProfile>,
                           val finishedContestants : List<ROProfile>,
                           val eliminatedContestants : List<ROProfile>): Result()
        object FAILURE : Result()
    }
}
