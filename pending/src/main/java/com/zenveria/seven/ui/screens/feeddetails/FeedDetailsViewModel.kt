/*
 * Backs a feed item detail screen. It loads one activity and its comments, merges them into a
 * single Loading/Ready state, and tracks the comment composer state and username suggestions
 * separately. Work runs in viewModelScope on Dispatchers.IO, while writes to the change managers
 * and direct assignments to _feedItem switch to Dispatchers.Main. Reactions and comment deletions
 * change the in-memory list first and then go through the use cases, and a failed reaction call is
 * undone locally. The lateinit collaborators must be set before any public method runs, and
 * subscribeToEventBus pairs with unsubscribeFromEventBus.
 */
package com.zenveria.seven.ui.screens.feeddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.repositories.feed.FeedRepository
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedDetailsViewModel(
    private val getFeedActivityUseCase: GetFeedActivityUseCase,
    private val getFeedCommentsUseCase: GetFeedCommentsUseCase,
    private val feedSendCommentUseCase: FeedSendCommentUseCase,
    private val feedDeleteCommentUseCase: FeedDeleteCommentUseCase,
    private val feedAddCommentReactionUseCase: FeedAddCommentReactionUseCase,
    private val feedDeleteCommentReactionUseCase: FeedDeleteCommentReactionUseCase,
    private val getProfilesSuggestionUseCase: GetProfilesSuggestionUseCase,
    private val reportCommentUseCase: ReportCommentUseCase,
    private val feedRepository: FeedRepository
) : ViewModel() {

    /**
     * These lateinit fields are assigned from outside after construction. Reading one before it is
     * set throws UninitializedPropertyAccessException, so they must be wired before fetching,
     * sending or subscribing.
     */
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var commentChangeManager: CommentChangeManager
    lateinit var activityChangeManager: ActivityChangeManager
    /**
     * Checked at the start of the fetch, send and delete paths. When it returns false, fetching
     * posts an empty comment list, sending reports ERROR, and deleting keeps only the local
     * change.
     */
    lateinit var hasConnectivity: () -> Boolean
    lateinit var onShowReportCompleteDialog: LeaguesLobbyViewModel.OnShowReportCompleteDialog
    lateinit var showReactionFailed: ShowReactionFailed

    /**
     * Must be set before fetchFeedItem; while it is null that call does nothing.
     */
    var activityId: Long? = null
    /**
     * Keeps the exact listener instance passed at subscription so unsubscribeFromEventBus can
     * remove that same object.
     */
    private var syncCompleteListener: ApiUiEventBus.SyncCompleteListener? = null

    /**
     * Several methods mutate this item in place and then reassign it or save it through
     * activityChangeManager.
     */
    val _feedItem = MutableLiveData<ROFeedItem>()
    /**
     * Null until the first comment fetch finishes. After that, even a failed fetch leaves an
     * empty, non-null list.
     */
    private val mutableComments = MutableLiveData<List<ROComment>>()

    /**
     * Ready only when both sources hold non-null values, otherwise Loading. For example, once
     * fetchComments posts an empty list while an item is held, the state becomes Ready with zero
     * comments.
     */
    val feedDetailsViewState: LiveData<FeedDetailsViewState> = MediatorLiveData<FeedDetailsViewState>().apply {
        value = FeedDetailsViewState.Loading
        addSource(_feedItem) {
            val commentList = mutableComments.value
            value = if(it != null && commentList != null) {
                FeedDetailsViewState.Ready(
                    it,
                    commentList
                )
            } else FeedDetailsViewState.Loading
        }
        // Mirrors the item source, so whichever of the two values arrives last produces Ready.
        addSource(mutableComments) {
            val feedActivityItem = _feedItem.value;
            value = if(feedActivityItem != null && it != null) {
                FeedDetailsViewState.Ready(
                    feedActivityItem,
                    it
                )
            } else FeedDetailsViewState.Loading
        }
    }

    /**
     * Starts HIDDEN and becomes INITIAL only once comments load or the connectivity check fails. A
     * failed comment fetch leaves it unchanged.
     */
    private val mutableCommentViewState = MutableLiveData<FeedDetailsCommentViewState>(FeedDetailsCommentViewState.HIDDEN)
    val feedDetailsCommentViewState: LiveData<FeedDetailsCommentViewState> = mutableCommentViewState

    /**
     * Starts with an empty suggestion list so observers never see null.
     */
    private val mutableProfilesSuggestions = MutableLiveData(ProfilesSuggestion())
    val profilesSuggestions: LiveData<ProfilesSuggestion> = mutableProfilesSuggestions

    fun addReaction(
        feedCommentModel: ROComment,
        reactionType: ROReactionType
    ) {
        // The previous reaction is read before the coroutine starts, because applyReactionLocally
        // overwrites userReactionType on the listed comment. Nothing happens while no item is
        // held.
        _feedItem.value?.let { feedItem ->
            val originalType = feedCommentModel.userReactionType

            viewModelScope.launch(Dispatchers.IO) {
                applyReactionLocally(feedCommentModel, reactionType)
                when (val result = feedAddCommentReactionUseCase.addCommentReaction(
                    feedItem.id,
                    feedCommentModel.id,
                    reactionType
                )) {
                    // On failure the local change is undone: the earlier reaction is reapplied if
                    // there was one, otherwise the reaction is removed.
                    FeedAddCommentReactionUseCase.Result.FAILURE -> {
                        showReactionFailed.showReactionNotAdded()
                        when {
                            originalType != null -> {
                                applyReactionLocally(feedCommentModel, originalType)
                            }
                            else -> {
                                removeReactionLocally(feedCommentModel)
                            }
                        }
                    }
                    FeedAddCommentReactionUseCase.Result.SUCCESS -> { }
                }
            }
        }
    }

    /**
     * Takes the per-type counts from the passed model, subtracts one from the user's current type,
     * adds one to the new type, then writes the result onto the comment in the list with the same
     * id. Example: {LIKE=3} with user reaction LIKE, switched to LOVE, gives {LIKE=2, LOVE=1}. A
     * missing current type defaults to 1, so it ends at 0 rather than going negative.
     */
    private fun applyReactionLocally(feedCommentModel: ROComment, reactionType: ROReactionType) {
        val comments = mutableComments.value ?: emptyList()
        val commentToUpdate = comments.find { it.id == feedCommentModel.id }

        // If no comment with that id is in the list, no counts change but the list is still
        // reposted.
        commentToUpdate?.let { comment ->
            val reactionsByType = feedCommentModel.reactionsGroupedByType.toMutableMap()
            feedCommentModel.userReactionType?.let { userType ->
                reactionsByType[userType] = reactionsByType.getOrDefault(userType, 1) - 1
            }

            reactionsByType[reactionType] = reactionsByType.getOrDefault(reactionType, 0) + 1

            comment.reactionsGroupedByType = HashMap(reactionsByType)
            comment.userReactionType = reactionType
        }

        // postValue is used because callers run on the IO dispatcher. The same list instance is
        // reposted because its comments were mutated in place.
        mutableComments.postValue(comments)
    }

    /**
     * Removes the comment from the list and from local storage before the network call, so the
     * deletion shows even offline.
     */
    fun deleteComment(feedCommentModel: ROComment) {
        _feedItem.value?.let { feedItem ->
            viewModelScope.launch(Dispatchers.IO) {
                // Locally delete comment
                val feedComments = mutableComments.value ?: emptyList()
                mutableComments.postValue(feedComments.filter {
                    it.id != feedCommentModel.id
                })
                // Update local storage
                _feedItem.value?.let {
                    // The change-manager writes and updateFeedItemFromLocalChanges run on the main
                    // dispatcher, because the latter assigns _feedItem.value.
                    withContext(Dispatchers.Main) {
                        activityChangeManager.createOrUpdate(it.apply {
                            // The count is floored at zero, so deleting when it already reads 0
                            // keeps 0.
                            numberOfComments = (numberOfComments - 1).coerceAtLeast(0)
                        })
                        commentChangeManager.setDeletedAndSave(
                            feedCommentModel,
                            feedItem.id
                        )
                        updateFeedItemFromLocalChanges()
                    }
                }
                // The remote delete runs only with connectivity, and its result is not read. The
                // local deleted flag stays either way.
                if(hasConnectivity.invoke()) {
                    feedDeleteCommentUseCase.deleteComment(feedItem.id, feedCommentModel.id)
                }
            }
        }
    }

    /**
     * Removes the user's reaction locally, then asks the server. On failure the earlier reaction,
     * if any, is put back.
     */
    fun deleteReaction(
        feedCommentModel: ROComment
    ) {
        _feedItem.value?.let { feedItem ->
            val previousReaction = feedCommentModel.userReactionType

            viewModelScope.launch(Dispatchers.IO) {
                // removeReactionLocally clears userReactionType, which is why previousReaction was
                // captured before the launch.
                removeReactionLocally(feedCommentModel)

                when (val result = feedDeleteCommentReactionUseCase.deleteCommentReaction(feedItem.id, feedCommentModel.id)) {
                    FeedDeleteCommentReactionUseCase.Result.FAILURE -> {
                        showReactionFailed.showReactionNotAdded()
                        previousReaction?.let {
                            applyReactionLocally(feedCommentModel, previousReaction)
                        }
                    }
                    FeedDeleteCommentReactionUseCase.Result.SUCCESS -> { }
                }
            }
        }
    }

    /**
     * Subtracts one from the user's current type, where a missing entry ends at 0, and clears the
     * user's reaction. With no current reaction the counts are copied unchanged. Example: {LIKE=2}
     * with user reaction LIKE becomes {LIKE=1}.
     */
    private fun removeReactionLocally(
        feedCommentModel: ROComment,
    ) {
        val comments = mutableComments.value ?: emptyList()

        val commentToUpdate = comments.find { it.id == feedCommentModel.id }

        commentToUpdate?.let { comment ->
            val reactionsByType = feedCommentModel.reactionsGroupedByType.toMutableMap()
            feedCommentModel.userReactionType?.let { userType ->
                reactionsByType[userType] = reactionsByType.getOrDefault(userType, 1) - 1
            }
            comment.reactionsGroupedByType = HashMap(reactionsByType)
            comment.userReactionType = null
        }

        mutableComments.postValue(comments)
    }

    /**
     * Loads the item for activityId and then its comments. Offline, it skips the item request and
     * fetchComments works from whatever item is already held.
     */
    fun fetchFeedItem() {
        activityId?.let { activityId ->
            viewModelScope.launch(Dispatchers.IO) {
                if(!hasConnectivity.invoke()) {
                    fetchComments()
                    return@launch
                }
                when(val result = getFeedActivityUseCase.getFeedActivity(activityId)) {
                    GetFeedActivityUseCase.Result.FAILURE -> {}
                    is GetFeedActivityUseCase.Result.SUCCESS -> {
                        // The item is set on the main dispatcher before fetchComments runs.
                        // fetchComments reads _feedItem.value and skips when no item is held.
                        withContext(Dispatchers.Main) {
                            _feedItem.value = result.feedActivityItem
                            // The fetched item is written to local storage once for each
                            // UserActivityOptions entry.
                            UserActivityOptions.entries.forEach {
                                feedRepository.updateLocalFeedItem(
                                    result.feedActivityItem,
                                    it
                                )
                            }
                        }
                    }
                }
                // Runs after both success and failure. After a failure it uses the previously held
                // item, if any.
                fetchComments()
            }
        }
    }

    /**
     * Does nothing while no item is held. Offline it shows an empty list and the INITIAL composer
     * state. A failed request shows an empty list but leaves the composer state as it was.
     */
    private fun fetchComments() {
        _feedItem.value?.let { feedItem ->
            val activityId = feedItem.id
            viewModelScope.launch(Dispatchers.IO) {
                if(!hasConnectivity.invoke()) {
                    mutableComments.postValue(listOf())
                    mutableCommentViewState.postValue(FeedDetailsCommentViewState.INITIAL)
                    return@launch
                }
                when(val result = getFeedCommentsUseCase.getFeedComments(activityId)) {
                    is GetFeedCommentsUseCase.Result.SUCCESS -> {
                        mutableComments.postValue(result.feedComments)
                        mutableCommentViewState.postValue(FeedDetailsCommentViewState.INITIAL)
                    }
                    GetFeedCommentsUseCase.Result.FAILURE -> {
                        mutableComments.postValue(listOf())
                    }
                }
            }
        }
    }

    /**
     * Requests username suggestions scoped to the item's activity. A null username, no held item
     * or no activity means no request is made.
     */
    fun onAddCommentUsernameTyping(username: String?) {
        if (username == null) return
        _feedItem.value?.let { feedItem ->
            feedItem.activity?.let {
                val feedItemId = it.id.toInt()
                viewModelScope.launch(Dispatchers.IO) {
                    when(val result =
                        getProfilesSuggestionUseCase.getProfilesSuggestion(
                            partialUsername = username,
                            suggestionsScope = GetProfilesSuggestionUseCase.SuggestionsScope.Activity(
                                feedItemId
                            )
                        )
                    ) {
                        is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
                            mutableProfilesSuggestions.postValue(
                                ProfilesSuggestion(result.profiles)
                            )
                        }
                        // A failed lookup clears the suggestions rather than keeping the previous
                        // ones.
                        GetProfilesSuggestionUseCase.Result.FAILURE -> {
                            mutableProfilesSuggestions.postValue(
                                ProfilesSuggestion()
                            )
                        }
                    }
                }
            }
        }
    }

    fun onDismissReply() {
        mutableCommentViewState.postValue(
            FeedDetailsCommentViewState.INITIAL
        )
    }

    /**
     * Switches the composer to reply mode, carrying the comment with its text and author.
     * sendComment later reads the comment's id from this state.
     */
    fun onReplyToComment(feedComment: ROComment) {
        mutableCommentViewState.postValue(
            FeedDetailsCommentViewState.REPLYING(
                feedComment,
                feedComment.body.content,
                feedComment.profile
            )
        )
    }

    fun onReportComment(
        reportReason: ROReportReason,
        commentId: Long
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when(val result = reportCommentUseCase.reportComment(
                reportReason= reportReason,
                commentId = commentId
            )) {
                is ReportCommentUseCase.Result.SUCCESS -> {
                    // A success without a report type ends here, and no dialog is shown.
                    val reportType = result.reportType ?: return@launch
                    withContext(Dispatchers.Main) {
                        onShowReportCompleteDialog.showReportCompleteDialog(
                            reportType
                        )
                    }
                }
                is ReportCommentUseCase.Result.FAILURE -> {
                    // Only NO_CONNECTIVITY and TIMEOUT count as connectivity problems; any other
                    // failure type passes false.
                    val isConnectivityIssue = result.failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY ||
                            result.failureType == ReportCommentUseCase.FailureType.TIMEOUT
                    withContext(Dispatchers.Main) {
                        onShowReportCompleteDialog.showReportFailureDialog(
                            isConnectivityIssue
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a new comment, as a reply while the composer is in REPLYING state, and appends the
     * returned comment on success.
     */
    fun sendComment(comment: String) {
        _feedItem.value?.let { feedItem ->
            val feedActivityId = feedItem.id
            // The reply target is read before the coroutine starts, so a state change during the
            // request does not alter it. Any state other than REPLYING sends a top-level comment.
            val commentToReplyTo = when(val state = feedDetailsCommentViewState.value) {
                is FeedDetailsCommentViewState.REPLYING -> {
                    state.replyingComment?.id
                }
                else -> null
            }
            viewModelScope.launch(Dispatchers.IO) {
                // Offline sends are not queued; the composer simply switches to ERROR.
                if(!hasConnectivity.invoke()) {
                    mutableCommentViewState.postValue(
                        FeedDetailsCommentViewState.ERROR
                    )
                    return@launch
                }
                when(val result =
                    feedSendCommentUseCase.sendComment(
                        comment = comment,
                        activityId = feedActivityId,
                        commentId = commentToReplyTo
                    )
                ) {
                    FeedSendCommentUseCase.Result.FAILURE -> {
                        mutableCommentViewState.postValue(
                            FeedDetailsCommentViewState.ERROR
                        )
                    }
                    is FeedSendCommentUseCase.Result.SUCCESS -> {
                        val feedComments = mutableComments.value ?: emptyList()
                        // The new comment is appended to the end of the current list.
                        mutableComments.postValue(feedComments + result.feedComment)
                        mutableCommentViewState.postValue(
                            FeedDetailsCommentViewState.INITIAL
                        )
                        // Update local storage
                        _feedItem.value?.let {
                            withContext(Dispatchers.Main) {
                                // The item's count is incremented in place and saved. A comment
                                // change record is saved only when createCommentChange returns
                                // one.
                                activityChangeManager.createOrUpdate(it.apply {
                                    numberOfComments = numberOfComments + 1
                                })
                                commentChangeManager.createCommentChange(
                                    result.feedComment,
                                    feedActivityId
                                )?.let { changeObject ->
                                    commentChangeManager.saveCommentChange(changeObject)
                                }
                                updateFeedItemFromLocalChanges()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refetches the item and its comments whenever a SYNC_COMPLETE_RESULT event arrives.
     */
    fun subscribeToEventBus() {
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            ApiUiEventBus.SyncCompleteListener { _, _ ->
                fetchFeedItem()
            }.also { syncCompleteListener = it },
            *eventTypes
        )
    }

    /**
     * Removes the stored listener for the same event types and clears the reference.
     */
    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            syncCompleteListener,
            *eventTypes
        )
        syncCompleteListener = null
    }

    /**
     * Aligns the held item with the local activity change record for its id. It returns early when
     * no item is held or no record exists.
     */
    fun updateFeedItemFromLocalChanges() {
        val feedActivityItem = _feedItem.value ?: return
        val activityChange = activityChangeManager.getActivityChangeForActivityId(feedActivityItem.id) ?: return
        // The reaction is reconciled when the recorded type differs from the item's, or was removed.
        if (feedActivityItem.reactionType != activityChange.userReactionType && activityChange.userReactionType != null) {
            // Example: an item reaction of LIKE with a recorded LOVE takes this branch. If both
            // are LIKE, neither branch runs.
            feedActivityItem.updateReactions(
                feedActivityItem.reactionType,
                activityChange.userReactionType
            )
            feedActivityItem.setUserReactionType(activityChange.userReactionType)
        } else if (feedActivityItem.reactionType != null && activityChange.userReactionType == null) {
            // Here the item has a reaction but the record has none, so null is passed through.
            feedActivityItem.updateReactions(
                feedActivityItem.reactionType,
                activityChange.userReactionType
            )
            feedActivityItem.setUserReactionType(activityChange.userReactionType)
        }
        // The comment count always comes from the record. The sneak peek takes at most the first
        // two comments currently listed.
        feedActivityItem.numberOfComments = activityChange.numberOfComments
        val comments = mutableComments.value?.take(2) ?: ArrayList()
        feedActivityItem.sneakPeekComments = comments
        // Reassigning the same mutated object notifies observers. This is setValue, so the method
        // must run on the main thread.
        _feedItem.value = feedActivityItem
    }

    /**
     * Callback the view model uses to tell the user that a reaction request failed.
     */
    interface ShowReactionFailed {
        fun showReactionNotAdded()
        fun showReactionNotDeleted()
    }

    /**
     * Holds the suggested profiles, empty by default.
     */
    data class ProfilesSuggestion(
        val suggestedProfiles: List<ROProfile> = emptyList()
    )

    interface OnShowReportCompleteDialog {
        fun showReportCompleteDialog(reportType: ROReportType)
        fun showReportFailureDialog(
            isConnectivityIssue: Boolean
        )
    }

    companion object {
        /**
         * Shared by subscribe and unsubscribe so both use the same event types.
         */
        private val eventTypes = arrayOf(ApiEventType.SYNC_COMPLETE_RESULT)
    }

}
