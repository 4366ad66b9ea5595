/*
 * Lists the states of the plan-ready screen: PlanLoading carries a loading duration, and PlanReady
 * carries both weeks' day-assigned workouts, the days per week, the plan and an animation flag.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

sealed class OnboardingPlanReadyViewState {

    data class PlanLoading(
        val loadingDurationInMs: Long,
    ) : OnboardingPlanReadyViewState()

    data class PlanReady(
        val workoutsThisWeek: List<PlannedWorkout>,
        val workoutsNextWeek: List<PlannedWorkout>,
        val workoutsPerWeek: Int,
        val selectedPlan: ROPlanType,
        val playAnimation: Boolean,
    ) : OnboardingPlanReadyViewState()

}
