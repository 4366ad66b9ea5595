/*
 * Shows a scrolling list of activity feed entries, with one footer row after them that either says
 * no more entries exist or shows a progress indicator. getItemCount and getItemViewType decide
 * each row's kind from the list and the flag. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Every tap on a feed row is passed to the shared FeedItemActionUseCase
 * together with that row's ROFeedItem, so the adapter itself holds no click logic.
 */
package com.zenveria.seven.ui.screens.activitytab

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
import com.zenveria.seven.ui.view.ComicView
import com.zenveria.seven.ui.view.FeedItemView

/**
 * feedItems and noMoreFeedItemsAvailable are mutable and are read again on every count, type and
 * bind call. A caller that changes them has to notify the adapter so that RecyclerView's cached
 * rows stay in step.
 */
class FeedItemsAdapter(
        var feedItems: List<ROFeedItem>,
        var noMoreFeedItemsAvailable: Boolean,
        val feedItemActionUseCase: FeedItemActionUseCase,
) : RecyclerView.Adapter<FeedItemsAdapter.ViewHolder>() {

    /**
     * Because the holder types are sealed, the when in onBindViewHolder covers every case without
     * an else branch.
     */
    sealed class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        class FeedItemViewHolder(val binding: ViewFeedActivityBinding, private val feedItemActionUseCase: FeedItemActionUseCase): ViewHolder(binding.root) {

            /**
             * Runs again each time a recycled holder is given a new position. The card click
             * listener and the FeedItemView listener are replaced on every bind, so each lambda
             * captures the current feedItem and never one from an earlier binding of the same
             * view.
             */
            fun bind(feedItem: ROFeedItem) {
                binding.feedItemView.updateWith(feedItem, false)

                binding.cardView.setOnClickListener {
                    feedItemActionUseCase.onItemClicked(feedItem)
                }

                binding.feedItemView.listener = object : FeedItemView.Listener {
                    override fun onReactClicked() {
                        // An empty completion lambda is passed, so this row does nothing further
                        // when the use case calls it back.
                        feedItemActionUseCase.onReactClicked(feedItem) {}
                    }

                    override fun onReactLongClicked() {
                        feedItemActionUseCase.onReactLongClicked(feedItem) {}
                    }

                    override fun onReactionsClicked() {
                        feedItemActionUseCase.onReactionsClicked(feedItem)
                    }

                    override fun onCommentsClicked() {
                        feedItemActionUseCase.onCommentsClicked(feedItem)
                    }

                    override fun onBlogPostClicked() {
                        feedItemActionUseCase.onBlogPostClicked(feedItem, false)
                    }

                    override fun onCustomWorkoutClicked() {
                        feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
                    }

                    override fun onArenaClicked() {
                        feedItemActionUseCase.onArenaClicked(feedItem)
                    }

                    override fun onAchievementClicked() {
                        feedItemActionUseCase.onAchievementClicked(feedItem)
                    }

                    override fun onChallengeClicked() {
                        feedItemActionUseCase.onChallengeClicked(feedItem)
                    }

                    override fun onActivityParticipantsClicked() {
                        feedItemActionUseCase.onActivityParticipantsClicked(feedItem)
                    }

                    override fun onActivityNoteClicked() {
                        feedItemActionUseCase.onActivityNoteClicked(feedItem, false)
                    }

                    override fun onWorkoutSessionNoteChanged(note: String?) {
                        feedItemActionUseCase.onWorkoutSessionNoteChanged(feedItem, note)
                    }

                    override fun onHeaderClicked() {
                        feedItemActionUseCase.onHeaderClicked(feedItem)
                    }

                    override fun onProfileHeaderClicked(profileId: String) {
                        feedItemActionUseCase.onProfileHeaderClicked(feedItem, profileId)
                    }

                    override fun onActivityIconClicked() {
                        feedItemActionUseCase.onActivityIconClicked(feedItem)
                    }

                    override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
                        feedItemActionUseCase.onMentionClicked(feedItem, comment, mentionedProfile)
                    }
                }
            }

        }

        class FooterLoadingMoreItemViewHolder(binding: ListItemProgressBinding): ViewHolder(binding.root)

        /**
         * The ComicView is built in code rather than inflated, and it serves directly as the
         * holder's root view.
         */
        class FooterNoMoreItemViewHolder(private val comicView: ComicView): ViewHolder(comicView) {

            /**
             * The content is fixed, so every bind sets the same image, texts and style no matter
             * the position.
             */
            fun bind() {
                comicView.setImageRes(R.drawable.feed_nomore)
                comicView.setTitleText(R.string.feed_nomore_title)
                comicView.setTitleTextStyle(R.style.TextAppearance_Seven_Body1)
                comicView.setDescriptionText(R.string.feed_nomore_desc)
                comicView.setButtonText(null)
                // 24dp converted to pixels
                val padding = (24 * Resources.getSystem().displayMetrics.density).toInt()
                // The same pixel value is applied to all four sides. For example, at a density of
                // 2.0 the padding is 48 pixels.
                comicView.setPadding(padding, padding, padding, padding)
            }

        }

    }

    enum class ViewType {
        FeedItem, FooterNoMoreItems, FooterLoadingMoreItems
    }

    // One extra row for the footer, shown only when there are feed items
    override fun getItemCount() = if (feedItems.isEmpty()) 0 else feedItems.size + 1

    /**
     * Any position at or past feedItems.size is the footer. With 3 items, positions 0 to 2 are
     * FeedItem and position 3 is FooterNoMoreItems when the flag is true, or
     * FooterLoadingMoreItems otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < feedItems.size) {
            ViewType.FeedItem.ordinal
        } else if (noMoreFeedItemsAvailable) {
            ViewType.FooterNoMoreItems.ordinal
        } else {
            ViewType.FooterLoadingMoreItems.ordinal
        }
    }

    /**
     * RecyclerView creates each holder from the type returned for that position, so a
     * FeedItemViewHolder only ever gets an index below feedItems.size. The loading footer shows
     * only a progress view and needs no data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.FeedItemViewHolder -> holder.bind(feedItems[position])
            is ViewHolder.FooterLoadingMoreItemViewHolder -> Unit
            is ViewHolder.FooterNoMoreItemViewHolder -> holder.bind()
        }
    }

    /**
     * View types are compared by enum ordinal, which matches how getItemViewType encodes them.
     * Inflating with attachToRoot false leaves it to RecyclerView to attach the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ViewType.FeedItem.ordinal -> {
                val binding = ViewFeedActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder.FeedItemViewHolder(binding, feedItemActionUseCase)
            }
            ViewType.FooterNoMoreItems.ordinal -> {
                val view = ComicView(parent.context)
                ViewHolder.FooterNoMoreItemViewHolder(view)
            }
            ViewType.FooterLoadingMoreItems.ordinal -> {
                val binding = ListItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder.FooterLoadingMoreItemViewHolder(binding)
            }
            else -> throw Exception("Unknown view type.")
        }
    }
}
