/*
 * Reacts to values pushed into the live session workout completion fragment. With
 * sendButtonVisible 0 the value is a comment view state that drives the AddCommentView in the
 * sticky footer. Any other value is treated as a feed item, and the view model is asked to refresh
 * the item from local changes without using the item itself. handleCommentState only changes the
 * view when the footer is a ViewGroup containing addCommentView, so a missing footer or view makes
 * every state a no-op.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment

class FeedCommentStateHandler(
    private val handler: WorkoutCompleteLiveSessionFragment,
    private val sendButtonVisible: Byte
) :
    Function1<Any, Unit> {

    override fun invoke(obj: Any) {
        when {
            sendButtonVisible.toInt() == 0 -> { handleCommentState(obj as FeedDetailsCommentViewState) }
            sendButtonVisible.toInt() == 1 -> {
                // The cast still checks the type, so a value that is not a ROFeedItem throws even
                // though it is unused.
                obj as ROFeedItem
                handler.viewModel.updateFeedItemFromLocalChanges()
            }
            else -> {
                obj as ROFeedItem
                handler.viewModel.updateFeedItemFromLocalChanges()
            }
        }
    }

    private fun handleCommentState(commentState: FeedDetailsCommentViewState) {
        var replying: FeedDetailsCommentViewState
        val foundView: View? = (handler.stickyFooterView as? ViewGroup)?.findViewById(R.id.addCommentView)
        if (foundView != null) {
            val addCommentView: AddCommentView = foundView as AddCommentView
            // HIDDEN removes the view from layout, and every other state makes it visible before
            // setting its mode.
            if (commentState == FeedDetailsCommentViewState.HIDDEN) {
                addCommentView.visibility = View.GONE
            } else {
                if (commentState == FeedDetailsCommentViewState.INITIAL) {
                    addCommentView.visibility = View.VISIBLE
                    addCommentView.setState(AddCommentView.State.INITIAL)
                    // Returning to INITIAL also clears any reply banner left by a REPLYING state.
                    addCommentView.hideReplyingToComment()
                } else {
                    if (commentState == FeedDetailsCommentViewState.LOADING) {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.setState(AddCommentView.State.SENDING)
                    } else {
                        if (commentState is FeedDetailsCommentViewState.REPLYING) {
                            addCommentView.visibility = View.VISIBLE
                            addCommentView.setState(AddCommentView.State.WRITING)
                            replying = commentState as FeedDetailsCommentViewState.REPLYING
                            addCommentView.showReplyingToComment(replying.replyingText, replying.replyingTo.username)
                        } else {
                            if (commentState != FeedDetailsCommentViewState.ERROR) {
                                // Any state not matched above throws.
                                throw NoWhenBranchMatchedException()
                            }
                            val erroredView: AddCommentView = foundView
                            // An error shows the no-internet toast and returns the view to WRITING
                            // rather than leaving it in SENDING.
                            SevenToast.newInstance(handler.requireContext(), handler.lifecycle).showNoInternetConnectionToast()
                            erroredView.visibility = View.VISIBLE
                            erroredView.setState(AddCommentView.State.WRITING)
                        }
                    }
                }
            }
        }
    }
}
