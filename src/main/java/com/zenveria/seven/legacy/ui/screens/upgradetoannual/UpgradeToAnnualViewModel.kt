/*
 * Backs a screen that offers a monthly subscriber the switch to a yearly plan. The view model
 * keeps the current SKU and an in-progress flag in LiveData. fetchAllData seeds that data from the
 * latest stored purchase, the click handlers set the flag and hand work to BillingHelper, and
 * event-bus callbacks later replace the data with a fresh SKU and the flag cleared. Every lateinit
 * collaborator must be assigned before fetchAllData, the click handlers or subscribeToEventBus
 * run, and each subscribeToEventBus call should be paired with unsubscribeToEventBus. Purchase
 * events are collected from construction onward.
 */
package com.zenveria.seven.legacy.ui.screens.upgradetoannual

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.domain.model.PurchaseEvent
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualScreenClosed
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualScreenDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.ext.defaultSku
import kotlinx.coroutines.launch
import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType
import timber.log.Timber

class UpgradeToAnnualViewModel(
    private val appPreferences: AppPreferences,
    private val observePurchaseEventsUseCase: ObservePurchaseEventsUseCase,
) : ViewModel() {

    /**
     * currentSKU is null when no subscription purchase is stored, and the purchase button then
     * does nothing.
     */
    data class SevenClubInfoData(
        val currentSKU: String?,
        val isPurchaseInProgress: Boolean
    )

    private val _sevenClubInfoData: MutableLiveData<SevenClubInfoData> by lazy {
        MutableLiveData<SevenClubInfoData>()
    }
    /**
     * Returns the same backing object as the private field, so a write through either name is seen
     * through the other.
     */
    val sevenClubInfoData: MutableLiveData<SevenClubInfoData>
        get() = _sevenClubInfoData

    /**
     * Set by fetchAllData and reported in both analytics events; onPurchaseButtonClicked passes
     * its own referrer argument to billing instead.
     */
    private var referrer: Referrer = Referrer.NONE

    /**
     * Set on any purchase click, even one that launches nothing, and never reset here, so the
     * close event reports whether the button was tapped at all.
     */
    var upgradeTapped : Boolean = false

    lateinit var analyticsController : AnalyticsController
    lateinit var dataChangeManager : DataChangeManager
    lateinit var onShowSubscriptionActivatedListener : OnShowSubscriptionActivatedListener
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener : OnShowSubscriptionOwnedByAnotherAccountListener
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var billingHelper: BillingHelper

    /**
     * postValue delivers the data asynchronously on the main thread, so a click that arrives
     * before delivery sees no value and launches no purchase.
     */
    fun fetchAllData(referrer : Referrer) {
        this.referrer = referrer
        val currentSKU = subscriptionPurchaseManager.latestSubscriptionPurchase?.skuIdentifier

        _sevenClubInfoData.postValue(
            SevenClubInfoData(
                currentSKU,
                false
            )
        )
    }

    /**
     * For example, a SKU that parses to G_MONTHLY yields G_YEARLY. Any type not listed falls back
     * to the default yearly SKU.
     */
    fun getYearlySkuForMonthlySku(monthlySku: String): SubscriptionType {
        return when (SubscriptionType.fromSku(monthlySku)) {
            SubscriptionType.REFERRALS_MONTHLY -> SubscriptionType.REFERRALS_YEARLY
            SubscriptionType.J_MONTHLY -> SubscriptionType.J_YEARLY
            SubscriptionType.G_MONTHLY -> SubscriptionType.G_YEARLY
            SubscriptionType.G_MONTHLY_TOGGLE -> SubscriptionType.G_YEARLY_TOGGLE
            SubscriptionType.G_GUEST_PASS_MONTHLY -> SubscriptionType.G_GUEST_PASS_YEARLY
            else -> defaultSku(skuDurationType = SkuDurationType.YEARLY)
        }
    }

    fun onPurchaseButtonClicked(activity : Activity,referrer : Referrer) {
        upgradeTapped = true
        // With no posted data or a null SKU, nothing below runs and no purchase flow starts.
        sevenClubInfoData.value?.currentSKU?.let { currentSku ->

            _sevenClubInfoData.value = sevenClubInfoData.value?.copy(
                isPurchaseInProgress = true
            )

            // The yearly SKU is the purchase target, and the current monthly SKU is passed as the
            // subscription being replaced.
            billingHelper.launchClubMembershipPurchaseFlowForUpgrade(
                activity,
                getYearlySkuForMonthlySku(currentSku).sku,
                currentSku,
                referrer
            )
        }
    }

    /**
     * The flag stays set until onTransferSubscriptionDismissed runs or an event-bus callback posts
     * new data.
     */
    fun onTransferSubscriptionClicked() {
        _sevenClubInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = true
        )

        billingHelper.queryOwnedSubscriptions(
            BillingAction.CHANGE_OWNER
        )
    }

    fun onTransferSubscriptionDismissed() {
        _sevenClubInfoData.value = sevenClubInfoData.value?.copy(
            isPurchaseInProgress = false
        )
    }

    fun sendOnCloseAnalytics() {
        analyticsController.sendEvent(UpgradeToAnnualScreenClosed(
            referrer,
            upgradeTapped
        ))
    }

    fun sendOpenAnalytics() {
        analyticsController.sendEvent(UpgradeToAnnualScreenDisplayed(
            referrer
        ))
    }

    private var eventBusListener: EventBusListener? = null

    /**
     * Declared inner so the callbacks can reach the view model's preferences, manager and
     * LiveData.
     */
    private inner class EventBusListener :
        EventBus.SubscriptionChangedListener,
        EventBus.BuyerIdentifierMissingListener {
        /**
         * Only for a member does this clear both upgrade prompts and show the activation message.
         * In every case it republishes the SKU with the flag false, which ends the progress state
         * started by a click.
         */
        override fun onSubscriptionStatusChanged() {
            if (MembershipStatus.isUserMember()) {
                appPreferences.setShowUpgradeToAnnualSettings(false)
                appPreferences.setShowUpgradeToAnnualWorkoutTab(false)
                onShowSubscriptionActivatedListener.showSubscriptionActivated(
                    subscriptionPurchaseManager.isInTrial)
            }
            val currentSKU = subscriptionPurchaseManager.latestSubscriptionPurchase?.skuIdentifier
            _sevenClubInfoData.postValue(SevenClubInfoData(
                currentSKU,
                false
            ))
        }

        /**
         * Only republishes the SKU with the flag cleared, so the screen leaves its progress state.
         */
        override fun onBuyerIdentifierMissing() {
            val currentSKU = subscriptionPurchaseManager.latestSubscriptionPurchase?.skuIdentifier
            _sevenClubInfoData.postValue(SevenClubInfoData(
                currentSKU,
                false
            ))
        }
    }

    fun interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    fun interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    /**
     * Each call creates and stores a new listener, replacing the reference that
     * unsubscribeToEventBus later removes.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        val listener = EventBusListener()
        eventBusListener = listener
        eventBus.subscribeToEvents(
            listener,
            *eventTypes
        )
    }

    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(
            eventBusListener,
            *eventTypes
        )
        // Dropping the reference lets the next subscribe start from a fresh listener.
        eventBusListener = null
    }

    init {
        // Runs for the ViewModel's whole life and is cancelled with viewModelScope.
        // onShowSubscriptionOwnedByAnotherAccountListener must be assigned before the first
        // purchase event arrives.
        viewModelScope.launch {
            observePurchaseEventsUseCase().collect {
                when (it) {
                    // The purchase belongs to another account: the screen offers to transfer it.
                    PurchaseEvent.PurchaseUsedByAnotherAccount ->
                        onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
                }
            }
        }.invokeOnCompletion {
            Timber.d("Stopped observing purchase events")
        }
    }

    companion object {
        /**
         * Shared by subscribe and unsubscribe so both use the same two event types, one for each
         * callback in EventBusListener.
         */
        private val eventTypes = arrayOf<EventType>(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.BUYER_IDENTIFIER_MISSING
        )
    }
}
