/*
 * Emits navigation to an exercise's details, passing the workout's whole exercise id list as JSON,
 * the tapped exercise's position and the workout's analytics name identifier.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel

suspend fun WorkoutDetailsViewModelLegacy.EmitNavigateToExerciseDetails(workout: RealmWorkout, exerciseModel: ExerciseListItemModel)  =
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.NavigateToExerciseDetails(
            exerciseIdsJson = Gson().toJson(workout.exerciseIds),
            exerciseIndex = workout.exerciseIds.indexOf(exerciseModel.exerciseId).toString(),
            exerciseName = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout),
        )
    )
