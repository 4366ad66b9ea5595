/*
 * Answers the summary view model's freestyle-workout-saved callback by showing a success toast on
 * the given summary fragment. The toast uses the fragment's context and lifecycle, so the fragment
 * must be attached when the callback fires, because requireContext throws otherwise.
 */
package com.zenveria.seven.ui.screens.workoutcompletesummary

import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType

class FreestyleWorkoutSavedListener(private val fragment: WorkoutCompleteSummaryFragment):
    WorkoutCompleteSummaryViewModel.OnFreestyleWorkoutSavedListener {
    override fun onFreestyleWorkoutSaved() {
        SevenToast.newInstance(fragment.requireContext(), fragment.lifecycle)
            .setType(SevenToastType.TOAST_SUCCESS)
            .setTitle(fragment.getString(R.string.workout_saved))
            .setSubtitle(fragment.getString(R.string.find_in_custom_workouts))
            .show()
    }
}
