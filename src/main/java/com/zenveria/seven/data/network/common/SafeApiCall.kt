/*
 * Runs a suspending API call and returns Result.Success with its value, or Result.Error holding an
 * AppError instead of throwing. For HTTP failures, the status code goes to mapCommonHttpError
 * together with the first parsed error item's code and message, or the exception's own message
 * when there is none; other exceptions go to mapException. The second overload first asks the
 * caller's mapper and keeps any non-null error it returns.
 */
package com.zenveria.seven.data.network.common

import com.zenveria.seven.domain.model.AppError
import com.zenveria.seven.domain.model.NetworkError
import com.zenveria.seven.domain.model.Result
import retrofit2.HttpException
import java.util.concurrent.CancellationException

suspend fun <T> safeApiCall(
    apiCall: suspend () -> T
): Result<T> {
    return try {
        Result.Success(apiCall())
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a Result.Error in the
        // Exception branch.
        throw e
    } catch (e: HttpException) {
        val httpCode = e.code()
        val errorDto = parseApiError(e)
        val apiErrorCode = errorDto?.errors?.firstOrNull()?.code
        val apiErrorMessage = errorDto?.errors?.firstOrNull()?.message ?: e.message()
        Result.Error(mapCommonHttpError(httpCode, apiErrorCode, apiErrorMessage, e))
    } catch (e: Exception) {
        Result.Error(mapException(e))
    }
}

suspend inline fun <T> safeApiCall(
    crossinline apiCall: suspend () -> T,
    customErrorMapper: (httpCode: Int, apiErrorCode: Int?) -> AppError? = { _, _ -> null },
): Result<T> {
    return try {
        Result.Success(apiCall())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        val httpCode = e.code()
        val errorDto = parseApiError(e)
        val apiErrorCode = errorDto?.errors?.firstOrNull()?.code
        val apiErrorMessage = errorDto?.errors?.firstOrNull()?.message ?: e.message()

        // The default mapper always returns null, so the common mapping applies.
        val domainError = customErrorMapper(httpCode, apiErrorCode)
        if (domainError != null) {
            Result.Error(domainError)
        } else {
            Result.Error(mapCommonHttpError(httpCode, apiErrorCode, apiErrorMessage, e))
        }
    } catch (e: Exception) {
        Result.Error(mapException(e))
    }
}
