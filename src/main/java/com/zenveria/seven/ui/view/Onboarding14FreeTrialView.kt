/*
 * Shows the free trial offer and lets the user open a bottom sheet listing all subscription plans.
 * selectedSubscription starts at IabSkuList.defaultYearlySku and is copied into the sheet's plan
 * list when the sheet opens. It is copied back whenever the sheet is dismissed, by any route, and
 * OnSkuSelectedListener is then told about it with Step.FREE_TRIAL. The purchase button inside the
 * sheet starts a billing flow with the plan currently chosen in the sheet.
 */
package com.zenveria.seven.ui.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewOnboardingFreeTrialBinding
import com.zenveria.seven.databinding.ViewOnboardingFreeTrialSeeAllPlansBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.freetrial.ViewAllPlansClosed
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.service.billing.IabSkuList.SubscriptionType
import com.zenveria.seven.ui.activity.OnboardingActivity14.Step
import com.zenveria.seven.ui.viewmodels.Referrer

class Onboarding14FreeTrialView : FrameLayout {
    /**
     * Assigned in init; afterwards it holds the plan written back by the latest sheet dismissal.
     */
    var selectedSubscription: SubscriptionType
    private val binding: ViewOnboardingFreeTrialBinding

    /**
     * Holds only the most recent sheet; opening another replaces the reference.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * False both before any sheet has been shown and after the stored one is dismissed.
     */
    fun areAllPlansVisible(): Boolean = bottomSheetDialog != null && bottomSheetDialog!!.isShowing

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        binding = ViewOnboardingFreeTrialBinding.inflate(LayoutInflater.from(context), this, true)
        selectedSubscription = IabSkuList.defaultYearlySku

        // Fills the two day labels with the fixed numbers 5 and 7 through the challenge_day format
        // string.
        binding.day5Label.text = resources.getString(R.string.challenge_day, 5)
        binding.day7Label.text = resources.getString(R.string.challenge_day, 7)
    }

    fun dismissAllPlan() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog!!.dismiss()
        }
    }

    fun showAllPlans(billingHelper: BillingHelper, referralName: String?, onSkuSelectedListener: OnSkuSelectedListener) {
        val allPlansView = ViewOnboardingFreeTrialSeeAllPlansBinding.inflate(LayoutInflater.from(context))

        allPlansView.plans.selectedSubscription = this.selectedSubscription
        allPlansView.plans.setupViews(billingHelper, referralName)

        // Here this is the enclosing view, whose context onPurchaseClick casts to Activity, so
        // this view must be created with an Activity context.
        allPlansView.button.setOnClickListener { onPurchaseClick(billingHelper, allPlansView, this) }

        val dialog = BottomSheetDialog(context)
        allPlansView.buttonClose.setOnClickListener { onCloseClick(dialog, it) }
        // Fires for the close button, for dismissAllPlan and for any other dismissal, so the
        // chosen plan is written back and reported every time the sheet goes away.
        dialog.setOnDismissListener { onAllPlansDismiss(this, allPlansView, onSkuSelectedListener, it) }

        dialog.setContentView(allPlansView.root)
        val behavior = dialog.behavior
        // A peek height equal to the full screen height lets the sheet open at its full content
        // height rather than at a partial peek.
        behavior.peekHeight = resources.displayMetrics.heightPixels
        dialog.show()
        bottomSheetDialog = dialog
    }


    companion object {

        private fun onPurchaseClick(billingHelper: BillingHelper, allPlansView: ViewOnboardingFreeTrialSeeAllPlansBinding, view: View) {
            billingHelper.launchClubMembershipPurchaseFlow(view.context as Activity, allPlansView.plans.selectedSubscription.sku, Referrer.ONBOARDING)
        }

        private fun onCloseClick(dialog: BottomSheetDialog, view: View) {
            // The analytics event is sent only for the close button; the dismissal itself is still
            // handled by onAllPlansDismiss.
            AnalyticsController.getInstance().sendEvent(ViewAllPlansClosed(false, null))
            dialog.dismiss()
        }

        private fun onAllPlansDismiss(view: Onboarding14FreeTrialView, allPlansView: ViewOnboardingFreeTrialSeeAllPlansBinding,
                                      onSkuSelectedListener: OnSkuSelectedListener, dialogInterface: DialogInterface) {
            view.selectedSubscription = allPlansView.plans.selectedSubscription
            onSkuSelectedListener.onSkuSelected(Step.FREE_TRIAL, view.selectedSubscription)
        }
    }

    interface OnSkuSelectedListener {

        fun onSkuSelected(step: Step, subscriptionType: SubscriptionType)
    }
}
