package com.zenveria.seven.ui.screens.plantab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.google.accompanist.pager.PagerScope
import com.zenveria.seven.R
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.compose.theme.getSurface0
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {

    companion object

    var savedSelectedPageState: Int? = null

    private val viewModel: PlanTabViewModel by viewModels()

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
     * GenericShape calls the builder with the current size and layout direction, so the arc is
     * rebuilt whenever the sheet is resized.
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
        onWorkoutEvaluated: (Workout, Int) -> Unit,
        onWorkoutAction: (WorkoutDay, Int?) -> Unit
    ) {
        when (day) {
            // Days before the install date render nothing and take no space in the pager.
            WorkoutDay.NoWorkoutBeforeInstallDate -> Unit
            WorkoutDay.NoWorkoutPlanned -> {
                WorkoutCardNoWorkoutPlanned(
                    weekDay = weekDay,
                    onAddWorkout = onAddWorkout,
                    modifier = modifier
                )
            }

            is WorkoutDay.WorkoutPlanned -> {
                // Done and not-done planned days share the card composables with extra days. Only
                // isExtra and the routing callbacks differ.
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
                            weekDay = weekDay,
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
                // This mirrors the planned branch with isExtra = true. Done extra workouts go
                // through onWorkoutDone instead of onWorkoutSelected, and the not-done callbacks
                // use their extra-specific handlers.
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
                            weekDay = weekDay,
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
     * The graphicsLayer block is evaluated in the draw phase, so the page transform follows
     * scrolling without recomposing the page content.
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
        // The empty-day card always spans the full width of the given modifier, with fixed 16dp
        // corners.
        val fillModifier = modifier.fillMaxWidth()
        val shape = RoundedCornerShape(16.dp)
        val containerColor = getSurface0(MaterialTheme.colorScheme)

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
        // The handler is set before the first fetchAllData call, so that call already has it in
        // place.
        viewModel.setHandleExercisesStillDownloading { handleDownloadsPending(this) }
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is built from the inflater's context and is not attached to the
        // container; the fragment manager adds it.
        return ComposeView(inflater.context).apply {
            setContent {
                SevenThemeContent(this@PlanTabFragment)
            }
        }
    }

    /**
     * fetchAllData runs again on every resume, so the tab refreshes after the user returns to it.
     * On first start this follows the call already made in onCreate.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchAllData()
        (activity as? BaseActivity)?.let { host ->
            viewModel.checkToShowScheduleDialog(host, parentFragmentManager)
        }
    }
}
