/*
 * Shows one comment row (avatar, username, relative time, body with tappable mentions, an optional
 * reply-to preview and a reaction badge) inside a FrameLayout that holds one of two inflated
 * layouts. The default layout is inflated at construction, and setLiveSessionTheme replaces it
 * with the live-session layout. The no-argument updateWith then sends the data to whichever layout
 * is active, using one of two overloads that do the same work on their own binding type. Taps are
 * forwarded to the Listener, which is read at tap time.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemCommentBinding
import com.zenveria.seven.databinding.FeedItemCommentLiveSessionBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import com.zenveria.seven.ui.viewutils.DemoDataLoader
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

class FeedItemCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener {

    /**
     * Inflated and attached at construction, so the default layout is shown until
     * setLiveSessionTheme removes it; this reference is kept even after its views are detached.
     */
    val binding = FeedItemCommentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Non-null only after setLiveSessionTheme; its presence decides which layout updateWith and
     * reactionsBadge use.
     */
    private var liveSessionBinding: FeedItemCommentLiveSessionBinding? = null

    interface Listener {
        fun onProfileClicked()

        // user has tapped on the '@username' from the content
        fun onMentionClicked(mentionedProfile: ROMentionedProfile?)

        // user has tapped on the '@username' from the reply-to line
        fun onReplyUserNameClicked()
    }

    /**
     * The click handlers capture this view, not the listener, so replacing or clearing it takes
     * effect on the next tap without binding the data again.
     */
    var listener: Listener? = null

    init {
        // The layout editor preview has no real data, so the first demo comment fills the default
        // layout.
        if (isInEditMode) {
            updateWith(DemoDataLoader.defaultActivityComments.first())
        }
    }

    /**
     * Gives callers the badge that is actually on screen: the live-session one once that theme is
     * applied, otherwise the default one.
     */
    val reactionsBadge: ReactionsBadge
        get() = liveSessionBinding?.reactionBadge ?: binding.reactionBadge

    /**
     * Must run before updateWith for the live layout to be filled. removeAllViews detaches the
     * default layout first so the two layouts never stack in the FrameLayout.
     */
    fun setLiveSessionTheme() {
        removeAllViews()
        liveSessionBinding = FeedItemCommentLiveSessionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        liveSessionBinding?.reactionBadge?.setShowBadgeBackground(true)
    }

    fun updateWith(feedComment: ROComment) {
        if (liveSessionBinding != null) {
            updateWith(feedComment, liveSessionBinding!!)
        } else {
            updateWith(feedComment, binding)
        }
    }

    /**
     * The binding parameter shadows the property, so this writes to whichever binding is passed
     * in. Every field is reset on each call, so a recycled row can be bound again without keeping
     * stale reply or reaction state.
     */
    fun updateWith(feedComment: ROComment, binding: FeedItemCommentBinding) {
        binding.profileAvatar.profileAwsImageView.loadRemoteImage(feedComment.profile.profilePicture)
        binding.profileAvatar.toggleSevenClubIcon(feedComment.profile.isClubMember)
        binding.profileAvatar.setOnClickListener { listener?.onProfileClicked() }
        binding.username.text = feedComment.profile.username
        binding.username.setOnClickListener { listener?.onProfileClicked() }
        binding.timestamp.text = DateTimeUtils.getTimeAgoFromTimestamp(
            context,
            feedComment.commentedAt.sevenTimestamp.timestampDateInstance
        )
        // Builds a spannable from the comment body with mentions tinted in the accent colour; the
        // click callback passes the tapped mention's profile, which may be null, to the listener.
        val manager = ContentTemplateManager(feedComment.body).apply {
            tintColor = ContextCompat.getColor(context, R.color.text_color_accent)
            spannableClickListener = { _, _, mentionedProfile ->
                listener?.onMentionClicked(mentionedProfile)
            }
        }
        binding.content.setText(manager.getResolvedContentAsSpannable(), TextView.BufferType.SPANNABLE)
        // LinkMovementMethod routes touches on the text to the clickable spans; without it,
        // mention taps would do nothing.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.content.isFocusable = true
        binding.content.isClickable = true

        // The cast requires the avatar's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException here. The params are edited in place and assigned back below.
        val parentLayoutParams =
            binding.profileAvatar.layoutParams as ConstraintLayout.LayoutParams
        // A reply shows the reply icon and the quoted parent line and shrinks the avatar to 32dp;
        // a top-level comment hides both and uses 40dp.
        feedComment.parentComment?.let { parentComment ->
            binding.icReply.visibility = View.VISIBLE
            binding.replyingToHolder.visibility = View.VISIBLE
            binding.replyToUsername.text =
                context.getString(R.string.reply_to, "@${parentComment.profile.username}")
            binding.replyToUsername.setOnClickListener { listener?.onReplyUserNameClicked() }
            // If the parent body or its content is null, the deleted-message string is shown;
            // otherwise newlines and repeated spaces are trimmed from the preview.
            binding.replyToContent.text = parentComment.body?.content?.trimNewLinesAndDuplicateSpaces() ?: context.getString(R.string.this_message_was_deleted)
            parentLayoutParams.height = CommonUtils.getPxFromDp(context, 32f)
            parentLayoutParams.width = CommonUtils.getPxFromDp(context, 32f)
        } ?: run {
            binding.icReply.visibility = View.GONE
            binding.replyingToHolder.visibility = View.GONE
            parentLayoutParams.height = CommonUtils.getPxFromDp(context, 40f)
            parentLayoutParams.width = CommonUtils.getPxFromDp(context, 40f)
        }
        // Assigning the params back, rather than only changing them, makes the view request a new
        // layout so the size change takes effect.
        binding.profileAvatar.layoutParams = parentLayoutParams

        // The badge shows only when the counts add up to more than zero: {LIKE=0, FIRE=2} sums to
        // 2 and is shown, while an empty map or all zeros sums to 0 and is hidden.
        if (feedComment.reactionsGroupedByType.values.sum() > 0) {
            binding.reactionBadge.visibility = View.VISIBLE
            binding.reactionBadge.setReactions(feedComment.reactionsGroupedByType)
        } else {
            binding.reactionBadge.visibility = View.GONE
        }
    }

    /**
     * Same steps as the default overload, applied to the live-session layout's views of the same
     * names.
     */
    fun updateWith(
        feedComment: ROComment,
        binding: FeedItemCommentLiveSessionBinding
    ) {
        binding.profileAvatar.profileAwsImageView.loadRemoteImage(feedComment.profile.profilePicture)
        binding.profileAvatar.toggleSevenClubIcon(feedComment.profile.isClubMember)
        binding.profileAvatar.setOnClickListener { listener?.onProfileClicked() }
        binding.username.text = feedComment.profile.username
        binding.username.setOnClickListener { listener?.onProfileClicked() }
        binding.timestamp.text = DateTimeUtils.getTimeAgoFromTimestamp(
            context,
            feedComment.commentedAt.sevenTimestamp.timestampDateInstance
        )
        val manager = ContentTemplateManager(feedComment.body).apply {
            tintColor = ContextCompat.getColor(context, R.color.text_color_accent)
            spannableClickListener = { _, _, mentionedProfile ->
                listener?.onMentionClicked(mentionedProfile)
            }
        }
        binding.content.setText(manager.getResolvedContentAsSpannable(), TextView.BufferType.SPANNABLE)
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.content.isFocusable = true
        binding.content.isClickable = true

        val parentLayoutParams =
            binding.profileAvatar.layoutParams as ConstraintLayout.LayoutParams
        feedComment.parentComment?.let { parentComment ->
            binding.icReply.visibility = View.VISIBLE
            binding.replyingToHolder.visibility = View.VISIBLE
            binding.replyToUsername.text =
                context.getString(R.string.reply_to, "@${parentComment.profile.username}")
            binding.replyToUsername.setOnClickListener { listener?.onReplyUserNameClicked() }
            binding.replyToContent.text = parentComment.body?.content?.trimNewLinesAndDuplicateSpaces() ?: context.getString(R.string.this_message_was_deleted)
            parentLayoutParams.height = CommonUtils.getPxFromDp(context, 32f)
            parentLayoutParams.width = CommonUtils.getPxFromDp(context, 32f)
        } ?: run {
            binding.icReply.visibility = View.GONE
            binding.replyingToHolder.visibility = View.GONE
            parentLayoutParams.height = CommonUtils.getPxFromDp(context, 40f)
            parentLayoutParams.width = CommonUtils.getPxFromDp(context, 40f)
        }
        binding.profileAvatar.layoutParams = parentLayoutParams
        if (feedComment.reactionsGroupedByType.values.sum() > 0) {
            binding.reactionBadge.visibility = View.VISIBLE
            binding.reactionBadge.setReactions(feedComment.reactionsGroupedByType)
        } else {
            binding.reactionBadge.visibility = View.GONE
        }
    }

    /**
     * Returns false, so a long press is never consumed by this handler.
     */
    override fun onLongClick(view: View): Boolean {
        return false
    }
}
