package com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.zenveria.seven.R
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
            // This key must match the one read back in onCreate.
            bundle.putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
            bundle.putString(REFERRAL_CODE, referralCode)
            instance.arguments = bundle
            return instance
        }

        private const val REFERRAL_CODE =
            "OnboardingSevenClubInfoFragment.REFERRAL_CODE"
    }

    lateinit var binding : FragmentSevenClubInfoBinding

    private val onboardingViewModel: OnboardingViewModel by lazy { getViewModel() }
    internal val sevenClubInfoViewModel: OnboardingSevenClubInfoViewModel by viewModel()

    internal var referrer: Referrer = Referrer.NONE

    val managementUrl: String?
        get() {
            // A blank URL is reported as null, so callers only need a null check.
            return sevenClubInfoViewModel.storeManagementUrl.value.takeUnless { it.isNullOrBlank() }
        }

    val isPaddleStoreType: Boolean
        get() {
            // This is false while the data has not loaded yet.
            return sevenClubInfoViewModel.sevenClubInfoData.value?.currentPurchaseStoreType == ROStoreType.PADDLE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back does not pop this screen. It advances onboarding the same way close does. The
        // callback is tied to this fragment, so it stops applying once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toNextScreen()
            }
        })

        sevenClubInfoViewModel.analyticsController = AnalyticsController.instance
        sevenClubInfoViewModel.dataChangeManager = DataChangeManager.instance
        sevenClubInfoViewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        sevenClubInfoViewModel.onShowSubscriptionActivatedListener = { }
        sevenClubInfoViewModel.billingHelper = baseActivity.billingManager
        sevenClubInfoViewModel.userManager = UserManager.newInstance(realm)
        sevenClubInfoViewModel.remoteConfigPreferences = RemoteConfigPreferences.getInstance()
        sevenClubInfoViewModel.setSubscriptionPurchaseManager(
            SubscriptionPurchaseManager.newInstance(
                realm
            )
        )
        sevenClubInfoViewModel.onShowSubscriptionOwnedByAnotherAccountListener = {
            // The dialog is not cancelable, so only OK dismisses it.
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
                        SevenApplication.getSivApp().brandName
                    )
                )
                .show()
        }

        // Referrer
        arguments?.let { args ->
            referrer = Referrer.valueOfStr(args.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))
        }

        // This is paired with the unsubscribe in onDestroy. Both sit at fragment, not view,
        // lifecycle, so events still arrive while the view is destroyed.
        sevenClubInfoViewModel.subscribeToEventBus()
        // This must run after the referrer is read from arguments. Without arguments the referrer
        // stays NONE.
        sevenClubInfoViewModel.fetchAllData(referrer)

        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB), )

        // The counter is incremented before the event is built, so the reported count includes
        // this display. The first display sends 1.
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
        // This inflates without attaching to the container; the fragment manager attaches the
        // returned root.
        binding = FragmentSevenClubInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isLightStatusbar(): Boolean {
        return false
    }

    override fun onDestroy() {
        sevenClubInfoViewModel.unsubscribeToEventBus()
        // This is sent once per fragment destruction, which includes leaving by close, back or
        // continue.
        sevenClubInfoViewModel.sendOnCloseAnalytics()

        super.onDestroy()
    }

    override fun onViewCreated(
        rootView: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(rootView, savedInstanceState)

        // The top margin adds the status bar height so the button clears it in the full-screen
        // layout.
        binding.closeButton.setMargins(
            CommonUtils.getPxFromDp(binding.root.context, 20F),
            FullScreenUtils.getStatusBarHeight(resources) +
                    CommonUtils.getPxFromDp(binding.root.context, 16F),
            CommonUtils.getPxFromDp(binding.root.context, 24F),
            CommonUtils.getPxFromDp(binding.root.context, 20F),
        )

        // Only close is offered here; back is handled by the dispatcher callback.
        binding.backButton.isVisible = false
        binding.closeButton.isVisible = true

        binding.closeButton.setOnClickListener {
            onboardingViewModel.toNextScreen(true)
        }

        binding.continueButton.setOnClickListener {
            findNavController().navigate(
                OnboardingSevenClubInfoFragmentDirections.actionInfoScreenToGuestPass(
                    sevenClubInfoViewModel.sevenClubInfoData.value?.guestPassFilename?.replace(
                        ".png",
                        ""
                    )
                )
            )
        }

        // The container's margin is recomputed from each inset pass: the navigation bar inset plus
        // one desired button height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.continueButtonContainer) { v, insets ->
            v.onApplyNavBarInsets(
                insets,
                baseMargin = v.resources.getDimension(
                    R.dimen.button_height_desired
                )
            )
        }

        sevenClubInfoViewModel.sevenClubInfoData.observe(
            viewLifecycleOwner
        ) {

                // This is reused below to decide whether the spacer above the CTA is needed.
                val isCta = it.sevenClubCta != null

                // Display CTA when available
                binding.ctaBody.isVisible = it.sevenClubCta != null
                // The fallback text shows only when a CTA exists but has no one-month entry. With
                // no CTA the body is hidden anyway.
                binding.ctaText.text =
                    it.sevenClubCta?.byPeriod(TimePeriod.P1M)?.amount?.localizedText ?: "€0"

                // Display Yearly price when available
                binding.yearlyPriceBody.isVisible = it.yearlySubscription != null
                // With no yearly price the text is emptied and its body hidden, so stale text from
                // an earlier emission never shows.
                binding.yearlyPriceText.text =
                    it.yearlySubscription?.leadPrice?.localizedText?.let { price ->
                        String.format(
                            getString(R.string.per_year),
                            price
                        )
                    }
                        ?: ""

                // Display Monthly price when available
                binding.monthlyPriceBody.isVisible = it.monthlySubscription != null
                binding.monthlyPriceText.text = it.monthlySubscription?.leadPrice?.localizedText?.let { price ->
                    String.format(
                        getString(R.string.per_month),
                        price
                    )
                } ?: ""

                // Visibility between 'Yearly price' and 'Monthly price' text lines
                binding.separator2.isVisible = it.yearlySubscription != null && it.monthlySubscription != null

                // Visibility between 'Yearly price'/'Monthly price' and 'CTA' text lines. This space is used also for displaying 'total price' if needed - in the other screen
                binding.separator3.isVisible = (it.yearlySubscription != null || it.monthlySubscription != null) && isCta
            }
    }
}
