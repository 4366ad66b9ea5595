/*
 * Shows one comment either in a default layout or in a live-session layout, choosing whichever
 * binding is active. setLiveSessionTheme swaps the default views for the live-session ones, and
 * from then on updateWith(ROComment) and getReactionsBadge route to the live binding.
 * setLiveSessionTheme must therefore run before updateWith for the live layout to be filled. Both
 * bind overloads fill the avatar, username, relative time, mention-aware content, reply preview,
 * avatar size and reaction badge. Clicks go out through listener.
 */
package com.zenveria.seven.ui.customview.feeditem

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
import com.zenveria.seven.ui.customview.reaction.ReactionsBadge
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import com.zenveria.seven.ui.viewutils.DemoDataLoader
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

class FeedItemCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener {

    /**
     * Inflated and attached at construction. The field is still referenced after
     * setLiveSessionTheme detaches its views.
     */
    private val commentBinding = FeedItemCommentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setLiveSessionTheme runs. Once it is non-null, it selects the live-session layout
     * for binding and for the badge.
     */
    private var liveSessionBinding: FeedItemCommentLiveSessionBinding? = null

    /**
     * Every callback is made through a safe call, so a null listener silently drops the clicks.
     */
    var listener: Listener? = null

    init {
        // Only in the layout editor preview is the first demo comment bound, so the preview shows
        // content.
        if(isInEditMode) {
            updateWith(DemoDataLoader.getDefaultActivityComments().first())
        }
    }

    /**
     * Returns the badge of whichever layout is currently attached.
     */
    fun getReactionsBadge(): ReactionsBadge {
        if(liveSessionBinding!= null)
            return (liveSessionBinding as FeedItemCommentLiveSessionBinding).reactionBadge

        return commentBinding.reactionBadge
    }

    /**
     * Returning false reports the long click as not handled here.
     */
    override fun onLongClick(view: View): Boolean = false

    fun setLiveSessionTheme() {
        // Clearing first keeps both layouts from stacking inside the FrameLayout. Calling this
        // again replaces the previous live-session views.
        removeAllViews()
        liveSessionBinding = FeedItemCommentLiveSessionBinding.inflate(LayoutInflater.from(context), this, true)
        liveSessionBinding?.reactionBadge?.setShowBadgeBackground(true)
    }

    fun updateWith(feedComment: ROComment) {

        if (liveSessionBinding != null) {
            updateWith(feedComment, liveSessionBinding as FeedItemCommentLiveSessionBinding)
            return
        }

        return updateWith(feedComment, commentBinding)

    }

    /**
     * Binds the default layout. On this path an avatar click is forwarded only when the profile is
     * not the current user's own, while a username click is always forwarded.
     */
    fun updateWith(feedComment: ROComment, binding: FeedItemCommentBinding) {

        // Avatar
        binding.profileAvatar.profileAwsImageView.loadRemoteImage(feedComment.profile.profilePicture)
        binding.profileAvatar.toggleSevenClubIcon(feedComment.profile.isClubMember)
        binding.profileAvatar.setOnClickListener {
            if (!feedComment.profile.isMyProfileId(context))
                listener?.onProfileClicked()
        }

        // Username
        binding.username.text = feedComment.profile.username
        binding.username.setOnClickListener {
            listener?.onProfileClicked()
        }

        // Time
        binding.timestamp.text =
            DateTimeUtils.getTimeAgoFromTimestamp(
                context,
                feedComment.commentedAt.sevenTimestamp.timestampDateInstance
            )

        // Content
        val templateManager = ContentTemplateManager(feedComment.body)
        // Mention spans are tinted with the accent color, and tapping one passes its mentioned
        // profile to the listener.
        templateManager.setTintColor(ContextCompat.getColor(context, R.color.text_color_accent))
        templateManager.setSpannableClickListener { _, _, mentionedProfile ->
            listener?.onMentionClicked(mentionedProfile)
        }
        val contentTextView: TextView = binding.content
        contentTextView.setText(templateManager.resolvedContentAsSpannable, TextView.BufferType.SPANNABLE)
        // The link movement method is what lets clickable spans receive taps. Without it, mentions
        // would render but not respond.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        contentTextView.isFocusable = true
        contentTextView.isClickable = true

        //Reply
        val parent = feedComment.parentComment
        // A reply shows the parent's author and a single-line preview of the parent text. If the
        // parent body or its content is null, the deleted-message text is shown instead.
        if(parent != null) {
            binding.icReply.visibility = View.VISIBLE
            binding.replyingToHolder.visibility = View.VISIBLE
            binding.replyToUsername.text = context.getString(R.string.reply_to,"@${parent.profile.username}")
            binding.replyToUsername.setOnClickListener {listener?.onReplyUserNameClicked()}
            binding.replyToContent.text = parent.body?.content?.trimNewLinesAndDuplicateSpaces() ?: context.getString(R.string.this_message_was_deleted)
            // Replies get a 32dp avatar, and top-level comments get 40dp. Each branch sets both
            // visibility and size, so a rebind always overwrites the earlier state.
            binding.profileAvatar.layoutParams = (binding.profileAvatar.layoutParams as ConstraintLayout.LayoutParams).also {it.height = CommonUtils.getPxFromDp(context, 32f); it.width = CommonUtils.getPxFromDp(context, 32f) }

        }
        else {
            binding.icReply.visibility = View.GONE
            binding.replyingToHolder.visibility = View.GONE
            binding.profileAvatar.layoutParams = (binding.profileAvatar.layoutParams as ConstraintLayout.LayoutParams).also {it.height = CommonUtils.getPxFromDp(context, 40f); it.width = CommonUtils.getPxFromDp(context, 40f) }
        }

        //Reactions
        if (feedComment.reactionsGroupedByType.values.sum() > 0) {
            binding.reactionBadge.visibility = View.VISIBLE
            binding.reactionBadge.setReactions(feedComment.reactionsGroupedByType)
        } else {
            binding.reactionBadge.visibility = View.GONE
        }
    }

