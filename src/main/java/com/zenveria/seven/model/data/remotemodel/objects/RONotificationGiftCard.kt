/*
 * Gift card notification payload: the code string plus a flag marking the gift anonymous.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class RONotificationGiftCard(
    @SerializedName("anonymous")
    val anonymous: Boolean,
    @SerializedName("gift_card_code")
    val giftCardCode: String
)
