package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.WorkoutManager
import com.zenveria.seven.model.entities.ArenaContestants
import com.zenveria.seven.model.entities.currentDay
import com.zenveria.seven.model.entities.endOfArena
import com.zenveria.seven.model.entities.workoutIdForToday
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaContestantsViewed
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.service.analytics.events.misc.LobbyTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArenaFragment : BrowsableBaseFragment() {

    var isHandled: Boolean = false

    private val viewModel: ArenaViewModel by viewModel()

    val shape = GenericShape { size, direction -> diamondShape(this, size, direction) }

    // Pixel offset built from the two animated dp values
    private fun Density.avatarOffset(xState: State<Float>, yState: State<Float>): IntOffset {
        // Each axis is rounded to whole pixels separately.
        val x = getAnimatedScale(xState).dp.roundToPx()
        return IntOffset(x, getAnimatedOffset(yState).dp.roundToPx())
    }

    @Composable
    private fun BoxWithConstraintsScope.renderAvatar(contestants: ArenaContestants) {
        UserAvatar(
            Modifier
                .align(Alignment.Center)
                .size(maxWidth / 2.4f),
            contestants.profilePicture
        )
    }

    // Places the content shifted down by the part of its height that is not yet revealed
    private fun MeasureScope.revealLayout(fraction: Float, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // Offset is the unrevealed part of the height, e.g. height 200 px at fraction 0.25
            // gives 200 × 0.75 = 150 px down; fraction 1 places it at 0 and fraction 0 pushes it
            // fully below. The reported size stays the measured size, so the parent does not
            // re-layout as the fraction changes.
            placeable.placeRelative(IntOffset(0, (placeable.height * (1.0f - fraction)).toInt()))
        }
    }

    @Composable
    private fun ArenaContent() {
        SevenTheme {
            ArenaScreen()
        }
    }

    private fun onStartWorkoutClick(state: ArenaViewState) {
        // The state must be Ready here; any other state throws ClassCastException, so callers may
        // only invoke this from the Ready content. The same holds for the other click handlers
        // that take a state.
        viewModel.startWorkout((state as ArenaViewState.Ready).arena, baseActivity)
    }

    private fun showDownloadingDialog() {
        ConfirmationDialog.newInstance(context)
            .setTitleText(resources.getString(R.string.downloading))
            .setContentText(resources.getString(R.string.exercises_still_downloading))
            .setPositiveButton(resources.getString(R.string.ok))
            .showDialog()
    }

    private fun openSevenClubInfo() {
        SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.ARENA)
    }

    private fun openLobby(state: ArenaViewState) {
        AnalyticsController.getInstance().sendEvent(LobbyTapped(LobbyTapped.LobbyType.Arena))
        val ctx = context
        val ready = state as ArenaViewState.Ready
        // Arena id and end of arena are passed as strings, so the lobby screen has to parse them
        // back.
        WorkoutBrowsableActivity.startActivity(
            ctx,
            InnerFragmentType.ARENA_LOBBY,
            false,
            ready.arena.id.toString(),
            ready.arena.endOfArena.toString()
        )
    }

    private fun dismissFirstDayBottomSheet() {
        viewModel.dismissFirstDayBottomSheet()
    }

    private fun openContestants(state: ArenaViewState) {
        AnalyticsController.getInstance().sendEvent(ArenaContestantsViewed())
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_CONTESTANTS,
            true,
            (state as ArenaViewState.Ready).arena.id.toString(),
            "true",
            "true",
            "false"
        )
    }

    private fun onWorkoutClick(state: ArenaViewState) {
        val ready = state as ArenaViewState.Ready
        // A finished daily workout opens only the exercise list, with -1 when there is no workout
        // id for today. Otherwise the workout is played, but only when currentDay is non-null;
        // with no current day the click does nothing.
        if (ready.arena.didDailyWorkout) {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.EXERCISES_LIST,
                (ready.arena.workoutIdForToday ?: -1).toString()
            )
        } else {
            val workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(ready.arena.workoutIdForToday)
            ready.arena.currentDay?.let { day ->
                baseActivity.openArenaWorkout(workout, Referrer.ARENA, day, ready.arena.id, false)
            }
        }
    }

    private fun refreshData() {
        viewModel.refreshData(baseActivity)
    }

    // Drag handle shown above the bottom sheet content
    @Composable
    private fun BottomSheetColumn(content: @Composable () -> Unit) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(4.dp)
                    .width(40.dp)
                    .background(Color(0xFFD1D1D6))
                    .padding(8.dp)
            )
            content()
        }
    }

    companion object {
        const val ARG_ARENA_ID = "ARG_ARENA_ID"
        const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer): ArenaFragment {
            val fragment = ArenaFragment()
            fragment.arguments = bundleOf(
                ARG_ARENA_ID to arenaId,
                ARG_ARENA_VIEWED_REFERER to referer.name
            )
            return fragment
        }
    }
}
