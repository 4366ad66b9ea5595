package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.zenveria.seven.R
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.compose.theme.shimmerColor
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.customview.arena.Checkmark
import com.zenveria.seven.ui.customview.plan.ExpandingText
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment shares one view model with the activity and any
     * sibling fragments using activityViewModels, and it outlives fragment recreation.
     */
    private val viewModel: PlanTabViewModel by activityViewModels()



    companion object {
        // Lets Java callers use PlanTabFragment.newInstance() without going through Companion.
        @JvmStatic
        fun newInstance(): PlanTabFragment {
            return PlanTabFragment()
        }
    }

    @Composable
    fun WorkoutNotDoneHeader(
        modifier: Modifier = Modifier,
        headerWorkout: WorkoutDay.WorkoutState.NotDone,
        weekDay: WeekDay,
        isPremium: Boolean,
        changeIcon: Boolean,
        onShowDetailed: () -> Unit,
        onRestDay: () -> Unit,
        onSkipWorkout: () -> Unit,
        onNotDoneAction: () -> Unit
    ) {
        // Menu visibility and dialog visibility are kept as separate flags because the menu's
        // option opens the dialog. Both start false and, being remember rather than
        // rememberSaveable, reset after a configuration change.
        val isNotDoneSheetOpen = remember { mutableStateOf(false)  }
        val showNotDoneDialog = remember { mutableStateOf(false)  }

        // The dialog is only composed while its flag is set; dismissing it through the helper
        // clears the flag so it does not reappear on the next recomposition.
        if (readDialogFlag(showNotDoneDialog)) {
            AlertDialog(
                onDismissRequest = { dismissDialog(showNotDoneDialog) },
                confirmButton = {
                    WorkoutNotDoneButton(onNotDoneAction, showNotDoneDialog)
                },
                dismissButton = { NotDoneDismissButton(showNotDoneDialog) },
                text = {
                    homePlan(titleText = stringResource(R.string.not_done_mark_done_dialog_title),
                        subtitleText = stringResource(R.string.not_done_mark_done_dialog_subtitle),
                        imageResId = R.drawable.celebrating_hero,
                        imageModifier = Modifier.size(140.dp, 84.dp)
                            .padding(bottom = 16.dp)
                    )
                }
            )
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight gives the icon and title block all the width left over, keeping the
                // menu button pinned at the end of the row. The shimmer covers the block while the
                // header is loading.
                Row(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start)
                        .placeholder(
                            visible = headerWorkout.isLoading,
                            color = MaterialTheme.colorScheme.shimmerColor,
                            highlight = PlaceholderHighlight.shimmer(),
                        )
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val isPreview = LocalInspectionMode.current
                    // In preview the workout's icon lookup is skipped and a fixed drawable is used
                    // instead.
                    val iconResId = if (isPreview) R.drawable.icon_workout_fullbody else {
                        headerWorkout.workout.getIconResId(LocalContext.current, WorkoutIconType.ICON_MEDIUM)
                    }
                    Image(
                        painter = painterResource(iconResId), contentDescription = "workout icon",
                        modifier = Modifier
                            .size(56.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A missing localized name becomes empty text, so the title row keeps its
                        // place in the layout.
                        val localizedWorkoutName = headerWorkout.workout.getName(LocalContext.current) ?: ""
                        Text(text = localizedWorkoutName, style = MaterialTheme.typography.titleLarge)
                        // Premium users see the free-workout label, with a checkmark only when
                        // changeIcon is set; other users see the weekday's long name instead.
                        if (isPremium) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(R.string.free_workout),
                                    color = MaterialTheme.colorScheme.textLightTertiary,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                if (changeIcon) {
                                    Checkmark(
                                        modifier = Modifier
                                            .size(22.dp)
                                            .padding(start = 5.dp, top = 1.dp),
                                    )
                                }
                            }

                        } else {
                            Text(
                                text = weekDay.getLocalizedLongName(),
                                color = MaterialTheme.colorScheme.textLightSecondary,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
                // Show this always but apply placeholder if still loading
                Box(
                    modifier = Modifier.align(Alignment.Top)
                        .placeholder(
                            visible = headerWorkout.isLoading,
                            color = Color.Transparent
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Because the surrounding placeholder is transparent, the button is hidden
                    // while loading without a shimmer block, yet its space stays reserved.
                    IconButton(
                        onClick = {
                            tapThenShowSheet(isNotDoneSheetOpen)
                        },
                        content = {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_dots),
                                contentDescription = stringResource(R.string.profile_settings),
                                tint = Color.Unspecified
                            )
                        }
                    )

                    // Takes the first instructor marked selected; if none is marked, the menu
                    // receives a null instructor.
                    val selectedInstructorState = headerWorkout.workoutSettings.instructorStates.firstOrNull { it.isSelected }
                    // The menu's last callback raises the dialog flag instead of calling
                    // onNotDoneAction directly, so that action is handed only to the dialog's
                    // confirm button.
                    WorkoutSettingsMenu(
                        readBooleanState(isNotDoneSheetOpen),
                        { hideSheet(isNotDoneSheetOpen) },
                        headerWorkout.workoutSettings,
                        onShowDetailed,
                        onRestDay,
                        onSkipWorkout,
                        { showSheet(showNotDoneDialog) },
                        selectedInstructorState?.instructor
                    )
                }
            }
            // A missing description shows as empty text under the same loading shimmer, and it
            // always starts collapsed.
            ExpandingText(
                text = headerWorkout.workout.getLongDescription(LocalContext.current) ?: "",
                modifier = Modifier
                    .padding(top = 16.dp)
                    .placeholder(
                        visible = headerWorkout.isLoading,
                        color = MaterialTheme.colorScheme.shimmerColor,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                style = MaterialTheme.typography.bodyMedium,
                initiallyExpanded = false
            )
        }
    }

}
