/*
 * Shows a workout plan tab as a Compose screen inside a fragment, driven by a view state observed
 * from an activity-scoped view model. While the state is loading a spinner is shown. The ready
 * state draws a curved gradient header, a week calendar and a horizontal pager of day cards, or a
 * locked-plan pager or a week summary. A modal bottom sheet sits on top, and its content is chosen
 * by a sealed PlanTabBottomSheet value held in a MutableState that the tap handlers set before
 * they launch the sheet's show() in a coroutine scope. Taps on cards pass through lambda
 * parameters to private fragment methods, which call the view model or start activities; most
 * handlers first play a tap or sheet sound. Data is fetched in onCreate and again on every
 * onResume.
 */
package com.zenveria.seven.ui.screens.plantab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.isSpecified
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.core.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.screens.plantab.WorkoutDay
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.service.analytics.events.plan.PlanSettingsTapped
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.PlanWorkoutTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.destructiveAction
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.compose.theme.rootTabTitle
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.shimmerColor
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.surface5
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.customview.arena.Checkmark
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.common.SevenPrimaryButtonWorkout
import com.zenveria.seven.ui.customview.plan.CheckmarkExtraWorkout
import com.zenveria.seven.ui.customview.plan.CircuitsList
import com.zenveria.seven.ui.customview.plan.ExercisesList
import com.zenveria.seven.ui.customview.plan.ExpandingText
import com.zenveria.seven.ui.customview.plan.InstructorsBottomSheet
import com.zenveria.seven.ui.customview.plan.PagerTabBar
import com.zenveria.seven.ui.customview.plan.PlanBadgeWhite
import com.zenveria.seven.ui.customview.plan.PlanWeekCalendar
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.instructors.InstructorsActivity
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.zenveria.seven.legacy.ui.screens.plantab.component.PlanTabBottomSheetContent
import unnamed.PlanTabReadyContent

/**
 * Fragment whose whole view is a single ComposeView. The fragment instance holds the view model
 * and the last pager page, and the composables read both.
 */
class PlanTabFragment : BaseFragment() {

    /**
     * Koin's activityViewModel() scopes the instance to the host activity. The view state and the
     * callbacks set on it outlive this fragment's view and are shared with other users of the same
     * delegate in that activity.
     */
    private val viewModel: PlanTabFragmentViewModel by activityViewModel()
    // State
    private var savedSelectedPageState: Int? = null

