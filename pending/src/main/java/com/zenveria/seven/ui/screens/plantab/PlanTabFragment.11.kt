package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.ui.compose.theme.rootTabTitle
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.customview.plan.PlanBadgeWhite
import com.zenveria.seven.ui.fragment.base.BaseFragment
import kotlin.jvm.JvmStatic

class PlanTabFragment : BaseFragment() {

    companion object {
        /**
         * JvmStatic lets Java callers use PlanTabFragment.newInstance() directly, without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance() = PlanTabFragment()
    }

    /**
     * Draws the tab header, with the add-plan button on the right, the tab title, then the plan
     * name and current week.
     */
    @Composable
    fun header(
        viewState: PlanTabViewState.Ready,
        modifier: Modifier = Modifier,
        onAddPlanClick: () -> Unit,
    ) {
        Column(
            modifier = modifier.padding(start = 20.dp, end = 20.dp),
        ) {
            // Icon button on the top right
            IconButton(
                onClick = { onAddPlanClick() },
                modifier = Modifier.align(Alignment.End).padding(top = 16.dp),
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }

            Text(
                text = stringResource(R.string.plan),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.rootTabTitle,
                modifier = Modifier.padding(top = 16.dp),
            )

            // Plan name and week number
            Row(
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
            ) {
                // The plan name and the week label are each uppercased with the current Compose
                // locale and joined by a middle dot into one line.
                Text(
                    text = "${viewState.plan.getName(LocalContext.current)?.toUpperCase(Locale.current)} · ${stringResource(R.string.week_num, viewState.planWeekNumber).toUpperCase(Locale.current)}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }

    /**
     * Shows the week-complete summary: the plan badge, the completed week title, its subtitle,
     * then the given workouts in a horizontal row that onWorkoutClick reacts to.
     */
    @Composable
    fun planWeekCompleted(
        viewState: PlanTabViewState.Ready,
        modifier: Modifier = Modifier,
        workouts: List<Any>,
        onWorkoutClick: (Any) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When the plan has no rOPlan, the badge falls back to ROPlanType.LoseWeight, so a
            // badge is always drawn.
            PlanBadgeWhite(Modifier.size(96.dp), viewState.plan.rOPlan ?: ROPlanType.LoseWeight)

            Text(
                text = stringResource(R.string.week_num_complete, viewState.planWeekNumber),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )

            weekCompletedSubtitle(viewState.planWeekNumber)

            LazyRow(modifier = Modifier.padding(top = 32.dp)) {
                addPlanWeekCompletedItems(workouts, onWorkoutClick)
            }
        }
    }

    /**
     * Composes the workout options dropdown menu.
     *
     * @param expanded Whether the dropdown menu should currently be expanded.
     * @param onDismiss Method to dismiss the dropdown menu.
     * @param instructor If an instructor is available, includes a menu item for it. Otherwise, it is not shown.
     */
    @Composable
    fun workoutOptionsDropdownMenu(
        expanded: Boolean,
        onDismiss: () -> Unit,
        settings: PlanTabViewModel.WorkoutSettings,
        showWorkoutSettingsScreen: () -> Unit,
        showAudioFeedbackScreen: () -> Unit,
        showMusicSettingsScreen: () -> Unit,
        showInstructorScreen: () -> Unit,
        instructor: Instructor?,
    ) {
        // The minimum width of 200.dp keeps short labels from producing a narrow menu, and the
        // background uses the app's surface2 colour rather than the default menu surface.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier
                .widthIn(min = 200.dp)
                .background(sevenColorScheme.surface2),
        ) {
            // DropdownMenuItem does not close its menu on click, so each item calls onDismiss
            // after opening its screen; without it the menu stays expanded behind the new screen.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.workout_settings)) },
                leadingIcon = { Icon(ImageVector.vectorResource(R.drawable.ic_menu_workout_settings), null) },
                onClick = {
                    showWorkoutSettingsScreen()
                    onDismiss()
                },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.audio_settings)) },
                leadingIcon = { Icon(ImageVector.vectorResource(R.drawable.ic_menu_audio_feedback), null) },
                onClick = {
                    showAudioFeedbackScreen()
                    onDismiss()
                },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.music_settings)) },
                leadingIcon = { Icon(ImageVector.vectorResource(R.drawable.ic_menu_music_settings), null) },
                onClick = {
                    showMusicSettingsScreen()
                    onDismiss()
                },
            )
            // The instructor item exists only while instructor is non-null, so the menu shows
            // three or four entries; the instructor value itself is not passed to
            // showInstructorScreen.
            instructor?.let {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.instructor)) },
                    leadingIcon = { Icon(ImageVector.vectorResource(R.drawable.ic_menu_instructor), null) },
                    onClick = {
                        showInstructorScreen()
                        onDismiss()
                    },
                )
            }
        }
    }
}
