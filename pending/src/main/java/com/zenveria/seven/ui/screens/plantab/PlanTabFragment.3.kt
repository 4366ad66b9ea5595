package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun noOpAction() = Unit

        @JvmStatic
        fun onWeekDaySelected(onWeekDaySelected: (WeekDay) -> Unit, weekDay: WeekDay) = onWeekDaySelected(weekDay)
        @JvmStatic
        fun onWorkoutDayClicked(onWorkoutDayClicked: (Workout) -> Unit, workoutDay: WorkoutDay) {
            // Only valid for a planned day whose state is NotDone. Any other WorkoutDay fails one
            // of the two casts with a ClassCastException, so callers must filter first.
            val workout = ((workoutDay as WorkoutDay.WorkoutPlanned).state as WorkoutDay.WorkoutState.NotDone).workout
            onWorkoutDayClicked(workout)
        }
        /**
         * The Boolean flag is always passed as true here, while ignoreWorkoutChange drops both
         * arguments.
         */
        @JvmStatic
        fun onWorkoutSelected(onWorkoutSelected: (Workout, Boolean) -> Unit, workout: Workout) = onWorkoutSelected(workout, true)

        /**
         * getCurrentPage and getCurrentIndex read the same state, so both always return the same
         * number for a given holder.
         */
        @JvmStatic
        fun getCurrentPage(state: MutableState<Int>): Int = state.value
        @JvmStatic
        fun getCurrentIndex(state: MutableState<Int>): Int = state.value
        /**
         * Writing a MutableState value schedules recomposition of every composable that read it.
         */
        @JvmStatic
        fun setCurrentPage(state: MutableState<Int>, value: Int) {
            state.value = value
        }

        @JvmStatic
        fun getBottomSheet(state: MutableState<PlanTabBottomSheet?>): PlanTabBottomSheet? = state.value
        @JvmStatic
        fun setBottomSheet(state: MutableState<PlanTabBottomSheet?>, value: PlanTabBottomSheet?) {
            state.value = value
        }

        // Tap handlers: play the tap sound, run the action and, where given, dismiss the menu.
        @JvmStatic
        private fun onTapped(onTapped: () -> Unit) {
            SoundManager.getInstance().playTapSound()
            onTapped()
        }
        @JvmStatic
        fun onOptionTapped(onOptionTapped: () -> Unit, dismiss: () -> Unit) {
            SoundManager.getInstance().playTapSound()
            onOptionTapped()
            dismiss()
        }
        @JvmStatic
        fun onInstructorTapped(onInstructorTapped: () -> Unit, dismiss: () -> Unit) {
            SoundManager.getInstance().playTapSound()
            onInstructorTapped()
            dismiss()
        }
        /**
         * Favorite does not dismiss, so the menu stays open and the heart icon reflects isFavorite
         * on the next recomposition.
         */
        @JvmStatic
        fun onFavoriteTapped(onFavoriteTapped: () -> Unit) {
            SoundManager.getInstance().playTapSound()
            onFavoriteTapped()
        }
        @JvmStatic
        fun onRemoveTapped(onRemoveTapped: () -> Unit, dismiss: () -> Unit) {
            SoundManager.getInstance().playTapSound()
            onRemoveTapped()
            dismiss()
        }

        @JvmStatic
        fun doNothing() = Unit
        @JvmStatic
        fun ignoreWorkoutChange(@Suppress("UNUSED_PARAMETER") workout: Workout, @Suppress("UNUSED_PARAMETER") autoPlay: Boolean) = Unit

        // Content of the workout options dropdown menu.
        @Composable
        @JvmStatic
        fun addDropdownMenuItems(
            toggleCircuits: () -> Unit, dismiss: () -> Unit, onInstructor: () -> Unit, onFavorite: () -> Unit,
            workoutSettings: PlanTabViewModel.WorkoutSettings, onRemove: () -> Unit, currentInstructor: Instructor?, columnScope: ColumnScope
        ) {
            // Modifier.weight is a ColumnScope extension, so the items must be built inside this
            // receiver to compile.
            with(columnScope) {
                // The circuit count is both the plural quantity and the format argument. For
                // example, 3 selects the plural form for 3 and fills it with "3".
                DropdownMenuItem(
                    text = {
                        Text(
                            text = pluralStringResource(R.plurals.circuits, workoutSettings.wsConfig.circuits, workoutSettings.wsConfig.circuits),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.weight(1f).padding(end = 8.dp)
                        )
                    },
                    onClick = { onOptionTapped(toggleCircuits, dismiss) },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = null
                        )
                    }
                )

                // A null instructor falls back to the generic voice-over label.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = currentInstructor?.name ?: stringResource(R.string.voice_over),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.weight(1f).padding(end = 8.dp)
                        )
                    },
                    onClick = { onInstructorTapped(onInstructor, dismiss) },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Person,
                            contentDescription = null
                        )
                    }
                )

                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(R.string.favorite),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.weight(1f).padding(end = 8.dp)
                        )
                    },
                    onClick = { onFavoriteTapped(onFavorite) },
                    leadingIcon = {
                        Icon(
                            imageVector = if (workoutSettings.isFavorite) {
                                Icons.Filled.Favorite
                            } else {
                                Icons.Filled.FavoriteBorder
                            },
                            contentDescription = stringResource(R.string.favorite),
                        )
                    }
                )

                // The divider and Remove item appear only when canBeRemoved is true; otherwise the
                // menu ends at Favorite.
                if (workoutSettings.canBeRemoved) {
                    // Alpha 0.4 dims the divider.
                    Divider(
                        modifier = Modifier.alpha(.4f)
                    )
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(R.string.remove),
                                style = MaterialTheme.typography.bodyLarge,
                                modifier = Modifier.weight(1f).padding(end = 8.dp)
                            )
                        },
                        onClick = { onRemoveTapped(onRemove, dismiss) },
                        leadingIcon = {
                            Image(
                                painter = painterResource(id = R.drawable.trash_24px),
                                contentDescription = stringResource(R.string.remove),
                                colorFilter = ColorFilter.tint(
                                    MaterialTheme.colorScheme.error
                                )
                            )
                        }
                    )
                }
            }
        }

        /**
         * Static bridges to the fragment's member composables. The fragment is passed explicitly
         * because companion functions have no fragment receiver.
         */
        @Composable
        @JvmStatic
        fun renderReadyHeader(
            fragment: PlanTabFragment,
            ready: PlanTabViewState.Ready,
            modifier: Modifier,
            onClick: () -> Unit
        ) {
            fragment.PlanReadyContent(ready, modifier, onClick)
        }

        @Composable
        @JvmStatic
        fun renderReadyList(
            fragment: PlanTabFragment,
            ready: PlanTabViewState.Ready,
            modifier: Modifier,
            workoutsByDay: List<Map.Entry<WeekDay, WorkoutDay>>,
            selectWorkoutDay: (WorkoutDay) -> Unit
        ) {
            fragment.PlanWeekCompleted(ready, modifier, workoutsByDay, selectWorkoutDay)
        }

        // One page of the plan week pager.
        @Composable
        @JvmStatic
        fun renderPlanWeekPage(
            fragment: PlanTabFragment,
            workoutsByDay: List<Map.Entry<WeekDay, WorkoutDay>>,
            ready: PlanTabViewState.Ready,
            selectWorkout: (WorkoutDay) -> Unit,
            editWorkout: (WorkoutDay) -> Unit,
            refreshPlanTapped: () -> Unit,
            editPlanTapped: () -> Unit,
            loadScheduledDay: (WorkoutDay) -> Unit,
            loadSelectedDay: (WorkoutDay) -> Unit,
            onLoadedAndPlaying: (Workout, Boolean) -> Unit,
            onLoadedAndCanceled: (Workout, Boolean) -> Unit,
            pagerScope: PagerScope,
            page: Int
        ) {
            // pagerPageModifier is a member extension of the fragment, so it resolves only inside
            // with(fragment).
            val modifier = with(fragment) { Modifier.pagerPageModifier(page, pagerScope) }
            // The page number indexes workoutsByDay directly, so page must be in 0 until
            // workoutsByDay.size or this throws. The entry's value goes first and its key second.
            fragment.PlanDayPage(
                workoutsByDay[page].value,
                workoutsByDay[page].key,
                ready.instructorModel,
                selectWorkout,
                editWorkout,
                modifier,
                refreshPlanTapped,
                editPlanTapped,
                loadScheduledDay,
                loadSelectedDay,
                onLoadedAndPlaying,
                onLoadedAndCanceled
            )
        }

        @Composable
        @JvmStatic
        fun renderReadyScreen(
            fragment: PlanTabFragment,
            ready: PlanTabViewState.Ready,
            selectWorkout: (WorkoutDay) -> Unit,
            editWorkout: (WorkoutDay) -> Unit,
            modifier: Modifier,
            pagerState: PagerState,
            scheduledDays: List<Map.Entry<WeekDay, WorkoutDay>>,
            refreshPlanTapped: () -> Unit,
            editPlanTapped: () -> Unit,
            loadScheduledDay: (WorkoutDay) -> Unit,
            loadSelectedDay: (WorkoutDay) -> Unit,
            onLoadedAndPlaying: (Workout, Boolean) -> Unit,
            onLoadedAndCanceled: (Workout, Boolean) -> Unit
        ) {
            fragment.PlanWeekNotCompleted(
                ready,
                selectWorkout,
                editWorkout,
                modifier,
                pagerState,
                scheduledDays,
                refreshPlanTapped,
                editPlanTapped,
                loadScheduledDay,
                loadSelectedDay,
                onLoadedAndPlaying,
                onLoadedAndCanceled
            )
        }

        @Composable
        @JvmStatic
        fun renderEmptyPlanWeek(fragment: PlanTabFragment, value: Int) {
            fragment.EmptyPlanWeek(value)
        }

        /**
         * Forwards every argument unchanged. The instructor may be null, which the menu shows as
         * the voice-over label.
         */
        @Composable
        @JvmStatic
        fun renderWorkoutOptionsDropdownMenu(
            fragment: PlanTabFragment,
            expanded: Boolean,
            onDismiss: () -> Unit,
            settings: PlanTabViewModel.WorkoutSettings,
            onCircuitsClick: () -> Unit,
            onInstructorClick: () -> Unit,
            onFavoriteClick: () -> Unit,
            onRemoveClick: () -> Unit,
            instructor: Instructor?
        ) {
            fragment.WorkoutOptionsDropdownMenu(
                expanded,
                onDismiss,
                settings,
                onCircuitsClick,
                onInstructorClick,
                onFavoriteClick,
                onRemoveClick,
                instructor
            )
        }

        // Row items of a completed plan week.
        @JvmStatic
        fun addPlanWeekCompletedItems(
            scheduledDays: List<Map.Entry<WeekDay, WorkoutDay>>,
            fragment: PlanTabFragment,
            onDaySelected: (WorkoutDay) -> Unit,
            rowScope: LazyListScope
        ) {
            // items is a LazyListScope extension, hence the receiver. Each entry becomes one cell
            // in list order, and an empty list adds no cells.
            with(rowScope) {
                items(scheduledDays) { scheduledDay ->
                    fragment.WorkoutDayCell(scheduledDay.key, scheduledDay.value, onDaySelected)
                }
            }
        }
    }
}
