package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.model.VerifyPurchasesResult
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository

/**
 * Use case for changing the owner of store purchases.
 *
 * Verifies the purchases, then replaces all local subscription data.
 */
class ChangePurchaseOwnerUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val preferencesRepository: PurchasePreferencesRepository
) {

    /**
     * Verifies purchases and, when they are valid, replaces all local subscription data.
     *
     * @param purchases List of store purchases to verify
     * @param referrer Not used
     * @param storeType The store type for purchase verification (defaults to PLAY_STORE)
     * @param storeFrontCountryCode When non-null, the stored store front country code is sent
     * @return Result of the verification
     */
    suspend operator fun invoke(
        purchases: List<PurchaseItem>,
        referrer: String? = null,
        storeType: StoreType = StoreType.PLAY_STORE,
        storeFrontCountryCode: String? = null
    ): Result<VerifyPurchasesResult> {
        // The passed code is never sent; a non-null argument only makes the stored code go out
        // instead.
        val countryCode = storeFrontCountryCode?.let {
            preferencesRepository.getStoreFrontCountryCode()
        }

        val result = purchaseRepository.verifyPurchases(purchases, true, storeType, countryCode)

        // A failed call or one with no valid purchases leaves all local data untouched.
        if (result is Result.Success && result.data.hasValidPurchases) {
            // A null state keeps the previously stored state.
            result.data.subscriptionPurchasesState?.let {
                preferencesRepository.setSubscriptionPurchasesState(it.toLong())
            }

            // Existing subscription purchases are replaced wholesale, not merged.
            subscriptionRepository.replaceAllSubscriptionPurchases(
                result.data.subscriptionPurchases
            )
        }

        // The result goes back unchanged, whether or not local data was written.
        return result
    }
}
