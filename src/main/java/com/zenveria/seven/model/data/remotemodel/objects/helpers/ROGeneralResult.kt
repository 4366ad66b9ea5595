/*
 * Holds either a success value or an error message, and Error fits any T through Nothing.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers

sealed interface ROGeneralResult<out T> {
    data class Success<T>(val data: T): ROGeneralResult<T>
    data class Error(val message: String): ROGeneralResult<Nothing>
}
