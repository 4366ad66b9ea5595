/*
 * Refreshes a logged-in user's stored subscription purchases along one of two paths. While
 * preferences mark the database as down, it reloads purchases from the backend when none are
 * given, or verifies the given ones, and clears that mark only after a call succeeds. Otherwise it
 * clears the stored buyer identifier and purchase state, fetches purchases by installer
 * identifier, and on success stores both again and replaces all subscription purchases.
 */
package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.getOrNull
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository

class LoadPurchasesForUserUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val preferencesRepository: PurchasePreferencesRepository
) {
    suspend operator fun invoke(
        purchases: List<PurchaseItem>,
        referrer: String? = null
    ) {
        // When logged out, nothing is cleared, fetched or stored.
        if (!preferencesRepository.isUserLoggedIn()) {
            return
        }

        // If DB is down, verify first
        if (preferencesRepository.isInDatabaseDownState()) {
            if (purchases.isEmpty()) {
                // Nothing to verify locally: reload the purchases from the backend
                preferencesRepository.setSubscriptionPurchasesState(null)
                preferencesRepository.setBuyerIdentifier(null)

                val installer = preferencesRepository.getInstallerIdentifier()
                val result = purchaseRepository.getSubscriptionPurchases(null, installer, null)
                // A failed fetch keeps the down mark set, so the next call retries this branch,
                // while state and buyer identifier stay cleared.
                if (result is Result.Error) return

                // The mark is cleared before the null checks, so a successful but empty reply ends
                // the down state without replacing stored purchases.
                preferencesRepository.setDatabaseDownState(false)
                val buyerPurchases = result.getOrNull() ?: return
                val state = buyerPurchases.subscriptionPurchaseState ?: return
                preferencesRepository.setSubscriptionPurchasesState(state)
                subscriptionRepository.replaceAllSubscriptionPurchases(
                    buyerPurchases.subscriptionPurchase
                )
                return
            }

            val verifyResult = purchaseRepository.verifyPurchases(purchases, true)

            // An error, or a success without valid purchases, leaves the down mark and all stored
            // data untouched.
            if (verifyResult is Result.Success && verifyResult.data.hasValidPurchases) {
                preferencesRepository.setDatabaseDownState(false)
                verifyResult.data.subscriptionPurchasesState?.let {
                    preferencesRepository.setSubscriptionPurchasesState(it)
                }
                subscriptionRepository.replaceAllSubscriptionPurchases(
                    verifyResult.data.subscriptionPurchases
                )
            }
            return
        }

        // Normal purchase load flow
        preferencesRepository.setBuyerIdentifier(null)
        preferencesRepository.setSubscriptionPurchasesState(null)

        val installer = preferencesRepository.getInstallerIdentifier()
        val result = purchaseRepository.getSubscriptionPurchases(null, installer, null)

        result.getOrNull()?.let { buyerPurchases ->
            preferencesRepository.setBuyerIdentifier(buyerPurchases.buyerIdentifier)
            preferencesRepository.setSubscriptionPurchasesState(buyerPurchases.subscriptionPurchaseState)
            subscriptionRepository.replaceAllSubscriptionPurchases(
                buyerPurchases.subscriptionPurchase
            )
        }
    }
}
