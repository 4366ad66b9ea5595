/*
 * Wraps the arena lobby's activity list, read from a JSON field named data.
 */
package com.zenveria.seven.service.api.components.account.endpoints

data class ResponseArenaLobbyActivities (
    val data: List<ArenaLobbyActivity>
)
