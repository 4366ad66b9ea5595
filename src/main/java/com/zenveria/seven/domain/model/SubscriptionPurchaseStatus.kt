/*
 * Maps subscription status strings to enum values; fromValue does exact matching, giving null for
 * null or unknown text.
 */
package com.zenveria.seven.domain.model

enum class SubscriptionPurchaseStatus(val value: String) {
    NORMAL(value = "normal"),
    BILLING_ISSUE(value = "billing_issue"),
    ACCOUNT_HOLD(value = "account_hold"),
    REFUNDED(value = "refunded");

    companion object {
        fun fromValue(value: String?): SubscriptionPurchaseStatus? =
            entries.firstOrNull { it.value == value }
    }
}
