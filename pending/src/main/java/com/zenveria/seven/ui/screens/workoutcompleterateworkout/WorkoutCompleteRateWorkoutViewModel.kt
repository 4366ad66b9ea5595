/*
 * Holds one workout session and lets a rating screen read, change and report its difficulty
 * feedback. The manager and controller fields must be assigned before any call, and
 * fetchAllData(sevenWorkoutId) must load a session first, since every other method silently does
 * nothing while no session is held. The stored feedback reaches observers through the rating
 * LiveData, saving writes new feedback back through the manager, and sendAnalytics reports
 * whatever feedback the session holds.
 */
package com.zenveria.seven.ui.screens.workoutcompleterateworkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutRated
import com.zenveria.seven.service.analytics.events.workout.WorkoutRatedChallenge
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutCompleteRateWorkoutViewModel : ViewModel() {

    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var analyticsController: AnalyticsController
    lateinit var planWeekDataManager: PlanWeekDataManager
    /**
     * Stays null until fetchAllData(sevenWorkoutId) assigns it.
     */
    private var currentSevenWorkout: WorkoutSessionSeven? = null

    /**
     * Re-publishes the feedback of the already loaded session without reading it again.
     */
    fun fetchAllData() {
        publishRating()
    }

    fun fetchAllData(sevenWorkoutId: Int) {
        currentSevenWorkout = workoutSessionSevenManager.getWorkoutSessionSevenById(sevenWorkoutId)
        publishRating()
    }

    private val mutableRating = MutableLiveData<RODifficultyFeedback?>()
    val rating: LiveData<RODifficultyFeedback?> = mutableRating

    private fun publishRating() {
        val workout = currentSevenWorkout ?: return
        // postValue allows calls off the main thread; observers receive null when the session has
        // not been rated.
        mutableRating.postValue(workout.userDifficultyFeedback)
    }

    /**
     * Passes the session's existing note and active calories back unchanged, so only the feedback
     * differs. The rating LiveData is not updated here.
     */
    fun saveWorkoutRating(feedBack: RODifficultyFeedback?) {
        currentSevenWorkout?.run {
            workoutSessionSevenManager.editWorkoutSessionSevenLocally(
                this,
                workoutSession?.note,
                workoutSession?.caloriesActive,
                feedBack,
                false
            )
        }
    }

    /**
     * Reads the feedback stored on the session, not a passed value, and sends nothing when it is
     * null. Sessions without a challenge send WorkoutRated with plan details; the others send
     * WorkoutRatedChallenge.
     */
    fun sendAnalytics() {
        currentSevenWorkout?.run {
            val rating = userDifficultyFeedback ?: return
            if (challenge == null) {
                analyticsController.sendEvent(
                    WorkoutRated(
                        rating,
                        plan?.roPlan,
                        planWeek,
                        planWeekDataManager.numCompletedWorkoutsOnCurrentWeek,
                        Referrer.WC_RATE_SCREEN,
                        isRandomWorkout
                    )
                )
            } else {
                challenge?.run {
                    analyticsController.sendEvent(
                        WorkoutRatedChallenge(rating, this, Referrer.WC_RATE_SCREEN)
                    )
                }
            }
        }
    }
}
