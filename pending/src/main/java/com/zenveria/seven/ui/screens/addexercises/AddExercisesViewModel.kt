/*
 * Holds the state for a screen that picks exercises for a new custom workout. Two LiveData streams
 * carry this state: one for the filter panel (a flat filter list or categories, plus the chosen
 * filters) and one for the exercise list with the current picks. The lateinit collaborators and
 * filterExercises must be set before fetchAllData, which builds the collapsed filters and then the
 * list. Each filter toggle or search change rebuilds the exercise list and keeps earlier picks.
 * onWorkoutSaved turns the picks into a saved workout and sends an analytics event.
 */
package com.zenveria.seven.ui.screens.addexercises

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.CustomWorkoutCreated
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType

@StabilityInferred(parameters = 0)
class AddExercisesViewModel(private val appPreferences: AppPreferences) : ViewModel() {
    private val mutableFiltersData = MutableLiveData<FiltersData>()
    val filtersData: LiveData<FiltersData> = mutableFiltersData

    /**
     * Both shapes carry selectedFilters, so switching between collapsed and expanded keeps the
     * user's choices.
     */
    sealed class FiltersData(open val selectedFilters: List<ExerciseFilter>) {

        data class CollapsedFiltersData(
            val allFilters: List<ExerciseFilter>,
            override val selectedFilters: List<ExerciseFilter>
        ) : FiltersData(selectedFilters)

        data class ExpandedFiltersData(
            val categories: List<ExerciseFilterCategory>,
            override val selectedFilters: List<ExerciseFilter>
        ) : FiltersData(selectedFilters)
    }


    private val mutableExercisesData = MutableLiveData<ExercisesData>()
    val exercisesData: LiveData<ExercisesData> = mutableExercisesData

    private var searchQuery: String? = null
    /**
     * These must be assigned before any public method runs; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resources: Resources
    lateinit var exerciseManager: ExerciseManager
    lateinit var workoutManager: WorkoutManager
    lateinit var analyticsController: AnalyticsController

    /**
     * Applied after the name search, so the filters only narrow exercises that already match the
     * query.
     */
    lateinit var filterExercises: FilterExercises

    /**
     * Queries unlocked exercises by name, applies the selected filters, sorts the result by name
     * and publishes it. A null query is passed as an empty string.
     */
    private fun fetchExercisesData() {
        val selectedFilters = filtersData.value?.selectedFilters.orEmpty()
        val filteredExercises =
            exerciseManager.getAllUnlockedExercisesFilteredByName(searchQuery ?: "")
        val orderedFilteredExercises = filterExercises.filter(filteredExercises, selectedFilters)
            .sortedBy { it.name }
        // The previous list object is carried over, not copied, so picks survive a refilter even
        // when a picked exercise no longer appears in the filtered list.
        val selectedExercises = (exercisesData.value?.selectedExercises ?: mutableListOf())
        val instructorModel = appPreferences.wsConfig.instructorModel
        mutableExercisesData.value =
            ExercisesData(orderedFilteredExercises, selectedExercises, instructorModel)
    }

    /**
     * The collapsed shape asks getAllFilters(resources, false) for a flat list, and the expanded
     * shape asks for categories. Both reuse the current selection.
     */
    private fun updateFilters(isCollapsed: Boolean) {
        if (isCollapsed) {
            val filters = ExerciseFilterManager.getAllFilters(resources, false)
            val selectedFilters = filtersData.value?.selectedFilters.orEmpty()
            mutableFiltersData.value =
                FiltersData.CollapsedFiltersData(filters, selectedFilters)
        } else {
            val categories = ExerciseFilterManager.getAllCategories(resources)
            val selectedFilters = filtersData.value?.selectedFilters.orEmpty()
            mutableFiltersData.value =
                FiltersData.ExpandedFiltersData(categories, selectedFilters)
        }
    }

    /**
     * Filters are published first so fetchExercisesData reads their selection, which is empty on
     * the first call.
     */
    fun fetchAllData() {
        updateFilters(true)
        fetchExercisesData()
    }

