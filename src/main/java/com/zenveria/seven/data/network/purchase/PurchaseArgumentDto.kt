package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for Purchase Argument
 */
@Serializable
data class PurchaseArgumentDto(
    @SerialName("purchase_token")
    val purchaseToken: String,
    @SerialName("sku_id")
    val skuId: String,
    @SerialName("purchase_type")
    val purchaseType: String
) {
    /**
     * Creates an argument with the purchase type given as enum
     */
    constructor(
        purchaseToken: String,
        skuId: String,
        purchaseType: PurchaseTypeDto
    ) : this(
        purchaseToken = purchaseToken,
        skuId = skuId,
        purchaseType = purchaseType.value
    )
}
