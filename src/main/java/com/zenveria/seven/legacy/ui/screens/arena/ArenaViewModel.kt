/*
 * Drives the arena screen by holding its state as LiveData, loading arena data in background
 * coroutines and starting the current day's workout. It also decides, from the last seen arena day
 * stored in preferences, whether the first-day sheet or the losing-contestant drop-off should
 * appear. Some collaborators arrive through the constructor and others through lateinit properties
 * that must be assigned before the methods that read them. Download-complete events from the event
 * bus update the Ready state's download status, so subscribeToEventBus and unsubscribeFromEventBus
 * are meant to be called as a pair. Each state change copies the current Ready state, so it has no
 * effect while the state is Loading or any other state.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.currentDay
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.WSArenaState
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ArenaViewModel(
    internal val getArenaDetailsUseCase: GetArenaDetailsUseCase,
    internal val appPreferences: AppPreferences,
    internal val isWorkoutDownloaded: WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded,
    internal val assetDownloadManager: AssetDownloadManager
) : ViewModel() {

    /**
     * These are assigned after construction and throw if read before that, so workoutManager must
     * be set before startWorkout and dataChangeManager before either event-bus call.
     */
    lateinit var workoutManager: WorkoutManager
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var workoutStartHandler : WorkoutStartHandler
    private var subscribedViewModel: ArenaViewModel? = null
    /**
     * Keeps the exact listener instance so unsubscribeFromEventBus can remove the same object that
     * was registered.
     */
    private var downloadsListener: EventBus.AllDownloadsCompleteListener? = null

    lateinit var analyticsController: AnalyticsController
    lateinit var userId: String

    lateinit var dataChangeManager: DataChangeManager
    /**
     * Stays null until fetchAllData runs, and both last-seen-day checks compare the stored arena
     * against it.
     */
    private var arenaId: Long? = null
    internal var referer: ArenaViewed.Referer? = null
    internal var isInitialized = false
    /**
     * Holds the running countdown so that starting a new one cancels the old one instead of
     * running both.
     */
    private var countdownJob: Job? = null

    /**
     * The screen starts as Loading, and every later update below copies a Ready value.
     */
    internal val mutableViewState = MutableLiveData<ArenaViewState>(ArenaViewState.Loading)
    val arenaViewState: LiveData<ArenaViewState>
        get() = mutableViewState

    fun dismissFirstDayBottomSheet() {
        (mutableViewState.value as? ArenaViewState.Ready)?.let {
            // postValue lets this be called from any thread, and the change is applied later on
            // the main thread.
            mutableViewState.postValue(
                it.copy(
                    showFirstDayBottomSheet = false
                )
            )
        }
    }

    /**
     * The id and referer are stored first so refreshData and the preference checks can use them
     * once loading runs on the IO dispatcher.
     */
    fun fetchAllData(arenaId: Long, baseActivity: BaseActivity, referer: ArenaViewed.Referer) {
        this.arenaId = arenaId
        this.referer = referer
        viewModelScope.launch(Dispatchers.IO) { LoadArenaCoroutine(this@ArenaViewModel, arenaId, baseActivity)() }
    }

    /**
     * Does nothing until fetchAllData has stored an arena id.
     */
    fun refreshData(baseActivity: BaseActivity) {
        arenaId?.let {
            viewModelScope.launch(Dispatchers.IO) { ArenaLoadDelayCoroutine(this@ArenaViewModel, it, baseActivity)() }
        }
    }

    fun startWorkout(arena: Arena, baseActivity: BaseActivity) {
        val currentDay = arena.currentDay ?: return
        // currentDay is 1-based, so day 1 reads workouts[0], and a missing day, an out-of-range
        // day or an unknown backend id returns without any change.
        val backendId = arena.workouts.getOrNull(currentDay - 1) ?: return
        val workout = workoutManager.getWorkoutByBackendId(backendId) ?: return

        when (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, true)) {
            // In both of these cases the screen shows the downloading status until the
            // download-complete event sets it to DOWNLOADED.
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED, WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                baseActivity.handleExercisesStillDownloading()
                (mutableViewState.value as? ArenaViewState.Ready)?.let {
                    mutableViewState.postValue(it.copy(workoutDownloadState = ArenaViewState.Ready.DownloadState.DOWNLOADING))
                }
            }
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                // The arena id is narrowed from Long to Int for the session state.
                val arenaWorkoutState = WSArenaState(arena.id.toInt(), currentDay)
                baseActivity.startWorkout(arenaWorkoutState, workout, WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.ARENA)
            }
            else -> {

            }
        }
    }

    // Splits the contestants dropped on the given day into up to three groups
    internal fun <T> getLosingContestantsFromDailyPlayerDrop(dailyPlayerDrop: List<Int>, contestants: List<T>, day: Int): List<List<T>> {
        // Days at or past the length of the drop list yield no groups.
        if (day >= dailyPlayerDrop.size) {
            return emptyList()
        }
        // Days 1 and 2 both map to the first drop entry. With drops [5,4,3,2] and day 3, the five
        // of the first drop are skipped and four contestants drop.
        val dropIndex = (day - 1).coerceAtLeast(1)
        val skippedCount = if (dropIndex >= 2) dailyPlayerDrop.take(dropIndex - 1).sum() else 0
        val dropCount = dailyPlayerDrop[dropIndex - 1]
        val losingContestants = contestants.drop(skippedCount).take(dropCount)
        if (losingContestants.isEmpty()) {
            return emptyList()
        }
        // Splits into chunks of size ceil(n/3), so 4 losers give [2,2] and 7 losers give [3,3,1],
        // and the result never has more than three groups.
        return losingContestants.chunked(ceil(losingContestants.size / 3f).toInt().coerceAtLeast(1))
    }

    // Returns null for members
    internal fun getTrialFreeDaysLeft(arena: Arena): Int? {
        if (MembershipStatus.isUserMember()) {
            return null
        }
        // A non-member on day 2 gets 4 - 2 = 2 days, or 3 - 2 = 1 once the daily workout is done,
        // and a null day counts as 0.
        if (arena.didDailyWorkout) {
            return 3 - (arena.currentDay ?: 0)
        }
        return 4 - (arena.currentDay ?: 0)
    }

    internal fun shouldShowFirstDayBottomSheet(currentDay: Int?): Boolean {
        if (currentDay != 1) {
            return false
        }
        val lastSeenDay = appPreferences.lastSeenArenaDay()
        // The sheet is hidden only if preferences record this same arena with a seen day of at
        // least 1, so a null arenaId always shows it.
        return !(lastSeenDay != null && lastSeenDay.first == arenaId && lastSeenDay.second >= 1)
    }

    internal fun shouldShowLosingContestantsDropOff(currentDay: Int?): Boolean {
        if (currentDay == null || currentDay == 1) {
            return false
        }
        val lastSeenDay = appPreferences.lastSeenArenaDay()
        // Shown unless this arena was already seen on the current day or later; for example, last
        // seen day 3 with current day 4 shows it.
        return !(lastSeenDay != null && lastSeenDay.first == arenaId && lastSeenDay.second >= currentDay)
    }

    internal fun startArenaCountdown(arena: Arena) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(Dispatchers.IO) { ArenaCountdownCoroutine(arena, this@ArenaViewModel)() }
    }

    companion object {
        /**
         * The same array is used to subscribe and unsubscribe, so both calls cover the same
         * events.
         */
        private val DOWNLOAD_EVENTS = arrayOf(EventType.DOWNLOAD_COMPLETED)
    }


    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        val listener = object : EventBus.AllDownloadsCompleteListener {
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                (arenaViewState.value as? ArenaViewState.Ready)?.let {
                    // Unlike postValue, setValue applies immediately and must be called on the
                    // main thread.
                    mutableViewState.setValue(it.copy(
                        workoutDownloadState = ArenaViewState.Ready.DownloadState.DOWNLOADED
                    ))
                }
            }
        }
        subscribedViewModel = this
        downloadsListener = listener
        eventBus.subscribeToEvents(listener, *DOWNLOAD_EVENTS)
    }

    fun unsubscribeFromEventBus() {
        val eventBus = dataChangeManager.eventBus
        eventBus.unsubscribeFromEvents(downloadsListener, *DOWNLOAD_EVENTS)
        subscribedViewModel = null
        downloadsListener = null
    }
}
