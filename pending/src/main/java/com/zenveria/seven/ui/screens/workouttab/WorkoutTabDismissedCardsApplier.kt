/*
 * Publishes arena data into a MediatorLiveData after merging in the dismissed cards stored in the
 * view model's preferences. Because it implements (ArenaData) -> Unit, it can be passed wherever
 * such a callback is expected; invoke only delegates to applyDismissedCards.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.lifecycle.MediatorLiveData
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData

class WorkoutTabDismissedCardsApplier(
    private val liveData: MediatorLiveData<ArenaData>,
    private val model: WorkoutTabViewModel
) : (ArenaData) -> Unit {
    override fun invoke(arenaData: ArenaData) {
        applyDismissedCards(arenaData)
    }

    /**
     * Assigns liveData.value, which LiveData allows only on the main thread.
     */
    fun applyDismissedCards(data: ArenaData) {
        // Only ArenaReady gets the stored dismissed cards, read again on every call; other states
        // are published unchanged.
        liveData.value = when (data) {
            is ArenaData.ArenaReady -> {
                val dismissed = model.appPreferences.dismissedArenaCards()
                // copy swaps only dismissedCards and publishes a new instance.
                data.copy(dismissedCards = dismissed)
            }
            else -> data
        }
    }
}
