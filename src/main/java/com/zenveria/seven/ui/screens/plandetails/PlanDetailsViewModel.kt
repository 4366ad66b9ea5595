/*
 * Feeds a plan details screen through three LiveData streams: a toolbar, a weekly header and a
 * workout list. Each stream is rebuilt from the app preferences' workout config and the plan week
 * data manager, or from fixed content when demonstration mode is on. fetchAllData rebuilds all
 * three, and each refresh method can also run alone. The lateinit managers must be assigned before
 * any fetch, click or subscription call, or Kotlin throws UninitializedPropertyAccessException.
 * subscribeToEventBus registers one listener object that this class keeps, and
 * unsubscribeToEventBus removes that same object, so the two calls are meant to be paired.
 */
package com.zenveria.seven.ui.screens.plandetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.PlanWorkoutTapped
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.util.getDayOfWeekIndex
import java.util.Calendar

class PlanDetailsViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * These collaborators are not constructor parameters and must be set from outside after the
     * view model is created, before any method here touches them.
     */
    lateinit var dataChangeManager: DataChangeManager
    lateinit var planManager: PlanManager
    lateinit var workoutManager: WorkoutManager
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var workoutStartHandler: WorkoutStartHandler

    lateinit var analyticsController: AnalyticsController
    lateinit var planWeekDataManager: PlanWeekDataManager

    /**
     * Holds the anonymous listener built in subscribeToEventBus, so that unsubscribing passes the
     * exact instance that was registered; it stays null until the first subscribe.
     */
    private var eventBusOwner: Any? = null

    companion object {
        /**
         * One shared array is spread into both the subscribe and the unsubscribe call, so both
         * always name the same five event types.
         */
        private val subscribedEvents = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.DOWNLOAD_COMPLETED,
            EventType.USER_UPDATED,
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.PROGRESSION_CHANGED
        )
    }

    /**
     * Snapshot rendered by the toolbar; isFirstWorkout is true only when the user has no workout
     * session at all, and the two counts cover the current plan week.
     */
    data class PlanToolbarData(
        val plan: Plan,
        val nextWorkout: RealmWorkout,
        val workoutUnlocked: Boolean,
        val currentWeek: Int,
        val completedPlanWorkouts: Int,
        val totalPlanWorkouts: Int,
        val isFirstWorkout: Boolean
    )
    /**
     * Each stream pairs a private mutable holder with a read-only view returned by its getter.
     * postValue may be called off the main thread, and if several values are posted before the
     * main thread runs, observers see only the last one.
     */
    private val toolbarLiveData = MutableLiveData<PlanToolbarData>()
    private val toolbarData : LiveData<PlanToolbarData> = toolbarLiveData

    data class PlanHeaderData(
        val days: Map<Int, Boolean>,
        val scheduledWorkouts: List<RealmWorkout>,
        val completedWorkouts: List<RealmWorkout>
    )
    private val headerLiveData = MutableLiveData<PlanHeaderData>()
    private val headerData : LiveData<PlanHeaderData> = headerLiveData

    data class WorkoutItemsData(
        val plannedWorkout: List<RealmWorkout>,
        val completedWorkouts: List<RealmWorkout>,
        val workoutsUnlockedInPlan: Boolean,
        val enabledDays: List<Int>
    )
    private val workoutItemsLiveData = MutableLiveData<WorkoutItemsData>()
    private val workoutItemsData : LiveData<WorkoutItemsData> = workoutItemsLiveData

    /**
     * The !! on every lookup throws NullPointerException if any listed local id is missing from
     * the workout database. The completed ids are the first three of the seven scheduled ones,
     * which lines up with the toolbar's counts of 3 completed and 7 total.
     */
    private fun loadDemoData() {
        toolbarLiveData.postValue(
            PlanToolbarData(
                planManager.getPlanFromId(ROPlanType.LoseWeight.planId),
                workoutManager.getWorkoutByLocalId(11)!!,
                true,
                12,
                3,
                7,
                false
            )
        )
        headerLiveData.postValue(
            PlanHeaderData(
                days = PlanDaysUtils.getAllDaysAsEnabled(),
                scheduledWorkouts = listOf(33, 6, 28, 11, 120, 70, 104).map { workoutManager.getWorkoutByLocalId(it)!! },
                completedWorkouts = listOf(33, 6, 28).map { workoutManager.getWorkoutByLocalId(it)!! }

            )
        )
        workoutItemsLiveData.postValue(
            WorkoutItemsData(
                plannedWorkout = listOf(33, 6, 28, 11, 120, 70, 104).map { workoutManager.getWorkoutByLocalId(it)!! },
                completedWorkouts = listOf(33, 6, 28).map { workoutManager.getWorkoutByLocalId(it)!! },
                workoutsUnlockedInPlan = true,
                enabledDays = PlanDaysUtils.getEnabledDaysOnly(
                    PlanDaysUtils.getAllDaysAsEnabled()
                )
            )
        )
    }

    /**
     * The header shows the day map from the config together with this week's scheduled and
     * completed workouts, as both lists are given by the plan week data manager.
     */
    fun refreshHeader() {
        headerLiveData.postValue(
            PlanHeaderData(
                days = appPreferences.wsConfig.planDays,
                scheduledWorkouts = planWeekDataManager.workoutsForPlanOnCurrentWeek,
                completedWorkouts = planWeekDataManager.completedWorkoutsOnCurrentWeek
            )
        )
    }

    /**
     * Posts only when the config holds a plan whose id resolves through planManager and a next
     * workout exists for today. In every other case it returns early and the previous toolbar
     * value stays on screen.
     */
    fun refreshToolbar() {
        val plan = appPreferences.wsConfig.plan
        val planId = plan?.planId
        val currentPlan = if (plan != null && planId != null) {
            planManager.getPlanFromId(planId)
        } else null
        
        if (currentPlan == null) return // missing plan
        // Today's weekday index chooses which plan workout the toolbar offers as the next one.
        val dayOfWeek =  Calendar.getInstance().getDayOfWeekIndex()
        val planWorkoutForToday: RealmWorkout =
            planWeekDataManager.getNextWorkoutInPlan(dayOfWeek) ?: return // missing plan workout

        val planWorkoutUnlocked = planWeekDataManager.areWorkoutsUnlockedInPlan()
        toolbarLiveData.postValue(
            PlanToolbarData(
                currentPlan,
                planWorkoutForToday,
                planWorkoutUnlocked,
                planWeekDataManager.currentWeekInPlan,
                planWeekDataManager.numCompletedWorkoutsOnCurrentWeek,
                planWeekDataManager.getNumWorkoutsOnCurrentWeek(false),
                !workoutSessionSevenManager.hasUserDoneAnyWorkout()
            )
        )
    }

    /**
     * enabledDays reduces the config's planDays map to a list by passing it through
     * PlanDaysUtils.getEnabledDaysOnly.
     */
    fun refreshWorkoutItems() {
        workoutItemsLiveData.postValue(
            WorkoutItemsData(
                plannedWorkout = planWeekDataManager.workoutsForPlanOnCurrentWeek,
                completedWorkouts = planWeekDataManager.completedWorkoutsOnCurrentWeek,
                workoutsUnlockedInPlan = planWeekDataManager.areWorkoutsUnlockedInPlan(),
                enabledDays = PlanDaysUtils.getEnabledDaysOnly(
                    appPreferences.wsConfig.planDays
                )
            )
        )
    }

    /**
     * Demonstration mode replaces all three streams with fixed content. Otherwise the toolbar,
     * header and item list refresh in turn, and a toolbar that returns early does not stop the
     * other two.
     */
    fun fetchAllData() {
        if (appPreferences.isInDemonstrationMode) {
            loadDemoData()
        } else {
            refreshToolbar()
            refreshHeader()
            refreshWorkoutItems()
        }
    }

    /**
     * Observers get the read-only views; only this class can post new values.
     */
    fun getPlanHeader(): LiveData<PlanHeaderData> {
        return headerData
    }

    fun getPlanToolbarData(): LiveData<PlanToolbarData> {
        return toolbarData
    }

    fun getWorkoutsItems(): LiveData<WorkoutItemsData> {
        return workoutItemsData
    }

    /**
     * Opens the plan edit screen inside WorkoutBrowsableActivity.
     */
    fun onEditPlanClick(baseActivity: BaseActivity) {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.PLAN_EDIT,
            false
        )
    }

    /**
     * When plan workouts are locked, the club info page opens for this workout and no start
     * evaluation runs. When they are unlocked, the evaluation result decides the action, and any
     * result not listed falls into the empty else branch and does nothing.
     */
    fun onStartNextWorkoutClick(plan: Plan, workout: RealmWorkout, assetDownloadModelManager: AssetDownloadModelManager, baseActivity: BaseActivity) {
        if (planWeekDataManager.areWorkoutsUnlockedInPlan()) {
            when (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, true)) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                    baseActivity.handleExercisesStillDownloading()
                }
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    // Asks the download manager to check all workouts, shows the still-downloading
                    // message, then rebuilds the toolbar.
                    assetDownloadModelManager.checkIfAllWorkoutsDownloaded()
                    baseActivity.handleExercisesStillDownloading()
                    refreshToolbar()
                }
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    // Only this branch actually starts the workout, tagged with the plan card as
                    // both trigger and referrer.
                    baseActivity.startPlan(
                        plan,
                        workout,
                        WorkoutStartTapped.TriggerType.PLAN_CARD,
                        Referrer.PLAN_CARD
                    )
                }
                else -> {}
            }
        } else {
            SevenClubInfoStarter.openSevenClubInfoPage(
                baseActivity,
                Referrer.PLAN_CARD,
                workout
            )
        }
    }

    /**
     * The analytics event is sent first and records the workout's name resource and the current
     * plan week.
     */
    fun onWorkoutItemClick(workout: RealmWorkout, location: PlanWorkoutTapped.Location, baseActivity: BaseActivity) {
        analyticsController.sendEvent(
            PlanWorkoutTapped(
                location,
                workout.nameResName,
                planWeekDataManager.currentWeekInPlan
            )
        )
        // A completed workout opens with a plan id of -1. Otherwise the database id of the
        // config's plan is used, and the !! throws if that config plan has no planId.
        val planId = if (planWeekDataManager.isWorkoutComplete(workout)) {
            -1
        } else {
            val planIdInAppPrefs = appPreferences.wsConfig.plan.planId
            planManager.getPlanFromId(planIdInAppPrefs!!).id
        }

        baseActivity.openWorkout(
            workout,
            planId,
            true,
            Referrer.PLAN_DETAILS,
            -1,
            -1,
            -1L,
            false
        )
    }

    fun subscribeToEventBus() {
        // A single anonymous object implements all five listener interfaces, so one registration
        // covers every event type in subscribedEvents.
        dataChangeManager.eventBus.subscribeToEvents((object : EventBus.ConfigChangeListener,
            EventBus.AllDownloadsCompleteListener, EventBus.UserEditListener, EventBus.SubscriptionChangedListener, EventBus.ProgressionChangeListener {
            // Config, user, subscription and progression changes each trigger a full fetchAllData,
            // which also covers the demonstration mode branch.
            override fun onWorkoutConfigChanged() {
                fetchAllData()
            }

            // A finished download rebuilds only the toolbar; the success and notifyUser flags are
            // ignored.
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                refreshToolbar()
            }

            override fun onUserUpdated() {
                fetchAllData()
            }

            override fun onSubscriptionStatusChanged() {
                fetchAllData()
            }

            override fun onProgressionChanged() {
                fetchAllData()
            }

        }).also { eventBusOwner = it }, *subscribedEvents)
    }

    /**
     * Passes the stored listener back to the bus, and it is still null if subscribeToEventBus was
     * never called.
     */
    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusOwner, *subscribedEvents)
    }
}
