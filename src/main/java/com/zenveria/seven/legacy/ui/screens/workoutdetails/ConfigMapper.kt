/*
 * Builds a ConfigUpdate from a workout-session config and an optional workout, for ConfigApplier
 * to write into the UI state.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.model.workoutsession.WSConfig

class ConfigMapper(private val viewModel: WorkoutDetailsViewModel) {
    suspend fun map(config: WSConfig, workout: Workout?): ConfigUpdate {
        val instructor: ConfigItemModel.Instructor = ConfigItemModel.Instructor(config.instructorVoice, config.instructorModel)
        val circuits: ConfigItemModel.Circuits = ConfigItemModel.Circuits(config.circuits)
        val isFav: Boolean = (workout?.isFavorite ?: false)
        // Without a workout, the description stays null, the favourite flag is false, and the
        // exercises-description use case is never called.
        var desc: String? = null
        if (workout != null)
            desc = viewModel.useCases.getWorkoutExercisesDescription.invoke(workout)
        return ConfigUpdate(instructor, circuits, isFav, desc)
    }
}
