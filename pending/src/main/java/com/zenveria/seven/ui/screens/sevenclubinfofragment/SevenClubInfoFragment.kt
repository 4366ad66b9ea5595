/*
 * Shows the club membership screen: purchase options for non-members, an active membership card
 * for members, plus free-trial, upgrade-to-annual, account-hold and billing-issue sections.
 * newInstance packs a referrer and a workout id into the arguments, and onCreate reads them back.
 * onCreate also gives the view model its dependencies, subscribes it to the event bus, starts
 * fetching data and sends display analytics. onCreateView inflates the page and a separate sticky
 * footer holding the continue button. onViewCreated observes sevenClubInfoData and redraws every
 * section on each emission; onResume asks for a refresh and onDestroy ends the event-bus
 * subscription opened in onCreate.
 */
package com.zenveria.seven.ui.screens.sevenclubinfofragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSevenClubInfoBinding
import com.zenveria.seven.databinding.ViewOnboardingSevenClubInfoContinueFooterBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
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
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.SevenTextUtils
import com.zenveria.seven.util.ext.setMargins
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType
import kotlin.jvm.JvmStatic

/**
 * Rendering is driven only by the view model's sevenClubInfoData; clicks are passed to the view
 * model or open other screens, and the fragment keeps no screen state beyond the referrer.
 */
