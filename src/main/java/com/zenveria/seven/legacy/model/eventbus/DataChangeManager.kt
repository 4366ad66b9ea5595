package com.zenveria.seven.legacy.model.eventbus

import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorResponseSummary
import com.zenveria.seven.service.download.AssetDownloadException
import com.zenveria.seven.service.download.AssetType

/**
 * Listens for important (business-logic) data changes and propagates the change out to the app
 * via the [eventBus].
 */
interface DataChangeManager {

    /**
     * Observers subscribe here. The notifications sent through this bus are the only thing the
     * rest of the app sees from these callbacks.
     */
    val eventBus: EventBus

    /**
     * Holds the single shared instance for callers that cannot take it by injection.
     */
    companion object {
        @Volatile
        @JvmStatic
        @Deprecated("Prefer injection instead of using the singleton")
        lateinit var instance: DataChangeManager

        /** The Kotlin callers' name for [instance]; Java reaches it through the static getInstance(). */
        @JvmName("instanceForKotlin")
        fun getInstance(): DataChangeManager = instance
    }

    /**
     * On init important stuff has completed
     */
    fun onInitImportantStuffComplete()

    /**
     * After data migration (and subsequent init of user/workouts/stats/etc)
     */
    fun onMigrationComplete()

    /**
     * On onboarding complete
     */
    fun onOnboardingComplete()

    /**
     * Workout data has changed, optionally triggering a sync write
     */
    fun onWorkoutDataSetChanged(shouldTriggerBackup: Boolean)

    /**
     * A workout has been unlocked
     */
    fun onWorkoutUnlocked(workoutId: Int)

    /**
     * Contents of workout sessions has changed (usually SQL updates)
     */
    fun onSevenWorkoutSessionsChanged()

    /**
     * Contents of external workout sessions has changed (usually SQL updates)
     */
    fun onExternalWorkoutSessionsChanged()

    /**
     * Workout sessions were edited locally (e.g. deleted or changed by the user)
     */
    fun onWorkoutSessionsLocallyEdited()

    /**
     * Achievements were updated
     */
    fun onAchievementsUpdated()

    /**
     * Current plan value has changed
     */
    fun onCurrentPlanChanged()

    /**
     * A heart was consumed
     */
    fun onHeartConsumed()

    /**
     * Time between time wherein the user was using the session has changed
     * only happens when the user has been using the app while the midnight passed
     */
    fun onActivityResumedNextDay()

    /**
     * Day's data update has happened
     */
    fun onTimeChanged()

    /**
     * The heart purchase has been verified
     */
    fun onHeartPurchaseVerified(skuIdentifier: String?, purchaseToken: String?)

    /**
     * internet connection status has changed
     */
    fun onConnectivityChange(hasConnectivity: Boolean)

    /**
     * Sync read has completed
     */
    fun onSyncDataReceived(responseSummary: ChangeProcessorResponseSummary)

    /**
     * Config has changed
     */
    fun onConfigChanged()

    /**
     * When achievement has been unlocked
     */
    fun onAchievementUnlocked(achievementID: Int?)

    /**
     * User data update has happened
     */
    fun onUserDataChanged()

    /**
     * Data has been reset
     */
    fun onDataReset()

    /**
     * Challenge pause status has changed
     */
    fun onChallengePauseStatusChanged()

    /**
     * On Profile badge updated
     */
    fun onProfileBadgeUpdated()

    /**
     * Purchases are being restored without a buyer identifier
     */
    fun onBuyerIdentifierMissing()

    /**
     * Susbscriptions status has changed
     */
    fun onSubscriptionStatusChanged()

    /**
     * The subscription bottom sheet was dismissed
     */
    fun onSubscriptionBottomSheetDismissed()

    /**
     * A Firebase push notification has been received of a given type.
     */
    fun onFCMReceived(type: String?, actionType: String?)

    /**
     * SKU details are updated from the app stores
     */
    fun onSkuDetailsUpdated()

    /**
     * Google Fit workouts read has completed
     */
    fun onFitWorkoutsReadComplete(insertedNewWorkouts: Boolean)

    /**
     * The default bundle has been unpacked
     */
    fun onDefaultBundleUnpacked()

    /**
     * Called when ALL assets are done
     */
    fun onAllAssetsDownloadCompleted(result: AssetDownloadException?, notifyUser: Boolean)

    /**
     * Called on completion of every asset download
     */
    fun onAssetDownloadCompleted(asset: AssetType)
}
