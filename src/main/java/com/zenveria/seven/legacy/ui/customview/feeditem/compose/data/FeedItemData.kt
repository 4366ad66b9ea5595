package com.zenveria.seven.legacy.ui.customview.feeditem.compose.data

import androidx.compose.runtime.Immutable
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

/**
 * One row of an activity feed: the remote feed item, its decoded payload ([data], e.g. an
 * AchievementInfo or a WorkoutDisplayInfo) and the reactions and comments shown under it.
 */
@Immutable
data class FeedItemData<T>(
    val feedItem: ROFeedItem,
    val data: T,
    val reactions: Reactions = Reactions(feedItem),
    val comments: Comments = Comments(feedItem),
) {
    /** The feed item id, used to match modifications to rows. */
    val id: Long get() = feedItem.id

    /** The id of the activity the feed item shows. */
    val plainId: Long get() = feedItem.activity?.id ?: feedItem.id

    /** Name of the payload type, so one feed item shown in two display types keeps two keys. */
    val displayType: String get() = data?.let { it::class.java.simpleName } ?: ""

    fun updateReactionCounts(latestData: ROFeedItem): FeedItemData<T> = copy(reactions = Reactions(latestData))

    @Immutable
    data class Reactions(
        val count: Int,
        val userReaction: ROReactionType?,
        val reactionTypes: List<ROReactionType>,
    ) {
        /** Reaction types are ordered by their count, most frequent first. */
        constructor(feedItem: ROFeedItem) : this(
            feedItem.numberOfReactions,
            feedItem.reactionType,
            feedItem.reactionsGroupedByType.entries.filter { it.value > 0 }
                .sortedByDescending { it.value }.map { it.key },
        )
    }

    @Immutable
    data class Comments(
        val numberOfComments: Int,
        val sneakPeekComments: List<ROComment>,
    ) {
        constructor(feedItem: ROFeedItem) : this(
            feedItem.numberOfComments,
            feedItem.sneakPeekComments ?: emptyList(),
        )
    }
}
