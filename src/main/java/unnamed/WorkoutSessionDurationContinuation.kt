/*
 * Binds a workout to the exercise-description use case, so that a later suspend invoke returns
 * that workout's session duration, typed only as Any?.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase

internal class WorkoutSessionDurationContinuation(
    private val workout: Workout,
    private val useCase: GetWorkoutExercisesDescriptionUseCase,
) {
    suspend operator fun invoke(): Any? {
        return useCase.getWorkoutSessionDuration(workout)
    }
}
