/*
 * Rewarded only when all four workout-time achievements, ids 16–19, are rewarded in the list
 * given. The result is recomputed on each call, so three of four clears the flag.
 */
package com.zenveria.seven.model.achievement;

import java.util.List;

public class WorkoutDayAndNightAchievement extends Achievement {

    public WorkoutDayAndNightAchievement(int id) {
        super(id);
    }

    @Override
    public boolean onAchievementsRewarded(List<Achievement> achievements) {
        int count = 0;
        for (Achievement achievement : achievements) {
            int id = achievement.getId();
            switch (id) {
                case 16:
                case 17:
                case 18:
                case 19:
                    if (achievement.isRewarded) {
                        count++;
                    }
                    break;
            }
        }
        isRewarded = count == 4;
        return isRewarded;
    }
}
