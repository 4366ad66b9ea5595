/*
 * Decides which achievements a user has reached from progress counts or stored session history.
 * Most check methods load one category's achievements through AchievementManager, get a measured
 * value from their argument or a session manager, and keep the achievements whose target in the
 * in-memory target table is at most that value. The focus, workout-time, getting-started and
 * 30-day-challenge checks skip the table and add fixed IDs when their conditions hold. Every
 * manager and the target table are set up by init, which only runs when the constructor gets a
 * non-null Realm. So only checkWorkoutTimes and checkCategoryGettingStarted, which touch neither,
 * can run without it. Each method returns a fresh list of local achievement IDs.
 */
package com.zenveria.seven.legacy.model.achievement;

import android.util.SparseIntArray;

import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.domain.model.TimeOfDay;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the category and achievement ID constants. The check methods compare them with
 * Achievement.getLocalId() and pass them to the managers, so they must equal the IDs stored with
 * the achievement records for anything to match.
 */
public class AchievementRules {
    //static Ids of categories:
    public static final int CATEGORY_SEVEN_MONTH_CHALLENGE_ID = 1;
    public static final int CATEGORY_CONSECUTIVE_DAYS_ID = 2;
    public static final int CATEGORY_CIRCUITS_FINISHED_ID = 3;
    public static final int CATEGORY_WORKOUT_TIME_ID = 4;
    @Deprecated
    public static final int CATEGORY_WORKOUTS_ID = 5;
    public static final int CATEGORY_OVERACHIEVER_ID = 6;
    public static final int CATEGORY_FOCUS_ID = 7;
    public static final int CATEGORY_INSTRUCTOR_ID = 8;
    public static final int CATEGORY_MINUTES_ID = 9;
    public static final int CATEGORY_SOCIAL_ID = 10;
    public static final int CATEGORY_STICK_WITH_IT_ID = 11;
    public static final int CATEGORY_GETTING_STARTED_ID = 12;
    public static final int CATEGORY_CHALLENGES_ID = 13;
    public static final int CATEGORY_SEVEN_DAY_CHALLENGES_ID = 14;
    /**
     * Category IDs are not contiguous: 15 is not declared here, and 16 is declared below.
     */
    public static final int CATEGORY_ARENA = 17;

    /**
     * checkCategoryOtherActivities compares this category's targets with the count of every row
     * returned by workoutSessionExternalManager.getAll().
     */
    public static final int CATEGORY_OTHER_ACTIVITIES = 16; //External sessions.

