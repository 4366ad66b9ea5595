/*
 * Holds one immutable snapshot of the workout details screen, grouped into header, instructor,
 * circuit, favourite, exercise list and footer sections; every field has a default, so a
 * no-argument instance is valid.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel

/**
 * selectedExerciseIndex and footerData default to null, so readers must handle their absence
 * rather than assume a value.
 */
data class WorkoutDetailsUiState(
    // Header Data
    val headerModel: WorkoutHeaderModel = WorkoutHeaderModel(),
    val isConfigsVisible: Boolean = true,

    // Instructors Data
    val instructorConfig: ConfigItemModel.Instructor = ConfigItemModel.Instructor(),
    val isPresentingInstructors: Boolean = false,

    // Circuits Data
    val circuitsConfig: ConfigItemModel.Circuits = ConfigItemModel.Circuits(),
    val isPresentingCircuits: Boolean = false,

    // Favorites Data
    val favoritesConfig: ConfigItemModel.Favourite = ConfigItemModel.Favourite(),

    // Details Data
    val exerciseModels: List<ExerciseListItemModel> = emptyList(),
    val selectedExerciseIndex: Int? = null,

    // Footer Data
    val footerData: WorkoutDetailFooterData? = null,

    )
