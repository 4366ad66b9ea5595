package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.core.Plan
import com.zenveria.seven.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.customview.plan.CircuitsList
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PlanTabFragment = PlanTabFragment()
    }

    @Composable
    fun PlanTabScreen() {
        // observeAsState has no initial value here, so this is null until the LiveData first
        // emits, and each later emission recomposes the screen.
        val viewState by viewModel.viewState.observeAsState()

        // Called before the state branch, so it runs for every state, including null.
        LightStatusBarEffect()

        // The observed value is bound to a local val because a delegated property cannot be
        // smart-cast; this lets the Ready branch use it as PlanTabViewState.Ready.
        when (val state = viewState) {
            PlanTabViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Modifier.align overrides the Box's TopStart alignment, so the indicator is
                    // centred.
                    CircularProgressIndicator(
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }

            is PlanTabViewState.Ready -> {
                // The Ready state that was drawn is captured here and passed to
                // onPlanWorkoutTapped, so a tap is handled against the state the user saw.
                PlanTabReady(
                    readyState = state,
                    onStartWorkout = { workout, isQuickStart ->
                        startWorkoutInActivity(workout, isQuickStart)
                    },
                    onOpenPlanSettings = {
                        openPlanSettings()
                    },
                    onAddExtraWorkoutDay = { weekDay ->
                        addExtraWorkoutDay(weekDay)
                    },
                    onUpsellPremium = {
                        openSevenClubInfo()
                    },
                    onCircuitSelected = { circuitIndex ->
                        setCircuit(circuitIndex)
                    },
                    onSelectInstructor = { instructor ->
                        selectInstructor(instructor)
                    },
                    onFavoriteWorkout = { workout ->
                        favoriteWorkoutAction(workout)
                    },
                    onRemoveWorkout = { weekDay ->
                        removeScheduledWorkout(weekDay)
                    },
                    onOpenExerciseDetails = { exercise, workout ->
                        openExerciseDetails(exercise, workout)
                    },
                    onPlanWorkoutTapped = { workout, isQuickStart ->
                        onPlanWorkoutTapped(state, workout, isQuickStart)
                    },
                    onOpenInstructors = {
                        openInstructors()
                    }
                )
            }

            // Nothing is shown until a view state is available.
            null -> {}
        }
    }

    @Composable
    fun CardUnlockPlan(modifier: Modifier = Modifier, plan: Plan, onClick: () -> Unit) {
        ElevatedCard(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(size = 16.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surface0
            ),
            elevation = CardDefaults.elevatedCardElevation(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The clickable comes before padding, so the 24dp padding is part of the
                        // touch area and the whole card body responds to taps.
                        onClick()
                    }
                    .wrapContentHeight()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A plan with a null name falls back to the generic plan-of-the-week title.
                Text(
                    text = plan.name ?: stringResource(R.string.plan_of_the_week),
                    style = MaterialTheme.typography.labelLarge
                )
                // Kotlin's uppercase() ignores locale-specific casing rules.
                Text(
                    text = stringResource(R.string.tap_to_unlock_plan).uppercase(),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }

    //region Circuits bottom sheet

    @Composable
    fun CircuitsBottomSheet(
        currentCircuit: Int,
        onCircuitSelected: (Int) -> Unit,
        minCircuit: Int,
        maxCircuit: Int
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.circuits),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            )
            // The circuit bounds and selection callback are passed through unchanged.
            CircuitsList(
                modifier = Modifier.padding(top = 8.dp),
                currentCircuit = currentCircuit,
                onCircuitSelected = onCircuitSelected,
                minCircuit = minCircuit,
                maxCircuit = maxCircuit
            )
        }
    }

    //endregion

}
