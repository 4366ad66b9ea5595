package com.zenveria.seven.ui.screens.freetrial

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Only perMonth, isSelected, sku and durationType must be given; the rest have defaults.
 */
data class PlanItemData (
    val actualPrice: String? = null,
    val discountPrice: String? = null,
    val perMonth: String,
    val savePercentage: Double? = null,
    val length: Int = 1,
    val isSelected: Boolean,
    val sku: SubscriptionType,
    val durationType: SkuDurationType,
)
