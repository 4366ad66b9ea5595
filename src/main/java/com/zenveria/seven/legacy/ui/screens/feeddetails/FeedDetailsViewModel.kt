/*
 * Holds the state of one feed item's details screen: the loaded feed item, its comments, the
 * comment-box mode and username suggestions, each kept in LiveData. The item and comment lists
 * feed a MediatorLiveData that starts at Loading and is exposed as FeedDetailsViewState. User
 * actions launch work on Dispatchers.IO through the injected use cases and helper coroutines, and
 * sending or deleting a comment is followed by a comment refetch. Most actions do nothing until
 * feedItemData holds a value, and activityId and the lateinit collaborators must be set before the
 * methods that read them run.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FeedDetailsSourceCallback
import unnamed.ObserverAdapter
import unnamed.SyncCompleteCallback

class FeedDetailsViewModel(
    internal val feedActivityUseCase: GetFeedActivityUseCase,
    internal val feedCommentsUseCase: GetFeedCommentsUseCase,
    internal val sendCommentUseCase: FeedSendCommentUseCase,
    private val deleteCommentUseCase: FeedDeleteCommentUseCase,
    internal val addCommentReactionUseCase: FeedAddCommentReactionUseCase,
    internal val deleteCommentReactionUseCase: FeedDeleteCommentReactionUseCase,
    internal val profilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    internal val reportCommentUseCase: ReportCommentUseCase,
    internal val feedRepository: FeedRepository
) : ViewModel() {

    /**
     * Stored so unsubscribeFromEventBus can pass the same listener instance that
     * subscribeToEventBus registered; it is null while not subscribed.
     */
    private var eventBusListener: SyncCompleteCallback? = null
    /**
     * Must be set before fetchFeedItem is called, or that call does nothing.
     */
    var activityId: Long? = null
    internal val feedItemData = MutableLiveData<ROFeedItem>()
    internal val commentsData = MutableLiveData<List<ROComment>>()
    /**
     * Starts at Loading, and both feedItemData and commentsData are added as sources, each through
     * its own callback instance built with a different byte argument.
     */
    private val feedDetailsState = MediatorLiveData<FeedDetailsViewState>().apply {
        value = FeedDetailsViewState.Loading
        val hz = FeedDetailsSourceCallback(this@FeedDetailsViewModel, this, 0.toByte())
        addSource(feedItemData, ObserverAdapter(hz, 6.toByte()))
        val hz2 = FeedDetailsSourceCallback(this@FeedDetailsViewModel, this, 1.toByte())
        addSource(commentsData, ObserverAdapter(hz2, 6.toByte()))
    }
    /**
     * Starts HIDDEN, but onDismissReply moves it to INITIAL rather than back to HIDDEN, and
     * sendComment reads it to pick the reply target.
     */
    internal val commentViewStateData = MutableLiveData<FeedDetailsCommentViewState>(FeedDetailsCommentViewState.HIDDEN)
    private val commentViewState: LiveData<FeedDetailsCommentViewState> = commentViewStateData
    internal val profilesSuggestionsData = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = profilesSuggestionsData

    /**
     * These lateinit collaborators are assigned from outside after construction, and reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activityChangeManager: ActivityChangeManager
    lateinit var commentChangeManager: CommentChangeManager

    lateinit var showReactionFailed: ShowReactionFailed
    lateinit var hasConnectivity: () -> Boolean
    lateinit var apiCoordinator: ApiCoordinator

    lateinit var onShowReportCompleteDialog: LeaguesLobbyViewModel.OnShowReportCompleteDialog

    val _feedItem: MutableLiveData<ROFeedItem> get() = feedItemData

    fun getFeedDetailsViewState(): LiveData<FeedDetailsViewState> {
        return feedDetailsState
    }

    fun getFeedDetailsCommentViewState(): LiveData<FeedDetailsCommentViewState> {
        return commentViewState
    }

    // Applies the new reaction to the matching comment in the loaded list, moving the user's previous reaction count
    internal fun addCommentReactionLocally(comment: ROComment, type: ROReactionType) {
        val comments = commentsData.value ?: emptyList()
        val localComment = comments.firstOrNull { it.id == comment.id }
        if (localComment != null) {
            // Counts are copied from the passed comment, not the stored one. Example: {LIKE:3,
            // LOVE:1} with previous LIKE and new LOVE gives {LIKE:2, LOVE:2}. A previous type
            // missing from the map defaults to 1 and so drops to 0.
            val reactions = comment.reactionsGroupedByType.toMutableMap()
            val userReactionType = comment.userReactionType
            if (userReactionType != null) {
                reactions[userReactionType] = reactions.getOrDefault(userReactionType, 1) - 1
            }
            // Re-adding the current type nets zero: LIKE at 3 goes to 2 and back to 3.
            reactions[type] = reactions.getOrDefault(type, 0) + 1
            localComment.reactionsGroupedByType = HashMap(reactions)
            localComment.userReactionType = type
        }
        // Posted even when no comment matched. The matched comment was changed in place, so the
        // same list instance is posted again, and postValue works from any thread.
        commentsData.postValue(comments)
    }

    // Removes the user's reaction from the matching comment in the loaded list
    internal fun deleteCommentReactionLocally(comment: ROComment) {
        val comments = commentsData.value ?: emptyList()
        val localComment = comments.firstOrNull { it.id == comment.id }
        if (localComment != null) {
            val reactions = comment.reactionsGroupedByType.toMutableMap()
            val userReactionType = comment.userReactionType
            if (userReactionType != null) {
                // Example: {LIKE:3} with user reaction LIKE becomes {LIKE:2}. With no user
                // reaction, the counts are copied unchanged.
                reactions[userReactionType] = reactions.getOrDefault(userReactionType, 1) - 1
            }
            localComment.reactionsGroupedByType = HashMap(reactions)
            localComment.userReactionType = null
        }
        commentsData.postValue(comments)
    }

    internal fun fetchComments() {
        // Does nothing until a feed item is loaded. The work runs on Dispatchers.IO inside
        // viewModelScope, so it is cancelled when the ViewModel is cleared.
        feedItemData.value?.let { feedItem ->
            val feedItemId = feedItem.id
            viewModelScope.launch(Dispatchers.IO) {
                FetchFeedCommentsCoroutine(this@FeedDetailsViewModel, feedItemId).run()
            }
        }
    }

    fun addReaction(comment: ROComment, reactionType: ROReactionType) {
        feedItemData.value?.let { feedItem ->
            val feedItemId = feedItem.id
            // Captured before launching, so the helper receives the reaction the comment had at
            // call time even if the comment is mutated meanwhile.
            val currentReactionType = comment.userReactionType
            viewModelScope.launch(Dispatchers.IO) {
                addCommentReactionAndRollback(comment, reactionType, feedItemId, currentReactionType)
            }
        }
    }

    fun deleteComment(comment: ROComment) {
        feedItemData.value?.let { feedItem ->
            val id = feedItem.id
            viewModelScope.launch(Dispatchers.IO) {
                deleteCommentUseCase.deleteComment(id, comment.id)
                // Runs only after deleteComment returns in the same coroutine, so the refetch
                // follows the deletion. It reads feedItemData again and launches its own
                // coroutine.
                fetchComments()
            }
        }
    }

    fun deleteReaction(comment: ROComment) {
        feedItemData.value?.let { feedItem ->
            val id = feedItem.id
            val userReactionType = comment.userReactionType
            viewModelScope.launch(Dispatchers.IO) {
                deleteCommentReactionAndRollback(comment, id, userReactionType)
            }
        }
    }

    fun fetchFeedItem() {
        activityId?.let { id ->
            viewModelScope.launch(Dispatchers.IO) {
                FetchFeedActivityCoroutine(this@FeedDetailsViewModel, id).run()
            }
        }
    }

    fun onAddCommentUsernameTyping(partialUsername: String?) {
        // A null input, a missing feed item or an item without an activity all skip the suggestion
        // lookup.
        if (partialUsername != null) {
            feedItemData.value?.let { feedItem ->
                feedItem.activity?.let { activity ->
                    val activityId = activity.id.toInt()
                    viewModelScope.launch(Dispatchers.IO) {
                        FetchProfilesSuggestionCoroutine(this@FeedDetailsViewModel, partialUsername, activityId).run()
                    }
                }
            }
        }
    }

    fun onDismissReply() {
        commentViewStateData.postValue(FeedDetailsCommentViewState.INITIAL)
    }

    fun onReplyToComment(comment: ROComment) {
        // Both the body content and the profile must be non-null, otherwise the !! operators throw
        // before any state is posted.
        val replying = FeedDetailsCommentViewState.REPLYING(comment, comment.body.content!!, comment.profile!!)
        commentViewStateData.postValue(replying)
    }

    fun onReportComment(reportReason: ROReportReason, commentId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            reportCommentUseCase.reportComment(reportReason, commentId)
        }
    }

    fun sendComment(comment: String) {
        feedItemData.value?.let { feedItem ->
            val feedItemId = feedItem.id
            val currentViewState = commentViewState.value
            // Only a REPLYING state yields a parent comment id. Any other state sends the comment
            // with a null reply target.
            val replyToCommentId = (currentViewState as? FeedDetailsCommentViewState.REPLYING)?.replyingComment?.id
            viewModelScope.launch(Dispatchers.IO) {
                sendCommentUseCase.sendComment(comment, feedItemId, replyToCommentId)
                fetchComments()
            }
        }
    }

    fun subscribeToEventBus() {
        val eventBus = apiCoordinator.apiUiEventBus
        val listener = SyncCompleteCallback(this, 0.toByte())
        eventBusListener = listener
        // eventTypes is spread as varargs, and unsubscribeFromEventBus passes the same array, so
        // both calls cover the same event types.
        eventBus.subscribeToEvents(listener, *eventTypes)
    }

    fun unsubscribeFromEventBus() {
        val eventBus = apiCoordinator.apiUiEventBus
        eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        eventBusListener = null
    }

    fun updateFeedItemFromLocalChanges() {
        feedItemData.value?.let { feedItem ->
            val activityChange = activityChangeManager.getActivityChangeForActivityId(feedItem.id)
            activityChange?.let { change ->
                if (feedItem.reactionType != change.userReactionType && change.userReactionType != null) {
                    feedItem.updateReactions(feedItem.reactionType, change.userReactionType)
                    feedItem.setUserReactionType(change.userReactionType)
                } else if (feedItem.reactionType != null && change.userReactionType == null) {
                    feedItem.updateReactions(feedItem.reactionType, change.userReactionType)
                    feedItem.setUserReactionType(change.userReactionType)
                }
                // The comment count and sneak peek are refreshed whenever a change exists, even if
                // both reaction branches were skipped. The sneak peek is the first two loaded
                // comments, or an empty list if none are loaded.
                feedItem.numberOfComments = change.numberOfComments
                val currentComments = commentsData.value
                val latestComments = currentComments?.take(2) ?: ArrayList()
                feedItem.sneakPeekComments = latestComments
                // setValue must run on the main thread. It also re-triggers the feedDetailsState
                // source for the item before the repository is notified.
                _feedItem.value = feedItem
                feedRepository.notifyFeedItemUpdated(feedItem)
            }
        }
    }

    companion object {
        val eventTypes = arrayOf(ApiEventType.SYNC_COMPLETE_RESULT)
    }

    /**
     * Defaults to an empty list, which is also the starting value of profilesSuggestionsData.
     */
    data class ProfilesSuggestion(val suggestedProfiles: List<ROProfile> = emptyList())

    interface OnShowReportCompleteDialog {
        fun showReportCompleteDialog(reportType: ROReportType)
        fun showReportFailureDialog(isConnectivityIssue: Boolean)
    }

    interface ShowReactionFailed {
        fun showReactionNotAdded()
        fun showReactionNotDeleted()
    }
}
