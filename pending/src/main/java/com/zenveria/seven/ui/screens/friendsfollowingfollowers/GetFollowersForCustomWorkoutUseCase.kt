package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

interface GetFollowersForCustomWorkoutUseCase {
    suspend fun getFollowersProfiles(profileId : String, customWorkoutId : Long, timeoutMs : Long) : Result

    sealed class Result() {
        data class SUCCESS(val profiles : List<ROProfile>): Result()
        /**
         * FAILURE carries no reason, so callers cannot tell a timeout from other errors.
         */
        object FAILURE : Result()
    }
}
