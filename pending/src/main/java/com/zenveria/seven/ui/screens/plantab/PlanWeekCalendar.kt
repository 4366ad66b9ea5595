/*
 * Draws a row of day initials with two circular highlights: a solid one behind the current day and
 * a translucent one that slides to the selected day. Each day cell reports its own position in the
 * row, plus its label's position and size, through callbacks. These reports are merged into the
 * dayOffsets and daySizes state maps, and the circles' offsets and sizes are derived from those
 * maps. Both circles are sized from the widest label and shifted left by half the width
 * difference, so each one is centred over its label. Tapping a label plays a tap sound and passes
 * its day to onDayClick, except for days before the install date, which are half transparent and
 * not clickable.
 */
package com.zenveria.seven.ui.screens.plantab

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.ui.dialog.themeColors

@Composable
fun PlanWeekCalendar(
    days: Map<WeekDay, PlanTabViewModel.WorkoutDay>,
    modifier: Modifier = Modifier,
    day: WeekDay?,
    currentDay: WeekDay,
    onDayClick: (WeekDay) -> Unit
) {
    // Position of each day's label in Row coordinates. A fresh map is assigned on every change so
    // that anything reading it recomposes.
    var dayOffsets by remember {
        mutableStateOf<Map<WeekDay, Offset>>(emptyMap())
    }
    // Measured pixel size of each day's label, replaced the same way as dayOffsets.
    var daySizes by remember {
        mutableStateOf<Map<WeekDay, IntSize>>(emptyMap())
    }
    // Plain, non-state maps that hold the two halves of each label position. Each layout callback
    // updates its own half and rebuilds the dayOffsets entry from both, because the cell and label
    // callbacks may arrive in either order. A half that has not arrived yet counts as zero.
    val cellOffsets = remember { mutableMapOf<WeekDay, Offset>() }
    val labelOffsets = remember { mutableMapOf<WeekDay, Offset>() }

    // Falls back to Offset.Zero until the current day's label has been placed, so the solid circle
    // starts at the top left.
    val currentDayOffset by remember(currentDay) {
        derivedStateOf {
            dayOffsets[currentDay] ?: Offset.Zero
        }
    }
    // Widest measured label. Both circles are sized from it, so they stay the same size whichever
    // day they sit behind.
    val maxCellSize by remember(currentDay) {
        derivedStateOf {
            daySizes.values.maxByOrNull { it.width } ?: IntSize.Zero
        }
    }
    // Half the gap between the widest label and the current label. For example, widest 40 px and
    // current 30 px give 5 px, so the circle's left edge moves 5 px further left.
    val centerShiftStart by remember(currentDay) {
        derivedStateOf {
            (maxCellSize.width - (daySizes[currentDay]?.width ?: 0)).toFloat() / 2
        }
    }

    // Stays far off-screen until the selected day has been positioned
    val animatedOffset by animateOffsetAsState(
        targetValue = day?.let { dayOffsets[day] } ?: Offset(1000000f, 0f),
        animationSpec = tween(250)
    )

    // Same computation as maxCellSize, kept separately and keyed on the selected day for the
    // sliding circle.
    val maxCellSizeAnimated by remember(day) {
        derivedStateOf {
            daySizes.values.maxByOrNull { it.width } ?: IntSize.Zero
        }
    }

    // Centring shift for the sliding circle. A day whose size has not been measured yet counts as
    // width 0.
    val centerShiftEnd by remember(day) {
        derivedStateOf {
            (maxCellSizeAnimated.width - (daySizes[day]?.width ?: 0)).toFloat() / 2
        }
    }

    Box {
        // The solid circle adds 12.dp to each dimension and offsets by -6.dp, leaving a 6.dp
        // margin around the widest label. Example: a label at x=100 px with width 30 and widest 40
        // gives left = 100 - 5 - 6.dp and width 40 + 12.dp, so the centre lands at 115 px, the
        // label's centre.
        Box(
            Modifier
                .height(with(LocalDensity.current) { maxCellSize.height.toDp() } + 12.dp)
                .width(with(LocalDensity.current) { maxCellSize.width.toDp() } + 12.dp)
                .aspectRatio(1f)
                .offset(
                    x = with(LocalDensity.current) { currentDayOffset.x.toDp() - centerShiftStart.toDp() } - 6.dp,
                    y = with(LocalDensity.current) { currentDayOffset.y.toDp() } - 6.dp
                )
                .background(MaterialTheme.colors.onPrimary, CircleShape)
        )

        // The translucent circle appears only when a day is selected and follows animatedOffset,
        // so it slides between days over 250 ms.
        if (day != null) {
            Box(
                Modifier
                    .height(with(LocalDensity.current) { maxCellSizeAnimated.height.toDp() } + 12.dp)
                    .width(with(LocalDensity.current) { maxCellSizeAnimated.width.toDp() } + 12.dp)
                    .aspectRatio(1f)
                    .offset(
                        x = with(LocalDensity.current) { animatedOffset.x.toDp() - centerShiftEnd.toDp() } - 6.dp,
                        y = with(LocalDensity.current) { animatedOffset.y.toDp() } - 6.dp
                    )
                    .background(MaterialTheme.colors.onPrimary.copy(alpha = 0.25f), CircleShape)
            )
        }

        // The Row comes after both circles so the labels draw on top of them. IntrinsicSize.Max
        // gives every cell the tallest cell's height, which lines up the weighted workout markers.
        Row(
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cells follow the iteration order of the days map, and each gets weight 1 for an
            // equal share of the width.
            days.forEach {
                WeekCalendarDay(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            cellOffsets[it.key] = coordinates.positionInParent()
                            dayOffsets = dayOffsets.toMutableMap().apply {
                                // Stores the cell's position in the Row. The label's offset inside
                                // the cell is added on top of this.
                                put(it.key, cellOffsets.getValue(it.key) + (labelOffsets[it.key] ?: Offset.Zero))
                            }
                        },
                    pair = it.toPair(),
                    selected = it.key == currentDay,
                    onDayClick = onDayClick,
                    onOffsetChanged = { delta ->
                        labelOffsets[it.key] = delta
                        // The label's position inside the cell is added to the cell's position
                        dayOffsets = dayOffsets.toMutableMap().apply {
                            put(it.key, (cellOffsets[it.key] ?: Offset.Zero) + delta)
                        }
                    },
                    onSizeChanged = { size ->
                        daySizes = daySizes.toMutableMap().apply {
                            // Each size report replaces the day's entry in a fresh map, which
                            // updates the derived widest-label and centring values.
                            put(it.key, size)
                        }
                    }
                )
            }
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun PlanWeekCalendarPreview() {
    MaterialTheme(colors = themeColors) {
    }
}

/**
 * Lays out one day: the label on top, then a workout marker that takes the remaining height
 * through weight(1f).
 */
@Composable
private fun WeekCalendarDay(
    pair: Pair<WeekDay, PlanTabViewModel.WorkoutDay>,
    selected: Boolean,
    onDayClick: (WeekDay) -> Unit,
    onOffsetChanged: (delta: Offset) -> Unit,
    onSizeChanged: (size: IntSize) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            pair.first.getFirstLetter(),
            (if (pair.second !is PlanTabViewModel.WorkoutDay.NoWorkoutBeforeInstallDate) {
                Modifier.clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null
                ) {
                    SoundManager.getInstance().playTapSound()
                    onDayClick(pair.first)
                }
            } else {
                Modifier
            })
                .applyIf(
                    pair.second is PlanTabViewModel.WorkoutDay.NoWorkoutBeforeInstallDate,
                    HalfAlphaModifier
                )
                .onGloballyPositioned {
                    // The position is relative to the Column, that is, to the cell;
                    // PlanWeekCalendar adds the cell's own offset to it.
                    onOffsetChanged(it.positionInParent())
                    onSizeChanged(it.size)
                },
            color = if (selected) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.onPrimary
            },
            style = MaterialTheme.typography.body1,
            fontWeight = when (pair.second) {
                is PlanTabViewModel.WorkoutDay.WorkoutPlanned,
                is PlanTabViewModel.WorkoutDay.WorkoutExtra -> FontWeight.Medium
                else -> FontWeight.Normal
            }
        )

        // Only planned and extra workouts show a marker. Any other kind of day leaves the space
        // below the label empty.
        when (val wd = pair.second) {
            is PlanTabViewModel.WorkoutDay.WorkoutPlanned -> {
                WeekCalendarDayWorkoutState(
                    Modifier
                        .weight(1f)
                        .padding(top = 8.dp),
                    state = wd.state
                )
            }
            is PlanTabViewModel.WorkoutDay.WorkoutExtra -> {
                WeekCalendarDayWorkoutState(
                    Modifier
                        .weight(1f)
                        .padding(top = 8.dp),
                    state = wd.state
                )
            }
            else -> {
            }
        }
    }
}

/**
 * Shows a check icon for Done, a small translucent dot for NotDone, and nothing for any other
 * state, all centred in the box.
 */
@Composable
private fun WeekCalendarDayWorkoutState(
    modifier: Modifier = Modifier,
    state: PlanTabViewModel.WorkoutDay.WorkoutState
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (state) {
            is PlanTabViewModel.WorkoutDay.WorkoutState.Done -> {
                Icon(
                    Icons.Filled.Done,
                    "done",
                    Modifier.size(16.dp),
                    tint = MaterialTheme.colors.onPrimary
                )
            }
            is PlanTabViewModel.WorkoutDay.WorkoutState.NotDone -> {
                Box(Modifier
                    .size(6.dp)
                    .background(MaterialTheme.colors.onPrimary.copy(alpha = 0.25f), CircleShape)
                )
            }
            else -> {
            }
        }
    }
}
