/*
 * Draws a strip of week-day letters with two circles behind them, one faint circle under
 * currentDay and one solid circle under selectedDay. PlanWeekCalendar measures each
 * WeekCalendarDay with onGloballyPositioned and keeps its position and size in maps keyed by
 * WeekDay. Derived states read those maps to place both circles, so the circles line up only after
 * the first layout pass has filled the maps. WeekCalendarDay draws a letter that can be tapped,
 * and for planned or extra workouts it hands off to WeekCalendarDayWorkoutState, which shows a
 * checkmark or a dot.
 */
package com.zenveria.seven.ui.customview.plan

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
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.ui.screens.plantab.WorkoutDay

@Composable
fun PlanWeekCalendar(
    days: Map<WeekDay, WorkoutDay>,
    modifier: Modifier = Modifier,
    selectedDay: WeekDay?,
    currentDay: WeekDay,
    onDayClick: (WeekDay) -> Unit
) {
    // couple of generic states so it works in both normal and preview mode
    val defaultDayOffset = if(LocalInspectionMode.current) Offset(75f, 0f) else Offset.Zero
    // Outside inspection mode both defaults are zero, so before measuring the indicator's x is 0 +
    // 0/2 - 18dp, which shifts it half its width past the left edge.
    val defaultDaySize = if(LocalInspectionMode.current) IntSize(64, 64) else IntSize.Zero

    // setting up offset and states so we can provide animation pop in dim
    val animatedDayOffsetValue = remember {
        // Each write assigns a new copied map instead of changing this one in place, because the
        // state only notices a new value being assigned.
        mutableStateOf(mapOf<WeekDay, Offset>())
    }

    // setting up size state so we can calculate offsets from the center
    val daySizeValue = remember {
        mutableStateOf(mapOf<WeekDay, IntSize>())
    }

    // It is keyed on currentDay so a changed day builds a new derived state, and it uses
    // defaultDayOffset until that day's position has been recorded.
    val currentDayOffset = remember(currentDay) {
        derivedStateOf {
            animatedDayOffsetValue.value[currentDay] ?: defaultDayOffset
        }
    }

    // This takes the widest cell of all days, not the entry for currentDay; every cell gets
    // weight(1f), so this stands in for the cell width.
    val currentDaySize = remember(currentDay) {
        derivedStateOf {
            daySizeValue.value.values.maxByOrNull { it.width }
                ?: defaultDaySize
        }
    }

    // This is null when nothing is selected or when the selected day has not been positioned yet.
    val selectedDayOffset = remember(selectedDay) {
        derivedStateOf { selectedDay?.let { animatedDayOffsetValue.value[it] } }
    }

    // It is keyed on the selectedDayOffset state object, which is itself recreated whenever
    // selectedDay changes.
    val hasOffset = remember(selectedDayOffset) {
        derivedStateOf { selectedDayOffset.value != null }
    }

    // It uses the same widest-cell rule as currentDaySize.
    val selectedDaySize = remember(selectedDay) {
        derivedStateOf {
            daySizeValue.value.values.maxByOrNull { it.width } ?: defaultDaySize
        }
    }

    // Children draw in order, so the indicator and the dim circle sit beneath the row of letters.
    Box(contentAlignment = Alignment.TopStart) {
        // day indicator
        Box(
            modifier = Modifier
                .size(36.dp)
                .aspectRatio(1f)
                .offset {
                    // animated the position of the day indicator
                    val iosDefaultButtonHalf = 18.dp.toPx()
                    // Centers the 36dp circle on the cell: with x=100px, width 60px and 18dp=36px,
                    // x = 100+30-36 = 94, so a 72px circle spans 94 to 166 around the cell center
                    // 130; y stays 0 so the circle aligns with the top letter box.
                    val x = currentDayOffset.value.x + currentDaySize.value.width / 2 - iosDefaultButtonHalf
                    IntOffset(x.toInt(), 0)
                }
                .background(MaterialTheme.colorScheme.onPrimary.copy(alpha = .25f), CircleShape)
        )

        // day dim
        if (selectedDay != null && hasOffset.value) {
            // This animation exists only while the branch is composed, so when the dim first
            // appears it starts at its target, and later selection changes slide it; inside this
            // branch hasOffset is true, so the duration is 250 ms.
            val animatedOffset = animateOffsetAsState(
                targetValue = selectedDayOffset.value ?: Offset.Zero,
                animationSpec = tween(durationMillis = if (hasOffset.value) 250 else 0),
            )

            Box(
                modifier = Modifier
                    .size(36.dp)
                    .aspectRatio(1f)
                    .offset {
                        val iosDefaultButtonHalf = 18.dp.toPx()
                        // This uses the same centering arithmetic as the indicator, but takes the
                        // animated x.
                        val x = animatedOffset.value.x + selectedDaySize.value.width / 2 - iosDefaultButtonHalf
                        IntOffset(x.toInt(), 0)
                    }
                    .background(MaterialTheme.colorScheme.onPrimary, CircleShape)
            )
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The map's iteration order sets the column order, and every layout pass rewrites each
            // day's entry with its position relative to the Row.
            days.forEach { (weekDay, workoutDay) ->
                WeekCalendarDay(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { layoutCoordinates ->
                            animatedDayOffsetValue.value =
                                animatedDayOffsetValue.value.toMutableMap().also { offsets ->
                                    offsets[weekDay] = layoutCoordinates.positionInParent()
                                }
                            // Layout sizes are in pixels, which matches the toPx arithmetic in the
                            // offset blocks.
                            daySizeValue.value =
                                daySizeValue.value.toMutableMap().also { sizes ->
                                    sizes[weekDay] = layoutCoordinates.size
                                }
                        },
                    pair = Pair(weekDay, workoutDay),
                    isSelected = weekDay == selectedDay,
                    onDayClick = onDayClick
                )
            }
        }
    }
}

