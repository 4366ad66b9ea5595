/*
 * Renders each CircuitsData the fragment collects onto its five circuit rows. Only the row whose
 * number equals the selected count shows its check mark. Every row's subtitle gets the total
 * duration that row's count would give. The collector reads fragment.binding on each emit, so the
 * binding must be assigned before collection starts.
 */
package com.zenveria.seven.legacy.ui.screens.settingscircuits

import android.view.View
import com.zenveria.seven.legacy.util.DateTimeUtils
import kotlinx.coroutines.flow.FlowCollector

class CircuitsFlowCollector(private val fragment: SettingsCircuitsFragment) : FlowCollector<SettingsCircuitsViewModel.CircuitsData> {
    override suspend fun emit(circuitData: SettingsCircuitsViewModel.CircuitsData) {
        val circuits = circuitData.numCircuitsSelected

        // A count outside 1..5 hides all five check marks.
        fragment.binding.circuitsItem1.check.visibility = if (circuits == 1) View.VISIBLE else View.GONE
        fragment.binding.circuitsItem2.check.visibility = if (circuits == 2) View.VISIBLE else View.GONE
        fragment.binding.circuitsItem3.check.visibility = if (circuits == 3) View.VISIBLE else View.GONE
        fragment.binding.circuitsItem4.check.visibility = if (circuits == 4) View.VISIBLE else View.GONE
        fragment.binding.circuitsItem5.check.visibility = if (circuits == 5) View.VISIBLE else View.GONE

        // For example, with exercise 30 and rest 10, row 2 gives 2*12*30 + 2*11*10 = 720 + 220 =
        // 940.
        fun getSubtitle(circuit: Int): String {
            // Each circuit counts 12 exercise intervals and 11 rest intervals
            val workoutDuration = circuit * 12 * circuitData.intervalExercise + circuit * 11 * circuitData.intervalRest
            // A total of zero or less leaves the subtitle empty instead of formatting it.
            return if (workoutDuration > 0) DateTimeUtils.getStandardTimeForDuration(fragment.activity,
                workoutDuration
            ) else ""
        }

        fragment.binding.circuitsItem1.subtitle.text = getSubtitle(1)
        fragment.binding.circuitsItem2.subtitle.text = getSubtitle(2)
        fragment.binding.circuitsItem3.subtitle.text = getSubtitle(3)
        fragment.binding.circuitsItem4.subtitle.text = getSubtitle(4)
        fragment.binding.circuitsItem5.subtitle.text = getSubtitle(5)
    }
}
