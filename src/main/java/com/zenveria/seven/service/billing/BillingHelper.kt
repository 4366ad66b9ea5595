/*
 * Extension properties that read price data off a Play Billing ProductDetails for both one-time
 * products and subscriptions. Where the product has one-time offer details, those win. For a
 * subscription only the first offer is read: the "introductory" values come from its first pricing
 * phase and the regular price from its last phase.
 */
package com.zenveria.seven.service.billing

import com.android.billingclient.api.ProductDetails

internal val ProductDetails.introductoryPriceAmountMicros: Long
    get() {
        oneTimePurchaseOfferDetails?.let { return it.priceAmountMicros }
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let {
            return it.priceAmountMicros
        }
        // Falls back to 0 micros when the product has neither one-time nor subscription pricing.
        return 0
    }

internal val ProductDetails.introductoryPriceCycles: Int?
    get() {
        return subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingCycleCount
    }

internal val ProductDetails.introductoryPricePeriod: String?
    get() {
        return subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
    }

internal val ProductDetails.priceAmountMicros: Long
    get() {
        oneTimePurchaseOfferDetails?.let { return it.priceAmountMicros }
        // With a single-phase offer the first and last phase are the same, so this equals
        // introductoryPriceAmountMicros.
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.let {
            return it.priceAmountMicros
        }
        return 0
    }

internal val ProductDetails.priceCurrencyCode: String?
    get() {
        oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
            return it
        }
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let {
            return it.priceCurrencyCode
        }
        return null
    }
