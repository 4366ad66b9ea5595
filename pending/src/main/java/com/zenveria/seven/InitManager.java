/*
 * Runs the app's startup sequence and the helpers it calls. initImportantStuff checks the context
 * and a known drawable, starts Firebase, reports the app open, initializes the database, applies
 * version updates through ApplicationUpdateHandler and validates model data, returning false at
 * the first failed check. It then brings up singletons, the connectivity receiver, the exercise
 * bundle, the picture cache purge, Picasso, notification channels and reminders. The other helpers
 * count app starts, send an open event and send retention analytics based on hours since install.
 */
package com.zenveria.seven;

import android.app.NotificationManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenveria.seven.model.achievement.AchievementController;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.legacy.LegacyDataMigration;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.AppOpen;
import com.zenveria.seven.service.analytics.events.technical.AppSideloaded;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.service.broadcastReceivers.NetworkConnectivityReceiver;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.service.notifications.reminder.SevenNotificationChannel;
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.AwsUtils;
import com.zenveria.seven.util.BaseValidationException;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.util.PictureAssetsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.StartupInitializer;

public class InitManager {

    public static final String TAG = "InitManager";

    public static void clearOldCaches(Context context, AppPreferences appPreferences) {
        // The stored date is the next due time rather than the last clean, with 0 meaning never
        // set; each run that passes moves it 14 days ahead, so another call within those 14 days
        // does nothing.
        if (appPreferences.getCachesCleanDate() == 0 ||
                appPreferences.getCachesCleanDate() < System.currentTimeMillis()) {
            //clear every 14 days
            appPreferences.setCachesCleanDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14));

