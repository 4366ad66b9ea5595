package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import io.realm.RealmObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRecentWorkoutsUseCase @Inject constructor(
    private val commonWorkoutManager: CommonWorkoutManager
) {
    suspend operator fun invoke(): List<CommonWorkout> = withContext(Dispatchers.Main) {
        // Asks for 15 recent workouts, excluding the freestyle one (id 0); unreadable ones are
        // dropped, so the result can be shorter.
        commonWorkoutManager.getRecentWorkouts(15, 0)
            .filter { workoutChecker(it) != null }
    }

    // Returns null for workouts whose Realm data is no longer valid or can't be read
    private fun workoutChecker(workout: CommonWorkout): CommonWorkout? {
        // A null default passes, while a present one must still be valid.
        if (workout.workoutDefault == null || RealmObject.isValid(workout.workoutDefault)) {
            // Reading customIcon touches the Realm data, and any exception marks the workout
            // unreadable.
            return try {
                workout.workoutDefault?.customIcon
                workout.customIcon
                workout
            } catch (e: Exception) {
                null
            }
        }
        return null
    }
}
