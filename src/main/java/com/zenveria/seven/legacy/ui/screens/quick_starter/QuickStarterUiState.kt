/*
 * Holds the immutable quick starter screen state in one data class; every field has a default, so
 * QuickStarterUiState() is a valid starting state and updates go through copy.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter

import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel

data class QuickStarterUiState(
    val instructorConfig: ConfigItemModel.Instructor = ConfigItemModel.Instructor(),
    val circuitsConfig: ConfigItemModel.Circuits = ConfigItemModel.Circuits(),
    val personalizeConfig: ConfigItemModel.Personalize = ConfigItemModel.Personalize(),
    val selectedFreestyleFilters: List<Int> = listOf(),
    val allExerciseModels: List<ExerciseListItemModel> = listOf(),
    val exerciseModels: List<ExerciseListItemModel> = listOf(),
    val exercisesDescription: String? = null,
    val selectedExerciseIndex: Int? = null,
    val isPresentingInviteFriend: Boolean = false,
    val isPresentingInstructors: Boolean = false,
    val isPresentingCircuits: Boolean = false,
    val isPresentingPersonalize: Boolean = false,
    val isPresentingJoinSevenClub: Boolean = false
)
