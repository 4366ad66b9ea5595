package com.zenveria.seven.domain.model.purchase

/**
 * Outcome of a purchase flow.
 */
sealed interface PurchaseResult {
    /** The purchase went through and was verified. */
    data object PurchaseSuccess : PurchaseResult

    /** A trial was upgraded; the buyer id is to be linked to the user id. */
    data class PurchaseTrialUpgrade(val buyerId: String, val userId: String) : PurchaseResult

    /** The purchase failed or was cancelled. */
    data object PurchaseFailed : PurchaseResult
}
