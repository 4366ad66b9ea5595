/*
 * Compares the version stored in AppPreferences with the build code returned by getAppVersion and
 * runs either first-run setup or upgrade steps, then records the transition. A stored value of 0
 * leads to creating the first user, seeding the database, settling the legacy migration state,
 * storing the version, rescheduling reminders and sending an install event. A lower stored value
 * runs data updates, resets some preferences, stores the new version, sends an update event and,
 * for old enough versions, queues a full sync or a profile refresh. Both cases then set the
 * new-install user property and, when the version rose, append an entry to ApplicationUpdateLog.
 */
package com.zenveria.seven;

import android.content.Context;
import android.text.format.DateUtils;

import com.zenveria.seven.legacy.ApplicationUpdateLog;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.legacy.core.resources.manager.ModelResourcesManager;
import com.zenveria.seven.model.legacy.DataUpdateManager;
import com.zenveria.seven.model.legacy.LegacyDataMigration;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.InstallClient;
import com.zenveria.seven.service.analytics.events.misc.UpdateClient;
import com.zenveria.seven.service.analytics.userProperties.NewInstall;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

public class ApplicationUpdateHandler {

    public static final String TAG = "App update handler";

    /**
     * Build code in the same numbering as the stored version and the thresholds 917009, 904009 and
     * 908609 below; any stored value lower than this is treated as an upgrade.
     */
    public static int getAppVersion() {
        return 918149;
    }

    public static String getAppVersionName() {
        return "9.18.14".replace("-debug", "");
    }

    public static void handleAppUpdate(Context context, AppPreferences appPreferences) {
        // Set only on the first-run branch when the start counter shows no earlier launch; it
        // forces isNewInstall to true below whatever the update log says.
        boolean isLegacyMigration = false;
        final int lastAppVersion = appPreferences.getAppVersion();
        final int appVersion = getAppVersion();
        // A stored version of 0 means no version was ever recorded, so the code takes this launch
        // as a fresh install.
        if (lastAppVersion == 0) { //first run
            Log.v(TAG, "first run init");
            try (Realm realm = DatabaseConfig.getDefaultRealm()) {
                UserManager userManager = UserManager.newInstance(realm);
                // Seeding and the legacy decision run only when setupFirstUser returns true;
                // otherwise only the version, reminders and install event below are handled.
                if (userManager.setupFirstUser()) {

                    ModelResourcesManager.setupInitialDatabaseData(realm, context.getResources());

                    // A counter above 1 is taken to mean the app ran before without a stored
                    // version, so legacy data is migrated; at 0 or 1 the migration is simply
                    // marked as done.
                    if (appPreferences.getAppStartCounter() > 1) {
                        LegacyDataMigration.migratingFromOneToTwo(appPreferences);
                    } else {
                        appPreferences.setLegacyDataMigrated(true);
                        isLegacyMigration = true;
                    }
                }
                // Storing the version here means the next launch of the same build takes neither
                // branch.
                appPreferences.setAppVersion(appVersion);
                ReminderScheduler.getInstance(context).rescheduleAllReminders();
                AnalyticsController.getInstance().sendEvent(new InstallClient(appVersion));
                Log.v(TAG, "first run init complete");
            }
        } else if (appVersion > lastAppVersion) {
            Log.v(TAG, "updating app from version " + lastAppVersion + " to " + appVersion);
            DataUpdateManager.handleUpdate(context, lastAppVersion, appVersion);
            // What's new is shown only when coming from below 917009; for example from 916000 it
            // is set true, from 918000 false.
            appPreferences.setShowWhatsNew(lastAppVersion < 917009);
            appPreferences.clearPrimaryWorkoutSnooze();
            ReminderScheduler.getInstance(context).rescheduleAllReminders();

            appPreferences.setAppVersion(appVersion);
            appPreferences.setDeviceUpdatePushRequired(true);
            AnalyticsController.getInstance().sendEvent(new UpdateClient(lastAppVersion, appVersion));

            // The two version checks are independent: upgrading from 900000 queues both the full
            // sync and the profile refresh, while from 905000 only the profile refresh runs.
            if (lastAppVersion < 904009) { //older versions need a full sync from zero
                ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(context);
                apiCoordinator.initCommand(SyncCoordinator.Command.READ_FROM_ZERO);
            }
            if (lastAppVersion < 908609) { //older versions regenerate the cached profile
                appPreferences.setMyCachedProfile(ROProfilePersistence.generateProfileFromUser());
                ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(context);
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE);
            }

            Log.v(TAG, "upgrade tasks complete");
        }
        // Only the log's first entry is checked; if it is older than 24 hours the user is not new.
        // When the log is empty, as on a first run before the append below,
        // installedBeforeTimestamp returns false and isNewInstall becomes true.
        boolean isNewInstall = isLegacyMigration || !ApplicationUpdateLog.installedBeforeTimestamp(appPreferences, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        AnalyticsController.getInstance().setFirebaseUserProperty(new NewInstall(isNewInstall));
        // Appended after the new-install check so this launch's entry cannot affect it; a first
        // run logs an old version of 0.
        if (appVersion > lastAppVersion) {
            ApplicationUpdateLog.addToApplicationLog(appPreferences, new ApplicationUpdateLog(lastAppVersion, appVersion, System.currentTimeMillis()));
        }
    }
}
