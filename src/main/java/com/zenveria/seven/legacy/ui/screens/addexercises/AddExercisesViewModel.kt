/*
 * Backs a screen where the user searches and filters unlocked exercises, picks some, and saves
 * them as a new custom workout. Two LiveData streams carry the filter panel state and the exercise
 * list. Every filter toggle or search change rebuilds the list from the current selected filters
 * and query, and keeps the exercises already picked. The lateinit collaborators must be assigned
 * before fetchAllData or any handler runs. The filter panel switches between a flat collapsed list
 * and expanded categories, and the chosen filters are kept across the switch.
 */
package com.zenveria.seven.legacy.ui.screens.addexercises

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.CustomWorkoutCreated
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType

class AddExercisesViewModel(
    private val preferences: AppPreferences
) : ViewModel() {

    /**
     * The owner assigns these before the first call; reading one while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterExercises: FilterExercises
    lateinit var resources: Resources
    lateinit var exerciseManager: ExerciseManager
    lateinit var analyticsController: AnalyticsController
    /**
     * Null means no search; fetchExercises passes an empty query in that case.
     */
    private var searchQuery: String? = null
    lateinit var workoutManager: WorkoutManager

    private val mutableFiltersData = MutableLiveData<FiltersData>()
    val filtersData: LiveData<FiltersData> = mutableFiltersData

    private val mutableExercisesData = MutableLiveData<ExercisesData>()
    val exercisesData: LiveData<ExercisesData> = mutableExercisesData

    fun fetchAllData() {
        loadFilters(true)
        fetchExercises()
    }

    /**
     * Uses an empty filter list when filters have not loaded yet, then sorts the filtered result
     * by name. The same mutable selectedExercises instance is reused, so picks survive each
     * refresh.
     */
    fun fetchExercises() {
        val filters = filtersData.value?.selectedFilters ?: emptyList()
        val allExercises = exerciseManager.getAllUnlockedExercisesFilteredByName(searchQuery ?: "")
        val filteredExercises = filterExercises.filter(allExercises, filters).sortedBy { it.name }
        val selectedExercises: MutableList<RealmExercise> = exercisesData.value?.selectedExercises ?: mutableListOf()
        val instructorModel = preferences.getWSConfig().instructorModel
        mutableExercisesData.value = ExercisesData(filteredExercises, selectedExercises, instructorModel)
    }

    fun loadFilters(collapsed: Boolean) {
        if (collapsed) {
            // Both branches read the selectedFilters already present, so toggling the panel shape
            // keeps the user's choices.
            val allFilters = ExerciseFilterManager.getAllFilters(resources, false)
            val selectedFilters = filtersData.value?.selectedFilters ?: emptyList()
            mutableFiltersData.value = FiltersData.CollapsedFiltersData(allFilters, selectedFilters)
        } else {
            val allCategories = ExerciseFilterManager.getAllCategories(resources)
            val selectedFilters = filtersData.value?.selectedFilters ?: emptyList()
            mutableFiltersData.value = FiltersData.ExpandedFiltersData(allCategories, selectedFilters)
        }
    }

    /**
     * Selecting appends the filter. Deselecting drops every entry with a matching id.
     */
    fun onFilterSelected(filter: ExerciseFilter, isSelected: Boolean) {
        when (val filtersData = filtersData.value) {
            // Filters have not loaded, so there is nothing to update; the exercise list is still
            // refreshed below.
            null -> { /** do nothing */ }
            is FiltersData.CollapsedFiltersData -> {
                val selectedFilters =
                    if (isSelected) filtersData.selectedFilters + filter else
                        filtersData.selectedFilters.filter { it.id != filter.id }
                mutableFiltersData.value = filtersData.copy(selectedFilters = selectedFilters)
            }
            is FiltersData.ExpandedFiltersData -> {
                val selectedFilters =
                    if (isSelected) filtersData.selectedFilters + filter else filtersData.selectedFilters.filter { it.id != filter.id }
                mutableFiltersData.value = filtersData.copy(selectedFilters = selectedFilters)
            }
        }
        fetchExercises()
    }

    /**
     * Null or collapsed state loads the expanded view (collapsed = false); expanded state loads
     * the collapsed view.
     */
    fun onCollapseFilterClicked() {
        val filtersData = filtersData.value
        loadFilters(!(filtersData == null || filtersData is FiltersData.CollapsedFiltersData))
    }

    fun onSearchQuery(query: String?) {
        searchQuery = query
        fetchExercises()
    }

    fun onExerciseClicked(exercise: RealmExercise, context: BaseActivity) {
        // The details screen receives the exercise id wrapped in a one-element JSON array.
        val jsonArray = Gson().toJson(listOf(exercise.id))
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.EXERCISE_DETAILS, *arrayOf(jsonArray, "0", "workout_custom"))
    }

    /**
     * Edits the shared list in place. Removal uses indexOf, so only the first equal entry goes:
     * [A, A] with A removed leaves [A].
     */
    fun onExerciseQuantityUpdated(exercise: RealmExercise, isAdded: Boolean) {
        val exercisesData = exercisesData.value ?: return
        if (!isAdded) {
            val index = exercisesData.selectedExercises.indexOf(exercise)
            if (index != -1) {
                exercisesData.selectedExercises.removeAt(index)
            }
        } else {
            exercisesData.selectedExercises.add(exercise)
        }
        // The copy holds the same list instance but is a new value, so observers are notified of
        // the change.
        mutableExercisesData.value = exercisesData.copy(selectedExercises = exercisesData.selectedExercises)
    }

    /**
     * Creates a new custom workout and re-reads each selected exercise by id before adding it, so
     * repeated picks are added again. It then saves the workout and reports analytics. The
     * reported count is the number of selected ids, repeats included.
     */
    fun onWorkoutSaved(workoutName: String, workoutDesc: String?, workoutImage: String?) {
        val workout = workoutManager.setupNewCustomWorkout()
        workout.setCustomName(workoutName, true)
        workout.setCustomDescription(workoutDesc)
        workout.setCustomIcon(workoutImage)
        workout.setCustomIconUploaded(false)
        // If no exercise data was ever published, the workout is saved with no exercises.
        val selectedIds = exercisesData.value?.selectedExercises?.map { it.id } ?: emptyList()
        for (id in selectedIds) {
            val exercise = exerciseManager.getExerciseById(id)
            workout.exercises.add(exercise)
        }
        workoutManager.saveWorkout(workout)
        analyticsController.sendEvent(
            CustomWorkoutCreated(
                workoutDesc != null,
                workoutImage != null,
                workoutName.isNotBlank(),
                selectedIds.size
            )
        )
    }

    /**
     * selectedFilters is shared by both shapes, so the selection and filtering code can read it
     * without checking which panel view is active.
     */
    sealed class FiltersData {
        abstract val selectedFilters: List<ExerciseFilter>

        data class ExpandedFiltersData(
            val categories: List<ExerciseFilterCategory>,
            override val selectedFilters: List<ExerciseFilter>
        ) : FiltersData()

        data class CollapsedFiltersData(
            val allFilters: List<ExerciseFilter>,
            override val selectedFilters: List<ExerciseFilter>
        ) : FiltersData()
    }

    /**
     * Supplies the filtering rule; as a fun interface it can be given as a lambda.
     */
    fun interface FilterExercises {
        fun filter(exercise: List<RealmExercise>, filters: List<ExerciseFilter>): List<RealmExercise>
    }

    /**
     * selectedExercises is mutable and carried from one emission to the next, so changing it
     * alters earlier values too.
     */
    data class ExercisesData(
        val exercises: List<RealmExercise>,
        val selectedExercises: MutableList<RealmExercise>,
        val instructorModel: ROInstructorModel
    )

}
