package com.zenveria.seven.ui.screens.freetrial

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Only perMonth, sku and durationType must be given; the rest have defaults. length is in months
 * and drives the card's label and strike-through row. A savePercentage of null hides the save
 * badge.
 */
data class PlanItemData (
    val actualPrice: String? = null,
    val discountPrice: String? = null,
    val perMonth: String,
    val savePercentage: Double? = null,
    val length: Int = 1,
    val isSelected: Boolean = false,
    val sku: SubscriptionType,
    val durationType: SkuDurationType,
)
