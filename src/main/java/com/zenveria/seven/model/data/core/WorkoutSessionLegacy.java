/*
 * Defines a Realm model holding an id, a linked WorkoutSession and a circuit count. The public
 * getters and setters go through the realmGet$ and realmSet$ methods, which here only read and
 * write the fields. This indirection lets a Realm proxy override the accessors for stored objects.
 */
package com.zenveria.seven.model.data.core;

import io.realm.RealmObject;
import io.realm.WorkoutSessionLegacyRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;

@Deprecated
public class WorkoutSessionLegacy extends RealmObject implements WorkoutSessionLegacyRealmProxyInterface {
    /**
     * Realm keeps one row per id, so ids must be unique.
     */
    @PrimaryKey
    private int id;
    private WorkoutSession workoutSession;
    private int circuits;

    public int getId() {
        return realmGet$id();
    }
    public void setId(int id) {
        realmSet$id(id);
    }
    public WorkoutSession getWorkoutSession() {
        return realmGet$workoutSession();
    }
    public void setWorkoutSession(WorkoutSession workoutSession) {
        realmSet$workoutSession(workoutSession);
    }
    public int getCircuits() {
        return realmGet$circuits();
    }
    public void setCircuits(int circuits) {
        realmSet$circuits(circuits);
    }

    /**
     * The proxy methods below touch the fields directly; callers use the public accessors above.
     */
    @Override
    public int realmGet$id() {
        return id;
    }
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
    @Override
    public WorkoutSession realmGet$workoutSession() {
        return workoutSession;
    }
    @Override
    public void realmSet$workoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }
    @Override
    public int realmGet$circuits() {
        return circuits;
    }
    @Override
    public void realmSet$circuits(int circuits) {
        this.circuits = circuits;
    }
}
