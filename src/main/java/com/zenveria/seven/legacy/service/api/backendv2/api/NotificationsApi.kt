/*
 * Retrofit interface for the account's notifications: one paged GET and two PUTs that send a
 * request body and return nothing.
 */
package com.zenveria.seven.legacy.service.api.backendv2.api

import com.zenveria.seven.service.api.backendv2.requests.RequestNotifications
import com.zenveria.seven.service.api.backendv2.requests.RequestNotificationsMeta
import com.zenveria.seven.service.api.backendv2.responses.ResponseNotifications

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The notification endpoints of the backend. Paths are relative to the Retrofit base URL, which
 * already ends in "api/v1/".
 */
interface NotificationsApi {

    /**
     * All three query values are required, so every call sends them; limit and offset select one
     * page of the list.
     */
    @GET("account/notifications")
    @Headers("Content-Encoding: gzip")
    suspend fun getNotifications(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("exclude-later-than") excludeLaterThan: Long,
    ): ResponseNotifications

    /**
     * The suspend function returns Unit, so Retrofit does not parse any response body.
     */
    @PUT("account/notifications")
    suspend fun updateNotification(
        @Body data: RequestNotifications
    )

    /**
     * Works like updateNotification, but targets the notifications-meta resource.
     */
    @PUT("account/notifications-meta")
    suspend fun updateNotificationMeta(
        @Body data: RequestNotificationsMeta
    )
}
