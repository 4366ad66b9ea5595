package com.zenveria.seven.model.util;

import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.util.AverageFloat;

import java.util.List;

public class ExerciseFactorCalculator {

    /**
     * Gets a factor value of all given exercises. Example: calculate "strength" factor for
     * "Dumbell Deadlifts" and "Bench Press"
     * @param factor factor to calculate.
     * @param exercises exercises whose factor values are averaged.
     * @return Average of all factorType values
     */
    public float getFactorByTypeForExercises(ExerciseFactorType factor, List<RealmExercise> exercises) {
        float factorValue = 0;
        AverageFloat avFt = new AverageFloat();
        // Factor types with no case below add no values, as does an empty list, so the result is
        // whatever AverageFloat reports when nothing was added.
        switch (factor) {
            case INTENSITY:
                for (RealmExercise ex : exercises) {
                    avFt.add(ex.getIntensityFactor());
                }
                break;
            case STRENGTH:
                for (RealmExercise ex : exercises) {
                    avFt.add(ex.getStrengthFactor());
                }
                break;
            case CARDIO:
                for (RealmExercise ex : exercises) {
                    avFt.add(ex.getCardioFactor());
                }
                break;
            case MOBILITY:
                for (RealmExercise ex : exercises) {
                    avFt.add(ex.getMobilityFactor());
                }
                break;
            case TECHNIQUE:
                for (RealmExercise ex : exercises) {
                    avFt.add(ex.getTechniqueFactor());
                }
                break;
        }
        factorValue = avFt.getAverage();
        return factorValue;
    }

}
