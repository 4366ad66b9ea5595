/*
 * Builds a bottom bar with a transparent background and no timeout that hosts a
 * BillingIssueSnackbarView. make finds a parent from the given view and copies the SKU, grace days
 * and store into the content view before wrapping it. When the number of grace days is unknown or
 * small, swiping to dismiss is turned off, so the bar stays until code dismisses it.
 */
package com.zenveria.seven.ui.view.snackbars

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType

class BillingIssueSnackbar(parent: ViewGroup, content: BillingIssueSnackbarView) :
    BaseTransientBottomBar<BillingIssueSnackbar>(parent, content, content) {

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        duration = LENGTH_INDEFINITE
    }

    companion object {
        @JvmStatic
        fun make(view: View, currentSku: String?, remainingDaysOfGracePeriod: Int?, subscriptionStore: ROStoreType?): BillingIssueSnackbar {
            // If no parent is found, make throws IllegalArgumentException rather than returning
            // null.
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )

            // These values are only read when the bar is tapped, so they must be set here, before
            // the bar is shown.
            val customView = BillingIssueSnackbarView(view.context)
            customView.sku = currentSku
            customView.graceDaysRemaining = remainingDaysOfGracePeriod
            customView.subscriptionStore = subscriptionStore
            val billingIssueSnackbar = BillingIssueSnackbar(parent, customView)

            // A null value, or 3 or fewer days, gets a behaviour that refuses swipe dismissal; for
            // example, 4 days keeps the default behaviour, so the user can swipe the bar away.
            if (remainingDaysOfGracePeriod == null || remainingDaysOfGracePeriod <= 3)
                billingIssueSnackbar.behavior = object : Behavior() {
                    override fun canSwipeDismissView(child: View) = false // Disable swipe to dismiss
                }

            return billingIssueSnackbar
        }
    }
}
