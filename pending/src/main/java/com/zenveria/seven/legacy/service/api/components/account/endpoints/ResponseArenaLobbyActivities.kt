package com.zenveria.seven.legacy.service.api.components.account.endpoints

data class ResponseArenaLobbyActivities(
    val data: List<ArenaLobbyActivity>
)
