package com.zenveria.seven.model.data.resource;

import com.zenveria.seven.model.data.core.Workout;

/**
 * A row in the weekly workout list. The day label is null when built from a workout alone.
 */
public class WeeklyWorkout {
    private String day;
    private Workout workout;
    private boolean shouldShow;
    private String teaser;

    /**
     * Leaves day and teaser null and shouldShow false.
     */
    public WeeklyWorkout(Workout w){
        this.workout = w;
    }

    public WeeklyWorkout(String day) {
        this.day = day;
        this.shouldShow = false;
        this.teaser = null;
        this.workout = null;
    }

    public String getDay() {
        return day;
    }

    public String getTeaser() {
        return teaser;
    }

    public Workout getWorkout() {
        return workout;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    public boolean shouldShow() {
        return shouldShow;
    }

}
