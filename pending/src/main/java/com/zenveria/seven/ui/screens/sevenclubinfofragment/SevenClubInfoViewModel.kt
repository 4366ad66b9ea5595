/*
 * Holds the state of the club membership info screen and drives its purchase, restore, transfer
 * and billing-issue actions. `fetchAllData` stores the entry context, builds a `SevenClubInfoData`
 * snapshot from the subscription manager and preferences, and may ask the API layer for a
 * referral. Later changes arrive through event-bus callbacks, which either rebuild the whole
 * snapshot or patch it with `copy` into the same LiveData that the UI observes. Referral results
 * are kept in fields so that rebuilt snapshots keep them. `subscribeToEventBus` and
 * `unsubscribeToEventBus` must be paired, and every `lateinit` collaborator must be assigned
 * before any of these methods run.
 */
package com.zenveria.seven.ui.screens.sevenclubinfofragment

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent
import com.zenveria.seven.service.analytics.events.monetization.SevenClubInfoView
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualBannerDisplayed
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualBannerTapped
import com.zenveria.seven.service.analytics.events.monetization.billingissue.BillingBannerUpdateTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewmodels.Referrer

import java.util.Calendar
import java.util.concurrent.TimeUnit

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Every `lateinit` collaborator below is assigned from outside after construction, and reading one
 * before that throws `UninitializedPropertyAccessException`.
 */
class SevenClubInfoViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Keeps the API callback object registered by `subscribeToEventBus` so that
     * `unsubscribeToEventBus` can pass the same instance back; it is null while not subscribed.
     */
    private var apiUiEventListener: Any? = null

    /**
     * Both arrays are shared by subscribe and unsubscribe, so the event sets registered and
     * removed always match.
     */
    companion object {
        private val apiEventTypes = arrayOf(
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT
        )

        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING
        )
    }

    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager

    /**
     * Captured when a restore starts, so that a later status change shows the activation message
     * only when membership is newly gained.
     */
    private var wasMemberBeforeRestore: Boolean = false

    private var restorePurchaseInProgress: Boolean = false

    lateinit var billingHelper: BillingHelper
    lateinit var remoteConfigPreferences: RemoteConfigPreferences
    lateinit var dataChangeManager: DataChangeManager
    private var eventBusListener: Any? = null
    lateinit var userManager: UserManager

    /**
     * The workout passed in by the caller, used only as context for the close analytics event.
     */
    private var workout: RealmWorkout? = null

    /**
     * Ensures the banner-displayed event is sent at most once per ViewModel instance, even though
     * `loadSevenClubInfo` reruns on many events.
     */
    private var annualBannerAnalyticsSent = false
    /**
     * The tap flags below gather user actions during the screen's life and are reported together
     * in `sendOnCloseAnalytics`.
     */
    var yearlyTapped = false
    private var monthlyTapped = false
    private var planChangeTapped = false
    var upgradeTapped = false
    var upgradeDisplayed = false
    var billingIssueTapped = false
    private val mutableInfoData = MutableLiveData<SevenClubInfoData>()
    /**
     * The same object as `mutableInfoData`, exposed for observation; each `copy`-based update
     * below is skipped while its value is still null.
     */
    val sevenClubInfoData: MutableLiveData<SevenClubInfoData> = mutableInfoData
    private var referrer: Referrer = Referrer.NONE

    lateinit var analyticsController: AnalyticsController

    /**
     * Referral state set by `onReferrerFromLinkAcquired` and read by `loadSevenClubInfo`, so it
     * survives full rebuilds of the snapshot.
     */
    private var referrerFromLinkActive = false
    private var referrerFullName = ""
    private var trialDays = 7
    /**
     * Starts as the default yearly SKU for the current A/B test setting, before any referral is
     * considered.
     */
    private var selectedSku: SubscriptionType = SubscriptionType.defaultSku(abTestEnabled = RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), duration = SkuDurationType.YEARLY)

    /**
     * Both listeners are called from event-bus callbacks and must be set before
     * `subscribeToEventBus` delivers events.
     */
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener

    interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    /**
     * Call it once the screen has its referrer and optional workout. A referral lookup is
     * attempted only for users who were never in a trial and are not members.
     */
    fun fetchAllData(referrer: Referrer, workout: RealmWorkout?) {
        this.referrer = referrer
        this.workout = workout
        loadSevenClubInfo()
        if (!subscriptionPurchaseManager.wasInTrial() && !subscriptionPurchaseManager.isMember()) {
            fetchReferrerFromLink()
        }
    }

    /**
     * Rebuilds the full snapshot and resets both progress flags to false. The upgrade banner shows
     * when the expiry date is within 14 days. For example, an expiry 10 days away gives
     * 864,000,000 ms, which is less than 1,209,600,000 ms, so the banner is shown.
     */
    private fun loadSevenClubInfo() {
        val trialPeriod = subscriptionPurchaseManager.getLatestSubscriptionPurchase()?.trialPeriod
        // Maps the store's ISO-8601 trial period to a day count. A week gives 7, a month gives 30,
        // and any other or missing period gives null.
        val trialPeriodDays = when (trialPeriod) {
            ROTimePeriod.P1W -> 7
            ROTimePeriod.P1M -> 30
            else -> null
        }
        // Offer the annual upgrade only to active monthly Play Store members within 14 days of renewal
        val showUpgradeToAnnual = subscriptionPurchaseManager.isMember()
                && appPreferences.getShowUpgradeToAnnualSettings()
                && subscriptionPurchaseManager.getLatestSubscriptionPurchase()?.isActive == true
                && subscriptionPurchaseManager.getLatestSubscriptionPurchase()?.isPlayStorePurchase == true
                && !subscriptionPurchaseManager.isInTrial()
                && subscriptionPurchaseManager.isCurrentSubscriptionMonthly()
                && (subscriptionPurchaseManager.getSubscriptionExpiryDate() - System.currentTimeMillis()) < TimeUnit.DAYS.toMillis(14)

        // `postValue` hands the value to the main thread later, so `sevenClubInfoData.value` can
        // briefly stay at its old value, or null, after this call returns.
        mutableInfoData.postValue(
            SevenClubInfoData(
                isMember = subscriptionPurchaseManager.isMember(),
                wasCanceled = subscriptionPurchaseManager.isCancelled(),
                endOfTrial = subscriptionPurchaseManager.getEndOfTrial(),
                wasInFreeTrial = subscriptionPurchaseManager.wasInTrial(),
                isEligibleForTrial = subscriptionPurchaseManager.isEligibleForTrial(),
                freeTrialPeriod = trialPeriodDays,
                currentPurchaseStoreType = subscriptionPurchaseManager.getLatestSubscriptionPurchase()?.storeType,
                currentSKU = subscriptionPurchaseManager.getLatestSubscriptionPurchase()?.skuIdentifier,
                abTestFreeTrial = remoteConfigPreferences.abTestFreeTrial(),
                selectedSku = selectedSku,
                hasReferral = referrerFromLinkActive,
                referralName = referrerFullName,
                firstFreeDays = trialDays,
                isPurchaseInProgress = false,
                restorePurchasesInProgress = false,
                showUpgradeToAnnual = showUpgradeToAnnual,
                userFullName = appPreferences.getMyCachedProfile()?.fullName,
                isInAccountHold = subscriptionPurchaseManager.isInAccountHold(),
                hasBillingIssue = subscriptionPurchaseManager.hasBillingIssue(),
                remainingGracePeriodDays = subscriptionPurchaseManager.getRemainingDaysOfGracePeriod()
            )
        )

        // The flag is set before sending, so repeated reloads with the banner visible produce only
        // one displayed event.
        if (!annualBannerAnalyticsSent && showUpgradeToAnnual) {
            annualBannerAnalyticsSent = true
            analyticsController.sendEvent(
                UpgradeToAnnualBannerDisplayed(
                    referrer = Referrer.SEVEN_CLUB_INFO
                )
            )
        }
    }

    /**
     * Chooses a help page for App Store purchases; any other store type gets the Play subscription
     * management page built from the current SKU and the given package name. The click is
     * recorded, and the listener then receives the URI.
     */
    fun onBillingIssueClicked(
        packageName: String,
        listener: OnBillingIssueClickedListener
    ) {
        val billingIssueUri: Uri = if (sevenClubInfoData.value?.currentPurchaseStoreType == ROStoreType.APP_STORE) {
            Uri.parse("https://support.apple.com/billing")
        } else {
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=${sevenClubInfoData.value?.currentSKU}&package=$packageName")
                ?: Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
        }
        // Read later in `sendOnCloseAnalytics`.
        billingIssueTapped = true
        analyticsController.sendEvent(
            BillingBannerUpdateTapped(
                daysRemaining = subscriptionPurchaseManager.getRemainingDaysOfGracePeriod() ?: 0,
                referrer = Referrer.SEVEN_CLUB_INFO
            )
        )
        // Opening the URI is left to the listener, which keeps `Activity` and `Context` work out
        // of the ViewModel.
        listener.onBillingIssueClicked(billingIssueUri)
    }

    interface OnBillingIssueClickedListener {
        fun onBillingIssueClicked(uri: Uri)
    }

    fun sendOnUpgradeToAnnualTappedAnalytics() {
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(
                Referrer.SEVEN_CLUB_INFO,
                true
            )
        )
    }

    /**
     * Does nothing until a snapshot exists. Otherwise it marks a purchase as in progress and
     * starts the billing flow for the selected SKU's identifier.
     */
    fun onPurchaseButtonClicked(activity: Activity, referrer: Referrer) {
        sevenClubInfoData.value?.selectedSku?.let {
            mutableInfoData.value = sevenClubInfoData.value?.copy(
                isPurchaseInProgress = true,
                restorePurchasesInProgress = false
            )
            billingHelper.launchClubMembershipPurchaseFlow(
                activity,
                it.sku,
                referrer
            )
        }
    }

    /**
     * Records which duration the user tapped, for close analytics, and stores the choice in both
     * the field and the snapshot, so a later rebuild keeps it.
     */
    fun onPurchaseOptionSelected(updatedSku: SubscriptionType) {
        if (updatedSku.durationType == SkuDurationType.YEARLY) {
            yearlyTapped = true
        } else {
            monthlyTapped = true
        }
        selectedSku = updatedSku
        mutableInfoData.value = sevenClubInfoData.value?.copy(
            selectedSku = selectedSku
        )
    }

    /**
     * Shows both progress flags, then asks billing for all owned purchases to be sent for
     * verification. The result comes back through `onSubscriptionStatusChanged`.
     */
    fun onRestorePurchaseClicked(baseActivity: BaseActivity) {
        mutableInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = true
        )
        restorePurchaseInProgress = true
        // This must be read before any query starts so that it reflects the state before the
        // restore.
        wasMemberBeforeRestore = MembershipStatus.isUserMember()
        // If billing is not ready yet, initializing it with the same action performs the query
        // once setup finishes.
        if (baseActivity.isBillingReady) {
            billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        }
    }

    /**
     * Shows progress without the restore flag and queries owned subscriptions for an ownership
     * change. A conflict is reported through `onSubscriptionOwnedByAnotherAccount`.
     */
    fun onTransferSubscriptionClicked() {
        mutableInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = false
        )
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    /**
     * Clears both progress flags when the transfer prompt is closed without going on.
     */
    fun onTransferSubscriptionDismissed() {
        mutableInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = false,
            restorePurchasesInProgress = false
        )
    }

    fun refreshData() {
        loadSevenClubInfo()
    }

    /**
     * Sends one summary event with the referrer, tap flags, workout and store country. The
     * upgrade-comic event is sent only when `upgradeDisplayed` was set.
     */
    fun sendOnCloseAnalytics() {
        analyticsController.sendEvent(
            SevenClubInfoView(
                referrer,
                yearlyTapped,
                monthlyTapped,
                planChangeTapped,
                workout,
                sevenClubInfoData.value?.referralName != null,
                billingIssueTapped,
                appPreferences.getStoreFrontCountryCode()
            )
        )

        if (upgradeDisplayed) {
            analyticsController.sendEvent(
                BillingEvent(
                    BillingEvent.Type.UPGRADE_TO_YEARLY_COMIC_DISPLAYED,
                    referrer.value,
                    upgradeTapped
                )
            )
        }
    }

    /**
     * Persists the opt-out, so later rebuilds compute `showUpgradeToAnnual` as false, and also
     * hides the banner in the current snapshot right away.
     */
    fun closeUpgradeToAnnualBanner() {
        appPreferences.setShowUpgradeToAnnualSettings(false)
        mutableInfoData.value = sevenClubInfoData.value?.copy(
            showUpgradeToAnnual = false,
        )
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(
                Referrer.SEVEN_CLUB_INFO,
                true
            )
        )
    }

    /**
     * With no code from either source, no command is sent. The result arrives asynchronously in
     * `onReferrerFromLinkAcquired`.
     */
    private fun fetchReferrerFromLink() {
        // Load the referral code from the user data,
        // or from the preferences if the user has none
        val referralCode = userManager.getCurrentUser()?.referredCode ?: appPreferences.getReferralCode()
        referralCode?.let {
            apiCoordinator.initCommand(
                OpenCoordinator.Command.GET_REFERRER_FROM_LINK,
                referralCode
            )
        }
    }

    /**
     * The local classes capture this ViewModel, so they must be unsubscribed through
     * `unsubscribeToEventBus` for the bus to drop those references.
     */
    fun subscribeToEventBus() {
        class EventBusCallbacks : EventBus.SubscriptionChangedListener, EventBus.SubscriptionBottomSheetDismissedListener, EventBus.BuyerIdentifierMissingListener {
            /**
             * A missing buyer identifier triggers a full rebuild, which also clears any progress
             * flags.
             */
            override fun onBuyerIdentifierMissing() {
                loadSevenClubInfo()
            }

            /**
             * Closing the purchase bottom sheet ends the in-progress state without reloading the
             * subscription data.
             */
            override fun onSubscriptionBottomSheetDismissed() {
                mutableInfoData.value = sevenClubInfoData.value?.copy(
                    isPurchaseInProgress = false,
                    restorePurchasesInProgress = false
                )
            }

            override fun onSubscriptionStatusChanged() {
                // The activation message appears only on a transition into membership. A user who
                // was already a member before a restore gets just the reload.
                if (MembershipStatus.isUserMember() && !wasMemberBeforeRestore) {
                    onShowSubscriptionActivatedListener.showSubscriptionActivated(subscriptionPurchaseManager.isInTrial())
                }
                loadSevenClubInfo()
            }
        }

        val eventBusCallbacks = EventBusCallbacks()
        eventBusListener = eventBusCallbacks
        dataChangeManager.eventBus.subscribeToEvents(
            eventBusCallbacks,
            *eventTypes
        )

        class ApiUiEventCallbacks : ApiUiEventBus.ReferrerFromLinkListener, ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener {
            override fun onReferrerFromLinkAcquired(referrerFromLink: ROReferrerFromLink?) {
                // A null result leaves the screen unchanged. A non-null one switches to the
                // guest-pass yearly SKU with 30 free days.
                referrerFromLink?.let {
                    referrerFullName = referrerFromLink.fullName
                    referrerFromLinkActive = true
                    trialDays = 30
                    selectedSku = SubscriptionType.G_GUEST_PASS_YEARLY
                    // The fields above are stored even when there is no snapshot yet, so the next
                    // `loadSevenClubInfo` still includes the referral.
                    sevenClubInfoData.value?.let { data ->
                        mutableInfoData.value = data.copy(
                            selectedSku = selectedSku,
                            hasReferral = true,
                            referralName = referrerFromLink.fullName,
                            firstFreeDays = 30
                        )
                    }
                }
            }

            // Passes the conflict found during a transfer query on to the UI listener.
            override fun onSubscriptionOwnedByAnotherAccount() {
                onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
            }
        }

        val apiUiEventCallbacks = ApiUiEventCallbacks()
        apiUiEventListener = apiUiEventCallbacks
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            apiUiEventCallbacks,
            *apiEventTypes
        )
    }

    /**
     * The stored listener references are cleared after removal, so calling subscribe again
     * registers new objects.
     */
    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener,
            *eventTypes)
        eventBusListener = null

        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiUiEventListener,
            *apiEventTypes)
        apiUiEventListener = null
    }

    /**
     * An immutable snapshot of the screen. Updates replace it with a new instance through `copy`
     * or a full rebuild, and it is never changed in place.
     */
    data class SevenClubInfoData(
        val isMember: Boolean,
        val wasCanceled: Boolean,
        val endOfTrial: Calendar?,
        val wasInFreeTrial: Boolean,
        val isEligibleForTrial: Boolean,
        val freeTrialPeriod: Int?,
        val currentPurchaseStoreType: ROStoreType?,
        val currentSKU: String?,
        val abTestFreeTrial: Boolean,
        val selectedSku: SubscriptionType,
        val hasReferral: Boolean,
        val referralName: String?,
        val firstFreeDays: Int,
        val isPurchaseInProgress: Boolean,
        val restorePurchasesInProgress: Boolean,
        val showUpgradeToAnnual: Boolean,
        val userFullName: String?,
        val isInAccountHold: Boolean,
        val hasBillingIssue: Boolean,
        val remainingGracePeriodDays: Int?
    ) {
        /**
         * Unlike the ViewModel's initial `selectedSku`, these defaults take `hasReferral` into
         * account, so a referred user gets the referral variant of each duration.
         */
        fun getDefaultYearlySku(): SubscriptionType {
            return SubscriptionType.defaultSku(hasReferral = hasReferral, abTestEnabled = RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), duration = SkuDurationType.YEARLY)
        }

        fun getDefaultMonthlySku(): SubscriptionType {
            return SubscriptionType.defaultSku(hasReferral = hasReferral, abTestEnabled = RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), duration = SkuDurationType.MONTHLY)
        }
    }
}
