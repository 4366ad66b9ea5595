package com.zenveria.seven.legacy.ui.screens.workoutdetails

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.ui.viewmodels.Referrer

/**
 * Represents one-shot effects or events that the UI should react to, 
 * often related to navigation or showing temporary messages.
 */
sealed interface WorkoutDetailsUiEffect {
    /**
     * The message is plain text rather than a resource id, so the UI shows it exactly as given.
     */
    data class ShowMessage(val message: String) : WorkoutDetailsUiEffect
    data class NavigateToPaymentScreen(val referrer: Referrer) : WorkoutDetailsUiEffect
    /**
     * Both navigation effects carry a referrer, so the target screen receives the source value.
     */
    data class StartWorkout(val realmWorkout: RealmWorkout, val referrer: Referrer) : WorkoutDetailsUiEffect
}
