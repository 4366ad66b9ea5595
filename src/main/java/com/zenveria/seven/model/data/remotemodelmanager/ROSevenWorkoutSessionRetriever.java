/*
 * Converts locally stored workout entities into the remote-object forms, one workout with its list
 * of exercise sessions. The workout builder merges two local records: most fields come from the
 * workout-specific record, a few come from the generic session record. Exercise sessions go
 * through the list helper, which calls the single-session converter for each element in order.
 */
package com.zenveria.seven.model.data.remotemodelmanager;

import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ROSevenWorkoutSessionRetriever {

    /**
     * Copies one exercise session into its remote form. Only the exercise's id is kept, not the
     * exercise entity, so getExercise() must return non-null or this throws NullPointerException.
     */
    public static ROExerciseSession getRoExerciseSessionFromLocal(ExerciseSession exerciseSession) {
        return new ROExerciseSession(
                exerciseSession.getExercise().getId(),
                exerciseSession.getSegment(),
                exerciseSession.getDuration(),
                exerciseSession.isHeartBoostAchieved(),
                exerciseSession.getCircuit(),
                exerciseSession.getHeartRateMinimum(),
                exerciseSession.getHeartRateMaximum()
        );
    }

    /**
     * A null list yields an empty list rather than null, so the caller always gets a list to pass
     * on. Output order matches input order.
     */
    public static List<ROExerciseSession> getRoExerciseSessionsFromLocal(RealmList<ExerciseSession> sessions) {

        List<ROExerciseSession> result = new ArrayList<>();

        if (sessions == null) {
            return result;
        }

        for (ExerciseSession exerciseSession : sessions) {
            result.add(getRoExerciseSessionFromLocal(exerciseSession));
        }

        return result;
    }

    /**
     * Heart-rate average, active calories, timestamp and note are read from workoutSession; every
     * other field comes from workoutSessionSeven. Both arguments, the syncable and the timestamp
     * must be non-null. The last constructor argument is always passed as null.
     */
    public static ROSevenWorkoutSession getRoSevenWorkoutSessionFromLocal(WorkoutSessionSeven workoutSessionSeven, WorkoutSession workoutSession) {
        return new ROSevenWorkoutSession(
                workoutSessionSeven.getSyncable().getRemoteIdLong(),
                workoutSessionSeven.getCircuits(),
                workoutSessionSeven.getDurationActive(),
                workoutSessionSeven.getDurationRest(),
                workoutSessionSeven.getHeartBoostAchieved(),
                workoutSessionSeven.getHeartBoostAvailable(),
                workoutSession.getHeartRateAverage(),
                workoutSession.getCaloriesActive(),
                ROSevenWorkoutSessionRetriever.getRoExerciseSessionsFromLocal(workoutSessionSeven.getExerciseSessions()),
                workoutSessionSeven.getCustomWorkoutName(),
                workoutSessionSeven.getArenaId(),
                workoutSessionSeven.getArenaDay(),
                workoutSessionSeven.getRoPlan(),
                workoutSessionSeven.getWorkoutBackendId(),
                workoutSessionSeven.getCustomWorkoutId(),
                workoutSession.getSevenTimestamp().getRoDataTime(),
                workoutSessionSeven.getInstructor(),
                workoutSession.getNote(),
                workoutSessionSeven.getSource(),
                workoutSessionSeven.getDeviceOs(),
                workoutSessionSeven.getUserDifficultyFeedback(),
                workoutSessionSeven.getPlanWeek(),
                workoutSessionSeven.isRandomWorkout(),
                workoutSessionSeven.getChallenge(),
                workoutSessionSeven.getLiveSessionId(),
                null
        );
    }
}
