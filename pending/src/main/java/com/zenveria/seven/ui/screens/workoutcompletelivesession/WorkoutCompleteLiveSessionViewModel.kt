package com.zenveria.seven.ui.screens.workoutcompletelivesession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.entity.ActivityChange
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state for a finished live-session workout: participants, the session's feed item and its
 * comments. All state changes go through workoutCompleteStateMutable, and most actions update it
 * before their network call returns.
 */
class WorkoutCompleteLiveSessionViewModel (

    internal val getLiveSessionParticipantsUseCase: GetLiveSessionParticipantsUseCase,
    internal val getFeedActivityUseCase: GetFeedActivityUseCase,
    internal val getFeedCommentsUseCase: GetFeedCommentsUseCase,
    internal val feedSendCommentUseCase: FeedSendCommentUseCase,
    private val feedDeleteCommentUseCase: FeedDeleteCommentUseCase,
    private val feedAddCommentReactionUseCase: FeedAddCommentReactionUseCase,
    private val feedDeleteCommentReactionUseCase: FeedDeleteCommentReactionUseCase,
    internal val reportCommentUseCase: ReportCommentUseCase

): ViewModel() {

    /**
     * These four must be assigned before the matching actions run. activityChangeManager is used
     * after participants load and when comments are sent or deleted, commentChangeManager when
     * comments load, and showReactionFailed when a reaction request fails. Reading one unassigned
     * throws UninitializedPropertyAccessException.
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

    var feedItem: ROFeedItem? = null
    var numberOfParticipants: Int? = null

    internal val workoutCompleteStateMutable = MutableLiveData<WorkoutCompleteLiveSessionViewState>()
    val workoutCompleteLiveSessionViewState: LiveData<WorkoutCompleteLiveSessionViewState> = workoutCompleteStateMutable

    private val feedDetailsCommentStateMutable = MutableLiveData<FeedDetailsCommentViewState>(FeedDetailsCommentViewState.INITIAL)
    val feedDetailsCommentViewState: LiveData<FeedDetailsCommentViewState> = feedDetailsCommentStateMutable

    var liveSessionId: Long? = null

    /**
     * The two requests run in parallel and can finish in either order. Whichever finishes first
     * creates the Ready state and the other copies its data into it.
     */
    fun fetchAllData() {
        fetchParticipants()
        fetchFeedItem()
    }

    private fun fetchFeedItem() {

        liveSessionId?.let { sessionId ->

            viewModelScope.launch(Dispatchers.IO) {

                val result = getFeedActivityUseCase.getFeedActivityForLiveSession(sessionId)

                if (result is GetFeedActivityUseCase.Result.SUCCESS) {
                    feedItem = result.feedActivityItem
                    withContext(Dispatchers.Main) {
                        // The elvis branch runs only when no state has been published yet. A state
                        // that exists but is not Ready is left untouched, so neither feed item nor
                        // comments appear for it.
                        workoutCompleteLiveSessionViewState.value?.let { state ->
                            if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                                workoutCompleteStateMutable.value = state.copy(
                                    feedItem = result.feedActivityItem
                                )
                            }
                        } ?: liveSessionId?.let {
                            workoutCompleteStateMutable.value = WorkoutCompleteLiveSessionViewState.Ready(
                                feedItem =  result.feedActivityItem,
                                sessionId = it,
                                workoutSessionSeven = workoutSession
                            )
                        }
                    }
                    // Runs after the withContext block returns, so the Ready state exists by now
                    // whenever liveSessionId was set.
                    fetchComments()
                }
            }
        }
    }

    suspend fun updateCommentReaction(comment: ROComment, reactionType: ROReactionType) {
        workoutCompleteLiveSessionViewState.value?.let { state ->
            if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                withContext(Dispatchers.Main) {
                    val comments = state.comments
                    // The list is changed in place, and the same list instance goes into the
                    // copied state.
                    comments.find { it.id == comment.id }?.let { commentToUpdate ->
                        // Move the user's reaction count from the previous type to the new one
                        val reactionsMap = comment.reactionsGroupedByType.toMutableMap()
                        comment.userReactionType?.let {
                            // Takes one away from the count of the user's previous reaction type.
                            // Defaulting to 1 makes a missing key end at 0, not -1. For example,
                            // {LIKE:3, FIRE:1} with the user on LIKE and picking FIRE becomes
                            // {LIKE:2, FIRE:2}; picking LIKE again leaves {LIKE:3, FIRE:1}.
                            reactionsMap[it] = reactionsMap.getOrDefault(it, 1) - 1
                        }
                        reactionsMap[reactionType] = reactionsMap.getOrDefault(reactionType, 0) + 1
                        commentToUpdate.reactionsGroupedByType =  HashMap(reactionsMap)
                        commentToUpdate.userReactionType = reactionType
                    }
                    workoutCompleteStateMutable.value = state.copy(comments = comments)
                }
            }
        }
    }

    fun addReaction(comment: ROComment, reactionType: ROReactionType) {

        // No feed item yet means no reaction can be sent, and the call does nothing.
        this.feedItem?.let { feedItem ->

            val feedItemId = feedItem.id
            // Read before the optimistic update, because updateCommentReaction overwrites
            // userReactionType.
            val prevReactionType = comment.userReactionType

            viewModelScope.launch(Dispatchers.IO) {

                // Show the reaction right away and roll it back if the request fails
                updateCommentReaction(comment, reactionType)

                val result = feedAddCommentReactionUseCase.addCommentReaction(
                    feedItemId,
                    comment.id,
                    reactionType)

                // Rollback: with a previous type, its count is moved back from the new type.
                // Without one, the new reaction is only removed.
                if (result != FeedAddCommentReactionUseCase.Result.SUCCESS) {
                    showReactionFailed.showReactionNotAdded()
                    prevReactionType?.let {
                        updateCommentReaction(comment, it)
                    } ?: run {
                        clearCommentReaction(comment)
                    }
                }
            }
        }
    }

    suspend fun clearCommentReaction(comment: ROComment) {
        workoutCompleteLiveSessionViewState.value?.let { state ->
            if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                withContext(Dispatchers.Main) {
                    val comments = state.comments
                    comments.find { it.id == comment.id }?.let { commentToUpdate ->
                        val reactionsMap = comment.reactionsGroupedByType.toMutableMap()
                        comment.userReactionType?.let {
                            // Only decrements; the key stays with a count of 0. For example,
                            // {LIKE:1} with the user on LIKE becomes {LIKE:0}.
                            reactionsMap[it] = reactionsMap.getOrDefault(it, 1) - 1
                        }
                        commentToUpdate.reactionsGroupedByType =  HashMap(reactionsMap)
                        commentToUpdate.userReactionType = null
                    }
                    workoutCompleteStateMutable.value = state.copy(comments = comments)
                }

            }
        }
    }

    fun fetchComments() {

        // Comments are keyed by the feed item, so nothing is fetched before the feed item has
        // loaded.
        val feedItem = this.feedItem ?: return

        viewModelScope.launch(Dispatchers.IO) {

            val result = getFeedCommentsUseCase.getFeedComments(feedItem.id)
            if (result is GetFeedCommentsUseCase.Result.SUCCESS) {
                withContext(Dispatchers.Main) {
                    workoutCompleteLiveSessionViewState.value?.let { state ->
                        if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                            // Server comments are merged with locally kept changes before display;
                            // the result is ignored unless the state is Ready.
                            workoutCompleteStateMutable.value = state.copy(
                                comments = commentChangeManager.getCommentsWithChanges(result.comments, feedItem),
                                feedItem = feedItem
                            )
                        }
                    }
                }
            }
        }
    }

    fun fetchParticipants() {

        liveSessionId?.let { sessionId ->

            viewModelScope.launch(Dispatchers.IO) {

                // Participants are requested in FEED_ITEM mode for this session.
                val result = getLiveSessionParticipantsUseCase.getLiveSessionParticipants(
                    liveSessionId = sessionId,
                    type = RequestGetLiveSessionProfiles.State.FEED_ITEM
                )

                if (result is GetLiveSessionParticipantsUseCase.Result.SUCCESS) {

                    withContext(Dispatchers.Main) {
                        workoutCompleteLiveSessionViewState.value?.let { state ->
                            if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                                workoutCompleteStateMutable.value = state.copy(
                                    participants = result.participants,
                                    participantsLoaded = true
                                )
                            }
                        } ?: liveSessionId?.let {
                            workoutCompleteStateMutable.value =
                                WorkoutCompleteLiveSessionViewState.Ready(
                                    participants = result.participants,
                                    participantsLoaded = true,
                                    sessionId = it,
                                    workoutSessionSeven = workoutSession
                                )
                        }
                        // Has an effect only if the feed item already arrived; otherwise feedItem
                        // is null and nothing changes.
                        updateFeedItemFromLocalChanges()
                    }
                }
            }
        }
    }

    fun deleteComment(comment: ROComment) {

        this.feedItem?.let { feedItem ->
            val feedItemId = feedItem.id
            viewModelScope.launch(Dispatchers.IO) {
                workoutCompleteLiveSessionViewState.value?.let { state ->
                    if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                        withContext(Dispatchers.Main) {
                            val comments = state.comments
                            // The comment leaves the list before the delete request is sent, and
                            // the request's result is not read afterwards.
                            comments.removeIf { it.id == comment.id }

                            workoutCompleteStateMutable.value = state.copy(
                                comments = comments
                            )
                        }
                    }
                }
                this@WorkoutCompleteLiveSessionViewModel.feedItem?.let { feedItem ->
                    withContext(Dispatchers.Main) {
                        // The local count is lowered before the delete request is sent.
                        val newCount = feedItem.numberOfComments - comment.totalNumberOfReactions - 1
                        feedItem.updateNumberOfComments(newCount)

                        // A change record is built only when the comment has a parentId and the
                        // feed item has a userReactionType; otherwise null is passed.
                        activityChangeManager.updateActivityChangeForActivityId(feedItemId, comment.parentId?.let { parentId -> feedItem.userReactionType?.let { reactionType -> feedItem.numberOfComments.let { numberOfComments -> ActivityChange(feedItemId, parentId, "",
                            reactionType, numberOfComments) } } })

                        (workoutCompleteLiveSessionViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.let {
                            workoutCompleteStateMutable.value = it.copy(
                                feedItem = feedItem
                            )
                        }
                    }
                }
                feedDeleteCommentUseCase.deleteComment(activityId = feedItemId, commentId = comment.id)
            }
        }
    }

    fun deleteReaction(comment: ROComment) {
        this.feedItem?.let { feedItem ->
            val feedItemId = feedItem.id
            val prevReactionType = comment.userReactionType
            viewModelScope.launch(Dispatchers.IO) {
                // Optimistic removal. On failure the previous type is put back; if there was none,
                // nothing is restored.
                clearCommentReaction(comment)
                val result = feedDeleteCommentReactionUseCase.deleteCommentReaction(
                    feedItemId = feedItemId,
                    commentId = comment.id)

                if (result != FeedDeleteCommentReactionUseCase.Result.SUCCESS) {
                    showReactionFailed.showReactionNotAdded()
                    prevReactionType?.let {
                        updateCommentReaction(comment, it)
                    }
                }
            }
        }
    }

    fun updateFeedItemFromLocalChanges() {

        feedItem?.let { feedItem ->
            val change = activityChangeManager.getActivityChangeForActivityId(feedItem.id)
            change?.let {
                // Only a switch between no reaction and some reaction is applied. If both sides
                // have a reaction, even of different types, reactions stay as they are.
                if (feedItem.reactionType == null && it.userReactionType != null) {
                    feedItem.updateReactions(feedItem.reactionType, it.userReactionType)
                    feedItem.userReactionType = it.userReactionType
                } else if (feedItem.reactionType != null && it.userReactionType == null) {
                    feedItem.updateReactions(feedItem.reactionType, it.userReactionType)
                    feedItem.userReactionType = it.userReactionType
                }

                // The stored comment count always replaces the one from the server.
                feedItem.numberOfComments = it.numberOfComments

                workoutCompleteLiveSessionViewState.value?.let { state ->
                    if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                        workoutCompleteStateMutable.value = state.copy(
                            feedItem = feedItem
                        )
                    }
                }
            }
        }
    }

    /**
     * postValue may be called from any thread, but the value is only applied later on the main
     * thread. A read of feedDetailsCommentViewState right after this can still see the old state.
     */
    fun onReplyToComment(comment: ROComment) {
        feedDetailsCommentStateMutable.postValue(FeedDetailsCommentViewState
            .REPLYING(comment, comment.body.content, comment.profile))
    }

    fun onDismissReply() {
        feedDetailsCommentStateMutable.postValue(FeedDetailsCommentViewState.INITIAL)
    }

    fun onReportComment(reportReason: ROReportReason, commentId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = reportCommentUseCase.reportComment(reportReason, commentId)

            when (result) {
                is ReportCommentUseCase.Result.SUCCESS -> {
                    // A success without a reportType shows nothing.
                    result.reportType?.let {
                        withContext(Dispatchers.Main) {
                            (workoutCompleteLiveSessionViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.let {
                                // The modal detail for the reported type must be present in the
                                // Ready state; each branch dereferences it with !!.
                                when (result.reportType) {
                                    ReportCommentUseCase.Type.SPAM -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                        it.spamSuccessModalDetail!!.headerTexts, true,
                                        it.spamSuccessModalDetail.bodyTexts, false,
                                        it.spamSuccessModalDetail.buttonText, {
                                            // Restores the state captured when the dialog was
                                            // shown, with showReportCompleteDialog set to false.
                                            workoutCompleteStateMutable.value = it.copy(
                                                showReportCompleteDialog = false
                                            )
                                        }
                                    )

                                    ReportCommentUseCase.Type.INAPPROPRIATE -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                        it.inappropriateSuccessModalDetail!!.headerTexts, true,
                                        it.inappropriateSuccessModalDetail.bodyTexts, false,
                                        it.inappropriateSuccessModalDetail.buttonText, {
                                            workoutCompleteStateMutable.value = it.copy(
                                                showReportCompleteDialog = false
                                            )
                                        }
                                    )

                                    ReportCommentUseCase.Type.REPEAT_INAPPROPRIATE -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                        it.repeatInappropriateSuccessModalDetail!!.headerTexts, true,
                                        it.repeatInappropriateSuccessModalDetail.bodyTexts, false,
                                        it.repeatInappropriateSuccessModalDetail.buttonAction, {
                                            workoutCompleteStateMutable.value = it.copy(
                                                showReportCompleteDialog = false
                                            )
                                        }
                                    )

                                    ReportCommentUseCase.Type.REPEAT_SPAM -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                        it.repeatSpamSuccessModalDetail!!.headerTexts, true,
                                        it.repeatSpamSuccessModalDetail.bodyTexts, false,
                                        it.repeatSpamSuccessModalDetail.buttonAction, {
                                            workoutCompleteStateMutable.value = it.copy(
                                                showReportCompleteDialog = false
                                            )
                                        }
                                    )

                                    // No report type, so no dialog.
                                    null -> {}
                                }
                            }
                        }
                    }
                }
                is ReportCommentUseCase.Result.FAILURE -> {
                    withContext(Dispatchers.Main) {
                        (workoutCompleteLiveSessionViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.let {
                            when (result.type) {
                                ReportCommentUseCase.Type.SPAM -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                    it.spamFailureModalDetail!!.headerTexts, false,
                                    it.spamFailureModalDetail.bodyTexts, true,
                                    it.spamFailureModalDetail.buttonText, {
                                        workoutCompleteStateMutable.value = it.copy(
                                            showReportCompleteDialog = false
                                        )
                                    }
                                )

                                ReportCommentUseCase.Type.INAPPROPRIATE -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                    it.inappropriateFailureModalDetail!!.headerTexts, false,
                                    it.inappropriateFailureModalDetail.bodyTexts, true,
                                    it.inappropriateFailureModalDetail.buttonText, {
                                        workoutCompleteStateMutable.value = it.copy(
                                            showReportCompleteDialog = false
                                        )
                                    }
                                )

                                ReportCommentUseCase.Type.REPEAT_INAPPROPRIATE -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                    it.repeatInappropriateFailureModalDetail!!.headerTexts, false,
                                    it.repeatInappropriateFailureModalDetail.bodyTexts, true,
                                    it.repeatInappropriateFailureModalDetail.buttonAction, {
                                        workoutCompleteStateMutable.value = it.copy(
                                            showReportCompleteDialog = false
                                        )
                                    }
                                )

                                ReportCommentUseCase.Type.REPEAT_SPAM -> onShowReportCompleteDialog.onShowReportCompleteDialog(
                                    it.repeatSpamFailureModalDetail!!.headerTexts, false,
                                    it.repeatSpamFailureModalDetail.bodyTexts, true,
                                    it.repeatSpamFailureModalDetail.buttonAction, {
                                        workoutCompleteStateMutable.value = it.copy(
                                            showReportCompleteDialog = false
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun sendComment(comment: String) {

        this.feedItem?.let { feedItem ->
            val feedItemId = feedItem.id
            // Id of the comment being replied to, if any
            val replyingCommentId = (feedDetailsCommentViewState.value as? FeedDetailsCommentViewState.REPLYING)?.replyingComment?.id
            // The reply target is read before launching, so dismissing the reply while the request
            // runs does not change where the comment goes.
            viewModelScope.launch(Dispatchers.IO) {
                val result = feedSendCommentUseCase.sendComment(comment, feedItemId, replyingCommentId)
                // On failure the comment is not added and the comment count stays as it was.
                if (result !is FeedSendCommentUseCase.Result.SUCCESS) {
                    feedDetailsCommentStateMutable.postValue(FeedDetailsCommentViewState.ERROR)
                    return@launch
                }
                workoutCompleteLiveSessionViewState.value?.let { state ->
                    if (state is WorkoutCompleteLiveSessionViewState.Ready) {
                        withContext(Dispatchers.Main) {
                            val comments = state.comments
                            // Appends at the end, after the comments already loaded.
                            comments.add(comments.size,result.comment)
                            workoutCompleteStateMutable.value = state.copy(
                                comments = comments
                            )
                        }
                    }
                }
                // Leaves reply mode once the comment has been sent.
                feedDetailsCommentStateMutable.postValue(FeedDetailsCommentViewState.INITIAL)
                this@WorkoutCompleteLiveSessionViewModel.feedItem?.let { feedItem ->
                    withContext(Dispatchers.Main) {
                        // The local count goes up by one for the new comment.
                        feedItem.updateNumberOfComments(feedItem.numberOfComments + 1)
                        // Unlike deleteComment, these are plain lets, so a change record is always
                        // passed, even with a null parentId or reaction type.
                        activityChangeManager.updateActivityChangeForActivityId(feedItemId, result.comment.parentId.let { parentId -> feedItem.userReactionType.let { reactionType -> feedItem.numberOfComments.let { numberOfComments -> ActivityChange(feedItemId, parentId, "",
                            reactionType, numberOfComments) } } })
                        (workoutCompleteLiveSessionViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)?.let {
                            workoutCompleteStateMutable.value = it.copy(
                                feedItem = feedItem
                            )
                        }
                    }
                }
            }
        }
    }

}
