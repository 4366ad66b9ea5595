package com.zenveria.seven.domain.model

/**
 * The purchases the backend holds for one buyer, with the state they were read at.
 */
data class BuyerPurchases(
    val buyerIdentifier: String?,
    val subscriptionPurchase: List<SubscriptionPurchase>,
    val inAppPurchases: List<InAppPurchase>,
    val subscriptionPurchaseState: Long?,
)
