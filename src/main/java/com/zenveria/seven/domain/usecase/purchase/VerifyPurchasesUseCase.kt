package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.model.SubscriptionError
import com.zenveria.seven.domain.model.VerifyPurchasesResult
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository

import timber.log.Timber

/**
 * Use case for verifying existing purchases with the server.
 *
 * This use case handles the flow of verifying purchases with the server,
 * including handling verification failures and subscription updates.
 *
 * Key responsibilities:
 * - Verifying purchases with the server
 * - Processing verification results
 * - Managing subscription state based on verification results
 * - Handling provisional subscriptions when the database is down
 */
class VerifyPurchasesUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val preferencesRepository: PurchasePreferencesRepository
) {
    /**
     * Verifies the provided purchases with the server and processes the result.
     *
     * @param purchases List of purchases to verify
     * @param referrer Referrer of the purchase (not used by the verification)
     * @param storeType The store type to verify against (defaults to Google Play)
     * @param storeFrontCountryCode When non-null, the stored country code is sent with the verification
     * @return Result containing the verification result or an error
     */
    suspend operator fun invoke(
        purchases: List<PurchaseItem>,
        referrer: String? = null,
        storeType: StoreType = StoreType.PLAY_STORE,
        storeFrontCountryCode: String? = null
    ): Result<VerifyPurchasesResult> {
        // The passed code's value is never sent. Non-null only switches on sending the stored
        // code, which may itself be null.
        val currentStoredCountryCode =
            if (storeFrontCountryCode != null) preferencesRepository.getStoreFrontCountryCode() else null

        // Attempt to verify all purchases with the server
        val verificationResult = purchaseRepository.verifyPurchases(
            purchases = purchases,
            changeOwner = false,
            storeType = storeType,
            storeFrontCountryCode = currentStoredCountryCode
        )

        when (verificationResult) {
            // Case 1: Success with valid purchases
            is Result.Success -> {
                // If nothing is valid, stored subscriptions and state are left as they were, but
                // Success is still returned to the caller.
                if (verificationResult.data.hasValidPurchases) {
                    Timber.d("Valid purchases verified, replace all subscription purchases")

                    // Update the subscription purchases state from the server
                    verificationResult.data.subscriptionPurchasesState?.let { state ->
                        preferencesRepository.setSubscriptionPurchasesState(state.toLong())
                    }

                    // Replace all subscription purchases with the verified ones
                    subscriptionRepository.replaceAllSubscriptionPurchases(
                        verificationResult.data.subscriptionPurchases
                    )
                }
                return verificationResult
            }

            // Case 2: Error due to database being down
            is Result.Error -> {
                // Only DatabaseDown gets the provisional fallback. Every other error is returned
                // unchanged with no local state touched.
                if (verificationResult.error is SubscriptionError.DatabaseDown) {
                    // Items without a subscriptionPurchase are dropped, so only subscriptions can
                    // become provisional.
                    val subscriptionPurchases =
                        purchases.mapNotNull { it.subscriptionPurchase }

                    // If already a member or no valid subscriptions, just return the error
                    if (subscriptionRepository.isMember() || subscriptionPurchases.isEmpty()) {
                        // An existing member gets no provisional entries, since their membership
                        // already stands.
                        return verificationResult
                    }

                    Timber.d("Unable to verify purchases, database down, add provisional subscriptions")

                    // Add as provisional subscriptions while the database is down
                    subscriptionRepository.addProvisionalSubscriptionPurchases(
                        subscriptionPurchases
                    )
                }
            }

            else -> Unit
        }

        // After provisional entries are added, the original Error is still returned, so callers
        // see a failure either way.
        return verificationResult
    }
}
