/*
 * Shows the Seven Club membership screen inside onboarding: purchase options for non-members, an
 * active-membership card for members, plus free-trial, billing-issue, account-hold and
 * upgrade-to-annual sections. onCreate hands its dependencies to the view model, reads the
 * referrer from the arguments, subscribes to the event bus, starts the data fetch and sends the
 * display analytics. onCreateView inflates the body and a separate sticky footer with the continue
 * button. onViewCreated observes sevenClubInfoData and redraws every section on each emission.
 * onResume refreshes the data and onDestroy unsubscribes, while back, close and continue all
 * report to the parent onboarding view model.
 */
package com.zenveria.seven.ui.screens.onboarding.sevenclubguestpass

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSevenClubInfoBinding
import com.zenveria.seven.databinding.ViewOnboardingSevenClubInfoContinueFooterBinding
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.ManageSubscriptionTapped
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.analytics.events.settings.AskOurPTTapped
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.SevenTextUtils
import com.zenveria.seven.util.ext.setMargins
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.zenveria.android.billing.SkuDurationType

class OnboardingSevenClubInfoFragment : BrowsableBaseFragment() {

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException; the observer in onViewCreated depends on it being set
     * first.
     */
    lateinit var binding: FragmentSevenClubInfoBinding
    /**
     * Inflated without a parent and not attached to the body layout; it reaches the screen only
     * through addStickyFooterView in onCreateView.
     */
    lateinit var footerBinding: ViewOnboardingSevenClubInfoContinueFooterBinding

    // Shared with the parent onboarding fragment
    private val parentViewModel: OnboardingViewModel by lazy {
        // Lazy because requireParentFragment throws unless this fragment is nested in a parent; it
        // is resolved on first use, when back, close or continue is tapped, by which time the
        // fragment is attached.
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }
    /**
     * Scoped to this fragment through Koin; its collaborators are not constructor-injected but
     * assigned one by one in onCreate.
     */
    private val viewModel: OnboardingSevenClubInfoViewModel by viewModel()
    /**
     * Stays NONE when the fragment has no arguments bundle; otherwise it is replaced in onCreate
     * and then passed to the purchase flow and analytics.
     */
    private var referrer: Referrer = Referrer.NONE

    /**
     * Looks up the store price string for the default monthly SKU and wraps it in the per-month
     * format string.
     */
    fun getMonthlyPriceLabel(sevenClubInfoData: OnboardingSevenClubInfoViewModel.SevenClubInfoData): String {
        val monthlyPrice = BillingHelper.getPriceForSkuIdentifier(sevenClubInfoData.defaultMonthlySku.sku)
        return requireContext().getString(R.string.price_per_month_low_caps, monthlyPrice)
    }

