/*
 * Adds up the circuits finished on the same calendar day and rewards the user once that daily sum
 * reaches the target.
 */
package com.zenveria.seven.model.achievement;

import com.zenveria.seven.util.DateTimeUtils;

import java.util.Date;

import org.joda.time.DateTime;

public class CircuitsPerDayAchievement extends Achievement {
    private final int targetCircuits;
    private int circuits;
    private Date lastUpdate;

    public CircuitsPerDayAchievement(int id, int targetCircuits) {
        super(id);
        this.targetCircuits = targetCircuits;
    }

    @Override
    public boolean onWorkoutComplete(Date date, int completedCircuits) {
        // A first call, or one whose last update was not today, starts a fresh daily count.
        if (lastUpdate == null) {
            resetAchievement();
        } else if (!DateTimeUtils.isToday(lastUpdate)) {
            resetAchievement();
        }
        circuits += completedCircuits;
        // The flag is sticky. With a target of 10, workouts of 4 and then 6 today give 4 and then
        // 10, so the second call rewards; tomorrow the count restarts at 0 but the flag stays
        // true.
        isRewarded = isRewarded || circuits >= targetCircuits;
        lastUpdate = date;
        return isRewarded;
    }

    private void resetAchievement() {
        circuits = 0;
        // The workout date overwrites this timestamp at the next assignment, before the method
        // returns.
        lastUpdate = DateTime.now().toDate();
    }
}
