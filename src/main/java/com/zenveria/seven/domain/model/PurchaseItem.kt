package com.zenveria.seven.domain.model

/**
 * A purchase as the store reports it, to be verified with the backend. [subscriptionPurchase] is
 * the subscription the store purchase stands for, kept as a provisional entry while the backend
 * database is down.
 */
data class PurchaseItem(
    val purchaseToken: String,
    val skuId: String,
    val isSubscription: Boolean,
    val subscriptionPurchase: SubscriptionPurchase? = null,
)