/**
 * Renders one column: a 36dp letter box that lines up with the circles, and below it an optional
 * workout marker.
 */
@Composable
fun WeekCalendarDay(
    pair: Pair<WeekDay, WorkoutDay>,
    isSelected: Boolean,
    onDayClick: (WeekDay) -> Unit,
    modifier: Modifier = Modifier
) {
    // When selected, the letter turns primary so it stays readable on the solid onPrimary circle
    // drawn behind it.
    val dayLetterColor = animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimary,
        animationSpec = tween(250)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(36.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Days before the install date get no click handler and are drawn at half alpha;
            // because remember sits inside this branch, a change of day type discards the
            // interaction source.
            val clickModifier = if (pair.second !is WorkoutDay.NoWorkoutBeforeInstallDate) {
                // TODO: extract interaction source
                val interactionSource = remember { MutableInteractionSource() }
                // Passing indication = null turns off the ripple, and the sliding circle gives the
                // visual feedback instead.
                Modifier.clickable(interactionSource = interactionSource, indication = null) {
                    // The tap sound plays before the callback runs.
                    SoundManager.getInstance().playTapSound()
                    onDayClick(pair.first)
                }
            } else {
                Modifier
            }
            Text(
                text = pair.first.getFirstLetter(),
                modifier = clickModifier
                    .applyIf(pair.second is WorkoutDay.NoWorkoutBeforeInstallDate) {
                        alpha(0.5f)
                    },
                color = dayLetterColor.value,
                fontWeight = if (
                    pair.second is WorkoutDay.WorkoutPlanned ||
                    pair.second is WorkoutDay.WorkoutExtra
                ) {
                    // Planned and extra workout days are drawn at medium weight, and all other
                    // days at normal weight.
                    FontWeight.Medium
                } else {
                    FontWeight.Normal
                },
                letterSpacing = 0.sp,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        // Pair.second comes from another module, so the compiler does not smart cast it, hence the
        // explicit casts below; the two no-workout cases add nothing under the letter.
        when (pair.second) {
            WorkoutDay.NoWorkoutBeforeInstallDate -> Unit
            WorkoutDay.NoWorkoutPlanned -> Unit
            is WorkoutDay.WorkoutPlanned -> {
                // weight(1f) fills the rest of the column, and the Row's IntrinsicSize.Max height
                // gives every column the tallest column's height.
                WeekCalendarDayWorkoutState(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 20.dp),
                    state = (pair.second as WorkoutDay.WorkoutPlanned).state,
                )
            }

            is WorkoutDay.WorkoutExtra -> {
                WeekCalendarDayWorkoutState(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 20.dp),
                    state = (pair.second as WorkoutDay.WorkoutExtra).state,
                )
            }
        }
    }
}

/**
 * Shows the workout marker centered in the space the caller passes through the modifier.
 */
@Composable
fun WeekCalendarDayWorkoutState(
    modifier: Modifier = Modifier,
    state: WorkoutDay.WorkoutState,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Done shows an 18dp checkmark, and NotDone shows a 7dp dot at half alpha.
        when (state) {
            is WorkoutDay.WorkoutState.Done -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkmark),
                    contentDescription = "done",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            }

            is WorkoutDay.WorkoutState.NotDone -> {
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .background(MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f), CircleShape)
                )
            }
        }
    }
}
