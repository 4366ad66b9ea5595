/*
 * Builds the plan prices for a subscription screen into a LiveData the UI observes, starts the
 * purchase flow for a chosen plan, and passes subscription events back to the UI through two
 * callback interfaces. Every SKU is resolved again on each call from the referral code and a
 * remote-config toggle, so setting referralCode changes the SKUs that later prices and purchases
 * use. The lateinit collaborators and listeners must be assigned before any purchase, analytics or
 * event-bus call. Each subscribeToEventBus call should be paired with unsubscribeToEventBus, which
 * removes the stored listener objects from the same event types.
 */
package com.zenveria.seven.ui.screens.freetrial

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.freetrial.ViewAllPlansClosed
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.service.analytics.events.monetization.SevenClubInfoView
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.ui.viewmodels.Referrer

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

class FreeTrialViewModel(val appPreferences: AppPreferences) : ViewModel() {

    companion object {
        /**
         * These are the types the API listener registers for in subscribeToEventBus, and
         * unsubscribeToEventBus removes it from this same array, so both calls stay in step when
         * entries change.
         */
        val apiEventTypes = arrayOf(
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT
        )

        /**
         * The anonymous listener in subscribeToEventBus implements one listener interface for each
         * entry here, so adding a type also needs a matching interface on that object.
         */
        val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
            EventType.BUYER_IDENTIFIER_MISSING
        )
    }

    /**
     * This is called only when a subscription status change finds the user is a member, with the
     * flag read from subscriptionPurchaseManager.isInTrial.
     */
    fun interface OnShowSubscriptionActivatedListener
    {
        fun showSubscriptionActivated(isUserInTrial: Boolean)
    }

    fun interface OnShowSubscriptionOwnedByAnotherAccountListener
    {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator

    /**
     * yearlySelected and monthlySelected are only ever set to true, by onPurchaseOptionSelected.
     * Once the user has tapped both kinds of plan, both flags are reported when the screen closes.
     */
    var yearlySelected = false
    lateinit var billingHelper: BillingHelper
    var monthlySelected = false
    /**
     * This class never changes trialOffered, so it is sent to analytics as whatever a caller set.
     */
    var trialOffered = false

    lateinit var dataChangeManager: DataChangeManager

    var referralCode: String? = null

    /**
     * These are typed Any? so unsubscribeToEventBus can pass back the exact object that was
     * registered. They are null before subscribing and after unsubscribing.
     */
    var apiEventListener: Any? = null
    var eventListener: Any? = null
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    lateinit var referrer: Referrer
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var userManager: UserManager
    /**
     * This initial value is resolved at construction with no referral code (false).
     * onPurchaseOptionSelected replaces it with the SKU the user picks.
     */
    var selectedSku: SubscriptionType = SubscriptionType.defaultSku(false, RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled, SkuDurationType.YEARLY)

    /**
     * Only fetchAllData and onFreeTrialSelected write this, and the UI sees it read-only through
     * sevenClubInfoState.
     */
    private val mutableSevenClubInfoState = MutableLiveData<FreeTrialData>()

    val sevenClubInfoState = mutableSevenClubInfoState as LiveData<FreeTrialData>

    var TAG = "sub log"

    /**
     * The result can change between calls, because it depends on referralCode and on the
     * remote-config toggle read at call time.
     */
    fun getMonthlySku(): SubscriptionType {
        return SubscriptionType.defaultSku(
            hasReferralCode(),
            RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled,
            SkuDurationType.MONTHLY
        )
    }

    fun getYearlySku(): SubscriptionType {
        return SubscriptionType.defaultSku(
            hasReferralCode(),
            RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled,
            SkuDurationType.YEARLY
        )
    }

    // "-1" counts as no referral code
    fun hasReferralCode(): Boolean {
        // For example, null and "-1" both give false, while a code such as "ABC" gives true.
        return referralCode != null && referralCode != "-1"
    }

    fun getMonthlyPrice(): String {
        return BillingHelper.getPriceForSkuIdentifier(getMonthlySku().sku)
    }

    /**
     * The yearly SKU is passed first and the monthly SKU second, so the result compares yearly
     * against monthly.
     */
    fun getPriceDiscountPercentage(): Double {
        return BillingHelper.getPricePercentageDifferenceBetweenSKUs(
            getYearlySku().sku,
            getMonthlySku().sku
        )
    }

    fun getYearlyPricePerMonth(): String {
        // This divides the full yearly price by 12 to show a per-month figure for the yearly plan.
        return BillingHelper.getPriceForSkuIdentifierDividedBy(getYearlySku().sku, 12)
    }

    fun fetchAllData() {
        // This replaces the whole state object, so any freeTrialSelected value set earlier falls
        // back to the FreeTrialData default.
        mutableSevenClubInfoState.value =
            FreeTrialData(
                monthlyPlanPrice = getMonthlyPrice(),
                yearlyPlanPrice = getYearlyPrice(),
                yearlyNoDiscountPlanPrice = getMonthlyAnnualPrice(),
                yearlyPerMonthPlanPrice = getYearlyPricePerMonth(),
                savingPercent = getPriceDiscountPercentage()
            )
    }


    fun getYearlyPrice(): String {
        return BillingHelper.getPriceForSkuIdentifier(getYearlySku().sku)
    }

    fun getMonthlyAnnualPrice(): String {
        // This is the monthly price times 12, the yearly cost without discount that the yearly
        // plan is compared with.
        return BillingHelper.getPriceForSkuIdentifierMultipliedBy(getMonthlySku().sku, 12)
    }

    fun onFreeTrialSelected(selected: Boolean) {
        // If fetchAllData has not run yet, the value is null and the safe call keeps it null, so
        // the selection is lost.
        mutableSevenClubInfoState.value = mutableSevenClubInfoState.value?.copy(
            freeTrialSelected = selected
        )
    }

    fun onPurchaseButtonClicked(activity: Activity, sku: SubscriptionType, referrer: Referrer) {
        // The choice is recorded for the close-screen analytics before the billing flow starts.
        onPurchaseOptionSelected(sku)

        // Only the duration of the given sku is used. For example, a yearly SKU passed in is
        // swapped for the yearly SKU that matches the current referral state and toggle.
        val skuSelected = SubscriptionType.defaultSku(
            hasReferralCode(),
            RemoteConfigPreferences.getInstance().isABTestClubGToggleEnabled,
            sku.durationType
        )

        // This uses the referrer argument, not the referrer property.
        billingHelper.launchClubMembershipPurchaseFlow(
            activity,
            skuSelected.sku,
            referrer
        )

        // The event is sent as soon as the flow is launched, not when a purchase completes. Its
        // subscription type is looked up from the resolved SKU.
        analyticsController.sendEvent(
            ViewAllPlansClosed(
                true,
                IabSkuList.getSubscriptionTypeBySku(skuSelected.sku)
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

    fun onTransferSubscriptionDismissed() {

    }

    fun sendAnalyticsForScreenClosed() {
        // The referrer is always ONBOARDING here, whatever the referrer property holds.
        analyticsController.sendEvent(
            SevenClubInfoView(
                Referrer.ONBOARDING,
                yearlySelected,
                monthlySelected,
                trialOffered,
                null,
                false,
                false
            )
        )
    }

    fun subscribeToEventBus() {
        // apply makes the bus the receiver, so subscribeToEvents inside let is called on it. The
        // new object is stored first so it can be unsubscribed later.
        dataChangeManager.eventBus.apply {
            object : EventBus.SubscriptionChangedListener,
                EventBus.SubscriptionBottomSheetDismissedListener,
                EventBus.BuyerIdentifierMissingListener {

                override fun onBuyerIdentifierMissing() {
                    Log.i(TAG, "onBuyerIdentifierMissing: ")
                }

                override fun onSubscriptionBottomSheetDismissed() {
                    Log.i(TAG, "onSubscriptionBottomSheetDismissed: ")
                }

                /**
                 * A status change for a user who is not a member is only logged.
                 */
                override fun onSubscriptionStatusChanged() {
                    Log.i(TAG, "onSubscriptionStatusChanged: ")
                    if (MembershipStatus.isUserMember()) {
                        // onShowSubscriptionActivatedListener must already be set when this event
                        // arrives, or the lateinit access throws.
                        onShowSubscriptionActivatedListener.showSubscriptionActivated(
                            subscriptionPurchaseManager.isInTrial
                        )
                    }
                }

            }.let {
                eventListener = it
                subscribeToEvents(
                    it,
                    *eventTypes
                )
            }
        }

        // run makes the API bus the receiver in the same way, so subscribeToEvents below is called
        // on it.
        apiCoordinator.apiUiEventBus.run {
            object : ApiUiEventBus.ReferrerFromLinkListener,
                ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener
            {
                override fun onReferrerFromLinkAcquired(referrerFromLink: ROReferrerFromLink) {
                    Log.i(TAG, "onReferrerFromLinkAcquired: ")
                }

                override fun onSubscriptionOwnedByAnotherAccount() {
                    // onShowSubscriptionOwnedByAnotherAccountListener must be assigned before this
                    // event arrives, or the lateinit access throws.
                    onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
                }

            }.let {
                apiEventListener = it
                subscribeToEvents(
                    it,
                    *apiEventTypes
                )
            }
        }
    }

    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.let {
            it.unsubscribeFromEvents(eventListener, *eventTypes)
            // Clearing the reference releases the listener object, and the next
            // subscribeToEventBus call stores a new one.
            eventListener = null
        }

        apiCoordinator.apiUiEventBus.let {
            it.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
            apiEventListener = null
        }
    }
}
