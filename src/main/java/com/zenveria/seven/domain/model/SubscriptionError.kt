/*
 * Lists the purchase failure cases as objects, so a `when` on `SubscriptionError` can cover every
 * case.
 */
package com.zenveria.seven.domain.model

/**
 * Sealed interface representing subscription/purchase domain errors.
 */
sealed interface SubscriptionError : AppError {
    data object PurchaseUsedByAnotherAccount : SubscriptionError
    data object InstallerNotFound : SubscriptionError
    data object DatabaseDown : SubscriptionError
}
