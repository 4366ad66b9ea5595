package com.zenveria.seven.ui.screens.plantab

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.gson.Gson
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.core.Exercise
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.service.analytics.events.workout.PlanWorkoutTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.customview.arena.Checkmark
import com.zenveria.seven.ui.customview.plan.CheckmarkExtraWorkout
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.instructors.InstructorsActivity
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PlanTabFragment : BaseFragment() {

    /**
     * The view model is scoped to the host activity, so it is shared with that activity's other
     * fragments and outlives this fragment.
     */
    private val viewModel: PlanTabFragmentViewModel by activityViewModel()
    private var savedSelectedPageState: Int? = null

    companion object {
        @JvmStatic
        fun newInstance() =
            PlanTabFragment()
    }

    fun onDefaultWorkoutClicked(onWorkoutClicked: (Workout) -> Unit, ready: PlanTabViewState.Ready) {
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
            // Extra workouts get a different checkmark from planned ones, in the same corner.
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

    fun onCompletedWorkoutTapped(onWorkoutClicked: (Workout) -> Unit, done: WorkoutDay.WorkoutState.Done) {
        // The tap sound plays before the callback, which may navigate away.
        SoundManager.getInstance().playTapSound();
        onWorkoutClicked.invoke(done.workout)
    }

    fun onDefaultWorkoutCardClicked(onWorkoutClicked: (Workout) -> Unit, ready: PlanTabViewState.Ready) {
        onWorkoutClicked(ready.defaultWorkoutState.workout)
    }

    // Days shown in the pager: those with a planned or extra workout, plus the current day.
    fun visibleDays(ready: PlanTabViewState.Ready): List<Map.Entry<WeekDay, WorkoutDay>> {
        // The entries keep the map's iteration order. Page indices in onDaySelected and targetDay
        // depend on this same list and order.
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
            // indexOfFirst gives -1 when the day is not among the visible days (for example a rest
            // day that is not today); the pager then stays put.
            val page = days.value.indexOfFirst { it.key == day }
            if (page >= 0) {
                pagerState.animateScrollToPage(page)
            }
            // This runs only after the scroll animation finishes, because animateScrollToPage
            // suspends. It runs even when no page matched, so the selected day can change without
            // the pager moving.
            onDayChanged(day)
        }
    }

    fun openExerciseDetails(exercise: Exercise, workout: Workout) {
        // activity is null once the fragment is detached, and the cast fails for hosts that are
        // not a BaseActivity. In both cases nothing opens.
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

    fun onWorkoutChecked(onWorkoutToggled: (Workout, Boolean) -> Unit, workout: Workout) {
        // This always passes true, so this path only marks a workout done and never unmarks it.
        onWorkoutToggled(workout, true)
    }

    // The plan id is only passed on when the workout belongs to the plan.
    fun openWorkoutDetails(state: PlanTabViewState, workout: Workout, outsidePlan: Boolean) {
        // Callers must pass a Ready state, because any other state throws ClassCastException here.
        val ready = state as PlanTabViewState.Ready
        // The analytics event is sent before the activity check, so it is recorded even when no
        // screen opens.
        AnalyticsController.getInstance().sendEvent(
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
        val context: Context? = activity
        if (context != null) {
            context.startActivity(InstructorsActivity.getIntent(context))
        }
    }

    fun dismissDialog(showDialog: MutableState<Boolean>) {
        showDialog.value = false
    }

    @OptIn(ExperimentalPagerApi::class)
    fun targetDay(pagerState: PagerState, days: State<List<Map.Entry<WeekDay, WorkoutDay>>>): WeekDay? {
        // targetPage can point past the end of the list if the visible days shrank, so getOrNull
        // returns null instead of throwing.
        return days.value.getOrNull(pagerState.targetPage)?.key
    }

}
