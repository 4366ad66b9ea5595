/*
 * Backs the onboarding club offer screen by turning billing prices for the monthly and yearly
 * plans into one FreeTrialData value in LiveData. It also records which plan durations the user
 * picks, launches the purchase flow, and sends analytics when the screen closes. Event-bus and
 * API-bus notifications are turned into calls on two listener interfaces the screen sets. The
 * lateinit dependencies and listeners must be assigned before fetchAllData, purchases or
 * subscribeToEventBus run, and subscribeToEventBus should be paired with unsubscribeToEventBus so
 * the stored listener objects are removed again.
 */
package com.zenveria.seven.ui.screens.onboarding.freetrial

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.freetrial.ViewAllPlansClosed
import com.zenveria.seven.service.analytics.events.monetization.SevenClubInfoView
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingClubClosed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.ui.screens.freetrial.defaultSku
import com.zenveria.seven.ui.screens.freetrial.FreeTrialData
import com.zenveria.seven.ui.viewmodels.Referrer

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

class OnBoardingFreeTrialViewModel (
    val appPreferences: AppPreferences,
): ViewModel() {
    var TAG = "sub log"

    /**
     * These flags only ever go from false to true in this class, so the closing analytics event
     * reports every duration picked during the screen's life, not just the last one.
     */
    private var yearlySelected = false
    private var monthlySelected = false
    private var freeTrialSelected = false

    /**
     * Called from the event-bus callback once the user becomes a member; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    fun interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    fun interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    companion object {
        /**
         * The same arrays are passed to subscribe and unsubscribe, so exactly the registered event
         * set is removed.
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT
        )

        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING,
        )
    }

    /**
     * Keeps the anonymous listener instance so unsubscribeToEventBus can pass the same object
     * back; it is null when not subscribed.
     */
    private var eventBusListener: Any? = null
    private var apiEventListener: Any? = null

    /**
     * The getter runs on every access, so the remote-config toggle is read again each time; the
     * false argument means these are always the non-referral SKUs.
     */
    private val newMonthlySku: SubscriptionType
        get() = SubscriptionType.defaultSku(false, RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), SkuDurationType.MONTHLY)
    private val newYearlySku: SubscriptionType
        get() = SubscriptionType.defaultSku(false, RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), SkuDurationType.YEARLY)

    private fun getMonthlyPrice(): String {
        return BillingHelper.getPriceForSkuIdentifier(newMonthlySku.sku)
    }

    private fun getYearlyDiscountPercentage(): Double {
        // The yearly SKU is passed first and the monthly SKU second, which sets the direction of
        // the percentage difference.
        return BillingHelper.getPricePercentageDifferenceBetweenSKUs(newYearlySku.sku, newMonthlySku.sku)
    }

    private fun getYearlyPricePerMonth(): String {
        // Splits the yearly price into 12 parts to give a per-month figure comparable with the
        // monthly plan.
        return BillingHelper.getPriceForSkuIdentifierDividedBy(newYearlySku.sku, (12))
    }

    private fun getYearlyPrice(): String {
        return BillingHelper.getPriceForSkuIdentifier(newYearlySku.sku)
    }

    private fun getMonthlyPriceForYear(): String {
        // Monthly price times 12, which the screen can show next to the real yearly price.
        return BillingHelper.getPriceForSkuIdentifierMultipliedBy(newMonthlySku.sku, (12))
    }

    // LiveData
    private val _sevenClubInfoData = MutableLiveData<FreeTrialData?>()
    /**
     * Read-only view of the same LiveData, so only this ViewModel can change the state.
     */
    val sevenClubInfoState = _sevenClubInfoData as LiveData<FreeTrialData?>

    /**
     * A non-null value selects the referral variant of the SKU when a purchase is launched.
     */
    var referralCode: String? = null

    /**
     * Starts at the non-referral yearly plan, so the close event still names a plan if the user
     * never picks one; it is evaluated once, at construction.
     */
    private var selectedSku = SubscriptionType.defaultSku(false, RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), SkuDurationType.YEARLY)

    lateinit var analyticsController: AnalyticsController
    lateinit var billingHelper: BillingHelper
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var userManager: UserManager
    lateinit var dataChangeManager: DataChangeManager
    lateinit var apiCoordinator: ApiCoordinator

    /**
     * Replaces the whole FreeTrialData object through setValue, which must run on the main thread.
     */
    fun fetchAllData() {
        _sevenClubInfoData.value = FreeTrialData(
            monthlyPlanPrice = getMonthlyPrice(),
            yearlyPlanPrice = getYearlyPrice(),
            yearlyPriceComparedToMonthly = getMonthlyPriceForYear(),
            yearlyPerMonthPlanPrice = getYearlyPricePerMonth(),
            yearlyDiscountPercentage = getYearlyDiscountPercentage()
        )
    }

    fun onFreeTrialToggle(checked: Boolean) {
        // If fetchAllData has not run yet, the value is null, so the copy yields null and the
        // toggle is dropped.
        _sevenClubInfoData.value = _sevenClubInfoData.value?.copy(
            freeTrialSelected = checked
        )
    }

    /**
     * Only the duration of the passed sku is kept, and the SKU is rebuilt with the referral flag.
     * For example, a monthly sku with referralCode set becomes defaultSku(true, toggle, MONTHLY).
     */
    fun onPurchaseButtonClicked(activity: Activity, sku: SubscriptionType, referrer: Referrer) {
        onPurchaseOptionSelected(sku)
        val hasAppliedReferralCode = referralCode != null
        val purchaseSku = SubscriptionType.defaultSku(hasAppliedReferralCode, RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(), sku.durationType)

        billingHelper.launchClubMembershipPurchaseFlow(activity, purchaseSku.sku, referrer)

        // Sent as soon as the flow is launched, before any purchase result is known.
        analyticsController.sendEvent(
            ViewAllPlansClosed(
                purchaseStartedFromOuterScreen = true,
                plan = purchaseSku
            )
        )

    }

    fun onPurchaseOptionSelected(updatedSku: SubscriptionType) {
        // Any duration other than YEARLY counts as monthly.
        if (updatedSku.durationType == SkuDurationType.YEARLY) {
            yearlySelected = true
        } else {
            monthlySelected = true
        }
        selectedSku = updatedSku
    }

    fun onTransferSubscriptionClicked() {
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    fun sendAnalyticsForScreenClosed(timeScreenShown: Long) {

        // seconds spent on the screen, 0 if the start time is unknown
        val timeOnScreen = if (timeScreenShown != 0L) (System.currentTimeMillis() - timeScreenShown) / 1000 else 0L
        analyticsController.sendEvent(OnboardingClubClosed(selectedSku, appPreferences.wsConfig.plan, MembershipStatus.isUserMember(), timeOnScreen))

        // The referrer, the null argument and both false flags are fixed for this screen.
        analyticsController.sendEvent(SevenClubInfoView(
            Referrer.ONBOARDING,
            yearlySelected,
            monthlySelected,
            freeTrialSelected,
            null,
            false,
            false,
            appPreferences.storeFrontCountryCode
        ))
    }

    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        // A single object implements all three listener interfaces, so one registration covers
        // every type in eventTypes.
        eventBusListener = object : EventBus.SubscriptionChangedListener, EventBus.SubscriptionBottomSheetDismissedListener, EventBus.BuyerIdentifierMissingListener {
            override fun onSubscriptionStatusChanged() {
                Log.i(TAG, "onSubscriptionStatusChanged: ")
                // Status changes are forwarded only when the user is a member; isInTrial tells the
                // screen which activation message applies.
                if (MembershipStatus.isUserMember()) {
                    onShowSubscriptionActivatedListener.showSubscriptionActivated(subscriptionPurchaseManager.isInTrial())
                }
            }

            override fun onSubscriptionBottomSheetDismissed() {
                Log.i(TAG, "onSubscriptionBottomSheetDismissed: ")
            }

            override fun onBuyerIdentifierMissing() {
                Log.i(TAG, "onBuyerIdentifierMissing: ")
            }
        }

        // The spread operator passes the array's elements as varargs.
        eventBus.subscribeToEvents(eventBusListener, *eventTypes)

        val apiUiEventBus = apiCoordinator.getApiUiEventBus()
        apiEventListener = object : ApiUiEventBus.ReferrerFromLinkListener, ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener {
            override fun onSubscriptionOwnedByAnotherAccount() {
                Log.i(TAG, "onSubscriptionOwnedByAnotherAccount: ")
                // Forwards to the lateinit listener, which throws if the screen never assigned it.
                onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
            }

            override fun onReferrerFromLinkAcquired(referrerFromLink: ROReferrerFromLink) {
                Log.i(TAG, "onReferrerFromLinkAcquired: ")
            }
        }

        apiUiEventBus.subscribeToEvents(apiEventListener, *apiEventTypes)

    }

    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        // Clearing the reference drops the anonymous listener, which holds a reference to this
        // ViewModel.
        eventBusListener = null

        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(apiEventListener, *apiEventTypes)
        apiEventListener = null
    }
}
