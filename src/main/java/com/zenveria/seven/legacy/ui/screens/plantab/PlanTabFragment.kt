/*
 * Shows the plan tab as Compose content inside a fragment. The fragment reloads the
 * activity-scoped PlanTabViewModel on create and on every resume, and PlanTabScreen turns its
 * LiveData view state into either a spinner or the ready layout. PlanTabReady keeps track of the
 * open bottom sheet and passes lambdas down through the body, pager and card composables, so a tap
 * on a card either opens a sheet, calls a view model method or starts another screen. An unlocked
 * plan shows a week calendar over a pager with one page per entry of the day-to-workout map, or a
 * summary once the week is done. A locked plan shows a two-page pager with an unlock card and
 * today's workout; the last page seen on the unlocked pager is kept in a fragment field, so a
 * recomposed screen reopens on the same day.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButtonWorkout
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsBottomSheet
import com.zenveria.seven.legacy.ui.screens.plantab.component.CircuitsBottomSheet
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.PlanWorkoutTapped
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.legacy.ui.customview.arena.Checkmark
import com.zenveria.seven.ui.customview.plan.ExpandingText
import com.zenveria.seven.legacy.ui.customview.plan.PagerTabBar
import com.zenveria.seven.legacy.ui.customview.plan.PlanBadgeWhite
import com.zenveria.seven.legacy.ui.customview.plan.PlanWeekCalendar
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.plantab.component.PlanTabBottomSheetContent
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.compose.theme.rootTabTitle
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Hosts the plan tab. Every composable below is a member, so each one can reach viewModel,
 * activity and savedSelectedPageState directly. The opt-ins cover the Material 3 bottom sheet
 * state and the Accompanist pager used further down.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
class PlanTabFragment : BaseFragment() {

    companion object {
        /**
         * JvmStatic lets Java callers write PlanTabFragment.newInstance() without going through
         * Companion; the fragment takes no arguments or Bundle.
         */
        @JvmStatic
        fun newInstance() = PlanTabFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the first fetch, so the view model can already call back while loading; with
        // a host that is not a BaseActivity the safe cast makes the callback do nothing.
        viewModel.handleExercisesStillDownloading = {
            (activity as? BaseActivity)?.handleExercisesStillDownloading()
        }

        // onResume fetches again, so the data is loaded here at creation and then reloaded each
        // time the tab comes back to the front.
        viewModel.fetchAllData()
    }

    /**
     * Resolved through Koin with the host activity as scope, so the same instance outlives this
     * fragment's view and is shared with anything else in that activity that asks for this type.
     */
    private val viewModel: PlanTabViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is built without XML: the returned ComposeView renders PlanTabScreen, which
        // observes the view model's LiveData for as long as the view is attached.
        return ComposeView(inflater.context).apply {
            setContent { PlanTabScreen() }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to the tab, for example after plan settings or a workout that
        // was started from one of the cards.
        viewModel.fetchAllData()

        // The schedule dialog check needs a BaseActivity and the parent fragment manager; with any
        // other host the check is skipped.
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            viewModel.checkToShowScheduleDialog(
                baseActivity,
                parentFragmentManager,
            )
        }
    }

    /**
     * Last pager page shown by BodyUnlockedPlan. It lives on the fragment instance and not in a
     * Bundle, so it survives recomposition and a recreated view but is null again for a new
     * fragment instance. While it is null, the pager opens on today's page.
     */
    var savedSelectedPageState: Int? = null

    /**
     * Root composable: observes viewState, applies the light status bar effect, then draws
     * loading, ready or nothing depending on the current value.
     */
    @Composable
    fun PlanTabScreen() {
        // observeAsState holds null until the LiveData has a value, which is why the when below
        // has a null branch.
        val viewState = viewModel.viewState.observeAsState()
        LightStatusBarEffect()

        when (val value = viewState.value) {
            PlanTabViewState.Loading -> {
                // Full-screen spinner centred in a Box while the view model is still loading.
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is PlanTabViewState.Ready -> {
                // Every user action is wired here to the view model or to another screen; the
                // composables below only pass these lambdas down or swap some of them for sheet
                // openers.
                PlanTabReady(
                    ready = value,
                    onStart = { notDone, isPartOfPlan ->
                        (activity as? BaseActivity)?.let { viewModel.startWorkout(notDone.workout, it, isPartOfPlan) }
                    },
                    onSettingsClick = { WorkoutBrowsableActivity.startActivity(requireContext(), InnerFragmentType.PLAN_SETTINGS, true) },
                    onAddWorkout = { day -> viewModel.addExtraWorkout(day) },
                    onUnlock = { PaymentScreenStarter.openPaymentScreen(activity as? BaseActivity, Referrer.PLAN_CARD) },
                    onSelectCircuit = { circuits -> viewModel.updateCircuit(circuits) },
                    onSelectInstructor = { instructor -> viewModel.updateInstructor(instructor) },
                    onInstructorModelClick = {
                        startActivity(ComposeNavigationActivity.newIntent(requireContext(), AppRoute.SettingsInstructorGender))
                    },
                    // Another workout is picked from the list of all workouts.
                    onSwap = {
                        startActivity(ComposeNavigationActivity.newIntent(requireContext(), AppRoute.AllWorkouts(isFavoritesEnabled = false)))
                    },
                    onWorkoutClick = { state, isExtra ->
                        val workout = when (state) {
                            is WorkoutDay.WorkoutState.Done -> state.workout
                            is WorkoutDay.WorkoutState.NotDone -> state.workout
                        }
                        openWorkoutDetails(value, workout, isExtra)
                    },
                    onRemove = { day, _ -> viewModel.removeWorkoutFromSchedule(day) },
                    // The sheets' choices reach the tab through the view model's flows: nothing
                    // is left to do when a sheet closes.
                    onSheetDismissed = {},
                )
            }
            // No value has been posted yet, so nothing is drawn.
            null -> {
            }
        }
    }

    /**
     * Opens the workout's details. Only a workout of the plan's own days takes the plan id along,
     * so starting it there counts for the plan; an extra workout opens as a workout of its own.
     */
    private fun openWorkoutDetails(ready: PlanTabViewState.Ready, workout: RealmWorkout, isExtra: Boolean) {
        // The tap is logged before the host check below, so it is recorded even when the details
        // screen cannot be opened.
        AnalyticsController.getInstance().sendEvent(
            PlanWorkoutTapped(PlanWorkoutTapped.Location.PlanList, workout.name, ready.planWeekNumber)
        )
        // Opening details needs a BaseActivity; with any other host the method ends here after the
        // analytics event.
        val baseActivity = activity as? BaseActivity ?: return
        // The workout's localId and, for a planned day, the plan id are passed as strings,
        // followed by the plan-card referrer value and three nulls.
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.WORKOUT_DETAILS,
            true,
            "${workout.localId}",
            if (isExtra) null else "${ready.plan.id}",
            Referrer.PLAN_CARD.value,
            null,
            null,
            null,
        )
    }

    /**
     * Ready layout. It keeps the open bottom sheet in local state, draws the header, then the
     * unlocked or locked body. The body lambdas that should open a sheet are replaced here with
     * showSheet calls, while the rest are passed through unchanged from PlanTabScreen.
     */
    @Composable
    fun PlanTabReady(
        ready: PlanTabViewState.Ready,
        onStart: (WorkoutDay.WorkoutState.NotDone, Boolean) -> Unit,
        onSettingsClick: () -> Unit,
        onAddWorkout: (WeekDay) -> Unit,
        onUnlock: () -> Unit,
        onSelectCircuit: (Int) -> Unit,
        onSelectInstructor: (Instructor) -> Unit,
        onInstructorModelClick: (ROInstructorModel) -> Unit,
        onSwap: (WorkoutDay) -> Unit,
        onWorkoutClick: (WorkoutDay.WorkoutState, Boolean) -> Unit,
        onRemove: (WeekDay, WorkoutDay?) -> Unit,
        onSheetDismissed: () -> Unit,
    ) {
        // Scope bound to this composition and used to animate the sheet, so pending show or hide
        // coroutines are cancelled when PlanTabReady leaves the screen.
        val scope = rememberCoroutineScope()
        // Which sheet is shown; null means none. It is set before the sheet is shown and cleared
        // only after hiding finishes, so the sheet keeps its content during the hide animation.
        var bottomSheet by remember { mutableStateOf<PlanTabBottomSheet?>(null) }
        // One sheet state is shared by all three sheet kinds; only bottomSheet decides which
        // content is drawn.
        val sheetState = rememberModalBottomSheetState()
        // Rewritten in pixels each time the header is laid out.
        var headerHeight by remember { mutableStateOf(0) }
        // Previews have no measured layout, so they start with a fixed height
        val initialCalendarHeight = if (LocalInspectionMode.current) 400 else 0
        // Calendar height in pixels, written by the calendar's layout callback through
        // onCalendarHeightChanged; on a device it starts at 0.
        var calendarHeight by remember { mutableStateOf(initialCalendarHeight) }

        // The lambda passed second sets bottomSheet back to null; the trailing block draws the
        // content for whichever sheet is currently set.
        PlanTabBottomSheetContent(bottomSheet, { bottomSheet = null }) {
            // Hides with animation first and clears bottomSheet in invokeOnCompletion, which runs
            // when the hide job ends, whether it finished or was cancelled, so the state is
            // cleared in both cases.
            val hideSheet: () -> Unit = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    bottomSheet = null
                    onSheetDismissed()
                }
            }
            // Circuits and instructors are the settings every workout of the tab shares, as the
            // default workout's settings hold them.
            val workoutSettings = ready.defaultWorkoutState.workoutSettings
            // In every branch the tab's handler runs before hideSheet, so the view model receives
            // the choice even if the hide animation is cut short.
            when (val sheet = bottomSheet) {
                is PlanTabBottomSheet.AddWorkout -> TextButton(onClick = {
                    onAddWorkout(sheet.targetDay)
                    hideSheet()
                }) {
                    Text(text = stringResource(R.string.free_workout))
                }
                // The circuits sheet gets the current circuit count together with the exercise and
                // rest intervals from the shared settings.
                PlanTabBottomSheet.SelectCircuit -> CircuitsBottomSheet(workoutSettings.wsConfig.circuits, { circuits ->
                    onSelectCircuit(circuits)
                    hideSheet()
                }, workoutSettings.wsConfig.intervalExercise, workoutSettings.wsConfig.intervalRest)
                // The instructors sheet gets the instructor states; its pick callback updates the
                // instructor, and its third callback hides the sheet and opens the full
                // instructors screen.
                PlanTabBottomSheet.SelectInstructor -> InstructorsBottomSheet(workoutSettings.instructorStates, { instructor ->
                    onSelectInstructor(instructor)
                    hideSheet()
                }, {
                    hideSheet()
                    // startActivity is called right away, not after the hide animation completes.
                    startActivity(ComposeNavigationActivity.newInstructorsIntent(requireContext()))
                })
                // No sheet is set, so the content block draws nothing.
                null -> {
                }
            }
        }

        // showSheet sets the sheet kind before launching show, so the sheet already has content
        // when it animates in.
        Card {
            val showSheet: (PlanTabBottomSheet) -> Unit = { sheet ->
                bottomSheet = sheet
                scope.launch { sheetState.show() }
            }

            // The header's layout callback keeps headerHeight in step with its measured size.
            Header(
                ready = ready,
                modifier = Modifier.onGloballyPositioned { headerHeight = it.size.height },
                onSettingsClick = onSettingsClick,
            )

            // Unlocked plans get the week calendar and day pager, locked plans the two-page unlock
            // pager. In both, onRemove adds the day's current entry from daysToWorkouts, which is
            // null when the map has no such day.
            if (ready.isPlanUnlocked) {
                BodyUnlockedPlan(
                    ready = ready,
                    onDaySelected = {},
                    onInstructorModelClick = onInstructorModelClick,
                    onAddWorkout = { day -> showSheet(PlanTabBottomSheet.AddWorkout(day)) },
                    onSelectCircuit = { showSheet(PlanTabBottomSheet.SelectCircuit) },
                    onSelectInstructor = { showSheet(PlanTabBottomSheet.SelectInstructor) },
                    onSwap = onSwap,
                    onRemove = { day -> onRemove(day, ready.daysToWorkouts[day]) },
                    onStart = onStart,
                    onWorkoutClick = onWorkoutClick,
                    onCalendarHeightChanged = { calendarHeight = it },
                )
            } else {
                BodyLockedPlan(
                    ready = ready,
                    onInstructorModelClick = onInstructorModelClick,
                    onUnlock = onUnlock,
                    onSelectCircuit = { showSheet(PlanTabBottomSheet.SelectCircuit) },
                    onSelectInstructor = { showSheet(PlanTabBottomSheet.SelectInstructor) },
                    onSwap = onSwap,
                    onStart = onStart,
                    onRemove = { day -> onRemove(day, ready.daysToWorkouts[day]) },
                )
            }
        }
    }

    /**
     * Week calendar above a pager whose pages follow daysToWorkouts in its entry order. The pager
     * state is the one source for the selected day: the calendar reads selectedDay from it and
     * scrolls it on tap, and each page change is copied into savedSelectedPageState.
     */
    @Composable
    fun BodyUnlockedPlan(
        modifier: Modifier = Modifier,
        ready: PlanTabViewState.Ready,
        onDaySelected: (WeekDay) -> Unit,
        onInstructorModelClick: (ROInstructorModel) -> Unit,
        onAddWorkout: (WeekDay) -> Unit,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: (WorkoutDay) -> Unit,
        onRemove: (WeekDay) -> Unit,
        onStart: (WorkoutDay.WorkoutState.NotDone, Boolean) -> Unit,
        onWorkoutClick: (WorkoutDay.WorkoutState, Boolean) -> Unit,
        onCalendarHeightChanged: (Int) -> Unit,
    ) {
        // Lets the calendar tap animate the pager from a click handler, outside composition.
        val scope = rememberCoroutineScope()
        // Rebuilt whenever ready changes. Page index i is the i-th entry of daysToWorkouts in
        // iteration order, and every index lookup below depends on that order.
        val workoutDays by remember(ready) {
            derivedStateOf { ready.daysToWorkouts.entries.toList() }
        }

        // initialPage is read only when the pager state is first created: the saved page wins,
        // otherwise today's position in workoutDays is used. Later ready values do not move the
        // pager by themselves.
        val state = rememberPagerState(
            initialPage = savedSelectedPageState
                ?: workoutDays.indexOfFirst { it.key == ready.currentDayOfWeek }
        )

        val selectedDay by remember(state, workoutDays) {
            // Falls back to today when currentPage has no entry, for instance while the list is
            // empty. Example: with currentPage 2, selectedDay is the key of the third entry.
            derivedStateOf { workoutDays.getOrNull(state.currentPage)?.key ?: ready.currentDayOfWeek }
        }

        // Remember the page so it is restored when the screen is composed again
        LaunchedEffect(state.currentPage) {
            // Runs on every page change, including the automatic scrolls started below.
            savedSelectedPageState = state.currentPage
        }

        // Days holding a planned or extra workout, as of the first composition. It is remembered
        // without a key, so it survives new ready values and serves as the previous set for the
        // effect below.
        var plannedDays by remember {
            mutableStateOf(
                ready.daysToWorkouts
                    .filter { it.value is WorkoutDay.WorkoutExtra || it.value is WorkoutDay.WorkoutPlanned }
                    .keys
            )
        }

        // Scroll to a day that just got a workout
        LaunchedEffect(ready.daysToWorkouts) {
            // Reruns whenever the map changes. Example: previous set {A}, new map planning {A, B};
            // addedDay is B and the pager animates to B's page. A removed day finds nothing new,
            // and on the first run both sets are equal, so no scroll happens.
            val currentPlannedDays = ready.daysToWorkouts
                .filter { it.value is WorkoutDay.WorkoutExtra || it.value is WorkoutDay.WorkoutPlanned }
                .keys
            // When several days are added at once, only the first one in the map's order is
            // scrolled to.
            val addedDay = currentPlannedDays.firstOrNull { it !in plannedDays }
            // Updated before scrolling, so the next run compares against this map even if a newer
            // change cancels the scroll.
            plannedDays = currentPlannedDays
            if (addedDay != null) {
                val page = workoutDays.indexOfFirst { it.key == addedDay }
                // indexOfFirst gives -1 when the day is not among workoutDays; in that case no
                // scroll happens.
                if (page >= 0) {
                    state.animateScrollToPage(page)
                }
            }
        }

        Column(modifier = modifier) {
            // Receives the day map, a modifier that reports its height, the highlighted day, today
            // and the tap handler.
            PlanWeekCalendar(
                ready.daysToWorkouts,
                Modifier.onGloballyPositioned { onCalendarHeightChanged(it.size.height) },
                selectedDay,
                ready.currentDayOfWeek,
                { weekDay ->
                    val page = workoutDays.indexOfFirst { it.key == weekDay }
                    // Same -1 guard as above: a day without a page is still reported to
                    // onDaySelected but does not move the pager.
                    if (page >= 0) {
                        scope.launch { state.animateScrollToPage(page) }
                    }
                    // Called as soon as the scroll is launched, not when it ends.
                    onDaySelected(weekDay)
                },
            )

            // Takes the height left under the calendar; both branches place their content at the
            // top centre and move it down by 24dp.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // A completed week replaces the pager with a summary of the done workouts taken
                // from completedDays.
                if (ready.isWeekCompleted) {
                    PlanWeekCompleted(
                        ready = ready,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = 24.dp),
                        workoutDays = ready.completedDays,
                        onWorkoutClick = { done -> onWorkoutClick(done, false) },
                    )
                } else {
                    // Receives the pager state created above, so the calendar and the pages stay
                    // on the same day.
                    PlanWeekNotCompleted(
                        ready = ready,
                        onInstructorModelClick = onInstructorModelClick,
                        onAddWorkout = onAddWorkout,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = 24.dp),
                        state = state,
                        workoutDays = workoutDays,
                        onSelectCircuit = onSelectCircuit,
                        onSelectInstructor = onSelectInstructor,
                        onSwap = onSwap,
                        onRemove = onRemove,
                        onStart = onStart,
                        onWorkoutClick = onWorkoutClick,
                    )
                }
            }
        }
    }

    /**
     * Shown when the plan is locked: a tab bar over a two-page pager, page 0 with the unlock card
     * and page 1 with today's workout from daysToWorkouts. Adding a workout and opening workout
     * details are not offered here, as those lambdas are empty.
     */
    @Composable
    fun BodyLockedPlan(
        modifier: Modifier = Modifier,
        ready: PlanTabViewState.Ready,
        onInstructorModelClick: (ROInstructorModel) -> Unit,
        onUnlock: () -> Unit,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: (WorkoutDay) -> Unit,
        onStart: (WorkoutDay.WorkoutState.NotDone, Boolean) -> Unit,
        onRemove: (WeekDay) -> Unit,
    ) {
        // Used by the tab bar to animate the pager to the tapped tab.
        val scope = rememberCoroutineScope()

        Column(modifier = modifier) {
            // Starts on page 0, the unlock card, and is not stored in savedSelectedPageState.
            val state = rememberPagerState()

            // Tab labels follow page order, with index 0 for the unlock page and index 1 for the
            // free workout; a tab tap animates the pager to that index.
            PagerTabBar(
                listOf(stringResource(R.string.unlock), stringResource(R.string.free_workout)),
                state,
                Modifier.padding(horizontal = 16.dp),
                { page -> scope.launch { state.animateScrollToPage(page) } },
            )

            // Fixed at two pages. The negative itemSpacing pulls adjacent pages 12dp closer inside
            // the 20dp side padding.
            HorizontalPager(
                count = 2,
                modifier = Modifier.offset(y = 20.dp),
                state = state,
                itemSpacing = (-12).dp,
                contentPadding = PaddingValues(horizontal = 20.dp),
                verticalAlignment = Alignment.Top,
            ) { page ->
                if (page == 0) {
                    // Page 0 is the plan's unlock card.
                    CardUnlockPlan(modifier, ready.plan, onUnlock)
                } else {
                    // Only today's entry is shown; if the map has none, the second page stays
                    // empty.
                    val workoutDay = ready.daysToWorkouts[ready.currentDayOfWeek]
                    if (workoutDay != null) {
                        WorkoutCard(
                            workoutDay = workoutDay,
                            weekDay = ready.currentDayOfWeek,
                            instructorModel = ready.instructorModel,
                            onInstructorModelClick = onInstructorModelClick,
                            onAddWorkout = {},
                            modifier = modifier,
                            onSelectCircuit = onSelectCircuit,
                            onSelectInstructor = onSelectInstructor,
                            onSwap = onSwap,
                            onRemove = onRemove,
                            onStart = onStart,
                            onWorkoutClick = { _, _ -> },
                        )
                    }
                }
            }
        }
    }

    /**
     * Summary for a finished week: plan badge, week title and subtitle, then a horizontal row with
     * one small card per done workout. Each item pairs a (day, WorkoutDay) pair with that day's
     * Done state.
     */
    @Composable
    fun PlanWeekCompleted(
        ready: PlanTabViewState.Ready,
        modifier: Modifier,
        workoutDays: List<Pair<Pair<WeekDay, WorkoutDay>, WorkoutDay.WorkoutState.Done>>,
        onWorkoutClick: (WorkoutDay.WorkoutState.Done) -> Unit,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A plan without roPlan shows the LoseWeight badge.
            PlanBadgeWhite(Modifier.size(96.dp), ready.plan.roPlan ?: ROPlanType.LoseWeight)

            Text(
                text = stringResource(R.string.week_num_complete, ready.planWeekNumber),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.titleLarge
            )

            // The subtitle text depends on the last digit of the week number.
            WeekCompletedSubtitle(ready.planWeekNumber)

            LazyRow(modifier = Modifier.padding(top = 32.dp)) {
                // Each item is split into the (day, workoutDay) pair and its Done state; a
                // WorkoutExtra entry gets the gradient border in the card.
                items(workoutDays) { (dayToWorkout, doneState) ->
                    WorkoutCompletedCard(
                        day = dayToWorkout.first,
                        workoutState = doneState,
                        isExtra = dayToWorkout.second is WorkoutDay.WorkoutExtra,
                        onClick = onWorkoutClick,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                }
            }
        }
    }

    /**
     * One pager page per workoutDays entry, each drawn by WorkoutCard; a
     * NoWorkoutBeforeInstallDate day gives a page with nothing on it. The state passed in must
     * belong to the same workoutDays list, since pages are looked up by index.
     */
    @Composable
    fun PlanWeekNotCompleted(
        ready: PlanTabViewState.Ready,
        onInstructorModelClick: (ROInstructorModel) -> Unit,
        onAddWorkout: (WeekDay) -> Unit,
        modifier: Modifier,
        state: PagerState = rememberPagerState(),
        workoutDays: List<Map.Entry<WeekDay, WorkoutDay>>,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: (WorkoutDay) -> Unit,
        onRemove: (WeekDay) -> Unit,
        onStart: (WorkoutDay.WorkoutState.NotDone, Boolean) -> Unit,
        onWorkoutClick: (WorkoutDay.WorkoutState, Boolean) -> Unit,
    ) {
        // The page count follows the list size, so pages are added or removed as the map's entries
        // change.
        HorizontalPager(
            count = workoutDays.size,
            modifier = modifier,
            state = state,
            itemSpacing = (-12).dp,
            contentPadding = PaddingValues(horizontal = 20.dp),
            verticalAlignment = Alignment.Top
        ) { index ->
            val (weekDay, workoutDay) = workoutDays[index]

            // Each card gets a plain Modifier; the caller's modifier with its offset is applied to
            // the pager as a whole.
            WorkoutCard(
                workoutDay = workoutDay,
                weekDay = weekDay,
                instructorModel = ready.instructorModel,
                onInstructorModelClick = onInstructorModelClick,
                onAddWorkout = onAddWorkout,
                modifier = Modifier,
                onSelectCircuit = onSelectCircuit,
                onSelectInstructor = onSelectInstructor,
                onSwap = onSwap,
                onRemove = onRemove,
                onStart = onStart,
                onWorkoutClick = onWorkoutClick,
            )
        }
    }

    /**
     * Card with the plan's name and an unlock button that calls onUnlock; a null name shows as
     * empty text.
     */
    @Composable
    fun CardUnlockPlan(modifier: Modifier, plan: Plan, onUnlock: () -> Unit) {
        val cardModifier = modifier.fillMaxWidth()
        val shape = RoundedCornerShape(16.dp)
        val elevation = CardDefaults.elevatedCardElevation()
        ElevatedCard(
            modifier = cardModifier,
            shape = shape,
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.surface0),
            elevation = elevation,
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(
                    text = plan.getName(LocalContext.current) ?: "",
                    style = MaterialTheme.typography.titleLarge
                )
                // The button fills the card's width and sits 16dp below the name.
                Button(
                    onClick = onUnlock,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.unlock))
                }
            }
        }
    }

    /**
     * Title block: a settings button at the end, the tab title, and a line with the plan name and
     * the week number, upper-cased and joined by a middle dot.
     */
    @Composable
    fun Header(
        ready: PlanTabViewState.Ready,
        modifier: Modifier,
        onSettingsClick: () -> Unit,
    ) {
        Column(
            modifier = modifier.padding(start = 20.dp, end = 20.dp)
        ) {
            // Aligned to the end of the column and tinted onPrimary like the texts below.
            IconButton(
                onClick = { onSettingsClick() },
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Settings,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            Text(
                text = stringResource(R.string.plan),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.rootTabTitle
            )

            Row(
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
            ) {
                // The name is looked up with the composition's context, so it follows the current
                // resource configuration.
                val planName = ready.plan.getName(LocalContext.current)
                // Upper-cases with Compose's Locale.current, so the case mapping follows the
                // current locale.
                Text(
                    text = "${planName?.toUpperCase(Locale.current)} · ${
                        stringResource(R.string.week_num, ready.planWeekNumber).toUpperCase(Locale.current)
                    }",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }

    /**
     * Chooses the card for one day: nothing before the install date, an add card for an empty day,
     * and a done or not-done card for planned or extra workouts. Planned and extra branches differ
     * only in isExtra, which sets the gradient border and is passed back with clicks, so details
     * of an extra open without the plan id.
     */
    @Composable
    fun WorkoutCard(
        workoutDay: WorkoutDay,
        weekDay: WeekDay,
        instructorModel: ROInstructorModel,
        onInstructorModelClick: (ROInstructorModel) -> Unit,
        onAddWorkout: (WeekDay) -> Unit,
        modifier: Modifier,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: (WorkoutDay) -> Unit,
        onRemove: (WeekDay) -> Unit,
        onStart: (WorkoutDay.WorkoutState.NotDone, Boolean) -> Unit,
        onWorkoutClick: (WorkoutDay.WorkoutState, Boolean) -> Unit,
    ) {
        when (workoutDay) {
            // Days before the install date draw nothing, which leaves their pager page empty.
            WorkoutDay.NoWorkoutBeforeInstallDate -> {
            }
            // On the unlocked tab, onAddWorkout opens the AddWorkout sheet for this day; on the
            // locked tab it does nothing.
            WorkoutDay.NoWorkoutPlanned -> WorkoutCardNoWorkoutPlanned(
                day = weekDay,
                onAddWorkout = onAddWorkout,
                modifier = modifier
            )
            is WorkoutDay.WorkoutPlanned -> when (workoutDay.state) {
                is WorkoutDay.WorkoutState.Done -> WorkoutCardWorkoutDone(
                    isExtra = false,
                    workoutState = workoutDay.state,
                    day = weekDay,
                    modifier = modifier,
                    onClick = { done -> onWorkoutClick(done, false) }
                )
                is WorkoutDay.WorkoutState.NotDone -> WorkoutCardWorkoutNotDone(
                    isExtra = false,
                    workoutState = workoutDay.state,
                    day = weekDay,
                    instructorModel = instructorModel,
                    onInstructorModelClick = onInstructorModelClick,
                    modifier = modifier,
                    onSelectCircuit = onSelectCircuit,
                    onSelectInstructor = onSelectInstructor,
                    onSwap = { onSwap(workoutDay) },
                    onRemove = { onRemove(weekDay) },
                    onStart = onStart,
                    onClick = { onWorkoutClick(workoutDay.state, false) },
                )
            }
            is WorkoutDay.WorkoutExtra -> when (workoutDay.state) {
                is WorkoutDay.WorkoutState.Done -> WorkoutCardWorkoutDone(
                    isExtra = true,
                    workoutState = workoutDay.state,
                    day = weekDay,
                    modifier = modifier,
                    onClick = { done -> onWorkoutClick(done, true) }
                )
                is WorkoutDay.WorkoutState.NotDone -> WorkoutCardWorkoutNotDone(
                    isExtra = true,
                    workoutState = workoutDay.state,
                    day = weekDay,
                    instructorModel = instructorModel,
                    onInstructorModelClick = onInstructorModelClick,
                    modifier = modifier,
                    onSelectCircuit = onSelectCircuit,
                    onSelectInstructor = onSelectInstructor,
                    onSwap = { onSwap(workoutDay) },
                    onRemove = { onRemove(weekDay) },
                    onStart = onStart,
                    onClick = { onWorkoutClick(workoutDay.state, true) },
                )
            }
        }
    }

    /**
     * Day name and a plus button; the button passes this card's day to onAddWorkout.
     */
    @Composable
    fun WorkoutCardNoWorkoutPlanned(
        day: WeekDay,
        onAddWorkout: (WeekDay) -> Unit,
        modifier: Modifier
    ) {
        ElevatedCard(
            modifier = modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surface0
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = day.getLocalizedLongName(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge
                )
                IconButton(onClick = { onAddWorkout(day) }) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            }
        }
    }

    /**
     * The whole card is clickable and calls onClick, which opens the details; the start button
     * inside calls onStart instead. With the default isFree of false, onStart receives true.
     */
    @Composable
    fun WorkoutCardWorkoutNotDone(
        isExtra: Boolean,
        workoutState: WorkoutDay.WorkoutState.NotDone,
        day: WeekDay,
        instructorModel: ROInstructorModel,
        onInstructorModelClick: (ROInstructorModel) -> Unit,
        modifier: Modifier,
        isFree: Boolean = false,
        isFreeCompleted: Boolean = false,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: () -> Unit,
        onRemove: () -> Unit,
        onStart: (WorkoutDay.WorkoutState.NotDone, Boolean) -> Unit,
        onClick: () -> Unit,
    ) {
        val shape = RoundedCornerShape(16.dp)
        // Extra workouts get a 3dp two-colour vertical gradient border; other workouts get the
        // default outlined border.
        val border = if (isExtra) {
            BorderStroke(
                width = 3.dp,
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFDE6F),
                        Color(0xFFFFAB1B),
                    )
                )
            )
        } else {
            CardDefaults.outlinedCardBorder(false)
        }
        val elevation = CardDefaults.elevatedCardElevation()
        val colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface0)
        // fillMaxSize lets the card take the full page width and the height the pager gives it.
        val cardModifier = modifier.fillMaxSize()

        // Card-level onClick; clicks on the inner buttons and the menu are handled by those and do
        // not open the details.
        OutlinedCard(
            onClick = { onClick() },
            modifier = cardModifier,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border
        ) {
            // The header receives the remove action unchanged; it shows the confirmation dialog
            // itself before calling it.
            WorkoutNotDoneHeader(
                modifier = Modifier.padding(20.dp),
                workoutState = workoutState,
                day = day,
                isFree = isFree,
                isFreeCompleted = isFreeCompleted,
                onSelectCircuit = onSelectCircuit,
                onSelectInstructor = onSelectInstructor,
                onSwap = onSwap,
                onRemove = onRemove,
            )
            // A day's workout of the plan starts as part of the plan; only a free workout is
            // started as a workout of its own.
            SevenPrimaryButtonWorkout(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .align(Alignment.CenterHorizontally),
                result = workoutState.workoutStartEvaluation,
                onClick = { onStart(workoutState, !isFree) },
            )
        }
    }

    /**
     * Icon, name and day line, an overflow menu and an expandable description. It owns the menu's
     * open flag and the remove confirmation flag, so removal takes two steps: the menu item only
     * opens the dialog, and OK then calls onRemove.
     */
    @Composable
    fun WorkoutNotDoneHeader(
        modifier: Modifier,
        workoutState: WorkoutDay.WorkoutState.NotDone,
        day: WeekDay,
        isFree: Boolean,
        isFreeCompleted: Boolean,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: () -> Unit,
        onRemove: () -> Unit,
    ) {
        // Both flags are local to this card's composition and start false each time it enters
        // composition.
        var isMenuExpanded by remember { mutableStateOf(false) }
        var showConfirmRemoveDialog by remember { mutableStateOf(false) }

        // Dismissing or Cancel only closes the dialog; onRemove runs only from OK, after the flag
        // has been cleared.
        if (showConfirmRemoveDialog) {
            AlertDialog(
                onDismissRequest = { showConfirmRemoveDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showConfirmRemoveDialog = false
                        onRemove()
                    }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showConfirmRemoveDialog = false }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                text = {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.remove_workout_confirmation),
                    )
                }
            )
        }

        // The top row holds the icon and texts on the left and the overflow button on the right;
        // the description follows below it.
        Column(modifier = modifier) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) gives the icon and texts all the width the overflow button leaves.
                Row(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start)
                        .weight(1f)
                ) {
                    // Previews cannot resolve the workout's icon
                    val iconResId = if (LocalInspectionMode.current) {
                        R.drawable.icon_workout_fullbody
                    } else {
                        // Asks the workout for its medium icon resource using the current context.
                        workoutState.workout.getIconResId(LocalContext.current, WorkoutIconType.ICON_MEDIUM)
                    }
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = "workout icon",
                        modifier = Modifier
                            .size(56.dp)
                            .align(Alignment.CenterVertically)
                    )

                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically)
                    ) {
                        // A null name shows as empty text.
                        Text(
                            text = workoutState.workout.getName(LocalContext.current) ?: "",
                            style = MaterialTheme.typography.titleLarge
                        )

                        // Free workouts show a free label, with a checkmark when isFreeCompleted;
                        // other workouts show the day's long name.
                        if (isFree) {
                            Row {
                                Text(
                                    text = stringResource(R.string.free_workout),
                                    color = MaterialTheme.colorScheme.textLightTertiary,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                if (isFreeCompleted) {
                                    Checkmark(
                                        Modifier
                                            .size(22.dp)
                                            .padding(start = 5.dp, top = 1.dp)
                                    )
                                }
                            }
                        } else {
                            Text(
                                text = day.getLocalizedLongName(),
                                color = MaterialTheme.colorScheme.textLightSecondary,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }

                // The menu shares the Box with the overflow button, so it is placed next to that
                // button.
                Box(modifier = Modifier.align(Alignment.Top)) {
                    IconButton(onClick = { isMenuExpanded = true }) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = stringResource(R.string.more_options))
                    }
                    // Remove is routed to the confirmation dialog instead of onRemove. instructor
                    // is the first selected instructor state, or null when none is selected.
                    WorkoutOptionsDropdownMenu(
                        isExpanded = isMenuExpanded,
                        onDismiss = { isMenuExpanded = false },
                        workoutSettings = workoutState.workoutSettings,
                        onSelectCircuit = onSelectCircuit,
                        onSelectInstructor = onSelectInstructor,
                        onSwap = onSwap,
                        onRemove = { showConfirmRemoveDialog = true },
                        instructor = workoutState.workoutSettings.instructorStates
                            .firstOrNull { it.isSelected }
                            ?.instructor,
                    )
                }
            }

            // A null description falls back to empty text, which ExpandingText then draws.
            val description = workoutState.workout.getLongDescription(LocalContext.current) ?: ""
            ExpandingText(
                description,
                Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Up to four items; each one calls onDismiss before its action, so the menu closes even when
     * the action opens a sheet, a dialog or another screen.
     */
    @Composable
    fun WorkoutOptionsDropdownMenu(
        isExpanded: Boolean,
        onDismiss: () -> Unit,
        workoutSettings: PlanTabViewModel.WorkoutSettings,
        onSelectCircuit: () -> Unit,
        onSelectInstructor: () -> Unit,
        onSwap: () -> Unit,
        onRemove: () -> Unit,
        instructor: Instructor?
    ) {
        // At least 200dp wide, with the surface2 colour from sevenColorScheme as background.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = onDismiss,
            modifier = Modifier
                .widthIn(min = 200.dp)
                .background(sevenColorScheme.surface2),
        ) {
            DropdownMenuItem(
                onClick = {
                    onDismiss()
                    onSelectCircuit()
                },
                text = { Text(text = stringResource(id = R.string.circuits)) })
            DropdownMenuItem(
                onClick = {
                    onDismiss()
                    onSelectInstructor()
                },
                text = { Text(text = stringResource(id = R.string.instructor)) })
            DropdownMenuItem(
                onClick = {
                    onDismiss()
                    onSwap()
                },
                text = { Text(text = stringResource(id = R.string.swap)) })
            // The last workout day of the week can't be taken off.
            if (workoutSettings.canBeRemoved) {
                DropdownMenuItem(
                    onClick = {
                        onDismiss()
                        onRemove()
                    },
                    text = {
                        Text(
                            text = stringResource(id = R.string.remove),
                            color = MaterialTheme.colorScheme.error
                        )
                    })
            }
        }
    }

    /**
     * Compact card for a done workout, with a checkmark at the end of its row. The click handler
     * passes this card's Done state back to onClick.
     */
    @Composable
    fun WorkoutCardWorkoutDone(
        isExtra: Boolean,
        workoutState: WorkoutDay.WorkoutState.Done,
        day: WeekDay,
        modifier: Modifier,
        onClick: (WorkoutDay.WorkoutState.Done) -> Unit,
    ) {
        // The bottom padding spaces this card from whatever follows it.
        val cardModifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
        val shape = RoundedCornerShape(16.dp)
        // Same 3dp gradient border for extras as on the not-done card.
        val border = if (isExtra) {
            BorderStroke(
                width = 3.dp,
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFDE6F),
                        Color(0xFFFFAB1B),
                    )
                )
            )
        } else {
            CardDefaults.outlinedCardBorder(false)
        }
        val elevation = CardDefaults.elevatedCardElevation()

        OutlinedCard(
            modifier = cardModifier,
            shape = shape,
            colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface0),
            elevation = elevation,
            border = border
        ) {
            // clickable comes before padding, so the whole row, its 20dp padding included, reacts
            // to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(workoutState) }
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Extra workouts are labelled as free workouts; planned ones show the day's long
                // name.
                Text(
                    text = if (isExtra) stringResource(R.string.free_workout) else day.getLocalizedLongName(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge
                )
                Checkmark(Modifier.size(22.dp))
            }
        }
    }

    /**
     * Card for the summary row of a finished week: day name, a free-workout line for extras, and a
     * thinner 2dp gradient border. The whole card is clickable and passes the Done state back.
     */
    @Composable
    fun WorkoutCompletedCard(
        day: WeekDay,
        workoutState: WorkoutDay.WorkoutState.Done,
        isExtra: Boolean,
        onClick: (WorkoutDay.WorkoutState.Done) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val shape = RoundedCornerShape(16.dp)
        val border = if (isExtra) {
            BorderStroke(
                width = 2.dp,
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFDE6F),
                        Color(0xFFFFAB1B),
                    )
                )
            )
        } else {
            CardDefaults.outlinedCardBorder(false)
        }
        val elevation = CardDefaults.elevatedCardElevation()
        val colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface0)

        OutlinedCard(
            onClick = { onClick(workoutState) },
            modifier = modifier,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = day.getLocalizedLongName(),
                    style = MaterialTheme.typography.bodyLarge
                )
                if (isExtra) {
                    Text(
                        text = stringResource(R.string.free_workout),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }

    /**
     * Picks one of ten subtitle strings by the remainder of week divided by 10: remainders 1 to 9
     * map to their own strings, anything else to the _10 string. Example: week 12 gives 2, week 20
     * gives 0 and the _10 string, and week -3 gives -3 in Kotlin, which also falls to the _10
     * string.
     */
    @Composable
    fun WeekCompletedSubtitle(week: Int) {
        val workoutCompletedRes = when (week % 10) {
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
            text = stringResource(workoutCompletedRes),
            modifier = Modifier
                .padding(top = 4.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Which bottom sheet PlanTabReady shows; null in its state means none. AddWorkout carries the
     * day the free workout goes to, while the other two need no data because their content reads
     * the shared workout settings.
     */
    sealed class PlanTabBottomSheet {
        data class AddWorkout(val targetDay: WeekDay) : PlanTabBottomSheet()

        data object SelectCircuit : PlanTabBottomSheet()

        data object SelectInstructor : PlanTabBottomSheet()
    }
}
