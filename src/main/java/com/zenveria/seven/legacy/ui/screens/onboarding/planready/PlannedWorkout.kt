/*
 * Pairs a stored workout with the weekday it is planned for.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.plans.WeekDay

data class PlannedWorkout(val workout: RealmWorkout, val day: WeekDay)
