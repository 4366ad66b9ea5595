/*
 * Sealed states for the gift card redeem screen: loading, error, and nested variants carrying a
 * RedeemState or an optional title.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

sealed interface GiftCardRedeemViewState {

    object Loading : GiftCardRedeemViewState

    object Error : GiftCardRedeemViewState

    sealed interface Ready: GiftCardRedeemViewState {
        data class Redeem(var redeemState: RedeemState) : GiftCardRedeemViewState
        data class Activated(var title: String? = null) : GiftCardRedeemViewState
    }
}