    fun onCollapseFilterClicked() {
        val filtersData = filtersData.value
        // A missing value counts as collapsed, so the first click expands. Collapsed becomes
        // expanded, and expanded becomes collapsed.
        val isCollapsed = filtersData == null || filtersData is FiltersData.CollapsedFiltersData
        updateFilters(!isCollapsed)
    }

    fun onExerciseClicked(exercise: RealmExercise, baseActivity: BaseActivity) {
        // Passes three extras: a JSON array holding only this exercise's id, "0" and
        // "workout_custom".
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.EXERCISE_DETAILS,
            *arrayOf(Gson().toJson(listOf(exercise.id)), "0", "workout_custom")
        )
    }

    /**
     * Does nothing until exercise data exists. The list is changed in place and then wrapped in a
     * new data object so observers get a fresh value.
     */
    fun onExerciseQuantityUpdated(exercise: RealmExercise, isAdded: Boolean) {
        exercisesData.value?.also { data ->
            val selectedExercises = data.selectedExercises
            if (!isAdded) {
                // Only the first equal entry is removed, so an exercise added twice needs two
                // removals.
                val index = selectedExercises.indexOfFirst { it == exercise }
                if (index != -1) selectedExercises.removeAt(index)
            } else {
                selectedExercises.add(exercise)
            }
            mutableExercisesData.value = data.copy(selectedExercises = selectedExercises)
        }
    }

    /**
     * Selecting does not check for duplicates, while deselecting drops every entry with the same
     * id. For example, [A] selected again becomes [A, A], and one deselect leaves []. The list is
     * refetched even when no filter data exists.
     */
    fun onFilterSelected(filter: ExerciseFilter, isSelected: Boolean) {
        filtersData.value?.also {
            when (it) {
                is FiltersData.CollapsedFiltersData -> {
                    val selectedFilters = it.selectedFilters
                    val updatedFilters = if (isSelected) {
                        selectedFilters + filter
                    } else {
                        selectedFilters.filter { f -> f.id != filter.id }
                    }
                    mutableFiltersData.value =
                        it.copy(selectedFilters = updatedFilters)
                }
                is FiltersData.ExpandedFiltersData -> {
                    val selectedFilters = it.selectedFilters
                    val updatedFilters = if (isSelected) {
                        selectedFilters + filter
                    } else {
                        selectedFilters.filter { f -> f.id != filter.id }
                    }
                    mutableFiltersData.value =
                        it.copy(selectedFilters = updatedFilters)
                }
            }
        }
        fetchExercisesData()
    }

    /**
     * A null input clears the search, because fetchExercisesData treats it as an empty query.
     */
    fun onSearchQuery(input: String?) {
        searchQuery = input
        fetchExercisesData()
    }

    fun onWorkoutSaved(workoutName: String, workoutDesc: String?, workoutImage: String?) {
        workoutManager.setupNewCustomWorkout().apply {
            setCustomName(workoutName, true)
            setCustomDescription(workoutDesc)
            setCustomIcon(workoutImage)
            setCustomIconUploaded(false)
        }.also { newWorkout ->
            val exerciseIds = exercisesData.value?.selectedExercises?.map { it.id }.orEmpty()
            exerciseIds.forEach {
                val exercise = exerciseManager.getExerciseById(it)
                newWorkout.exercises.add(exercise)
            }
            workoutManager.saveWorkout(newWorkout)
            // Description and image count as present when they are non-null, even if empty. A name
            // counts only when it is not blank.
            val hasDescription = workoutDesc != null
            val hasImage = workoutImage != null
            val hasName = workoutName.isNotBlank()
            val numExercises = exerciseIds.size
            val event = CustomWorkoutCreated(hasDescription, hasImage, hasName, numExercises)
            analyticsController.sendEvent(event)
        }
    }

    /**
     * Declared as a fun interface so a lambda can be assigned to filterExercises.
     */
    fun interface FilterExercises {
        fun filter(
            exercise: List<RealmExercise>,
            filters: List<ExerciseFilter>
        ): List<RealmExercise>
    }

    data class ExercisesData(
        val exercises: List<RealmExercise>,
        val selectedExercises: MutableList<RealmExercise>,
        val instructorModel: ROInstructorModel
    )
}
