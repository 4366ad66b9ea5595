/*
 * Turns one-off workout-tab effects into navigation: opening a compose route, starting the
 * quick-starter workout, or opening another custom workout in the browsable activity. Every branch
 * goes through the optional activity, so with a null activity no screen opens.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import android.content.Context
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutTabEffectHandler(
    private val context: Context,
    private val activity: BaseActivity?,
) {
    fun handle(effect: WorkoutTabUiEffect) {
        when (effect) {
            is WorkoutTabUiEffect.StartComposeNavigationActivity -> {
                // The intent is built from context even when activity is null, but it is only
                // started through the activity.
                ComposeNavigationActivity.newIntent(context, effect.route)
                    .let { activity?.startActivity(it) }
            }

            is WorkoutTabUiEffect.StartQuickStarterWorkout -> {
                // The start call tags this workout with the quick-starter trigger type and the
                // workout-root referrer.
                activity?.startWorkout(
                    effect.workout.realmWorkout,
                    WorkoutStartTapped.TriggerType.QUICK_STARTER,
                    Referrer.WORKOUT_ROOT
                )
            }

            is WorkoutTabUiEffect.NavigateToOtherCustomWorkout -> {
                activity?.let {
                    // The custom workout is opened by its remote id, passed as a string.
                    WorkoutBrowsableActivity.startActivity(
                        it,
                        InnerFragmentType.CUSTOM_WORKOUT,
                        effect.remoteId.toString()
                    )
                }
            }
        }
    }
}
