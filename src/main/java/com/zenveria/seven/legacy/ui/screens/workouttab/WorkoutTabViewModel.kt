/*
 * Backs the workout tab. It gathers favourites, recents, custom-made counts, categories,
 * challenges, instructors, the next live session and arena data into one ViewState, and turns taps
 * into analytics events and screen launches. Each loader copies the current ViewState.Ready with
 * one field changed and does nothing while the state is still Loading, so fetchAllData, which runs
 * on every resume, first swaps Loading for an empty Ready. A forever observer mirrors every Ready
 * value into the uiState flow, and arena data reaches the view state through a MediatorLiveData
 * that merges the repository flow with local edits such as dismissals. Bus listeners registered in
 * init reload parts of the state when workouts, config, progression or sync change, and onCleared
 * removes every observer and listener again.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout as Workout
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.currentDay
import com.zenveria.seven.legacy.model.entities.getDayDurationInS
import com.zenveria.seven.legacy.model.entities.endOfArenaForUser
import com.zenveria.seven.legacy.model.entities.hasStarted
import com.zenveria.seven.legacy.model.entities.lastDayForUser
import com.zenveria.seven.legacy.model.entities.ArenaPreview.ActiveArena
import com.zenveria.seven.legacy.model.entities.ArenaPreview.PreviousArena
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.util.ExerciseShuffler
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.service.analytics.events.workout.AllChallengesDisplayed
import com.zenveria.seven.service.analytics.events.workout.AllWorkoutsTapped
import com.zenveria.seven.service.analytics.events.workout.ChallengeOverviewDisplayed
import com.zenveria.seven.service.analytics.events.workout.CustomMadeDisplayed
import com.zenveria.seven.service.analytics.events.workout.DiscoverItemTapped
import com.zenveria.seven.service.analytics.events.workout.DiscoverTabTapEvent
import com.zenveria.seven.service.analytics.events.workout.FreestyleDisplayed
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.LibraryItemTapped
import com.zenveria.seven.service.analytics.events.workout.LiveSessionViewed
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy as AllWorkoutsFragment
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.instructors.InstructorsFragment
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutTabUseCases
import com.zenveria.seven.legacy.ui.viewutils.mapper.WorkoutUiMapper
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.usecase.GetSorted30DayChallengesUseCase
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Most collaborators come in through the constructor. The five lateinit managers below are not
 * passed in; init builds them from workoutManager's realm, the Context taken from Koin, and
 * apiCoordinator. All mutable state lives in LiveData and StateFlow fields, so the tab can be
 * redrawn from them after any reload.
 */
