/*
 * Persists a chosen circuit count capped at 5, sends an analytics event only when the stored value
 * actually changes, then mirrors the count into the view model's circuit state.
 */
package com.zenveria.seven.legacy.ui.screens.settingscircuits

import com.zenveria.seven.SoundManager
import com.zenveria.seven.service.analytics.events.workout.CircuitsChangedEvent
import kotlinx.coroutines.flow.update

suspend fun SettingsCircuitsViewModel.saveCircuits (circuits: Int) {
    SoundManager.getInstance().playTapSound()

    val config = configPersistor.getWSConfig()
    val previousCircuits = config.circuits
    // Only the top is capped: 8 becomes 5, while 0 or a negative count passes unchanged.
    val limitedCircuits = circuits.coerceAtMost(5)
    config.circuits = limitedCircuits
    configPersistor.saveWSConfig(config)

    if (previousCircuits != limitedCircuits) {
        analytics.sendEvent(CircuitsChangedEvent(previousCircuits, limitedCircuits))
    }

    mutableCircuitData.update { currentData ->
        currentData.copy(
            numCircuitsSelected = limitedCircuits
        )
    }
}
