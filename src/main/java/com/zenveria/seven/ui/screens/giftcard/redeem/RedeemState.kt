/*
 * States of the gift card redeem screen. Only Error carries data, its GiftCardErrorType, and the
 * other states are singletons.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType

sealed class RedeemState {
    object Init : RedeemState()
    data class Error(var giftCardErrorType: GiftCardErrorType) : RedeemState()
    object Logout: RedeemState()
    object Loading : RedeemState()
    object Success : RedeemState()
}
