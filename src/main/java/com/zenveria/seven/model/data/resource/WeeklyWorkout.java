/*
 * Carries one entry of the weekly workout list: a weekday label, the workout, a visibility flag
 * and an optional teaser, filled in through setters after construction.
 */
package com.zenveria.seven.model.data.resource;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;

public class WeeklyWorkout {
    private String day;
    private RealmWorkout workout;
    private boolean shouldShow;
    private String teaser;

    /**
     * Leaves day and teaser null and shouldShow false; the single-day list uses this form and
     * shows no label.
     */
    public WeeklyWorkout(RealmWorkout w){
        this.workout = w;
    }

    /**
     * Starts hidden with no workout; getWeeklyWorkouts then sets the workout and turns shouldShow
     * on.
     */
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

    public RealmWorkout getWorkout() {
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

    public void setWorkout(RealmWorkout workout) {
        this.workout = workout;
    }

    public boolean shouldShow() {
        return shouldShow;
    }

}
