/*
 * Tracks a streak start date and the last workout date; a workout after a gap restarts the streak
 * at that workout's date. The reward is recomputed on every workout, by days when targetDays is
 * non-zero and otherwise by months, so a restarted streak can clear it.
 */
package com.zenveria.seven.model.achievement;

import com.zenveria.seven.util.DateTimeUtils;

import java.util.Date;

public class ConsecutiveDaysAchievement extends Achievement {
    private final int targetDays;
    private final int targetMonths;
    private Date startDate;
    private Date lastWorkoutDate;

    public ConsecutiveDaysAchievement(int id, int targetDays, int targetMonths) {
        super(id);
        this.targetDays = targetDays;
        this.targetMonths = targetMonths;
    }

    @Override
    public boolean onWorkoutComplete(Date date, int count) {
        // The streak restarts when the last workout was neither today nor yesterday
        if (startDate == null) {
            startDate = date;
        } else if (!DateTimeUtils.isToday(lastWorkoutDate) && !DateTimeUtils.isYesterday(lastWorkoutDate)) {
            startDate = date;
        }
        lastWorkoutDate = date;
        if (targetDays != 0) {
            // The +1 counts the start day itself: a difference of 2 days gives 3, which meets a
            // target of 3.
            isRewarded = DateTimeUtils.daysFromDate(startDate) + 1 >= targetDays;
        } else {
            isRewarded = DateTimeUtils.monthsFromDate(startDate) >= targetMonths;
        }
        return isRewarded;
    }
}
