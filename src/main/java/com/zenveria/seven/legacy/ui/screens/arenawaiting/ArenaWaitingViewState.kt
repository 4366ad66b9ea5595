/*
 * Lists the states of the arena waiting screen: a filled-in Ready snapshot, a move to a given
 * arena, loading, or leaving the screen.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus

sealed class ArenaWaitingViewState {
    data class Ready(
        val participants: Int,
        val hasStarted: Boolean,
        val remainingSeconds: Long,
        val joiningStatus: ArenaJoiningStatus,
        val isInFreeTrial: Boolean,
        val arenasJoined: Int
    ): ArenaWaitingViewState()
    /**
     * Holds the id of the arena to open.
     */
    data class GoToArenaScreen(val arenaId: Long): ArenaWaitingViewState()
    object Loading: ArenaWaitingViewState()
    object ExitScreen: ArenaWaitingViewState()
}
