/*
 * Works out which achievements the user qualifies for in a chosen set of categories, unlocks the
 * new ones and locks unlocked ones that no longer qualify. The two public entry points each pack
 * stats into a Bundle under string keys and pass a category list to the private check. The check
 * opens a Realm, asks AchievementRules for qualifying ids per requested category, compares them
 * with the stored state from AchievementManager, closes the Realm and then notifies
 * DataChangeManager. The key strings written by the entry points must match the ones read in the
 * check.
 */
package com.zenveria.seven.legacy.model.achievement;

import android.os.Bundle;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.domain.model.AchievementSummary;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.AchievementUnlocked;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class AchievementController {

    private static final String TAG = "AchievementController";

    /**
     * Returns true when any requested rule reports a qualifying id. The set also holds ids that
     * were already unlocked, so a true result does not mean that anything changed.
     */
    private boolean checkAchievementUnlockConditions(List<Integer> categoryIds, Bundle args) {
        Realm realm = null;

        // A set, because several categories' rules may return the same id and each id should be
        // unlocked only once.
        HashSet<Integer> achievementIdsToUnlock = new HashSet<>();
        ArrayList<Integer> achievementIdsToLock = new ArrayList<>();
        try {
            // The Realm opened here is closed in the finally block, so every path releases it,
            // including a thrown exception.
            realm = DatabaseConfig.getDefaultRealm();

            AchievementRules achievementRules = new AchievementRules(realm);
            AchievementManager achievementManager = AchievementManager.newInstance(realm);

            // Category 1 - Seven Month Challenge
            if (categoryIds.contains(1)) {
                // Missing Bundle keys read as false or 0. The startup bundle carries none of these
                // stat keys, but it also never requests these categories.
                boolean heartsEverRestored = args.getBoolean("heartsEverRestored");
                int maxMonthInChallenge = args.getInt("maxChallengeMonths");
                achievementIdsToUnlock.addAll(achievementRules.checkCategorySevenMonthChallenge(maxMonthInChallenge, heartsEverRestored));
            }

            // Category 6 - Overachiever
            if (categoryIds.contains(6)) {
                int maxMonthInChallenge = args.getInt("maxChallengeMonths");
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryOverachiever(maxMonthInChallenge));
            }

            // Category 2 - Consecutive Days
            if (categoryIds.contains(2)) {
                int maxConsecDays = args.getInt("maxConsecutiveDays");
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryConsecutiveDays(maxConsecDays));
            }

            // Category 3  - Daily Circuit
            if (categoryIds.contains(3)) {
                int maxDailyCircuit = args.getInt("maxCircuits");
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryCircuits(maxDailyCircuit));
            }

            // Category 4 - Workout Times
            if (categoryIds.contains(4)) {
                // A raw cast of a serialized value. If the key is absent the result is null, and
                // that null goes straight to checkWorkoutTimes.
                Set week = (Set) args.getSerializable("workoutTimesOfDay");
                achievementIdsToUnlock.addAll(achievementRules.checkWorkoutTimes(week));
            }

            // Category 7 - Focus
            if (categoryIds.contains(7)) {
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryFocus());
            }

            // Category 8 - Instructor
            if (categoryIds.contains(8)) {
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryInstructor());
            }

            // Category 9 - Minutes
            if (categoryIds.contains(9)) {
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryMinutes());
            }

            // Category 13 - 30 Day Challenges
            if (categoryIds.contains(13)) {
                ArrayList<Integer> completedActivityIds = args.getIntegerArrayList("completedThirtyDayChallengeIds");
                // Falls back to an empty list so the rule gets no completed challenges rather than
                // null.
                if (completedActivityIds == null) completedActivityIds = new ArrayList<>();

                achievementIdsToUnlock.addAll(achievementRules.checkCategory30dChallenges(completedActivityIds));
            }

            // Category 11 - Stick With It
            if (categoryIds.contains(11)) {
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryStickWithIt());
            }

            // Category 12 - Getting Started
            if (categoryIds.contains(12)) {
                boolean onboardingComplete = args.getBoolean("onboardingComplete");
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryGettingStarted(onboardingComplete));
            }

            // Category 16 - Other Activities
            if (categoryIds.contains(16)) {
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryOtherActivities());
            }

            // Category 17 - Arena
            if (categoryIds.contains(17)) {
                int arenasCompleted = args.getInt("arenasCompleted", 0);
                achievementIdsToUnlock.addAll(achievementRules.checkCategoryArena(arenasCompleted));
            }

            // Only achievements in the requested categories are reconsidered for locking. For
            // example, an unlocked achievement that this run's rules did not return and that is
            // not in NON_LOCKABLE_ACHIEVEMENTS is queued here to be locked.
            for (int categoryId : categoryIds) {
                List<Achievement> achievements = achievementManager.getAchievementsForCategory(categoryId);
                for (Achievement achievement : achievements) {
                    int id = achievement.getLocalId();

                    // An achievement that is unlocked in the database but no longer qualifies
                    // gets locked again, unless it is in the NON_LOCKABLE set
                    if (achievement.isUnlocked() && !achievementIdsToUnlock.contains(id)
                            && !AchievementRules.NON_LOCKABLE_ACHIEVEMENTS.contains(id)) {
                        achievementIdsToLock.add(id);
                    }
                }
            }

            Achievement achievement;
            // Ids that are already unlocked or unknown to the manager are skipped, so toasts and
            // analytics fire only for new unlocks.
            for (int id : achievementIdsToUnlock) {
                achievement = achievementManager.getAchievementByLocalId(id);
                if (achievement != null && !achievement.isUnlocked()) {
                    // triggerToast defaults to false, so a caller must opt in to celebration and
                    // analytics events. The unlock below happens either way.
                    if (args.getBoolean("triggerToast", false)) {
                        // Trigger a DataChange event for any achievements which qualify for formal celebration
                        if (AchievementRules.TOAST_ACHIEVEMENTS.contains(id)) {
                            DataChangeManager.getInstance().onAchievementUnlocked(achievement.getBackendId());
                        }

                        AnalyticsController.getInstance().sendEvent(new AchievementUnlocked(achievement));
                    }
                    achievementManager.unlockAchievement(id);
                }
            }

            // All locks go through one batch call, and only when there is something to lock.
            if (!achievementIdsToLock.isEmpty()) {
                Timber.w("Locking previously unlocked achievements " + achievementIdsToLock);
                achievementManager.lockAchievements(achievementIdsToLock);
            }

        } catch (Exception e) {
            // The error is logged and swallowed. The sets may be partly filled at this point, so
            // the logging and notification below still run on whatever was collected before the
            // failure.
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null) realm.close();
        }

        Timber.d("Achievement unlock check complete for categories: " + categoryIds + ". "
                + achievementIdsToUnlock.size() + " achievements unlocked, " + achievementIdsToLock.size()
                + " achievements locked");

        // Fires a single update event after the Realm is closed, whenever anything qualified or
        // was queued to be locked.
        if (!achievementIdsToUnlock.isEmpty() || !achievementIdsToLock.isEmpty()) {
            DataChangeManager.getInstance().onAchievementsUpdated();
        }

        return !achievementIdsToUnlock.isEmpty();
    }

    /**
     * Checks only category 12 (Getting Started), which depends solely on the onboarding flag. The
     * caller decides whether new unlocks toast.
     */
    public void checkConditionsForApiAndStartup(boolean showToastAfterUnlock) {
        Timber.d("checkConditionsForApiAndStartup() triggered");
        List<Integer> categories = Collections.singletonList(12);
        AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());

        Bundle bundle = new Bundle();
        bundle.putBoolean("onboardingComplete", appPreferences.isOnboardingCompleted());
        bundle.putBoolean("triggerToast", showToastAfterUnlock);

        checkAchievementUnlockConditions(categories, bundle);
    }

    public void checkConditionsForProgression(AchievementSummary achievementSummary) {
        Timber.d("checkConditionsForProgression() triggered");

        // Covers every category except 12. The rule checks run in the fixed order of the private
        // method, so this list's order only affects the order of the lock pass.
        List<Integer> categories = Arrays.asList(1, 6, 2, 3, 4, 7, 8, 9, 11, 13, 16, 17);

        Bundle bundle = new Bundle();
        bundle.putInt("maxChallengeMonths", achievementSummary.getHighestMonthsInChallenge());
        bundle.putInt("maxCircuits", achievementSummary.getHighestDailyCircuits());
        bundle.putBoolean("heartsEverRestored", achievementSummary.getHeartRestoredByChallenge());
        bundle.putInt("maxConsecutiveDays", achievementSummary.getHighestWorkoutStreakInDays());
        // Progression checks always request toasts and analytics for newly unlocked achievements.
        bundle.putBoolean("triggerToast", true);
        bundle.putInt("arenasCompleted", achievementSummary.getArenasCompleted());
        // Copied into a HashSet so the value is Serializable, as putSerializable requires. The
        // check reads it back as a Set.
        bundle.putSerializable("workoutTimesOfDay", new HashSet(achievementSummary.getTimeOfDay()));
        // putIntegerArrayList needs an ArrayList, hence the copy of whatever list the summary
        // returns.
        bundle.putIntegerArrayList("completedThirtyDayChallengeIds",
                new ArrayList<>(achievementSummary.getCompletedThirtyDayChallengeIds()));

        checkAchievementUnlockConditions(categories, bundle);
    }

}
