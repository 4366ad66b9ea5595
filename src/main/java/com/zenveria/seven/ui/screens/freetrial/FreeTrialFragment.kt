/*
 * A fragment that shows the Seven Club paywall, built in Compose from the club info LiveData held
 * by FreeTrialViewModel. onCreate gives the view model its collaborators by hand, starts loading
 * and subscribes it to the event bus. User actions in the screen go to view model methods. The
 * view model answers through two listener interfaces, which either show a toast and leave the
 * screen or open the account transfer dialog. onDestroy sends the closing analytics and ends the
 * event bus subscription.
 */
package com.zenveria.seven.ui.screens.freetrial

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows Seven Club free trial info and subscription options
 */
class FreeTrialFragment : BrowsableBaseFragment() {

    /**
     * Koin supplies the view model, but its collaborators are assigned in onCreate, so the
     * composable and the callbacks rely on onCreate having run first.
     */
    internal val viewModel: FreeTrialViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(referrer: String?, referralCode: String?): FreeTrialFragment {
            val fragment = FreeTrialFragment()
            val bundle = Bundle()
            bundle.putString("ARG_REFERRER", referrer)
            bundle.putString("ARG_REFERRAL_CODE", referralCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Preparing ViewModel
        viewModel.referrer = Referrer.valueOfStr(requireArguments().getString("ARG_REFERRER"))
        viewModel.referralCode = requireArguments().getString("ARG_REFERRAL_CODE")
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        viewModel.billingHelper = baseActivity.billingManager
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        // The method references wrap the fragment's private handlers in the view model's listener
        // interfaces, so the view model can trigger UI reactions without knowing the fragment
        // type.
        viewModel.onShowSubscriptionActivatedListener = FreeTrialViewModel.OnShowSubscriptionActivatedListener(::handleSubscriptionActivated)
        viewModel.fetchAllData()
        viewModel.onShowSubscriptionOwnedByAnotherAccountListener = FreeTrialViewModel.OnShowSubscriptionOwnedByAnotherAccountListener(::handleSubscriptionOwnedElsewhere)
        // This is paired with unsubscribeToEventBus in onDestroy, which keeps the subscription
        // tied to the fragment's lifetime.
        viewModel.subscribeToEventBus()

        //Send screen analytics
        appPreferences.incrementSevenClubDisplayedTimes()
        // The counter is incremented before the event is built, so the event carries a count that
        // includes this display.
        viewModel.analyticsController.sendEvent(
            SevenClubDisplayed(viewModel.referrer, appPreferences.storeFrontCountryCode, appPreferences.sevenClubDisplayedTimes)
        )
    }

    /**
     * There is no XML layout, and each call returns a new ComposeView whose content tracks the
     * view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    // observeAsState yields null until the LiveData holds a value, and each later
                    // value triggers a recomposition.
                    val state = viewModel.sevenClubInfoState.observeAsState().value
                    // Nothing is shown until the club info has been loaded
                    if (state != null) {
                        // The paywall type is re-evaluated on every recomposition: a user who is
                        // eligible for a trial gets SUBSCRIBE, and anyone else gets UPGRADE.
                        FreeTrialScreen(
                            modifier = Modifier.fillMaxWidth(),
                            freeTrialData = state,
                            paywallType = if (viewModel.subscriptionPurchaseManager.isEligibleForTrial()) PaywallType.SUBSCRIBE else PaywallType.UPGRADE,
                            onFreeTrialSelected = viewModel::onFreeTrialSelected,
                            onSkuSelected = viewModel::onPurchaseOptionSelected,
                            onSubscribe = { skuType ->
                                SoundManager.getInstance().playTapSound()
                                viewModel.onPurchaseButtonClicked(requireActivity(), skuType, viewModel.referrer)},
                            onBackClick = {
                                SoundManager.getInstance().playTapSound()
                                if (activity is WorkoutBrowsableActivity) {
                                    // The back action depends on the host activity: a browsable
                                    // host goes home, a completion host goes back, and any other
                                    // host does nothing.
                                    workoutBrowsableActivity?.handleHomePress()
                                } else if (activity is WorkoutCompleteActivity) {
                                    (activity as WorkoutCompleteActivity).onBackPressed()
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Both calls run before super.onDestroy, while the view model and its collaborators are
        // still reachable from the fragment.
        viewModel.sendAnalyticsForScreenClosed()
        viewModel.unsubscribeToEventBus()

        super.onDestroy()
    }

    /**
     * Handle user trying to purchase/restore subscription already owned by another account
     */
    private fun handleSubscriptionOwnedElsewhere() {
        // Handlers with this signature are wrapped in
        // OnShowSubscriptionOwnedByAnotherAccountListener during onCreate.
        showTransferDialog()
    }

    /**
     * Show dialog with account transfer instructions
     */
    fun showTransferDialog() {
        // Cancelling the dialog and pressing the negative button both go to
        // onTransferSubscriptionDismissed, so the view model sees a single dismissal path, and
        // only the positive button starts the transfer.
        ConfirmationDialog.newInstance(baseActivity)
            .setCustomContentContentView(
                R.drawable.alert_switch_account,
                R.string.transfer_subscription_title,
                R.string.transfer_subscription_body)
            .setPositiveButton(getString(R.string.transfer_subscription))
            .setNegativeButton(getString(R.string.cancel))
            .setOnCancelListener { di -> viewModel.onTransferSubscriptionDismissed() }
            .setButtonListener { fragmentTag, whichButton ->
                if (whichButton == ConfirmationDialog.ButtonType.POSITIVE) {
                    viewModel.onTransferSubscriptionClicked()
                } else {
                    viewModel.onTransferSubscriptionDismissed()
                }
            }
            .showDialog()
    }

    /**
     * Handle subscription activated
     */
    private fun handleSubscriptionActivated(isTrial: Boolean) {
        Log.i(viewModel.TAG, "onCreate: $isTrial")
        // The toast is bound to the host activity's lifecycle rather than to this fragment's, and
        // the fragment is left right after it is shown.
        SevenToast.newInstance(requireContext(), baseActivity.lifecycle).showSubscriptionActivatedToast()
        if (activity is WorkoutBrowsableActivity) {
            // On activation, handleHomePress is called with two true flags, unlike the plain call
            // made by the back handler.
            workoutBrowsableActivity?.handleHomePress(true, true)
        } else if (activity is WorkoutCompleteActivity) {
            (activity as WorkoutCompleteActivity).onBackPressed()
        }
    }
}
