/*
 * Exposes the subscription repository's member-status flow unchanged, so emissions and their
 * timing come entirely from that repository.
 */
package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.repository.SubscriptionRepository

import kotlinx.coroutines.flow.Flow

class ObserveMemberStatusUseCase(
    private val subscriptionRepository: SubscriptionRepository
) {
    operator fun invoke(): Flow<Boolean> {
        return subscriptionRepository.observeMemberStatus()
    }
}
