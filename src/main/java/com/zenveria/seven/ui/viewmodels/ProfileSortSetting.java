/*
 * Two leaderboard orderings, each with an int value; fromValue maps STREAK's value to STREAK and
 * every other int to CHALLENGE.
 */
package com.zenveria.seven.ui.viewmodels;

public enum  ProfileSortSetting {
    CHALLENGE(1),
    STREAK(2);

    public int value;

    ProfileSortSetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static ProfileSortSetting fromValue(int value) {
        if (value == STREAK.getValue()) {
            return STREAK;
        } else {
            return CHALLENGE;
        }
    }
}
