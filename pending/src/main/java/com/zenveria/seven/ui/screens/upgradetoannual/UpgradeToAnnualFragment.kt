/*
 * Presents an offer to move a subscriber from their current plan to the yearly plan, showing both
 * prices and the saving, and lets them buy it or keep their plan. onCreate fills the view model's
 * dependencies and callbacks before asking it to subscribe to events, fetch data and send open
 * analytics. Data comes back through the sevenClubInfoData LiveData, which onViewCreated observes
 * to fill the price texts. The view model calls the two listener lambdas to show the success toast
 * or the transfer dialog. The companion's helpers take the fragment as a parameter and reach its
 * private binding and view model.
 */
package com.zenveria.seven.ui.screens.upgradetoannual

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentUpgradeToAnnualBinding
import com.zenveria.seven.databinding.ViewUpgradeToAnnualFooterBinding
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.zenveria.android.billing.SkuDurationType

class UpgradeToAnnualFragment: BrowsableBaseFragment() {

    private val viewModel: UpgradeToAnnualViewModel by viewModel()

    /**
     * Starts as NONE and is replaced in onCreate from the arguments bundle; it feeds fetchAllData
     * and the displayed event, while purchases pass UPGRADE_TO_ANNUAL instead.
     */
    private var referrer: Referrer = Referrer.NONE

    /**
     * Assigned in onCreateView; bindSevenClubInfo reads it only from the observer registered in
     * onViewCreated, after the view exists.
     */
    private lateinit var binding: FragmentUpgradeToAnnualBinding

    companion object {
        @JvmStatic
        fun newInstance(referrer: String?): UpgradeToAnnualFragment {
            return UpgradeToAnnualFragment().apply {
                arguments = Bundle().apply {
                    // onCreate reads this same literal key back; a null referrer is stored as is
                    // and handed to Referrer.valueOfStr.
                    putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
                }
            }
        }

        /**
         * Reached through the view model's activated listener; the toast text does not depend on
         * fromGooglePlay, and after showing it the screen closes through the activity's back
         * handling.
         */
        private fun showSubscriptionActivatedToast(fragment: UpgradeToAnnualFragment, fromGooglePlay: Boolean) {
            val message = fragment.getString(R.string.welcome_to_seven_club_annual)

            SevenToast
                    .newInstance(fragment.requireActivity())
                    .setType(SevenToastType.TOAST_SUCCESS)
                    .setTitle(message)
                    .setSubtitle(fragment.getString(R.string.welcome_to_seven_club_annual_desc))
                    .show()

            fragment.baseActivity.onBackPressed()
        }

        /**
         * Shown when the view model reports the subscription as owned by another account;
         * cancelling and the negative button both end in onTransferSubscriptionDismissed, so the
         * view model sees one outcome for either way of declining.
         */
        private fun showTransferSubscriptionDialog(fragment: UpgradeToAnnualFragment) {
            ConfirmationDialog
                    .newInstance(fragment.baseActivity)
                    .setCustomContentContentView(R.drawable.alert_switch_account,
                            R.string.transfer_subscription_title,
                            R.string.transfer_subscription_body
                    )
                    .setPositiveButton(fragment.getString(R.string.transfer_subscription))
                    .setNegativeButton(fragment.getString(R.string.cancel))
                    .setOnCancelListener { dialogInterface -> onTransferSubscriptionDialogCancelled(fragment, dialogInterface) }
                    .setButtonListener { text, buttonType -> onTransferSubscriptionButtonClicked(fragment, text, buttonType) }
                    .showDialog()
        }

        private fun onTransferSubscriptionDialogCancelled(fragment: UpgradeToAnnualFragment, dialogInterface: DialogInterface) {
            fragment.viewModel.onTransferSubscriptionDismissed()
        }

        private fun onTransferSubscriptionButtonClicked(fragment: UpgradeToAnnualFragment, buttonText: String?, buttonType: ConfirmationDialog.ButtonType) {
            // Any button type other than POSITIVE counts as a dismissal.
            if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                fragment.viewModel.onTransferSubscriptionClicked()
            } else {
                fragment.viewModel.onTransferSubscriptionDismissed()
            }
        }

        private fun onPurchaseButtonClicked(fragment: UpgradeToAnnualFragment, view: View) {
            // The purchase always reports UPGRADE_TO_ANNUAL as referrer, not the referrer this
            // screen was opened with.
            SoundManager.getInstance().playTapSound()
            fragment.viewModel.onPurchaseButtonClicked(fragment.baseActivity, Referrer.UPGRADE_TO_ANNUAL)
        }

        /**
         * Keeping the plan just leaves the screen; the view model is not told.
         */
        private fun onKeepCurrentPlanClicked(fragment: UpgradeToAnnualFragment, view: View) {
            fragment.baseActivity.onBackPressed()
        }

