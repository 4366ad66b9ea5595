/*
 * Holds one user's progress and entitlements: an ordered list of seven-month challenges, where the
 * newest entry is the current one, an extra-hearts counter that cannot go below zero, the
 * achievement list, and arrays of unlocked instructor and workout ids. Unlock checks scan those
 * arrays one element at a time. Unlock calls grow an array by building a one-longer copy, so this
 * class never writes into the shared default arrays a user starts with. The reset methods return
 * challenges and unlocks to their starting state and leave hearts and achievements as they are.
 */
package com.zenveria.seven.model;

import com.zenveria.seven.WorkoutManager;
import com.zenveria.seven.model.achievement.Achievement;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.instructor.Instructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class User {

    private static final int DEFAULT_EXTRA_HEARTS = 3;
    public static final int[] DEFAULT_UNLOCKED_INSTRUCTORS = {0, 1, 2, 3, 4, 5};
    public static final int[] DEFAULT_UNLOCKED_WORKOUTS = {WorkoutManager.WORKOUT_FULL_BODY_ID,
            WorkoutManager.WORKOUT_RANDOM_ID};
    /**
     * Declared after the default arrays because static fields initialize in text order. This
     * instance's field initializers read those array references, which would still be null if this
     * line came first.
     */
    public static User DEFAULT_USER = new User();

    private List<SevenMonthChallenge> challenges = new ArrayList<>();
    private List<Achievement> achievements;
    private int extraHearts = DEFAULT_EXTRA_HEARTS;

    private int[] unlockedInstructors = DEFAULT_UNLOCKED_INSTRUCTORS;
    private int[] unlockedWorkouts = DEFAULT_UNLOCKED_WORKOUTS;

    public List<SevenMonthChallenge> getChallenges() {
        return challenges;
    }

    /**
     * The last challenge appended by startNewChallenge counts as current. The result is null when
     * none has been started or after resetWorkouts.
     */
    public SevenMonthChallenge getCurrentChallenge() {
        if (!challenges.isEmpty()) {
            return challenges.get(challenges.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Appends rather than replaces, so earlier challenges stay in the list and the new one becomes
     * what getCurrentChallenge returns.
     */
    public SevenMonthChallenge startNewChallenge(Date date) {
        SevenMonthChallenge sevenMonthChallenge = new SevenMonthChallenge();
        sevenMonthChallenge.startChallenge(date);
        challenges.add(sevenMonthChallenge);
        return sevenMonthChallenge;
    }

    public void addExtraHearts(int count) {
        extraHearts += count;
    }

    public void consumeExtraHearts(int count) {
        extraHearts -= count;
        // Clamps at zero: with 2 hearts, consuming 5 gives -3, which becomes 0.
        extraHearts = extraHearts < 0 ? 0 : extraHearts;
    }

    public int getExtraHearts() {
        return extraHearts;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(ArrayList<Achievement> achievements) {
        this.achievements = achievements;
    }

    public boolean isRewarded(int id) {
        // Returns the flag of the first achievement whose id matches; an id with no entry counts
        // as not rewarded.
        for (Achievement achievement : achievements) {
            if (achievement.getId() == id) {
                return achievement.isRewarded();
            }
        }
        return false;
    }

    public void resetWorkouts() {
        challenges.clear();
    }

    public void resetUnlockedItems() {
        // Points back at the shared default arrays. The defaults keep their contents because the
        // unlock methods build a new array before writing to it.
        unlockedInstructors = DEFAULT_UNLOCKED_INSTRUCTORS;
        unlockedWorkouts = DEFAULT_UNLOCKED_WORKOUTS;
    }

    /**
     * Returns the stored array itself, not a copy, and it may be one of the shared default arrays.
     */
    public int[] getUnlockedInstructors() {
        return unlockedInstructors;
    }

    public boolean isInstructorUnlocked(Instructor instructor) {
        return isInstructorUnlocked(instructor.getId());
    }

    public boolean isInstructorUnlocked(int id) {
        boolean isUnlocked = false;
        for (int instructorId : unlockedInstructors) {
            if (instructorId == id) {
                isUnlocked = true;
                break;
            }
        }
        return isUnlocked;
    }

    public void unlockInstructor(int id) {
        // The previous array, possibly a shared default, is left untouched. Existing ids are not
        // checked, so unlocking the same id twice stores it twice, and isInstructorUnlocked still
        // reports true.
        unlockedInstructors = Arrays.copyOf(unlockedInstructors, unlockedInstructors.length + 1);
        unlockedInstructors[unlockedInstructors.length - 1] = id;
    }

    public int[] getUnlockedWorkouts() {
        return unlockedWorkouts;
    }

    public boolean isWorkoutUnlocked(Workout workout) {
        return isWorkoutUnlocked(workout.getId());
    }

    public boolean isWorkoutUnlocked(int id) {
        // Custom workouts are always unlocked
        if (id >= WorkoutManager.CUSTOM_WORKOUT_START_ID) {
            return true;
        }

        // Below the custom threshold a linear scan decides; with the defaults only the full-body
        // and random workout ids pass.
        for (int workoutId : unlockedWorkouts) {
            if (workoutId == id) {
                return true;
            }
        }
        return false;
    }

    public void unlockWorkout(int id) {
        // Grows by copy, as unlockInstructor does, with no duplicate check.
        unlockedWorkouts = Arrays.copyOf(unlockedWorkouts, unlockedWorkouts.length + 1);
        unlockedWorkouts[unlockedWorkouts.length - 1] = id;
    }
}
