/*
 * Mirrors each circuit-settings value from the view model onto the fragment's five circuit rows:
 * the check mark goes on the selected row, and each row's subtitle shows the total length of that
 * many circuits at the current exercise and rest intervals. It writes straight into the fragment's
 * binding, so it must only receive values after that binding exists.
 */
package com.zenveria.seven.ui.screens.settingscircuits

import kotlinx.coroutines.flow.FlowCollector

class CircuitsDataCollector(private val fragment: SettingsCircuitsFragment) : FlowCollector<SettingsCircuitsViewModel.CircuitsData> {
    override suspend fun emit(data: SettingsCircuitsViewModel.CircuitsData) {
        // takes data and updates the fragment
        updateCircuitSubtitles(data)
    }

    private fun updateCircuitSubtitles(data: SettingsCircuitsViewModel.CircuitsData) {
        // Selection is applied first, then every subtitle is recomputed on each emission, even
        // when only the selection changed.
        fragment.updateCircuitSelection(data.numCircuitsSelected)
        // update the circuits
        fragment.binding.circuitsItem1.subtitle.text = fragment.formatCircuitDuration(1, data.intervalExercise, data.intervalRest)
        fragment.binding.circuitsItem2.subtitle.text = fragment.formatCircuitDuration(2, data.intervalExercise, data.intervalRest)
        fragment.binding.circuitsItem3.subtitle.text = fragment.formatCircuitDuration(3, data.intervalExercise, data.intervalRest)
        fragment.binding.circuitsItem4.subtitle.text = fragment.formatCircuitDuration(4, data.intervalExercise, data.intervalRest)
        fragment.binding.circuitsItem5.subtitle.text = fragment.formatCircuitDuration(5, data.intervalExercise, data.intervalRest)
    }
}
