/*
 * Runs on ArenaWaitingViewModel and reports through its stateLiveData, building each Ready update
 * from the passed-in currentState snapshot. Only a successful join of an already started arena
 * falls through the when to the final navigation post.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.legacy.model.entities.hasStarted
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import kotlinx.coroutines.delay

/**
 * Joins the arena and posts the resulting joining status. When the arena has already
 * started, navigates to the arena screen after a short delay.
 */
suspend fun ArenaWaitingViewModel.joinArenaCoroutine(
    arenaId: Long,
    currentState: ArenaWaitingViewState.Ready
) {
    when (val result = joinArenaUseCase.joinArena(arenaId = arenaId)) {
        is JoinArenaUseCase.Result.Success -> {
            stateLiveData.postValue(
                currentState.copy(
                    participants = result.arena.currentContestants.size,
                    joiningStatus = ArenaJoiningStatus.JOINED
                )
            )
            // A joined but not yet started arena returns here, leaving the screen in Ready with
            // JOINED.
            if (!result.arena.hasStarted) return
            delay(5000L)
        }
        JoinArenaUseCase.Result.Failure -> {
            stateLiveData.postValue(
                currentState.copy(
                    joiningStatus = ArenaJoiningStatus.NOT_JOINED
                )
            )
            // A failed join returns early, so navigation never follows it.
            return
        }
    }
    // The arenaId passed in is reused here, not an id read from the join result.
    stateLiveData.postValue(ArenaWaitingViewState.GoToArenaScreen(arenaId))
}
