/*
 * Drives the leagues tab. It decides which screen state to show from the login flag, the user's
 * participation flag, the stored league error and the stored league, then splits the league's
 * participants into promotion, regular and demotion rows and posts them through LiveData. attach
 * must run before anything else, because it sets the lateinit collaborators. subscribeToEventBus
 * then wires data events and API results back into the same state computation. Shared state lives
 * in LeagueUtils (currentState, leagueResource, leagueError) and in the stored last-shown league
 * end timestamp. A one-second timer posts the countdown and, once the league has ended,
 * re-requests the league at most every 20 seconds.
 */
package com.zenveria.seven.ui.screens.leaguestab

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.LeagueBadgeDialog
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils
import com.zenveria.seven.ui.viewutils.LoginHandler
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * appPreferences supplies the demonstration-mode flag, the login flag and the last-shown league
 * end timestamp.
 */
class LeaguesViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * computeLeagueState chooses among every value except INITIAL. tickCountdown also writes
     * SHOW_LEAGUES and CALCULATING_LEAGUES into LeagueUtils.currentState.
     */
    enum class LeagueState {
        INITIAL,
        NO_ACCOUNT,
        OPTED_OUT,
        START_WORKOUT,
        NEW_LEAGUE_INFO,
        CALCULATING_LEAGUES,
        SHOW_LEAGUES,
    }

    /**
     * buildLeagueData leaves leagueState null, and callers copy the rest into a new instance with
     * the computed state. Participant entries are nullable so that placeholder rows can be plain
     * nulls.
     */
    data class LeagueData(
        val leagueState: LeagueState?,
        val leagueType: ROLeagueType?,
        val previousType: ROLeagueType?,
        val previousRank: Int,
        val visibleLeagues: List<ROLeagueType>,
        val promotionParticipants: List<ROLeagueParticipant?>,
        val demotionParticipants: List<ROLeagueParticipant?>,
        val regularParticipants: List<ROLeagueParticipant?>,
    )

    /**
     * Whole seconds until the stored league's end timestamp, posted once per timer tick while
     * leagues are shown.
     */
    data class LeagueCountdownData(
        val secondsLeft: Int
    )

    enum class LeagueRankingGroup { PROMOTION, REGULAR, DEMOTION }

    /**
     * Writes use postValue, so the timer, event listeners and click handlers can all publish from
     * any thread.
     */
    private val mutableLeagueInfo = MutableLiveData<LeagueData>()
    val leagueInfo: LiveData<LeagueData> = mutableLeagueInfo

    private val mutableCountdownInfo = MutableLiveData<LeagueCountdownData>()
    val leagueCountdownInfo: LiveData<LeagueCountdownData> = mutableCountdownInfo

    /**
     * This and the other lateinit fields are assigned only in attach. Any method that touches them
     * before attach throws UninitializedPropertyAccessException.
     */
    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Both listener references are kept so that unsubscribeFromEventBus can pass the same
     * instances that were subscribed.
     */
    private var eventBusListener: Any? = null
    private var apiUiEventListener: Any? = null

    lateinit var dataChangeManager: DataChangeManager
    lateinit var userManager: UserManager
    lateinit var loginHandler: LoginHandler
    lateinit var analyticsController: AnalyticsController

    /** Sets the dependencies the tab's fragments hand in. */
    fun attach(baseActivity: BaseActivity, realm: io.realm.Realm) {
        apiCoordinator = ApiCoordinator.getInstance(baseActivity)
        dataChangeManager = DataChangeManager.getInstance()
        // The user manager is bound to the realm passed in, so reads of the current user go
        // through that realm.
        userManager = UserManager.newInstance(realm)
        analyticsController = AnalyticsController.instance
        // The listener callbacks do nothing. The handler is still used for the NO_ACCOUNT login
        // dialog, activity results, token results and connection errors.
        loginHandler = LoginHandler(baseActivity, object : LoginHandler.LoginHandlerListener {
            override fun onTokenRequesting() {}
            override fun onLoginFail() {}
        })
    }

    private val refreshIntervalSeconds = 20
    /**
     * Stays null until refreshIfStale first runs. refreshLeagueData does not update it.
     */
    private var lastFetchTime: Date? = null
    /**
     * Created once by startTimerIfNeeded and cancelled in onCleared.
     */
    private var refreshTimer: Timer? = null

    companion object {
        /**
         * unsubscribeFromEventBus reuses these exact arrays, so subscribing and unsubscribing
         * always cover the same event types.
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.LEAGUES_ACQUIRED,
            ApiEventType.LEAGUES_ERROR
        )

        private val dataEventTypes = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.PROGRESSION_CHANGED,
            EventType.DAY_CHANGED
        )
    }

    /**
     * Example: a BRONZE league of 30 participants where #3 and #28 have zero workouts. Promotion
     * is the first 10 minus #3, which gives 9 rows. Demotion is the last 5 of the remaining 21
     * (#26–#30) plus #3 and #28, deduplicated by profile id, which gives 6 rows. Regular is the 15
     * participants #11–#25.
     */
    private fun buildLeagueData(isCalculatingLeagues: Boolean): LeagueData? {
        // The promotion zone size comes from the stored league being built. It is 15 for IRON,
        // 10 for BRONZE and 5 otherwise, and falls back to 5 when no league is stored.
        val participantCount = when (LeagueUtils.getLeagueResource(appPreferences.isInDemonstrationMode)?.leagueType) {
            ROLeagueType.IRON -> 15
            ROLeagueType.BRONZE -> 10
            else -> 5
        }

        // Placeholder rows shown while the leagues are being calculated
        if (isCalculatingLeagues) {
            // All rows are null placeholders: the league-specific promotion count, 5 demotion rows
            // and 20 regular rows, with type and rank left empty.
            return LeagueData(
                null, null, null, 0,
                emptyList(),
                List(participantCount) { null },
                List(5) { null },
                List(20) { null }
            )
        }

        // When no league is stored the result is null, and every caller falls back to a null type,
        // rank 0 and empty lists.
        val leagueResource = LeagueUtils.getLeagueResource(appPreferences.isInDemonstrationMode)
            ?: return null

        // MASTER has no promotion zone. In other leagues, a top-ranked participant with zero
        // workouts is not shown as promoted.
        val promotionParticipants: List<ROLeagueParticipant> =
            if (leagueResource.leagueType != ROLeagueType.MASTER) {
                leagueResource.participants
                    .take(participantCount)
                    .filter { it.workoutCount != 0 }
            } else {
                emptyList()
            }

        // In IRON only zero-workout participants are demoted. Elsewhere the bottom five
        // non-promoted participants are demoted as well, and distinctBy on profile id keeps a
        // zero-workout member in the bottom five from appearing twice.
        val demotionParticipants = leagueResource.participants
            .filter { it.workoutCount == 0 }
            .let { explicitDemotion ->
                if (leagueResource.leagueType != ROLeagueType.IRON) {
                    (leagueResource.participants
                        .minus(promotionParticipants.toSet())
                        .takeLast(5) + explicitDemotion)
                        .distinctBy { it.profile.id }
                } else {
                    explicitDemotion
                }
            }

        // minus removes every element equal to a member of the sets, so the regular rows are
        // everyone not placed in the other two groups.
        val regularParticipants = leagueResource.participants
            .minus(demotionParticipants.toSet())
            .minus(promotionParticipants.toSet())

        // The league ladder is hidden in demonstration mode.
        val leagueTypes = if (appPreferences.isInDemonstrationMode) {
            emptyList()
        } else {
            LeagueUtils.getUnlockedLeagueTypes()
        }

        return LeagueData(
            null,
            leagueResource.leagueType,
            leagueResource.previousLeagueType,
            leagueResource.previousLeagueRank ?: 0,
            leagueTypes,
            promotionParticipants,
            demotionParticipants,
            regularParticipants
        )
    }

    /**
     * The first call only records the time. Later calls request GET_LEAGUE when more than 20
     * seconds have passed. Example: last fetch at 0 s, a call at 15 s does nothing, and a call at
     * 21 s requests the league and resets the clock to 21 s.
     */
    private fun refreshIfStale() {
        val now = Date()
        val last = lastFetchTime
        if (last != null) {
            if (last.time + refreshIntervalSeconds * 1000 < now.time) {
                lastFetchTime = now
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_LEAGUE)
            }
        } else {
            lastFetchTime = now
        }
    }

    /**
     * This is the single entry point that every data event and sync completion uses to refresh the
     * tab.
     */
    fun fetchAllData() {
        refreshLeagueData()
    }

    /**
     * Requests a fresh league from the server, then immediately posts a state built from the
     * currently cached values. The server reply arrives later through onLeagueAcquired or
     * onLeagueError, which post again. The state uses the non-demonstration league, while the rows
     * use whichever league matches the demonstration flag.
     */
    private fun refreshLeagueData() {
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_LEAGUE)
        val currentState: LeagueData =
            computeLeagueState(
                appPreferences.isUserLoggedInToApi,
                userManager.getCurrentUser().isLeagueParticipant,
                LeagueUtils.leagueError,
                LeagueUtils.getLeagueResource(false)
            ).let { state: LeagueState? ->
                val leagueData = buildLeagueData(state == LeagueState.CALCULATING_LEAGUES)
                // Copies the rows into a new instance carrying the computed state, replacing nulls
                // with 0 or empty lists.
                LeagueData(
                    state,
                    leagueData?.leagueType,
                    leagueData?.previousType,
                    leagueData?.previousRank ?: 0,
                    leagueData?.visibleLeagues ?: emptyList(),
                    leagueData?.promotionParticipants ?: emptyList(),
                    leagueData?.demotionParticipants ?: emptyList(),
                    leagueData?.regularParticipants ?: emptyList(),
                )
            }

        mutableLeagueInfo.postValue(currentState)
    }

    /**
     * Precedence runs: not logged in, then a league error, then no league, then result and timing
     * checks. Every outcome except the early null return also records the state in
     * LeagueUtils.currentState, which tickCountdown reads.
     */
    private fun computeLeagueState(
        isLoggedIn: Boolean,
        isLeagueParticipant: Boolean,
        errorType: LeagueErrorType?,
        leagueResource: ROLeague?
    ): LeagueState? {
        val state = when {
            !isLoggedIn -> LeagueState.NO_ACCOUNT
            errorType != null -> when (errorType) {
                LeagueErrorType.NOT_FOUND ->
                    if (isLeagueParticipant) LeagueState.START_WORKOUT else LeagueState.OPTED_OUT
                LeagueErrorType.BEING_CALCULATED -> LeagueState.CALCULATING_LEAGUES
            }
            // This returns from the whole function, so LeagueUtils.currentState keeps its previous
            // value.
            leagueResource == null -> return null
            else -> {
                val appPrefs = AppPreferences.getInstance(SevenApplication.appContext)
                val resultSeen = appPrefs.getLastShownLeagueEndTimestamp()
                val currentResult = leagueResource.endsAtTimestamp
                when {
                    // A league end timestamp differing from the last one shown means a new result.
                    // Example: seen 1000, current 2000 and a previous rank of 4 gives
                    // NEW_LEAGUE_INFO, and nothing is stored until the continue button is tapped.
                    // With no earlier seen value or no previous rank, the current end is stored at
                    // once and leagues are shown.
                    resultSeen == null || currentResult != resultSeen -> {
                        if (leagueResource.previousLeagueRank != null && resultSeen != null)
                            LeagueState.NEW_LEAGUE_INFO
                        else {
                            appPrefs.setLastShownLeagueEndTimestamp(leagueResource.endsAtTimestamp)
                            LeagueState.SHOW_LEAGUES
                        }
                    }
                    // endsAtTimestamp is in seconds, so it is scaled to milliseconds. A league
                    // whose end has passed is treated as still being calculated.
                    leagueResource.endsAtTimestamp * 1000 < System.currentTimeMillis() -> LeagueState.CALCULATING_LEAGUES
                    else -> LeagueState.SHOW_LEAGUES
                }
            }
        }
        LeagueUtils.currentState = state
        return state
    }

    // ── Interactions ──────────────────────────────────────────────────────────

    fun onBadgeClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
        LeagueBadgeDialog().show(
            baseActivity.supportFragmentManager,
            null
        )
    }

    /**
     * Each state's button performs its own action. INITIAL, CALCULATING_LEAGUES and SHOW_LEAGUES
     * only trigger a refresh.
     */
    fun onContinueButtonClick(
        state: LeagueState,
        baseFragment: BaseFragment,
        baseActivity: BaseActivity
    ) {
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
        when (state) {
            LeagueState.NO_ACCOUNT -> {
                loginHandler.launchSelectLoginDialog(null, Referrer.LEAGUES, true)
            }
            LeagueState.OPTED_OUT -> {
                // Opts the user back in and saves before refreshing, so computeLeagueState sees
                // the new participation flag.
                val user = userManager.getCurrentUser(true)
                user.isLeagueParticipant = true
                userManager.editUser(user)
                refreshLeagueData()
            }
            LeagueState.START_WORKOUT -> {
                val workout = WorkoutManager.newInstance().getDefaultWorkout()
                baseActivity.startWorkout(workout, WorkoutStartTapped.TriggerType.LEAGUES, Referrer.LEAGUES)
            }
            LeagueState.NEW_LEAGUE_INFO -> {
                val leagueResource = LeagueUtils.getLeagueResource(appPreferences.isInDemonstrationMode)
                // Records the current end as shown, so the next computation no longer returns
                // NEW_LEAGUE_INFO for this league.
                appPreferences.setLastShownLeagueEndTimestamp(
                    leagueResource?.endsAtTimestamp
                )
                refreshLeagueData()
            }
            else -> refreshLeagueData()
        }
    }

    fun onProfileClicked(participant: ROLeagueParticipant, baseActivity: BaseActivity) {
        // The user's own row opens their profile screen. Other rows open a profile screen, passing
        // the profile string and the leagues referrer as extras.
        if (participant.profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.MY_PROFILE)
        } else {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.PROFILE,
                *arrayOf(participant.profile.toString(), Referrer.LEAGUES.getValue())
            )
        }
    }

    /**
     * Forwards results so a login started from the NO_ACCOUNT state can complete.
     */
    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The timer thread fires immediately and then every 1000 ms. Each tick is posted to the main
     * looper, so tickCountdown always runs on the main thread. The null check keeps it to one
     * timer per ViewModel.
     */
    fun startTimerIfNeeded() {
        if (refreshTimer == null) {
            refreshTimer = Timer().also { timer ->
                timer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post { tickCountdown(this@LeaguesViewModel) }
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Example: end at 1000 s and now 940 s posts 60. At 1000 s, timeLeft is 0, so the state
     * switches to CALCULATING_LEAGUES. Later ticks then take the refreshIfStale branch, which
     * re-requests the league at most every 20 seconds until a new state is computed.
     */
    private fun tickCountdown(viewModel: LeaguesViewModel) {
        if (LeagueUtils.currentState == LeagueState.SHOW_LEAGUES) {
            val leagueResource = LeagueUtils.getLeagueResource(appPreferences.isInDemonstrationMode) ?: return
            val now = Date().time / 1000
            val endsAt = leagueResource.endsAtTimestamp
            val timeLeft = endsAt.toInt() - now.toInt()
            if (timeLeft <= 0) {
                LeagueUtils.currentState = LeagueState.CALCULATING_LEAGUES
                // The league type and previous result are kept, but the rows are cleared while the
                // new league is calculated.
                viewModel.mutableLeagueInfo.postValue(
                    LeagueData(
                        LeagueState.CALCULATING_LEAGUES,
                        leagueResource.leagueType,
                        leagueResource.previousLeagueType,
                        leagueResource.previousLeagueRank ?: 0,
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                    )
                )
            } else {
                viewModel.mutableCountdownInfo.postValue(LeagueCountdownData(timeLeft))
            }
        } else if (LeagueUtils.currentState == LeagueState.CALCULATING_LEAGUES) {
            viewModel.refreshIfStale()
        }
    }

    // ── EventBus ──────────────────────────────────────────────────────────────

    fun subscribeToEventBus() {
        // Configuration, progression and day changes all lead to a full refresh.
        val eventListener = object : EventBus.ConfigChangeListener, EventBus.ProgressionChangeListener,
            EventBus.DayChangedListener {
            override fun onDayChanged() = fetchAllData()
            override fun onWorkoutConfigChanged() = fetchAllData()
            override fun onProgressionChanged() = fetchAllData()
        }
        eventBusListener = eventListener
        dataChangeManager.eventBus.subscribeToEvents(eventListener, *dataEventTypes)

        val apiListener = object : ApiUiEventBus.AcquireTokenResultListener, ApiUiEventBus.ConnectionErrorListener,
            ApiUiEventBus.SyncCompleteListener, ApiUiEventBus.LeagueAcquiredListener,
            ApiUiEventBus.LeagueErrorListener {
            // Token and connection results are handed to the login handler rather than changing
            // league state.
            override fun onTokenAcquired(exists: Boolean) = loginHandler.handleTokenAcquired(exists)
            override fun onConnectionError(requestServerError: RequestServerError?, url: String?) =
                loginHandler.handleConnectionError(requestServerError)
            override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) = fetchAllData()
            // Stores the received league and clears any error in the shared LeagueUtils fields,
            // then computes the state with no error and this league.
            override fun onLeagueAcquired(league: ROLeague?) {
                LeagueUtils.leagueResource = league
                LeagueUtils.leagueError = null
                val state: LeagueData =
                    computeLeagueState(
                        appPreferences.isUserLoggedInToApi,
                        userManager.getCurrentUser().isLeagueParticipant,
                        null,
                        league
                    )
                        .let { s: LeagueState? ->
                            val leagueData = buildLeagueData(s == LeagueState.CALCULATING_LEAGUES)
                            LeagueData(
                                s,
                                leagueData?.leagueType,
                                leagueData?.previousType,
                                leagueData?.previousRank ?: 0,
                                leagueData?.visibleLeagues ?: emptyList(),
                                leagueData?.promotionParticipants ?: emptyList(),
                                leagueData?.demotionParticipants ?: emptyList(),
                                leagueData?.regularParticipants ?: emptyList(),
                            )
                        }
                mutableLeagueInfo.postValue(state)
            }
            // Clears the shared league and stores the error. If errorType is null,
            // computeLeagueState reaches the no-league case and returns null, so the posted data
            // has a null state and empty rows.
            override fun onLeagueError(errorType: LeagueErrorType?) {
                LeagueUtils.leagueResource = null
                LeagueUtils.leagueError = errorType
                val state: LeagueData =
                    computeLeagueState(
                        appPreferences.isUserLoggedInToApi,
                        userManager.getCurrentUser().isLeagueParticipant,
                        errorType,
                        null
                    )
                        .let { s: LeagueState? ->
                            val leagueData = buildLeagueData(s == LeagueState.CALCULATING_LEAGUES)
                            LeagueData(
                                s,
                                leagueData?.leagueType,
                                leagueData?.previousType,
                                leagueData?.previousRank ?: 0,
                                leagueData?.visibleLeagues ?: emptyList(),
                                leagueData?.promotionParticipants ?: emptyList(),
                                leagueData?.demotionParticipants ?: emptyList(),
                                leagueData?.regularParticipants ?: emptyList(),
                            )
                        }
                mutableLeagueInfo.postValue(state)
            }
        }
        apiUiEventListener = apiListener
        apiCoordinator.apiUiEventBus.subscribeToEvents(apiListener, *apiEventTypes)
    }

    /**
     * Uses the listener instances and event arrays stored by subscribeToEventBus, so it is meant
     * to follow that call.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *dataEventTypes)
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiUiEventListener, *apiEventTypes)
    }

    /**
     * Cancelling stops the timer thread, which would otherwise keep posting ticks that reference
     * this ViewModel after it is cleared.
     */
    override fun onCleared() {
        refreshTimer?.cancel()
        refreshTimer = null
        super.onCleared()
    }
}
