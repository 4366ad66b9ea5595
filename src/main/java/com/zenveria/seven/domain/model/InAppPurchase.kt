/*
 * Holds one in-app purchase's token and SKU, either possibly absent.
 */
package com.zenveria.seven.domain.model

data class InAppPurchase(
    val purchaseToken: String?,
    val skuIdentifier: String?,
)
