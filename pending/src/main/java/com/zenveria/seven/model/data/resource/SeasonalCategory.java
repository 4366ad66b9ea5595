package com.zenveria.seven.model.data.resource;

import com.zenveria.seven.model.data.core.Workout;

import java.util.ArrayList;
import java.util.List;

public class SeasonalCategory {

    private String title;
    private List<Workout> workouts;

    /**
     * Starts with an empty workout list.
     */
    public  SeasonalCategory(String title){
        this.title = title;
        workouts = new ArrayList<>();
    }

    public void addWorkout(Workout w){
        workouts.add(w);
    }

    /**
     * Appends in the given order and keeps duplicates. A null list throws NullPointerException.
     */
    public void bulkAddWorkouts(List<Workout> wks){
        for(Workout w : wks){
            workouts.add(w);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this category.
     */
    public List<Workout> getWorkouts() {
        return workouts;
    }
}
