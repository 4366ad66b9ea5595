/*
 * Drives an arena lobby screen. It keeps an arena id, loads the activity feed through a web socket
 * job and a paged API command, and exposes loading, comment-box, connection and suggestion state
 * as LiveData. Every change to the activity list goes through mergeLobbyActivities, which rebuilds
 * a READY state on the main thread from socket updates, page responses and local edits. Reactions,
 * hides and sent comments show locally first, and reactions are rolled back to the previous
 * reaction when offline or when the add call fails. The host sets the lateinit collaborators and
 * callbacks, subscribes to the event bus so page responses reach the list, then calls
 * fetchAllData; loading, paging, sending and suggestion calls return early while no arena id is
 * set.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.legacy.model.entities.ActivityType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.LobbyCommentAdded
import com.zenveria.seven.service.analytics.events.social.LobbyCommentDeleted
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteComment
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaLobbyActivities
import com.zenveria.seven.ui.screens.arenalobby.ArenaLobbyViewState
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import kotlin.random.Random
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The use cases come in through the constructor, while the coordinator, managers and UI callbacks
 * are lateinit properties. Each lateinit property must be assigned before a method reads it, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
class ArenaLobbyViewModel(
    internal val openWebSocketUseCase: OpenArenaLobbyWebSocketUseCase,
    internal val getProfilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    internal val sendCommentUseCase: ArenaLobbySendCommentUseCase,
    private val addReactionUseCase: ArenaLobbyAddReactionUseCase,
    internal val deleteReactionUseCase: ArenaLobbyDeleteReactionUseCase,
    private val reportCommentUseCase: ReportCommentUseCase
) : ViewModel() {
    /**
     * Stays null until fetchAllData runs. Each method that needs it reads it once into a local
     * value and skips its work while it is null.
     */
    private var arenaId: Long? = null

    var leaguesEndTimestamp: Long? = null
    /**
     * Guards loadNextPage so only one page request is outstanding at a time. It is reset by the
     * event-bus listener and by each visible (non-silent) load.
     */
    private var paginationInProgress = false

    /**
     * Starts as LOADING. mergeLobbyActivities only builds on a READY value, so any other state
     * makes the next merge start from an empty list.
     */
    private val mutableArenaLobbyViewState =
        MutableLiveData<ArenaLobbyViewState>(ArenaLobbyViewState.LOADING)
    val arenaLobbyViewState: LiveData<ArenaLobbyViewState> = mutableArenaLobbyViewState

    /**
     * Internal visibility lets job builders in the same module post LOADING, REPLYING or other
     * comment-box states.
     */
    internal val mutableArenaLobbyCommentViewState =
        MutableLiveData<ArenaLobbyCommentViewState>(ArenaLobbyCommentViewState.HIDDEN)
    val arenaLobbyCommentViewState: LiveData<ArenaLobbyCommentViewState> =
        mutableArenaLobbyCommentViewState

    internal val mutableLobbyConnectionState =
        MutableLiveData<LobbyConnectionState>(LobbyConnectionState.CONNECTING)
    val lobbyConnectionState: LiveData<LobbyConnectionState> = mutableLobbyConnectionState

    /**
     * Starts with an empty suggestion list, so observers never receive null.
     */
    internal val mutableProfilesSuggestions = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = mutableProfilesSuggestions

    lateinit var hasConnectivity: () -> Boolean
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    lateinit var workoutManager: WorkoutManager
    lateinit var scrollToLatestMessage: () -> Unit
    internal var avatarRefreshAction: (() -> Unit)? = null
    lateinit var analyticsController: AnalyticsController
    lateinit var achievementManager: AchievementManager
    lateinit var showReactionFailed: ShowReactionFailed
    /**
     * Holds the coroutine launched by loadActivities so a new load can cancel the previous one
     * before starting its own.
     */
    private var dataJob: Job? = null

    /**
     * Kept in a field so unsubscribeFromEventBus can pass the same listener instance that was
     * registered.
     */
    private var arenaLobbyActivitiesListener: ApiUiEventBus.ArenaLobbyActivitiesSuccessListener? = null
    /**
     * Holds one event type, which is spread into the vararg parameter of both subscribe and
     * unsubscribe.
     */
    private val arenaLobbyEventTypes = arrayOf(
        ApiEventType.ARENA_LOBBY_ACTIVITIES_ACQUIRED
    )

    lateinit var onShowReportCompleteDialog: OnShowReportCompleteDialog

    /**
     * Stores the id before loading, because loadActivities reads it from the field.
     */
    fun fetchAllData(arenaId: Long) {
        this.arenaId = arenaId
        // Passing false makes this a visible load: it resets paging, shows LOADING and hides the
        // comment box.
        loadActivities(false)
    }

    /**
     * Does nothing until fetchAllData has set an arena id once.
     */
    fun refreshData() {
        arenaId?.let { fetchAllData(it) }
    }

    // region load

    fun loadActivities(silentRefresh: Boolean) {
        // Without an arena id, nothing is posted and no job starts.
        arenaId?.let { arenaId ->
            if (!silentRefresh) {
                // Clearing the flag here lets a fresh list page again even if an earlier page
                // response never arrived.
                paginationInProgress = false
                mutableArenaLobbyViewState.postValue(ArenaLobbyViewState.LOADING)
                mutableArenaLobbyCommentViewState.postValue(ArenaLobbyCommentViewState.HIDDEN)
            }

            // Posted on both silent and visible loads, so a reconnect also shows CONNECTING.
            mutableLobbyConnectionState.postValue(LobbyConnectionState.CONNECTING)

            // Only a visible load gives up when offline. A silent reconnect still launches the
            // socket job.
            if (!hasConnectivity() && !silentRefresh) {
                mutableArenaLobbyViewState.postValue(ArenaLobbyViewState.ERROR)
                return
            }

            // Cancelling first keeps at most one job started by this method running.
            dataJob?.cancel()
            // The job block is built from this view model, the arena id, and whether the load is
            // visible.
            dataJob = viewModelScope.launch(
                Dispatchers.IO,
                block = openArenaLobbyWebSocketJob(this, arenaId, !silentRefresh)
            )
        }
    }

    internal suspend fun collectWebSocketEvents(events: Flow<WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent>) {
        // Each socket event goes down one branch. Updates are merged by arenaFeedId, with created
        // items added, updated ones swapped in and deleted ids filtered out.
        events.collect { event ->
            when (event) {
                is WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent.ArenaLobbyActivityUpdate ->
                    mergeLobbyActivities(
                        viewModel = this,
                        newActivities = event.created,
                        updatedActivities = event.updated,
                        hiddenFeedIds = event.deleted
                    )
                // A server refresh reloads from scratch.
                is WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent.Refresh ->
                    arenaId?.let { fetchAllData(it) }
                // A dropped socket is reopened silently after 2 seconds.
                WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent.ErrorNetwork -> {
                    // This reports CONNECTING, then RECONNECTING after the pause. The silent load
                    // posts CONNECTING again at its start.
                    mutableLobbyConnectionState.postValue(LobbyConnectionState.CONNECTING)
                    delay(2000)
                    mutableLobbyConnectionState.postValue(LobbyConnectionState.RECONNECTING)
                    loadActivities(true)
                }
            }
        }
    }

    fun fetchMoreItems() {
        loadNextPage()
    }

    internal fun loadNextPage() {
        // The arena id is read into a local value so the request uses a non-null id.
        val arenaId = this.arenaId ?: return

        // Blocks overlapping page requests. The flag is cleared when a response arrives and when
        // a visible load starts.
        if (paginationInProgress == false) {
            // The flag is set before the command is sent, so a second scroll callback that arrives
            // before the response is ignored.
            paginationInProgress = true

            // the next page starts below the oldest activity already loaded
            val lowestArenaFeedIdFromCurrentActivities =
                when (val state = arenaLobbyViewState.value) {
                    is ArenaLobbyViewState.READY -> if (state.lobbyActivities.isNotEmpty()) {
                        // For loaded ids 120, 95 and 101 the request starts from 95. An empty or
                        // non-READY list sends 0.
                        state.lobbyActivities.minOf { it.arenaFeedId }
                    } else {
                        0L
                    }
                    else -> 0L
                }

            // The page size sent is lobbyActivitiesItemsByRequest. The reply comes back through
            // the event-bus listener, not as a return value.
            apiCoordinator.initCommand(
                AccountCoordinator.Command.ARENA_LOBBY_GET_ACTIVITIES,
                arenaId,
                lowestArenaFeedIdFromCurrentActivities.toInt(),
                lobbyActivitiesItemsByRequest
            )
        }
    }

    // endregion

    // region subscriptions

    fun subscribeToEventBus() {
        // The bus is obtained from apiCoordinator, so apiCoordinator must be set before this call.
        val apiUiEventBus = apiCoordinator.getApiUiEventBus()

        arenaLobbyActivitiesListener = object : ApiUiEventBus.ArenaLobbyActivitiesSuccessListener {
            override fun onArenaLobbyActivitiesSuccess(response: ResponseArenaLobbyActivities?) {
                // With a page size of 10, a reply of 10 items keeps hasMore true and a reply of 7
                // sets it false. A null response or null data merges nothing.
                response?.data?.let { items ->
                    mergeLobbyActivities(
                        viewModel = this@ArenaLobbyViewModel,
                        newActivities = items,
                        hasMore = items.size >= lobbyActivitiesItemsByRequest
                    )
                }
                // Cleared even when the response holds no data, so paging is not blocked after an
                // empty reply.
                paginationInProgress = false
            }
        }

        apiUiEventBus.subscribeToEvents(
            arenaLobbyActivitiesListener,
            *arenaLobbyEventTypes
        )
    }

    /**
     * Uses the same bus and event types as subscribeToEventBus so that the registered listener is
     * the one removed.
     */
    fun unsubscribeFromEventBus() {
        val apiUiEventBus: ApiUiEventBus = apiCoordinator.getApiUiEventBus()

        apiUiEventBus.unsubscribeFromEvents(
            arenaLobbyActivitiesListener,
            *arenaLobbyEventTypes
        )

        // Dropping the reference lets a later subscribeToEventBus register a fresh listener.
        arenaLobbyActivitiesListener = null
    }

    // endregion

    // region comments

    fun sendComment(comment: String) {
        val arenaId = this.arenaId ?: return
        // postValue is applied later on the main thread, so the read just below still returns the
        // state from before LOADING, such as REPLYING.
        mutableArenaLobbyCommentViewState.postValue(ArenaLobbyCommentViewState.LOADING)
        val viewState = arenaLobbyCommentViewState.value
        // This is null unless the comment box was replying. In that case it is the arenaFeedId of
        // the replied-to activity.
        val originalActivityId =
            (viewState as? ArenaLobbyCommentViewState.REPLYING)?.replyingActivity?.arenaFeedId

        // Sending runs on IO. The job builder receives the reply target and the arena id read
        // above.
        viewModelScope.launch(
            Dispatchers.IO,
            block = sendArenaCommentJob(this, comment, originalActivityId, arenaId)
        )

        // The analytics event is sent when sending starts, before the outcome is known.
        analyticsController.sendEvent(
            LobbyCommentAdded(LobbyCommentAdded.Location.ARENA)
        )
    }

    /**
     * Builds a local lobby item for a sent comment and merges it in as new. comment.profile must
     * be non-null, or the !! throws.
     */
    internal fun addCommentLocally(comment: ROComment, arenaId: Long, originalActivityId: Long?) {
        mergeLobbyActivities(
            viewModel = this,
            newActivities = listOf(
                ArenaLobbyActivity(
                    Random.nextLong(),
                    System.currentTimeMillis() / 1000L,
                    arenaId,
                    originalActivityId,
                    "",
                    emptyMap(),
                    Activity.CommentActivity(
                        Random.nextLong(),
                        RODateTime.now()!!,
                        ActivityType.COMMENT,
                        comment
                    ),
                    comment.profile!!
                )
            )
        )
    }

    /**
     * Only comment activities can be deleted. Any other activity type returns before the command
     * or analytics are sent.
     */
    fun onDeleteActivity(lobbyActivity: ArenaLobbyActivity) {
        if (lobbyActivity.activity !is Activity.CommentActivity) return

        // The deletion is sent as a command by arenaFeedId, and this method does not change the
        // local list.
        apiCoordinator.initCommand(
            AccountCoordinator.Command.LOBBY_DELETE_COMMENT,
            lobbyActivity.arenaFeedId,
            RequestLobbyDeleteComment.LobbyType.ARENAS
        )

        analyticsController.sendEvent(
            LobbyCommentDeleted(LobbyCommentDeleted.Location.ARENA)
        )
    }

    // endregion

    // region username

    fun onAddCommentUsernameTyping(partialUsername: String?) {
        val arenaId = this.arenaId ?: return
        // A null partial username starts no lookup. Each non-null value launches its own IO job,
        // and running jobs are not cancelled.
        if (partialUsername != null) {
            viewModelScope.launch(
                Dispatchers.IO,
                block = loadProfilesSuggestionJob(this, partialUsername, arenaId)
            )
        }
    }

    // endregion

    // region reactions

    fun addReaction(lobbyActivity: ArenaLobbyActivity, reaction: ROReactionType) {
        // Captured before the optimistic change, because it is the value any rollback restores.
        val currentReaction =
            ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)

        // The list shows the new reaction before the server answers.
        applyReactionLocally(
            localActivity = lobbyActivity,
            reaction = reaction
        )

        if (hasConnectivity()) {
            viewModelScope.launch(Dispatchers.IO) {
                // A failed add is reported and the previous reaction is put back.
                if (addReactionUseCase.addReaction(lobbyActivity.arenaFeedId, reaction) ==
                    ArenaLobbyAddReactionUseCase.Result.FAILURE
                ) {
                    showReactionFailed.showReactionNotAdded()
                    // Reapplying the previous reaction to the original activity restores its
                    // counts. For example, an old reaction counted 2 is decreased to 1 and then
                    // raised back to 2.
                    currentReaction?.let { applyReactionLocally(lobbyActivity, it) }
                        ?: restoreWithoutReaction(lobbyActivity)
                }
            }
        } else {
            // Offline, the change is rolled back at once, and showReactionNotAdded runs on the
            // caller's thread rather than on IO.
            showReactionFailed.showReactionNotAdded()

            if (currentReaction != null) {
                applyReactionLocally(
                    localActivity = lobbyActivity,
                    reaction = currentReaction
                )
            } else {
                restoreWithoutReaction(lobbyActivity)
            }
        }

        // Only comment activities send this analytics event, and it is sent whether or not the
        // reaction is saved.
        if (lobbyActivity.activity is Activity.CommentActivity) {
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

    fun deleteReaction(lobbyActivity: ArenaLobbyActivity) {
        val currentReaction =
            ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)

        // The user's reaction count drops by one, for example from 3 to 2. A reaction type missing
        // from the map is written as 0.
        val localReactionToChange = lobbyActivity.copy(
            userReactionType = null,
            reactionsGroupedByType = lobbyActivity.reactionsGroupedByType
                .toMutableMap().apply {
                    ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)?.let {
                        this[it] = (this.getOrDefault(it, 1) - 1)
                    }
                }
        )

        // data class copy is shallow, so this comment resource is the same object the original
        // activity holds. The new map is a separate HashMap.
        if (localReactionToChange.activity is Activity.CommentActivity) {
            localReactionToChange.activity.resource.reactionsGroupedByType =
                HashMap(localReactionToChange.reactionsGroupedByType)
            localReactionToChange.activity.resource.userReactionType = null
        }

        // The removal is shown before the server call. The job receives currentReaction so it can
        // restore it.
        mergeLobbyActivities(viewModel = this, updatedActivities = listOf(localReactionToChange))

        if (hasConnectivity()) {
            viewModelScope.launch(
                Dispatchers.IO,
                block = deleteArenaReactionJob(this, lobbyActivity, currentReaction)
            )
        } else {
            showReactionFailed.showReactionNotDeleted()

            // With no previous reaction nothing was decreased, so the optimistic copy already
            // matches the original counts.
            if (currentReaction != null) {
                applyReactionLocally(
                    localActivity = lobbyActivity,
                    reaction = currentReaction
                )
            }
        }

        // Only comment activities send this analytics event, and it is sent even when offline.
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
     * Replaces the user's reaction on a copy of the activity and merges it in. Choosing the
     * reaction already held decreases that reaction and then increases it again, so its count
     * stays the same.
     */
    internal fun applyReactionLocally(
        localActivity: ArenaLobbyActivity,
        reaction: ROReactionType
    ) {
        val remoteReaction = reaction.value
        val reactionsGrouped = localActivity.reactionsGroupedByType.toMutableMap()
        val oldReaction =
            ROReactionType.getForRemoteValue(localActivity.userReactionType)

        oldReaction?.let {
            // A previous reaction absent from the map becomes 0 rather than -1.
            reactionsGrouped[it] = (reactionsGrouped.getOrDefault(it, 1) - 1)
        }
        // For example, an old reaction counted 2 and a new one absent end as 1 and 1.
        reactionsGrouped[reaction] = (reactionsGrouped.getOrDefault(reaction, 0) + 1)

        val localReactionToChange = localActivity.copy(
            userReactionType = remoteReaction,
            reactionsGroupedByType = reactionsGrouped
        )

        // The comment resource is shared with the original activity and is updated in place, so
        // its reaction type and counts follow the copy.
        if (localReactionToChange.activity is Activity.CommentActivity) {
            localReactionToChange.activity.resource.reactionsGroupedByType =
                HashMap(localReactionToChange.reactionsGroupedByType)
            localReactionToChange.activity.resource.userReactionType = reaction
        }

        mergeLobbyActivities(viewModel = this, updatedActivities = listOf(localReactionToChange))
    }

    /**
     * Rolls back an optimistic reaction on an activity that had none: the unmodified activity and
     * its comment resource go back to their counts, with no reaction chosen.
     */
    private fun restoreWithoutReaction(lobbyActivity: ArenaLobbyActivity) {
        // The resource must be reset explicitly because the optimistic update changed the shared
        // object, not a copy.
        if (lobbyActivity.activity is Activity.CommentActivity) {
            lobbyActivity.activity.resource.reactionsGroupedByType =
                HashMap(lobbyActivity.reactionsGroupedByType)
            lobbyActivity.activity.resource.userReactionType = null
        }
        mergeLobbyActivities(viewModel = this, updatedActivities = listOf(lobbyActivity))
    }

    // endregion

    fun onHideActivity(lobbyActivity: ArenaLobbyActivity) {
        // Marks the author's connection as BLOCKED on a copy. An already blocked author is merged
        // back unchanged.
        val userConnection =
            if (lobbyActivity.profile.connection.connectionStatus != ROConnectionStatus.BLOCKED) {
                lobbyActivity.copy(
                    profile = lobbyActivity.profile.updateConnection(
                        ROConnection(ROConnectionStatus.BLOCKED)
                    )
                )
            } else {
                lobbyActivity
            }

        // The merge swaps in the item with the same arenaFeedId, so the activity stays in the list
        // with its updated profile.
        mergeLobbyActivities(viewModel = this, updatedActivities = listOf(userConnection))
    }

    fun onReplying(replyingLobbyActivity: ArenaLobbyActivity) {
        val comment = replyingLobbyActivity.activity as? Activity.CommentActivity

        // Non-comment activities leave the comment box unchanged. For a comment, body.content must
        // be non-null, or the !! throws.
        if (comment?.resource != null) {
            val newState = ArenaLobbyCommentViewState.REPLYING(
                replyingLobbyActivity,
                comment.resource!!.body.content!!,
                replyingLobbyActivity.profile
            )

            mutableArenaLobbyCommentViewState.postValue(newState)

            // Scrolling is requested right after posting, and the posted state may not have
            // reached observers yet.
            scrollToLatestMessage()
        }
    }

    fun onDismissReply() {
        // Goes to INITIAL rather than HIDDEN, so the box stays visible with no reply target.
        mutableArenaLobbyCommentViewState.postValue(ArenaLobbyCommentViewState.INITIAL)
    }

    fun onReportComment(reportReason: ROReportReason, comment: ROComment) {
        // The report request runs on IO, and each result type goes to its own dialog job.
        viewModelScope.launch(Dispatchers.IO) {
            // The outcome is shown on the main thread.
            when (val result = reportCommentUseCase.reportComment(reportReason, comment.id)) {
                is ReportCommentUseCase.Result.SUCCESS ->
                    withContext(Dispatchers.Main, showReportCompleteDialogJob(this@ArenaLobbyViewModel, result))
                is ReportCommentUseCase.Result.FAILURE ->
                    withContext(Dispatchers.Main, showReportFailureDialogJob(this@ArenaLobbyViewModel, result))
            }
        }
    }

    companion object {
        /**
         * This is the page size for activity requests, and also the threshold that decides whether
         * more pages exist.
         */
        const val lobbyActivitiesItemsByRequest = 10

        /**
         * Builds the next list from the state as it is when the Main update runs: current items,
         * then new ones, minus hiddenFeedIds, with any item whose arenaFeedId matches an entry in
         * updatedActivities swapped for that entry. distinctBy keeps the first occurrence, so an
         * already-loaded item wins over a new one with the same arenaFeedId.
         */
        private fun mergeLobbyActivities(
            viewModel: ArenaLobbyViewModel,
            newActivities: List<ArenaLobbyActivity> = listOf(),
            updatedActivities: List<ArenaLobbyActivity> = listOf(),
            hiddenFeedIds: List<Long> = listOf(),
            hasMore: Boolean? = null
        ) {
            // The list is built and written on Main, from the state as it is then. A null hasMore
            // keeps the READY state's current flag, or false if there is none.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                val currentState =
                    viewModel.arenaLobbyViewState.value as? ArenaLobbyViewState.READY

                val currentList = currentState?.lobbyActivities ?: listOf()
                val mergedList = (currentList + newActivities).filter {
                    !hiddenFeedIds.contains(it.arenaFeedId)
                }.map {
                    updatedActivities.firstOrNull { updatedActivity ->
                        updatedActivity.arenaFeedId == it.arenaFeedId
                    } ?: it
                }.distinctBy { it.arenaFeedId }

                viewModel.mutableArenaLobbyViewState.value = ArenaLobbyViewState.READY(
                    lobbyActivities = mergedList,
                    hasMoreItemsToLoad = hasMore ?: currentState?.hasMoreItemsToLoad ?: false
                )
            }
        }
    }

    /**
     * Holds the profiles offered while the user types a username, with an empty list by default.
     */
    data class ProfilesSuggestion(
        val suggestedProfiles: List<ROProfile> = listOf()
    )

    /**
     * The UI feedback for a reaction the server did not save. In addReaction, showReactionNotAdded
     * can be called from an IO thread.
     */
    interface ShowReactionFailed {
        fun showReactionNotAdded()
        fun showReactionNotDeleted()
    }

    /**
     * The UI dialogs for the outcome of a comment report. The view model reaches them through jobs
     * that run on the main thread.
     */
    interface OnShowReportCompleteDialog {
        fun showReportCompleteDialog(reportType: ROReportType)
        fun showReportFailureDialog(isConnectivityIssue: Boolean)
    }
}
