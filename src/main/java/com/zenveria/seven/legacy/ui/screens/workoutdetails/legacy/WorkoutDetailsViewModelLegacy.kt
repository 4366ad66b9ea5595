/*
 * Builds and drives the workout details screen. fetchAllData loads the workout for
 * vmData.workoutId, decides whether it is unlocked, and builds the config chips, header, exercise
 * rows and footer. It publishes all of these as one WorkoutDetailsState in mutableUiState. User
 * actions read that state back and either replace parts of it with copy or emit one-shot Effect
 * values on mutableEffects for the screen to act on. vmData must be set by a first
 * fetchAllData(data) call before startWorkout or a Favourite tap, because both read it without
 * checking. Freestyle exercise ids live in the WSConfig preferences, and reshuffling goes through
 * ExerciseShuffler behind a paywall check.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.util.ExerciseShuffler
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.WSArenaState
import com.zenveria.seven.legacy.model.workoutsession.WSStageBuilder
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.analytics.events.workout.FreestyleSwap
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.WorkoutFavourited
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.ExerciseAssetHelper
import com.zenveria.seven.legacy.util.Vibrator
import com.zenveria.seven.legacy.util.WorkoutAssetHelper
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import timber.log.Timber

/**
 * All collaborators come in through the constructor. analyticsController and dataChangeManager are
 * internal rather than private, so other code in the same module can reach them.
 */
