/*
 * Drives the arena waiting screen through one LiveData state that starts as Loading, becomes Ready
 * from the arena summary flow, and ends in a navigation state. fetchAllData stores the arena id
 * and collects summaries on an IO thread. Each success posts Ready and restarts a per-second
 * countdown which, once the arena starts, emits GoToArenaScreen for a joined user and ExitScreen
 * otherwise. joinArena moves a Ready state from NOT_JOINED through JOINING to JOINED or back,
 * going through login first when needed. An event bus listener resumes a pending join after a
 * token arrives, drops it on connection errors, and refetches after each sync.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.hasStarted
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType.ACQUIRE_TOKEN_RESULT
import com.zenveria.seven.service.api.ApiEventType.CONNECTION_ERROR
import com.zenveria.seven.service.api.ApiEventType.SYNC_COMPLETE_RESULT
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus.JOINED
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus.JOINING
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus.NOT_JOINED
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewState.ExitScreen
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewState.GoToArenaScreen
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewState.Loading
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewState.Ready
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.legacy.util.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ArenaWaitingViewModel(
    private val preferences: AppPreferences,
    internal val getArenasSummaryUseCase: GetArenasSummaryUseCase,
    internal val joinArenaUseCase: JoinArenaUseCase,
) : ViewModel() {

    /**
     * Written with value from main-thread code (joinArena's first step and the countdown) and with
     * postValue from IO coroutines.
     */
    private val mutableState = MutableLiveData<ArenaWaitingViewState>(Loading)
    val arenaWaitingViewState: LiveData<ArenaWaitingViewState> = mutableState

    /**
     * Null until fetchAllData runs; while null, joinArena returns early and the countdown always
     * ends in ExitScreen.
     */
    private var arenaId: Long? = null
    private var countdownJob: Job? = null

    /**
     * Token results that arrive while this is false are ignored and leave joinPending set.
     */
    private var isResumed = false
    /**
     * Set when joinArena must wait for login; onTokenAcquired clears it and retries, and any
     * connection error clears it.
     */
    private var joinPending = false

    // Listener registered on the event bus, kept so it can be unsubscribed later
    private var eventSubscriber: Any? = null

    /**
     * Both must be assigned before the methods that read them run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var loginHandler: LoginHandler

    fun fetchArenasSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call adds a collector that lives until viewModelScope is cancelled or the flow
            // ends, so earlier collectors keep posting too.
            getArenasSummaryUseCase.observeArenasSummary().collect { result ->
                when (result) {
                    is ArenaRepository.ArenasSummaryResult.Loading -> Unit
                    is ArenaRepository.ArenasSummaryResult.Error -> mutableState.postValue(Loading)
                    is ArenaRepository.ArenasSummaryResult.Success -> {
                        // Skips only this emission when there is no active arena: the labelled
                        // return leaves the lambda and collection goes on.
                        val arena = result.arenaSummary.activeArena ?: return@collect
                        val remainingSeconds = arena.remainingTime
                        val participants = arena.participants
                        val hasStarted = arena.hasStarted

                        val joiningStatus = when (arena.status) {
                            ArenaPreview.ActiveArena.Status.JOINED -> JOINED
                            ArenaPreview.ActiveArena.Status.NOT_JOINED -> NOT_JOINED
                        }
                        // The premium button is shown only to users who are not members.
                        val showGoPremiumButton = !MembershipStatus.isUserMember()
                        val pastArenaNumber = result.arenaSummary.previousArenas.size

                        // postValue is required from this IO thread; for example 120 seconds left
                        // and 3 previous arenas gives Ready with remainingSeconds 120 and
                        // pastArenaNumber 3.
                        mutableState.postValue(Ready(participants, hasStarted, remainingSeconds, joiningStatus, showGoPremiumButton, pastArenaNumber))
                        startCountdown(arena)
                    }
                }
            }
        }
    }

    /**
     * Cancels any earlier countdown first, so only one job ticks and posts the final navigation
     * state; the summary's collectors (one more after each sync) call it at once from IO threads,
     * so one call runs at a time. The tick count is fixed from the remaining time at start. A value
     * of 0 or less skips the loop and decides the outcome at once.
     */
    @Synchronized
    private fun startCountdown(arena: ArenaPreview.ActiveArena) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Refresh the remaining time once per second until the arena starts
            repeat(arena.remainingTime.toInt()) {
                delay(1000)
                // This runs on the main thread, after any value posted earlier has been delivered
                // there, and sets the state directly so a later post is not overwritten.
                val readyState = arenaWaitingViewState.value
                if (readyState is Ready) {
                    mutableState.value = readyState.copy(remainingSeconds = arena.remainingTime)
                }
            }
            // The last tick lands within the start second, which hasStarted doesn't count yet.
            while (!arena.hasStarted) delay(100)
            val readyState = arenaWaitingViewState.value
            // Only a joined user with a known id goes to the arena; a state still JOINING or
            // NOT_JOINED at the start leads to ExitScreen.
            if (readyState is Ready && readyState.joiningStatus == JOINED && arenaId != null) {
                mutableState.value = GoToArenaScreen(arenaId!!)
            } else {
                mutableState.value = ExitScreen
            }
        }
    }

    /**
     * Also called from onSyncComplete with the stored id.
     */
    fun fetchAllData(arenaId: Long) {
        this.arenaId = arenaId
        fetchArenasSummary()
    }

    fun joinArena() {
        // Without an API login, the join is remembered and the login dialog opens; the retry
        // happens in onTokenAcquired.
        if (!preferences.isUserLoggedInToApi()) {
            joinPending = true
            loginHandler.launchSelectLoginDialog(Referrer.ARENA, true)
            return
        }

        val readyState = arenaWaitingViewState.value
        // Taps are ignored unless the state is Ready and NOT_JOINED, so repeat taps during JOINING
        // or after JOINED do nothing.
        if (readyState !is Ready || readyState.joiningStatus != NOT_JOINED) return
        val id = arenaId ?: return

        // Set synchronously on the main thread so the guard above blocks further calls before the
        // request returns.
        mutableState.value = readyState.copy(joiningStatus = JOINING)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = joinArenaUseCase.joinArena(arenaId = id)) {
                is JoinArenaUseCase.Result.Success -> {
                    // Built from the snapshot taken before the request: participants comes from
                    // the server's contestant list, other fields keep their earlier values.
                    mutableState.postValue(readyState.copy(participants = result.arena.currentContestants.size, joiningStatus = JOINED))
                    if (result.arena.hasStarted) {
                        // When the arena is already running, JOINED stays visible for five seconds
                        // before navigating.
                        delay(5000)
                        // The countdown's ticks set copies of the shown state, which would replace the
                        // navigation before the main thread takes it: they end first.
                        countdownJob?.cancelAndJoin()
                        mutableState.postValue(GoToArenaScreen(id))
                    }
                }
                is JoinArenaUseCase.Result.Failure -> {
                    // Restoring NOT_JOINED lets the user tap join again.
                    mutableState.postValue(readyState.copy(joiningStatus = NOT_JOINED))
                }
            }
        }
    }


    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    fun setResumed(resumed: Boolean) {
        isResumed = resumed
    }

    fun subscribeToEventBus() {
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        val listener = object : ApiUiEventBus.AcquireTokenResultListener, ApiUiEventBus.ConnectionErrorListener, ApiUiEventBus.SyncCompleteListener {
            override fun onTokenAcquired(success: Boolean) {
                // Both the token handling and the pending join run only while the screen is
                // resumed.
                if (isResumed) {
                    loginHandler.handleTokenAcquired(success)
                    if (joinPending) {
                        joinPending = false
                        joinArena()
                    }
                }
            }

            override fun onConnectionError(serverError: RequestServerError, requestClassName: String?) {
                // Cleared for every connection error, including silent ones that are not passed to
                // the login handler.
                joinPending = false
                if (!ErrorHandler.isNonSilentRequest(requestClassName)) return
                loginHandler.handleConnectionError(serverError)
            }

            override fun onSyncComplete(success: Boolean, dataSent: Boolean) {
                // Refetches only once an id is known; each refetch adds a summary collector and
                // restarts the countdown on its next success.
                arenaId ?.run(this@ArenaWaitingViewModel::fetchAllData)
            }

        }
        // Kept so unsubscribeFromEventBus passes the same object; a second subscribe call
        // overwrites this reference.
        eventSubscriber = listener
        apiUiEventBus.subscribeToEvents(listener, *subscribedEvents)
    }

    fun unsubscribeFromEventBus(){
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(eventSubscriber, *subscribedEvents)
    }

    companion object {
        /**
         * One list serves both subscribe and unsubscribe, so the two always name the same events.
         */
        private val subscribedEvents = arrayOf(
            ACQUIRE_TOKEN_RESULT,
            CONNECTION_ERROR,
            SYNC_COMPLETE_RESULT,
        )
    }
}
