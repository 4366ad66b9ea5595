/*
 * Offer prompt whose fields all have defaults, so it can be built empty; the day count and
 * dismissible flag stay mutable.
 */
package com.zenveria.seven.model.data.resource

import java.util.Date

data class RetentionOfferPrompt(
    val isTrialOffer: Boolean = true,
    val trigger: RetentionTrigger = RetentionTrigger.DEFAULT,
    val previousSku: String = "",
    val retentionOfferSku: String = "",
    val endOfOffer: Date? = null,
    var daysToEndOfOffer: Int = 0,
    var isDismissible: Boolean = false
)
