/*
 * Shows one feed comment in a FeedItemCommentView and acts as that view's listener, passing
 * mention and profile clicks on to the Listener it was given. The comment can change:
 * updateComment replaces it and refreshes the bound view. Later binds, profile clicks and
 * commentId all read the replaced value.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView
import java.util.Objects

class FeedDetailCommentItem(private var comment: ROComment,
                            private val isChildComment : Boolean,
                            private val listener : Listener)
    : AdapterItem<FeedItemCommentView>(), FeedItemCommentView.Listener {

    val commentId : Long
        get() = comment.id

    override fun getNewView(parent: ViewGroup): FeedItemCommentView = with(parent.context){
        FeedItemCommentView(this)
    }

    override fun onViewBound(view: FeedItemCommentView) {
        // The item sets itself as the view's listener before filling the view, so events from a
        // recycled view reach this item rather than the one bound before.
        view.listener = this
        view.updateWith(comment)
    }

    fun updateComment(comment : ROComment) {
        this.comment = comment
        // When no view is bound, only the stored comment changes, and onViewBound applies it on
        // the next bind.
        view?.updateWith(comment)
    }

    override fun onReplyUserNameClicked() {}

    override fun onMentionClicked(mentionedProfile: ROMentionedProfile) {
        if (mentionedProfile!=null) {
            listener.onMentionClicked(mentionedProfile)
        }
    }

    override fun onProfileClicked() {
        listener.onProfileClicked(comment)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || FeedDetailCommentItem::class.java != other.javaClass) return false
        val that = other as FeedDetailCommentItem
        // The listener counts toward equality and the hash, together with the comment and the
        // child flag.
        return comment == that.comment && isChildComment == that.isChildComment && listener == that.listener
    }

    override fun hashCode(): Int {
        return Objects.hash(comment, isChildComment, listener)
    }

    interface Listener {
        fun onReplyClicked(comment: ROComment)
        fun onProfileClicked(comment: ROComment)
        fun onOptionsClicked(comment: ROComment, view: View)
        fun onMentionClicked(mentionedProfile: ROMentionedProfile)
        fun onCommentReactionAdded(comment: ROComment, reactionType: ROReactionType?)
        fun onCommentReactionsClicked(comment: ROComment)
    }
}
