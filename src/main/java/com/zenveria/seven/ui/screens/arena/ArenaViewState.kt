/*
 * Models every state the arena screen can be in as one sealed hierarchy, so a `when` over it can
 * cover all cases. Loading, Error and Exit carry no data. Ready holds everything needed to draw
 * the arena. The two GoTo states carry only what the lost and won screens need.
 */
package com.zenveria.seven.ui.screens.arena

import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaContestants

sealed class ArenaViewState {
    object Loading : ArenaViewState()

    object Error : ArenaViewState()

    object Exit : ArenaViewState()

    /**
     * Contestants come in two shapes: losingContestants is a list of groups, while
     * currentAndLosingContestants is one flat list. userElimination is a constructor var, so it
     * can be reassigned after creation and takes part in equals.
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

        data class UserEliminatedData(
            val day: Int,
            val contestantsBeaten: Int,
            val isPersonalBest: Boolean
        )
        enum class DownloadState {
            DOWNLOADING,
            DOWNLOADED
        }
    }

    /**
     * Carries the same day, beaten count and personal-best flag as UserEliminatedData, plus the
     * arena id needed to open the lost screen.
     */
    data class GoToArenaLostScreen(val arenaId: Long, val day: Int, val userBeaten: Int, val isPersonalBest: Boolean) : ArenaViewState()

    data class GoToArenaWonScreen(val arenaId: Long) : ArenaViewState()

}
