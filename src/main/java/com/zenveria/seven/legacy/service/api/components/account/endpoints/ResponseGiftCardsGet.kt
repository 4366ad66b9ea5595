package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard

/**
 * Server response for getting gift cards
 *
 * @property purchasedGiftCards gift cards purchased by the current user
 * @property receivedGiftCards gift cards received by the current user.
 */
data class ResponseGiftCardsGet(
    @SerializedName("purchased_gift_cards")
    val purchasedGiftCards: List<ROGiftCard> = emptyList(),

    @SerializedName("received_gift_cards")
    val receivedGiftCards: List<ROGiftCard> = emptyList(),
)
