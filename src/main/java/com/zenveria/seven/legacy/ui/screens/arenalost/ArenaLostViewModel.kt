/*
 * Holds the lost-screen state as LiveData that starts at Loading and moves to Ready. It gets there
 * either straight from values the caller passes or by loading the arena through
 * GetArenaDetailsUseCase on the IO dispatcher. Both paths use postValue, so they may run off the
 * main thread.
 */
package com.zenveria.seven.legacy.ui.screens.arenalost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.model.entities.lastDayForUser
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArenaLostViewModel(
    private val arenaDetailsUseCase: GetArenaDetailsUseCase
) : ViewModel() {
    /**
     * Nothing in this class reads it; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    private val mutableViewState: MutableLiveData<ArenaLostViewState> =
        MutableLiveData(com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostViewState.Loading)
    val arenaLostViewState: LiveData<ArenaLostViewState> = mutableViewState

    /**
     * Posts Ready at once, with no loading work.
     */
    fun fetchAllData(day: Int, contestantsBeaten: Int, isPersonalBest: Boolean) {
        val state = ArenaLostViewState.Ready(day, contestantsBeaten, isPersonalBest)
        mutableViewState.postValue(state)
    }

    fun fetchAllData(arenaId: Long, isPersonalBest: Boolean) {
        // The coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val getResult = arenaDetailsUseCase.getArena(arenaId)
                // A failed result, or any thrown exception, leaves the current state unchanged.
                if (getResult !is GetArenaDetailsUseCase.Result.Success) {
                    return@launch
                }
                val arena = getResult.arena
                // As on the arena screen: the last day reached, and the drops of the days before it.
                val day = arena.lastDayForUser
                // Day 3 with drops [5, 4, 2] sums 5 + 4 = 9; day 1 takes nothing, giving 0; a day
                // below 1 makes take throw, and the catch leaves the state as it was.
                val contestantsBeaten = arena.dailyPlayerDrop.take(day - 1).sum()
                mutableViewState.postValue(
                    ArenaLostViewState.Ready(
                        day,
                        contestantsBeaten,
                        isPersonalBest
                    )
                )
            } catch (ex: Exception) {

            }
        }
    }
}
