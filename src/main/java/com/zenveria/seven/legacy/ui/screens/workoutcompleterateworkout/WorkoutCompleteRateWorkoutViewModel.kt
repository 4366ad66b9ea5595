/*
 * Holds the workout session being rated and exposes its stored difficulty feedback to the fragment
 * as LiveData. The fragment must set both managers and the analytics controller, then call
 * fetchAllData with an id to load and cache the session. Every other method works on that cached
 * session and does nothing if the lookup gave null. On teardown the fragment calls
 * saveWorkoutRating, then the no-argument fetchAllData, then sendAnalytics.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutRated
import com.zenveria.seven.service.analytics.events.workout.WorkoutRatedChallenge
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutCompleteRateWorkoutViewModel : ViewModel() {
    /**
     * Written with postValue, so observers get the value later on the main thread. If several
     * values are posted before delivery, only the last one arrives.
     */
    private val mutableRating = MutableLiveData<RODifficultyFeedback?>()
    val rating: LiveData<RODifficultyFeedback?> = mutableRating
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var planWeekDataManager: PlanWeekDataManager
    /**
     * Cached by fetchAllData(id) and reused by the save, the re-emit and the analytics.
     */
    private var workoutSessionSeven: WorkoutSessionSeven? = null

    fun fetchAllData() {
        val workoutSessionSeven = workoutSessionSeven ?: return
        mutableRating.postValue(workoutSessionSeven.userDifficultyFeedback)
    }

    fun fetchAllData(sevenWorkoutId: Int) {
        workoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(sevenWorkoutId)
        val workoutSessionSeven = workoutSessionSeven ?: return
        mutableRating.postValue(workoutSessionSeven.userDifficultyFeedback)
    }

    fun saveWorkoutRating(feedBack: RODifficultyFeedback?) {
        val workoutSessionSeven = workoutSessionSeven ?: return
        // Passes the session's current note and active calories back unchanged, so only the
        // difficulty feedback is new. A null feedback is passed through as is.
        workoutSessionSevenManager.editWorkoutSessionSevenLocally(
            workoutSessionSeven,
            workoutSessionSeven.workoutSession?.note,
            workoutSessionSeven.workoutSession?.caloriesActive,
            feedBack,
            false
        )
    }

    fun sendAnalytics() {
        workoutSessionSeven?.let {
            // No event is sent when the session has no feedback; inside apply, this is that
            // feedback.
            it.userDifficultyFeedback?.apply {
                // Plan workouts report the plan, the week and the current week's completed count;
                // challenge workouts report the challenge instead.
                if (it.challenge == null) {
                    analyticsController.sendEvent(
                        WorkoutRated(
                            this,
                            it.plan?.roPlan,
                            it.planWeek,
                            planWeekDataManager.numCompletedWorkoutsOnCurrentWeek,
                            Referrer.WC_RATE_SCREEN,
                            it.isRandomWorkout
                        )
                    )
                } else it.challenge?.let { thisChallenge ->
                    analyticsController.sendEvent(
                        WorkoutRatedChallenge(
                            this,
                            thisChallenge,
                            Referrer.WC_RATE_SCREEN
                        )
                    )
                }
            }
        }
    }

    /**
     * Read only by sendAnalytics, and it must be set before that sends an event.
     */
    lateinit var analyticsController: AnalyticsController

}
