package com.zenveria.seven.ui.screens.onboarding.planready

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.plans.WeekDay

/**
 * Pairs a stored workout with the week day it is planned for.
 */
data class PlannedWorkout(val workout: RealmWorkout, val day: WeekDay)
