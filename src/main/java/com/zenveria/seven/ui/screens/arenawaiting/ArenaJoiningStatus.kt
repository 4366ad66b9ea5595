/*
 * Names the three stages of joining an arena: not joined, joining, joined.
 */
package com.zenveria.seven.ui.screens.arenawaiting

enum class ArenaJoiningStatus {
    NOT_JOINED,
    JOINING,
    JOINED
}
