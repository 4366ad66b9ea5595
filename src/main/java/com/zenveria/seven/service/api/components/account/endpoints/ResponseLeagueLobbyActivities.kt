/*
 * Holds a response's lobby activities under the unannotated key data.
 */
package com.zenveria.seven.service.api.components.account.endpoints

data class ResponseLeagueLobbyActivities(
    val data: List<LeagueLobbyActivity>,
)
