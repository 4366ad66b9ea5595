/*
 * Serializable body of an API error response; its errors list defaults to empty when the field is
 * missing.
 */
package com.zenveria.seven.data.network.common

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponseDto(
    val errors: List<ErrorItemDto> = emptyList()
)
