/*
 * Builds the JSON body that creates an installer; callers must pass store_front_country_code, even
 * as null, while buyer_identifier and ab_tests default to null.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateInstallerRequestDto(
    @SerialName("installed_at") val installedAt: DatetimeDto,
    @SerialName("store_front_country_code") val storeFrontCountryCode: String?,
    @SerialName("buyer_identifier") val buyerIdentifier: String? = null,
    @SerialName("ab_tests") val abTests: List<RequestABTestDto>? = null,
)
