/*
 * Shows a list of ROFeedItem rows in a RecyclerView, followed by one footer row. The footer is
 * either a no-more-items illustration or a loading spinner, depending on noMoreFeedItemsAvailable.
 * getItemViewType picks the row kind by position, onCreateViewHolder maps that kind's ordinal to a
 * holder class, and onBindViewHolder fills the holder. Item rows forward card taps and every
 * FeedItemView event to the shared FeedItemActionUseCase, together with the bound item. feedItems
 * and noMoreFeedItemsAvailable are public vars that are read on each call, so a caller that
 * changes them must also notify the adapter for the list to redraw.
 */
package com.zenveria.seven.legacy.ui.screens.activitytab

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ListItemProgressBinding
import com.zenveria.seven.databinding.ViewFeedActivityBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.ui.customview.comic.ComicView
import com.zenveria.seven.ui.customview.feeditem.FeedItemView

class FeedItemsAdapter(
    var feedItems: List<ROFeedItem>,
    var noMoreFeedItemsAvailable: Boolean,
    val feedItemActionUseCase: FeedItemActionUseCase
) : RecyclerView.Adapter<FeedItemsAdapter.ViewHolder>() {

    /**
     * RecyclerView sees these constants only as their ordinals. Both getItemViewType and
     * onCreateViewHolder convert through ordinal, which keeps the two sides in step.
     */
    enum class ViewType {
        FeedItem,
        FooterNoMoreItems,
        FooterLoadingMoreItems,
    }

    /**
     * Sealed, so the when in onBindViewHolder can cover all three holders without an else branch.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class FeedItemViewHolder(
            private val binding: ViewFeedActivityBinding,
            internal val feedItemActionUseCase: FeedItemActionUseCase
        ) :
            ViewHolder(binding.root) {

            /**
             * Runs again each time a recycled holder is reused. The card click listener and
             * FeedItemView.listener are reassigned on every bind so they capture the new feedItem;
             * a listener left over from an earlier bind would report the wrong item.
             */
            fun bind(feedItem: ROFeedItem) {
                binding.feedItemView.updateWith(feedItem, false)

                binding.cardView.setOnClickListener {
                    feedItemActionUseCase.onItemClicked(feedItem)
                }

                binding.feedItemView.listener = (object : FeedItemView.Listener {
                    override fun onHeaderClicked() {
                        feedItemActionUseCase.onHeaderClicked(feedItem)
                    }

                    override fun onProfileHeaderClicked(profileId: String) {
                        feedItemActionUseCase.onProfileHeaderClicked(feedItem, profileId)
                    }

                    override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
                        feedItemActionUseCase.onMentionClicked(feedItem, comment, mentionedProfile)
                    }

                    override fun onAchievementClicked() {
                        feedItemActionUseCase.onAchievementClicked(feedItem)
                    }

                    override fun onChallengeClicked() {
                        feedItemActionUseCase.onChallengeClicked(feedItem)
                    }

                    override fun onArenaClicked() {
                        feedItemActionUseCase.onArenaClicked(feedItem)
                    }

                    override fun onCustomWorkoutClicked() {
                        feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
                    }

                    // false marks the tap as coming from the list rather than a details view.
                    override fun onBlogPostClicked() {
                        feedItemActionUseCase.onBlogPostClicked(feedItem, false)
                    }

                    override fun onActivityNoteClicked() {
                        feedItemActionUseCase.onActivityNoteClicked(feedItem, false)
                    }

                    override fun onActivityIconClicked() {
                        feedItemActionUseCase.onActivityIconClicked(feedItem)
                    }

                    override fun onReactionsClicked() {
                        feedItemActionUseCase.onReactionsClicked(feedItem)
                    }

                    override fun onActivityParticipantsClicked() {
                        feedItemActionUseCase.onActivityParticipantsClicked(feedItem)
                    }

                    override fun onCommentsClicked() {
                        feedItemActionUseCase.onCommentsClicked(feedItem)
                    }

                    // The empty lambda means the adapter ignores the item passed back after a
                    // reaction.
                    override fun onReactClicked() {
                        feedItemActionUseCase.onReactClicked(feedItem) {
                        }
                    }

                    override fun onReactLongClicked() {
                        feedItemActionUseCase.onReactLongClicked(feedItem) {
                        }
                    }

                    // The view may report a null note, which becomes an empty string because the
                    // use case takes a non-null String.
                    override fun onWorkoutSessionNoteChanged(note: String?) {
                        feedItemActionUseCase.onWorkoutSessionNoteChanged(feedItem, note.orEmpty())
                    }
                })
            }

        }

        class FooterNoMoreItemViewHolder(private val comicView: ComicView) :
            ViewHolder(comicView) {

            fun bind() {
                comicView.setImageRes(R.drawable.feed_nomore)
                comicView.setTitleText(R.string.feed_nomore_title)
                comicView.setTitleTextStyle(R.style.TextAppearance_Seven_Body1)
                comicView.setDescriptionText(R.string.feed_nomore_desc)
                comicView.setButtonText(null)
                // Converts 24 dp to pixels with the system display density; for example, a density
                // of 2.75 gives 66 px of padding on each side.
                val px = (24 * Resources.getSystem().displayMetrics.density).toInt()
                comicView.setPadding(px, px, px, px)
            }

        }

        class FooterLoadingMoreItemViewHolder(binding: ListItemProgressBinding) :
            ViewHolder(binding.root)

    }

    // One extra position for the footer, shown only when there are items
    override fun getItemCount() = if (feedItems.isEmpty()) {
        0
    } else {
        // For example, 20 items give 21 positions: 0 to 19 for items and 20 for the footer.
        feedItems.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only the position equal to feedItems.size reaches the next branches, because
            // getItemCount adds exactly one position.
            position < feedItems.size -> ViewType.FeedItem
            noMoreFeedItemsAvailable -> ViewType.FooterNoMoreItems
            else -> ViewType.FooterLoadingMoreItems
        }.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The loading footer has nothing to bind. The feed item is looked up by position, which is
        // in range because only positions below feedItems.size get this holder type.
        when (holder) {
            is ViewHolder.FooterLoadingMoreItemViewHolder -> {}
            is ViewHolder.FeedItemViewHolder -> holder.bind(feedItems[position])
            is ViewHolder.FooterNoMoreItemViewHolder -> holder.bind()
        }

    }

    /**
     * Compares viewType with each ordinal in turn. Any other value, which getItemViewType never
     * returns, throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = if (viewType == ViewType.FeedItem.ordinal) {
        // attachToParent is false because RecyclerView adds the view to the parent itself.
        ViewHolder.FeedItemViewHolder(
            ViewFeedActivityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            feedItemActionUseCase = feedItemActionUseCase
        )
    } else if (viewType == ViewType.FooterNoMoreItems.ordinal) {
        ViewHolder.FooterNoMoreItemViewHolder(
            ComicView(parent.context)
        )
    } else if (viewType == ViewType.FooterLoadingMoreItems.ordinal) {
        ViewHolder.FooterLoadingMoreItemViewHolder(
            ListItemProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    } else {
        throw Exception("Unknown view type.")
    }

}
