package com.zenveria.seven.ui.screens.workoutcompletelivesession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.AddFeedCommentContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.ClearCommentReactionContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.RemoveCommentContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.SetCommentReactionContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.ShowFeedItemContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.UpdateFeedActivityContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.UpdateParticipantsContinuation
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state for a finished live-session workout: participants, the session's feed item and its
 * comments. The screen state lives in mutableViewState and is written on the main thread only;
 * most actions update it before their network call returns.
 */
class WorkoutCompleteLiveSessionViewModel (

    internal val getLiveSessionParticipantsUseCase: GetLiveSessionParticipantsUseCase,
    internal val getFeedActivityUseCase: GetFeedActivityUseCase,
    internal val getFeedCommentsUseCase: GetFeedCommentsUseCase,
    internal val feedSendCommentUseCase: FeedSendCommentUseCase,
    private val feedDeleteCommentUseCase: FeedDeleteCommentUseCase,
    internal val addCommentReactionUseCase: FeedAddCommentReactionUseCase,
    internal val deleteCommentReactionUseCase: FeedDeleteCommentReactionUseCase,
    internal val reportCommentUseCase: ReportCommentUseCase

): ViewModel() {

    /**
     * Outcome of the last fetchAllData: successful stays null until every request of that round
     * has answered, then is false if any of them failed.
     */
    class ErrorData(
        var successful: Boolean? = null,
        var isConnectivityIssue: Boolean = false
    )

    /**
     * These four must be assigned before the matching actions run. Reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityChangeManager: ActivityChangeManager
    lateinit var commentChangeManager: CommentChangeManager
    lateinit var onShowReportCompleteDialog: LeaguesLobbyViewModel.OnShowReportCompleteDialog
    lateinit var showReactionFailed: FeedDetailsViewModel.ShowReactionFailed

    /**
     * Setting the session also sets liveSessionId, which both fetches need. Set it before calling
     * fetchAllData, or nothing is requested.
     */
    var workoutSession: WorkoutSessionSeven? = null
        set(value) {
            field = value
            liveSessionId = value?.liveSessionId
        }

    var liveSessionId: Long? = null
    var feedItem: ROFeedItem? = null
    var numberOfParticipants: Int? = null

    val errorData = ErrorData()

    internal val mutableViewState = MutableLiveData<WorkoutCompleteLiveSessionViewState>()
    val workoutCompleteLiveSessionViewState: LiveData<WorkoutCompleteLiveSessionViewState> = mutableViewState

    internal val commentViewState = MutableLiveData<FeedDetailsCommentViewState>(FeedDetailsCommentViewState.HIDDEN)
    val feedDetailsCommentViewState: LiveData<FeedDetailsCommentViewState> = commentViewState

    /**
     * Holds the comment whose reactions the user asked to see, until the screen has opened them
     * and calls onCommentReactionsShown.
     */
    internal val commentReactionsToShow = MutableLiveData<ROComment?>()

    // Requests of the current fetchAllData round that have not answered yet
    private var pendingRequests = 0

    /**
     * Participants and feed item are requested in parallel and can finish in either order; the
     * comments follow once the feed item has loaded.
     */
    fun fetchAllData() {
        val sessionId = liveSessionId ?: return
        errorData.successful = null
        errorData.isConnectivityIssue = false
        pendingRequests = 2
        (mutableViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.let {
            mutableViewState.value = it.copy(isLoading = true)
        }
        fetchParticipants(sessionId)
        fetchFeedItem(sessionId)
    }

    /**
     * The screen calls this after a state with finished loading and no recorded failure. It shows
     * the comment box, or keeps it as it is while the user replies or a comment is being sent.
     */
    fun onSuccess() {
        val commentState = commentViewState.value
        if (commentState !is FeedDetailsCommentViewState.REPLYING && commentState != FeedDetailsCommentViewState.LOADING) {
            commentViewState.value = FeedDetailsCommentViewState.INITIAL
        }
    }

    /**
     * The screen calls this after a state with finished loading when a request failed.
     */
    fun onFail() {
        // Reported once per failure, not again for every later state.
        if (commentViewState.value != FeedDetailsCommentViewState.CommentsFailure) {
            commentViewState.value = FeedDetailsCommentViewState.CommentsFailure
        }
    }

    // Runs on the main thread once a request of the current round has answered
    private fun onRequestFinished(success: Boolean) {
        if (!success) {
            errorData.successful = false
        }
        if (pendingRequests > 0) {
            pendingRequests--
            if (pendingRequests == 0) {
                if (errorData.successful == null) {
                    errorData.successful = true
                }
                // Ends the loading state so the screen reads the outcome; when nothing loaded at
                // all, an empty state is published.
                mutableViewState.value = (mutableViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.copy(isLoading = false)
                    ?: WorkoutCompleteLiveSessionViewState.Ready(emptyList(), null, emptyList())
            }
        }
    }

    private fun fetchParticipants(sessionId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Participants are requested in FEED_ITEM mode for this session.
            val result = getLiveSessionParticipantsUseCase.getLiveSessionParticipants(
                sessionId,
                RequestGetLiveSessionProfiles.State.FEED_ITEM
            )
            withContext(Dispatchers.Main) {
                if (result is GetLiveSessionParticipantsUseCase.Result.SUCCESS) {
                    UpdateParticipantsContinuation(this@WorkoutCompleteLiveSessionViewModel, result)
                    // Has an effect only if the feed item already arrived.
                    updateFeedItemFromLocalChanges()
                }
                onRequestFinished(result is GetLiveSessionParticipantsUseCase.Result.SUCCESS)
            }
        }
    }

    private fun fetchFeedItem(sessionId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getFeedActivityUseCase.getFeedActivityForLiveSession(sessionId)
            withContext(Dispatchers.Main) {
                if (result is GetFeedActivityUseCase.Result.SUCCESS) {
                    feedItem = result.feedActivityItem
                    UpdateFeedActivityContinuation(this@WorkoutCompleteLiveSessionViewModel, result)
                    // The comments answer within the same round.
                    pendingRequests++
                    fetchFeedComments()
                }
                onRequestFinished(result is GetFeedActivityUseCase.Result.SUCCESS)
            }
        }
    }

    /**
     * Comments are keyed by the feed item, so nothing is fetched before the feed item has loaded.
     */
    fun fetchFeedComments() {
        val feedItem = this.feedItem ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = getFeedCommentsUseCase.getFeedComments(feedItem.id)
            withContext(Dispatchers.Main) {
                if (result is GetFeedCommentsUseCase.Result.SUCCESS) {
                    onFeedCommentsLoaded(result, feedItem)
                }
                onRequestFinished(result is GetFeedCommentsUseCase.Result.SUCCESS)
            }
        }
    }

    internal fun onFeedCommentsLoaded(result: GetFeedCommentsUseCase.Result.SUCCESS, feedItem: ROFeedItem) {
        ShowFeedItemContinuation(this, result, feedItem)
    }

    /**
     * Applies the user's reaction to the comment in the screen state. Must run on the main thread.
     */
    internal fun addCommentReactionLocally(comment: ROComment, reactionType: ROReactionType) {
        mutableViewState.value?.let { SetCommentReactionContinuation(this, it, comment, reactionType) }
    }

    /**
     * Removes the user's reaction from the comment in the screen state. Must run on the main thread.
     */
    internal fun deleteCommentReactionLocally(comment: ROComment) {
        mutableViewState.value?.let { ClearCommentReactionContinuation(this, it, comment) }
    }

    fun addNewComment(comment: String) {
        // No feed item yet means there is nothing to comment on, and the call does nothing.
        val feedItem = this.feedItem ?: return
        val feedItemId = feedItem.id
        // The reply target is read before launching, so dismissing the reply while the request
        // runs does not change where the comment goes.
        val replyingCommentId = (commentViewState.value as? FeedDetailsCommentViewState.REPLYING)?.replyingComment?.id
        commentViewState.value = FeedDetailsCommentViewState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            val result = feedSendCommentUseCase.sendComment(comment, feedItemId, replyingCommentId)
            withContext(Dispatchers.Main) {
                if (result is FeedSendCommentUseCase.Result.SUCCESS) {
                    // The sent comment is appended after the comments already loaded.
                    mutableViewState.value?.let { AddFeedCommentContinuation(this@WorkoutCompleteLiveSessionViewModel, it, result) }
                    commentChangeManager.createOrUpdate(result.feedComment, feedItemId)
                    // The local count goes up by one for the new comment.
                    feedItem.numberOfComments = feedItem.numberOfComments + 1
                    activityChangeManager.createOrUpdate(feedItem)
                    publishFeedItem(feedItem)
                    // Leaves reply mode once the comment has been sent.
                    commentViewState.value = FeedDetailsCommentViewState.INITIAL
                } else {
                    // The comment is not added and the comment count stays as it was.
                    commentViewState.value = FeedDetailsCommentViewState.ERROR
                }
            }
        }
    }

    fun dismissReply() {
        commentViewState.value = FeedDetailsCommentViewState.INITIAL
    }

    fun onReplyToCommentClicked(comment: ROComment) {
        // Throws if the comment has no body content or no profile.
        commentViewState.value = FeedDetailsCommentViewState.REPLYING(comment, comment.body.content!!, comment.profile!!)
    }

    /**
     * A null reaction type means the user took the reaction back.
     */
    fun onReactToCommentClicked(comment: ROComment, reactionType: ROReactionType?) {
        if (reactionType != null) {
            addReaction(comment, reactionType)
        } else {
            deleteReaction(comment)
        }
    }

    fun onShowReactionsClicked(comment: ROComment) {
        commentReactionsToShow.value = comment
    }

    fun onCommentReactionsShown() {
        commentReactionsToShow.value = null
    }

    fun onDeleteCommentClicked(comment: ROComment) {
        deleteComment(comment)
    }

    fun onReportCommentClicked(reportReason: ROReportReason, comment: ROComment) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = reportCommentUseCase.reportComment(reportReason, comment.id)) {
                is ReportCommentUseCase.Result.SUCCESS -> {
                    // A success without a report type shows nothing.
                    result.reportType?.let { reportType ->
                        withContext(Dispatchers.Main) {
                            onShowReportCompleteDialog.showReportCompleteDialog(reportType)
                        }
                    }
                }

                is ReportCommentUseCase.Result.FAILURE -> {
                    withContext(Dispatchers.Main) {
                        // True only for NO_CONNECTIVITY or TIMEOUT; any other failure passes false.
                        onShowReportCompleteDialog.showReportFailureDialog(
                            result.failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY ||
                                    result.failureType == ReportCommentUseCase.FailureType.TIMEOUT
                        )
                    }
                }
            }
        }
    }

    /**
     * Called after the feed item's own reaction changed; the item was already updated in place.
     */
    fun updateLikesDetails(updatedFeedItem: ROFeedItem) {
        feedItem = updatedFeedItem
        publishFeedItem(updatedFeedItem)
    }

    fun addReaction(comment: ROComment, reactionType: ROReactionType) {

        // No feed item yet means no reaction can be sent, and the call does nothing.
        this.feedItem?.let { feedItem ->

            val feedItemId = feedItem.id
            // Read before the optimistic update, because addCommentReactionLocally overwrites
            // userReactionType.
            val prevReactionType = comment.userReactionType

            // Show the reaction right away and roll it back if the request fails
            addCommentReactionLocally(comment, reactionType)

            viewModelScope.launch(Dispatchers.IO) {
                val result = addCommentReactionUseCase.addCommentReaction(
                    feedItemId,
                    comment.id,
                    reactionType)

                // Rollback: with a previous type, its count is moved back from the new type.
                // Without one, the new reaction is only removed.
                if (result != FeedAddCommentReactionUseCase.Result.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        showReactionFailed.showReactionNotAdded()
                        prevReactionType?.let {
                            addCommentReactionLocally(comment, it)
                        } ?: run {
                            deleteCommentReactionLocally(comment)
                        }
                    }
                }
            }
        }
    }

    fun deleteReaction(comment: ROComment) {
        this.feedItem?.let { feedItem ->
            val feedItemId = feedItem.id
            val prevReactionType = comment.userReactionType
            // Optimistic removal. On failure the previous type is put back; if there was none,
            // nothing is restored.
            deleteCommentReactionLocally(comment)
            viewModelScope.launch(Dispatchers.IO) {
                val result = deleteCommentReactionUseCase.deleteCommentReaction(
                    feedItemId,
                    comment.id)

                if (result != FeedDeleteCommentReactionUseCase.Result.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        showReactionFailed.showReactionNotDeleted()
                        prevReactionType?.let {
                            addCommentReactionLocally(comment, it)
                        }
                    }
                }
            }
        }
    }

    fun deleteComment(comment: ROComment) {

        this.feedItem?.let { feedItem ->
            val feedItemId = feedItem.id
            commentViewState.value = FeedDetailsCommentViewState.DeleteCommentProgress(true)
            viewModelScope.launch(Dispatchers.IO) {
                val result = feedDeleteCommentUseCase.deleteComment(feedItemId, comment.id)
                withContext(Dispatchers.Main) {
                    commentViewState.value = FeedDetailsCommentViewState.DeleteCommentProgress(false)
                    if (result == FeedDeleteCommentUseCase.Result.SUCCESS) {
                        mutableViewState.value?.let { RemoveCommentContinuation(this@WorkoutCompleteLiveSessionViewModel, it, comment) }
                        commentChangeManager.markCommentAsDeleted(feedItemId, comment.id)
                        // The comment and its replies leave the count.
                        feedItem.numberOfComments = maxOf(0, feedItem.numberOfComments - 1 - comment.allChildComments.size)
                        activityChangeManager.createOrUpdate(feedItem)
                        publishFeedItem(feedItem)
                    } else {
                        commentViewState.value = FeedDetailsCommentViewState.CommentDeletionFailed
                    }
                }
            }
        }
    }

    /**
     * Applies the reaction and comment count kept locally for the feed item. Must run on the main
     * thread.
     */
    fun updateFeedItemFromLocalChanges() {

        feedItem?.let { feedItem ->
            val change = activityChangeManager.getActivityChangeForActivityId(feedItem.id)
            change?.let {
                // Only a switch between no reaction and some reaction is applied. If both sides
                // have a reaction, even of different types, reactions stay as they are.
                if (feedItem.reactionType == null && it.userReactionType != null) {
                    feedItem.updateReactions(feedItem.reactionType, it.userReactionType)
                    feedItem.setUserReactionType(it.userReactionType)
                } else if (feedItem.reactionType != null && it.userReactionType == null) {
                    feedItem.updateReactions(feedItem.reactionType, it.userReactionType)
                    feedItem.setUserReactionType(it.userReactionType)
                }

                // The stored comment count always replaces the one from the server.
                feedItem.numberOfComments = it.numberOfComments

                publishFeedItem(feedItem)
            }
        }
    }

    // Puts the feed item into the Ready state, if there is one
    private fun publishFeedItem(feedItem: ROFeedItem) {
        (mutableViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.let {
            mutableViewState.value = it.copy(feedItem = feedItem)
        }
    }
}