    companion object {
        @JvmStatic
        fun newInstance() =
            PlanTabFragment()

        @JvmStatic
        fun noOpAction() = Unit

        /**
         * Forwards the day to the callback unchanged.
         */
        @JvmStatic
        fun onWeekDaySelected(onWeekDaySelected: (WeekDay) -> Unit, weekDay: WeekDay) = onWeekDaySelected(weekDay)
        @JvmStatic
        fun onWorkoutDayClicked(onWorkoutDayClicked: (RealmWorkout) -> Unit, workoutDay: WorkoutDay) {
            val workout = ((workoutDay as WorkoutDay.WorkoutPlanned).state as WorkoutDay.WorkoutState.NotDone).workout
            onWorkoutDayClicked(workout)
        }
        @JvmStatic
        fun onWorkoutSelected(onWorkoutSelected: (RealmWorkout, Boolean) -> Unit, workout: RealmWorkout) = onWorkoutSelected(workout, true)

        /**
         * Both readers return the same Int. PlanTabReadyContent uses this one on the state that
         * holds the header's bottom edge in pixels.
         */
        @JvmStatic
        fun getCurrentPage(state: MutableState<Int>): Int = state.value
        @JvmStatic
        fun getCurrentIndex(state: MutableState<Int>): Int = state.value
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
        fun ignoreWorkoutChange(@Suppress("UNUSED_PARAMETER") workout: RealmWorkout, @Suppress("UNUSED_PARAMETER") autoPlay: Boolean) = Unit

        // Content of the workout options dropdown menu.
        @Composable
        @JvmStatic
        fun addDropdownMenuItems(
            toggleCircuits: () -> Unit, dismiss: () -> Unit, onInstructor: () -> Unit, onFavorite: () -> Unit,
            workoutSettings: PlanTabViewModel.WorkoutSettings, onRemove: () -> Unit, currentInstructor: Instructor?, columnScope: ColumnScope
        ) {
            with(columnScope) {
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

                // Removal is offered only when the settings say so. The divider at 40% opacity
                // sets it apart from the other options.
                if (workoutSettings.canBeRemoved) {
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
            onLoadedAndPlaying: (RealmWorkout, Boolean) -> Unit,
            onLoadedAndCanceled: (RealmWorkout, Boolean) -> Unit,
            pagerScope: PagerScope,
            page: Int
        ) {
            // Built inside with(fragment) because pagerPageModifier is a member extension of the
            // fragment and is only callable in its scope.
            val modifier = with(fragment) { Modifier.pagerPageModifier(page, pagerScope) }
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
            onLoadedAndPlaying: (RealmWorkout, Boolean) -> Unit,
            onLoadedAndCanceled: (RealmWorkout, Boolean) -> Unit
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
            with(rowScope) {
                items(scheduledDays) { scheduledDay ->
                    fragment.WorkoutDayCell(scheduledDay.key, scheduledDay.value, onDaySelected)
                }
            }
        }

		/**
		 * Lays out the ready screen in two stacked layers inside the caller's BoxWithConstraints.
		 * First comes a gradient background whose height follows measured sizes, then a column
		 * with the header and the locked or unlocked body. sheetIndex receives the header's bottom
		 * edge in root pixels and sheetHeight receives a pixel height from the unlocked body.
		 * Because both are MutableState written from layout callbacks, a change in either
		 * recomposes the background with a new height.
		 */
		@Composable
		fun BoxWithConstraintsScope.PlanTabReadyContent(
			ready: PlanTabViewState.Ready,
			fragment: PlanTabFragment,
			sheetIndex: MutableState<Int>,
			sheetHeight: MutableState<Int>,
			onUnlockPlan: () -> Unit,
			scope: CoroutineScope,
			sheetState: ModalBottomSheetState,
			onWorkoutSelected: (RealmWorkout, Boolean) -> Unit,
			onWorkoutDeleted: (RealmWorkout) -> Unit,
			onWorkoutEdited: (RealmWorkout) -> Unit,
			onWorkoutMoved: (RealmWorkout) -> Unit,
			onWorkoutStarted: (RealmWorkout, Boolean) -> Unit,
			onWorkoutSelectedFlagged: (RealmWorkout, Boolean) -> Unit,
			onRefreshPlan: () -> Unit,
			onBottomSheetChanged: MutableState<PlanTabBottomSheet?>
		) {
			val density = LocalDensity.current

			// Background reaches past the header bottom by the sheet height plus a fixed margin
			val safePadding = with(density) { getCurrentPage(sheetIndex).toDp() }
			// A completed week adds 90 dp below the measured parts and any other week adds 140 dp.
			val contentPadding = if (ready.isWeekCompleted()) {
				90.dp
			} else {
				140.dp
			}
			// Example: 200 dp from the header, plus a stored height of 300 px (100 dp at density
			// 3), plus 140 dp for an unfinished week, gives a 440 dp background.
			val totalHeight = with(density) { safePadding + getCurrentIndex(sheetHeight).toDp() } + contentPadding

			// Declared before the Column, so it is drawn behind the header and body content.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.requiredHeight(totalHeight)
					.clip(fragment.createCurvedShape(with(density) { 40.dp.toPx() }))
					.background(
						Brush.verticalGradient(
							colors = listOf(
								MaterialTheme.colorScheme.planGradientLight,
								MaterialTheme.colorScheme.planGradientDark
							)
						)
					)
			)

			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
				modifier = Modifier.statusBarsPadding()
			) {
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

				// An unlocked plan shows the interactive week; otherwise the locked-plan body with
				// its own callbacks is shown.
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

		@Composable
		fun ColumnScope.WorkoutCardNoWorkoutPlanned(
			fragment: PlanTabFragment,
			onClick: (WeekDay) -> Unit,
			weekDay: WeekDay,
		) {
			val density = LocalDensity.current
			val colorScheme = MaterialTheme.colorScheme
			val backgroundColor = colorScheme.surface2
			// The 200.dp value is already in dp, so the density scope does not convert it; the
			// column is at least 200 dp tall.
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
						color = colorScheme.textLightTertiary,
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

		/**
		 * The sheet kind is set before show() is launched, so the sheet already holds the
		 * AddWorkout content for this day as it animates in. show() suspends, hence the coroutine.
		 */
		fun onAddWorkoutForDay(
			scope: CoroutineScope,
			workoutBottomSheet: MutableState<PlanTabBottomSheet?>,
			sheet: ModalBottomSheetState,
			day: WeekDay
		) {
			setBottomSheet(workoutBottomSheet, PlanTabBottomSheet.AddWorkout(day))
			scope.launch { sheet.show() }
		}

		/**
		 * Plays the slide-and-pop sound, selects the circuits sheet, then opens it.
		 */
		fun onSelectCircuit(
			scope: CoroutineScope,
			workoutBottomSheet: MutableState<PlanTabBottomSheet?>,
			sheet: ModalBottomSheetState
		) {
			SoundManager.getInstance().playSheetSlideAndPopCombination()
			setBottomSheet(workoutBottomSheet, PlanTabBottomSheet.SelectCircuit)
			scope.launch { sheet.show() }
		}

		/**
		 * Stores the bottom edge of the measured layout in root pixels. Example: a top at y = 72.6
		 * px truncates to 72, and with a height of 500 px the stored value is 572.
		 */
		fun recordPlanTabPosition(
			sheetTimerBottomPosition: MutableState<Int>,
			coordinates: LayoutCoordinates
		) {
			val bottomY = coordinates.positionInRoot().y.toInt() + coordinates.size.height
			setCurrentPage(sheetTimerBottomPosition, bottomY)
		}

		/**
		 * Tap sound first, then the click callback with the given day.
		 */
		fun onWeekDayTapped(
			onClick: (WeekDay) -> Unit,
			it: WeekDay
		) {
			SoundManager.getInstance().playTapSound()
			onClick(it)
		}

        @Composable
        fun ColumnScope.workoutDoneCardContent(
            isCompletedExtraWorkout: Boolean,
            weekDay: WeekDay,
            onOpenSelectWorkoutSheet: (RealmWorkout) -> Unit,
            state: WorkoutDay.WorkoutState.Done
        ) {
            Column(
                modifier = Modifier.padding(
                    16.dp
                ), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Extra workouts get their own checkmark drawable; planned workouts get the
                // standard one. Both are 66 dp.
                if (isCompletedExtraWorkout) {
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
                    color = MaterialTheme.colorScheme.textLightTertiary
                )

                Divider(
                    Modifier.padding(
                        top = 32.dp,
                        start = 16.dp,
                        end = 16.dp
                    )
                )

                // The button reopens the workout selection for the workout that was done, through
                // onWorkoutDoneClicked, which also plays the tap sound.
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
            // While the workout is still loading the tap is ignored: no sound plays and the sheet
            // callback is not called.
            if (!state.isLoading) {
                SoundManager.getInstance().playTapSound()
                onOpenSelectWorkoutSheet()
            }
        }

        /**
         * Plays the tap sound, then passes the done workout to the callback.
         */
        fun onWorkoutDoneClicked(onOpenSelectWorkoutSheet: (RealmWorkout) -> Unit, state: WorkoutDay.WorkoutState.Done) {
            SoundManager.getInstance().playTapSound()
            onOpenSelectWorkoutSheet(state.workout)
        }

        /**
         * Forwards the workout with the flag set to false; onWorkoutSelectedFlagged below is the
         * same with true.
         */
        fun onWorkoutPicked(onPickWorkout: (RealmWorkout, Boolean) -> Unit, workout: RealmWorkout) {
            onPickWorkout(workout, false)
        }

        fun onWorkoutSelectedFlagged(
            onPickWorkout: (RealmWorkout, Boolean) -> Unit, workout: RealmWorkout
        ) {
            onPickWorkout(workout, true)
        }

        /**
         * Writes the new Int straight into the state; readers of that state recompose.
         */
        fun onSheetStateChanged(sheetState: MutableState<Int>, newState: Int) {
            sheetState.value = newState
        }

        /**
         * Tap sound first, then the day goes to the callback.
         */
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
            // Same effect as onSelectCircuit: sound, circuits sheet, then show in a coroutine.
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
            // Selects the instructor sheet and opens it, with no analytics event.
            SoundManager.getInstance().playSheetSlideAndPopCombination()
            bottomSheet.value = PlanTabBottomSheet.SelectInstructor
            scope.launch {
                sheetState.show()
            }
        }

        /**
         * Same as onInstructorsClicked, and it also reports the instructors tap with the plan card
         * as referrer.
         */
        fun onInstructorsClickedWithAnalytics(
            scope: CoroutineScope,
            bottomSheet: MutableState<PlanTabBottomSheet?>,
            sheetState: ModalBottomSheetState
        ) {
            SoundManager.getInstance().playSheetSlideAndPopCombination()
            bottomSheet.value = PlanTabBottomSheet.SelectInstructor
            scope.launch {
                sheetState.show()
            }
            // The event is sent right after the coroutine is launched, without waiting for the
            // sheet animation to finish.
            AnalyticsController.instance.sendEvent(
                InstructorEvent(
                    InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED
                ).addReferer(Referrer.PLAN_CARD)
            )
        }
    }

    /**
     * Passes the ready state's default workout to the callback; onDefaultWorkoutCardClicked does
     * the same.
     */
    fun onDefaultWorkoutClicked(onWorkoutClicked: (RealmWorkout) -> Unit, ready: PlanTabViewState.Ready) {
        onWorkoutClicked(ready.defaultWorkoutState.workout)
    }

    @Composable
    fun WorkoutCompletedCardContent(extraWorkout: Boolean, done: WorkoutDay.WorkoutState.Done, day: WeekDay, columnScope: ColumnScope) {
        Box(
            modifier = Modifier
                .widthIn(min = 200.dp)
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp).align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Image(
                        painter = painterResource(
                            done.workout.getIconResId(
                                LocalContext.current,
                                WorkoutIconType.ICON_MEDIUM
                            )
                        ),
                        contentDescription = "workout icon",
                        modifier = Modifier
                            .size(56.dp)
                    )
                    Text(
                        modifier = Modifier.padding(top = 16.dp),
                        text = done.workout.getName(LocalContext.current) ?: "",
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = day.getLocalizedLongName(),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.textLightTertiary
                    )
                }
            )
            // The extraWorkout flag picks the checkmark drawable. WorkoutCompletedCard passes its
            // highlight flag here, so highlighted cards show the extra-workout checkmark.
            if (extraWorkout) {
                CheckmarkExtraWorkout(modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.TopEnd))
            } else {
                Checkmark(modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.TopEnd))
            }
        }
    }

    /**
     * Plays the tap sound before passing the done workout on.
     */
    fun onCompletedWorkoutTapped(onWorkoutClicked: (RealmWorkout) -> Unit, done: WorkoutDay.WorkoutState.Done) {
        SoundManager.getInstance().playTapSound();
        onWorkoutClicked.invoke(done.workout)
    }

    fun onDefaultWorkoutCardClicked(onWorkoutClicked: (RealmWorkout) -> Unit, ready: PlanTabViewState.Ready) {
        onWorkoutClicked(ready.defaultWorkoutState.workout)
    }

    // Days shown in the pager: those with a planned or extra workout, plus the current day.
    fun visibleDays(ready: PlanTabViewState.Ready): List<Map.Entry<WeekDay, WorkoutDay>> {
        return ready.daysToWorkouts.mapNotNull { entry ->
            if (entry.value is WorkoutDay.WorkoutPlanned
                || entry.value is WorkoutDay.WorkoutExtra
                || entry.key == ready.currentDayOfWeek
            ) entry else null
        }
    }

    // Reports the measured height in pixels.
    fun onHeightMeasured(onHeightChanged: (Int) -> Unit, layoutCoordinates: LayoutCoordinates) {
        onHeightChanged(layoutCoordinates.size.height)
    }

    @OptIn(ExperimentalPagerApi::class)
    fun onDaySelected(
        scope: CoroutineScope,
        days: State<List<Map.Entry<WeekDay, WorkoutDay>>>,
        ready: PlanTabViewState.Ready,
        pagerState: PagerState,
        onDayChanged: (WeekDay) -> Unit,
        day: WeekDay
    ) {
        scope.launch {
            val page = days.value.indexOfFirst { it.key == day }
            if (page >= 0) {
                pagerState.animateScrollToPage(page)
            }
            onDayChanged(day)
        }
    }

    /**
     * Opens exercise details only when the host is a BaseActivity. The workout's exercise ids are
     * passed as a Gson JSON array, along with the position of this exercise among them as a
     * string. The exercise is expected to be in that list; otherwise indexOf yields -1 and "-1" is
     * sent.
     */
    fun openExerciseDetails(exercise: RealmExercise, workout: RealmWorkout) {
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.EXERCISE_DETAILS,
                Gson().toJson(workout.exerciseIds),
                workout.exerciseIds.indexOf(exercise.id).toString(),
                AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout)
            )
        }
    }

    /**
     * Always reports the workout as checked by passing true.
     */
    fun onWorkoutChecked(onWorkoutToggled: (RealmWorkout, Boolean) -> Unit, workout: RealmWorkout) {
        onWorkoutToggled(workout, true)
    }

    // The plan id is only passed on when the workout belongs to the plan.
    fun openWorkoutDetails(state: PlanTabViewState, workout: RealmWorkout, outsidePlan: Boolean) {
        // Precondition: state must be Ready, or the cast throws. The analytics event is sent
        // before the host check, so it is recorded even when no activity starts.
        val ready = state as PlanTabViewState.Ready
        AnalyticsController.instance.sendEvent(
            PlanWorkoutTapped(PlanWorkoutTapped.Location.PlanList, workout.name, ready.planWeekNumber)
        )
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.WORKOUT_DETAILS,
                true,
                workout.localId.toString(),
                if (!outsidePlan) ready.plan.id.toString() else null,
                Referrer.PLAN_CARD.value,
                null,
                null,
                null
            )
        }
    }

    fun openInstructors() {
        // Does nothing while the fragment has no activity.
        val context: Context? = activity
        if (context != null) {
            context.startActivity(InstructorsActivity.getIntent(context))
        }
    }

    /**
     * Closing the dialog only clears the flag; the composable that reads it stops showing the
     * dialog on recomposition.
     */
    fun dismissDialog(showDialog: MutableState<Boolean>) {
        showDialog.value = false
    }

    @OptIn(ExperimentalPagerApi::class)
    fun targetDay(pagerState: PagerState, days: State<List<Map.Entry<WeekDay, WorkoutDay>>>): WeekDay? {
        return days.value.getOrNull(pagerState.targetPage)?.key
    }

    @Suppress("ComposableNaming")
    @Composable
    private fun notDoneDismissButton(state: MutableState<Boolean>) {
        TextButton(
            onClick = {
                SoundManager.getInstance().playTapSound()
                state.setDialogFlag(false)
            },
        ) {
            Text(text = stringResource(R.string.not_done))
        }
    }

    @Suppress("ComposableNaming")
    @Composable
    private fun workoutNotDoneButton(onClick: () -> Unit, state: MutableState<Boolean>) {
        TextButton(
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.destructiveAction,
            ),
            onClick = {
                SoundManager.getInstance().playTapSound()
                onClick()
                state.setDialogFlag(false)
            },
        ) {
            Text(text = stringResource(R.string.not_done))
        }
    }

    /**
     * WorkoutNotDoneHeader passes its dialog flag here to open the not-done confirmation from the
     * menu.
     */
    private fun showSheet(state: MutableState<Boolean>) {
        state.setDialogFlag(true)
    }

    /**
     * WorkoutNotDoneHeader passes its menu flag here to close the settings menu.
     */
    private fun hideSheet(state: MutableState<Boolean>) {
        state.setFlagState(false)
    }

    /**
     * Plays the tap sound and then sets the flag with setFlagState(true).
     */
    private fun enableFlagWithTapSound(state: MutableState<Boolean>) {
        SoundManager.getInstance().playTapSound()
        state.setFlagState(true)
    }

    @Suppress("ComposableNaming")
    @Composable
    private fun ColumnScope.unlockPlanCard(plan: Plan, onUnlockPlanClick: () -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = 250.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop scaling fills the header area and cuts off the image edges that do not fit.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.drawable.locked_plan_header),
                    contentDescription = "locked plan header",
                    contentScale = ContentScale.Crop
                )
                PlanBadgeWhite(
                    modifier = Modifier
                        .size(96.dp)
                        .align(Alignment.BottomCenter),
                    plan = plan.rOPlan ?: ROPlanType.LoseWeight
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.keep_progressing),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(id = R.string.join_seven_club_to_unlock_plan),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                SevenPrimaryButton(
                    modifier = Modifier.padding(top = 24.dp),
                    onClick = onUnlockPlanClick,
                    textRes = R.string.unlock,
                    icon = painterResource(id = R.drawable.ic_lock_open)
                )
            }
        }
    }

    /**
     * Starts the workout through the view model only when the host is a BaseActivity; otherwise
     * nothing happens.
     */
    private fun startWorkoutInActivity(workout: RealmWorkout, isCircuit: Boolean) {
        (activity as? BaseActivity)?.let { baseActivity ->
            viewModel.startWorkout(workout, baseActivity, isCircuit)
        }
    }

    /**
     * These small methods pass one value to the view model; the screen reacts through the view
     * state it observes.
     */
    private fun favoriteWorkoutAction(workout: RealmWorkout) {
        viewModel.favoriteWorkout(workout)
    }

    private fun removeScheduledWorkout(day: WeekDay) {
        viewModel.removeWorkoutFromSchedule(day)
    }

    private fun addExtraWorkoutDay(day: WeekDay) {
        viewModel.addExtraWorkout(day)
    }

    private fun selectInstructor(instructor: Instructor) {
        viewModel.updateInstructor(instructor)
    }

    private fun openPlanSettings() {
        // The analytics event is sent before the settings screen is started.
        analyticsController.sendEvent(PlanSettingsTapped)
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.PLAN_SETTINGS, true)
    }

    private fun openSevenClubInfo() {
        (activity as? BaseActivity)?.let {
            SevenClubInfoStarter.openSevenClubInfoPage(it, Referrer.PLAN_CARD)
        }
    }

    private fun setCircuit(circuit: Int) {
        viewModel.updateCircuit(circuit)
    }

    private fun MutableState<Set<WeekDay>>.readDaySelection(): Set<WeekDay> {
        return this.value
    }

    private val State<WeekDay>.readSelectedDay: WeekDay
        get() = this.value

    private fun MutableState<Set<WeekDay>>.setDaySelection(daySelection: Set<WeekDay>) {
        this.value = daySelection
    }

    private fun ignoreWeekDaySelection(day: WeekDay) = Unit

    /**
     * onCreate installs this as the view model's handleExercisesStillDownloading callback; it
     * forwards to the host activity when that is a BaseActivity.
     */
    private fun handleDownloadsPending() {
        (activity as? BaseActivity)?.handleExercisesStillDownloading()
    }

    // Outline with a flat top edge and a rounded bottom edge of height r
    private fun buildSheetTopArcPath(r: Float, path: Path, size: Size, direction: LayoutDirection) {
        path.apply {
            val right = size.width; val bottom = size.height
            // Example for a 400 by 300 size with r = 40: the ellipse box spans y 260 to 300. The
            // arc runs from (400, 280) through (200, 300) to (0, 280), so the sides end 20 px
            // above the bottom and only the middle of the bottom edge reaches it.
            val ellipseRect = Rect(0f, bottom - r, right, bottom)
            addArc(ellipseRect, 0f, 180f)
            // The lines go up the left side, across the top and down the right side to y = 260.
            // close() then returns to the arc's start at (400, 280).
            lineTo(0f, 0f); lineTo(right, 0f); lineTo(right, bottom - r); close()
        }
    }

    private fun setStateInt(
        state: MutableState<Int>,
        int: Int
    ) {
        state.value = int
    }
    private fun onExtraWorkoutNotDone(onExtraNotDone: (RealmWorkout) -> Unit, day: WorkoutDay) {
        // Precondition: day must be a WorkoutExtra whose state is NotDone, or the casts throw.
        onExtraNotDone((day as WorkoutDay.WorkoutExtra).state.let { (it as WorkoutDay.WorkoutState.NotDone).workout })
    }
    private fun onExtraWorkoutNotDoneClick(onExtraNotDone: (RealmWorkout, Boolean) -> Unit, day: WorkoutDay) {
        // Same extraction as above, passing false as the flag.
        onExtraNotDone((day as WorkoutDay.WorkoutExtra).state.let { (it as WorkoutDay.WorkoutState.NotDone).workout }, false)
    }
    private fun onPlannedWorkoutNotDone(onPlannedNotDone: (RealmWorkout, Boolean) -> Unit, day: WorkoutDay) {
        // Same extraction for a planned day; day must be WorkoutPlanned and NotDone.
        onPlannedNotDone((day as WorkoutDay.WorkoutPlanned).state.let { (it as WorkoutDay.WorkoutState.NotDone).workout }, false)
    }
    private fun onAddWorkoutDaySelected(scope: CoroutineScope, onWeekDaySelected2: (WeekDay) -> Unit, sheetState: ModalBottomSheetState, day: WeekDay) {
        // hide() is launched and not awaited, so the day callback runs while the sheet is still
        // closing.
        scope.launch { sheetState.hide() }
        onWeekDaySelected2(day)
    }
    private fun onWeekDayClicked(onWeekDayClick: (WeekDay) -> Unit, day: WeekDay) {
        onWeekDayClick(day)
    }
    private fun onCircuitsSelected(onCircuitSelected: (Int) -> Unit, circuits: Int) {
        onCircuitSelected(circuits)
    }
    private fun onInstructorSelected2(onInstructorSelected: (Instructor) -> Unit, instructor: Instructor) {
        onInstructorSelected(instructor)
    }

    @Composable
    private fun PlanTabBottomSheetContent(
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        ready: PlanTabViewState.Ready,
        onWeekDaySelected: (WeekDay) -> Unit,
        onCircuitSelected: (Int) -> Unit,
        onInstructorSelected: (Instructor) -> Unit,
        onDismiss: () -> Unit,
        bottomSheet: MutableState<PlanTabBottomSheet?>
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // A 40 by 4 dp gray pill. zIndex 1f draws it above the AddWorkout content, which is
            // shifted up by 20 dp and would otherwise cover it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(4.dp)
                    .width(40.dp)
                    .background(Color(0xFFD1D1D6))
                    .padding(8.dp)
                    .zIndex(1f)
            )

            // Exhaustive over the sealed kinds plus null, so a new sheet kind must be handled here
            // before it compiles.
            when (val sheet = getBottomSheet(bottomSheet)) {
                is PlanTabBottomSheet.AddWorkout -> {
                    AddWorkoutBottomSheet(
                        Modifier.offset(y = (-20).dp),
                        sheet.targetDay,
                        {
                            // A null day from the sheet falls back to the day the sheet was opened
                            // for.
                            onAddWorkoutDaySelected(
                                scope = scope,
                                onWeekDaySelected2 = onWeekDaySelected,
                                sheetState = sheetState,
                                day = it ?: sheet.targetDay
                            )
                        }
                    )
                }
                PlanTabBottomSheet.SelectCircuit -> {
                    // The circuits sheet starts from the default workout's current circuit count
                    // and receives its exercise and rest intervals.
                    circuitsBottomSheet(
                        ready.defaultWorkoutState.workoutSettings.wsConfig.circuits,
                        { circuits ->
                            onCircuitsSelected(onCircuitSelected, circuits)
                        },
                        ready.defaultWorkoutState.workoutSettings.wsConfig.intervalExercise,
                        ready.defaultWorkoutState.workoutSettings.wsConfig.intervalRest
                    )
                }
                PlanTabBottomSheet.SelectInstructor -> {
                    // The instructor sheet lists the default workout's instructor states;
                    // selecting one goes through onInstructorSelected2.
                    InstructorsBottomSheet(
                        ready.defaultWorkoutState.workoutSettings.instructorStates,
                        { instructor ->
                            onInstructorSelected2(onInstructorSelected, instructor)
                        },
                        onDismiss
                    )
                }

                // With no sheet kind chosen, only the handle and a divider are shown.
                null -> Divider()
            }
        }
    }

    private fun onWorkoutDone3(onWorkoutDone: (RealmWorkout, Boolean) -> Unit, workout: RealmWorkout) {
        // Reports the workout as done by passing true.
        onWorkoutDone(workout, true)
    }

    // Scales pages down as they move away from the current page
    @OptIn(ExperimentalPagerApi::class)
    private fun applyPageScaleTransform(
        scope: PagerScope,
        page: Int,
        graphicsLayer: GraphicsLayerScope
    ) {
        // Example: an offset of 0 gives scale 1 by 1. An offset of 0.5 gives 0.925 by 0.975. An
        // offset of 1 or more, clamped to 1, gives 0.85 by 0.95. Off-center pages therefore shrink
        // more in width than in height.
        val pageOffset = abs(scope.calculateCurrentOffsetForPage(page))
        val scale: ScaleFactor = lerp(
            start = ScaleFactor(0.85f, 0.95f),
            stop = ScaleFactor(1f, 1f),
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        )
        if (scale.isSpecified) {
            // The origin at the bottom center keeps every page's bottom edge on one line while its
            // top moves down as it shrinks.
            graphicsLayer.transformOrigin = TransformOrigin(0.5f, 1f)
            graphicsLayer.scaleX = scale.scaleX
            graphicsLayer.scaleY = scale.scaleY
        }
    }

    @Composable
    private fun PlanTabReadyBox(
        ready: PlanTabViewState.Ready,
        state: MutableState<Int>,
        bottomSheet: MutableState<PlanTabBottomSheet?>,
        onAddWorkout: () -> Unit,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        onWorkoutSelected: (RealmWorkout, Boolean) -> Unit,
        onWeekDaySelected: (WeekDay) -> Unit,
        onInstructorSelected: (Instructor) -> Unit,
        onCircuitSelected: (Int) -> Unit,
        onWorkoutDone: (RealmWorkout, Boolean) -> Unit,
        onWorkoutNotDone: (RealmWorkout, Boolean) -> Unit,
        onDismiss: () -> Unit,
        flag: MutableState<Boolean>
    ) {
        BoxWithConstraints(
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            PlanTabReadyContent(
                ready,
                state,
                bottomSheet,
                onAddWorkout,
                scope,
                sheetState,
                onWorkoutSelected,
                onWeekDaySelected,
                onInstructorSelected,
                onCircuitSelected,
                onWorkoutDone,
                onWorkoutNotDone,
                onDismiss,
                flag,
                this
            )
        }
    }

    @Composable
    fun SevenThemeContent() {
        SevenTheme { PlanTabContent() }
    }
    @Composable private fun PlanTabContent() = PlanTabScreen()

    /**
     * scrollToPage jumps to the page at once without an animation; the call is launched because it
     * suspends.
     */
    private fun animatePagerToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }

    // Content of a page of the locked plan pager: the plan overview first, the default workout after it
    @Composable
    private fun PagerScope.BodyLockedPlanPage(
        page: Int,
        modifier: Modifier,
        ready: PlanTabViewState.Ready,
        onPlanClick: () -> Unit,
        onStartWorkout: (RealmWorkout) -> Unit,
        onInfoClick: () -> Unit,
        onEditClick: () -> Unit,
        onDefaultWorkoutSelected: (PlanTabViewState.Ready) -> Unit,
        onReplaceWorkout: (RealmWorkout, WeekDay) -> Unit,
        onDefaultWorkoutOptions: (PlanTabViewState.Ready) -> Unit
    ) {
        if (page == 0) {
            PlanOverviewCard(modifier.pageTransform(page, this), ready.plan, onPlanClick)
        } else {
            WorkoutCardWorkoutNotDone(
                false,
                ready.defaultWorkoutState,
                WeekDay.Monday,
                ready.instructorModel,
                onStartWorkout,
                modifier.pageTransform(page, this),
                true,
                ready.didDefaultWorkoutToday,
                onInfoClick,
                onEditClick,
                { onDefaultWorkoutSelected(ready) },
                {},
                onReplaceWorkout,
                { onDefaultWorkoutOptions(ready) }
            )
        }
    }

    // Body of the outlined card shown for a workout that has not been done yet
    @Composable
    private fun WorkoutCardWorkoutNotDoneContent(
        workoutState: WorkoutDay.WorkoutState.NotDone,
        day: WeekDay,
        isLockedPlan: Boolean,
        didWorkoutToday: Boolean,
        onInfoClick: () -> Unit,
        onEditClick: () -> Unit,
        onDetailsClick: () -> Unit,
        onMenuClick: () -> Unit,
        onStartWorkout: (RealmWorkout) -> Unit,
        instructorModel: ROInstructorModel
    ) {
        Column {
            WorkoutNotDoneHeader(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                workoutState,
                day,
                isLockedPlan,
                didWorkoutToday,
                onInfoClick,
                onEditClick,
                onDetailsClick,
                onMenuClick
            )
            SevenPrimaryButtonWorkout(
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .placeholder(
                        visible = workoutState.isLoading,
                        color = MaterialTheme.colorScheme.surface5,
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                workoutState.workoutStartEvaluation,
                { onStartWorkout(workoutState.workout) }
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .placeholder(
                        visible = workoutState.isLoading,
                        color = MaterialTheme.colorScheme.shimmerColor,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            ) {
                Text(
                    text = stringResource(R.string.exercises_title),
                    modifier = Modifier,
                    style = MaterialTheme.typography.titleLarge
                )
                ExercisesList(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    workoutState.workout.exercises,
                    instructorModel,
                    null
                )
            }
        }
    }

    @Composable
    fun WorkoutCompletedCard(
        day: WeekDay,
        workoutState: WorkoutDay.WorkoutState.Done,
        isHighlighted: Boolean,
        onClick: (WorkoutDay.WorkoutState.Done) -> Unit,
        modifier: Modifier = Modifier
    ) {
        val shape = RoundedCornerShape(16.dp)
        // Highlighted cards get a yellow-to-orange gradient border
        val border = if (isHighlighted) {
            BorderStroke(
                2.dp,
                Brush.verticalGradient(listOf(Color(0xFFFFDE6F), Color(0xFFFFAB1B)))
            )
        } else {
            CardDefaults.outlinedCardBorder(enabled = false)
        }
        OutlinedCard(
            onClick = { onClick(workoutState) },
            modifier = modifier,
            shape = shape,
            elevation = CardDefaults.elevatedCardElevation(),
            colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface0),
            border = border
        ) {
            // The highlight flag is passed as the extra-workout flag of the content, which picks
            // the checkmark shown.
            WorkoutCompletedCardContent(isHighlighted, workoutState, day, this)
        }
    }

    @Composable
    fun bodyUnlockedPlan(
        modifier: Modifier = Modifier,
        // State
        ready: PlanTabViewState.Ready,
        // Callbacks
        onWeekDayTapped: (WeekDay) -> Unit,
        onExtraWorkoutClicked: (WorkoutDay) -> Unit,
        onWorkoutDayClicked: (WorkoutDay) -> Unit,
        onAddWorkoutClicked: () -> Unit,
        onSkipClicked: () -> Unit,
        onPlannedWorkoutClicked: (WorkoutDay) -> Unit,
        onCompletedWorkoutClicked: (WorkoutDay) -> Unit,
        onWorkoutMoved: (WeekDay, RealmWorkout) -> Unit,
        onWorkoutSelected: (WeekDay, RealmWorkout) -> Unit,
        onWidthChanged: (Int) -> Unit
    ) {
        val scope = rememberCoroutineScope()
        // Remembered with ready as key, so the derived day list is rebuilt only when a new ready
        // state arrives.
        val extra_workout_days = remember(ready) { derivedStateOf { extraWorkoutDays(ready) } }
        // Restores the last selected page, otherwise starts at the current day
        val pagerState = rememberPagerState(savedSelectedPageState ?: run {
            // rememberPagerState reads its initial page only on first composition; a change to the
            // saved page later does not move an existing pager.
            readDayEntries(extra_workout_days).indexOfFirst { it.key == ready.currentDayOfWeek }
        })
        // Keyed on the entry list and the pager state, so the derived selected day follows both a
        // scroll and a change of visible days.
        val currentPageForDay = remember(readDayEntries(extra_workout_days), pagerState) {
            derivedStateOf { currentPageWeekDay(pagerState, extra_workout_days) }
        }

        LaunchedEffect(pagerState.currentPage) {
            // Every settled page change is written to the fragment field, which is what makes the
            // restore at the top possible.
            savedSelectedPageState = pagerState.currentPage
        }

        // Remembered without a key, so the set keeps the days that had an extra or planned workout
        // in the first ready state this composable saw.
        val uncompletedWorkoutDays: MutableState<Set<WeekDay>> = remember {
            mutableStateOf(
                ready.daysToWorkouts
                    .filterValues { it is WorkoutDay.WorkoutExtra || it is WorkoutDay.WorkoutPlanned }
                    .keys
            )
        }

        // The effect restarts whenever the day-to-workout map changes. Its block is remembered on
        // ready, the day list and the pager state, so it is rebuilt only when one of those
        // changes.
        LaunchedEffect(ready.daysToWorkouts, block = remember(ready, extra_workout_days, pagerState) {
            ScrollToUncompletedDay(ready, uncompletedWorkoutDays, extra_workout_days, pagerState)
        })

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlanWeekCalendar(
                modifier = Modifier.onGloballyPositioned(remember(onWidthChanged) {
                    { reportWidthChanged(onWidthChanged, it) }
                }),
                daysWorkouts = ready.daysToWorkouts,
                selectedDay = readSelectedDay(currentPageForDay),
                currentDay = ready.currentDayOfWeek,
                onDayTapped = remember(scope, extra_workout_days, ready, pagerState, onWeekDayTapped) {
                    { day -> launchScrollToDay(scope, extra_workout_days, ready, pagerState, onWeekDayTapped, day) }
                }
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Once the week is complete, the pager is replaced by a summary of the completed
                // days.
                if (ready.isWeekCompleted()) {
                    PlanWeekCompleted(
                        modifier = Modifier.align(Alignment.TopCenter).offset(y = 24.dp),
                        ready = ready,
                        completedDays = ready.completedDays,
                        onWorkoutTapped = remember(onWorkoutSelected) {
                            { notifyWorkoutSelected(onWorkoutSelected, it) }
                        }
                    )
                } else {
                    PlanWeekNotCompleted(
                        modifier = Modifier.align(Alignment.TopCenter).offset(y = 24.dp),
                        ready = ready,
                        pagerState = pagerState,
                        days = readDayEntries(extra_workout_days),
                        onExtraWorkoutClicked = onExtraWorkoutClicked,
                        onWorkoutDayClicked = onWorkoutDayClicked,
                        onAddWorkoutClicked = onAddWorkoutClicked,
                        onSkipClicked = onSkipClicked,
                        onPlannedWorkoutClicked = onPlannedWorkoutClicked,
                        onCompletedWorkoutClicked = onCompletedWorkoutClicked,
                        onWorkoutMoved = onWorkoutMoved,
                        onWorkoutSelected = onWorkoutSelected
                    )
                }
            }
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
        val isNotDoneSheetOpen = remember { mutableStateOf(false)  }
        val showNotDoneDialog = remember { mutableStateOf(false)  }

        // The dialog exists only while its flag is true; both of its buttons and outside dismissal
        // clear the flag.
        if (readDialogFlag(showNotDoneDialog)) {
            AlertDialog(
                onDismissRequest = { dismissDialog(showNotDoneDialog) },
                confirmButton = {
                    workoutNotDoneButton(onNotDoneAction, showNotDoneDialog)
                },
                dismissButton = { notDoneDismissButton(showNotDoneDialog) },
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
                // weight(1f) gives this row all the width left over, which keeps the menu button
                // at the end of the outer row.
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
                    // In an IDE preview a fixed full-body drawable is used in place of the
                    // workout's own icon.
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
                        // A null localized name becomes an empty string.
                        val localizedWorkoutName = headerWorkout.workout.getName(LocalContext.current) ?: ""
                        Text(text = localizedWorkoutName, style = MaterialTheme.typography.titleLarge)
                        // When isPremium is true the free_workout label shows, with a checkmark if
                        // changeIcon is also true; otherwise the day's long name shows.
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

                    // The first instructor state marked selected supplies the instructor. With
                    // none selected, the menu receives null.
                    val selectedInstructorState = headerWorkout.workoutSettings.instructorStates.firstOrNull { it.isSelected }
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
            // A null long description becomes an empty string; the text starts collapsed.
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

    @Composable
    fun PlanTabScreen() {
        val viewState by viewModel.viewState.observeAsState()

        LightStatusBarEffect()

        when (val state = viewState) {
            // Loading shows only a centered progress spinner.
            PlanTabViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }

            is PlanTabViewState.Ready -> {
                // Each screen action is routed to a private fragment method, which keeps view
                // model and activity calls out of the composables.
                PlanTabReady(
                    ready = state,
                    onStartWorkout = { workout, isQuickStart ->
                        startWorkoutInActivity(workout, isQuickStart)
                    },
                    onOpenPlanSettings = {
                        openPlanSettings()
                    },
                    onAddExtraWorkoutDay = { weekDay ->
                        addExtraWorkoutDay(weekDay)
                    },
                    onUpsellPremium = {
                        openSevenClubInfo()
                    },
                    onCircuitSelected = { circuitIndex ->
                        setCircuit(circuitIndex)
                    },
                    onSelectInstructor = { instructor ->
                        selectInstructor(instructor)
                    },
                    onFavoriteWorkout = { workout ->
                        favoriteWorkoutAction(workout)
                    },
                    onRemoveWorkout = { weekDay ->
                        removeScheduledWorkout(weekDay)
                    },
                    onOpenExerciseDetails = { exercise, workout ->
                        openExerciseDetails(exercise, workout)
                    },
                    onPlanWorkoutTapped = { workout, isQuickStart ->
                        onPlanWorkoutTapped(state, workout, isQuickStart)
                    },
                    onOpenInstructors = {
                        openInstructors()
                    }
                )
            }

            // Nothing is shown until a view state is available.
            null -> {}
        }
    }

    @Composable
    fun CardUnlockPlan(modifier: Modifier = Modifier, plan: Plan, onClick: () -> Unit) {
        ElevatedCard(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(size = 16.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surface0
            ),
            elevation = CardDefaults.elevatedCardElevation(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onClick()
                    }
                    .wrapContentHeight()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = plan.name ?: stringResource(R.string.plan_of_the_week),
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    text = stringResource(R.string.tap_to_unlock_plan).uppercase(),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }

    //region Circuits bottom sheet

    @Composable
    fun CircuitsBottomSheet(
        currentCircuit: Int,
        onCircuitSelected: (Int) -> Unit,
        minCircuit: Int,
        maxCircuit: Int
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.circuits),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            )
            CircuitsList(
                modifier = Modifier.padding(top = 8.dp),
                selectedCircuit = currentCircuit,
                onCircuitSelected = onCircuitSelected,
                minCircuit = minCircuit,
                maxCircuit = maxCircuit
            )
        }
    }

    //endregion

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
                Text(
                    text = "${viewState.plan.getName(LocalContext.current)?.toUpperCase(Locale.current)} · ${stringResource(R.string.week_num, viewState.planWeekNumber).toUpperCase(Locale.current)}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }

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
            // As in the locked card, a plan without a type shows the LoseWeight badge.
            PlanBadgeWhite(Modifier.size(96.dp), viewState.plan.rOPlan ?: ROPlanType.LoseWeight)

            Text(
                text = stringResource(R.string.week_num_complete, viewState.planWeekNumber),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )

            WeekCompletedSubtitle(viewState.planWeekNumber)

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
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier
                .widthIn(min = 200.dp)
                .background(sevenColorScheme.surface2),
        ) {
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
            // The instructor item is emitted only when an instructor is passed.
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

    @Composable
    fun PlanTabReady(
        ready: PlanTabViewState.Ready,
        onWorkoutForceComplete: (RealmWorkout, Boolean) -> Unit = { _, _ -> },
        onExtraWorkoutClick: () -> Unit = {},
        onWeekDayClick: (WeekDay) -> Unit = {},
        onPlanActionClick: () -> Unit = {},
        onVariationClick: (Int) -> Unit = {},
        onInstructorOptionClick: (Instructor) -> Unit = {},
        onWorkoutClick: (RealmWorkout) -> Unit = {},
        onDaySkip: (WeekDay) -> Unit = {},
        onExerciseWorkoutClick: (RealmExercise, RealmWorkout) -> Unit = { _, _ -> },
        onWorkoutCompleteToggle: (RealmWorkout, Boolean) -> Unit = { _, _ -> },
        onRepeatWarmUpTutorial: () -> Unit = {},
    ) {
        val scope = rememberCoroutineScope()
        val currentTap = remember { mutableStateOf<WorkoutDay?>(null) }
        // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        // Starts at 0 and receives the header's bottom edge in pixels once the header is laid out.
        val resolvedSheetHeight = remember { mutableStateOf(0) }
        // Previews start with a fixed sheet height
        val initialSheetHeight = if (LocalInspectionMode.current) 400 else 0
        // In a preview on a density-2 screen the 400 px start adds 200 dp to the background before
        // any height has been reported.
        val cachedBottomSheetHeight = remember { mutableStateOf(initialSheetHeight) }
        val sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)

        ModalBottomSheetLayout(
            sheetContent = {
                PlanTabBottomSheetContent(
                    scope,
                    sheetState,
                    onWeekDayClick,
                    ready,
                    onVariationClick,
                    onInstructorOptionClick,
                    onRepeatWarmUpTutorial,
                    currentTap,
                )
            },
            sheetState = sheetState,
            sheetShape = sheetShape,
        ) {
            PlanTabReadyContent(
                ready,
                this@PlanTabFragment,
                resolvedSheetHeight,
                cachedBottomSheetHeight,
                onExtraWorkoutClick,
                scope,
                sheetState,
                onWorkoutForceComplete,
                onWeekDayClick,
                onWorkoutClick,
                onDaySkip,
                onExerciseWorkoutClick,
                onWorkoutCompleteToggle,
                onPlanActionClick,
                currentTap,
            )
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun PlanWeekNotCompleted(
        ready: PlanTabViewState.Ready,
        onWeekDayTap: (WeekDay) -> Unit,
        onWeekDaySkip: (WeekDay) -> Unit,
        modifier: Modifier = Modifier,
        pagerState: PagerState = PagerState(),
        pages: List<WeekDay>,
        onExtraWorkoutClick: () -> Unit,
        onPlanActionClick: () -> Unit,
        onForceComplete: (RealmWorkout) -> Unit,
        onWorkoutClick: (RealmWorkout) -> Unit,
        onWorkoutCompleteToggle: (RealmWorkout, Boolean) -> Unit,
        onExerciseWorkoutClick: (RealmExercise, RealmWorkout) -> Unit,
    ) {
        HorizontalPager(
            count = pages.size,
            modifier = modifier,
            state = pagerState,
            itemSpacing = WEEK_PAGER_ITEM_SPACING,
            contentPadding = WEEK_PAGER_CONTENT_PADDING,
            verticalAlignment = Alignment.Top,
        ) { page ->
            renderPlanWeekPage(
                this@PlanTabFragment,
                pages,
                ready,
                onWeekDayTap,
                onWeekDaySkip,
                onExtraWorkoutClick,
                onPlanActionClick,
                onForceComplete,
                onWorkoutClick,
                onWorkoutCompleteToggle,
                onExerciseWorkoutClick,
                page,
            )
        }
    }

    @Composable
    fun WeekCompletedSubtitle(count: Int) {
        val modifier = Modifier.padding(top = 4.dp)
        // Picks one of ten subtitle variants from the last digit of the count
        val id = when (count % 10) {
            1 -> R.string.new_workouts_coming_next_week_1
            2 -> R.string.new_workouts_coming_next_week_2
            3 -> R.string.new_workouts_coming_next_week_3
            4 -> R.string.new_workouts_coming_next_week_4
            5 -> R.string.new_workouts_coming_next_week_5
            6 -> R.string.new_workouts_coming_next_week_6
            7 -> R.string.new_workouts_coming_next_week_7
            8 -> R.string.new_workouts_coming_next_week_8
            9 -> R.string.new_workouts_coming_next_week_9
            else -> R.string.new_workouts_coming_next_week_10
        }
        Text(
            text = androidx.compose.ui.res.stringResource(id),
            modifier = modifier,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * GenericShape rebuilds the path for every size it is drawn at, so one shape works for any
     * card width.
     */
    fun createCurvedShape(curveHeight: Float): GenericShape =
        GenericShape { size, layoutDirection ->
            buildSheetTopArcPath(curveHeight, this, size, layoutDirection)
        }

    @Composable
    fun WorkoutCard(
        day: WorkoutDay,
        weekDay: WeekDay,
        model: ROInstructorModel,
        onDayPlanSelected: (WorkoutDay) -> Unit,
        onAddWorkout: (WeekDay) -> Unit,
        modifier: Modifier = Modifier,
        onPrimaryAction: () -> Unit,
        onSecondaryAction: () -> Unit,
        onDayTapped: (WorkoutDay) -> Unit,
        onWeekDayPicked: (WeekDay) -> Unit,
        onWorkoutEvaluated: (RealmWorkout, Int) -> Unit,
        onWorkoutAction: (WorkoutDay, Int?) -> Unit
    ) {
        when (day) {
            // Days before the install date draw nothing at all.
            WorkoutDay.NoWorkoutBeforeInstallDate -> Unit
            WorkoutDay.NoWorkoutPlanned -> {
                WorkoutCardNoWorkoutPlanned(
                    weekDay = weekDay,
                    onAddWorkout = onAddWorkout,
                    modifier = modifier
                )
            }

            is WorkoutDay.WorkoutPlanned -> {
                when (val state = day.state) {
                    is WorkoutDay.WorkoutState.Done -> {
                        workoutCardDone(
                            isExtra = false,
                            state = state,
                            day = weekDay,
                            modifier = modifier,
                            onWorkoutExecute = { onWorkoutSelected(onWorkoutAction, it) }
                        )
                    }

                    is WorkoutDay.WorkoutState.NotDone -> {
                        workoutCardNotDone(
                            isExtra = false,
                            state = state,
                            day = weekDay,
                            model = model,
                            onDayPlanSelected = onDayPlanSelected,
                            modifier = modifier,
                            onPrimaryAction = onPrimaryAction,
                            onSecondaryAction = onSecondaryAction,
                            pickWorkoutClicked = { onWorkoutDayClicked(onDayTapped, day) },
                            addExerciseClicked = { onWeekDaySelected(onWeekDayPicked, weekDay) },
                            onWorkoutEvaluated = onWorkoutEvaluated,
                            onWorkoutAction = {
                                onPlannedWorkoutNotDone(onWorkoutAction, day)
                            }
                        )
                    }
                }
            }

            is WorkoutDay.WorkoutExtra -> {
                when (val state = day.state) {
                    is WorkoutDay.WorkoutState.Done -> {
                        workoutCardDone(
                            isExtra = true,
                            state = state,
                            day = weekDay,
                            modifier = modifier,
                            onWorkoutExecute = { onWorkoutDone(onWorkoutAction, it) }
                        )
                    }

                    is WorkoutDay.WorkoutState.NotDone -> {
                        workoutCardNotDone(
                            isExtra = true,
                            state = state,
                            day = weekDay,
                            model = model,
                            onDayPlanSelected = onDayPlanSelected,
                            modifier = modifier,
                            onPrimaryAction = onPrimaryAction,
                            onSecondaryAction = onSecondaryAction,
                            pickWorkoutClicked = { onExtraWorkoutClicked(onDayTapped, day) },
                            addExerciseClicked = { onExtraWeekDaySelected(onWeekDayPicked, weekDay) },
                            onWorkoutEvaluated = onWorkoutEvaluated,
                            onWorkoutAction = {
                                onExtraWorkoutNotDone(onWorkoutAction, day)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The scale is computed inside the graphicsLayer block, so pager offset changes update the
     * layer without recomposing the page.
     */
    fun Modifier.pageGraphicsLayer(page: Int, pagerScope: PagerScope) =
        graphicsLayer {
            applyPageScaleTransform(pagerScope, page, this)
        }

    @Composable
    fun WorkoutCardNoWorkoutPlanned(
        weekDay: WeekDay,
        onAddWorkout: (WeekDay) -> Unit,
        modifier: Modifier = Modifier
    ) {
        val fillModifier = modifier.fillMaxWidth()
        val shape = RoundedCornerShape(16.dp)
        val containerColor = MaterialTheme.colorScheme.surface0

        ElevatedCard(
            modifier = fillModifier,
            shape = shape,
            colors = CardDefaults.elevatedCardColors(
                containerColor = containerColor
            ),
            content = { WorkoutCardNoWorkoutPlannedContent(this@PlanTabFragment, onAddWorkout, weekDay, this) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is installed before the first fetch is requested, so the view model can
        // reach the host while that fetch runs.
        viewModel.handleExercisesStillDownloading = { handleDownloadsPending() }
        viewModel.fetchAllData()
    }

    /**
     * Returns a ComposeView made with the inflater's context and ignores the container; all UI
     * comes from SevenThemeContent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                SevenThemeContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Data is fetched again every time the fragment resumes. On first display this comes right
        // after the fetch in onCreate.
        viewModel.fetchAllData()
        (activity as? BaseActivity)?.let { host ->
            viewModel.checkToShowScheduleDialog(host, parentFragmentManager)
        }
    }

    @Composable
    fun WorkoutCardWorkoutDone(
        highlighted: Boolean,
        done: WorkoutDay.WorkoutState.Done,
        day: WeekDay,
        modifier: Modifier = Modifier,
        onClick: (WeekDay) -> Unit
    ) {

        val cardModifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)

        val cardShape = RoundedCornerShape(16.dp)

        // Highlighted cards get a gradient border instead of the default outline
        val border =
            if (highlighted)
                BorderStroke(
                    width = 3.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xffffde6f),
                            Color(0xffffab1b)
                        )
                    )
                )
            else
                CardDefaults.outlinedCardBorder(false)

        val cardElevation = CardDefaults.elevatedCardElevation()

        val cardColor = MaterialTheme.colorScheme.surface0
        OutlinedCard(
            modifier = cardModifier,
            shape = cardShape,
            colors = CardDefaults.outlinedCardColors(
                containerColor = cardColor
            ),
            elevation = cardElevation,
            border = border
        ) {

            workoutDoneCardContent(
                highlighted = highlighted,
                weekDay = day,
                done = done,
                onClick = onClick
            )


        }

    }


    @Composable
    fun AddWorkoutBottomSheet(
        modifier: Modifier = Modifier,
        day: WeekDay,
        onClick: (WeekDay?) -> Unit
    ) {

        Column(
            modifier = modifier
                .heightIn(min = 200.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            val imageSize = 70.dp
            // createCurvedShape takes pixels, so the 70 dp curve is converted with the current
            // density.
            val pxSize = LocalDensity.current.run {  imageSize.toPx() }
            Surface(
                modifier = Modifier
                    .clip(createCurvedShape(pxSize)),
                color = MaterialTheme.colorScheme.surface2,
                content = extraWorkoutImageLambda
            )

            Text(
                text = stringResource(R.string.extra_workout),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.no_workout_planned_for_day, day.getLocalizedLongName()),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                ),
                color = MaterialTheme.colorScheme.textLightTertiary,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )

            TextButton(
                onClick = { onClick(day) },
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            ) { addOwnButtonLambda() }

        }

    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun workoutCardNotDone(
        isHighlighted: Boolean,
        done: WorkoutDay.WorkoutState.NotDone,
        day: WeekDay,
        model: ROInstructorModel,
        onDayClicked: (Int) -> Unit,
        modifier: Modifier = Modifier,
        isLocked: Boolean = false,
        isExpanded: Boolean = false,
        onExpandClicked: () -> Unit,
        onSkip: () -> Unit,
        onComplete: () -> Unit,
        onReset: () -> Unit,
        onReorder: (Int, Int) -> Unit,
        onStartWorkout: () -> Unit
    ) {

        val state = rememberSwipeableState(0)
        val size = 100f
        // The anchors are in pixels: offset 0 is state 0 and offset 100 px is state 1. On a
        // density-3 screen that is about 33 dp of travel.
        val anchors = mapOf(0f to 0, size to 1)

        // Starts the workout once the card has been swiped to its second anchor
        LaunchedEffect(state.isAnimationRunning) {
            // The effect is keyed on the animation flag, so it runs when a swipe animation stops.
            // snapTo(0) comes before onStartWorkout, which resets the card so the same swipe does
            // not start the workout twice.
            if (!state.isAnimationRunning && state.currentValue == 1) {
                state.snapTo(0)
                onStartWorkout()

            }
        }

        OutlinedCard(
            onClick = { onStartWorkout() },
            modifier = modifier
                .fillMaxSize()
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Vertical
                ),
            colors = CardDefaults.outlinedCardColors(
                containerColor = MaterialTheme.colorScheme.surface0
            ),
            elevation = CardDefaults.elevatedCardElevation(),
            // ▼ WORKOUT BORDER: Add visual highlight when this workout card is selected
            border = if (isHighlighted) {
                BorderStroke(
                    width = 3.dp,  // Border thickness
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFDE6F),  // ▼ LIGHT GRADIENT COLOR: Top color
                            Color(0xFFFFAB1B)   // ▼ DARK GRADIENT COLOR: Bottom color
                        )
                    )
                )
            } else {
                CardDefaults.outlinedCardBorder(enabled = false)  // Default subtle border
            },
            shape = RoundedCornerShape(16.dp)
        ) {
            // Use a Box for layering and alignment
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp) // Give the content some padding away from the card edge
            ) {
                // The Column contains the main content and is top-aligned.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    HeaderSection(
                        day = day,
                        model = model,
                        isLocked = isLocked,
                        isExpanded = isExpanded,
                        onExpandClicked = onExpandClicked
                    )

                    // Exercises Card
                    ExercisesCard(
                        exercises = day.exercises
                    )

                    // Equipment Card (if needed)
                    val equipmentList = day.exercises.flatMap { it.equipment }.distinct()
                    if (equipmentList.isNotEmpty()) {
                        EquipmentCard(
                            equipment = equipmentList
                        )
                    }

                    // Instructions Card
                    InstructionsCard(
                        description = day.description
                    )
                }
            }
        }


    }


    // ---- BODY: Locked plan ----

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun bodyLockedPlan(
        modifier: Modifier = Modifier,
        ready: PlanTabViewState.Ready,
        onDayClicked: (Int) -> Unit,
        onExpandClicked: () -> Unit,
        onSkip: () -> Unit,
        onComplete: () -> Unit,
        onReset: (Int) -> Unit,
        onReorder: (Int, Int) -> Unit,
        onStartWorkout: (Int) -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = modifier
        ) {
            val pagerState = rememberPagerState()

            PagerTabBar(
                pageTitles = listOf(
                    stringResource(id = R.string.unlock),
                    stringResource(id = R.string.free_workout)
                ),
                pagerState = pagerState,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) { position ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(position)
                }
            }

            HorizontalPager(
                count = 2,
                state = pagerState,
                modifier = modifier.offset(y = 20.dp),
                contentPadding = PaddingValues(horizontal = 20.dp),
                itemSpacing = (-12).dp,
                verticalAlignment = Alignment.Top
            ) { page ->

                val weekDay = ready.weekDays[page]

                // ▼ WORKOUT BORDER LOGIC: Calculate if this workout should show highlight border
                val isHighlighted = viewModel.isWorkoutSelected(
                    day = weekDay.dayInWeek,
                    exerciseDayId = weekDay.id.exerciseDayId
                )

                // Only a NotDone state produces a card; a page with any other state stays empty.
                val done = weekDay.workoutState as? WorkoutDay.WorkoutState.NotDone
                if (done != null) {
                    workoutCardNotDone(
                        isHighlighted = isHighlighted,
                        done = done,
                        day = weekDay,
                        model = ready.instructorModel,
                        onDayClicked = onDayClicked,
                        modifier = modifier,
                        onExpandClicked = onExpandClicked,
                        onSkip = onSkip,
                        onComplete = onComplete,
                        onReset = { onReset(page) },
                        onReorder = onReorder,
                        onStartWorkout = { onStartWorkout(page) }
                    )
                }
            }
        }
    }

    // ---- PlanTabBottomSheet ----

    sealed class PlanTabBottomSheet {
        data class AddWorkout(val targetDay: WeekDay) : PlanTabBottomSheet()

        data object SelectCircuit : PlanTabBottomSheet()

        data object SelectInstructor : PlanTabBottomSheet()
    }
}

/**
 * Example on a 360 dp pager: 20 dp side padding leaves 320 dp pages, and the next page starts 12
 * dp before the current one ends. The neighbor therefore shows a 32 dp sliver, 12 dp of which
 * overlaps the current page.
 */
private val WEEK_PAGER_ITEM_SPACING = (-12).dp
private val WEEK_PAGER_CONTENT_PADDING = PaddingValues(horizontal = 20.dp)
