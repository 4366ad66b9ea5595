/*
 * Closed set of network failure kinds, each also an AppError, so a when over NetworkError can be
 * exhaustive without an else branch.
 */
package com.zenveria.seven.domain.model

sealed interface NetworkError : AppError {
    data object NoConnection : NetworkError
    data class Unauthorized(val message: String? = null, val code: Int? = null) : NetworkError
    data class Forbidden(val message: String? = null) : NetworkError
    data class NotFound(val message: String? = null, val code: Int? = null) : NetworkError
    data class ServerError(val message: String? = null, val code: Int? = null) : NetworkError
    /**
     * Catch-all variant; unlike the others it can keep the underlying Throwable as cause, and
     * every field defaults to null.
     */
    data class Unknown(val message: String? = null, val code: Int? = null, val cause: Throwable? = null) : NetworkError
}
