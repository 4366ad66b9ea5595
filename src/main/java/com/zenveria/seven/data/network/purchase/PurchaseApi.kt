package com.zenveria.seven.data.network.purchase

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for in-app purchase operations
 */
interface PurchaseApi {

    /**
     * Verify purchases with the backend (v2 API)
     * Processes a list of purchase arguments for open access
     *
     * @param requestBody The request body containing the list of purchase arguments
     */
    @POST("/api/v2/verify-purchases")
    suspend fun verifyOpenPurchases(
        @Body requestBody: RequestVerifyPurchasesDto
    ): VerifyPurchaseResponseDto

    /**
     * Verify purchases with the backend for an account
     *
     * @param sessionToken The session token for authorization
     * @param requestBody The request body containing the list of purchase arguments
     */
    @POST("account/verify-purchases")
    suspend fun verifyAccountPurchases(
        @Header("Authorization") sessionToken: String,
        @Body requestBody: RequestVerifyPurchasesDto
    ): VerifyPurchaseResponseDto

    /**
     * Create an installer
     *
     * @param requestBody The request body for the new installer
     */
    @POST("installers")
    suspend fun createInstaller(
        @Body requestBody: CreateInstallerRequestDto
    ): AddInstallerResponseDto

    /**
     * Update an installer
     *
     * @param installerIdentifier The installer identifier
     * @param requestBody The request body containing installer information
     */
    @PUT("installers/{installerIdentifier}")
    suspend fun updateInstaller(
        @Path("installerIdentifier") installerIdentifier: String?,
        @Body requestBody: UpdateInstallerRequestDto
    )


    /**
     * Retrieve account subscription purchases
     *
     * @param sessionToken The session token for authorization
     * @param installerIdentifier The installer identifier
     * @param productState Optional product state filter
     */
    @GET("account/subscription-purchases")
    suspend fun getAccountSubscriptionPurchases(
        @Header("Authorization") sessionToken: String,
        @Query("installer-identifier") installerIdentifier: String?,
        @Query("state") productState: Long?
    ): GetSubscriptionPurchasesResponseDto

    /**
     * Retrieve open subscription purchases
     *
     * @param buyerIdentifier The buyer identifier
     * @param installerIdentifier The installer identifier
     * @param productState Optional product state filter
     */
    @GET("buyers/{buyerIdentifier}/subscription-purchases")
    suspend fun getOpenSubscriptionPurchases(
        @Path("buyerIdentifier") buyerIdentifier: String,
        @Query("installer-identifier") installerIdentifier: String?,
        @Query("state") productState: Long?
    ): GetSubscriptionPurchasesResponseDto
}
