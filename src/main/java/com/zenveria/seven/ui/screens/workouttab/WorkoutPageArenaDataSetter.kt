/*
 * Function object that passes each arena data value straight into the mediator live data, with no
 * change.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.lifecycle.MediatorLiveData
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.ArenaData

class WorkoutPageArenaDataSetter(
    private val liveData: MediatorLiveData<ArenaData>
) : (ArenaData) -> Unit {
    override fun invoke(arenaData: ArenaData) {
        setArenaData(arenaData)
    }

    fun setArenaData(data: ArenaData) {
        // This uses setValue, so calls must come from the main thread.
        liveData.value = data
    }
}
