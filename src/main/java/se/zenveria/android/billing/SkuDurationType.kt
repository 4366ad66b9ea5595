/*
 * Subscription durations with their analytics period labels; forSku returns UNDEFINED for a null
 * SKU or one SubscriptionType.fromSku doesn't resolve.
 */
package se.zenveria.android.billing

enum class SkuDurationType(val analyticsPeriod: String) {
    MONTHLY("1M"),
    BIYEARLY("6M"),
    YEARLY("12M"),
    UNDEFINED("unknown");

    companion object {
        @JvmStatic
        fun forSku(sku: String?): SkuDurationType =
            sku?.let {
                SubscriptionType.fromSku(it)?.durationType
            } ?: UNDEFINED
    }
}
