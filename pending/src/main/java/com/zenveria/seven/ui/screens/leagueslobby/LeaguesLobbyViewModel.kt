/*
 * Drives the league lobby screen: it opens the lobby web socket, pages activities in through the
 * API coordinator and its event bus, and keeps the shown activities in the single READY view
 * state. Socket updates, fetched pages, reactions, hides and sent comments all pass through
 * applyLobbyActivityChanges. That method rebuilds the list on the main thread, matching items by
 * leagueFeedId. Reactions are shown at once and rolled back when the request fails. The lateinit
 * collaborators must be assigned before any method that uses them. subscribeToEventBus must be
 * called before fetchAllData or fetchMoreItems, because fetched pages arrive only through that
 * listener.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.entities.Activity
import com.zenveria.seven.model.entities.ActivityType
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.LobbyCommentAdded
import com.zenveria.seven.service.analytics.events.social.LobbyCommentDeleted
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteComment
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent.ErrorNetwork
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent.LeagueLobbyActivityUpdate
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent.Refresh
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaguesLobbyViewModel(
    openLeagueLobbyWebSocketUseCase: OpenLeagueLobbyWebSocketUseCase,
    private val getProfilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    private val lobbySendCommentUseCase: LobbySendCommentUseCase,
    private val lobbyAddReactionUseCase: LobbyAddReactionUseCase,
    private val lobbyDeleteReactionUseCase: LobbyDeleteReactionUseCase,
    private val reportCommentUseCase: ReportCommentUseCase
) : ViewModel() {

    companion object {
        /**
         * Passed to both subscribeToEvents and unsubscribeFromEvents, so the listener is
         * registered and removed for the same event types.
         */
        private val subscribedEventTypes = arrayOf(ApiEventType.LOBBY_ACTIVITIES_ACQUIRED)
        /**
         * Page size sent with each activity request. It is also the threshold for
         * hasMoreItemsToLoad: a page of 10 or more activities marks more as loadable, and fewer
         * marks the end.
         */
        const val lobbyActivitiesItemsByRequest = 10
    }

    data class ProfilesSuggestion(
        val suggestedProfiles: List<ROProfile> = emptyList()
    )

    interface ShowReactionFailed {
        fun showReactionNotAdded()
        fun showReactionNotDeleted()
    }

    interface OnShowReportCompleteDialog{
        fun showReportCompleteDialog(reportType: ROReportType)
        fun showReportFailureDialog(isConnectivityIssue: Boolean)
    }

    private val openLeagueLobbyWebSocketUseCase: OpenLeagueLobbyWebSocketUseCase = openLeagueLobbyWebSocketUseCase
    /**
     * Job of the latest connection attempt. The event collector is launched inside it, so
     * cancelling this job also stops the old collector.
     */
    private var fetchJob: Job? = null

    private val mutableLeaguesLobbyViewState = MutableLiveData<LeaguesLobbyViewState>(LeaguesLobbyViewState.LOADING)
    val leaguesLobbyViewState: LiveData<LeaguesLobbyViewState> = mutableLeaguesLobbyViewState

    private val mutableLeaguesLobbyCommentViewState =
        MutableLiveData<LeaguesLobbyCommentViewState>(LeaguesLobbyCommentViewState.HIDDEN)
    val leaguesLobbyCommentViewState: LiveData<LeaguesLobbyCommentViewState> = mutableLeaguesLobbyCommentViewState

    private val mutableLobbyConnectionState = MutableLiveData(LobbyConnectionState.CONNECTING)
    val lobbyConnectionState: LiveData<LobbyConnectionState> = mutableLobbyConnectionState

    private val mutableProfilesSuggestions = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = mutableProfilesSuggestions

    /**
     * Suspends for as long as the socket flow emits. It runs as a child of fetchJob on the IO
     * dispatcher.
     */
    private suspend fun collectWebSocketEvents(events: Flow<WebSocketProviderLeagueLobbyEvent>) {
        events.collect {
            when (it) {
                is LeagueLobbyActivityUpdate ->
                    applyLobbyActivityChanges(
                        eventsCreated = it.created,
                        eventsUpdated = it.updated,
                        eventsDeleted = it.deleted
                    )
                is Refresh -> fetchAllData()
                // Network error: the state goes to CONNECTING, then after a 2 s pause to
                // RECONNECTING, and a reconnect starts. The reconnect cancels fetchJob, the parent
                // of this collector, so this collector ends at its next suspension point.
                ErrorNetwork -> {
                    mutableLobbyConnectionState.postValue(LobbyConnectionState.CONNECTING)
                    delay(2000L)
                    mutableLobbyConnectionState.postValue(LobbyConnectionState.RECONNECTING)
                    connectLobbyWebSocket(isReconnect = true)
                }
            }.apply { /* check for "when" statements exhaustiveness – required this apply */ }
        }
    }

    private fun connectLobbyWebSocket(
        isReconnect: Boolean = false
    ) {
        // Only a first connect clears the screen to LOADING and hides the comment box. A reconnect
        // keeps the current list visible.
        if (!isReconnect) {
            mutableLeaguesLobbyViewState.postValue(LeaguesLobbyViewState.LOADING)
            mutableLeaguesLobbyCommentViewState.postValue(LeaguesLobbyCommentViewState.HIDDEN)
        }

        mutableLobbyConnectionState.postValue(LobbyConnectionState.CONNECTING)

        // The offline check applies only to a first connect, so a reconnect still tries to open
        // the socket.
        if (!hasConnectivity() && !isReconnect) {
            mutableLeaguesLobbyViewState.postValue(LeaguesLobbyViewState.ERROR)
            return
        }

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            when(val connectionResult = openLeagueLobbyWebSocketUseCase.invoke()) {
                is OpenLeagueLobbyWebSocketUseCase.Result.SUCCESS -> {
                    // Collecting runs in a child coroutine, so the page request and the CONNECTED
                    // state follow at once without waiting for the flow to end.
                    launch { collectWebSocketEvents(connectionResult.webSocketEvents) }
                    // The first page is requested only after the socket opens. Its result comes
                    // back through the event bus listener, not here.
                    requestLobbyActivities()
                    mutableLobbyConnectionState.postValue(LobbyConnectionState.CONNECTED)
                }
                // A failed first connect retries once as a reconnect. A failed reconnect posts
                // ERROR and stops, so each fetchAllData makes at most two attempts here.
                OpenLeagueLobbyWebSocketUseCase.Result.FAILURE -> {
                    if (isReconnect) {
                        mutableLobbyConnectionState.postValue(LobbyConnectionState.ERROR)
                    } else {
                        connectLobbyWebSocket(isReconnect = true)
                    }
                }
            }
        }
    }

    /**
     * Set when a page request goes out and cleared only by the event bus listener. While it is
     * set, further page requests are ignored.
     */
    private var fetchingMoreItems = false
    private fun requestLobbyActivities() {
        if (fetchingMoreItems) return
        fetchingMoreItems = true
        // Cursor for paging: 0 when nothing is shown yet, otherwise the smallest leagueFeedId in
        // the list. For example, with ids 40, 35 and 31 shown, 31 is sent.
        var firstFeedItemId = 0L
        if (leaguesLobbyViewState.value is LeaguesLobbyViewState.READY &&
            (leaguesLobbyViewState.value as LeaguesLobbyViewState.READY)
                .lobbyActivities.isNotEmpty()) {
            firstFeedItemId = (leaguesLobbyViewState.value as LeaguesLobbyViewState.READY)
                .lobbyActivities.minOf { it.leagueFeedId }
        }
        // Arguments are the page size and the cursor. The result arrives as
        // LOBBY_ACTIVITIES_ACQUIRED on the event bus.
        apiCoordinator.initCommand(
            AccountCoordinator.Command.LOBBY_GET_ACTIVITIES,
            lobbyActivitiesItemsByRequest, firstFeedItemId.toInt()
        )
    }

    var leaguesEndTimestamp: Long? = null

    fun addReaction(
        lobbyActivity: LeagueLobbyActivity,
        reaction: ROReactionType,
    ) {
        // The reaction is shown immediately. If the device is offline or the request fails, the
        // earlier reaction is restored, or the reaction is removed when there was none.
        val previousReaction = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)
        // The rollback rebuilds the state from the untouched lobbyActivity, so its counts come
        // back as before. Example: original {LIKE:3} with the user on LIKE, optimistic LOVE gives
        // {LIKE:2, LOVE:1}; rolling back with LIKE gives 3−1+1, so {LIKE:3} again.
        updateReactionLocally(lobbyActivity, reaction)
        if (!hasConnectivity()) {
            showReactionFailed.showReactionNotAdded()
            previousReaction?.let { updateReactionLocally(lobbyActivity, it) } ?: removeReactionLocally(lobbyActivity)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                when(lobbyAddReactionUseCase.invoke(lobbyActivity.leagueFeedId, reaction)) {
                    LobbyAddReactionUseCase.Result.SUCCESS -> {}
                    LobbyAddReactionUseCase.Result.FAILURE -> {
                        showReactionFailed.showReactionNotAdded()
                        previousReaction?.let { updateReactionLocally(lobbyActivity, it) } ?: removeReactionLocally(lobbyActivity)
                    }
                }.apply {  }
            }
        }
        // Analytics is sent only for comment activities, and it is sent at once, whatever the
        // request later returns.
        if (lobbyActivity.activity is Activity.CommentActivity)
            analyticsController.sendEvent(
                SocialInteractionEvent(
                    SocialInteractionEvent.Type.LIKED,
                    null,
                    lobbyActivity.profile.connection,
                    true,
                    ROProfile.isPerigeeAccount(lobbyActivity.profile.id),
                    true,
                    reaction
                )
            )
    }

    /**
     * Counts are derived from the passed activity. Example: {LIKE:3} with the user on LIKE, new
     * LOVE → {LIKE:2, LOVE:1}. Choosing LIKE again leaves LIKE at 3.
     */
    fun updateReactionLocally(
        lobbyActivity: LeagueLobbyActivity,
        reaction: ROReactionType
    ) {
        val reactionName = reaction.value
        val reactionsGroupedByTypeMutable = lobbyActivity.reactionsGroupedByType.toMutableMap()
        /* Decrement previous reaction from reactionsGroupedByType */
        ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)?.also {
            // A missing entry defaults to 1, so the decrement ends at 0 rather than −1.
            reactionsGroupedByTypeMutable[it] = reactionsGroupedByTypeMutable.getOrDefault(it, 1) - 1
        }
        /* Increment new reaction to reactionsGroupedByType */
        reactionsGroupedByTypeMutable[reaction] = reactionsGroupedByTypeMutable.getOrDefault(reaction, 0) + 1
        val activity: LeagueLobbyActivity = lobbyActivity.copy(
            userReactionType = reactionName,
            reactionsGroupedByType = reactionsGroupedByTypeMutable
        )
        // copy is shallow, so this comment resource is the same object held by the passed-in
        // activity. These writes therefore also change the original's resource.
        if (activity.activity is Activity.CommentActivity) {
            (activity.activity as Activity.CommentActivity).resource.reactionsGroupedByType =
                HashMap(activity.reactionsGroupedByType)
            (activity.activity as Activity.CommentActivity).resource.userReactionType =
                reaction
        }
        // Sent as an update, so it replaces the list item that has the same leagueFeedId.
        applyLobbyActivityChanges(eventsUpdated = listOf(activity))
    }

    /**
     * Removes the reaction at once. On failure only a previous reaction can be restored; with none
     * there is nothing to undo.
     */
    fun deleteReaction(lobbyActivity: LeagueLobbyActivity) {
        val previousReaction = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)
        removeReactionLocally(lobbyActivity)
        if (!hasConnectivity()) {
            showReactionFailed.showReactionNotDeleted()
            previousReaction?.let { updateReactionLocally(lobbyActivity, it) }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                when (lobbyDeleteReactionUseCase.invoke(lobbyActivity.leagueFeedId)) {
                    LobbyDeleteReactionUseCase.Result.SUCCESS -> {}
                    LobbyDeleteReactionUseCase.Result.FAILURE -> {
                        showReactionFailed.showReactionNotDeleted()
                        previousReaction?.let { updateReactionLocally(lobbyActivity, it) }
                    }
                }.apply { }
            }
        }
        // UNLIKED analytics is sent only for comments, before the request result is known.
        if (lobbyActivity.activity is Activity.CommentActivity) {
            analyticsController.sendEvent(
                SocialInteractionEvent(
                    SocialInteractionEvent.Type.UNLIKED,
                    null,
                    lobbyActivity.profile.connection,
                    true,
                    ROProfile.isPerigeeAccount(lobbyActivity.profile.id),
                    true,
                    null
                )
            )
        }
    }

    /**
     * Full reload, also run on a socket Refresh event. It resets the screen to LOADING and reopens
     * the socket.
     */
    fun fetchAllData() {
        connectLobbyWebSocket()
    }

    /**
     * Loads the next older page. It does nothing while a page request is still in flight.
     */
    fun fetchMoreItems() {
        requestLobbyActivities()
    }

    /**
     * Example: {LIKE:3} with the user on LIKE → {LIKE:2} and no user reaction. An entry that falls
     * to 0 is kept, not removed.
     */
    fun removeReactionLocally(
        lobbyActivity: LeagueLobbyActivity,
    ) {
        val reactionsGroupedByTypeMutable = lobbyActivity.reactionsGroupedByType.toMutableMap()
        /* Decrement previous reaction from reactionsGroupedByType */
        ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)?.also {
            reactionsGroupedByTypeMutable[it] = reactionsGroupedByTypeMutable.getOrDefault(it, 1) - 1
        }
        val activity: LeagueLobbyActivity = lobbyActivity.copy(
            userReactionType = null,
            reactionsGroupedByType = reactionsGroupedByTypeMutable
        )
        if (activity.activity is Activity.CommentActivity) {
            (activity.activity as Activity.CommentActivity).resource.reactionsGroupedByType =
                HashMap(activity.reactionsGroupedByType)
            (activity.activity as Activity.CommentActivity).resource.userReactionType =
                null
        }
        applyLobbyActivityChanges(eventsUpdated = listOf(activity))
    }

    /**
     * These lateinit properties must be assigned before the methods that read them run, otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var achievementManager: AchievementManager
    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Consulted by connect, the reaction methods and sendComment before any network call.
     */
    lateinit var hasConnectivity: (() -> Boolean)
    // Listener currently registered on the API event bus
    private var eventBusSubscriber: Any? = null
    lateinit var showReactionFailed: ShowReactionFailed
    lateinit var onShowReportCompleteDialog: OnShowReportCompleteDialog
    lateinit var scrollToLatestMessage: () -> Unit
    lateinit var workoutManager: WorkoutManager
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager

    /**
     * A null input is ignored. A failed lookup posts an empty suggestion list, which clears the
     * earlier suggestions.
     */
    fun onAddCommentUsernameTyping(typedUsername: String?) {
        if (typedUsername == null) return
        viewModelScope.launch(Dispatchers.IO) {
            when (val suggestionsResult = getProfilesSuggestionUseCase.invoke(
                typedUsername,
                GetProfilesSuggestionUseCase.SuggestionsScope.Lobby
            )) {
                is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
                    mutableProfilesSuggestions.postValue(
                        ProfilesSuggestion(
                            suggestionsResult.profiles
                        )
                    )
                }
                GetProfilesSuggestionUseCase.Result.FAILURE -> {
                    mutableProfilesSuggestions.postValue(ProfilesSuggestion())
                }
            }.apply { }
        }
    }

    /**
     * Only comment activities are deleted. The shown list is not changed here, and analytics is
     * sent as soon as the command is issued.
     */
    fun onDeleteActivity(lobbyActivity: LeagueLobbyActivity) {
        if (lobbyActivity.activity is Activity.CommentActivity) {
            apiCoordinator.initCommand(
                AccountCoordinator.Command.LOBBY_DELETE_COMMENT,
                lobbyActivity.leagueFeedId,
                RequestLobbyDeleteComment.LobbyType.LEAGUES
            )
            analyticsController.sendEvent(
                LobbyCommentDeleted(LobbyCommentDeleted.Location.LEAGUES)
            )
        }
    }

    /**
     * Returning to INITIAL drops the reply target, so the next sendComment has no parent.
     */
    fun onDismissReply() {
        mutableLeaguesLobbyCommentViewState.postValue(LeaguesLobbyCommentViewState.INITIAL)
    }

    /**
     * Only this activity's copy gets a BLOCKED connection for its author. Other activities from
     * the same profile keep their state, and an already blocked one is passed through unchanged.
     */
    fun onHideActivity(lobbyActivity: LeagueLobbyActivity) {
        val connectionStatus = lobbyActivity.profile.connection.connectionStatus
        applyLobbyActivityChanges(eventsUpdated = listOf(
            lobbyActivity.run {
                if (connectionStatus != ROConnectionStatus.BLOCKED)
                    copy(profile = profile.copy(
                        connection = ROConnection(ROConnectionStatus.BLOCKED)
                    ))
                else this
            }
        ))
    }

    /**
     * Non-comment activities are ignored. REPLYING keeps the activity, whose leagueFeedId
     * sendComment later sends as the parent.
     */
    fun onReplying(replyingLobbyActivity: LeagueLobbyActivity) {
        (replyingLobbyActivity.activity as? Activity.CommentActivity)?.resource?.also {
            val content = it.body.content
            val replyingTo = replyingLobbyActivity.profile
            mutableLeaguesLobbyCommentViewState.postValue(
                LeaguesLobbyCommentViewState.REPLYING(
                    replyingLobbyActivity,
                    content,
                    replyingTo
                )
            )
            scrollToLatestMessage()
        }
    }

    /**
     * The report request runs on IO and the dialogs are shown on Main. A SUCCESS result without a
     * reportType shows no dialog.
     */
    fun onReportComment(reportReason: ROReportReason, comment: ROComment){
        viewModelScope.launch(Dispatchers.IO) {
            when(val reportResult =
                reportCommentUseCase.invoke(reportReason, comment.id)){
                is ReportCommentUseCase.Result.SUCCESS -> {
                    val reportType = reportResult.reportType ?: return@launch
                    withContext(Dispatchers.Main){
                        onShowReportCompleteDialog.showReportCompleteDialog(reportType)
                    }
                }
                is ReportCommentUseCase.Result.FAILURE -> {
                    val failureType = reportResult.failureType
                    // Only NO_CONNECTIVITY and TIMEOUT count as connectivity issues. Any other
                    // failure type reports false.
                    val isConnectivityIssue = (
                            failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY ||
                                    failureType == ReportCommentUseCase.FailureType.TIMEOUT )
                    withContext(Dispatchers.Main){
                        onShowReportCompleteDialog.showReportFailureDialog(isConnectivityIssue)
                    }
                }
            }.apply{}
        }
    }

    fun sendComment(comment: String) {
        mutableLeaguesLobbyCommentViewState.postValue(LeaguesLobbyCommentViewState.LOADING)
        // postValue sets the value later on the main thread. Reading .value right after it still
        // sees the earlier state, so a REPLYING target is captured as inReplyTo.
        val inReplyTo = leaguesLobbyCommentViewState.value.let {
            return@let if (it is LeaguesLobbyCommentViewState.REPLYING)
                it.replyingActivity.leagueFeedId
            else null
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Offline: ERROR is posted and no request is made.
            if (!hasConnectivity()) {
                mutableLeaguesLobbyCommentViewState.postValue(LeaguesLobbyCommentViewState.ERROR)
                return@launch
            }
            when(val result = lobbySendCommentUseCase.invoke(comment, inReplyTo)) {
                is LobbySendCommentUseCase.Result.SUCCESS -> {
                    // The sent comment is added locally right away. If the socket later delivers
                    // the same leagueFeedId as a created event, distinctBy keeps the item already
                    // in the list.
                    addCommentActivity(
                        comment = result.comment,
                        leagueFeedId = result.leagueFeedId,
                        parentLeagueFeedId = inReplyTo
                    )
                    mutableLeaguesLobbyCommentViewState.postValue(LeaguesLobbyCommentViewState.INITIAL)
                    withContext(Dispatchers.Main) {
                        scrollToLatestMessage()
                    }
                }
                LobbySendCommentUseCase.Result.FAILURE -> {
                    mutableLeaguesLobbyCommentViewState.postValue(LeaguesLobbyCommentViewState.ERROR)
                }
            }.apply { }
        }
        // Sent when the send starts, even when offline or when the request later fails.
        analyticsController.sendEvent(
            LobbyCommentAdded(LobbyCommentAdded.Location.LEAGUES)
        )
    }

    /**
     * Builds a local list entry from the server reply. Its own ids are random, its timestamp is in
     * seconds and it starts with no reactions.
     */
    private fun addCommentActivity(
        comment: ROComment,
        leagueFeedId: Long,
        parentLeagueFeedId: Long?
    ) {
        applyLobbyActivityChanges(
            eventsCreated = listOf(
                LeagueLobbyActivity(
                    Random.nextLong(),
                    System.currentTimeMillis() / 1000,
                    leagueFeedId,
                    parentLeagueFeedId,
                    "",
                    emptyMap(),
                    Activity.CommentActivity(
                        Random.nextLong(),
                        RODateTime.now(),
                        ActivityType.COMMENT,
                        comment
                    ),
                    comment.profile
                )
            )
        )
    }

    /**
     * Callers on any thread are fine, because the rebuild is launched on Main, where .value is
     * read and set. Example: current [5, 4], created [6, 4a], deleted [5], updated [4b] → [5, 4,
     * 6, 4a] → [4, 6, 4a] → [4b, 6, 4b] → distinct [4b, 6]. Created items go to the end, and
     * updates for ids not in the list are ignored.
     */
    private fun applyLobbyActivityChanges(
        eventsCreated: List<LeagueLobbyActivity> = emptyList(),
        eventsUpdated: List<LeagueLobbyActivity> = emptyList(),
        eventsDeleted: List<Long> = emptyList(),
        // Default, keep current state
        hasMoreItemsToLoad: Boolean? = null,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Create mutable copy of current state
            val lobbyActivities: List<LeagueLobbyActivity> = (
                    leaguesLobbyViewState.value as? LeaguesLobbyViewState.READY)
                ?.lobbyActivities ?: emptyList()
            val lobbyActivitiesMutableList: MutableList<LeagueLobbyActivity> = mutableListOf()
            lobbyActivitiesMutableList.addAll(lobbyActivities)

            // Create new lobbyActivitiesList from current state with updated elements
            val newLobbyActivitiesList = (lobbyActivitiesMutableList + eventsCreated)
                .filter { !eventsDeleted.contains(it.leagueFeedId) }
                .map { eventsUpdated.find { activityUpdate ->
                    activityUpdate.leagueFeedId == it.leagueFeedId } ?: it
                }
                .distinctBy { it.leagueFeedId }

            // Deleting the last item switches to EMPTY, which drops hasMoreItemsToLoad. The next
            // READY state then falls back to false unless a value is passed.
            if (newLobbyActivitiesList.isEmpty()) {
                mutableLeaguesLobbyViewState.value = LeaguesLobbyViewState.EMPTY
            } else {
                mutableLeaguesLobbyViewState.value = LeaguesLobbyViewState.READY(
                    lobbyActivities = newLobbyActivitiesList,
                    hasMoreItemsToLoad = hasMoreItemsToLoad ?: (leaguesLobbyViewState.value
                            as? LeaguesLobbyViewState.READY)?.hasMoreItemsToLoad ?: false
                )
            }

            // The first applied change reveals the comment input. Other comment states, such as
            // REPLYING or LOADING, are left as they are.
            if (leaguesLobbyCommentViewState.value == LeaguesLobbyCommentViewState.HIDDEN)
                mutableLeaguesLobbyCommentViewState.value = LeaguesLobbyCommentViewState.INITIAL
        }
    }

    /**
     * Fetched pages reach the list only through this listener. Each page is merged as created
     * events, so older pages are appended after the current items.
     */
    fun subscribeToEventBus() {
        eventBusSubscriber =
            object : ApiUiEventBus.LobbyActivitiesAcquiredListener {
                // A null list is ignored, and the paging flag is cleared.
                override fun onLobbyActivitiesAcquired(activities: List<LeagueLobbyActivity>?) {
                    if (activities == null) {
                        fetchingMoreItems = false
                        return
                    }
                    applyLobbyActivityChanges(
                        eventsCreated = activities,
                        hasMoreItemsToLoad = activities.size >= lobbyActivitiesItemsByRequest
                    )
                    // Cleared after the merge is launched, so the next fetchMoreItems can send its
                    // request.
                    fetchingMoreItems = false
                }
            }.also { apiCoordinator.apiUiEventBus.subscribeToEvents(
                it,
                *subscribedEventTypes
            ) }
    }

    /**
     * Removes the stored listener for the same event types it was registered with, then forgets
     * it.
     */
    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(eventBusSubscriber, *subscribedEventTypes)
        eventBusSubscriber = null
    }
}
