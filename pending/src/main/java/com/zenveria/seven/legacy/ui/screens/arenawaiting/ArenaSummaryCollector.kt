/*
 * Turns each arena summary result from the repository into a state for the arena waiting screen.
 * An error posts Loading, and a Loading result is ignored. A success that has an active arena is
 * posted as a Ready state and also starts the arena countdown on the view model. The collector
 * keeps no state of its own and only writes through the view model's viewState and
 * startArenaCountdown.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.getHasStarted
import com.zenveria.seven.legacy.model.entities.getRemainingTime
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import kotlinx.coroutines.flow.FlowCollector

class ArenaSummaryCollector (
    private val viewModel: ArenaWaitingViewModel,
) : FlowCollector<ArenaRepository.ArenasSummaryResult> {
    override suspend fun emit(result: ArenaRepository.ArenasSummaryResult) {
        when (result) {
            ArenaRepository.ArenasSummaryResult.Error -> {
                // An error does not get its own state, so the screen stays on its loading view.
                viewModel.viewState.postValue(ArenaWaitingViewState.Loading)
            }
            ArenaRepository.ArenasSummaryResult.Loading -> return
            is ArenaRepository.ArenasSummaryResult.Success -> {
                val activeArena = result.arenaSummary.activeArena
                    ?: return // no active arena
                val remainingTime = activeArena.getRemainingTime()
                val participants = activeArena.participants
                val hasStarted = activeArena.getHasStarted()
                val joiningStatus = when (activeArena.status) {
                    ArenaPreview.ActiveArena.Status.JOINED -> ArenaJoiningStatus.JOINED
                    ArenaPreview.ActiveArena.Status.NOT_JOINED -> ArenaJoiningStatus.NOT_JOINED
                }
                val isMember = MembershipStatus.isUserMember()
                // arenasJoined counts only previousArenas, so a summary with three previous arenas
                // gives 3.
                viewModel.viewState.postValue(
                    ArenaWaitingViewState.Ready(
                        participants = participants,
                        hasStarted = hasStarted,
                        remainingSeconds = remainingTime,
                        joiningStatus = joiningStatus,
                        isInFreeTrial = !isMember,
                        arenasJoined = result.arenaSummary.previousArenas.size,
                    )
                )
                // This runs on every success that has an active arena, so repeated emissions start
                // the countdown again.
                viewModel.startArenaCountdown(activeArena)
            }
        }
    }
}
