/*
 * Holds per-workout state kept beside the Realm entity: unlock and download flags plus a list of
 * similar workouts, read and set through plain accessors with no checks or derived values.
 */
package com.zenveria.seven.model.util;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;

import io.realm.RealmList;

public class WorkoutCalculatedProperties {

    private boolean isUnlocked;
    private boolean isDownloading;
    private boolean isDownloaded;
    /**
     * Null until setSimilarWorkouts is called; the setter stores the reference it is given.
     */
    private RealmList<RealmWorkout> similarWorkouts;

    public RealmList<RealmWorkout> getSimilarWorkouts() {
        return similarWorkouts;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setSimilarWorkouts(RealmList<RealmWorkout> similarWorkouts) {
        this.similarWorkouts = similarWorkouts;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }
}
