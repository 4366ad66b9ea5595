/*
 * Lists the received-gift-card dialog's states; Ready carries the card, which may be null,
 * together with the publisher name shown with it.
 */
package com.zenveria.seven.ui.dialog.giftcard

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard

sealed interface GiftCardReceivedViewState {
    data class Ready(val giftCard: ROGiftCard? = null, val publisherName:String) : GiftCardReceivedViewState
    object Loading : GiftCardReceivedViewState
    object Error : GiftCardReceivedViewState
}
