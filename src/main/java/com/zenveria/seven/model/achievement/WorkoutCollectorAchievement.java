/*
 * Rewarded only when all eight workout-unlock achievements, ids 21–28, are rewarded in the list
 * given. It reads each protected flag directly. The result is recomputed on each call, so seven of
 * eight gives a count of 7 and clears the flag.
 */
package com.zenveria.seven.model.achievement;

import java.util.List;

public class WorkoutCollectorAchievement extends Achievement {

    public WorkoutCollectorAchievement(int id) {
        super(id);
    }

    @Override
    public boolean onAchievementsRewarded(List<Achievement> achievements) {
        int count = 0;
        for (Achievement achievement : achievements) {
            int id = achievement.getId();
            switch (id) {
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                    if (achievement.isRewarded) {
                        count++;
                    }
                    break;
            }
        }
        isRewarded = count == 8;
        return isRewarded;
    }
}
