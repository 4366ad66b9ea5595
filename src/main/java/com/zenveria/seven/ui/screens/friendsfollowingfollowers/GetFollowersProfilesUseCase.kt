/*
 * Declares a suspend follower lookup for one profile, waiting up to timeoutMs (5000 ms by default)
 * and yielding SUCCESS with profiles or FAILURE.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface GetFollowersProfilesUseCase {

    suspend fun getFollowersProfiles(profileId: String, timeoutMs: Long = 5000L): Result

    sealed class Result {

        data class SUCCESS(val profiles: List<ROProfile>) : Result()
        object FAILURE : Result()
    }
}
