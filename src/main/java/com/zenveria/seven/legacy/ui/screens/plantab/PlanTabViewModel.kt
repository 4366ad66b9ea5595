/*
 * Builds and refreshes the plan tab's state for one week and handles the tab's user actions. Five
 * collectors on the IO dispatcher call fetchAllData on every emission: workout settings, plan
 * start date, current plan, asset downloads and progression changes. fetchAllData reads the plan,
 * instructors, completed workouts and day overrides, turns each day into a WorkoutDay and posts a
 * Ready state. Actions such as adding or removing a day, favouriting, or changing circuits or
 * instructor write through the use cases and managers. Two mutable fields, loadingExtraWorkoutDays
 * and pendingInstructor, carry requests until a later fetchAllData run applies them.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.domain.usecase.purchase.ObserveMemberStatusUseCase
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.legacy.model.plans.Week
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.plan.PlanWeekIncreased
import com.zenveria.seven.service.analytics.events.plan.PlanWorkoutAdded
import com.zenveria.seven.service.analytics.events.plan.PlanWorkoutRemoved
import com.zenveria.seven.service.analytics.events.workout.CircuitsChangedEvent
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.WorkoutFavourited
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.dialog.scheduleworkouts.ScheduleWorkoutsDialog
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChanged
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.WSConfigUseCase
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Most actions do nothing until the state is Ready, so they have no effect before the first
 * fetchAllData run has posted.
 */
