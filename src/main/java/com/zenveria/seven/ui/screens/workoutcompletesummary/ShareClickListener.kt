/*
 * Forwards the view model's share callback to the summary fragment, which builds and launches the
 * share chooser from the summary data.
 */
package com.zenveria.seven.ui.screens.workoutcompletesummary

import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel

class ShareClickListener(private val fragment: WorkoutCompleteSummaryFragment): WorkoutCompleteSummaryViewModel.OnShareClickedListener {
    override fun onShareClicked(summaryData: WorkoutCompleteSummaryViewModel.SummaryData) {
        fragment.shareSummary(summaryData)
    }
}
