/*
 * Drives an arena lobby screen: it opens a live socket for one arena, pages older activities
 * through the API coordinator, and publishes list, comment-box, connection and mention-suggestion
 * state as LiveData. Page responses arrive through the event bus listener and socket events
 * through a collector coroutine, and both feed mergeLobbyActivities, which rebuilds the list state
 * on the main thread. Reactions are shown at once and rolled back from the untouched original
 * activity when offline or when the use case fails. Callers must assign the lateinit collaborators
 * and call subscribeToEventBus before fetchAllData, because page results reach the list only
 * through that listener.
 */
package com.zenveria.seven.ui.screens.arenalobby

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
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteComment
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaLobbyActivities
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the lobby state for one arena across the screen's lifetime; use cases come in through the
 * constructor, and the remaining collaborators and UI callbacks are assigned afterwards through
 * lateinit properties.
 */
class ArenaLobbyViewModel(
    private val openArenaLobbyWebSocketUseCase: OpenArenaLobbyWebSocketUseCase,
    private val getProfilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    private val arenaLobbySendCommentUseCase: ArenaLobbySendCommentUseCase,
    private val arenaLobbyAddReactionUseCase: ArenaLobbyAddReactionUseCase,
    private val arenaLobbyDeleteReactionUseCase: ArenaLobbyDeleteReactionUseCase,
    private val reportCommentUseCase: ReportCommentUseCase,
) : ViewModel() {

    companion object {
        /**
         * The only event type the listener is registered for; the same array is passed on
         * unsubscribe, so both calls cover the same types.
         */
        private val apiEventTypes: Array<ApiEventType> = arrayOf(
            ApiEventType.ARENA_LOBBY_ACTIVITIES_ACQUIRED
        )

        /**
         * Page size sent with every activities request, and also the threshold for more pages: a
         * response with 10 items sets hasMoreItemsToLoad, and one with 7 clears it.
         */
        const val lobbyActivitiesItemsByRequest = 10
    }

    /**
     * These must be assigned before any method that reads them runs, or Kotlin throws
     * UninitializedPropertyAccessException; even subscribeToEventBus needs apiCoordinator.
     */
    lateinit var achievementManager: AchievementManager
    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Checked before each remote reaction call and before a first socket attempt, and called on
     * the IO dispatcher in sendComment.
     */
    lateinit var hasConnectivity: () -> Boolean
    lateinit var workoutManager: WorkoutManager
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    /**
     * Invoked on the caller's thread in the offline path but from an IO coroutine when the use
     * case fails, so implementations must handle both threads.
     */
    lateinit var showReactionFailed: ShowReactionFailed
    /**
     * onReportComment calls both methods on the main dispatcher.
     */
    lateinit var onShowReportCompleteDialog: OnShowReportCompleteDialog

    /**
     * Called directly from onReplying, and through the main dispatcher after a comment is sent.
     */
    lateinit var scrollToLatestMessage: () -> Unit

    /**
     * Stops overlapping page requests. It is cleared when a response comes back through the event
     * bus, and when a fresh load starts.
     */
    private var loadingMore = false

    /**
     * Starts as LOADING. After a merge it holds READY with the list, or EMPTY; ERROR is set only
     * when a first connection is tried without connectivity.
     */
    private val lobbyViewStateMutable = MutableLiveData<ArenaLobbyViewState>(ArenaLobbyViewState.LOADING)
    val arenaLobbyViewState: LiveData<ArenaLobbyViewState> = lobbyViewStateMutable

    /**
     * HIDDEN until the first merge switches it to INITIAL; a fresh load hides it again, and
     * sendComment reads REPLYING from it to find the parent comment.
     */
    private val commentViewStateMutable = MutableLiveData<ArenaLobbyCommentViewState>(ArenaLobbyCommentViewState.HIDDEN)
    val arenaLobbyCommentViewState: LiveData<ArenaLobbyCommentViewState> = commentViewStateMutable

    private val connectionStateMutable = MutableLiveData(LobbyConnectionState.CONNECTING)
    val lobbyConnectionState: LiveData<LobbyConnectionState> = connectionStateMutable

    private val suggestionsMutable = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = suggestionsMutable

    /**
     * The current connection coroutine. The socket collector is launched as its child, so
     * cancelling it before a new attempt also stops the old collector.
     */
    private var webSocketJob: Job? = null

    /**
     * Set only by fetchAllData; while it is null, loading, paging, sending, suggestions and
     * refresh return without doing anything.
     */
    private var arenaId: Long? = null

    /**
     * Kept so that unsubscribeFromEventBus can pass the exact object that was registered.
     */
    private var eventBusListener: Any? = null

    var leaguesEndTimestamp: Long? = null

    /**
     * Registers a listener that folds each page response into the list. requestOlderActivities
     * only sends a command and its result arrives here, so this must run before the first page
     * request.
     */
    fun subscribeToEventBus() {
        eventBusListener = object : ApiUiEventBus.ArenaLobbyActivitiesSuccessListener {
            override fun onArenaLobbyActivitiesSuccess(response: ResponseArenaLobbyActivities?) {
                // A null response or null data merges nothing, but the paging guard below is still
                // released.
                response?.data?.let { data ->
                    mergeLobbyActivities(
                        eventsCreated = data,
                        hasMoreItemsToLoad = data.size >= lobbyActivitiesItemsByRequest
                    )
                }
                // Cleared after every response so that the next fetchMoreItems can send a request.
                loadingMore = false
            }
        }.also {
            apiCoordinator.apiUiEventBus.subscribeToEvents(it, *apiEventTypes)
        }
    }

    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(eventBusListener, *apiEventTypes)
        eventBusListener = null
    }

    /**
     * Stores the arena and starts a fresh load; the first page is requested only after the socket
     * opens.
     */
    fun fetchAllData(arenaId: Long) {
        this.arenaId = arenaId

        openWebSocket(isReconnect = false)
    }

    fun fetchMoreItems() {
        requestOlderActivities()
    }

    /**
     * Runs a full load again for the last arena, which resets the list to LOADING; does nothing
     * before fetchAllData.
     */
    fun refreshData() {
        this.arenaId?.let { arenaId ->
            fetchAllData(arenaId)
        }
    }

    /**
     * Marks the author's connection BLOCKED on this item and leaves the item in the list. An item
     * already BLOCKED is merged unchanged, and an item whose arenaFeedId is not loaded is ignored
     * by the merge.
     */
    fun onHideActivity(lobbyActivity: ArenaLobbyActivity) {
        val newProfile = lobbyActivity.profile
        val newConnectionStatus = ROConnectionStatus.BLOCKED

        val originalConnectionStatus = lobbyActivity.profile.connection.connectionStatus
        val shouldUpdateStatus = originalConnectionStatus != newConnectionStatus

        val newLobbyActivity = if (shouldUpdateStatus) {
            lobbyActivity.copy(profile = newProfile.copy(connection = ROConnection(newConnectionStatus)))
        } else {
            lobbyActivity
        }

        mergeLobbyActivities(eventsUpdated = listOf(newLobbyActivity))
    }

    /**
     * Shows the new reaction at once, then confirms it remotely. When offline or on FAILURE it
     * re-applies the previous reaction to the original activity: with counts LIKE 3 and user
     * reaction LIKE, switching to another type gives LIKE 2 and that type 1, and re-applying LIKE
     * to the original gives 3 - 1 + 1 = 3. With no previous reaction it removes instead, which
     * restores the original counts.
     */
    fun addReaction(lobbyActivity: ArenaLobbyActivity, reaction: ROReactionType) {
        val oldReaction = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)

        applyReactionLocally(lobbyActivity = lobbyActivity, reaction = reaction)
        if (!hasConnectivity()) {
            showReactionFailed.showReactionNotAdded()
            oldReaction?.let { reaction ->
                applyReactionLocally(lobbyActivity = lobbyActivity, reaction = reaction)
            } ?: removeReactionLocally(lobbyActivity = lobbyActivity)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                when (arenaLobbyAddReactionUseCase.addReaction(lobbyActivity.arenaFeedId, reaction)) {
                    ArenaLobbyAddReactionUseCase.Result.SUCCESS -> Unit
                    ArenaLobbyAddReactionUseCase.Result.FAILURE -> {
                        showReactionFailed.showReactionNotAdded()
                        oldReaction?.let { reaction ->
                            applyReactionLocally(lobbyActivity = lobbyActivity, reaction = reaction)
                        } ?: removeReactionLocally(lobbyActivity = lobbyActivity)
                    }
                }
            }
        }

        // Analytics fire for comment activities right after the remote call is launched, whatever
        // its outcome.
        val activity = lobbyActivity.activity
        if (activity is Activity.CommentActivity) {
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
    }

    /**
     * Derives new counts from the given activity: the user's current reaction type loses one and
     * the new type gains one. Because getOrDefault uses 1, a current type missing from the map
     * ends at 0 rather than -1.
     */
    private fun applyReactionLocally(lobbyActivity: ArenaLobbyActivity, reaction: ROReactionType) {
        val reactionTypeValue = reaction.value
        val reactionsGroupedByType = lobbyActivity.reactionsGroupedByType.toMutableMap()

        val currentUserReaction = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)
        currentUserReaction?.let { currentUserReaction ->
            reactionsGroupedByType[currentUserReaction] =
                reactionsGroupedByType.getOrDefault(currentUserReaction, 1) - 1
        }
        reactionsGroupedByType[reaction] =
            reactionsGroupedByType.getOrDefault(reaction, 0) + 1

        // Data class copy is shallow, so the CommentActivity below is the same object as in the
        // given activity, and its resource is changed in place to match the new counts.
        val copy = lobbyActivity.copy(
            userReactionType = reactionTypeValue,
            reactionsGroupedByType = reactionsGroupedByType
        )
        val activity = copy.activity
        if (activity is Activity.CommentActivity) {
            activity.resource.reactionsGroupedByType = HashMap(copy.reactionsGroupedByType)
            activity.resource.userReactionType = reaction
        }
        // Replaces the list item that has the same arenaFeedId; nothing is added if that id is not
        // loaded.
        mergeLobbyActivities(eventsUpdated = listOf(copy))
    }

    /**
     * Works like addReaction in reverse: it removes first, then restores the previous reaction
     * from the original activity when offline or on FAILURE. If the user had no reaction, there is
     * nothing to restore.
     */
    fun deleteReaction(lobbyActivity: ArenaLobbyActivity) {
        val oldReaction = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)

        removeReactionLocally(lobbyActivity = lobbyActivity)
        if (!hasConnectivity()) {
            showReactionFailed.showReactionNotDeleted()
            oldReaction?.let { reaction ->
                applyReactionLocally(lobbyActivity = lobbyActivity, reaction = reaction)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                when (arenaLobbyDeleteReactionUseCase.deleteReaction(lobbyActivity.arenaFeedId)) {
                    ArenaLobbyDeleteReactionUseCase.Result.SUCCESS -> Unit
                    ArenaLobbyDeleteReactionUseCase.Result.FAILURE -> {
                        showReactionFailed.showReactionNotDeleted()
                        oldReaction?.let { reaction ->
                            applyReactionLocally(lobbyActivity = lobbyActivity, reaction = reaction)
                        }
                    }
                }
            }
        }

        val activity = lobbyActivity.activity
        if (activity is Activity.CommentActivity) {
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
     * Takes one off the user's current reaction type and clears the user reaction; for an activity
     * with no user reaction, it re-merges the counts unchanged.
     */
    private fun removeReactionLocally(lobbyActivity: ArenaLobbyActivity) {
        val reactionsGroupedByType = lobbyActivity.reactionsGroupedByType.toMutableMap()

        val currentUserReaction = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)
        currentUserReaction?.let { currentUserReaction ->
            reactionsGroupedByType[currentUserReaction] =
                reactionsGroupedByType.getOrDefault(currentUserReaction, 1) - 1
        }

        val copy = lobbyActivity.copy(
            userReactionType = null,
            reactionsGroupedByType = reactionsGroupedByType
        )
        val activity = copy.activity
        if (activity is Activity.CommentActivity) {
            activity.resource.reactionsGroupedByType = HashMap(copy.reactionsGroupedByType)
            activity.resource.userReactionType = null
        }
        mergeLobbyActivities(eventsUpdated = listOf(copy))
    }

    /**
     * Reports on the IO dispatcher and switches to the main dispatcher for the dialogs. A SUCCESS
     * without a report type shows nothing, and a FAILURE counts as a connectivity issue only for
     * NO_CONNECTIVITY or TIMEOUT.
     */
    fun onReportComment(reportReason: ROReportReason, comment: ROComment) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = reportCommentUseCase.reportComment(reportReason, comment.id)) {
                is ReportCommentUseCase.Result.SUCCESS -> {
                    result.reportType?.let { reportType ->
                        withContext(Dispatchers.Main) {
                            onShowReportCompleteDialog.showReportCompleteDialog(reportType)
                        }
                    }
                }

                is ReportCommentUseCase.Result.FAILURE -> {
                    withContext(Dispatchers.Main) {
                        onShowReportCompleteDialog.showReportFailureDialog(
                            isConnectivityIssue = result.failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY ||
                                    result.failureType == ReportCommentUseCase.FailureType.TIMEOUT
                        )
                    }
                }
            }
        }
    }

    /**
     * Enters reply mode for comment activities only, putting the quoted text and author into the
     * comment box state; other activity types and a comment without a resource are ignored.
     */
    fun onReplying(replyingLobbyActivity: ArenaLobbyActivity) {
        when (val activity = replyingLobbyActivity.activity) {
            is Activity.CommentActivity -> {
                val resource = activity.resource ?: return
                val content = resource.body.content
                val profile = replyingLobbyActivity.profile
                commentViewStateMutable.postValue(
                    ArenaLobbyCommentViewState.REPLYING(
                        replyingLobbyActivity,
                        content,
                        profile
                    )
                )
                scrollToLatestMessage()
            }
        }
    }

    /**
     * Returning to INITIAL also drops the reply target that sendComment would read.
     */
    fun onDismissReply() {
        commentViewStateMutable.postValue(ArenaLobbyCommentViewState.INITIAL)
    }

    /**
     * Looks up mention suggestions scoped to the current arena; a null query or a missing arena
     * does nothing. A failure posts an empty list, so earlier suggestions are cleared.
     */
    fun onAddCommentUsernameTyping(query: String?) {
        query ?: return
        val profilesSuggestionScope = arenaId?.let { arenaId ->
            GetProfilesSuggestionUseCase.SuggestionsScope.Arena(arenaId)
        } ?: return

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getProfilesSuggestionUseCase.getProfilesSuggestion(
                query,
                profilesSuggestionScope
            )) {
                is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
                    suggestionsMutable.postValue(ProfilesSuggestion(result.profiles))
                }

                GetProfilesSuggestionUseCase.Result.FAILURE -> {
                    suggestionsMutable.postValue(ProfilesSuggestion(emptyList()))
                }
            }
        }
    }

    /**
     * Sends the delete command for comments only, and other activity types return early; the list
     * itself is not changed here.
     */
    fun onDeleteActivity(lobbyActivity: ArenaLobbyActivity) {
        if (lobbyActivity.activity !is Activity.CommentActivity) return

        val arenaFeedId = lobbyActivity.arenaFeedId

        apiCoordinator.initCommand(
            AccountCoordinator.Command.LOBBY_DELETE_COMMENT,
            arenaFeedId,
            RequestLobbyDeleteComment.LobbyType.ARENAS
        )

        analyticsController.sendEvent(
            LobbyCommentDeleted(LobbyCommentDeleted.Location.ARENA)
        )
    }

    /**
     * A first attempt (isReconnect false) resets paging, shows LOADING, hides the comment box and
     * fails to ERROR without connectivity; a reconnect keeps the current list and skips that
     * check. A failed first attempt retries once as a reconnect, and a failed reconnect sets the
     * connection to ERROR.
     */
    fun openWebSocket(isReconnect: Boolean) {
        val arenaId = this.arenaId ?: return

        if (!isReconnect) {
            loadingMore = false
            lobbyViewStateMutable.postValue(ArenaLobbyViewState.LOADING)
            commentViewStateMutable.postValue(ArenaLobbyCommentViewState.HIDDEN)
        }
        connectionStateMutable.postValue(LobbyConnectionState.CONNECTING)

        if (!hasConnectivity() && !isReconnect) {
            lobbyViewStateMutable.postValue(ArenaLobbyViewState.ERROR)
            return
        }

        webSocketJob?.cancel()
        webSocketJob = viewModelScope.launch(Dispatchers.IO) {
            when (val result = openArenaLobbyWebSocketUseCase.openLobbyWebSocket(arenaId)) {
                is OpenArenaLobbyWebSocketUseCase.Result.SUCCESS -> {
                    // Collection runs in a child coroutine, so the page request and the CONNECTED
                    // state follow without waiting for the socket flow to end.
                    launch {
                        collectSocketEvents(result.webSocketEvents)
                    }
                    // Asks for a page starting from the smallest loaded feed id, or 0 when the
                    // list is not READY; skipped while an earlier page request is still pending.
                    requestOlderActivities()
                    connectionStateMutable.postValue(LobbyConnectionState.CONNECTED)
                }

                OpenArenaLobbyWebSocketUseCase.Result.FAILURE -> {
                    if (!isReconnect) {
                        openWebSocket(isReconnect = true)
                    } else {
                        connectionStateMutable.postValue(LobbyConnectionState.ERROR)
                    }
                }
            }
        }
    }

    /**
     * Applies each socket event until the flow ends or its job is cancelled; update events go
     * straight into the merge, and Refresh reloads the whole lobby.
     */
    private suspend fun collectSocketEvents(events: Flow<WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent>) {
        events.collect { event ->
            when (event) {
                is WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent.ArenaLobbyActivityUpdate -> {
                    mergeLobbyActivities(
                        event.created,
                        event.updated,
                        event.deleted
                    )
                }

                is WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent.Refresh -> {
                    arenaId?.let { arenaId ->
                        fetchAllData(arenaId)
                    }
                }

                // Shows CONNECTING, waits 2000 ms, then shows RECONNECTING and reopens. Reopening
                // cancels webSocketJob, which is the parent of this collector, so this flow stops
                // and the new connection starts its own collector.
                WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent.ErrorNetwork -> {
                    connectionStateMutable.postValue(LobbyConnectionState.CONNECTING)
                    delay(2000)
                    connectionStateMutable.postValue(LobbyConnectionState.RECONNECTING)
                    openWebSocket(isReconnect = true)
                }
            }
        }
    }

    /**
     * Sends a comment, as a reply when the comment box is in REPLYING, and on success adds the
     * result to the list locally without waiting for the socket.
     */
    fun sendComment(comment: String) {
        val arenaId = arenaId ?: return

        commentViewStateMutable.postValue(ArenaLobbyCommentViewState.LOADING)
        // postValue is applied later on the main thread, so the value read here is still the state
        // from before the LOADING above; that is how the reply target is kept.
        val replyingViewState = arenaLobbyCommentViewState.value as? ArenaLobbyCommentViewState.REPLYING
        val parentArenaFeedId = replyingViewState?.replyingActivity?.arenaFeedId

        viewModelScope.launch(Dispatchers.IO) {
            // Connectivity is checked only after LOADING has been posted, so an offline send goes
            // from LOADING to ERROR.
            if (!hasConnectivity()) {
                commentViewStateMutable.postValue(ArenaLobbyCommentViewState.ERROR)
                return@launch
            }
            when (val result =
                arenaLobbySendCommentUseCase.sendComment(comment, parentArenaFeedId, arenaId)) {
                is ArenaLobbySendCommentUseCase.Result.SUCCESS -> {
                    // Adds the server-assigned feed id to the list at once; a later socket event
                    // that creates the same id is dropped by the merge's distinctBy, because
                    // existing items come first.
                    addCommentActivity(
                        result.comment,
                        result.arenaFeedId,
                        parentArenaFeedId
                    )
                    commentViewStateMutable.postValue(ArenaLobbyCommentViewState.INITIAL)
                    withContext(Dispatchers.Main) {
                        scrollToLatestMessage()
                    }
                }

                ArenaLobbySendCommentUseCase.Result.FAILURE -> {
                    commentViewStateMutable.postValue(ArenaLobbyCommentViewState.ERROR)
                }
            }
        }

        // Recorded when sending starts, before the result is known and even when offline.
        analyticsController.sendEvent(LobbyCommentAdded(LobbyCommentAdded.Location.ARENA))
    }

    // Pages backwards from the smallest arena feed id loaded so far.
    private fun requestOlderActivities() {
        val arenaId = arenaId ?: return
        // Only one page request runs at a time; the flag is released by the event bus listener or
        // by a fresh load.
        if (loadingMore) return

        loadingMore = true

        val viewState = arenaLobbyViewState.value
        val lastSeenActivityId =
            if (viewState !is ArenaLobbyViewState.READY || viewState.lobbyActivities.isEmpty()) {
                0
            } else {
                // Example: with loaded ids 45, 52 and 60, the request sends 45 along with the page
                // size of 10.
                viewState.lobbyActivities.minByOrNull { it.arenaFeedId }?.arenaFeedId?.toInt() ?: 0
            }

        apiCoordinator.initCommand(
            AccountCoordinator.Command.ARENA_LOBBY_GET_ACTIVITIES,
            arenaId,
            lastSeenActivityId,
            lobbyActivitiesItemsByRequest
        )
    }

    /**
     * Wraps a sent comment as a lobby activity; activityId and the inner activity id are random,
     * and the merge matches items by arenaFeedId only.
     */
    private fun addCommentActivity(
        comment: ROComment,
        leagueFeedId: Long,
        parentLeagueFeedId: Long?
    ) {
        mergeLobbyActivities(
            eventsCreated = listOf(
                ArenaLobbyActivity(
                    activityId = Random.nextLong(),
                    pushTimestampMs = System.currentTimeMillis() / 1000,
                    arenaFeedId = leagueFeedId,
                    parentArenaFeedId = parentLeagueFeedId,
                    userReactionType = "",
                    reactionsGroupedByType = mapOf(),
                    activity = Activity.CommentActivity(
                        Random.nextLong(),
                        RODateTime.now(),
                        ActivityType.COMMENT,
                        comment
                    ),
                    profile = comment.profile
                )
            )
        )
    }

    /**
     * Builds the list from the READY state as it is when the main-thread update runs. Any other
     * state starts from an empty list.
     */
    private fun mergeLobbyActivities(
        eventsCreated: List<ArenaLobbyActivity> = emptyList(),
        eventsUpdated: List<ArenaLobbyActivity> = emptyList(),
        eventsDeleted: List<Long> = emptyList(),
        hasMoreItemsToLoad: Boolean? = null
    ) {
        // LiveData.value may be set only on the main thread, so the list is built and applied
        // there.
        viewModelScope.launch(Dispatchers.Main) {
            val existingLobbyActivities =
                (arenaLobbyViewState.value as? ArenaLobbyViewState.READY)?.lobbyActivities ?: emptyList()

            // Steps: append created items, drop deleted ids, swap in updated items, then keep the
            // first item for each arenaFeedId. Example: existing [1, 2], created [2', 3], deleted
            // [1] and updated [3''] give [2, 3''], and the created 2' loses to the existing 2.
            // Updates for ids not in the list add nothing, and created items go to the end without
            // sorting.
            val oldAndCreatedItems = (existingLobbyActivities + eventsCreated)
                .filterNot { item ->
                    eventsDeleted.any {
                        it == item.arenaFeedId
                    }
                }
                .map { item ->
                    eventsUpdated.find { eventResource ->
                        eventResource.arenaFeedId == item.arenaFeedId
                    } ?: item
                }
                .distinctBy { lobbyActivity ->
                    lobbyActivity.arenaFeedId
                }

            // A merge that leaves no items gives EMPTY rather than an empty READY.
            if (oldAndCreatedItems.isEmpty()) {
                lobbyViewStateMutable.value = ArenaLobbyViewState.EMPTY
            } else {
                // An explicit flag wins. Socket and local merges pass null and keep the previous
                // READY flag, or false when there was none.
                val hasMoreItemsToLoad = hasMoreItemsToLoad
                    ?: (arenaLobbyViewState.value as? ArenaLobbyViewState.READY)?.hasMoreItemsToLoad
                    ?: false
                lobbyViewStateMutable.value =
                    ArenaLobbyViewState.READY(
                        lobbyActivities = oldAndCreatedItems,
                        hasMoreItemsToLoad = hasMoreItemsToLoad
                    )
            }

            // The comment box first appears once any data is merged; later merges leave INITIAL,
            // REPLYING, LOADING and ERROR as they are.
            if (arenaLobbyCommentViewState.value == ArenaLobbyCommentViewState.HIDDEN) {
                commentViewStateMutable.value = ArenaLobbyCommentViewState.INITIAL
            }
        }
    }

    /**
     * UI callbacks for a reaction that failed and was rolled back.
     */
    interface ShowReactionFailed {
        fun showReactionNotAdded()
        fun showReactionNotDeleted()
    }

    /**
     * Dialog callbacks used after a report finishes.
     */
    interface OnShowReportCompleteDialog {
        fun showReportCompleteDialog(reportType: ROReportType)
        fun showReportFailureDialog(isConnectivityIssue: Boolean)
    }

    /**
     * The default empty list matches the state before any query.
     */
    data class ProfilesSuggestion(val suggestedProfiles: List<ROProfile> = listOf())
}
