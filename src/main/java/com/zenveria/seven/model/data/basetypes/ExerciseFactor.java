/*
 * Maps a resource integer to a weight: 1, 2 and 3 give LOW (0.1), MEDIUM (0.5) and HIGH (1.0). Any
 * other value gives INVALID, whose factor is -1.0.
 */
package com.zenveria.seven.model.data.basetypes;

public enum ExerciseFactor {
    INVALID(-1.0f),
    LOW(0.1f),
    MEDIUM(0.5f),
    HIGH(1.0f);

    private float factor;
    ExerciseFactor(float factor) {
        this.factor = factor;
    }

    public static ExerciseFactor getFromResourceValue(int resourceValue) {
        switch (resourceValue) {
            case 1:
                return LOW;
            case 2:
                return MEDIUM;
            case 3:
                return HIGH;
            default:
                return INVALID;
        }
    }

    public float getFactor() {
        return factor;
    }
}
