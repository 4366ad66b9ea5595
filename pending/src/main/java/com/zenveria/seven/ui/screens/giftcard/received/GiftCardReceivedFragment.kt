/*
 * Shows the received-gift-card screen in a ComposeView that is redrawn each time the view model
 * emits a UI state. onCreateView creates the ComposeView. onViewCreated then collects
 * viewModel.uiState while the view is at least STARTED. Each emission goes through
 * UiStateFlowCollector, which sets the view's content to showScreen inside SevenTheme. composeView
 * must therefore be assigned in onCreateView before any state is collected.
 */
package com.zenveria.seven.ui.screens.giftcard.received

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedUiState
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.giftcard.GiftCard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftCardReceivedFragment : BrowsableBaseFragment() {
    companion object {
        /**
         * Attaches an empty argument bundle, so arguments is non-null on a fragment created here.
         */
        fun newInstance(): GiftCardReceivedFragment {
            val args = bundleOf()

            val fragment = GiftCardReceivedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Koin's viewModel delegate resolves this lazily on first access, here when onViewCreated
     * starts collecting.
     */
    private val viewModel: GiftCardReceivedViewModel by viewModel()

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var composeView: ComposeView

    @Composable
    fun showScreen(state: GiftCardReceivedUiState) {
        when(state) {
            is GiftCardReceivedUiState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Box aligns its children TopStart, but this indicator's own align
                    // modifier overrides that and centres it in the full-size Box.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
            is GiftCardReceivedUiState.Ready.HaveAccount -> {
                // The 64dp top padding pushes the gift card down from the top edge, and the card
                // is laid out at the start.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GiftCard(onGiftCardClicked = { })
                }
            }
            is GiftCardReceivedUiState.Ready.NOAccount -> {

            }
            is GiftCardReceivedUiState.Ready.Redeemed -> {

            }
            is GiftCardReceivedUiState.Error.CardNotFound -> {

            }
            is GiftCardReceivedUiState.Error.SthWentWrong -> {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return.
            // Because viewLifecycleOwner is used, it also stops at onDestroyView rather than
            // living as long as the fragment.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(UiStateFlowCollector(this@GiftCardReceivedFragment))
            }
        }
    }

    private class UiStateFlowCollector(
        private val fragment: GiftCardReceivedFragment
    ) : FlowCollector<GiftCardReceivedUiState> {
        override suspend fun emit(value: GiftCardReceivedUiState) {
            renderState(value)
        }

        private fun renderState(state: GiftCardReceivedUiState) {
            // Each emitted state replaces the whole composition content with a new lambda
            // capturing that state.
            fragment.composeView.setContent {
                SevenTheme {
                    fragment.showScreen(state)
                }
            }
        }
    }
}
