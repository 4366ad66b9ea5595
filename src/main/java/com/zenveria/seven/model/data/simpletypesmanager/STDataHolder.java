/*
 * Keeps the process-wide caches of plans, exercises and workouts in one lazily created instance,
 * which loaders such as STExerciseManager fill. Getters return the stored lists themselves. Each
 * exists check treats null and empty alike, so if an empty list is set here, callers load the data
 * again.
 */
package com.zenveria.seven.model.data.simpletypesmanager;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STPlan;
import com.zenveria.seven.model.data.simpletypes.STWorkout;

import java.util.List;

public class STDataHolder {

    private static STDataHolder INSTANCE;
    private List<STPlan> allPlans;
    private List<STExercise> allExercises;
    private List<STWorkout> allWorkouts;

    private STDataHolder() {
    }

    public static STDataHolder getInstance() {
        // The instance is created on first use, and its lists stay null until their setters are
        // called.
        if (INSTANCE == null) INSTANCE = new STDataHolder();
        return INSTANCE;
    }

    public boolean exercisesExist() {
        return allExercises != null && !allExercises.isEmpty();
    }

    public List<STExercise> getAllExercises() {
        return allExercises;
    }

    public List<STPlan> getAllPlans() {
        return allPlans;
    }

    public List<STWorkout> getAllWorkouts() {
        return allWorkouts;
    }

    public boolean plansExist() {
        return allPlans != null && !allPlans.isEmpty();
    }

    public void setAllExercises(List<STExercise> allExercises) {
        this.allExercises = allExercises;
    }

    public void setAllPlans(List<STPlan> allPlans) {
        this.allPlans = allPlans;
    }

    public void setAllWorkouts(List<STWorkout> allWorkouts) {
        this.allWorkouts = allWorkouts;
    }

    public boolean workoutsExist() {
        return allWorkouts != null && !allWorkouts.isEmpty();
    }
}