    /**
     * Binds the live-session layout with the same steps as the default overload, except that an
     * avatar click is forwarded even for the user's own profile.
     */
    fun updateWith(feedComment: ROComment, binding: FeedItemCommentLiveSessionBinding) {

        // Avatar
        binding.profileAvatar.profileAwsImageView.loadRemoteImage(feedComment.profile.profilePicture)
        binding.profileAvatar.toggleSevenClubIcon(feedComment.profile.isClubMember)
        binding.profileAvatar.setOnClickListener {
            listener?.onProfileClicked()
        }

        // Username
        binding.username.text = feedComment.profile.username
        binding.username.setOnClickListener {
            listener?.onProfileClicked()
        }

        // Time
        binding.timestamp.text =
            DateTimeUtils.getTimeAgoFromTimestamp(
                context,
                feedComment.commentedAt.sevenTimestamp.timestampDateInstance
            )

        // Content
        val templateManager = ContentTemplateManager(feedComment.body)
        templateManager.setTintColor(ContextCompat.getColor(context, R.color.text_color_accent))
        templateManager.setSpannableClickListener { _, _, mentionedProfile ->
            listener?.onMentionClicked(mentionedProfile)
        }
        val contentTextView: TextView = binding.content
        contentTextView.setText(templateManager.resolvedContentAsSpannable, TextView.BufferType.SPANNABLE)
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        contentTextView.isFocusable = true
        contentTextView.isClickable = true

        //Reply
        val parent = feedComment.parentComment
        if(parent != null) {
            binding.icReply.visibility = View.VISIBLE
            binding.replyingToHolder.visibility = View.VISIBLE
            binding.replyToUsername.text = context.getString(R.string.reply_to,"@${parent.profile.username}")
            binding.replyToUsername.setOnClickListener {listener?.onReplyUserNameClicked()}
            binding.replyToContent.text = parent.body?.content?.trimNewLinesAndDuplicateSpaces() ?: context.getString(R.string.this_message_was_deleted)
            binding.profileAvatar.layoutParams = (binding.profileAvatar.layoutParams as ConstraintLayout.LayoutParams).also {it.height = CommonUtils.getPxFromDp(context, 32f); it.width = CommonUtils.getPxFromDp(context, 32f) }

        }
        else {
            binding.icReply.visibility = View.GONE
            binding.replyingToHolder.visibility = View.GONE
            binding.profileAvatar.layoutParams = (binding.profileAvatar.layoutParams as ConstraintLayout.LayoutParams).also {it.height = CommonUtils.getPxFromDp(context, 40f); it.width = CommonUtils.getPxFromDp(context, 40f) }
        }

        //Reactions
        if (feedComment.reactionsGroupedByType.values.sum() > 0) {
            binding.reactionBadge.visibility = View.VISIBLE
            binding.reactionBadge.setReactions(feedComment.reactionsGroupedByType)
        } else {
            binding.reactionBadge.visibility = View.GONE
        }
    }

    /**
     * Only the mention callback carries data, and its profile argument may be null. The other
     * callbacks leave it to the receiver to know which comment was clicked.
     */
    interface Listener {
        fun onProfileClicked()
        fun onMentionClicked(mentionedProfile: ROMentionedProfile?)
        fun onReplyUserNameClicked()
    }
}
