/*
 * Profile outcome as a success value or a typed error, where Error fits any T through Nothing.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers

import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType

sealed interface ROProfileResult<out T> {
    data class Success<T>(val data: T): ROProfileResult<T>
    data class Error(val profileErrorType: ProfileErrorType): ROProfileResult<Nothing>
}
