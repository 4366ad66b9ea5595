/*
 * Loads one workout through an injected WorkoutManager and publishes it, paired with the
 * preferences' instructor model, as LiveData. It then turns exercise clicks into navigation to
 * exercise details. fetchWorkout writes the private MutableLiveData, and onExerciseClicked reads
 * that latest value back to build the navigation arguments.
 */
package com.zenveria.seven.ui.screens.exerciseslist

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
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType

class ExercisesListViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    data class WorkoutData(val workout: RealmWorkout, val instructorModel: ROInstructorModel)

    /**
     * Must be set before fetchWorkout is called.
     */
    lateinit var workoutManager: WorkoutManager

    private val _workoutData = MutableLiveData<WorkoutData>()

    val workoutData: LiveData<WorkoutData> = _workoutData

    fun fetchWorkout(workoutId: Int) {
        // An unknown id posts nothing, so the list stays empty.
        val workout = workoutManager.getWorkoutByLocalId(workoutId) ?: return
        // The instructor model is read once, when the workout is fetched, and later preference
        // changes are not reflected.
        _workoutData.postValue(WorkoutData(workout, appPreferences.wsConfig.instructorModel))
    }

    fun onExerciseClicked(exercise: RealmExercise, baseActivity: BaseActivity) {
        // postValue delivers later on the main thread, so a click before then finds no value and
        // is ignored.
        val workout = workoutData.value?.workout ?: return

        // The details screen gets three strings: the exercise ids as JSON, the clicked exercise's
        // index among them, and the analytics name. An id missing from the list gives an index of
        // -1, which is passed on as text.
        WorkoutBrowsableActivity.startActivity(
            baseActivity, InnerFragmentType.EXERCISE_DETAILS,
            arrayOf(
                Gson().toJson(workout.exerciseIds),
                workout.exerciseIds.indexOf(exercise.id).toString(),
                AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout)
            )
        )
    }
}
