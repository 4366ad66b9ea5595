/*
 * Builds two composable content lambdas for the caller to host: the ready state of the arena
 * waiting screen and the items of a plan tab workout options menu. The arena content stacks three
 * layers in a constrained box: a profiles list raised above the rest, a scrolling gradient area
 * with a banner and countdown, and a join button pinned to the bottom whose text, loading,
 * selected and active flags all come from the joining status. The menu content always emits three
 * items and adds a divider and remove item only for removable settings. Each item except
 * set-as-default runs its callback and then onDismiss.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment
import com.zenveria.seven.legacy.ui.screens.arenawaiting.ArenaWaitingViewState
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel

/**
 * Content of the arena waiting screen once it is ready.
 */
fun arenaReadyContent(
    state: ArenaWaitingViewState.Ready,
    onJoinArena: () -> Unit,
    fragment: ArenaWaitingFragment,
    onProfilesAction: () -> Unit,
    onFreeTrialAction: () -> Unit,
    showLeaveDialog: MutableState<Boolean>,
    modalDialogOutcome: MutableState<Any?>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    // Profiles list, drawn above the scrolling content
    Box(modifier = Modifier
        .zIndex(1f)
        .systemBarsPadding()
        .padding(top = 8.dp, end = 16.dp), contentAlignment = Alignment.TopStart) {
        // zIndex(1f) keeps this list drawn above the scroll box declared after it, which would
        // otherwise be drawn on top as the later sibling.
        fragment.ProfilesList(participants = state.participants, action = onProfilesAction)
    }

    Box(modifier = Modifier
        .verticalScroll(rememberScrollState())
        .background(
            Brush.verticalGradient(
                0f to Color(0xFFFC611F),
                0.17f to Color(0xFFFFC34E),
                0.35f to Color(0xFFFFFFFF),
            )
        )
        .systemBarsPadding(), contentAlignment = Alignment.TopStart) {
        // Drawn first inside the scroll box, so the column that follows is laid over the dotted
        // image.
        Image(painter = painterResource(id = R.drawable.arena_gradient_dots), modifier = Modifier, contentDescription = "")

        // Free trial banner & Countdown to arena start
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxHeight - 40.dp - 40.dp)
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The column's minimum height is maxHeight minus 80 dp, and SpaceBetween keeps the
            // banner at its top. For example, a 700 dp box gives at least 620 dp. The banner
            // receives the current showLeaveDialog value, which is read during composition.
            fragment.FreeTrialBanner(
                modifier = Modifier,
                isUserInFreeTrial = state.isInFreeTrial,
                actionClaim = onFreeTrialAction,
                freeTrialTerminationResult = showLeaveDialog.value
            )
            // As the last child under SpaceBetween, the countdown sits at the bottom of that
            // minimum height unless the content is taller.
            fragment.CountdownLabel(
                remainingTime = state.remainingSeconds,
                hasStarted = state.hasStarted
            )
        }
    }

    val joinButtonText = when (state.joiningStatus) {
        // JOINING shows the same text as NOT_JOINED, and the flags below tell them apart. JOINING
        // gives loading true, active true and selected false. JOINED gives arena_joined, loading
        // false, active false and selected true. The when has no else branch, so any new status
        // must be mapped here.
        ArenaJoiningStatus.NOT_JOINED -> R.string.join_arena
        ArenaJoiningStatus.JOINED -> R.string.arena_joined
        ArenaJoiningStatus.JOINING -> R.string.join_arena
    }

    val isButtonLoading = state.joiningStatus == ArenaJoiningStatus.JOINING
    val isButtonActive = state.joiningStatus != ArenaJoiningStatus.JOINED
    val isButtonSelected = state.joiningStatus == ArenaJoiningStatus.JOINED

    SevenPrimaryButton(modifier = Modifier
        .align(Alignment.BottomCenter)
        .navigationBarsPadding()
        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        text = joinButtonText,
        isLoading = isButtonLoading,
        isSelected = isButtonSelected,
        isActive = isButtonActive,
        action = remember(onJoinArena) {
            {
                // remember keyed on onJoinArena gives the button the same action lambda across
                // recompositions until that callback changes.
                onJoinArena()
                // Resets the dialog outcome only after the join callback has returned.
                modalDialogOutcome.value = null
            }
        })
}

/**
 * Items of the workout options dropdown menu on the plan tab.
 */
fun workoutOptionsMenuContent(
    onSettingsClick: () -> Unit,
    onDismiss: () -> Unit,
    onInstructorClick: () -> Unit,
    onSetAsDefault: () -> Unit,
    settings: PlanTabViewModel.WorkoutSettings,
    onRemoveClick: () -> Unit,
    instructor: Instructor,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = { Text(text = settings.name) },
        onClick = {
            onSettingsClick()
            onDismiss()
        },
        leadingIcon = { Icon(painter = painterResource(id = R.drawable.ic_settings), contentDescription = null) },
    )
    DropdownMenuItem(
        text = { Text(text = instructor.name) },
        onClick = {
            onInstructorClick()
            onDismiss()
        },
        leadingIcon = { Icon(painter = painterResource(id = R.drawable.ic_instructor), contentDescription = null) },
    )
    // Stays open after the click, its icon follows the settings
    DropdownMenuItem(
        text = { Text(text = stringResource(id = R.string.set_as_default)) },
        onClick = { onSetAsDefault() },
        leadingIcon = {
            if (settings.isDefault) {
                // The leading icon slot is always passed, but it draws the check only while
                // settings.isDefault is true.
                Icon(painter = painterResource(id = R.drawable.ic_check), contentDescription = null)
            }
        },
    )
    if (settings.canBeRemoved) {
        // The divider and remove item appear only when settings.canBeRemoved is true. The divider
        // is drawn at 40% opacity.
        Divider(modifier = Modifier.alpha(0.4f))
        // Like the settings and instructor items, this runs its own callback first and then
        // onDismiss.
        DropdownMenuItem(
            text = { Text(text = stringResource(id = R.string.remove)) },
            onClick = {
                onRemoveClick()
                onDismiss()
            },
            leadingIcon = { Icon(painter = painterResource(id = R.drawable.ic_delete), contentDescription = null) },
        )
    }
}
