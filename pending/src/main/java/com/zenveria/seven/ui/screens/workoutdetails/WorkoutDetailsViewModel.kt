/*
 * Backs the workout details screen: it loads a workout by local id, decides whether it is
 * accessible, and publishes four LiveData streams (toolbar, config items, workout body, footer)
 * plus a flag that tells the view whether to listen for shakes. The public fetchAllData stores the
 * session parameters that every post method reads, so it must run first; until then each post
 * method does nothing. User actions either pass through WorkoutStartHandler evaluation or change
 * the saved workout config, then re-post the affected streams. The view must set every lateinit
 * collaborator first and pair subscribeToEventBus with unsubscribeFromEventBus, so that config,
 * download, subscription and workout changes refresh the screen.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.util.ExerciseShuffler
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.WSArenaState
import com.zenveria.seven.model.workoutsession.WSStageBuilder
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.analytics.events.workout.FreestyleOfferDisplayed
import com.zenveria.seven.service.analytics.events.workout.FreestyleSwap
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.SimilarWorkoutTapped
import com.zenveria.seven.service.analytics.events.workout.WorkoutFavourited
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter

/**
 * appPreferences supplies the saved workout config (circuits, intervals, instructor, freestyle
 * filters and ids) that most post methods read, and isWorkoutDownloaded is the only source of the
 * DOWNLOADED toolbar state.
 */
