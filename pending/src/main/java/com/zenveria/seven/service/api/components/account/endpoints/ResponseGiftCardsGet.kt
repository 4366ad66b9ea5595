/*
 * Holds the purchased and received gift-card lists from an account response.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard

/**
 * Both lists default to empty when their key is absent.
 */
data class ResponseGiftCardsGet(
    @SerializedName("purchased_gift_cards")
    val purchasedGiftCards: List<ROGiftCard> = emptyList(),
    @SerializedName("received_gift_cards")
    val receivedGiftCards: List<ROGiftCard> = emptyList(),
)
