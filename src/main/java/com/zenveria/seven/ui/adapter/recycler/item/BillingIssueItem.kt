/*
 * Shows a billing-issue banner with the days left in the grace period. Its update action runs the
 * caller's callback and then opens the subscription page of the store the subscription came from.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.BillingIssueView

class BillingIssueItem(
    private val currentSku: String?,
    private val remainingDaysOfGracePeriod: Int?,
    private val subscriptionStore: ROStoreType?,
    private val onUpdateClickListener: () -> Unit = {},
) : AdapterItem<BillingIssueView>() {

    override fun getNewView(parent: ViewGroup): BillingIssueView {
        return BillingIssueView(parent.context)
    }

    override fun onViewBound(view: BillingIssueView) {
        view.setOnUpdateListener {
            openSubscriptionSettings(view)
        }

        // A null day count is shown as 0.
        view.setRemainingDaysOfGracePeriod(remainingDaysOfGracePeriod ?: 0)
    }

    // APP_STORE leads to Apple's billing support page. Any other store, including null, leads to
    // the Google Play subscriptions page for this package, with the sku added only when currentSku
    // is known.
    private fun openSubscriptionSettings(view: BillingIssueView) {
        val uri = if (subscriptionStore == ROStoreType.APP_STORE) {
            Uri.parse("https://support.apple.com/billing")
        } else {
            if (currentSku != null) {
                Uri.parse("https://play.google.com/store/account/subscriptions?sku=$currentSku&package=${view.context.packageName}")
            } else {
                Uri.parse("https://play.google.com/store/account/subscriptions?package=${view.context.packageName}")
            }
        }

        // The callback runs before the launch attempt, so it fires even if no activity can open
        // the link.
        onUpdateClickListener()
        // If nothing handles the view intent, the exception is only printed and the tap does
        // nothing else.
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
        }
    }
}
