/*
 * Backs the notification repository with a remote API and a preference-stored cache holding at
 * most 20 notifications. Fetching a page writes it into the cache at its offset. When that request
 * fails with anything other than HTTP 401, the matching cached slice is served instead. Updating
 * notifications patches matching cached entries by id and then sends them to the server. The meta
 * call only sends the seen-all flag. All three methods map 401 to TokenExpired, other HTTP errors
 * to a server failure, and any other exception to a connection failure.
 */
package com.zenveria.seven.model.repositories.notifications

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.Failure
import com.zenveria.seven.model.repositories.Result
import com.zenveria.seven.model.repositories.Success
import com.zenveria.seven.model.repositories.TokenExpired
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager
import com.zenveria.seven.legacy.service.api.backendv2.api.NotificationsApi
import com.zenveria.seven.service.api.backendv2.requests.RequestNotifications
import com.zenveria.seven.service.api.backendv2.requests.RequestNotificationsMeta
import retrofit2.HttpException

class NotificationsRepositoryImpl(
    private val apiService: NotificationsApi,
    private val sessionManager: SessionManager,
    private val appPreferences: AppPreferences
) : NotificationsRepository {

    /**
     * Any list written to the cache is cut to this size, so an offset of 20 or more can never be
     * served from cache.
     */
    private val maxNotificationsInCache = 20
    override suspend fun getLatestNotifications(count: Int, offset: Int): Result<List<RONotification>> {
        return try {

            val notifications = apiService.getNotifications(
                count,
                offset,
                SevenTimeStamp.now().timestamp
            )
            val cache = appPreferences.cachedNotifications!!

            // Keeps the cached entries before the page and replaces everything from the offset on
            // with the fetched page. For example, with 20 cached, offset 10 and 15 fetched, the
            // list becomes 10 old plus 15 new, trimmed to 20.
            appPreferences.cachedNotifications = (cache.take(offset) + notifications.data).take(
                maxNotificationsInCache
            )
            Success(notifications.data)
        } catch (e: Exception) {
            if (e is HttpException) {
                if (e.code() == 401) {
                    TokenExpired
                } else {
                    val cache = appPreferences.cachedNotifications!!
                    // Falls back only if the cache reaches past the offset. For example, with 20
                    // cached, offset 15 and count 10, this returns the 5 remaining entries, with
                    // the second argument true.
                    if (cache.isNotEmpty() && cache.size > offset) {
                        return Success(cache.drop(offset).take(count), true)
                    }
                    Failure(
                        RequestServerError.SERVER
                    )
                }
            } else {
                // Non-HTTP exceptions get the same cache fallback as non-401 server errors, and a
                // connection failure only when no slice is available.
                val cache = appPreferences.cachedNotifications!!
                if (cache.isNotEmpty() && cache.size > offset) {
                    return Success(cache.drop(offset).take(count), true)
                }
                Failure(
                    RequestServerError.CONNECTION
                )
            }
        }
    }

    override suspend fun updateNotifications(notifications: List<RONotification>): Result<Unit> {
        return try {

            // Replaces each cached entry with the first incoming notification that has the same
            // id. Incoming notifications not already cached are not added.
            val cache = appPreferences.cachedNotifications.map { oldCacheNotification ->
                notifications.firstOrNull { it.id == oldCacheNotification.id }
                    .takeIf { it != null } ?: oldCacheNotification
            }

            // The cache is written before the request, so it keeps the change even if the call
            // below throws.
            appPreferences.cachedNotifications = cache

            apiService.updateNotification(
                RequestNotifications(
                    notifications
                )
            )
            Success(Unit)
        } catch (e: Exception) {
            if (e is HttpException) {
                if (e.code() == 401) {
                    TokenExpired
                } else {
                    Failure(
                        RequestServerError.SERVER
                    )
                }
            } else {
                Failure(
                    RequestServerError.CONNECTION
                )
            }
        }
    }

    override suspend fun updateNotificationsMeta(seen_all: Boolean): Result<Unit> {
        return try {
            // Only the flag is sent; the notification cache is not touched.
            apiService.updateNotificationMeta(
                RequestNotificationsMeta(
                    seen_all
                )
            )
            Success(Unit)
        } catch (e: Exception) {
            if (e is HttpException) {
                if (e.code() == 401) {
                    TokenExpired
                } else {
                    Failure(
                        RequestServerError.SERVER
                    )
                }
            } else {
                Failure(
                    RequestServerError.CONNECTION
                )
            }
        }
    }
}
