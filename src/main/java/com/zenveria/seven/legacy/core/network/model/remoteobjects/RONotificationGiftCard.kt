/*
 * Carries a notification's gift card details, which Gson fills from the JSON keys anonymous and
 * gift_card_code.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

data class RONotificationGiftCard(
    @SerializedName("anonymous")
    val anonymous: Boolean,
    @SerializedName("gift_card_code")
    val giftCardCode: String
) {
}
