/*
 * Publishes the plan to the view model's planReadyState: when showLoading is false, it first posts
 * a 4,000 ms PlanLoading state and suspends for the same time, then posts PlanReady with both week
 * lists, a value computed on the main dispatcher and the inverted flag.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import unnamed.SuspendTaskLambda

suspend fun planReadyLoadCoroutine(
    model: OnboardingPlanReadyViewModel,
    thisWeekList: ArrayList<PlannedWorkout>,
    nextWeekList: ArrayList<PlannedWorkout>,
    planType: ROPlanType,
    showLoading: Boolean
)
{
    // The same 4,000 ms value goes to PlanLoading and to delay, so change both together.
    if (!showLoading)
    {
        model.planReadyState.postValue(OnboardingPlanReadyViewState.PlanLoading(4_000))
        delay(4_000)
    }
    model.planReadyState.postValue(
        OnboardingPlanReadyViewState.PlanReady(
        thisWeekList,
        nextWeekList,
        withContext(Dispatchers.Main, SuspendTaskLambda(model)),
        planType,
        !showLoading
    ))
}
