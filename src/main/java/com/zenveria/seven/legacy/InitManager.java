/*
 * Runs the app's startup sequence and sends app-open retention analytics. initImportantStuff
 * checks its context and a bundled resource, starts Firebase, and reports the install source and
 * an app-open event. It then compares the stored version code with the current one to run either
 * first-run setup or update steps, records the change in ApplicationUpdateLog, and goes on to
 * start the sound, API, network, asset, cache, notification and reminder setup. It returns false
 * early if the context is null, the resource check fails or DbManager.validateModelData fails.
 * sendAppOpenAnalytics is separate and sorts the hours since install into retention buckets.
 */
package com.zenveria.seven.legacy;

import android.app.NotificationManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.common.constant.SevenBuildType;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.core.resources.manager.ModelResourcesManager;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.legacy.model.legacy.DataUpdateManager;
import com.zenveria.seven.legacy.model.legacy.LegacyDataMigration;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.AppOpen;
import com.zenveria.seven.service.analytics.events.misc.InstallClient;
import com.zenveria.seven.service.analytics.events.misc.UpdateClient;
import com.zenveria.seven.service.analytics.events.technical.AppSideloaded;
import com.zenveria.seven.service.analytics.userProperties.NewInstall;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.broadcastReceivers.NetworkConnectivityReceiver;
import com.zenveria.seven.service.notifications.reminder.SevenNotificationChannel;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.AwsUtils;
import com.zenveria.seven.util.BaseValidationException;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.PictureAssetsManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

import unnamed.nl;

/**
 * Helper class, that is responsible for initialization of the app.
 */
public class InitManager {
    /**
     * Resolved from Koin on the first getValue call rather than when the class loads, so the
     * container must be set up before these are first used.
     */
    public static final Lazy<AnalyticsController> analyticsLazy = KoinJavaComponent.inject(AnalyticsController.class);
    public static final Lazy<DataChangeManager> dataChangeManagerLazy = KoinJavaComponent.inject(DataChangeManager.class);

    /**
     * Perform initialization of the app.
     *
     * @param context   Static android context.
     * @return true if initialization completed successfully.
     */
    public static boolean initImportantStuff(@Nullable Context context) {
        Timber.d("init of important stuff started");

        if (context == null) {
            ErrorHandler.logError(new BaseValidationException("Null Context is not allowed"), "InitManager", true);
            return false;
        }

        // Initial resource presence validation
        if (!((context.getResources().getIdentifier("achievements_unbreakmyheart", "drawable", context.getPackageName())) != 0)) {
            ErrorHandler.logError(new BaseValidationException("Resource check failed"), "InitManager", true);
            return false;
        }

        // Firebase is started before the Crashlytics and analytics calls below, which need an
        // initialized FirebaseApp.
        FirebaseApp.initializeApp(context);

        // Any exception in the install-source check or the app-open event is caught and dropped,
        // so init goes on to the version handling without them.
        try {
            boolean isPlayStoreInstall = AndroidUtils.isAppFromPlayStore(context);
            Timber.d("App loaded from Play store: %s", isPlayStoreInstall);

            if (!isPlayStoreInstall) {
                analyticsLazy.getValue().sendEvent(new AppSideloaded(context));
                // Crashlytics gets the sideload note only when the build is not using the dev
                // backend.
                if (!SevenBuildType.isDevBackend()) {
                    FirebaseCrashlytics.getInstance().log("App not installed from Google Play.");
                }

            }

            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Timber.d("WindowManager=" + wm);

            // The app-open event is sent only when both system services are available.
            if (wm != null && accessibilityManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);

                SubscriptionPurchaseManager manager = SubscriptionPurchaseManager.newInstance(DatabaseConfig.getDefaultRealm());
                SubscriptionPurchase purchase = manager.getLatestSubscriptionPurchase();

                // Stays null when no subscription purchase is stored, and the event then gets null
                // as its status.
                ROSubscriptionPurchaseStatus status = null;

                if (purchase != null) {
                    status = purchase.getStatus();
                }

                Timber.d("Sending event");
                // The third argument is the font scale, scaledDensity divided by density: for
                // example, 3.3 / 3.0 = 1.1 when the user has enlarged text.
                analyticsLazy.getValue().sendEvent(new AppOpen(
                        accessibilityManager.isEnabled(),
                        !isPlayStoreInstall,
                        context.getResources().getDisplayMetrics().scaledDensity / metrics.density,
                        status,
                        AppPreferences.getInstance(context).isUserLoggedInToApi()
                ));
            }

        } catch (Exception e) {
            // ignored
        }

