/*
 * Carries a gift card's purchase and redemption details as parsed by Gson: the buying and
 * redeeming accounts, message, response, code, redeem link, period and the two timestamps. Every
 * field is mutable and has a default, so Kotlin also builds a no-argument constructor, and a JSON
 * key that is absent leaves that field null, or false for anonymous.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class ROGiftCard(
    @SerializedName("purchasing_account_id")
    var purchasingAccountId:String? =null,

    @SerializedName("redeeming_account_id")
    var redeemingAccountId:String? =null,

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
