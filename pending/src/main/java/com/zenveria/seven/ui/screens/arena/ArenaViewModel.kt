/*
 * Loads one arena by id through GetArenaDetailsUseCase on a background coroutine and turns the
 * result into one ArenaViewState, published through LiveData for the screen to observe.
 * fetchAllData must be called first, because it stores the arena id and referer that loading,
 * refreshing and the sheet checks read. The lateinit collaborators and userId must also be
 * assigned before loading or subscribing. A successful load either redirects to the won or lost
 * screen, or builds a Ready state, starts a countdown and records the last seen day. Later,
 * startWorkout, the download listener and dismissFirstDayBottomSheet copy the Ready state and
 * change a single field.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import com.zenveria.seven.model.entities.currentDay
import com.zenveria.seven.model.entities.hasEndedForUser
import com.zenveria.seven.model.entities.hasStarted
import com.zenveria.seven.model.entities.highestDayReached
import com.zenveria.seven.model.entities.lastDayForUser
import com.zenveria.seven.model.entities.remainingTime
import com.zenveria.seven.model.entities.workoutIdForToday
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.WSArenaState
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaFailed
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.ui.viewmodels.Referrer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor takes the fetch and download-check dependencies. The remaining collaborators are
 * lateinit fields assigned from outside, and reading any of them before assignment throws
 * UninitializedPropertyAccessException.
 */
