/*
 * Loads an arena's details on the IO dispatcher and publishes them as screen state, which starts
 * as Loading. fetchAllData records the arena id, then starts the load. A successful result becomes
 * Ready, carrying derived stats, the ended flag and whether the lobby is still open.
 */
package com.zenveria.seven.ui.screens.arenacompleted

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.endOfArenaForUser
import com.zenveria.seven.legacy.model.entities.getDayDurationInS
import com.zenveria.seven.legacy.model.entities.hasEnded
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewState.Loading
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewState.Ready
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase.Result.Failure
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase.Result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArenaCompletedViewModel(
    private val getArenaDetailsUseCase: GetArenaDetailsUseCase,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    private val mutableViewState = MutableLiveData<ArenaCompletedViewState>(Loading)
    val arenaCompletedViewState: LiveData<ArenaCompletedViewState> = mutableViewState

    /**
     * Holds the last requested arena id; loadArenaDetails returns without loading while it is
     * null.
     */
    private var pendingArenaId: Long? = null

    fun fetchAllData(arenaId: Long) {
        pendingArenaId = arenaId
        loadArenaDetails()
    }

    private fun loadArenaDetails() {
        val arenaId = pendingArenaId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getArenaDetailsUseCase.getArena(arenaId)) {
                is Success -> {
                    val arena = result.arena
                    val finishedArenasTotal = appPreferences.completedArenas()
                    // postValue is needed because this coroutine runs off the main thread.
                    // topFinishPercent is finishers over all contestants times 100, truncated: 3
                    // finished out of 3+5+2=10 gives 30. With no contestants at all the division
                    // yields NaN, which toInt turns into 0. Times in the lobby check are in
                    // seconds.
                    mutableViewState.postValue(
                        Ready(
                            arena = arena,
                            stats = ArenaStats(
                                topFinishPercent = (arena.finishedContestants.size.toFloat() / (arena.currentContestants.size + arena.eliminatedContestants.size + arena.finishedContestants.size) * 100).toInt(),
                                usersBeaten = arena.eliminatedContestants.size,
                                arenasCompleted = finishedArenasTotal,
                                caloriesBurned = arena.caloriesBurned
                            ),
                            hasEnded = arena.hasEnded,
                            // The lobby closes a day after the user's end of an ended arena, or once eliminated.
                            isLobbyAvailable = !((arena.hasEnded && arena.endOfArenaForUser + Arena.getDayDurationInS() <= (System.currentTimeMillis() / 1000L))
                                    || arena.status == Arena.Status.ELIMINATED),
                        )
                    )
                }
                // A failed load posts nothing, so observers keep the state they already had,
                // either Loading or an earlier Ready.
                Failure -> {}
            }
        }
    }
}
