/*
 * Runs the leagues lobby screen. It opens a live connection for lobby activities, pages older
 * activities through the API coordinator, and lets the user comment, reply, react, report, delete
 * and hide items. The methods here change the activity list only through updateLobbyActivities,
 * which merges by leagueFeedId on the main thread and republishes the lobby, comment and
 * connection LiveData. Reactions are applied to the list first and rolled back from the untouched
 * original activity when the device is offline. The lateinit collaborators must be assigned before
 * use, and subscribeToEventBus must run before paging so that page responses reach the list and
 * clear isFetchingMore.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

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
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteComment
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewState
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.Objects
import kotlin.random.Random

/**
 * The use cases come in through the constructor; every other collaborator and UI callback is
 * assigned afterwards through the properties below.
 */
class LeaguesLobbyViewModel(
    internal val openWebSocketUseCase: OpenLeagueLobbyWebSocketUseCase,
    internal val getProfilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    internal val sendCommentUseCase: LobbySendCommentUseCase,
    internal val addReactionUseCase: LobbyAddReactionUseCase,
    internal val deleteReactionUseCase: LobbyDeleteReactionUseCase,
    internal val reportCommentUseCase: ReportCommentUseCase
) : ViewModel() {

    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException. For example, loadLobby needs hasConnectivity, paging
     * needs apiCoordinator, and sendComment needs analyticsController.
     */
    lateinit var workoutManager : WorkoutManager
    lateinit var workoutSessionExternalManager : WorkoutSessionExternalManager
    lateinit var achievementManager : AchievementManager
    lateinit var analyticsController: AnalyticsController
    /**
     * Called by onReplying right after the REPLYING state is posted.
     */
    lateinit var scrollToLatestMessage : () -> Unit
    /**
     * Used only on the offline paths of addReaction and deleteReaction, after the optimistic
     * change has been applied.
     */
    lateinit var showReactionFailed: ShowReactionFailed
    lateinit var onShowReportCompleteDialog : OnShowReportCompleteDialog
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var hasConnectivity : ()->Boolean
    /** Refreshes the user's avatar after a sent comment; nothing by default. */
    internal var refreshUserAvatar: () -> Unit = {}

    /**
     * Starts at LOADING. The mutable holder is internal, and screens read it through
     * getLeaguesLobbyViewState.
     */
    internal val mutableLobbyState = MutableLiveData<LeaguesLobbyViewState>(LeaguesLobbyViewState.LOADING)
    private val lobbyState: LiveData<LeaguesLobbyViewState> = mutableLobbyState

    /**
     * Starts HIDDEN. It becomes INITIAL once the merged list is non-empty, REPLYING from
     * onReplying, and LOADING while a comment is sent.
     */
    internal val mutableCommentState = MutableLiveData<LeaguesLobbyCommentViewState>(LeaguesLobbyCommentViewState.HIDDEN)
    private val commentState: LiveData<LeaguesLobbyCommentViewState> = mutableCommentState

    /**
     * Goes from CONNECTING to CONNECTED on the first non-empty merge. After a socket error it
     * passes through RECONNECTING.
     */
    internal val mutableConnectionState = MutableLiveData(LobbyConnectionState.CONNECTING)
    private val connectionState: LiveData<LobbyConnectionState> = mutableConnectionState

    /**
     * Unlike the other states, the read-only view is public directly. It starts with an empty
     * suggestion list.
     */
    internal val mutableProfilesSuggestions = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = mutableProfilesSuggestions

    /**
     * Each loadLobby cancels the previous job, so a reconnect replaces the earlier connection
     * attempt instead of running beside it.
     */
    private var loadJob: Job? = null
    /**
     * Kept so that unsubscribeFromEventBus can hand the bus the same instance it registered.
     */
    private var lobbyActivitiesListener: ApiUiEventBus.LobbyActivitiesAcquiredListener? = null

    var leaguesEndTimestamp: Long? = null
    private var isFetchingMore: Boolean = false

    /**
     * Also used for server Refresh events, so those reset the screen to LOADING like a first open.
     */
    fun fetchAllData() {
        loadLobby(isRefreshing = false)
    }

    fun fetchMoreItems() {
        requestMoreActivities()
    }

    fun getLeaguesLobbyViewState(): LiveData<LeaguesLobbyViewState> = lobbyState

    fun getLeaguesLobbyCommentViewState(): LiveData<LeaguesLobbyCommentViewState> = commentState

    fun getLobbyConnectionState(): LiveData<LobbyConnectionState> = connectionState

    /**
     * Defaults to an empty list, so nothing is suggested until a lookup finishes.
     */
    data class ProfilesSuggestion(
        val suggestedProfiles: List<ROProfile> = listOf()
    )

    /**
     * isRefreshing false is a first load, which blanks the screen and hides the composer. True
     * keeps the visible list and composer, as after a socket error.
     */
    internal fun loadLobby(isRefreshing: Boolean) {
        if (!isRefreshing) {
            mutableLobbyState.postValue(LeaguesLobbyViewState.LOADING)
            mutableCommentState.postValue(LeaguesLobbyCommentViewState.HIDDEN)
        }

        /**
         * Posted even when a first load then stops at ERROR, so the connection state stays
         * CONNECTING in that case.
         */
        mutableConnectionState.postValue(LobbyConnectionState.CONNECTING)

        /**
         * Only a first load gives up offline. A refresh goes on to try connecting anyway. The
         * early return leaves any earlier loadJob running.
         */
        if (!hasConnectivity() && !isRefreshing) {
            mutableLobbyState.postValue(LeaguesLobbyViewState.ERROR)
            return
        }

        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // A failed open shows ERROR only on a first load; a refresh retries silently.
            connectLobbyWebSocket(this, this@LeaguesLobbyViewModel, !isRefreshing)
        }
    }

    /**
     * isFetchingMore keeps only one page request in flight. It is cleared when the listener
     * receives a response.
     */
    internal suspend fun collectWebSocketEvents(events: Flow<WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent>) {
        // Events are handled one at a time, so the 2 s delay after ErrorNetwork also holds back
        // any events queued behind it.
        events.collect { event ->
            when (event) {
                // Created items are added, updated ones replace the item with the same id, and
                // deleted ids are dropped.
                is WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent.LeagueLobbyActivityUpdate ->
                    updateLobbyActivities(
                        list = event.created,
                        removed = event.updated,
                        blockedFollowings = event.deleted
                    )
                // A server refresh reloads from scratch.
                is WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent.Refresh -> fetchAllData()
                // After a socket error the state shows CONNECTING, waits 2 s, then reconnects
                // keeping the current list.
                WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent.ErrorNetwork -> {
                    mutableConnectionState.postValue(LobbyConnectionState.CONNECTING)
                    delay(2000L)
                    mutableConnectionState.postValue(LobbyConnectionState.RECONNECTING)
                    loadLobby(true)
                }
            }
        }
    }

    /**
     * Requests one page of older activities, sized by lobbyActivitiesItemsByRequest. The response
     * arrives through the listener registered in subscribeToEventBus, which merges it and clears
     * isFetchingMore.
     */
    internal fun requestMoreActivities() {
        if (isFetchingMore) {
            return
        }
        isFetchingMore = true

        // The cursor is the smallest leagueFeedId in the current list, not a time. For ids 120,
        // 118 and 115, 115 is sent. A non-READY or empty state sends 0.
        val currentVs = lobbyState.value
        val endTimestamp = if (currentVs is LeaguesLobbyViewState.READY && currentVs.lobbyActivities.isNotEmpty()) {
            currentVs.lobbyActivities.minOf { it.leagueFeedId }
        } else {
            0L
        }

        apiCoordinator.initCommand(
            AccountCoordinator.Command.LOBBY_GET_ACTIVITIES,
            lobbyActivitiesItemsByRequest,
            endTimestamp.toInt()
        )
    }

    /**
     * The report runs on IO, and the result type alone picks which dialog helper receives it.
     */
    fun onReportComment(reportReason: ROReportReason, comment: ROComment) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = reportCommentUseCase.reportComment(reportReason, comment.id)) {
                is ReportCommentUseCase.Result.SUCCESS -> reportCompleteDialogLambda(this@LeaguesLobbyViewModel, result)
                is ReportCommentUseCase.Result.FAILURE -> reportFailureDialogLambda(this@LeaguesLobbyViewModel, result)
            }
        }
    }

    fun sendComment(
        comment: String,
    ) {
        // postValue applies on the main thread later, so the read below still sees the state from
        // before LOADING. This keeps a REPLYING target readable.
        mutableCommentState.postValue(LeaguesLobbyCommentViewState.LOADING)

        val vs = commentState.value

        // A reply carries the target's leagueFeedId; a plain comment carries null.
        val replyingLobbyActivityId = if (vs is LeaguesLobbyCommentViewState.REPLYING) {
            vs.replyingActivity.leagueFeedId
        } else {
            null
        }

        viewModelScope.launch(Dispatchers.IO) {
            submitCommentLambda(this@LeaguesLobbyViewModel, comment, replyingLobbyActivityId)
        }

        // Sent as soon as the submission is launched, whatever its outcome.
        analyticsController.sendEvent(LobbyCommentAdded(location = LobbyCommentAdded.Location.LEAGUES))
    }

    // Shows a freshly sent comment in the lobby before the server pushes it back.
    internal fun addCommentLocally(comment: ROComment, leagueId: Long, replyingLobbyActivityId: Long?) {
        // The comment goes in as a new item, so it merges and sorts like server items. Both ids
        // are random and the creation time is in epoch seconds. requireNonNull throws if the
        // comment has no profile.
        updateLobbyActivities(
            listOf(
                LeagueLobbyActivity(
                    Random.nextLong(),
                    System.currentTimeMillis() / 1000L,
                    leagueId,
                    replyingLobbyActivityId,
                    "",
                    emptyMap(),
                    Activity.CommentActivity(
                        Random.nextLong(),
                        Objects.requireNonNull(RODateTime.now()),
                        ActivityType.COMMENT,
                        comment
                    ),
                    Objects.requireNonNull(comment.profile)
                )
            )
        )
    }

    fun addReaction(lobbyActivity: LeagueLobbyActivity, reaction: ROReactionType) {
        // Read before the optimistic change so it can be restored. applyReactionLocally changes a
        // copy, not lobbyActivity itself.
        val previousReactionType = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)
        // The list shows the new reaction before any network call.
        applyReactionLocally(lobbyActivity, reaction)
        when (hasConnectivity()){
            true -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // On failure the rollback runs against the untouched lobbyActivity, which
                    // restores the original counts and userReactionType.
                    addLobbyReaction(this@LeaguesLobbyViewModel, lobbyActivity, reaction, previousReactionType)
                }
            }
            // Offline rollback: re-applying the previous type to the original gives each count x −
            // 1 + 1 = x. With no previous reaction, the original is put back as it was.
            false -> {
                showReactionFailed.showReactionNotAdded()
                if (previousReactionType != null) {
                    applyReactionLocally(lobbyActivity, previousReactionType)
                } else {
                    restoreWithoutReaction(lobbyActivity)
                }
            }
        }
        // Only comment activities are tracked, and the event is sent even when the reaction was
        // rolled back.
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

    /**
     * Moves the user's reaction to type. With counts {A: 2}, a previous A and a new B, the result
     * is {A: 1, B: 1}. The activity passed in stays unmodified; only its copy carries the new
     * values into the list.
     */
    internal fun applyReactionLocally(activity: LeagueLobbyActivity, type: ROReactionType) {
        val previousReactionType = ROReactionType.getForRemoteValue(activity.userReactionType)

        val reactionsGroupedByType = activity.reactionsGroupedByType.toMutableMap().apply {
            if (previousReactionType != null) {
                // Defaulting to 1 makes a missing previous count 0 instead of −1.
                this[previousReactionType] = getOrDefault(previousReactionType, 1) - 1
            }
            this[type] = getOrDefault(type, 0) + 1
        }

        // copy() is shallow, so the comment resource below is the same object the original
        // activity holds. That is why the rollbacks rewrite the resource's fields explicitly.
        val optimisticActivity = activity.copy(
            userReactionType = type.value,
            reactionsGroupedByType = reactionsGroupedByType
        ).also {
            if (it.activity is Activity.CommentActivity) {
                val resource = (it.activity as Activity.CommentActivity).resource
                resource.reactionsGroupedByType = HashMap(it.reactionsGroupedByType)
                resource.userReactionType = type
            }
        }

        // Passed as a replacement. If no listed item has this leagueFeedId, the list is unchanged.
        updateLobbyActivities(removed = listOf(optimisticActivity))
    }

    /**
     * Rolls back an optimistic reaction on an activity that had none: the unmodified activity and
     * its comment resource go back to their counts, with no reaction chosen.
     */
    internal fun restoreWithoutReaction(activity: LeagueLobbyActivity) {
        if (activity.activity is Activity.CommentActivity) {
            val resource = (activity.activity as Activity.CommentActivity).resource
            resource.reactionsGroupedByType = HashMap(activity.reactionsGroupedByType)
            resource.userReactionType = null
        }
        // The original object still holds the pre-reaction counts, so passing it as the
        // replacement undoes the optimistic copy.
        updateLobbyActivities(removed = listOf(activity))
    }

    /**
     * Removes the user's reaction optimistically. With counts {A: 3} and the user's reaction A,
     * the list shows {A: 2} before the server is asked.
     */
    fun deleteReaction(lobbyActivity: LeagueLobbyActivity) {
        val previousReactionType = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)

        val reactionsGroupedByType = lobbyActivity.reactionsGroupedByType.toMutableMap().apply {
            val currentReactionType = ROReactionType.getForRemoteValue(lobbyActivity.userReactionType)
            if (currentReactionType != null) {
                // Defaulting to 1 keeps a missing count at 0 rather than −1.
                this[currentReactionType] = getOrDefault(currentReactionType, 1) - 1
            }
        }

        val optimisticActivity = lobbyActivity.copy(
            userReactionType = null,
            reactionsGroupedByType = reactionsGroupedByType
        ).also {
            if (it.activity is Activity.CommentActivity) {
                val resource = (it.activity as Activity.CommentActivity).resource
                resource.reactionsGroupedByType = HashMap(it.reactionsGroupedByType)
                resource.userReactionType = null
            }
        }

        updateLobbyActivities(removed = listOf(optimisticActivity))

        when (hasConnectivity()) {
            true -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // On failure the original lobbyActivity restores its counts and reaction.
                    lobbyReactionDeleteLambda(this@LeaguesLobbyViewModel, lobbyActivity, previousReactionType)
                }
            }
            // Re-applying the previous type to the untouched original restores its counts, for
            // example 3 − 1 + 1 = 3. With no previous reaction there is nothing to put back.
            false -> {
                showReactionFailed.showReactionNotDeleted()
                if (previousReactionType != null) {
                    applyReactionLocally(lobbyActivity, previousReactionType)
                }
            }
        }
        // Sent for comment activities even when the delete was rolled back offline.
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
     * Every non-null keystroke launches its own lookup; earlier lookups are not cancelled.
     */
    fun onAddCommentUsernameTyping(partialUsername: String?) {
        if (partialUsername == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            fetchProfilesSuggestionLambda(this@LeaguesLobbyViewModel, partialUsername)
        }
    }

    /**
     * Only comments can be deleted. The list is not changed here; the command carries only the id
     * and the lobby type.
     */
    fun onDeleteActivity(lobbyActivity: LeagueLobbyActivity) {
        if (lobbyActivity.activity !is Activity.CommentActivity) {
            return
        }
        apiCoordinator.initCommand(AccountCoordinator.Command.LOBBY_DELETE_COMMENT,
            lobbyActivity.leagueFeedId,
            RequestLobbyDeleteComment.LobbyType.LEAGUES)

        analyticsController.sendEvent(
            LobbyCommentDeleted(LobbyCommentDeleted.Location.LEAGUES)
        )
    }

    /**
     * Returns the composer to plain commenting, so the next sendComment sends no reply id.
     */
    fun onDismissReply() {
        mutableCommentState.postValue(LeaguesLobbyCommentViewState.INITIAL)

    }

    fun onHideActivity(lobbyActivity: LeagueLobbyActivity) {
        // Only the author's connection is marked as blocked; the rest of the activity stays unchanged.
        val connection = lobbyActivity.profile.connection

        // An author who is already blocked leaves the activity as it is, but it is still passed to
        // the merge.
        val activityUpdated = when (connection.connectionStatus == ROConnectionStatus.BLOCKED) {
            true -> {
                lobbyActivity
            }
            else -> {
                val updatedConnection = ROConnection(ROConnectionStatus.BLOCKED)

                lobbyActivity.copy(
                    profile = lobbyActivity.profile.updateConnection(
                        updatedConnection
                    )
                )
            }
        }

        // As a replacement, the item stays in the list, now carrying a blocked connection.
        updateLobbyActivities(removed = listOf(activityUpdated))
    }

    fun onReplying(replyingLobbyActivity: LeagueLobbyActivity) {
        // Replies are offered only for comment activities with a resource; anything else is
        // ignored.
        val commentActivity = replyingLobbyActivity.activity as? Activity.CommentActivity

        commentActivity?.let {
            val commentResource = commentActivity.resource

            commentResource?.let {
                // requireNonNull throws if the comment body has no content.
                val vs = LeaguesLobbyCommentViewState.REPLYING(
                    replyingLobbyActivity,
                    Objects.requireNonNull(commentResource.body.content),
                    replyingLobbyActivity.profile
                )
                // Posted before scrolling. The REPLYING state is what sendComment later reads to
                // attach the reply id.
                mutableCommentState.postValue(vs)
                scrollToLatestMessage()
            }
        }
    }

    /**
     * Subscribe the LobbyViewModel to the ApiUiEventBus. Will be notified about all the events from server related to
     * Lobby with type LobbyActivity.
     */
    fun subscribeToEventBus() {
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        // Registered for every type in lobbyEventTypes.
        val listener = object: ApiUiEventBus.LobbyActivitiesAcquiredListener {
            override fun onLobbyActivitiesAcquired(activities: List<LeagueLobbyActivity>?) {
                // A null list is ignored and clears isFetchingMore, so later page requests go out.
                if (activities == null) {
                    isFetchingMore = false
                    return
                }
                // A full page means more may follow: 10 items give true and 7 give false.
                val hasMore = activities.size >= lobbyActivitiesItemsByRequest
                updateLobbyActivities(activities, hasMore = hasMore)
                isFetchingMore = false
            }
        }
        lobbyActivitiesListener = listener
        apiUiEventBus.subscribeToEvents(listener, *lobbyEventTypes)
    }

    /**
     * Unsubscribe the LobbyViewModel from the ApiUiEventBus to stop receiving event from server - if the events have
     * payload that corresponds to Lobby with type LobbyActivity.
     */
    fun unsubscribeFromEventBus() {
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        // If subscribeToEventBus never ran, the stored listener is null and null is passed.
        apiUiEventBus.unsubscribeFromEvents(lobbyActivitiesListener, *lobbyEventTypes)
        lobbyActivitiesListener = null
    }

    /**
     * list adds items, removed replaces the listed item with the same leagueFeedId,
     * blockedFollowings drops ids, and hasMore, when set, overrides the page-size guess for
     * load-more.
     */
    private fun updateLobbyActivities(list: List<LeagueLobbyActivity> = listOf(), removed: List<LeagueLobbyActivity> = listOf(), blockedFollowings: List<Long> = listOf(), hasMore: Boolean? = null) {
        // The list is built on Main from the state as it is then, and the lobby state is set
        // there at once, so a later merge starts from this one's result.
        viewModelScope.launch(Dispatchers.Main) {
            val vs = lobbyState.value
            val currentActivities = (vs as? LeaguesLobbyViewState.READY)?.lobbyActivities ?: listOf()
            // Example: the current list is [5, 4], list is [6, 5′], removed is [4′], and nothing
            // is dropped. The concatenation [5, 4, 6, 5′] maps to [5, 4′, 6, 5′], and distinctBy
            // keeps [5, 4′, 6].
            val allActivities = (currentActivities + list)
                .filterNot { blockedFollowings.contains(it.leagueFeedId) }
                .map { activity -> removed.firstOrNull { it.leagueFeedId == activity.leagueFeedId } ?: activity }
                .distinctBy { it.leagueFeedId }

            // Newest first by createdAt, whatever order the sources delivered.
            val resource = allActivities.sortedByDescending { it.createdAt  }
            val shouldShowLoadMore = when (hasMore) {
                true -> true
                false -> false
                // Without a hint, a list of at least one page size (10) offers load-more; 3 items
                // would not.
                null -> allActivities.size >= lobbyActivitiesItemsByRequest
            }

            when {
                // An empty result leaves the comment and connection states unchanged.
                allActivities.isEmpty() -> mutableLobbyState.value = LeaguesLobbyViewState.EMPTY
                
                else -> {
                    if (allActivities.isNotEmpty()) {
                        // Any non-empty merge posts INITIAL, which also replaces a REPLYING or
                        // LOADING composer state.
                        mutableCommentState.postValue(LeaguesLobbyCommentViewState.INITIAL)
                    }
                    mutableConnectionState.postValue(LobbyConnectionState.CONNECTED)
                    mutableLobbyState.value =
                        LeaguesLobbyViewState.READY(
                            lobbyActivities = resource,
                            hasMoreItemsToLoad = shouldShowLoadMore
                        )
                }
            }
        }

    }

    companion object {
        /**
         * The page size is used both as the request count and as the threshold for guessing more
         * items.
         */
        const val lobbyActivitiesItemsByRequest = 10
        /**
         * The only bus event type this view model listens to.
         */
        private val lobbyEventTypes = arrayOf(ApiEventType.LOBBY_ACTIVITIES_ACQUIRED)
    }

    /**
     * Implemented by the screen to tell the user that an offline reaction change was undone.
     */
    interface ShowReactionFailed {
        fun showReactionNotAdded()

        fun showReactionNotDeleted()
    }

    /**
     * showReportFailureDialog takes whether the failure came from lack of connectivity.
     */
    interface OnShowReportCompleteDialog {
        fun showReportCompleteDialog(reportType: ROReportType)

        fun showReportFailureDialog(isConnectivityIssue: Boolean)
    }
}
