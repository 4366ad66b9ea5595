/*
 * Turns app-level change callbacks into challenge-progress updates, event-bus notifications, sync
 * writes and asset download checks. Many callbacks pass an UpdateCaller to
 * runDataUpdateEssentials, which asks the seven-month challenge controller to update progress.
 * Because the constructor registers this object as that controller's listener, onChallengeUpdated
 * receives the caller back and picks follow-up work from it: a sync write, a download check or
 * nothing, and then a possible progression push. The four private helpers are @Synchronized, so
 * they share the instance lock and never run at the same time on one instance. Sync writes and
 * progression pushes go out only while preferences report the user as logged in to the API.
 */
package com.zenveria.seven.model.eventbus

import com.zenveria.seven.model.achievement.AchievementController
import com.zenveria.seven.model.challenge.SevenMonthChallenge
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.challenge.UpdateCaller
import com.zenveria.seven.model.challenge.UpdateCaller.*
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.ModelChangedEvent
import com.zenveria.seven.service.analytics.events.technical.DownloadResult
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorResponseSummary
import com.zenveria.seven.service.download.AssetDownloadException
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.service.download.AssetType

import timber.log.Timber

class DataChangeManagerImpl(override val eventBus: EventBus,
                            private val achievementController: AchievementController,
                            private val analyticsController: AnalyticsController,
                            private val apiCoordinator: ApiCoordinator,
                            private val appPreferences: AppPreferences,
                            private val assetDownloadModelManager: AssetDownloadModelManager,
                            private val sevenMonthChallengeController: SevenMonthChallengeController
) : DataChangeManager, SevenMonthChallengeController.ChallengeUpdateListener {


    init {
        // Routes challenge updates made through the controller back to onChallengeUpdated;
        // challengeUpdateListener is a single assignable property, so a later assignment elsewhere
        // would replace this object.
        sevenMonthChallengeController.challengeUpdateListener = this
    }

    override fun onSevenWorkoutSessionsChanged() {
        runDataUpdateEssentials(CALLER_SEVEN_WORKOUT_COMPLETE)
    }

    /**
     * The challenge update runs first, and its caller records whether anything changed. Only
     * CALLER_READ_COMPLETE_WITH_CHANGES leads onChallengeUpdated to start a download check. The
     * flag checks below are independent, so one summary can post up to three further events.
     */
    override fun onSyncDataReceived(responseSummary: ChangeProcessorResponseSummary) {
        Timber.d("ChangeProcessorResponseSummary passed:\n$responseSummary")

        if (responseSummary.isAnyDataChanged)
            runDataUpdateEssentials(CALLER_READ_COMPLETE_WITH_CHANGES)
        else
            runDataUpdateEssentials(CALLER_READ_COMPLETE_WITH_NO_CHANGES)

        if (responseSummary.isCustomWorkoutDataChanged || responseSummary.isWorkoutAccessChanged)
            eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)

        if (responseSummary.isExerciseAccessChanged)
            eventBus.notifyObservers(EventType.EXERCISES_CHANGED)

        if (responseSummary.isAchievementsDataChanged)
            eventBus.notifyObservers(EventType.ACHIEVEMENT_UPDATES)
    }

    override fun onUserDataChanged() {
        // Achievement conditions are rechecked before observers hear USER_UPDATED, and the sync
        // write is queued last.
        achievementController.checkConditionsForApiAndStartup(false)
        eventBus.notifyObservers(EventType.USER_UPDATED)
        triggerSyncWrite()
    }

    override fun onDataReset() {
        // CALLER_DATA_RESET maps to no follow-up work in onChallengeUpdated, so a reset queues no
        // sync write. Both user and workout observers are told to reload.
        runDataUpdateEssentials(CALLER_DATA_RESET)
        eventBus.notifyObservers(EventType.USER_UPDATED)
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onActivityResumedNextDay() {
        runDataUpdateEssentials(CALLER_ACTIVITY_RESUMED_NEXT_DAY)
    }

    override fun onWorkoutDataSetChanged(shouldTriggerBackup: Boolean, customWorkoutChanged: Boolean, favouritesChanged: Boolean) {
        // The backup is optional, but WORKOUTS_CHANGED is posted on every call. The other two
        // flags do not change what happens here.
        if (shouldTriggerBackup)
            triggerSyncWrite()

        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onWorkoutSessionsLocallyEdited() {
        triggerSyncWrite()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onTimeChanged() {
        runDataUpdateEssentials(CALLER_TIME_CHANGED)
        eventBus.notifyObservers(EventType.DAY_CHANGED)
    }

    override fun onExternalWorkoutSessionsChanged() {
        runDataUpdateEssentials(CALLER_EXTERNAL_WORKOUT_COMPLETE)
    }

    override fun onInitImportantStuffComplete() {
        runDataUpdateEssentials(CALLER_INIT_MANAGER)
    }

    override fun onMigrationComplete() {
        // The challenge update comes first. Its caller makes onChallengeUpdated queue a sync
        // write, and the download check then covers any workouts the migration made available.
        runDataUpdateEssentials(CALLER_MIGRATION_COMPLETE)
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onHeartConsumed() {
        runDataUpdateEssentials(CALLER_HEART_CONSUMED)
    }

    override fun onDefaultBundleUnpacked() {
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onFitWorkoutsReadComplete(insertedNewWorkouts: Boolean) {
        // Reading workouts that inserted nothing new leaves challenge progress untouched.
        if (insertedNewWorkouts)
            runDataUpdateEssentials(CALLER_FIT_READ_COMPLETE)
    }

    override fun onCurrentPlanChanged() {
        triggerSyncWrite()
    }

    override fun onWorkoutUnlocked(workoutId: Int) {
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
        eventBus.notifyObservers(EventType.WORKOUT_UNLOCKED, workoutId)
    }

    override fun onConnectivityChange(hasConnectivity: Boolean) {
        // Observers always hear the new state, but a download check starts only when connectivity
        // is present.
        eventBus.notifyObservers(EventType.CONNECTIVITY_CHANGED, hasConnectivity)

        if (hasConnectivity)
            triggerWorkoutsDownloadCheck()
    }

    override fun onProfileBadgeUpdated() {
        eventBus.notifyObservers(EventType.PROFILE_BADGE_UPDATED)
    }

    override fun onFCMReceived(type: String?, actionType: String?) {
        eventBus.notifyObservers(EventType.FCM_RECEIVED, type, actionType)
    }

    override fun onOnboardingComplete() {
        runDataUpdateEssentials(CALLER_ONBOARDING_COMPLETE)
    }

    override fun onChallengePauseStatusChanged() {
        runDataUpdateEssentials(CALLER_PAUSE_CHANGED)
    }

    override fun onChallengeUpdated(caller: UpdateCaller, sevenMonthChallenge: SevenMonthChallenge?) {
        // PROGRESSION_CHANGED is posted for every caller before any branch runs. For example,
        // onHeartConsumed sends CALLER_HEART_CONSUMED, which posts the event, queues a sync write
        // and then checks whether progression must be pushed. Every branch ends in
        // triggerPushProgressionIfNeeded, including the callers that take no other action.
        eventBus.notifyObservers(EventType.PROGRESSION_CHANGED)

        when (caller) {
            CALLER_SEVEN_WORKOUT_COMPLETE,
            CALLER_MIGRATION_COMPLETE,
            CALLER_EXTERNAL_WORKOUT_COMPLETE,
            CALLER_FIT_READ_COMPLETE,
            CALLER_HEART_CONSUMED,
            CALLER_PAUSE_CHANGED,
            CALLER_WORKOUTS_RESET -> triggerSyncWrite()

            CALLER_READ_COMPLETE_WITH_CHANGES -> triggerWorkoutsDownloadCheck()

            CALLER_INIT_MANAGER,
            CALLER_ACTIVITY_RESUMED_NEXT_DAY,
            CALLER_READ_COMPLETE_WITH_NO_CHANGES,
            CALLER_DATA_RESET,
            CALLER_TIME_CHANGED,
            CALLER_ONBOARDING_COMPLETE -> { // Do nothing
            }
        }

        triggerPushProgressionIfNeeded()
    }

    override fun onAchievementUnlocked(achievementID: Int?) {
        eventBus.notifyObservers(EventType.ACHIEVEMENT_UNLOCKED, achievementID)
    }

    override fun onAchievementsUpdated() {
        Timber.d("achievement unlock detected")
        eventBus.notifyObservers(EventType.ACHIEVEMENT_UPDATES)
        triggerSyncWrite()
    }

    override fun onSkuDetailsUpdated() {
        Timber.d("SKU details update detected")
        eventBus.notifyObservers(EventType.SKU_DETAILS_UPDATED)
    }

    override fun onSubscriptionStatusChanged() {
        Timber.d("user membership change detected")
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
        eventBus.notifyObservers(EventType.SUBSCRIPTION_STATUS_CHANGED)
    }

    override fun onSubscriptionBottomSheetDismissed() {
        Timber.d("user dismissed google payment bottom sheet")
        eventBus.notifyObservers(EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED)
    }

    override fun onBuyerIdentifierMissing() {
        Timber.d("trying to restore purchases without a buyer identifier")
        eventBus.notifyObservers(EventType.BUYER_IDENTIFIER_MISSING)
    }

    override fun onHeartPurchaseVerified(skuIdentifier: String?, purchaseToken: String?) {
        triggerSyncWrite()
        eventBus.notifyObservers(EventType.HEART_PURCHASE_VERIFIED, skuIdentifier, purchaseToken)
    }

    override fun onConfigChanged() {
        eventBus.notifyObservers(EventType.CONFIG_CHANGE)
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onAllAssetsDownloadCompleted(result: AssetDownloadException?, notifyUser: Boolean) {
        // The boolean sent to observers is true only when no exception came back. The same
        // exception, or null on success, goes to analytics.
        eventBus.notifyObservers(EventType.DOWNLOAD_COMPLETED, result == null, notifyUser)

        analyticsController.sendEvent(DownloadResult(result))
    }

    override fun onAssetDownloadCompleted(asset: AssetType) {
        // Only asset types that ask for a download notification cause workout lists to refresh.
        if (asset.shouldNotifyOnDownload()) {
            eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
            eventBus.notifyObservers(EventType.ASSET_DOWNLOAD_COMPLETED, asset)
        }

        if (asset.isModelGenderInstructor)
            // ANIMATION_FEMALE is reported as Female, and every other instructor asset is reported
            // as Male.
            analyticsController.sendEvent(ModelChangedEvent(ModelChangedEvent.Type.MODEL_DOWNLOADED,
                if (asset == AssetType.ANIMATION_FEMALE)
                    ROInstructorModel.Female
                else
                    ROInstructorModel.Male))
    }

    @Synchronized
    private fun runDataUpdateEssentials(caller: UpdateCaller) {
        // When the controller is not initialized or legacy data is not yet migrated, the request
        // is dropped rather than queued. For example, onInitImportantStuffComplete before
        // migration updates nothing, and onMigrationComplete later passes
        // CALLER_MIGRATION_COMPLETE.
        if (sevenMonthChallengeController.isInitialized && appPreferences.isLegacyDataMigrated)
            sevenMonthChallengeController.updateProgress(caller)
    }

    @Synchronized
    private fun triggerPushProgressionIfNeeded() {
        // All four conditions must hold: logged in, push flagged as needed, a cached progression
        // present and that progression allowing a push. If any one fails, the push is skipped
        // without notice, and the needed flag is not cleared here.
        if (appPreferences.isUserLoggedInToApi && appPreferences.isProgressionPushNeeded)
            appPreferences.myCachedProfile.progression?.let { progression ->
                if (progression.isPushAllowed)
                        apiCoordinator.initCommand(SocialCoordinator.Command.PUSH_PROGRESSION, progression)
            }
    }

    @Synchronized
    private fun triggerSyncWrite() {
        // When logged out, this call does nothing, so the change is not queued by this class.
        if (appPreferences.isUserLoggedInToApi)
            apiCoordinator.initCommand(SyncCoordinator.Command.WRITE)
    }

    @Synchronized
    private fun triggerWorkoutsDownloadCheck() {
        assetDownloadModelManager.checkIfAllWorkoutsDownloaded()
    }
}
