/*
 * Holds a post's comment thread and its reaction summary as RecyclerView items. comments holds the
 * top-level comments and their replies, while commentItems holds one item per comment. addComment
 * and toggleCommentReaction use a position in flattenComments() as the position in commentItems.
 * Every change to the thread updates both lists and then refreshes the summary item.
 * replyToComment sets the reply target, commentSent resolves it, and resetReplyToComment clears
 * it.
 */
package com.zenveria.seven.ui.adapter.recycler

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.adapter.recycler.item.CommentsSummaryItem
import com.zenveria.seven.ui.adapter.recycler.item.FeedDetailCommentItem
import com.zenveria.seven.ui.view.FeedItemFooterView

class SocialBaseAdapter(
        data: List<AdapterItem<*>>,
        private val commentListener: FeedDetailCommentItem.Listener,
        private val summaryListener: FeedItemFooterView.Listener
) : BaseAdapter(data) {

    /**
     * Holds top-level comments; replies go into their parent's childComments.
     */
    var comments: MutableList<ROComment> = mutableListOf()
        private set
    private var commentItems: MutableList<FeedDetailCommentItem> = mutableListOf()
    var currentParentComment: ROComment? = null
        private set
    var currentChildComment: ROComment? = null
        private set
    private var commentsSummaryItem: CommentsSummaryItem? = null

    init {
        setHasStableIds(true)
    }

    val socialAdapterItems: List<AdapterItem<*>>
        get() {
            // No items are exposed, comments included, until setupCommentsSummary has run. After
            // that, the summary comes first.
            return if (commentsSummaryItem == null) {
                emptyList()
            } else listOf(commentsSummaryItem!!) + commentItems
        }

    val socialCommentsAdapterItems: List<AdapterItem<*>>
        get() {
            return commentItems
        }

    fun setupCommentsSummary(feedItem: ROFeedItem) {
        // An existing summary is updated in place; only the first call creates one.
        commentsSummaryItem?.apply {
            reactionsGroupedByType = feedItem.reactionsGroupedByType
            setReactionType(feedItem.reactionType)
        }
        if (commentsSummaryItem == null) {
            commentsSummaryItem = CommentsSummaryItem(feedItem.reactionsGroupedByType, feedItem.reactionType, summaryListener)
        }
        commentsSummaryItem?.updateView()
    }

    fun flattenComments(): List<ROComment> {
        val comments = mutableListOf<ROComment>()
        for (parentComment in this.comments) {
            // Each top-level comment is followed by all of its replies.
            comments += listOf(parentComment) + parentComment.allChildComments
        }
        return comments
    }

    /**
     * Adds a comment, or a child comment when a parent comment with the given id exists.
     */
    fun addComment(comment: ROComment, parentCommentId: Long?) {
        // from the parent comments list, find the one that receives the comment
        val parentComment = this.comments.firstOrNull { it.id == parentCommentId }

        // A null parentCommentId, or one matching no top-level comment, appends a new top-level
        // comment.
        parentComment?.let {

            // The slot is computed before the reply is added. With [P1, C1, C2, P2] and parent P1,
            // C2 is at 2, so the reply goes to 3, just before P2.
            val commentIndex = flattenComments().let {
                val index = it.indexOf(parentComment.allChildComments.lastOrNull() ?: parentComment)
                index + 1
            }

            // add the child comment at its designated position
            parentComment.childComments.add(comment)
            commentItems.add(commentIndex, FeedDetailCommentItem(comment, true, commentListener))
        } ?: run {
            // it's a parent comment, so we just add it to the end of the list
            comments.add(comment)
            commentItems.add(FeedDetailCommentItem(comment, false, commentListener))
        }

        commentsSummaryItem?.updateView()
    }

    fun addComments(comments: List<ROComment>) : Boolean {

        // Items are rebuilt as each parent followed by its direct childComments.
        this.comments = comments.toMutableList()

        val existingCommentItems = mutableListOf<FeedDetailCommentItem>()
        val newCommentItems = mutableListOf<FeedDetailCommentItem>()

        for (comment in comments) {
            val commentItem = existingCommentItems
                    .find { it.commentId == comment.id }
                    ?.apply { updateComment(comment) }
                    ?: FeedDetailCommentItem(comment, false, commentListener)

            val childCommentItems = mutableListOf<FeedDetailCommentItem>()
            for (childComment in comment.childComments) {
                val childCommentItem = existingCommentItems
                        .find { it.commentId == childComment.id }
                        ?.apply { updateComment(childComment) }
                        ?: FeedDetailCommentItem(childComment, true, commentListener)

                childCommentItems.add(childCommentItem)
            }

            newCommentItems.addAll(listOf(commentItem) + childCommentItems)
        }

        val newCommentItemsList = newCommentItems.toMutableList()

        // containsAll in both directions ignores order and relies on FeedDetailCommentItem
        // equality. false means the items are unchanged; true means they were replaced.
        return if (newCommentItemsList.containsAll(commentItems) && commentItems.containsAll(newCommentItemsList)) {
            false
        } else {
            commentItems = newCommentItemsList
            commentsSummaryItem?.updateView()
            true
        }
    }

    fun deleteComment(comment: ROComment) {

        // Collects the comment and all of its replies, so deleting a parent removes the whole
        // thread.
        val commentsToDelete = flattenComments().filter { it.id == comment.id || comment.allChildComments.any { childComment ->
            childComment.id == it.id
        } }

        for (parentComment in comments) {
            // The comment may sit at either level, so it is removed from every parent's replies
            // and also from the top-level list.
            parentComment.childComments.removeAll(commentsToDelete)
        }
        comments.removeAll(commentsToDelete)

        commentItems.removeAll {
            commentsToDelete.any { commentToDelete ->
                it.commentId == commentToDelete.id
            }
        }

        commentsSummaryItem?.updateView()
    }

    fun replyToComment(feedComment: ROComment) {
        currentChildComment = feedComment

        // Looking up the comment's own id swaps in the adapter's instance when there is one;
        // commentSent later resolves it to its top-level ancestor.
        val parentComment = flattenComments().find { it.id == feedComment.id }

        this.currentParentComment = parentComment ?: feedComment
    }

    fun resetReplyToComment() {
        currentChildComment = null
        currentParentComment = null
    }

    fun commentSent() {
        // If the stored parent is itself a reply, the top-level comment holding it becomes the
        // parent and that reply becomes the child. Without a stored parent, nothing changes.
        currentParentComment?.let { parentComment ->

            for (comment in comments) {
                if (comment.id != parentComment.id) {

                    val maybeChildComment = comment.allChildComments.find { it.id == parentComment.id }

                    if (maybeChildComment != null) {
                        this.currentParentComment = comment
                        currentChildComment = maybeChildComment
                    }
                }
            }
        }
    }

    fun toggleReaction(reactionType: ROReactionType?) {
        commentsSummaryItem?.apply {
            // Example: moving from LIKE at 3 to null leaves LIKE at 2. Passing the current type
            // again removes one and adds one back, so the count stays the same.
            val previousType = this.reactionType
            reactionsGroupedByType.apply {
                // The previous type's count goes down before the new type's count goes up.
                previousType?.let { previous -> get(previous)?.let { put(previous, it - 1) } }
                if (reactionType != null) {
                    put(reactionType, (get(reactionType) ?: 0) + 1)
                }
            }
            setReactionType(reactionType)
            updateView()
        }
    }

    fun toggleCommentReaction(comment: ROComment) {

        val commentPosition = flattenComments().indexOfFirst { it.id == comment.id }

        if (commentPosition != -1) {
            // update the reactions
            val commentModel = flattenComments().find { it.id == comment.id }
            commentModel?.apply {
                // update the reactions locally
                val groupedReactions = comment.reactionsGroupedByType.apply {
                    val likes = get(ROReactionType.LIKE)
                    this[ROReactionType.LIKE] = if (comment.isCommentLiked) likes?.minus(1) else (likes ?: 0) + 1
                }
                reactionsGroupedByType = groupedReactions
                setUserReactionType(if (comment.isCommentLiked) null else ROReactionType.LIKE)
            }

            // update the comment view
            commentItems[commentPosition].updateComment(comment)
        }
    }

    /**
     * Needed because of setHasStableIds(true): comment items use their comment id, and other items
     * use the base adapter's id.
     */
    override fun getItemId(position: Int): Long {
        val item = data[position]
        return if (item is FeedDetailCommentItem) {
            item.commentId
        } else {
            super.getItemId(position)
        }
    }
}
