/*
 * Wipes the stored subscription purchases and resets the purchase preferences: buyer identifier
 * and purchase state become null and the database-down mark is cleared, so a later load takes the
 * normal path.
 */
package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository

class RemovePurchaseDataUseCase(
    private val subscriptionRepository: SubscriptionRepository,
    private val preferencesRepository: PurchasePreferencesRepository
) {
    suspend operator fun invoke() {
        subscriptionRepository.clearSubscriptionPurchases()
        preferencesRepository.setBuyerIdentifier(null)
        preferencesRepository.setSubscriptionPurchasesState(null)
        preferencesRepository.setDatabaseDownState(false)
    }
}
