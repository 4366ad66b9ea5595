/*
 * Turns app events such as recorded workouts, heart purchases and use, sync results, download
 * status, membership and unlock changes into follow-up work: challenge progress updates, drive
 * backup flags, sync write commands, pending wearable messages, exercise download checks and
 * EventBus notifications. One eagerly created instance owns the only EventBus, and every
 * notification it sends is posted to the main looper rather than run inline. Events that change
 * challenge data go through runDataUpdateEssentials, which passes one of the CALLER codes to
 * SevenMonthChallengeController.updateProgress. onChallengeUpdated switches on those same codes to
 * decide what else to do. init must run before this manager is the controller's challenge update
 * listener.
 */
package com.zenveria.seven.model.datamanager;

import android.content.Context;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.data.friends.Progression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorResponseSummary;
import com.zenveria.seven.service.download.ExerciseDownloadManager;
import com.zenveria.seven.service.wearable.WearablePendingMessagesHandler;
import com.zenveria.seven.util.Log;

/**
 * Its only instance state is the EventBus; everything else is fetched from other singletons on
 * each call.
 */
public class DataChangeManager implements
        SevenMonthChallengeController.ChallengeUpdateListener {

    /**
     * Caller codes given to updateProgress and compared in onChallengeUpdated, so each value must
     * stay distinct.
     */
    public static final int CALLER_SEVEN_WORKOUT_COMPLETE   = 1;
    public static final int CALLER_EXTERNAL_WORKOUT_COMPLETE = 2;
    public static final int CALLER_HEART_CONSUMED           = 3;
    public static final int CALLER_MIGRATION_COMPLETE       = 4;
    public static final int CALLER_ACTIVITY_RESUMED_NEXT_DAY = 5;
    public static final int CALLER_FIT_READ_COMPLETE        = 6;
    public static final int CALLER_INIT_MANAGER             = 7;
    public static final int CALLER_READ_COMPLETE            = 8;
    public static final int CALLER_DATA_RESET               = 9;

    private static final String TAG = DataChangeManager.class.getSimpleName();

    // Singleton
    private static DataChangeManager INSTANCE = new DataChangeManager();

    // Observers
    private EventBus eventBus = null;

    /**
     * Returns the instance built when the class loads, so all callers share one EventBus.
     */
    public static DataChangeManager getInstance() { return INSTANCE; }

    /**
     * EventBus has a package-private constructor, so observers outside this package can only reach
     * it through getEventBus.
     */
    private DataChangeManager() {
        if (eventBus == null) {
            eventBus = new EventBus();
        }
    }

    /* ********* Public API ********* */
    public EventBus getEventBus() { return eventBus; }

    /**
     * Registers this manager with the challenge controller.
     */
    public void init() {
        SevenMonthChallengeController.getInstance().setChallengeUpdateListener(this);
    }

    @Override
    public void onChallengeUpdated(int caller, SevenMonthChallenge sevenMonthChallenge,
                                   boolean didReceiveNewReward) {
        Context context = SevenApplication.getAppContext();

        // INIT_MANAGER, ACTIVITY_RESUMED_NEXT_DAY, READ_COMPLETE and DATA_RESET skip the push and
        // write, so a challenge update caused by a sync read does not itself start a sync write.
        switch (caller) {
            // These callers changed stored data, so push it to drive and sync.
            case DataChangeManager.CALLER_MIGRATION_COMPLETE:
            case DataChangeManager.CALLER_SEVEN_WORKOUT_COMPLETE:
            case DataChangeManager.CALLER_EXTERNAL_WORKOUT_COMPLETE:
            case DataChangeManager.CALLER_FIT_READ_COMPLETE:
            case DataChangeManager.CALLER_HEART_CONSUMED:
                triggerDriveDataPush();
                triggerSyncWrite();
                break;
        }

        // Notify the challenge and achievement observers.
        eventBus.notifyChallengeUpdatedObservers();
        // These run for every caller; they are only posted here, so observers run later on the
        // main thread.
        eventBus.notifyAchievementsUpdatedObservers();

        // Send the challenge to the wearable on init or when a new reward was received.
        if (caller == CALLER_INIT_MANAGER || didReceiveNewReward) {
            WearablePendingMessagesHandler.add(context, WearablePendingMessagesHandler.MessageType.DATA_CHALLENGE);
        }

        // On init the wearable gets both messages: the challenge from the check above and the
        // unlocked content here.
        if (caller == CALLER_INIT_MANAGER) {
            WearablePendingMessagesHandler.add(context, WearablePendingMessagesHandler.MessageType.DATA_UNLOCKED_CONTENT);
        }

        // Runs after every challenge update, whatever the caller.
        triggerPushProgressionIfNeeded(context);
    }

    public void onActivityResumedNextDay() {
        // Goes through the same gated update as the other progress events, so it does nothing
        // while a sync runs.
        runDataUpdateEssentials(CALLER_ACTIVITY_RESUMED_NEXT_DAY);
    }

    public void onConfigChanged() {
        // Just alert observers:
        eventBus.notifyConfigChangedObservers();
        eventBus.notifyWorkoutChangedObservers();
    }

    // Called upon connectivity changed:
    public void onConnectivityChange() {
        // Newly reachable network may let missing exercises download now.
        triggerExerciseDownloadCheck();
    }

    public void onDataReset() {
        // The update is gated by runDataUpdateEssentials, but the workout notification below is
        // always posted.
        runDataUpdateEssentials(CALLER_DATA_RESET);
        eventBus.notifyWorkoutChangedObservers();
    }

    public void onDefaultExercisesUnpacked() {
        triggerExerciseDownloadCheck();
        eventBus.notifyWorkoutChangedObservers();
    }

    /**
     * For example, a status of EXERCISE_DOWNLOADED posts nothing, while any other status posts one
     * workout change.
     */
    public void onDownloadStatusChanged(ExerciseDownloadManager.DownloadStatus status) {
        // Notify for every status except a single exercise having been downloaded:
        if (status != ExerciseDownloadManager.DownloadStatus.EXERCISE_DOWNLOADED) {
            eventBus.notifyWorkoutChangedObservers();
        }
    }

    public void onExternalWorkoutComplete() {
        runDataUpdateEssentials(CALLER_EXTERNAL_WORKOUT_COMPLETE);
    }

    public void onFitWorkoutsReadComplete() {
        runDataUpdateEssentials(CALLER_FIT_READ_COMPLETE);
    }

    /**
     * Unlike onHeartConsumed, this pushes data without updating challenge progress.
     */
    public void onHeartBought() {
        triggerDriveDataPush();
        triggerSyncWrite();
    }

    public void onHeartConsumed() {
        runDataUpdateEssentials(CALLER_HEART_CONSUMED);
    }

    public void onInAppInventoryQueryComplete(boolean success) {
        Log.d(TAG, "inventory complete with status " + (success ? "success" : "failed"));
        triggerExerciseDownloadCheck();
        eventBus.notifyWorkoutChangedObservers();
    }

    public void onInitialChallengeControllerInit() {
        runDataUpdateEssentials(CALLER_INIT_MANAGER);
    }

    public void onMigrationComplete() {
        runDataUpdateEssentials(CALLER_MIGRATION_COMPLETE);
        triggerExerciseDownloadCheck();
        eventBus.notifyWorkoutChangedObservers();
    }

    public void onSevenWorkoutRecorded() {
        runDataUpdateEssentials(CALLER_SEVEN_WORKOUT_COMPLETE);
    }

    /**
     * A null summary does nothing. Each flag is checked on its own, so if custom workout data and
     * workout access both changed, two workout notifications are posted.
     */
    public void onSyncDataReceived(ChangeProcessorResponseSummary summary) {
        if (summary != null) {
            if (summary.isWorkoutSessionsChanged() || summary.isHeartsConsumed()) {
                runDataUpdateEssentials(CALLER_READ_COMPLETE);
            }
            if (summary.isCustomWorkoutDataChanged()) {
                eventBus.notifyWorkoutChangedObservers();
            }
            if (summary.isAchievementsDataChanged()) {
                eventBus.notifyAchievementsUpdatedObservers();
            }
            if (summary.isWorkoutAccessChanged()) {
                eventBus.notifyWorkoutChangedObservers();
            }
            // Only marks a drive push; no sync write is started, since this data came from sync.
            if (summary.isAnyDataChanged()) {
                triggerDriveDataPush();
            }
        }
    }

    /**
     * Saves user edits to drive and sync, then tells user edit listeners.
     */
    public void onUserDataChanged() {
        triggerDriveDataPush();
        triggerSyncWrite();
        eventBus.notifyUserUpdatedObservers();
    }

    /**
     * Sends unlocked content to the wearable, then checks for exercises that may now need
     * downloading.
     */
    public void onUserMembershipChanged() {
        Log.d(TAG, "user membership change detected");

        WearablePendingMessagesHandler.add(SevenApplication.getAppContext(),
                WearablePendingMessagesHandler.MessageType.DATA_UNLOCKED_CONTENT);
        triggerExerciseDownloadCheck();
        eventBus.notifyWorkoutChangedObservers();
    }

    public void onWearDataReceived() {
        eventBus.notifyWearDataReceivedObservers();
    }

    /**
     * Only relays to observers; no data is written here.
     */
    public void onWearPushRequireTrue(){
        eventBus.notifyWearPushRequireObservers();
    }

    /**
     * needsDrivePush controls both the drive push and the sync write. The workout notification is
     * posted in every case.
     */
    public void onWorkoutDataSetChanged(boolean needsDrivePush, boolean refreshCustomWorkouts) {
        if (needsDrivePush) {
            triggerDriveDataPush();
            triggerSyncWrite();
        }
        if (refreshCustomWorkouts) {
            WearablePendingMessagesHandler.add(SevenApplication.getAppContext(),
                    WearablePendingMessagesHandler.MessageType.DATA_CUSTOM_WORKOUTS);
        }
        eventBus.notifyWorkoutChangedObservers();
    }

    public void onWorkoutUnlocked() {
        Log.d(TAG, "workout(s) unlock detected");

        WearablePendingMessagesHandler.add(SevenApplication.getAppContext(),
                WearablePendingMessagesHandler.MessageType.DATA_UNLOCKED_CONTENT);
        triggerExerciseDownloadCheck();
        eventBus.notifyWorkoutChangedObservers();
    }

    /* ********* Private API ********* */
    // Updates the challenge progress unless a sync is running or the controller/data isn't ready:
    private void runDataUpdateEssentials(int caller) {
        // Same monitor as the synchronized triggerDriveDataPush and the other trigger methods, so
        // these steps never run at the same time.
        synchronized (this) {
            Context context = SevenApplication.getAppContext();

            ApiCoordinator coordinator = ApiCoordinator.getInstance(context);
            SyncCoordinator syncCoordinator = (SyncCoordinator) coordinator.getApiComponent(
                    ApiCoordinator.ComponentType.SYNC
            );

            // Read once, before the check, and not read again inside this method.
            boolean isSyncInProgress = syncCoordinator.isSyncInProgress();

            // All three must hold. For example, an initialized controller with migrated data but a
            // sync in progress skips the update.
            if (SevenMonthChallengeController.getInstance().isInitialized() &&
                            AppPreferences.getInstance(context).isLegacyDataMigrated() && !isSyncInProgress) {
                SevenMonthChallengeController.getInstance().updateProgress(caller);
            }
        }
    }

    /**
     * A synchronized method, so it locks the same monitor as the blocks that use synchronized
     * (this).
     */
    private synchronized void triggerDriveDataPush() {
        AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());

        // Before legacy migration, nothing is flagged or stamped.
        if (appPreferences.isLegacyDataMigrated()) {
            if (appPreferences.isDriveSyncEnabled()) {
                appPreferences.setDatabaseBackupPushRequired(true);
                eventBus.notifyDriveSyncPushRequiredListeners();
            } else {
                // With drive sync off, only the backup time is recorded; no push flag is set and
                // no listener is told.
                appPreferences.setLastDatabaseBackupTimestamp(System.currentTimeMillis());
            }
        }
    }

    private void triggerExerciseDownloadCheck() {
        synchronized (this) {
            ExerciseDownloadManager.getInstance().downloadAllMissingExercisesForAllWorkouts(SevenApplication.getAppContext());
        }
    }

    private void triggerPushProgressionIfNeeded(Context context) {
        synchronized (this) {
            AppPreferences appPreferences = AppPreferences.getInstance(context);

            // Logged-out users never push progression, even when a push is marked as needed.
            if (!appPreferences.isSyncUserLoggedIn()) return;

            if (appPreferences.isProgressionPushNeeded()) {
                Progression progression = appPreferences.getMyCachedProfile().getProgression();

                // With no progression in the cached profile, the command is skipped and the
                // push-needed flag is left as it was.
                if (progression != null) {
                    ApiCoordinator.getInstance(context).initCommand(
                            SocialCoordinator.Command.PUSH_PROGRESSION, progression);
                }
            }
        }
    }

    private void triggerSyncWrite() {
        synchronized (this) {
            // Queues a sync write through the coordinator; this method does not wait for it to
            // finish.
            ApiCoordinator.getInstance(SevenApplication.getAppContext()).initCommand(SyncCoordinator.Command.WRITE);
        }
    }
}
