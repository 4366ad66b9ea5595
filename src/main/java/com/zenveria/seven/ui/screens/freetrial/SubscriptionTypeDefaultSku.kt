package com.zenveria.seven.ui.screens.freetrial

import com.zenveria.seven.legacy.util.ext.defaultSku as currentDefaultSku
import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * The SKU the free-trial screens offer by default for a duration. The club-G toggle no longer
 * selects a plan of its own: the choice follows the current defaultSku, by referral and duration.
 */
fun SubscriptionType.Companion.defaultSku(
    hasReferral: Boolean = false,
    clubGToggleEnabled: Boolean?,
    skuDuration: SkuDurationType
): SubscriptionType = currentDefaultSku(hasReferral = hasReferral, durationType = skuDuration)
