/*
 * Holds one server-computed snapshot of a user's workout progression, filled by Gson from the JSON
 * keys in the @SerializedName annotations, and projects some stored counters forward to the
 * current time. The calculatedAt timestamp is the anchor: the *Dynamic getters measure the days
 * between it and System.currentTimeMillis() and adjust the stored hearts, pause days and streak by
 * that gap, while the plain getters return stored values. The challenge-hearts result depends on
 * the pause flag, the remaining pause days, the last workout timestamp and the calendar day of
 * month, so these fields must be set together for the result to agree. Setters only assign fields,
 * and nothing is recomputed until a dynamic getter runs.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class ROProgression implements Serializable {

    /**
     * Reference time for every dynamic getter; when it is null those getters fall back to fixed
     * values (3 hearts, 0 streak, no elapsed pause days), and the hearts and pause-day paths also
     * fall back when its timestamp is 0.
     */
    @SerializedName("calculated_at")
    private RODateTime calculatedAt;

    @SerializedName("current_streak_days")
    private int currentDaysStreak;

    @SerializedName("first_workout_completed_at")
    private RODateTime firstWorkoutCompletedAt;

    /**
     * The four deprecated fields are read only by getPlanLevelForPlan, or not at all, and none
     * takes part in equals or hashCode; their initializers apply when Gson builds the object
     * through the implicit no-arg constructor and the key is absent.
     */
    @Deprecated
    @SerializedName("popular_workout_completes")
    private int popularWorkoutCompletes = 0;

    @Deprecated
    @SerializedName("plan_level_get_fit")
    private int planLevelGetFit = 1;

    @Deprecated
    @SerializedName("plan_level_lose_weight")
    private int planLevelLoseWeight = 1;

    @Deprecated
    @SerializedName("plan_level_get_strong")
    private int planLevelGetStrong = 1;

    @SerializedName("current_streak_started_at")
    private RODateTime currentStreakStartedAt;

    @SerializedName("total_circuits_completed")
    private int totalCircuitsCompleted;

    @SerializedName("total_workouts_completed")
    private int totalWorkoutsCompleted;

    @SerializedName("total_workout_time")
    private long totalWorkoutTime;

    @SerializedName("total_achievements_unlocked")
    private int totalAchievementsUnlocked;

    @SerializedName("highest_streak_days")
    private int highestStreakDays;

    @SerializedName("current_challenge_started_at")
    private RODateTime currentChallengeStartedAt;

    /**
     * Starts at 3, the value getCurrentChallengeHeartsDynamic treats as full and refills to; the
     * initializer stays when the JSON omits the key.
     */
    @SerializedName("current_challenge_hearts")
    private int currentChallengeHearts = 3;

    @SerializedName("current_challenge_days")
    private int currentChallengeDays;

    @SerializedName("current_challenge_months")
    private int currentChallengeMonths;

    @SerializedName("current_challenge_progress")
    private float currentChallengeProgress;

    @SerializedName("highest_challenge_progress")
    private float highestChallengeProgress;

    @SerializedName("total_seven_workout_time")
    private int totalSevenWorkoutTime;

    @SerializedName("total_external_workout_time")
    private int totalExternalWorkoutTime;

    @SerializedName("total_calories")
    private int totalCalories;

    @SerializedName("current_challenge_paused")
    private boolean currentChallengePaused;

    /**
     * Pause days left as of calculatedAt; getNumPauseDaysLeftDynamic subtracts the days elapsed
     * since then, and the consumed-days getters count against a fixed allowance of 30.
     */
    @SerializedName("current_challenge_remaining_pause_days")
    private int numPauseDaysLeft;

    /**
     * Epoch milliseconds, compared directly with System.currentTimeMillis() by the today and
     * yesterday checks.
     */
    @SerializedName("last_workout_timestamp")
    private long lastWorkoutTimestamp;

    /**
     * Math.abs makes the day count non-negative even when calculatedAt is ahead of the device
     * clock; a missing calculation time or zero workouts returns 0, leaving the pause-day count
     * unchanged.
     */
    private int getNumDaysBetweenNowAndLastCalculationDate() {
        if (calculatedAt == null || calculatedAt.getTimestamp() == 0 || getTotalWorkoutsCompleted() == 0) {
            return 0;
        } else {
            return Math.abs(DateTimeUtils.daysBetweenDates(new Date(calculatedAt.getTimestamp()), new Date(System.currentTimeMillis())));
        }
    }

    /**
     * Delegates to DateTimeUtils.isLessThan24hBetween with now and the last workout time; no
     * calendar dates are compared here.
     */
    public boolean anyWorkoutsRecordedToday() {
        return DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), getLastWorkoutTimestamp());
    }

    @Override
    public boolean equals(Object o) {
        // Every serialized field is compared except calculatedAt and the four deprecated ones, so
        // two snapshots with the same counters but different calculation times are equal;
        // Float.compare treats NaN as equal to itself.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROProgression that = (ROProgression) o;
        return totalAchievementsUnlocked == that.totalAchievementsUnlocked &&
                currentDaysStreak == that.currentDaysStreak &&
                totalCircuitsCompleted == that.totalCircuitsCompleted &&
                totalWorkoutsCompleted == that.totalWorkoutsCompleted &&
                totalWorkoutTime == that.totalWorkoutTime &&
                highestStreakDays == that.highestStreakDays &&
                currentChallengeHearts == that.currentChallengeHearts &&
                currentChallengeDays == that.currentChallengeDays &&
                currentChallengeMonths == that.currentChallengeMonths &&
                Float.compare(that.currentChallengeProgress, currentChallengeProgress) == 0 &&
                Float.compare(that.highestChallengeProgress, highestChallengeProgress) == 0 &&
                totalSevenWorkoutTime == that.totalSevenWorkoutTime &&
                totalExternalWorkoutTime == that.totalExternalWorkoutTime &&
                totalCalories == that.totalCalories &&
                currentChallengePaused == that.currentChallengePaused &&
                numPauseDaysLeft == that.numPauseDaysLeft &&
                lastWorkoutTimestamp == that.lastWorkoutTimestamp &&
                Objects.equals(firstWorkoutCompletedAt, that.firstWorkoutCompletedAt) &&
                Objects.equals(currentStreakStartedAt, that.currentStreakStartedAt) &&
                Objects.equals(currentChallengeStartedAt, that.currentChallengeStartedAt);
    }

    /**
     * Scales the clamped highest-progress fraction to percent and rounds it with
     * getRoundedProgress, e.g. 0.996 gives 99.6 and then 99.
     */
    public int getBestChallengeProgressPercent() {
        return (int) getRoundedProgress(getHighestChallengeProgress() * 100);
    }

    public RODateTime getCalculatedAt() {
        return calculatedAt;
    }

    /**
     * Assumes a 30-day pause allowance: 12 days left reports 18 consumed.
     */
    public int getConsumedPausedDays() {
        return 30 - numPauseDaysLeft;
    }

    /**
     * The time-adjusted remainder can fall below zero, so this can exceed 30; 5 days left at a
     * calculation 8 days ago gives -3 left and 33 consumed.
     */
    public int getConsumedPausedDaysDynamic() {
        return 30 - getNumPauseDaysLeftDynamic();
    }

    /**
     * Negative values read as 0; the setter refuses negatives, but Gson writes the field
     * reflectively without calling it.
     */
    public int getCurrentChallengeDays() {
        if (currentChallengeDays < 0) {
            return 0;
        }

        return currentChallengeDays;
    }

    public int getCurrentChallengeHearts() {
        return currentChallengeHearts;
    }

    /**
     * Overflow-disabled variant that also turns any exception from the date arithmetic into 0
     * hearts.
     */
    public int getCurrentChallengeHeartsDynamic() {
        try {
            return getCurrentChallengeHeartsDynamic(false);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Takes one heart per elapsed day from a starting date to today, with refills to 3 at month
     * starts; with isOverflowEnabled the result may go negative to show how far past zero it ran,
     * otherwise it is floored at 0.
     */
    public int getCurrentChallengeHeartsDynamic(boolean isOverflowEnabled) {
        if (calculatedAt == null || calculatedAt.getTimestamp() == 0 || getTotalWorkoutsCompleted() == 0) {
            return 3;
        } else {
            Date now = new Date(System.currentTimeMillis());
            Date startingDate;
            // While paused, hearts stay at the stored value until the dynamic pause days run out;
            // after that, counting starts on the day they ran out, so -2 pause days left puts the
            // start 2 days before now.
            if (currentChallengePaused) {
                if (getNumPauseDaysLeftDynamic() < 0) {
                    startingDate = new Date(System.currentTimeMillis() - (DateTimeUtils.getDayInMillis() * Math.abs(getNumPauseDaysLeftDynamic())));
                } else {
                    return getCurrentChallengeHearts();
                }
            } else {
                startingDate = new Date(calculatedAt.getTimestamp());
            }

            int daysBetween = Math.abs(DateTimeUtils.daysBetweenDates(startingDate, now));
            int dynamicHearts = currentChallengeHearts;
            // When DateTimeUtils.getFirstOfMonthsBetween returns a positive count, the days are
            // walked one at a time so a refill on the 1st can fall mid-range.
            int monthsBetween = DateTimeUtils.getFirstOfMonthsBetween(startingDate, now);
            if (monthsBetween > 0) {
                Calendar current = Calendar.getInstance();
                // The walk starts at the beginning of the day daysBetween - 1 days ago and ends on
                // today, visiting daysBetween days.
                current.setTimeInMillis(System.currentTimeMillis() - ((daysBetween - 1) * DateTimeUtils.getDayInMillis()));
                current = DateTimeUtils.setCalToStartOfDay(current);
                int remainingDays = daysBetween;
                while (dynamicHearts >= 0 && remainingDays > 0) {
                    // A refill on the 1st happens only while more than one heart is left, and that
                    // day's loss still applies; 3 hearts over the 31st, 1st and 2nd give 2, then 3
                    // - 1 = 2, then 1.
                    if (current.get(Calendar.DAY_OF_MONTH) == 1 && dynamicHearts > 1) { //new month
                        dynamicHearts = 3;
                    }
                    dynamicHearts--;
                    remainingDays--;
                    // Adding to DAY_OF_WEEK moves the calendar to the next date, rolling over
                    // month ends.
                    current.add(Calendar.DAY_OF_WEEK, 1);
                }
                // Days left over mean hearts reached -1 before the walk ended; overflow mode
                // subtracts the rest (1 heart over 5 days with no refill gives -1 - 3 = -4),
                // otherwise 0, and both returns skip the adjustments below.
                if (remainingDays > 0) {
                    return isOverflowEnabled ? dynamicHearts - remainingDays : 0;
                }
            } else {
                // With no positive count there is no mid-range refill: a start on the 1st refills
                // first, then each elapsed day costs one heart.
                if (DateTimeUtils.getDayOfMonth(startingDate) == 1) {
                    dynamicHearts = 3;
                }
                dynamicHearts = dynamicHearts - daysBetween;
            }

            // One heart comes back when more than one day elapsed: 3 hearts after 3 days give 3 -
            // 3 + 1 = 1, and the walk example above goes from 1 to 2.
            dynamicHearts = daysBetween > 1 ? dynamicHearts + 1 : dynamicHearts;
            // For a single elapsed day the heart comes back only when a workout passes the today
            // or yesterday check; otherwise 3 hearts become 2.
            if (daysBetween == 1 && !noWorkoutsRecordedTodayNorYesterday()) {
                dynamicHearts++;
            }
            // On the 1st or 2nd of the month any positive count is raised to at least 3, so the
            // walk example ending on the 2nd returns 3.
            if (dynamicHearts > 0 && (DateTimeUtils.getDayOfMonth(now) == 1 || DateTimeUtils.getDayOfMonth(now) == 2)) {
                dynamicHearts = dynamicHearts > 3 ? dynamicHearts : 3;
            }
            return !isOverflowEnabled ? Math.max(0, dynamicHearts) : dynamicHearts;
        }
    }

    public int getCurrentChallengeMonths() {
        return currentChallengeMonths;
    }

    public float getCurrentChallengeProgress() {
        if (currentChallengeProgress < 0) {
            return 0;
        }
        return currentChallengeProgress;
    }

    public int getCurrentChallengeProgressPercent() {
        return (int) getRoundedProgress(getCurrentChallengeProgress() * 100);
    }

    public RODateTime getCurrentChallengeStartedAt() {
        return currentChallengeStartedAt;
    }

    public int getCurrentDaysStreak() {
        return currentDaysStreak;
    }

    /**
     * Keeps the stored streak only while calculatedAt passes one of the two 24-hour checks,
     * against now or against yesterday; an older calculation, a missing one or zero workouts reads
     * as no streak.
     */
    public int getCurrentDaysStreakDynamic() {
        if (getCalculatedAt() == null || getTotalWorkoutsCompleted() == 0) {
            return 0;
        } else {
            Date calculatedDate = new Date(getCalculatedAt().getTimestamp());
            if (!DateTimeUtils.isLessThan24hFromNow(calculatedDate) && !DateTimeUtils.isLessThan24hFromYesterday(calculatedDate)) {
                return 0;
            }
        }
        return getCurrentDaysStreak();
    }

    public RODateTime getCurrentStreakStartedAt() {
        return currentStreakStartedAt;
    }

    public RODateTime getFirstWorkoutCompletedAt() {
        return firstWorkoutCompletedAt;
    }

    /**
     * Values where floor(progress / 50) is even are rounded up and odd ones down, so 0.4 becomes 1
     * and 99.6 becomes 99: non-zero progress below 50 shows at least 1, and nothing below 100
     * shows 100.
     */
    private double getRoundedProgress(double progress) {
        if (((int) Math.floor(progress / 50) % 2) == 0) {
            progress = Math.ceil(progress);
        } else {
            progress = Math.floor(progress);
        }
        return (int)progress;
    }

    public float getHighestChallengeProgress() {
        if (highestChallengeProgress < 0) {
            return 0;
        }
        return highestChallengeProgress;
    }

    public int getHighestStreakDays() {
        return highestStreakDays;
    }

    public long getLastWorkoutTimestamp() {
        return lastWorkoutTimestamp;
    }

    public int getNumPauseDaysLeft() {
        return numPauseDaysLeft;
    }

    /**
     * Stored pause days minus days elapsed since calculatedAt; a negative result is read by
     * getCurrentChallengeHeartsDynamic as the days hearts have drained since the pause ran out.
     */
    public int getNumPauseDaysLeftDynamic(){
        return numPauseDaysLeft - getNumDaysBetweenNowAndLastCalculationDate();
    }

    /**
     * Null, or any plan type without a case, yields 0 rather than the field default of 1.
     */
    @Deprecated
    public int getPlanLevelForPlan(ROPlanType planType){
        if (planType == null) {
            return 0;
        }
        switch (planType) {
            case GetFit:
                return planLevelGetFit;
            case GetStrong:
                return planLevelGetStrong;
            case LoseWeight:
                return planLevelLoseWeight;
            default:
                return 0;
        }
    }

    public int getTotalAchievementsUnlocked() {
        return totalAchievementsUnlocked;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public int getTotalCircuitsCompleted() {
        return totalCircuitsCompleted;
    }

    public int getTotalExternalWorkoutTime() {
        return totalExternalWorkoutTime;
    }

    public int getTotalSevenWorkoutTime() {
        return totalSevenWorkoutTime;
    }

    public long getTotalWorkoutTime() {
        return totalWorkoutTime;
    }

    public int getTotalWorkoutsCompleted() {
        return totalWorkoutsCompleted;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping the two consistent.
        return Objects.hash(totalAchievementsUnlocked, currentDaysStreak, firstWorkoutCompletedAt, currentStreakStartedAt, totalCircuitsCompleted, totalWorkoutsCompleted, totalWorkoutTime, highestStreakDays, currentChallengeStartedAt, currentChallengeHearts, currentChallengeDays, currentChallengeMonths, currentChallengeProgress, highestChallengeProgress, totalSevenWorkoutTime, totalExternalWorkoutTime, totalCalories, currentChallengePaused, numPauseDaysLeft, lastWorkoutTimestamp);
    }

    public boolean isCurrentChallengePaused() {
        return currentChallengePaused;
    }

    /**
     * A failed projection counts as inactive, because the wrapper returns 0 on exceptions.
     */
    public boolean isProgressCurrentlyActive() {
        return getCurrentChallengeHeartsDynamic() > 0;
    }

    /**
     * True only with a positive calculation timestamp.
     */
    public boolean isPushAllowed() {
        return (calculatedAt != null && calculatedAt.getTimestamp() > 0);
    }

    /**
     * True when the last workout passes neither 24-hour check, one against now and one against
     * this time yesterday.
     */
    public boolean noWorkoutsRecordedTodayNorYesterday() {
        long yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        return !anyWorkoutsRecordedToday() && !DateTimeUtils.isLessThan24hBetween(getLastWorkoutTimestamp(), yesterday);
    }

    public void setCalculatedAt(RODateTime calculatedAt) {
        this.calculatedAt = calculatedAt;
    }

    public void setCurrentChallengeDays(int currentChallengeDays) {
        // Negative values are ignored and the previous value kept; the two progress setters below
        // follow the same rule.
        if (currentChallengeDays < 0) return;

        this.currentChallengeDays = currentChallengeDays;
    }

    public void setCurrentChallengeHearts(int currentChallengeHearts) {
        this.currentChallengeHearts = currentChallengeHearts;
    }

    public void setCurrentChallengeMonths(int currentChallengeMonths) {
        this.currentChallengeMonths = currentChallengeMonths;
    }

    public void setCurrentChallengePaused(boolean currentChallengePaused) {
        this.currentChallengePaused = currentChallengePaused;
    }

    public void setCurrentChallengeProgress(float currentChallengeProgress) {
        if (currentChallengeProgress < 0) return;

        this.currentChallengeProgress = currentChallengeProgress;
    }

    public void setCurrentChallengeStartedAt(RODateTime currentChallengeStartedAt) {
        this.currentChallengeStartedAt = currentChallengeStartedAt;
    }

    public void setCurrentDaysStreak(int currentDaysStreak) {
        this.currentDaysStreak = currentDaysStreak;
    }

    public void setCurrentStreakStartedAt(RODateTime currentStreakStartedAt) {
        this.currentStreakStartedAt = currentStreakStartedAt;
    }

    public void setFirstWorkoutCompletedAt(RODateTime firstWorkoutCompletedAt) {
        this.firstWorkoutCompletedAt = firstWorkoutCompletedAt;
    }

    public void setHighestChallengeProgress(float highestChallengeProgress) {
        if (highestChallengeProgress < 0) return;

        this.highestChallengeProgress = highestChallengeProgress;
    }

    public void setHighestStreakDays(int highestStreakDays) {
        this.highestStreakDays = highestStreakDays;
    }

    public void setLastWorkoutTimestamp(long lastWorkoutTimestamp) {
        this.lastWorkoutTimestamp = lastWorkoutTimestamp;
    }

    public void setNumPauseDaysLeft(int numPauseDaysLeft) {
        this.numPauseDaysLeft = numPauseDaysLeft;
    }

    public void setTotalAchievementsUnlocked(int totalAchievementsUnlocked) {
        this.totalAchievementsUnlocked = totalAchievementsUnlocked;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalCircuitsCompleted(int totalCircuitsCompleted) {
        this.totalCircuitsCompleted = totalCircuitsCompleted;
    }

    public void setTotalExternalWorkoutTime(int totalExternalWorkoutTime) {
        this.totalExternalWorkoutTime = totalExternalWorkoutTime;
    }

    public void setTotalSevenWorkoutTime(int totalSevenWorkoutTime) {
        this.totalSevenWorkoutTime = totalSevenWorkoutTime;
    }

    public void setTotalWorkoutTime(long totalWorkoutTime) {
        this.totalWorkoutTime = totalWorkoutTime;
    }

    public void setTotalWorkoutsCompleted(int totalWorkoutsCompleted) {
        this.totalWorkoutsCompleted = totalWorkoutsCompleted;
    }
}