class ArenaViewModel(
    private val getArenaDetailsUseCase: GetArenaDetailsUseCase,
    private val appPreferences: AppPreferences,
    private val isWorkoutDownloaded: WorkoutDetailsViewModel.IsWorkoutDownloaded,
    private val assetDownloadManager: AssetDownloadManager
) :
    ViewModel() {

    /**
     * Set only by fetchAllData. While it is null, loadArena and refreshData do nothing, and the
     * sheet checks compare the stored preference id against null.
     */
    private var arenaId: Long? = null
    /**
     * Referer for the ArenaViewed event. refreshData reloads only when this is non-null.
     */
    private var referer: ArenaViewed.Referer? = null

    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var workoutManager: WorkoutManager
    lateinit var analyticsController: AnalyticsController
    /**
     * Compared with each eliminated contestant's accountId to decide whether this user lost.
     */
    lateinit var userId: String
    lateinit var workoutStartHandler: WorkoutStartHandler

    /**
     * Limits ArenaViewed to one send for the life of this view model, including reloads from
     * refreshData.
     */
    private var hasTrackedView = false

    /**
     * Kept so startCountdown can cancel the previous loop before a reload starts a new one.
     */
    private var countdownJob: Job? = null

    /**
     * Starts as Loading, so observers have a state before the first fetch finishes. Background
     * writes go through postValue.
     */
    private val mutableArenaViewState = MutableLiveData<ArenaViewState>(ArenaViewState.Loading)
    val arenaViewState: LiveData<ArenaViewState> = mutableArenaViewState

    /**
     * activity is used only to call handleExercisesStillDownloading when the day's workout is
     * neither downloaded nor downloading.
     */
    private fun loadArena(activity: BaseActivity) {
        arenaId?.let { id ->
            viewModelScope.launch(Dispatchers.IO) {
                // Failure posts Error and ends the coroutine; nothing retries here.
                when (val result = getArenaDetailsUseCase.getArena(id)) {
                    is GetArenaDetailsUseCase.Result.Failure -> {
                        mutableArenaViewState.postValue(ArenaViewState.Error)
                    }

                    is GetArenaDetailsUseCase.Result.Success -> {
                        // Sends the view event only when a referer was given and no view has been
                        // tracked yet. Status is COMING_UP before the start, LOST or COMPLETED
                        // once the arena has ended for the user depending on elimination, and
                        // ONGOING otherwise.
                        referer?.let { refValue ->
                            if (!hasTrackedView) {
                                hasTrackedView = true
                                val status = when {
                                    !result.arena.hasStarted -> ArenaViewed.ArenaStatus.COMING_UP
                                    result.arena.hasEndedForUser -> if (result.arena.eliminatedContestants.any { it.accountId == userId }) ArenaViewed.ArenaStatus.LOST else ArenaViewed.ArenaStatus.COMPLETED
                                    else -> ArenaViewed.ArenaStatus.ONGOING
                                }
                                analyticsController.sendEvent(
                                    ArenaViewed(
                                        referer = refValue,
                                        status = status
                                    )
                                )
                            }
                        }
                        // Stays null unless the arena has ended for the user, they were
                        // eliminated, and this arena's drop-off has not been recorded as seen.
                        var userEliminatedData: ArenaViewState.Ready.UserEliminatedData? = null
                        // if the arena has ended for the user, check whether they were eliminated
                        if (result.arena.hasEndedForUser) {
                            delay(500)
                            val eliminated =
                                result.arena.eliminatedContestants.any { it.accountId == userId }

                            // if the user is not eliminated, show the arena won screen
                            if (!eliminated) {
                                // Not eliminated after the arena ended means the user won. The
                                // coroutine returns without building Ready, starting the countdown
                                // or saving the last seen day.
                                mutableArenaViewState.postValue(ArenaViewState.GoToArenaWonScreen(id))
                                return@launch
                            }

                            // if the user is eliminated, but they've already seen the drop off screen, show the arena lost screen instead
                            if (appPreferences.arenaDropOffSeen().contains(result.arena.id)) {
                                val userLastDay = result.arena.lastDayForUser
                                // Counts the players eliminated before the user's last day. With
                                // dailyPlayerDrop [10, 8, 5] and lastDayForUser 3, take(2) sums to
                                // 18; with last day 1, take(0) gives 0.
                                val totalEliminatedUpToMe =
                                    result.arena.dailyPlayerDrop.take(userLastDay - 1).sum()
                                // True only when a cached summary exists and the user's last day
                                // is beyond its highestDayReached. No cache gives false.
                                val completedPreviousDay: Boolean =
                                    appPreferences.cachedArenaSummary()?.let { cachedArena ->
                                        userLastDay > cachedArena.first.highestDayReached
                                    } ?: false
                                mutableArenaViewState.postValue(
                                    ArenaViewState.GoToArenaLostScreen(
                                        arenaId = result.arena.id,
                                        day = userLastDay,
                                        totalEliminated = totalEliminatedUpToMe,
                                        completedPreviousDay = completedPreviousDay
                                    )
                                )
                                return@launch
                            }

                            // First time through the elimination: the day and count are the same
                            // as for the lost screen but go into Ready. The arena id is then
                            // stored as seen, so the next load takes the lost-screen branch
                            // instead.
                            val userLastDay = result.arena.lastDayForUser
                            // Despite its name this holds a Boolean: whether the user's last day
                            // exceeds the cached highestDayReached, false without a cache.
                            val cachedArena = appPreferences.cachedArenaSummary()?.let { cachedArena ->
                                userLastDay > cachedArena.first.highestDayReached
                            } ?: false
                            userEliminatedData = ArenaViewState.Ready.UserEliminatedData(
                                day = userLastDay,
                                totalEliminated =
                                    result.arena.dailyPlayerDrop.take(userLastDay - 1).sum(),
                                completed = cachedArena
                            )

                            val currentDay = result.arena.currentDay
                            // FREE when the user is not a member, TRIAL when the active
                            // subscription has a trial, otherwise PURCHASED.
                            val subscriptionStatus = when {
                                !MembershipStatus.isUserMember() -> {
                                    ArenaFailed.SubscriptionStatus.FREE
                                }

                                MembershipStatus.getActiveSubscriptionType()
                                    ?.hasTrial == true -> {
                                    ArenaFailed.SubscriptionStatus.TRIAL

                                }

                                else -> {
                                    ArenaFailed.SubscriptionStatus.PURCHASED
                                }
                            }
                            // Reached only on the load that first shows this arena's drop-off,
                            // because later loads return early at the lost-screen branch. A null
                            // current day is reported as 1 and a missing workout id as -1.
                            analyticsController.sendEvent(
                                ArenaFailed(
                                    day = currentDay ?: 1,
                                    subscriptionStatus = subscriptionStatus,
                                    workoutSevenId = result.arena.workoutIdForToday
                                        ?: -1
                                )
                            )
                        }


                        val currentDay = result.arena.currentDay
                        val remainingTime = result.arena.remainingTime
                        // The drop-off shows either for this user's own elimination or when the
                        // current day is newer than the last day stored for this arena.
                        val isEliminated =
                            userEliminatedData != null || shouldShowDropOffSheet(currentDay)
                        // Records the drop-off as seen so later loads redirect to the lost screen.
                        if (userEliminatedData != null) {
                            appPreferences.addArenaDropOffSeen(result.arena.id)
                        }

                        // The day is capped at the user's last day, so an eliminated user sees the
                        // round that removed them. A null day becomes 0, which selects round 1.
                        val eliminatedData = getEliminatedChunks(
                            result.arena.dailyPlayerDrop, result.arena.eliminatedContestants,
                            (currentDay ?: 0).coerceAtMost(result.arena.lastDayForUser)
                        )

                        // workouts is indexed by day minus one. A null day, a missing index or no
                        // local workout all give null. The lookup runs on the Main dispatcher.
                        val workout: RealmWorkout? = currentDay?.let { day ->
                            result.arena.workouts.getOrNull(day - 1)?.let { workoutId ->
                                withContext(Dispatchers.Main) {
                                    workoutManager.getWorkoutByBackendId(workoutId)
                                }
                            }
                        }
                        // With no workout the state is DOWNLOADED. Otherwise a downloaded workout
                        // wins, then any download in progress, and in the remaining case the
                        // activity is told before DOWNLOADING is returned.
                        val workoutDownloadState = withContext(Dispatchers.Main) {
                            if (workout == null) {
                                return@withContext ArenaViewState.Ready.DownloadState.DOWNLOADED
                            }

                            when {
                                isWorkoutDownloaded.isWorkoutDownloaded(workout) -> {
                                    return@withContext ArenaViewState.Ready.DownloadState.DOWNLOADED
                                }

                                assetDownloadManager.isDownloadInProgress() -> {
                                    return@withContext ArenaViewState.Ready.DownloadState.DOWNLOADING
                                }

                                !isWorkoutDownloaded.isWorkoutDownloaded(workout) && !assetDownloadManager.isDownloadInProgress() -> {
                                    // Neither downloaded nor downloading: the activity handles it,
                                    // and the state still reports DOWNLOADING.
                                    activity.handleExercisesStillDownloading()
                                    return@withContext ArenaViewState.Ready.DownloadState.DOWNLOADING
                                }

                                else -> {
                                    return@withContext ArenaViewState.Ready.DownloadState.DOWNLOADED
                                }
                            }
                        }

                        // True as soon as any stored session has this arena's id (as Int) and its
                        // current day. Otherwise it falls back to the fetched arena's
                        // didDailyWorkout flag.
                        val didDailyWorkout = withContext(Dispatchers.Main) {
                            workoutSessionSevenManager.getAll().forEach {
                                if (it.arenaId == result.arena.id.toInt() &&
                                    it.arenaDay == result.arena.currentDay
                                ) {
                                    return@withContext true
                                }
                            }
                            result.arena.didDailyWorkout
                        }

                        // Only didDailyWorkout is replaced; every other field comes from the
                        // fetched arena.
                        val updatedArena = result.arena.copy(
                            didDailyWorkout = didDailyWorkout
                        )

                        // Mixes current, finished and this round's eliminated contestants,
                        // shuffled again on every load.
                        val combinedList =
                            updatedArena.currentContestants + updatedArena.finishedContestants + eliminatedData.flatten()
                        // An existing Ready state is copied so fields not set here survive a
                        // reload; any other state is replaced by a fresh Ready.
                        val newData = when (val arenaContent = arenaViewState.value) {
                            is ArenaViewState.Ready -> {
                                arenaContent.copy(
                                    arena = updatedArena,
                                    losingContestants = eliminatedData,
                                    currentAndLosingContestants = combinedList.shuffled(),
                                    remainingSeconds = remainingTime,
                                    showFirstDayBottomSheet = shouldShowFirstDaySheet(currentDay = currentDay),
                                    freeDaysLeft = getFreeWorkoutsLeft(result.arena),
                                    showContestantsDropOff = isEliminated,
                                    workoutDownloadState = workoutDownloadState,
                                    userEliminated = userEliminatedData
                                )
                            }
                            else -> ArenaViewState.Ready(
                                arena = updatedArena,
                                losingContestants = eliminatedData,
                                currentAndLosingContestants = combinedList.shuffled(),
                                remainingSeconds = remainingTime,
                                showFirstDayBottomSheet = shouldShowFirstDaySheet(currentDay = currentDay),
                                freeDaysLeft = getFreeWorkoutsLeft(result.arena),
                                showContestantsDropOff = isEliminated,
                                workoutDownloadState = workoutDownloadState,
                                userEliminated = userEliminatedData
                            )
                        }
                        mutableArenaViewState.postValue(newData)
                        // Restarts the countdown for the freshly loaded arena.
                        startCountdown(result.arena)

                        // update the last day the user saw the arena
                        appPreferences.setLastSeenArenaDay(id, currentDay)
                    }
                }
            }
        }
    }

    /**
     * Returns a list of eliminated contestants from the current Arena.
     * Splits contestants into chunks based on elimination rounds.
     *
     * @param currentDay The current day of the Arena.
     * @return A list of lists, where each inner list represents a chunk of eliminated contestants.
     * Returns an empty list if the current day is at or past the last elimination round or there are no eliminated players.
     */
    private fun getEliminatedChunks(
        dailyPlayerDrop: List<Int>, eliminatedContestants: List<ArenaContestants>, currentDay: Int
    ): List<List<ArenaContestants>> {
        // If the current day reaches the number of elimination rounds, return an empty list
        if (currentDay >= dailyPlayerDrop.size) return emptyList()
        // Get the current round (ensuring it is at least 1)
        val currentRound = (currentDay - 1).coerceAtLeast(1)

        // Calculate the start index of the eliminated players for the current round
        val startIndex =
            if (currentRound < 2) 0 else dailyPlayerDrop.take(currentRound - 1).sum()

        // Calculate the number of eliminated contestants in the current round
        val eliminatedPlayers = dailyPlayerDrop[currentRound - 1]
        // Get the chunk of eliminated contestants for the current round
        val currentEliminatedPlayers =
            eliminatedContestants.drop(startIndex).take(eliminatedPlayers)

        // Trace: dailyPlayerDrop [10, 8, 5, 3] with currentDay 3 gives round 2, start index 10 and
        // the 8 contestants at indices 10 to 17. Days 1 and 2 both map to round 1. The result is
        // empty when the eliminated list is shorter than the start index.
        if (currentEliminatedPlayers.isEmpty()) return emptyList()

        // Divide the eliminated contestants into three chunks (or fewer if there aren't enough players)
        val chunkSize =
            kotlin.math.ceil((currentEliminatedPlayers.size).toFloat() / 3F).toInt()
                .coerceAtLeast(1)
        // The chunk size is the ceiling of size over three. For example, 8 players give size 3 and
        // chunks of 3, 3 and 2, while 2 players give size 1 and two chunks.
        return currentEliminatedPlayers.chunked(chunkSize)
    }

    /**
     * Members get null. Others get 4 minus the current day, one less once today's workout is done:
     * day 2 gives 2 before the workout and 1 after. A null day counts as 0 and gives 4 or 3.
     */
    private fun getFreeWorkoutsLeft(arena: Arena): Int? {
        if (MembershipStatus.isUserMember())
            return null

        val currentDay = arena.currentDay ?: 0
        return if (arena.didDailyWorkout) {
            4 - 1 - (currentDay)
        } else {
            4 - (currentDay)
        }
    }

    /**
     * Shows the sheet on day 1 unless preferences record this same arena as seen on day 1 or
     * later.
     */
    private fun shouldShowFirstDaySheet(currentDay: Int?): Boolean {
        if (currentDay != 1) return false

        val lastSeenDay: Pair<Long?, Int>? = appPreferences.lastSeenArenaDay()
        // Preferences hold a single pair of arena id and day. A pair stored for a different arena
        // therefore does not suppress the sheet here.
        return !(lastSeenDay != null && lastSeenDay.first == arenaId && lastSeenDay.second >= 1)
    }

    /**
     * Changes only a Ready state; any other state is left as it is.
     */
    fun dismissFirstDayBottomSheet() {
        when (val arenaContent = arenaViewState.value) {
            is ArenaViewState.Ready -> {
                val newData = arenaContent.copy(
                    showFirstDayBottomSheet = false,
                )
                mutableArenaViewState.postValue(newData)
            }

            else -> {} // do nothing
        }
    }

    /**
     * Never shown on day 1 or a null day. Otherwise it shows unless this arena's stored day is at
     * least the current day. For example, a stored day of 2 with current day 3 shows it; once
     * setLastSeenArenaDay stores 3, it does not.
     */
    private fun shouldShowDropOffSheet(
        currentDay: Int?
    ): Boolean {
        if (currentDay == 1 || currentDay == null) return false

        val lastSeenDay = appPreferences.lastSeenArenaDay()
        return !(lastSeenDay != null && lastSeenDay.first == arenaId && lastSeenDay.second >= currentDay)
    }

    private fun startCountdown(arena: Arena) {
        // Without this, a reload would leave two loops posting at the same time.
        countdownJob?.cancel()  // Cancel any ongoing job

        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            // Loops once per whole second of remainingTime, with toInt truncating any fraction. A
            // zero or negative value posts Exit at once.
            var countDownTimer = arena.remainingTime.toInt()
            while (countDownTimer > 0) {
                delay(1000) // Wait for 1 second

                // Each tick reads arena.remainingTime again and updates only a Ready state; other
                // states are skipped.
                when (val access = arenaViewState.value) {
                    is ArenaViewState.Ready -> {
                        val newData = access.copy(
                            remainingSeconds = arena.remainingTime
                        )
                        // Update the UI state with new remaining time
                        mutableArenaViewState.postValue(newData)
                    }

                    else -> {}
                }
                countDownTimer--
            }
            // Posted only when the loop runs out. A cancelled job throws at delay and never
            // reaches this line.
            mutableArenaViewState.postValue(ArenaViewState.Exit)
        }
    }

    /**
     * Entry point for the screen. It stores the id and referer, then starts a load.
     */
    fun fetchAllData(arenaId: Long, baseActivity: BaseActivity, referer: ArenaViewed.Referer) {
        this.arenaId = arenaId
        this.referer = referer
        loadArena(baseActivity)
    }

    /**
     * Posts Loading, waits half a second, then reloads through fetchAllData with the stored
     * referer. It does nothing if fetchAllData never ran.
     */
    fun refreshData(baseActivity: BaseActivity) {
        arenaId?.let { id ->
            viewModelScope.launch(Dispatchers.IO) {
                mutableArenaViewState.postValue(ArenaViewState.Loading)
                delay(500)
                referer?.let {
                    fetchAllData(id, baseActivity, it)
                }
            }
        }
    }

    /**
     * Returns silently when there is no current day, no workout id for that day, or no local
     * workout.
     */
    fun startWorkout(
        arena: Arena,
        baseActivity: BaseActivity
    ) {
        val day = arena.currentDay ?: return
        val workoutId = arena.workouts.getOrNull(day - 1) ?: return
        val workout = workoutManager.getWorkoutByBackendId(workoutId) ?: return
        when (workoutStartHandler.evaluateWorkoutCanBeStarted(
            workout,
            forArena = true
        )) {
            // Both not-downloaded results notify the activity and mark a Ready state as
            // DOWNLOADING. The download-complete listener later switches it back.
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING,
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                baseActivity.handleExercisesStillDownloading()
                when (val arenaContent = arenaViewState.value) {
                    is ArenaViewState.Ready -> {
                        mutableArenaViewState.postValue(
                            arenaContent.copy(
                                workoutDownloadState = ArenaViewState.Ready.DownloadState.DOWNLOADING,
                            )
                        )
                    }

                    else -> {}
                }
            }

            // The arena id (as Int) and day passed here are what the didDailyWorkout check
            // compares against stored sessions on later loads.
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                baseActivity.startWorkout(
                    wsArenaState = WSArenaState(
                        arena.id.toInt(),
                        day
                    ),
                    workout,
                    WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                    referrer = Referrer.ARENA
                )
            }

            else -> {}
        }
    }


    companion object {
        /**
         * The only event type this view model registers for.
         */
        private val eventTypes = arrayOf(
            EventType.DOWNLOAD_COMPLETED,
        )
    }

    /**
     * Kept so that unsubscribeFromEventBus can pass the same listener object that was registered.
     */
    private var eventBusSubscriber: Any? = null // Subscriber for EventBus

    lateinit var dataChangeManager: DataChangeManager

    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.getEventBus()
        // Any completion marks the state DOWNLOADED, whatever the success and notifyUser flags
        // say.
        eventBusSubscriber = object : EventBus.AllDownloadsCompleteListener {
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                when (val arenaContent = arenaViewState.value) {
                    is ArenaViewState.Ready -> {
                        // setValue, unlike the postValue used elsewhere, must run on the main
                        // thread.
                        mutableArenaViewState.setValue(
                            arenaContent.copy(
                                workoutDownloadState = ArenaViewState.Ready.DownloadState.DOWNLOADED,
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
        // Registers the listener for DOWNLOAD_COMPLETED. Pair each call with
        // unsubscribeFromEventBus.
        eventBus.subscribeToEvents(eventBusSubscriber!!, *eventTypes)
    }

    fun unsubscribeFromEventBus() {
        val eventBus = dataChangeManager.getEventBus()
        eventBus.unsubscribeFromEvents(eventBusSubscriber, *eventTypes) // Unsubscribe when not needed
        // Cleared after unregistering, so the listener is no longer held.
        eventBusSubscriber = null
    }
}
