/*
 * Holds a feed item's comment thread as a tree of top-level comments with child comments, and
 * mirrors it as a flat list of comment rows, optionally headed by a reactions summary row. Changes
 * to the tree (adding, replacing, deleting, liking) update both the tree and the row list, then
 * refresh the summary. Row positions are found through flattenComments, so the row list must keep
 * the same parent-then-descendants order. Reply state lives in currentParentComment and
 * currentChildComment, which replyToComment sets and resetReplyToComment clears.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter
import com.zenveria.seven.ui.adapter.recycler.item.CommentsSummaryItem
import com.zenveria.seven.ui.adapter.recycler.item.FeedDetailCommentItem
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView

class SocialBaseAdapter(
    data: List<AdapterItem<*>>,
    private val commentListener: FeedDetailCommentItem.Listener,
    private val summaryListener: FeedItemFooterView.Listener
) : BaseAdapter(data) {

    /**
     * Created by setupCommentsSummary. Until then getSocialAdapterItems returns an empty list and
     * the updateView calls are skipped.
     */
    var summaryItem: CommentsSummaryItem? = null

    var currentParentComment: ROComment? = null
        private set
    var currentChildComment: ROComment? = null
        private set

    var socialCommentsAdapterItems = mutableListOf<AdapterItem<*>>()
        private set
    var comments: MutableList<ROComment> = mutableListOf()
        private set

    init {
        // Comment rows report their comment id in getItemId, so each row keeps its identity across
        // list changes.
        setHasStableIds(true)
    }

    fun addComment(comment: ROComment, parentCommentId: Long?) {
        // Only top-level comments are searched. An id that matches a child, or matches nothing,
        // makes the new comment top-level and appends it at the end.
        val parentComment = if (parentCommentId != null) {
            comments.find { it.id == parentCommentId } // Finds the parent comment
        } else {
            null
        }

        if (parentComment != null) {
            // The reply goes right after the parent's last descendant. With flattened [A, A1, B]
            // and a reply to A, A1 is at index 1, so the new row is inserted at 2.
            val commentPlacement = flattenComments().indexOf(
                parentComment.allChildComments.lastOrNull() ?: parentComment
            ) + 1

            parentComment.childComments.add(comment)
            socialCommentsAdapterItems.add(commentPlacement, FeedDetailCommentItem(comment, isChildComment = true, listener = commentListener))
        } else {
            comments.add(comment)
            socialCommentsAdapterItems.add(FeedDetailCommentItem(comment, isChildComment = false, listener = commentListener))
        }

        summaryItem?.updateView()
    }

    fun addComments(comments: List<ROComment>): Boolean {
        // Replaces the whole tree. The rows are rebuilt as each top-level comment followed by its
        // direct childComments.
        this.comments = comments.toMutableList()

        val currentItems = ArrayList<FeedDetailCommentItem>()
        val newAdapterItems = comments.flatMap { comment ->
            val parentCommentItem = currentItems.find { it.commentId == comment.id }
                ?.apply { updateComment(comment) }
                ?: FeedDetailCommentItem(
                    comment,
                    isChildComment = false,
                    listener = commentListener
                )

            val childCommentItems = comment.childComments.map { child ->
                currentItems.find { it.commentId == child.id }
                    ?.apply { updateComment(child) }
                    ?: FeedDetailCommentItem(
                        child,
                        isChildComment = true,
                        listener = commentListener
                    )
            }

            listOf(parentCommentItem) + childCommentItems
        }.toMutableList<AdapterItem<*>>()

        // Mutual containsAll compares the rows as sets using their equality, so a pure reordering
        // counts as unchanged. The return value says whether the rows were replaced.
        val isSameAsCurrentItems = newAdapterItems.containsAll(socialCommentsAdapterItems) &&
                socialCommentsAdapterItems.containsAll(newAdapterItems)

        if (!isSameAsCurrentItems) {
            socialCommentsAdapterItems = newAdapterItems
            summaryItem?.updateView()
        }

        return !isSameAsCurrentItems
    }

    fun commentSent() {
        // When the comment being replied to is itself a child of another top-level comment, the
        // reply target moves up to that top-level comment, and the matched child becomes
        // currentChildComment.
        currentParentComment?.let { parent ->
            comments.filter { it.id != parent.id } // Skips the current parent itself
                .forEach { comment ->
                    comment.allChildComments.find { it.id == parent.id }?.let { // If we have found the parent we are looking for
                        currentParentComment = comment
                        currentChildComment = it
                    }
                }
        }
    }

    fun deleteComment(comment: ROComment) {
        // Collects the comment and all its descendants, matched by id against the flattened tree,
        // so the removals below drop every matching object wherever it sits.
        val commentsToDelete = flattenComments().filter {
            it.id == comment.id || comment.allChildComments.any { child -> child.id == it.id }
        }

        comments.forEach {
            it.childComments.removeAll(commentsToDelete) // Delete all children in all parents
        }

        comments.removeAll(commentsToDelete) // Delete matching top-level comments

        socialCommentsAdapterItems.removeAll { it is FeedDetailCommentItem &&
                commentsToDelete.map { it.id }.contains(it.commentId)
        }

        summaryItem?.updateView()
    }

    override fun getItemId(position: Int): Long {
        val item = data[position]

        return when (item) {
            is FeedDetailCommentItem -> item.commentId
            else -> super.getItemId(position)
        }
    }

    fun getSocialAdapterItems(): List<AdapterItem<*>> = summaryItem?.let { summary ->
        listOf(summary) + socialCommentsAdapterItems
    } ?: emptyList()

    fun replyToComment(feedComment: ROComment) {
        currentChildComment = feedComment
        // The parent is the tree's own object with that id when one exists, so later changes touch
        // the stored instance rather than the argument.
        currentParentComment = flattenComments().firstOrNull { it.id == feedComment.id } ?: feedComment
    }

    fun resetReplyToComment() {
        currentChildComment = null
        currentParentComment = null
    }

    /**
     * The order is each top-level comment followed by its allChildComments, which is the order the
     * row list is expected to follow.
     */
    fun flattenComments() = comments.fold(arrayListOf<ROComment>()) { array, comment ->
        array.addAll(listOf(comment) + comment.allChildComments)

        array
    }

    fun setupCommentsSummary(feedItem: ROFeedItem) {
        // An existing summary row is updated in place, so only the first call creates one.
        summaryItem?.apply {
            reactionsGroupedByType = feedItem.reactionsGroupedByType
            reactionType = feedItem.reactionType
        }

        val summary = summaryItem ?: CommentsSummaryItem(
            reactionsGroupedByType = feedItem.reactionsGroupedByType,
            reactionType = feedItem.reactionType,
            listener = summaryListener
        ).also {
            summaryItem = it
        }

        summary.updateView()
    }

    fun toggleCommentReaction(comment: ROComment) {
        // The index in the flattened tree is also used as the row index, which relies on both
        // lists being in the same order.
        val index = flattenComments().indexOfFirst { it.id == comment.id }

        if (index != -1) {
            flattenComments().find { it.id == comment.id }?.let {
                // The passed comment's map is changed in place. A liked comment loses one LIKE,
                // and a missing count stays missing. Otherwise the count rises from 0 if absent
                // (for example, 3 becomes 4) and the user's reaction becomes LIKE.
                val newCountsMap = comment.reactionsGroupedByType.apply {
                    this[ROReactionType.LIKE] = if (comment.isCommentLiked) {
                        this[ROReactionType.LIKE]?.minus(1)
                    } else {
                        (this[ROReactionType.LIKE] ?: 0) + 1
                    }
                }

                it.apply {
                    reactionsGroupedByType = newCountsMap
                    userReactionType = if (!comment.isCommentLiked) ROReactionType.LIKE else null
                }
            }

            (socialCommentsAdapterItems[index] as FeedDetailCommentItem).updateComment(comment)
        }
    }

    fun toggleReaction(reactionType: ROReactionType?) {
        summaryItem?.let { item ->
            item.reactionType?.let { previous ->
                item.reactionsGroupedByType[previous]?.let { count ->
                    item.reactionsGroupedByType[previous] = count - 1
                }
            }

            reactionType?.let {
                // The previous type's count goes down and the new type's count goes up.
                item.reactionsGroupedByType[it] = (item.reactionsGroupedByType[it] ?: 0) + 1
            }

            item.apply { this.reactionType = reactionType }.updateView()
        }
    }

}