    //static achievement IDs:
    public static final int ACHIEVEMENT_UNBREAK_MY_HEART_ID = 1;
    public static final int ACHIEVEMENT_CREATING_A_HABIT_ID = 2;
    public static final int ACHIEVEMENT_SO_CLOSE_I_CAN_TASTE_IT_ID = 3;
    public static final int ACHIEVEMENT_SEVEN_MONTH_CHAMP_ID = 4;
    public static final int ACHIEVEMENT_THERE_IS_NO_GOAL_ID = 5;
    public static final int ACHIEVEMENT_CHALLENGE_ACCEPTED_ID = 6;
    public static final int ACHIEVEMENT_HAT_TRICK_ID = 7;
    public static final int ACHIEVEMENT_INTENSE_WEEK_ID = 8;
    public static final int ACHIEVEMENT_IS_THIS_A_CHALLENGE_ID = 9;
    public static final int ACHIEVEMENT_ONE_MONTH_DOWN_ID = 10;
    public static final int ACHIEVEMENT_THIS_QUARTER_LOOKING_GOOD_ID = 11;
    public static final int ACHIEVEMENT_GOING_ATHLETE_ID = 12;
    public static final int ACHIEVEMENT_ALL_GOOD_THINGS_ID = 13;
    public static final int ACHIEVEMENT_40_MINUTES_OF_PAIN_ID = 14;
    public static final int ACHIEVEMENT_CIRCUIT_BREAKER_ID = 15;
    public static final int ACHIEVEMENT_EARLY_BIRD_ID = 16;
    public static final int ACHIEVEMENT_AFTERNOON_BOOST_ID = 17;
    public static final int ACHIEVEMENT_BEDTIME_WORKOUT_ID = 18;
    public static final int ACHIEVEMENT_NIGHT_OWL_ID = 19;
    public static final int ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID = 20;
    public static final int ACHIEVEMENT_DOUBLING_DOWN_ID = 21;
    public static final int ACHIEVEMENT_DOWNHILL_FROM_HERE_ID = 22;
    public static final int ACHIEVEMENT_WORKOUTS_GET_STARTED_ID = 23;
    public static final int ACHIEVEMENT_WORKOUTS_LOOSE_WEIGHT_ID = 24;
    public static final int ACHIEVEMENT_WORKOUTS_BEACH_READY_ID = 25;
    public static final int ACHIEVEMENT_WORKOUTS_GET_FIT_ID = 26;
    public static final int ACHIEVEMENT_WORKOUTS_FOCUS_ID = 27;
    public static final int ACHIEVEMENT_WORKOUTS_SPECIAL_ID = 28;
    public static final int ACHIEVEMENT_WORKOUTS_BE_CHALLENGED_ID = 29;
    public static final int ACHIEVEMENT_14_JUST_BECAUSE_ID = 30;
    public static final int ACHIEVEMENT_21_GOAL_IN_MIND_ID = 31;
    public static final int ACHIEVEMENT_28_PUSHING_ID = 32;
    public static final int ACHIEVEMENT_35_INSANITY_ID = 33;
    public static final int ACHIEVEMENT_50_MANIA_ID = 34;
    public static final int ACHIEVEMENT_STRONG_ARMED_ID = 35;
    public static final int ACHIEVEMENT_CHEST_PUMPER_ID = 36;
    public static final int ACHIEVEMENT_ABTASTIC_ID = 37;
    public static final int ACHIEVEMENT_GOT_YOUR_BACK_ID = 38;
    public static final int ACHIEVEMENT_KICKIN_ASS_ID = 39;
    public static final int ACHIEVEMENT_LEG_DAY_ID = 40;
    public static final int ACHIEVEMENT_TRY_SOMETHING_NEW_ID = 41;
    public static final int ACHIEVEMENT_BROADEN_YOUR_HORIZON_ID = 42;
    public static final int ACHIEVEMENT_THE_EXPERIMENTER_ID = 43;
    public static final int ACHIEVEMENT_FIRST_BASE_ID = 44;
    public static final int ACHIEVEMENT_HIGH_FIVE_ID = 45;
    public static final int ACHIEVEMENT_THOUSAND_REASONS_ID = 46;
    public static final int ACHIEVEMENT_DOUBLE_UP_ID = 47;
    public static final int ACHIEVEMENT_POWER_OF_FOUR_ID = 48;
    public static final int ACHIEVEMENT_GOT_SEVEN_ID = 49;
    public static final int ACHIEVEMENT_CHOSEN_FEW_ID = 50;
    public static final int ACHIEVEMENT_SQUAD_GOALS_ID = 51;
    public static final int ACHIEVEMENT_NEARLY_FAMOUS_ID = 52;
    public static final int ACHIEVEMENT_ABSOLUTELY_FIT_ID = 53;
    public static final int ACHIEVEMENT_INCREDIBLY_STRONG_ID = 54;
    public static final int ACHIEVEMENT_ON_FIRE_ID = 55;

    public static final int ACHIEVEMENT_STARTING_OUT_ID = 56;
    public static final int ACHIEVEMENT_SAFE_AND_SOUND_ID = 57;
    public static final int ACHIEVEMENT_TEAM_UP_ID = 58;

