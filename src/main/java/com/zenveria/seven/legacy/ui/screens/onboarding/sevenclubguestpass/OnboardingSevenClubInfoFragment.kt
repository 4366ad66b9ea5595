/*
 * Shows the membership information screen inside onboarding: it offers yearly and monthly purchase
 * options to non-members and shows the active membership, trial state and billing problems to
 * members. In onCreate the fragment fills the OnboardingSevenClubInfoViewModel with its
 * collaborators, reads the referrer from the arguments, starts the view model's event-bus
 * subscription and data fetch, and sends display analytics. onViewCreated then wires the fixed
 * buttons and observes sevenClubInfoData, redrawing the whole screen on each emission. Leaving the
 * screen by back or close is passed to the shared OnboardingViewModel, and onDestroy unsubscribes
 * from the event bus and sends the close analytics.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.events.monetization.ManageSubscriptionTapped
import com.zenveria.seven.service.analytics.events.settings.AskOurPTTapped
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.SevenTextUtils
import se.zenveria.android.billing.SkuDurationType
import unnamed.TaggedClickListener
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.databinding.FragmentSevenClubInfoBinding
import com.zenveria.seven.domain.model.TimePeriod
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ext.onApplyNavBarInsets
import com.zenveria.seven.util.ext.setMargins
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingSevenClubInfoFragment : BrowsableBaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(referrer: String?, referralCode: String): OnboardingSevenClubInfoFragment {
            val instance = OnboardingSevenClubInfoFragment()
            val bundle = Bundle()
            bundle.putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
            bundle.putString(REFERRAL_CODE, referralCode)
            instance.arguments = bundle
            return instance
        }

        /**
         * Argument key under which newInstance stores the referral code.
         */
        private const val REFERRAL_CODE =
            "OnboardingSevenClubInfoFragment.REFERRAL_CODE"
    }

    /**
     * Assigned in onCreateView. Any access before the view is inflated throws, because the
     * property is lateinit.
     */
    lateinit var binding : FragmentSevenClubInfoBinding

    private val onboardingViewModel: OnboardingViewModel by lazy { getViewModel() }
    internal val sevenClubInfoViewModel: OnboardingSevenClubInfoViewModel by viewModel()

    /**
     * Stays NONE unless arguments are present. It is passed on to the data fetch, the purchase
     * flow and the display analytics.
     */
    internal var referrer: Referrer = Referrer.NONE

    /**
     * Returns null for a null, empty or blank store URL. Callers then fall back to a URL string
     * resource.
     */
    val managementUrl: String?
        get() {
            return sevenClubInfoViewModel.storeManagementUrl.value.takeUnless { it.isNullOrBlank() }
        }

    /**
     * False until the view model has emitted data, because a null data value never equals PADDLE.
     */
    val isPaddleStoreType: Boolean
        get() {
            return sevenClubInfoViewModel.sevenClubInfoData.value?.currentPurchaseStoreType == ROStoreType.PADDLE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because the callback is registered with this fragment as lifecycle owner, it is active
        // only while the fragment is started. Back then advances the onboarding instead of popping
        // the screen.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toNextScreen()
            }
        })

        // The view model's collaborators are assigned here, before subscribeToEventBus and
        // fetchAllData are called further down in this method.
        sevenClubInfoViewModel.analyticsController = AnalyticsController.instance
        sevenClubInfoViewModel.dataChangeManager = DataChangeManager.instance
        sevenClubInfoViewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        // An empty listener, so a subscription-activated signal causes no UI action on this
        // screen.
        sevenClubInfoViewModel.onShowSubscriptionActivatedListener = OnboardingSevenClubInfoViewModel.OnShowSubscriptionActivatedListener { }
        sevenClubInfoViewModel.billingHelper = baseActivity.billingManager
        sevenClubInfoViewModel.userManager = UserManager.newInstance(realm)
        sevenClubInfoViewModel.remoteConfigPreferences = RemoteConfigPreferences.getInstance()
        sevenClubInfoViewModel.subscriptionPurchaseManager =
            SubscriptionPurchaseManager.newInstance(
                realm
            )
        // Shows a non-cancelable dialog that has only an OK button, so the user has to acknowledge
        // it.
        sevenClubInfoViewModel.onShowSubscriptionOwnedByAnotherAccountListener = OnboardingSevenClubInfoViewModel.OnShowSubscriptionOwnedByAnotherAccountListener {
            AlertDialog.Builder(requireActivity())
                .setCancelable(false)
                .setPositiveButton(
                    R.string.ok
                ) { dialog, _ -> dialog.dismiss() }
                .setTitle(R.string.oops)
                .setMessage(
                    getString(
                        R.string.subscription_owned_by_another_account,
                        "",
                        getString(R.string.app_name)
                    )
                )
                .show()
        }

        // Referrer
        arguments?.let { args ->
            referrer = Referrer.valueOfStr(args.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))
        }

        // Each event-bus subscription started here is paired with unsubscribeToEventBus in
        // onDestroy.
        sevenClubInfoViewModel.subscribeToEventBus()
        sevenClubInfoViewModel.fetchAllData(referrer)

        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB), )

        // The counter is incremented before the event is built, so SevenClubDisplayed carries the
        // count that includes this display.
        appPreferences.incrementSevenClubDisplayedTimes()
        AnalyticsController.instance.sendEvent(
            SevenClubDisplayed(
                referrer,
                appPreferences.storeFrontCountryCode,
                appPreferences.sevenClubDisplayedTimes
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent. The binding root is then
        // returned to the framework as the fragment view.
        binding = FragmentSevenClubInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override val isLightStatusbar: Boolean
        get() = false

    /**
     * The view model is unsubscribed and the close analytics are sent before super.onDestroy runs.
     */
    override fun onDestroy() {
        sevenClubInfoViewModel.unsubscribeToEventBus()
        sevenClubInfoViewModel.sendOnCloseAnalytics()

        super.onDestroy()
    }

    override fun onViewCreated(
        rootView: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(rootView, savedInstanceState)

        // Dp values are turned into pixels for this device. The second margin adds the status-bar
        // height to 16dp, so the button sits below the status bar in a full-screen layout.
        binding.closeButton.setMargins(
            CommonUtils.getPxFromDp(binding.root.context, 20F),
            FullScreenUtils.getStatusBarHeight(resources) +
                    CommonUtils.getPxFromDp(binding.root.context, 16F),
            CommonUtils.getPxFromDp(binding.root.context, 24F),
            CommonUtils.getPxFromDp(binding.root.context, 20F),
        )

        // Only the close button is offered on this screen. Closing calls toNextScreen(true), while
        // back calls toNextScreen() with no argument.
        binding.backButton.isVisible = false
        binding.closeButton.isVisible = true

        binding.closeButton.setOnClickListener {
            onboardingViewModel.toNextScreen(true)
        }

        binding.continueButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            // The flag on the shared onboarding view model is set before the purchase flow starts.
            onboardingViewModel.sevenClubTapped = true
            sevenClubInfoViewModel.onPurchaseButtonClicked(baseActivity, referrer)
        }

        // Adds the navigation-bar inset to a base margin the height of a button, so the purchase
        // button stays clear of the system navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.continueButtonContainer) { v, insets ->
            v.onApplyNavBarInsets(
                insets,
                baseMargin = v.resources.getDimension(
                    R.dimen.button_height_desired
                )
            )
        }

        // This runs on every emission. Each block below sets both the shown and hidden state and
        // sets its click listeners again, so nothing from an earlier emission is left behind.
        // Listeners capture the data of the emission that set them.
        sevenClubInfoViewModel.sevenClubInfoData.observe(viewLifecycleOwner) { data ->
            val title = getString(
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

            // Purchase options are shown only to non-members who are not in account hold.
            if (!data.isMember && !data.isInAccountHold) {
                binding.purchaseOptionsGroup.isVisible = true
                // The same saving percentage, from the yearly SKU compared with the monthly one,
                // is passed to both options.
                val savePercent = BillingHelper.getPricePercentageDifferenceBetweenSKUs(data.defaultYearlySku.sku, data.defaultMonthlySku.sku)
                binding.purchaseOptionAnnually.setSaveText(savePercent)
                binding.purchaseOptionAnnually.setIsBestOption(true)
                // The selection follows the duration type of selectedSku. Tapping an option
                // reports the default SKU for that duration to the view model.
                binding.purchaseOptionAnnually.isSelected = data.selectedSku.durationType == SkuDurationType.YEARLY
                // Users who were in a free trial before see only the plan name. Others see the
                // plan name followed by the number of free days, joined with a dash.
                binding.purchaseOptionAnnually.setTitleText(
                    if (data.wasInFreeTrial) getString(R.string.annual)
                    else String.format("%s - %s", getString(R.string.annual), getString(R.string.first_x_days_free, data.firstFreeDays))
                )
                binding.purchaseOptionAnnually.setSubtitleText(getYearlyPriceLabel(data))
                binding.purchaseOptionAnnually.setOnClickListener {
                    sevenClubInfoViewModel.onPurchaseOptionSelected(data.defaultYearlySku)
                }

                binding.purchaseOptionMonthly.setSaveText(savePercent)
                binding.purchaseOptionMonthly.setIsBestOption(false)
                binding.purchaseOptionMonthly.isSelected = data.selectedSku.durationType == SkuDurationType.MONTHLY
                binding.purchaseOptionMonthly.setTitleText(
                    if (data.wasInFreeTrial) getString(R.string.monthly)
                    else String.format("%s - %s", getString(R.string.monthly), getString(R.string.first_x_days_free, data.firstFreeDays))
                )
                binding.purchaseOptionMonthly.setSubtitleText(getMonthlyPriceLabel(data))
                binding.purchaseOptionMonthly.setOnClickListener {
                    sevenClubInfoViewModel.onPurchaseOptionSelected(data.defaultMonthlySku)
                }
            } else {
                binding.purchaseOptionsGroup.isVisible = false
            }

            // The app name inside the title is drawn in the accent color.
            binding.clubInfoTitle.text =
                SevenTextUtils.highlightText(title, getString(R.string.seven_club), resources.getColor(R.color.text_color_accent))
            binding.referrerItem.guestPassItem.isVisible = data.hasReferral
            if (data.hasReferral) {
                binding.referrerItem.guestPassFrom.text = getString(R.string.from_friend, data.referralName)
            }

            val endOfTrial = data.endOfTrial
            // The trial card needs a member with the trial A/B flag who was in a free trial. Even
            // then it is shown only when an end-of-trial date exists.
            if (data.isMember && data.abTestFreeTrial && data.wasInFreeTrial) {
                binding.viewFreeTrial.freeTrialItem.isVisible = endOfTrial != null
                if (endOfTrial != null) {
                    binding.viewFreeTrial.buttonReactivateMembership.setOnClickListener {
                        SoundManager.getInstance().playTapSound()
                        val subscription = MembershipStatus.getActiveSubscriptionType()
                        // Without an active subscription type or ready billing the tap does
                        // nothing more.
                        if (subscription != null && baseActivity.isBillingReady) {
                            baseActivity.billingManager.launchClubMembershipPurchaseFlow(requireActivity(), subscription.sku, referrer)
                        }
                    }
                    // A null trial length is shown as 0.
                    binding.viewFreeTrial.title.text =
                        resources.getString(R.string.seven_days_free_trial, data.freeTrialPeriod ?: 0)
                    // A canceled trial shows when it expires. Otherwise the card shows when the
                    // full subscription starts. Only a canceled trial shows the reactivate button.
                    binding.viewFreeTrial.subtitle.text = resources.getString(
                        if (data.wasCanceled) R.string.free_trial_expire_on else R.string.full_subscription_comes_into_effect,
                        DateTimeUtils.getJourneyDateLabelWithYear(requireContext(), endOfTrial)
                    )
                    binding.viewFreeTrial.buttonReactivateMembership.isVisible = data.wasCanceled
                }
            } else {
                binding.viewFreeTrial.freeTrialItem.isVisible = false
            }

            // The upgrade card is drawn only when the view model asks for it. upgradeDisplayed is
            // set on every emission that shows the card.
            if (data.showUpgradeToAnnual) {
                binding.upgradeToAnnualCard.root.isVisible = true
                binding.upgradeToAnnualCard.root.setOnClickListener {
                    // The upgrade screen always gets SEVEN_CLUB_INFO as referrer.
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity, InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL,
                        true, Referrer.SEVEN_CLUB_INFO.value
                    )
                    sevenClubInfoViewModel.upgradeTapped = true
                    sevenClubInfoViewModel.sendOnUpgradeToAnnualTappedAnalytics()
                }
                binding.upgradeToAnnualCard.closeButton.setOnClickListener {
                    sevenClubInfoViewModel.closeUpgradeToAnnualBanner()
                }
                // The saving is passed to the string as an Int, converted with toInt, while the
                // purchase options receive the value unconverted.
                binding.upgradeToAnnualCard.savePercentText.text = resources.getString(
                    R.string.upgrade_to_save,
                    BillingHelper.getPricePercentageDifferenceBetweenSKUs(data.defaultYearlySku.sku, data.defaultMonthlySku.sku).toInt()
                )
                sevenClubInfoViewModel.upgradeDisplayed = true
            } else {
                binding.upgradeToAnnualCard.root.isVisible = false
            }

            // The account-hold button and the billing-issue view are toggled separately. The
            // account-hold listener takes priority: the billing listener and the grace days are
            // set only when there is no account hold.
            binding.accountHoldButton.isVisible = data.isInAccountHold
            // The billing view needs both a billing issue and a known current SKU.
            binding.billingIssueView.isVisible = data.hasBillingIssue && data.currentSKU != null
            if (data.isInAccountHold) {
                binding.accountHoldButton.setOnClickListener {
                    // Uses the store management URL when one is present. Otherwise it opens the
                    // billing-update URL resource.
                    AndroidUtils.openWebPage(baseActivity, managementUrl ?: getString(R.string.url_update_billing))
                }
            } else if (data.hasBillingIssue && data.currentSKU != null) {
                binding.billingIssueView.setOnUpdateListener(TaggedClickListener(this, binding.billingIssueView, 23))
                // A missing grace period is shown as 0 remaining days.
                binding.billingIssueView.setRemainingDaysOfGracePeriod(data.remainingGracePeriodDays ?: 0)
            }

            if (data.isMember) {
                binding.activeMembershipCard.activeSubscriptionContent.isVisible = true
                binding.activeMembershipCard.manageSubscriptionBtn.setOnClickListener {
                    AnalyticsController.instance.sendEvent(ManageSubscriptionTapped())
                    // Uses the store management URL when one is present. Otherwise it opens the
                    // subscriptions URL resource.
                    AndroidUtils.openWebPage(baseActivity, managementUrl ?: getString(R.string.url_subscriptions))
                }
                // The card look depends on the duration type of the current SKU. Any type other
                // than yearly or monthly, including one derived from a null SKU, gets the monthly
                // background, a generic title and an empty length.
                when (SkuDurationType.forSku(data.currentSKU)) {
                    SkuDurationType.YEARLY -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_annual_subscription_bg)
                        binding.activeMembershipCard.title.text = getString(R.string.yearly_membership)
                        // The card shows a fixed length in days: "365" for yearly here and "30"
                        // for monthly below.
                        binding.activeMembershipCard.subscriptionLength.text = "365"
                    }
                    SkuDurationType.MONTHLY -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                        binding.activeMembershipCard.title.text = getString(R.string.monthly_membership)
                        binding.activeMembershipCard.subscriptionLength.text = "30"
                    }
                    else -> {
                        binding.activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                        binding.activeMembershipCard.title.text = getString(R.string.membership_active)
                        binding.activeMembershipCard.subscriptionLength.text = ""
                    }
                }
                // A null full name is shown as an empty subtitle.
                binding.activeMembershipCard.subtitle.text = data.userFullName.orEmpty()
                binding.isMemberGroup.isVisible = true
                binding.askPersonalTrainer.setOnClickListener {
                    // One tap sends two analytics events after the email is started.
                    AndroidUtils.sendAskPTEmail(activity)
                    AnalyticsController.instance.sendEvent(AskOurPTTapped(true, false))
                    AnalyticsController.instance.sendEvent(SupportEmailSent(SupportEmailSent.MethodType.ASK_PT, true))
                }
            } else {
                binding.activeMembershipCard.activeSubscriptionContent.isVisible = false
                binding.isMemberGroup.isVisible = false
            }

            // The extra bottom space is shown only for members, whose screen has no purchase
            // button.
            binding.bottomSpacing.isVisible = data.isMember
            // The button stays disabled while a purchase runs, so repeated taps cannot start a
            // second flow. Members get no purchase button.
            binding.continueButton.isEnabled = !data.isPurchaseInProgress
            binding.continueButtonContainer.isVisible = !data.isMember
        }
    }

    /**
     * Formats the monthly SKU's price with the per-month string.
     */
    private fun getMonthlyPriceLabel(data: OnboardingSevenClubInfoViewModel.SevenClubInfoData): String {
        val monthlyPrice = BillingHelper.getPriceForSkuIdentifier(data.defaultMonthlySku.sku)
        return requireContext().getString(R.string.price_per_month_low_caps, monthlyPrice)
    }

    /**
     * Builds the yearly label in the form "yearly price (monthly equivalent)". The monthly
     * equivalent is the yearly SKU's price divided by 12, so a yearly price of 60 shows 5 per
     * month in the brackets.
     */
    private fun getYearlyPriceLabel(data: OnboardingSevenClubInfoViewModel.SevenClubInfoData): String {
        val yearlyPrice = BillingHelper.getPriceForSkuIdentifier(data.defaultYearlySku.sku)
        val yearlyLabel = requireContext().getString(R.string.price_per_year_low_caps, yearlyPrice)
        val monthlyLabel = requireContext().getString(
            R.string.price_per_month_low_caps,
            BillingHelper.getPriceForSkuIdentifierDividedBy(data.defaultYearlySku.sku, 12)
        )
        return String.format("%s (%s)", yearlyLabel, monthlyLabel)
    }
}
