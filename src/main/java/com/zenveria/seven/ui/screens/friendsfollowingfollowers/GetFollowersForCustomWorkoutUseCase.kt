/*
 * Declares the contract for fetching the follower profiles tied to a profile and a custom workout,
 * returning SUCCESS with a list or FAILURE.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface GetFollowersForCustomWorkoutUseCase {
    suspend fun getFollowersProfiles(profileId : String, customWorkoutId : Long, timeoutMs : Long = 5000L) : Result

    sealed class Result() {
        data class SUCCESS(val profiles : List<ROProfile>): Result()
        object FAILURE : Result()
    }
}
