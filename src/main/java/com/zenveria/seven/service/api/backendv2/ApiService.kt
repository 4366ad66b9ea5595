/*
 * Declares the Retrofit endpoints for the account backend: reading a user's achievements, paging
 * through notifications, and writing notifications and their seen-all flag back with PUT. Every
 * method is a suspend function, so calls must run inside a coroutine.
 */
package com.zenveria.seven.service.api.backendv2

import com.zenveria.seven.service.api.backendv2.requests.RequestNotifications
import com.zenveria.seven.service.api.backendv2.requests.RequestNotificationsMeta
import com.zenveria.seven.service.api.backendv2.responses.ResponseNotifications
import com.zenveria.seven.service.api.backendv2.responses.ResponseProfileAchievements

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("account/profiles/{userId}/achievements")
    @Headers("Content-Encoding: gzip")
    suspend fun getAchievementsForUser(
        @Path("userId") userId: String,
    ): ResponseProfileAchievements

    /**
     * limit and offset page the list, and excludeLaterThan is sent as the exclude-later-than query
     * value.
     */
    @GET("account/notifications")
    @Headers("Content-Encoding: gzip")
    suspend fun getNotifications(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("exclude-later-than") excludeLaterThan: Long,
    ): ResponseNotifications

    /**
     * The return type is Unit, so only success matters; Retrofit throws when the response is not
     * successful.
     */
    @PUT("account/notifications")
    suspend fun updateNotification(
        @Body data: RequestNotifications
    )

    @PUT("account/notifications-meta")
    suspend fun updateNotificationMeta(
        @Body data: RequestNotificationsMeta
    )
}
