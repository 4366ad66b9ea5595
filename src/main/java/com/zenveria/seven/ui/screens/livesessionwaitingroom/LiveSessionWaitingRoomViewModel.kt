/*
 * Runs the live session waiting room: the countdown to the next session, the workout that will be
 * played, the lists of users planning to join or already joined, and the lobby chat (comments and
 * reactions on the session's feed activity), all exposed as LiveData. fetchAllData is the entry
 * point: it stores the session id, registers the next-session observer with the fetcher, loads the
 * workout and feed activity, opens the websocket and publishes the profile picture. The websocket
 * event flow, the API event bus subscriber and the fetcher callbacks all edit the same users and
 * chat state, and chat actions update that state before the server answers, restoring it on
 * failure. The lateinit collaborators and callbacks must be assigned before the methods that read
 * them run. subscribeToEventBus and unsubscribeFromEventBus, and fetchAllData and
 * leaveLiveSession, are expected to be called in pairs over the screen's lifetime.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.workoutsession.WSStageBuilder
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.LobbyCommentAdded
import com.zenveria.seven.service.analytics.events.social.LobbyCommentDeleted
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.analytics.events.workout.LiveSessionJoined
import com.zenveria.seven.service.analytics.events.workout.LiveSessionLeft
import com.zenveria.seven.service.analytics.events.workout.LiveSessionReminderSet
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent
import com.zenveria.seven.service.notifications.reminder.LiveSessionStartingReminder
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AnalyticsHandler
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.setTimeFromSecondsTimestamp
import com.zenveria.seven.util.subtractMinutes
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Use cases come through the constructor; the managers, coordinators and UI callbacks are lateinit
 * properties that the caller assigns after construction.
 */
