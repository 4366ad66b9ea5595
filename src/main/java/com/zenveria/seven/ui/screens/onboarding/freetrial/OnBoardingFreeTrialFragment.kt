/*
 * Hosts the onboarding paywall step as a Compose screen driven by its own view model, while moving
 * the wider onboarding flow back or forward through a view model taken from the parent fragment.
 * onCreate injects the view model's collaborators, registers the subscription-activated and
 * owned-by-another-account listeners, starts data loading and the event-bus subscription, and
 * records a display event. The composed screen appears only once sevenClubInfoState holds a value,
 * and its taps are routed into both view models. Every close-analytics call passes the timestamp
 * of the latest resume.
 */
package com.zenveria.seven.ui.screens.onboarding.freetrial

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.freetrial.FreeTrialScreen
import com.zenveria.seven.ui.screens.freetrial.PaywallType
import com.zenveria.seven.ui.screens.freetrial.sampleFreeTrialData
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingFreeTrialFragment : BaseFragment() {

    /**
     * View model of this screen, scoped to this fragment.
     */
    val viewModel: OnBoardingFreeTrialViewModel by viewModel()

    /**
     * View model of the onboarding flow, resolved from the parent fragment.
     */
    internal val onboardingViewModel: OnboardingViewModel by lazy {
        // Resolved lazily because the parent fragment is reachable only once attached;
        // requireParentFragment throws if this fragment was not added as a child, so the flow host
        // must add it that way.
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }

    /**
     * Wall-clock milliseconds set in onResume; it stays 0 until the first resume, so a close event
     * sent before then passes 0.
     */
    private var lastResumeTime: Long = 0

    companion object {
        @JvmStatic
        fun newInstance(referrer: String?, referralCode: String?): OnBoardingFreeTrialFragment {
            return OnBoardingFreeTrialFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_REFERRER", referrer)
                    putString("ARG_REFERRAL_CODE", referralCode)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    // observeAsState starts as null, so nothing is composed until the view model
                    // posts data; each new value recomposes the screen.
                    viewModel.sevenClubInfoState.observeAsState().value?.let { data ->
                        val paywallType =
                            if (viewModel.subscriptionPurchaseManager.isEligibleForTrial()) {
                                PaywallType.SUBSCRIBE
                            } else {
                                PaywallType.UPGRADE
                            }
                        FreeTrialScreen(
                            modifier = Modifier.fillMaxWidth(),
                            freeTrialData = data,
                            paywallType = paywallType,
                            onBackClick = {
                                SoundManager.getInstance().playTapSound()
                                viewModel.sendAnalyticsForScreenClosed(lastResumeTime)
                                onboardingViewModel.toLastScreen()
                            },
                            onSubscribe = { subscriptionType ->
                                SoundManager.getInstance().playTapSound()
                                onboardingViewModel.sevenClubTapped = true
                                viewModel.onPurchaseButtonClicked(requireActivity(), subscriptionType, Referrer.ONBOARDING)
                            },
                            onFreeTrialSelected = viewModel::onFreeTrialToggle,
                            onSkuSelected = { subscriptionType ->
                                viewModel.onPurchaseOptionSelected(subscriptionType)
                            })
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Intercept the back pressed event and move on to the next onboarding screen
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // Enabled from the start and owned by this fragment, so it stops intercepting once the
            // fragment is destroyed; unlike the on-screen back button, it sends no close analytics
            // and advances rather than returning.
            override fun handleOnBackPressed() {
                onboardingViewModel.toNextScreen()
            }
        })

        // The view model receives its collaborators here rather than through its constructor, so
        // they are all set before fetchAllData and subscribeToEventBus run below.
        viewModel.referralCode = requireArguments().getString("ARG_REFERRAL_CODE")
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        viewModel.billingHelper = baseActivity.billingManager
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        // On activation, shows a toast tied to the activity's lifecycle, logs the close with the
        // last resume time, then advances the flow.
        viewModel.onShowSubscriptionActivatedListener = OnBoardingFreeTrialViewModel.OnShowSubscriptionActivatedListener { isNewSubscription ->
            Log.i(viewModel.TAG, "onCreate: $isNewSubscription")
            SevenToast.newInstance(
                context = requireContext(),
                lifecycle = baseActivity.lifecycle
            ).showSubscriptionActivatedToast()

            viewModel.sendAnalyticsForScreenClosed(lastResumeTime)
            onboardingViewModel.toNextScreen()
        }

        viewModel.fetchAllData()
        viewModel.subscribeToEventBus()

        // Instead of advancing, a purchase owned by another account opens a dialog asking whether
        // to transfer it.
        viewModel.onShowSubscriptionOwnedByAnotherAccountListener = OnBoardingFreeTrialViewModel.OnShowSubscriptionOwnedByAnotherAccountListener {
            showTransferSubscriptionDialog()
        }

        // The counter is incremented before the event is built, so the count sent already includes
        // this display.
        appPreferences.incrementSevenClubDisplayedTimes()
        viewModel.analyticsController.sendEvent(
            SevenClubDisplayed(
                Referrer.ONBOARDING,
                appPreferences.storeFrontCountryCode,
                appPreferences.sevenClubDisplayedTimes
            )
        )
    }


    /**
     * Only the positive button triggers a transfer; the negative button and a cancel both do
     * nothing, since the cancel listener is empty.
     */
    private fun showTransferSubscriptionDialog() {
        ConfirmationDialog.newInstance(baseActivity)
            .setCustomContentContentView(
                R.drawable.alert_switch_account,
                R.string.transfer_subscription_title,
                R.string.transfer_subscription_body
            )
            .setPositiveButton(getString(R.string.transfer_subscription))
            .setNegativeButton(getString(R.string.cancel))
            .setOnCancelListener { }
            .setButtonListener { dialogId: String?, whichButton: ConfirmationDialog.ButtonType ->
                if (whichButton === ConfirmationDialog.ButtonType.POSITIVE) {
                    viewModel.onTransferSubscriptionClicked()
                }
            }
            .showDialog()
    }

    /**
     * Reports the close and unsubscribes before calling super, while the view model's
     * collaborators are still in place.
     */
    override fun onDestroy() {
        viewModel.sendAnalyticsForScreenClosed(lastResumeTime)
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume, so close events carry the time of the latest return to this screen
        // rather than the first display.
        lastResumeTime = System.currentTimeMillis()
    }
}

/**
 * Renders sample data with the subscribe variant; only onFreeTrialSelected is passed, so the
 * remaining callbacks fall back to the defaults FreeTrialScreen declares.
 */
@Preview
@Composable
private fun FreeTrialPreview() {
    FreeTrialScreen(
        modifier = Modifier.fillMaxWidth(),
        freeTrialData = sampleFreeTrialData,
        paywallType = PaywallType.SUBSCRIBE,
        onFreeTrialSelected = {}
    )
}
