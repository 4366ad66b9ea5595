/*
 * Holds a gift card record read from JSON by Gson, with each property bound to its snake_case key
 * through @SerializedName.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves its
 * property null. Callers must null-check each field, including the two RODateTime timestamps.
 */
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
    @SerializedName("redeemed_at") var redeemedAt: RODateTime? = null
)
