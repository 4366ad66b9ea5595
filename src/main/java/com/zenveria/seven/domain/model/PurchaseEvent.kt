package com.zenveria.seven.domain.model

/**
 * One-off events of the purchase flow.
 */
sealed interface PurchaseEvent {
    data object PurchaseUsedByAnotherAccount : PurchaseEvent
}
