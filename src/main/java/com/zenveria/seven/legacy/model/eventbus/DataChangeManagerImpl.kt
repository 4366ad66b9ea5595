/*
 * Receives data-change callbacks and turns each into some mix of progression recalculation, sync
 * writes, workout download checks and EventBus notifications. The init block collects progression
 * events in appScope for as long as that scope lives, so follow-ups also run outside the direct
 * listener calls. An update event posts PROGRESSION_CHANGED, runs the follow-ups its callers map
 * to, then checks whether progression should be pushed. The private helpers are @Synchronized on
 * this instance, so they never overlap one another. Recalculation is skipped until legacy data is
 * migrated, and server commands are skipped until the user is logged in to the API.
 */
package com.zenveria.seven.legacy.model.eventbus

import com.zenveria.seven.domain.model.ProgressionEvent
import com.zenveria.seven.model.challenge.UpdateCaller
import com.zenveria.seven.domain.usecase.ObserveProgressionEventsUseCase
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.achievement.AchievementController
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DataChangeManagerImpl(
    override val eventBus: EventBus,
    private val achievementController: AchievementController,
    private val analyticsController: AnalyticsController,
    private val apiCoordinator: ApiCoordinator,
    private val appPreferences: AppPreferences,
    private val assetDownloadModelManager: AssetDownloadModelManager,
    private val legacyProgressionCalculator: LegacyProgressionCalculator,
    private val observeProgressionEvents: ObserveProgressionEventsUseCase,
    private val appScope: CoroutineScope
) : DataChangeManager {

    /**
     * Inside launch the receiver `this` is the CoroutineScope, so `self` keeps the calls on this
     * manager. The collector starts during construction and handles Updated and WorkoutUnlocked
     * events.
     */
    init {
        val self = this
        appScope.launch {
            observeProgressionEvents.invoke().collect { event ->
                when (event) {
                    is ProgressionEvent.Updated -> self.onProgressUpdated(event.callers)
                    is ProgressionEvent.WorkoutUnlocked -> self.onWorkoutUnlocked(event.workoutId)
                }
            }
        }
    }

    /**
     * Notifies observers before any follow-up runs. Callers are collapsed into a set of distinct
     * follow-ups, so each command runs at most once per event. For example, callers
     * {SEVEN_WORKOUT_COMPLETE, HEART_CONSUMED, READ_COMPLETE_WITH_CHANGES} map to {SYNC_WRITE,
     * WORKOUTS_DOWNLOAD_CHECK}. That gives one sync write and one download check. The push check
     * runs on every update, including an empty caller set.
     */
    private fun onProgressUpdated(callers: Set<UpdateCaller>) {
        eventBus.notifyObservers(EventType.PROGRESSION_CHANGED)

        val followUps = callers.mapNotNull(::progressUpdateFollowUp).toSet()
        if (ProgressUpdateFollowUp.SYNC_WRITE in followUps) triggerSyncWrite()
        if (ProgressUpdateFollowUp.WORKOUTS_DOWNLOAD_CHECK in followUps) triggerWorkoutsDownloadCheck()
        triggerPushProgressionIfNeeded()
    }

    /**
     * The when has no else branch, so a newly added caller must be mapped here before the code
     * compiles.
     */
    private fun progressUpdateFollowUp(caller: UpdateCaller): ProgressUpdateFollowUp? = when (caller) {
        UpdateCaller.CALLER_SEVEN_WORKOUT_COMPLETE,
        UpdateCaller.CALLER_HEART_CONSUMED,
        UpdateCaller.CALLER_EXTERNAL_WORKOUT_COMPLETE,
        UpdateCaller.CALLER_FIT_READ_COMPLETE,
        UpdateCaller.CALLER_MIGRATION_COMPLETE,
        UpdateCaller.CALLER_WORKOUTS_RESET,
        UpdateCaller.CALLER_PAUSE_CHANGED -> ProgressUpdateFollowUp.SYNC_WRITE
        // A read that brought changes needs a download check rather than a sync write, because the
        // data came from the server.
        UpdateCaller.CALLER_READ_COMPLETE_WITH_CHANGES ->
            ProgressUpdateFollowUp.WORKOUTS_DOWNLOAD_CHECK
        // These callers get only the PROGRESSION_CHANGED notice and the push check.
        UpdateCaller.CALLER_INIT_MANAGER,
        UpdateCaller.CALLER_TIME_CHANGED,
        UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY,
        UpdateCaller.CALLER_ONBOARDING_COMPLETE,
        UpdateCaller.CALLER_DATA_RESET,
        UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES -> null
    }

    /**
     * The follow-up actions that a progression update can need beyond notifying observers.
     */
    enum class ProgressUpdateFollowUp {
        SYNC_WRITE,
        WORKOUTS_DOWNLOAD_CHECK
    }

    /**
     * Holds the instance lock, so two listeners can't run updateProgress at the same time.
     */
    @Synchronized
    private fun runDataUpdateEssentials(caller: UpdateCaller) {
        // Before migration the calculator is not called at all. Listeners that only call this
        // method then do nothing.
        if (!appPreferences.isLegacyDataMigrated) return

        legacyProgressionCalculator.updateProgress(caller)
    }

    @Synchronized
    private fun triggerPushProgressionIfNeeded() {
        // Nothing is pushed unless four conditions hold: the user is logged in, the push flag is
        // set, the cached profile has a progression, and that progression allows pushing. There is
        // no retry here; the next update checks again.
        if (!appPreferences.isUserLoggedInToApi) return // Assure us that the user is authorized

        if (appPreferences.isProgressionPushNeeded) {
            val progressionBody = appPreferences.getMyCachedProfile().progression
            progressionBody?.let { body ->
                if (body.isPushAllowed) {
                    apiCoordinator.initCommand(
                        SocialCoordinator.Command.PUSH_PROGRESSION,
                        body
                    )
                }
            }
        }
    }

    @Synchronized
    private fun triggerSyncWrite() {
        // Without an API login the write is dropped, not queued.
        if (!appPreferences.isUserLoggedInToApi) return // Assure us that the user is authorized

        apiCoordinator.initCommand(SyncCoordinator.Command.WRITE)
    }

    @Synchronized
    private fun triggerWorkoutsDownloadCheck() {
        assetDownloadModelManager.checkIfAllWorkoutsDownloaded()
    }
    // DATA CHANGE LISTENERS BELOW

    override fun onMigrationComplete() {
        // Recalculation runs first, then the download check, then the WORKOUTS_CHANGED notice.
        runDataUpdateEssentials(UpdateCaller.CALLER_MIGRATION_COMPLETE)
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onInitImportantStuffComplete() {
        runDataUpdateEssentials(UpdateCaller.CALLER_INIT_MANAGER)
    }

    override fun onOnboardingComplete() {
        runDataUpdateEssentials(UpdateCaller.CALLER_ONBOARDING_COMPLETE)
    }

    /**
     * Also reached from the init collector for WorkoutUnlocked events. The generic
     * WORKOUTS_CHANGED goes out before the specific notice that carries the id.
     */
    override fun onWorkoutUnlocked(workoutId: Int) {
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
        eventBus.notifyObservers(EventType.WORKOUT_UNLOCKED, workoutId)
    }

    override fun onWorkoutDataSetChanged(shouldTriggerBackup: Boolean) {
        // With false, observers are notified but no write is started.
        if (shouldTriggerBackup) triggerSyncWrite()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onSevenWorkoutSessionsChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_SEVEN_WORKOUT_COMPLETE)
    }

    override fun onExternalWorkoutSessionsChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_EXTERNAL_WORKOUT_COMPLETE)
    }

    /**
     * Local edits always start a sync write, even if progression is never recalculated.
     */
    override fun onWorkoutSessionsLocallyEdited() {
        triggerSyncWrite()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onAchievementsUpdated() {
        Timber.d("achievement changes detected")
        eventBus.notifyObservers(EventType.ACHIEVEMENT_UPDATES)
        triggerSyncWrite()
    }

    override fun onTimeChanged() {
        // DAY_CHANGED is sent even when the recalculation returned early because migration is not
        // done.
        runDataUpdateEssentials(UpdateCaller.CALLER_TIME_CHANGED)
        eventBus.notifyObservers(EventType.DAY_CHANGED)
    }

    override fun onActivityResumedNextDay() {
        runDataUpdateEssentials(UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY)
    }

    /**
     * Both identifiers are passed to observers as given, including nulls.
     */
    override fun onHeartPurchaseVerified(skuIdentifier: String?, purchaseToken: String?) {
        triggerSyncWrite()
        eventBus.notifyObservers(EventType.HEART_PURCHASE_VERIFIED, skuIdentifier, purchaseToken)
    }

    override fun onHeartConsumed() {
        runDataUpdateEssentials(UpdateCaller.CALLER_HEART_CONSUMED)
    }

    override fun onCurrentPlanChanged() {
        triggerSyncWrite()
    }

    override fun onConnectivityChange(hasConnectivity: Boolean) {
        // Observers hear about every change, but the download check runs only when connectivity
        // comes back.
        eventBus.notifyObservers(EventType.CONNECTIVITY_CHANGED, hasConnectivity)
        if (hasConnectivity) triggerWorkoutsDownloadCheck()
    }

    override fun onAchievementUnlocked(achievementID: Int?) {
        eventBus.notifyObservers(EventType.ACHIEVEMENT_UNLOCKED, achievementID)
    }

    override fun onConfigChanged() {
        eventBus.notifyObservers(EventType.CONFIG_CHANGE)
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onSyncDataReceived(responseSummary: ChangeProcessorResponseSummary) {
        Timber.d("ChangeProcessorResponseSummary passed:\n$responseSummary")

        // Exactly one of the two callers is used, chosen by isAnyDataChanged. Only the one with
        // changes maps to a download check.
        if (responseSummary.isAnyDataChanged) runDataUpdateEssentials(UpdateCaller.CALLER_READ_COMPLETE_WITH_CHANGES)
        else runDataUpdateEssentials(UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES)

        // WORKOUTS_CHANGED is sent once even when both custom workout data and workout access
        // changed. The remaining flags each post their own notice, independently of
        // isAnyDataChanged.
        if (responseSummary.isCustomWorkoutDataChanged || responseSummary.isWorkoutAccessChanged)
            eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
        if (responseSummary.isExerciseAccessChanged)
            eventBus.notifyObservers(EventType.EXERCISES_CHANGED)
        if (responseSummary.isAchievementsDataChanged)
            eventBus.notifyObservers(EventType.ACHIEVEMENT_UPDATES)
    }

    override fun onDataReset() {
        runDataUpdateEssentials(UpdateCaller.CALLER_DATA_RESET)
        eventBus.notifyObservers(EventType.USER_UPDATED)
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }

    override fun onUserDataChanged() {
        // The achievement check runs before observers hear of the user update, and the sync write
        // comes last.
        achievementController.checkConditionsForApiAndStartup(false)
        eventBus.notifyObservers(EventType.USER_UPDATED)
        triggerSyncWrite()
    }

    override fun onProfileBadgeUpdated() {
        eventBus.notifyObservers(EventType.PROFILE_BADGE_UPDATED)
    }

    override fun onChallengePauseStatusChanged() {
        runDataUpdateEssentials(UpdateCaller.CALLER_PAUSE_CHANGED)
    }

    override fun onBuyerIdentifierMissing() {
        Timber.d("trying to restore purchases without a buyer identifier")
        eventBus.notifyObservers(EventType.BUYER_IDENTIFIER_MISSING)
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

    override fun onFCMReceived(type: String?, actionType: String?) {
        eventBus.notifyObservers(EventType.FCM_RECEIVED, type, actionType)
    }

    override fun onSkuDetailsUpdated() {
        Timber.d("SKU details update detected")
        eventBus.notifyObservers(EventType.SKU_DETAILS_UPDATED)
    }

    override fun onFitWorkoutsReadComplete(insertedNewWorkouts: Boolean) {
        // When no new workouts were inserted, the call has no effect.
        if (insertedNewWorkouts) runDataUpdateEssentials(UpdateCaller.CALLER_FIT_READ_COMPLETE)
    }

    override fun onAllAssetsDownloadCompleted(result: AssetDownloadException?, notifyUser: Boolean) {
        // Success is derived from the exception being null. The analytics event is sent whether or
        // not the download failed.
        eventBus.notifyObservers(EventType.DOWNLOAD_COMPLETED, result == null, notifyUser)
        analyticsController.sendEvent(DownloadResult(result))
    }

    override fun onAssetDownloadCompleted(asset: AssetType) {
        // The two checks are independent, so one asset can both notify observers and send an
        // analytics event.
        if (asset.shouldNotifyOnDownload()) {
            eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
            eventBus.notifyObservers(EventType.ASSET_DOWNLOAD_COMPLETED, asset)
        }

        if (asset.isModelGenderInstructor) {
            analyticsController.sendEvent(
                ModelChangedEvent(
                    ModelChangedEvent.Type.MODEL_DOWNLOADED,
                    if (asset == AssetType.ANIMATION_FEMALE) ROInstructorModel.Female else ROInstructorModel.Male
                )
            )
        }
    }

    /**
     * Unpacking the default bundle is handled like an unlock: a download check, then a workouts
     * notice.
     */
    override fun onDefaultBundleUnpacked() {
        triggerWorkoutsDownloadCheck()
        eventBus.notifyObservers(EventType.WORKOUTS_CHANGED)
    }
}
