/*
 * A footer bar for a feed item with a reaction button, a reaction badge and a comment button, each
 * forwarding taps to a Listener. The view registers itself as the click handler in init and
 * dispatches by which child was tapped; long press is wired only on the reaction button. Setters
 * update the comment count, the badge counts and the button icon for the current reaction.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemFooterBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

class FeedItemFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {
    val binding = FeedItemFooterBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: Listener? = null

    interface Listener {
        fun onReactionsClicked()
        fun onReactionActionClicked()
        /**
         * Has an empty default, so implementers may ignore long presses.
         */
        fun onReactionActionLongClicked() {}
        fun onCommentsClicked()
    }

    init {
        binding.reactionActionButton.setOnClickListener(this)
        binding.reactionActionButton.setOnLongClickListener(this)
        binding.reactionBadge.setOnClickListener(this)
        binding.commentButton.setOnClickListener(this)

        // This badge is drawn without its background, unlike the live-session comment badge.
        binding.reactionBadge.setShowBadgeBackground(false)
    }

    override fun onClick(view: View) {
        // With no listener set, taps are ignored.
        val listener = listener ?: return

        if (view == binding.reactionActionButton) {
            listener.onReactionActionClicked()
        } else if (view == binding.commentButton) {
            listener.onCommentsClicked()
        } else if (view == binding.reactionBadge) {
            listener.onReactionsClicked()
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // With no listener set, returning false leaves the long press unconsumed. Returning true
        // below consumes it, which also keeps the button's click from firing after the long press.
        val listener = this.listener ?: return false

        if (v == binding.reactionActionButton) {
            listener.onReactionActionLongClicked()
            return true
        }

        return false
    }

    fun setDividerVisibility(visibility: Int) {
        binding.divider.visibility = visibility
    }

    fun setNumberOfComments(commentsCount: Int) {
        binding.commentsCount.text = "$commentsCount"
        // The text is always set, but the count is hidden for zero or negative values: 0 hides it
        // and 3 shows "3".
        binding.commentsCount.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE
    }

    fun setNumberOfReactions(reactionsGroupedByType: Map<ROReactionType, Int>) {
        binding.reactionBadge.setReactions(reactionsGroupedByType)
    }

    fun setReactedState(reactionType: ROReactionType?) {
        binding.reactionActionButton.setImageResource(
            when(reactionType) {
                ROReactionType.LIKE            -> R.drawable.reaction_like
                ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                ROReactionType.FIRE            -> R.drawable.reaction_fire
                ROReactionType.FLEXED_BICEP    -> R.drawable.reaction_flexed
                ROReactionType.HOT_FACE        -> R.drawable.reaction_hot
                null                           -> R.drawable.icon_not_liked
            }
        )
    }
}
