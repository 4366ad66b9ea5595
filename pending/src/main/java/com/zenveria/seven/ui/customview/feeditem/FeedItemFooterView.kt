/*
 * Renders the footer row of a feed item: a reaction button, a reaction-count badge, and a comment
 * button with its count. It forwards taps on these to a single Listener. Callers push state in
 * through the setters, which write straight into the inflated binding views. Clicks flow back out
 * through onClick and onLongClick, which match the tapped view against the binding and call the
 * matching Listener method. While listener is null, taps do nothing.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemFooterBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.util.ext.setMargins

class FeedItemFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {

    val binding: FeedItemFooterBinding
    var listener: Listener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = FeedItemFooterBinding.inflate(inflater, this, true)

        binding.reactionActionButton.setOnClickListener(this)
        binding.reactionActionButton.setOnLongClickListener(this)
        binding.reactionBadge.setOnClickListener(this)
        binding.commentButton.setOnClickListener(this)

        binding.reactionBadge.showBadgeBackground = false
    }

    /**
     * Matches by view identity, so a view that is not listed in the when is ignored.
     */
    override fun onClick(view: View) {
        listener?.let {
            when(view) {
                binding.reactionActionButton -> it.onReactionActionClicked()
                binding.commentButton -> it.onCommentsClicked()
                binding.reactionBadge -> it.onReactionsClicked()
            }
        }
    }

    /**
     * Only a long press on the reaction button with a listener set returns true. Every other case
     * returns false, which tells Android the long press was not handled, so releasing it can still
     * fire a normal onClick.
     */
    override fun onLongClick(view: View?): Boolean {
        listener?.let {
            when(view) {
                binding.reactionActionButton -> {
                    it.onReactionActionLongClicked()
                    return true
                }
            }
        }
        return false
    }

    fun setNumberOfComments(commentsCount: Int) {
        binding.commentsCount.text = commentsCount.toString()
        // The text is always written, but a count of zero or less hides it. For example, 0 leaves
        // only the comment button showing, while 3 shows "3".
        binding.commentsCount.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE
    }

    fun setNumberOfReactions(reactionsGroupedByType: Map<ROReactionType, Int>) {
        binding.reactionBadge.setReactions(reactionsGroupedByType)
    }

    /**
     * Null means the user has not reacted and shows the empty icon. Because this when is
     * exhaustive over the enum, adding a reaction type will not compile until it is mapped here.
     */
    fun setReactedState(reactionType: ROReactionType?) {
        val resource = when(reactionType) {
            ROReactionType.LIKE -> R.drawable.reaction_like
            ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
            ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
            ROReactionType.FIRE -> R.drawable.reaction_fire
            ROReactionType.HOT_FACE -> R.drawable.reaction_hot
            null -> R.drawable.icon_not_liked
        }
        binding.reactionActionButton.setImageResource(resource)
    }

    fun setReactionActionButtonMargin(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        binding.reactionActionButton.setMargins(left, top, right, bottom)
    }

    fun setReactionBadgeMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        binding.reactionBadge.setMargins(left, top, right, bottom)
    }

    interface Listener {
        fun onReactionActionClicked()
        /**
         * The default empty body makes long-press handling optional for implementers. Even so, the
         * button still reports the long press as consumed whenever a listener is set.
         */
        fun onReactionActionLongClicked() {}
        fun onCommentsClicked()
        fun onReactionsClicked()
    }
}
