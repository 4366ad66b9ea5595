/*
 * Builds the footer row of a feed item from an inflated binding and turns taps on the reaction
 * action button, reaction badge and comment button into calls on one optional Listener. The
 * setters push comment counts, grouped reaction counts, the current reaction icon and margins into
 * the bound child views. Beyond the listener, the view keeps no state of its own, so callers must
 * call the setters again whenever the item changes.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemFooterBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.util.ext.setMargins

class FeedItemFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {

    /**
     * Inflated with attach-to-parent set, so the layout's views become children of this
     * FrameLayout; it is public so callers can reach child views directly.
     */
    val binding: FeedItemFooterBinding = FeedItemFooterBinding.inflate(LayoutInflater.from(context), this, true)

    interface Listener {
        fun onCommentsClicked()
        fun onReactionsClicked()
        fun onReactionActionClicked()
        // Has an empty default body, so implementers that don't care about long presses can skip
        // it.
        fun onReactionActionLongClicked(){}
    }

    var listener: Listener? = null

    init {
        binding.reactionActionButton.setOnClickListener(this)
        binding.reactionActionButton.setOnLongClickListener(this)
        binding.reactionBadge.setOnClickListener(this)
        binding.commentButton.setOnClickListener(this)
        binding.reactionBadge.showBadgeBackground = false
    }

    /**
     * With no listener set, the click is dropped; any view other than the three wired in init
     * falls through the when and is ignored.
     */
    override fun onClick(v: View) {
        listener?.let {
            when (v) {
                binding.reactionActionButton -> it.onReactionActionClicked()
                binding.commentButton -> it.onCommentsClicked()
                binding.reactionBadge -> it.onReactionsClicked()
            }
        }
    }

    /**
     * Returns true only for the reaction action button with a listener set, which consumes the
     * long press; in every other case it returns false and lets normal click handling go on.
     */
    override fun onLongClick(v: View?): Boolean {
        return listener?.let {
            when (v) {
                binding.reactionActionButton -> {
                    it.onReactionActionLongClicked()
                    true
                }
                else -> false
            }
        } ?: false
    }

    fun setNumberOfComments(commentsCount: Int) {
        binding.commentsCount.text = commentsCount.toString()
        // A count of zero or less hides the label entirely, for example 0 gives GONE and 3 shows
        // "3".
        binding.commentsCount.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE
    }

    fun setNumberOfReactions(reactionsGroupedByType: Map<ROReactionType, Int>) {
        binding.reactionBadge.setReactions(reactionsGroupedByType)
    }

    /**
     * A null reaction means the user has not reacted and shows the not-liked icon; the when has no
     * else branch, so adding an enum constant breaks compilation until it gets an icon.
     */
    fun setReactedState(reactionType: ROReactionType?) = binding.reactionActionButton.setImageResource(when (reactionType) {
        null -> R.drawable.icon_not_liked
        ROReactionType.LIKE -> R.drawable.reaction_like
        ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
        ROReactionType.FIRE -> R.drawable.reaction_fire
        ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
        ROReactionType.HOT_FACE -> R.drawable.reaction_hot
    })

    fun setReactionActionButtonMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = binding.reactionActionButton.setMargins(left, top, right, bottom)
    fun setReactionBadgeMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = binding.reactionBadge.setMargins(left, top, right, bottom)
}
