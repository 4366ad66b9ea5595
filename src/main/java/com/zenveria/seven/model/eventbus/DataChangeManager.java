/*
 * Singleton hub that turns app-wide happenings (user edits, sync responses, purchases, asset
 * downloads, connectivity and clock changes) into follow-up work and EventBus notifications. Each
 * public on... method picks a combination of four actions: recomputing challenge progress through
 * SevenMonthChallengeController, queuing a sync WRITE command, checking that all workouts are
 * downloaded, and notifying observers with one or more EventTypes. init registers this instance as
 * the challenge update listener, so progress updates from the controller arrive in
 * onChallengeUpdated, which notifies PROGRESSION_CHANGED, may queue more work depending on the
 * caller and then pushes progression if required. The private trigger helpers lock on the
 * instance, so their checks and command dispatches do not interleave across threads.
 */
package com.zenveria.seven.model.eventbus;

import android.content.Context;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import org.koin.java.KoinJavaComponent;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.settings.ModelChangedEvent;
import com.zenveria.seven.service.analytics.events.technical.DownloadResult;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorResponseSummary;
import com.zenveria.seven.service.download.AssetDownloadError;
import com.zenveria.seven.service.download.AssetDownloadModelManager;
import com.zenveria.seven.service.download.AssetType;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class DataChangeManager implements SevenMonthChallengeController.ChallengeUpdateListener {
    
    private static final String TAG = "DataChangeManager";

    /**
     * Created once in the constructor and used for every notification; observers reach it through
     * getEventBus.
     */
    private EventBus eventBus = null;

    /**
     * Set by init so the listener is registered only once; the flag is neither synchronized nor
     * volatile.
     */
    private boolean isInitialized = false;

    /**
     * Eagerly built when the class loads, so getInstance never returns null.
     */
    private static DataChangeManager INSTANCE = new DataChangeManager();

    private DataChangeManager() {
        eventBus = new EventBus();

    }

    public static DataChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Recomputes challenge progress only when the challenge controller is initialized and legacy
     * data has been migrated; otherwise the request is dropped, not queued.
     */
    private void runDataUpdateEssentials(UpdateCaller updateCaller) {
        synchronized (this) {
            Context context = SevenApplication.getAppContext();
            if (SevenMonthChallengeController.getInstance().isInitialized()) {
                if (AppPreferences.getInstance(context).isLegacyDataMigrated()) {
                    SevenMonthChallengeController.getInstance().updateProgress(updateCaller);
                }
            }
        }
    }

    /**
     * All three conditions must hold before a push: logged in to the API, a push flagged as
     * needed, and a cached progression that exists and allows pushing.
     */
    private void triggerPushProgressionIfNeeded(Context context) {
        synchronized (this) {
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            if (appPreferences.isUserLoggedInToApi() && appPreferences.isProgressionPushNeeded()) {
                ROProgression progression = appPreferences.getMyCachedProfile().getProgression();
                if (progression != null && progression.isPushAllowed()) {
                    ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.PUSH_PROGRESSION, progression);
                }
            }
        }
    }

    /**
     * When the user is not logged in to the API, nothing is sent and nothing is remembered for
     * later.
     */
    private void triggerSyncWrite() {
        synchronized (this) {
            Context context = SevenApplication.getAppContext();
            if (AppPreferences.getInstance(context).isUserLoggedInToApi()) {
                ApiCoordinator.getInstance(context).initCommand(SyncCoordinator.Command.WRITE);
            }
        }
    }

    /**
     * Builds a fresh download manager on every call instead of keeping one.
     */
    private void triggerWorkoutsDownloadCheck() {
        synchronized (this) {
            AssetDownloadModelManager.newInstance(SevenApplication.getAppContext()).checkIfAllWorkoutsDownloaded();
        }
    }


    public EventBus getEventBus() {
        return eventBus;
    }
    /**
     * Safe to call more than once: repeat calls return early and do not register the listener
     * again.
     */
    public void init() {
        if (isInitialized) {
            return;
        }
        SevenMonthChallengeController.getInstance().setChallengeUpdateListener(this);
        isInitialized = true;
    }
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Call when app inits all necessary managers at startup
     */
    public void onInitImportantStuffComplete() {
        runDataUpdateEssentials(UpdateCaller.CALLER_INIT_MANAGER);
    }

    /**
     * Call when user updated any data in the database
     */
    public void onUserDataChanged() {
        // Achievement conditions are checked first, then observers hear USER_UPDATED, and only
        // then is a sync write queued.
        KoinJavaComponent.<AchievementController>get(AchievementController.class).checkConditionsForApiAndStartup(false);
        eventBus.notifyObservers(EventType.USER_UPDATED);
        triggerSyncWrite();
    }

    /**
     * Call when an activity is resumed on a later day
     */
    public void onActivityResumedNextDay() {
        runDataUpdateEssentials(UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY);
    }
    public void onMigrationComplete() {
        runDataUpdateEssentials(UpdateCaller.CALLER_MIGRATION_COMPLETE);
        triggerWorkoutsDownloadCheck();
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
    }

    /**
     * Call when user completed 7 workout
     */
    public void onSevenWorkoutSessionsChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_SEVEN_WORKOUT_COMPLETE);
    }

    /**
     * Call when user completed or deleted external workout
     */
    public void onExternalWorkoutSessionsChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_EXTERNAL_WORKOUT_COMPLETE);

    }

    /**
     * Call when user injected data from Fit
     */
    public void onFitWorkoutsReadComplete(boolean changesMade) {
        // A Fit read that changed nothing triggers no progress recalculation.
        if (changesMade) {
            runDataUpdateEssentials(UpdateCaller.CALLER_FIT_READ_COMPLETE);
        }
    }

    /**
     * Call when system time changed
     */
    public void onTimeChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_TIME_CHANGED);
        eventBus.notifyObservers(EventType.DAY_CHANGED);
    }

    /**
     * Call when the user's data was reset
     */
    public void onDataReset() {
        runDataUpdateEssentials(UpdateCaller.CALLER_DATA_RESET);
        eventBus.notifyObservers(EventType.USER_UPDATED);
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
    }

    /**
     * Call when user completed onboarding
     */
    public void onOnboardingComplete() {
        runDataUpdateEssentials(UpdateCaller.CALLER_ONBOARDING_COMPLETE);
    }

    /**
     * Call when user successfully uses a heart
     */
    public void onHeartConsumed() {
        runDataUpdateEssentials(UpdateCaller.CALLER_HEART_CONSUMED);
    }

    /**
     * Call when user successfully verified heart in-app purchase
     */
    public void onHeartPurchaseVerified(String sku, String purchaseToken) {
        triggerSyncWrite();
        eventBus.notifyObservers(EventType.HEART_PURCHASE_VERIFIED, sku, purchaseToken);
    }

    /**
     * Call when app tries to restore iap purchases without a buyer identifier
     */
    public void onBuyerIdentifierMissing() {
        Log.d(TAG, "trying to restore purchases without a buyer identifier");
        eventBus.notifyObservers(EventType.BUYER_IDENTIFIER_MISSING);
    }

    /**
     * Call when the app config changes
     */
    public void onConfigChanged() {
        eventBus.notifyObservers(EventType.CONFIG_CHANGE);
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
    }

    /**
     * Call when app must update workout sessions with sync data just returned within api response from sync write command
     */
    public void onSyncDataReceived(ChangeProcessorResponseSummary responseSummary) {
        // A null summary is logged as an empty string and then ignored. Otherwise the changed-data
        // flag selects the caller, and onChallengeUpdated runs a download check only for the
        // with-changes caller. The three notification checks are independent, so a single response
        // can fire WORKOUTS_CHANGED, EXERCISES_CHANGED and ACHIEVEMENT_UPDATES together.
        Log.d(TAG, "ChangeProcessorResponseSummary passed:" + "\n" + (responseSummary != null ? responseSummary.toString() : ""));
        if (responseSummary == null) {
            return;
        } else if (responseSummary.isAnyDataChanged()) {
            runDataUpdateEssentials(UpdateCaller.CALLER_READ_COMPLETE_WITH_CHANGES);
        } else {
            runDataUpdateEssentials(UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES);
        }
        if (responseSummary.isCustomWorkoutDataChanged() || responseSummary.isWorkoutAccessChanged()) {
            eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
        }
        if (responseSummary.isExerciseAccessChanged()) {
            eventBus.notifyObservers(EventType.EXERCISES_CHANGED);
        }
        if (responseSummary.isAchievementsDataChanged()) {
            eventBus.notifyObservers(EventType.ACHIEVEMENT_UPDATES);
        }
    }

    /**
     * Call when app must update workout and exercise access within iap api request
     */
    public void onWorkoutDataSetChanged(boolean locked, boolean workoutsAccessChanged, boolean exercisesAccessChanged) {
        // A sync write is queued only when locked is true, while WORKOUTS_CHANGED fires on every
        // call.
        if (locked) {
            triggerSyncWrite();
        }
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
    }

    public void onWorkoutSessionsLocallyEdited() {
        triggerSyncWrite();
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
    }

    /**
     * Call when app must update achievement conditions and other stuff within achievement api response
     */
    public void onAchievementsUpdated() {
        Log.d(TAG, "achievement unlock detected");
        eventBus.notifyObservers(EventType.ACHIEVEMENT_UPDATES);
        triggerSyncWrite();
    }

    public void onAchievementUnlocked(Integer achievementId) {
        eventBus.notifyObservers(EventType.ACHIEVEMENT_UNLOCKED, achievementId);
    }

    public void onSkuDetailsUpdated() {
        Log.d(TAG, "SKU details update detected");
        eventBus.notifyObservers(EventType.SKU_DETAILS_UPDATED);
    }

    public void onSubscriptionBottomSheetDismissed() {
        Log.d(TAG, "user dismissed google payment bottom sheet");
        eventBus.notifyObservers(EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED);
    }

    /**
     * Call when user membership state changes (new subscription bought from iap, previous sub expired or cancelled, etc.)
     */
    public void onSubscriptionStatusChanged() {
        // The download check starts before observers hear about the membership change.
        Log.d(TAG, "user membership change detected");
        triggerWorkoutsDownloadCheck();
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
        eventBus.notifyObservers(EventType.SUBSCRIPTION_STATUS_CHANGED);
    }

    /*
     * Call when any setting about user's current workout plan has been changed
     */
    public void onCurrentPlanChanged() {
        triggerSyncWrite();
    }

    /*
     * Call from within activities when user toggles pause track
     */
    public void onChallengePauseStatusChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_PAUSE_CHANGED);
    }

    @Override
    public void onChallengeUpdated(UpdateCaller updateCaller, SevenMonthChallenge challenge) {
        Context context = SevenApplication.getAppContext();
        eventBus.notifyObservers(EventType.PROGRESSION_CHANGED);
        switch (updateCaller) {
            case CALLER_WORKOUTS_RESET: //current plan has been reset
            case CALLER_PAUSE_CHANGED:
            case CALLER_HEART_CONSUMED:
            case CALLER_FIT_READ_COMPLETE:
            case CALLER_MIGRATION_COMPLETE:
            case CALLER_EXTERNAL_WORKOUT_COMPLETE:
            case CALLER_SEVEN_WORKOUT_COMPLETE:
                triggerSyncWrite();
                break;
            case CALLER_READ_COMPLETE_WITH_CHANGES:
                // workout access may have changed
                triggerWorkoutsDownloadCheck();
                break;
        }
        triggerPushProgressionIfNeeded(context);
    }

    /**
     * Call when single asset or whole asset bundle has been downloaded
     */
    public void onAssetDownloadCompleted(AssetType assetType) {
        // Only asset types that ask for it produce UI notifications, but the analytics event
        // depends only on the gender-instructor check. ANIMATION_FEMALE is reported as the Female
        // model and any other gender-instructor asset as Male, and analytics failures are logged
        // and swallowed.
        if (assetType.shouldNotifyOnDownload()) {
            eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
            eventBus.notifyObservers(EventType.ASSET_DOWNLOAD_COMPLETED, assetType);
        }

        try {
            if (assetType.isModelGenderInstructor()) {
                AnalyticsController.getInstance().sendEvent(new ModelChangedEvent(ModelChangedEvent.Type.MODEL_DOWNLOADED, assetType == AssetType.ANIMATION_FEMALE ? ROInstructorModel.Female : ROInstructorModel.Male));
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Call on bulk of assets completed downloading
     */
    public void onAllAssetsDownloadCompleted(AssetDownloadError error, boolean hasMore) {
        // Observers get a success flag that is true exactly when error is null, plus hasMore
        // unchanged. The analytics event receives the error even when it is null.
        eventBus.notifyObservers(EventType.DOWNLOAD_COMPLETED, error == null, hasMore);
        AnalyticsController.getInstance().sendEvent(new DownloadResult(error));
    }

    /**
     * Call when default bundle has been unpacked but the asset bundle may not be downloaded yet
     */
    public void onDefaultBundleUnpacked() {
        triggerWorkoutsDownloadCheck();
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
    }

    /**
     * Call when a single workout has been unlocked
     */
    public void onWorkoutUnlocked(int workoutCategoryId) {
        triggerWorkoutsDownloadCheck();
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED);
        eventBus.notifyObservers(EventType.WORKOUT_UNLOCKED, workoutCategoryId);
    }

    /**
     * Call when push notification data received successfully
     */
    public void onFCMReceived() {
        eventBus.notifyObservers(EventType.FCM_RECEIVED);
    }

    /**
     * Observers are told about every connectivity change, but a download check runs only on
     * reconnect.
     */
    public void onConnectivityChange(boolean isConnected) {
        eventBus.notifyObservers(EventType.CONNECTIVITY_CHANGED, isConnected);
        if (isConnected) {
            triggerWorkoutsDownloadCheck();
        }
    }
}
