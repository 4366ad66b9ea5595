/*
 * Gson model for one gift card record. It holds the purchasing and redeeming account ids, the
 * message, code, redeem link and period, and two RODateTime timestamps.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime

/**
 * Nullable fields default to null when their key is absent from the JSON. The anonymous field is a
 * non-null Boolean that defaults to false.
 */
data class ROGiftCard(

    @SerializedName("purchasing_account_id")
    var purchasingAccountId: String? = null,

    @SerializedName("redeeming_account_id")
    var redeemingAccountId: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("response")
    var response: String? = null,

    @SerializedName("anonymous")
    var anonymous: Boolean = false,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("redeem_link")
    var redeemLink: String? = null,

    @SerializedName("period")
    var period: String? = null,

    @SerializedName("purchased_at")
    var purchasedAt: RODateTime? = null,

    @SerializedName("redeemed_at")
    var redeemedAt: RODateTime? = null,
)
