/*
 * Holds a decoded purchase-verification JSON response, mapping its snake_case keys to Kotlin
 * properties through kotlinx.serialization.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a key still decodes: the flag becomes false, the
 * lists become empty, and the other fields become null.
 */
@Serializable
data class VerifyPurchaseResponseDto(
    @SerialName("has_valid_purchases") val hasValidPurchases: Boolean = false,
    @SerialName("buyer_identifier") val buyerIdentifier: String? = null,
    @SerialName("subscription_purchases_state") val subscriptionPurchasesState: Long? = null,
    @SerialName("subscription_purchases") val subscriptionPurchases: List<SubscriptionPurchaseDto> = emptyList(),
    @SerialName("in_app_purchases") val inAppPurchases: List<InAppPurchaseDto> = emptyList(),
    @SerialName("paddle_manage_subscription_url") val paddleManageSubscriptionUrl: String? = null,
)
