package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for In-App Purchase information
 */
@Serializable
data class InAppPurchaseDto(
    @SerialName("purchase_token")
    val purchaseToken: String? = null,
    @SerialName("sku_identifier")
    val skuIdentifier: String? = null
)
