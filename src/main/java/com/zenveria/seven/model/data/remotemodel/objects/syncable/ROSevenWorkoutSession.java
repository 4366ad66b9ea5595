/*
 * Carries one workout session as exchanged with the server, with Gson mapping each annotated field
 * to its JSON key. The constructor takes typed enums and stores their remote strings, and the
 * getters convert those strings back. The constructor also derives the total duration, and setters
 * adjust fields afterwards. Some readings are computed rather than stored: heart-rate minimum and
 * maximum come from the exercise sessions, and the backend workout id depends on the challenge and
 * random flags. syncEqual compares only a chosen subset of fields.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.ROWorkoutSessionLiveSession;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ROSevenWorkoutSession implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;

    @SerializedName("circuits")
    private int circuits;
    @SerializedName("active_duration")
    private int activeDuration;
    @SerializedName("rest_duration")
    private int restDuration;
    @SerializedName("total_duration")
    private int totalDuration;

    @SerializedName("heart_boost_achieved")
    private int heartBoostsAchieved;
    @SerializedName("heart_boost_available")
    private int heartBoostsAvailable;
    @SerializedName("heart_rate_average")
    private Integer heartRateAverage;

    @SerializedName("active_calories")
    private Integer activeCalories;

    @SerializedName("exercise_sessions")
    private List<ROExerciseSession> exerciseSessions;

    @SerializedName("workout_name")
    private String customWorkoutName;

    @SerializedName("arena_id")
    private Integer arenaId;
    @SerializedName("arena_day")
    private Integer arenaDay;
    @SerializedName("plan")
    private String plan;

    @SerializedName("workout_id")
    private Integer workoutSevenId;

    @SerializedName("custom_workout_id")
    private Long customWorkoutId;

    @SerializedName("started_at")
    private RODateTime startedAt;

    @SerializedName("note")
    private String note;

    @SerializedName("instructor_voice")
    private String instructorVoice;

    @SerializedName("device_family")
    private String deviceFamily;

    @SerializedName("device_os")
    private String deviceOs;

    @SerializedName("difficulty_feedback")
    private String difficultyFeedback;

    @SerializedName("plan_week")
    private Integer planWeek;

    @SerializedName("is_random_workout")
    private boolean isRandomWorkout;

    @SerializedName("challenge")
    private ROChallenge challenge;

    @SerializedName("live_session_id")
    private Long liveSessionId;

    @SerializedName("live_session")
    private ROWorkoutSessionLiveSession liveSession;

    @SerializedName("custom_workout_activity")
    private ROCustomWorkoutActivity customWorkoutActivity;

    private Integer customWorkoutLocalId;


    public ROSevenWorkoutSession(Long id, int circuits, int activeDuration, int restDuration, int heartBoostsAchieved, int heartBoostsAvailable, Integer heartRateAverage, Integer activeCalories, @NonNull List<ROExerciseSession> exerciseSessions, String customWorkoutName, @Nullable Integer arenaId, @Nullable Integer arenaDay, ROPlanType plan, Integer workoutId, Long customWorkoutId, RODateTime startedAt, ROInstructorVoice voice, String note, RODeviceFamily family, RODeviceOs os, RODifficultyFeedback feedback, Integer planWeek, boolean isRandomWorkout, ROChallenge challenge, Long liveSessionId, ROWorkoutSessionLiveSession liveSession) {
        this.id = id;
        this.circuits = circuits;
        this.activeDuration = activeDuration;
        this.restDuration = restDuration;
        // The stored total is the sum at construction, for example 420 active plus 60 rest gives
        // 480. setActiveDuration and setRestDuration do not refresh it, setTotalDuration writes it
        // on its own, and getTotalDuration recomputes the sum instead of reading this field.
        this.totalDuration = activeDuration + restDuration;
        this.heartBoostsAchieved = heartBoostsAchieved;
        this.heartBoostsAvailable = heartBoostsAvailable;
        this.heartRateAverage = heartRateAverage;
        this.activeCalories = activeCalories;
        this.exerciseSessions = exerciseSessions;
        this.customWorkoutName = customWorkoutName;
        this.arenaId = arenaId;
        this.arenaDay = arenaDay;
        // Each nullable enum argument is stored as its remote string via getValue, and a null enum
        // stays null.
        this.plan = plan != null ? plan.getValue() : null;
        this.workoutSevenId = workoutId;
        this.customWorkoutId = customWorkoutId;
        this.startedAt = startedAt;
        this.note = note;
        this.instructorVoice = voice != null ? voice.getValue() : null;
        this.deviceFamily = family != null ? family.getValue() : null;
        this.deviceOs = os != null ? os.getValue() : null;
        this.difficultyFeedback = feedback != null ? feedback.getValue() : null;
        // The plan week is kept only when a plan is given; without a plan it is stored as null
        // even if a week was passed.
        this.planWeek = plan != null ? planWeek : null;
        this.isRandomWorkout = isRandomWorkout;
        this.challenge = challenge;
        this.liveSessionId = liveSessionId;
        this.liveSession = liveSession;
        // Always starts null here; it can only be filled through setCustomWorkoutActivity.
        this.customWorkoutActivity = null;
    }

    @Override
    public long getRemoteId() {
        // A null id returns -1 so the primitive long return never unboxes null.
        return id == null ? -1 : id;
    }

    @Nullable
    public Integer getActiveCalories() {
        return activeCalories;
    }

    public int getActiveCaloriesInt() {
        // Null and negative values both read as 0, for example -5 gives 0 and 230 gives 230.
        return activeCalories != null && activeCalories >= 0 ? activeCalories : 0;
    }

    public int getActiveDuration() {
        return activeDuration;
    }

    @Nullable
    public Integer getArenaDay() {
        return arenaDay;
    }

    @Nullable
    public Integer getArenaId() {
        return arenaId;
    }

    public int getCircuits() {
        return circuits;
    }

    @Nullable
    public Long getCustomWorkoutId() {
        return customWorkoutId;
    }

    @NonNull
    public ROInstructorVoice getInstructorVoice() {
        return ROInstructorVoice.getForRemoteValue(instructorVoice);
    }

    public RODateTime getStartedAt() { return startedAt; }

    @Nullable
    public String getCustomWorkoutName() {
        return customWorkoutName;
    }

    @Nullable
    public RODeviceFamily getDeviceFamily() {
        return RODeviceFamily.getForRemoteValue(deviceFamily);
    }

    @Nullable
    public RODeviceOs getDeviceOs() {
        return RODeviceOs.getForRemoteValue(deviceOs);
    }

    @Nullable
    public RODifficultyFeedback getDifficultyFeedback() {
        return RODifficultyFeedback.getForRemoteValue(difficultyFeedback);
    }

    public List<ROExerciseSession> getExerciseSessions() {
        return exerciseSessions;
    }

    public int getHeartBoostsAchieved() {
        return heartBoostsAchieved;
    }

    public int getHeartBoostsAvailable() {
        return heartBoostsAvailable;
    }

    @Nullable
    public Integer getHeartRateAverage() {
        return heartRateAverage;
    }

    public int getHeartRateAverageInt() {
        // A missing average reads as 0.
        return heartRateAverage != null ? heartRateAverage : 0;
    }

    /**
     * Scans every exercise session, skips entries whose maximum is null and keeps the largest,
     * starting from 0. For example, maxima 150, null and 162 give 162. An empty list, or one where
     * every maximum is null, gives 0. The list must not be null.
     */
    public int getHeartRateMax() {
        int max = 0;
        for(ROExerciseSession exerciseSession : exerciseSessions) {
            if (exerciseSession.getMaxHeartRate() != null && exerciseSession.getMaxHeartRate() > max) {
                max = exerciseSession.getMaxHeartRate();
            }
        }
        return max;
    }

    /**
     * 0 doubles as the "nothing found yet" marker, so the first non-null minimum is always taken
     * and later ones replace it only when smaller. For example, 120, null and 95 give 95. A
     * recorded minimum of 0 is treated like no value and is replaced by the next entry. An empty
     * list gives 0.
     */
    public int getHeartRateMin() {
        int min = 0;
        for(ROExerciseSession exerciseSession : exerciseSessions) {
            if (exerciseSession.getMinHeartRate() != null && (exerciseSession.getMinHeartRate() < min || min == 0)) {
                min = exerciseSession.getMinHeartRate();
            }
        }
        return min;
    }

    @Nullable
    public ROPlanType getPlan() {
        return ROPlanType.getFromRemoteValue(plan);
    }

    @Nullable
    public Integer getPlanId() {
        // Goes through getPlan, so the raw plan string is parsed first; when getPlan returns null,
        // so does this.
        ROPlanType plan = getPlan();
        return plan != null ? plan.getPlanId() : null;
    }

    @Nullable
    public Integer getPlanWeek() {
        return planWeek;
    }

    public int getRestDuration() {
        return restDuration;
    }

    public int getTotalDuration() {
        // Always reflects the current active and rest durations, even after the setters change
        // them, regardless of the stored totalDuration field.
        return getActiveDuration() + getRestDuration();
    }

    /**
     * Challenge sessions map to -2 and random workouts to 0, otherwise the stored workout id.
     */
    @Nullable
    public Integer getWorkoutBackendId() {
        // The order of checks sets priority: a session with a challenge returns -2 even if it is
        // also flagged random.
        if (challenge != null) {
            return -2;
        } else if (isRandomWorkout()) {
            return 0;
        } else {
            // May be null when no workout id was given.
            return workoutSevenId;
        }
    }

    public boolean isRandomWorkout() {
        return isRandomWorkout;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public void setRestDuration(int restDuration) {
        this.restDuration = restDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setHeartRateAverage(Integer heartRateAverage) {
        this.heartRateAverage = heartRateAverage;
    }

    public void setHeartBoostsAchieved(int heartBoostsAchieved) {
        this.heartBoostsAchieved = heartBoostsAchieved;
    }

    public void setHeartBoostsAvailable(int heartBoostsAvailable) {
        this.heartBoostsAvailable = heartBoostsAvailable;
    }

    public void setActiveCalories(Integer activeCalories) {
        // Negative calories are stored as null, while 0 and positive values are kept. For example,
        // -1 becomes null and 0 stays 0.
        this.activeCalories = (activeCalories != null && activeCalories < 0) ? null : activeCalories;
    }

    public void setExerciseSessions(List<ROExerciseSession> exerciseSessions) {
        this.exerciseSessions = exerciseSessions;
    }

    public void setWorkoutBackendId(Integer workoutSevenId) {
        // Writes only the stored workout id; getWorkoutBackendId still returns -2 or 0 while a
        // challenge or the random flag is set.
        this.workoutSevenId = workoutSevenId;
    }

    public void setCircuits(int circuits) {
        this.circuits = circuits;
    }

    public void setCustomWorkoutId(Long customWorkoutId) {
        this.customWorkoutId = customWorkoutId;
    }

    public void setStartedAt(RODateTime startedAt) {
        this.startedAt = startedAt;
    }

    /**
     * Takes a primitive int, so this setter cannot clear the arena day back to null.
     */
    public void setArenaDay(int arenaDay) {
        this.arenaDay = arenaDay;
    }

    /**
     * Takes the raw remote string rather than an enum, so no conversion happens here, and planWeek
     * is left untouched.
     */
    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Takes a primitive int, so this setter cannot clear the arena id to null.
     */
    public void setArenaId(int arenaId) {
        this.arenaId = arenaId;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Stores the raw remote string; getInstructorVoice parses it when read.
     */
    public void setInstructorVoice(String instructorVoice) {
        this.instructorVoice = instructorVoice;
    }

    public void setCustomWorkoutName(String workoutName) {
        this.customWorkoutName = workoutName;
    }

    public void setDeviceFamily(RODeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily != null ? deviceFamily.getValue() : null;
    }

    public void setDeviceOs(RODeviceOs deviceOs) {
        this.deviceOs = deviceOs != null ? deviceOs.getValue() : null;
    }

    public void setDifficultyFeedback(@Nullable RODifficultyFeedback feedback) {
        this.difficultyFeedback = feedback != null ? feedback.getValue() : null;
    }

    /**
     * Takes a primitive int, so the week cannot be reset to null this way, even when no plan is
     * set.
     */
    public void setPlanWeek(int week) {
        this.planWeek = week;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRandomWorkout(boolean randomWorkout) {
        isRandomWorkout = randomWorkout;
    }

    @Nullable
    public ROChallenge getChallenge() {
        return challenge;
    }

    @Nullable
    public Long getLiveSessionId() {
        return liveSessionId;
    }

    @Nullable
    public ROWorkoutSessionLiveSession getLiveSession() {
        return liveSession;
    }

    public void setLiveSessionId(Long liveSessionId) {
        this.liveSessionId = liveSessionId;
    }

    public void setLiveSession(ROWorkoutSessionLiveSession liveSession) {
        this.liveSession = liveSession;
    }

    @Nullable
    public ROCustomWorkoutActivity getCustomWorkoutActivity() {
        return customWorkoutActivity;
    }

    public void setCustomWorkoutActivity(ROCustomWorkoutActivity customWorkoutActivity) {
        this.customWorkoutActivity = customWorkoutActivity;
    }

    @Nullable
    public Integer getCustomWorkoutLocalId() {
        return customWorkoutLocalId;
    }

    public void setCustomWorkoutLocalId(Integer customWorkoutLocalId) {
        this.customWorkoutLocalId = customWorkoutLocalId;
    }

    /**
     * ArrayList type for GSON parsing
     *
     * See {@link com.google.gson.Gson#fromJson(String, Type)} for an example
     */
    public static final Type LIST_TYPE =
            new TypeToken<ArrayList<ROSevenWorkoutSession>>() {
            }.getType();

    /**
     * Compares circuits, active and rest durations, start timestamps and the random flag directly.
     * The name, workout id, plan string and custom workout id count as equal when both are null or
     * both are equal. Challenges match when both are present with the same challenge id, or when
     * the same reference (including both null) is on each side. Heart-rate, calorie, exercise,
     * note, device and live-session fields are not compared. Both objects and both startedAt
     * values must be non-null.
     */
    public Boolean syncEqual(ROSevenWorkoutSession otherObject) {
        return (
                (this.circuits == otherObject.circuits) &&
                        (this.activeDuration == otherObject.activeDuration) &&
                        (this.restDuration == otherObject.restDuration) &&
                        (this.startedAt.getTimestamp() == otherObject.startedAt.getTimestamp()) &&
                        (this.isRandomWorkout == otherObject.isRandomWorkout) &&
                        (((this.customWorkoutName == null) && (otherObject.customWorkoutName == null)) || ((this.customWorkoutName != null) && (otherObject.customWorkoutName != null) && (this.customWorkoutName.equals(otherObject.customWorkoutName)))) &&
                        (((this.workoutSevenId == null) && (otherObject.workoutSevenId == null)) || ((this.workoutSevenId != null) && (otherObject.workoutSevenId != null) && (this.workoutSevenId.equals(otherObject.workoutSevenId)))) &&
                        (((this.plan == null) && (otherObject.plan == null)) || ((this.plan != null) && (otherObject.plan != null) && (this.plan.equals(otherObject.plan)))) &&
                        (((this.customWorkoutId == null) && (otherObject.customWorkoutId == null)) || ((this.customWorkoutId != null) && (otherObject.customWorkoutId != null) && (this.customWorkoutId.equals(otherObject.customWorkoutId)))) &&
                        (((this.challenge != null) && (otherObject.challenge != null) && (this.challenge.getChallengeId() == otherObject.challenge.getChallengeId())) || (this.challenge == otherObject.challenge))
        );
    }

}
