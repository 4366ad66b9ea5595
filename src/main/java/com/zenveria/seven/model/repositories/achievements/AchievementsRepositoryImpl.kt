/*
 * Serves achievements from a local Realm store and from a remote API. Each local query opens the
 * default realm through withDbManager, which closes that realm when the block returns. For that
 * reason, list results are detached with copyFromRealm before they leave the block. The remote
 * fetch turns any thrown exception into a Result case instead of letting it propagate, so callers
 * only branch on the returned value.
 */
package com.zenveria.seven.model.repositories.achievements

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.repositories.Failure
import com.zenveria.seven.model.repositories.Result
import com.zenveria.seven.model.repositories.Success
import com.zenveria.seven.model.repositories.TokenExpired
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager
import com.zenveria.seven.legacy.service.api.backendv2.api.AchievementsApi
import retrofit2.HttpException

class AchievementsRepositoryImpl(
    private val apiService: AchievementsApi,
    private val sessionManager: SessionManager,
) : AchievementsRepository {

    override fun getAchievementByBackendId(backendId: Int): Achievement? {
        return withDbManager { manager, _ ->
            manager.getAchievementByBackendId(backendId)
        }
    }

    override fun getAchievementByLocalId(localId: Int): Achievement? {
        return withDbManager { manager, _ ->
            manager.getAchievementByLocalId(localId)
        }
    }

    override fun getAchievementsForCategory(categoryId: Int): List<Achievement> {
        // The copy is needed because the realm closes as soon as withDbManager returns, and live
        // results from a closed realm cannot be read.
        return withDbManager { manager, realm ->
            realm.copyFromRealm(manager.getAchievementsForCategory(categoryId))
        }
    }

    override suspend fun getAchievementsForUser(userId: String): Result<List<ROAchievement>> {
        // Every exception becomes a Result. HTTP 401 yields TokenExpired, any other HTTP status
        // yields a server failure, and anything else, such as a network I/O error, is treated as a
        // connection failure.
        return try {
            val result = apiService.getAchievementsForUser(userId)
            // Only the response's data field is kept, and isFromCache stays false because this
            // always comes from the network.
            Success(result.data)
        } catch (e: Exception) {
            if (e is HttpException) {
                // For example, status 401 returns TokenExpired, while status 404 or 500 returns
                // Failure(SERVER).
                if (e.code() == 401) {
                    TokenExpired
                } else {
                    Failure(RequestServerError.SERVER)
                }
            } else {
                Failure(RequestServerError.CONNECTION)
            }
        }
    }

    override fun getAchievementsUnlockedAfterTimestamp(timeStamp: SevenTimeStamp): List<Achievement> {
        return withDbManager { manager, realm ->
            realm.copyFromRealm(manager.getAchievementsUnlockedAfterTimestamp(timeStamp))
        }
    }

    override fun getAllAchievements(onlyEnabled: Boolean): List<Achievement> {
        return withDbManager { manager, realm ->
            realm.copyFromRealm(manager.getAllAchievements(onlyEnabled))
        }
    }

    override fun getAllRewardedAchievements(onlyEnabled: Boolean): List<Achievement> {
        return withDbManager { manager, realm ->
            realm.copyFromRealm(manager.getAllUnlockedAchievements(onlyEnabled))
        }
    }

    override fun getAllUnlockedAchievements(onlyEnabled: Boolean): List<Achievement> {
        return withDbManager { manager, realm ->
            realm.copyFromRealm(manager.getAllUnlockedAchievements(onlyEnabled))
        }
    }

    override fun getProgress(): Int {
        // The result is a plain Int, so nothing needs copying before the realm closes.
        return withDbManager { manager, _ ->
            manager.getProgress()
        }
    }

    override fun getRewardedAchievementsForCategory(categoryId: Int): List<Achievement> {
        return withDbManager { manager, realm ->
            realm.copyFromRealm(manager.getUnlockedAchievementsForCategory(categoryId))
        }
    }
}
