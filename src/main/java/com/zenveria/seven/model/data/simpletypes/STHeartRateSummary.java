/*
 * Summarizes heart rate over a workout session: the average comes from the session summary, and
 * the minimum and maximum are gathered from the per-exercise sessions.
 */
package com.zenveria.seven.model.data.simpletypes;

import java.util.List;

public class STHeartRateSummary {

    private STWorkoutSessionSummary stWorkoutSessionSummary;
    private int averageHeartRate;

    private int minHeartRate;
    private int maxHeartRate;

    /**
     * A null summary leaves all three values at 0.
     */
    public STHeartRateSummary(STWorkoutSessionSummary stWorkoutSession) {
        stWorkoutSessionSummary = stWorkoutSession;
        if(stWorkoutSession != null) {
            averageHeartRate = stWorkoutSession.getAverageHeartRate();
            calculateHeartRatesForSummary();
        }
    }

    /**
     * The first session seeds both bounds so that the 0 defaults never win the minimum. Example:
     * sessions (90, 140), (85, 150) and (95, 130) give min 85 and max 150. A null or empty list
     * leaves both at 0.
     */
    private void calculateHeartRatesForSummary() {
        List<STExerciseSession> stExerciseSessions = stWorkoutSessionSummary.getExerciseSessions();
        if(stExerciseSessions==null || stExerciseSessions.isEmpty()) return;

        for(int i = 0; i < stExerciseSessions.size(); i++) {
            STExerciseSession stExerciseSession = stExerciseSessions.get(i);

            if(i == 0) {
                minHeartRate = stExerciseSession.getHeartRateMinimum();
                maxHeartRate = stExerciseSession.getHeartRateMaximum();
            }

            if(minHeartRate > stExerciseSession.getHeartRateMinimum())
                minHeartRate = stExerciseSession.getHeartRateMinimum();

            if(maxHeartRate < stExerciseSession.getHeartRateMaximum())
                maxHeartRate = stExerciseSession.getHeartRateMaximum();
        }
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }
}
