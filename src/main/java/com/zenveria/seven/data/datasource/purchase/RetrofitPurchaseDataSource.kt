/*
 * Sends purchase and installer calls to the backend through PurchaseApi and adds request data the
 * caller does not pass in. Installer and verify requests carry the install time, read from
 * TimeProvider and converted with DatetimeDto.fromEpochMillis. Account calls add the bearer token
 * from SessionManager. Open calls identify the user only by buyer and installer identifiers.
 * Verification also tries to attach the push token, and goes ahead without it if the token cannot
 * be fetched.
 */
package com.zenveria.seven.data.datasource.purchase

import com.zenveria.seven.core.utils.TimeProvider
import com.zenveria.seven.data.network.purchase.AddInstallerResponseDto
import com.zenveria.seven.data.network.purchase.CreateInstallerRequestDto
import com.zenveria.seven.data.network.purchase.DatetimeDto
import com.zenveria.seven.data.network.purchase.GetSubscriptionPurchasesResponseDto
import com.zenveria.seven.data.network.purchase.PurchaseApi
import com.zenveria.seven.data.network.purchase.PurchaseArgumentDto
import com.zenveria.seven.data.network.purchase.RequestPushToken
import com.zenveria.seven.data.network.purchase.RequestVerifyPurchasesDto
import com.zenveria.seven.data.network.purchase.UpdateInstallerRequestDto
import com.zenveria.seven.data.network.purchase.VerifyPurchaseResponseDto
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class RetrofitPurchaseDataSource(
    private val purchaseApi: PurchaseApi,
    private val sessionManager: SessionManager,
    private val timeProvider: TimeProvider,
) : RemotePurchaseDataSource {

    override suspend fun createInstaller(
        buyerIdentifier: String?,
        storeFrontCountryCode: String?,
    ): AddInstallerResponseDto {
        // The buyer identifier and store front country are passed through as given, nulls
        // included; only the install time is added.
        return purchaseApi.createInstaller(
            CreateInstallerRequestDto(
                installedAt = DatetimeDto.fromEpochMillis(timeProvider.installedTimeMs),
                buyerIdentifier = buyerIdentifier,
                storeFrontCountryCode = storeFrontCountryCode,
            )
        )
    }

    override suspend fun updateInstaller(
        installerIdentifier: String?,
        storeFrontCountryCode: String?,
    ) {
        // The installer identifier goes in as its own argument rather than in the body, and no
        // buyer identifier is sent.
        purchaseApi.updateInstaller(
            installerIdentifier = installerIdentifier,
            requestBody = UpdateInstallerRequestDto(
                installedAt = DatetimeDto.fromEpochMillis(timeProvider.installedTimeMs),
                storeFrontCountryCode = storeFrontCountryCode,
            )
        )
    }

    override suspend fun getAccountSubscriptionPurchases(
        installerIdentifier: String?,
        state: Long?
    ): GetSubscriptionPurchasesResponseDto {
        // The bearer token is read from SessionManager on each call; a null state is passed on
        // unchanged as productState.
        return purchaseApi.getAccountSubscriptionPurchases(
            sessionToken = sessionManager.getBearerToken(),
            installerIdentifier = installerIdentifier,
            productState = state,
        )
    }

    override suspend fun getOpenSubscriptionPurchases(
        buyerIdentifier: String,
        installerIdentifier: String?,
        state: Long?,
    ): GetSubscriptionPurchasesResponseDto {
        // No session token is sent here, and the buyer identifier is required.
        return purchaseApi.getOpenSubscriptionPurchases(
            buyerIdentifier = buyerIdentifier,
            installerIdentifier = installerIdentifier,
            productState = state,
        )
    }

    override suspend fun verifyPurchases(
        isLoggedIn: Boolean,
        arguments: List<PurchaseArgumentDto>,
        changeOwner: Boolean,
        buyerIdentifier: String?,
        installerIdentifier: String?,
        storeType: String,
        storeFrontCountryCode: String?,
    ): VerifyPurchaseResponseDto {
        // One body serves both endpoints. takeUnless drops the buyer identifier when logged in.
        // For example, isLoggedIn=false with buyer "b1" sends "b1", while isLoggedIn=true sends
        // null.
        val requestBody = RequestVerifyPurchasesDto(
            storeType = storeType,
            storeFrontCountryCode = storeFrontCountryCode,
            installedAt = DatetimeDto.fromEpochMillis(timeProvider.installedTimeMs),
            installerIdentifier = installerIdentifier,
            buyerIdentifier = buyerIdentifier.takeUnless { isLoggedIn },
            changeOwner = changeOwner,
            arguments = arguments,
            pushToken = fetchPushToken()?.let {
                // Built only when a token was obtained; language is the default locale's language
                // code at request time, such as "en".
                RequestPushToken(
                    token = it,
                    language = Locale.getDefault().language,
                )
            },
        )

        // The account route adds the bearer token, while the open route sends the body alone.
        return if (isLoggedIn) {
            purchaseApi.verifyAccountPurchases(
                sessionToken = sessionManager.getBearerToken(),
                requestBody = requestBody,
            )
        } else {
            purchaseApi.verifyOpenPurchases(
                requestBody = requestBody,
            )
        }
    }

    /**
     * Attempts to obtain the current push token used in the application.
     *
     * @return The push token or null if retrieval fails.
     */
    private suspend fun fetchPushToken(): String? {
        return try {
            // Wraps the callback-based getToken as a suspend call. Success resumes with the token,
            // and failure resumes with the exception, which the catch turns into null.
            suspendCancellableCoroutine { continuation ->
                SevenFirebaseMessagingService.getToken(
                    { token ->
                        continuation.resume(token)
                    },
                    { exception ->
                        continuation.resumeWithException(exception)
                    }
                )
            }
        } catch (e: Throwable) {
            // Catching the error keeps a missing push token from failing purchase verification.
            Timber.e(e, "Failed to retrieve Firebase push token")
            null
        }
    }
}
