/*
 * Suspends while DelayTask runs on the IO dispatcher, then, back on the caller's dispatcher,
 * switches the fragment's header to PLAN_READY.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.DelayTask

suspend fun planReadyStateCoroutine(fragment: OnboardingPlanReadyFragment)
{
    withContext(Dispatchers.IO, DelayTask())
    fragment.binding.header.state = PlanReadyHeaderView.State.PLAN_READY
}
