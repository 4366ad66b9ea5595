/*
 * Holds one subscription purchase decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys such as "store" onto properties and deriving a gifted flag from ownership.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sku_identifier is required, so decoding fails without it; any other missing key falls back
 * to null, zero or false.
 */
@Serializable
data class SubscriptionPurchaseDto(
    @SerialName("sku_identifier") val skuIdentifier: String,
    val period: String? = null,
    @SerialName("trial_period") val trialPeriod: String? = null,
    @SerialName("introductory_price_period") val introductoryPricePeriod: String? = null,
    @SerialName("purchased_at") val purchasedAt: DatetimeDto? = null,
    @SerialName("expires_at") val expiresAt: DatetimeDto? = null,
    @SerialName("cancelled_at") val cancelledAt: DatetimeDto? = null,
    @SerialName("grace_period_days") val gracePeriodDays: Long = 0,
    @SerialName("auto_renew") val autoRenew: Boolean = false,
    val status: String? = null,
    @SerialName("store") val storeType: String? = null,
    val ownership: String? = null,
) {
    /**
     * Getter with no backing field, so it is not serialized; null ownership gives false and
     * "GIFTED" gives true.
     */
    val isGifted: Boolean get() = ownership.equals("gifted", ignoreCase = true)
}
