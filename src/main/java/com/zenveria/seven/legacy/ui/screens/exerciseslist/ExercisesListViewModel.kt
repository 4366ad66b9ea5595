/*
 * Loads a workout by local id together with the instructor from saved preferences, and publishes
 * both as one WorkoutData through LiveData. It also turns an exercise tap into an exercise-details
 * screen for that workout. workoutManager must be assigned before fetchWorkout is called.
 */
package com.zenveria.seven.legacy.ui.screens.exerciseslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType

class ExercisesListViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {
    lateinit var workoutManager: WorkoutManager

    data class WorkoutData(
        val workout: RealmWorkout,
        val instructorModel: ROInstructorModel
    )

    private val _workoutData = MutableLiveData<WorkoutData>()
    val workoutData: LiveData<WorkoutData> = _workoutData

    fun fetchWorkout(workoutId: Int) {
        // If no workout matches the id, nothing is posted and observers keep seeing no value.
        val workout = workoutManager.getWorkoutByLocalId(workoutId) ?: return

        val wsConfigWeekly = appPreferences.wsConfig
        val instructorModel = wsConfigWeekly.instructorModel

        // postValue delivers the value on the main thread later, so workoutData.value may still be
        // null right after this call.
        _workoutData.postValue(
            WorkoutData(
                workout = workout,
                instructorModel = instructorModel
            )
        )
    }

    fun onExerciseClicked(exercise: RealmExercise, baseActivity: BaseActivity) {
        // Nothing opens until a workout has been posted. The details screen receives three values
        // spread into the vararg parameter: the workout's exercise ids as JSON, the index of the
        // clicked exercise in that list as a string (-1 if its id is not there), and the workout's
        // name identifier.
        this.workoutData.value?.workout?.also { workout ->
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.EXERCISE_DETAILS,
                *arrayOf(
                    Gson().toJson(workout.exerciseIds),
                    workout.exerciseIds.indexOf(exercise.id).toString(),
                    AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout)
                )
            )
        }
    }

}
