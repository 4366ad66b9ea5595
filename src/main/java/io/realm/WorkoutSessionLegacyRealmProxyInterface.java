/*
 * Declares the accessor pairs for id, workoutSession and circuits that WorkoutSessionLegacy
 * implements and its public accessors call.
 */
package io.realm;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;

public interface WorkoutSessionLegacyRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public WorkoutSession realmGet$workoutSession();
    public void realmSet$workoutSession(WorkoutSession value);
    public int realmGet$circuits();
    public void realmSet$circuits(int value);
}