class LiveSessionWaitingRoomViewModel(
    private val appPreferences: AppPreferences,
    internal val feedAddCommentReactionUseCase: FeedAddCommentReactionUseCase,
    internal val feedDeleteCommentReactionUseCase: FeedDeleteCommentReactionUseCase,
    internal val feedSendCommentUseCase: FeedSendCommentUseCase,
    private val feedDeleteCommentUseCase: FeedDeleteCommentUseCase,
    internal val getFeedActivityUseCase: GetFeedActivityUseCase,
    private val getFeedCommentsUseCase: GetFeedCommentsUseCase,
    private val feedActivityAddReactionUseCase: FeedActivityAddReactionUseCase,
    internal val feedActivityDeleteReactionUseCase: FeedActivityDeleteReactionUseCase,
    internal val openLiveSessionWebSocketUseCase: OpenLiveSessionWebSocketUseCase,
    internal val getProfilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    private val reportProfileUseCase: ReportProfileUseCase,
) : ViewModel() {

    // Stores the sent comment locally; the result is expected to be a SUCCESS
    private fun saveSentCommentLambda(item: ROFeedItem, result: FeedSendCommentUseCase.Result) {
        // Builds a change record from the sent comment, keyed by the feed item id, and saves it,
        // then creates or updates the stored activity; the cast makes a non-SUCCESS result throw
        // ClassCastException.
        val commentChange = commentChangeManager.createCommentChange((result as FeedSendCommentUseCase.Result.SUCCESS).feedComment, item.id)
        commentChangeManager.saveCommentChange(commentChange)
        activityChangeManager.createOrUpdate(item)
    }

    fun scrollToLatestMessageLambda() {
        // Forwards to the scrollToLatestMessage callback, so that callback must already be
        // assigned.
        scrollToLatestMessage.invoke()
    }

    suspend fun reportCommentProfile(comment: ROComment, reason: ROReportReason) {
        // A comment whose author has no id is ignored and no dialog is shown.
        val profileId = comment.profile.id ?: return
        when (val result = reportProfileUseCase.reportProfile(reason, profileId)) {
            is ReportProfileUseCase.Result.SUCCESS -> {
                // A SUCCESS without a report type also ends here without any UI feedback.
                result.reportType ?: return
                // The dialog helpers are called on the main thread because this function may be
                // suspended on a background dispatcher.
                withContext(Dispatchers.Main) {
                    ShowReportComplete(this@LiveSessionWaitingRoomViewModel, result)
                }
            }
            is ReportProfileUseCase.Result.FAILURE ->
                withContext(Dispatchers.Main) {
                    ShowReportFailure(this@LiveSessionWaitingRoomViewModel, result)
                }
        }
    }

    companion object {
        /**
         * Held in the companion object, so the value is shared by every instance in the process
         * and outlives a single screen; this class only ever sets it to true, in setReminder, and
         * unsetReminder checks it.
         */
        var reminderSetByUser: Boolean = false

        /**
         * The event types passed to both subscribeToEvents and unsubscribeFromEvents; they match
         * the two listener interfaces that the subscriber object in subscribeToEventBus
         * implements.
         */
        private val liveSessionEventTypes = arrayOf(
            ApiEventType.FEED_ACTIVITY_NOT_FOUND,
            ApiEventType.LIVE_SESSION_PARTICIPANTS,
        )
    }

    /**
     * These lateinit collaborators are assigned from outside; reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveSessionsFetcher: LiveSessionsFetcher
    lateinit var workoutManager: WorkoutManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var activityChangeManager: ActivityChangeManager
    lateinit var commentsActionsUseCase: CommentsActionsUseCase
    lateinit var commentChangeManager: CommentChangeManager
    lateinit var reminderScheduler: ReminderScheduler
    lateinit var analyticsController: AnalyticsController

    /**
     * Written with setValue by setInitialSecondsBeforeLiveSession and with postValue by the
     * next-session observer on every countdown update.
     */
    private val timeUntilNextSessionMutable = MutableLiveData<TimeUntilNextSessionData>()

    /**
     * Latest info from the session info listener; it stays null until the first callback, which
     * blocks auto-start in the observer and makes the participants handler assume the session
     * cannot be joined yet.
     */
    private var liveSessionInfo: ROLiveSessionInfo? = null

    lateinit var onStartLiveSessionListener: OnStartLiveSessionListener
    lateinit var onCommentBoxFocusListener: OnCommentBoxFocusListener
    lateinit var onShowReminderSetToastListener: OnShowReminderSetToastListener
    /**
     * Set by createNextSessionInfoListener and deregistered before a new one is registered and in
     * deregisterFromListener; the reference is kept after deregistering.
     */
    private var nextSessionInfoListener: LiveSessionsFetcher.NextSessionInfoListener? = null
    /**
     * Set by fetchAllData and replaced by the observer when the fetcher moves on to another
     * session; most methods return early while it is null.
     */
    internal var liveSessionId: Long? = null
    /**
     * Feed activity of the session, set only after getFeedActivityForLiveSession succeeds; every
     * chat action is a no-op until then.
     */
    private var feedItem: ROFeedItem? = null
    lateinit var scrollToLatestMessage: () -> Unit
    /**
     * Coroutine that opens the websocket and, as its child, collects events; cancelling it before
     * each new connection keeps a single connection attempt running.
     */
    private var connectionJob: Job? = null
    /**
     * Kept so that unsubscribeFromEventBus can pass the same object that was subscribed.
     */
    private var eventBusSubscriber: Any? = null
    lateinit var showReactionFailed: ShowReactionFailed
    lateinit var onShowReportCompleteDialog: OnShowReportCompleteDialog
    /**
     * Stops joinLiveSession from sending JOIN_LIVE_SESSION on every countdown tick, and tells
     * leaveLiveSession whether LEAVE must be sent.
     */
    private var joinedLiveSession: Boolean = false
    /**
     * When true, loadWorkoutForSession clears the users data and skips loading the workout.
     */
    private var workoutStarted: Boolean = false

    /**
     * Null until the info listener or the participants event creates it; while it is null, the
     * websocket user events and setReminder drop their changes.
     */
    private val _usersInWaitingRoomData = MutableLiveData<UsersInWaitingRoomData?>()
    val usersInWaitingRoomData: LiveData<UsersInWaitingRoomData?> = _usersInWaitingRoomData

    /**
     * Backs liveSessionWaitingRoomViewState; this class only ever stores Chat values in it, and
     * most chat methods ignore any other state.
     */
    private val _chat = MutableLiveData<LiveSessionWaitingRoomViewState>()
    val liveSessionWaitingRoomViewState: LiveData<LiveSessionWaitingRoomViewState> = _chat

    private val workoutDataState = MutableLiveData<WorkoutData?>()
    val workoutData: LiveData<WorkoutData?> = workoutDataState

    private val _myProfileImage = MutableLiveData<String?>()
    val myProfileImage: LiveData<String?> = _myProfileImage

    val timeUntilNextSessionData: LiveData<TimeUntilNextSessionData> =
        timeUntilNextSessionMutable

    /**
     * Starts as CONNECTING, so reconnectIfNeeded may open a connection even before
     * connectWebSocket has run.
     */
    private val _connectionState = MutableLiveData(LobbyConnectionState.CONNECTING)
    val connectionState: LiveData<LobbyConnectionState> = _connectionState

    private val _profilesSuggestions = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = _profilesSuggestions

    /**
     * onReplying sets REPLYING, sendComment sets ERROR on failure and INITIAL when done, and
     * onDismissReply resets it to INITIAL.
     */
    private val _commentViewState = MutableLiveData<CommentViewState>(CommentViewState.INITIAL)
    val commentViewState: LiveData<CommentViewState> = _commentViewState

    /**
     * A single instance, so the unregister and register calls refer to the same observer every
     * time.
     */
    private val nextLiveSessionObserver = NextLiveSessionObserver()

    fun getCommentsActionsUseCaseForAdapter(): CommentsActionsUseCase = commentsActionsUseCase

    /**
     * Uses setValue, so it must be called on the main thread; for example, if isAllowedToJoin(120)
     * is true, the countdown shows 120 s with joining enabled and the method returns true.
     */
    fun setInitialSecondsBeforeLiveSession(secondsUntilSession: Int): Boolean {
        val isAllowedToJoinLiveSession = liveSessionsFetcher.isAllowedToJoin(secondsUntilSession)
        timeUntilNextSessionMutable.value = TimeUntilNextSessionData(
            secondsUntilSession,
            isAllowedToJoinLiveSession
        )
        return isAllowedToJoinLiveSession
    }

    /**
     * A user-set reminder tells the server the user plans to join, adds them to the planning list,
     * stores the session id and schedules a notification minutesBefore the start. An automatic
     * call schedules only the session-starting notification. Both paths end by refreshing the chat
     * state.
     */
    fun setReminder(minutesBefore: Int, setByUser: Boolean, context: Context?) {
        // Without a known session id or an upcoming session from the fetcher, nothing is
        // scheduled.
        val liveSessionId = liveSessionId ?: return
        val nextLiveSession = liveSessionsFetcher.nextLiveSession(liveSessionId) ?: return

        // No reminder is set when less than 60 seconds are left: secondsLeft 45 returns here
        // without contacting the server or scheduling anything.
        if (nextLiveSession.secondsLeft < 60) return

        // An automatic call goes on only inside the join window; a user-set reminder is not
        // limited by it.
        val mayJoin = setByUser || liveSessionsFetcher.isAllowedToJoin(nextLiveSession.secondsLeft)
        if (!mayJoin) return

        val timeToNotify = Calendar.getInstance()
        // The notification time starts at the session start, taken from the seconds timestamp.
        timeToNotify.setTimeFromSecondsTimestamp(nextLiveSession.timestamp)

        if (setByUser) {
            apiCoordinator.initCommand(
                SocialCoordinator.Command.PLANNING_TO_JOIN_LIVE_SESSION,
                nextLiveSession.id
            )
            val profile = appPreferences.myCachedProfile
            // Copies the current planning list, or an empty one, so the own profile can be
            // appended without changing the LiveData value in place.
            val currentUsers = (_usersInWaitingRoomData.value?.planningToJoin ?: emptyList<ROProfile>()).toMutableList()
            // Adds the cached own profile only when no entry with the same id is there yet, so
            // repeated taps do not add duplicates.
            if (currentUsers.filter {
                it.id == profile.id
            }.none()) {
                currentUsers.add(profile)
            }
            val data = _usersInWaitingRoomData.value
            // Before any users data exists, the updated list is dropped, although the server
            // command has already been sent.
            if (data != null) {
                _usersInWaitingRoomData.postValue(
                    data.copy(
                        planningToJoin = currentUsers,
                    )
                )
            }

            appPreferences.setLastScheduledReminderLiveSessionId(nextLiveSession.id)
            reminderScheduler.scheduleLiveSessionNotification(timeToNotify, minutesBefore)
            // From here on, unsetReminder leaves the starting reminder alone for every instance.
            reminderSetByUser = true

            analyticsController.sendEvent(LiveSessionReminderSet(reminder = minutesBefore))

            // The toast time is the session start minus minutesBefore, e.g. a start at 18:00 with
            // 5 gives 17:55; it is taken from copy() rather than from timeToNotify itself.
            val reminderTimeRoundedUp = timeToNotify.copy()
            reminderTimeRoundedUp.subtractMinutes(minutesBefore)
            onShowReminderSetToastListener.showReminderSetToast(reminderTimeRoundedUp)

            // context is nullable here, so without a context the separate starting reminder stays
            // scheduled.
            if (minutesBefore == 1 && context != null) {
                // unschedule new live session notification if scheduled
                reminderScheduler.unscheduleNotification(
                    LiveSessionStartingReminder(context)
                )
            }

        } else {
            // The automatic path stores the same session id but leaves reminderSetByUser
            // unchanged.
            appPreferences.setLastScheduledReminderLiveSessionId(nextLiveSession.id)
            reminderScheduler.scheduleLiveSessionStartingNotification(timeToNotify)
        }

        // Rebuilds the chat state from the fetcher and the feed activity after the new reminder
        // state has been stored.
        loadNextSession(liveSessionId)
    }

    fun unsetReminder(context: Context) {
        // Clears the stored reminder id (-1) and cancels the starting reminder only when no
        // reminder was set by the user in this process; a user-set reminder is kept.
        if (!reminderSetByUser) {
            appPreferences.setLastScheduledReminderLiveSessionId(-1L)
            reminderScheduler.unscheduleNotification(
                LiveSessionStartingReminder(context)
            )
        }
    }

    fun onWorkoutStarted(setWorkoutStarted: Boolean) {
        workoutStarted = setWorkoutStarted
    }

    /**
     * Returns null when no session id is known and Unit once a fetch has started, so callers can
     * tell the two apart with ?:.
     */
    fun refreshAllData(): Unit? {
        val liveSessionId = liveSessionId ?: return null

        fetchAllData(liveSessionId)
        return Unit
    }

    fun refreshData() {
        val liveSessionId = liveSessionId ?: return

        fetchAllData(liveSessionId)
    }

    fun reconnectIfNeeded() {
        // Only CONNECTED and CONNECTING pass; RECONNECTING and ERROR return here, so an ended
        // retry loop is not restarted by this method.
        if (connectionState.value !== LobbyConnectionState.CONNECTED &&
            connectionState.value !== LobbyConnectionState.CONNECTING
        ) {
            return
        }

        // Check if reconnection job is running
        connectionJob?.let {
            // A connection attempt that is still running, or a collector that is still running as
            // its child, keeps the job active and makes this a no-op.
            if (it.isActive) return
        }

        connectWebSocket(false)
    }

    /**
     * Posts CONNECTING or RECONNECTING, cancels the previous job and starts a new one on IO. A
     * first failure retries once as a reconnection; a failed reconnection ends in ERROR, so each
     * call makes at most two attempts. When called from inside the old job's collector, the cancel
     * also ends that collector, while the new job is launched in viewModelScope and is not
     * affected.
     */
    private fun connectWebSocket(isReconnection: Boolean) {
        val liveSessionId = liveSessionId ?: return

        _connectionState.postValue(
            if (isReconnection) {
                LobbyConnectionState.RECONNECTING
            } else {
                LobbyConnectionState.CONNECTING
            }
        )

        connectionJob?.cancel()
        connectionJob = viewModelScope.launch(Dispatchers.IO) {
            // Opens with the default 5000 ms timeout for the id captured at the start of this
            // call.
            val wsConnectionResult = openLiveSessionWebSocketUseCase.openLiveSessionWebSocket(liveSessionId)

            when (wsConnectionResult) {
                is OpenLiveSessionWebSocketUseCase.Result.SUCCESS -> {
                    // Started as a child so collection runs alongside the profile requests and
                    // stops when connectionJob is cancelled.
                    launch {
                        collectLiveSessionEvents(wsConnectionResult.webSocketEvents)
                    }
                    val commandCallLiveSessionsProfiles = SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES

                    // Asks for the planning and the joined lists separately; their results arrive
                    // through onLiveSessionParticipantsAcquired with joinedUsers false and true.
                    apiCoordinator.initCommand(
                        commandCallLiveSessionsProfiles,
                        liveSessionId,
                        RequestGetLiveSessionProfiles.State.PLANNING.ordinal,
                    )
                    apiCoordinator.initCommand(
                        commandCallLiveSessionsProfiles,
                        liveSessionId,
                        RequestGetLiveSessionProfiles.State.JOIN.ordinal,
                    )

                    // CONNECTED is posted after both requests are sent, without waiting for their
                    // results.
                    _connectionState.postValue(LobbyConnectionState.CONNECTED)
                }

                OpenLiveSessionWebSocketUseCase.Result.FAILURE -> {
                    // Reconnection failed, we stop trying
                    if (isReconnection) {
                        _connectionState.postValue(LobbyConnectionState.ERROR)
                    } else {
                        connectWebSocket(true)
                    }
                }
            }
        }
    }

    private suspend fun collectLiveSessionEvents(updates: Flow<WebSocketProviderLiveSessionEvent>) {
        // Suspends until the flow ends or the job is cancelled; each message is handled by the
        // first branch whose field is non-null, so only one change is applied per message.
        updates.collect { event ->
            when (event) {
                WebSocketProviderLiveSessionEvent.ErrorNetwork -> {
                    // If a network error, let's reconnect
                    _connectionState.postValue(LobbyConnectionState.CONNECTING)
                    // Waits 2000 ms and then starts a reconnection; if that fails, the state ends
                    // as ERROR.
                    delay(2000)
                    connectWebSocket(true)
                }

                is WebSocketProviderLiveSessionEvent.LiveSessionMessage -> {
                    // Messages for another session are dropped.
                    if (liveSessionId != event.liveSessionID) return@collect

                    if (event.userPlanningToJoin != null) {
                        // Users data that is still null makes this event a no-op.
                        _usersInWaitingRoomData.value?.let { data ->
                            val newList = data.planningToJoin.toMutableList()
                            if (!newList.any { it.id == event.userPlanningToJoin!!.id }) {
                                newList.add(event.userPlanningToJoin!!)
                            }

                            // Moves the own profile to the middle of the others: others [A,B,C,D]
                            // plus me gives index 4/2 = 2, so [A,B,me,C,D]; only the first own
                            // entry is kept.
                            val meAsList = newList.filter { it.isMe() }
                            val newList2 = newList.filter { !it.isMe() }.toMutableList()
                            if (meAsList.isNotEmpty()) {
                                newList2.add(newList2.size / 2, meAsList[0])
                            }

                            // setValue must run on the main thread; switching and waiting also
                            // applies events strictly in order.
                            withContext(Dispatchers.Main) {
                                _usersInWaitingRoomData.setValue(
                                    data.copy(
                                        planningToJoin = newList2,
                                    )
                                )
                            }
                        }
                    } else if (event.userJoined != null) {
                        _usersInWaitingRoomData.value?.let { data ->
                            val newList = data.joinedUsers.toMutableList()
                            // The join is ignored if a user with the same id is already listed; no
                            // reordering is done here.
                            if (!newList.any { it.id == event.userJoined!!.id }) {
                                newList.add(event.userJoined!!)
                            }

                            withContext(Dispatchers.Main) {
                                _usersInWaitingRoomData.setValue(
                                    data.copy(
                                        joinedUsers = newList,
                                    )
                                )
                            }
                        }
                    } else if (event.userLeft != null) {
                        _usersInWaitingRoomData.value?.let { data ->
                            val newList = data.joinedUsers.toMutableList().apply {
                                // userLeft is compared with profile ids, so it holds an id; only
                                // the joined list changes and the planning list keeps that user.
                                removeIf { it.id == event.userLeft!! }
                            }

                            withContext(Dispatchers.Main) {
                                _usersInWaitingRoomData.setValue(
                                    data.copy(
                                        joinedUsers = newList,
                                    )
                                )
                            }
                        }
                    } else if (event.reactionAdded != null) {
                        (_chat.value as? LiveSessionWaitingRoomViewState.Chat)?.let {
                            // Only the counter in the view state changes; feedItem's own reaction
                            // map is not touched.
                            _chat.postValue(
                                it.copy(
                                    feedItemReactions = it.feedItemReactions + 1,
                                )
                            )
                        }
                    } else if (event.reactionRemoved != null) {
                        (_chat.value as? LiveSessionWaitingRoomViewState.Chat)?.let {
                            _chat.postValue(
                                it.copy(
                                    feedItemReactions = (it.feedItemReactions - 1).coerceAtLeast(0),
                                )
                            )
                        }
                    } else if (event.commentAdded != null) {
                        (_chat.value as? LiveSessionWaitingRoomViewState.Chat)?.let { currentViewState ->
                            val comment = event.commentAdded!!
                            // A comment that is already present, for example one just added by
                            // sendComment, is skipped entirely.
                            if (currentViewState.comments.none { it.id == comment.id }) {
                                val newList =
                                    (currentViewState.comments + comment).distinctBy { it.id }
                                // New comments also go into commentsNotShownYet until
                                // onCommentsShown removes them.
                                val newCommentsNotShownYet =
                                    (currentViewState.commentsNotShownYet + comment)
                                        .distinctBy { it.id }

                                withContext(Dispatchers.Main) {
                                    _chat.setValue(
                                        currentViewState.copy(
                                            comments = newList,
                                            commentsNotShownYet = newCommentsNotShownYet
                                        )
                                    )
                                }
                            }
                        }
                    } else if (event.commentUpdated != null) {
                        (_chat.value as? LiveSessionWaitingRoomViewState.Chat)?.let { currentViewState ->
                            val butefdComment = event.commentUpdated!!
                            // Replaces by id but keeps the local connection on the author, so a
                            // profile hidden with onHideComment (BLOCKED) stays hidden after an
                            // update.
                            val newList = currentViewState.comments.map { comment ->
                                    if (comment.id == butefdComment.id) {
                                        val connection =
                                            comment.profile.connection
                                        butefdComment.profile =
                                            butefdComment.profile.copy(_connection = connection)
                                        butefdComment
                                    } else {
                                        comment
                                    }
                                }
                            // The same updated object goes here, so it carries the preserved
                            // connection when the comment was also found in comments.
                            val newCommentsNotShownYet =
                                currentViewState.commentsNotShownYet.map { comment ->
                                    if (comment.id == butefdComment.id) {
                                        butefdComment
                                    } else {
                                        comment
                                    }
                                }

                            _chat.postValue(
                                currentViewState.copy(
                                    comments = newList,
                                    commentsNotShownYet = newCommentsNotShownYet
                                )
                            )
                        }
                    } else if (event.commentRemoved != null) {
                        (_chat.value as? LiveSessionWaitingRoomViewState.Chat)?.let { currentViewState ->
                            val deletedCommentId = event.commentRemoved
                            // A null id keeps every comment; only top-level comments are removed,
                            // and child comments are left as they are.
                            val newList =
                                currentViewState.comments.filter { deletedCommentId == null || it.id != deletedCommentId }
                            val newCommentsNotShownYet =
                                currentViewState.commentsNotShownYet.filter { deletedCommentId == null || it.id != deletedCommentId }

                            _chat.postValue(
                                currentViewState.copy(
                                    comments = newList,
                                    commentsNotShownYet = newCommentsNotShownYet
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs feedItem; loads comments on IO, merges them on the main thread, and on failure
     * replaces the chat with an empty Chat, which drops the comments, reaction count and join flag
     * shown so far.
     */
    private fun loadFeedComments() {
        val feedItem = feedItem ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = getFeedCommentsUseCase.getFeedComments(feedItem.id)
            when (result) {
                is GetFeedCommentsUseCase.Result.SUCCESS -> {
                    withContext(Dispatchers.Main) { UpdateChatComments(result) }
                }

                GetFeedCommentsUseCase.Result.FAILURE -> {
                    withContext(Dispatchers.Main) {
                        RefreshChatState()
                    }
                }
            }
        }
    }

    /**
     * Order matters: the id is stored first because every following step reads it, and
     * loadNextSession sets feedItem, which the comment loads depend on.
     */
    fun fetchAllData(liveSessionId: Long) {
        this.liveSessionId = liveSessionId

        registerNextSessionListener()
        loadWorkoutForSession(liveSessionId)
        loadNextSession(liveSessionId)
        connectWebSocket(false)
        _myProfileImage.postValue(appPreferences.myCachedProfile.profilePicture)
    }

    /**
     * Requests only the joined list, using the id the fetcher returns; the profiles arrive through
     * the event bus listener.
     */
    fun getLiveSessionJoinedProfiles() {
        val liveSessionId = liveSessionId ?: return
        val nextLiveSession = liveSessionsFetcher.nextLiveSession(liveSessionId) ?: return

        val commandCallLiveSessionsProfiles = SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES
        apiCoordinator.initCommand(
            commandCallLiveSessionsProfiles,
            nextLiveSession.id,
            RequestGetLiveSessionProfiles.State.JOIN.ordinal,
        )
    }

    fun onHideComment(comment: ROComment) {
        // Mutates the passed comment by giving its author a BLOCKED connection; no server call is
        // made here.
        comment.profile = comment.profile.copy(_connection = ROConnection(ROConnectionStatus.BLOCKED))
        val currentViewState = _chat.value
        // Replaces the comment by id in both lists, so the hidden state is visible whether or not
        // it was already shown.
        if (currentViewState is LiveSessionWaitingRoomViewState.Chat) {
            val newList = currentViewState.comments.map {  existingComment ->
                if (existingComment.id == comment.id) {
                    comment
                } else {
                    existingComment
                }
            }

            val newCommentsNotShownYet = currentViewState.commentsNotShownYet.map {  existingComment ->
                if (existingComment.id == comment.id) {
                    comment
                } else {
                    existingComment
                }
            }
            _chat.postValue(
                currentViewState.copy(
                    comments = newList,
                    commentsNotShownYet = newCommentsNotShownYet
                )
            )
        }
    }

    fun onReportComment(reportReason: ROReportReason, comment: ROComment) {
        // Runs on IO, so the dialog callbacks are called off the main thread.
        viewModelScope.launch(Dispatchers.IO) startforreport@{
            // A comment whose author has no id ends the coroutine without any dialog.
            val result = reportProfileUseCase.reportProfile(reportReason, comment.profile.id ?: return@startforreport)
            if (result is ReportProfileUseCase.Result.FAILURE) {
                // Every failure is reported with isConnectivityIssue false.
                onShowReportCompleteDialog.showReportFailureDialog(false)
                return@startforreport
            }

            onShowReportCompleteDialog.showReportCompleteDialog(ROReportType.COMMENT)
        }
    }

    fun onProfileClicked(context: Context, profile: ROProfile) {
        // Opening the own profile passes no extras; any other profile passes its id, its
        // toString() text and the referrer value.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.OTHERS_PROFILE)
        } else {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.OTHERS_PROFILE,
                *arrayOf(
                    profile.id.toString(),
                    profile.toString(),
                    Referrer.FRIENDS_FOLLOWING_LIST.value,
                )
            )
        }
    }


    /**
     * Reads the join window and reminder flag synchronously, then fetches the feed activity on IO.
     * On success it stores feedItem and rebuilds the Chat, keeping the current comment lists.
     * Comments are loaded afterwards even when the fetch failed, in which case loadFeedComments
     * returns unless an earlier feedItem exists.
     */
    private fun loadNextSession(liveSessionId: Long) {
        val nextSession = liveSessionsFetcher.nextLiveSession(liveSessionId) ?: return

        val secondsLeft = nextSession.secondsLeft
        val isAllowedToJoin = liveSessionsFetcher.isAllowedToJoin(secondsLeft)
        val reminderSet = appPreferences.lastScheduledReminderLiveSessionId() == liveSessionId

        viewModelScope.launch(Dispatchers.IO) {
            val result = getFeedActivityUseCase.getFeedActivityForLiveSession(liveSessionId)
            if (result is GetFeedActivityUseCase.Result.SUCCESS) {
                feedItem = result.feedActivityItem

                // The current lists are read so the rebuilt state keeps comments already received.
                val comments = (liveSessionWaitingRoomViewState.value as? LiveSessionWaitingRoomViewState.Chat)?.comments
                val commentsNotShownYet = (liveSessionWaitingRoomViewState.value as? LiveSessionWaitingRoomViewState.Chat)?.commentsNotShownYet

                withContext(Dispatchers.Main) {
                    UpdateViewState(
                        allowedToJoin = isAllowedToJoin,
                        comments = comments,
                        commentsNotShownYet = commentsNotShownYet,
                        isReminderSet = reminderSet
                    )
                }
            }
            loadFeedComments()
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. Nothing happens without feedItem. The
     * reaction count is the sum of all per-type counts, e.g. A 3 and B 2 give 5.
     */
    private fun UpdateViewState(
        allowedToJoin: Boolean,
        comments: List<ROComment>?,
        commentsNotShownYet: List<ROComment>?,
        isReminderSet: Boolean,
    ) {
        val feedItem = feedItem ?: return

        _chat.value = LiveSessionWaitingRoomViewState.Chat(
            isAllowedToJoin = allowedToJoin,
            comments = comments ?: emptyList(),
            commentsNotShownYet = commentsNotShownYet ?: emptyList(),
            feedItemReactions = feedItem.reactionsGroupedByType.values.sum(),
            liked = feedItem.isActivityLiked,
        )
    }

    /**
     * With no upcoming session, or once the workout has started, the users data is cleared to
     * null. A workout missing from the local store stops here, before any info listener is
     * registered. Otherwise it posts the workout with its computed duration and replaces the
     * session info listener.
     */
    private fun loadWorkoutForSession(liveSessionId: Long) {
        val nextSession = liveSessionsFetcher.nextLiveSession(liveSessionId)

        if (nextSession == null || workoutStarted) {
            _usersInWaitingRoomData.postValue(null)
            return
        }

        val workout = workoutManager.getWorkoutByBackendId(nextSession.workoutId)
        if (workout == null) {
            return
        }

        val wsConfig = appPreferences.wsConfig
        val stWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
        val workoutSessionDuration = WSStageBuilder.calculateWorkoutSessionTime(
            stWorkout, wsConfig, 1
        )
        workoutDataState.postValue(
            WorkoutData(
                workout = workout,
                workoutSessionDuration = workoutSessionDuration
            )
        )

        // Deregisters the previous listener first so that only one info listener per view model
        // stays registered with the fetcher.
        nextSessionInfoListener?.let {
            liveSessionsFetcher.deregisterForLiveSessionInfo(it)
        }

        liveSessionsFetcher.registerForLiveSessionInfo(
            nextSession.id,
            createNextSessionInfoListener(nextSession, workout)
        )
    }

    fun onWorkoutClicked(workout: RealmWorkout, baseActivity: BaseActivity) {
        baseActivity.openWorkout(workout, Referrer.LIVE_SESSION_WAITING_ROOM)
    }

    /**
     * Called from the observer once joining is allowed; the flag is set before the command so that
     * later ticks do not join again.
     */
    private fun joinLiveSession() {
        val liveSessionId = liveSessionId ?: return
        val nextLiveSession = liveSessionsFetcher.nextLiveSession(liveSessionId) ?: return

        joinedLiveSession = true

        analyticsController.sendEvent(
            LiveSessionJoined(
                Referrer.LIVE_SESSION_WAITING_ROOM.value,
                nextLiveSession.secondsLeft
            )
        )

        apiCoordinator.initCommand(
            SocialCoordinator.Command.JOIN_LIVE_SESSION,
            nextLiveSession.id
        )
    }

    /*
        CHAT FUNCTIONS
     */

    fun addCommentReaction(comment: ROComment, reaction: ROReactionType) {
        // The reaction is applied to the comment on IO before the server call; a failure shows the
        // error callback and restores the previous reaction, or removes it when there was none.
        // Example: count 2 with no own reaction becomes 3, and a failure brings it back to 2.
        val feedItem = feedItem ?: return

        val oldCommentReactionType = comment.userReactionType

        viewModelScope.launch(Dispatchers.IO) {
            UpdateCommentWithNewReaction(comment, reaction)

            when (feedAddCommentReactionUseCase.addCommentReaction(
                feedItem.id,
                comment.id,
                reaction
            )) {
                FeedAddCommentReactionUseCase.Result.SUCCESS -> { }
                FeedAddCommentReactionUseCase.Result.FAILURE -> {
                    showReactionFailed.showReactionNotAdded()

                    if (oldCommentReactionType != null) {
                        UpdateCommentWithNewReaction(comment, oldCommentReactionType)
                    } else {
                        UpdateCommentByRemovingReaction(comment)
                    }
                }
            }
        }

        // Sent right away, whatever the server result.
        analyticsController.sendEvent(
            SocialInteractionEvent(
                SocialInteractionEvent.Type.LIKED,
                ROActivityType.LIVE_SESSION,
                comment.profile.connection,
                true,
                ROProfile.isPerigeeAccount(comment.profile.id)
            )
        )
    }

    /**
     * Mutates the comment: the previous own type loses one (a missing key counts as 1, so it
     * becomes 0) and the new type gains one. Example: A 2 and B 1 with own A, new B gives A 1 and
     * B 2; re-adding A gives an unchanged map. Passing null throws at the !!. Only comments is
     * updated, not commentsNotShownYet, and postValue lets this run on IO.
     */
    private fun UpdateCommentWithNewReaction(
        comment: ROComment,
        commentReactionType: ROReactionType?
    ) {
        val newReactions = comment.reactionsGroupedByType.toMutableMap()
        val oldReactionType = comment.userReactionType
        if (oldReactionType != null) {
            val oldReactions = newReactions.getOrDefault(oldReactionType, 1)
            newReactions[oldReactionType] = oldReactions - 1
        }

        newReactions[commentReactionType!!] = newReactions.getOrDefault(commentReactionType, 0) + 1
        comment.reactionsGroupedByType = HashMap(newReactions)
        comment.userReactionType = commentReactionType

        val oldViewState = _chat.value
        if (oldViewState is LiveSessionWaitingRoomViewState.Chat) {
            val newComments = oldViewState.comments.map {
                if (it.id == comment.id) {
                    comment
                } else {
                    it
                }
            }

            _chat.postValue(
                oldViewState.copy(
                    comments = newComments,
                )
            )
        }
    }

    /**
     * Like UpdateCommentWithNewReaction without the increment: own A with A 1 leaves A 0 (the key
     * stays) and no own type.
     */
    private fun UpdateCommentByRemovingReaction(comment: ROComment) {
        val newReactions = comment.reactionsGroupedByType.toMutableMap()
        val oldReactionType = comment.userReactionType
        if (oldReactionType != null) {
            val oldReactions = newReactions.getOrDefault(oldReactionType, 1)
            newReactions[oldReactionType] = oldReactions - 1
        }
        comment.reactionsGroupedByType = HashMap(newReactions)
        comment.userReactionType = null

        val oldViewState = _chat.value
        if (oldViewState is LiveSessionWaitingRoomViewState.Chat) {
            val newComments = oldViewState.comments.map {
                if (it.id == comment.id) {
                    comment
                } else {
                    it
                }
            }

            _chat.postValue(
                oldViewState.copy(
                    comments = newComments,
                )
            )
        }
    }
    fun deleteComment(comment: ROComment) {
        // Deletes on the server only and ignores the result; the lists change through
        // onCommentDeleted or a commentRemoved websocket event.
        val feedItem = feedItem ?: return

        val feedItemId = feedItem.id

        viewModelScope.launch(Dispatchers.IO) {
            feedDeleteCommentUseCase.deleteComment(
                feedItemId,
                comment.id
            )
        }
    }

    fun deleteCommentReaction(comment: ROComment) {
        // The reaction is removed locally before the server call; on failure it is restored only
        // if there was one, and showReactionNotAdded is used for this failure too.
        val feedItem = feedItem ?: return

        val oldCommentReactionType = comment.userReactionType

        viewModelScope.launch(Dispatchers.IO) {
            UpdateCommentByRemovingReaction(comment)
            when (feedDeleteCommentReactionUseCase.deleteCommentReaction(feedItem.id, comment.id)) {
                FeedDeleteCommentReactionUseCase.Result.SUCCESS -> {

                }

                FeedDeleteCommentReactionUseCase.Result.FAILURE -> {
                    showReactionFailed.showReactionNotAdded()

                    if (oldCommentReactionType != null) {
                        UpdateCommentWithNewReaction(comment, oldCommentReactionType)
                    }
                }
            }
        }

        // Sent right away, whatever the server result.
        analyticsController.sendEvent(
            SocialInteractionEvent(
                SocialInteractionEvent.Type.UNLIKED,
                ROActivityType.LIVE_SESSION,
                comment.profile.connection,
                true,
                ROProfile.isPerigeeAccount(comment.profile.id)
            )
        )
    }


    fun leaveLiveSession() {
        // Listeners are always deregistered; LEAVE and analytics only follow when this instance
        // has joined.
        deregisterFromListener()

        if (joinedLiveSession) {
            // Cleared before the id checks, so an early return below still leaves the flag false.
            joinedLiveSession = false

            val liveSessionId = liveSessionId ?: return
            val nextLiveSession = liveSessionsFetcher.nextLiveSession(liveSessionId) ?: return

            apiCoordinator.initCommand(
                SocialCoordinator.Command.LEAVE_LIVE_SESSION,
                nextLiveSession.id
            )

            analyticsController.sendEvent(
                LiveSessionLeft(
                    Referrer.LIVE_SESSION_WAITING_ROOM.value,
                    nextLiveSession.secondsLeft
                )
            )
        }
    }

    fun deregisterFromListener() {
        liveSessionsFetcher.unRegisterForNextSession(nextLiveSessionObserver)

        nextSessionInfoListener?.let {
            liveSessionsFetcher.deregisterForLiveSessionInfo(it)
        }
    }

    private fun registerNextSessionListener() {
        // Removes any earlier registration of the same observer before adding it, since
        // fetchAllData can run again through refreshData or refreshAllData.
        liveSessionsFetcher.unRegisterForNextSession(nextLiveSessionObserver)
        liveSessionsFetcher.registerForNextSession(nextLiveSessionObserver)
    }

    /*
        CHAT
     */

    fun applyFeedItemReaction(newReactionType: ROReactionType) {
        // Updates feedItem's own reaction and counts map, then sets liked on the Chat with
        // setValue, so it must run on the main thread; the Chat's feedItemReactions counter is not
        // changed here.
        val feedItem = feedItem ?: return

        feedItem.setUserReactionType(newReactionType)
        val newReactions = feedItem.reactionsGroupedByType.toMutableMap()
        val oldReactionType = ROReactionType.getForRemoteValue(feedItem.reactionType?.value)
        if (oldReactionType != null) {
            val oldReactions = newReactions.getOrDefault(oldReactionType, 1)
            newReactions[oldReactionType] = oldReactions - 1
        }

        newReactions[newReactionType] = newReactions.getOrDefault(newReactionType, 0) + 1
        feedItem.reactionsGroupedByType = HashMap(newReactions)

        val currentViewState = _chat.value
        if (currentViewState is LiveSessionWaitingRoomViewState.Chat) {
            _chat.setValue(
                currentViewState.copy(
                    liked = true,
                )
            )
        }
    }

    fun onFeedItemReactedOn(playLikeAnimation: () -> Unit) {
        // Toggles the like: the local state changes at once and the server call runs on IO with
        // its result ignored, so nothing is rolled back on failure.
        val feedItem = feedItem ?: return

        val isActivityLiked = feedItem.isActivityLiked
        if (isActivityLiked) {
            removeFeedItemReaction()

            viewModelScope.launch(Dispatchers.IO) {
                feedActivityDeleteReactionUseCase.deleteReaction(feedItem.id)
            }
        } else {
            applyFeedItemReaction(ROReactionType.LIKE)
            playLikeAnimation()

            viewModelScope.launch(Dispatchers.IO) {
                feedActivityAddReactionUseCase.addReaction(feedItem.id, ROReactionType.LIKE)
            }
        }
    }

    fun removeFeedItemReaction() {
        // Clears the own reaction on feedItem, updates its counts map and sets liked to false with
        // setValue, so it must run on the main thread.
        val feedItem = feedItem ?: return

        feedItem.setUserReactionType(null)
        val newReactions = feedItem.reactionsGroupedByType.toMutableMap()
        val oldReactionType = ROReactionType.getForRemoteValue(feedItem.reactionType?.value)
        if (oldReactionType != null) {
            val oldReactions = newReactions.getOrDefault(oldReactionType, 1)
            newReactions[oldReactionType] = oldReactions - 1
        }
        feedItem.reactionsGroupedByType = HashMap(newReactions)

        val currentPhaseViewState = _chat.value
        if (currentPhaseViewState is LiveSessionWaitingRoomViewState.Chat) {
            _chat.setValue(
                currentPhaseViewState.copy(
                    liked = false,
                )
            )
        }
    }

    fun sendComment(text: String) {
        // On success the comment is appended, the list scrolls, focus is cleared, the change is
        // saved locally and the input returns to INITIAL; on failure the input shows ERROR.
        val feedItem = feedItem ?: return

        val viewState = commentViewState.value

        // A reply target is taken only from a REPLYING state; otherwise the comment is sent
        // without a parent.
        val replyingComment = (((viewState as? CommentViewState.REPLYING)?.replyingComment))
        val replyingCommentId = replyingComment?.id

        viewModelScope.launch(Dispatchers.IO) commentSending@{
            val result = feedSendCommentUseCase.sendComment(text, feedItem.id, replyingCommentId)
            if (result !is FeedSendCommentUseCase.Result.SUCCESS) {
                _commentViewState.postValue(CommentViewState.ERROR)
                return@commentSending
            }

            val currentPhaseViewState = _chat.value
            // If no Chat state exists, the comment is sent but not shown, and the input is only
            // reset.
            if (currentPhaseViewState == null) {
                _commentViewState.postValue(CommentViewState.INITIAL)
                return@commentSending
            }
            if (currentPhaseViewState !is LiveSessionWaitingRoomViewState.Chat) {
                _commentViewState.postValue(CommentViewState.INITIAL)
                return@commentSending
            }

            // distinctBy keeps the existing entry if the websocket already added the same comment.
            val newFeedCommentss = (currentPhaseViewState.comments + result.feedComment)
                .distinctBy { it.id }
            _chat.postValue(
                currentPhaseViewState.copy(
                    comments = newFeedCommentss,
                    commentsNotShownYet = listOf(
                        result.feedComment
                    ),
                )
            )

            withContext(Dispatchers.Main) {
                scrollToLatestMessage()
            }
            // Called from the IO coroutine, not on the main thread.
            onCommentBoxFocusListener.clearFocus()

            withContext(Dispatchers.Main) {
                commentChangeManager.saveCommentChange(commentChangeManager.createCommentChange(result.feedComment, feedItem.id))
            }

            AnalyticsHandler.commentAdded(feedItem, null)

            _commentViewState.postValue(CommentViewState.INITIAL)
        }

        // These analytics events are sent when sending starts, before the result is known, so
        // failed sends are counted too.
        analyticsController.sendEvent(
            SocialInteractionEvent(
                SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                feedItem.activity.type,
                feedItem.profile.connection,
                true,
                ROProfile.isPerigeeAccount(feedItem.profile.id),
            )
        )
        analyticsController.sendEvent(
            LobbyCommentAdded(
                location = LobbyCommentAdded.Location.LIVE_SESSION
            )
        )
    }

    fun onCommentDeleted(deletedComment: ROComment) {
        // Removes the comment from the top level and from each remaining comment's childComments,
        // which must be a MutableList at runtime for the cast; commentsNotShownYet is left
        // unchanged. Uses setValue, so main thread only.
        val currentFeedItem = _chat.value
        if (currentFeedItem is LiveSessionWaitingRoomViewState.Chat) {
            val allComments = currentFeedItem.comments.filter { it.id != deletedComment.id }

            allComments.forEach {
                (it.childComments as MutableList).removeAll { it.id == deletedComment.id }
            }

            _chat.setValue(
                currentFeedItem.copy(
                    comments = allComments,
                )
            )
        }

        // Sent even when no Chat state exists.
        analyticsController.sendEvent(
            LobbyCommentDeleted(location = LobbyCommentDeleted.Location.LIVE_SESSION)
        )
    }

    fun onCommentsShown(shownComments: List<ROComment>) {
        val currentFeedItem = _chat.value
        if (currentFeedItem is LiveSessionWaitingRoomViewState.Chat) {
            // Drops shown ids from the unseen list: unseen [1,2,3] with shown [2] gives [1,3].
            // Uses setValue, so main thread only.
            val commentsNotShownYet = currentFeedItem.commentsNotShownYet.filter { commentNotShowYet ->
                !shownComments.any { it.id == commentNotShowYet.id }
            }

            _chat.setValue(
                currentFeedItem.copy(
                    commentsNotShownYet = commentsNotShownYet,
                )
            )
        }
    }

    fun onDismissReply() {
        _commentViewState.postValue(CommentViewState.INITIAL)
    }

    fun onAddCommentUsernameTyping(username: String?) {
        // A null username and a missing feedItem both leave the suggestions as they are.
        if (username == null) return

        val feedItem = feedItem ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val result = getProfilesSuggestionUseCase.getProfilesSuggestion(
                username,
                GetProfilesSuggestionUseCase.SuggestionsScope.LiveSessions(feedItem.id.toInt())
            )
            when (result) {
                is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
                    _profilesSuggestions.postValue(
                        ProfilesSuggestion(
                            suggestedProfiles = result.profiles
                        )
                    )
                }

                // Failure and a null result both clear the suggestions.
                GetProfilesSuggestionUseCase.Result.FAILURE, null -> {
                    _profilesSuggestions.postValue(ProfilesSuggestion(emptyList()))
                }
            }
        }
    }

    fun onReplying(comment: ROComment) {
        val profile = comment.profile

        val bodyText = comment.body.content

        // Stores the comment, its text and its author so sendComment can attach the reply to this
        // comment.
        _commentViewState.postValue(CommentViewState.REPLYING(comment, bodyText, profile))

        scrollToLatestMessage()
    }

    /**
     * Runs on the main thread. With an existing Chat, fetched comments are merged after the
     * current ones and distinctBy keeps the existing version of each id, while the whole fetched
     * list becomes unseen. Without a Chat, a new one is created with the feed item's reaction
     * count and joining disabled until the observer updates it.
     */
    private fun UpdateChatComments(result: GetFeedCommentsUseCase.Result.SUCCESS) {
        val currentPhaseViewState = _chat.value
        if (currentPhaseViewState is LiveSessionWaitingRoomViewState.Chat) {
            val nonDuplicatedComments = (currentPhaseViewState.comments + result.feedComments)
                .distinctBy { it.id }

            _chat.value = currentPhaseViewState.copy(
                comments = nonDuplicatedComments,
                commentsNotShownYet = result.feedComments
            )
        } else {
            _chat.value = LiveSessionWaitingRoomViewState.Chat(
                feedItemReactions = feedItem?.numberOfReactions ?: 0,
                comments = result.feedComments,
                commentsNotShownYet = result.feedComments,
            )
            // Scroll down only when the chat view state is first set up
            scrollToLatestMessage()
        }
    }

    private fun RefreshChatState() {
        // Resets to an empty Chat: no comments, zero reactions, not liked and not allowed to join.
        _chat.value = LiveSessionWaitingRoomViewState.Chat()
    }

    fun subscribeToEventBus() {
        val eventBus = apiCoordinator.apiUiEventBus
        // The participants callback uses setValue, so it expects to be called on the main thread.
        eventBusSubscriber = object : ApiUiEventBus.FeedActivityNotFoundListener, ApiUiEventBus.LiveSessionParticipantsListener {
            override fun onFeedActivityNotFound(liveSessionId: Long) {
                // Nothing, we ignore this event in this context
            }
            override fun onLiveSessionParticipantsAcquired(freshProfiles: List<ROProfile>?, joinedUsers: Boolean) {
                val info = liveSessionInfo
                // Without session info yet, new users data starts with joining disabled.
                val isAllowedToJoin = if (info != null) {
                    liveSessionsFetcher.isAllowedToJoin(info.secondsUntilSession)
                } else {
                    false
                }

                // joinedUsers true means the fresh profiles are the joined list; otherwise they
                // are the planning list. In both cases the planning list is reordered with the own
                // profile in the middle, e.g. others [A,B,C] gives index 1, so [A,me,B,C];
                // reapplying this order leaves it unchanged.
                if (joinedUsers) {
                    val joinedUsersList = freshProfiles ?: emptyList()

                    val planningUsersList = _usersInWaitingRoomData.value?.planningToJoin ?: emptyList()

                    val meAsList2 = planningUsersList.filter { it.isMe() }
                    val newList2 = planningUsersList.filter { !it.isMe() }.toMutableList()
                    if (meAsList2.isNotEmpty()) {
                        newList2.add(newList2.size / 2, meAsList2[0])
                    }

                    // Existing data keeps its isAllowedToJoin; only data created here computes the
                    // flag.
                    _usersInWaitingRoomData.value?.let {
                        _usersInWaitingRoomData.setValue(
                            it.copy(
                                planningToJoin = newList2,
                                joinedUsers = joinedUsersList
                            )
                        )
                    } ?: let {
                        _usersInWaitingRoomData.setValue(
                            UsersInWaitingRoomData(
                                planningToJoin = newList2,
                                joinedUsers = joinedUsersList,
                                isAllowedToJoin = isAllowedToJoin
                            )
                        )
                    }
                } else {
                    val planningToJoinUsersList = freshProfiles ?: emptyList()

                    val joinedUsersList = _usersInWaitingRoomData.value?.joinedUsers ?: emptyList()

                    val meAsList2 = planningToJoinUsersList.filter { it.isMe() }
                    val newList2 = planningToJoinUsersList.filter { !it.isMe() }.toMutableList()
                    if (meAsList2.isNotEmpty()) {
                        newList2.add(newList2.size / 2, meAsList2[0])
                    }

                    _usersInWaitingRoomData.value?.let {
                        _usersInWaitingRoomData.setValue(
                            it.copy(
                                planningToJoin = newList2,
                                joinedUsers = joinedUsersList
                            )
                        )
                    } ?: let {
                        _usersInWaitingRoomData.setValue(
                            UsersInWaitingRoomData(
                                planningToJoin = newList2,
                                joinedUsers = joinedUsersList,
                                isAllowedToJoin = isAllowedToJoin
                            )
                        )
                    }
                }
            }
        }
        eventBus.subscribeToEvents(eventBusSubscriber, *liveSessionEventTypes)
    }

    fun unsubscribeFromEventBus() {
        val eventBus = apiCoordinator.apiUiEventBus
        // Passes the same object that was subscribed, then drops it; a second call passes null.
        eventBus.unsubscribeFromEvents(eventBusSubscriber, *liveSessionEventTypes)
        eventBusSubscriber = null
    }

    /**
     * Called by the fetcher on each countdown update. At one second or less it starts the session;
     * otherwise it updates the countdown and join flag, joins once the window opens, refreshes the
     * workout and follows the fetcher to a different session id.
     */
    private inner class NextLiveSessionObserver : LiveSessionsFetcher.NextSessionListener {
        override fun onNextSessionUpdated(
            state: NextLiveSessionState,
            nextLiveSession: NextLiveSession?
        ) {
            val liveSession = nextLiveSession ?: return
            val secondsBeforeLiveSession = liveSession.secondsLeft

            // secondsLeft 1 starts the session and 2 only updates the countdown; without session
            // info, an id or a workout, the start is skipped on that update.
            if (secondsBeforeLiveSession <= 1) {
                val info = liveSessionInfo ?: return
                val liveSessionId = liveSessionId ?: return
                val workoutData = workoutData.value ?: return
                val workoutId = workoutData.workout.localId

                onStartLiveSessionListener.startLiveSession(
                    info,
                    liveSessionId,
                    workoutId
                )
            } else {
                timeUntilNextSessionMutable.postValue(
                    TimeUntilNextSessionData(
                        secondsUntilSession = secondsBeforeLiveSession,
                        isAllowedToJoin = liveSessionsFetcher.isAllowedToJoin(
                            secondsBeforeLiveSession
                        ),
                    )
                )

                val isAllowedToJoin = liveSessionsFetcher.isAllowedToJoin(secondsBeforeLiveSession)
                val currentViewState = liveSessionWaitingRoomViewState.value

                when (currentViewState) {
                    null -> {}
                    is LiveSessionWaitingRoomViewState.Chat -> {
                        // Only a change in the join flag triggers setValue, so this callback must
                        // run on the main thread.
                        if (currentViewState.isAllowedToJoin != isAllowedToJoin) {
                            _chat.setValue(currentViewState.copy(isAllowedToJoin = isAllowedToJoin))
                        }
                    }
                    else -> {
                        // Any state other than Chat is rebuilt through loadNextSession once
                        // joining opens.
                        if (isAllowedToJoin) {
                            liveSessionId?.let {
                                loadNextSession(it)
                            }
                        }
                    }
                }

                // Joining happens automatically the first time the window opens, and
                // joinedLiveSession blocks repeats.
                if (isAllowedToJoin && !joinedLiveSession) {
                    joinLiveSession()
                }

                // Rebuilt on every update; null is posted when the workout is not stored locally.
                workoutDataState.postValue(
                    workoutManager.getWorkoutByBackendId(liveSession.workoutId)?.let {
                        val wsConfig = appPreferences.wsConfig
                        WorkoutData(
                            workout = it,
                            workoutSessionDuration = WSStageBuilder
                                .calculateWorkoutSessionTime(
                                    STWorkoutRetriever.getSTWorkoutFromWorkout(it),
                                    wsConfig,
                                    1
                                )
                        )
                    }
                )

                // If we switched to the next live session we need to register for a new info
                // listener and reload feed activity
                if (liveSession.id != liveSessionId) {
                    // Switching updates the id first because loadWorkoutForSession and
                    // loadNextSession read it.
                    liveSessionId = liveSession.id
                    loadWorkoutForSession(liveSession.id)
                    loadNextSession(liveSession.id)
                }
            }
        }
    }

    /**
     * The returned listener is also stored in nextSessionInfoListener so it can be deregistered
     * later.
     */
    private fun createNextSessionInfoListener(
        nextLiveSession: NextLiveSession,
        liveSessionWorkout: RealmWorkout,
    ): LiveSessionsFetcher.NextSessionInfoListener {
        val listener = object : LiveSessionsFetcher.NextSessionInfoListener {
            override fun onNextSessionInfoUpdated(
                lastInfo: ROLiveSessionInfo,
                liveSessionId: Long
            ) {
                // Stores the latest info, then checks whether the websocket has to be reopened.
                liveSessionInfo = lastInfo
                reconnectIfNeeded()

                // Uses setValue, so the fetcher must call it on the main thread; missing users
                // data is created with empty lists.
                _usersInWaitingRoomData.value?.let {
                    val isAllowedToJoin = liveSessionsFetcher.isAllowedToJoin(lastInfo.secondsUntilSession)
                    _usersInWaitingRoomData.setValue(
                        it.copy(
                            isAllowedToJoin = isAllowedToJoin
                        )
                    )
                } ?: let  {
                    val isAllowedToJoin = liveSessionsFetcher.isAllowedToJoin(lastInfo.secondsUntilSession)
                    _usersInWaitingRoomData.setValue(
                        UsersInWaitingRoomData(
                            emptyList(),
                            emptyList(),
                            isAllowedToJoin = isAllowedToJoin
                        )
                    )
                }
            }
        }
        nextSessionInfoListener = listener
        return listener
    }

    fun onWaitingUsersProfilesClicked(context: Context) {
        // Needs an id and a countdown with seconds set; the participants screen gets the JOIN
        // ordinal inside the join window and the PLANNING ordinal outside it.
        val liveSessionId = liveSessionId ?: return

        val timeUntilData = timeUntilNextSessionData.value ?: return
        val secondsUntilSession = timeUntilData.secondsUntilSession ?: return

        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
            *arrayOf(
                liveSessionId.toString(),
                if (liveSessionsFetcher.isAllowedToJoin(secondsUntilSession)) {
                    RequestGetLiveSessionProfiles.State.JOIN.ordinal.toString()
                } else {
                    RequestGetLiveSessionProfiles.State.PLANNING.ordinal.toString()
                },
            )
        )
    }


    /**
     * States of the comment input; LOADING is never set by this class.
     */
    sealed class CommentViewState {
        object INITIAL: CommentViewState()
        object LOADING: CommentViewState()
        object ERROR: CommentViewState()
        data class REPLYING(
            val replyingComment: ROComment,
            val replyingText: String,
            val replyingTo: ROProfile,
        ) : CommentViewState()
    }

    data class ProfilesSuggestion(
        val suggestedProfiles: List<ROProfile> = emptyList()
    )

    /**
     * sendComment calls clearFocus from an IO coroutine; requestFocus is not called in this class.
     */
    interface OnCommentBoxFocusListener {
        fun clearFocus()
        fun requestFocus(isReply: Boolean)
    }

    /**
     * This class uses showReactionNotAdded for both add and delete failures and never calls
     * showReactionNotDeleted.
     */
    interface ShowReactionFailed {
        fun showReactionNotAdded()
        fun showReactionNotDeleted()
    }

    /**
     * Rebuilt by the event bus and websocket handlers, which keep the own profile in the middle of
     * planningToJoin.
     */
    data class UsersInWaitingRoomData(
        val planningToJoin: List<ROProfile>,
        val joinedUsers: List<ROProfile>,
        val isAllowedToJoin: Boolean,
    )

    interface OnShowReminderSetToastListener {
        fun showReminderSetToast(reminderDate: Calendar)
    }

    /**
     * Nullable seconds make onWaitingUsersProfilesClicked return early; every value built in this
     * class has them set.
     */
    data class TimeUntilNextSessionData(
        val secondsUntilSession: Int?,
        val isAllowedToJoin: Boolean,
    )

    data class WorkoutData(
        val workout: RealmWorkout,
        val workoutSessionDuration: Int,
    )

    /**
     * Called by the observer when one second or less is left, with the workout's local id.
     */
    interface OnStartLiveSessionListener {
        fun startLiveSession(
            info: ROLiveSessionInfo,
            liveSessionId: Long,
            workoutId: Int,
        )
    }

    /**
     * Used by onReportComment, which calls it from an IO coroutine.
     */
    interface OnShowReportCompleteDialog {
        fun showReportCompleteDialog(reportType: ROReportType)
        fun showReportFailureDialog(isConnectivityIssue: Boolean)
    }
}
