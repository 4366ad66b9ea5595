package unnamed

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase

internal class WorkoutDescriptionContinuation(
    private val workout: Workout,
    private val useCase: GetWorkoutExercisesDescriptionUseCase,
) {
    suspend operator fun invoke(): Any? {
        // Despite the class name, this returns the session duration for the given workout.
        return useCase.getWorkoutSessionDuration(workout)
    }
}
