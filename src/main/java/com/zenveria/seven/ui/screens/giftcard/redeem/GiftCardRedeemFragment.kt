/*
 * Hosts the gift card redeem flow in a fragment whose whole view is one ComposeView. onCreate
 * hands the view model its user manager, API coordinator and login handler, then subscribes it to
 * the event bus. onViewCreated checks login and, while the view is started, collects uiState and
 * sets the Compose content again for every emitted state. MainContent maps each state to a
 * spinner, the activated screen or the redeem form. For redeem results it shows a toast or dialog
 * and asks the view model to reset to Init. Activity results are passed on to the view model's
 * login handler.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.dialog.giftcard.GiftCardCantRedeemDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Preview(showBackground = true)
@Composable
fun RedeemFragmentPreview() {
    SevenTheme {
    }
}

class GiftCardRedeemFragment : BrowsableBaseFragment() {

    /**
     * Resolved through Koin. Its lateinit dependencies are only filled in onCreate, so nothing may
     * use them before that.
     */
    private val viewModel by viewModel<GiftCardRedeemViewModel>()
    internal lateinit var composeView: ComposeView
    /**
     * Bundle key for the prefilled code. Because it is an instance property, newInstance reaches
     * it through the apply receiver of the new fragment.
     */
    val GIFT_CARD_CODE = "gift_card_code"

    @Composable
    fun MainContent(state: GiftCardRedeemViewState) {
        when (state) {
            is GiftCardRedeemViewState.Ready.Activated -> {
                GiftActivatedScreen(Modifier)
            }
            is GiftCardRedeemViewState.Ready.Redeem -> {
                title = getString(R.string.redeem_code)

                // The field starts from the code given to newInstance, or blank when the argument
                // is null; newInstance stores null by default.
                var stateText by remember { mutableStateOf(arguments?.getString(GIFT_CARD_CODE) ?: "") }

                RedeemScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 90.dp, start = 20.dp, end = 20.dp),
                    inputCode = stateText,
                    isLoading = state.redeemState is RedeemState.Loading,
                    isRedeemEnabled = true,
                    onTextChanged = { stateText = it },
                    redeemBtnClicked = { if(stateText.isNotEmpty()) { viewModel.redeemGiftCard(stateText) } },
                    useCameraBtnClicked = { }
                )

                // These branches run in the composable body, so they fire once for each
                // composition of this state.
                when (val redeemState = state.redeemState) {
                    is RedeemState.Error -> {
                        when (redeemState.giftCardErrorType) {
                            GiftCardErrorType.NOT_FOUND -> SevenToast.newInstance(requireContext(), lifecycle).showGiftCardNotFoundToast()
                            GiftCardErrorType.NOT_ALLOWED -> GiftCardCantRedeemDialog.newInstance().show(parentFragmentManager, null)
                            GiftCardErrorType.ALREADY_REDEEMED -> SevenToast.newInstance(requireContext(), lifecycle).showGiftCardAlreadyRedeemedToast()
                            GiftCardErrorType.CONNECTIVITY -> SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                        }
                    }
                    is RedeemState.Success -> {
                        SevenToast.newInstance(requireContext(), lifecycle)
                            .showGiftCardActivatedSuccessfullyToast()
                        baseActivity.billingManager.queryOwnedSubscriptions(BillingAction.APP_OPENED)
                    }
                    else -> { /*Nothing to do*/ }
                }
                // Called on every composition of a Redeem state, Init and Loading included. The
                // view model waits one second and then sets Redeem(Init), which clears any result
                // that was shown.
                viewModel.initUiState()
            }
            GiftCardRedeemViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            GiftCardRedeemViewState.Error -> {
                // Reset the UI state after an error
                viewModel.initUiState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These must be assigned before subscribeToEventBus below, which reads apiCoordinator;
        // reading a lateinit property before it is assigned throws.
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.apiCoordinator = apiCoordinator
        viewModel.loginHandler = LoginHandler(
                baseActivity,
                object : LoginHandler.LoginHandlerListener {
                    override fun onTokenRequesting() {

                    }

                    override fun onLoginFail() {

                    }
                }
            )

        viewModel.subscribeToEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        // The returned view comes from setupWithBaseView. The ComposeView is kept in composeView
        // so setContent can be called on it later.
        return setupWithBaseView(composeView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before collection starts, so the first state collected is Redeem(Logout) or
        // Redeem(Init) rather than the initial Loading.
        viewModel.handleIfUserLogout()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return. The StateFlow then delivers its current state again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    composeView.setContent {
                        SevenTheme {
                            MainContent(state)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy, matching the subscription made in onCreate.
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * A null giftCode is stored as a null extra, which MainContent turns into an empty field.
         */
        fun newInstance(giftCode: String? = null) = GiftCardRedeemFragment().apply {
            arguments = bundleOf(GIFT_CARD_CODE to giftCode)
        }
    }
}
