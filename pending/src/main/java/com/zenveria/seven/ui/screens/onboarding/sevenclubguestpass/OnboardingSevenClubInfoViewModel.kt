/*
 * Builds a snapshot of the user's club subscription state and exposes it to the screen through
 * LiveData. updateClubInfoState gathers membership, trial, store, billing-issue and referral
 * values from SubscriptionPurchaseManager, preferences and the view model's own fields into one
 * SevenClubInfoData. User actions (picking a plan, buying, restoring, transferring) copy the
 * current snapshot with new progress flags and hand the work to BillingHelper. Event-bus listeners
 * rebuild the snapshot when subscription status changes or a referral lookup returns. The lateinit
 * dependencies and listeners must be assigned, and subscribeToEventBus called, before
 * fetchAllData; unsubscribeToEventBus releases the same listener objects.
 */
package com.zenveria.seven.ui.screens.onboarding.sevenclubguestpass

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.legacy.core.database.entity.User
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

class OnboardingSevenClubInfoViewModel constructor(
    private val appPreferences: AppPreferences,
) :
    ViewModel() {

    /**
     * Injected from outside after construction; reading any of these before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingHelper: BillingHelper
    lateinit var userManager: UserManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var remoteConfigPreferences: RemoteConfigPreferences
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var analyticsController: AnalyticsController
    lateinit var dataChangeManager: DataChangeManager

    /**
     * Holds the exact listener objects registered in subscribeToEventBus, because
     * unsubscribeToEventBus must pass the same instances back to each bus.
     */
    private var apiUiEventListener: Any? = null
    private var eventBusListener: Any? = null
    /**
     * Membership captured when a restore starts, so onSubscriptionStatusChanged can tell a fresh
     * activation from an existing membership.
     */
    private var wasMemberAtRestore = false
    private var restoreInProgress = false

    /**
     * The public property below is this same instance, so outside code can also write to it.
     */
    private val mutableClubInfoData: MutableLiveData<SevenClubInfoData> =
        MutableLiveData<SevenClubInfoData>()

    val sevenClubInfoData: MutableLiveData<SevenClubInfoData> = mutableClubInfoData

    /**
     * Immutable screen state; partial updates go through copy so untouched fields keep their last
     * values.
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
         * Reads the remote-config singleton on every call, so the result follows the current A/B
         * toggle rather than the value at snapshot time.
         */
        fun getDefaultMonthlySku(): SubscriptionType {
            return SubscriptionType.defaultSku(
                hasReferral, RemoteConfigPreferences.getInstance()
                    .isABTestClubGToggleEnabled(), SkuDurationType.MONTHLY
            )
        }

        fun getDefaultYearlySku(): SubscriptionType {
            return SubscriptionType.defaultSku(
                hasReferral, RemoteConfigPreferences.getInstance()
                    .isABTestClubGToggleEnabled(), SkuDurationType.YEARLY
            )
        }
    }

    /**
     * Told when a subscription becomes active, with whether the user is now in trial.
     */
    interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    /**
     * Forwarded from the API bus when the store purchase belongs to another account.
     */
    interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    /**
     * Receives the store-specific link built in onBillingIssueClicked.
     */
    interface OnBillingIssueClickedListener {
        fun onBillingIssueClicked(uri: Uri)
    }

    private var workout: RealmWorkout? = null

    /**
     * Keeps the banner-displayed analytics event to at most one per view model.
     */
    private var annualBannerLogged = false
    /**
     * Tap and display flags accumulate over the screen's life and are reported once by
     * sendOnCloseAnalytics.
     */
    var yearlyTapped: Boolean = false
    private var monthlyTapped: Boolean = false
    private var subscriptionPurchased: Boolean = false
    var upgradeTapped: Boolean = false
    var upgradeDisplayed: Boolean = false
    var billingIssueTapped = false

    /**
     * Starts on the yearly plan with no referral; a referral later replaces it with the guest-pass
     * yearly plan.
     */
    private var selectedSku: SubscriptionType = SubscriptionType.defaultSku(
        abTestClubGToggleEnabled = RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(),
        durationType = SkuDurationType.YEARLY
    )
    private var referralReceived = false
    private var referrerFullName: String = ""
    /**
     * Seven days until a referral arrives, then 30.
     */
    private var freeTrialDays: Int = 7
    private var referrer: Referrer = Referrer.NONE
    /**
     * Must be set before subscription events arrive, or the listener callbacks throw.
     */
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener

    /**
     * Uses the logged-in user's referred code first and falls back to the code stored in
     * preferences; with neither, no request is sent. The answer arrives asynchronously in
     * onReferrerFromLinkAcquired.
     */
    private fun requestReferrerFromLink() {
        val user: User? = userManager.currentUser
        var referredCode: String? = null
        if (user != null) {
            referredCode = user.referredCode
        }
        if (referredCode == null) {
            referredCode = appPreferences.getReferralCode()
        }
        if (referredCode != null) {
            apiCoordinator.initCommand(OpenCoordinator.Command.GET_REFERRER_FROM_LINK, referredCode)
        }
    }

    private fun updateClubInfoState() {

        // Maps the store trial period to days: a one-week period gives 7, one month gives 30; any
        // other period, or no purchase at all, gives null.
        val freeTrialPeriod: Int? = subscriptionPurchaseManager.latestSubscriptionPurchase?.trialPeriod.let {
            when (it) {
                ROTimePeriod.P1W -> {
                    7
                }
                ROTimePeriod.P1M -> {
                    30
                }
                else -> {
                    null
                }
            }
        }

        // Offer the annual upgrade to active monthly Play Store members within 14 days of expiry
        val showUpgradeToAnnual =
            (subscriptionPurchaseManager.isMember
                    && appPreferences.getShowUpgradeToAnnualSettings()
                    && subscriptionPurchaseManager.latestSubscriptionPurchase?.isActive() == true
                    && subscriptionPurchaseManager.latestSubscriptionPurchase?.isPlayStorePurchase() == true
                    && !subscriptionPurchaseManager.isInTrial())
                    && (subscriptionPurchaseManager.isCurrentSubscriptionMonthly()
                    && (subscriptionPurchaseManager.getSubscriptionExpiryDate() - System.currentTimeMillis() < TimeUnit.DAYS.toMillis(
                14
            )))

        // Both progress flags are always rebuilt as false, so any refresh ends a visible purchase
        // or restore spinner. Referral fields come from view-model state, so they survive
        // rebuilds.
        val clubData = SevenClubInfoData(
            subscriptionPurchaseManager.isMember,
            subscriptionPurchaseManager.isCancelled,
            subscriptionPurchaseManager.endOfTrial,
            subscriptionPurchaseManager.wasInTrial(),
            subscriptionPurchaseManager.isEligibleForTrial,
            freeTrialPeriod,
            subscriptionPurchaseManager.latestSubscriptionPurchase?.storeType,
            subscriptionPurchaseManager.latestSubscriptionPurchase?.skuIdentifier,
            remoteConfigPreferences.abTestFreeTrial(),
            selectedSku,
            referralReceived,
            referrerFullName,
            freeTrialDays,
            false,
            false,
            showUpgradeToAnnual,
            appPreferences.getMyCachedProfile()?.fullName,
            subscriptionPurchaseManager.isInAccountHold,
            subscriptionPurchaseManager.hasBillingIssue(),
            subscriptionPurchaseManager.getRemainingDaysOfGracePeriod()
        )
        // postValue hands the snapshot to the main thread later, so a value read straight after
        // this call may still be the previous snapshot.
        mutableClubInfoData.postValue(
            clubData
        )

        // For example, a monthly member expiring in 10 days makes showUpgradeToAnnual true; the
        // first rebuild logs the event and later rebuilds do not.
        if (!annualBannerLogged && showUpgradeToAnnual) {
            annualBannerLogged = true
            analyticsController.sendEvent(UpgradeToAnnualBannerDisplayed(Referrer.SEVEN_CLUB_INFO))
        }
    }

    /**
     * Persisting the preference makes every later rebuild compute showUpgradeToAnnual as false,
     * not only this copy.
     */
    fun closeUpgradeToAnnualBanner() {
        appPreferences.setShowUpgradeToAnnualSettings(false)
        // If no snapshot has been posted yet, the copy yields null and the screen state stays
        // empty.
        mutableClubInfoData.value = sevenClubInfoData.value
                ?.copy(
            showUpgradeToAnnual = false
        )
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(
                Referrer.SEVEN_CLUB_INFO,
                true
            )
        )
    }

    /**
     * Stores the entry referrer for the close analytics. The referral lookup runs only for users
     * who never had a trial and are not members, since only they can use a referral offer.
     */
    fun fetchAllData(referrer: Referrer) {
        this.referrer = referrer
        updateClubInfoState()
        if (!subscriptionPurchaseManager.wasInTrial() && !subscriptionPurchaseManager.isMember) {
            requestReferrerFromLink()
        }
    }

    /**
     * Chooses the billing-settings link by the store of the latest purchase: App Store purchases
     * get the Apple billing page, everything else the Play subscriptions page for this package and
     * SKU.
     */
    fun onBillingIssueClicked(
        packageName: String,
        listener: OnBillingIssueClickedListener
    ) {

        val link: Uri = if (mutableClubInfoData.value?.currentPurchaseStoreType == ROStoreType.APP_STORE) {
            Uri.parse("https://support.apple.com/billing")
        } else {
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + mutableClubInfoData.value?.currentSKU + "&package=" + packageName)
                ?: Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
        }

        // Reported later in sendOnCloseAnalytics.
        billingIssueTapped = true

        analyticsController.sendEvent(
            BillingBannerUpdateTapped(
               subscriptionPurchaseManager.getRemainingDaysOfGracePeriod() ?: 0,
                Referrer.SEVEN_CLUB_INFO
            )
        )
        listener.onBillingIssueClicked(link)
    }

    /**
     * Does nothing until a snapshot exists, because the SKU to buy is read from it. The result
     * comes back through the subscription event listeners.
     */
    fun onPurchaseButtonClicked(activity: Activity, referrer: Referrer) {
        val skuType: SubscriptionType? = mutableClubInfoData.value?.selectedSku

        if (skuType != null) {
            mutableClubInfoData.value = mutableClubInfoData.value?.copy(
                isPurchaseInProgress = true,
                restorePurchasesInProgress = false
            )
            billingHelper.launchClubMembershipPurchaseFlow(activity, skuType.sku, referrer)
        }
    }

    /**
     * Any non-yearly option counts as a monthly tap. The field is updated too, so later rebuilds
     * keep the user's choice.
     */
    fun onPurchaseOptionSelected(updatedSku: SubscriptionType) {
        if (updatedSku.durationType == SkuDurationType.YEARLY) {
            yearlyTapped = true
        } else {
            monthlyTapped = true
        }
        selectedSku = updatedSku
        mutableClubInfoData.value = mutableClubInfoData.value?.copy(selectedSku = selectedSku)
    }

    /**
     * Restore shows both progress flags; they clear when a rebuild runs or the bottom sheet is
     * dismissed.
     */
    fun onRestorePurchaseClicked(baseActivity: BaseActivity) {
        mutableClubInfoData.value = mutableClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = true
        )

        restoreInProgress = true
        // Read before querying, so a restore that only confirms an existing membership does not
        // show the activation message.
        wasMemberAtRestore = MembershipStatus.isUserMember()
        // If billing is not connected yet, initialising it with the same action leaves the
        // verification query to that setup.
        if (baseActivity.isBillingReady) {
            billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        }
    }

    /**
     * Asks billing to re-query owned subscriptions with the change-owner action; the flag stays
     * set until dismissal or a rebuild.
     */
    fun onTransferSubscriptionClicked() {
        mutableClubInfoData.value = mutableClubInfoData.value?.copy(
            isPurchaseInProgress = true,
            restorePurchasesInProgress = false
        )
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }
    fun onTransferSubscriptionDismissed() {
        mutableClubInfoData.value = mutableClubInfoData.value?.copy(
            isPurchaseInProgress = false,
            restorePurchasesInProgress = false
        )
    }

    /**
     * Public entry for rebuilding the snapshot without repeating the referral lookup.
     */
    fun refreshData() {
        updateClubInfoState()
    }

    /**
     * Sends one screen-summary event built from the accumulated tap flags and the last snapshot.
     */
    fun sendOnCloseAnalytics() {
        val clubInfoData = mutableClubInfoData.value

        analyticsController.sendEvent(
            SevenClubInfoView(
                referrer,
                yearlyTapped,
                monthlyTapped,
                subscriptionPurchased,
                workout,
                clubInfoData?.referralName != null,
                billingIssueTapped,
                appPreferences.getStoreFrontCountryCode()
            )
        )

        // upgradeDisplayed and upgradeTapped are set by outside code; the billing event is sent
        // only if the upgrade was shown.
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

    fun sendOnUpgradeToAnnualTappedAnalytics() {
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(Referrer.SEVEN_CLUB_INFO, true)
        )
    }

    /**
     * One object implements the three subscription callbacks and is kept in eventBusListener for
     * later unsubscription. Calling this twice without unsubscribing overwrites the stored
     * reference.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.getEventBus()

        val subscriptionEventListener = object : EventBus.SubscriptionChangedListener,
            EventBus.SubscriptionBottomSheetDismissedListener, EventBus.BuyerIdentifierMissingListener {
            override fun onBuyerIdentifierMissing() {
                updateClubInfoState()
            }

            // Clears both progress flags without a full rebuild.
            override fun onSubscriptionBottomSheetDismissed() {
                mutableClubInfoData.value = sevenClubInfoData.value?.copy(
                    isPurchaseInProgress = false,
                    restorePurchasesInProgress = false
                )
            }

            // Shows activation only when the user is a member now and was not at the last restore;
            // wasMemberAtRestore starts false, so without a restore any change into membership
            // shows it. The snapshot is rebuilt either way.
            override fun onSubscriptionStatusChanged() {
                if (MembershipStatus.isUserMember() &&
                    !wasMemberAtRestore
                ) {
                    onShowSubscriptionActivatedListener.showSubscriptionActivated(subscriptionPurchaseManager.isInTrial())
                }
                updateClubInfoState()
            }
        }
        eventBusListener = subscriptionEventListener

        eventBus.subscribeToEvents(subscriptionEventListener,
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING
        )

        val apiUiEventBus = apiCoordinator.apiUiEventBus
        val apiUiEventListener = object : ApiUiEventBus.ReferrerFromLinkListener, ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener {
            // A null result is ignored. Otherwise the referral fields are stored first, so later
            // rebuilds include them even if no snapshot exists yet.
            override fun onReferrerFromLinkAcquired(referrerFromLink: ROReferrerFromLink?) {
                referrerFromLink?.let {
                    referrerFullName = referrerFromLink.fullName
                    referralReceived = true
                    freeTrialDays = 30
                    selectedSku = SubscriptionType.G_GUEST_PASS_YEARLY
                    val clubInfoData: SevenClubInfoData? = sevenClubInfoData.value
                    // Only patches the visible state when a snapshot is already present; otherwise
                    // the next updateClubInfoState picks up the stored values.
                    clubInfoData?.let {
                        mutableClubInfoData.value = clubInfoData.copy(
                            selectedSku = selectedSku,
                            hasReferral = true,
                            referralName = referrerFromLink.fullName,
                            firstFreeDays = 30
                        )
                    }
                }
            }

            override fun onSubscriptionOwnedByAnotherAccount() {
                onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
            }
        }
        this.apiUiEventListener = apiUiEventListener
        apiUiEventBus.subscribeToEvents(apiUiEventListener,
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT)
    }

    /**
     * Passes the same objects registered in subscribeToEventBus and then drops them, so a later
     * subscribe starts fresh.
     */
    fun unsubscribeToEventBus() {
        val eventBus = dataChangeManager.getEventBus()
        eventBus.unsubscribeFromEvents(eventBusListener,
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING)
        eventBusListener = null

        val apiUiEventBus = apiCoordinator.apiUiEventBus
        apiUiEventBus.unsubscribeFromEvents(apiUiEventListener,
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT)
        apiUiEventListener = null
    }
}
