package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import kotlinx.coroutines.delay

/**
 * Counts down the remaining time of [activeArena], updating the remaining time in
 * [ArenaWaitingViewModel.arenaWaitingViewState] every second, then either goes to the
 * arena screen or exits the screen.
 */
suspend fun ArenaWaitingViewModel.arenaCountdownCoroutine(activeArena: ArenaPreview.ActiveArena) {
    // The number of one-second ticks is fixed here from the initial remaining time; later readings
    // only update the displayed value.
    val seconds = activeArena.remainingTime.toInt()

    var i = 0
    while (i < seconds) {
        delay(1000L)

        val currentState = arenaWaitingViewState.value
        // A tick while the state is not Ready posts nothing but still counts toward the total.
        if (currentState is ArenaWaitingViewState.Ready) {
            stateLiveData.postValue(
                currentState.copy(remainingSeconds = activeArena.remainingTime)
            )
        }

        ++i
    }

    val state = arenaWaitingViewState.value
    // Navigation needs a Ready state with JOINED status and a known joinedArenaId; anything else
    // exits the screen.
    val targetState = if (
        state is ArenaWaitingViewState.Ready &&
        state.joiningStatus == ArenaJoiningStatus.JOINED &&
        joinedArenaId != null
    ) {
        ArenaWaitingViewState.GoToArenaScreen(joinedArenaId!!)
    } else {
        ArenaWaitingViewState.ExitScreen
    }

    stateLiveData.postValue(targetState)
}
