/*
 * Backs the billing-issue dialog. It holds the remaining-days state that the UI observes. It sends
 * analytics when the user closes the dialog or taps update, and it sends the update tap to the
 * matching store's subscription page through a VIEW intent. Both lateinit dependencies must be
 * assigned before either click handler runs.
 */
package com.zenveria.seven.ui.dialog.billingissue

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.billingissue.BillingBannerClosed
import com.zenveria.seven.service.analytics.events.monetization.billingissue.BillingBannerUpdateTapped
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class BillingIssueDialogViewModel : ViewModel() {

    /**
     * Reading this or analyticsController before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseManager: SubscriptionPurchaseManager
    lateinit var analyticsController: AnalyticsController

    sealed class ViewState {
        object Loading : ViewState()
        data class Ready(val day: Int = 0) : ViewState()
    }

    /**
     * Starting with a default Ready value gives observers a state right away, before
     * updateRemainingDay is called.
     */
    private val mutableViewState = MutableLiveData<BillingIssueViewState>(BillingIssueViewState.Ready())
    val billingIssueViewState: LiveData<BillingIssueViewState> get() = mutableViewState

    val dismiss = MutableLiveData<Boolean>(false)

    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Default)

    private fun openAppleBilling(context: Context) {
        val uri = Uri.parse("https://support.apple.com/billing")
        val billingIntent = Intent(Intent.ACTION_VIEW, uri)
        // If no installed app can handle the VIEW intent, the exception is only printed, so the
        // tap opens nothing and does not crash.
        try {
            context.startActivity(billingIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun openPlayStoreSubscriptions(context: Context, sku: String?) {

        // With sku "monthly" and package "a.b", the query becomes sku=monthly&package=a.b. When
        // sku is null, only the package parameter is sent.
        val uri: Uri = sku?.let {
            Uri.parse(
                "https://play.google.com/store/account/subscriptions?sku=${
                    it
                }&package=${context.packageName}"
            )
        } ?: Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")

        val playStoreIntent = Intent(Intent.ACTION_VIEW, uri)

        try {
            context.startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * A null day is reported as 0 remaining days.
     */
    fun notNowClicked(day: Int?) {
        analyticsController.sendEvent(
            BillingBannerClosed(
                daysRemaining = day ?: 0,
                closingReason = BillingBannerClosed.ClosingReason.NOT_NOW
            )
        )
    }

    fun updateClicked(context: Context, day: Int?) {
        // App Store purchases are managed by Apple; everything else goes to the Play Store subscriptions page
        if (purchaseManager.latestSubscriptionPurchase?.storeType == ROStoreType.APP_STORE) {
            openAppleBilling(context)
        } else {
            // With no latest purchase or no sku, no page opens, but the tap event below is still
            // sent.
            purchaseManager.latestSubscriptionPurchase?.skuIdentifier?.let {
                openPlayStoreSubscriptions(context, it)
            }
        }
        analyticsController.sendEvent(
            BillingBannerUpdateTapped(
                daysRemaining = day ?: 0,
                referrer = Referrer.BILLING_ISSUE_NOTIFICATION
            )
        )
    }

    fun updateRemainingDay(day: Int) {
        // Assigning value goes through LiveData's setValue, which must run on the main thread.
        mutableViewState.value = BillingIssueViewState.Ready(day = day)
    }
}
