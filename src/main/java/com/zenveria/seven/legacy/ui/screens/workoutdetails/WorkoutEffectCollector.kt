/*
 * Turns one-off workout details effects into Android actions: a toast tied to the owner's
 * lifecycle, opening the payment screen, or starting the workout through the hosting activity.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter

class WorkoutEffectCollector(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val activity: BaseActivity?
) {
    suspend fun collect(effect: WorkoutDetailsUiEffect) {
        // The three effect types are handled here; with a null activity, StartWorkout does
        // nothing, while the payment case still passes the null activity to PaymentScreenStarter.
        when (effect) {
            is WorkoutDetailsUiEffect.ShowMessage ->
                SevenToast.newInstance(context, owner.lifecycle).setTitle(effect.message).show()

            is WorkoutDetailsUiEffect.NavigateToPaymentScreen ->
                PaymentScreenStarter.openPaymentScreen(activity, effect.referrer)

            is WorkoutDetailsUiEffect.StartWorkout ->
                activity?.startWorkout(
                    effect.realmWorkout,
                    WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                    effect.referrer
                )
        }
    }
}