    public static final int ACHIEVEMENT_UNIVERSAL_MASTER = 59;
    public static final int ACHIEVEMENT_MOVING_MOUNTAINS = 60;
    public static final int ACHIEVEMENT_SO_HARDCORE = 61;
    public static final int ACHIEVEMENT_LEG_MACHINE = 62;
    public static final int ACHIEVEMENT_HEAT_WAVE = 63;
    public static final int ACHIEVEMENT_HEART_OF_GOLD = 64;
    public static final int ACHIEVEMENT_STRONG_AS_STEEL = 65;
    public static final int ACHIEVEMENT_THE_COLLECTOR = 66;
    public static final int ACHIEVEMENT_INSTRUCTOR_HEAVEN = 67;

    /**
     * Achievement IDs jump from 67 to 77 here; 68 to 76 are not declared in this class.
     */
    public static final int ACHIEVEMENT_EVERYTHING_COUNTS = 77;
    public static final int ACHIEVEMENT_KEEPING_TALLY = 78;
    public static final int ACHIEVEMENT_CAPTAINS_LOG = 79;
    public static final int ACHIEVEMENT_BADGE_OF_HONOR = 80;
    public static final int ACHIEVEMENT_REIGNING_CHAMPION = 81;
    public static final int ACHIEVEMENT_ULTIMATE_GLADIATOR = 82;

    /**
     * A fixed set of six IDs. Building a HashSet from Arrays.asList gives constant-time contains
     * checks for callers.
     */
    public static final Set<Integer> TOAST_ACHIEVEMENTS = new HashSet<>(Arrays.asList(
            ACHIEVEMENT_UNBREAK_MY_HEART_ID, ACHIEVEMENT_NEARLY_FAMOUS_ID,
            ACHIEVEMENT_SQUAD_GOALS_ID, ACHIEVEMENT_SAFE_AND_SOUND_ID,
            ACHIEVEMENT_TEAM_UP_ID, ACHIEVEMENT_CHOSEN_FEW_ID
    ));

    /**
     * Four IDs. Three of them, UNBREAK_MY_HEART, SAFE_AND_SOUND and TEAM_UP, are also in
     * TOAST_ACHIEVEMENTS.
     */
    public static final Set<Integer> NON_LOCKABLE_ACHIEVEMENTS = new HashSet<>(Arrays.asList(
            ACHIEVEMENT_UNBREAK_MY_HEART_ID, ACHIEVEMENT_STARTING_OUT_ID,
            ACHIEVEMENT_SAFE_AND_SOUND_ID, ACHIEVEMENT_TEAM_UP_ID
    ));

    /**
     * Maps a local achievement ID to the smallest value that unlocks it. The table is filled only
     * by init, and getMatchedAchievementsAgainstValue is its only reader. SparseIntArray keeps int
     * keys and values without boxing.
     */
    private SparseIntArray achievementTargetsMap = new SparseIntArray();

    /**
     * These four managers are created in init over the same Realm, and they stay null when the
     * constructor gets a null Realm.
     */
    private AchievementManager achievementManager;
    private Realm localRealmInstance;
    private WorkoutSessionSevenManager workoutSessionSevenManager;
    private WorkoutSessionExternalManager workoutSessionExternalManager;
    private WorkoutSessionManager workoutSessionManager;

    /**
     * With a null Realm, init is skipped and the target table stays empty. Any category check that
     * reads a manager cannot run on such an instance.
     */
    public AchievementRules(Realm sourceLocalRealm) {
        localRealmInstance = sourceLocalRealm;
        if (sourceLocalRealm != null) {
            init();
        }
    }

