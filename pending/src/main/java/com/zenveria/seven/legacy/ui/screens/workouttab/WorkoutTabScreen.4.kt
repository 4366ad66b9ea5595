package com.zenveria.seven.legacy.ui.screens.workouttab

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.network.model.enums.ThirtyDayChallengeState
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import com.zenveria.seven.ui.theme.arenaGradientColors
import com.zenveria.seven.ui.theme.liveGradientColors

@Composable
fun EventVerticalView(
    modifier: Modifier,
    category: WorkoutTabViewModel.Companion.EventCategory,
    state: WorkoutTabViewModel.Companion.EventState?,
    title : String,
    onClick: () -> Unit
)
{
    val subtitle = when(category){
        WorkoutTabViewModel.Companion.EventCategory.ARENA -> stringResource(R.string.group_challenge)
        WorkoutTabViewModel.Companion.EventCategory.LIVE -> stringResource(R.string.group_workout)
        // Challenges get no subtitle.
        WorkoutTabViewModel.Companion.EventCategory.CHALLENGE -> ""
    }

    val imageModifier = remember(category) {
        if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA) {
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 5.dp)
        }else{
            Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp)
        }
    }


    // Every category other than ARENA, including CHALLENGE, uses the live gradient and image.
    val gradientColors = if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA) arenaGradientColors else liveGradientColors
    Box(modifier = modifier) {
        // The 8dp top padding applies to the card only, so the image starts 8dp above the card's
        // top edge.
        Card(
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
        ){
            // The gradient takes the click, making the whole card surface tappable.
            gradient(gradientColors){ onClick() }
        }

        Image(
            painter = painterResource(
                id = if (category == WorkoutTabViewModel.Companion.EventCategory.ARENA) R.drawable.events_arena_small else
                    R.drawable.events_live_small
            ),
            contentDescription = "",
            modifier = imageModifier
        )
        Column(Modifier.fillMaxWidth()) {
            // Pushes the info view to the bottom of the column
            Box(
                modifier = Modifier
                    .weight(1f)
            )
            verticalInfoView(title = title, subtitle = subtitle, category = category, state = state)
        }
    }

}







@Composable
fun EventsView(
    thirtyDayChallengesUi: List<ThirtyDayChallengeUi>,
    data: WorkoutTabViewModel.LiveSessionData,
    arenaData: WorkoutTabViewModel.ArenaData,
    previousArenas: List<ArenaPreview.PreviousArena>,
    onPrevArenaClick: (ArenaPreview.PreviousArena) -> Unit,
    onPrevArenaActionsClick: (ArenaPreview.PreviousArena, Boolean) -> Unit,
    onChallengeClick: (ThirtyDayChallengeUi) -> Unit,
    onArenaClick: (WorkoutTabViewModel.ArenaData) -> Unit,
    onJoinArena: () -> Unit,
    onChallengeButtonClick: (ThirtyDayChallengeUi) -> Unit,
    onTrainnowDayClick: (thirtyDayChallengeUi: ThirtyDayChallengeUi, position: Int) -> Unit,
) {

    val context = LocalContext.current

    // True only when arenaData is ArenaReady and its active arena is JOINED; any other arena state
    // or a null activeArena counts as not joined.
    val isArenaJoin = (arenaData as? WorkoutTabViewModel.ArenaData.ArenaReady)?.activeArena?.status == ArenaPreview.ActiveArena.Status.JOINED
    val arenaNotAccepted = !isArenaJoin

    // Only challenges past day 1 that are ACTIVE or TODAY_COMPLETED count as ongoing, so a
    // challenge still on day 1 is left out of this list.
    val ongoingChallenges = remember(thirtyDayChallengesUi) {
        thirtyDayChallengesUi
            .filter { it.day > 1 && (it.state == ThirtyDayChallengeState.ACTIVE || it.state == ThirtyDayChallengeState.TODAY_COMPLETED) }
    }

    // The generic events title shows only when nothing is ongoing, meaning no joined arena and no
    // ongoing challenge.
    val title = remember(arenaNotAccepted, ongoingChallenges) {
        if(arenaNotAccepted && ongoingChallenges.isEmpty()) context.getString(R.string.events_title) else context.getString(R.string.ongoing)
    }

    Column(Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .padding(start = 20.dp)

        ) {
            Text(
                text = title,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_16), bottom = dimensionResource(R.dimen.spacing_4)),
                style = MaterialTheme.typography.titleLarge
            )
        }

        val toastContext = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on arenaData, so an error toast shows once per new arenaData value rather than on
        // every recomposition. It is skipped while the screen is below STARTED.
        LaunchedEffect(arenaData) {
            if (arenaData is WorkoutTabViewModel.ArenaData.ArenaError &&
                lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                Toast.makeText(toastContext, arenaData.message, Toast.LENGTH_SHORT).show()
            }
        }
        for(i in ongoingChallenges) {
            ChallengeItemView(
                thirtyDayChallengesUi = i,
                onChallengeButtonClick = onChallengeButtonClick,
                onChallengeClick = onChallengeClick,
                onTrainnowDayClick = onTrainnowDayClick
            )
        }
        // A joined arena is listed with the ongoing items, and the live session follows under the
        // upcoming separator.
        if(isArenaJoin) {
            // The cast holds because isArenaJoin can only be true for ArenaReady.
            ChallengeItemView(
                arenaData = arenaData as WorkoutTabViewModel.ArenaData.ArenaReady,
                category = WorkoutTabViewModel.Companion.EventCategory.ARENA,
                onChallengeButtonClick = onChallengeButtonClick,
                onChallengeClick = onChallengeClick,
                onTrainnowDayClick = onTrainnowDayClick
            )
            UpcomingSeparator()
            ChallengeItemView(
                data = data,
                category = WorkoutTabViewModel.Companion.EventCategory.LIVE,
                onChallengeButtonClick = onChallengeButtonClick,
                onChallengeClick = onChallengeClick,
                onTrainnowDayClick = onTrainnowDayClick
            )
        }else {
            // The separator appears only when ongoing challenges are listed above it.
            if (ongoingChallenges.isNotEmpty())
                UpcomingSeparator()
            ArenaLiveView(
                data = data,
                arenaData = arenaData,
                onArenaClick = onArenaClick,
                onChallengeButtonClick = onChallengeButtonClick,
                onJoinArena = onJoinArena
            )
        }
        // The past section and its separator are left out when there are no previous arenas. Each
        // row also receives the full list.
        if(previousArenas.isNotEmpty()) {
            PastSeparator()
            previousArenas.forEach {
                ArenaStateView(
                    previousArenas = previousArenas,
                    previousArena = it,
                    onPrevArenaClick = onPrevArenaClick,
                    onPrevArenaActionsClick = onPrevArenaActionsClick
                )
            }
        }
    }
}
