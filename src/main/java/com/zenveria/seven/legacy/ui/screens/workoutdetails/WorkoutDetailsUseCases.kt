/*
 * Groups six workout-detail use cases into one value, so they can be passed and held together as a
 * single dependency.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase
import com.zenveria.seven.legacy.core.data.usecase.EvaluateWorkoutCanBeStartedUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetSimilarWorkoutsUseCase
import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase

/**
 * As a data class, equals, hashCode and copy work on the six use case references, and copy is
 * shallow; the class holds no logic of its own.
 */
data class WorkoutDetailsUseCases(
    val getWorkoutExercisesDescription: GetWorkoutExercisesDescriptionUseCase,
    val getExerciseListItemModels: GetExerciseListItemModelsUseCase,
    val isWorkoutUnlocked: IsWorkoutUnlockedUseCase,
    val getSimilarWorkouts: GetSimilarWorkoutsUseCase,
    val evaluateWorkoutCanBeStarted: EvaluateWorkoutCanBeStartedUseCase,
    val downloadWorkout: DownloadWorkoutUseCase
)
