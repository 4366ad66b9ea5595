/*
 * Builds the plan tab's view state and handles the tab's user actions. fetchAllData reads the
 * current plan, this week's overrides, completed workouts, instructors and the default workout,
 * and sorts each weekday from Monday into planned, extra, before-install or empty. It then posts
 * the result as Ready. Four collectors started in init call fetchAllData on the main thread
 * whenever the plan, a download, the workout config or SMS progression changes. User actions write
 * through the use cases on the IO dispatcher and usually refresh through those collectors.
 * extraWorkoutDays, selectedDay and pendingInstructor are shared between calls, and
 * handleExercisesStillDownloading must be assigned before startWorkout is used.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout as Workout
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.dbmanager.CurrentPlanManager
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.plans.Week
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.model.preferences.AppPreferences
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
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.WSConfigUseCase
import com.zenveria.seven.util.DateTimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gets all of its data from the managers and use cases passed in here, and keeps no copy of the
 * plan between refreshes.
 */
class PlanTabViewModel(
    private val appPreferences: AppPreferences,
    private val wsConfigUseCase: WSConfigUseCase,
    private val currentPlanUseCase: CurrentPlanUseCase,
    private val observeAssetDownloadUseCase: ObserveAssetDownloadUseCase,
    private val planWeekDataManager: PlanWeekDataManager,
    private val analyticsController: AnalyticsController,
    private val observeSMSProgressionChanged: ObserveSMSProgressionChanged,
    private val assetDownloadManager: AssetDownloadManager,
    private val planManager: PlanManager,
    private val currentPlanManager: CurrentPlanManager,
    private val workoutStartHandler: WorkoutStartHandler,
    private val workoutManager: WorkoutManager,
    private val workoutSessionSevenManager: WorkoutSessionSevenManager,
    private val instructorManager: InstructorManager,
    private val assetDownloadModelManager: AssetDownloadModelManager,
) : ViewModel() {
    /**
     * One entry per instructor the user has earned or used. isSelected is true when its id matches
     * the instructor voice in the current workout config.
     */
    data class InstructorState(
        val instructor: Instructor,
        val isSelected: Boolean,
        val isDownloading: Boolean,
    )
    /**
     * The settings shown on a not-done workout card. Each refresh builds a new one from the
     * workout config in AppPreferences.
     */
    data class WorkoutSettings(
        val wsConfig: WSConfig,
        val isFavorite: Boolean,
        val canBeRemoved: Boolean, // If more than one workout day remains this week, this workout can be removed
        val instructorStates: List<InstructorState>,
    )

    /**
     * Stays Loading until the first fetchAllData finishes. Updates go through postValue, so
     * viewState.value read right after a refresh may still hold the previous state.
     */
    private val mutableViewState = MutableLiveData<PlanTabViewState>(PlanTabViewState.Loading)
    val viewState: LiveData<PlanTabViewState> get() = mutableViewState

    /**
     * Days the user has just added as extra workouts. They set the last flag of NotDone on
     * WorkoutExtra days, and clearExtraWorkouts empties them again after a delay.
     */
    private val extraWorkoutDays = mutableSetOf<WeekDay>()

    /**
     * Used by fetchAllData only when the current plan has no planStartDate. At 0 it lies far in
     * the past and outside this week, so selectedDay ends up null.
     */
    var installDateTimestamp: Long = 0L
    /**
     * Written only by fetchAllData and read by the day classifier nested inside it.
     */
    private var selectedDay:WeekDay? = null // null unless the install date lies earlier in the current week
    /**
     * An instructor whose assets were still downloading when the user picked it. fetchAllData
     * applies it once the asset is present.
     */
    private var pendingInstructor: Instructor? = null

    /**
     * Must be set by the screen before startWorkout reaches a download case, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handleExercisesStillDownloading : () -> Unit

    /**
     * Each collector runs on IO and hops to Main before rebuilding, because fetchAllData reads
     * managers and updates state that the UI reads. Every emission rebuilds the whole state.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.observeCurrentPlan().collect() {
                withContext(Dispatchers.Main) {
                    fetchAllData()
                }
            }
        }

        // Only finished downloads trigger a refresh. That refresh is also what applies a
        // pendingInstructor once its asset arrives.
        viewModelScope.launch(Dispatchers.IO) {
            observeAssetDownloadUseCase.observeDownload().collect() { result ->
                when(result) {
                    is ObserveAssetDownloadUseCase.DownloadResult.Downloaded -> {
                        withContext(Dispatchers.Main) {
                            fetchAllData()
                        }
                    }
                    else -> {}
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            wsConfigUseCase.observeWsConfig().collect() {
                withContext(Dispatchers.Main) {
                    fetchAllData()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            observeSMSProgressionChanged.observeSMCProgressionChanged().collect() {
                withContext(Dispatchers.Main) {
                    fetchAllData()
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and rebuilds everything from scratch. No partial
     * update is kept.
     */
    fun fetchAllData() {
        // An unknown or missing plan type falls back to the LoseWeight plan id.
        val planId = ROPlanType.getFromRemoteValue(currentPlanUseCase.currentPlan.type)?.planId ?: ROPlanType.LoseWeight.planId
        val fitnessLevel = ROFitnessLevel.getFromRemoteValue(currentPlanUseCase.currentPlan.fitnessLevel)
        val currentPlan = planManager.getPlanFromId(planId)

        // Passed to every workout start evaluation and posted as isPlanUnlocked.
        val areWorkoutsLocked = planWeekDataManager.areWorkoutsUnlockedInPlan()

        // One flag per weekday index, where only the value 1 counts as a workout day. For example,
        // [1,0,1,0,1,0,0] marks three days.
        val workoutDays: Map<WeekDay, Boolean> = currentPlanUseCase.currentPlan.workoutDays.mapIndexed { index, value ->
            WeekDay.fromZeroStartingIndex(index) to (value == 1)
        }.toMap()
        // Looked up below by each weekday's zero-starting index. A list shorter than the week
        // leaves the later days without a workout.
        val workoutInstances = planWeekDataManager.allWorkoutsForPlanOnCurrentWeek
        val completedWorkouts = planWeekDataManager.completedWorkoutsOnCurrentWeek

        // overriddenAt is parsed as yyyy-MM-dd. SimpleDateFormat.parse throws ParseException on
        // any other text. Outside the override week the plan's own days are used unchanged.
        val overrideDays = currentPlanUseCase.currentPlan.let {
            // Overrides only apply during the week in which they were made
            if(it.overriddenAt != null && DateTimeUtils.isSameWeek(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it.overriddenAt!!), Date())){
                it.overriddenWorkoutDays.mapIndexed { index, value ->
                    WeekDay.fromZeroStartingIndex(index) to (value == 1)
                }.toMap()
            } else {
                workoutDays
            }
        }

        // Keeps the manager's sorted order and drops instructors the user has neither earned nor
        // used.
        val allInstructorsSorted: List<Instructor> = instructorManager.getAllInstructorsSorted()
        val instructorsEarned: List<Instructor> = allInstructorsSorted.filter { instructor ->
            InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionSevenManager, instructor)
        }
        val selectedInstructor = instructorManager.getInstructorById(appPreferences.wsConfig.instructorVoice.instructorId)
        val instructorStates = instructorsEarned.map {
            InstructorState(
                instructor = it,
                isSelected = it.id == selectedInstructor.id,
                isDownloading = assetDownloadManager.isAssetDownloading(it.assetType)
            )
        }

        // planStartDate is taken as seconds and multiplied by 1000 to get milliseconds.
        val installDate = currentPlanManager.getCurrentPlan().planStartDate?.toLong()?.times(1000L) ?: installDateTimestamp
        // selectedDay becomes the start date's weekday only when that date is in the past and in
        // the current week. A future start date or one from an earlier week clears it.
        if(installDate < System.currentTimeMillis()){
            if(DateTimeUtils.isSameWeek(Date(installDate),Date())){
                val today = Calendar.getInstance()
                today.time = Date(installDate)
                selectedDay = WeekDay.fromCalendarInt(today.get(Calendar.DAY_OF_WEEK))
            } else {
                selectedDay = null
            }
        } else {
            selectedDay = null
        }

        // Workout days still ahead in this week, counted from the install day
        val remainingWorkoutDaysCount = overrideDays.filter { (weekDay, isWorkoutDay) ->
            weekDay.toZeroStartingIndex() >= (selectedDay?.toZeroStartingIndex() ?: 0) && isWorkoutDay
        }.size

        // The cases are checked in order. Days before selectedDay show NoWorkoutBeforeInstallDate.
        // A plan day that is not overridden off is WorkoutPlanned. A day switched on by an
        // override is WorkoutExtra. A day switched off shows only a workout already completed
        // there. For each non-empty day, a completed workout becomes Done; otherwise it becomes
        // NotDone with a fresh start evaluation.
        fun getWorkoutDayFromChosenWeekDay(weekDay: WeekDay): WorkoutDay {
            if(selectedDay != null && (weekDay.toZeroStartingIndex() < selectedDay!!.toZeroStartingIndex())) { // We just check if weekday is before installDate
                return WorkoutDay.NoWorkoutBeforeInstallDate
            }
            // overrideDays[weekDay] != false also holds when the day is missing from the override
            // map, so such a plan day still counts as planned.
            return if(workoutDays[weekDay] == true && overrideDays[weekDay] != false){
                // getOrNull returns null for an index past the list's end, giving NoWorkoutPlanned
                // instead of an exception.
                val workoutInstance = workoutInstances.getOrNull(weekDay.toZeroStartingIndex())
                if(workoutInstance == null){
                    WorkoutDay.NoWorkoutPlanned
                } else {
                    if(completedWorkouts.contains(workoutInstance)){
                        WorkoutDay.WorkoutPlanned(WorkoutDay.WorkoutState.Done(workoutInstance))
                    } else {
                        val evaluation = workoutStartHandler.evaluateWorkoutCanBeStarted(workoutInstance, areWorkoutsLocked)
                        // canBeRemoved is true only while more than one workout day remains from
                        // selectedDay onward. This keeps the last remaining day from being
                        // removed.
                        val workoutSettings = WorkoutSettings(appPreferences.wsConfig, workoutInstance.isFavourite, remainingWorkoutDaysCount > 1, instructorStates)
                        WorkoutDay.WorkoutPlanned(WorkoutDay.WorkoutState.NotDone(workoutInstance, evaluation, workoutSettings, false))
                    }
                }
            } else if(overrideDays[weekDay] == true){
                val workoutInstance = workoutInstances.getOrNull(weekDay.toZeroStartingIndex())
                if(workoutInstance == null){
                    WorkoutDay.NoWorkoutPlanned
                } else {
                    if(completedWorkouts.contains(workoutInstance)){
                        WorkoutDay.WorkoutExtra(WorkoutDay.WorkoutState.Done(workoutInstance))
                    } else {
                        val evaluation = workoutStartHandler.evaluateWorkoutCanBeStarted(workoutInstance, areWorkoutsLocked)
                        val workoutSettings = WorkoutSettings(appPreferences.wsConfig, workoutInstance.isFavourite, remainingWorkoutDaysCount > 1, instructorStates)
                        // The extra flag is true only for days added since the last clear.
                        WorkoutDay.WorkoutExtra(WorkoutDay.WorkoutState.NotDone(workoutInstance, evaluation, workoutSettings, extraWorkoutDays.contains(weekDay)))
                    }
                }
            } else if (overrideDays[weekDay] == false){
                // A day the user switched off still shows its workout if it was already completed.
                // Otherwise the day reads as empty.
                val workoutInstance = workoutInstances.getOrNull(weekDay.toZeroStartingIndex())
                if(workoutInstance == null){
                    WorkoutDay.NoWorkoutPlanned
                } else {
                    if(completedWorkouts.contains(workoutInstance)){
                        WorkoutDay.WorkoutExtra(WorkoutDay.WorkoutState.Done(workoutInstance))
                    } else {
                        WorkoutDay.NoWorkoutPlanned
                    }
                }
            } else {
                WorkoutDay.NoWorkoutPlanned
            }
        }
        // toMap keeps insertion order, so the map iterates Monday first.
        val planWorkoutDays = Week.weekDaysFromMonday.map { weekDay ->
            weekDay to getWorkoutDayFromChosenWeekDay(weekDay)
        }.toMap()

        val defaultWorkout = workoutManager.getDefaultWorkout()
        // The latest session for the default workout decides whether it was done "today".
        val lastCompletedSession: WorkoutSessionSeven? = workoutSessionSevenManager.getLatestWorkoutSessionSevenForWorkoutId(defaultWorkout.localId)
        // This is a rolling 24 hours before now (86,400,000 ms), not the calendar day.
        val hasDefaultWorkoutBeenDone = lastCompletedSession?.workoutSession?.let { session ->
            session.timestamp > System.currentTimeMillis() - 1000 * 60 * 60 * 24 // Within the last 24 hours
        } ?: false

        // currentPlan!! throws if no plan matches planId, so the state never becomes Ready in that
        // case.
        mutableViewState.postValue(PlanTabViewState.Ready(
            plan = currentPlan!!,
            planWeekNumber = planWeekDataManager.currentWeekInPlan,

            daysToWorkouts = planWorkoutDays,
            instructorModel = appPreferences.wsConfig.instructorModel,
            currentDayOfWeek = Week.getCurrentDay(),
            isPlanUnlocked = areWorkoutsLocked,
            defaultWorkoutState = WorkoutDay.WorkoutState.NotDone(
                workout = defaultWorkout!!,
                workoutStartEvaluation = workoutStartHandler.evaluateWorkoutCanBeStarted(defaultWorkout),
                workoutSettings = WorkoutSettings(appPreferences.wsConfig, defaultWorkout.isFavourite, false, instructorStates),
                false
            ),
            didDefaultWorkoutToday = hasDefaultWorkoutBeenDone
        ))

        // The delayed refresh runs with an empty set, so this branch is skipped on that pass and
        // the cycle stops after one extra refresh.
        if(!extraWorkoutDays.isEmpty()) { // We clear the extra workouts because we wanted them to be cleared after a short while
            clearExtraWorkouts()
        }

        // The pending instructor is cleared before the edit is launched, so it is applied once.
        pendingInstructor?.let { pendingInst ->
            if(assetDownloadManager.isAssetDownloaded(pendingInst.assetType)) {
                pendingInstructor = null
                viewModelScope.launch(Dispatchers.IO) {
                    wsConfigUseCase.editInstructor(pendingInst)
                }
            }
        }

        val currentWeek = planWeekDataManager.currentWeekInPlan
        // The stored week keeps the increase event to one send per new plan week, however often
        // the tab refreshes.
        if(currentWeek > appPreferences.planWeekSinceLastStart){
            analyticsController.sendEvent(
                PlanWeekIncreased(
                plan = currentPlan.roPlan ?: ROPlanType.LoseWeight,
                fitnessLevel = fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE,
                planWeek = currentWeek
                )
            )
            appPreferences.planWeekSinceLastStart = currentWeek
        }
    }

    /**
     * Does nothing unless the state is Ready. Without the asset, it schedules the download,
     * refreshes so the row can show downloading, and parks the choice in pendingInstructor. The
     * analytics event is sent in both branches.
     */
    fun updateInstructor(selectedInstructor: Instructor) {
        if(viewState.value is PlanTabViewState.Ready) {
            if (!assetDownloadManager.isAssetDownloaded(selectedInstructor.assetType)) {
                assetDownloadModelManager.initScheduleInstructorDataForDownload(selectedInstructor)
                fetchAllData()
                pendingInstructor = selectedInstructor
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    wsConfigUseCase.editInstructor(selectedInstructor)
                }
            }
            analyticsController.sendEvent(
                InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
                    .addReferer(Referrer.PLAN_CARD)
            )
        }
    }

    /**
     * The event records the old circuit count from the Ready state's default workout and the new
     * one. The edit itself runs on IO.
     */
    fun updateCircuit(circuits: Int) {
        val vs = viewState.value
        if(vs is PlanTabViewState.Ready) {
            viewModelScope.launch(Dispatchers.IO) {
                wsConfigUseCase.editCircuits(circuits)
            }
            analyticsController.sendEvent(
                CircuitsChangedEvent(
                    vs.defaultWorkoutState.workoutSettings.wsConfig.circuits,
                    circuits
                )
            )
        }
    }

    /**
     * Flips the favourite flag and refreshes synchronously. It does nothing before the first Ready
     * state.
     */
    fun favoriteWorkout(workout: Workout) {
        val oldData = viewState.value
        if(oldData is PlanTabViewState.Ready) {
            workoutManager.setWorkoutFavourite(workout, !workout.isFavourite, false)
            fetchAllData()
            analyticsController.sendEvent(WorkoutFavourited(!workout.isFavourite, workout, Referrer.PLAN_CARD))
        }
    }

    /**
     * The day is remembered even when the state is not Ready, but the override is only written
     * when it is Ready. The event is sent either way. This method calls no refresh itself.
     */
    fun addExtraWorkout(weekDay: WeekDay) {
        extraWorkoutDays.add(weekDay)
        if(viewState.value is PlanTabViewState.Ready) {
            viewModelScope.launch(Dispatchers.IO) {
                currentPlanUseCase.overrideDay(weekDay.toZeroStartingIndex(), true)
            }
        }
        analyticsController.sendEvent(PlanWorkoutAdded())
    }

    /**
     * Unlike adding, removing has no Ready check and always writes the override.
     */
    fun removeWorkoutFromSchedule(weekDay: WeekDay) {
        viewModelScope.launch(Dispatchers.IO) {
            currentPlanUseCase.overrideDay(weekDay.toZeroStartingIndex(), false)
        }
        analyticsController.sendEvent(PlanWorkoutRemoved())
    }

    /**
     * Waits two seconds on IO so newly added days keep their extra flag briefly. It then clears
     * the set and refreshes on Main.
     */
    fun clearExtraWorkouts() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(2000)
            extraWorkoutDays.clear()
            withContext(Dispatchers.Main) {
                fetchAllData()
            }
        }
    }

    /**
     * Re-evaluates at tap time instead of trusting the evaluation stored in the view state. On
     * EVALUATION_OK, nothing starts unless the state is Ready. isPartOfPlan chooses between
     * starting the plan with ready.plan and starting the workout alone.
     */
    fun startWorkout(workout: Workout, baseActivity: BaseActivity, isPartOfPlan: Boolean){
        val areWorkoutsLocked = planWeekDataManager.areWorkoutsUnlockedInPlan()
        val evaluation = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, areWorkoutsLocked)
        when(evaluation){
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                (viewState.value as? PlanTabViewState.Ready)?.let { ready ->
                    if(isPartOfPlan) {
                        baseActivity.startPlan(ready.plan, workout, WorkoutStartTapped.TriggerType.PLAN_CARD, Referrer.PLAN_CARD)
                    } else {
                        baseActivity.startWorkout(workout, WorkoutStartTapped.TriggerType.PLAN_CARD, Referrer.PLAN_CARD)
                    }
                }
            }
            // A locked workout opens the club info page instead of starting.
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.PLAN_CARD, workout)
            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {}
            // A missing download triggers the callback and a refresh, so the cards can show the
            // download. A download already in progress triggers only the callback.
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                handleExercisesStillDownloading()
                fetchAllData()
            }
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                handleExercisesStillDownloading()
            }
            WorkoutStartHandler.EvaluationResult.ERROR_UNKNOWN -> {}
        }
    }

    /**
     * The dialog is shown only when the activity reports it will show, and it is added without a
     * tag.
     */
    fun checkToShowScheduleDialog(baseActivity: BaseActivity, parentFragmentManager: FragmentManager){
        if(baseActivity.scheduleDialogWillShow()){
            val dialog = ScheduleWorkoutsDialog.newInstance()
            dialog.show(parentFragmentManager, null)
        }
    }
}
