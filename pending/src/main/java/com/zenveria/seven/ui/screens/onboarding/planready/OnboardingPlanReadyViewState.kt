/*
 * Models the onboarding plan screen as either a timed loading phase or a ready plan listing this
 * week's and next week's workouts.
 */
package com.zenveria.seven.ui.screens.onboarding.planready

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

sealed class OnboardingPlanReadyViewState {
    data class PlanLoading(val loadingDurationInMs: Long) : OnboardingPlanReadyViewState()

    data class PlanReady(
        val workoutsThisWeek: List<PlannedWorkout>,
        val workoutsNextWeek: List<PlannedWorkout>,
        val workoutsPerWeek: Int,
        val selectedPlan: ROPlanType,
        val playAnimation: Boolean
    ) : OnboardingPlanReadyViewState()
}
