package com.zenveria.seven.legacy.di

import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase
import com.zenveria.seven.legacy.core.data.usecase.EvaluateWorkoutCanBeStartedUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetAllUnlockedExercisesUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetSimilarWorkoutsUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.GetQuickStarterWorkoutUseCase
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.QuickStarterUseCases
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUseCases
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutTabUseCases
import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import com.zenveria.seven.legacy.usecases.GetFreestyleExercisesUseCase
import com.zenveria.seven.legacy.usecases.GetRecentWorkoutsUseCase
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExerciseUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExercisesUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin fills each constructor parameter from the loaded graph only when an instance is requested.
 * Every dependency of these use cases must therefore be declared in a module loaded alongside this
 * one, or injection fails at runtime. Declaration order inside this block doesn't matter.
 */
val legacyUseCaseModule: Module = module {
    // factoryOf builds a new instance on every injection, so no state is shared between consumers.
    factoryOf(::GetExerciseListItemModelsUseCase)
    factoryOf(::GetWorkoutExercisesDescriptionUseCase)
    factoryOf(::GetAllUnlockedExercisesUseCase)
    factoryOf(::GetFreestyleExercisesUseCase)
    factoryOf(::IsWorkoutUnlockedUseCase)
    factoryOf(::GetQuickStarterWorkoutUseCase)
    factoryOf(::ShuffleExercisesUseCase)
    factoryOf(::ShuffleExerciseUseCase)
    factoryOf(::GetWorkoutsByFiltersUseCase)
    factoryOf(::GetEarnedAndAvailableInstructorsUseCase)
    factoryOf(::GetRecentWorkoutsUseCase)

    // Aggregates of the use cases above, one per screen
    factoryOf(::WorkoutTabUseCases)
    factoryOf(::QuickStarterUseCases)
    factoryOf(::WorkoutDetailsUseCases)
}
