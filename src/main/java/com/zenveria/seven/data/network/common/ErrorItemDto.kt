/*
 * A serializable error entry whose fields all default to null when absent.
 */
package com.zenveria.seven.data.network.common

import kotlinx.serialization.Serializable

@Serializable
data class ErrorItemDto(
    val code: Int? = null,
    val message: String? = null,
    val details: String? = null
)
