package com.zenveria.seven.domain.model

import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

data class SubscriptionPurchase(
    val skuIdentifier: String,
    val period: TimePeriod?,
    val trialPeriod: TimePeriod?,
    val purchasedAt: Instant,
    val expiresAt: Instant,
    val cancelledAt: Instant?,
    val gracePeriodDays: Long,
    val autoRenew: Boolean,
    val status: SubscriptionPurchaseStatus?,
    val storeType: StoreType?,
    val isGifted: Boolean,
    val ownership: String?,
) {
    /**
     * Active while not expired; a billing issue keeps it active through the grace period, a
     * normal one only when it auto-renews. Any other status is inactive.
     */
    val isActive: Boolean
        get() = when (status) {
            SubscriptionPurchaseStatus.BILLING_ISSUE -> expiresAt + gracePeriodDays.days > Clock.System.now()
            SubscriptionPurchaseStatus.NORMAL ->
                expiresAt + (if (autoRenew) gracePeriodDays.days else 0.days) > Clock.System.now()
            else -> false
        }

    val isPlayStorePurchase: Boolean
        get() = storeType == StoreType.PLAY_STORE
}