class WorkoutDetailsViewModel(private val appPreferences: AppPreferences,
                              private val isWorkoutDownloaded: IsWorkoutDownloaded
): ViewModel() {

    /**
     * Built by postToolbarData: showFabButton is the inverse of isLiveSession, and isUnlocked
     * comes from isWorkoutAccessible.
     */
    data class WorkoutToolbarData(val toolbarStyle: ToolbarStyle,
                                  val showFabButton: Boolean,
                                  val isUnlocked: Boolean,
                                  val downloadState: DownloadState,
                                  val isLiveSession: Boolean
    ) {

        /**
         * Freestyle is chosen before Arena, so a freestyle workout opened in an arena session
         * still gets the Freestyle style.
         */
        sealed class ToolbarStyle {
            data class Workout(val workout: com.zenveria.seven.legacy.core.database.entity.RealmWorkout, val workoutSessionTime: Int): ToolbarStyle()
            object Freestyle: ToolbarStyle()
            data class Arena(val arenaDay: Int, val workout: com.zenveria.seven.legacy.core.database.entity.RealmWorkout,
                             val workoutSessionTime: Int): ToolbarStyle()
        }

        enum class DownloadState {
            NOT_DOWNLOADED,
            DOWNLOADING,
            DOWNLOADED
        }
    }

    /**
     * workoutName is null for freestyle workouts and is the formatted challenge-day string for
     * arena sessions that have a day.
     */
    data class WorkoutData(val workoutName: String?, val workout: com.zenveria.seven.legacy.core.database.entity.RealmWorkout,
                           val workoutSessionTime: Int, val instructorModel: ROInstructorModel,
                           val isUnlocked: Boolean, val description: String)

    /**
     * workoutInstructions and similarWorkouts are null whenever postFooterData decides the section
     * is not shown, so the view should treat null as hidden.
     */
    data class WorkoutFooterData(
        val showFreestyleTip: Boolean,
        val showInviteFriendCta: Boolean,
        val workoutInstructions: WorkoutInstructions?,
        val similarWorkouts: List<WorkoutType>?
    ) {
        data class WorkoutInstructions(val exerciseCount: Int, val exerciseTime: Int, val restTime: Int)
    }

    /**
     * The three item slots are filled in a different order by workout type: Personalize, Circuits,
     * Instructor for freestyle, and Instructor, Circuits, Favourite otherwise.
     */
    data class WorkoutConfigData(val configItem1: ConfigItem, val configItem2: ConfigItem,
                                 val configItem3: ConfigItem, val workoutIsUnlocked: Boolean) {
        sealed class ConfigItem {
            object Personalize: ConfigItem()
            /**
             * instructorVoice is null when the config still uses the default voice.
             */
            data class Instructor(val instructorVoice: ROInstructorVoice?): ConfigItem()
            data class Circuits(val circuitsCount: Int): ConfigItem()
            data class Favourite(val isFavourite: Boolean): ConfigItem()
        }
    }

    /**
     * Injected so the download check can be replaced; postToolbarData asks it before it looks at
     * the download manager's progress flag.
     */
    interface IsWorkoutDownloaded {
        fun isWorkoutDownloaded(workout: com.zenveria.seven.legacy.core.database.entity.RealmWorkout): Boolean
    }

    /**
     * Implemented by the view; onConfigItemClicked maps each tappable config item except Favourite
     * to one of these sheets.
     */
    interface OnShowBottomSheetListener {

        sealed class BottomSheet {
            object FreestyleFiltersSheet: BottomSheet()
            object InstructorsSheet: BottomSheet()
            object CircuitsSheet: BottomSheet()
        }

        fun showBottomSheet(bottomSheet: BottomSheet)
    }

    interface OnShowDialogListener {
        /**
         * Returns whether the dialog was actually shown; onShuffleExercise sends
         * FreestyleOfferDisplayed only when this is true.
         */
        fun showJoinSevenClubDialog(): Boolean
    }

    /**
     * None of these collaborators are injected through the constructor; the owner must assign all
     * of them before calling any method that uses them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workoutStartHandler: WorkoutStartHandler
    lateinit var onShowBottomSheetListener: OnShowBottomSheetListener
    lateinit var onShowDialogListener: OnShowDialogListener
    lateinit var assetDownloadManager: AssetDownloadManager
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var resources: Resources
    lateinit var dataChangeManager: DataChangeManager
    lateinit var workoutManager: WorkoutManager
    lateinit var commonWorkoutManager: CommonWorkoutManager
    lateinit var exerciseManager: ExerciseManager
    lateinit var planManager: PlanManager
    lateinit var planWeekDataManager: PlanWeekDataManager
    lateinit var instructorManager: InstructorManager
    lateinit var analyticsController: AnalyticsController
    lateinit var exerciseShuffler: ExerciseShuffler
    lateinit var freestylePayWallHandler: FreestylePayWallHandler


    private val _configData: MutableLiveData<WorkoutConfigData> = MutableLiveData()
    val workoutConfigData: LiveData<WorkoutConfigData>
        get() = _configData

    private val _toolbarData: MutableLiveData<WorkoutToolbarData> = MutableLiveData()
    val workoutToolbarData: LiveData<WorkoutToolbarData>
        get() = _toolbarData

    private val _workoutData: MutableLiveData<WorkoutData> = MutableLiveData()
    val workoutData: LiveData<WorkoutData>
        get() = _workoutData

    private val _footerData: MutableLiveData<WorkoutFooterData> = MutableLiveData()
    val workoutFooterData: LiveData<WorkoutFooterData>
        get() = _footerData

    /**
     * Posts true only for a freestyle workout that has stored exercise ids and is unlocked, and
     * false for non-freestyle workouts; the view uses it to start or stop shake detection.
     */
    private val _registerForShakes: MutableLiveData<Boolean> = MutableLiveData()
    val registerForShakesEvent: LiveData<Boolean>
        get() = _registerForShakes

    /**
     * Keeps the listener created in subscribeToEventBus so that unsubscribeFromEventBus can pass
     * the same object back; it stays null until subscribeToEventBus has run.
     */
    private var eventBusListener: Any? = null

    /**
     * These session fields stay null until the public fetchAllData sets them, and each post method
     * uses a null value as its signal to publish nothing.
     */
    private var workoutId: Int? = null
    private var instructorChallenge: Boolean? = null
    private var instructorId: Int? = null
    private var liveSession: Boolean? = null
    private var arenaSession: Boolean? = null
    private var planId: Int? = null
    private var referrer: String? = null
    private var arenaDay: Int? = null
    private var arenaId: Int? = null


    /**
     * Returns false until workoutId and the three session flags are set. After that it returns
     * true for any instructor challenge, live or arena session, or when the workout manager
     * reports the workout unlocked. It also returns true for a plan session (planId set and the
     * plan's workouts unlocked) unless the current plan week is 1 or less and this workout is
     * complete for week 1. Example: planId set, plan unlocked, week 2 gives true; week 1 with the
     * workout done falls back to isWorkoutUnlocked.
     */
    fun isWorkoutAccessible(): Boolean {
        val workoutIdLocal = workoutId
        val isInstructorChallenge = instructorChallenge
        val isLiveSession = liveSession
        val isArenaSession = arenaSession

        if (workoutIdLocal != null && isInstructorChallenge != null &&
            isLiveSession != null && isArenaSession != null) {

            val workout = workoutManager.getWorkoutByLocalId(workoutIdLocal)

            // Without a planId this is false regardless of the plan week manager.
            val isPlanSession = planId?.let {
                planWeekDataManager.areWorkoutsUnlockedInPlan()
            } ?: false

            val isInTrialAndCompletedWorkout =
                !(planWeekDataManager.getCurrentWeekInPlan() <= 1 &&
                        workoutSessionSevenManager.isWorkoutCompleteForTheWeek(workoutIdLocal, 1))

            // The && binds tighter than ||, so the plan condition and isWorkoutUnlocked are
            // alternatives and either alone is enough.
            if (isInstructorChallenge || isLiveSession || isArenaSession ||
                (isPlanSession && (isInTrialAndCompletedWorkout) || workoutManager.isWorkoutUnlocked(workout))) {

                    return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Publishes nothing if the session fields are unset or the workout cannot be found, so the
     * toolbar keeps its previous value.
     */
    private fun postToolbarData() {
        val workoutIdLocal = workoutId
        val isLiveSession = liveSession
        val isArenaSession = arenaSession

        if (workoutIdLocal != null && isLiveSession != null && isArenaSession != null) {
            val workout = workoutManager.getWorkoutByLocalId(workoutIdLocal) ?: return

            val isUnlocked = isWorkoutAccessible()

            val config = appPreferences.wsConfig
            // Session length is computed from the saved config and its circuit count, so changing
            // circuits changes the toolbar time after the next post.
            val workoutSessionTime = WSStageBuilder.calculateWorkoutSessionTime(
                STWorkoutRetriever.getSTWorkoutFromWorkout(workout),
                config, config.circuits)

            val toolbarStyle = if (workout.isFreestyle) {
                WorkoutToolbarData.ToolbarStyle.Freestyle
            } else if (isArenaSession) {
                // A missing arena day is shown as day 1.
                WorkoutToolbarData.ToolbarStyle.Arena(arenaDay?: 1, workout,
                    workoutSessionTime)
            } else {
                WorkoutToolbarData.ToolbarStyle.Workout(workout, workoutSessionTime)
            }


            // The injected check wins first, so a workout already on disk shows DOWNLOADED even
            // while another download is running; otherwise the global in-progress flag selects
            // DOWNLOADING, then NOT_DOWNLOADED.
            val downloadState = if (isWorkoutDownloaded.isWorkoutDownloaded(workout)) {
                WorkoutToolbarData.DownloadState.DOWNLOADED
            } else if (assetDownloadManager.isDownloadInProgress) {
                WorkoutToolbarData.DownloadState.DOWNLOADING
            } else if (!isWorkoutDownloaded.isWorkoutDownloaded(workout) &&
                !assetDownloadManager.isDownloadInProgress) {
                WorkoutToolbarData.DownloadState.NOT_DOWNLOADED
            } else WorkoutToolbarData.DownloadState.DOWNLOADED


            _toolbarData.postValue(WorkoutToolbarData(
                toolbarStyle,
                !isLiveSession,
                isUnlocked,
                downloadState,
                isLiveSession
            ))
        }
    }

    /**
     * Posts the config items and then always calls postWorkoutData, even when no config is posted,
     * because the freestyle exercise list and session time depend on the same config.
     */
    fun postConfigData() {
        val workoutIdLocal = workoutId
        val isInstructorChallenge = instructorChallenge
        val isLiveSession = liveSession
        val isArenaSession = arenaSession

        if (workoutIdLocal != null && isInstructorChallenge != null &&
            isLiveSession != null && isArenaSession != null) {
            val workout = workoutManager.getWorkoutByLocalId(workoutIdLocal) ?: return

            val config = appPreferences.wsConfig
            val isUnlocked = isWorkoutAccessible()

            // Freestyle replaces Favourite with Personalize, which opens the freestyle filters
            // sheet when tapped.
            if (workout.isFreestyle) {
                _configData.postValue(WorkoutConfigData(
                    WorkoutConfigData.ConfigItem.Personalize,
                    WorkoutConfigData.ConfigItem.Circuits(config.circuits),
                    WorkoutConfigData.ConfigItem.Instructor(
                        if (!config.isInstructorVoiceDefault) config.instructorVoice else null),
                    isUnlocked
                ))
            } else if (isInstructorChallenge || isLiveSession || isArenaSession) {
                // Configuration is not shown for these workouts
            } else {
                _configData.postValue(WorkoutConfigData(
                    WorkoutConfigData.ConfigItem.Instructor(
                        if (!config.isInstructorVoiceDefault) config.instructorVoice else null),
                    WorkoutConfigData.ConfigItem.Circuits(config.circuits),
                    WorkoutConfigData.ConfigItem.Favourite(workout.isFavourite),
                    isUnlocked
                ))
            }

            postWorkoutData()
        }
    }

    /**
     * Works on the object returned by getDetached and assigns freestyle exercises to it before
     * posting it as the screen's workout, which later taps read back from _workoutData.
     */
    private fun postWorkoutData() {
        val workoutIdLocal = workoutId
        val isArenaSession = arenaSession

        if (workoutIdLocal != null && isArenaSession != null) {
            val workout = workoutManager.getWorkoutByLocalId(workoutIdLocal)
            val detachedWorkout = workoutManager.getDetached(workout) ?: return

            val config = appPreferences.wsConfig

            if (detachedWorkout.isFreestyle) {
                // The filter changes are saved at once, so they persist in preferences and are not
                // limited to this screen.
                if (!MembershipStatus.isUserMember()) {
                    // Filters 4 to 6 are turned off for non-members
                    config.setFreestyleFilterEnabled(4, false)
                    config.setFreestyleFilterEnabled(5, false)
                    config.setFreestyleFilterEnabled(6, false)
                    appPreferences.saveWSConfig(config)
                }
                val freestyleIds = config.freestyleExerciseIds
                // With no stored freestyle ids, the finished flag is reset and a forced shuffle
                // runs instead of posting; onShuffleExercise ends by calling postWorkoutData
                // again, which re-reads the saved config.
                if (freestyleIds.isEmpty()) {
                    config.isFreestyleFinished = false
                    appPreferences.saveWSConfig(config)
                    onShuffleExercise(true, null)
                    return
                }

                detachedWorkout.exercises = exerciseManager.getExercisesFromIds(freestyleIds)

                // A locked freestyle workout is reshuffled without the pay wall check instead of
                // being posted here, and shakes are not registered on this path.
                if (workoutManager.isWorkoutUnlocked(detachedWorkout)) {
                    _registerForShakes.postValue(true)
                } else {
                    onShuffleExercise(true, null)
                    return
                }
            } else {
                _registerForShakes.postValue(false)
            }

            // Uses the detached workout after any freestyle exercises were assigned, so the time
            // reflects the current freestyle list.
            val workoutSessionTime = WSStageBuilder.calculateWorkoutSessionTime(
                STWorkoutRetriever.getSTWorkoutFromWorkout(detachedWorkout),
                config, config.circuits)

            val isUnlocked = isWorkoutAccessible()

            _workoutData.postValue(WorkoutData(
                if (detachedWorkout.isFreestyle) {
                    null
                } else {
                    // Example: an arena session with arenaDay 3 formats challenge_day with 3; with
                    // arenaDay null the workout's own name is used.
                    if (isArenaSession && arenaDay != null) {
                        resources.getString(R.string.challenge_day, arenaDay)
                    } else {
                        detachedWorkout.name
                    }
                },
                detachedWorkout,
                workoutSessionTime,
                config.instructorModel,
                isUnlocked,
                if (isArenaSession) resources.getString(R.string.arena_day_description)
                else detachedWorkout.longDescription
            ))
        }
    }

    /**
     * The footer's invite prompt appears only for freestyle workouts shown to non-members.
     */
    fun postFooterData() {
        val workoutIdLocal = workoutId
        val isInstructorChallenge = instructorChallenge
        val isLiveSession = liveSession
        val isArenaSession = arenaSession

        if (workoutIdLocal != null && isInstructorChallenge != null &&
            isLiveSession != null && isArenaSession != null) {
            val workout = workoutManager.getWorkoutByLocalId(workoutIdLocal) ?: return

            val config = appPreferences.wsConfig
            val showInviteFriendCta = workout.isFreestyle && !MembershipStatus.isUserMember()

            // Instructions are dropped for freestyle, instructor challenge, live, arena and plan
            // sessions, and also once the user has hidden them.
            val workoutInstructions = if (workout.isFreestyle || isInstructorChallenge ||
                isLiveSession || isArenaSession || planId != null ||
                appPreferences.areWorkoutInstructionsHidden()) {
                null
            } else {
                WorkoutFooterData.WorkoutInstructions(
                    workout.exercises.size,
                    if (workout.hasSpecialTime()) workout.exerciseTime else config.intervalExercise,
                    if (workout.hasSpecialTime()) workout.restTime else config.intervalRest
                )
            }

            // Uses the same exclusions as the instructions except the hidden preference, so hiding
            // instructions does not hide similar workouts.
            val similarWorkouts = if (workout.isFreestyle || isInstructorChallenge ||
                isLiveSession || isArenaSession || planId != null) {
                null
            } else {
                workoutManager.getSimilarWorkouts(workout, 7, true).map {
                    WorkoutType.fromWorkout(it)
                }
            }

            _footerData.postValue(WorkoutFooterData(
                workout.isFreestyle,
                showInviteFriendCta,
                workoutInstructions,
                similarWorkouts
            ))
        }
    }

    /**
     * Stores every session parameter before posting, because each post method reads these fields
     * rather than taking arguments; postWorkoutData runs twice here, once through postConfigData.
     */
    fun fetchAllData(workoutId: Int, isInstructorChallenge: Boolean, instructorId: Int?,
                     isLiveSession: Boolean, isArenaSession: Boolean, arenaDay: Int?, arenaId: Int?, planId: Int?, referrer: String
    ) {
        this.workoutId = workoutId
        this.instructorChallenge = isInstructorChallenge
        this.instructorId = instructorId
        this.liveSession = isLiveSession
        this.arenaSession = isArenaSession
        this.planId = planId
        this.referrer = referrer
        this.arenaDay = arenaDay
        this.arenaId = arenaId

        postToolbarData()
        postConfigData()
        postWorkoutData()
        postFooterData()
    }

    /**
     * Logs the referrals screen event before opening the referrals screen.
     */
    fun onInviteFriendCtaClicked(baseActivity: BaseActivity) {
        analyticsController.sendEvent(ReferralsScreenDisplayed(Referrer.WORKOUT_DETAILS))

        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.REFERRALS)
    }

    /**
     * Only the Favourite branch changes data and re-posts; the other branches open a sheet through
     * the view's listener.
     */
    fun onConfigItemClicked(configItem: WorkoutConfigData.ConfigItem) {
        if (configItem is WorkoutConfigData.ConfigItem.Personalize) {
            onShowBottomSheetListener.showBottomSheet(OnShowBottomSheetListener.BottomSheet.FreestyleFiltersSheet)
        } else if (configItem is WorkoutConfigData.ConfigItem.Instructor) {
            analyticsController.sendEvent(InstructorEvent(InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED)
                .addReferer(Referrer.WORKOUT_DETAILS_SETTINGS))
            onShowBottomSheetListener.showBottomSheet(OnShowBottomSheetListener.BottomSheet.InstructorsSheet)
        } else if (configItem is WorkoutConfigData.ConfigItem.Circuits) {
            onShowBottomSheetListener.showBottomSheet(OnShowBottomSheetListener.BottomSheet.CircuitsSheet)
        } else if (configItem is WorkoutConfigData.ConfigItem.Favourite) {
            val workoutLocalId = workoutId ?: return
            val workout = workoutManager.getWorkoutByLocalId(workoutLocalId)
            workout?.let {
                // The new favourite value is the inverse of the stored one, and the analytics
                // event is sent with that new value before it is written.
                val favourite = !it.isFavourite
                analyticsController.sendEvent(WorkoutFavourited(
                    favourite, it, Referrer.WORKOUT_DETAILS))
                workoutManager.setWorkoutFavourite(it, favourite, false)
            }
            postConfigData()
        }
    }

    /**
     * The hidden flag is saved in preferences, so instructions stay hidden for every workout until
     * it is reset.
     */
    fun onHideWorkoutInstructionsClicked() {
        appPreferences.setWorkoutInstructionsHidden(true)
        postFooterData()
    }

    /**
     * Reads the last workout posted to _workoutData; since postValue delivers asynchronously, a
     * tap before that delivery finds no workout and does nothing.
     */
    fun onExerciseClicked(exercise: RealmExercise, baseActivity: BaseActivity) {
        val workout = _workoutData.value?.workout ?: return
        val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, isWorkoutAccessible())
        when (evaluationResult) {
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.valueOfStr(referrer),
                    workout)
            }

            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED,
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                baseActivity.handleExercisesStillDownloading()
            }

            else -> {
                // Any result other than locked, not downloaded or downloading, opens exercise
                // details with the exercise ids as JSON, the tapped exercise's index as text (-1
                // if absent) and the workout's analytics name.
                WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.EXERCISE_DETAILS,
                    arrayOf(
                        Gson().toJson(workout.exerciseIds),
                        workout.exerciseIds
                            .indexOf(exercise.id)
                            .toString(),
                        AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout)))
            }
        }
    }

    /**
     * Other WorkoutType variants are ignored; the analytics event is sent only if a current
     * workout has been posted.
     */
    fun onSimilarWorkoutClicked(workoutType: WorkoutType, baseActivity: BaseActivity) {
        if (workoutType is WorkoutType.TypeWorkout) {
            val workout = workoutType.workout
            baseActivity.openWorkout(workout, Referrer.valueOfStr(referrer))

            _workoutData.value?.workout?.let { currentWorkout ->
                analyticsController.sendEvent(
                    SimilarWorkoutTapped(workout, currentWorkout)
                )
            }
        }
    }

    /**
     * Does nothing until arenaSession is set and a workout has been posted to _workoutData.
     */
    fun startWorkout(triggerType: WorkoutStartTapped.TriggerType, baseActivity: BaseActivity, assetDownloadModelManager: AssetDownloadModelManager) {
        val isArenaSession = arenaSession ?: return
        val workout = _workoutData.value?.workout ?: return

        if (isArenaSession) {
            // Arena days below 4 are open to everyone and members may start any day, skipping the
            // start evaluation; example: a non-member on day 3 starts here, while day 4 falls
            // through to the checks below. The passed triggerType is not used on this path.
            if (MembershipStatus.isUserMember() || (arenaDay ?: 1) < 4) {
                // The details screen is closed before the arena workout is started.
                baseActivity.onBackPressed()
                baseActivity.startWorkout(WSArenaState(
                    arenaId ?: 1, arenaDay ?: 1),
                    workout, WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_ROOT)
                return
            }
        }

        val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, isWorkoutAccessible())
        when (evaluationResult) {
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.valueOfStr(referrer),
                    workout)
            }

            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                baseActivity.handleExercisesStillDownloading()
                // Re-posting the toolbar lets it reflect the download state after
                // handleExercisesStillDownloading.
                postToolbarData()
            }
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                baseActivity.handleExercisesStillDownloading()
            }

            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                val planIdLocal = planId
                val instructorIdLocal = instructorId
                // A plan id takes priority over an instructor id, and either one overrides the
                // caller's trigger type.
                if (planIdLocal != null) {
                    baseActivity.startPlan(planManager.getPlanFromId(planIdLocal), workout,
                        WorkoutStartTapped.TriggerType.PLAN_DETAILS, Referrer.WORKOUT_DETAILS)
                } else if (instructorIdLocal != null) {
                    assetDownloadModelManager.initDownloadWorkoutsDataForInstructorChallenge(
                        instructorManager.getInstructorById(instructorIdLocal))
                    // If the instructor's assets are still downloading, only the toolbar is
                    // refreshed and the workout does not start; the user must tap start again.
                    if (assetDownloadManager.isDownloadInProgress) {
                        postToolbarData()
                    } else {
                        val preferences = AppPreferences.getInstance(baseActivity)
                        val config = preferences.wsConfig
                        // The challenge's instructor becomes the saved instructor voice, and the
                        // change is announced through dataChangeManager before the workout starts.
                        config.instructorVoice = ROInstructorVoice.getForNativeValue(instructorIdLocal)
                        preferences.saveWSConfig(config)
                        dataChangeManager.onConfigChanged()
                        analyticsController.sendEvent(InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
                            .addInstructor(ROInstructorVoice.getForNativeValue(instructorIdLocal))
                            .addLocation(InstructorEvent.Location.INSTRUCTOR))
                        baseActivity.startWorkout(workout,
                            WorkoutStartTapped.TriggerType.INSTRUCTOR_CHALLENGE, Referrer.valueOfStr(referrer))
                    }
                } else {
                    baseActivity.startWorkout(workout, triggerType, Referrer.valueOfStr(referrer))
                }
            }

            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                baseActivity.showNotEnoughExercisesToast()
            }

            else -> {}
        }
    }

    /**
     * The success sound and swap analytics play only when the shuffle passed the pay wall check.
     */
    fun onShakesEvent() {
        if (onShuffleExercise(false, null)) {
            SoundManager.getInstance().playLongSuccessSound()

            analyticsController.sendEvent(FreestyleSwap(FreestyleSwap.ACTION_SHAKE))
        }
    }

    /**
     * With forceNoRulesCheck false, freestylePayWallHandler.initRefresh decides whether shuffling
     * is allowed; otherwise the join dialog is offered and false is returned. A full reshuffle
     * runs when there is no position, no posted workout or no exercises; only a single-position
     * swap sends the FreestyleSwap swap event.
     */
    fun onShuffleExercise(forceNoRulesCheck: Boolean, positionToReplace: Int?): Boolean {
        if (forceNoRulesCheck || freestylePayWallHandler.initRefresh()) {
            val workout = _workoutData.value?.workout
            if (positionToReplace == null || workout == null || workout.exercises.isNullOrEmpty()) {
                exerciseShuffler.updateFreestyleExercises(appPreferences.wsConfig.freestyleSelectedFilters, workout?.exercises ?: emptyList())
            } else {
                analyticsController.sendEvent(FreestyleSwap(FreestyleSwap.ACTION_SWAP))
                exerciseShuffler.updateFreestyleExerciseSingle(
                    appPreferences.wsConfig.freestyleSelectedFilters,
                    workout.exercises,
                    positionToReplace
                )
            }
            // Re-posting publishes the exercise list produced by the shuffle.
            postWorkoutData()

            return true
        } else {
            val dialogShown = onShowDialogListener.showJoinSevenClubDialog()
            if (dialogShown) {
                analyticsController.sendEvent(FreestyleOfferDisplayed())
            }
        }
        return false
    }


    /**
     * Registers one listener object for all four event types; call unsubscribeFromEventBus with
     * the same lifecycle so the listener is released.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        val listener = object : EventBus.ConfigChangeListener, EventBus.AllDownloadsCompleteListener,
            EventBus.SubscriptionChangedListener, EventBus.WorkoutChangeListener {

            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                // Both download completion and subscription changes can change accessibility and
                // download state, so every stream is rebuilt.
                fetchAllData()
            }

            override fun onSubscriptionStatusChanged() {
                fetchAllData()
            }

            // Clears the stored freestyle ids only once the freestyle session is marked finished;
            // postConfigData then calls postWorkoutData, which reshuffles a freestyle workout
            // because its id list is now empty.
            override fun onWorkoutChanged() {
                val config = appPreferences.wsConfig
                if (config.isFreestyleFinished) {
                    config.freestyleExerciseIds = ArrayList()
                    appPreferences.saveWSConfig(config)
                    postConfigData()
                }
            }

            override fun onWorkoutConfigChanged() {
                postConfigData()
            }
        }
        eventBusListener = listener
        eventBus.subscribeToEvents(listener, *subscribedEventTypes)
    }

    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(
            eventBusListener,
            *subscribedEventTypes
        )
    }

    /**
     * Runs only after the public fetchAllData has stored the session fields, because referrer is
     * never set anywhere else.
     */
    private fun fetchAllData() {
        if (workoutId != null && instructorChallenge != null && liveSession != null
            && referrer != null) {
            postToolbarData()
            postConfigData()
            postWorkoutData()
            postFooterData()
        }
    }

    companion object {
        /**
         * The same array is used to subscribe and to unsubscribe, so both calls cover the same
         * event types.
         */
        private val subscribedEventTypes = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.DOWNLOAD_COMPLETED,
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.WORKOUTS_CHANGED
        )
    }
}
