/*
 * Splits every instructor from the repository into two lists, those the user has already earned or
 * used and the rest, and returns both in an EarnedWithAvailableInstructors. The earn rule is
 * checked per instructor on the main dispatcher with the session manager, while the repository
 * fetch runs in the caller's context.
 */
package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEarnedAndAvailableInstructorsUseCase @Inject constructor(
    private val instructorRepository: InstructorRepository,
    val workoutSessionManager: WorkoutSessionSevenManager
) {
    suspend operator fun invoke(): EarnedWithAvailableInstructors {
        val instructors = instructorRepository.getAllInstructors()
        // Filter is inline, so the suspend call can run inside it. An instructor counts as earned
        // once the user earned or already used it (InstructorEarnRulesManager).
        val earnedInstructors = instructors.filter { instructor: Instructor ->
            withContext(Dispatchers.Main) {
                InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionManager, instructor)
            }
        }
        // Available keeps the repository order and holds every instructor not in the earned list,
        // so the two lists never overlap.
        val availablesInstructors = instructors.filter { !earnedInstructors.contains(it) }

        return EarnedWithAvailableInstructors(
            availableInstructors = availablesInstructors,
            earnedInstructors = earnedInstructors
        )
    }
}
