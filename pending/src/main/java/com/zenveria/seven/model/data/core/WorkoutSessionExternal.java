/*
 * Stores, through Realm, a workout session whose data came from an outside source: its activity
 * type, name, distance and source identity, plus links to the shared WorkoutSession and Syncable
 * rows. Enum-typed properties are kept as raw string or integer values and converted back through
 * the enum lookups on each read. Distance is clamped on both write and read, so callers never see
 * a negative value.
 */
package com.zenveria.seven.model.data.core;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkoutSessionExternal extends RealmObject {
    public static final String DEFAULT_SOURCE_PACKAGE = "se.zenveria.android.seven";
    public static final String DEFAULT_SOURCE_NAME = "Seven";

    /**
     * Realm primary key, so each stored record of this class needs a distinct id.
     */
    @PrimaryKey
    private int id;
    /**
     * Holds the remote string value of an ROActivity rather than the enum itself; getActivityType
     * converts it back on every read.
     */
    private String activityType;
    private String activityName;
    private long distance;
    /**
     * Raw native integer of an ROOrigin, converted in getSourceId and setSourceId.
     */
    private int sourceId;
    private String sourceName;
    private String sourcePackage;
    private WorkoutSession workoutSession;
    private Syncable syncable;

    public WorkoutSessionExternal() {
    }

    @Nullable
    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(@Nullable String activityName) {
        this.activityName = activityName;
    }

    @Nullable
    public ROActivity getActivityType() {
        return ROActivity.getForRemoteValue(activityType);
    }

    public void setActivityType(@Nullable ROActivity activityType) {
        this.activityType = activityType != null ? activityType.getValue() : null;
    }

    public long getDistance() {
        // Clamps at read time too, so a stored -5 comes back as 0.
        return (distance < 0) ? 0 : distance;
    }

    public void setDistance(@Nullable Long distance) {
        // Null and negative input both store 0, so 0 also stands for no distance; setDistance(-3L)
        // stores 0 and setDistance(1200L) stores 1200.
        this.distance = (distance != null && distance >= 0) ? distance : 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ROOrigin getSourceId() {
        return ROOrigin.getForNativeValue(sourceId);
    }

    public void setSourceId(ROOrigin sourceId) {
        // Unlike setActivityType, this does not map null, so a null argument throws
        // NullPointerException.
        this.sourceId = sourceId.getNativeValue();
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Nullable
    public String getSourcePackage() {
        return sourcePackage;
    }

    public void setSourcePackage(String sourcePackage) {
        this.sourcePackage = sourcePackage;
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    public WorkoutSession getWorkoutSession() {
        return workoutSession;
    }

    public void setWorkoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }
}