    /**
     * Fills the target table first and then creates the managers. Some IDs get no entry:
     * SAFE_AND_SOUND, TEAM_UP, CHOSEN_FEW, SQUAD_GOALS, NEARLY_FAMOUS and 59 to 65. Through
     * getMatchedAchievementsAgainstValue, these fall back to the unreachable default target. The
     * 30-day challenge check covers IDs 59 to 65 without the table.
     */
    private void init() {
        //Value each achievement requires to be unlocked:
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
        // A target of 0 is met by any non-negative value. If these IDs ever reach
        // getMatchedAchievementsAgainstValue, they match whenever the value is 0 or more.
        // checkWorkoutTimes and the focus check add their IDs directly without reading these
        // targets.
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
        achievementTargetsMap.put(ACHIEVEMENT_THERE_IS_NO_GOAL_ID, 12);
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
        // These thresholds are compared with whatever single value the calling category check
        // passes. For checkCategoryMinutes, that value is the whole minutes computed there.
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

        // Every manager is bound to localRealmInstance, so all of their reads come from the Realm
        // the constructor received.
        achievementManager = AchievementManager.newInstance(localRealmInstance);
        workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(localRealmInstance);
        workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(localRealmInstance);
        workoutSessionManager = WorkoutSessionManager.newInstance(localRealmInstance);
    }

