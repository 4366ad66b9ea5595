/*
 * Builds the analytics event for a workout finished from favorites, turning the workout, the
 * membership, account and purchase flags and the difficulty into attributes. The name and
 * difficulty are worked out once at construction, so each getEventData call reports the values
 * from that moment, and the three flags are sent as yes/no text through getYesNoFromBool.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever

class WorkoutCompletedFavorites(
    workout: RealmWorkout?,
    private val clubMember: Boolean,
    private val accountCreated: Boolean,
    private val purchasesMade: Boolean,
    difficulty: ROFitnessLevel?
    ) : AnalyticsEvent() {

    /**
     * The workout parameter is nullable but forced non-null here, so callers must pass a workout
     * or construction throws a NullPointerException.
     */
    private val workoutName = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout!!)

    /**
     * This field shadows the constructor parameter of the same name; a null difficulty is reported
     * as "none".
     */
    private val difficulty = difficulty?.value ?: "none"

    override fun getEventName(): String {
        return "Workout Completed (Favorites)"
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Workout", workoutName)
            putAttribute("Club Member", getYesNoFromBool(clubMember))
            putAttribute("AccountCreated", getYesNoFromBool(accountCreated))
            putAttribute("Purchases Made", getYesNoFromBool(purchasesMade))
            putAttribute("Difficulty", difficulty)
        }
    }
}