            PictureAssetsManager.clearPicturesOlderThan(context, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14));
        }
    }

    public static boolean isResourcesMissing(Context context) {
        // getIdentifier returns 0 when no drawable with that name exists in this package, and that
        // is taken as a sign the resources are incomplete.
        final int somePictureResourceId = context.getResources().getIdentifier("achievements_unbreakmyheart", "drawable", context.getPackageName());
        return somePictureResourceId == 0;
    }

    public static void reportAppOpen(Context context) {
        boolean appFromPlayStore = AndroidUtils.isAppFromPlayStore(context);
        Log.d(TAG, "App loaded from Play store: " + appFromPlayStore);

        if (!appFromPlayStore) {
            AnalyticsController.getInstance().sendEvent(new AppSideloaded(context));
            FirebaseCrashlytics.getInstance().log("App not installed from Google Play.");
        }

        // Any exception while gathering open-event data is swallowed, so reportAppOpen cannot stop
        // startup; the sideload event above is sent before this block either way.
        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null && am != null) {

                DisplayMetrics realMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(realMetrics);
                float density = context.getResources().getDisplayMetrics().scaledDensity;
                // Ratio of text-scaled density to real display density, which reflects the font
                // scale; for example 3.3 over 3.0 gives 1.1.
                float systemSizeMultiplier = density / realMetrics.density;

                SubscriptionPurchase latestSubscriptionPurchase = SubscriptionPurchaseManager.newInstance(DatabaseConfig.getDefaultRealm()).getLatestSubscriptionPurchase();
                // Stays null when no subscription purchase is stored, and the event is sent with
                // that null status.
                ROSubscriptionPurchaseStatus status = null;
                if(latestSubscriptionPurchase != null) status = latestSubscriptionPurchase.getStatus();

                AnalyticsController.getInstance().sendEvent(new AppOpen(am.isEnabled(), !appFromPlayStore, systemSizeMultiplier, status, AppPreferences.getInstance(context).isUserLoggedInToApi()));
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public static void countAppStart(AppPreferences appPreferences) {
        // Starts are counted only while the app is unrated and the rate show time is -1.
        // initImportantStuff calls this after handleAppUpdate, so the first-run check there sees
        // only counts from earlier launches.
        if (!appPreferences.isAppRated() && appPreferences.getRateShowTime() == -1) {
            appPreferences.incrementAppStartCounter();
        }
    }

    public static void unpackDefaultExercisesIfNeeded(Context context, AppPreferences appPreferences) {
        // Unpacks again when the flag is unset or the bundle folder no longer exists, so a deleted
        // folder is restored on the next start.
        if (!appPreferences.isDefaultExercisesBundleUnpacked() || !AssetsManager.getBundleFolder(context).exists()) {
            AssetsManager.unpackDefaultExercisesBundle(context);
        }
    }

    /**
     * Order matters: the database is initialized before handleAppUpdate, which opens the default
     * Realm, and model data is validated only after updates have run. Returns false on a null
     * context, missing resources, failed database init or failed validation, and true once every
     * step has run.
     */
    public static boolean initImportantStuff(Context context) {

        Log.d(TAG, "init of important stuff started");
        if (context == null) {
            ErrorHandler.logError(new BaseValidationException("Null Context is not allowed"), TAG, true);
            return false;
        }

        if (isResourcesMissing(context)) {
            ErrorHandler.logError(new BaseValidationException("Resource check failed"), TAG, true);
            return false;
        }

        // Firebase is started before reportAppOpen, which sends analytics events and writes to
        // Crashlytics.
        FirebaseApp.initializeApp(context);

        reportAppOpen(context);

        AppPreferences appPreferences = AppPreferences.getInstance(context);

        if (!DatabaseConfig.initDatabase(context)) {
            return false;
        }
        
        ApplicationUpdateHandler.handleAppUpdate(context, appPreferences);
        
        if (!DbManager.validateModelData()) {
            return false;
        }

        DataChangeManager.getInstance().init();

        AchievementController.getInstance().init();

        InstructorManager.getInstance(context);

        SevenMonthChallengeController.getInstance();

        AssetDownloadManager.getInstance(context);

        SoundManager.initialize(context.getApplicationContext(), appPreferences);

        ApiCoordinator.getInstance(context);

        countAppStart(appPreferences);

        appPreferences.setRetentionOfferShouldHideThisSession(false);

        StartupInitializer.initialize(context);

        NetworkConnectivityReceiver.registerReceiver(context);

        unpackDefaultExercisesIfNeeded(context, appPreferences);

        clearOldCaches(context, appPreferences);

        // Called after the singletons, receiver registration, bundle unpack and cache purge above,
        // and before the legacy data check.
        DataChangeManager.getInstance().onInitImportantStuffComplete();

        LegacyDataMigration.migrateLegacyUserDataCheck(appPreferences);

        if(Picasso.get() == null) {
            Picasso.Builder builder = new Picasso.Builder(context);
            Picasso picasso = builder.build();
            Picasso.setSingletonInstance(picasso);
        }

        AwsUtils.getAwsImageClient(context);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        SevenNotificationChannel[] channels = SevenNotificationChannel.Companion.getAllNotificationChannels(context);
        // Every channel listed for this context is registered with the system NotificationManager
        // before reminders are rescheduled below.
        for (SevenNotificationChannel channel : channels) {
            channel.initializeNotificationChannel(manager);
        }

        // Runs on every successful start, in addition to the reschedule that handleAppUpdate does
        // on a first run or upgrade.
        ReminderScheduler.getInstance(context).rescheduleAllReminders();

        Log.d(TAG, "init of important stuff complete");
        return true;
    }

    public static void sendAppOpenAnalytics(Context context, AppPreferences appPreferences) {
        long installedAtTimestamp = CommonUtils.getInstalledAtTimestamp(context);
        // Whole hours since install, truncated toward zero; for example 30 hours 59 minutes gives
        // 30.
        int hours = (int) ((System.currentTimeMillis() - installedAtTimestamp) / (1000 * 60 * 60));

        List<RequestSendPerigeeAnalyticsEvent.UsageEventType> usageAnalyticEvents = new ArrayList<>();

        // The else-if lets at most one of D1, D4_7 and M2 apply, while W1 and M1 are checked on
        // their own: 36 hours yields D1, W1 and M1; 150 hours yields D4_7, W1 and M1; 900 hours
        // yields only M2; under 24 hours yields nothing.
        if (hours >= 24 && hours <= 48) {
            usageAnalyticEvents.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_D1);
        } else if (hours >= 5 * 24 && hours <= 8 * 24) {
            usageAnalyticEvents.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_D4_7);
        } else if (hours >= 30 * 24 && hours <= 60 * 24) {
            usageAnalyticEvents.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_M2);
        }

        if (hours >= 24 && hours <= 7 * 24) {
            usageAnalyticEvents.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_W1);
        }

        if (hours >= 24 && hours <= 30 * 24) {
            usageAnalyticEvents.add(RequestSendPerigeeAnalyticsEvent.UsageEventType.RETAINED_M1);
        }


        // The list is passed even when empty, as it is for under 24 hours or for gaps such as 49
        // to 119 hours beyond the W1 and M1 ranges.
        CommonUtils.sendPerigeeAnalyticEvents(ApiCoordinator.getInstance(context), appPreferences, usageAnalyticEvents);
    }

}
