/*
 * Looks up the list entry at the given index and hands its weekday, its done state and a flag for
 * extra workouts to the fragment, which draws the completed-workout card.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenveria.seven.model.plans.WeekDay

import kotlin.Pair

/**
 * Content of one item in the completed-week list: shows the completed workout card for the day at the given index.
 */
internal class PlanWeekItemContent(
    private val items: List<Pair<Pair<WeekDay, WorkoutDay>, WorkoutDay.WorkoutState.Done>>,
    private val fragment: PlanTabFragment,
    private val onDayTapped: (WeekDay) -> Unit
) {

    /**
     * Lets an instance be called like a function with a lazy item scope and an index; the index
     * must lie within items, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // isExtra is true only when the day's workout entry is a WorkoutExtra; the card gets at
        // least 200dp width and 120dp height, plus 8dp of horizontal padding.
        fragment.workoutCompletedCard(
            dayOfWeek = item.first.first,
            workout = item.second,
            isExtra = item.first.second is WorkoutDay.WorkoutExtra,
            onDayTapped = onDayTapped,
            modifier = Modifier
                .widthIn(min = 200.dp)
                .heightIn(min = 120.dp)
                .padding(horizontal = 8.dp)
        )
    }
}
