/*
 * Immutable record of a retention offer: its trigger, both SKUs, trial flag and end date.
 */
package com.zenveria.seven.model.data.resource

import java.util.Date

data class RetentionOffer(
    val isTrialOffer: Boolean,
    val trigger: RetentionTrigger,
    val previousSku: String,
    val retentionOfferSku: String,
    val endOfOffer: Date
)
