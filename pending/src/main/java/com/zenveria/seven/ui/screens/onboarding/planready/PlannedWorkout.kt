package com.zenveria.seven.ui.screens.onboarding.planready

import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.plans.WeekDay

/**
 * Pairs a workout with the weekday it is planned for.
 */
data class PlannedWorkout(val workout: Workout, val day: WeekDay)