class SevenClubInfoFragment : BrowsableBaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSevenClubInfoBinding
    /**
     * Inflated separately from binding and handed to the base class as a sticky footer, so it is
     * not a child of binding.root.
     */
    private lateinit var footerBinding: ViewOnboardingSevenClubInfoContinueFooterBinding

    /**
     * No toolbar, because onViewCreated positions its own back or close button under the status
     * bar.
     */
    override val showToolbar = false

    companion object {
        /**
         * Shared by newInstance and onCreate; both must use this key for the workout id to arrive.
         */
        const val WORKOUT_TAG_KEY = "SevenClubInfoFragment.WORKOUT_TAG"

        @JvmStatic
        fun newInstance(referrer: String?, workoutSevenId: Int): SevenClubInfoFragment {
            val fragment = SevenClubInfoFragment()
            val args = Bundle().apply {
                putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
                putInt(WORKOUT_TAG_KEY, workoutSevenId)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Created lazily through Koin on first access, which happens in onCreate.
     */
    private val viewModel: SevenClubInfoViewModel by viewModel()

    /**
     * Stays NONE until onCreate parses the arguments; it is then passed to the purchase flow, the
     * continue button and analytics.
     */
    private var referrer: Referrer = Referrer.NONE

    private var enabled = true

    /**
     * Does nothing, without any message, when there is no active subscription type or billing is
     * not ready yet. It is reached only from the reactivate button in the free-trial section.
     */
    private fun launchClubPurchaseFlow() {
        val subscriptionType = MembershipStatus.getActiveSubscriptionType()
        if (subscriptionType != null && baseActivity.isBillingReady) {
            baseActivity.billingManager.launchClubMembershipPurchaseFlow(
                baseActivity,
                subscriptionType.sku,
                referrer
            )
        }
    }

    /**
     * Opens the upgrade screen in a new browsable activity, then records the tap and sends its
     * analytics through the view model.
     */
    private fun startUpgradeToAnnualFlow() {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL,
            true,
            Referrer.SEVEN_CLUB_INFO.value
        )
        viewModel.upgradeTapped = true
        viewModel.sendOnUpgradeToAnnualTappedAnalytics()
    }

    /**
     * Fills the per-month string with the formatted price of the default monthly SKU.
     */
    fun getMonthlySubtitle(data: SevenClubInfoViewModel.SevenClubInfoData): String {
        val monthlyPrice = BillingHelper.getPriceForSkuIdentifier(data.defaultMonthlySku.sku)
        return requireContext().getString(
            R.string.price_per_month_low_caps,
            monthlyPrice
        )
    }

    /**
     * Builds "<yearly text> (<monthly text>)". The monthly part is the yearly SKU price divided by
     * 12, so a yearly price of 60 gives a breakdown of 5 per month.
     */
    private fun getAnnualPriceSubtitle(data: SevenClubInfoViewModel.SevenClubInfoData): String {
        val annualPrice = BillingHelper.getPriceForSkuIdentifier(data.defaultYearlySku.sku)
        val price = requireContext().getString(R.string.price_per_year_low_caps, annualPrice)
        val monthlyAnnualPrice = BillingHelper.getPriceForSkuIdentifierDividedBy(data.defaultYearlySku.sku, 12)
        val breakdown = requireContext().getString(R.string.price_per_month_low_caps, monthlyAnnualPrice)
        return String.format("%s (%s)", price, breakdown)
    }

    /**
     * The view model's collaborators are assigned first, so they are in place when
     * subscribeToEventBus and fetchAllData run later in this same call. baseActivity and realm are
     * used here, so this relies on the base fragment having them ready by onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        // An empty handler, so a subscription-activated event has no visible effect on this
        // screen.
        viewModel.onShowSubscriptionActivatedListener = {
        }
        viewModel.billingHelper = baseActivity.billingManager
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.remoteConfigPreferences = RemoteConfigPreferences.getInstance()
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        // When the purchase belongs to another account, the view model calls back here to ask the
        // user about transferring it.
        viewModel.onShowSubscriptionOwnedByAnotherAccountListener = { showTransferSubscriptionDialog() }

        // Stays null when there are no arguments or the workout id is -1.
        var workout: RealmWorkout? = null
        arguments?.let {
            referrer = Referrer.valueOfStr(it.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))
            // The -1 default also covers arguments that lack the key.
            val workoutId = it.getInt(WORKOUT_TAG_KEY, -1)
            if (workoutId != -1) {
                workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(workoutId)
            }
        }

        // Subscribes before fetching; onDestroy undoes this subscription.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData(referrer, workout)
        // Both display events are sent each time the fragment is created, so recreating the
        // fragment sends them again.
        AnalyticsController.instance.sendEvent(
            OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB)
        )
        // Called before the event below is built, so the sevenClubDisplayed count it reads is
        // taken after the increment.
        appPreferences.incrementSevenClubDisplayedTimes()
        AnalyticsController.instance.sendEvent(SevenClubDisplayed(
            referrer,
            appPreferences.storeFrontCountryCode,
            appPreferences.sevenClubDisplayedTimes
        ))
    }

    /**
     * Only the positive button starts the transfer. The negative button and cancelling the dialog
     * both report a dismissal, so every way out of the dialog reaches the view model.
     */
    private fun showTransferSubscriptionDialog() {
        ConfirmationDialog.newInstance(requireContext())
            .setCustomContentContentView(
                R.drawable.alert_switch_account,
                R.string.transfer_subscription_title,
                R.string.transfer_subscription_body
            )
            .setPositiveButton(getString(R.string.transfer_subscription))
            .setNegativeButton(getString(R.string.cancel))
            .setOnCancelListener { viewModel.onTransferSubscriptionDismissed() }
            .setButtonListener { _, buttonType ->
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    viewModel.onTransferSubscriptionClicked()
                } else viewModel.onTransferSubscriptionDismissed()
            }
            .showDialog()

    }

    /**
     * Both bindings use the fragment's layoutInflater with no parent; the container argument is
     * not used. The footer pads its bottom by the navigation bar height so the continue button
     * stays above it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSevenClubInfoBinding.inflate(layoutInflater)

        footerBinding = ViewOnboardingSevenClubInfoContinueFooterBinding.inflate(layoutInflater)

        ViewCompat.setOnApplyWindowInsetsListener(footerBinding.root) { view, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPaddings(bottom = navigationBarInsets.bottom)
            // Consuming the insets stops them from being dispatched further to the footer's
            // children.
            WindowInsetsCompat.CONSUMED
        }

        // Playing the tap sound is the only local step; purchase handling, including which SKU is
        // selected, happens in the view model.
        footerBinding.continueButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            viewModel.onPurchaseButtonClicked(baseActivity, referrer)
        }

        // The base class places the footer; binding.root, returned below, holds only the page
        // content.
        addStickyFooterView(footerBinding.root)

        return binding.root
    }

    /**
     * Pairs with subscribeToEventBus in onCreate, so event-bus updates stop when the fragment
     * itself is destroyed rather than only its view. The close analytics are sent once per
     * destruction.
     */
    override fun onDestroy() {
        viewModel.unsubscribeToEventBus()
        viewModel.sendOnCloseAnalytics()
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen reflects changes made while the user was on the
        // store page, the upgrade screen or a web page.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Modal screens show a close button and others a back button; both just call
        // onBackPressed. The second margin value adds the status bar height to 16dp for close or
        // 8dp for back, so the button clears the status bar.
        if (isModal) {
            binding.closeButton.visibility = View.VISIBLE
            binding.backButton.visibility = View.GONE
            binding.closeButton.setMargins(
                CommonUtils.getPxFromDp(binding.root.context, 20f),
                FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(
                    binding.root.context,
                    16f
                ),
                CommonUtils.getPxFromDp(binding.root.context, 24f),
                CommonUtils.getPxFromDp(binding.root.context, 20f),
            )
            binding.closeButton.setOnClickListener {
                baseActivity.onBackPressed()
            }
        } else {
            binding.closeButton.visibility = View.GONE
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setMargins(
                CommonUtils.getPxFromDp(binding.root.context, 20f),
                FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(
                    binding.root.context,
                    8f
                ),
                CommonUtils.getPxFromDp(binding.root.context, 20f),
                CommonUtils.getPxFromDp(binding.root.context, 20f),
            )
            binding.backButton.setOnClickListener {
                baseActivity.onBackPressed()
            }
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed even if the
        // fragment remains. Each branch below sets both the shown and hidden state, so the result
        // depends only on the latest emitted data.
        viewModel.sevenClubInfoData.observe(viewLifecycleOwner) { data ->
            val headerStringRes = when {
                data.isMember -> R.string.seven_club_membership
                data.isEligibleForTrial.not() -> R.string.welcome_back_to_seven_club
                else -> R.string.try_seven_club_for_free
            }

            binding.oldHeaderGroup.visibility = if (data.isMember) View.GONE else View.VISIBLE
            binding.newHeaderGroup.visibility = if (data.isMember) View.VISIBLE else View.GONE

            // Purchase options appear only for non-members who are not in account hold.
            if (!data.isMember && !data.isInAccountHold) {
                binding.purchaseOptionsGroup.visibility = View.VISIBLE

                // Both options get the same yearly-versus-monthly percentage; only the annual
                // option is flagged as best.
                binding.purchaseOptionAnnually.setSaveText(
                    BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                        data.defaultYearlySku.sku,
                        data.defaultMonthlySku.sku
                    )
                )
                binding.purchaseOptionAnnually.setIsBestOption(true)
                // Selection comes only from data.selectedSku. Tapping an option tells the view
                // model, and isSelected changes only when the next emission arrives.
                binding.purchaseOptionAnnually.isSelected =
                    data.selectedSku.durationType == SkuDurationType.YEARLY
                // After a past free trial the title is the plain duration. Otherwise the free-days
                // text is appended, so firstFreeDays = 7 gives "<annual> - <first 7 days free
                // text>".
                binding.purchaseOptionAnnually.setTitleText(
                    if (data.wasInFreeTrial) getString(R.string.annual)
                    else String.format("%s - %s", getString(R.string.annual), getString(R.string.first_x_days_free, data.firstFreeDays))
                )
                binding.purchaseOptionAnnually.setSubtitleText(getAnnualPriceSubtitle(data))
                binding.purchaseOptionAnnually.setOnClickListener {
                    viewModel.onPurchaseOptionSelected(data.defaultYearlySku)
                }

                binding.purchaseOptionMonthly.setSaveText(
                    BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                        data.defaultYearlySku.sku,
                        data.defaultMonthlySku.sku
                    )
                )
                binding.purchaseOptionMonthly.setIsBestOption(false)
                binding.purchaseOptionMonthly.isSelected =
                    data.selectedSku.durationType == SkuDurationType.MONTHLY
                binding.purchaseOptionMonthly.setTitleText(
                    if (data.wasInFreeTrial) getString(R.string.monthly)
                    else String.format("%s - %s", getString(R.string.monthly), getString(R.string.first_x_days_free, data.firstFreeDays))
                )
                binding.purchaseOptionMonthly.setSubtitleText(getMonthlySubtitle(data))
                binding.purchaseOptionMonthly.setOnClickListener {
                    viewModel.onPurchaseOptionSelected(data.defaultMonthlySku)
                }
            } else {
                binding.purchaseOptionsGroup.visibility = View.GONE
            }

            // Colours the club name wherever it appears inside the chosen header string.
            val title =
                SevenTextUtils.highlightText(
                    getString(headerStringRes),
                    getString(R.string.seven_club),
                    resources.getColor(R.color.text_color_accent)
                )
            binding.clubInfoTitle.text = title

            // The referral name is set only when the guest-pass row is visible.
            binding.referrerItem.guestPassItem.visibility =
                if (data.hasReferral) View.VISIBLE else View.GONE
            if (data.hasReferral) {
                binding.referrerItem.guestPassFrom.text =
                    getString(R.string.from_friend, data.referralName)
            }

            // The card needs membership, the abTestFreeTrial flag and a past free trial, and it is
            // hidden when endOfTrial is null. A null freeTrialPeriod is shown as 0 days.
            if (data.isMember && data.abTestFreeTrial && data.wasInFreeTrial) {
                binding.viewFreeTrial.freeTrialItem.visibility =
                    if (data.endOfTrial == null) View.GONE else View.VISIBLE
                data.endOfTrial?.let { endOfTrial ->
                    binding.viewFreeTrial.buttonReactivateMembership.setOnClickListener {
                        SoundManager.getInstance().playTapSound()
                        launchClubPurchaseFlow()
                    }
                    binding.viewFreeTrial.title.text =
                        view.resources.getString(
                            R.string.seven_days_free_trial,
                            data.freeTrialPeriod ?: 0
                        )
                    // A cancelled trial shows the expiry date and the reactivate button; otherwise
                    // the date on which the full subscription starts is shown and the button is
                    // hidden.
                    binding.viewFreeTrial.subtitle.text =
                        if (data.wasCanceled) {
                            view.resources
                                .getString(
                                    R.string.free_trial_expire_on,
                                    DateTimeUtils.getJourneyDateLabelWithYear(
                                        view.context,
                                        endOfTrial
                                    )
                                )
                        } else {
                            view.resources
                                .getString(
                                    R.string.full_subscription_comes_into_effect,
                                    DateTimeUtils.getJourneyDateLabelWithYear(
                                        context,
                                        endOfTrial
                                    )
                                )
                        }
                    binding.viewFreeTrial.buttonReactivateMembership.visibility =
                        if (data.wasCanceled) View.VISIBLE else View.GONE

                }
            } else {
                binding.viewFreeTrial.freeTrialItem.visibility = View.GONE
            }

            // upgradeDisplayed is set on every emission that shows the card, not only the first
            // one.
            if (data.showUpgradeToAnnual) {
                binding.upgradeToAnnualCard.let {
                    it.root.visibility = View.VISIBLE
                    it.root.setOnClickListener {
                        startUpgradeToAnnualFlow()
                    }
                    it.closeButton.setOnClickListener {
                        viewModel.closeUpgradeToAnnualBanner()
                    }
                    // toInt drops any fractional part of the percentage, so 33.7 is shown as 33.
                    it.savePercentText.text = resources.getString(
                        R.string.upgrade_to_save,
                        BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                            data.defaultYearlySku.sku,
                            data.defaultMonthlySku.sku
                        ).toInt()
                    )
                }
                viewModel.upgradeDisplayed = true
            } else {
                binding.upgradeToAnnualCard.root.visibility = View.GONE
            }

            // The account-hold button is shown only when data.isInAccountHold is set, and the
            // billing-issue view only when there is a billing issue and a current SKU.
            binding.accountHoldButton.visibility =
                if (data.isInAccountHold) View.VISIBLE else View.GONE
            binding.billingIssueView.visibility =
                if (data.hasBillingIssue && data.currentSKU != null) View.VISIBLE
                else View.GONE
            // In account hold, the button opens the billing-update page in the browser.
            if (data.isInAccountHold) {
                binding.accountHoldButton.setOnClickListener {
                    AndroidUtils.openWebPage(
                        baseActivity,
                        getString(R.string.url_update_billing)
                    )
                }
            } else {
                if (data.hasBillingIssue) {
                    binding.billingIssueView.visibility =
                        if (data.currentSKU == null) View.GONE
                        else View.VISIBLE
                    data.currentSKU?.let {
                        // The view model builds the Uri from the package name and hands it back. A
                        // missing handler activity is caught and printed, so the tap cannot crash
                        // the screen.
                        binding.billingIssueView.setOnUpdateListener {
                            val packageName = view.context.packageName
                            viewModel.onBillingIssueClicked(packageName) { uri: Uri ->
                                try {
                                    view.context.startActivity(
                                        Intent(Intent.ACTION_VIEW, uri)
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // A null number of grace-period days is shown as 0.
                        binding.billingIssueView.setRemainingDaysOfGracePeriod(
                            data.remainingGracePeriodDays ?: 0
                        )
                    }
                }
            }

            // The manage button sends its analytics event before opening the subscriptions web
            // page.
            if (data.isMember) {
                binding.activeMembershipCard.activeSubscriptionContent.visibility = View.VISIBLE
                binding.activeMembershipCard.manageSubscriptionBtn.setOnClickListener {
                    AnalyticsController.instance.sendEvent(
                        ManageSubscriptionTapped()
                    )
                    AndroidUtils.openWebPage(
                        baseActivity,
                        getString(R.string.url_subscriptions)
                    )
                }

                // A null currentSKU is passed to fromSku as an empty string. If no duration type
                // results, the else branch shows a generic active title, the monthly background
                // and an empty length.
                val activeSubscriptionType = SubscriptionType.fromSku(data.currentSKU ?: "")

                when (activeSubscriptionType?.durationType) {
                    SkuDurationType.YEARLY -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(
                            R.drawable.active_annual_subscription_bg
                        )
                        binding.activeMembershipCard.title.text =
                            getString(R.string.yearly_membership)
                        // The length text is a fixed day count for the duration type, not taken
                        // from the SKU.
                        binding.activeMembershipCard.subscriptionLength.text = "365"
                    }

                    SkuDurationType.MONTHLY -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(
                            R.drawable.active_monthly_subscription_bg
                        )
                        binding.activeMembershipCard.title.text =
                            getString(R.string.monthly_membership)
                        binding.activeMembershipCard.subscriptionLength.text = "30"
                    }

                    else -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(
                            R.drawable.active_monthly_subscription_bg
                        )
                        binding.activeMembershipCard.title.text = getString(R.string.membership_active)
                        binding.activeMembershipCard.subscriptionLength.text = ""
                    }
                }
                // Null or empty names clear the subtitle, so text from an earlier emission does
                // not remain.
                if (data.userFullName.isNullOrEmpty()) {
                    binding.activeMembershipCard.subtitle.text = ""
                } else {
                    binding.activeMembershipCard.subtitle.text = data.userFullName
                }

                binding.isMemberGroup.visibility = View.VISIBLE
                // Opens the ask-PT email and then sends two analytics events; the default-account
                // flag is always true here.
                binding.askPersonalTrainer.setOnClickListener {
                    AndroidUtils.sendAskPTEmail(activity)
                    val isMyAccountSetAsUserDefault = true
                    AnalyticsController.instance.sendEvent(
                        AskOurPTTapped(isMyAccountSetAsUserDefault, false)
                    )
                    AnalyticsController.instance.sendEvent(
                        SupportEmailSent(
                            SupportEmailSent.MethodType.ASK_PT,
                            isMyAccountSetAsUserDefault
                        )
                    )
                }

            } else {
                binding.activeMembershipCard.activeSubscriptionContent.visibility = View.GONE
                binding.isMemberGroup.visibility = View.GONE
            }

            // The continue button stays disabled while a purchase is in progress, and the footer
            // is hidden for members, who have nothing to buy.
            footerBinding.continueButton.isEnabled = !data.isPurchaseInProgress
            footerBinding.root.visibility = if (data.isMember) View.GONE else View.VISIBLE
        }
    }
}
