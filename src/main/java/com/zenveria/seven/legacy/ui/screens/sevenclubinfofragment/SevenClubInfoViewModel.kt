/*
 * Builds and holds the state of a membership-info screen from the subscription manager, app
 * preferences and two purchase flows, and turns user taps into billing calls and analytics events.
 * Every full refresh goes through postSevenClubInfoData, which rebuilds a whole SevenClubInfoData
 * snapshot. Smaller UI changes instead copy the current LiveData value with a few fields changed.
 * The lateinit collaborators and listeners must be assigned before refreshes or taps reach them.
 * subscribeToEventBus and unsubscribeToEventBus add and remove the two bus listeners as a pair.
 * Flags set by taps are read back when sendOnCloseAnalytics reports the screen's close.
 */
package com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.domain.model.TimePeriod
import com.zenveria.seven.domain.usecase.purchase.GetLatestSubscriptionUseCase
import com.zenveria.seven.domain.usecase.purchase.GetStoreManagementUrlUseCase
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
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
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.billingIssueResolutionUri
import com.zenveria.seven.legacy.util.ext.defaultSku

import java.util.Calendar

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * The four constructor dependencies are used directly, while the remaining collaborators are
 * lateinit properties assigned from outside after construction.
 */
class SevenClubInfoViewModel(
    private val appPreferences: AppPreferences,
    private val observePurchaseEventsUseCase: ObservePurchaseEventsUseCase,
    private val storeManagementUrlUseCase: GetStoreManagementUrlUseCase,
    private val latestSubscriptionUseCase: GetLatestSubscriptionUseCase,
) :
    ViewModel() {

    ////////////////
    //// Models ////
    ////////////////

    data class SevenClubInfoData(
        val isMember: Boolean,
        val wasCanceled: Boolean,
        val endOfTrial: Calendar?,
        val wasInFreeTrial: Boolean,
        val isEligibleForTrial: Boolean,
        val freeTrialPeriod: Int?,
        val currentPurchaseStoreType: ROStoreType?,
        val currentSKU: String?,
        val currentPeriod: TimePeriod?,
        val currentTrialPeriod: TimePeriod?,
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
        val remainingGracePeriodDays: Int?,
        val storeManagementUrl: String? = null,
    ) {

        /**
         * Both default SKUs are recomputed on every read from hasReferral, so they follow any copy
         * that changes hasReferral without storing anything extra.
         */
        val defaultMonthlySku: SubscriptionType
            get() = defaultSku(hasReferral, durationType = SkuDurationType.MONTHLY)

        val defaultYearlySku: SubscriptionType
            get() = defaultSku(hasReferral, durationType = SkuDurationType.YEARLY)
    }

    ///////////////////
    //// Listeners ////
    ///////////////////

    interface OnShowSubscriptionActivatedListener {
        /**
         * Called from onSubscriptionStatusChanged when the user is a member now but wasUserMember
         * is false, and receives subscriptionPurchaseManager.isInTrial at that moment.
         */
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    interface OnBillingIssueClickedListener {
        /**
         * Receives the store URI built in onBillingIssueClicked, and is not called when no URI
         * could be built.
         */
        fun onBillingIssueClicked(uri: Uri)
    }

    ///////////////////////
    //// Class for EBs ////
    ///////////////////////

    inner class SubscriptionEventListener : EventBus.SubscriptionChangedListener, EventBus.SubscriptionBottomSheetDismissedListener, EventBus.BuyerIdentifierMissingListener {
        /**
         * The activation notice is shown only when membership appears where wasUserMember was
         * false. The whole state is then rebuilt, which also clears both in-progress flags.
         */
        override fun onSubscriptionStatusChanged() {
            if (MembershipStatus.isUserMember() && !wasUserMember) {
                onShowSubscriptionActivatedListener.showSubscriptionActivated(subscriptionPurchaseManager.isInTrial)
            }
            postSevenClubInfoData()
        }

        /**
         * Clears only the two progress flags on the current value. If no state has been set yet,
         * the value stays null.
         */
        override fun onSubscriptionBottomSheetDismissed() {
            mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(
                isPurchaseInProgress = false,
                restorePurchasesInProgress = false
            )
        }

        /**
         * A missing buyer identifier triggers a full rebuild, which resets the progress flags like
         * any other refresh.
         */
        override fun onBuyerIdentifierMissing() {
            postSevenClubInfoData()
        }
    }

    ////////////////
    //// Fields ////
    ////////////////

    // Dependencies
    lateinit var apiCoordinator: ApiCoordinator

    /**
     * Like the other lateinit collaborators here, reading this before it is assigned throws
     * UninitializedPropertyAccessException. It must therefore be set before any method that uses
     * it runs.
     */
    lateinit var billingHelper: BillingHelper

    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager

    lateinit var userManager: UserManager

    lateinit var dataChangeManager: DataChangeManager

    lateinit var remoteConfigPreferences: RemoteConfigPreferences

    lateinit var analyticsController: AnalyticsController

    /**
     * Modifiable ViewModel data
     */
    private val mutableSevenClubInfoData = MutableLiveData<SevenClubInfoData?>()

    /**
     * ViewModel data exposed to observers
     */
    val sevenClubInfoData = mutableSevenClubInfoData
    /**
     * Exposes the use case's flow, while postSevenClubInfoData takes a snapshot by calling the use
     * case again and reading its current value.
     */
    val storeManagementUrl: StateFlow<String?> = storeManagementUrlUseCase()

    /**
     * Fields from fragment
     */
    private var referrer: Referrer = Referrer.NONE
    /**
     * Kept only to be passed into the close analytics event.
     */
    private var workout: RealmWorkout? = null
    /**
     * Set only in onRestorePurchaseClicked, and compared with current membership in
     * onSubscriptionStatusChanged to detect the change to member.
     */
    private var wasUserMember = false
    /**
     * Must be assigned before a subscription status change turns the user into a member, since the
     * event listener calls it directly.
     */
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener

    /**
     * Fields to inform membership changes
     */
    internal var subscriptionPurchase: SubscriptionPurchase? = null

    /**
     * Fields regarding selected SKU for in-app purchase
     */
    private var selectedSku = defaultSku(durationType = SkuDurationType.YEARLY)

    /**
     * The referral name to show
     */
    private var referralName = ""

    /**
     * The days free user get from referral
     */
    private var firstFreeDays = 7
    /**
     * The referral fields change together in the link listener: the name, hasReferral set to true,
     * 30 free days and the guest-pass yearly SKU. They are copied into every rebuilt state, so a
     * later refresh keeps the referral.
     */
    private var hasReferral = false

    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener

    // analytics
    var upgradeDisplayed = false
    /**
     * upgradeDisplayed and upgradeTapped are set by callers, and this class only reads them in
     * sendOnCloseAnalytics.
     */
    var upgradeTapped = false
    /**
     * Guards UpgradeToAnnualBannerDisplayed so it is sent at most once per ViewModel instance,
     * however many refreshes show the banner.
     */
    private var upgradeDisplayedSent = false
    var yearlyTapped = false
    /**
     * yearlyTapped and monthlyTapped record whether each duration was chosen at least once. They
     * are set by onPurchaseOptionSelected and never reset here.
     */
    private var monthlyTapped = false
    /**
     * Set by onBillingIssueClicked even when no URI results, and reported on close as
     * updateBillingTapped.
     */
    var billingIssueTapped = false

    /**
     * Listeners
     */
    private var subscriptionEventListener: SubscriptionEventListener? = null
    /**
     * Both listeners are created in subscribeToEventBus and nulled in unsubscribeToEventBus, so
     * the same instance is used to subscribe and unsubscribe.
     */
    private var referrerFromLinkListener: ApiUiEventBus.ReferrerFromLinkListener? = null

    companion object {
        /**
         * The same array is passed to subscribe and to unsubscribe, matching the three callbacks
         * SubscriptionEventListener implements.
         */
        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING
        )

        private val apiEventTypes = arrayOf<ApiEventType>(
            ApiEventType.REFERRER_FROM_LINK, // when user has referrer from a promo code or link
        )
    }

    /**
     * Initialization
     */
    init {
        // Each new latest purchase is stored before the rebuild, because postSevenClubInfoData
        // reads subscriptionPurchase for the trial, store, SKU and period fields.
        viewModelScope.launch {
            latestSubscriptionUseCase().collect { purchase ->
                subscriptionPurchase = purchase
                postSevenClubInfoData()
            }
        }
        // The event value itself is not read; any purchase event simply forces a rebuild from the
        // current manager state.
        viewModelScope.launch {
            observePurchaseEventsUseCase().collect {
                postSevenClubInfoData()
            }
        }
    }

    ////////////////////////////
    //// Business Functions ////
    ////////////////////////////

    internal fun postSevenClubInfoData() {

        // free trial length in days for the current purchase's trial period
        val freeTrialPeriod = when (subscriptionPurchase?.trialPeriod) {
            // Only one-week and one-month trial periods map to days, giving 7 and 30. No purchase,
            // no trial period, or any other period gives null.
            TimePeriod.P1W -> 7
            TimePeriod.P1M -> 30
            else -> null
        }
        val member = subscriptionPurchaseManager.isMember
        val appPreferences = appPreferences
        // The local copy lets the null check below smart-cast subscription for the property reads
        // that follow.
        val subscription = subscriptionPurchase
        // The banner needs every condition at once: member, the preference still on, an active
        // Play Store purchase, not in trial, a monthly plan, and expiry less than 1209600000 ms
        // (14 days) away. Example: expiry in 10 days is 864000000 ms, which is under the limit, so
        // the banner shows; expiry in 20 days is not. An expiry already past gives a negative
        // difference, which also passes.
        val showUpgradeToAnnual = member && appPreferences.showUpgradeToAnnualSettings && subscription != null &&
                subscription.isActive && subscription.isPlayStorePurchase &&
                !subscriptionPurchaseManager.isInTrial && subscriptionPurchaseManager.isCurrentSubscriptionMonthly &&
                subscriptionPurchaseManager.subscriptionExpiryDate - System.currentTimeMillis() < 1209600000L
        // Arguments follow the constructor order positionally. abTestFreeTrial and both progress
        // flags are always false here, so every rebuild clears any purchase or restore shown as in
        // progress.
        val data = SevenClubInfoData(
            subscriptionPurchaseManager.isMember,
            subscriptionPurchaseManager.isCancelled,
            subscriptionPurchaseManager.getEndOfTrial(),
            subscriptionPurchaseManager.wasInTrial(),
            subscriptionPurchaseManager.isEligibleForTrial,
            freeTrialPeriod,
            subscriptionPurchase?.storeType?.value?.let { ROStoreType.getForValue(it) },
            subscriptionPurchase?.skuIdentifier,
            subscriptionPurchase?.period,
            subscription?.trialPeriod,
            false,
            selectedSku,
            hasReferral,
            referralName,
            firstFreeDays,
            false,
            false,
            showUpgradeToAnnual,
            appPreferences.getMyCachedProfile()?.fullName,
            subscriptionPurchaseManager.isInAccountHold,
            subscriptionPurchaseManager.hasBillingIssue(),
            subscriptionPurchaseManager.getRemainingDaysOfGracePeriod(),
            storeManagementUrlUseCase().value
        )
        // postValue delivers later on the main thread. A .value read right after this call can
        // therefore still return the previous state.
        mutableSevenClubInfoData.postValue(data)
        if (!upgradeDisplayedSent && showUpgradeToAnnual == true) {
            upgradeDisplayedSent = true
            analyticsController.sendEvent(UpgradeToAnnualBannerDisplayed(Referrer.SEVEN_CLUB_INFO))
        }
    }

    /**
     * Sends close event analytics
     */
    fun sendOnCloseAnalytics() {
        // send closed analytics event
        analyticsController.sendEvent(
            SevenClubInfoView(
                referrer,
                yearlyTapped,
                monthlyTapped,
                false,
                workout,
                referrals = sevenClubInfoData.value?.referralName != null,
                updateBillingTapped = billingIssueTapped
            )
        )
        // The billing upgrade event is sent only if a caller set upgradeDisplayed, and it carries
        // upgradeTapped as its flag.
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

    fun closeUpgradeToAnnualBanner() {
        // Turning the preference off stops later rebuilds from showing the banner again, since
        // showUpgradeToAnnual requires it. The copy on the next line hides the banner immediately.
        appPreferences.setShowUpgradeToAnnualSettings(false)
        mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(showUpgradeToAnnual = false)
        analyticsController.sendEvent(UpgradeToAnnualBannerTapped(Referrer.SEVEN_CLUB_INFO, true))
    }

    fun onBillingIssueClicked(
        packageName: String,
        listener: OnBillingIssueClickedListener
    ) {
        // No state or no store type gives a null URI. Otherwise the extension builds the URI from
        // the store type, the current SKU and the package name.
        val uri =
            sevenClubInfoData.value?.currentPurchaseStoreType?.let {
                it.billingIssueResolutionUri(
                    sevenClubInfoData.value?.currentSKU,
                    packageName
                )
            }
        // The tap flag and analytics are recorded before the null check, so a tap counts even when
        // nothing opens. Remaining grace days default to 0 when unknown.
        billingIssueTapped = true
        analyticsController.sendEvent(
            BillingBannerUpdateTapped(
                subscriptionPurchaseManager.getRemainingDaysOfGracePeriod() ?: 0,
                Referrer.SEVEN_CLUB_INFO
            )
        )
        if (uri!=null) {
            listener.onBillingIssueClicked(uri)
        }
    }

    fun sendOnUpgradeToAnnualTappedAnalytics() {
        analyticsController.sendEvent(UpgradeToAnnualBannerTapped(Referrer.SEVEN_CLUB_INFO, true))
    }

    fun onPurchaseButtonClicked(
        activity: Activity,
        referrer: Referrer,
    ) {

        // With no state yet, nothing happens at all. Otherwise the progress flag is set before the
        // billing flow starts, and stays until a bottom-sheet dismiss or a rebuild clears it.
        sevenClubInfoData.value?.selectedSku?.let { sku ->
            mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(
                isPurchaseInProgress = true,
                restorePurchasesInProgress = false
            )

            // Passes the raw SKU string and the caller's referrer argument, not the stored
            // referrer field.
            billingHelper.launchClubMembershipPurchaseFlow(
                activity,
            sku.sku,
                referrer
            )
        }
    }

    fun onRestorePurchaseClicked(activity: BaseActivity) {
        mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = true
        )
        // Records membership before restoring, so the status listener can tell a restore that made
        // the user a member from one where they already were.
        wasUserMember = MembershipStatus.isUserMember()

        // If billing is ready, owned purchases are queried now; otherwise the same verification
        // action is handed to billing initialisation.
        if (activity.isBillingReady()) {
            billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            activity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        }
    }

    fun onPurchaseOptionSelected(updatedSku: SubscriptionType) {
        // Any duration other than YEARLY counts as a monthly tap.
        if (updatedSku.durationType == SkuDurationType.YEARLY)
            yearlyTapped = true
        else monthlyTapped = true

        // Stored in the field as well as in the state, so later full rebuilds keep the choice.
        selectedSku = updatedSku

        mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(
            selectedSku = selectedSku
        )
    }

    fun onTransferSubscriptionClicked() {
        mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = false
        )
        // Tags the query with CHANGE_OWNER. The progress flag set above is cleared by
        // onTransferSubscriptionDismissed, by the bottom-sheet dismiss event or by a rebuild.
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    fun onTransferSubscriptionDismissed() {
        mutableSevenClubInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = false,
            restorePurchasesInProgress = false
        )
    }

    ////////////////////////////
    //// Lifecycle Methods ////
    ///////////////////////////

    /**
     * Subscribes to event bus events
     */
    fun subscribeToEventBus() {

        // Subscribe to event bus
        subscriptionEventListener = SubscriptionEventListener()
        dataChangeManager.eventBus
            .subscribeToEvents(
                subscriptionEventListener,
                *eventTypes,
            )

        // API EventBus
        referrerFromLinkListener =
            ApiUiEventBus.ReferrerFromLinkListener { currentReferrer: ROReferrerFromLink? ->
                if (currentReferrer != null) {
                    // A null referrer changes nothing. A non-null one sets the referral fields and
                    // switches the selection to the guest-pass yearly SKU, overriding any duration
                    // the user picked.
                    val referrerFullName: String = currentReferrer.fullName
                    referralName = referrerFullName
                    hasReferral = true
                    firstFreeDays = 30

                    selectedSku = SubscriptionType.G_GUEST_PASS_YEARLY

                    // The fields are updated even when no state exists yet, so the next full
                    // rebuild still shows the referral.
                    sevenClubInfoData.value?.let { currentData ->
                        mutableSevenClubInfoData.value = currentData.copy(
                            selectedSku = selectedSku,
                            hasReferral = true,
                            referralName = referrerFullName,
                            firstFreeDays = 30
                        )
                    }
                }
            }
        // Only REFERRER_FROM_LINK events are routed to this listener.
        apiCoordinator.apiUiEventBus
            .subscribeToEvents(referrerFromLinkListener, *apiEventTypes)
    }

    /**
     * Removes both listeners using the same event arrays that added them, then drops the
     * references.
     */
    fun unsubscribeToEventBus() {
        // get rid of subscribers
        dataChangeManager.eventBus
            .unsubscribeFromEvents(subscriptionEventListener, *eventTypes)
        subscriptionEventListener = null
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(referrerFromLinkListener, *apiEventTypes)
        referrerFromLinkListener = null
    }

    /**
     * Updates Fragment's fields
     */
    fun updateAllData(referrer: Referrer, workout: RealmWorkout?) {
        // Stored before the rebuild and read later by sendOnCloseAnalytics.
        this.referrer = referrer
        this.workout = workout
        // Rebuilds first so the screen has state before any referral reply arrives. The lookup
        // runs only for users who never had a trial and are not members. It prefers the current
        // user's referred code over the one in preferences, and is skipped when both are null.
        postSevenClubInfoData()

        // fetch the referrer for users who never had a trial and are not members
        if (!subscriptionPurchaseManager.wasInTrial() && !subscriptionPurchaseManager.isMember) {

            (userManager.currentUser?.referredCode
                ?: appPreferences.referralCode)
                ?.let { referralCode ->
                    apiCoordinator.initCommand(
                        OpenCoordinator.Command.GET_REFERRER_FROM_LINK,
                        referralCode
                    )
                }
        }
    }
}
