/*
 * Turns each navigation effect from the custom workouts view model into a start of
 * WorkoutBrowsableActivity, choosing the inner fragment type for each effect and passing the
 * effect's id along.
 */
package com.zenveria.seven.legacy.ui.screens.customworkouts

import android.app.Activity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer

class CustomWorkoutsEffectHandler(
    private val activity: Activity?
) {
    /**
     * The when covers every subtype of the sealed effect interface. When activity is null, every
     * effect is dropped and nothing opens.
     */
    fun handle(effect: CustomWorkoutsViewModel.CustomWorkoutsEffect) {

        when (effect) {
            CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToAddWorkout -> activity?.let {
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.CUSTOM_ADD_EXERCISES,
                    true,
                    true.toString(),
                )
            }

            is CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToOtherCustomWorkout -> activity?.let {
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.CUSTOM_WORKOUT,
                    effect.remoteId
                )
            }

            is CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToUserCreatedWorkout -> activity?.let {
                // Workouts the user created are opened by local id and tagged with the list
                // referrer. Followed workouts (above) are opened by remote id only.
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.MY_CUSTOM_WORKOUT,
                    effect.localId,
                    Referrer.CUSTOM_WORKOUTS_LIST.value,
                )
            }
        }
    }
}
