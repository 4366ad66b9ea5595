package com.zenveria.seven.legacy.service.billing

import com.android.billingclient.api.ProductDetails

/**
 * Price readers for [BillingHelper]. A one-time product reads its single offer; a subscription
 * reads the phases of its first offer, where the last phase is the regular price and an earlier
 * phase, when there is one, the introductory price.
 */
private fun ProductDetails.pricingPhases(): List<ProductDetails.PricingPhase> =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()

private fun ProductDetails.introductoryPhase(): ProductDetails.PricingPhase? =
    pricingPhases().let { phases -> if (phases.size > 1) phases.first() else null }

internal fun getPriceCurrencyCode(productDetails: ProductDetails): String? =
    productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
        ?: productDetails.pricingPhases().lastOrNull()?.priceCurrencyCode

internal fun getPriceAmountMicros(productDetails: ProductDetails): Long =
    productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros
        ?: productDetails.pricingPhases().lastOrNull()?.priceAmountMicros
        ?: 0L

/** The regular price when the product has no introductory phase. */
internal fun getIntroductoryPriceAmountMicros(productDetails: ProductDetails): Long =
    productDetails.introductoryPhase()?.priceAmountMicros ?: getPriceAmountMicros(productDetails)

internal fun getIntroductoryPriceCycles(productDetails: ProductDetails): Int? =
    productDetails.introductoryPhase()?.billingCycleCount

/** ISO 8601 period of one introductory cycle, such as "P1W". */
internal fun getIntroductoryPricePeriod(productDetails: ProductDetails): String? =
    productDetails.introductoryPhase()?.billingPeriod
