/*
 * Holds the state of a long-running workout challenge: a list of per-day records ordered oldest to
 * newest, a heart counter that decides whether the challenge is still active, a pause allowance,
 * running totals and streak counters. Callers change it through the increment, consume, reset and
 * set methods; the class itself does no scheduling or recalculation. Date lookups index into the
 * day list relative to calculatedTimestamp, so that timestamp has to be set whenever the days are
 * rebuilt. Percentages come from day counts measured against a 210-day span.
 */
package com.zenveria.seven.model.challenge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SevenMonthChallenge {
    private long calculatedTimestamp = 0; // When this object was last calculated
    /**
     * Marked transient, so Java serialization and any serializer that honors the modifier leave it
     * out. After such a restore it can be null, which getDays, isChallengeEmpty and getLastDay
     * allow for.
     */
    private transient ArrayList<SevenMonthChallengeDay> days = new ArrayList<>();

    /**
     * Appended by addChallengeStartTimestamp in call order; only the last entry is read, by
     * getLastChallengeStartTimestamp.
     */
    private ArrayList<Long> challengeStartTimestamps = new ArrayList<>();
    private boolean isPaused = false;
    /**
     * Lowered by consumePausedDay with no floor and set back to MAX_PAUSED_DAYS_YEARLY by
     * resetPausedDaysLeft; the starting literal equals that constant.
     */
    private int pausedDaysLeft = 30; // How many days left for pausing the challenge
    public final static int INITIAL_DEFAULT_HEART_COUNT = 3;
    public final static int CHALLENGE_DEAD_HEART_COUNT = 0; //when currentChallengeHearts == CHALLENGE_DEAD_HEART_COUNT, the challenge is not considered active anymore


    // Challenge stats
    private int totalSevenWorkoutSeconds;
    private int totalExternalWorkoutSeconds;
    private int totalCalories;
    /**
     * Starts at 0, so a new object is inactive until hearts are added. The stored value can rise
     * above INITIAL_DEFAULT_HEART_COUNT or fall below zero, because only the getter clamps it.
     */
    private int currentChallengeHearts = 0;
    private int workoutsSevenCompleted = 0;
    private int workoutsAnyCompleted = 0;
    private int consecutiveSevenWorkoutDaysStreak = 0;
    private int consecutiveSevenWorkoutDaysHighestStreak = 0;
    private long consecutiveSevenWorkoutDaysStreakStart = 0;
    private int consecutiveAnyWorkoutDaysStreak = 0;
    private int consecutiveAnyWorkoutDaysHighestStreak = 0;
    private long consecutiveAnyWorkoutDaysStreakStart = 0;
    private int workoutsCircuits = 0;
    private int maxDailyCircuits = 0;
    private int arenaCompleted;

    private float averageMobility;
    private float averageCardio;
    private float averageTechnique;
    private float averageStrength;

    private List<ROPopularWorkout> popularWorkouts = new ArrayList<>();
    private List<Integer> earnedInstructors = new ArrayList<>();
    private long lastEarnedInstructorTimestamp = 0;

    /**
     * Drives getProgress, getProgressDays, getProgressPreviousDay and getDaysUntilPausedDaysReset.
     */
    private int daysForActiveChallenge = 0;
    private int daysFromChallengeStart = 0;
    private int daysForRecordChallenge = 0;
    private int heartRefillsOnFirst = 0;

    public static final int MAX_PAUSED_DAYS_YEARLY = 30;

    /**
     * Boxed, while setPlanWeek takes a primitive, so it can only become null through a path
     * outside these setters.
     */
    private Integer planWeek = 1;

    private long lastSevenWorkoutStartTimestamp = 0;
    private long lastAnyWorkoutStartTimestamp = 0;
    private long lastActiveChallengeDayTimestamp = 0;

    /**
     * The field initializers have already created these lists, so a new instance starts with no
     * days, no earned instructors and a zero instructor timestamp.
     */
    public SevenMonthChallenge() {
        this.days.clear();
        earnedInstructors.clear();
        lastEarnedInstructorTimestamp = 0;
    }

    @NonNull
    public ArrayList<SevenMonthChallengeDay> getDays() {
        // If days is null, a fresh empty list is returned but not stored, so anything added to
        // that returned list is not kept.
        return days == null ? new ArrayList<SevenMonthChallengeDay>() : days;
    }

    /**
     * Appends at the end, which the lookups treat as the newest day.
     */
    public void addDay(SevenMonthChallengeDay day) {
        this.days.add(day);
    }

    public void setDays(ArrayList<SevenMonthChallengeDay> days) {
        this.days = days;
    }

    public void consumeCurrentChallengeHeart() {
        // No lower bound. Consuming at 0 gives -1, where isChallengeActive is false and
        // didChallengeDieToday is also false.
        this.currentChallengeHearts--;
    }

    public void increaseTotalSevenWorkoutSeconds(int seconds) {
        this.totalSevenWorkoutSeconds += seconds;
    }

    public void increaseTotalExternalWorkoutSeconds(int seconds) {
        this.totalExternalWorkoutSeconds += seconds;
    }

    public void incrementChallengeHearts(int number) {
        // May push the stored count above 3; getCurrentChallengeHearts clamps only on read.
        this.currentChallengeHearts += number;
    }

    public void incrementSevenWorkoutsCompleted() {
        this.workoutsSevenCompleted++;
    }

    public void incrementAnyWorkoutsCompleted() {
        this.workoutsAnyCompleted++;
    }

    public void incrementConsecutiveSevenWorkoutDays() {
        this.consecutiveSevenWorkoutDaysStreak++;
    }

    public void resetConsecutiveSevenWorkoutDays() {
        this.consecutiveSevenWorkoutDaysStreak = 0;
    }

    public void incrementConsecutiveAnyWorkoutDaysStreak() {
        this.consecutiveAnyWorkoutDaysStreak++;
    }

    public void resetConsecutiveAnyWorkoutDaysStreak() {
        this.consecutiveAnyWorkoutDaysStreak = 0;
    }

    public void increaseWorkoutsCircuits(int workoutsCircuits) {
        this.workoutsCircuits += workoutsCircuits;
    }

    public void increaseTotalCalories(int calories) {
        this.totalCalories += calories;
    }

    /**
     * Returns the current streak hearts (max 3).
     */
    public int getCurrentChallengeHearts() {
        // For example, a stored 5 reads as 3, and a stored -1 reads as -1, because only the upper
        // end is clamped.
        return Math.min(INITIAL_DEFAULT_HEART_COUNT, currentChallengeHearts);
    }

    @Nullable
    public SevenMonthChallengeDay getDayForDate(Date date) {
        // A date later than the current clock has no record, so it yields null before any index
        // arithmetic.
        if (date.getTime() > System.currentTimeMillis()) {
            return null; // future dates not allowed
        }

        int maxIndex = getDays().size()-1;
        // Counts back from the last entry by the day offset of the date, then adds back the days
        // elapsed since calculatedTimestamp, so the last entry stands for the calculation day.
        // With 10 days (maxIndex 9), if the helpers return 3 and 1, the index is 9 - 3 + 1 = 7.
        int index = maxIndex - DateTimeUtils.daysFromDateFix(date) + DateTimeUtils.daysBetweenDates(new Date(calculatedTimestamp), new Date());
        // With an empty list maxIndex is -1, so the range check alone would reject any index.
        if (index < 0 || getDays().isEmpty() || index > maxIndex) return null;
        else {
            return getDays().get(index);
        }
    }

    /**
     * Challenge from a blank state. No progress made, not even an active startChallenge timestamp.
     */
    public boolean isChallengeBlank() {
        // Blank requires no day records, a zero active-day count and no recorded start. A
        // challenge that has only been started is therefore empty but not blank.
        return isChallengeEmpty() &&
                getDaysForActiveChallenge() == 0 &&
                getChallengeStartTimestamps().size() == 0;
    }

    public boolean isChallengeEmpty() {
        return days == null || days.size() == 0;
    }

    public void addChallengeStartTimestamp(long startTimestamp) {
        challengeStartTimestamps.add(startTimestamp);
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public int getPausedDaysLeft() {
        return pausedDaysLeft;
    }

    public void consumePausedDay() {
        this.pausedDaysLeft--;
    }

    public void resetPausedDaysLeft() {
        this.pausedDaysLeft = MAX_PAUSED_DAYS_YEARLY;
    }

    public ArrayList<Long> getChallengeStartTimestamps() {
        return challengeStartTimestamps;
    }

    public boolean isChallengeActive() {
        // Uses the clamped getter, so any stored value of 0 or below counts as inactive.
        return getCurrentChallengeHearts() > CHALLENGE_DEAD_HEART_COUNT;
    }

    public boolean didChallengeDieToday() {
        // Compares the raw field to exactly 0, so a negative count after extra consumption does
        // not match.
        return currentChallengeHearts == CHALLENGE_DEAD_HEART_COUNT;
    }

    public int getTotalSevenWorkoutSeconds() {
        return totalSevenWorkoutSeconds;
    }

    public int getTotalExternalWorkoutSeconds() {
        return totalExternalWorkoutSeconds;
    }

    public int getTotalActiveSeconds() {
        return totalSevenWorkoutSeconds + totalExternalWorkoutSeconds;
    }

    public int getSevenWorkoutsCompleted() {
        return workoutsSevenCompleted;
    }

    public int getAnyWorkoutsCompleted() {
        return workoutsAnyCompleted;
    }

    public int getConsecutiveSevenWorkoutDaysStreak() {
        return consecutiveSevenWorkoutDaysStreak;
    }

    public int getConsecutiveSevenWorkoutDaysHighestStreak() {
        return consecutiveSevenWorkoutDaysHighestStreak;
    }

    public void setConsecutiveSevenWorkoutDaysHighestStreak(int consecutiveSevenWorkoutDaysHighestStreak) {
        this.consecutiveSevenWorkoutDaysHighestStreak = consecutiveSevenWorkoutDaysHighestStreak;
    }

    public long getConsecutiveSevenWorkoutDaysStreakStart() {
        return consecutiveSevenWorkoutDaysStreakStart;
    }

    public void setConsecutiveSevenWorkoutDaysStreakStart(long consecutiveSevenWorkoutDaysStreakStart) {
        this.consecutiveSevenWorkoutDaysStreakStart = consecutiveSevenWorkoutDaysStreakStart;
    }

    public int getConsecutiveAnyWorkoutDaysStreak() {
        return consecutiveAnyWorkoutDaysStreak;
    }

    public int getConsecutiveAnyWorkoutDaysHighestStreak() {
        return consecutiveAnyWorkoutDaysHighestStreak;
    }

    public void setConsecutiveAnyWorkoutDaysHighestStreak(int consecutiveAnyWorkoutDaysHighestStreak) {
        this.consecutiveAnyWorkoutDaysHighestStreak = consecutiveAnyWorkoutDaysHighestStreak;
    }

    public long getConsecutiveAnyWorkoutDaysStreakStart() {
        return consecutiveAnyWorkoutDaysStreakStart;
    }

    public void setConsecutiveAnyWorkoutDaysStreakStart(long consecutiveAnyWorkoutDaysStreakStart) {
        this.consecutiveAnyWorkoutDaysStreakStart = consecutiveAnyWorkoutDaysStreakStart;
    }

    public int getWorkoutsCircuits() {
        return workoutsCircuits;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public int getProgressDays() {
        return getDaysForActiveChallenge();
    }

    public int getProgressMonths() {
        // Returns 0 when the latest start is after the last active day. When no start was ever
        // recorded, the start falls back to the current time, which also usually yields 0.
        return (getLastChallengeStartTimestamp() > getLastActiveChallengeDayTimestamp()) ? 0 :
                DateTimeUtils.getMonthsBetweenDates(new Date(getLastChallengeStartTimestamp()), new Date(getLastActiveChallengeDayTimestamp()));
    }

    public float getAverageMobility() {
        return averageMobility;
    }

    public float getAverageCardio() {
        return averageCardio;
    }

    public float getAverageTechnique() {
        return averageTechnique;
    }

    public float getAverageStrength() {
        return averageStrength;
    }

    public int getMaxDailyCircuits() {
        return maxDailyCircuits;
    }

    public void setAverageMobility(float averageMobility) {
        this.averageMobility = averageMobility;
    }

    public void setAverageCardio(float averageCardio) {
        this.averageCardio = averageCardio;
    }

    public void setAverageTechnique(float averageTechnique) {
        this.averageTechnique = averageTechnique;
    }

    public void setAverageStrength(float averageStrength) {
        this.averageStrength = averageStrength;
    }

    public void setMaxDailyCircuits(int maxDailyCircuits) {
        this.maxDailyCircuits = maxDailyCircuits;
    }

    public int getProgress() {
        // Truncates the rounded percentage of active days to an int.
        return (int)getRoundedProgress(getDaysForActiveChallenge());
    }

    public int getProgressPreviousDay() {
        // Uses one fewer active day. With daysForActiveChallenge at 0, this computes
        // floor(-1/210*100) = -1 and returns -1, because the at-least-1 rule needs days > 0.
        return (int)getRoundedProgress(getDaysForActiveChallenge()-1);
    }

    private double getRoundedProgress(int days) {
        // Percentage of the 210-day challenge, floored; any non-zero progress shows as at least 1
        int result = (int)Math.floor(days / (7.f * 30.f) * 100);
        // For example, 1 day gives floor(0.476) = 0, which is raised to 1. 105 days gives 50, 210
        // gives 100, and counts above 210 go past 100 because nothing caps the result.
        return result == 0 && days > 0 ? 1 : result;
    }

    public int getArenasCompleted() {
        return arenaCompleted;
    }

    public void incrementArenaCompleted() {
        arenaCompleted++;
    }

    public void incrementDaysForActiveChallenge() {
        daysForActiveChallenge++;
    }

    public void decrementDaysForActiveChallenge() {
        // No floor, so this can make the count negative; getRoundedProgress then returns a
        // negative percentage.
        daysForActiveChallenge--;
    }

    public void setDaysForActiveChallenge(int daysForActiveChallenge) {
        this.daysForActiveChallenge = daysForActiveChallenge;
    }

    public int getDaysForActiveChallenge() {
        return daysForActiveChallenge;
    }

    public void setDaysForRecordChallenge(int days) {
        this.daysForRecordChallenge = days;
    }

    public int getDaysForRecordChallenge() {
        return daysForRecordChallenge;
    }

    public void decrementDaysForRecordChallenge() {
        this.daysForRecordChallenge--;
    }

    public int getRecordProgress() {
        // Same 210-day scale as getProgress, applied to the record day count.
        return (int)getRoundedProgress(getDaysForRecordChallenge());
    }

    public void incrementDaysFromChallengeStart() {
        daysFromChallengeStart++;
    }

    public void resetDaysFromChallengeStart() {
        daysFromChallengeStart = 0;
    }

    public int getDaysFromChallengeStart() {
        return daysFromChallengeStart;
    }

    public void incrementHeartRefillsOnFirst() {
        heartRefillsOnFirst++;
    }

    public int getHeartRefillsOnFirst() {
        return heartRefillsOnFirst;
    }

    public void resetHeartRefillsOnFirst() {
        heartRefillsOnFirst = 0;
    }

    public void setCurrentChallengeHearts(int currentChallengeHearts) {
        this.currentChallengeHearts = currentChallengeHearts;
    }

    public void setWorkoutsCircuits(int workoutsCircuits) {
        this.workoutsCircuits = workoutsCircuits;
    }

    public void setWorkoutsAnyCompleted(int workoutsAnyCompleted) {
        this.workoutsAnyCompleted = workoutsAnyCompleted;
    }

    public long getCalculatedTimestamp() {
        return calculatedTimestamp;
    }

    public void setCalculatedTimestamp(long calculatedTimestamp) {
        this.calculatedTimestamp = calculatedTimestamp;
    }


    /**
     * Sums the newest min(size, daysCount) entries by walking back from the end. A daysCount
     * larger than the list uses every day, and zero or a negative count returns 0.
     */
    public int getTotalCaloriesInLastDays(int daysCount) {
        int result = 0;
        for (int i = 0; i < Math.min(days.size(), daysCount); ++i) {
            int index = days.size()-1 - i;
            result += days.get(index).getCaloriesTotal();
        }
        return result;

    }

    /**
     * Counts both Seven and external workouts for each of the newest entries, with the same bounds
     * as getTotalCaloriesInLastDays.
     */
    public int getNumWorkoutsInLastDays(int daysCount) {
        int result = 0;
        for (int i = 0; i < Math.min(days.size(), daysCount); ++i) {
            int index = days.size()-1 - i;
            result += days.get(index).getNumSevenWorkouts();
            result += days.get(index).getNumExternalWorkouts();
        }
        return result;

    }

    /**
     * Scans from newest to oldest and returns the counts of the first day whose timestamp is
     * within 24 hours of the date. Returns 0 when no day matches or the list is empty.
     */
    public int getNumWorkoutsForDate(Date date) {
        SevenMonthChallengeDay day;
        for (int i = 0; i < days.size(); ++i) {
            int index = days.size()-1 - i;
            day = days.get(index);
            if (DateTimeUtils.isLessThan24hBetween(new Date(day.getTimestamp()), date))
                return day.getNumExternalWorkouts() + day.getNumSevenWorkouts();
        }
        return 0;
    }

    /**
     * Counts how many of the newest entries had any workout, so the result never exceeds min(size,
     * daysCount).
     */
    public int getNumActiveDaysInLastDays(int daysCount) {
        int result = 0;
        for (int i = 0; i < Math.min(days.size(), daysCount); ++i) {
            int index = days.size()-1 - i;
            if (days.get(index).hasAnyWorkouts())
                result++;
        }
        return result;

    }

    public int getTotalDurationInLastDays(int daysCount) {
        int result = 0;
        for (int i = 0; i < Math.min(days.size(), daysCount); ++i) {
            int index = days.size()-1 - i;
            result += days.get(index).getSecondsTotal();
        }
        return result;

    }

    /**
     * Divides by the requested count, not by the number of entries summed. For example, 3 stored
     * days totalling 300 calories with daysCount 7 gives 300 / 7 = 42 in integer division. A
     * daysCount of 0 throws ArithmeticException.
     */
    public int getAverageCaloriesInLastDays(int daysCount) {
        int result = 0;
        for (int i = 0; i < Math.min(days.size(), daysCount); ++i) {
            int index = days.size()-1 - i;
            result += days.get(index).getCaloriesTotal();
        }
        return result / daysCount;
    }

    /**
     * The guard keeps days.get(0) from throwing on an empty list.
     */
    public int getAverageCaloriesSinceStart() {
        if (days.isEmpty()) return 0;
        // Divides the running calorie total by the day offset of the oldest entry, floored at 1 so
        // that a first day of today does not divide by zero.
        return getTotalCalories() / Math.max(1, DateTimeUtils.daysFromDate(new Date(days.get(0).getTimestamp())));
    }

    /**
     * A null id is ignored. A repeat id neither adds a duplicate nor moves
     * lastEarnedInstructorTimestamp, so the timestamp reflects the latest new instructor only.
     */
    public void setInstructorEarned(@Nullable Integer instructorId, long timestamp) {
        if (instructorId == null) return;
        if (!isInstructorEarned(instructorId)) {
            earnedInstructors.add(instructorId);
            lastEarnedInstructorTimestamp = timestamp;
        }
    }

    public boolean isInstructorEarned(int instructorId) {
        // The int is boxed to Integer, so contains compares by value.
        return earnedInstructors.contains(instructorId);
    }

    public List<Integer> getEarnedInstructors() {
        // Returns the live list, so changes by the caller bypass the duplicate check in
        // setInstructorEarned.
        return earnedInstructors;
    }

    public long getLastEarnedInstructorTimestamp() {
        return lastEarnedInstructorTimestamp;
    }

    @Nullable
    public SevenMonthChallengeDay getLastDay() {
        return days != null && !days.isEmpty() ? days.get(days.size()-1) : null;
    }

    public Integer getPlanWeek() {
        return planWeek;
    }

    public void setPlanWeek(int week) {
        this.planWeek = week;
    }

    public long getLastChallengeStartTimestamp() {
        // With no recorded start this returns the current clock, so the value changes between
        // calls.
        return !getChallengeStartTimestamps().isEmpty() ? getChallengeStartTimestamps().get(getChallengeStartTimestamps().size() - 1) : System.currentTimeMillis();
    }

    public long getLastSevenWorkoutStartTimestamp() {
        return lastSevenWorkoutStartTimestamp;
    }

    public void setLastSevenWorkoutStartTimestamp(long lastSevenWorkoutStartTimestamp) {
        this.lastSevenWorkoutStartTimestamp = lastSevenWorkoutStartTimestamp;
    }

    public long getLastAnyWorkoutStartTimestamp() {
        return lastAnyWorkoutStartTimestamp;
    }

    public void setLastAnyWorkoutStartTimestamp(long lastAnyWorkoutStartTimestamp) {
        this.lastAnyWorkoutStartTimestamp = lastAnyWorkoutStartTimestamp;
    }

    public long getLastActiveChallengeDayTimestamp() {
        return lastActiveChallengeDayTimestamp;
    }

    public void setLastActiveChallengeDayTimestamp(long lastActiveChallengeDayTimestamp) {
        this.lastActiveChallengeDayTimestamp = lastActiveChallengeDayTimestamp;
    }

    public int getDaysUntilPausedDaysReset() {
        // Wraps the active-day count every 365 days. For example, 400 active days gives 35.
        return getDaysForActiveChallenge() % 365;
    }

    public @NonNull List<ROPopularWorkout> getPopularWorkouts() {
        // Returns the stored list itself rather than a copy.
        return popularWorkouts;
    }

    public void setPopularWorkouts(@NonNull List<ROPopularWorkout> popularWorkouts) {
        this.popularWorkouts = popularWorkouts;
    }
}
