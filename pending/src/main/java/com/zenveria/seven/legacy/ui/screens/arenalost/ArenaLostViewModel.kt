package com.zenveria.seven.legacy.ui.screens.arenalost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State starts as Loading and changes only when a fetchAllData call posts Ready.
 */
class ArenaLostViewModel(
    private val arenaDetailsUseCase: GetArenaDetailsUseCase
) : ViewModel() {
    lateinit var userId: String

    private val mutableViewState: MutableLiveData<ArenaLostViewState> =
        MutableLiveData(com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostViewState.Loading)
    val arenaLostViewState: LiveData<ArenaLostViewState> = mutableViewState

    /**
     * Builds Ready straight from the given values with no lookup. postValue allows calls from any
     * thread.
     */
    fun fetchAllData(day: Int, contestantsBeaten: Int, isPersonalBest: Boolean) {
        val state = ArenaLostViewState.Ready(day, contestantsBeaten, isPersonalBest)
        mutableViewState.postValue(state)
    }

    fun fetchAllData(arenaId: Long, isPersonalBest: Boolean) {
        // This runs on the IO dispatcher, so the state has to be posted rather than set directly.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val getResult = arenaDetailsUseCase.getArenaDetails(arenaId)
                // A failed or null result, or any thrown exception, leaves the current state
                // unchanged.
                if (getResult.isFailure || getResult.getOrNull() == null) {
                    return@launch
                }
                val arena = getResult.getOrNull()!!
                val day = arena.day
                val contestantsBeaten = arena.contestantsBeaten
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
