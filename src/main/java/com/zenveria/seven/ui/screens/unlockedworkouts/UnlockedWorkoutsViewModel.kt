/*
 * Holds the unlocked workout list for the unlocked workouts screen. workoutManager must be set
 * before fetchAllData, which queries it and posts the result to the LiveData that
 * getUnlockedWorkoutData returns.
 */
package com.zenveria.seven.ui.screens.unlockedworkouts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager

class UnlockedWorkoutsViewModel  : ViewModel() {

    lateinit var workoutManager: WorkoutManager

    data class UnlockedWorkoutsData(val workouts: List<RealmWorkout>)

    private val workoutsMutableData: MutableLiveData<UnlockedWorkoutsData> = MutableLiveData()
    private val workoutsData : LiveData<UnlockedWorkoutsData> = workoutsMutableData

    fun getUnlockedWorkoutData(): LiveData<UnlockedWorkoutsData> {
        return workoutsData
    }

    private fun loadUnlockedWorkouts() {
        val unlockedWorkouts = workoutManager.getAllUnlockedWorkouts(
                false, true, true)

        // If the manager returns null, this throws instead of posting anything.
        workoutsMutableData.postValue(UnlockedWorkoutsData(unlockedWorkouts!!))
    }

    fun fetchAllData() {
        loadUnlockedWorkouts()
    }
}
