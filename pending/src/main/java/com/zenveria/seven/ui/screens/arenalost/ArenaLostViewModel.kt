/*
 * Holds the lost-arena screen state, which starts as Loading and becomes Ready either directly
 * from given numbers or from arena details fetched on the IO dispatcher.
 */
package com.zenveria.seven.ui.screens.arenalost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.ui.screens.arenawaiting.GetArenaDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArenaLostViewModel(
    private val getArenaDetailsUseCase: GetArenaDetailsUseCase
) : ViewModel() {

    private val mutableViewState: MutableLiveData<ArenaLostViewState> = MutableLiveData(ArenaLostViewState.Loading)
    val arenaLostViewState: LiveData<ArenaLostViewState> = mutableViewState

    /**
     * Must be set before the arena-id overload gets a non-empty eliminated list, because the
     * filter reads it for each element and an unset value throws.
     */
    lateinit var userId: String

    fun fetchAllData(day: Int, contestantsBeaten: Int, isPersonalBest: Boolean) {
        mutableViewState.postValue(ArenaLostViewState.Ready(day, contestantsBeaten, isPersonalBest))
    }
    fun fetchAllData(arenaId: Long, isPersonalBest: Boolean) {
        // The lookup runs off the main thread, so the result is published with postValue.
        viewModelScope.launch(Dispatchers.IO) {

            when (val result = getArenaDetailsUseCase.execute(arenaId)) {
                is GetArenaDetailsUseCase.Result.Failure -> {
                    // A failed lookup leaves the current state unchanged
                }
                is GetArenaDetailsUseCase.Result.Success -> {

                    // A null dayEliminated is shown as day 1.
                    val day = result.arena.dayEliminated ?: 1
                    // Counts eliminated contestants other than the user, so four entries with one
                    // matching userId give 3.
                    val contestantsBeaten = result.arena.eliminatedContestants
                        .filter { it.accountId != userId }
                        .size

                    mutableViewState.postValue(ArenaLostViewState.Ready(day, contestantsBeaten, isPersonalBest))
                }
            }
        }
    }

}
