/*
 * Works out which still-locked achievements the user has now earned. Each public check method
 * loads one category's locked achievements through AchievementManager and gets a value, either
 * from its caller or from local workout session data. It then either compares that value with each
 * achievement's target in achievementTargetsMap or applies a rule of its own: time of day,
 * specific workout ids, plan streaks or 30 day challenge levels. Every manager is built in init
 * from the single Realm passed to the constructor, so a non-null Realm is needed before any check
 * runs. Each method returns the matched local ids for the caller to act on.
 */
package com.zenveria.seven.model.achievement;

import android.util.SparseIntArray;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager;
import com.zenveria.seven.util.DateTimeUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AchievementRules {
    /**
     * Achievement and category constants use separate id spaces whose values overlap (for example
     * CATEGORY_OVERACHIEVER_ID and ACHIEVEMENT_CHALLENGE_ACCEPTED_ID are both 6), so a category id
     * must never be used where an achievement local id is expected, and the reverse.
     */
    public static final int ACHIEVEMENT_ABSOLUTELY_FIT_ID = 53;
    public static final int ACHIEVEMENT_INCREDIBLY_STRONG_ID = 54;
    public static final int ACHIEVEMENT_ON_FIRE_ID = 55;
    public static final int ACHIEVEMENT_14_JUST_BECAUSE_ID = 30;
    public static final int ACHIEVEMENT_21_GOAL_IN_MIND_ID = 31;
    public static final int ACHIEVEMENT_28_PUSHING_ID = 32;
    public static final int ACHIEVEMENT_35_INSANITY_ID = 33;
    public static final int ACHIEVEMENT_50_MANIA_ID = 34;
    public static final int CATEGORY_WORKOUT_TIME_ID = 4;
    public static final int ACHIEVEMENT_AFTERNOON_BOOST_ID = 17;
    public static final int ACHIEVEMENT_BEDTIME_WORKOUT_ID = 18;
    public static final int ACHIEVEMENT_EARLY_BIRD_ID = 16;
    public static final int ACHIEVEMENT_NIGHT_OWL_ID = 19;
    public static final int ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID = 20;
    public static final int ACHIEVEMENT_DOUBLING_DOWN_ID = 21;
    public static final int ACHIEVEMENT_WORKOUTS_BE_CHALLENGED_ID = 29;
    public static final int CATEGORY_ARENA = 17;
    public static final int ACHIEVEMENT_WORKOUTS_BEACH_READY_ID = 25;
    public static final int ACHIEVEMENT_WORKOUTS_GET_FIT_ID = 26;
    public static final int ACHIEVEMENT_WORKOUTS_FOCUS_ID = 27;
    public static final int ACHIEVEMENT_WORKOUTS_SPECIAL_ID = 28;
    public static final int ACHIEVEMENT_WORKOUTS_GET_STARTED_ID = 23;
    public static final int ACHIEVEMENT_WORKOUTS_LOOSE_WEIGHT_ID = 24;
    public static final int ACHIEVEMENT_DOWNHILL_FROM_HERE_ID = 22;
    public static final int CATEGORY_STICK_WITH_IT_ID = 11;
    public static final int ACHIEVEMENT_STARTING_OUT_ID = 56;
    public static final int CATEGORY_GETTING_STARTED_ID = 12;
    @Deprecated
    public static final int CATEGORY_WORKOUTS_ID = 5;
    public static final int CATEGORY_OVERACHIEVER_ID = 6;
    public static final int ACHIEVEMENT_CHALLENGE_ACCEPTED_ID = 6;
    public static final int ACHIEVEMENT_HAT_TRICK_ID = 7;
    public static final int CATEGORY_FOCUS_ID = 7;
    public static final int ACHIEVEMENT_INTENSE_WEEK_ID = 8;
    public static final int CATEGORY_INSTRUCTOR_ID = 8;
    public static final int ACHIEVEMENT_IS_THIS_A_CHALLENGE_ID = 9;
    public static final int CATEGORY_MINUTES_ID = 9;
    public static final int ACHIEVEMENT_ONE_MONTH_DOWN_ID = 10;
    public static final int CATEGORY_SOCIAL_ID = 10;
    public static final int ACHIEVEMENT_THIS_QUARTER_LOOKING_GOOD_ID = 11;
    public static final int ACHIEVEMENT_GOING_ATHLETE_ID = 12;
    public static final int ACHIEVEMENT_ALL_GOOD_THINGS_ID = 13;
    public static final int CATEGORY_CHALLENGES_ID = 13;
    public static final int ACHIEVEMENT_40_MINUTES_OF_PAIN_ID = 14;
    public static final int CATEGORY_SEVEN_DAY_CHALLENGES_ID = 14;
    public static final int ACHIEVEMENT_CIRCUIT_BREAKER_ID = 15;
    public static final int CATEGORY_SEVEN_MONTH_CHALLENGE_ID = 1;
    public static final int ACHIEVEMENT_SEVEN_MONTH_CHAMP_ID = 4;
    public static final int CATEGORY_CIRCUITS_FINISHED_ID = 3;
    public static final int ACHIEVEMENT_SO_CLOSE_I_CAN_TASTE_IT_ID = 3;
    public static final int ACHIEVEMENT_CREATING_A_HABIT_ID = 2;
    public static final int CATEGORY_CONSECUTIVE_DAYS_ID = 2;
    public static final int ACHIEVEMENT_THERE_IS_NO_GOAL_ID = 5;
    public static final int ACHIEVEMENT_UNBREAK_MY_HEART_ID = 1;
    public static final int CATEGORY_OTHER_ACTIVITIES = 16;
    public static final int ACHIEVEMENT_STRONG_ARMED_ID = 35;
    public static final int ACHIEVEMENT_ABTASTIC_ID = 37;
    public static final int ACHIEVEMENT_GOT_YOUR_BACK_ID = 38;
    public static final int ACHIEVEMENT_KICKIN_ASS_ID = 39;
    public static final int ACHIEVEMENT_CHEST_PUMPER_ID = 36;
    public static final int ACHIEVEMENT_LEG_DAY_ID = 40;
    public static final int ACHIEVEMENT_TRY_SOMETHING_NEW_ID = 41;
    public static final int ACHIEVEMENT_BROADEN_YOUR_HORIZON_ID = 42;
    public static final int ACHIEVEMENT_THE_EXPERIMENTER_ID = 43;
    public static final int ACHIEVEMENT_UNIVERSAL_MASTER = 59;
    public static final int ACHIEVEMENT_MOVING_MOUNTAINS = 60;
    public static final int ACHIEVEMENT_SO_HARDCORE = 61;
    public static final int ACHIEVEMENT_LEG_MACHINE = 62;
    public static final int ACHIEVEMENT_HEAT_WAVE = 63;
    public static final int ACHIEVEMENT_HEART_OF_GOLD = 64;
    public static final int ACHIEVEMENT_STRONG_AS_STEEL = 65;
    public static final int ACHIEVEMENT_THE_COLLECTOR = 66;
    public static final int ACHIEVEMENT_INSTRUCTOR_HEAVEN = 67;
    public static final int ACHIEVEMENT_FIRST_BASE_ID = 44;
    public static final int ACHIEVEMENT_HIGH_FIVE_ID = 45;
    public static final int ACHIEVEMENT_THOUSAND_REASONS_ID = 46;
    public static final int ACHIEVEMENT_DOUBLE_UP_ID = 47;
    public static final int ACHIEVEMENT_POWER_OF_FOUR_ID = 48;
    public static final int ACHIEVEMENT_GOT_SEVEN_ID = 49;
    public static final int ACHIEVEMENT_CAPTAINS_LOG = 79;
    public static final int ACHIEVEMENT_KEEPING_TALLY = 78;
    public static final int ACHIEVEMENT_EVERYTHING_COUNTS = 77;
    public static final int ACHIEVEMENT_BADGE_OF_HONOR = 80;
    public static final int ACHIEVEMENT_REIGNING_CHAMPION = 81;
    public static final int ACHIEVEMENT_ULTIMATE_GLADIATOR = 82;

    /**
     * Maps an achievement local id to the value the user must reach. It is filled once in init and
     * read by getMatchedAchievementsAgainstValue.
     */
    private SparseIntArray achievementTargetsMap = new SparseIntArray();
    /**
     * The shared Realm that every manager in init is built from; checkCategory30dChallenges also
     * builds a WorkoutManager from it on each call.
     */
    private Realm localRealmInstance;
    private AchievementManager achievementManager;
    private WorkoutSessionSevenManager workoutSessionSevenManager;
    private WorkoutSessionExternalManager workoutSessionExternalManager;
    private WorkoutSessionManager workoutSessionManager;

    /**
     * With a null Realm, init is skipped: the targets map stays empty and the managers stay null,
     * so the check methods rely on a non-null Realm here.
     */
    public AchievementRules(Realm localRealmInstance) {
        this.localRealmInstance = localRealmInstance;
        if (localRealmInstance != null)
            init();
    }

    /**
     * Fills the target table, then creates the four managers on the same Realm. Calling it again
     * would overwrite the same keys with the same values and replace the managers.
     */
    private void init() {
        // Populate the targets map. Achievements without an entry here are never matched,
        // as the lookup default is far above any reachable value
        achievementTargetsMap.put(ACHIEVEMENT_UNBREAK_MY_HEART_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_DOUBLING_DOWN_ID, 2);
        achievementTargetsMap.put(ACHIEVEMENT_CREATING_A_HABIT_ID, 3);
        achievementTargetsMap.put(ACHIEVEMENT_DOWNHILL_FROM_HERE_ID, 4);
        achievementTargetsMap.put(ACHIEVEMENT_SO_CLOSE_I_CAN_TASTE_IT_ID, 6);
        achievementTargetsMap.put(ACHIEVEMENT_SEVEN_MONTH_CHAMP_ID, 7);
        achievementTargetsMap.put(ACHIEVEMENT_CHALLENGE_ACCEPTED_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_HAT_TRICK_ID, 3);
        achievementTargetsMap.put(ACHIEVEMENT_INTENSE_WEEK_ID, 7);
        achievementTargetsMap.put(ACHIEVEMENT_IS_THIS_A_CHALLENGE_ID, 14);
        achievementTargetsMap.put(ACHIEVEMENT_ONE_MONTH_DOWN_ID, 30);
        achievementTargetsMap.put(ACHIEVEMENT_THIS_QUARTER_LOOKING_GOOD_ID, 90);
        achievementTargetsMap.put(ACHIEVEMENT_GOING_ATHLETE_ID, 2);
        achievementTargetsMap.put(ACHIEVEMENT_ALL_GOOD_THINGS_ID, 3);
        achievementTargetsMap.put(ACHIEVEMENT_40_MINUTES_OF_PAIN_ID, 5);
        achievementTargetsMap.put(ACHIEVEMENT_CIRCUIT_BREAKER_ID, 10);
        // A target of 0 is reached by any value of 0 or more. The time-of-day achievements that
        // use 0 are matched by id in checkWorkoutTimes rather than through this table.
        achievementTargetsMap.put(ACHIEVEMENT_EARLY_BIRD_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_AFTERNOON_BOOST_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_BEDTIME_WORKOUT_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_NIGHT_OWL_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID, 4);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_GET_STARTED_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_LOOSE_WEIGHT_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_BEACH_READY_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_GET_FIT_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_FOCUS_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_SPECIAL_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_WORKOUTS_BE_CHALLENGED_ID, 6);
        achievementTargetsMap.put(CATEGORY_WORKOUTS_ID, 12);
        achievementTargetsMap.put(ACHIEVEMENT_14_JUST_BECAUSE_ID, 14);
        achievementTargetsMap.put(ACHIEVEMENT_21_GOAL_IN_MIND_ID, 21);
        achievementTargetsMap.put(ACHIEVEMENT_28_PUSHING_ID, 28);
        achievementTargetsMap.put(ACHIEVEMENT_35_INSANITY_ID, 35);
        achievementTargetsMap.put(ACHIEVEMENT_50_MANIA_ID, 50);
        achievementTargetsMap.put(ACHIEVEMENT_STRONG_ARMED_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_CHEST_PUMPER_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_ABTASTIC_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_GOT_YOUR_BACK_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_KICKIN_ASS_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_LEG_DAY_ID, 1);
        achievementTargetsMap.put(ACHIEVEMENT_TRY_SOMETHING_NEW_ID, 2);
        achievementTargetsMap.put(ACHIEVEMENT_BROADEN_YOUR_HORIZON_ID, 3);
        achievementTargetsMap.put(ACHIEVEMENT_THE_EXPERIMENTER_ID, 5);
        achievementTargetsMap.put(ACHIEVEMENT_THE_COLLECTOR, 8);
        achievementTargetsMap.put(ACHIEVEMENT_INSTRUCTOR_HEAVEN, 12);
        // These thresholds rise from 100 to 7000 and are compared against whichever value the
        // caller supplies, for example 1000 reaches FIRST_BASE, HIGH_FIVE and THOUSAND_REASONS but
        // not DOUBLE_UP.
        achievementTargetsMap.put(ACHIEVEMENT_FIRST_BASE_ID, 100);
        achievementTargetsMap.put(ACHIEVEMENT_HIGH_FIVE_ID, 500);
        achievementTargetsMap.put(ACHIEVEMENT_THOUSAND_REASONS_ID, 1000);
        achievementTargetsMap.put(ACHIEVEMENT_DOUBLE_UP_ID, 2000);
        achievementTargetsMap.put(ACHIEVEMENT_POWER_OF_FOUR_ID, 4000);
        achievementTargetsMap.put(ACHIEVEMENT_GOT_SEVEN_ID, 7000);
        achievementTargetsMap.put(ACHIEVEMENT_ABSOLUTELY_FIT_ID, 7);
        achievementTargetsMap.put(ACHIEVEMENT_INCREDIBLY_STRONG_ID, 7);
        achievementTargetsMap.put(ACHIEVEMENT_ON_FIRE_ID, 7);
        achievementTargetsMap.put(ACHIEVEMENT_STARTING_OUT_ID, 0);
        achievementTargetsMap.put(ACHIEVEMENT_EVERYTHING_COUNTS, 1);
        achievementTargetsMap.put(ACHIEVEMENT_KEEPING_TALLY, 20);
        achievementTargetsMap.put(ACHIEVEMENT_CAPTAINS_LOG, 40);
        achievementTargetsMap.put(ACHIEVEMENT_BADGE_OF_HONOR, 1);
        achievementTargetsMap.put(ACHIEVEMENT_REIGNING_CHAMPION, 3);
        achievementTargetsMap.put(ACHIEVEMENT_ULTIMATE_GLADIATOR, 7);

        // All four managers share localRealmInstance, so their queries and the achievement lookups
        // see the same Realm state.
        this.achievementManager = AchievementManager.newInstance(localRealmInstance);
        this.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(localRealmInstance);
        this.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(localRealmInstance);
        this.workoutSessionManager = WorkoutSessionManager.newInstance(localRealmInstance);
    }

    /**
     * Returns the local id of each achievement whose target is at most value, keeping the order of
     * the input list. For example, with locked targets 1, 3 and 7 and value 3, the result holds
     * the ids with targets 1 and 3. An empty input gives an empty list.
     */
    private ArrayList<Integer> getMatchedAchievementsAgainstValue(List<Achievement> achievements, int value) {
        ArrayList<Integer> matchedAchievements = new ArrayList<>();
        for(Achievement achievement : achievements) {
            // The default 99999999 only applies to ids with no entry in the map, and it keeps them
            // from matching.
            if(value >= achievementTargetsMap.get(achievement.getLocalId(), 99999999))
                matchedAchievements.add(achievement.getLocalId());
        }

        return matchedAchievements;
    }

    /**
     * Wraps a single achievement in a list so the same threshold rule serves callers that fetch
     * one achievement by id.
     */
    private ArrayList<Integer> getMatchedAchievementsAgainstValue(Achievement achievement, int value) {
        List<Achievement> achievementList = new ArrayList<>();
        achievementList.add(achievement);
        return getMatchedAchievementsAgainstValue(achievementList, value);
    }

    /**
     * Linear scan by local id; an empty list gives false.
     */
    private boolean doesListIncludeId(List<Achievement> achievementList, int id) {
        for(Achievement achievement : achievementList)
            if(achievement.getLocalId() == id)
                return true;

        return false;
    }

    /**
     * First matches planLevel against the targets of the locked achievements in this category.
     * Only when includeSkipCheck is true and today is the first of the month does it go on to look
     * for a skipped day since the last workout, which can add UNBREAK_MY_HEART.
     */
    public List<Integer> checkCategorySevenMonthChallenge(int planLevel, int userWorkoutsLeft, boolean includeSkipCheck, long latestSessionTimestamp) {
        RealmResults<Achievement> relatedAchievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_SEVEN_MONTH_CHALLENGE_ID);
        // Because UNBREAK_MY_HEART has target 1, any planLevel of 1 or more already matches it
        // here. The later skip check therefore tests contains first, so the id is not added twice.
        List<Integer> newAchievementIds = getMatchedAchievementsAgainstValue(relatedAchievements, planLevel);

        // Starts as now and is later moved back one month, so that it holds the month in which the
        // last workout would have been done.
        Calendar wouldHaveLastWorkedInCal = Calendar.getInstance();
        wouldHaveLastWorkedInCal.setTimeInMillis(System.currentTimeMillis());
        // On any day other than the 1st, or without includeSkipCheck, only the plan level result
        // is returned and no session query is made.
        if(!includeSkipCheck || wouldHaveLastWorkedInCal.get(Calendar.DAY_OF_MONTH) != 1)
            return newAchievementIds;

        // Default start of the skip window: the exact time of the latest session.
        Calendar lastWorkedCal = Calendar.getInstance();
        lastWorkedCal.setTimeInMillis(latestSessionTimestamp);

        // Moves the calendar to the previous month. On March 1 it lands in February.
        wouldHaveLastWorkedInCal.add(Calendar.MONTH, -1);

        // Example: today is March 1 and the latest session was January 20. January is not
        // February, so the window start is reset to February 1 at 00:00. If the latest session was
        // February 20 instead, the window starts at that session's time.
        if(lastWorkedCal.get(Calendar.MONTH) != wouldHaveLastWorkedInCal.get(Calendar.MONTH)) {
            // User hasn't just skipped last month, but the month before as well, or even more
            // Start from the first day of last month (or of the first session, if later)
            lastWorkedCal.setTimeInMillis(System.currentTimeMillis());
            // last month
            lastWorkedCal.add(Calendar.MONTH, -1);
            // When the first session is later than the date one month ago, that session's time is
            // used instead. The day is then still forced to 1, so the start becomes the first day
            // of that session's month.
            long firstSessionTimestamp = this.workoutSessionManager.getFirstWorkoutSessionTimestamp();
            if(lastWorkedCal.getTimeInMillis() < firstSessionTimestamp)
                lastWorkedCal.setTimeInMillis(firstSessionTimestamp);
            // Setting the day before normalising the time gives midnight on the 1st, so the whole
            // month is covered.
            lastWorkedCal.set(Calendar.DAY_OF_MONTH, 1);
            lastWorkedCal = DateTimeUtils.setCalToStartOfDay(lastWorkedCal);
        }

        // Beginning of current month
        Calendar currentCal = Calendar.getInstance();
        // The window ends at midnight on the 1st of the current month, so today is not part of the
        // skip check.
        currentCal.setTimeInMillis(System.currentTimeMillis());
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal = DateTimeUtils.setCalToStartOfDay(currentCal);

        // The skip test itself runs in WorkoutSessionManager over the interval from lastWorkedCal
        // to currentCal.
        boolean skippedWorkoutAnyDayBetweenDates = this.workoutSessionManager.didUserSkipWorkoutAnyDayBetween(lastWorkedCal, currentCal);

        // Unbreak my heart: workouts still left, but a day was skipped since the last workout
        if(doesListIncludeId(relatedAchievements, ACHIEVEMENT_UNBREAK_MY_HEART_ID) &&
                userWorkoutsLeft > 0 &&
                !newAchievementIds.contains(ACHIEVEMENT_UNBREAK_MY_HEART_ID) &&
                skippedWorkoutAnyDayBetweenDates) {
            // All four conditions must hold. The achievement must still be locked, so a user who
            // has already unlocked it never gets it again.
            newAchievementIds.add(ACHIEVEMENT_UNBREAK_MY_HEART_ID);
        }

        return newAchievementIds;
    }

    /**
     * The caller supplies the streak length. Each locked achievement in the category whose target
     * is at most streak_days is returned, for example a streak of 4 reaches targets 1, 2, 3 and 4.
     */
    public List<Integer> checkCategoryConsecutiveDays(int streak_days) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_CONSECUTIVE_DAYS_ID);
        return getMatchedAchievementsAgainstValue(achievements, streak_days);
    }

    /**
     * The caller supplies the session count, which is compared against targets such as 6 and 7 for
     * achievements in this category.
     */
    public List<Integer> checkCategoryCircuits(int sessions) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_CIRCUITS_FINISHED_ID);
        return getMatchedAchievementsAgainstValue(achievements, sessions);
    }

    /**
     * Matches the session's start hour against fixed hour ranges. Hours 7 to 11 and 16 to 19 fall
     * in no range. WORKING_DAY_AND_NIGHT is added when exactly two locked achievements remain in
     * this category and this session matched one of them. For example, with only NIGHT_OWL and
     * WORKING_DAY_AND_NIGHT left, a session at hour 2 returns both. When it is the only one left,
     * it is added with no time test at all.
     */
    public List<Integer> checkWorkoutTimes(long sessionStartTime) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_WORKOUT_TIME_ID);
        List<Integer> matchedAchievementIds = new ArrayList<>();

        // A start time of 0 is treated as having no session, and an empty category returns at
        // once.
        if (achievements.isEmpty() || sessionStartTime == 0) return matchedAchievementIds;

        // The hour is taken in UTC, so the ranges below are compared with UTC hours rather than
        // the device's local time.
        int hourOfDay = DateTimeUtils.getHourOfDayFromTimestampUTC(sessionStartTime);

        // ACHIEVEMENT_EARLY_BIRD_ID (4am to 7am)
        if (hourOfDay >= 4 && hourOfDay < 7) {
            if (doesListIncludeId(achievements, ACHIEVEMENT_EARLY_BIRD_ID))
                matchedAchievementIds.add(ACHIEVEMENT_EARLY_BIRD_ID);
        }
        // ACHIEVEMENT_AFTERNOON_BOOST_ID (12pm to 4pm)
        if (hourOfDay >= 12 && hourOfDay < 16) {
            if (doesListIncludeId(achievements, ACHIEVEMENT_AFTERNOON_BOOST_ID))
                matchedAchievementIds.add(ACHIEVEMENT_AFTERNOON_BOOST_ID);
        }
        // ACHIEVEMENT_BEDTIME_WORKOUT_ID (8pm to midnight)
        if (hourOfDay >= 20 && hourOfDay < 24) {
            if (doesListIncludeId(achievements, ACHIEVEMENT_BEDTIME_WORKOUT_ID))
                matchedAchievementIds.add(ACHIEVEMENT_BEDTIME_WORKOUT_ID);
        }
        // ACHIEVEMENT_NIGHT_OWL_ID (0am to 4am)
        if (hourOfDay >= 0 && hourOfDay < 4) {
            if (doesListIncludeId(achievements, ACHIEVEMENT_NIGHT_OWL_ID))
                matchedAchievementIds.add(ACHIEVEMENT_NIGHT_OWL_ID);
        }

        // ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID (achievements done)
        if (achievements.size() == 2 && !matchedAchievementIds.isEmpty())
            matchedAchievementIds.add(ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID);
        // Break out of pattern above for 1 item, because 1 will count as ALL for this achievement (as its the singular left achievement)
        else if(achievements.size() == 1 && achievements.get(0).getLocalId() == ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID)
            matchedAchievementIds.add(ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID);

        return matchedAchievementIds;
    }

    /**
     * For each still-locked achievement, asks WorkoutSessionSevenManager whether sessions exist
     * for a fixed set of workout ids. The result depends entirely on that query's rule for the
     * listed ids. The targets map is not used here.
     */
    public List<Integer> checkCategoryFocus() {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_FOCUS_ID);
        List<Integer> matchedAchievementIds = new ArrayList<>();

        // Returns early so that no session queries run when nothing in the category is still
        // locked.
        if (achievements.isEmpty())
            return matchedAchievementIds;

        // ACHIEVEMENT_STRONG_ARMED (finish 23, 42)
        if (doesListIncludeId(achievements, ACHIEVEMENT_STRONG_ARMED_ID)) {
            if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(23, 42))
                matchedAchievementIds.add(ACHIEVEMENT_STRONG_ARMED_ID);
        }
        // ACHIEVEMENT_CHEST_PUMPER (finish 39, 37)
        if (doesListIncludeId(achievements, ACHIEVEMENT_CHEST_PUMPER_ID)) {
            if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(39, 37))
                matchedAchievementIds.add(ACHIEVEMENT_CHEST_PUMPER_ID);
        }
        // ACHIEVEMENT_ABTASTIC_ID (all ab workouts)
        if (doesListIncludeId(achievements, ACHIEVEMENT_ABTASTIC_ID)) {
            if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(11, 20, 69, 61, 36, 33, 47))
                matchedAchievementIds.add(ACHIEVEMENT_ABTASTIC_ID);
        }
        // ACHIEVEMENT_GOT_YOUR_BACK_ID (finish 24, 82)
        if (doesListIncludeId(achievements, ACHIEVEMENT_GOT_YOUR_BACK_ID)) {
            if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(24, 82))
                matchedAchievementIds.add(ACHIEVEMENT_GOT_YOUR_BACK_ID);
        }
        // ACHIEVEMENT_KICKIN_ASS_ID (finish 43, 18, 38, 101)
        if (doesListIncludeId(achievements, ACHIEVEMENT_KICKIN_ASS_ID)) {
            if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(43, 18, 38, 101))
                matchedAchievementIds.add(ACHIEVEMENT_KICKIN_ASS_ID);
        }
        // ACHIEVEMENT_LEG_DAY_ID (finish 19, 13, 49, 25, 102, 109)
        if (doesListIncludeId(achievements, ACHIEVEMENT_LEG_DAY_ID)) {
            if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(19, 13, 49, 25, 102, 109))
                matchedAchievementIds.add(ACHIEVEMENT_LEG_DAY_ID);
        }

        return matchedAchievementIds;
    }

    /**
     * The value is the distinct instructor count from the session data, so for example 8 reaches
     * the targets 2, 3, 5 and 8 but not 12.
     */
    public List<Integer> checkCategoryInstructor() {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_INSTRUCTOR_ID);
        return getMatchedAchievementsAgainstValue(achievements, workoutSessionSevenManager.getDistinctNumberOfInstructors());
    }

    public List<Integer> checkCategoryMinutes() {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_MINUTES_ID);
        // The total duration is divided by 60 with integer division, so the remainder is dropped.
        // For example, a total of 359 gives 5, which reaches a target of 5 but not 10.
        return getMatchedAchievementsAgainstValue(achievements, workoutSessionManager.totalDurationOfSessionsForType(WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) / 60);
    }

    /**
     * The caller supplies the connected friend count, and the usual threshold rule applies.
     */
    public List<Integer> checkCategorySocial(int connectedFriends) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_SOCIAL_ID);
        return getMatchedAchievementsAgainstValue(achievements, connectedFriends);
    }

    /**
     * Ignores the targets map. STARTING_OUT is returned only when it is still locked and the
     * caller says the user is eligible.
     */
    public List<Integer> checkCategoryGettingStarted(boolean isEligible) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_GETTING_STARTED_ID);
        List<Integer> matchedAchievementIds = new ArrayList<>();

        if (doesListIncludeId(achievements, ACHIEVEMENT_STARTING_OUT_ID) && isEligible)
            matchedAchievementIds.add(ACHIEVEMENT_STARTING_OUT_ID);

        return matchedAchievementIds;
    }

    /**
     * Each of the three plan achievements is checked separately against its own plan's current
     * streak. All three have a target of 7 in the map.
     */
    public List<Integer> checkCategoryStickWithIt() {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_STICK_WITH_IT_ID);
        List<Integer> matchedAchievementIds = new ArrayList<>();

        if (doesListIncludeId(achievements, ACHIEVEMENT_ABSOLUTELY_FIT_ID)) {
            // The streak is asked for with the plan id of the matching ROPlanType and the argument
            // 7, and the other two branches use the same pattern.
            int absolutelyFitStreak = workoutSessionSevenManager.getCurrentDaysStreakForPlan(ROPlanType.GetFit.getPlanId(), 7);
            // Looks the achievement up again by local id rather than taking it from the locked
            // list, then applies the same threshold rule to it alone.
            matchedAchievementIds.addAll(getMatchedAchievementsAgainstValue(achievementManager.getAchievementByLocalId(ACHIEVEMENT_ABSOLUTELY_FIT_ID), absolutelyFitStreak));
        }
        if (doesListIncludeId(achievements, ACHIEVEMENT_INCREDIBLY_STRONG_ID)) {
            int incredibleStrongStreak = workoutSessionSevenManager.getCurrentDaysStreakForPlan(ROPlanType.GetStrong.getPlanId(), 7);
            matchedAchievementIds.addAll(getMatchedAchievementsAgainstValue(achievementManager.getAchievementByLocalId(ACHIEVEMENT_INCREDIBLY_STRONG_ID), incredibleStrongStreak));
        }
        if (doesListIncludeId(achievements, ACHIEVEMENT_ON_FIRE_ID)) {
            int onFireStreak = workoutSessionSevenManager.getCurrentDaysStreakForPlan(ROPlanType.LoseWeight.getPlanId(), 7);
            matchedAchievementIds.addAll(getMatchedAchievementsAgainstValue(achievementManager.getAchievementByLocalId(ACHIEVEMENT_ON_FIRE_ID), onFireStreak));
        }

        return matchedAchievementIds;
    }

    /**
     * The value is the number of records returned by the external session manager's getAll, for
     * example 20 reaches the targets 1 and 20 but not 40.
     */
    public List<Integer> checkCategoryOtherActivities() {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_OTHER_ACTIVITIES);
        return getMatchedAchievementsAgainstValue(achievements, workoutSessionExternalManager.getAll().size());
    }

    /**
     * The caller supplies the arena completion count, which is compared against targets such as 1,
     * 3 and 7.
     */
    public List<Integer> checkCategoryArena(int completedInArena) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_ARENA);
        return getMatchedAchievementsAgainstValue(achievements, completedInArena);
    }

    /**
     * The caller supplies the unlock count, so what is counted is decided outside this class.
     */
    public List<Integer> checkCategoryOverachiever(int totalUnlockedSeven) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_OVERACHIEVER_ID);
        return getMatchedAchievementsAgainstValue(achievements, totalUnlockedSeven);
    }

    /**
     * The caller supplies the total, which is matched against each locked achievement's target in
     * the usual way.
     */
    public List<Integer> checkCategory7dChallenges(int totalUnlockedSevenChallenges) {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_SEVEN_DAY_CHALLENGES_ID);
        return getMatchedAchievementsAgainstValue(achievements, totalUnlockedSevenChallenges);
    }

    /**
     * Maps each locked achievement in this category to the id of one 30 day challenge from
     * Workout30DayChallengesManager. An achievement is returned when the user's copy of that
     * challenge has passed level 1.
     */
    public List<Integer> checkCategory30dChallenges() {
        RealmResults<Achievement> achievements = achievementManager.getLockedAchievementsByCategory(CATEGORY_CHALLENGES_ID);
        // Built on each call from the same Realm, and used only to load the user's challenges once
        // before the loop.
        WorkoutManager workoutManager = WorkoutManager.newInstance(localRealmInstance);
        List<ROChallenge> allChallenges = workoutManager.getAllChallenges();
        List<Integer> matchedAchievements = new ArrayList<>();

        // An empty category skips the loop, but the challenge list has already been loaded.
        if (!achievements.isEmpty()) {
            for (Achievement achievement : achievements) {
                // each achievement unlocks when its own 30 day challenge leveled up
                switch (achievement.getLocalId()) {
                    case ACHIEVEMENT_UNIVERSAL_MASTER:
                        if (leveledUp(
                                allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_FULL_BODY().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_UNIVERSAL_MASTER);
                        }
                        break;
                    case ACHIEVEMENT_MOVING_MOUNTAINS:
                        if (leveledUp(allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_UPPER_BODY().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_MOVING_MOUNTAINS);
                        }
                        break;
                    case ACHIEVEMENT_SO_HARDCORE:
                        if (leveledUp(
                                allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_CORE().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_SO_HARDCORE);
                        }
                        break;
                    case ACHIEVEMENT_LEG_MACHINE:
                        if (leveledUp(allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_LOWER_BODY().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_LEG_MACHINE);
                        }
                        break;
                    case ACHIEVEMENT_HEAT_WAVE:
                        if (leveledUp(allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_FAT_BURN().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_HEAT_WAVE);
                        }
                        break;
                    case ACHIEVEMENT_HEART_OF_GOLD:
                        if (leveledUp(allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_CARDIO().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_HEART_OF_GOLD);
                        }
                        break;
                    case ACHIEVEMENT_STRONG_AS_STEEL:
                        if (leveledUp(allChallenges,
                                Workout30DayChallengesManager.INSTANCE.getCHALLENGES_STRENGTH().getId())) {
                            matchedAchievements.add(ACHIEVEMENT_STRONG_AS_STEEL);
                        }
                        break;
                    // Achievements in this category without a case here are never returned by this
                    // method.
                    default:
                        break;
                }
            }
        }

        return matchedAchievements;
    }

    /**
     * Returns true only when the user's list contains the target challenge and its level is above
     * 1. A missing challenge or a level of 1 or less gives false, so level 2 is the first level
     * that counts.
     */
    private boolean leveledUp(List<ROChallenge> userChallenges, int targetId) {
        // The lookup uses indexOf with a probe object, so what counts as a match is whatever
        // ROChallenge.equals accepts for this probe. The first match in the list is used.
        int oldChallengeIndex = userChallenges
                .indexOf(new ROChallenge(targetId, 1, 1, ChallengeState.INACTIVE));
        if (oldChallengeIndex >= 0) {
            int levelLocal = userChallenges.get(oldChallengeIndex).getLevel();

            // Level 1 is where the probe starts, so only a higher level counts as levelled up.
            if (levelLocal > 1) {
                return true;
            }
        }

        return false;
    }
}