    /**
     * Combines the yearly price with the same yearly price split into twelve monthly parts, so a
     * plan costing 60 a year shows its per-year label followed by a per-month label of 5.
     */
    fun getYearlyPriceLabel(sevenClubInfoData: OnboardingSevenClubInfoViewModel.SevenClubInfoData): String {
        val yearlyPrice = BillingHelper.getPriceForSkuIdentifier(sevenClubInfoData.defaultYearlySku.sku)
        val yearlyLabel = requireContext().getString(R.string.price_per_year_low_caps, yearlyPrice)
        val monthlyLabel = requireContext().getString(
            R.string.price_per_month_low_caps,
            BillingHelper.getPriceForSkuIdentifierDividedBy(sevenClubInfoData.defaultYearlySku.sku, 12)
        )
        // Produces "<per-year label> (<per-month label>)" using the default locale.
        return String.format("%s (%s)", yearlyLabel, monthlyLabel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this fragment's lifecycle and enabled from the start, so while the
        // fragment is active the back press moves onboarding to its next screen instead of popping
        // this one.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentViewModel.toNextScreen()
            }
        })

        // These fields are assigned before subscribeToEventBus and fetchAllData run below, so the
        // view model already holds them when those calls start.
        this.viewModel.analyticsController = AnalyticsController.instance
        this.viewModel.dataChangeManager = DataChangeManager.getInstance()
        this.viewModel.apiCoordinator = ApiCoordinator.getInstance(this.context)
        // A subscription activation needs no extra action on this screen, so the listener is a
        // no-op.
        this.viewModel.onShowSubscriptionActivatedListener = { }
        this.viewModel.billingHelper = this.baseActivity.billingManager
        // The user and subscription managers are both built on this fragment's realm instance.
        this.viewModel.userManager = UserManager.newInstance(this.realm)
        this.viewModel.remoteConfigPreferences = RemoteConfigPreferences.getInstance()
        this.viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(this.realm)
        // Offers to move a subscription owned by another account; only the positive button starts
        // the transfer, while the negative button and cancelling the dialog both report a
        // dismissal.
        this.viewModel.onShowSubscriptionOwnedByAnotherAccountListener = {
            ConfirmationDialog.newInstance(this.baseActivity)
                .setCustomContentContentView(
                    R.drawable.alert_switch_account,
                    R.string.transfer_subscription_title,
                    R.string.transfer_subscription_body
                ).setPositiveButton(this.getString(R.string.transfer_subscription))
                .setNegativeButton(this.getString(R.string.cancel))
                .setOnCancelListener {
                    this.viewModel.onTransferSubscriptionDismissed()
                }
                .setButtonListener { _, whichButton ->
                    if (whichButton == ConfirmationDialog.ButtonType.POSITIVE) {
                        this.viewModel.onTransferSubscriptionClicked()
                    } else {
                        this.viewModel.onTransferSubscriptionDismissed()
                    }
                }.showDialog()
        }
        // Uses the same literal key that newInstance writes; a null or unknown value is passed on
        // to Referrer.valueOfStr unchanged.
        val arguments = this.arguments
        if (arguments != null) {
            this.referrer = Referrer.valueOfStr(arguments.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))
        }

        // Subscribing here pairs with the unsubscribe in onDestroy, so events are received for the
        // whole fragment lifetime, not only while its view exists.
        this.viewModel.subscribeToEventBus()
        this.viewModel.fetchAllData(this.referrer)
        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB))
        // The counter is incremented before SevenClubDisplayed reads it, so the event includes
        // this display: the third time the screen is shown, the event carries 3.
        this.getAppPreferences().incrementSevenClubDisplayedTimes()
        AnalyticsController.instance.sendEvent(
            SevenClubDisplayed(
                this.referrer,
                this.getAppPreferences().getStoreFrontCountryCode(),
                this.getAppPreferences().getSevenClubDisplayedTimes()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is ignored and the inflater property is used; the body root returned here
        // becomes the fragment's view.
        this.binding = FragmentSevenClubInfoBinding.inflate(this.layoutInflater)
        this.footerBinding = ViewOnboardingSevenClubInfoContinueFooterBinding.inflate(this.layoutInflater)
        // Plays the tap sound, marks on the shared parent view model that Seven Club was tapped,
        // then starts the purchase of the selected option with the current referrer.
        this.footerBinding.continueButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            this.parentViewModel.sevenClubTapped = true
            this.viewModel.onPurchaseButtonClicked(this.baseActivity, this.referrer)
        }
        this.addStickyFooterView(this.footerBinding.root)
        return this.binding.root
    }

    override fun onDestroy() {
        this.viewModel.unsubscribeToEventBus()
        this.viewModel.sendOnCloseAnalytics()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the data each time the fragment comes back to the foreground, for example after
        // the upgrade activity started by openUpgradeToAnnualScreen closes.
        this.viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Left, right and bottom margins are 20dp, and the top margin equals the status bar height
        // so the close button sits below the status bar in full-screen mode.
        this.binding.backButtonClose.setMargins(
            CommonUtils.getPxFromDp(this.binding.root.context, 20.0F),
            FullScreenUtils.getStatusBarHeight(resources),
            CommonUtils.getPxFromDp(this.binding.root.context, 20.0F),
            CommonUtils.getPxFromDp(this.binding.root.context, 20.0F)
        )
        // Only the close button is shown; like the back press, it advances onboarding rather than
        // closing the flow.
        this.binding.backButton.isVisible = false
        this.binding.backButtonClose.isVisible = true
        this.binding.backButtonClose.setOnClickListener {
            this.parentViewModel.toNextScreen()
        }
        // Every section's visibility and listeners are set again on each emission, so nothing left
        // over from the previous state stays on screen and the click handlers capture the latest
        // data.
        this.viewModel.sevenClubInfoData.observe(viewLifecycleOwner) { data: OnboardingSevenClubInfoViewModel.SevenClubInfoData ->
            val title = this.getString(
                if (data.isMember) {
                    R.string.seven_club_membership
                } else if (!data.isEligibleForTrial) {
                    R.string.welcome_back_to_seven_club
                } else {
                    R.string.try_seven_club_for_free
                }
            )
            binding.oldHeaderGroup.isVisible = !data.isMember
            binding.newHeaderGroup.isVisible = data.isMember

            // Purchase options appear only for non-members who are not in account hold; an
            // account-hold user sees the update-billing button instead.
            if (!data.isMember && !data.isInAccountHold) {
                binding.purchaseOptionsGroup.isVisible = true
                val viewAnnually = binding.purchaseOptionAnnually
                // Both options show the same saving figure, computed from the default yearly SKU
                // compared with the default monthly SKU.
                viewAnnually.setSaveText(
                    BillingHelper.getPricePercentageDifferenceBetweenSKUs(data.defaultYearlySku.sku, data.defaultMonthlySku.sku)
                )
                binding.purchaseOptionAnnually.setIsBestOption(true)
                // The selection follows the duration of selectedSku; tapping an option calls
                // onPurchaseOptionSelected, and the resulting emission redraws both options.
                binding.purchaseOptionAnnually.isSelected = data.selectedSku.durationType == SkuDurationType.YEARLY
                // The "first x days free" suffix is added only when the user has never been in a
                // free trial.
                binding.purchaseOptionAnnually.setTitleText(
                    if (data.wasInFreeTrial) {
                        this.getString(R.string.annual)
                    } else {
                        String.format(
                            "%s - %s",
                            this.getString(R.string.annual),
                            this.getString(R.string.first_x_days_free, data.firstFreeDays)
                        )
                    }
                )
                binding.purchaseOptionAnnually.setSubtitleText(this.getYearlyPriceLabel(data))
                binding.purchaseOptionAnnually.setOnClickListener {
                    this.viewModel.onPurchaseOptionSelected(data.defaultYearlySku)
                }

                val viewMonthly = binding.purchaseOptionMonthly
                viewMonthly.setSaveText(
                    BillingHelper.getPricePercentageDifferenceBetweenSKUs(data.defaultYearlySku.sku, data.defaultMonthlySku.sku)
                )
                viewMonthly.setIsBestOption(false)
                viewMonthly.isSelected = data.selectedSku.durationType == SkuDurationType.MONTHLY
                viewMonthly.setTitleText(
                    if (data.wasInFreeTrial) {
                        this.getString(R.string.monthly)
                    } else {
                        String.format(
                            "%s - %s",
                            this.getString(R.string.monthly),
                            this.getString(R.string.first_x_days_free, data.firstFreeDays)
                        )
                    }
                )
                viewMonthly.setSubtitleText(this.getMonthlyPriceLabel(data))
                viewMonthly.setOnClickListener {
                    this.viewModel.onPurchaseOptionSelected(data.defaultMonthlySku)
                }
            } else {
                binding.purchaseOptionsGroup.isVisible = false
            }

            val sevenClub = this.getString(R.string.seven_club)
            // Colors the "Seven Club" substring inside the chosen title with the accent color.
            val spannable = SevenTextUtils.highlightText(title, sevenClub, this.resources.getColor(R.color.text_color_accent))
            binding.clubInfoTitle.text = spannable
            // The guest-pass row is shown only when the data carries a referral, and its sender
            // text is set only in that case.
            binding.referrerItem.guestPassItem.isVisible = data.hasReferral
            if (data.hasReferral) {
                binding.referrerItem.guestPassFrom.text = this.getString(R.string.from_friend, data.referralName)
            }

            // The trial card needs membership, the A/B test flag and a past trial, and within that
            // case it is visible only when endOfTrial is known.
            if (data.isMember && data.abTestFreeTrial && data.wasInFreeTrial) {
                binding.viewFreeTrial.freeTrialItem.isVisible = data.endOfTrial != null
                // A local copy lets the nullable trial end date be smart-cast inside the block.
                val endOfTrial = data.endOfTrial
                if (endOfTrial != null) {
                    binding.viewFreeTrial.buttonReactivateMembership.setOnClickListener {
                        SoundManager.getInstance().playTapSound()
                        this.launchMembershipPurchase()
                    }
                    val freeTrialPeriod = data.freeTrialPeriod
                    binding.viewFreeTrial.title.text =
                        view.resources.getString(R.string.seven_days_free_trial, freeTrialPeriod ?: 0)
                    // A cancelled trial shows its expiry date plus a reactivate button; otherwise
                    // it shows the date the paid subscription starts.
                    binding.viewFreeTrial.subtitle.text = if (data.wasCanceled) {
                        view.resources.getString(
                            R.string.free_trial_expire_on,
                            DateTimeUtils.getJourneyDateLabelWithYear(view.context, endOfTrial)
                        )
                    } else {
                        view.resources.getString(
                            R.string.full_subscription_comes_into_effect,
                            DateTimeUtils.getJourneyDateLabelWithYear(this.context, endOfTrial)
                        )
                    }
                    binding.viewFreeTrial.buttonReactivateMembership.isVisible = data.wasCanceled
                }
            } else {
                binding.viewFreeTrial.freeTrialItem.isVisible = false
            }

            if (data.showUpgradeToAnnual) {
                binding.upgradeToAnnualCard.root.isVisible = true
                binding.upgradeToAnnualCard.root.setOnClickListener {
                    this.openUpgradeToAnnualScreen()
                }
                binding.upgradeToAnnualCard.closeButton.setOnClickListener {
                    this.viewModel.closeUpgradeToAnnualBanner()
                }
                binding.upgradeToAnnualCard.savePercentText.text = this.resources.getString(
                    R.string.upgrade_to_save,
                    BillingHelper.getPricePercentageDifferenceBetweenSKUs(data.defaultYearlySku.sku, data.defaultMonthlySku.sku).toInt()
                )
                // Set on every redraw while the banner is visible, recording in the view model
                // that the banner was displayed.
                this.viewModel.upgradeDisplayed = true
            } else {
                binding.upgradeToAnnualCard.root.isVisible = false
            }

            // The billing-issue view is visible whenever there is a billing issue and a current
            // SKU, regardless of account hold; its update listener, however, is attached only when
            // the user is not in account hold.
            binding.accountHoldButton.isVisible = data.isInAccountHold
            binding.billingIssueView.isVisible = data.hasBillingIssue && data.currentSKU != null
            if (data.isInAccountHold) {
                binding.accountHoldButton.setOnClickListener {
                    AndroidUtils.openWebPage(this.baseActivity, this.getString(R.string.url_update_billing))
                }
            } else if (data.hasBillingIssue) {
                binding.billingIssueView.isVisible = data.currentSKU != null
                if (data.currentSKU != null) {
                    binding.billingIssueView.setOnUpdateListener {
                        // The view model resolves the store URI from the package name; if no app
                        // can handle the VIEW intent, the exception is printed and the tap does
                        // nothing.
                        this.viewModel.onBillingIssueClicked(view.context.packageName) { uri ->
                            // Opens the store page the view model resolved for fixing the payment method
                            try {
                                view.context.startActivity(Intent("android.intent.action.VIEW", uri))
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    val remainingGracePeriodDays = data.remainingGracePeriodDays
                    // A missing grace period is shown as 0 remaining days.
                    binding.billingIssueView.setRemainingDaysOfGracePeriod(remainingGracePeriodDays ?: 0)
                }
            }

            if (data.isMember) {
                binding.activeMembershipCard.activeSubscriptionContent.isVisible = true
                binding.activeMembershipCard.manageSubscriptionBtn.setOnClickListener {
                    AnalyticsController.instance.sendEvent(ManageSubscriptionTapped())
                    AndroidUtils.openWebPage(this.baseActivity, this.getString(R.string.url_subscriptions))
                }
                // SKUs not recognized as yearly or monthly, including a null current SKU, get a
                // generic title and an empty day count; "365" and "30" are the day lengths shown
                // for yearly and monthly plans.
                when (SkuDurationType.forSku(data.currentSKU)) {
                    SkuDurationType.YEARLY -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_annual_subscription_bg)
                        binding.activeMembershipCard.title.text = this.getString(R.string.yearly_membership)
                        binding.activeMembershipCard.subscriptionLength.text = "365"
                    }
                    SkuDurationType.MONTHLY -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                        binding.activeMembershipCard.title.text = this.getString(R.string.monthly_membership)
                        binding.activeMembershipCard.subscriptionLength.text = "30"
                    }
                    else -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                        binding.activeMembershipCard.title.text = this.getString(R.string.membership_active)
                        binding.activeMembershipCard.subscriptionLength.text = ""
                    }
                }

                val userFullName = data.userFullName
                // A null or empty name clears the subtitle so text from an earlier emission does
                // not remain.
                if (userFullName != null && userFullName.length != 0) {
                    binding.activeMembershipCard.subtitle.text = data.userFullName
                } else {
                    binding.activeMembershipCard.subtitle.text = ""
                }

                binding.isMemberGroup.isVisible = true
                // Opens the ask-PT email and logs both the tap and the support-email event.
                binding.askPersonalTrainer.setOnClickListener {
                    AndroidUtils.sendAskPTEmail(this.activity)
                    AnalyticsController.instance.sendEvent(AskOurPTTapped(true, false))
                    AnalyticsController.instance.sendEvent(SupportEmailSent(SupportEmailSent.MethodType.ASK_PT, true))
                }
            } else {
                binding.activeMembershipCard.activeSubscriptionContent.isVisible = false
                binding.isMemberGroup.isVisible = false
            }

            // Members get the bottom spacing instead of the footer, and continue stays disabled
            // while a purchase runs so a second tap cannot launch another flow.
            binding.bottomSpacing.isVisible = data.isMember
            footerBinding.continueButton.isEnabled = !data.isPurchaseInProgress
            footerBinding.root.isVisible = !data.isMember
        }
    }

    /**
     * Relaunches the purchase of the user's active subscription type from the trial card; if there
     * is no subscription type or billing is not ready, nothing happens and no feedback is given.
     */
    fun launchMembershipPurchase() {
        val subscription = MembershipStatus.getActiveSubscriptionType()
        if (subscription != null && this.baseActivity.isBillingReady) {
            this.baseActivity.billingManager.launchClubMembershipPurchaseFlow(
                this.requireActivity(), subscription.sku, this.referrer
            )
        }
    }

    /**
     * Opens the upgrade flow in a separate activity with the SEVEN_CLUB_INFO referrer, then sets
     * upgradeTapped before the analytics call is sent.
     */
    fun openUpgradeToAnnualScreen() {
        WorkoutBrowsableActivity.startActivity(
            this.baseActivity, InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL,
            true, Referrer.SEVEN_CLUB_INFO.value
        )
        this.viewModel.upgradeTapped = true
        this.viewModel.sendOnUpgradeToAnnualTappedAnalytics()
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the referral code.
         */
        private const val REFERRAL_CODE_KEY = "OnboardingSevenClubInfoFragment.REFERRAL_CODE"

        @JvmStatic
        fun newInstance(referrer: String?, referralCode: String): OnboardingSevenClubInfoFragment {
            val fragment = OnboardingSevenClubInfoFragment()
            val bundle = Bundle()
            bundle.putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
            bundle.putString(REFERRAL_CODE_KEY, referralCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
