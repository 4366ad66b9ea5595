/*
 * Estimates calories burned from body details, an effort fraction of maximum heart rate, a MET
 * multiplier and a duration, using separate formulas for male and other genders.
 */
package com.zenveria.seven.service.fit;

import com.zenveria.seven.legacy.service.fit.BodyDetailsData;

public class FitCalorieCalculator {

    public static int getCaloriesUsed(BodyDetailsData bodyData, float effort, float MetFactor, int secondsSpent) {

        if (!bodyData.areAllRequiredFieldsSet()) {
            return 0;
        }

        // we do not want a MET of 0, assign minimum value 0,1
        if (MetFactor == 0f) { MetFactor = 0.1f; }

        BodyDetailsData.Gender gender = bodyData.getGender();
        float weight = bodyData.getWeight().getKg();
        int age = bodyData.getAge();
        // Effort scales maximum heart rate: 0.7 × 190 gives 133 bpm.
        float heartRate = effort * bodyData.getMaxHeartRate();

        float energyBurnedPerSecond;

        // energy in joules per second, converted to kcal below
        if (gender == BodyDetailsData.Gender.MALE) {
            energyBurnedPerSecond = (float) ((((0.2017f * age) + (0.1988f * weight) + (0.6309f * heartRate)) - 55.0969f) * 1000.0 / 60.0);
        }
        else {
            energyBurnedPerSecond = (float) ((((0.074f * age) - (0.1263f * weight) + (0.4472f * heartRate)) - 20.4022f) * 1000.0 / 60.0);
        }
        // J/s × seconds ÷ 4184 gives kcal, then MET scales it. For a man aged 30, 80 kg, 133 bpm:
        // (6.051 + 15.904 + 83.910 − 55.097) × 1000/60 ≈ 846 J/s. Over 600 s that is ≈ 121 kcal at
        // MET 1.
        return Math.round(secondsSpent * energyBurnedPerSecond / 4184f * MetFactor);
    }
}
