/*
 * Models the arena screen as a closed set of states. These are loading, error, exit, a Ready
 * snapshot holding the reveal data, and navigation targets for the won and lost screens.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaContestants

sealed class ArenaViewState {
    object Loading : ArenaViewState()
    object Error : ArenaViewState()
    object Exit : ArenaViewState()

    /**
     * losingContestants holds batches that ArenaReadyRevealLambda appends one at a time.
     * userEliminated is a var, so it can change on the same instance while reveal() rereads it
     * after each batch.
     */
    data class Ready(
        val arena: Arena,
        val losingContestants: List<List<ArenaContestants>>,
        val currentAndLosingContestants: List<ArenaContestants>,
        val remainingSeconds: Long,
        val showFirstDayBottomSheet: Boolean,
        val freeDaysLeft: Int?,
        val showContestantsDropOff: Boolean,
        val workoutDownloadState: DownloadState,
        var userEliminated: UserEliminatedData?
    ) : ArenaViewState() {

        enum class DownloadState {
            DOWNLOADING, DOWNLOADED,
        }

        /**
         * When this is non-null on Ready, the reveal sets the eliminated flag instead of the
         * drop-off flags.
         */
        data class UserEliminatedData(
            val day: Int,
            val contestantsBeaten: Int,
            val isPersonalBest: Boolean
        )
    }

    data class GoToArenaWonScreen(val arenaId: Long) : ArenaViewState()

    /**
     * Carries only ids and counts rather than the Arena object, so the target screen gets just
     * these values.
     */
    data class GoToArenaLostScreen(
        val arenaId: Long,
        val day: Int,
        val userBeaten: Int,
        val isPersonalBest: Boolean
    ) : ArenaViewState()
}
