/*
 * Carries only an arena id and its start timestamp.
 */
package com.zenveria.seven.legacy.model.entities

data class ArenaNotLoggedIn (
    val arenaId: Long,
    val startTimestamp: Long
)
