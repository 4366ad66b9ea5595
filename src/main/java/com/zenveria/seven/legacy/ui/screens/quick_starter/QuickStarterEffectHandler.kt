/*
 * Turns each quick starter effect into an activity call; a StartWorkout effect starts its workout
 * as a workout-button tap referred from workout details, and does nothing when no activity is
 * attached.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter

import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewmodels.Referrer

class QuickStarterEffectHandler(private val activity: BaseActivity?) {

    operator fun invoke(effect: QuickStarterUiEffect) {
        when (effect) {
            is QuickStarterUiEffect.StartWorkout -> {
                activity?.startWorkout(
                    effect.realmWorkout,
                    WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                    Referrer.WORKOUT_DETAILS
                )
            }
        }
    }
}
