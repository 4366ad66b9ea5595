/*
 * Backs a screen that offers to move a monthly club subscription to its yearly counterpart.
 * fetchAllData stores the referrer and posts the SKU of the latest recorded purchase into
 * LiveData, with no purchase in progress. The purchase and transfer actions set
 * isPurchaseInProgress to true before handing off to BillingHelper. Results come back through two
 * event buses: the listeners from subscribeToEventBus either refresh the LiveData or forward to
 * the listener interfaces. All lateinit collaborators and listeners must be assigned before these
 * methods run.
 */
package com.zenveria.seven.ui.screens.upgradetoannual

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualScreenClosed
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualScreenDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.ui.viewmodels.Referrer
import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

class UpgradeToAnnualViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    /**
     * currentSKU is null when no purchase is recorded, and then the purchase button launches
     * nothing.
     */
    data class SevenClubInfoData(val currentSKU: String?,
                                 val isPurchaseInProgress: Boolean)

    companion object {
        /**
         * The same arrays are passed to subscribe and unsubscribe, so registrations stay paired.
         */
        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.BUYER_IDENTIFIER_MISSING
        )
        private val apiEventTypes = arrayOf(
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT
        )
    }

    private val mutableSevenClubInfo = MutableLiveData<SevenClubInfoData>()
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    lateinit var billingHelper: BillingHelper
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var dataChangeManager: DataChangeManager
    lateinit var analyticsController: AnalyticsController
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    /**
     * Kept so unsubscribeToEventBus can remove the exact object it registered; null while not
     * subscribed.
     */
    private var eventBusSubscriber: Any? = null
    private var apiUiSubscriber: Any? = null

    /**
     * Reported in the close analytics event; set on every purchase tap, even when no SKU is known.
     */
    var upgradeTapped = false

    /**
     * This is the same instance as mutableSevenClubInfo, so the click handlers read the current
     * state through it.
     */
    val sevenClubInfoData: MutableLiveData<SevenClubInfoData> = mutableSevenClubInfo

    private var referrer: Referrer = Referrer.NONE

    private fun refreshSevenClubInfo() {
        // postValue lets this run off the main thread, but the value lands later. Every refresh
        // also resets isPurchaseInProgress to false, which is how a pending purchase state ends
        // after a bus event.
        val currentSku: String? = subscriptionPurchaseManager.latestSubscriptionPurchase?.skuIdentifier
        mutableSevenClubInfo.postValue(SevenClubInfoData(currentSku, false))
    }

    fun fetchAllData(referrer: Referrer) {
        this.referrer = referrer
        refreshSevenClubInfo()
    }

    /**
     * For example, a REFERRALS_MONTHLY SKU maps to REFERRALS_YEARLY, and G_MONTHLY_TOGGLE maps to
     * G_YEARLY_TOGGLE.
     */
    fun getYearlySkuForMonthlySku(monthlySku: String) : SubscriptionType {
        return when (SubscriptionType.fromSku(monthlySku)) {
            SubscriptionType.REFERRALS_MONTHLY -> SubscriptionType.REFERRALS_YEARLY
            SubscriptionType.J_MONTHLY -> SubscriptionType.J_YEARLY
            SubscriptionType.G_MONTHLY -> SubscriptionType.G_YEARLY
            SubscriptionType.G_MONTHLY_TOGGLE -> SubscriptionType.G_YEARLY_TOGGLE
            SubscriptionType.G_GUEST_PASS_MONTHLY -> SubscriptionType.G_GUEST_PASS_YEARLY
            // Unknown or non-monthly SKU: fall back to the default yearly SKU
            else -> SubscriptionType.defaultSku(isABTestClubGToggleEnabled = RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled(),
                monthlyOrYearly = SkuDurationType.YEARLY
            )
        }
    }

    fun onPurchaseButtonClicked(activity: Activity, referrer: Referrer) {
        upgradeTapped = true
        // Nothing launches until a refresh has posted a non-null SKU. The monthly SKU is passed
        // along as the one being replaced.
        sevenClubInfoData.value?.currentSKU?.let {
            // Assigning value directly requires the main thread, unlike the postValue used in
            // refreshSevenClubInfo.
            mutableSevenClubInfo.value = sevenClubInfoData.value?.copy(isPurchaseInProgress = true)
            billingHelper.launchClubMembershipPurchaseFlowForUpgrade(activity, getYearlySkuForMonthlySku(it).sku, it, referrer)
        }
    }

    fun onTransferSubscriptionClicked() {
        // If nothing has been posted yet, copy is never called and the LiveData is set to null.
        mutableSevenClubInfo.value = sevenClubInfoData.value?.copy(isPurchaseInProgress = true)
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    /**
     * Only clears the flag; nothing is cancelled in billingHelper.
     */
    fun onTransferSubscriptionDismissed() {
        mutableSevenClubInfo.value = sevenClubInfoData.value?.copy(isPurchaseInProgress = false)
    }

    fun sendOnCloseAnalytics() {
        // Uses the referrer stored by fetchAllData, not the one passed to onPurchaseButtonClicked.
        analyticsController.sendEvent(UpgradeToAnnualScreenClosed(this.referrer, upgradeTapped))
    }

    fun sendOpenAnalytics() {
        analyticsController.sendEvent(UpgradeToAnnualScreenDisplayed(this.referrer))
    }

    fun subscribeToEventBus() {
        dataChangeManager.eventBus.apply {
            val subscriber = object : EventBus.SubscriptionChangedListener,
                EventBus.BuyerIdentifierMissingListener
            {
                override fun onBuyerIdentifierMissing() {
                    refreshSevenClubInfo()
                }

                override fun onSubscriptionStatusChanged() {
                    // Once the user is a member, the upgrade prompts in settings and the workout
                    // tab are turned off, and the screen is told whether a trial is running.
                    if (MembershipStatus.isUserMember()) {
                        appPreferences.setShowUpgradeToAnnualSettings(false)
                        appPreferences.setShowUpgradeToAnnualWorkoutTab(false)
                        onShowSubscriptionActivatedListener.showSubscriptionActivated(subscriptionPurchaseManager.isInTrial())
                    }

                    // Runs whether or not the user became a member, so the in-progress flag is
                    // always cleared.
                    refreshSevenClubInfo()
                }
            }
            eventBusSubscriber = subscriber
            // The spread operator passes each array entry as a separate vararg.
            subscribeToEvents(subscriber, *eventTypes)
            apiCoordinator.apiUiEventBus.apply {
                val apiUiSubscriber = object :
                    ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener {
                    override fun onSubscriptionOwnedByAnotherAccount() {
                        onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
                    }
                }
                // The qualified this is needed because the local val shadows the property of the
                // same name.
                this@UpgradeToAnnualViewModel.apiUiSubscriber = apiUiSubscriber
                subscribeToEvents(apiUiSubscriber, *apiEventTypes)
            }
        }
    }

    /**
     * Mirrors subscribeToEventBus, using the same subscriber objects and type arrays, then drops
     * both references.
     */
    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.apply {
            unsubscribeFromEvents(eventBusSubscriber, *eventTypes)
            eventBusSubscriber = null
            apiCoordinator.apiUiEventBus.apply {
                unsubscribeFromEvents(apiUiSubscriber, *apiEventTypes)
                apiUiSubscriber = null
            }
        }
    }
}
