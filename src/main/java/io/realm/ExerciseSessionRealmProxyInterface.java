/*
 * Declares paired realmGet$/realmSet$ accessors for a persisted exercise session. It holds
 * primitive duration and heart-rate columns plus links to an Exercise and a WorkoutSessionSeven.
 */
package io.realm;

import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.model.data.core.WorkoutSessionSeven;

public interface ExerciseSessionRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public Exercise realmGet$exercise();
    public void realmSet$exercise(Exercise value);
    /**
     * The accessor name keeps the capitalised field name WorkoutSessionSeven.
     */
    public WorkoutSessionSeven realmGet$WorkoutSessionSeven();
    public void realmSet$WorkoutSessionSeven(WorkoutSessionSeven value);
    public int realmGet$heartRateMaximum();
    public void realmSet$heartRateMaximum(int value);
    public int realmGet$heartRateMinimum();
    public void realmSet$heartRateMinimum(int value);
    public boolean realmGet$heartBoostAchieved();
    public void realmSet$heartBoostAchieved(boolean value);
    /**
     * circuit and segment are separate int columns.
     */
    public int realmGet$circuit();
    public void realmSet$circuit(int value);
    public int realmGet$segment();
    public void realmSet$segment(int value);
}
