/*
 * A minimal reference to an arena, holding only its id and start timestamp, with no contestant or
 * progress data.
 */
package com.zenveria.seven.model.entities

data class ArenaNotLoggedIn (
    val arenaId: Long,
    val startTimestamp: Long,
)
