/*
 * Tracks a user's place in a 30-day challenge (level, day, state) and a difficulty level from 1 to
 * 10 that starts at 6. Three lookup tables turn the difficulty into exercise interval, exercise
 * count and rest interval. updateDifficultyLevel moves the difficulty one step per feedback within
 * 1 to 10, and increaseDay moves to the next level after day 30. Identity is by challengeId alone.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.util.CommonUtils;

public class ROChallenge {
    @SerializedName("challenge_id")
    private final int challengeId;

    @SerializedName("level")
    private int level;

    @SerializedName("day")
    private int day;
    //The day of the challenge (number between 1 - 30)

    private int currentDifficultyLevel = 6; //Number between 1 and 10 (10 meaning very hard)

    private ChallengeState state;
    private long mostRecentTimestamp;

    /**
     * Difficulty is not a parameter here, so a new challenge always starts at the default of 6.
     */
    public ROChallenge(int challengeId, int day, int level, ChallengeState state) {
        this.challengeId = challengeId;
        this.day = day;
        this.level = level;
        this.state = state;
    }

    /**
     * Only challengeId is compared, so the same challenge at a different day, level or state is
     * still equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROChallenge that = (ROChallenge) o;
        return that.getChallengeId() == challengeId;
    }

    public int getChallengeId() {
        return challengeId;
    }

    public int getCurrentDifficultyLevel() {
        return currentDifficultyLevel;
    }

    public int getDay() {
        return day;
    }

    //Exercise interval length for this challenge
    public int getExerciseInterval() {
        switch (currentDifficultyLevel) {
            case 1: {
                return 30;
            }
            case 2:
            case 3: {
                return 20;
            }
            case 4: {
                return 30;
            }
            case 5:
            case 6: {
                return 30;
            }
            case 7: {
                return 35;
            }
            case 8:
            case 9: {
                return 40;
            }
            case 10: {
                return 45;
            }
        }
        return 30;
    }

    public int getLevel() {
        return level;
    }

    public long getMostRecentTimestamp() {
        return mostRecentTimestamp;
    }

    //The number of exercises for this particular difficulty level
    public int getNumberOfExercises() {
        switch (currentDifficultyLevel) {
            case 1: {
                return 8;
            }
            case 2: {
                return 12;
            }
            case 3: {
                return 16;
            }
            case 5: {
                return 10;
            }
            case 6: {
                return 12;
            }
            case 7: {
                return 10;
            }
            case 8: {
                return 8;
            }
            case 4:
            case 9: {
                return 9;
            }
            case 10 : {
                return 8;
            }
        }

        return 12;
    }

    /**
     * Example: difficulty 5 or 8 gives 15, and 1 gives 30. A value outside 1 to 10 gives 10.
     */
    public int getRestInterval() {
        switch (currentDifficultyLevel) {
            case 1: {
                return 30;
            }
            case 2:
            case 4: {
                return 20;
            }
            case 3:
            case 6:
            case 7:
            case 9:
            case 10: {
                return 10;
            }
            case 5:
            case 8: {
                return 15;
            }
        }
        return 10;
    }

    public ChallengeState getState() {
        return state;
    }

    /**
     * Hashes only challengeId, to match equals.
     */
    @Override
    public int hashCode() {
        return CommonUtils.getHashCode(challengeId);
    }

    //Called on complete of a challenge session
    public void increaseDay() {
        this.day = this.day + 1;

        //After day 30, start over at day 1 of the next level
        if (day > 30) {
            day = 1; //Reset day back to 1
            level = level + 1;
        }
    }

    /**
     * Not clamped, unlike updateDifficultyLevel; the interval and count getters use their default
     * branches for values outside 1 to 10.
     */
    public void setCurrentDifficultyLevel(int currentDifficultyLevel) {
        this.currentDifficultyLevel = currentDifficultyLevel;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMostRecentTimestamp(long mostRecentTimestamp) {
        this.mostRecentTimestamp = mostRecentTimestamp;
    }

    public void setState(ChallengeState state) {
        this.state = state;
    }

    //Update the current difficulty level
    public void updateDifficultyLevel(RODifficultyFeedback feedback) {
        if (feedback == null) {
            return;
        }

        switch (feedback) {
            case TOO_EASY: {
                //Set difficulty level up
                this.currentDifficultyLevel = Math.min(this.currentDifficultyLevel + 1, 10);
                break;
            }
            case TOO_HARD: {
                //Set difficulty level down
                this.currentDifficultyLevel = Math.max(this.currentDifficultyLevel - 1, 1);
                break;
            }
        }
    }
}