    /**
     * @param numberOfConsecutiveDays - current number of consecutive days
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryConsecutiveDays(int numberOfConsecutiveDays) {
        // The caller's count is used as it is. For example, with targets 3 and 7 in this category,
        // a value of 5 returns only the first ID.
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_CONSECUTIVE_DAYS_ID);
        return getMatchedAchievementsAgainstValue(achievements, numberOfConsecutiveDays);
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryCircuits(int numberOfCircuits) {
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_CIRCUITS_FINISHED_ID);
        return getMatchedAchievementsAgainstValue(achievements, numberOfCircuits);
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryOverachiever(int numberOfSessions) {
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_OVERACHIEVER_ID);
        return getMatchedAchievementsAgainstValue(achievements, numberOfSessions);
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategorySevenMonthChallenge(int numberOfWorkingDays, boolean isOnBoarding) {
        // getMatchedAchievementsAgainstValue returns an ArrayList, so the onboarding branch below
        // can add to the result.
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_SEVEN_MONTH_CHALLENGE_ID);
        List<Integer> results = getMatchedAchievementsAgainstValue(achievements, numberOfWorkingDays);

        // During onboarding, UNBREAK_MY_HEART is granted even below its target of 1, for example
        // with 0 working days. The contains check stops a duplicate entry when the value already
        // matched it.
        if (isOnBoarding) {
            if (!results.contains(AchievementRules.ACHIEVEMENT_UNBREAK_MY_HEART_ID)) {
                results.add(AchievementRules.ACHIEVEMENT_UNBREAK_MY_HEART_ID);
            }
        }
        return results;
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryFocus() {
        // The category list and target table are not used here. Each block asks the session store
        // about a fixed group of workout IDs and adds one achievement ID. The list follows the
        // order of the blocks, and each ID appears at most once.
        List<Integer> result = new ArrayList<>();

        //"Strong Armed"
        if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(23, 42)) {
            result.add(ACHIEVEMENT_STRONG_ARMED_ID);
        }

        //"Chest Pumper"
        if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(39, 37)) {
            result.add(ACHIEVEMENT_CHEST_PUMPER_ID);
        }

        //"Ab-tastic"
        if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(11, 20, 69, 61, 36, 33, 47)) {
            result.add(ACHIEVEMENT_ABTASTIC_ID);
        }

        //"Got Your Back"
        if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(24, 82)) {
            result.add(ACHIEVEMENT_GOT_YOUR_BACK_ID);
        }

        //"Kickin Ass"
        if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(43, 18, 38, 101)) {
            result.add(ACHIEVEMENT_KICKIN_ASS_ID);
        }

        //"Leg Day"
        if (workoutSessionSevenManager.doesSessionExistWithWorkoutIds(19, 13, 49, 25, 102, 109)) {
            result.add(ACHIEVEMENT_LEG_DAY_ID);
        }

        return result;
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryInstructor() {
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_INSTRUCTOR_ID);
        // The distinct instructor count is the compared value. For example, 8 instructors meets a
        // target of 8 but not one of 12.
        int workedOutWithNumber = workoutSessionSevenManager.getDistinctNumberOfInstructors();
        return getMatchedAchievementsAgainstValue(achievements, workedOutWithNumber);
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryMinutes() {
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_MINUTES_ID);
        // Only sessions of type SEVEN_WORKOUT_SESSION add to this total.
        int totalTimeSpent = workoutSessionManager.totalDurationOfSessionsForType(WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION);
        // Integer division truncates. A total of 5999 gives 99 and misses a target of 100, while
        // 6000 gives 100 and meets it.
        return getMatchedAchievementsAgainstValue(achievements, totalTimeSpent / 60);
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryOtherActivities() {
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_OTHER_ACTIVITIES);
        // The whole list of external sessions is loaded, and only its size is compared.
        int workedOutWithNumber = workoutSessionExternalManager.getAll().size();
        return getMatchedAchievementsAgainstValue(achievements, workedOutWithNumber);
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkCategoryStickWithIt() {
        // Three achievements are looked up by local ID, and any that comes back null is skipped.
        // Each one found is matched against the longest streak for its plan, using the
        // single-achievement overload. All three have a target of 7 in the table, so a max streak
        // of 7 or more unlocks that plan's achievement.
        List<Integer> amountOfWorkoutStreaks = new ArrayList<>();

        //Get Fit
        Achievement getFit = achievementManager.getAchievementByLocalId(ACHIEVEMENT_ABSOLUTELY_FIT_ID);
        if (getFit != null) {
            // The same second argument, 7, is passed for every plan in this method.
            int maxStreak = workoutSessionSevenManager.getMaxDaysStreakForPlan(ROPlanType.GetFit.getPlanId(), 7);
            amountOfWorkoutStreaks.addAll(getMatchedAchievementsAgainstValue(getFit, maxStreak));
        }

        //Get Strong
        Achievement getStrong = achievementManager.getAchievementByLocalId(ACHIEVEMENT_INCREDIBLY_STRONG_ID);
        if (getStrong != null) {
            int maxStreak = workoutSessionSevenManager.getMaxDaysStreakForPlan(ROPlanType.GetStrong.getPlanId(), 7);
            amountOfWorkoutStreaks.addAll(getMatchedAchievementsAgainstValue(getStrong, maxStreak));
        }

        //Lose Weight
        Achievement loseWeight = achievementManager.getAchievementByLocalId(ACHIEVEMENT_ON_FIRE_ID);
        if (loseWeight != null) {
            int maxStreak = workoutSessionSevenManager.getMaxDaysStreakForPlan(ROPlanType.LoseWeight.getPlanId(), 7);
            amountOfWorkoutStreaks.addAll(getMatchedAchievementsAgainstValue(loseWeight, maxStreak));
        }

        return amountOfWorkoutStreaks;
    }

    /**
     * @return - List of achievement IDs that got unlocked!
     */
    public List<Integer> checkWorkoutTimes(Set<TimeOfDay> workoutPeriodsOfDay) {

        // Each period of day present in the set adds its own ID, in the fixed order below. An
        // empty set returns an empty list, and the target table is not read.
        List<Integer> achievements = new ArrayList<>();

        if (workoutPeriodsOfDay.contains(TimeOfDay.MORNING)) {
            achievements.add(ACHIEVEMENT_EARLY_BIRD_ID);
        }
        if (workoutPeriodsOfDay.contains(TimeOfDay.AFTERNOON)) {
            achievements.add(ACHIEVEMENT_AFTERNOON_BOOST_ID);
        }
        if (workoutPeriodsOfDay.contains(TimeOfDay.EVENING)) {
            achievements.add(ACHIEVEMENT_BEDTIME_WORKOUT_ID);
        }
        if (workoutPeriodsOfDay.contains(TimeOfDay.NIGHT)) {
            achievements.add(ACHIEVEMENT_NIGHT_OWL_ID);
        }
        // This ID needs every TimeOfDay constant, not just the four checked above. If the enum
        // gains a constant, the set must contain that one too.
        if (workoutPeriodsOfDay.containsAll(Arrays.asList(TimeOfDay.values()))) {
            achievements.add(ACHIEVEMENT_WORKING_DAY_AND_NIGHT_ID);
        }

        return achievements;
    }

