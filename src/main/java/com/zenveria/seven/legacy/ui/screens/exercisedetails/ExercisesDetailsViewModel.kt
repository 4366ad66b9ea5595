/*
 * Holds the exercise detail state and the two updates that change it. initState loads the
 * exercises for the given ids in a viewModelScope coroutine and maps them to list-item models. It
 * then sets the list, the selection and the instructor in a single update, after which
 * selectExercise only moves the selection.
 */
package com.zenveria.seven.legacy.ui.screens.exercisedetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExercisesDetailsViewModel(
    internal val repository: ExerciseRepository,
    internal val configPersistor: WSConfigPersistor,
    internal val exerciseListItemModelsUseCase: GetExerciseListItemModelsUseCase
) : ViewModel() {
    private val mutableUiState: MutableStateFlow<ExerciseDetailsUiState> = MutableStateFlow(
        ExerciseDetailsUiState()
    )
    /**
     * This is a read-only view, so only this class can change the state that the screen observes.
     */
    val uiState: StateFlow<ExerciseDetailsUiState> = mutableUiState.asStateFlow()

    fun initState(exerciseIds: List<Int>, selectedIndex: Int) {
        viewModelScope.launch {
            // This runs asynchronously, so the state changes after initState has already returned.
            val exerciseModels = exerciseListItemModelsUseCase(repository.getExercisesByIds(exerciseIds), true)
            mutableUiState.update {
                // getOrNull turns an out-of-range selectedIndex into a null selection instead of
                // throwing; for example, index 3 with three models gives null.
                it.copy(
                    selectedIndex = selectedIndex,
                    selectedExercise = exerciseModels.getOrNull(selectedIndex),
                    exercises = exerciseModels,
                    instructorModel = configPersistor.getWSConfig().instructorModel,
                )
            }
        }
    }

    fun selectExercise(index: Int) {
        // The index must lie within the current exercises list, which holds when it comes from the
        // row's item position.
        val exercise = uiState.value.exercises[index]
        mutableUiState.update { it.copy(selectedExercise = exercise, selectedIndex = index) }
    }
}
