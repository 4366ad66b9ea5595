/*
 * Gift card outcome as a success value, a typed error kind, or the Loading state.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers

import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType

sealed interface ROGiftCardResult<out T> {
    data class Success<T>(val data: T): ROGiftCardResult<T>
    data class Error(val giftCardErrorType: GiftCardErrorType): ROGiftCardResult<Nothing>
    /**
     * This is a single shared instance, and being typed Nothing it fits a result of any T.
     */
    object Loading: ROGiftCardResult<Nothing>
}
