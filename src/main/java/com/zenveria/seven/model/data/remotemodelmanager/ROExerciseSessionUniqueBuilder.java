/*
 * Collapses a list of exercise sessions so that each exercise id appears once. Repeats are merged
 * into the first occurrence, and the output keeps first-seen order. A linear lookup helper finds
 * an earlier entry by exercise id.
 */
package com.zenveria.seven.model.data.remotemodelmanager;

import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;

import java.util.ArrayList;
import java.util.List;

public class ROExerciseSessionUniqueBuilder {

    private static final int INDEX_NO_MATCH = -1;

    /**
     * workoutId is matched against each session's exercise id. Returns the first matching
     * position, or INDEX_NO_MATCH.
     */
    private static int getExerciseIndex(List<ROExerciseSession> sessions, int workoutId) {
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getExerciseId() == workoutId) {
                return i;
            }
        }
        return INDEX_NO_MATCH;
    }

    public static List<ROExerciseSession> getUniqueRoExerciseSessions(List<ROExerciseSession> exerciseSessions) {
        List<ROExerciseSession> roExerciseSessions = new ArrayList<ROExerciseSession>();
        for (ROExerciseSession ROExerciseSession : exerciseSessions) {
            //Step 1. Check if the session with identical sevenExerciseId exists

            int exerciseIndex = getExerciseIndex(roExerciseSessions, ROExerciseSession.getExerciseId());
            if (exerciseIndex == INDEX_NO_MATCH) {
                roExerciseSessions.add(ROExerciseSession);
            } else {
                //Merge sessions
                ROExerciseSession existingSession = roExerciseSessions.remove(exerciseIndex);
                existingSession.setDuration(existingSession.getDuration() + ROExerciseSession.getDuration());
                existingSession.setMinHeartRate((existingSession.getMinHeartRateInt() + ROExerciseSession.getMinHeartRateInt()) / 2);
                existingSession.setMaxHeartRate((existingSession.getMaxHeartRateInt() + ROExerciseSession.getMaxHeartRateInt()) / 2);
                existingSession.setHeartBoostAchieved(existingSession.isHeartBoostAchieved() || ROExerciseSession.isHeartBoostAchieved());
                roExerciseSessions.add(exerciseIndex, existingSession);
            }
        }
        return roExerciseSessions;
    }
}
