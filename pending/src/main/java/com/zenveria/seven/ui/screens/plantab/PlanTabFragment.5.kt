package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.compose.theme.getPlanGradientDark
import com.zenveria.seven.ui.compose.theme.getPlanGradientLight
import com.zenveria.seven.ui.compose.theme.getSurface2
import com.zenveria.seven.ui.compose.theme.getTextLightTertiary
import com.zenveria.seven.ui.fragment.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanTabFragment : BaseFragment() {
	companion object {
		@JvmStatic
		fun newInstance() = PlanTabFragment()

		@Composable
		fun BoxWithConstraintsScope.PlanTabReadyContent(
			ready: PlanTabViewState.Ready,
			fragment: PlanTabFragment,
			sheetIndex: MutableState<Int>,
			sheetHeight: MutableState<Int>,
			onUnlockPlan: () -> Unit,
			scope: CoroutineScope,
			sheetState: ModalBottomSheetState,
			onWorkoutSelected: (Workout, Boolean) -> Unit,
			onWorkoutDeleted: (Workout) -> Unit,
			onWorkoutEdited: (Workout) -> Unit,
			onWorkoutMoved: (Workout) -> Unit,
			onWorkoutStarted: (Workout, Boolean) -> Unit,
			onWorkoutSelectedFlagged: (Workout, Boolean) -> Unit,
			onRefreshPlan: () -> Unit,
			onBottomSheetChanged: MutableState<PlanTabBottomSheet?>
		) {
			val density = LocalDensity.current

			// Background reaches past the header bottom by the sheet height plus a fixed margin
			val safePadding = with(density) { getCurrentPage(sheetIndex).toDp() }
			// A completed week gets a smaller margin below the sheet than a week still in
			// progress.
			val contentPadding = if (ready.isWeekCompleted()) {
				90.dp
			} else {
				140.dp
			}
			// Background height is the header bottom plus the sheet height plus the margin, each
			// converted from pixels. For example, at density 2, a header bottom of 600 px and a
			// sheet of 300 px give 300 dp + 150 dp + 140 dp = 590 dp.
			val totalHeight = with(density) { safePadding + getCurrentIndex(sheetHeight).toDp() } + contentPadding

			// requiredHeight ignores the incoming constraints, so this background can extend past
			// the bounds of the enclosing BoxWithConstraints. Declared before the Column, it is
			// drawn behind it.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.requiredHeight(totalHeight)
					.clip(fragment.createCurvedShape(with(density) { 40.dp.toPx() }))
					.background(
						Brush.verticalGradient(
							colors = listOf(
								getPlanGradientLight(MaterialTheme.colorScheme),
								getPlanGradientDark(MaterialTheme.colorScheme)
							)
						)
					)
			)

			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
				modifier = Modifier.statusBarsPadding()
			) {
				// onGloballyPositioned reruns after every layout or position change, so the
				// recorded header bottom, and the background height read from it, follows the
				// header as it resizes.
				fragment.planTabHeader(
					ready = ready,
					modifier = Modifier
						.fillMaxWidth()
						.padding(bottom = 8.dp)
						.onGloballyPositioned { coordinates ->
							recordPlanTabPosition(sheetIndex, coordinates)
						},
					onUnlock = onUnlockPlan
				)

				// Unlocked plans get the editable body with add, move and delete actions. Locked
				// plans get the picker body with a refresh action.
				if (ready.isPlanUnlocked()) {
					fragment.bodyUnlockedPlan(
						ready = ready,
						onAdd = { day -> onAddWorkoutForDay(scope, onBottomSheetChanged, sheetState, day) },
						onSelect = { workout -> onWorkoutSelected(onWorkoutSelected, workout) },
						onDelete = { workout -> onWorkoutDeleted(workout) },
						onCircuit = { onSelectCircuit(scope, onBottomSheetChanged, sheetState) },
						onInstructors = { onInstructorsClickedWithAnalytics(scope, onBottomSheetChanged, sheetState) },
						onEdit = { workout -> onWorkoutEdited(workout) },
						onMove = { workout -> onWorkoutMoved(workout) },
						onStart = { workout, dailyRecap -> onWorkoutStarted(workout, dailyRecap) },
						onFlag = { workout, isChecked -> onWorkoutSelectedFlagged(workout, isChecked) },
						onSheet = { height ->
							onSheetStateChanged(sheetHeight, height)
						}
					)
				} else {
					fragment.bodyLockedPlan(
						onPick = { workout -> onWorkoutPicked(onWorkoutSelected, workout) },
						ready = ready,
						onRefresh = onRefreshPlan,
						onCircuits = { onCircuitsClicked(scope, onBottomSheetChanged, sheetState) },
						onInstructors = { onInstructorsClicked(scope, onBottomSheetChanged, sheetState) },
						onEdit = { workout -> onWorkoutEdited(workout) },
						onStart = { workout, dailyRecap -> onWorkoutStarted(workout, dailyRecap) },
						onFlag = { workout -> onWorkoutSelectedFlagged(onWorkoutSelectedFlagged, workout) },
					)
				}
			}
		}

		/**
		 * Card for a day with no workout. Its button hands the card's weekDay to onClick.
		 */
		@Composable
		fun ColumnScope.WorkoutCardNoWorkoutPlanned(
			fragment: PlanTabFragment,
			onClick: (WeekDay) -> Unit,
			weekDay: WeekDay,
		) {
			val density = LocalDensity.current
			val colorScheme = MaterialTheme.colorScheme
			val backgroundColor = getSurface2(colorScheme)
			val cardHeight = with(density) { 200.dp }

			// Card content
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally,
				modifier = Modifier.heightIn(min = cardHeight)
			) {
				// Top section clipped to the curved shape
				Surface(
					modifier = Modifier
						.clip(fragment.createCurvedShape(with(density) { 70.dp.toPx() })),
					color = backgroundColor,
					content = {
						Image(
							painter = painterResource(R.drawable.extra_workout),
							contentDescription = stringResource(R.string.rest_day),
							modifier = Modifier
								.fillMaxWidth()
								.height(100.dp)
						)
					}
				)

				// Text and action area
				Column(
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally,
					modifier = Modifier
						.padding(16.dp)
				) {
					// Rest day title
					Text(
						text = stringResource(R.string.rest_day),
						style = MaterialTheme.typography.titleLarge,
						modifier = Modifier
							.padding(top = 8.dp)
					)

					// Description text
					Text(
						text = stringResource(R.string.no_workout_planned_for_day, stringResource(R.string.today).toLowerCase(Locale.current)),
						style = MaterialTheme.typography.bodyMedium,
						color = getTextLightTertiary(colorScheme),
						textAlign = TextAlign.Center,
						modifier = Modifier
							.padding(top = 4.dp)
					)

					// Action button
					TextButton(
						onClick = { onWeekDayTapped(onClick, weekDay) },
						modifier = Modifier
							.padding(top = 32.dp, bottom = 16.dp),
						content = {
							Text(
								text = stringResource(R.string.edit_rest_day),
							)
						}
					)
				}
			}
		}

		fun onAddWorkoutForDay(
			scope: CoroutineScope,
			workoutBottomSheet: MutableState<PlanTabBottomSheet?>,
			sheet: ModalBottomSheetState,
			day: WeekDay
		) {
			// The sheet content is set before show() runs, so the sheet never opens with the
			// previous content.
			setBottomSheet(workoutBottomSheet, PlanTabBottomSheet.AddWorkout(day))
			// show() suspends until the animation ends, so it runs in the given scope rather than
			// blocking the click handler.
			scope.launch { sheet.show() }
		}

		fun onSelectCircuit(
			scope: CoroutineScope,
			workoutBottomSheet: MutableState<PlanTabBottomSheet?>,
			sheet: ModalBottomSheetState
		) {
			// The slide sound starts together with the sheet, not after it finishes opening.
			SoundManager.getInstance().playSheetSlideAndPopCombination()
			setBottomSheet(workoutBottomSheet, PlanTabBottomSheet.SelectCircuit)
			scope.launch { sheet.show() }
		}

		fun recordPlanTabPosition(
			sheetTimerBottomPosition: MutableState<Int>,
			coordinates: LayoutCoordinates
		) {
			// Bottom edge of the header in root pixels: its top y (truncated to Int) plus its
			// measured height. For example, a top of 48 and a height of 552 give 600.
			val bottomY = coordinates.positionInRoot().y.toInt() + coordinates.size.height
			setCurrentPage(sheetTimerBottomPosition, bottomY)
		}

		fun onWorkoutSelected(
			onWorkoutSelected: (Workout, Boolean) -> Unit,
			workout: Workout
		) {
			// Selection through this path always passes true as the flag.
			onWorkoutSelected.invoke(workout, true)
		}

		fun onWeekDayTapped(
			onClick: (WeekDay) -> Unit,
			it: WeekDay
		) {
			// The tap sound plays before the callback, so it is heard even if onClick navigates
			// away.
			SoundManager.getInstance().playTapSound()
			onClick(it)
		}

	}
}