        private fun bindSevenClubInfo(fragment: UpgradeToAnnualFragment, sevenClubInfoData: UpgradeToAnnualViewModel.SevenClubInfoData) {
            // Without a current SKU, nothing is bound and the texts keep what the layout or an
            // earlier emission set.
            if (sevenClubInfoData.currentSKU != null) {
                val currentSKU = sevenClubInfoData.currentSKU
                fragment.binding.currentPlanPrice.text = fragment.getCurrentPlanPrice(currentSKU)
                // The annual offer is shown per month: the yearly SKU matched to the current one,
                // priced divided by 12.
                fragment.binding.annualPlanPrice.text = fragment.getAnnualPlanMonthlyPrice(currentSKU)

                // If the helper returns a fractional value, toInt truncates it for both texts,
                // e.g. 16.7 shows as 16.
                val pricePercentageDifferenceBetweenSKUs = BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                        fragment.viewModel.getYearlySkuForMonthlySku(currentSKU).sku, currentSKU)
                fragment.binding.subtitleText.text = fragment.getString(R.string.save_percent_when_upgrade, pricePercentageDifferenceBetweenSKUs.toInt())
                fragment.binding.savePercentText.text = fragment.getString(R.string.save_percent, pricePercentageDifferenceBetweenSKUs.toInt())

                // The current plan's yearly cost is its price times 12, placed beside the annual
                // plan's full billed yearly price.
                fragment.binding.currentPlanPerYear.text = fragment.getString(R.string.yearly_total_cost, fragment.getCurrentPlanYearlyCost(currentSKU))
                fragment.binding.annualPlanPerYear.text = fragment.getString(R.string.billed_yearly, fragment.getAnnualPlanBilledPrice(currentSKU))
                fragment.binding.currentPlanTitle.text = fragment.getSubscriptionPlanName(currentSKU, fragment.requireContext())
            }
        }
    }

    private fun getCurrentPlanPrice(currentSKU: String): String {
        return BillingHelper.getPriceForSkuIdentifier(currentSKU)
    }

    private fun getCurrentPlanYearlyCost(currentSKU: String): String {
        return BillingHelper.getPriceForSkuIdentifierMultipliedBy(currentSKU, 12)
    }

    /**
     * Full price of the yearly SKU matched to the current SKU, shown as the billed-yearly amount.
     */
    private fun getAnnualPlanBilledPrice(currentSKU: String): String {
        return BillingHelper.getPriceForSkuIdentifier(viewModel.getYearlySkuForMonthlySku(currentSKU).sku)
    }

    private fun getAnnualPlanMonthlyPrice(currentSKU: String): String {
        return BillingHelper.getPriceForSkuIdentifierDividedBy(viewModel.getYearlySkuForMonthlySku(currentSKU).sku, 12)
    }

    /**
     * MONTHLY and YEARLY labels come from resources, while BIYEARLY and UNDEFINED return fixed
     * strings, the latter "unknown".
     */
    fun getSubscriptionPlanName(sku: String, context: Context): String {
        return when(SkuDurationType.forSku(sku)) {
            SkuDurationType.MONTHLY -> context.getString(R.string.monthly_plan)
            SkuDurationType.BIYEARLY -> "Semi-Annual Plan"
            SkuDurationType.YEARLY -> context.getString(R.string.annual_plan)
            SkuDurationType.UNDEFINED -> "unknown"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init mvvm
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        // Both lambdas capture this fragment; the view model invokes them later to show the toast
        // or the transfer dialog.
        viewModel.onShowSubscriptionActivatedListener = { fromGooglePlay -> showSubscriptionActivatedToast(this, fromGooglePlay = fromGooglePlay) }
        // The billing manager comes from the hosting base activity, so the fragment must already
        // be attached to it here.
        viewModel.billingHelper = baseActivity.billingManager
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        viewModel.onShowSubscriptionOwnedByAnotherAccountListener = { showTransferSubscriptionDialog(this) }

        // Without arguments the referrer stays NONE.
        arguments?.let { bundle ->
            referrer = Referrer.valueOfStr(bundle.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))
        }

        // Order: event-bus subscription, then the data fetch with the parsed referrer, then open
        // analytics; onDestroy undoes the subscription and sends close analytics.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData(referrer)
        viewModel.sendOpenAnalytics()

        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB))

        // The counter is incremented before the event is built, so the event carries the count
        // including this display, e.g. 3 on the third opening.
        appPreferences.incrementSevenClubDisplayedTimes()
        AnalyticsController.instance.sendEvent(SevenClubDisplayed(referrer, appPreferences.storeFrontCountryCode, appPreferences.sevenClubDisplayedTimes))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Init binding
        binding = FragmentUpgradeToAnnualBinding.inflate(layoutInflater)

        // Create a sticky footer
        val footerBinding = ViewUpgradeToAnnualFooterBinding.inflate(LayoutInflater.from(activity), binding.root, false)
        // The footer is inflated against binding.root only for layout params and not attached;
        // addStickyFooterView places it, and its second button is relabelled to keep the current
        // plan.
        footerBinding.continueButton.setOnClickListener { view -> onPurchaseButtonClicked(this, view) }
        footerBinding.maybeLater.text = getString(R.string.keep_current_plan)
        footerBinding.maybeLater.setOnClickListener { view -> onKeepCurrentPlanClicked(this, view)}
        addStickyFooterView(footerBinding.root)

        return binding.root
    }

    override fun onDestroy() {
        // Unsubscribing pairs with subscribeToEventBus in onCreate, so both follow the fragment
        // lifecycle, not the view lifecycle.
        viewModel.unsubscribeToEventBus()
        viewModel.sendOnCloseAnalytics()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // bindSevenClubInfo does not write to a binding from a destroyed view.
        viewModel.sevenClubInfoData.observe(viewLifecycleOwner) { sevenClubInfoData ->
            bindSevenClubInfo(this, sevenClubInfoData)
        }
    }
}
