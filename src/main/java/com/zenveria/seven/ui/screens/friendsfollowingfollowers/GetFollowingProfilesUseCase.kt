/*
 * Declares a suspending lookup of the profiles that one profile follows. The result is either the
 * list or a bare failure that carries no cause.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface GetFollowingProfilesUseCase {
    suspend fun getFollowingProfiles(
        profileId: String,
        timeoutMs: Long = 15_000L
    ): Result

    sealed class Result {
        data class SUCCESS(val profiles: List<ROProfile>) : Result()
        object FAILURE : Result()
    }
}
