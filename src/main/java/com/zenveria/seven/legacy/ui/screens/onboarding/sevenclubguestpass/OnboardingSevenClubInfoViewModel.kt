/*
 * Keeps an immutable snapshot of the user's membership state in LiveData and updates it as the
 * user acts on the screen. The snapshot is built from SubscriptionPurchaseManager, the current
 * purchase, preferences and referral fields. Purchase, restore, transfer and plan selection copy
 * the snapshot with new progress or selection flags, then hand off to BillingHelper. Event bus
 * callbacks rebuild the snapshot or clear its progress flags. A referral-from-link reply switches
 * the selection to the guest-pass yearly plan. Every lateinit collaborator must be assigned before
 * fetchAllData, subscribeToEventBus or any handler runs; tap flags build up until
 * sendOnCloseAnalytics reports them.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass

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

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.StateFlow

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Only the use cases and preferences arrive through the constructor; the other collaborators are
 * assigned later through the lateinit properties below.
 */
class OnboardingSevenClubInfoViewModel(
    private val appPreferences: AppPreferences,
    private val observePurchaseEventsUseCase: ObservePurchaseEventsUseCase,
    private val getStoreManagementUrlUseCase: GetStoreManagementUrlUseCase,
    private val getLatestSubscriptionUseCase: GetLatestSubscriptionUseCase
) : ViewModel() {

    /**
     * Handlers read the current snapshot from sevenClubInfoData and write to this field; both
     * names refer to the same MutableLiveData instance.
     */
    private val sevenClubInfoLiveData = MutableLiveData<SevenClubInfoData>()
    val sevenClubInfoData = sevenClubInfoLiveData
    /**
     * The use case is called again in updateSevenClubInfo, and the snapshot copies the current
     * value of that flow.
     */
    val storeManagementUrl: StateFlow<String?> = getStoreManagementUrlUseCase()

    /**
     * Called from onSubscriptionStatusChanged when the user is a member now but was not when
     * wasMember was last recorded; the flag tells whether the new membership is a trial.
     */
    fun interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    fun interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    /**
     * Receives the store URI for fixing a billing problem, and only when onBillingIssueClicked
     * could build one.
     */
    interface OnBillingIssueClickedListener {
        fun onBillingIssueClicked(uri: Uri)
    }

    /**
     * Handlers change it through copy, so fields they don't touch keep the values from the last
     * rebuild; each rebuild resets both progress flags to false.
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
        val storeManagementUrl: String? = null
    ) {

        /**
         * Recomputed on every read from hasReferral, so a referral arriving later changes the
         * default plans without another field.
         */
        val defaultMonthlySku
            get() = defaultSku(hasReferral, durationType = SkuDurationType.MONTHLY)

        val defaultYearlySku
            get() = defaultSku(hasReferral, durationType = SkuDurationType.YEARLY)

    }

    /**
     * Read only in updateSevenClubInfo; when null, every purchase-derived field is null and
     * showUpgradeToAnnual is false.
     */
    internal var purchase: SubscriptionPurchase? = null

    /**
     * Set by handlers (or from outside for the public ones) and reported together in
     * sendOnCloseAnalytics.
     */
    var yearlyTapped = false
    private var monthlyTapped = false
    var billingIssueTapped = false

    /**
     * Public and not set anywhere in this class; read only by sendOnCloseAnalytics.
     */
    var upgradeDisplayed = false
    var upgradeTapped = false
    /**
     * Makes the banner-displayed event fire at most once per ViewModel instance, even though the
     * snapshot is rebuilt many times.
     */
    private var upgradeBannerShown = false

    /**
     * Membership recorded when restore is clicked; onSubscriptionStatusChanged compares against it
     * to spot a newly activated membership.
     */
    private var wasMember = false

    private var referrer: Referrer = Referrer.NONE

    /**
     * Kept outside the snapshot so a rebuild keeps the user's choice or the guest-pass plan set by
     * a referral.
     */
    private var selectedSku: SubscriptionType = defaultSku(durationType = SkuDurationType.YEARLY)
    private var referralFullName: String = ""
    private var hasReferralFromLink: Boolean = false
    /**
     * Raised to 30 when a referral from a link arrives.
     */
    private var firstFreeDays: Int = 7
    private var referrerFromLinkListener: ApiUiEventBus.ReferrerFromLinkListener? = null

    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var billingHelper: BillingHelper
    lateinit var dataChangeManager: DataChangeManager
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    lateinit var remoteConfigPreferences: RemoteConfigPreferences
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var userManager: UserManager

    /**
     * Both coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            observePurchaseEventsUseCase()
        }
        viewModelScope.launch {
            getLatestSubscriptionUseCase()
        }
    }

    fun updateSevenClubInfo() {
        // A one-week trial becomes 7 days and a one-month trial 30; any other period, or no
        // purchase, gives null.
        val freeTrialPeriod = when (purchase?.trialPeriod) {
            TimePeriod.P1W -> 7
            TimePeriod.P1M -> 30
            else -> null
        }
        // Every condition must hold. The last one checks whether expiry is less than 14 days away:
        // 14*24*60*60*1000 = 1,209,600,000 ms. An expiry 10 days out leaves 864,000,000 ms, so the
        // banner shows; an expiry already past gives a negative difference, which also passes.
        val showUpgradeToAnnual = subscriptionPurchaseManager.isMember &&
                appPreferences.showUpgradeToAnnualSettings &&
                purchase?.isActive == true &&
                purchase?.isPlayStorePurchase == true &&
                !subscriptionPurchaseManager.isInTrial &&
                subscriptionPurchaseManager.isCurrentSubscriptionMonthly &&
                subscriptionPurchaseManager.subscriptionExpiryDate - System.currentTimeMillis() < 14 * 24 * 60 * 60 * 1000L
        val status = SevenClubInfoData(
            isMember = subscriptionPurchaseManager.isMember,
            wasCanceled = subscriptionPurchaseManager.isCancelled,
            endOfTrial = subscriptionPurchaseManager.endOfTrial,
            wasInFreeTrial = subscriptionPurchaseManager.wasInTrial(),
            isEligibleForTrial = subscriptionPurchaseManager.isEligibleForTrial,
            freeTrialPeriod = freeTrialPeriod,
            currentPurchaseStoreType = purchase?.storeType?.value?.let {
                // Converts the raw store value into the remote enum; no store type leaves the
                // field null.
                ROStoreType.getForValue(it)
            },
            currentSKU = purchase?.skuIdentifier,
            currentPeriod = purchase?.period,
            currentTrialPeriod = purchase?.trialPeriod,
            abTestFreeTrial = false,
            selectedSku = selectedSku,
            hasReferral = hasReferralFromLink,
            referralName = referralFullName,
            firstFreeDays = firstFreeDays,
            isPurchaseInProgress = false,
            restorePurchasesInProgress = false,
            showUpgradeToAnnual = showUpgradeToAnnual,
            userFullName = appPreferences.myCachedProfile?.fullName,
            isInAccountHold = subscriptionPurchaseManager.isInAccountHold,
            hasBillingIssue = subscriptionPurchaseManager.hasBillingIssue(),
            remainingGracePeriodDays = subscriptionPurchaseManager.remainingDaysOfGracePeriod,
            storeManagementUrl = getStoreManagementUrlUseCase().value
        )
        // postValue delivers later on the main thread, so a handler that reads .value before
        // delivery still sees the previous snapshot.
        sevenClubInfoLiveData.postValue(status)

        // The analytics event is sent once, on the first rebuild where the banner qualifies.
        if (!upgradeBannerShown && showUpgradeToAnnual) {
            upgradeBannerShown = true
            analyticsController.sendEvent(UpgradeToAnnualBannerDisplayed(Referrer.SEVEN_CLUB_INFO))
        }
    }

    /**
     * Clearing the preference makes every later rebuild compute false; the copy hides the banner
     * right away without a rebuild.
     */
    fun closeUpgradeToAnnualBanner() {
        appPreferences.showUpgradeToAnnualSettings = false
        sevenClubInfoLiveData.value = sevenClubInfoLiveData.value?.copy(showUpgradeToAnnual = false)
        analyticsController.sendEvent(UpgradeToAnnualBannerTapped(Referrer.SEVEN_CLUB_INFO, true))
    }

    /**
     * Stores the referrer for sendOnCloseAnalytics and rebuilds the snapshot. Only for users who
     * were never in a trial and are not members, it asks for the referrer behind their referral
     * code, using the user's code first and the stored one second. The reply is handled only if
     * subscribeToEventBus has registered its listener.
     */
    fun fetchAllData(
        referrer: Referrer
    ) {
        this.referrer = referrer
        updateSevenClubInfo()
        if (!subscriptionPurchaseManager.wasInTrial() &&
            !subscriptionPurchaseManager.isMember
        ) {
            val referralCode = userManager.currentUser?.referredCode
                ?: appPreferences.referralCode
            if (referralCode != null) {
                apiCoordinator.initCommand(
                    OpenCoordinator.Command.GET_REFERRER_FROM_LINK,
                    referralCode
                )
            }
        }
    }

    /**
     * The URI depends on the store type and SKU of the current snapshot. With no snapshot or no
     * store type there is no URI and the listener is not called, but the tap flag and the
     * analytics event are still recorded, with daysRemaining 0 when the grace period is unknown.
     */
    fun onBillingIssueClicked(packageName: String, listener: OnBillingIssueClickedListener) {
        val uri = sevenClubInfoData.value?.currentPurchaseStoreType?.let {
            it.billingIssueResolutionUri(sevenClubInfoData.value?.currentSKU, packageName)
        }
        billingIssueTapped = true
        analyticsController.sendEvent(
            BillingBannerUpdateTapped(
                daysRemaining = subscriptionPurchaseManager.remainingDaysOfGracePeriod ?: 0,
                referrer = Referrer.SEVEN_CLUB_INFO
            )
        )
        uri?.let(listener::onBillingIssueClicked)
    }

    fun onPurchaseButtonClicked(activity: Activity, referrer: Referrer) {
        // Does nothing until a snapshot exists, for example before the first posted value is
        // delivered.
        val selectedSku = sevenClubInfoData.value?.selectedSku ?: return

        // The progress flag stays set until the bottom sheet is dismissed or the snapshot is
        // rebuilt.
        sevenClubInfoLiveData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = false
        )

        billingHelper.launchClubMembershipPurchaseFlow(
            activity = activity, sku = selectedSku.sku, referrer = referrer
        )
    }

    fun onPurchaseOptionSelected(updatedSku: SubscriptionType) {
        // Any duration other than yearly counts as a monthly tap.
        if (updatedSku.durationType == SkuDurationType.YEARLY) {
            yearlyTapped = true
        } else {
            monthlyTapped = true
        }
        // Stored in the field as well as the snapshot so that the next rebuild keeps the choice.
        selectedSku = updatedSku
        sevenClubInfoLiveData.value = sevenClubInfoData.value?.copy(
            selectedSku = selectedSku
        )
    }

    fun onRestorePurchaseClicked(baseActivity: BaseActivity) {
        sevenClubInfoLiveData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = true
        )
        // Recorded before the query so that the later status-change callback can tell an
        // activation apart from an existing membership.
        wasMember = MembershipStatus.isUserMember()
        // If billing is not ready yet, the billing manager is started with the same verification
        // action instead of querying now.
        if (baseActivity.isBillingReady()) {
            billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        }
    }

    fun onTransferSubscriptionClicked() {
        // The CHANGE_OWNER query reports back through the event bus; the bottom-sheet dismissal
        // clears these flags.
        sevenClubInfoLiveData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = false
        )
        billingHelper.queryOwnedSubscriptions(
            BillingAction.CHANGE_OWNER
        )
    }

    fun onTransferSubscriptionDismissed() {
        sevenClubInfoLiveData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = false,
            restorePurchasesInProgress = false
        )
    }

    fun refreshData() {
        updateSevenClubInfo()
    }

    /**
     * Sends the plan and billing tap flags gathered during the session with the referrer stored by
     * fetchAllData.
     */
    fun sendOnCloseAnalytics() {
        analyticsController.sendEvent(
            SevenClubInfoView(
                referrer = referrer,
                yearlyTapped = yearlyTapped,
                monthlyTapped = monthlyTapped,
                trialTapped = false,
                workout = null,
                referrals = sevenClubInfoData.value?.referralName != null,
                updateBillingTapped = billingIssueTapped
            )
        )

        // The billing event uses the referrer's raw value and reports whether the upgrade was
        // tapped.
        if (upgradeDisplayed) {
            analyticsController.sendEvent(
                BillingEvent(
                    BillingEvent.Type.UPGRADE_TO_YEARLY_COMIC_DISPLAYED,
                    referrer.value,
                    upgradeTapped,
                )
            )
        }
    }

    fun sendOnUpgradeToAnnualTappedAnalytics() {
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(
                referrer = Referrer.SEVEN_CLUB_INFO,
                opened = true,
            )
        )
    }

    /**
     * Pair each call with unsubscribeToEventBus; the listener fields hold only the latest
     * registration.
     */
    fun subscribeToEventBus() {
        // EventBus
        eventBusListener = EventBusListener()
        dataChangeManager.eventBus.subscribeToEvents(
            eventBusListener, *eventTypes
        )

        // Api EventBus
        apiCoordinator.apiUiEventBus.apply {
            // If no snapshot exists yet, only the fields change, and the next rebuild picks them
            // up.
            referrerFromLinkListener = object : ApiUiEventBus.ReferrerFromLinkListener {
                override fun onReferrerFromLinkAcquired(referrerFromLink: ROReferrerFromLink?) {
                    referrerFromLink?.apply {
                        referralFullName = fullName
                        hasReferralFromLink = true
                        firstFreeDays = 30

                        // Qualified because inside the nested apply on the snapshot, selectedSku
                        // and firstFreeDays would resolve to the snapshot's own properties;
                        // fullName still resolves to the referral object.
                        this@OnboardingSevenClubInfoViewModel.selectedSku =
                            SubscriptionType.G_GUEST_PASS_YEARLY
                        sevenClubInfoData.value?.apply {
                            sevenClubInfoLiveData.value = copy(
                                selectedSku = this@OnboardingSevenClubInfoViewModel.selectedSku,
                                hasReferral = hasReferralFromLink,
                                referralName = fullName,
                                firstFreeDays = this@OnboardingSevenClubInfoViewModel.firstFreeDays
                            )
                        }
                    }
                }
            }

            subscribeToEvents(referrerFromLinkListener, *apiEventTypes)
        }
    }

    /**
     * Uses the listener instances saved by subscribeToEventBus, so it must follow that call.
     */
    fun unsubscribeToEventBus() {
        // EventBus
        dataChangeManager.eventBus.unsubscribeFromEvents(
            eventBusListener, *eventTypes
        )
        eventBusListener = null

        // Api EventBus
        apiCoordinator.apiUiEventBus.apply {
            unsubscribeFromEvents(referrerFromLinkListener, *apiEventTypes)
            referrerFromLinkListener = null
        }
    }

    private var eventBusListener: EventBusListener? = null

    /**
     * Inner so the callbacks can read wasMember and rebuild the shared snapshot.
     */
    private inner class EventBusListener : EventBus.SubscriptionChangedListener,
        EventBus.SubscriptionBottomSheetDismissedListener,
        EventBus.BuyerIdentifierMissingListener {
        override fun onSubscriptionStatusChanged() {
            // wasMember starts false, so any status change while the user is a member fires the
            // callback until a restore records true.
            if (MembershipStatus.isUserMember() && !wasMember) {
                onShowSubscriptionActivatedListener
                    .showSubscriptionActivated(subscriptionPurchaseManager.isInTrial)
            }
            updateSevenClubInfo()
        }

        /**
         * Only clears the progress flags and does not rebuild; the purchase data stays as it was.
         */
        override fun onSubscriptionBottomSheetDismissed() {
            sevenClubInfoLiveData.value = sevenClubInfoData.value?.copy(
                isPurchaseInProgress = false,
                restorePurchasesInProgress = false
            )
        }

        override fun onBuyerIdentifierMissing() {
            updateSevenClubInfo()
        }
    }

    companion object {
        /**
         * The three event types match the three listener interfaces that EventBusListener
         * implements.
         */
        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING
        )

        private val apiEventTypes = arrayOf(
            ApiEventType.REFERRER_FROM_LINK
        )
    }
}
