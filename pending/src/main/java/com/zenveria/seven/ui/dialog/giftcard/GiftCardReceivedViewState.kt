package com.zenveria.seven.ui.dialog.giftcard

import com.zenveria.seven.model.data.remotemodel.objects.ROGiftCard

sealed interface GiftCardReceivedViewState {
    /**
     * giftCard defaults to null, so a Ready state does not guarantee that a card is present.
     */
    data class Ready(val giftCard: ROGiftCard? = null, val publisherName:String) : GiftCardReceivedViewState
    object Loading : GiftCardReceivedViewState
    object Error : GiftCardReceivedViewState
}
