/*
 * Models the gift-card-received screen as one sealed state: a loading object, states holding a
 * mutable, nullable ROGiftCard, and error states holding a message.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard.received

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard

sealed interface GiftCardReceivedUiState {
    object Loading : GiftCardReceivedUiState


    /**
     * Its nested classes extend GiftCardReceivedUiState directly, not Ready, so a check for Ready
     * does not match them.
     */
    sealed interface Ready: GiftCardReceivedUiState {
        data class NOAccount(var giftCard: ROGiftCard?): GiftCardReceivedUiState
        data class HaveAccount(var giftCard: ROGiftCard? = null): GiftCardReceivedUiState
        data class Redeemed(var giftCard: ROGiftCard?): GiftCardReceivedUiState
    }


    sealed interface Error: GiftCardReceivedUiState{
        data class CardNotFound(val message: String): Error
        data class SthWentWrong(val message: String): Error
    }
}