        final AppPreferences appPreferences = AppPreferences.getInstance(context);

        int appVersionStored = appPreferences.getAppVersion();
        int appVersionCurrent = ApplicationUpdateHandler.getAppVersion();

        boolean forceNewInstall = false;

        // A stored version of 0 means no version has been saved yet, which is treated as the first
        // run.
        if (appVersionStored == 0) {
            Timber.v("first run init");

            // try-with-resources closes this Realm when first-run setup finishes.
            try (Realm realm = DatabaseConfig.getDefaultRealm()) {
                UserManager userManager = UserManager.newInstance(realm);
                // first start
                if (userManager.setupFirstUser()) {
                    // Seed data is written only when setupFirstUser reports that it created the
                    // first user.
                    ModelResourcesManager.setupInitialDatabaseData(realm, context.getResources());

                    // A start count of at most 1 counts as a fresh install: legacy migration is
                    // marked done and isNewInstall is forced true below. A higher count runs
                    // LegacyDataMigration.migratingFromOneToTwo instead.
                    if (appPreferences.getAppStartCounter() <= 1) {
                        appPreferences.setLegacyDataMigrated(true);
                        forceNewInstall = true;
                    } else {
                        LegacyDataMigration.migratingFromOneToTwo(appPreferences);
                    }
                }

                // The current version is saved even when setupFirstUser returns false, so the next
                // start does not enter this branch again.
                appPreferences.setAppVersion(appVersionCurrent);
                ReminderScheduler.getInstance(context).rescheduleAllReminders();

                AnalyticsController.getInstance().sendEvent(new InstallClient(appVersionCurrent));

                Timber.v("first run init complete");
            }
        } else if (appVersionCurrent > appVersionStored) {
            // Runs only on an upgrade; an equal or lower current version skips every update step.
            Timber.v("updating app from version " + appVersionStored + " to " + appVersionCurrent);

            /// DATA UPDATES FOR THE NEW RELEASE
            DataUpdateManager.handleUpdate(context, appVersionStored, appVersionCurrent);

            // What's New is shown only when the stored version is below 923299.
            boolean isUpdatingToDefaultBundleReleaseVersion = appVersionStored < 923299;
            appPreferences.setShowWhatsNew(isUpdatingToDefaultBundleReleaseVersion);
            appPreferences.clearPrimaryWorkoutSnooze();
            ReminderScheduler.getInstance(context).rescheduleAllReminders();

            appPreferences.setAppVersion(appVersionCurrent);
            appPreferences.setDeviceUpdatePushRequired(true);
            AnalyticsController.getInstance().sendEvent(new UpdateClient(appVersionStored, appVersionCurrent));

            // Example: a stored version of 904000 is below both 904009 and 908609, so both the
            // full re-read and the profile refresh run. A stored version of 906000 runs only the
            // profile refresh.
            if (appVersionStored < 904009) {
                ApiCoordinator.getInstance(context).initCommand(SyncCoordinator.Command.READ_FROM_ZERO);
            }

            if (appVersionStored < 908609) {
                appPreferences.setMyCachedProfile(ROProfilePersistence.generateProfileFromUser());

                ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE);
            }

