/*
 * Rewarded when a refill reports fewer than 3 hearts; a later refill of 3 or more clears it.
 */
package com.zenveria.seven.model.achievement;

public class HeartsRefillAchievement extends Achievement {

    public HeartsRefillAchievement(int id) {
        super(id);
    }

    @Override
    public boolean onHeartsRefilled(int count) {
        isRewarded = count < 3;
        return isRewarded;
    }
}
