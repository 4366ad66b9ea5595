/*
 * Inflates the billing-issue layout into itself and, when tapped, opens a confirmation dialog
 * whose text depends on how many grace days remain. Pressing the positive button opens Apple's
 * billing support page if the store is APP_STORE; otherwise it opens Play's subscription
 * management page. BillingIssueSnackbar.make sets sku, graceDaysRemaining and subscriptionStore
 * after construction. The click handler reads them at tap time, so it always sees the latest
 * values. Both animation callbacks are empty.
 */
package com.zenveria.seven.ui.view.snackbars

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.net.toUri
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.BillingIssueSnackbarBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog

class BillingIssueSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val binding: BillingIssueSnackbarBinding = BillingIssueSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This lambda runs only on a tap, after the property initializers below have run, so it
        // reads the values make assigned and not their defaults.
        binding.root.setOnClickListener {
            ConfirmationDialog.newInstance(context)
                .setTitleText(resources.getString(R.string.billing_issue))
                .setContentText(
                    when (graceDaysRemaining) {
                        // 0 gives the no-days-left text and 1 gives the last-day text. Any other
                        // value, including null, uses the remaining-days format with
                        // graceDaysRemaining as its argument; for example, 5 fills in 5.
                        0 -> resources.getString(R.string.billing_issue_grace_period_info_no_days_left)
                        1 -> resources.getString(R.string.billing_issue_grace_period_info_last_day)
                        else -> resources.getString(R.string.billing_issue_grace_period_info_remaining_days, graceDaysRemaining)
                    }
                )
                .setPositiveButton(resources.getString(R.string.update))
                .setNegativeButton(resources.getString(R.string.not_now))
                .setButtonListener(object : ConfirmationDialog.DialogButtonListener {
                    override fun onDialogButtonPressed(tag: String?, type: ConfirmationDialog.ButtonType?) {
                        // Only POSITIVE does anything; NEGATIVE and a null type fall through to
                        // the empty branch.
                        when (type) {
                            ConfirmationDialog.ButtonType.POSITIVE -> {
                                // Any store other than APP_STORE, including null, goes to the Play
                                // page.
                                if (subscriptionStore == ROStoreType.APP_STORE)
                                    openAppleBilling()
                                else
                                    openPlaySubscriptions()
                            }
                            else -> {}
                        }
                    }
                }).showDialog()
        }
    }

    /**
     * When set, adds an sku query parameter to the Play URL; when null, the parameter is left out.
     */
    var sku : String? = null
    /**
     * Chooses the dialog text; make also uses it to decide whether swiping is allowed.
     */
    var graceDaysRemaining : Int? = null
    /**
     * Chooses which store page the positive button opens.
     */
    var subscriptionStore : ROStoreType? = null

    override fun animateContentIn(delay: Int, duration: Int) {
        // Optional: Add animations here if needed
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Optional: Add animations here if needed
    }

    fun openAppleBilling() {
        val uri = "https://support.apple.com/billing".toUri()

        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openPlaySubscriptions() {
        // With an SKU, the URL carries sku=<sku> followed by package=<app package>; without one,
        // it carries only package.
        val uri = sku?.let { "https://play.google.com/store/account/subscriptions?sku=${it}&package=${context.packageName}".toUri() } ?: "https://play.google.com/store/account/subscriptions?package=${context.packageName}".toUri()

        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
