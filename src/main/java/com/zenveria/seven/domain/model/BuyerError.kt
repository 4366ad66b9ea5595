package com.zenveria.seven.domain.model

/**
 * Errors about the buyer of a purchase.
 */
sealed interface BuyerError : AppError {
    /** The backend knows no buyer with the given identifier. */
    data object NotFound : BuyerError
}
