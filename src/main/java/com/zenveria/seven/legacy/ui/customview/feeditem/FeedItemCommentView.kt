/*
 * Shows one comment row inside a FrameLayout, filling avatar, username, relative timestamp, rich
 * body text, an optional reply preview and a reaction badge from an ROComment. The default layout
 * is inflated at construction. setLiveSessionTheme swaps in the live-session layout, and from then
 * on both the one-argument updateWith and the reactionsBadge getter use that binding. The two
 * binding-specific updateWith overloads run the same steps against different generated bindings
 * and differ only in the click listeners they attach. For the live theme, call setLiveSessionTheme
 * before binding data, because the views it removes keep whatever was written to them.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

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
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

import unnamed.ComposeNodeInitializer
import unnamed.CommentClickListener
import unnamed.SpannableClickAdapter
import unnamed.TaggedClickListener

class FeedItemCommentView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener {

    /**
     * Callbacks for taps on the reply username, the profile and a mention. Nothing in this class
     * calls them directly.
     */
    interface Listener {
        fun onReplyUserNameClicked()
        fun onProfileClicked()
        fun onMentionClicked(mentionedProfile: ROMentionedProfile)
    }

    /**
     * Always inflated and kept even after setLiveSessionTheme detaches its views, so it is never
     * null.
     */
    private val defaultBinding: FeedItemCommentBinding
    /**
     * Stays null until setLiveSessionTheme runs. When it is non-null, it decides which layout the
     * one-argument updateWith and reactionsBadge target.
     */
    private var liveSessionBinding: FeedItemCommentLiveSessionBinding? = null

    /**
     * Returns the live-session badge once that theme is active, otherwise the default layout's
     * badge. Callers always get the badge that is currently attached.
     */
    val reactionsBadge: ReactionsBadge
        get() {
            val background = liveSessionBinding?.reactionBadge
            if (background != null) {
                return background
            }

            return defaultBinding.reactionBadge
        }

    var listener: Listener? = null

    init {
        defaultBinding = FeedItemCommentBinding.inflate(LayoutInflater.from(context), this, true)

        // In the layout editor preview, the first demo comment is bound so the preview shows
        // content. first() throws if the demo list is empty.
        if (isInEditMode) {
            updateWith(DemoDataLoader.getDefaultActivityComments().first())
        }
    }

    /**
     * Dispatches on the current theme, so callers don't need to know which layout is attached.
     */
    fun updateWith(feedComment: ROComment) {
        val background = liveSessionBinding
        if (background != null) {
            updateWith(feedComment, background)
        } else {
            updateWith(feedComment, defaultBinding)
        }
    }

    fun updateWith(feedComment: ROComment, binding: FeedItemCommentBinding) {
        // Avatar
        val profileAvatar = binding.profileAvatar
        val profileAwsImageView = profileAvatar.profileAwsImageView
        profileAwsImageView.loadRemoteImage(feedComment.profile.profilePicture)
        profileAvatar.toggleSevenClubIcon(feedComment.profile.isClubMember())
        // Each listener gets this view and an integer code. The codes differ between the default
        // overload (0, 1, 14) and the live-session one (2, 3, 4).
        profileAvatar.setOnClickListener(TaggedClickListener(feedComment, this, 14))
        // Username
        binding.username.text = feedComment.profile.username
        binding.username.setOnClickListener(CommentClickListener(this, 0))
        // Timestamp
        val timestamp = feedComment.commentedAt.sevenTimestamp
        // Shows a relative time string rather than an absolute date, computed from the comment's
        // commentedAt timestamp.
        binding.timestamp.text = DateTimeUtils.getTimeAgoFromTimestamp(context, timestamp.timestampDateInstance)
        // Content
        val contentTemplateManager = ContentTemplateManager(feedComment.body)
        contentTemplateManager.setTintColor(ContextCompat.getColor(context, R.color.text_color_accent))
        // Links in the resolved body are tinted with the accent colour. Taps on them go to this
        // adapter with code 0; the live-session overload uses code 1.
        contentTemplateManager.setSpannableClickListener(SpannableClickAdapter(this, 0))

        binding.content.apply {
            setText(contentTemplateManager.resolvedContentAsSpannable, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod is what lets taps reach the clickable spans. Without it, the
            // spans render but don't respond.
            movementMethod = LinkMovementMethod.getInstance()
            isFocusable = true
            isClickable = true
        }

        // Reply
        val replyToComment = feedComment.parentComment
        // Both branches set visibility and avatar size, because updateWith can be called again on
        // the same view. A row first bound to a reply and then to a top-level comment would
        // otherwise keep the reply header and the 32dp avatar.
        if (replyToComment != null) {
            binding.icReply.visibility = View.VISIBLE
            binding.replyingToHolder.visibility = View.VISIBLE
            val context = context
            // Passes "@" and the parent's username to ComposeNodeInitializer.concat. The result is
            // formatted into the reply_to string.
            val mentionedUsername = ComposeNodeInitializer.concat("@", replyToComment.profile.username)
            binding.replyToUsername.text = context.getString(R.string.reply_to, mentionedUsername)
            binding.replyToUsername.setOnClickListener(CommentClickListener(this, 1))

            // Falls back to the deleted-message text when the parent's body or its content is
            // null.
            binding.replyToContent.text = replyToComment.body?.content?.trimNewLinesAndDuplicateSpaces()
                    ?: context.getString(R.string.this_message_was_deleted)

            //adjust size of avatar to be smaller than in regular comment entry
            profileAvatar.layoutParams = (profileAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The cast needs the avatar's parent to be a ConstraintLayout. Any other parent
                // throws ClassCastException. Replies get a 32dp avatar, top-level comments 40dp.
                height = CommonUtils.getPxFromDp(context, 32f)
                width = CommonUtils.getPxFromDp(context, 32f)
            }
        } else {
            binding.icReply.visibility = View.GONE
            binding.replyingToHolder.visibility = View.GONE
            profileAvatar.layoutParams = (profileAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = CommonUtils.getPxFromDp(context, 40f)
                width = CommonUtils.getPxFromDp(context, 40f)
            }
        }

        // Reactions
        val reactionsCount = feedComment.reactionsGroupedByType.values.sum()
        if (reactionsCount > 0) {
            binding.reactionBadge.visibility = View.VISIBLE
            binding.reactionBadge.setReactions(feedComment.reactionsGroupedByType)
        } else {
            binding.reactionBadge.visibility = View.GONE
        }
    }

    /**
     * Same steps as the default overload, but against the live-session layout and with listener
     * codes 2, 3, 4 and adapter code 1.
     */
    fun updateWith(feedComment: ROComment, binding: FeedItemCommentLiveSessionBinding) {
        // Avatar
        val profileAvatar = binding.profileAvatar
        val profileAwsImageView = profileAvatar.profileAwsImageView
        profileAwsImageView.loadRemoteImage(feedComment.profile.profilePicture)
        profileAvatar.toggleSevenClubIcon(feedComment.profile.isClubMember())
        profileAvatar.setOnClickListener(CommentClickListener(this, 2))
        // Username
        binding.username.text = feedComment.profile.username
        binding.username.setOnClickListener(CommentClickListener(this, 3))
        // Timestamp
        val timestamp = feedComment.commentedAt.sevenTimestamp
        binding.timestamp.text = DateTimeUtils.getTimeAgoFromTimestamp(context, timestamp.timestampDateInstance)
        // Content
        val contentTemplateManager = ContentTemplateManager(feedComment.body)
        contentTemplateManager.setTintColor(ContextCompat.getColor(context, R.color.text_color_accent))
        contentTemplateManager.setSpannableClickListener(SpannableClickAdapter(this, 1))

        binding.content.apply {
            setText(contentTemplateManager.resolvedContentAsSpannable, TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
            isFocusable = true
            isClickable = true
        }

        // Reply
        val replyToComment = feedComment.parentComment
        if (replyToComment != null) {
            binding.icReply.visibility = View.VISIBLE
            binding.replyingToHolder.visibility = View.VISIBLE
            val context = context
            val mentionedUsername = ComposeNodeInitializer.concat("@", replyToComment.profile.username)
            binding.replyToUsername.text = context.getString(R.string.reply_to, mentionedUsername)
            binding.replyToUsername.setOnClickListener(CommentClickListener(this, 4))

            binding.replyToContent.text = replyToComment.body?.content?.trimNewLinesAndDuplicateSpaces()
                    ?: context.getString(R.string.this_message_was_deleted)

            //adjust size of avatar to be smaller than in regular comment entry
            profileAvatar.layoutParams = (profileAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = CommonUtils.getPxFromDp(context, 32f)
                width = CommonUtils.getPxFromDp(context, 32f)
            }
        } else {
            binding.icReply.visibility = View.GONE
            binding.replyingToHolder.visibility = View.GONE
            profileAvatar.layoutParams = (profileAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = CommonUtils.getPxFromDp(context, 40f)
                width = CommonUtils.getPxFromDp(context, 40f)
            }
        }

        // Reactions
        val reactionsCount = feedComment.reactionsGroupedByType.values.sum()
        if (reactionsCount > 0) {
            binding.reactionBadge.visibility = View.VISIBLE
            binding.reactionBadge.setReactions(feedComment.reactionsGroupedByType)
        } else {
            binding.reactionBadge.visibility = View.GONE
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so it passes on to other handlers.
     */
    override fun onLongClick(view: View): Boolean {
        return false
    }

    fun setLiveSessionTheme() {
        // Removes the default layout's views before inflating the replacement, so only one layout
        // is attached. Calling this again inflates a fresh live-session layout and replaces the
        // previous one.
        removeAllViews()

        liveSessionBinding = FeedItemCommentLiveSessionBinding.inflate(LayoutInflater.from(context), this, true)
        // Only the live-session badge draws its background. The default badge keeps whatever its
        // layout sets.
        liveSessionBinding?.reactionBadge?.showBadgeBackground = true
    }

}
