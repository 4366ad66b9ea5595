/*
 * Decides which achievements are newly earned and records them as rewarded. Each public entry
 * point packs its facts into a Bundle and names the category ids to check.
 * checkConditionsForChallenge does this from a SevenMonthChallenge with twelve categories.
 * checkConditionsForApiAndStartup sends only category 12 with the onboarding state.
 * checkAchievementUnlockConditions then opens the default Realm, runs the AchievementRules check
 * for each requested category and collects the returned local ids. Each found, unrewarded
 * achievement is optionally announced and then marked rewarded. The Realm is closed afterwards,
 * and listeners hear of the update when any ids came back.
 */
package com.zenveria.seven.model.achievement;

import android.os.Bundle;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager;
import com.zenveria.seven.service.analytics.events.profile.AchievementUnlocked;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppServices;
import unnamed.AnalyticsTracker;

public class AchievementController {
    private static final String TAG = "AchievementController";
    /**
     * Created eagerly when the class loads; init() adds no setup, so getInstance can be used at
     * once.
     */
    private static AchievementController INSTANCE = new AchievementController();

    private AchievementController() {
    }

    public static AchievementController getInstance() {
        return INSTANCE;
    }

    public void init() {

    }

    public void checkConditionsForChallenge(SevenMonthChallenge challenge) {
        Log.d(TAG, "checkConditionsForChallenge() triggered");

        // Achievement category ids to check
        List<Integer> achievementCategorySet = Arrays.asList(1, 6, 2, 3, 4, 7, 8, 9, 11, 13, 16, 17);

        // Uses the last entry of the start timestamps list, and 0 when no start has been recorded.
        long challengeStart = !challenge.getChallengeStartTimestamps().isEmpty() ?
                challenge.getChallengeStartTimestamps().get(challenge.getChallengeStartTimestamps().size()-1) : 0;

        // These keys must match the strings read in checkAchievementUnlockConditions. A missing
        // key reads back as 0 or false, for example arenasCompleted through its explicit default.
        Bundle conditionsBundle = new Bundle();
        conditionsBundle.putInt("challengeLength", challenge.getDaysForActiveChallenge());
        conditionsBundle.putInt("maxCircuits", challenge.getMaxDailyCircuits());
        conditionsBundle.putInt("heartRefillsOnFirst", challenge.getHeartRefillsOnFirst());
        conditionsBundle.putBoolean("isChallengeActive", challenge.isChallengeActive());
        conditionsBundle.putInt("consecutiveDays", challenge.getConsecutiveAnyWorkoutDaysStreak());
        conditionsBundle.putLong("workoutTimestamp", challenge.getLastSevenWorkoutStartTimestamp());
        conditionsBundle.putLong("challengeStart", challengeStart);
        // Challenge checks always announce unlocks. The startup path announces only when
        // isAppStartup is true.
        conditionsBundle.putBoolean("triggerToast", true);
        conditionsBundle.putInt("arenasCompleted", challenge.getArenasCompleted());

        checkAchievementUnlockConditions(achievementCategorySet, conditionsBundle);
    }

    public void checkConditionsForApiAndStartup(boolean isAppStartup) {
        Log.d(TAG, "checkConditionsForNumOfFollowers() triggered");
        AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());

        // Only the getting-started category is checked here, so the challenge keys are absent from
        // this bundle.
        List<Integer> achievementCategorySet = Collections.singletonList(12);

        Bundle conditionsBundle = new Bundle();
        conditionsBundle.putBoolean("onboardingComplete", appPreferences.isOnboardingCompleted());
        conditionsBundle.putBoolean("triggerToast", isAppStartup);

