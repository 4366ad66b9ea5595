package com.zenveria.seven.legacy.util.ext

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * The SKU offered by default for a duration: the guest-pass plan for a user with a referral, else
 * the regular plan. Durations without a plan of their own (six months, undefined) get the yearly one.
 */
fun defaultSku(hasReferral: Boolean = false, durationType: SkuDurationType): SubscriptionType =
    when (durationType) {
        SkuDurationType.MONTHLY ->
            if (hasReferral) SubscriptionType.G_GUEST_PASS_MONTHLY else SubscriptionType.G_MONTHLY
        SkuDurationType.YEARLY,
        SkuDurationType.BIYEARLY,
        SkuDurationType.UNDEFINED ->
            if (hasReferral) SubscriptionType.G_GUEST_PASS_YEARLY else SubscriptionType.G_YEARLY
    }

/**
 * The default SKU for a user without a referral.
 */
fun defaultSku(skuDurationType: SkuDurationType): SubscriptionType =
    defaultSku(hasReferral = false, durationType = skuDurationType)
