/*
 * Serves an exercise details screen. fetchAllData stores the id list, selected index and workout
 * name, then publishes three things through LiveData: the selected exercise with its instructor
 * model, the toolbar position and the full exercise list. onExerciseClicked reuses those stored
 * values to switch the selection. exerciseManager and analyticsController are lateinit and must be
 * assigned before any load method runs. postValue delivers on the main thread and may drop all but
 * the latest of rapid posts.
 */
package com.zenveria.seven.ui.screens.exercisedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed
import com.zenveria.seven.ui.viewmodels.Referrer

class ExerciseDetailsViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    data class ExerciseData(
        val exercise: RealmExercise,
        val instructorModel: ROInstructorModel
    )

    data class ExercisesListData(
        val exercisesList: List<RealmExercise>,
        val instructorModel: ROInstructorModel
    )

    data class ToolbarData(
        val exercisePosition: Int,
        val totalExercises: Int,
    )

    private var exerciseIds: List<Int>? = null
    private var exerciseIndex: Int? = null
    private var workoutName: String? = null

    fun loadExerciseDetail(exercisesIds: List<Int>, exerciseIndex: Int, workoutName: String?) {
        // An index that is negative or not less than the list size returns before loading, posting
        // or sending analytics, so observers keep the previous exercise.
        val exerciseId = exercisesIds.getOrNull(exerciseIndex) ?: return

        val exercise = exerciseManager.getExerciseById(exerciseId)
        // Demonstration mode forces the Female instructor model over the saved configuration.
        // loadExercisesList applies the same rule, so the detail and list agree.
        val model = if (appPreferences.isInDemonstrationMode) {
            ROInstructorModel.Female
        } else {
            appPreferences.wsConfig.instructorModel
        }

        // The referrer is always WORKOUT_DETAILS, even when the detail is reloaded from a tap in
        // the list.
        analyticsController.sendEvent(ExerciseDetailDisplayed(Referrer.WORKOUT_DETAILS, workoutName, exercise.nameResName, exercise.id))

        _exerciseData.postValue(ExerciseData(exercise, model))
    }

    fun loadExercisesList(exercisesIds: List<Int>) {
        val list = exerciseManager.getExercisesFromIds(exercisesIds)
        val model = if (appPreferences.isInDemonstrationMode) {
            ROInstructorModel.Female
        } else {
            appPreferences.wsConfig.instructorModel
        }
        _exercisesListData.postValue(ExercisesListData(list, model))
    }

    fun updateToolbar(exercisesIds: List<Int>, exerciseIndex: Int) {
        // The position is 1-based for display. Index 0 of seven ids gives position 1 and total 7.
        // No bounds check is made here.
        _toolbarData.postValue(ToolbarData(exercisePosition = exerciseIndex + 1, totalExercises = exercisesIds.size))
    }

    private val _exerciseData = MutableLiveData<ExerciseData>()
    val exerciseData: LiveData<ExerciseData> = _exerciseData

    private val _toolbarData = MutableLiveData<ToolbarData>()
    val toolbarData: LiveData<ToolbarData> = _toolbarData

    private val _exercisesListData = MutableLiveData<ExercisesListData>()
    val exercisesListData: LiveData<ExercisesListData> = _exercisesListData

    fun fetchAllData(exercisesIds: List<Int>, exerciseIndex: Int, workoutName: String?) {
        // These are kept so onExerciseClicked can act later. Before this call they are null, and
        // clicks return early.
        this.exerciseIds = exercisesIds
        this.exerciseIndex = exerciseIndex
        this.workoutName = workoutName
        loadExerciseDetail(exercisesIds, exerciseIndex, workoutName)
        updateToolbar(exercisesIds, exerciseIndex)
        loadExercisesList(exercisesIds)
    }

    fun onExerciseClicked(position: Int) {
        val currentIds = exerciseIds ?: return
        val currentIndex = exerciseIndex ?: return

        // Tapping the already selected exercise does nothing, so no repeat analytics event or
        // reload is produced.
        if (currentIndex == position) return

        // Ignore positions outside the list
        if (currentIds.getOrNull(position) == null) return

        // Only the detail and toolbar are refreshed. The list keeps its earlier content and
        // instructor model.
        exerciseIndex = position
        loadExerciseDetail(currentIds, position, workoutName)
        updateToolbar(currentIds, position)
    }

    interface SetResultAndFinish {
        fun setResult(exercisesIds: List<Int>)
        fun finish()
    }

    lateinit var exerciseManager: ExerciseManager
    lateinit var analyticsController: AnalyticsController
}
