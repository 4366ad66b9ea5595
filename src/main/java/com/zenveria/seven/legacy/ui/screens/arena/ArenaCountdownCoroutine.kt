package com.zenveria.seven.legacy.ui.screens.arena

import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.remainingTime
import kotlinx.coroutines.delay

class ArenaCountdownCoroutine(
    private val arena: Arena,
    private val viewModel: ArenaViewModel
) {
    suspend operator fun invoke() {
        // One tick per second for the remaining time at start; each tick re-reads the remaining
        // time into a Ready state, then the screen is told to exit.
        var countDownTimer = arena.remainingTime.toInt()
        while (countDownTimer > 0) {
            delay(1000)
            (viewModel.arenaViewState.value as? ArenaViewState.Ready)?.let {
                viewModel.mutableViewState.postValue(it.copy(remainingSeconds = arena.remainingTime))
            }
            countDownTimer--
        }
        viewModel.mutableViewState.postValue(ArenaViewState.Exit)
    }
}
