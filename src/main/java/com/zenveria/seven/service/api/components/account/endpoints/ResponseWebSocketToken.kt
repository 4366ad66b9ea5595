/*
 * Carries one token string as a plain data holder with value equality.
 */
package com.zenveria.seven.service.api.components.account.endpoints

data class ResponseWebSocketToken(
    val token: String,
)
