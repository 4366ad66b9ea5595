/*
 * Backs the circuits settings screen: on creation it reads the stored workout session config on
 * the IO dispatcher and publishes its circuit count and intervals through a read-only state flow.
 * Each circuit tap plays a tap sound, caps the value at 5, saves it, sends an analytics event only
 * if the count changed, then updates the published state.
 */
package com.zenveria.seven.ui.screens.settingscircuits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.CircuitsChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsCircuitsViewModel(
    private val analyticsController: AnalyticsController,
    private val wsConfigPersistor: WSConfigPersistor
) : ViewModel(){
    private val circuitsState: MutableStateFlow<CircuitsData> = MutableStateFlow(CircuitsData())

    val circuitData: StateFlow<CircuitsData> = circuitsState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            circuitsState.value = wsConfigPersistor.getWSConfig().run {
                CircuitsData(
                    numCircuitsSelected = circuits,
                    intervalExercise = intervalExercise,
                    intervalRest = intervalRest
                )
            }
        }
    }

    /**
     * Rereads the stored config on every tap rather than using the state flow. Example: tapping 7
     * with 3 stored saves 5 and sends a 3-to-5 event; tapping 3 with 3 stored saves but sends
     * nothing.
     */
    fun onCheckableClicked(circuitsSelected:Int) = viewModelScope.launch {
        SoundManager.getInstance().playTapSound()
        val currentConfig = wsConfigPersistor.getWSConfig()
        // Captured before the config is changed below, because that same object is modified in
        // place and would then report the new count.
        val previousCircuits = currentConfig.circuits
        // At most 5 circuits can be selected.
        val circuits = circuitsSelected.coerceAtMost(5)

        currentConfig.let { config ->
            config.circuits = circuits
            wsConfigPersistor.saveWSConfig(config)
        }

        if (previousCircuits != circuits) {
            analyticsController.sendEvent(CircuitsChangedEvent(
                previousCircuits,
                circuits
            ))
        }
        // Only the circuit count is replaced; the interval fields keep what the initial load set,
        // or 1 if that load has not finished yet.
        this@SettingsCircuitsViewModel.circuitsState.update {
            it.copy(
                numCircuitsSelected = circuits
            )
        }
    }

    data class CircuitsData(
        val numCircuitsSelected: Int = 1,
        val intervalExercise: Int = 1,
        val intervalRest: Int = 1
    )
}
