/*
 * Shows the plan choices as a scrollable list of Compose cards inside a fragment. The current plan
 * is marked on its card, and taps are passed to the view model. onCreateView wraps the Compose
 * content with setupWithBaseView and posts a fetch to run after the view is returned. The screen
 * observes the view model's LiveData and shows a spinner while loading, the card list once ready,
 * and nothing before the first value arrives.
 */
package com.zenveria.seven.legacy.ui.screens.selectplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.ui.customview.plan.PlanCard
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectPlanFragment : BrowsableBaseFragment() {

    /**
     * Supplied by Koin and scoped to this fragment, so the state survives view recreation.
     */
    internal val viewModel: SelectPlanViewModel by viewModel()

    @Composable
    fun SelectPlanReady(
        ready: SelectPlanViewState.Ready,
        onPlanSelected: (ROPlanType) -> Unit,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 72.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // Draws one card per available plan. A card is selected when it equals currentPlan, so
            // with GetFit current only the GetFit card is highlighted. A tap reports that card's
            // plan even if it is already selected.
            ready.availablePlans.forEach { plan ->
                PlanCard(
                    type = plan,
                    selected = plan == ready.currentPlan,
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    onClick = { onPlanSelected(plan) }
                )
            }
        }
    }

    @Composable
    fun SelectPlanScreen() {
        // observeAsState yields null until the LiveData delivers its first value, which is why the
        // when below needs a null branch.
        val viewState by viewModel.selectPlanViewState.observeAsState()
        when (val state = viewState) {
            SelectPlanViewState.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            is SelectPlanViewState.Ready -> {
                // Taps go to selectPlan, which posts an updated Ready state that recomposes this
                // screen.
                SelectPlanReady(state) { viewModel.selectPlan(it) }
            }
            // Draws nothing until the first observed value arrives.
            null -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                SelectPlanScreen()
            }
        }

        val view = setupWithBaseView(composeView)
        // Posting defers fetch to the main looper, after onCreateView returns. It runs again each
        // time the view is recreated.
        view.post(Runnable { viewModel.fetch() })
        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(): SelectPlanFragment {
            return SelectPlanFragment()
        }
    }
}
