/*
 * Maps the reminder's inline decision box to the view model: cancel dismisses the workout schedule
 * reminder and confirm accepts it.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.ui.view.InlineDecisionBoxView

internal class ReminderDecisionListener(private val fragment: WorkoutPageFragment) :
    InlineDecisionBoxView.ItemsClickListener {
    override fun onCancelClicked() {
        fragment.viewModel.onWorkoutScheduleReminderDismissed()
    }

    override fun onConfirmClicked() {
        fragment.viewModel.onWorkoutScheduleReminderConfirmed()
    }
}
