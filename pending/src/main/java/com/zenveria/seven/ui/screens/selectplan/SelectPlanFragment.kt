/*
 * Hosts a Compose screen in a fragment where the user picks a goal plan type. onCreateView builds
 * a ComposeView whose content observes the view model's selectPlanViewState. A loading state shows
 * a centered spinner, and a ready state lists one PlanCard per available plan. A tap on a card is
 * passed to viewModel.selectPlan. The fragment only renders state and forwards clicks; the view
 * model holds the state.
 */
package com.zenveria.seven.ui.screens.selectplan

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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.plan.PlanCard
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Compose host for selecting the goal plan type.
 */
class SelectPlanFragment : BrowsableBaseFragment() {

    /**
     * Koin resolves this lazily on first access, which happens when the composition first reads
     * selectPlanViewState.
     */
    private val viewModel: SelectPlanViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance() = SelectPlanFragment()
    }

    @Composable
    private fun SelectPlanReady(
        ready: SelectPlanViewState.Ready,
        onPlanSelected: (ROPlanType) -> Unit = {},
    ) {
        // The column scrolls vertically, so a plan list taller than the screen stays reachable;
        // the 72dp bottom padding leaves extra space below the last card.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 72.dp,
                    )
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Cards follow the order of availablePlans. Only a card equal to currentPlan is
            // highlighted, so a currentPlan missing from the list highlights nothing, and an empty
            // list gives an empty column.
            ready.availablePlans.forEach { planType ->
                PlanCard(
                    planType,
                    highlighted = (planType == ready.currentPlan),
                    Modifier.padding(top = 8.dp, bottom = 8.dp),
                    onClick = { onPlanSelected(planType) },
                )
            }
        }
    }

    @Composable
    private fun SelectPlanScreen() {
        // Recomposes on every new LiveData value; the state is null until the LiveData holds a
        // value.
        val state = viewModel.selectPlanViewState.observeAsState()
        when (val viewState = state.value) {
            SelectPlanViewState.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is SelectPlanViewState.Ready -> {
                SelectPlanReady(
                    ready = viewState,
                    onPlanSelected = { viewModel.selectPlan(it) },
                )
            }
            // While the state is null nothing is drawn, so the screen stays blank until the view
            // model emits.
            null -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    SelectPlanScreen()
                }
            }
        }
        return setupWithBaseView(composeView).apply {
            // The title is posted so it is set after onCreateView returns and the base view is in
            // place.
            post { setTitle(resources.getString(R.string.select_goal)) }
        }
    }
}
