/*
 * Declares paired realmGet$/realmSet$ accessors for a persisted workout session record. It links
 * to one Workout, one WorkoutSession, one Syncable and one Plan, and holds a RealmList of
 * ExerciseSession objects, beside int duration, circuit and heart-rate columns.
 */
package io.realm;

import com.zenveria.seven.model.data.core.ExerciseSession;
import com.zenveria.seven.model.data.core.Plan;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;

public interface WorkoutSessionSevenRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Workout realmGet$workout();
    public void realmSet$workout(Workout value);
    public int realmGet$circuits();
    public void realmSet$circuits(int value);
    public int realmGet$durationActive();
    public void realmSet$durationActive(int value);
    public int realmGet$durationRest();
    public void realmSet$durationRest(int value);
    public int realmGet$heartRateAverage();
    public void realmSet$heartRateAverage(int value);
    /**
     * heartBoostAvailable and heartBoostAchieved are ints here, unlike the boolean
     * heartBoostAchieved in ExerciseSession.
     */
    public int realmGet$heartBoostAvailable();
    public void realmSet$heartBoostAvailable(int value);
    public int realmGet$heartBoostAchieved();
    public void realmSet$heartBoostAchieved(int value);
    public WorkoutSession realmGet$workoutSession();
    public void realmSet$workoutSession(WorkoutSession value);
    /**
     * The setter takes a whole RealmList, while the getter returns the list of linked exercise
     * sessions.
     */
    public RealmList<ExerciseSession> realmGet$exerciseSessions();
    public void realmSet$exerciseSessions(RealmList<ExerciseSession> value);
    /**
     * deviceOs and source are Integer rather than int, so both can be null.
     */
    public Integer realmGet$deviceOs();
    public void realmSet$deviceOs(Integer value);
    public Integer realmGet$source();
    public void realmSet$source(Integer value);
    public Syncable realmGet$syncable();
    public void realmSet$syncable(Syncable value);
    public Plan realmGet$plan();
    public void realmSet$plan(Plan value);
}
