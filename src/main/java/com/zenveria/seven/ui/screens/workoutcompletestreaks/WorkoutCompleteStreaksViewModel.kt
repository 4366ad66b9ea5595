/*
 * Exposes the seven-month challenge's consecutive any-workout days streak as observable StreakData
 * and reports the same value to analytics. Both lateinit controllers must be assigned before
 * fetchAllData or sendAnalytics is called, or the property access throws. Each fetchAllData call
 * posts a fresh StreakData built from the streak's current value.
 */
package com.zenveria.seven.ui.screens.workoutcompletestreaks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteStreaksDisplayed
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel

class WorkoutCompleteStreaksViewModel: ViewModel() {

    lateinit var analyticsController: AnalyticsController
    lateinit var sevenMonthChallengeController: SevenMonthChallengeController

    private val mutableStreak = MutableLiveData<WorkoutCompleteProgressViewModel.StreakData>()
    val streak: LiveData<WorkoutCompleteProgressViewModel.StreakData> = mutableStreak

    private fun publishStreak() {
        // postValue hands the value to the main thread, so observers see it after this call
        // returns. The two booleans are the fixed values true and false on every emission.
        mutableStreak.postValue(
            WorkoutCompleteProgressViewModel.StreakData(
                sevenMonthChallengeController.sevenMonthChallenge.consecutiveAnyWorkoutDaysStreak,
                true,
                false
            )
        )
    }

    fun fetchAllData() {
        publishStreak()
    }

    fun sendAnalytics() {
        analyticsController.sendEvent(
            WorkoutCompleteStreaksDisplayed(
                sevenMonthChallengeController.sevenMonthChallenge.consecutiveAnyWorkoutDaysStreak
            )
        )
    }
}
