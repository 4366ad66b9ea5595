/*
 * Collects flags telling which kinds of data a sync response changed. Every flag starts false and
 * stays so until its setter is called, since nothing in the class resets them. Callers read the
 * flags one by one through the getters or ask isAnyDataChanged for a combined answer, and toString
 * prints a subset for logging.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks;

public class ChangeProcessorResponseSummary {
    /**
     * The flags are independent; setting one never touches another, so a summary can report
     * several kinds of change at once.
     */
    private boolean workoutSessionsChanged = false;
    private boolean workoutAccessChanged = false;
    private boolean exerciseAccessChanged = false;

    private boolean customWorkoutDataChanged = false;
    private boolean achievementsDataChanged = false;
    private boolean challengePauseStatusChanged = false;
    private boolean heartsConsumed = false;
    /**
     * Has a setter and getter but no matching method in ChangeProcessorCallbacks, so it is set
     * apart from the callback notifications.
     */
    private boolean heartsPurchased = false;
    private boolean userDataChanged = false;

    public boolean isWorkoutSessionsChanged() {
        return workoutSessionsChanged;
    }

    public boolean isWorkoutAccessChanged() {
        return workoutAccessChanged;
    }

    public boolean isCustomWorkoutDataChanged() {
        return customWorkoutDataChanged;
    }

    public boolean isAchievementsDataChanged() {
        return achievementsDataChanged;
    }

    public boolean isChallengePauseStatusChanged() {
        return challengePauseStatusChanged;
    }

    /**
     * Ors the session, custom workout, achievement, challenge pause, hearts consumed, hearts
     * purchased and user data flags; for example, with only heartsPurchased set it returns true.
     * The workout access and exercise access flags are not part of this result.
     */
    public boolean isAnyDataChanged() {
        return workoutSessionsChanged ||
        customWorkoutDataChanged ||
                        achievementsDataChanged ||
                challengePauseStatusChanged ||
                        heartsConsumed ||
                heartsPurchased ||
                userDataChanged;
    }

    public boolean isHeartsConsumed() {
        return heartsConsumed;
    }

    public boolean isHeartsPurchased() {
        return heartsPurchased;
    }

    public boolean isExerciseAccessChanged() {
        return exerciseAccessChanged;
    }

    public boolean isUserDataChanged() {
        return userDataChanged;
    }

    public void setWorkoutSessionsChanged(boolean workoutSessionsChanged) {
        this.workoutSessionsChanged = workoutSessionsChanged;
    }

    public void setWorkoutAccessChanged(boolean workoutAccessChanged) {
        this.workoutAccessChanged = workoutAccessChanged;
    }

    public void setCustomWorkoutDataChanged(boolean customWorkoutDataChanged) {
        this.customWorkoutDataChanged = customWorkoutDataChanged;
    }

    public void setAchievementsDataChanged(boolean achievementsDataChanged) {
        this.achievementsDataChanged = achievementsDataChanged;
    }

    public void setChallengePauseStatusChanged(boolean challengePauseStatusChanged) {
        this.challengePauseStatusChanged = challengePauseStatusChanged;
    }

    public void setHeartsConsumed(boolean heartsConsumed) {
        this.heartsConsumed = heartsConsumed;
    }

    public void setHeartsPurchased(boolean heartsPurchased) {
        this.heartsPurchased = heartsPurchased;
    }

    public void setUserDataChanged(boolean userDataChanged) {
        this.userDataChanged = userDataChanged;
    }

    public void setExerciseAccessChanged(boolean exerciseAccessChanged) {
        this.exerciseAccessChanged = exerciseAccessChanged;
    }

    /**
     * Prints the session, workout access, custom workout, achievement, both hearts and user data
     * flags; the exercise access and challenge pause flags do not appear in this text.
     */
    @Override
    public String toString() {
        return "ChangeProcessorResponseSummary{" +
                "workoutSessionsChanged=" + workoutSessionsChanged +
                ", workoutAccessChanged=" + workoutAccessChanged +
                ", customWorkoutDataChanged=" + customWorkoutDataChanged +
                ", achievementsDataChanged=" + achievementsDataChanged +
                ", heartsConsumed=" + heartsConsumed +
                ", heartsPurchased=" + heartsPurchased +
                ", userDataChanged=" + userDataChanged +
                '}';
    }
}