    /**
     * Grants STARTING_OUT on the caller's flag alone. Its target of 0 in the table is not
     * consulted here.
     */
    public List<Integer> checkCategoryGettingStarted(boolean hasDoneAnySession) {
        List<Integer> achievements = new ArrayList<>();
        if (hasDoneAnySession) {
            achievements.add(ACHIEVEMENT_STARTING_OUT_ID);
        }
        return achievements;
    }

    /**
     * Each achievement in the challenges category is mapped to one 30-day challenge ID. It is
     * included only when the caller's completed list holds that challenge ID.
     */
    public List<Integer> checkCategory30dChallenges(List<Integer> completed30dChallengeIds) {
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_CHALLENGES_ID);
        List<Integer> results = new ArrayList<>();

        int challengeId;
        // Result order follows the order of the list returned by getAchievementsForCategory.
        for (Achievement achievement : achievements) {
            switch (achievement.getLocalId()) {
                case ACHIEVEMENT_UNIVERSAL_MASTER:
                    challengeId = ThirtyDayChallengeType.FullBody.getId();
                    break;
                case ACHIEVEMENT_MOVING_MOUNTAINS:
                    challengeId = ThirtyDayChallengeType.UpperBody.getId();
                    break;
                case ACHIEVEMENT_SO_HARDCORE:
                    challengeId = ThirtyDayChallengeType.Core.getId();
                    break;
                case ACHIEVEMENT_LEG_MACHINE:
                    challengeId = ThirtyDayChallengeType.LowerBody.getId();
                    break;
                case ACHIEVEMENT_HEAT_WAVE:
                    challengeId = ThirtyDayChallengeType.FatBurn.getId();
                    break;
                case ACHIEVEMENT_HEART_OF_GOLD:
                    challengeId = ThirtyDayChallengeType.Cardio.getId();
                    break;
                case ACHIEVEMENT_STRONG_AS_STEEL:
                    challengeId = ThirtyDayChallengeType.Strength.getId();
                    break;
                // continue inside the switch moves on to the next achievement in the for loop. So
                // challengeId is always assigned by a case before the check below runs.
                default:
                    continue; //Not tied to a 30-day challenge
            }
            // challengeId is boxed to an Integer, so contains compares values with equals rather
            // than object identity.
            if (completed30dChallengeIds.contains(challengeId)) {
                results.add(achievement.getLocalId());
            }
        }

        return results;
    }

    public List<Integer> checkCategoryArena(int numberOfPlaysInArena) {
        // The caller's play count is compared directly with the arena targets, for example 3 plays
        // meets targets 1 and 3 but not 7.
        List<Achievement> achievements = achievementManager.getAchievementsForCategory(CATEGORY_ARENA);
        return getMatchedAchievementsAgainstValue(achievements, numberOfPlaysInArena);
    }

    /**
     * Wraps one achievement in a list so that it can use the list matcher below. The achievement
     * must be non-null, because the matcher calls getLocalId on it. checkCategoryStickWithIt
     * checks for null before calling this.
     */
    private ArrayList<Integer> getMatchedAchievementsAgainstValue(Achievement achievement, int value) {
        ArrayList<Achievement> list = new ArrayList<>();
        list.add(achievement);
        return getMatchedAchievementsAgainstValue(list, value);
    }

    /**
     * The result keeps the input order, and an empty input gives an empty result.
     */
    private ArrayList<Integer> getMatchedAchievementsAgainstValue(List<Achievement> achievementList, int value) {
        ArrayList<Integer> achievementIds = new ArrayList<>();

        for (Achievement achievement : achievementList) {
            // The comparison below is inclusive. A target of 30 with a value of 30 matches. An ID
            // without a table entry would need a value of at least 99999999.
            int target = achievementTargetsMap.get(achievement.getLocalId(), 99999999);    //Achievements missing from the map get an unreachable target
            if (value >= target) {
                achievementIds.add(achievement.getLocalId());
            }
        }
        return achievementIds;
    }

}
