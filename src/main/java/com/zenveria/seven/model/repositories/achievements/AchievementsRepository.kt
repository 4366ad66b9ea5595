/*
 * Contract for achievement access. The synchronous lookups return local database entities.
 * Fetching one user's achievements is a suspending call that returns a Result, so callers must
 * handle Success, Failure and TokenExpired. The onlyEnabled flags and category ids are passed
 * through to whatever store backs the implementation.
 */
package com.zenveria.seven.model.repositories.achievements

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.repositories.Result

interface AchievementsRepository {
    fun getAchievementByBackendId(backendId: Int): Achievement?

    fun getAchievementByLocalId(localId: Int): Achievement?

    fun getAchievementsForCategory(categoryId: Int): List<Achievement>

    suspend fun getAchievementsForUser(userId: String): Result<List<ROAchievement>>

    fun getAchievementsUnlockedAfterTimestamp(timeStamp: SevenTimeStamp): List<Achievement>

    fun getAllAchievements(onlyEnabled: Boolean): List<Achievement>

    fun getAllRewardedAchievements(onlyEnabled: Boolean): List<Achievement>

    fun getAllUnlockedAchievements(onlyEnabled: Boolean): List<Achievement>

    fun getProgress(): Int

    fun getRewardedAchievementsForCategory(categoryId: Int): List<Achievement>

}
