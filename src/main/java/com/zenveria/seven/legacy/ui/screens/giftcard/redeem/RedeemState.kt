/*
 * Tracks the redeem form's progress: initial, submitting, succeeded, logged out, or failed with a
 * GiftCardErrorType.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard.redeem

import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType

sealed class RedeemState {
    object Init : RedeemState()
    object Loading : RedeemState()
    object Success : RedeemState()
    object Logout: RedeemState()
    data class Error(var giftCardErrorType: GiftCardErrorType) : RedeemState()
}
