package com.zenveria.seven.ui.screens.arena

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment

class ArenaFragment : BrowsableBaseFragment() {

    companion object {
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"
        private const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        /**
         * Lets Java call ArenaFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer) =
            ArenaFragment().apply {
                // Arguments survive fragment recreation, unlike constructor parameters.
                arguments = bundleOf(
                    ARG_ARENA_ID to arenaId,
                    ARG_ARENA_VIEWED_REFERER to referer.name
                )
            }
    }

    @JvmField
    var hasFetchedData: Boolean = false

    @Composable
    override fun renderThemedContent(fragment: BrowsableBaseFragment) {
        val uiState = fragment.viewModel.arenaUIState.collectAsState()
        // Assigned on every recomposition, before SevenAppContainer reads it back with !!.
        fragment.screenUIState = uiState.value

        SevenAppContainer(
            containerType = ContainerType.SIMPLE,
            showBottomNav = false,
            containerActions = fragment.arenaContainerActions(),
            bottomNavState = fragment.viewModel.bottomNavUIState.collectAsState().value,
            containerUIState = fragment.screenUIState!!,
            initialGoalToWeeklyGoalScore = fragment.viewModel.initialGoalToWeeklyGoalScore.collectAsState().value
        ) {
            ArenaScreen(
                arenaId = uiState.value.arenaId,
                goToArenaId = fragment.viewModel::tryToGoToArena,
                goBack = {
                    viewModel.goToBack()
                    (requireActivity() as MainRouterActivity).onBackActionPressed()
                },
                startInitialWorkout = {
                    viewModel.tryToStartInitialWorkout(
                        baseActivity = fragment.baseActivity
                    )
                },
                restartArena = fragment.viewModel::restartArena,
                areAppTitleActionsVisible = false,
                chooseExercisesForArenaWorkout = fragment.viewModel::chooseExercisesForArenaWorkout,
                areBottomNavActionsVisible = false,
                goToRecommendedWorkout = fragment.viewModel::goToRecommendedWorkout
            )
            // The sheet stays while the flag is true; dismissing and Continue both report it
            // handled, so the state change is what removes it.
            if (uiState.value.shouldShowFirstDayBottomSheet) {
                BasicBottomSheetWrapper(onDismissRequest = { fragment.viewModel.firstDayBottomSheetWasHandled() }) {
                    firstDayBottomSheet(
                        onContinueClick = {
                            fragment.viewModel.firstDayBottomSheetWasHandled()
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun firstDayBottomSheet(onContinueClick: () -> Unit = { baseActivity.onBackPressed() }) =
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.arena_started),
                style = MaterialTheme.typography.titleLarge
            )
            Column(horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_arena_started_survive),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(R.string.arena_survive_the_challenge),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_arena_started_time),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(R.string.arena_complete_each_arena),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            SevenPrimaryButton(
                modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 40.dp),
                textResource = R.string.continue_title,
                onClick = onContinueClick
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every dependency is set here, before the event bus subscription and before onResume
        // calls fetchAllData, so both run with the managers already in place.
        viewModel.setWorkoutSessionSevenManager(
            WorkoutSessionSevenManager.newInstance(realm)
        )
        viewModel.setWorkoutManager(
            WorkoutManager.newInstance(realm)
        )
        viewModel.workoutStartHandler = WorkoutStartHandler.newInstance(
            context,
            realm
        )
        // A user without a remote id yields a fallback value rather than a null.
        viewModel.userId = UserManager.newInstance(realm).currentUser.remoteId ?: ""
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.subscribeToEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            renderThemedContent(this@ArenaFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with subscribeToEventBus in onCreate, so the subscription lasts the whole fragment
        // lifetime, not just the view's.
        viewModel.unsubscribeFromEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Once hasFetchedData is true, later resumes skip the fetch; @JvmField lets Java callers
        // set it as a plain field.
        if (hasFetchedData) return

        // -1 is the fallback when no arena id was passed.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1L)
        if (arenaId == 1L) baseActivity.onBackPressed()

        viewModel.fetchAllData(
            arenaId = arenaId,
            baseActivity = baseActivity,
            referer = ArenaViewed.Referer.valueOf(
                requireArguments().getString(ARG_ARENA_VIEWED_REFERER) ?: ArenaViewed.Referer.ARENA_CARD.name
            )
        )
    }
}
