package com.zenveria.seven.legacy.ui.screens.quick_starter.usecase

import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import com.zenveria.seven.legacy.usecases.GetFreestyleExercisesUseCase
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExerciseUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExercisesUseCase

/**
 * Bundles the use cases of the quick starter screen into one value.
 */
data class QuickStarterUseCases(
    val getQuickStarterWorkoutUseCase: GetQuickStarterWorkoutUseCase,
    val getWorkoutExercisesDescriptionUseCase: GetWorkoutExercisesDescriptionUseCase,
    val getExerciseListItemModelsUseCase: GetExerciseListItemModelsUseCase,
    val shuffleExerciseUseCase: ShuffleExerciseUseCase,
    val shuffleExercisesUseCase: ShuffleExercisesUseCase,
    val getFreestyleExercisesUseCase: GetFreestyleExercisesUseCase,
)
