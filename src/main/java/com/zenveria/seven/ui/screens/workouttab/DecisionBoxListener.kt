/*
 * Connects the inline workout-schedule reminder box to the fragment's view model. Confirm and
 * cancel taps are reported as the reminder being confirmed or dismissed.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.view.InlineDecisionBoxView

internal class DecisionBoxListener(private val fragment: WorkoutPageFragment) : InlineDecisionBoxView.ItemsClickListener {
    override fun onConfirmClicked() {
        fragment.viewModel.onWorkoutScheduleReminderConfirmed()
    }

    override fun onCancelClicked() {
        fragment.viewModel.onWorkoutScheduleReminderDismissed()
    }
}
