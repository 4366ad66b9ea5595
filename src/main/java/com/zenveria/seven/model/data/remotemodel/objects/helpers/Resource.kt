/*
 * Models a result as Success holding data, Loading with no data, or Error carrying only a gift
 * card error type.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers

import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType

interface Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>
    data class Error(val giftCardErrorType: GiftCardErrorType) : Resource<Nothing>
    object Loading : Resource<Nothing>
}
