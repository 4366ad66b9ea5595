/*
 * Lists the four exercise factor kinds: strength, cardio, mobility and difficulty.
 */
package com.zenveria.seven.model.data.basetypes;

public enum ExerciseFactorType {
        STRENGTH,
        CARDIO,
        MOBILITY,
        DIFFICULTY
}
