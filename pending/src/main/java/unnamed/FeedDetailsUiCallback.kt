/*
 * Applies one of several values observed by the feed details screen to the fragment's views, with
 * the case byte fixed at construction choosing the handling. The cases cover user suggestions for
 * the comment footer, the item's drop-down menu, switching between the loading, details and
 * update-prompt layouts, the comment footer's state, and reloading the item from local changes.
 * Each branch casts its argument to the type its observer delivers, so pairing a case with the
 * wrong value type fails with a ClassCastException. All state it reads and writes lives on the
 * fragment, its binding and its view model; the callback keeps none of its own.
 */
package unnamed

import android.view.View
import androidx.compose.ui.graphics.Color
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsFragment
import com.zenveria.seven.legacy.ui.screens.feeddetails.`FeedDetailsFragment$setFeedItemListener$1`
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewState
import kotlinx.collections.immutable.persistentListOf

/** One callback class for several observers of the feed details screen; [case] picks the observer. */
class FeedDetailsUiCallback(val fragment: FeedDetailsFragment, val case: Byte) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (case) {
            0.toByte() -> {
                // The footer is only updated when it is an AddCommentView; any other footer, or
                // none, makes the safe cast yield null and the suggestions are dropped.
                val suggestion = p1 as FeedDetailsViewModel.ProfilesSuggestion
                (fragment.stickyFooterView as? AddCommentView)?.setSuggestedUsers(suggestion.suggestedProfiles)
            }
            1.toByte() -> {
                // A null item and an item not owned by the current user both clear the menu to an
                // empty list.
                val item = p1 as ROFeedItem?
                if (item == null) {
                    fragment.dropDownMenuItems = persistentListOf()
                } else if (!item.profile.isMe) {
                    fragment.dropDownMenuItems = persistentListOf()
                } else {
                    // Only own workout sessions can be deleted
                    if (item.activity?.type != ROActivityType.WORKOUT_SESSION_SEVEN &&
                        item.activity?.type != ROActivityType.WORKOUT_SESSION_EXTERNAL
                    ) {
                        // An own item of any other activity type, or with no activity, returns
                        // without assigning, so the menu keeps whatever it held before rather than
                        // being cleared.
                        return
                    }
                    // The one red delete entry wraps the current item in FeedDetailsItemAction
                    // with case 2, so the menu always acts on the item from the latest emission.
                    fragment.dropDownMenuItems = persistentListOf(
                        BrowsableBaseFragment.ActionMenuItem(
                            fragment.getString(R.string.delete),
                            FeedDetailsItemAction(fragment, item, 2.toByte()),
                            Color.Red,
                            icon = R.drawable.custom_delete,
                        )
                    )
                }
            }
            2.toByte() -> {
                val state = p1 as FeedDetailsViewState
                when {
                    state == FeedDetailsViewState.Loading -> {
                        // Every branch first stops the pull-to-refresh spinner. In Loading, the
                        // progress bar is then the only visible view.
                        fragment.binding.swipeToRefresh.isRefreshing = false
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        fragment.binding.comicView.visibility = View.GONE
                        fragment.binding.commentsView.visibility = View.GONE
                        fragment.binding.feedItemDetailsView.visibility = View.GONE
                    }
                    state is FeedDetailsViewState.Ready -> {
                        fragment.binding.swipeToRefresh.isRefreshing = false
                        val activity = state.feedItem.activity
                        // A null activity, or one whose isValid check fails, falls through to the
                        // update prompt. A fresh Gson instance is created on every Ready emission
                        // for this check.
                        if (activity != null && activity.isValid(Gson())) {
                            fragment.binding.comicView.visibility = View.GONE
                            fragment.binding.feedItemDetailsView.visibility = View.VISIBLE
                            fragment.binding.commentsView.visibility = View.VISIBLE
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.feedItemDetailsView.updateWith(state.feedItem, true)
                        } else {
                            // Activity this app version can't show: ask the user to update
                            fragment.binding.comicView.visibility = View.VISIBLE
                            fragment.binding.feedItemDetailsView.visibility = View.GONE
                            fragment.binding.commentsView.visibility = View.GONE
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.comicView.setImageRes(R.drawable.friends_notfound)
                            fragment.binding.comicView.setDescriptionText(R.string.you_need_latest_version_of_seven)
                            fragment.binding.comicView.setButtonText(fragment.getString(R.string.update_seven))
                            fragment.binding.comicView.setButtonClickListener(UpdateAppClickListener(fragment))
                        }
                        // The comments and the item listener are refreshed in both branches, so
                        // they are already current if a later emission makes those views visible
                        // again.
                        fragment.binding.commentsView.updateWith(state.comments)
                        val feedItem = state.feedItem
                        fragment.binding.feedItemDetailsView.setListener(
                            `FeedDetailsFragment$setFeedItemListener$1`(fragment, feedItem)
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3.toByte() -> {
                val state = p1 as FeedDetailsCommentViewState
                // If the footer is not an AddCommentView, the state is ignored and no visibility
                // changes.
                val view = fragment.stickyFooterView as? AddCommentView ?: return
                when {
                    state == FeedDetailsCommentViewState.HIDDEN -> {
                        view.visibility = View.GONE
                    }
                    state == FeedDetailsCommentViewState.INITIAL -> {
                        view.visibility = View.VISIBLE
                        view.setState(AddCommentView.State.INITIAL)
                        // Going back to INITIAL also clears any reply banner left by an earlier
                        // REPLYING state.
                        view.hideReplyingToComment()
                    }
                    state == FeedDetailsCommentViewState.LOADING -> {
                        view.visibility = View.VISIBLE
                        view.setState(AddCommentView.State.SENDING)
                    }
                    // REPLYING is checked with is, not ==, because it carries data: the reply text
                    // and the username of the comment being answered.
                    state is FeedDetailsCommentViewState.REPLYING -> {
                        view.visibility = View.VISIBLE
                        view.setState(AddCommentView.State.WRITING)
                        view.showReplyingToComment(state.replyingText, state.replyingTo.username)
                    }
                    // An error shows the no-connection toast and keeps the footer visible in
                    // WRITING, not SENDING, so the input is active again.
                    state == FeedDetailsCommentViewState.ERROR -> {
                        SevenToast.newInstance(fragment.requireContext(), fragment.lifecycle)
                            .showNoInternetConnectionToast()
                        view.visibility = View.VISIBLE
                        view.setState(AddCommentView.State.WRITING)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4.toByte() -> {
                // The cast only checks the type, and its value is unused. The view model reloads
                // the item from local changes itself.
                p1 as ROFeedItem
                fragment.viewModel.updateFeedItemFromLocalChanges()
            }
            else -> {
                // Any case byte other than 0 to 4 lands here and behaves exactly like case 4.
                p1 as ROFeedItem
                fragment.viewModel.updateFeedItemFromLocalChanges()
            }
        }
    }
}
