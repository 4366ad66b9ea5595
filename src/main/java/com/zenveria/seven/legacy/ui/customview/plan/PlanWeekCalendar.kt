/*
 * Draws a one-row week calendar with two circular bubbles behind the day letters: a faint one
 * fixed under today and a solid one that slides to the selected day. After layout, each day cell
 * writes its position and size into two shared state maps. Derived states read those maps to place
 * the bubbles, so the bubbles reach their spots only after the cells are laid out. Tapping a day
 * passes its WeekDay to the caller, and the calendar highlights whatever activeBubbleDay it is
 * given. Under each letter, planned or extra workouts show a checkmark or a dot depending on their
 * state.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay
import kotlin.math.roundToInt

@Composable
fun PlanWeekCalendar(
    dayToBubbleColors: Map<WeekDay, WorkoutDay>,
    modifier: Modifier = Modifier,
    activeBubbleDay: WeekDay?,
    today: WeekDay,
    activeWeekDay: (WeekDay) -> Unit,
) {
    // In inspection mode, a fixed 64x64 cell and a 75 px offset give the today bubble a size and
    // place before any cell reports. Outside it, the bubble starts at the top-left corner with
    // zero width.
    val defaultDaySize = if (LocalInspectionMode.current) IntSize(64, 64) else IntSize.Zero
    val defaultDayOffset = if (LocalInspectionMode.current) Offset(75f, 0f) else Offset.Zero
    // Positions and sizes of the day cells, filled in once they are laid out
    val dayOffsets = remember { mutableStateOf(emptyMap<WeekDay, Offset>()) }
    val daySizes = remember { mutableStateOf(emptyMap<WeekDay, IntSize>()) }
    // Keyed on today, so a new today rebuilds the derived state. It falls back to the default
    // until that day's cell has been positioned.
    val todayOffset by remember(today) {
        derivedStateOf { dayOffsets.value[today] ?: defaultDayOffset }
    }
    val todaySize by remember(today) {
        // Uses the first measured cell of any day, not today's own. Every cell has weight 1, so
        // their widths match.
        derivedStateOf { daySizes.value.values.firstOrNull() ?: defaultDaySize }
    }
    // Null while no day is selected or while the selected day's cell has not been positioned yet.
    val activeOffset by remember(activeBubbleDay) {
        derivedStateOf { activeBubbleDay?.let { dayOffsets.value[it] } }
    }
    val hasActiveOffset by remember(activeBubbleDay) {
        derivedStateOf { activeOffset != null }
    }
    val activeSize by remember(activeBubbleDay) {
        // Same as todaySize: all cells have equal weight, so any measured width centers the
        // bubble.
        derivedStateOf { daySizes.value.values.firstOrNull() ?: defaultDaySize }
    }
    Box(contentAlignment = Alignment.TopStart) {
        // Bubbles are centered horizontally within their day cell
        Box(
            modifier = Modifier
                .size(36.dp)
                .aspectRatio(1F)
                .offset {
                    // Centers the 36 dp bubble in the cell. For example, a 100 px cell at density
                    // 2 gives a 72 px bubble, so x = cell x + (100 - 72) / 2 = cell x + 14.
                    IntOffset(
                        x = (todayOffset.x + (todaySize.width - 36.dp.toPx()) / 2f).roundToInt(),
                        y = todayOffset.y.roundToInt(),
                    )
                }
                .background(
                    color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.25f),
                    shape = CircleShape,
                )
        )
        // When this branch first enters composition, animateOffsetAsState starts at its target.
        // The bubble appears in place, and only later selections slide over 250 ms.
        if (activeBubbleDay != null && hasActiveOffset) {
            val animatedOffsetPosition by animateOffsetAsState(
                targetValue = activeOffset ?: Offset(0f, 0f),
                animationSpec = tween(if (hasActiveOffset) 250 else 0),
            )
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .aspectRatio(1F)
                    .offset {
                        IntOffset(
                            x = (animatedOffsetPosition.x + (activeSize.width - 36.dp.toPx()) / 2f).roundToInt(),
                            y = animatedOffsetPosition.y.roundToInt(),
                        )
                    }
                    .background(MaterialTheme.colorScheme.onPrimary, shape = CircleShape)
            )
        }
        // The Row is drawn after the bubbles, so the letters sit on top of them. IntrinsicSize.Max
        // gives every column the tallest column's height, which lets the weighted status area in
        // WeekCalendarDay fill the rest.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            // Days appear in the map's iteration order, which sets their left-to-right order.
            for (entry in dayToBubbleColors) {
                WeekCalendarDay(
                    dayToBubble = entry.key to entry.value,
                    isSelected = entry.key == activeBubbleDay,
                    activeDaySetter = activeWeekDay,
                    modifier = Modifier.weight(1F).onGloballyPositioned { coordinates ->
                        dayOffsets.value = dayOffsets.value + (entry.key to coordinates.positionInParent())
                        // Each layout callback replaces the maps with copies holding this day's
                        // latest values. Replacing the maps, rather than changing them in place,
                        // is what makes the derived bubble states recompute.
                        daySizes.value = daySizes.value + (entry.key to coordinates.size)
                    }
                )
            }
        }
    }
}

@Composable
fun WeekCalendarDay(
    dayToBubble: Pair<WeekDay, WorkoutDay>,
    isSelected: Boolean,
    activeDaySetter: (WeekDay) -> Unit,
    modifier: Modifier,
) {
    // When selected, the letter turns to primary so it stays readable on the solid onPrimary
    // bubble. Otherwise it uses onPrimary, and the color change is animated.
    val textColor by animateColorAsState(
        targetValue = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimary,
        animationSpec = tween(250),
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            // Days before the install date can't be selected
            val dayBoxModifier = if (dayToBubble.second !is WorkoutDay.NoWorkoutBeforeInstallDate) {
                // Passing indication = null removes the press ripple, and the source is remembered
                // so it survives recomposition.
                val blockInteractionSource = remember { MutableInteractionSource() }
                Modifier.clickable(
                    interactionSource = blockInteractionSource,
                    indication = null,
                ) { activeDaySetter(dayToBubble.first) }
            } else {
                Modifier
            }
            // Days before the install date are drawn at half opacity, and they have no click
            // handler.
            Text(
                text = dayToBubble.first.getFirstLetter(),
                modifier = dayBoxModifier
                    .applyIf(dayToBubble.second is WorkoutDay.NoWorkoutBeforeInstallDate) { alpha(0.5f) },
                color = textColor,
                fontWeight = if (dayToBubble.second is WorkoutDay.WorkoutPlanned || dayToBubble.second is WorkoutDay.WorkoutExtra) {
                    // Days with a planned or extra workout get a heavier letter weight.
                    FontWeight.Medium
                } else {
                    FontWeight.Normal
                },
                letterSpacing = 0.sp,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Days before the install date and days with no planned workout show nothing under the
        // letter. Both workout kinds share the same status view, pushed down 20 dp.
        when (val workoutDay = dayToBubble.second) {
            WorkoutDay.NoWorkoutBeforeInstallDate -> Unit
            WorkoutDay.NoWorkoutPlanned -> Unit
            is WorkoutDay.WorkoutPlanned -> WeekCalendarDayWorkoutState(
                modifier = Modifier.weight(1F).padding(top = 20.dp),
                workoutState = workoutDay.state,
            )
            is WorkoutDay.WorkoutExtra -> WeekCalendarDayWorkoutState(
                modifier = Modifier.weight(1F).padding(top = 20.dp),
                workoutState = workoutDay.state,
            )
        }
    }
}

/**
 * Shows an 18 dp checkmark for a done workout and a 7 dp half-transparent dot for one not yet
 * done, centered in the remaining height.
 */
@Composable
fun WeekCalendarDayWorkoutState(modifier: Modifier, workoutState: WorkoutDay.WorkoutState) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (workoutState) {
            is WorkoutDay.WorkoutState.Done -> Icon(
                painter = painterResource(R.drawable.ic_checkmark),
                contentDescription = "done",
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
            is WorkoutDay.WorkoutState.NotDone -> Box(
                modifier = Modifier
                    .size(7.dp)
                    .background(MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f), shape = CircleShape)
            )
        }
    }
}
