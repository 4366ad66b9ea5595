/*
 * Keeps the exercise ids and the current index for the details screen and publishes three LiveData
 * values: the current exercise, the toolbar counter and the full exercise list. fetchAllData
 * stores its arguments, loads the current exercise, posts the counter and loads the whole list
 * once. onExerciseClicked changes only the current exercise and the counter. The exerciseManager
 * and analyticsController must be assigned before either method runs. All values are sent with
 * postValue, so observers get them later on the main thread.
 */
package com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed
import com.zenveria.seven.ui.viewmodels.Referrer

class ExerciseDetailsViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * Both are lateinit and assigned by the fragment; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exerciseManager: ExerciseManager
    lateinit var analyticsController: AnalyticsController

    /**
     * These stay null until fetchAllData runs, and onExerciseClicked does nothing while
     * exercisesIds is null.
     */
    private var exercisesIds: List<Int>? = null
    private var exerciseIndex: Int? = null
    private var workoutName: String? = null

    data class ExerciseData(val exercise: RealmExercise, val instructorModel: ROInstructorModel)

    private val _exerciseData = MutableLiveData<ExerciseData>()
    val exerciseData: LiveData<ExerciseData> = _exerciseData

    data class ToolbarData(val exercisePosition: Int, val totalExercises: Int)

    private val _toolbarData = MutableLiveData<ToolbarData>()
    val toolbarData: LiveData<ToolbarData> = _toolbarData

    data class ExercisesListData(
        val exercisesList: List<RealmExercise>,
        val instructorModel: ROInstructorModel
    )

    private val _exercisesListData = MutableLiveData<ExercisesListData>()
    val exercisesListData: LiveData<ExercisesListData> = _exercisesListData

    private fun loadExercise(workoutName: String?, exercisePosition: Int, exercisesIds: List<Int>) {
        // A position outside the list posts nothing and sends no analytics event; with 4 ids,
        // position 4 is silently ignored.
        exercisesIds.getOrNull(exercisePosition)?.let { exerciseId ->
            val exercise = exerciseManager.getExerciseById(exerciseId)
            // In demonstration mode the Female instructor is always used instead of the configured
            // one; the same rule is repeated for the list below.
            val instructorModel = if (appPreferences.isInDemonstrationMode) {
                ROInstructorModel.Female
            } else {
                appPreferences.getWSConfig().instructorModel
            }
            // An event is sent every time an exercise is loaded, both the first time and after
            // each list tap, and its referrer is always WORKOUT_DETAILS.
            analyticsController.sendEvent(
                ExerciseDetailDisplayed(
                    Referrer.WORKOUT_DETAILS,
                    workoutName,
                    exercise.nameResName,
                    exercise.id
                )
            )
            _exerciseData.postValue(
                ExerciseData(
                    exercise = exercise, instructorModel = instructorModel
                )
            )
        }
    }

    fun fetchAllData(exercisesIds: List<Int>, exerciseIndex: Int, workoutName: String?) {
        this.exercisesIds = exercisesIds
        this.exerciseIndex = exerciseIndex
        this.workoutName = workoutName
        // The counter is posted even when loadExercise posted nothing because the index was out of
        // range.
        loadExercise(workoutName, exerciseIndex, exercisesIds)
        _toolbarData.postValue(
            ToolbarData(
                exercisePosition = exerciseIndex + 1,
                totalExercises = exercisesIds.size
            )
        )
        // The full list is fetched only here; later taps reuse the rows already shown.
        val exercises = exerciseManager.getExercisesFromIds(exercisesIds)
        _exercisesListData.postValue(
            ExercisesListData(
                exercises,
                if (appPreferences.isInDemonstrationMode) {
                    ROInstructorModel.Female
                } else {
                    appPreferences.getWSConfig().instructorModel
                }
            )
        )
    }

    fun onExerciseClicked(position: Int) {
        exercisesIds?.let { ids ->
            if (exerciseIndex != null && exerciseIndex != position && ids.getOrNull(
                    position
                ) != null
            ) {
                exerciseIndex = position
                loadExercise(workoutName, position, ids)
                _toolbarData.postValue(
                    ToolbarData(
                        exercisePosition = position + 1,
                        totalExercises = ids.size
                    )
                )
            }
        }
    }

    interface SetResultAndFinish {
        fun setResult(exercisesIds: List<Int>)
        fun finish()
    }
}
