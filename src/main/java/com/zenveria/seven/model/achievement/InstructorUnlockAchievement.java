/*
 * Stores an instructor id but overrides no hook, so no event sets its flag.
 */
package com.zenveria.seven.model.achievement;

public class InstructorUnlockAchievement extends Achievement {
    private final int instructorId;

    public InstructorUnlockAchievement(int id, int instructorId) {
        super(id);
        this.instructorId = instructorId;
    }
}
