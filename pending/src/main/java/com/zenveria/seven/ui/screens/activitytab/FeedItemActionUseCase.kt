/*
 * Declares the handlers that a feed item's interactive parts call when tapped. Each handler
 * receives the ROFeedItem the tap came from, plus any extra detail such as a profile id, comment,
 * mention or note. Implementers decide what each tap does; the interface only fixes the shapes.
 */
package com.zenveria.seven.ui.screens.activitytab

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile

interface FeedItemActionUseCase {
    /**
     * The callback hands back an ROFeedItem after the reaction, so the caller can redraw the item
     * with whatever the implementer passes in.
     */
    fun onReactClicked(feedItem: ROFeedItem, onReactionPerformed: ((ROFeedItem) -> Unit))
    fun onReactLongClicked(feedItem: ROFeedItem, onReactionPerformed: ((ROFeedItem) -> Unit))
    fun onCommentsClicked(feedItem: ROFeedItem)
    fun onReactionsClicked(feedItem: ROFeedItem)
    fun onItemClicked(feedItem: ROFeedItem)
    fun onHeaderClicked(feedItem: ROFeedItem)
    fun onProfileHeaderClicked(feedItem: ROFeedItem, profileId: String)
    fun onActivityIconClicked(feedItem: ROFeedItem)
    fun onActivityParticipantsClicked(feedItem: ROFeedItem)
    fun onArenaClicked(feedItem: ROFeedItem)
    fun onActivityNoteClicked(feedItem: ROFeedItem, isInDetailsView: Boolean)
    fun onWorkoutSessionNoteChanged(feedItem: ROFeedItem, note: String?)
    fun onBlogPostClicked(feedItem: ROFeedItem, isInDetailsView: Boolean)
    fun onAchievementClicked(feedItem: ROFeedItem)
    fun onChallengeClicked(feedItem: ROFeedItem)
    fun onCustomWorkoutClicked(feedItem: ROFeedItem)
    fun onMentionClicked(feedItem: ROFeedItem, comment: ROComment, mentionedProfile: ROMentionedProfile)
}