            Timber.v("upgrade tasks complete");
        }

        // This is computed before the log entry below is added. On the first run the log is still
        // empty, so installedBeforeTimestamp returns false and isNewInstall is true. Later, a
        // first entry older than 24 hours makes it false unless forceNewInstall is set.
        boolean isNewInstall = forceNewInstall || !ApplicationUpdateLog.installedBeforeTimestamp(appPreferences, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        AnalyticsController.getInstance().setFirebaseUserProperty(new NewInstall(isNewInstall));

        // An entry is added both on the first run (old version 0) and on upgrades; an unchanged or
        // lower version adds nothing.
        if (appVersionCurrent > appVersionStored) {
            ApplicationUpdateLog.addToApplicationLog(appPreferences, new ApplicationUpdateLog(appVersionStored, appVersionCurrent, System.currentTimeMillis()));
        }

        // If model validation fails, init stops here and none of the later setup runs.
        if (!DbManager.validateModelData()) {
            return false;
        }

        InstructorManager.getInstance(context);

        Context appContext = context.getApplicationContext();

        // Sound pool
        SoundManager.initialize(appContext, appPreferences);

        // API coordinator
        ApiCoordinator.getInstance(context);

        // App Rate service
        if (!appPreferences.isAppRated() && appPreferences.getRateShowTime() == -1)
            appPreferences.incrementAppStartCounter();

        // This flag is cleared to false on every run of init.
        appPreferences.setRetentionOfferShouldHideThisSession(false);

        nl.b(context);

        NetworkConnectivityReceiver.registerReceiver(context);

        // The default exercise bundle is unpacked again if the flag says it never was or if its
        // folder is missing.
        if (!appPreferences.isDefaultExercisesBundleUnpacked() || !AssetsManager.getBundleFolder(context).exists()) {
            AssetsManager.unpackDefaultExercisesBundle(context, false);
        }

        // Runs when no clean date is stored (0) or the stored date is later than now. It then sets
        // the next date 14 days ahead and removes pictures older than 14 days.
        if (appPreferences.getCachesCleanDate() == 0 || appPreferences.getCachesCleanDate() > System.currentTimeMillis()) {
            appPreferences.setCachesCleanDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14));
            PictureAssetsManager.clearPicturesOlderThan(context, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14));
        }

        // DataChangeManager is notified only after all the setup above has completed.
        dataChangeManagerLazy.getValue().onInitImportantStuffComplete();

        LegacyDataMigration.migrateLegacyUserDataCheck(appPreferences);
        AwsUtils.getAwsImageClient(context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each channel from getAllNotificationChannels is registered with the system
        // NotificationManager.
        for (SevenNotificationChannel channel : SevenNotificationChannel.Companion.getAllNotificationChannels(context)) {
            channel.initializeNotificationChannel(notificationManager);
        }

        ReminderScheduler.getInstance(context).rescheduleAllReminders();

        Timber.d("init of important stuff complete");

        return true;
    }

    public static void sendAppOpenAnalytics(@NonNull Context context, @NonNull AppPreferences appPreferences) {
        long installedAtTimestamp = CommonUtils.getInstalledAtTimestamp(context);
        // Integer division truncates, so 47 hours 59 minutes counts as 47.
        int nowSinceInstall = (int) ((System.currentTimeMillis() - installedAtTimestamp) / 3600000L);//Hours

        ArrayList<RequestSendPerigeeAnalyticsEvent.UsageEventType> retained = new ArrayList<>();
        // The first chain adds at most one of D1, D4_7 or M2; W1 and M1 are checked separately and
        // can be added alongside it. Example: 30 hours gives D1, W1 and M1; 150 hours gives D4_7,
        // W1 and M1; 800 hours gives only M2; 50 hours gives only W1 and M1.
        if (nowSinceInstall >= 24 && nowSinceInstall <= 48) {
            retained.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_D1);
        } else if (nowSinceInstall >= 120 && nowSinceInstall <= 192) {
            retained.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_D4_7);
        } else if (nowSinceInstall >= 720 && nowSinceInstall <= 1440) {
            retained.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_M2);
        }

        if (nowSinceInstall >= 24 && nowSinceInstall <= 168) {
            retained.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_W1);
        }

        if (nowSinceInstall >= 24 && nowSinceInstall <= 720) {
            retained.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_M1);
        }

        // The list is empty under 24 hours and is passed on as it is.
        CommonUtils.sendPerigeeAnalyticEvents(ApiCoordinator.getInstance(context), appPreferences, retained);
    }
}
