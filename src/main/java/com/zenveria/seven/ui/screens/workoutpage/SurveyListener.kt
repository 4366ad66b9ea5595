package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel

/**
 * Passes each survey URL the view model requests straight to the fragment's openSurveyBanner.
 */
internal class SurveyListener(private val fragment: WorkoutPageFragment) : WorkoutPageViewModel.OpenSurveyListener {
    override fun openSurvey(surveyUrl: String) {
        fragment.openSurveyBanner(surveyUrl)
    }
}
