/*
 * Declares the callbacks that handle taps and edits on a feed item and on its parts. Each callback
 * takes the ROFeedItem that the event came from, so one implementation can serve every row.
 * FeedItemsAdapter forwards its rows' FeedItemView events and card taps here.
 */
package com.zenveria.seven.legacy.ui.screens.activitytab

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile

interface FeedItemActionUseCase {

    fun onItemClicked(feedItem: ROFeedItem)

    fun onHeaderClicked(feedItem: ROFeedItem)
    fun onProfileHeaderClicked(feedItem: ROFeedItem, profileId: String)
    fun onMentionClicked(feedItem: ROFeedItem, comment: ROComment, mentionedProfile: ROMentionedProfile)
    fun onAchievementClicked(feedItem: ROFeedItem)
    fun onChallengeClicked(feedItem: ROFeedItem)
    fun onArenaClicked(feedItem: ROFeedItem)
    fun onCustomWorkoutClicked(feedItem: ROFeedItem)
    /**
     * isInDetailsView tells whether the tap came from a details view rather than the list. The
     * list adapter always passes false for this callback and for onActivityNoteClicked.
     */
    fun onBlogPostClicked(feedItem: ROFeedItem, isInDetailsView: Boolean)
    fun onActivityNoteClicked(feedItem: ROFeedItem, isInDetailsView: Boolean)
    fun onActivityIconClicked(feedItem: ROFeedItem)
    fun onActivityParticipantsClicked(feedItem: ROFeedItem)
    fun onCommentsClicked(feedItem: ROFeedItem)
    /**
     * onReactionPerformed defaults to a no-op, so callers that don't need the resulting ROFeedItem
     * may leave it out.
     */
    fun onReactClicked(
            feedItem: ROFeedItem,
            onReactionPerformed: (ROFeedItem) -> Unit = {},
    )

    fun onReactLongClicked(
            feedItem: ROFeedItem,
            onReactionPerformed: (ROFeedItem) -> Unit = {},
    )

    fun onReactionsClicked(feedItem: ROFeedItem)
    fun onWorkoutSessionNoteChanged(feedItem: ROFeedItem, note: String)

}
