/*
 * Serializable response listing a buyer's subscription purchases, with snake_case JSON keys mapped
 * by SerialName; every field has a default, so absent keys decode to null or an empty list.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSubscriptionPurchasesResponseDto(
    @SerialName("buyer_identifier") val buyerIdentifier: String? = null,
    @SerialName("subscription_purchases_state") val subscriptionPurchasesState: Long? = null,
    @SerialName("subscription_purchases") val subscriptionPurchases: List<SubscriptionPurchaseDto> = emptyList(),
    @SerialName("paddle_manage_subscription_url") val paddleManageSubscriptionUrl: String? = null
)
