/*
 * A snackbar content view that warns of a subscription billing issue during a grace period. The
 * full constructor stores the sku, the remaining grace days, the store and a dismiss listener,
 * then calls setupListeners. setupListeners makes a tap log an analytics event and open a
 * confirmation dialog, and it enables swipe-to-dismiss only when more than three days remain. The
 * dialog's update button opens the subscription management page for the stored store and reports a
 * dismissal with wasUpdated true. The other button and a swipe both report false.
 */
package com.zenveria.seven.ui.screens.inappnotifications

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.BillingIssueSnackbarBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.billingissue.BillingBannerTapped
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.viewutils.SwipeDetector

class BillingIssueNotificationView : FrameLayout,
    ContentViewCallback {
    val binding: BillingIssueSnackbarBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // This constructor sets no fields and no listeners, so an instance built only through it
        // ignores both taps and swipes.
        binding = BillingIssueSnackbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * wasUpdated is true only when the user chose the dialog's update button. It is false for the
     * other button or a swipe.
     */
    fun interface OnDismissListener {
        fun onDismiss(view: View, wasUpdated: Boolean)
    }

    protected var sku: String? = null
    protected var remainingDaysOfGracePeriod: Int? = null
    protected var subscriptionStore: ROStoreType? = null
    protected var onDismissListener: OnDismissListener? = null

    constructor(
        context: Context,
        sku: String,
        remainingDaysOfGracePeriod: Int?,
        subscriptionStore: ROStoreType?,
        onDismissListener: OnDismissListener?
    ) : this(context) {
        this.sku = sku
        this.remainingDaysOfGracePeriod = remainingDaysOfGracePeriod
        this.subscriptionStore = subscriptionStore
        this.onDismissListener = onDismissListener
        // This call has to come after the assignments above. setupListeners reads
        // remainingDaysOfGracePeriod to decide on swiping, and the handlers it installs read the
        // other fields.
        setupListeners()
    }

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    protected fun setupListeners() {
        setOnClickListener { v: View? -> showBillingIssueDialog(this, v) }
        val remainingDays = remainingDaysOfGracePeriod
        // Swiping is enabled only when the day count is known and above three. For example, 4
        // enables it, while 3 or null leaves the dialog as the only way to dismiss the banner.
        if (remainingDays != null && remainingDays > 3) {
            SwipeDetector(this).setOnSwipeListener { v: View?, ste: SwipeDetector.SwipeTypeEnum? ->
                onSwipeDismiss(this, v, ste)
            }
        }
    }

    fun openAppleBilling() {
        val url = "https://support.apple.com/billing"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // If no app can handle the view intent, the exception is caught and its stack trace is
        // printed, so the tap does not crash the app.
        try {
            context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openPlaySubscriptions() {
        // With sku "abc", the query carries both sku=abc and the app's package name. A null sku
        // leaves the sku parameter out.
        val uri = if (sku == null) {
            Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName)
        } else {
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=" + context.packageName)
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private fun showBillingIssueDialog(self: BillingIssueNotificationView, view: View?) {
            // The event is sent on every tap before the dialog opens. A null day count is reported
            // as 0.
            AnalyticsController.instance
                .sendEvent(BillingBannerTapped(self.remainingDaysOfGracePeriod ?: 0))
            val text: String
            val remainingDays = self.remainingDaysOfGracePeriod
            // A value of 0 selects the no-days-left text and 1 selects the last-day text. Any
            // other value, including null, uses the remaining-days text formatted with that value;
            // for example, 5 yields the remaining-days message with 5.
            text = if (remainingDays != null && remainingDays == 0) {
                self.resources.getString(R.string.billing_issue_grace_period_info_no_days_left)
            } else if (remainingDays != null && remainingDays == 1) {
                self.resources.getString(R.string.billing_issue_grace_period_info_last_day)
            } else {
                self.resources.getString(
                    R.string.billing_issue_grace_period_info_remaining_days,
                    self.remainingDaysOfGracePeriod
                )
            }
            ConfirmationDialog.newInstance(self.context)
                .setTitleText(self.resources.getString(R.string.billing_issue))
                .setContentText(text)
                .setPositiveButton(self.resources.getString(R.string.update))
                .setNegativeButton(self.resources.getString(R.string.not_now))
                .setButtonListener { _, buttonType ->
                    if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                        // Only APP_STORE uses the App Store billing page. Any other store,
                        // including null, opens the Play subscriptions page.
                        if (self.subscriptionStore === ROStoreType.APP_STORE) {
                            self.openAppleBilling()
                        } else {
                            self.openPlaySubscriptions()
                        }
                        // The listener gets true after the launch attempt even if no activity
                        // could be started, because that exception is caught inside the open
                        // methods.
                        self.onDismissListener?.onDismiss(self, true)
                    } else {
                        self.onDismissListener?.onDismiss(self, false)
                    }
                }.showDialog()
        }

        private fun onSwipeDismiss(
            self: BillingIssueNotificationView,
            v: View?,
            ste: SwipeDetector.SwipeTypeEnum?
        ) {
            // The swipe type is ignored, and a swipe always counts as not updated.
            self.onDismissListener?.onDismiss(self, false)
        }
    }
}