class WorkoutTabViewModel(
    val analyticsController: AnalyticsController,
    private val workoutRepository: WorkoutRepository,
    internal val useCases: WorkoutTabUseCases,
    internal val workoutUiMapper: WorkoutUiMapper,
    private val getSorted30DayChallengesUseCase: GetSorted30DayChallengesUseCase,
    val loginHandler: LoginHandler,
    private val countdownTextFormatter: LiveSessionCountdownTextFormatter,
    internal val getArenasUseCase: GetArenasSummaryUseCase,
    val workoutStartHandler: WorkoutStartHandler,
    val workoutManager: WorkoutManager,
    val othersWorkoutManager: OthersWorkoutManager,
    val workoutSessionManager: WorkoutSessionSevenManager,
    private val appPreferences: AppPreferences,
    val dataChangeManager: DataChangeManager,
    val apiCoordinator: ApiCoordinator,
    private val observeProgressionUseCase: ObserveProgressionUseCase,
) : ViewModel() {

    /**
     * Both arrays go to subscribeToEvents and to unsubscribeFromEvents, so a type listed here is
     * subscribed and released together. Each listener object built in subscribeToEventBus
     * implements one interface per listed type.
     */
    companion object {
        private val eventTypes = arrayOf(
            EventType.WORKOUTS_CHANGED,
            EventType.CONFIG_CHANGE,
            EventType.PROGRESSION_CHANGED
        )

        private val apiEventTypes = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.CONNECTION_ERROR
        )

        enum class EventCategory {
            ARENA, LIVE, CHALLENGE,
        }

        enum class EventState {
            READY, COMPLETED, LOADING, ERROR,
        }
    }

    /**
     * Assigned once in init, before anything reads them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exerciseManager: ExerciseManager

    lateinit var commonWorkoutManager: CommonWorkoutManager

    lateinit var instructorManagerNew: InstructorManager

    lateinit var liveSessionsFetcher: LiveSessionsFetcher

    lateinit var exerciseShuffler: ExerciseShuffler

    /**
     * Filled by loadInstructors: the selected instructor, the ones already earned or used, and the
     * rest. The selected instructor is left out of both lists.
     */
    data class InstructorsData(
        val selectedInstructor: Instructor? = null,
        val earnedInstructors: List<Instructor> = emptyList(),
        val availableInstructors: List<Instructor> = emptyList()
    )

    /**
     * Loading exists only until the first fetchAllData. After that the state stays Ready, and each
     * loader replaces one field through copy, so fields a loader does not touch keep their earlier
     * values.
     */
    sealed class ViewState {
        object Loading : ViewState()

        data class Ready(
            val loading: Boolean = false,
            val recents: List<CommonWorkout> = listOf(),
            val favorites: List<CommonWorkout> = listOf(),
            val categories: List<WorkoutCategory> = listOf(),
            val focusCategories: List<WorkoutCategory> = listOf(),
            val challenges: List<Workout30DayChallenge> = listOf(),
            val instructorsData: InstructorsData = InstructorsData(),
            val liveSessionData: LiveSessionData = LiveSessionData(),
            val arenaData: ArenaData = ArenaData.Loading,
            var previousArenas: List<PreviousArena> = listOf(),
            val customMadeDetails: CustomMadeDetails = CustomMadeDetails(),
        ) : ViewState()
    }

    /**
     * Holds counts only; both stay 0 until loadCustomMadeDetails runs on a Ready state.
     */
    data class CustomMadeDetails(
        val numCreated: Int = 0,
        val numFollowing: Int = 0,
    )

    /**
     * Built by the next-session listener; countdownLabel is null whenever session is null.
     */
    data class LiveSessionData(
        val state: NextLiveSessionState? = null,
        val session: NextLiveSession? = null,
        val countdownLabel: String? = null
    )

    /**
     * ArenaReady carries the dismissed ids next to the arenas, so the view state can hide
     * dismissed cards without reading preferences again.
     */
    sealed class ArenaData {
        object Loading : ArenaData()

        object Error : ArenaData()

        data class ArenaReady(
            val activeArena: ActiveArena?,
            val previousArenas: List<PreviousArena>,
            val recentlyCompletedArena: PreviousArena?,
            val dismissedArenaIds: List<Long>,
        ) : ArenaData()
    }

    /**
     * Every write goes through setValue, which LiveData allows only on the main thread, and each
     * write reaches uiStateObserver.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * The state the Compose tab draws; every Ready view state is copied into it.
     */
    val uiState = MutableStateFlow(WorkoutTabUiState())

    /**
     * One-off navigation effects; the screen handles each one once.
     */
    internal val effectChannel = Channel<WorkoutTabUiEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector, and the buffered channel holds
     * effects sent while nothing is collecting.
     */
    val uiEffect: Flow<WorkoutTabUiEffect> = effectChannel.receiveAsFlow()

    /**
     * Latest arena value seen by arenaDataObserver; fetchAllData reads it to fill the first Ready
     * state.
     */
    internal val arenaDataState = MutableStateFlow<ArenaData>(ArenaData.Loading)

    /**
     * Refreshed by fetchAllData from the freestyle workout; stays null when workoutManager has
     * none.
     */
    internal var quickStarterWorkout: com.zenveria.seven.legacy.core.data.model.Workout? = null

    /**
     * Receives local edits to arena data, from dismissals and from the daily-workout flag, and
     * feeds them to the mediator as a second source next to the repository flow.
     */
    private val mutableArenaData = MutableLiveData<ArenaData>(ArenaData.Loading)
    /**
     * The liveData builder runs only while it has an active observer, which the mediator provides
     * as long as arenaDataObserver is attached. toArenaData maps each summary result before
     * emitSource forwards it.
     */
    private val _arenaDataFromFlow: LiveData<ArenaData> = liveData {
        val flow = getArenasUseCase.observeArenasSummary(true)
        val data = flow.map { toArenaData(it) }.asLiveData()
        emitSource(data)
    }

    /**
     * Whichever source emitted last wins. A new flow emission replaces local edits. Dismissals
     * survive it because toArenaData reads the dismissed ids from preferences again, but a daily
     * flag set by updateArenaDailyWorkoutFlag is replaced by the flow's value.
     */
    val arenaData = MediatorLiveData<ArenaData>().apply {
        addSource(mutableArenaData) { value = it }
        addSource(_arenaDataFromFlow) {
            value = it
            passArenaDataToViewState(it)
        }
    }

    /**
     * Both listener fields keep the exact objects handed to the buses, so unsubscribeToEventBus
     * can remove the same instances.
     */
    private var apiEventOwner: Any? = null

    private var eventBusListener: Any? = null

    /**
     * Acts only once the state is Ready; an update arriving while Loading is dropped, and only the
     * next update shows. Example: a session with secondsLeft 90 gets its label from
     * countdownTextFormatter.format(90), while no session leaves both session and label null.
     */
    private val nextLiveSessionObserver = object : LiveSessionsFetcher.NextSessionListener {
        override fun onNextSessionUpdated(state: NextLiveSessionState, session: NextLiveSession?) {
            (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
                mutableViewState.value = oldReadyState.copy(
                    liveSessionData = LiveSessionData(
                        state, session, session?.let { countdownTextFormatter.format(it.secondsLeft) }
                    ),
                )
            }
        }
    }

    /**
     * Loading states are skipped, so uiState keeps its defaults until fetchAllData produces the
     * first Ready.
     */
    private val uiStateObserver = Observer<ViewState> { state ->
        (state as? ViewState.Ready)?.let { publishUiState(it) }
    }

    /**
     * Keeps arenaData active while the view model lives, so the summary flow is collected and
     * dismissals reach the view state too.
     */
    private val arenaDataObserver = Observer<ArenaData> { data ->
        arenaDataState.value = data
        // The mediator's flow source also calls passArenaDataToViewState. A flow emission
        // therefore passes through it twice with the same value, writing an equal Ready state a
        // second time.
        passArenaDataToViewState(data)
    }

    init {
        // The earlier fragment handed these in; the Compose tab builds them from its own
        // dependencies.
        val context: Context = KoinJavaComponent.get(Context::class.java)
        // These are created before subscribeToEventBus at the end of init, because the bus
        // callbacks call loaders that use them.
        exerciseManager = ExerciseManager.newInstance(workoutManager.realm)
        commonWorkoutManager = CommonWorkoutManager.newInstance(workoutManager.realm)
        instructorManagerNew = InstructorManager.getInstance(context)
        liveSessionsFetcher = LiveSessionsFetcher.getInstance(apiCoordinator)
        exerciseShuffler = ExerciseShuffler(appPreferences, context.resources, workoutManager.realm)
        // observeForever has no lifecycle to end it, which is why onCleared removes both
        // observers. Attaching arenaDataObserver also makes the mediator active, and that starts
        // the arena summary flow.
        mutableViewState.observeForever(uiStateObserver)
        arenaData.observeForever(arenaDataObserver)
        subscribeToEventBus()
    }

    /**
     * Undoes what init and fetchAllData set up: both forever observers, the two bus listeners and
     * the next-session listener. Closing the channel ends the uiEffect flow for its collector.
     */
    override fun onCleared() {
        mutableViewState.removeObserver(uiStateObserver)
        arenaData.removeObserver(arenaDataObserver)
        unsubscribeToEventBus()
        liveSessionsFetcher.unRegisterForNextSession(nextLiveSessionObserver)
        effectChannel.close()
    }

    /**
     * Copies a Ready view state into uiState; the category rows and the challenges keep their own
     * values.
     */
    private fun publishUiState(ready: ViewState.Ready) {
        // Favourites whose workoutDefault is null are dropped instead of mapped, so
        // favoriteWorkouts can be shorter than ready.favorites. Recents pass through unmapped.
        uiState.update { state ->
            state.copy(
                recentWorkouts = ready.recents,
                favoriteWorkouts = ready.favorites.mapNotNull { favorite ->
                    favorite.workoutDefault?.let { workoutUiMapper.mapToUi(it.toDomainModel()) }
                },
                focusCategories = ready.focusCategories,
                earnedInstructors = ready.instructorsData.earnedInstructors,
                availableInstructors = ready.instructorsData.availableInstructors,
                liveSessionData = ready.liveSessionData,
                arenaData = ready.arenaData,
                previousArenas = ready.previousArenas,
                customMadeDetails = ready.customMadeDetails,
            )
        }
    }

    /**
     * Runs on every resume of the tab, so returning from another screen shows fresh data.
     */
    fun onResume() {
        fetchAllData()
    }

    /**
     * Routes a tab action to its handler; every navigation needs the hosting activity.
     */
    fun onAction(action: WorkoutTabUiAction, baseActivity: BaseActivity) {
        // An instructor click is looked up in the earned and available lists currently in uiState.
        // An id found in neither list, or a workout id unknown to workoutManager, ends the action
        // without navigating.
        when (action) {
            WorkoutTabUiAction.OnSearchClick -> onSearchClicked(baseActivity)
            WorkoutTabUiAction.OnInstructorsHeaderClick -> onInstructorsClicked(baseActivity)
            is WorkoutTabUiAction.OnInstructorItemClick -> uiState.value.let { state ->
                (state.earnedInstructors + state.availableInstructors).firstOrNull { it.id == action.instructorId }
            }?.let { onInstructorClicked(it, baseActivity) }
            WorkoutTabUiAction.OnAllWorkoutsClick -> onAllWorkoutsClicked(baseActivity)
            WorkoutTabUiAction.OnAddFavoriteWorkoutClick -> onAddWorkoutClicked(baseActivity)
            is WorkoutTabUiAction.OnFocusCategoryClick -> onFocusClicked(action.category, baseActivity)
            WorkoutTabUiAction.OnQuickStartCardClick -> onQuickStartCardClick(baseActivity)
            WorkoutTabUiAction.OnQuickStartButtonClick -> onQuickStartClick(baseActivity)
            is WorkoutTabUiAction.OnWorkoutClick -> workoutManager.getWorkoutByLocalId(action.workoutId)
                ?.let { onWorkoutClicked(CommonWorkout(it), baseActivity) }
            is WorkoutTabUiAction.OnOthersWorkoutClick -> viewModelScope.launch {
                // Launched in viewModelScope, so it is cancelled if the view model is cleared
                // before it finishes.
                EmitOtherWorkoutNavigation(this@WorkoutTabViewModel, action)
            }
            is WorkoutTabUiAction.OnCategoryClick -> onCategoryClicked(action.category, baseActivity)
        }
    }

    /**
     * The challenge cards know only the challenge type; the click goes on as that challenge.
     */
    fun onChallengeClick(challengeType: ThirtyDayChallengeType, context: Context, isFromEventItem: Boolean) {
        // A type id with no matching challenge in Workout30DayChallengesManager ends the click
        // silently.
        Workout30DayChallengesManager.getWorkoutChallengeForId(challengeType.id)?.let {
            onChallengeClick(it, context, isFromEventItem)
        }
    }

    /**
     * Writes to two places: the legacy challenge list in the Ready state, only once Ready, and the
     * challenge cards in uiState, which are updated even while Loading.
     */
    private fun loadChallenges() {
        workoutManager.getAllChallenges().also { allChallenges ->
            val sortedChallenges = Workout30DayChallengesManager.getChallengesSortedByActivity(
                allChallenges
            )
            (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
                mutableViewState.value = oldReadyState.copy(
                    challenges = sortedChallenges
                )
            }
        }
        // One timestamp serves all cards, so every challengeState is judged at the same moment.
        val now = System.currentTimeMillis()
        uiState.update { state ->
            state.copy(thirtyDayChallenges = getSorted30DayChallengesUseCase().map {
                ThirtyDayChallengeUi(it.challengeType, it.currentDay(), it.level(), it.progress.difficulty, it.challengeState(now))
            })
        }
    }

    /**
     * Wraps each favourite in CommonWorkout; publishUiState later maps these to UI rows.
     */
    private fun loadFavoriteWorkouts() {
        workoutManager.getAllFavouriteWorkouts().also { favWorkouts ->
            (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
                mutableViewState.value = oldReadyState.copy(
                    favorites = favWorkouts.map { CommonWorkout(it) }
                )
            }
        }
    }

    /**
     * Returns without touching the state if the instructor id saved in the workout config matches
     * no instructor.
     */
    private fun loadInstructors() {
        val currentInstructor = instructorManagerNew.getInstructorById(
            appPreferences.wsConfig.instructorVoice.instructorId
        ) ?: return

        val unlockableInstructors = ArrayList<Instructor>()
        val earnableInstructors = ArrayList<Instructor>()

        // Splits the sorted instructors by whether they were already earned or used, skipping the
        // selected one. Example: sorted A, B, C, with A selected, B earned and C not, gives
        // selected A, earned [B], available [C]. Order within each list follows
        // allInstructorsSorted.
        instructorManagerNew.allInstructorsSorted.forEach {
            if (InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(
                    workoutSessionManager, it
                )
            ) {
                if (it.id != currentInstructor.id) {
                    unlockableInstructors.add(it)
                }
            } else {
                if (it.id != currentInstructor.id) {
                    earnableInstructors.add(it)
                }
            }
        }

        (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
            mutableViewState.value = oldReadyState.copy(
                instructorsData = InstructorsData(
                    currentInstructor,
                    unlockableInstructors,
                    earnableInstructors
                )
            )
        }
    }

    /**
     * Does nothing unless arena data is ArenaReady with an active arena. The result goes through
     * mutableArenaData and the mediator, so arenaDataObserver carries it into arenaDataState and
     * the view state.
     */
    private fun updateArenaDailyWorkoutFlag() {
        val data = arenaData.value as? ArenaData.ArenaReady ?: return
        val arena = data.activeArena ?: return

        // Done today if a session exists for the arena's current day
        val completed = workoutSessionManager.all.any {
            // The session's arenaId is compared against the arena id converted to Int. Because of
            // the OR, a flag that is already true is never cleared here. Example: active arena 42
            // on day 3 plus a session with arenaId 42 and arenaDay 3 marks the day done.
            it.arenaId == arena.arenaId.toInt() && it.arenaDay == arena.currentDay
        } || arena.didDailyWorkout

        mutableArenaData.value = data.copy(
            activeArena = arena.copy(
                didDailyWorkout = completed
            )
        )
    }

    /**
     * Keeps the shuffler's freestyle list in step with the saved config; fetchAllData calls it on
     * every resume.
     */
    fun refreshFreestyleExercises() {
        val config = appPreferences.wsConfig
        // For non-members these three filters are switched off and saved before any exercise list
        // is built; onQuickStartClick repeats the same step.
        if (!MembershipStatus.isUserMember()) {
            config.setFreestyleFilterEnabled(4, false)
            config.setFreestyleFilterEnabled(5, false)
            config.setFreestyleFilterEnabled(6, false)
            appPreferences.saveWSConfig(config)
        }

        // Three cases. No saved exercise ids: build a list from the selected filters and no
        // exercises. Saved ids with the finished flag set: clear the flag, save, and rebuild from
        // those exercises. Saved ids without the flag: leave the shuffler untouched.
        if (config.freestyleExerciseIds.isEmpty()) {
            exerciseShuffler.updateFreestyleExercises(
                config.freestyleSelectedFilters,
                emptyList()
            )
        } else if (config.isFreestyleFinished) {
            // The flag is cleared and saved before the rebuild, so later resumes skip the rebuild
            // until the flag is set again.
            config.isFreestyleFinished = false
            appPreferences.saveWSConfig(config)

            val exercises = exerciseManager.getExercisesFromIds(
                config.freestyleExerciseIds
            )

            exerciseShuffler.updateFreestyleExercises(
                config.freestyleSelectedFilters, exercises
            )
        }
    }

    /**
     * A fixed list from WorkoutCategoryManager, copied into the state again on each fetch.
     */
    fun loadTypeCategories() {
        val categories = WorkoutCategoryManager.CATEGORIES_WORKOUTS

        (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
            mutableViewState.value = oldReadyState.copy(
                categories = categories
            )
        }
    }

    /**
     * Only the sizes are kept. map keeps one entry per workout, so converting through
     * STWorkoutRetriever leaves the counts equal to the number of stored workouts.
     */
    fun loadCustomMadeDetails() {
        val myCustoms = workoutManager.getAllCustomWorkouts().map {
            STWorkoutRetriever.getSTWorkoutFromWorkout(it)
        }
        val myFollowing = othersWorkoutManager.getAllWorkoutsImFollowing().map {
            STWorkoutRetriever.getWorkoutFromOthersWorkout(it)
        }

        (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
            mutableViewState.value = oldReadyState.copy(
                customMadeDetails = CustomMadeDetails(
                    numCreated = myCustoms.size,
                    numFollowing = myFollowing.size
                )
            )
        }
    }

    fun loadFocusCategories() {
        val categories = WorkoutCategoryManager.CATEGORIES_FOCUS

        (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
            mutableViewState.value = oldReadyState.copy(
                focusCategories = categories
            )
        }
    }

    /**
     * The first call swaps Loading for an empty Ready, because every loader below and
     * passArenaDataToViewState act only on a Ready state. Arena data that arrived while still
     * Loading was ignored then, so it is copied in from arenaDataState right away.
     */
    fun fetchAllData() {
        if (viewState.value is ViewState.Loading) {
            mutableViewState.value = ViewState.Ready()
            passArenaDataToViewState(arenaDataState.value)
        }
        // Each loader writes the view state on its own, so observers see a series of partial Ready
        // states, one per loader.
        loadTypeCategories()
        loadFavoriteWorkouts()
        loadCustomMadeDetails()
        loadFocusCategories()
        loadChallenges()
        loadInstructors()
        loadRecentWorkouts()
        refreshFreestyleExercises()
        quickStarterWorkout = workoutManager.freestyleWorkout?.toDomainModel()
        // Registered last, after the state is Ready, so the listener's first update can be shown.
        registerNextSessionListener()
    }

    /**
     * Keeps challenges past day 1 whose state is ACTIVE or TODAY_COMPLETED. Example: day 1 ACTIVE
     * is dropped, day 4 TODAY_COMPLETED is kept, and day 5 in any other state is dropped.
     */
    fun filterAllActiveChallenges(challenges: List<Workout30DayChallenge>): List<Workout30DayChallenge> {
        return challenges.filter { challenge ->
            challenge.day > 1 && (
                    challenge.state == ChallengeState.ACTIVE ||
                            challenge.state == ChallengeState.TODAY_COMPLETED
                    )
        }
    }


    /**
     * Called on every fetchAllData. Removing the observer before adding it keeps repeated resumes
     * from stacking registrations of the same object.
     */
    fun registerNextSessionListener() {
        liveSessionsFetcher.unRegisterForNextSession(
            nextLiveSessionObserver
        )
        liveSessionsFetcher.registerForNextSession(
            nextLiveSessionObserver
        )
    }

    /**
     * Recents are stored in the Ready state exactly as commonWorkoutManager returns them.
     */
    fun loadRecentWorkouts() {
        commonWorkoutManager.getRecentWorkouts(15, 0).also { recents ->
            (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
                mutableViewState.value = oldReadyState.copy(
                    recents = recents
                )
            }
        }
    }

    /**
     * Opens the all-workouts screen in its Favorites state. Unlike onAllWorkoutsClicked, it passes
     * an extra true before the string arguments and sends no analytics event.
     */
    fun onAddWorkoutClicked(context: Context) {
        SoundManager.getInstance().playTapSound()

        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ALL_WORKOUTS,
            true,
            *arrayOf(
                "false",
                AllWorkoutsFragment.AllWorkoutsFragmentState.Favorites.stringRepresentation
            )
        )
    }

    fun onAllWorkoutsClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        analyticsController.sendEvent(AllWorkoutsTapped(Referrer.DISCOVER_BUTTON))

        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.ALL_WORKOUTS,
            *arrayOf(
                "false",
                AllWorkoutsFragment.AllWorkoutsFragmentState.AllWorkouts.stringRepresentation
            )
        )
    }

    /**
     * The id is saved first, and the ArenaReady copy then rereads the full dismissed list from
     * preferences. The mediator and arenaDataObserver carry it into the view state, where
     * passArenaDataToViewState hides that card. When arena data is not ArenaReady, only the
     * preference is saved.
     */
    fun onArenaDismissed(arenaId: Long) {
        SoundManager.getInstance().playTapSound()

        appPreferences.addDismissedArenaCard(arenaId)

        (arenaData.value as? ArenaData.ArenaReady)?.let { readyData ->
            mutableArenaData.value = readyData.copy(
                dismissedArenaIds = appPreferences.dismissedArenaCards()
            )
        }
    }

    /**
     * Routes by the previous arena's status. Only Eliminated and Won open a screen; other statuses
     * just play the tap sound.
     */
    fun onArenaStateClick(
        previousArenas: List<PreviousArena>,
        arenaData: PreviousArena,
        baseActivity: BaseActivity
    ) {
        SoundManager.getInstance().playTapSound()
        val status = arenaData.status
        when (status) {
            is PreviousArena.Status.Eliminated -> {
                // An eliminated arena whose drop-off was already seen opens the lost screen.
                // Otherwise the arena details page opens, without an analytics event.
                if (appPreferences.arenaDropOffSeen().contains(arenaData.arenaId)) {
                    AnalyticsController.getInstance().sendEvent(
                        ArenaViewed(
                            ArenaViewed.Referer.ARENA_CARD,
                            ArenaViewed.ArenaStatus.LOST
                        )
                    )

                    // The second string argument is a Boolean: whether dayEliminated exceeds the
                    // highest lastDayForUser among previousArenas, each defaulting to 0. The elvis
                    // operators bind tighter than >, so both sides are numbers. Example:
                    // eliminated on day 5 with a highest last day of 3 passes "true"; day 2
                    // against 3 passes "false".
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.ARENA_LOST,
                        true,
                        -1,
                        false,
                        *arrayOf(
                            arenaData.arenaId.toString(),
                            (status.dayEliminated ?: 0 > previousArenas.maxOfOrNull {
                                it.lastDayForUser
                            } ?: 0).toString()
                        )
                    )
                } else {
                    // Arena details page
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.ARENA,
                        false,
                        *arrayOf(
                            arenaData.arenaId.toString(),
                            "ARENA_CARD"
                        )
                    )
                }
            }

            is PreviousArena.Status.Won -> {
                // Arena completed page
                AnalyticsController.getInstance().sendEvent(
                    ArenaViewed(
                        ArenaViewed.Referer.ARENA_CARD,
                        ArenaViewed.ArenaStatus.COMPLETED
                    )
                )

                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.ARENA_COMPLETED,
                    false,
                    -1,
                    false,
                    *arrayOf(arenaData.arenaId.toString())
                )
            }

            else -> {}
        }
    }

    /**
     * Chooses the analytics events and referrer by checking type first, then focus, so an id
     * matching both counts as a type; anything else is treated as a plain category. Navigation
     * goes through EmitComposeNavigation in viewModelScope instead of starting an activity.
     */
    fun onCategoryClicked(category: WorkoutCategory, baseActivity: BaseActivity) {
        val referrer: Referrer
        if (WorkoutCategoryManager.isCategoryType(category.id)) {
            analyticsController.sendEvents(
                listOf(
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.TYPE),
                    DiscoverTabTapEvent(
                        DiscoverTabTapEvent.Type.WORKOUT_TYPE_TAPPED,
                        category
                    ),
                )
            )
            referrer = Referrer.WORKOUT_TYPE
        } else if (WorkoutCategoryManager.isCategoryFocus(category.id)) {
            analyticsController.sendEvents(
                listOf(
                    LibraryItemTapped(LibraryItemTapped.Item.Focus),
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.FOCUS),
                    DiscoverTabTapEvent(
                        DiscoverTabTapEvent.Type.WORKOUT_FOCUS_TAPPED,
                        category
                    ),
                )
            )
            referrer = Referrer.WORKOUT_FOCUS
        } else {
            analyticsController.sendEvents(
                listOf(
                    LibraryItemTapped(LibraryItemTapped.Item.Categories),
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.CATEGORY),
                    DiscoverTabTapEvent(
                        DiscoverTabTapEvent.Type.WORKOUT_CATEGORY_TAPPED,
                        category
                    ),
                )
            )
            referrer = Referrer.WORKOUTS_CATEGORY_LIST
        }

        SoundManager.getInstance().playTapSound()

        viewModelScope.launch {
            EmitComposeNavigation(this@WorkoutTabViewModel, AppRoute.WorkoutCategoryDetails(category.id, referrer))
        }
    }

    /**
     * Fetches the active remote challenge for the id, or workoutManager's default, and uses it for
     * both the overview event and the screen arguments. The day screen therefore opens at that
     * challenge's stored day, level and difficulty.
     */
    fun onChallengeClick(
        challenge: Workout30DayChallenge,
        context: Context,
        isFromEventItem: Boolean
    ) {
        SoundManager.getInstance().playTapSound()

        val remoteChallenge = workoutManager.getActiveChallengeByIdOrDefault(challenge.id)

        analyticsController.sendEvent(
            AllChallengesDisplayed(
                Referrer.LIBRARY_ROOT
            )
        )
        analyticsController.sendEvent(
            ChallengeOverviewDisplayed(
                remoteChallenge,
                if (isFromEventItem) Referrer.EVENTS else Referrer.CHALLENGES
            )
        )

        // Arguments are positional strings: referrer, challenge id, day, level, difficulty, then
        // state name.
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.CHALLENGES_DAY, *arrayOf(
                Referrer.WORKOUT_ROOT.value,
                remoteChallenge.challengeId.toString(),
                remoteChallenge.day.toString(),
                remoteChallenge.level.toString(),
                remoteChallenge.currentDifficultyLevel.toString(),
                remoteChallenge.state.name
            )
        )
    }

    fun onCustomMadeItemClick(context: Context) {
        SoundManager.getInstance().playTapSound()
        analyticsController.sendEvent(CustomMadeDisplayed(Referrer.WORKOUT_ROOT))
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.MY_CUSTOM_WORKOUTS
        )
    }

    /**
     * Same events, referrer choice and route as onCategoryClicked. A focus card whose id is not a
     * focus category still gets the type or category referrer.
     */
    fun onFocusClicked(category: WorkoutCategory, baseActivity: BaseActivity) {
        val referrer: Referrer
        if (WorkoutCategoryManager.isCategoryType(category.id)) {
            analyticsController.sendEvents(
                listOf(
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.TYPE),
                    DiscoverTabTapEvent(
                        DiscoverTabTapEvent.Type.WORKOUT_TYPE_TAPPED,
                        category
                    ),
                )
            )
            referrer = Referrer.WORKOUT_TYPE
        } else if (WorkoutCategoryManager.isCategoryFocus(category.id)) {
            analyticsController.sendEvents(
                listOf(
                    LibraryItemTapped(LibraryItemTapped.Item.Focus),
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.FOCUS),
                    DiscoverTabTapEvent(
                        DiscoverTabTapEvent.Type.WORKOUT_FOCUS_TAPPED,
                        category
                    ),
                )
            )
            referrer = Referrer.WORKOUT_FOCUS
        } else {
            analyticsController.sendEvents(
                listOf(
                    LibraryItemTapped(LibraryItemTapped.Item.Categories),
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.CATEGORY),
                    DiscoverTabTapEvent(
                        DiscoverTabTapEvent.Type.WORKOUT_CATEGORY_TAPPED,
                        category
                    ),
                )
            )
            referrer = Referrer.WORKOUTS_CATEGORY_LIST
        }

        SoundManager.getInstance().playTapSound()

        viewModelScope.launch {
            EmitComposeNavigation(this@WorkoutTabViewModel, AppRoute.WorkoutCategoryDetails(category.id, referrer))
        }
    }

    fun onInstructorClicked(instructor: Instructor, baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.INSTRUCTOR_DETAILS, *arrayOf(instructor.id.toString())
        )
    }

    /**
     * The instructor list opens with the DEFAULT type, passed as its ordinal in string form.
     */
    fun onInstructorsClicked(baseActivity: BaseActivity) {
        analyticsController.sendEvents(
            listOf(
                LibraryItemTapped(
                    LibraryItemTapped.Item.Categories
                ),
                InstructorEvent(
                    InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED
                ).addReferer(Referrer.LIBRARY_ROOT)
            )
        )
        SoundManager.getInstance().playTapSound()
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.INSTRUCTOR_LIST_SELECT,
            *arrayOf(InstructorsFragment.Type.DEFAULT.ordinal.toString())
        )
    }

    /**
     * Sends the coming-up event and opens the waiting screen for an arena known only by its id.
     */
    fun onJoinArenaClick(arenaId: String, baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        AnalyticsController.getInstance().sendEvent(
            ArenaViewed(
                ArenaViewed.Referer.ARENA_CARD,
                ArenaViewed.ArenaStatus.COMING_UP
            )
        )

        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.ARENA_WAITING,
            true, *arrayOf(arenaId)
        )
    }

    fun onJoinedArenaClick(activeArena: ActiveArena, baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        // Only a joined arena that has already started opens the arena page. Any other active
        // arena, including a joined one not yet started, opens the waiting screen and sends the
        // coming-up event.
        if (activeArena.status == ActiveArena.Status.JOINED && activeArena.hasStarted) {
            // Start current day
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.ARENA,
                false,
                *arrayOf(activeArena.arenaId.toString(), "ARENA_CARD")
            )
        } else {
            // Arena waiting for active arena / joined arena user
            AnalyticsController.getInstance().sendEvent(
                ArenaViewed(
                    ArenaViewed.Referer.ARENA_CARD,
                    ArenaViewed.ArenaStatus.COMING_UP
                )
            )

            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.ARENA_WAITING,
                true,
                *arrayOf(activeArena.arenaId.toString())
            )
        }
    }

    /**
     * Requires a user logged in to the API; otherwise the login dialog opens and nothing else
     * happens.
     */
    fun onLiveSessionCardClick(
        nextLiveSession: NextLiveSession,
        assetDownloadModelManager: AssetDownloadModelManager,
        baseActivity: BaseActivity,
        baseFragment: BaseFragment?
    ) {
        SoundManager.getInstance().playTapSound()
        analyticsController.sendEvent(LiveSessionViewed())

        if (appPreferences.isUserLoggedInToApi()) {
            val workout = workoutManager.getWorkoutByBackendId(
                nextLiveSession.workoutId
            )
            // The live workout is looked up by backend id and checked with
            // evaluateWorkoutCanBeStarted. A locked workout or one with too few exercises still
            // opens the waiting room, like an OK result. Downloading and not-downloaded workouts
            // show the downloading message, the latter after asking for a download check; any
            // other result does nothing.
            when (workoutStartHandler.evaluateWorkoutCanBeStarted(
                workout, true
            )) {
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK,
                WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED,
                WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity, InnerFragmentType.LIVE_SESSION_WAITING_ROOM,
                        true,
                        *arrayOf(
                            nextLiveSession.id.toString(),
                            nextLiveSession.secondsLeft.toString()
                        )
                    )
                }

                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                    baseActivity.handleExercisesStillDownloading()
                }

                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    assetDownloadModelManager.checkIfAllWorkoutsDownloaded()
                    baseActivity.handleExercisesStillDownloading()
                }

                else -> {}
            }
        } else {
            loginHandler.launchSelectLoginDialog(Referrer.LIVE_SESSION, true)
        }
    }

    /**
     * Activity results are handed to loginHandler, which handles the login dialogs opened from
     * this tab.
     */
    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the freestyle workout's screen without starting it; onQuickStartClick starts it
     * directly.
     */
    fun onQuickStartCardClick(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        val referrer = Referrer.WORKOUT_ROOT
        analyticsController.sendEvent(FreestyleDisplayed(referrer))

        baseActivity.openWorkout(workoutManager.freestyleWorkout, referrer)
    }

    fun onQuickStartClick(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        val referrer = Referrer.WORKOUT_ROOT
        analyticsController.sendEvent(FreestyleDisplayed(referrer))

        // The workout with local id 0 is detached; if getDetached returns null, the click stops
        // after the analytics event.
        val detachedFreestyle = workoutManager.getDetached(
            workoutManager.getWorkoutByLocalId(0)
        ) ?: return

        val config = appPreferences.wsConfig
        if (!MembershipStatus.isUserMember()) {
            config.setFreestyleFilterEnabled(4, false)
            config.setFreestyleFilterEnabled(5, false)
            config.setFreestyleFilterEnabled(6, false)
            appPreferences.saveWSConfig(config)
        }

        // The exercises come from the freestyle ids saved in the config, not from the stored
        // workout.
        detachedFreestyle.exercises = exerciseManager.getExercisesFromIds(
            config.freestyleExerciseIds
        )

        startWorkout(
            detachedFreestyle,
            WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
            referrer,
            baseActivity
        )
    }

    /**
     * Same screen as onAllWorkoutsClicked, but the first argument is "true" and the analytics
     * referrer is the search one.
     */
    fun onSearchClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        analyticsController.sendEvent(AllWorkoutsTapped(Referrer.DISCOVER_SEARCH))

        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.ALL_WORKOUTS,
            *arrayOf(
                "true",
                AllWorkoutsFragment.AllWorkoutsFragmentState.AllWorkouts.stringRepresentation
            )
        )
    }

    /**
     * Every workout opened here uses the favourites referrer, whichever row it came from.
     */
    fun onWorkoutClicked(workout: CommonWorkout, baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        baseActivity.openWorkout(workout, Referrer.WORKOUTS_FAVOURITE_LIST)
    }

    /**
     * Changes only a Ready state. For ArenaReady, the previous arenas minus dismissed ids are
     * capped at 10; Loading and Error keep the earlier list. Example: 12 previous arenas with one
     * dismissed leaves 11, of which the first 10 are kept.
     */
    fun passArenaDataToViewState(arenaData: ArenaData) {
        (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
            mutableViewState.value = oldReadyState.copy(
                arenaData = arenaData,
                previousArenas = (arenaData as? ArenaData.ArenaReady)?.let { readyData ->
                    readyData.previousArenas.filter {
                        !readyData.dismissedArenaIds.contains(it.arenaId)
                    }.take(10)
                } ?: oldReadyState.previousArenas
            )
        }
    }

    /**
     * Runs the forced refresh on the IO dispatcher inside viewModelScope, so it stops if the view
     * model is cleared.
     */
    fun refreshArenaData() {
        viewModelScope.launch(Dispatchers.IO) {
            getArenasUseCase.forceRefresh()
        }
    }

    /**
     * Only EVALUATION_OK starts the workout. Too few exercises shows a toast, both download states
     * show the downloading message, and any other result, such as a locked workout, does nothing.
     */
    fun startWorkout(
        workout: Workout,
        triggerType: WorkoutStartTapped.TriggerType,
        referrer: Referrer,
        baseActivity: BaseActivity
    ) {
        when (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, true)) {
            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                baseActivity.showNotEnoughExercisesToast()
            }

            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                baseActivity.startWorkout(workout, triggerType, referrer)
            }

            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                baseActivity.handleExercisesStillDownloading()
            }

            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                baseActivity.handleExercisesStillDownloading()
            }

            else -> {}
        }
    }

    /**
     * Called once from init. Workout changes reload favourites, custom counts, challenges and
     * recents; config changes reload instructors; progression changes refresh the arena daily
     * flag.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus

        val eventBusListenerActual = object :
            EventBus.WorkoutChangeListener,
            EventBus.ConfigChangeListener,
            EventBus.ProgressionChangeListener {
            // These loaders change the view state only once it is Ready, so events before the
            // first fetchAllData leave it alone; loadChallenges still updates uiState.
            override fun onWorkoutChanged() {
                loadFavoriteWorkouts()
                loadCustomMadeDetails()
                loadChallenges()
                loadRecentWorkouts()
            }

            override fun onWorkoutConfigChanged() {
                loadInstructors()
            }

            override fun onProgressionChanged() {
                updateArenaDailyWorkoutFlag()
            }
        }
        eventBusListener = eventBusListenerActual
        eventBus.subscribeToEvents(eventBusListenerActual, *eventTypes)

        val apiEventBus = apiCoordinator.apiUiEventBus

        val apiEventListener = object :
            ApiUiEventBus.AcquireTokenResultListener,
            ApiUiEventBus.SyncCompleteListener,
            ApiUiEventBus.ConnectionErrorListener {
            // Connection errors and token results go to loginHandler. Any completed sync,
            // successful or not, triggers refreshArenaData.
            override fun onConnectionError(requestServerError: RequestServerError, url: String?) {
                loginHandler.handleConnectionError(requestServerError)
            }

            override fun onTokenAcquired(exists: Boolean) {
                loginHandler.handleTokenAcquired(exists)
            }

            override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
                refreshArenaData()
            }
        }
        this.apiEventOwner = apiEventListener
        apiEventBus.subscribeToEvents(apiEventListener, *apiEventTypes)

    }

    /**
     * Passes the stored listener objects to each bus, then clears the fields.
     */
    fun unsubscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        eventBusListener = null
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventOwner, *apiEventTypes)
        apiEventOwner = null
    }

    /**
     * Success reverses the previous arenas and reads the dismissed ids from preferences at mapping
     * time.
     */
    fun toArenaData(result: ArenaRepository.ArenasSummaryResult): ArenaData {
        return when (result) {
            ArenaRepository.ArenasSummaryResult.Error -> {
                ArenaData.Error
            }

            ArenaRepository.ArenasSummaryResult.Loading -> {
                ArenaData.Loading
            }

            is ArenaRepository.ArenasSummaryResult.Success -> {
                val activeArena = result.arenaSummary.activeArena
                // A recently completed arena is sought only when an active arena exists and its
                // status is NOT_JOINED; a null active arena also gives null, since null !=
                // NOT_JOINED. The last previous arena, in repository order, whose end for the user
                // lies less than one arena day in the past is picked.
                val recentlyCompletedArena = if (
                    activeArena?.status != ActiveArena.Status.NOT_JOINED
                ) {
                    null
                } else {
                    result.arenaSummary.previousArenas.lastOrNull {
                        // The current time is converted from milliseconds to seconds before
                        // endOfArenaForUser is subtracted.
                        System.currentTimeMillis() / 1000 - it.endOfArenaForUser
                            .toLong() < Arena.getDayDurationInS()
                    }
                }

                ArenaData.ArenaReady(
                    activeArena = activeArena,
                    previousArenas = result.arenaSummary.previousArenas.reversed(),
                    recentlyCompletedArena = recentlyCompletedArena,
                    dismissedArenaIds = appPreferences.dismissedArenaCards()
                )
            }
        }
    }

    /**
     * Replaces the list as given, without the dismissal filter or the cap of 10. The next
     * passArenaDataToViewState with ArenaReady data overwrites it.
     */
    fun updatePreviousArenas(previousArenaList: List<PreviousArena>) {
        (viewState.value as? ViewState.Ready)?.let { oldReadyState ->
            mutableViewState.value = oldReadyState.copy(
                previousArenas = previousArenaList
            )
        }
    }
}
