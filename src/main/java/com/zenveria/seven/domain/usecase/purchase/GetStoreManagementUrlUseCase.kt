package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.repository.PurchaseRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * Use case for getting the store account management URL
 */
class GetStoreManagementUrlUseCase(
    private val purchaseRepository: PurchaseRepository
) {
    /**
     * Returns a StateFlow containing the account management URL
     */
    operator fun invoke(): StateFlow<String?> {
        // Being a StateFlow, it always holds a value, so new collectors receive one immediately.
        return purchaseRepository.storeManagementUrl
    }
}
