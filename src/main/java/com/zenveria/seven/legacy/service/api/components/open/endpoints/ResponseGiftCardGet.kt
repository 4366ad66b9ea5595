package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime

// Response class to help resolve/deserialize the GET gift card API
// call output
data class ResponseGiftCardGet(

    @SerializedName("purchasing_account_id") var purchasingAccountId: String? = null,
    @SerializedName("redeeming_account_id") var redeemingAccountId: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("response") var response: String? = null,
    @SerializedName("anonymous") var anonymous: Boolean? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("redeem_link") var redeemLink: String? = null,
    @SerializedName("period") var period: String? = null,
    @SerializedName("purchased_at") var purchasedAt: RODateTime? = null,
    @SerializedName("redeemed_at") var redeemedAt: RODateTime? = null,

)
