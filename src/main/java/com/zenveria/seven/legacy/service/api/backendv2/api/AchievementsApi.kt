package com.zenveria.seven.legacy.service.api.backendv2.api

import com.zenveria.seven.service.api.backendv2.responses.ResponseProfileAchievements

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * The achievements endpoint of the backend. The path is relative to the Retrofit base URL, which
 * already ends in "api/v1/".
 */
interface AchievementsApi {

    @GET("account/profiles/{userId}/achievements")
    @Headers("Content-Encoding: gzip")
    suspend fun getAchievementsForUser(
        @Path("userId") userId: String,
    ): ResponseProfileAchievements
}
