/*
 * Rewarded when the workout's hour, in Joda's default time zone, lies in the half-open range from
 * startHour up to endHour. With 5 and 9, 8:59 qualifies and 9:00 does not; each workout recomputes
 * the flag.
 */
package com.zenveria.seven.model.achievement;

import java.util.Date;

import org.joda.time.DateTime;

public class WorkoutTimeAchievement extends Achievement {
    private final int startHour;
    private final int endHour;

    public WorkoutTimeAchievement(int id, int startHour, int endHour) {
        super(id);
        this.startHour = startHour;
        this.endHour = endHour;
    }

    @Override
    public boolean onWorkoutComplete(Date date, int count) {
        DateTime dateTime = new DateTime(date);
        int hourOfDay = dateTime.getHourOfDay();

        isRewarded = hourOfDay >= startHour && hourOfDay < endHour;
        return isRewarded;
    }
}
