/*
 * Serializes one A/B test assignment, writing its three required strings under snake_case JSON
 * keys.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestABTestDto(
    @SerialName("test_name")
    val testName: String,
    @SerialName("test_id")
    val testID: String,
    @SerialName("test_group")
    val testGroup: String
)
