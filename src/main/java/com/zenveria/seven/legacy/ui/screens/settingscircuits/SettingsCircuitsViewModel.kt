/*
 * Holds the circuit-count screen's state as a StateFlow of CircuitsData. The state starts with
 * defaults of 1 and is replaced once the persisted workout config has been read on the IO
 * dispatcher. Row clicks launch saveCircuits in viewModelScope.
 */
package com.zenveria.seven.legacy.ui.screens.settingscircuits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SettingsCircuitsViewModel(internal val analytics: AnalyticsController, internal val configPersistor: WSConfigPersistor) : ViewModel() {

    /**
     * Defaults of 1 keep every row's computed duration positive until the config loads.
     */
    data class CircuitsData(val numCircuitsSelected: Int = 1, val intervalExercise: Int = 1, val intervalRest: Int = 1)

    /**
     * Internal, so code in this module can write it, while the UI sees only the read-only view
     * below.
     */
    internal val mutableCircuitData = MutableStateFlow(CircuitsData())
    val circuitData: StateFlow<CircuitsData> = mutableCircuitData.asStateFlow()


    init {
        /**
         * The config is read off the main thread; assigning a StateFlow value is allowed from any
         * thread.
         */
        viewModelScope.launch(Dispatchers.IO) {
            val config = configPersistor.getWSConfig()

            mutableCircuitData.value = CircuitsData(config.circuits, config.intervalExercise, config.intervalRest)
        }
    }

    /**
     * Saves the count (capped at 5), logs a real change and updates the state; see saveCircuits.
     */
    fun onCheckableClicked(numOfCircuits: Int) = viewModelScope.launch {
        saveCircuits(numOfCircuits)
    }

}
