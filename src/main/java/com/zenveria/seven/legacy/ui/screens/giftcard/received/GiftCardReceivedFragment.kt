/*
 * Hosts the received gift card screen in a fragment that renders Compose content from a
 * Koin-provided view model. onCreateView creates a ComposeView and stores it in composeView.
 * onViewCreated runs afterwards and sets that view's content, so the lateinit field is assigned
 * before it is read. The content collects viewModel.uiState and passes each value to
 * GiftCardReceivedScreen, which picks a layout by matching on GiftCardReceivedUiState.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard.received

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.giftcard.GiftCard
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.screens.giftcard.received.GiftCardReceivedViewModel

import kotlinx.coroutines.launch

class GiftCardReceivedFragment : BrowsableBaseFragment() {
    companion object {
        /**
         * Attaches an empty arguments bundle, so no values are passed in.
         */
        fun newInstance() = GiftCardReceivedFragment().apply {
            arguments = bundleOf()
        }
    }

    lateinit var composeView: ComposeView
    /**
     * Koin resolves this lazily on first access, which happens inside the setContent block.
     */
    internal val viewModel by viewModel<GiftCardReceivedViewModel>()

    @Composable
    fun GiftCardReceivedScreen(
        state: GiftCardReceivedUiState
    ) {

        when (state) {
            is GiftCardReceivedUiState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The spinner's own align(Center) overrides the Box's TopStart alignment, so
                    // it sits in the middle of the screen.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is GiftCardReceivedUiState.Ready.HaveAccount -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                     // GiftCard is called with its defaults, so the card shows the month count for
                     // "P1M". remember keeps one empty click lambda across recompositions.
                     GiftCard(
                         onClick = remember {{}}
                     )
                }
            }
            is GiftCardReceivedUiState.Ready.NOAccount -> {}
            is GiftCardReceivedUiState.Ready.Redeemed -> {}
            is GiftCardReceivedUiState.Error -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            composeView.setContent {
                SevenTheme {
                    // collectAsState without an initial value starts from the flow's current
                    // value, and each new value recomposes GiftCardReceivedScreen.
                    val uiState by viewModel.uiState.collectAsState()
                    GiftCardReceivedScreen(state = uiState)
                }
            }
        }
    }
}