class WorkoutDetailsViewModelLegacy(
    private val preferences: AppPreferences,
    private val isWorkoutDownloaded: IsWorkoutDownloaded,
    private val assetDownloadManager: AssetDownloadManager,
    private val workoutManager: WorkoutManager,
    private val workoutSessionManager: WorkoutSessionSevenManager,
    internal val analyticsController: AnalyticsController,
    private val workoutStartHandler: WorkoutStartHandler,
    private val planWeekDataManager: PlanWeekDataManager,
    private val exerciseManager: ExerciseManager,
    private val freestylePayWallHandler: FreestylePayWallHandler,
    private val exerciseShuffler: ExerciseShuffler,
    internal val dataChangeManager: DataChangeManager,
    private val planManager: PlanManager,
    private val instructorManager: InstructorManager,
    private val resources: Resources,
    private val vibrator: Vibrator,
    private val assetDownloadModelManager: AssetDownloadModelManager,
    private val exerciseAssetHelper: ExerciseAssetHelper,
    private val workoutAssetHelper: WorkoutAssetHelper
) : ViewModel() {


    /**
     * Assigned only when fetchAllData receives a non-null argument. It is lateinit, so reading it
     * before that first call throws UninitializedPropertyAccessException.
     */
    internal lateinit var vmData: Data

    /**
     * Null until the first fetchAllData finds its workout. Every updater in this class uses
     * it?.copy, so an update that arrives before then leaves the value null.
     */
    internal val mutableUiState = MutableStateFlow<WorkoutDetailsState?>(null)
    val uiState = mutableUiState.asStateFlow()

    /**
     * A SharedFlow with no replay, so an effect emitted while nothing collects is lost. Each emit
     * runs in viewModelScope.launch so that callers never suspend while a collector is busy.
     */
    internal val mutableEffects = MutableSharedFlow<Effect>()
    val effects = mutableEffects.asSharedFlow()

    /**
     * Stays subscribed to refreshEvents for the view model's lifetime. Events that arrive before
     * the first fetchAllData with data are ignored by its guard.
     */
    init {
        // Launched in viewModelScope, so the subscription ends when the view model is cleared.
        viewModelScope.launch {
            EventSubscriber(this@WorkoutDetailsViewModelLegacy).run()
        }
    }

    /**
     * Rebuilds the whole screen state from storage and preferences. Pass data once to bind the
     * screen. Later calls with no argument, such as the instructor download path in startWorkout,
     * reuse the stored vmData.
     */
    fun fetchAllData(data: Data? = null) {
        if (data != null)
            vmData = data

        // With no argument and nothing bound yet, there is no workout id to load, so the call is
        // logged and skipped.
        if (data == null && !::vmData.isInitialized) {
            Timber.w("Ignoring call to fetch data without initializing WorkoutDetailsViewModel")
            return
        }

        // If the id has no workout, the method returns here and uiState keeps its previous value.
        val workout = workoutManager.getWorkoutByLocalId(vmData.workoutId)?.let { workoutManager.getDetached(it) } ?: return

        val isWorkoutInPlan = vmData.planId != null && planWeekDataManager.areWorkoutsUnlockedInPlan()
        // In week 1 of a plan, the workout is available only while it is not yet complete for week
        // 1. From week 2 on this is always true. For example, week 1 with the workout already done
        // gives false, and week 3 gives true.
        val workoutAvailableInCurrentPlanWeek = planWeekDataManager.getCurrentWeekInPlan() > 1 || !workoutSessionManager.isWorkoutCompleteForTheWeek(vmData.workoutId, 1)
        // This flag chooses between real and locked exercise rows below. It is also stored as
        // isUnlocked, which feeds the start checks and the button's icon and title.
        val workoutUnlocked = vmData.isInstructorChallenge ||
            vmData.isLiveSession ||
            vmData.isArenaSession ||
            (isWorkoutInPlan && workoutAvailableInCurrentPlanWeek) ||
            workoutManager.isWorkoutUnlocked(workout)

        // Edits to this config object are persisted only where saveWSConfig is called below.
        val wsConfig = preferences.getWSConfig()

        // The chip order differs by type: freestyle shows personalize, circuits and instructor,
        // while regular workouts show instructor, circuits and favourite.
        val configItems: PersistentList<ConfigItemModel> = if (workout.isFreestyle) {
            // Personalize is marked active as soon as any freestyle filter is selected.
            val personalize = ConfigItemModel.Personalize(wsConfig.freestyleSelectedFilters.isNotEmpty())
            val circuits = ConfigItemModel.Circuits(wsConfig.circuits)
            // A null voice tells the chip that the default instructor voice is in use.
            val instructor = ConfigItemModel.Instructor(if (wsConfig.isInstructorVoiceDefault) {
                null
            } else {
                wsConfig.instructorVoice
            })

            persistentListOf(personalize, circuits, instructor)
        } else if (vmData.isInstructorChallenge || vmData.isLiveSession || vmData.isArenaSession) {
            // No config items for instructor challenges, live and arena sessions
            persistentListOf()
        } else {
            persistentListOf(
                ConfigItemModel.Instructor(
                    if (wsConfig.isInstructorVoiceDefault) {
                        null
                    } else {
                        wsConfig.instructorVoice
                    }
                ),
                ConfigItemModel.Circuits(wsConfig.circuits),
                ConfigItemModel.Favourite(workout.isFavourite)
            )
        }

        val footerData = WorkoutFooterData(
            showFreestyleTip = workout.isFreestyle,
            showInviteFriendCta = workout.isFreestyle && !MembershipStatus.isUserMember(),
            workoutInstructions = if (!workout.isFreestyle && !vmData.isInstructorChallenge && !vmData.isLiveSession && !vmData.isArenaSession && vmData.planId == null && !preferences.areWorkoutInstructionsHidden()) {
                WorkoutFooterData.WorkoutInstructions(
                    exerciseCount = workout.exercises.size,
                    exerciseTime = if (workout.hasSpecialTime()) workout.exerciseTime else wsConfig.intervalExercise,
                    restTime = if (workout.hasSpecialTime()) workout.restTime else wsConfig.intervalRest
                )
            } else {
                null
            },
            similarWorkouts = if (!workout.isFreestyle && !vmData.isInstructorChallenge && !vmData.isLiveSession && !vmData.isArenaSession && vmData.planId == null) {
                workoutManager.getSimilarWorkouts(workout, 7, true)
                    .map { WorkoutType.fromWorkout(it) }
            } else {
                null
            },
        )

        if (workout.isFreestyle) {
            // Reset restricted freestyle filters for non members
            if (!MembershipStatus.isUserMember()) {
                // Filters 4, 5 and 6 are switched off and saved before any shuffle.
                // onShuffleExercise reads the config again from preferences, so the save must come
                // first for the shuffle to see the reduced filters.
                wsConfig.setFreestyleFilterEnabled(4, false)
                wsConfig.setFreestyleFilterEnabled(5, false)
                wsConfig.setFreestyleFilterEnabled(
                    6,
                    false
                )
                preferences.saveWSConfig(wsConfig)
            }

            if (wsConfig.freestyleExerciseIds.isEmpty()) {
                // No stored freestyle exercises yet, shuffle new ones

                wsConfig.isFreestyleFinished = false
                preferences.saveWSConfig(wsConfig)
                // forceNoRulesCheck true skips the paywall gate. The shuffle takes its exercises
                // from the workout currently in uiState, not from the local workout built in this
                // call.
                onShuffleExercise(true, null)
            } else {
                // Use currently stored freestyle exercises
                workout.setExercises(
                    exerciseManager.getExercisesFromIds(wsConfig.freestyleExerciseIds)
                )
            }

            if (!workoutManager.isWorkoutUnlocked(workout)) {
                // Locked freestyle workout, shuffle its exercises
                onShuffleExercise(true, null)
            }
        }

        // The session length in seconds combines the workout's session form with the user's config
        // and circuit count. The header text and WorkoutData both use it.
        val workoutSession = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
        val workoutSessionTimeInSeconds =
            WSStageBuilder.calculateWorkoutSessionTime(workoutSession, wsConfig, wsConfig.circuits)

        // Arena sessions show the arena day image, using day 1 when the day is unknown. All other
        // sessions show the large workout icon.
        val headerData = WorkoutHeaderModel(
            if (vmData.isArenaSession)
                WorkoutImage.Arena(vmData.arenaDay ?: 1)
            else
                WorkoutImage.Icon(workoutAssetHelper.icon(workout, WorkoutIconType.ICON_LARGE)),
            title = if (workout.isFreestyle) {
                resources.getString(R.string.quick_start_title)
            } else {
                // An arena title needs a known day. Without one, the arena session falls back to
                // the workout name.
                if (vmData
                    .isArenaSession &&
                    vmData.arenaDay != null
                ) {
                    resources.getString(
                        R.string.challenge_day,
                        vmData.arenaDay
                    )
                } else {
                    workout.name
                }
            },
            description = if (vmData.isArenaSession) {
                resources.getString(R.string.arena_day_description)
            } else {
                workout.longDescription
            },
            exercisesDescription = resources.getQuantityString(R.plurals.exercises, workout.exercises.size, workout.exercises.size) +
                " \u2022 " + DateTimeUtils.getMinutesSecondsFromSeconds(workoutSessionTimeInSeconds) +
                " " + resources.getString(R.string.short_minutes),
            isEpic = workout.isEpic
        )

        val workoutData = WorkoutData(
            description = if (vmData.isArenaSession) {
                resources.getString(R.string.arena_day_description)
            } else {
                workout.longDescription
            },
            workout = workout,
            workoutSessionTime = workoutSessionTimeInSeconds,
            instructorModel = wsConfig.instructorModel,
            exercises = workout.exercises.mapIndexed { index, exercise ->
                ExerciseListItemModel(
                    exerciseId = exercise.id,
                    image = if (workoutUnlocked) {
                        ExerciseListItemModel.ImageModel.RemoteImage(
                            exerciseAssetHelper.thumbnailUrl(exercise.id, wsConfig.instructorModel)
                        )
                    } else {
                        ExerciseListItemModel.ImageModel.LocalImage(
                            R.drawable.icon_exercise_locked
                        )
                    },
                    name = if (workoutUnlocked) {
                        exercise.name
                    } else {
                        resources.getString(R.string.exercise) + " ${index + 1}"
                    },
                    persistentListOf()
                )
            }.toPersistentList()
        )

        // The state is replaced as a whole, which drops any earlier copy-based edits such as a
        // dismissed invite prompt.
        mutableUiState.value = WorkoutDetailsState(
            configItems = configItems,
            headerModel = headerData,
            workoutData = workoutData,
            footerData = footerData,
            isUnlocked = workoutUnlocked,
            downloadState = when {
                isWorkoutDownloaded.isWorkoutDownloaded(workout) -> WorkoutDetailsState.DownloadState.DOWNLOADED
                assetDownloadManager.isDownloadInProgress() -> WorkoutDetailsState.DownloadState.DOWNLOADING
                isWorkoutDownloaded.isWorkoutDownloaded(workout) || assetDownloadManager.isDownloadInProgress() -> WorkoutDetailsState.DownloadState.DOWNLOADED
                else -> WorkoutDetailsState.DownloadState.NOT_DOWNLOADED
            },
            showStartWorkoutButton = !vmData.isLiveSession,
            onShakeEvent = if (workout.isFreestyle) {
                ::onShakesEvent
            } else {
                null
            }
        )
    }

    /**
     * Instructor, circuits and personalize taps only ask the screen to open a sheet. A favourite
     * tap writes to storage and flips the chip in place.
     */
    fun onConfigItemClicked(configItem: ConfigItemModel) {
        when (configItem) {
            is ConfigItemModel.Instructor -> {
                analyticsController.sendEvent(InstructorEvent(InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED).addReferer(Referrer.WORKOUT_DETAILS_SETTINGS))
                viewModelScope.launch {
                    mutableEffects.emit(Effect.ShowBottomSheet(BottomSheet.InstructorsSheet))
                }
            }
            is ConfigItemModel.Circuits -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.ShowBottomSheet(BottomSheet.CircuitsSheet))
                }
            }
            is ConfigItemModel.Personalize -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.ShowBottomSheet(BottomSheet.FreestyleFiltersSheet))
                }
            }
            is ConfigItemModel.Favourite -> {
                // The stored workout is looked up again by id, and its favourite flag is flipped.
                // The analytics event carries the new value, which is the negation of the current
                // one.
                workoutManager.getWorkoutByLocalId(vmData.workoutId)?.let {
                    analyticsController.sendEvent(
                        WorkoutFavourited(
                            !it.isFavourite,
                            it,
                            Referrer.WORKOUT_DETAILS
                        )
                    )

                    workoutManager.setWorkoutFavourite(it, !it.isFavourite, false)
                }

                // The chip is flipped from its own current value, separately from the stored
                // workout, so the screen updates without a full fetchAllData.
                mutableUiState.update {
                    it?.copy(
                        configItems = it.configItems.map { configItem ->
                            when (configItem) {
                                is ConfigItemModel.Favourite -> configItem.copy(isFavourite = !configItem.isFavourite)
                                else -> configItem
                            }
                        }.toPersistentList()
                    )
                }
            }
        }
    }

    /**
     * This hides the prompt in the current state only. fetchAllData recomputes it from membership,
     * so it returns on the next rebuild.
     */
    fun onDismissInviteFriendCta() {
        viewModelScope.launch {
            mutableUiState.update {
                it?.copy(footerData = it.footerData.copy(showInviteFriendCta = false))
            }
        }
    }

    /**
     * Uses the same start evaluation as startWorkout. Only a locked or not-downloaded workout
     * blocks the exercise details, while too few exercises or an unknown error still navigate.
     */
    fun onExerciseClicked(exerciseModel: ExerciseListItemModel) {
        val state = mutableUiState.value ?: return
        val workout = state.workoutData.workout
        val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(
            workout,
            state.isUnlocked
        )

        when (evaluationResult) {
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        Effect.NavigateToSevenClubInfo(
                            workout = workout,
                            referrer = Referrer.WORKOUT_DETAILS
                        )
                    )
                }
            }
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED,
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.HandleExercisesStillDownloading)
                }
            }
            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES,
            WorkoutStartHandler.EvaluationResult.ERROR_UNKNOWN,
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        Effect.NavigateToExerciseDetails(
                            exerciseIdsJson = JSONArray(workout.exercises.map { it.id }).toString(),
                            exerciseIndex = workout.exercises.map { it.id }.indexOf(exerciseModel.exerciseId).toString(),
                            exerciseName = exerciseModel.name
                        )
                    )
                }
            }
        }
    }

    /**
     * The hidden flag is persisted so that later fetchAllData calls also leave instructions out.
     * Until then, only the current state drops them.
     */
    fun onHideWorkoutInstructionsClicked() {
        preferences.setWorkoutInstructionsHidden(true)
        mutableUiState.update {
            it?.copy(footerData = it.footerData.copy(workoutInstructions = null))
        }
    }

    fun onInviteFriendCtaClicked() {
        analyticsController.sendEvent(ReferralsScreenDisplayed(Referrer.WORKOUT_DETAILS))

        viewModelScope.launch {
            mutableEffects.emit(Effect.NavigateToInviteFriend)
        }
    }

    /**
     * Returns true when a shuffle ran. Returns false when the paywall refused, after emitting the
     * join dialog effect.
     */
    fun onShuffleExercise(forceNoRulesCheck: Boolean, exercisePosToReplace: Int?, vibrate: Boolean = false): Boolean {
        if (vibrate) {
            vibrator.vibrate(10.milliseconds)
        }

        // When rules are checked, the result of initRefresh alone decides between shuffling and
        // showing the dialog.
        if (forceNoRulesCheck || freestylePayWallHandler.initRefresh()) {
            val wsConfig = preferences.getWSConfig()
            val workout = mutableUiState.value?.workoutData?.workout

            // A single swap needs a position and a loaded workout that has exercises. Otherwise
            // control falls through to a full reshuffle.
            if (exercisePosToReplace != null && workout != null) {
                if (!workout.getExercises().isNullOrEmpty()) {
                    analyticsController.sendEvent(FreestyleSwap(FreestyleSwap.ACTION_SWAP))
                    exerciseShuffler.updateFreestyleExerciseSingle(
                        wsConfig.freestyleSelectedFilters,
                        workout.getExercises(),
                        exercisePosToReplace
                    )

                    return true
                }
            }

            // A full reshuffle with the selected filters. It starts from the current exercises, or
            // from an empty list when no state exists yet.
            exerciseShuffler.updateFreestyleExercises(wsConfig.freestyleSelectedFilters, workout?.getExercises() ?: emptyList())
            return true
        } else {
            viewModelScope.launch {
                // The dialog is given an empty callback.
                mutableEffects.emit(Effect.ShowJoinSevenClubDialog {})
            }
            return false
        }
    }

    /**
     * Only TypeWorkout items open a workout. Any other WorkoutType is ignored.
     */
    fun onSimilarWorkoutClicked(workoutType: WorkoutType) {
        if (workoutType is WorkoutType.TypeWorkout) {
            viewModelScope.launch {
                mutableEffects.emit(Effect.OpenWorkout(
                    workout = workoutType.workout,
                    referrer = Referrer.WORKOUT_DETAILS
                ))
            }
        }
    }

    /**
     * A shake always vibrates and then shuffles with the rules checked. The success sound and
     * analytics fire only when onShuffleExercise returns true.
     */
    internal fun onShakesEvent() {
        vibrator.vibrate(10.milliseconds)

        if (onShuffleExercise(forceNoRulesCheck = false, exercisePosToReplace = null)) {
            SoundManager.getInstance().playLongSuccessSound()
            analyticsController.sendEvent(FreestyleSwap(FreestyleSwap.ACTION_SHAKE))
        }
    }

    fun startWorkout() {
        // Nothing happens until fetchAllData has produced a state.
        val workoutDetailsState = uiState.value ?: return

        // Arena sessions start directly for members or before day 4, otherwise the regular checks apply.
        if (vmData.isArenaSession && (MembershipStatus.isUserMember() || (vmData.arenaDay ?: 1) < 4)) {
            viewModelScope.launch {
                mutableEffects.emit(
                    Effect.StartArenaWorkout(
                        arenaState = WSArenaState(vmData.arenaId ?: 1, vmData.arenaDay ?: 1),
                        workout = workoutDetailsState.workoutData.workout,
                        referrer = vmData.referrer
                    )
                )
            }
            return
        }

        val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(
            workoutDetailsState.workoutData.workout,
            workoutDetailsState.isUnlocked
        )
        // The outcome chooses between the membership info screen, a downloading notice, a toast,
        // doing nothing, or one of three start effects.
        when (evaluationResult) {
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        Effect.NavigateToSevenClubInfo(
                            workout = workoutDetailsState.workoutData.workout,
                            referrer = Referrer.WORKOUT_DETAILS
                        )
                    )
                }
            }
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.HandleExercisesStillDownloading)
                }
            }
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.HandleExercisesStillDownloading)
                }
            }
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                when {
                    // A plan id takes priority over an instructor id when both are set.
                    vmData.planId != null -> {
                        // The !! cannot fail here, because the branch condition checked planId and
                        // Data holds only vals.
                        val plan = planManager.getPlanFromId(vmData.planId!!)
                        viewModelScope.launch {
                            mutableEffects.emit(Effect.StartPlan(plan = plan, workout = workoutDetailsState.workoutData.workout))
                        }
                    }
                    vmData.instructorId != null -> {
                        // Coming from the instructor challenge
                        val instructorId = vmData.instructorId!!
                        val instructor = instructorManager.getInstructorById(instructorId)
                        // Make sure the instructor challenge workouts are downloaded before starting
                        assetDownloadModelManager.initDownloadWorkoutsDataForInstructorChallenge(
                            instructor
                        )

                        // While any download runs, the state is rebuilt rather than started, so
                        // the button shows downloading. Nothing starts until start is tapped
                        // again.
                        if (assetDownloadManager.isDownloadInProgress()) {
                            fetchAllData()
                        } else {
                            // The instructor's voice is saved to the config and the change is
                            // reported before the start effect is emitted.
                            val wsConfig = preferences.getWSConfig()
                            wsConfig.instructorVoice =
                                ROInstructorVoice.getForNativeValue(instructorId)
                            preferences.saveWSConfig(wsConfig)

                            dataChangeManager.onConfigChanged()
                            analyticsController.sendEvent(
                                InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
                                    .addInstructor(ROInstructorVoice.getForNativeValue(instructorId))
                                    .addLocation(InstructorEvent.Location.INSTRUCTOR)
                            )

                            viewModelScope.launch {
                                mutableEffects.emit(
                                    Effect.StartInstructorWorkout(
                                        workout = workoutDetailsState.workoutData.workout,
                                        referrer = vmData.referrer
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        viewModelScope.launch {
                            mutableEffects.emit(
                                Effect.StartWorkout(
                                    workout = workoutDetailsState.workoutData.workout,
                                    referrer = vmData.referrer
                                )
                            )
                        }
                    }
                }
            }
            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                viewModelScope.launch {
                    mutableEffects.emit(Effect.ShowNotEnoughExercisesToast)
                }
            }
            // An unknown error does nothing.
            WorkoutStartHandler.EvaluationResult.ERROR_UNKNOWN -> Unit
        }
    }

    /**
     * The single snapshot the screen renders. The icon and buttonTitle are derived from isUnlocked
     * and downloadState when the state is built.
     */
    data class WorkoutDetailsState(
        val configItems: ImmutableList<ConfigItemModel>,
        val headerModel: WorkoutHeaderModel,
        val workoutData: WorkoutData,
        val footerData: WorkoutFooterData,
        val isUnlocked: Boolean,
        val downloadState: DownloadState,
        val showStartWorkoutButton: Boolean,
        val onShakeEvent: (() -> Unit)? = null
    ) {

        /**
         * Locked wins over download state. A locked workout always shows the lock icon and the
         * unlock title, whatever has been downloaded.
         */
        val icon = if (!isUnlocked) {
            R.drawable.ic_lock_open
        } else {
            when (downloadState) {
                DownloadState.NOT_DOWNLOADED -> R.drawable.icon_download
                DownloadState.DOWNLOADING -> R.drawable.icon_download
                DownloadState.DOWNLOADED -> R.drawable.icon_play
            }
        }

        val buttonTitle = if (!isUnlocked) {
            R.string.unlock
        } else {
            when (downloadState) {
                DownloadState.NOT_DOWNLOADED -> R.string.download
                DownloadState.DOWNLOADING -> R.string.downloading_dots
                DownloadState.DOWNLOADED -> R.string.start_workout
            }
        }

        enum class DownloadState {
            NOT_DOWNLOADED,
            DOWNLOADING,
            DOWNLOADED
        }
    }

    /**
     * The workout object is stored alongside its rows so that click handlers can reuse it without
     * loading it again.
     */
    data class WorkoutData(
        val description: String,
        val workout: RealmWorkout,
        val workoutSessionTime: Int,
        val instructorModel: ROInstructorModel,
        val exercises: ImmutableList<ExerciseListItemModel>
    )

    /**
     * A null workoutInstructions or similarWorkouts means the section is not shown.
     */
    data class WorkoutFooterData(
        val showFreestyleTip: Boolean,
        val showInviteFriendCta: Boolean,
        val workoutInstructions: WorkoutInstructions?,
        val similarWorkouts: List<WorkoutType>?
    ) {
        data class WorkoutInstructions(
            val exerciseCount: Int,
            val exerciseTime: Int,
            val restTime: Int
        )
    }

    /**
     * Binding input for fetchAllData. The flags pick the session type, and the optional ids and
     * arena fields are null when they do not apply.
     */
    data class Data(
        val workoutId: Int,
        val isInstructorChallenge: Boolean,
        val instructorId: Int? = null,
        val isLiveSession: Boolean = false,
        val isArenaSession: Boolean = false,
        val arenaDay: Int? = null,
        val arenaId: Int? = null,
        val planId: Int? = null,
        val referrer: Referrer = Referrer.NONE
    )

    /**
     * The sheets that a config chip tap can request.
     */
    sealed class BottomSheet {
        data object InstructorsSheet : BottomSheet()
        data object CircuitsSheet : BottomSheet()
        data object FreestyleFiltersSheet : BottomSheet()
    }

    /**
     * One-shot events delivered through effects. The screen performs the navigation, dialogs and
     * sheets they describe.
     */
    sealed interface Effect {
        data class OpenWorkout(
            val workout: RealmWorkout,
            val referrer: Referrer
        ) : Effect
        data object NavigateToInviteFriend : Effect
        data object HandleExercisesStillDownloading : Effect
        data object ShowNotEnoughExercisesToast : Effect
        data class ShowBottomSheet(val bottomSheet: BottomSheet) : Effect
        data class ShowJoinSevenClubDialog(val onShown: () -> Unit) : Effect
        data class StartWorkout(
            val workout: RealmWorkout,
            val referrer: Referrer
        ) : Effect
        data class StartArenaWorkout(
            val arenaState: WSArenaState,
            val workout: RealmWorkout,
            val referrer: Referrer
        ) : Effect
        data class StartInstructorWorkout(
            val workout: RealmWorkout,
            val referrer: Referrer
        ) : Effect
        data class StartPlan(val plan: Plan, val workout: RealmWorkout) : Effect
        data class NavigateToExerciseDetails(
            val exerciseIdsJson: String,
            val exerciseIndex: String,
            val exerciseName: String
        ) : Effect
        data class NavigateToSevenClubInfo(
            val workout: RealmWorkout,
            val referrer: Referrer
        ) : Effect
    }

    /**
     * Queried by fetchAllData when choosing the download state.
     */
    interface IsWorkoutDownloaded {
        fun isWorkoutDownloaded(workout: RealmWorkout): Boolean
    }

    companion object {
        /**
         * The event types whose arrival should trigger a state refresh through the subscription
         * started in init.
         */
        internal val refreshEvents = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.DOWNLOAD_COMPLETED,
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.WORKOUTS_CHANGED
        )
    }
}
