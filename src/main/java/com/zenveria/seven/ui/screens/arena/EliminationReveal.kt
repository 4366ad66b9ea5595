package com.zenveria.seven.ui.screens.arena

import androidx.compose.runtime.MutableState
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import kotlinx.coroutines.delay

/**
 * Adds the losing contestants to [contestantsList] batch by batch, pausing after each.
 * If the user has been eliminated, [contestantsLoaded] is set; otherwise, after the
 * last batch, the remaining flags are raised one after another with pauses in between.
 */
suspend fun eliminationReveal(
    s: ArenaViewState.Ready,
    contestantsList: MutableState<List<ArenaContestants>>,
    contestantsLoaded: MutableState<Boolean>,
    fadeIn: MutableState<Boolean>,
    detailsExpanded: MutableState<Boolean>,
    freeUserBanner: MutableState<Boolean>,
    arenaLocked: MutableState<Boolean>
) {
    // When the first-day sheet is shown, nothing changes, not even the list.
    if (s.showFirstDayBottomSheet) return

    // The list is cleared first so the reveal starts from empty.
    contestantsList.value = emptyList()
    delay(1000L)

    if (!s.showContestantsDropOff || s.losingContestants.isEmpty()) {
        // Nothing to reveal.
        if (s.userEliminated != null) contestantsLoaded.value = true
        else fadeIn.value = true
        return
    }

    s.losingContestants.forEachIndexed { idx, contestant ->
        contestantsList.value = contestantsList.value + contestant
        delay(2000L)
        when {
            // With the user eliminated, contestantsLoaded is set after every contestant and the
            // final flags are never raised.
            s.userEliminated != null -> contestantsLoaded.value = true
            idx == s.losingContestants.size - 1 -> {
                detailsExpanded.value = true
                delay(1000L)
                freeUserBanner.value = true
                delay(1250L)
                arenaLocked.value = true
                fadeIn.value = true
            }
        }
    }
}
