/*
 * Suspends while querying workouts from the repository with a null query.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepositoryImpl

suspend fun WorkoutQueryContinuation(repository: WorkoutRepositoryImpl) =
    repository.getWorkoutsByQuery(null)
