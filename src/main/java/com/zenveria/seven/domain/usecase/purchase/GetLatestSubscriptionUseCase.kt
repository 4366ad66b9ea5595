package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.domain.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for getting latest subscription purchase
 */
class GetLatestSubscriptionUseCase(
    private val subscriptionRepository: SubscriptionRepository
) {
    /**
     * Get latest subscription purchase
     */
    operator fun invoke(): Flow<SubscriptionPurchase?> {
        // The repository flow passes through unchanged, so a null emission reaches the caller as
        // is.
        return subscriptionRepository.getLatestSubscriptionPurchase()
    }
}
