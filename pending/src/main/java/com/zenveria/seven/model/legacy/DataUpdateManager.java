/*
 * Runs one-time data migrations after an app update, choosing each step by comparing the
 * previously installed version code with a threshold. Each block is checked on its own and in
 * source order. An upgrade from a very old version runs nearly every block, while an upgrade from
 * a recent one skips most of them.
 */
package com.zenveria.seven.model.legacy;

import android.content.Context;

import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.util.AssetsManager;

import java.util.ArrayList;

public class DataUpdateManager {

    /**
     * fromVersion is the version code before the update. For example, 600050 skips every block
     * whose threshold is 600049 or lower, then runs the 600059 block and the later ones.
     */
    public static void handleUpdate(Context context, int fromVersion, int toVersion) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        if(fromVersion < 52){
            LegacyDataMigration.handleWSConfigUpdate(preferences);
            LegacyDataMigration.handleReminderPersistenceUpdate(context, preferences);
        }
        if(fromVersion < 404000){
            LegacyDataMigration.handleHeartsZeroCases();
        }
        // The push token is marked as changed only for users logged in to the API.
        if(fromVersion < 404100){
            if(preferences.isUserLoggedInToApi()){
                preferences.setApiNotificationPushTokenChanged(true);
            }
        }
        if(fromVersion < 500010){
            preferences.setMyCachedProfile(ROProfilePersistence.generateProfileFromUser());
        }

        // This is a bounded range, so only upgrades from 503039 through 503068 inclusive run this
        // correction.
        if(fromVersion < 503069 && fromVersion >= 503039){
            LegacyDataMigration.correctSyncableObjects();
        }

        if(fromVersion < 600009){
            LegacyDataMigration.removeOldExercisesFolder(context);
            preferences.setOnboardingSkipped(true);
        }

        if(fromVersion < 600049){
            LegacyDataMigration.moveAuthProvPrefsToApiPrefs(preferences);
        }

        if(fromVersion < 600059){
            LegacyDataMigration.updateAuthPrefsIfLoggedInWithAccountKit(context,
                    preferences);
        }

        // The unpacked flag is cleared again at several thresholds, and any one that fires leaves
        // it false.
        if(fromVersion < 701009){
            preferences.setDefaultExercisesBundleUnpacked(false);
        }
        if(fromVersion < 702009 && preferences.isUserLoggedInToApi()){
            // we need to re-accept privacy policy
            preferences.setDidUserAcceptPolicy(false);
        }

        if(fromVersion < 800009){
            preferences.setDefaultExercisesBundleUnpacked(false);
            //also remove old data
            LegacyDataMigration.removeOldExternalData(context);
        }

        if(fromVersion < 800609){
            preferences.setPurchasesDatabaseDownState(true);
        }

        if(fromVersion < 801009){
            preferences.setDefaultExercisesBundleUnpacked(false);
        }

        // This is an exact match, so upgrades from 802068 or 802070 skip the folder deletion.
        if(fromVersion == 802069){
            AssetsManager.deleteExternalExercisesFolder(context);
            preferences.setDefaultExercisesBundleUnpacked(false);
        }
        if(fromVersion < 900009){
            //Freestyle filters in WSConfig
            WSConfig config = preferences.getWSConfig();

            // The stored config is read, given an empty filter list and saved back whole, so its
            // other fields keep their values.
            config.setFreestyleSelectedFilters(new ArrayList<>());

            preferences.saveWSConfig(config);
        }
        if(fromVersion < 904409){
            LegacyDataMigration.handleReminderUpdate(context, preferences);
        }
        if(fromVersion < 904509){
            preferences.setDefaultExercisesBundleUnpacked(false);
        }
        // Both validations run together for any version below 909109.
        if(fromVersion < 909109){
            LegacyDataMigration.validateUserInfoFields();
            LegacyDataMigration.validateHeartsCount();
        }
        if(fromVersion < 917109){
            LegacyDataMigration.updateWorkoutsCircuits();
        }
    }
}
