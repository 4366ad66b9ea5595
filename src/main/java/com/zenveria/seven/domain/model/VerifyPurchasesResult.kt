/*
 * Carries a purchase verification outcome: validity flag, buyer, subscription state and purchase
 * lists.
 */
package com.zenveria.seven.domain.model

data class VerifyPurchasesResult(
    val hasValidPurchases: Boolean,
    val buyerIdentifier: String?,
    val subscriptionPurchasesState: Long?,
    val subscriptionPurchases: List<SubscriptionPurchase>,
    val inAppPurchases: List<InAppPurchase>,
)
