/*
 * Lists the screen's view states: loading, error, and two ready variants, an activated result with
 * an optional title and the redeem form carrying its RedeemState.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard.redeem

sealed interface GiftCardRedeemViewState {
    object Loading : GiftCardRedeemViewState

    sealed interface Ready : GiftCardRedeemViewState {
        data class Activated(
            var title: String? = null
        ) : GiftCardRedeemViewState
        data class Redeem(
            var redeemState: RedeemState
        ) : GiftCardRedeemViewState
    }

    object Error : GiftCardRedeemViewState
}
