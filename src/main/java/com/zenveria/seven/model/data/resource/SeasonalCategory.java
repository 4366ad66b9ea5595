/*
 * Collects RealmWorkout entries under a title for a seasonal group, starting empty and appending
 * in insertion order. getWorkouts returns the internal list itself, so changes made by a caller
 * show up here.
 */
package com.zenveria.seven.model.data.resource;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;

import java.util.ArrayList;
import java.util.List;

public class SeasonalCategory {

    private String title;
    private List<RealmWorkout> workouts;

    public  SeasonalCategory(String title){
        this.title = title;
        workouts = new ArrayList<>();
    }

    public void addWorkout(RealmWorkout w){
        workouts.add(w);
    }

    /**
     * Appends each element in order and keeps duplicates.
     */
    public void bulkAddWorkouts(List<RealmWorkout> wks){
        for(RealmWorkout w : wks){
            workouts.add(w);
        }
    }

    public String getTitle() {
        return title;
    }

    public List<RealmWorkout> getWorkouts() {
        return workouts;
    }
}
