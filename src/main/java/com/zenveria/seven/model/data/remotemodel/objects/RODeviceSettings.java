/*
 * Per-device notification preferences mirrored to and from the server with Gson, one boolean per
 * kind of event. Every flag starts true, and the explicit no-arg constructor lets Gson keep those
 * initial values for keys missing from the JSON. Getters are named after the flag itself and each
 * setter writes a single flag; equals and hashCode are built from the same set of flags, so equal
 * objects hash alike.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.util.CommonUtils;

public class RODeviceSettings {

    /**
     * Each flag defaults to true, so a freshly built object opts in to every notification until a
     * setter or parsed JSON turns one off.
     */
    @SerializedName("notify_on_new_follower")
    private boolean notifyOnNewFollower = true;

    /**
     * The JSON key says "leaderboards" while the field, getter and setter use the leagues wording;
     * renaming the Java members leaves the wire format unchanged, but editing the SerializedName
     * value changes it.
     */
    @SerializedName("notify_on_leaderboards")
    private boolean notifyOnLeagues = true;

    @SerializedName("notify_on_arenas")
    private boolean notifyOnArenas = true;

    @SerializedName("notify_on_complete_workout")
    private boolean notifyOnCompleteWorkout = true;

    @SerializedName("notify_on_unlocks_achievement")
    private boolean notifyOnUnlocksAchievement = true;

    @SerializedName("notify_on_reaction")
    private boolean notifyOnReaction = true;

    @SerializedName("notify_on_comment")
    private boolean notifyOnComment = true;

    @SerializedName("notify_on_new_custom_workout_follower")
    private boolean notifyOnNewCustomWorkoutFollower = true;

    @SerializedName("notify_on_owner_updated_custom_workout")
    private boolean notifyOnOwnerUpdatedCustomWorkout = true;

    @SerializedName("notify_on_owner_deleted_custom_workout")
    private boolean notifyOnOwnerDeletedCustomWorkout = true;


    /**
     * Gson calls this constructor when it exists, which runs the field initializers; without a
     * no-arg constructor Gson allocates instances without running them and missing flags would
     * read false.
     */
    public RODeviceSettings() {
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RODeviceSettings that = (RODeviceSettings) o;
        // True only when none of the listed flags differ, computed by negating an OR of per-flag
        // inequality tests.
        return !(notifyOnNewFollower != that.notifyOnNewFollower ||
                notifyOnLeagues != that.notifyOnLeagues ||
                notifyOnCompleteWorkout != that.notifyOnCompleteWorkout ||
                notifyOnUnlocksAchievement != that.notifyOnUnlocksAchievement ||
                notifyOnReaction != that.notifyOnReaction ||
                notifyOnComment != that.notifyOnComment ||
                notifyOnNewCustomWorkoutFollower != that.notifyOnNewCustomWorkoutFollower ||
                notifyOnOwnerUpdatedCustomWorkout != that.notifyOnOwnerUpdatedCustomWorkout ||
                notifyOnOwnerDeletedCustomWorkout != that.notifyOnOwnerDeletedCustomWorkout
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same flags listed in equals, in the same order, through
        // CommonUtils.getHashCode; a flag added to one list must be added to the other.
        return CommonUtils.getHashCode(notifyOnNewFollower,
                notifyOnLeagues,
                notifyOnCompleteWorkout,
                notifyOnUnlocksAchievement,
                notifyOnReaction,
                notifyOnComment,
                notifyOnNewCustomWorkoutFollower,
                notifyOnOwnerUpdatedCustomWorkout,
                notifyOnOwnerDeletedCustomWorkout);
    }

    public boolean notifyOnArenas() {
        return notifyOnArenas;
    }

    public boolean notifyOnComment() {
        return notifyOnComment;
    }

    public boolean notifyOnCompleteWorkout() {
        return notifyOnCompleteWorkout;
    }

    public boolean notifyOnLeagues() {
        return notifyOnLeagues;
    }

    public boolean notifyOnNewCustomWorkoutFollower() {
        return notifyOnNewCustomWorkoutFollower;
    }

    public boolean notifyOnNewFollower() {
        return notifyOnNewFollower;
    }

    public boolean notifyOnOwnerDeletedCustomWorkout() {
        return notifyOnOwnerDeletedCustomWorkout;
    }

    public boolean notifyOnOwnerUpdatedCustomWorkout() {
        return notifyOnOwnerUpdatedCustomWorkout;
    }

    public boolean notifyOnReaction() {
        return notifyOnReaction;
    }

    public boolean notifyOnUnlocksAchievement() {
        return notifyOnUnlocksAchievement;
    }

    /**
     * Only assigns the field; storing or sending the change is left to the caller.
     */
    public void setNotifyOnArenas(boolean notifyOnArenas) {
        this.notifyOnArenas = notifyOnArenas;
    }

    public void setNotifyOnComment(boolean notifyOnComment) {
        this.notifyOnComment = notifyOnComment;
    }

    public void setNotifyOnCompleteWorkout(boolean notifyOnCompleteWorkout) {
        this.notifyOnCompleteWorkout = notifyOnCompleteWorkout;
    }

    public void setNotifyOnLeagues(boolean notifyOnLeagues) {
        this.notifyOnLeagues = notifyOnLeagues;
    }

    public void setNotifyOnNewCustomWorkoutFollower(boolean notifyOnNewCustomWorkoutFollower) {
        this.notifyOnNewCustomWorkoutFollower = notifyOnNewCustomWorkoutFollower;
    }

    public void setNotifyOnNewFollower(boolean notifyOnNewFollower) {
        this.notifyOnNewFollower = notifyOnNewFollower;
    }

    public void setNotifyOnOwnerDeletedCustomWorkout(boolean notifyOnOwnerDeletedCustomWorkout) {
        this.notifyOnOwnerDeletedCustomWorkout = notifyOnOwnerDeletedCustomWorkout;
    }

    public void setNotifyOnOwnerUpdatedCustomWorkout(boolean notifyOnOwnerUpdatedCustomWorkout) {
        this.notifyOnOwnerUpdatedCustomWorkout = notifyOnOwnerUpdatedCustomWorkout;
    }

    public void setNotifyOnReaction(boolean notifyOnReaction) {
        this.notifyOnReaction = notifyOnReaction;
    }

    public void setNotifyOnUnlocksAchievement(boolean notifyOnUnlocksAchievement) {
        this.notifyOnUnlocksAchievement = notifyOnUnlocksAchievement;
    }
}
