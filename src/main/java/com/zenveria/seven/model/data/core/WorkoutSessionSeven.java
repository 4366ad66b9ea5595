/*
 * Stores, through Realm, a workout session run inside the app itself. It ties the shared
 * WorkoutSession and Syncable rows to the workout or custom workout, plan, arena and challenge the
 * session belongs to, along with timing, heart-boost counts and per-exercise ExerciseSession rows.
 * Enum-typed properties are kept as nullable native integers and converted through each enum's
 * lookup on read. The challenge is flattened into three integer fields, which getChallenge
 * rebuilds. Total duration, heart-rate extremes and intensity are not stored but computed on each
 * call from the fields and the exercise sessions.
 */
package com.zenveria.seven.model.data.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.util.AverageFloat;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class WorkoutSessionSeven extends RealmObject {
    @PrimaryKey
    private int id;
    /**
     * Realm keeps an index on this field, as it does for challengeId, instructorId and
     * userDifficultyFeedback, to speed queries on it.
     */
    @Index private Integer planWeek;

    private WorkoutSession workoutSession;
    private Workout workout;
    private Long customWorkoutId;
    private String customWorkoutName;
    private Plan plan;

    private Integer arenaId;
    private Integer arenaDay;
    /**
     * Together with challengeDay and challengeLevel this stores an ROChallenge in flattened form;
     * null or 0 here means no challenge.
     */
    @Index private Integer challengeId;
    private Integer challengeDay;
    private Integer challengeLevel;

    private int circuits;
    private int durationActive;
    private int durationRest;

    private int heartBoostAvailable;
    private int heartBoostAchieved;

    /**
     * Boxed Integer so an absent value can be stored as null; the enum getters and setters convert
     * to and from native values.
     */
    private Integer deviceOs;
    private Integer source;
    @Index private Integer instructorId;
    @Index private Integer userDifficultyFeedback;
    private Long liveSessionId;
    private RealmList<ExerciseSession> exerciseSessions;
    private Syncable syncable;

    public WorkoutSessionSeven() {
    }

    public Integer getArenaDay() {
        return arenaDay;
    }

    public void setArenaDay(Integer arenaDay) {
        this.arenaDay = arenaDay;
    }

    public Integer getArenaId() {
        return arenaId;
    }

    public void setArenaId(Integer arenaId) {
        this.arenaId = arenaId;
    }

    @Nullable
    public ROChallenge getChallenge() {
        // Null and 0 both mean no challenge. The state is not stored, so it is always rebuilt as
        // ACTIVE: id 4, day 2, level 1 gives an active challenge 4 on day 2 at level 1.
        if (challengeId == null || challengeId == 0) return null;
        return new ROChallenge(challengeId, challengeDay, challengeLevel, ChallengeState.ACTIVE);
    }

    public void setChallenge(ROChallenge challenge) {
        // The challenge must be non-null or this throws NullPointerException; this setter offers
        // no way to clear the three fields.
        this.challengeId = challenge.getChallengeId();
        this.challengeDay = challenge.getDay();
        this.challengeLevel = challenge.getLevel();
    }

    public int getCircuits() {
        return circuits;
    }

    public void setCircuits(int circuits) {
        this.circuits = circuits;
    }

    @Nullable
    public Long getCustomWorkoutId() {
        return customWorkoutId;
    }

    public void setCustomWorkoutId(Long customWorkoutId) {
        this.customWorkoutId = customWorkoutId;
    }

    @Nullable
    public String getCustomWorkoutName() {
        return customWorkoutName;
    }

    public void setCustomWorkoutName(String customWorkoutName) {
        this.customWorkoutName = customWorkoutName;
    }

    @Nullable
    public RODeviceOs getDeviceOs() {
        return RODeviceOs.getForNativeValue(deviceOs);
    }

    public void setDeviceOs(@Nullable RODeviceOs deviceOs) {
        this.deviceOs = (deviceOs != null) ? deviceOs.getNativeValue() : null;
    }

    public int getDurationActive() {
        return durationActive;
    }

    public void setDurationActive(int durationActive) {
        this.durationActive = durationActive;
    }

    public int getDurationRest() {
        return durationRest;
    }

    public void setDurationRest(int durationRest) {
        this.durationRest = durationRest;
    }

    public int getDurationTotal() {
        // Derived rather than stored, so it always matches its parts: 420 active plus 60 rest
        // gives 480.
        return durationActive + durationRest;
    }

    @Nullable
    public RealmList<ExerciseSession> getExerciseSessions() {
        return exerciseSessions;
    }

    public void setExerciseSessions(RealmList<ExerciseSession> exerciseSessions) {
        this.exerciseSessions = exerciseSessions;
    }

    public int getHeartBoostAchieved() {
        return heartBoostAchieved;
    }

    public void setHeartBoostAchieved(int heartBoostAchieved) {
        this.heartBoostAchieved = heartBoostAchieved;
    }

    public int getHeartBoostAvailable() {
        return heartBoostAvailable;
    }

    public void setHeartBoostAvailable(int heartBoostAvailable) {
        this.heartBoostAvailable = heartBoostAvailable;
    }

    public int getHeartRateAverage() {
        // Delegates to the linked WorkoutSession, so workoutSession must be set first or this
        // throws NullPointerException.
        return workoutSession.getHeartRateAverage();
    }

    public int getHeartRateMax() {
        // Starting from 0 means an empty list yields 0; maxima of 150, 172 and 0 give 172. Unlike
        // getIntensity, this does not check exerciseSessions for null.
        int heartRateMax = 0;
        for(ExerciseSession exerciseSession : exerciseSessions) {
            if (exerciseSession.getHeartRateMaximum() > heartRateMax) heartRateMax = exerciseSession.getHeartRateMaximum();
        }
        return heartRateMax;
    }

    public int getHeartRateMin() {
        // 0 doubles as not yet set, so the first session's minimum is always taken and afterwards
        // only smaller values replace it; minima 90, 70 and 85 give 70, and an empty list gives 0.
        int heartRateMin = 0;
        for(ExerciseSession exerciseSession : exerciseSessions) {
            if (exerciseSession.getHeartRateMinimum() < heartRateMin || heartRateMin == 0) heartRateMin = exerciseSession.getHeartRateMinimum();
        }
        return heartRateMin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public ROInstructorVoice getInstructor() {
        return ROInstructorVoice.getForNativeValue(instructorId);
    }

    public void setInstructorId(@Nullable Integer instructorId) {
        this.instructorId = instructorId;
    }

    public float getIntensity() {
        // A session with no exercise list has intensity 0.
        if (getExerciseSessions() == null) {
            return 0f;
        }
        // Each exercise adds a weight of 0.6 if it is a stretch and 1.0 otherwise to the
        // accumulator, and the accumulator's average is returned.
        AverageFloat intensity = new AverageFloat();
        for (ExerciseSession es : getExerciseSessions()) {
            if (es.getExercise() == null) {
                //skip sessions without an exercise
                continue;
            }
            intensity.add(es.getExercise().isStretch() ? 0.6f : 1.0f);
        }
        return intensity.getAverage();
    }

    @Nullable
    public Long getLiveSessionId() {
        return liveSessionId;
    }

    public void setLiveSessionId(Long liveSessionId) {
        this.liveSessionId = liveSessionId;
    }

    @Nullable
    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public Integer getPlanWeek() {
        return planWeek;
    }

    public void setPlanWeek(Integer planWeek) {
        this.planWeek = planWeek;
    }

    @Nullable
    public ROPlanType getRoPlan() {
        if (plan != null) {
            // Maps the plan's local id to its remote plan type; without a plan the result is null.
            return ROPlanType.getFromLocalId(plan.getId());
        }

        return null;
    }

    @Nullable
    public RODeviceFamily getSource() {
        return RODeviceFamily.getForNativeValue(source);
    }

    public void setSource(@Nullable RODeviceFamily sourceId) {
        this.source = (sourceId != null) ? sourceId.getNativeValue() : null;
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    public void setUserDifficultyFeedback(RODifficultyFeedback userDifficultyFeedback) {
        this.userDifficultyFeedback = (userDifficultyFeedback != null) ? userDifficultyFeedback.getNativeValue() : null;
    }

    @Nullable
    public RODifficultyFeedback getUserDifficultyFeedback() {
        return RODifficultyFeedback.getForNativeValue(userDifficultyFeedback);
    }

    public boolean isRandomWorkout() {
        // Random means a workout is linked, its local id is 0 and no challenge id is stored. A
        // challenge id of 0 still counts as stored here, although getChallenge treats 0 as no
        // challenge.
        return (workout != null && workout.getLocalId() == 0 && challengeId == null);
    }

    @Nullable
    public Workout getWorkout() {
        return workout;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    public Integer getWorkoutBackendId() {
        // Null when no workout is linked; otherwise the linked workout's backend id.
        if (workout != null) return workout.getBackendId();
        return null;
    }

    @Nullable
    public WorkoutSession getWorkoutSession() {
        return workoutSession;
    }

    public void setWorkoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }
}
