/*
 * Models the arena waiting screen's states: loading, leaving, moving to an arena by id, or ready
 * with participant count, start flag, countdown seconds and joining details.
 */
package com.zenveria.seven.ui.screens.arenawaiting

sealed class ArenaWaitingViewState {

    object Loading : ArenaWaitingViewState()
    object ExitScreen : ArenaWaitingViewState()
    data class GoToArenaScreen(val arenaId: Long) : ArenaWaitingViewState()

    data class Ready(
        val participants: Int,
        val hasStarted: Boolean,
        val remainingSeconds: Long,
        val joiningStatus: ArenaJoiningStatus,
        val isInFreeTrial: Boolean,
        val arenasJoined: Int
    ): ArenaWaitingViewState()
}
