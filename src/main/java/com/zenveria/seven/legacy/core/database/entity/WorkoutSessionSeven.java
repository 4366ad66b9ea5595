/*
 * Realm-persisted record of a workout done in this app, holding its durations, heart-boost counts,
 * plan, workout, ordered exercise sessions and links to a shared WorkoutSession and Syncable.
 * Enum-typed values (device OS, device family, difficulty feedback, instructor) are stored as
 * nullable native ints and mapped back to enums in the getters. A challenge is stored flattened as
 * id, day and level and rebuilt on read. Heart-rate maximum, minimum and intensity are derived on
 * each call by walking exerciseSessions, while the average is delegated to the linked
 * WorkoutSession.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.util.AverageFloat;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class WorkoutSessionSeven extends RealmObject {

    @PrimaryKey
    private int id;

    private int heartBoostAchieved;

    private int heartBoostAvailable;

    private int circuits;

    @Index
    private Integer challengeId;

    private Integer challengeDay;

    private Integer challengeLevel;

    private Integer arenaId;

    private Integer arenaDay;

    /**
     * Native values of RODeviceOs and RODeviceFamily, or null when the enum was unset.
     */
    private Integer deviceOs;

    private Integer source;

    @Index
    private Integer userDifficultyFeedback;

    @Index
    private Integer instructorId;

    private Long liveSessionId;

    @Index
    private Integer planWeek;

    private int durationActive;

    private int durationRest;

    private Plan plan;

    private Syncable syncable;

    private WorkoutSession workoutSession;

    private RealmList<ExerciseSession> exerciseSessions;

    private RealmWorkout workout;

    private Long customWorkoutId;

    private String customWorkoutName;

    public WorkoutSessionSeven() {
    }

    public Integer getArenaDay() {
        return arenaDay;
    }

    public Integer getArenaId() {
        return arenaId;
    }

    public ROChallenge getChallenge() {
        // The state is not stored, so every rebuilt challenge comes back as ACTIVE whatever it was
        // when set.
        return challengeId == null || challengeId == 0
                ? null
                : new ROChallenge(challengeId, challengeDay, challengeLevel, ChallengeState.ACTIVE);
    }

    public int getCircuits() {
        return circuits;
    }

    public Long getCustomWorkoutId() {
        return customWorkoutId;
    }

    public String getCustomWorkoutName() {
        return customWorkoutName;
    }

    public RODeviceOs getDeviceOs() {
        return RODeviceOs.getForNativeValue(deviceOs);
    }

    public int getDurationActive() {
        return durationActive;
    }

    public int getDurationRest() {
        return durationRest;
    }

    public int getDurationTotal() {
        // e.g. 300 s active and 60 s rest give 360.
        return durationActive + durationRest;
    }

    public RealmList<ExerciseSession> getExerciseSessions() {
        return exerciseSessions;
    }

    public int getHeartBoostAchieved() {
        return heartBoostAchieved;
    }

    public int getHeartBoostAvailable() {
        return heartBoostAvailable;
    }

    public int getHeartRateAverage() {
        // Delegates to the linked WorkoutSession, so it needs workoutSession to be set.
        return workoutSession.getHeartRateAverage();
    }

    public int getHeartRateMax() {
        // Starts at 0, so an empty list yields 0; e.g. session maxima 150 and 172 give 172.
        int maxHr = 0;
        for (ExerciseSession exerciseSessionSeven : exerciseSessions) {
            if (exerciseSessionSeven.getHeartRateMaximum() > maxHr) {
                maxHr = exerciseSessionSeven.getHeartRateMaximum();
            }
        }
        return maxHr;
    }

    public int getHeartRateMin() {
        // 0 doubles as "not yet set": the first session always replaces it, e.g. minima 95 then 88
        // give 88; a session reporting 0 resets it so the next session's value is taken.
        int minHr = 0;
        for (ExerciseSession exerciseSessionSeven : exerciseSessions) {
            if (exerciseSessionSeven.getHeartRateMinimum() < minHr || minHr == 0) {
                minHr = exerciseSessionSeven.getHeartRateMinimum();
            }
        }
        return minHr;
    }

    public int getId() {
        return id;
    }

    public ROInstructorVoice getInstructor() {
        return ROInstructorVoice.getForNativeValue(instructorId);
    }

    /**
     * Adds 1 per exercise and 0.6 per stretch to an AverageFloat and returns its average; a null
     * list returns 0.
     */
    public float getIntensity() {
        if (getExerciseSessions() == null) {
            return 0f;
        } else {
            AverageFloat intensity = new AverageFloat();
            for (ExerciseSession exerciseSession : getExerciseSessions()) {
                // Sessions without an exercise add nothing to the average.
                if (exerciseSession.getExercise() == null) continue;
                intensity.add(exerciseSession.getExercise().isStretch() ? 0.6f : 1f);
            }
            return intensity.getAverage();
        }
    }

    public Long getLiveSessionId() {
        return liveSessionId;
    }

    public Plan getPlan() {
        return plan;
    }

    public Integer getPlanWeek() {
        return planWeek;
    }

    public ROPlanType getRoPlan() {
        if (plan != null) {
            // Maps the plan's local id to its ROPlanType; null when there is no plan.
            return ROPlanType.getFromLocalId(plan.getId());
        } else {
            return null;
        }
    }

    public RODeviceFamily getSource() {
        return RODeviceFamily.getForNativeValue(source);
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public RODifficultyFeedback getUserDifficultyFeedback() {
        return RODifficultyFeedback.getForNativeValue(userDifficultyFeedback);
    }

    public RealmWorkout getWorkout() {
        return workout;
    }

    public Integer getWorkoutBackendId() {
        // Null both when no workout is linked and when the workout's backend id is null.
        return workout != null ? workout.getBackendId() : null;
    }

    public WorkoutSession getWorkoutSession() {
        return workoutSession;
    }

    public boolean isRandomWorkout() {
        // Random means a workout with local id 0 that is not tied to a challenge (challengeId
        // null).
        return workout != null && workout.getLocalId()  == 0 && challengeId == null;
    }

    public void setArenaDay(Integer arenaDay) {
        this.arenaDay = arenaDay;
    }

    public void setArenaId(Integer arenaId) {
        this.arenaId = arenaId;
    }

    public void setChallenge(ROChallenge challenge) {
        // Only id, day and level are copied; the challenge's state is dropped, and getChallenge
        // later reports ACTIVE.
        this.challengeId = challenge.getChallengeId();
        this.challengeDay = challenge.getDay();
        this.challengeLevel = challenge.getLevel();
    }

    public void setCircuits(int circuits) {
        this.circuits = circuits;
    }

    public void setCustomWorkoutId(Long customWorkoutId) {
        this.customWorkoutId = customWorkoutId;
    }

    public void setCustomWorkoutName(String customWorkoutName) {
        this.customWorkoutName = customWorkoutName;
    }

    public void setDeviceOs(RODeviceOs deviceOs) {
        this.deviceOs = deviceOs != null ? deviceOs.getNativeValue() : null;
    }

    public void setDurationActive(int durationActive) {
        this.durationActive = durationActive;
    }

    public void setDurationRest(int durationRest) {
        this.durationRest = durationRest;
    }

    public void setExerciseSessions(RealmList<ExerciseSession> exerciseSessions) {
        this.exerciseSessions = exerciseSessions;
    }

    public void setHeartBoostAchieved(int heartBoostAchieved) {
        this.heartBoostAchieved = heartBoostAchieved;
    }

    public void setHeartBoostAvailable(int heartBoostAvailable) {
        this.heartBoostAvailable = heartBoostAvailable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstructorId(Integer instructorId) {
        // Takes the raw id, unlike the other enum-backed setters; getInstructor maps it through
        // ROInstructorVoice.
        this.instructorId = instructorId;
    }

    public void setLiveSessionId(Long liveSessionId) {
        this.liveSessionId = liveSessionId;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public void setPlanWeek(Integer planWeek) {
        this.planWeek = planWeek;
    }

    public void setSource(RODeviceFamily source) {
        this.source = source != null ? source.getNativeValue() : null;
    }

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    public void setUserDifficultyFeedback(RODifficultyFeedback userDifficultyFeedback) {
        // A null feedback is stored as null rather than a native value.
        this.userDifficultyFeedback = userDifficultyFeedback != null
                ? userDifficultyFeedback.getNativeValue()
                : null;
    }

    public void setWorkout(RealmWorkout workout) {
        this.workout = workout;
    }

    public void setWorkoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }

}
