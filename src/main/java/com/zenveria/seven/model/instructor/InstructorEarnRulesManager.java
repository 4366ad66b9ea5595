/*
 * Static rules deciding which instructors count as earned and which are revealed, combining
 * workout history from WorkoutSessionSevenManager with the seven-month challenge state. Voice-over
 * instructors and the fitness buddy always count as earned.
 */
package com.zenveria.seven.model.instructor;

import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;

public class InstructorEarnRulesManager {

    public static boolean didAlreadyEarnOrUseInstructor(WorkoutSessionSevenManager manager, Instructor instructor) {
        return isInstructorEarnedWithNewRules(instructor) || manager.didWorkoutWithInstructor(instructor.id);
    }

    /**
     * Starts from the number of distinct instructors trained with, then adds one for voice-over
     * and one for the fitness buddy if either is still unused. This lets both count before first
     * use without counting twice, so 3 used instructors that include neither give 5.
     */
    public static int getTotalEarnedInstructors(WorkoutSessionSevenManager manager) {
        int totalInstructors = manager.getDistinctNumberOfInstructors();
        totalInstructors += manager.didWorkoutWithVoiceOverInstructor() ? 0 : 1;
        totalInstructors += manager.didWorkoutWithInstructor(InstructorId.FITNESS_BUDDY) ? 0 : 1;
        return totalInstructors;
    }

    /**
     * As many instructors as are earned, plus one, are revealed, taken in the sorted order; the
     * later ones stay secret. Callers show earned instructors as available in any case.
     */
    public static boolean isInstructorAvailable(WorkoutSessionSevenManager manager, InstructorManager instructorManager, Instructor instructor) {
        // With 2 earned instructors, sorted positions 0 to 2 are available; an instructor missing
        // from the list gets -1 and is not available.
        int index = instructorManager.getAllInstructorsSorted().indexOf(instructor);
        return index >= 0 && index <= getTotalEarnedInstructors(manager);
    }

    public static boolean isInstructorEarnedWithNewRules(Instructor instructor) {
        int instructorId = instructor.id;

        if (instructor.isVoiceOver || instructorId == InstructorId.FITNESS_BUDDY) {
            return true;
        }

        // Every other instructor depends only on the challenge's record, not on workout history.
        return SevenMonthChallengeController.getInstance().getSevenMonthChallenge().isInstructorEarned(instructorId);
    }
}
