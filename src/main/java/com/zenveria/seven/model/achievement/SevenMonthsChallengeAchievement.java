/*
 * On app resume, checks the given challenge: if it is active, the flag is set by whether the
 * months since its last start reach the target. A null or inactive challenge leaves the flag as it
 * was.
 */
package com.zenveria.seven.model.achievement;

import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Date;

public class SevenMonthsChallengeAchievement extends Achievement {
    private final int targetMonths;

    public SevenMonthsChallengeAchievement(int id, int targetMonths) {
        super(id);
        this.targetMonths = targetMonths;
    }

    @Override
    public boolean onAppResume(SevenMonthChallenge challenge) {
        if (challenge != null) {
            if (challenge.isChallengeActive()) {
                // The timestamp goes through Date(long), which reads it as milliseconds since the
                // epoch.
                int diff = DateTimeUtils.monthsFromDate(new Date(challenge.getLastChallengeStartTimestamp()));
                isRewarded = diff >= targetMonths;
            }
        }
        return isRewarded;
    }
}
