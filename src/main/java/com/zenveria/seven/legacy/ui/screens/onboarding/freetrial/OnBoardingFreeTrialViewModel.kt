/*
 * Holds the state of the onboarding free-trial screen. It builds a FreeTrialData of plan prices
 * from BillingHelper's static price lookups, publishes it through sevenClubInfoState, records
 * which plan options were tapped, starts the billing purchase flow and sends analytics when the
 * screen closes. The lateinit dependencies and the two callback listeners must be assigned before
 * any method that uses them is called. subscribeToEventBus and unsubscribeToEventBus are meant as
 * a pair. While subscribed, a subscription status change for a member is passed to
 * onShowSubscriptionActivatedListener. Purchase events are collected from construction onward and
 * are only logged.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.freetrial

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.freetrial.ViewAllPlansClosed
import com.zenveria.seven.service.analytics.events.monetization.SevenClubInfoView
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingClubClosed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.ui.screens.freetrial.FreeTrialData
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.ext.defaultSku

import kotlinx.coroutines.launch

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

class OnBoardingFreeTrialViewModel(
    val appPreferences: AppPreferences,
    private val observePurchaseEventsUseCase: ObservePurchaseEventsUseCase,
) : ViewModel() {
    /**
     * These are set after construction rather than passed in, so calling a method that reads one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsController: AnalyticsController
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var userManager: UserManager
    lateinit var billingHelper: BillingHelper
    lateinit var dataChangeManager: DataChangeManager

    lateinit var apiCoordinator: ApiCoordinator

    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener

    var referralCode: String? = null

    private var referrerFromLinkListener: ApiUiEventBus.ReferrerFromLinkListener? = null
    private var eventBusListener: EventBusListener? = null


    /**
     * Both flags only ever change from false to true. They record whether each plan was tapped at
     * any point during this view model's life, and are reported by sendAnalyticsForScreenClosed.
     */
    private var yearlyOptionSelected = false
    private var monthlyOptionSelected = false

    /**
     * Starts as the default yearly plan, so the close event always reports a plan even if the user
     * never tapped one.
     */
    private var selectedSku: SubscriptionType = defaultSku(durationType = SkuDurationType.YEARLY)

    private val mutableSevenClubInfoState = MutableLiveData<FreeTrialData>()
    val sevenClubInfoState: LiveData<FreeTrialData>
        get() = mutableSevenClubInfoState

    init {
        subscribeToPurchaseEvents()
    }

    /**
     * Replaces the whole state each time it is called. Both yearly-derived figures are computed
     * with the factor 12: one uses the monthly price and one uses the yearly price. savingPercent
     * compares the yearly SKU with the monthly one. The trial starts selected only when the
     * remote-config toggle is off.
     */
    fun fetchAllData() {
        val freeTrialData = FreeTrialData(
            monthlyPlanPrice = BillingHelper.getPriceForSkuIdentifier(
                defaultSku(durationType = SkuDurationType.MONTHLY).sku
            ),
            yearlyPlanPrice = BillingHelper.getPriceForSkuIdentifier(
                defaultSku(durationType = SkuDurationType.YEARLY).sku
            ),
            yearlyNoDiscountPlanPrice = BillingHelper.getPriceForSkuIdentifierMultipliedBy(
                defaultSku(durationType = SkuDurationType.MONTHLY).sku, 12
            ),
            yearlyPerMonthPlanPrice = BillingHelper.getPriceForSkuIdentifierDividedBy(
                defaultSku(durationType = SkuDurationType.YEARLY).sku, 12
            ),
            savingPercent = BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                defaultSku(durationType = SkuDurationType.YEARLY).sku,
                defaultSku(durationType = SkuDurationType.MONTHLY).sku
            ),
            freeTrialSelected = !RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled
        )

        mutableSevenClubInfoState.value = freeTrialData
    }

    fun onFreeTrialToggle(checked: Boolean) {
        // If fetchAllData has not run yet, the current value is null and the safe call leaves it
        // null, so the toggle is dropped.
        mutableSevenClubInfoState.value = mutableSevenClubInfoState.value?.copy(
            freeTrialSelected = checked
        )
    }

    /**
     * The selection is recorded before the flow launches, so selectedSku is current for later
     * analytics. The event is sent as soon as the flow is launched, not when the purchase
     * completes.
     */
    fun onPurchaseButtonClicked(activity: Activity, sku: SubscriptionType, referrer: Referrer) {
        onPurchaseOptionSelected(sku)
        billingHelper.launchClubMembershipPurchaseFlow(activity, sku.sku, referrer)
        analyticsController.sendEvent(ViewAllPlansClosed(true, IabSkuList.getSubscriptionTypeBySku(sku.sku)))
    }

    fun onPurchaseOptionSelected(updatedSku: SubscriptionType) {
        // Any duration other than YEARLY is counted as a monthly tap.
        if (updatedSku.durationType == SkuDurationType.YEARLY) {
            yearlyOptionSelected = true

        } else {
            monthlyOptionSelected = true
        }

        selectedSku = updatedSku
    }

    fun onTransferSubscriptionClicked() {
        // Only starts an owned-subscription query tagged CHANGE_OWNER; what happens with the
        // result is up to BillingHelper.
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    /**
     * The shown time is reported in whole seconds using integer division, so 2500 ms gives 2. A
     * start time of 0 reports 0 instead of a huge duration since the epoch.
     */
    fun sendAnalyticsForScreenClosed(timeScreenShown: Long) {
        analyticsController.sendEvent(
            OnboardingClubClosed(
                selectedSku,
                appPreferences.wsConfig.plan,
                MembershipStatus.isUserMember(),
                if (timeScreenShown != 0L) (System.currentTimeMillis() - timeScreenShown) / 1000 else 0
            )
        )

        analyticsController.sendEvent(
            SevenClubInfoView(
                referrer = Referrer.ONBOARDING,
                yearlyTapped = yearlyOptionSelected,
                monthlyTapped = monthlyOptionSelected,
                trialTapped = false,
                workout = null,
                referrals = false,
                updateBillingTapped = false
            )
        )
    }

    /**
     * Declared as a fun interface so the screen can assign a lambda.
     */
    fun interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    fun interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    var TAG = "sub log"

    /**
     * The collection runs until viewModelScope is cancelled when the view model is cleared.
     */
    private fun subscribeToPurchaseEvents() = viewModelScope.launch {
        observePurchaseEventsUseCase().collect {
            Log.i(TAG, "onPurchaseEvent: ")
        }
    }

    /**
     * The created listener instances are stored so unsubscribeToEventBus can remove the same
     * objects with the same event types.
     */
    fun subscribeToEventBus() {
        dataChangeManager.eventBus.subscribeToEvents(
            EventBusListener().also { eventBusListener = it }, *eventTypes
        )
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            object : ApiUiEventBus.ReferrerFromLinkListener {
                override fun onReferrerFromLinkAcquired(referrerFromLink: ROReferrerFromLink?) {
                    Log.i(TAG, "onReferrerFromLinkAcquired: ")
                }
            }.also { referrerFromLinkListener = it }, *apiEventTypes
        )
    }

    /**
     * Removes exactly the stored instances, then clears the references so the listeners can be
     * released.
     */
    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        eventBusListener = null

        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(referrerFromLinkListener, *apiEventTypes)
        referrerFromLinkListener = null
    }

    private inner class EventBusListener : EventBus.SubscriptionChangedListener,
        EventBus.SubscriptionBottomSheetDismissedListener, EventBus.BuyerIdentifierMissingListener {
        override fun onBuyerIdentifierMissing() {
            Log.i(TAG, "onBuyerIdentifierMissing: ")
        }

        override fun onSubscriptionBottomSheetDismissed() {
            Log.i(TAG, "onSubscriptionBottomSheetDismissed: ")
        }

        /**
         * Only a change that leaves the user a member triggers the callback, which receives
         * whether the current subscription is a trial.
         */
        override fun onSubscriptionStatusChanged() {
            Log.i(TAG, "onSubscriptionStatusChanged: ")

            if (MembershipStatus.isUserMember()) {
                onShowSubscriptionActivatedListener.showSubscriptionActivated(
                    subscriptionPurchaseManager.isInTrial
                )
            }
        }
    }

    companion object {
        private val apiEventTypes = arrayOf(
            ApiEventType.REFERRER_FROM_LINK
        )

        /**
         * These arrays are shared by subscribe and unsubscribe so both calls always use the same
         * event types.
         */
        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING,
        )
    }
}
