/*
 * Runs one-time data migrations when the app is upgraded, choosing steps by comparing the
 * previously installed version code against fixed thresholds. The blocks run top to bottom in
 * ascending threshold order, so a device upgrading from a very old version runs every step whose
 * threshold exceeds its previous code. Most of the work is delegated to LegacyDataMigration or
 * done as direct writes to the shared AppPreferences instance.
 */
package com.zenveria.seven.legacy.model.legacy;

import android.content.Context;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.util.AssetsManager;

import java.util.ArrayList;

public class DataUpdateManager {
    public static void handleUpdate(Context context, int previousVersionCode, int newVersionCode) {

        AppPreferences appPreferences = AppPreferences.getInstance(context);

        // Each block is independent and cumulative, for example a previous code of 600000 skips
        // this block and the next three but runs the blocks for 600009 and every later threshold.
        if (previousVersionCode < 52) {
            LegacyDataMigration.handleWSConfigUpdate(appPreferences);
            LegacyDataMigration.handleReminderPersistenceUpdate(context, appPreferences);
        }

        if (previousVersionCode < 404000) {
            LegacyDataMigration.handleHeartsZeroCases();
        }

        /**
         * add push token changed flag
         */
        if (previousVersionCode < 404100) {
            if (appPreferences.isUserLoggedInToApi()) {
                appPreferences.setApiNotificationPushTokenChanged(true);
            }
        }

        if (previousVersionCode < 500010) {
            appPreferences.setMyCachedProfile(ROProfilePersistence.generateProfileFromUser());
        }

        // Only a narrow range runs this correction, for example 503050 qualifies while 503069 and
        // 503000 do not.
        if (previousVersionCode < 503069 && previousVersionCode >= 503039) {
            LegacyDataMigration.correctSyncableObjects();
        }

        if (previousVersionCode < 600009) {
            LegacyDataMigration.removeOldExercisesFolder(context);
            appPreferences.setOnboardingSkipped(true);
        }

        if (previousVersionCode < 600049) {
            LegacyDataMigration.moveAuthProvPrefsToApiPrefs(appPreferences);
        }

        if (previousVersionCode < 600059) {
            LegacyDataMigration.updateAuthPrefsIfLoggedInWithAccountKit(context, appPreferences);
        }

        // Resetting the unpacked flag appears under several thresholds; any one of them being met
        // is enough for the default exercises bundle to be treated as not unpacked.
        if (previousVersionCode < 701009) {
            appPreferences.setDefaultExercisesBundleUnpacked(false);
        }

        if (previousVersionCode < 702009) {
            if (appPreferences.isUserLoggedInToApi()) {
                appPreferences.setDidUserAcceptPolicy(false);
            }
        }

        if (previousVersionCode < 800009) {
            appPreferences.setDefaultExercisesBundleUnpacked(false);
            LegacyDataMigration.removeOldExternalData(context);
        }

        if (previousVersionCode < 800609) {
            appPreferences.setPurchasesDatabaseDownState(true);
        }

        if (previousVersionCode < 801009) {
            appPreferences.setDefaultExercisesBundleUnpacked(false);
        }

        // Matches a single exact version code rather than a range, so only upgrades from that one
        // build delete the external exercises folder.
        if (previousVersionCode == 802069) {
            AssetsManager.deleteExternalExercisesFolder(context);
            appPreferences.setDefaultExercisesBundleUnpacked(false);
        }

        if (previousVersionCode < 900009) {
            // Read-modify-write of the stored config: the freestyle filters are cleared on the
            // loaded object and the whole config is saved back.
            WSConfig wsConfig = appPreferences.getWSConfig();
            wsConfig.setFreestyleSelectedFilters(new ArrayList<>());
            appPreferences.saveWSConfig(wsConfig);
        }

        if (previousVersionCode < 904409) {
            LegacyDataMigration.handleReminderUpdate(context, appPreferences);
        }

        if (previousVersionCode < 904509) {
            appPreferences.setDefaultExercisesBundleUnpacked(false);
        }

        if (previousVersionCode < 909109) {
            LegacyDataMigration.validateUserInfoFields();
            LegacyDataMigration.validateHeartsCount();
        }

        if (previousVersionCode < 917109) {
            LegacyDataMigration.updateWorkoutsCircuits();
        }

    }
}
