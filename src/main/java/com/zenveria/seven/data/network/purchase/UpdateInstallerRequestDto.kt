/*
 * Serializable request body with install time, storefront country and optional A/B tests under
 * snake_case keys.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only abTests defaults to null; the nullable country code must still be passed.
 */
@Serializable
data class UpdateInstallerRequestDto(
    @SerialName("installed_at")
    val installedAt: DatetimeDto,
    @SerialName("store_front_country_code")
    val storeFrontCountryCode: String?,
    @SerialName("ab_tests")
    val abTests: List<RequestABTestDto>? = null,
)
