package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.ui.compose.theme.getTextLightTertiary
import com.zenveria.seven.ui.customview.arena.Checkmark
import com.zenveria.seven.ui.customview.plan.CheckmarkExtraWorkout
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanTabFragment : BaseFragment() {

    companion object {

        @Composable
        fun ColumnScope.workoutDoneCardContent(
            isCompletedExtraWorkout: Boolean,
            weekDay: WeekDay,
            onOpenSelectWorkoutSheet: (Workout) -> Unit,
            state: WorkoutDay.WorkoutState.Done
        ) {
            Column(
                modifier = Modifier.padding(
                    16.dp
                ), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isCompletedExtraWorkout) {
                    // Size comes before padding, so the top padding is taken from inside the 66dp
                    // box, leaving a checkmark area 66dp wide and 50dp tall. Both branches keep
                    // this layout so the card does not change height.
                    CheckmarkExtraWorkout(modifier = Modifier
                        .size(66.dp)
                        .padding(top = 16.dp))
                } else {
                    Checkmark(modifier = Modifier
                        .size(66.dp)
                        .padding(top = 16.dp))
                }
                Text(
                    text = stringResource(id = R.string.workout_completed), modifier = Modifier
                        .padding(top = 24.dp), style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = weekDay.getLocalizedLongName(),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.getTextLightTertiary()
                )

                Divider(
                    Modifier.padding(
                        top = 32.dp,
                        start = 16.dp,
                        end = 16.dp
                    )
                )

                // Tapping the done workout reopens the picker with that workout passed in.
                TextButton(
                    onClick = { onWorkoutDoneClicked(onOpenSelectWorkoutSheet, state) },
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    workoutButtonContent(workoutState = state)
                }
            }
        }

        @Composable
        fun RowScope.workoutButtonContent(workoutState: WorkoutDay.WorkoutState.Done) {
            Image(
                painter = painterResource(
                    id = workoutState.workout.getIconResId(
                        LocalContext.current, WorkoutIconType.ICON_MEDIUM
                    )
                ), contentDescription = "workout icon", modifier = Modifier.size(24.dp)
            )
            Text(text = workoutState.workout.name, modifier = Modifier.padding(start = 8.dp))
        }

        fun onNotDoneClicked(state: WorkoutDay.WorkoutState.NotDone, onOpenSelectWorkoutSheet: () -> Unit) {
            // While the day is loading, a tap does nothing: no sound and no sheet.
            if (!state.isLoading) {
                SoundManager.getInstance().playTapSound()
                onOpenSelectWorkoutSheet()
            }
        }

        fun onWorkoutDoneClicked(onOpenSelectWorkoutSheet: (Workout) -> Unit, state: WorkoutDay.WorkoutState.Done) {
            SoundManager.getInstance().playTapSound()
            onOpenSelectWorkoutSheet(state.workout)
        }

        /**
         * The false flag separates a plain pick from onWorkoutSelectedFlagged, which passes true
         * for the same workout.
         */
        fun onWorkoutPicked(onPickWorkout: (Workout, Boolean) -> Unit, workout: Workout) {
            onPickWorkout(workout, false)
        }

        fun onWorkoutSelectedFlagged(
            onPickWorkout: (Workout, Boolean) -> Unit, workout: Workout
        ) {
            onPickWorkout(workout, true)
        }

        /**
         * The old value is always replaced, even when newState is the same.
         */
        fun onSheetStateChanged(sheetState: MutableState<Int>, newState: Int) {
            sheetState.value = newState
        }

        fun onDayClicked(onPickDay: (WeekDay) -> Unit, day: WeekDay) {
            SoundManager.getInstance().playTapSound()
            onPickDay(day)
        }

        /**
         * Handles circuits sheet open
         */
        fun onCircuitsClicked(
            scope: CoroutineScope,
            bottomSheet: MutableState<PlanTabBottomSheet?>,
            sheetState: ModalBottomSheetState
        ) {
            // The sheet kind is set before show() starts, so the sheet composes the circuit picker
            // rather than whatever it held before. show() suspends until the animation ends, so it
            // runs in the caller's scope and this function returns at once.
            SoundManager.getInstance().playSheetSlideAndPopCombination()
            bottomSheet.value = PlanTabBottomSheet.SelectCircuit
            scope.launch {
                sheetState.show()
            }
        }

        fun onInstructorsClicked(
            scope: CoroutineScope,
            bottomSheet: MutableState<PlanTabBottomSheet?>,
            sheetState: ModalBottomSheetState
        ) {
            SoundManager.getInstance().playSheetSlideAndPopCombination()
            bottomSheet.value = PlanTabBottomSheet.SelectInstructor
            scope.launch {
                sheetState.show()
            }
        }

        fun onInstructorsClickedWithAnalytics(
            scope: CoroutineScope,
            bottomSheet: MutableState<PlanTabBottomSheet?>,
            sheetState: ModalBottomSheetState
        ) {
            SoundManager.getInstance().playSheetSlideAndPopCombination()
            bottomSheet.value = PlanTabBottomSheet.SelectInstructor
            // The launch does not wait for the sheet, so the event below is sent as soon as it is
            // launched, even if the show animation is cut short.
            scope.launch {
                sheetState.show()
            }
            // This event is the only difference from onInstructorsClicked; it is tagged with the
            // plan card as referrer.
            AnalyticsController.getInstance().sendEvent(
                InstructorEvent(
                    InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED
                ).addReferer(Referrer.PLAN_CARD)
            )
        }
    }
}
