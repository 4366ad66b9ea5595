/*
 * Realm-persisted record of a workout session that originated from an outside source, linked to a
 * shared WorkoutSession and a Syncable. Enum-typed values are kept as primitive columns (a remote
 * string for the activity, a native int for the origin) and converted to and from their enums in
 * the accessors. Distance is clamped so callers never read a negative value.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkoutSessionExternal extends RealmObject {

    /**
     * Public default source name; the shown code sets no field from it.
     */
    public static final String DEFAULT_SOURCE_NAME = "Seven";
    public static final String DEFAULT_SOURCE_PACKAGE = "se.zenveria.android.seven";

    @PrimaryKey
    private int id;

    private String activityName;

    /**
     * Holds the ROActivity remote value rather than the enum, so it can be stored as a column;
     * null when no activity was set.
     */
    private String activityType;

    /**
     * Holds the ROOrigin native int; read back through getSourceId.
     */
    private int sourceId;

    private String sourceName;

    private String sourcePackage;

    private long distance;

    private Syncable syncable;

    private WorkoutSession workoutSession;

    public WorkoutSessionExternal() {
    }

    public String getActivityName() {
        return activityName;
    }

    public ROActivity getActivityType() {
        // Rebuilds the enum from the stored string on each call; the result for an unknown or null
        // string depends on ROActivity.getForRemoteValue.
        return ROActivity.getForRemoteValue(activityType);
    }

    public long getDistance() {
        // A stored negative distance is reported as 0.
        return distance < 0 ? 0 : distance;
    }

    public int getId() {
        return id;
    }

    public ROOrigin getSourceId() {
        return ROOrigin.getForNativeValue(sourceId);
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourcePackage() {
        return sourcePackage;
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public WorkoutSession getWorkoutSession() {
        return workoutSession;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(ROActivity activityType) {
        // A null activity is kept as a null string instead of a remote value.
        this.activityType = activityType != null ? activityType.getValue() : null;
    }

    public void setDistance(Long distance) {
        // Null and negative input both become 0, e.g. setDistance(-5L) stores 0 and
        // setDistance(1200L) stores 1200.
        this.distance = distance != null && distance >= 0 ? distance : 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceId(ROOrigin sourceId) {
        // Stores only the native int of the origin.
        this.sourceId = sourceId.getNativeValue();
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourcePackage(String sourcePackage) {
        this.sourcePackage = sourcePackage;
    }

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    public void setWorkoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }
}
