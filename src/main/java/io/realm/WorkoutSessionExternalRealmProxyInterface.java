/*
 * Declares paired realmGet$/realmSet$ accessors for a persisted external workout session. It holds
 * a long distance, an activity name, an int sourceId with String source details, and links to
 * Syncable and WorkoutSession objects.
 */
package io.realm;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;

public interface WorkoutSessionExternalRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Syncable realmGet$syncable();
    public void realmSet$syncable(Syncable value);
    public long realmGet$distance();
    public void realmSet$distance(long value);
    public String realmGet$activityName();
    public void realmSet$activityName(String value);
    /**
     * This links to the WorkoutSession object itself, not to its id.
     */
    public WorkoutSession realmGet$workoutSession();
    public void realmSet$workoutSession(WorkoutSession value);
    public int realmGet$sourceId();
    public void realmSet$sourceId(int value);
    public String realmGet$sourceName();
    public void realmSet$sourceName(String value);
    public String realmGet$sourcePackage();
    public void realmSet$sourcePackage(String value);
}
