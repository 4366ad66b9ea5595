package com.zenveria.seven.domain.model

/**
 * Outcome of a domain call: the value, or the [AppError] that prevented it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: AppError) : Result<Nothing>()
}

/** The value of a success, or null for an error. */
fun <T> Result<T>.getOrNull(): T? = when (this) {
    is Result.Success -> data
    is Result.Error -> null
}
