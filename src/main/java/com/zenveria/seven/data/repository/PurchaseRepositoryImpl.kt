/*
 * Verifies store purchases, fetches subscription purchases and creates or updates installers
 * against a remote service, then turns the responses and HTTP errors into domain results. Each
 * remote call is wrapped so that cancellation is rethrown, HTTP failures go through the
 * purchase-specific error table and then the common mapper, and any other exception goes to
 * mapException. Depending on the error, the code updates local state (buyer identifier, installer
 * identifier, purchases state and the database-down flag) and may retry. Logged-in callers whose
 * verify hits DatabaseDown are retried through the open verify flow. A missing installer is
 * recreated, and the verify is tried once more with the new identifier. Results reach observers
 * through the events flow and the storeManagementUrl state.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.purchase.LocalPurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.RemotePurchaseDataSource
import com.zenveria.seven.data.mapper.toDomain
import com.zenveria.seven.data.network.common.mapCommonHttpError
import com.zenveria.seven.data.network.common.mapException
import com.zenveria.seven.data.network.common.parseApiError
import com.zenveria.seven.data.network.purchase.PurchaseArgumentDto
import com.zenveria.seven.data.network.purchase.PurchaseTypeDto
import com.zenveria.seven.data.network.purchase.VerifyPurchaseResponseDto
import com.zenveria.seven.domain.model.AppError
import com.zenveria.seven.domain.model.BuyerError
import com.zenveria.seven.domain.model.BuyerPurchases
import com.zenveria.seven.domain.model.NetworkError
import com.zenveria.seven.domain.model.PurchaseEvent
import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.model.SubscriptionError
import com.zenveria.seven.domain.model.VerifyPurchasesResult
import com.zenveria.seven.domain.repository.PurchaseRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.CancellationException

class PurchaseRepositoryImpl(
    private val remoteDataSource: RemotePurchaseDataSource,
    private val localDataSource: LocalPurchaseDataSource,
) : PurchaseRepository {

    // One-off purchase events: no replay, one slot of extra buffer, so only
    // current collectors receive them.
    private val mutableEvents = MutableSharedFlow<PurchaseEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    override val events: SharedFlow<PurchaseEvent> = mutableEvents.asSharedFlow()

    /**
     * Starts as null. Set by a regular logged-in verify and by every successful
     * getSubscriptionPurchases, and a null URL from the server overwrites an earlier value.
     */
    private val mutableStoreManagementUrl = MutableStateFlow<String?>(null)
    override val storeManagementUrl: StateFlow<String?> = mutableStoreManagementUrl.asStateFlow()

    /**
     * Returns null for any pair not listed, so the caller falls back to the common mapping. For
     * example, status 500 with code 5015 or 5016 becomes DatabaseDown, while 500 with any other
     * code is left to mapCommonHttpError.
     */
    private fun mapPurchaseError(statusCode: Int, code: Int?): AppError? = when {
        statusCode == 400 && code == 3063 ->
            SubscriptionError.PurchaseUsedByAnotherAccount
        statusCode == 500 && (code == 5016 || code == 5015) ->
            SubscriptionError.DatabaseDown
        statusCode == 404 && code == 4032 ->
            BuyerError.NotFound
        statusCode == 404 && code == 4047 ->
            SubscriptionError.InstallerNotFound
        else -> null
    }

    /**
     * Only the first entry of the parsed error body is used. When the body cannot be parsed or has
     * no entries, code is null and the message falls back to the HTTP status message, so only
     * mapCommonHttpError can classify the error.
     */
    private fun mapHttpException(e: HttpException): AppError {
        val statusCode = e.code()
        val apiError = parseApiError(e)
        val firstError = apiError?.errors?.firstOrNull()
        val code = firstError?.code
        val message = firstError?.message ?: e.message()
        return mapPurchaseError(statusCode, code) ?: mapCommonHttpError(statusCode, code, message, e)
    }

    /**
     * The single wrapper around the remote verify call. CancellationException is caught and
     * rethrown before the generic Exception branch so that coroutine cancellation still propagates
     * instead of becoming a Result.Error.
     */
    private suspend fun verifyRemotePurchases(
        isLoggedIn: Boolean,
        purchases: List<PurchaseArgumentDto>,
        acknowledge: Boolean,
        buyerIdentifier: String?,
        installerIdentifier: String?,
        storeType: StoreType,
        storeFrontCountryCode: String?,
    ): Result<VerifyPurchaseResponseDto> = try {
        val response = remoteDataSource.verifyPurchases(
            isLoggedIn,
            purchases,
            acknowledge,
            buyerIdentifier,
            installerIdentifier,
            storeType.value,
            storeFrontCountryCode,
        )
        Result.Success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        Result.Error(mapHttpException(e))
    } catch (e: Exception) {
        Result.Error(mapException(e))
    }

    /**
     * Sets the database-down flag before the request is sent, so the flag stays set even if this
     * retry also fails. The retry always runs as not logged in, with acknowledge true and no buyer
     * identifier, whatever the caller originally passed.
     */
    private suspend fun fallbackToOpenVerify(
        purchases: List<PurchaseArgumentDto>,
        storeFrontCountryCode: String?,
        storeType: StoreType,
        installerIdentifier: String?,
    ): Result<VerifyPurchaseResponseDto> {
        localDataSource.setDatabaseDownState(true)
        return verifyRemotePurchases(
            isLoggedIn = false,
            purchases = purchases,
            acknowledge = true,
            buyerIdentifier = null,
            installerIdentifier = installerIdentifier,
            storeType = storeType,
            storeFrontCountryCode = storeFrontCountryCode,
        )
    }

    /**
     * Database-down fallback for the logged-in path: marks the database as down,
     * retries through the open verify flow and applies its result.
     */
    private suspend fun verifyWithDatabaseFallback(
        isLoggedIn: Boolean,
        purchases: List<PurchaseArgumentDto>,
        storeType: StoreType,
        storeFrontCountryCode: String?,
        installerIdentifier: String?,
    ): Result<VerifyPurchasesResult> = when (val fallback = fallbackToOpenVerify(
        purchases = purchases,
        storeFrontCountryCode = storeFrontCountryCode,
        storeType = storeType,
        installerIdentifier = installerIdentifier,
    )) {
        is Result.Success -> Result.Success(
            applyVerifyResponse(
                isLoggedIn,
                fallback.data,
                isDatabaseDownFallback = true,
            ),
        )
        is Result.Error -> {
            // Installer failures during the fallback surface as DatabaseDown.
            val mappedError = when (fallback.error) {
                is SubscriptionError.InstallerNotFound -> SubscriptionError.DatabaseDown
                else -> fallback.error
            }

            Result.Error(mappedError)
        }
    }

    /**
     * Applies the local side effects of a successful verify response and maps it
     * to the domain result.
     */
    private suspend fun applyVerifyResponse(
        isLoggedIn: Boolean,
        response: VerifyPurchaseResponseDto,
        isDatabaseDownFallback: Boolean,
    ): VerifyPurchasesResult {
        // A regular logged-in verify publishes the manage URL and clears the
        // database-down flag; a fallback response keeps the flag set.
        if (isLoggedIn && !isDatabaseDownFallback) {
            // Only this regular logged-in path and getSubscriptionPurchases clear or replace the
            // URL. The database-down flag is reset here because the account service just answered.
            mutableStoreManagementUrl.emit(response.paddleManageSubscriptionUrl)
            localDataSource.setDatabaseDownState(false)
        }

        // Anonymous callers keep the buyer identifier returned by the server.
        if (!isLoggedIn) {
            // A null identifier in the response leaves any stored identifier unchanged.
            response.buyerIdentifier?.let { localDataSource.setBuyerIdentifier(it) }
        }

        response.subscriptionPurchasesState?.let {
            // Only a non-null state is written, so an absent field keeps the previous stored
            // state.
            localDataSource.setSubscriptionPurchasesState(it.toLong())
        }

        return response.toDomain()
    }

    /**
     * Stores the returned identifier only when it is non-empty, but returns it either way, so
     * callers may receive null or an empty string as a Success. verifyPurchases checks for that
     * case before retrying.
     */
    override suspend fun createInstaller(
        buyerIdentifier: String?,
        storeFrontCountryCode: String?
    ): Result<String?> = when (val result = try {
            Result.Success(remoteDataSource.createInstaller(buyerIdentifier, storeFrontCountryCode))
        } catch (e: CancellationException) { throw e }
          catch (e: HttpException) { Result.Error(mapHttpException(e)) }
          catch (e: Exception) { Result.Error(mapException(e)) }
    ) {
        is Result.Success -> {
            val identifier = result.data.installerIdentifier
            if (!identifier.isNullOrEmpty()) {
                localDataSource.setInstallerIdentifier(identifier)
            }
            Result.Success(identifier)
        }
        is Result.Error -> {
            // DatabaseDown from installer creation also sets the persistent flag. Other errors
            // change no local state.
            if (result.error is SubscriptionError.DatabaseDown) {
                localDataSource.setDatabaseDownState(true)
            }
            Result.Error(result.error)
        }
    }

    override suspend fun getSubscriptionPurchases(
        buyerIdentifier: String?,
        installerIdentifier: String?,
        subscriptionPurchasesState: Long?
    ): Result<BuyerPurchases> {
        // Precondition: a caller who is not logged in must supply a buyer identifier. Otherwise an
        // Unknown error is returned without any network call.
        val isLoggedIn = localDataSource.isUserLoggedIn()
        if (!isLoggedIn && buyerIdentifier == null) {
            return Result.Error(NetworkError.Unknown("buyerIdentifier must not be null when not logged in"))
        }
        val result = try {
            val subscriptionPurchases = if (isLoggedIn) {
                remoteDataSource.getAccountSubscriptionPurchases(
                    installerIdentifier,
                    subscriptionPurchasesState
                )
            } else {
                // Reached only when not logged in, so the early return above guarantees
                // buyerIdentifier is non-null here.
                remoteDataSource.getOpenSubscriptionPurchases(
                    buyerIdentifier!!,
                    installerIdentifier,
                    subscriptionPurchasesState
                )
            }
            Result.Success(subscriptionPurchases)
        } catch (e: CancellationException) { throw e }
          catch (e: HttpException) { Result.Error(mapHttpException(e)) }
          catch (e: Exception) { Result.Error(mapException(e)) }

        return when (result) {
            is Result.Success -> {
                val dto = result.data
                val domainPurchases = dto.subscriptionPurchases.map { it.toDomain() }
                mutableStoreManagementUrl.emit(dto.paddleManageSubscriptionUrl)
                // The buyer identifier echoed back is the caller's argument, which can be null for
                // logged-in users. The third field is always an empty list here.
                Result.Success(
                    BuyerPurchases(
                        buyerIdentifier,
                        domainPurchases,
                        emptyList(),
                        dto.subscriptionPurchasesState
                    )
                )
            }
            is Result.Error -> {
                when (result.error) {
                    is BuyerError.NotFound -> {
                        // An unknown buyer resets the stored buyer identifier, purchases state and
                        // database-down flag, so the next call starts from scratch.
                        // verifyPurchases does the same for this error.
                        localDataSource.setBuyerIdentifier(null)
                        localDataSource.setSubscriptionPurchasesState(null)
                        localDataSource.setDatabaseDownState(false)
                    }
                    is SubscriptionError.DatabaseDown -> localDataSource.setDatabaseDownState(true)
                    is SubscriptionError.InstallerNotFound -> {
                        // Clearing first means a failed recreation leaves no stale installer
                        // identifier behind. The recreation uses the stored storefront country
                        // code, not one supplied by the caller.
                        localDataSource.setInstallerIdentifier(null)
                        // The recreated installer's result does not change this call's result.
                        createInstaller(
                            buyerIdentifier = buyerIdentifier,
                            storeFrontCountryCode = localDataSource.getStoreFrontCountryCode()
                        )
                    }
                    else -> {
                        // No local-state mutation.
                    }
                }
                Result.Error(result.error)
            }
        }
    }

    override suspend fun updateInstaller(
        installerIdentifier: String?,
        storeFrontCountryCode: String?
    ): Result<Unit> {
        // Only InstallerNotFound leads to recovery. Every other outcome, success or error, is
        // returned unchanged at the end.
        val initialResult = try {
            remoteDataSource.updateInstaller(installerIdentifier, storeFrontCountryCode)
            Result.Success(Unit)
        } catch (e: CancellationException) { throw e }
          catch (e: HttpException) { Result.Error(mapHttpException(e)) }
          catch (e: Exception) { Result.Error(mapException(e)) }

        // Recreate installer on error 4047 (InstallerNotFound)
        if (initialResult is Result.Error &&
            initialResult.error is SubscriptionError.InstallerNotFound) {
            localDataSource.setInstallerIdentifier(null)
            // Get buyer identifier for recreation
            val buyerIdentifier = localDataSource.getBuyerIdentifier()
            // Uses the stored buyer identifier, unlike getSubscriptionPurchases, which passes its
            // argument. Success is reported even if the new identifier came back null or empty.
            return when (val createResult = createInstaller(buyerIdentifier, storeFrontCountryCode)) {
                is Result.Success -> {
                    Result.Success(Unit)
                }
                is Result.Error -> {
                    Timber.w("InstallerNotFound (4047) encountered, but fallback createInstaller failed: $createResult")
                    Result.Error(createResult.error)
                }
            }
        }

        return initialResult
    }

    /**
     * Convenience form that wraps one item in a list and shares all error handling with
     * verifyPurchases.
     */
    override suspend fun verifyPurchase(
        purchaseToken: String,
        skuId: String,
        isSubscription: Boolean,
        changeOwner: Boolean,
        storeType: StoreType,
        storeFrontCountryCode: String?,
    ): Result<VerifyPurchasesResult> = verifyPurchases(
        purchases = listOf(
            PurchaseItem(
                purchaseToken = purchaseToken,
                skuId = skuId,
                isSubscription = isSubscription,
            )
        ),
        changeOwner = changeOwner,
        storeType = storeType,
        storeFrontCountryCode = storeFrontCountryCode,
    )

    /**
     * Reads login state, buyer identifier and installer identifier from local storage once, and
     * reuses them for the first attempt and any retry. Only the installer identifier changes on
     * the InstallerNotFound retry.
     */
    override suspend fun verifyPurchases(
        purchases: List<PurchaseItem>,
        changeOwner: Boolean,
        storeType: StoreType,
        storeFrontCountryCode: String?,
    ): Result<VerifyPurchasesResult> {
        val isLoggedIn = localDataSource.isUserLoggedIn()
        val buyerIdentifier = localDataSource.getBuyerIdentifier()
        val installerIdentifier = localDataSource.getInstallerIdentifier()

        // A subscription flag of true maps to SUBSCRIPTION. Anything else is sent as PRODUCT.
        val purchaseDtos = purchases.map {
            PurchaseArgumentDto(
                it.purchaseToken,
                it.skuId,
                if (it.isSubscription) PurchaseTypeDto.SUBSCRIPTION
                else PurchaseTypeDto.PRODUCT,
            )
        }

        val initialResult = verifyRemotePurchases(
            isLoggedIn = isLoggedIn,
            purchases = purchaseDtos,
            acknowledge = changeOwner,
            buyerIdentifier = buyerIdentifier,
            installerIdentifier = installerIdentifier,
            storeType = storeType,
            storeFrontCountryCode = storeFrontCountryCode,
        )

        if (initialResult is Result.Success) {
            return Result.Success(
                applyVerifyResponse(isLoggedIn, initialResult.data, isDatabaseDownFallback = false)
            )
        }
        // verifyRemotePurchases returns only Success or Error, and Success returned above, so this
        // cast cannot fail.
        val initialError = (initialResult as Result.Error).error
        val terminalResult: Result<VerifyPurchasesResult> = when (initialError) {
            is SubscriptionError.DatabaseDown -> {
                // For example, a logged-in user gets DatabaseDown: the flag is set, the purchases
                // are re-sent anonymously with acknowledge true, and an InstallerNotFound from
                // that retry is reported as DatabaseDown.
                if (isLoggedIn) {
                    // Logged-in callers retry through the open verify flow.
                    verifyWithDatabaseFallback(
                        isLoggedIn = isLoggedIn,
                        purchases = purchaseDtos,
                        storeType = storeType,
                        storeFrontCountryCode = storeFrontCountryCode,
                        installerIdentifier = installerIdentifier,
                    )
                } else {
                    // Anonymous callers get the error back with no retry, and the database-down
                    // flag is not set on this path.
                    Result.Error(initialError)
                }
            }
            is SubscriptionError.PurchaseUsedByAnotherAccount -> {
                // The events flow has no replay. If nobody is collecting, this event is dropped,
                // while the error is still returned to the caller.
                mutableEvents.emit(PurchaseEvent.PurchaseUsedByAnotherAccount)
                Result.Error(initialError)
            }
            is SubscriptionError.InstallerNotFound -> {
                localDataSource.setInstallerIdentifier(null)
                // Recreate the installer, then retry the verify with the new identifier.
                val recreateResult = createInstaller(
                    buyerIdentifier = buyerIdentifier,
                    storeFrontCountryCode = storeFrontCountryCode,
                )
                // A failed recreation returns its own error from verifyPurchases right away, which
                // replaces the original InstallerNotFound.
                val newInstaller = when (recreateResult) {
                    is Result.Success -> recreateResult.data
                    is Result.Error -> return Result.Error(recreateResult.error)
                }
                // Without a new installer identifier the original error is returned.
                val retryInstaller = newInstaller?.takeIf { it.isNotEmpty() }
                    ?: return Result.Error(initialError)
                // Retried exactly once. If this attempt fails again, including with another
                // InstallerNotFound, the error is returned with no further recreation.
                when (val retryResult = verifyRemotePurchases(
                    isLoggedIn = isLoggedIn,
                    purchases = purchaseDtos,
                    acknowledge = changeOwner,
                    buyerIdentifier = buyerIdentifier,
                    installerIdentifier = retryInstaller,
                    storeType = storeType,
                    storeFrontCountryCode = storeFrontCountryCode,
                )) {
                    is Result.Success -> Result.Success(
                        applyVerifyResponse(isLoggedIn, retryResult.data, isDatabaseDownFallback = false),
                    )
                    is Result.Error -> Result.Error(retryResult.error)
                }
            }
            is BuyerError.NotFound -> {
                // Same reset as in getSubscriptionPurchases: the buyer identifier, purchases state
                // and database-down flag are cleared, and the error is returned with no retry.
                localDataSource.setBuyerIdentifier(null)
                localDataSource.setSubscriptionPurchasesState(null)
                localDataSource.setDatabaseDownState(false)
                Result.Error(initialError)
            }
            else -> {
                Result.Error(initialError)
            }
        }

        return terminalResult
    }
}
