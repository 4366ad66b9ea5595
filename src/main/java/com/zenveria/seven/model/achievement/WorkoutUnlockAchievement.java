/*
 * Rewarded when the unlocked workout matches the stored id.
 */
package com.zenveria.seven.model.achievement;

public class WorkoutUnlockAchievement extends Achievement {
    private final int workoutId;

    public WorkoutUnlockAchievement(int id, int workoutId) {
        super(id);
        this.workoutId = workoutId;
    }

    @Override
    public boolean onWorkoutUnlocked(int workoutId) {
        // Recomputed on every unlock, so unlocking a different workout afterwards clears the flag.
        isRewarded = this.workoutId == workoutId;
        return isRewarded;
    }
}