class PlanTabViewModel(
    private val preferences: AppPreferences,
    internal val wsConfigUseCase: WSConfigUseCase,
    internal val currentPlanUseCase: CurrentPlanUseCase,
    internal val observeAssetDownloadUseCase: ObserveAssetDownloadUseCase,
    private val planWeekDataManager: PlanWeekDataManager,
    private val analyticsController: AnalyticsController,
    internal val observeSMSProgressionChanged: ObserveSMSProgressionChanged,
    private val assetDownloadManager: AssetDownloadManager,
    private val planManager: PlanManager,
    private val currentPlanManager: CurrentPlanManager,
    private val workoutStartHandler: WorkoutStartHandler,
    private val workoutManager: WorkoutManager,
    private val workoutSessionSevenManager: WorkoutSessionSevenManager,
    private val instructorManager: InstructorManager,
    private val assetDownloadModelManager: AssetDownloadModelManager,
    internal val observeMemberStatusUseCase: ObserveMemberStatusUseCase
) : ViewModel() {

    /**
     * Holds an instructor whose assets were not yet downloaded when it was picked. fetchAllData
     * calls editInstructor with it once isAssetDownloaded returns true, then clears it.
     */
    private var pendingInstructor: Instructor? = null

    /**
     * One row per offered instructor. isSelected is true when the id matches the instructor voice
     * in the stored workout settings, and isDownloading comes from assetDownloadManager.
     */
    data class InstructorState(
        val instructor: Instructor,
        val isSelected: Boolean,
        val isDownloading: Boolean
    )

    /**
     * Day of the week the plan started, set only when that start lies in the past and in the
     * current week. Earlier days then render as NoWorkoutBeforeInstallDate, and when this is null
     * no day is blocked.
     */
    private var installWeekDay: WeekDay? = null
    var installDateTimestamp: Long = 0L

    /**
     * canBeRemoved is true only when more than one enabled day falls on or after the install day.
     * This keeps the last remaining day from offering removal.
     */
    data class WorkoutSettings(
        val wsConfig: WSConfig,
        val isFavorite: Boolean,
        val canBeRemoved: Boolean,
        val instructorStates: List<PlanTabViewModel.InstructorState>
    )

    /**
     * Starts as Loading. fetchAllData updates it with postValue, so value can still hold the
     * previous state right after a fetch returns.
     */
    private val mutableViewState = MutableLiveData<PlanTabViewState>(PlanTabViewState.Loading)
    val viewState: LiveData<PlanTabViewState> = mutableViewState

    /**
     * Days the user asked to add. They are shown with isLoading on extra cards, and the next
     * fetchAllData drains them.
     */
    internal val loadingExtraWorkoutDays = mutableSetOf<WeekDay>()

    init {
        // Every emission triggers a full rebuild on an IO thread, which is why fetchAllData posts
        // rather than sets the state.
        viewModelScope.launch(Dispatchers.IO) {
            wsConfigUseCase.observeWsConfig().collect {
                fetchAllData()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Only a change in planStartDate gets through here, because distinctUntilChanged drops
            // emissions where that field is unchanged.
            currentPlanUseCase.observeCurrentPlan().map { it.planStartDate }.distinctUntilChanged().collect {
                fetchAllData()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.observeCurrentPlan().collect {
                fetchAllData()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            observeAssetDownloadUseCase.observeDownload().collect {
                fetchAllData()
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            observeSMSProgressionChanged.observeSMCProgressionChanged().collect {
                fetchAllData()
            }
        }
    }

    /**
     * The day stays in loadingExtraWorkoutDays even when the override is written at once. The next
     * refresh therefore also calls overrideDay(index, true) for it and removes it from the set.
     */
    fun addExtraWorkout(weekDay: WeekDay) {
        loadingExtraWorkoutDays.add(weekDay)
        if (mutableViewState.value is PlanTabViewState.Ready) {
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.overrideDay(weekDay.toZeroStartingIndex(), true)
            }
        }
        analyticsController.sendEvent(PlanWorkoutAdded())
    }

    fun checkToShowScheduleDialog(
        baseActivity: BaseActivity,
        parentFragmentManager: FragmentManager
    ) {
        // The dialog is shown only when the activity reports that it will show, and it is added
        // without a fragment tag.
        val willScheduleDialogShow = baseActivity.scheduleDialogWillShow()

        if (willScheduleDialogShow) {
            ScheduleWorkoutsDialog.newInstance().show(parentFragmentManager, null)
        }
    }

    fun favoriteWorkout(workout: RealmWorkout) {
        if (mutableViewState.value is PlanTabViewState.Ready) {
            // Stores the inverse of the current flag, so calling this twice restores the original
            // value.
            val isFavored = !workout.isFavourite
            workoutManager.setWorkoutFavourite(workout, isFavored, false)
            // Rebuilds synchronously on the calling thread so the card reflects the new flag.
            fetchAllData()
            analyticsController.sendEvent(
                WorkoutFavourited(
                    !workout.isFavourite,
                    workout,
                    Referrer.PLAN_CARD
                )
            )

        }
    }

    /**
     * Reads every source synchronously on the calling thread, builds the week and posts Ready. It
     * then applies pending extra days and a pending instructor, and reports a plan week increase.
     */
    fun fetchAllData() {
        val planType = ROPlanType.getFromRemoteValue(currentPlanUseCase.currentPlan.type)
        // An unrecognised plan type falls back to the LoseWeight plan id.
        val planId =
            planType?.planId ?: ROPlanType.LoseWeight.planId
        val fitnessLevel = ROFitnessLevel.getFromRemoteValue(
            currentPlanUseCase.currentPlan.fitnessLevel
        )
        val plan = planManager.getPlanFromId(planId)
        val areWorkoutsUnlockedInPlan = planWeekDataManager.areWorkoutsUnlockedInPlan()

        val allInstructors = instructorManager.allInstructorsSorted

        // Only instructors the user has already earned or used are offered.
        val availableInstructors = allInstructors.filter {
            InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(
                workoutSessionSevenManager,
                it
            )
        }

        val instructor = instructorManager.getInstructorById(preferences.getWSConfig().instructorVoice.instructorId)

        val instructorStates = availableInstructors.map {
            PlanTabViewModel.InstructorState(
                it,
                it.id == instructor.id,
                assetDownloadManager.isAssetDownloading(it.assetType)
            )
        }

        val planStartTimePreferenceValue = currentPlanManager.getCurrentPlan().planStartDate
        // planStartDate is stored in seconds, so it is multiplied into milliseconds: 60 becomes
        // 60000. A null start becomes 0, which lies in no current week, so installWeekDay ends up
        // null.
        val planStartTimestamp = if (planStartTimePreferenceValue != null) {
            planStartTimePreferenceValue.toLong() * 1000L
        } else {
            0L
        }

        // A start earlier than this week or later than now leaves installWeekDay null, so every
        // day of the week is open.
        installWeekDay = if(planStartTimestamp < System.currentTimeMillis() && DateTimeUtils.isSameWeek(
                Date(planStartTimestamp),
                Date()
            )
        ){
            val calendar = Calendar.getInstance()
            calendar.time = Date(planStartTimestamp)
            WeekDay.fromCalendarInt(calendar.get(Calendar.DAY_OF_WEEK))
        } else {
            null
        }

        // Index i maps to WeekDay.fromZeroStartingIndex(i), and only the value 1 means a workout
        // day. For example, [1,0,1] gives index 0 true, index 1 false and index 2 true.
        val isWeekEnabledDays = currentPlanUseCase.currentPlan.workoutDays.mapIndexed { index, valueAsInt ->
            WeekDay.fromZeroStartingIndex(index) to (valueAsInt == 1)

        }.toMap()

        val allWorkoutsForCurrentWeek = planWeekDataManager.allWorkoutsForPlanOnCurrentWeek
        val completedWorkouts = planWeekDataManager.completedWorkoutsOnCurrentWeek

        // Overridden days replace the base schedule only when overriddenAt, read as yyyy-MM-dd,
        // falls in the current week. An override from an earlier week is ignored.
        val currentActiveWeek = run {
            val currentPlanEntity = currentPlanUseCase.currentPlan
            if (currentPlanEntity.overriddenAt != null
                && DateTimeUtils.isSameWeek(
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.ENGLISH
                    ).parse(currentPlanEntity.overriddenAt!!),
                    Date()
                )
            ) {
                currentPlanEntity.overriddenWorkoutDays.mapIndexed { index, valueAsInt ->
                    WeekDay.fromZeroStartingIndex(index) to (valueAsInt == 1)
                }.toMap()
            } else {
                isWeekEnabledDays
            }
        }

        // Enabled days on or after the install day, or all enabled days when there is no install
        // day. The count feeds canBeRemoved.
        val extraDays = currentActiveWeek.filter { (weekDay, isEnabled) ->
            weekDay.toZeroStartingIndex() >= (installWeekDay?.toZeroStartingIndex()
                ?: 0) && isEnabled
        }

        // One entry per day starting from Monday. Days before the install day are blocked. A
        // base-enabled day not switched off gives WorkoutPlanned. A day switched on only by
        // override gives WorkoutExtra. A day switched off keeps only a finished workout.
        val sevenWeek = Week.weekDaysFromMonday.map { weekDay ->
            if(installWeekDay != null && weekDay.toZeroStartingIndex() < installWeekDay!!.toZeroStartingIndex()){
                return@map (weekDay to WorkoutDay.NoWorkoutBeforeInstallDate)
            }
            // A day missing from currentActiveWeek counts as not switched off, because only an
            // explicit false fails the check.
            if (
                isWeekEnabledDays[weekDay] == true
                && (currentActiveWeek[weekDay] != false)
            ) {
                // The week's workouts are indexed by the same zero-starting day index, and a
                // missing entry yields NoWorkoutPlanned.
                val workout =
                    allWorkoutsForCurrentWeek.getOrNull(weekDay.toZeroStartingIndex())
                        ?: return@map (weekDay to WorkoutDay.NoWorkoutPlanned)
                // A finished workout is shown as Done and carries no settings or start evaluation.
                if (completedWorkouts.contains(workout)) {
                    return@map (weekDay to WorkoutDay.WorkoutPlanned(WorkoutDay.WorkoutState.Done(workout)))
                }
                val canWorkoutBeStarted =
                    workoutStartHandler.evaluateWorkoutCanBeStarted(workout, areWorkoutsUnlockedInPlan)
                return@map weekDay to WorkoutDay.WorkoutPlanned(
                    WorkoutDay.WorkoutState.NotDone(
                        workout,
                        canWorkoutBeStarted,
                        PlanTabViewModel.WorkoutSettings(
                            preferences.getWSConfig(),
                            workout.isFavourite,
                            extraDays.size > 1,
                            instructorStates
                        ),
                        false
                    )
                )
            } else if (currentActiveWeek[weekDay] == true) {
                // This branch is reached only when the base schedule has the day off but the
                // override turns it on.
                val workout =
                    allWorkoutsForCurrentWeek.getOrNull(weekDay.toZeroStartingIndex())
                        ?: return@map (weekDay to WorkoutDay.NoWorkoutPlanned)
                if (completedWorkouts.contains(workout)) {
                    return@map (weekDay to WorkoutDay.WorkoutExtra(WorkoutDay.WorkoutState.Done(workout)))
                }
                val canWorkoutBeStarted =
                    workoutStartHandler.evaluateWorkoutCanBeStarted(workout, areWorkoutsUnlockedInPlan)
                // Shows the card as loading while an add request for this day is still waiting in
                // loadingExtraWorkoutDays.
                val isScheduled = loadingExtraWorkoutDays.contains(weekDay)
                return@map weekDay to WorkoutDay.WorkoutExtra(
                    WorkoutDay.WorkoutState.NotDone(
                        workout,
                        canWorkoutBeStarted,
                        PlanTabViewModel.WorkoutSettings(
                            preferences.getWSConfig(),
                            workout.isFavourite,
                            extraDays.size > 1,
                            instructorStates
                        ),
                        isLoading = isScheduled
                    )
                )
            } else if (currentActiveWeek[weekDay] == false) {
                // For a day the override switched off, a workout already finished still shows as
                // an extra. Otherwise the day shows as empty.
                val workout =
                    allWorkoutsForCurrentWeek.getOrNull(weekDay.toZeroStartingIndex())
                        ?: return@map (weekDay to WorkoutDay.NoWorkoutPlanned)
                if (completedWorkouts.contains(workout)) {
                    return@map (weekDay to WorkoutDay.WorkoutExtra(WorkoutDay.WorkoutState.Done(workout)))
                }
                return@map (weekDay to WorkoutDay.NoWorkoutPlanned)
            } else {
                return@map (weekDay to WorkoutDay.NoWorkoutPlanned)
            }
        }.toMap()


        val defaultWorkout =
            workoutManager.defaultWorkout

        // The most recent session of the default workout decides didDefaultWorkoutToday.
        val latestWorkoutSession =
            workoutSessionSevenManager.getLatestWorkoutSessionSevenForWorkoutId(
                defaultWorkout.localId
            )

        // True only when the session timestamp, compared as milliseconds, is inside the last 24
        // hours. With now at 100000000 the cutoff is 13600000, so 20000000 counts and 10000000
        // does not. A missing session gives false.
        val wasDefaultWorkoutDoneInThePastXHours: Boolean = latestWorkoutSession
            ?.workoutSession
            ?.timestamp
            ?.let { timestamp ->
                val millisInPast = 24 * 60 * 60 * 1000L // 24h
                val isTimestampWithn24h = timestamp > System.currentTimeMillis() - millisInPast
                isTimestampWithn24h
            } ?: false

        // postValue is used because this usually runs on an IO thread. Several quick posts
        // collapse to the last one.
        mutableViewState.postValue(
            PlanTabViewState.Ready(
                plan,
                planWeekDataManager.currentWeekInPlan,
                sevenWeek,
                preferences.getWSConfig().instructorModel,
                currentDayOfWeek = Week.currentDay,
                areWorkoutsUnlockedInPlan,
                defaultWorkoutState = WorkoutDay.WorkoutState.NotDone(
                    defaultWorkout,
                    workoutStartEvaluation = workoutStartHandler.evaluateWorkoutCanBeStarted(
                        defaultWorkout
                    ),
                    WorkoutSettings(
                        preferences.getWSConfig(),
                        isFavorite = defaultWorkout.isFavourite,
                        canBeRemoved = false,
                        instructorStates = instructorStates
                    ),
                    false
                ),
                didDefaultWorkoutToday = wasDefaultWorkoutDoneInThePastXHours
            )
        )

        // The next refresh applies the requested extra days once, which covers requests made by
        // addExtraWorkout before the state was Ready.
        if (loadingExtraWorkoutDays.isNotEmpty()) {
            // The requested days are copied before being removed, so the coroutine works on a
            // fixed list and later additions stay in the set for the following refresh.
            val requestedDays = loadingExtraWorkoutDays.toList()
            loadingExtraWorkoutDays.removeAll(requestedDays)
            viewModelScope.launch(Dispatchers.IO) {
                requestedDays.forEach {
                    currentPlanUseCase.overrideDay(it.toZeroStartingIndex(), true)
                }

            }
        }

        // The download emission reruns fetchAllData, and that run applies the instructor here once
        // its assets are present.
        pendingInstructor?.let {
            if (assetDownloadManager.isAssetDownloaded(it.assetType)) {
                pendingInstructor = null
                viewModelScope.launch(Dispatchers.IO) {
                    wsConfigUseCase.editInstructor(it)
                }
            }
        }

        val currentPlanWeekNumber = planWeekDataManager.currentWeekInPlan
        // The event is sent once per new week number. Storing the number stops later refreshes
        // from resending it, and missing plan or level values fall back to LoseWeight and
        // intermediate.
        if (currentPlanWeekNumber > preferences.getPlanWeekSinceLastStart()) {
            val planWeekIncreased = PlanWeekIncreased(
                plan = plan.roPlan ?: ROPlanType.LoseWeight,
                fitnessLevel = fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE,
                planWeek = currentPlanWeekNumber
            )
            analyticsController.sendEvent(
                planWeekIncreased
            )
            preferences.setPlanWeekSinceLastStart(currentPlanWeekNumber)
        }
    }

    /**
     * Drops any pending add request first, so a later refresh cannot turn the day back on, and
     * then writes the override as off.
     */
    fun removeWorkoutFromSchedule(
        weekDay: WeekDay
    ) {
        loadingExtraWorkoutDays.remove(weekDay)
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.overrideDay(weekDay.toZeroStartingIndex(), false)
        }
        analyticsController.sendEvent(PlanWorkoutRemoved())
    }

    fun startWorkout(
        workout: RealmWorkout,
        baseActivity: BaseActivity,
        isPartOfPlan: Boolean
    ) {
        // Evaluates again at tap time instead of relying on the evaluation stored in the last
        // posted state.
        val areWorkoutsUnlockedInPlan = planWeekDataManager.areWorkoutsUnlockedInPlan()
        when (
            workoutStartHandler.evaluateWorkoutCanBeStarted(
                workout,
                areWorkoutsUnlockedInPlan
            )
        ) {
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                // A plan is needed even for a standalone workout, so a tap before the state is
                // Ready does nothing.
                val plan = (mutableViewState.value as? PlanTabViewState.Ready)?.plan
                    ?: return

                if (isPartOfPlan) {
                    baseActivity.startPlan(plan, workout, WorkoutStartTapped.TriggerType.PLAN_CARD, Referrer.PLAN_CARD)
                } else {
                    baseActivity.startWorkout(workout, WorkoutStartTapped.TriggerType.PLAN_CARD, Referrer.PLAN_CARD)
                }
            }

            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                handleExercisesStillDownloading()
            }
            // Besides notifying the view, a refresh rebuilds the card states after the failed
            // start.
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                handleExercisesStillDownloading()
                fetchAllData()

            }

            // A locked workout opens the payment screen with that workout and the plan card
            // referrer.
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                PaymentScreenStarter.openPaymentScreen(
                    activity = baseActivity,
                    needForWorkoutLock = workout,
                    referrer = Referrer.PLAN_CARD
                )
            }

            // These results start nothing and show nothing.
            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES,
            WorkoutStartHandler.EvaluationResult.ERROR_UNKNOWN -> Unit
        }
    }

    fun updateCircuit(selectedCircuits: Int) {
        val currentState = mutableViewState.value

        if (currentState is PlanTabViewState.Ready) {
            viewModelScope.launch(Dispatchers.IO) {
                wsConfigUseCase.editCircuits(selectedCircuits)
            }
            // The previous circuit count comes from the last posted state, since editCircuits runs
            // asynchronously and has not yet been applied to it.
            val circuitsChangedEvent = CircuitsChangedEvent(
                currentState.defaultWorkoutState.workoutSettings.wsConfig.circuits,
                selectedCircuits
            )

            analyticsController.sendEvent(circuitsChangedEvent)
        }
    }

    fun updateInstructor(selectedInstructor: Instructor) {
        if (mutableViewState.value is PlanTabViewState.Ready) {
            val isInstructorDownloaded =
                assetDownloadManager.isAssetDownloaded(selectedInstructor.assetType)

            // An instructor without downloaded assets has its download scheduled and is kept as
            // pending. fetchAllData runs before pendingInstructor is set, so that refresh shows
            // the download without applying the instructor yet.
            if(!isInstructorDownloaded) {
                assetDownloadModelManager.initScheduleInstructorDataForDownload(selectedInstructor)
                fetchAllData()
                pendingInstructor = selectedInstructor
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    wsConfigUseCase.editInstructor(selectedInstructor)
                }
            }

            analyticsController.sendEvent(
                InstructorEvent(
                    InstructorEvent.Type.INSTRUCTOR_CHANGED,
                ).addReferer(Referrer.PLAN_CARD)
            )
        }
    }

    /**
     * Assigned by the view. startWorkout calls it for the downloading and not-downloaded results,
     * and it throws UninitializedPropertyAccessException if read before assignment.
     */
    lateinit var handleExercisesStillDownloading: () -> Unit
}
