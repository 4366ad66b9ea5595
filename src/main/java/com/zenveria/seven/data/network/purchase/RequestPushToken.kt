/*
 * Request body sending a push token with a language; both are required strings.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.Serializable

@Serializable
data class RequestPushToken(
    val token: String,
    val language: String,
)
