/*
 * Lists the can't-redeem dialog's three possible states: Ready, Loading or Error.
 */
package com.zenveria.seven.ui.dialog.giftcard

sealed interface GiftCardCantRedeemViewState {
    object Ready : GiftCardCantRedeemViewState
    object Loading : GiftCardCantRedeemViewState
    object Error : GiftCardCantRedeemViewState
}
