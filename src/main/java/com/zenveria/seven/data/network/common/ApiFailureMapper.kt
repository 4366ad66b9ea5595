/*
 * Turns Retrofit failures into domain NetworkError values. toAppError reads the HTTP error body
 * and decodes it with the shared Json, which ignores unknown keys. It takes the first listed
 * error's code and message and passes them, together with the status code, to mapCommonHttpError.
 * Other throwables go through mapException.
 */
package com.zenveria.seven.data.network.common

import com.zenveria.seven.domain.model.AppError
import com.zenveria.seven.domain.model.NetworkError
import java.io.IOException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

val json = Json { ignoreUnknownKeys = true }

fun mapCommonHttpError(
    httpCode: Int,
    apiErrorCode: Int? = null,
    message: String? = null,
    cause: Throwable? = null
): NetworkError {
    // Only 401, 403, 404 and 5xx get specific types, so a 429, for example, becomes Unknown.
    // Forbidden does not carry apiErrorCode.
    return when (httpCode) {
        401 -> NetworkError.Unauthorized(message, apiErrorCode)
        403 -> NetworkError.Forbidden(message)
        404 -> NetworkError.NotFound(message, apiErrorCode)
        in 500..599 -> NetworkError.ServerError(message, apiErrorCode)
        else -> NetworkError.Unknown(message, apiErrorCode, cause)
    }
}

/**
 * An IOException is treated as lost connectivity and the exception itself is not kept. Any other
 * throwable is kept as the cause.
 */
fun mapException(e: Throwable) = when (e) {
    is IOException -> NetworkError.NoConnection
    else -> NetworkError.Unknown(e.message, cause = e)
}

fun parseApiError(errorBodyString: String?): ErrorResponseDto? {
    // Blank or null bodies return null without decoding. Malformed JSON also yields null through
    // runCatching.
    if (errorBodyString.isNullOrBlank()) return null
    return runCatching {
        json.decodeFromString(ErrorResponseDto.Companion.serializer(), errorBodyString)
    }.getOrNull()
}

fun parseApiError(exception: HttpException): ErrorResponseDto? {
    // OkHttp's string() reads the body stream to the end, so the error body can be read only once
    // per response.
    return exception.response()
        ?.errorBody()
        ?.string()
        ?.let(::parseApiError)
}

fun HttpException.toAppError(): AppError {
    val parsed = parseApiError(this)
    val firstError = parsed?.errors?.firstOrNull()

    val httpCode = this.code()
    val apiErrorCode = firstError?.code
    // Falls back to the HTTP status message when there is no first error or it has no message.
    val apiErrorMsg = firstError?.message ?: this.message()

    return mapCommonHttpError(
        httpCode = httpCode,
        apiErrorCode = apiErrorCode,
        message = apiErrorMsg,
        cause = this
    )
}