        checkAchievementUnlockConditions(achievementCategorySet, conditionsBundle);
    }

    /**
     * Runs one check per requested category id, in the fixed order of the if-blocks below rather
     * than the order of the list. Returns true when any rule returned an id, even if that
     * achievement was already rewarded or not in the database.
     */
    private boolean checkAchievementUnlockConditions(List<Integer> achievementCategorySet, Bundle conditionsBundle) {
        boolean valueHasChanged = false;
        List<Integer> unlockedAchievementsLocalIds = new ArrayList<>();
        Realm realm = null;

        try {
            realm = DatabaseConfig.getDefaultRealm();
            AchievementRules achievementRules = new AchievementRules(realm);
            AchievementManager achievementManager = AchievementManager.newInstance(realm);

            if (achievementCategorySet.contains(1)) {
                int heartRefillsOnFirst = conditionsBundle.getInt("heartRefillsOnFirst");
                // challengeLength / 30 turns days into whole months by integer division, e.g. 210
                // days gives 7 and 59 days gives 1. The same division feeds the overachiever check
                // below.
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkCategorySevenMonthChallenge(conditionsBundle.getInt("challengeLength") / 30,
                                heartRefillsOnFirst,
                                conditionsBundle.getBoolean("isChallengeActive"),
                                conditionsBundle.getLong("challengeStart")));
            }

            if (achievementCategorySet.contains(6)) {
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkCategoryOverachiever(conditionsBundle.getInt("challengeLength") / 30));
            }

            if (achievementCategorySet.contains(2)) {
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkCategoryConsecutiveDays(conditionsBundle.getInt("consecutiveDays")));
            }

            if (achievementCategorySet.contains(3)) {
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkCategoryCircuits(conditionsBundle.getInt("maxCircuits")));
            }

            if (achievementCategorySet.contains(4)) {
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkWorkoutTimes(conditionsBundle.getLong("workoutTimestamp")));
            }

            if (achievementCategorySet.contains(7)) {
                unlockedAchievementsLocalIds.addAll(achievementRules.checkCategoryFocus());
            }

            if (achievementCategorySet.contains(8)) {
                unlockedAchievementsLocalIds.addAll(achievementRules.checkCategoryInstructor());
            }

            if (achievementCategorySet.contains(9)) {
                unlockedAchievementsLocalIds.addAll(achievementRules.checkCategoryMinutes());
            }

            if (achievementCategorySet.contains(13)) {
                unlockedAchievementsLocalIds.addAll(achievementRules.checkCategory30dChallenges());
            }

            if (achievementCategorySet.contains(11)) {
                unlockedAchievementsLocalIds.addAll(achievementRules.checkCategoryStickWithIt());
            }

            if (achievementCategorySet.contains(12)) {
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkCategoryGettingStarted(conditionsBundle.getBoolean("onboardingComplete")));
            }

            if (achievementCategorySet.contains(16)) {
                unlockedAchievementsLocalIds.addAll(achievementRules.checkCategoryOtherActivities());
            }

            if (achievementCategorySet.contains(17)) {
                // Defaults to 0 because the startup bundle has no arenasCompleted key.
                unlockedAchievementsLocalIds.addAll(achievementRules
                        .checkCategoryArena(
                                conditionsBundle.getInt("arenasCompleted", 0)));
            }

            // Ids may repeat if several rules return them; each is looked up in the same Realm
            // before any action.
            for (int unlockedAchievementLocalId : unlockedAchievementsLocalIds) {
                Achievement unlockedAchievement = achievementManager.getAchievementByLocalId(unlockedAchievementLocalId);
                // Null means the local id has no stored achievement. Already-rewarded ones are
                // skipped, so the announcement and analytics event happen only until the reward is
                // recorded.
                if (unlockedAchievement != null && !unlockedAchievement.isRewarded()) {
                    if (conditionsBundle.getBoolean("triggerToast", false)) {
                        AppServices.getInstance().onAchievementUnlocked(unlockedAchievement.getBackendId());
                        AnalyticsTracker.getInstance().sendEvent(new AchievementUnlocked(unlockedAchievement));
                    }

                    // Marked rewarded even when triggerToast is false, so a silent run also stops
                    // later runs from announcing it.
                    achievementManager.setAchievementRewarded(unlockedAchievementLocalId);
                }
            }
        } catch (Exception e) {
            // Any failure in a rule or a write is logged. Ids gathered before the failure still
            // count toward the result below.
            ErrorHandler.logError(e, TAG, true);
        } finally {
            // realm stays null if getDefaultRealm threw, hence the check before close().
            if (realm != null) {
                realm.close();
            }
        }

        Log.d(TAG, "Achievement unlock check complete. " + unlockedAchievementsLocalIds.size() + " achievements unlocked");

        // Uses the size of the collected id list, not the count of newly rewarded achievements.
        if (unlockedAchievementsLocalIds.size() > 0) {
            valueHasChanged = true;
            AppServices.getInstance().onAchievementsUpdated();
        }

        return valueHasChanged;
    }
}
