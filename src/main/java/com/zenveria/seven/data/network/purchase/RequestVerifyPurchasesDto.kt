/*
 * Holds the request body for verifying purchases, serialized by kotlinx.serialization under the
 * snake_case keys named in each SerialName.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The store type defaults to play_store and changeOwner to false; the country code and installer
 * identifier may be null but have no default, so callers must pass them.
 */
@Serializable
data class RequestVerifyPurchasesDto(
    @SerialName("store_type")
    val storeType: String = "play_store",
    @SerialName("store_front_country_code")
    val storeFrontCountryCode: String?,
    @SerialName("installed_at")
    val installedAt: DatetimeDto,
    @SerialName("installer_identifier")
    val installerIdentifier: String?,
    @SerialName("buyer_identifier")
    val buyerIdentifier: String? = null,
    @SerialName("arguments")
    val arguments: List<PurchaseArgumentDto>,
    @SerialName("change_owner")
    val changeOwner: Boolean = false,
    @SerialName("push_token")
    val pushToken: RequestPushToken? = null,
)
