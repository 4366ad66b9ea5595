package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.instructor.Instructor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEarnedAndAvailableInstructorsUseCase @Inject constructor(
    private val instructorRepository: InstructorRepository,
    private val workoutSessionManager: WorkoutSessionSevenManager
) {
    suspend operator fun invoke(): EarnedWithAvailableInstructors {
        val instructors = instructorRepository.getAllInstructors()
        // Filter is inline, so the suspend call can run inside it. Only more than five last
        // completed exercises earns an instructor; a null list counts as zero.
        val earnedInstructors = instructors.filter { instructor: Instructor ->
            withContext(Dispatchers.Main) {
                val workoutExercises = workoutSessionManager.getLastCompletedExercises(instructor)

                (workoutExercises?.size ?: 0) > 5
            }
        }
        // Available is every instructor not in the earned list, in repository order.
        val availablesInstructors = instructors.filter { !earnedInstructors.contains(it) }

        return EarnedWithAvailableInstructors(
            availableInstructors = availablesInstructors,
            earnedInstructors = earnedInstructors
        )
    }
}
