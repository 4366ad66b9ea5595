/*
 * Hands a survey URL from the view model to the fragment, which opens the survey banner.
 */
package com.zenveria.seven.ui.screens.workouttab

internal class SurveyBannerListener(private val fragment: WorkoutPageFragment) : WorkoutPageViewModel.OpenSurveyListener {
    override fun openSurvey(surveyUrl: String) {
        fragment.openSurveyBanner(surveyUrl)
    }
}
