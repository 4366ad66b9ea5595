/*
 * Renders one activity-feed entry as a card: a header with the author, a footer with reactions and
 * comments, optional sneak-peek comments, and a body view chosen by the activity's type.
 * updateWith checks the item, fills the header and footer, styles the card for list or detail
 * mode, clears the body container and then calls one add*View helper. Each helper resets the
 * container's padding, bottom margin and card margins and radius, then adds a single child view.
 * Layout params are changed in place, so values from an earlier bind persist unless a later helper
 * overwrites them. Events from the header, footer, comments and body views come back through the
 * listener interfaces this view implements and are passed on to its own nullable listener; a few
 * are renamed on the way.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FeedItemBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView
import com.zenveria.seven.legacy.ui.customview.duel.DuelCardView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemAchievementView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemArenaView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemBlogPostView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemChallengesView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCustomWorkoutView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemHeaderView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemWorkoutView
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.util.ext.setGone

/**
 * The type of activity picks which body view is shown, and each body view reports its clicks back
 * here. Events are dropped when no outer listener is set.
 */
class FeedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr),
    FeedItemHeaderView.Listener,
    FeedItemFooterView.Listener,
    FeedItemWorkoutView.Listener,
    FeedItemCustomWorkoutView.Listener,
    FeedItemAchievementView.Listener,
    FeedItemBlogPostView.Listener,
    FeedItemArenaView.Listener,
    FeedItemSneakPeekCommentsView.ShowAllButtonClickListener{

    /**
     * Assigned in init before any other member runs, so it is always set once construction
     * finishes.
     */
    private lateinit var binding: FeedItemBinding

    /**
     * Receives all forwarded events. Every forwarding method uses a safe call, so a null listener
     * makes each event a no-op.
     */
    var listener : Listener? = null

    /**
     * Inflates with attachToParent true, so the layout becomes this FrameLayout's child. The
     * header, footer and comments views get their listeners once here, while each body view gets
     * its listener when a helper creates it.
     */
    init {
        binding = FeedItemBinding.inflate(LayoutInflater.from(context), this, true)

        binding.headerView.listener = this
        binding.footerView.listener = this
        // The comments view reports both "show all" taps and mention taps to this view, which
        // handles them in onShowAllButtonClicked and onMentionClicked.
        binding.sneakPeekCommentsView.setListener(this)
        binding.sneakPeekCommentsView.setMentionsListener(this)
    }

    /**
     * Android calls this only when the view is inflated from XML, not when it is built in code. It
     * then replaces whatever layout params the XML gave with full width and content height, so XML
     * margins on this view are dropped.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val flParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams = flParams
    }

    override fun onBlogPostClicked() {
        listener?.onBlogPostClicked()
    }

    override fun onArenaClicked() {
        listener?.onArenaClicked()
    }

    /**
     * Reaction-action taps are passed on as onReactClicked, and long presses as
     * onReactLongClicked.
     */
    override fun onReactionActionClicked() {
        listener?.onReactClicked()
    }

    override fun onReactionActionLongClicked() {
        listener?.onReactLongClicked()
    }

    override fun onCommentsClicked() {
        listener?.onCommentsClicked()
    }

    override fun onActivityParticipantsClicked() {
        listener?.onActivityParticipantsClicked()
    }

    /**
     * The note arrives non-null but is passed on to a parameter that also accepts null.
     */
    override fun onActivityNoteChanged(note: String) {
        listener?.onWorkoutSessionNoteChanged(note)
    }

    override fun onReactionsClicked() {
        listener?.onReactionsClicked()
    }

    override fun onCustomWorkoutClicked() {
        listener?.onCustomWorkoutClicked()
    }

    override fun onActivityNoteClicked() {
        listener?.onActivityNoteClicked()
    }

    override fun onActivityIconClicked() {
        listener?.onActivityIconClicked()
    }

    override fun onHeaderClicked() {
        listener?.onHeaderClicked()
    }

    override fun onAchievementClicked() {
        listener?.onAchievementClicked()
    }

    /**
     * "Show all" taps and taps on the comments view itself both end in the same onCommentsClicked
     * as the footer's comment button.
     */
    override fun onShowAllButtonClicked() {
        listener?.onCommentsClicked()
    }

    override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
        listener?.onMentionClicked(comment, mentionedProfile)
    }

    /**
     * Shows the workout body with standard card spacing. The second updateWith argument is true
     * only when the detail screen shows the current user's own activity. For example, a detail
     * screen for another user's workout passes false.
     */
    private fun addWorkoutView(activity: ROActivityFeed, detailScreen: Boolean, isMine: Boolean) {
        binding.container.removeAllViews()

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val paddingSmaller = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val roundedCorners = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        val container = binding.container
        val containerLayoutParams = container.layoutParams
        // The bottom margin is set only when the container sits in a LinearLayout. With any other
        // parent it is skipped without notice.
        if (containerLayoutParams is LinearLayout.LayoutParams) {
            containerLayoutParams.bottomMargin = padding
        }

        // Vertical padding only. Horizontal padding is forced to zero, which undoes any side
        // padding from an earlier bind.
        binding.container.setPadding(0, padding, 0, padding)

        val cardLayoutParams = binding.containerCard.layoutParams
        if (cardLayoutParams is LinearLayout.LayoutParams) {
            // Zero side margins are set on every bind, because the params object is reused between
            // binds.
            cardLayoutParams.marginStart = 0
            cardLayoutParams.marginEnd = 0
        }

        binding.containerCard.setRadius(roundedCorners.toFloat())

        // The body view's mode follows detailScreen: DETAIL on the detail screen, REGULAR in the
        // feed.
        binding.container.addView(FeedItemWorkoutView(context,
            if (detailScreen) FeedItemWorkoutView.Type.DETAIL
            else FeedItemWorkoutView.Type.REGULAR).apply {
            listener = this@FeedItemView
            updateWith(activity, detailScreen && isMine)
        })
    }

    /**
     * Same spacing and rounded card as the workout body, but the child is built from the parsed
     * workout session instead of the raw activity.
     */
    private fun addArenaView(workout: ROSevenWorkoutSession, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val paddingSmaller = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val roundedCorners = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        val container = binding.container
        val containerLayoutParams = container.layoutParams
        if (containerLayoutParams is LinearLayout.LayoutParams) {
            containerLayoutParams.bottomMargin = padding
        }

        binding.container.setPadding(0, padding, 0, padding)

        val cardLayoutParams = binding.containerCard.layoutParams
        if (cardLayoutParams is LinearLayout.LayoutParams) {
            cardLayoutParams.marginStart = 0
            cardLayoutParams.marginEnd = 0
        }

        binding.containerCard.setRadius(roundedCorners.toFloat())

        binding.container.addView(FeedItemArenaView(context, if (detailScreen) FeedItemArenaView.Type.DETAIL else FeedItemArenaView.Type.REGULAR).apply {
            listener = this@FeedItemView
            updateWith(workout)
        })
    }

    /**
     * Same card styling as the workout body, with an achievement view in DETAIL or REGULAR mode.
     */
    private fun addAchievementView(roAchievement: ROAchievement, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val paddingSmaller = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val roundedCorners = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        val container = binding.container
        val containerLayoutParams = container.layoutParams
        if (containerLayoutParams is LinearLayout.LayoutParams) {
            containerLayoutParams.bottomMargin = padding
        }

        binding.container.setPadding(0, padding, 0, padding)

        val cardLayoutParams = binding.containerCard.layoutParams
        if (cardLayoutParams is LinearLayout.LayoutParams) {
            cardLayoutParams.marginStart = 0
            cardLayoutParams.marginEnd = 0
        }

        binding.containerCard.setRadius(roundedCorners.toFloat())

        binding.container.addView(FeedItemAchievementView(context,
            if (detailScreen) FeedItemAchievementView.Type.DETAIL
            else FeedItemAchievementView.Type.REGULAR).apply {
            listener = this@FeedItemView
            updateWith(roAchievement)
        })
    }

    /**
     * Uses a flat, edge-to-edge style: bottom margin, padding and corner radius are all zero. The
     * caller also makes the card background transparent. It is also the only body helper that
     * shows the description text below the card.
     */
    private fun addBlogPostView(roBlogPost: ROBlogPost, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val container = binding.container
        val containerLayoutParams = container.layoutParams
        if (containerLayoutParams is LinearLayout.LayoutParams) {
            containerLayoutParams.bottomMargin = 0
        }

        val padding = 0
        binding.container.setPadding(0, padding, 0, padding)

        val cardLayoutParams = binding.containerCard.layoutParams
        if (cardLayoutParams is LinearLayout.LayoutParams) {
            cardLayoutParams.marginStart = 0
            cardLayoutParams.marginEnd = 0
        }

        val roundedCorners = 0
        binding.containerCard.setRadius(roundedCorners.toFloat())

        binding.container.addView(FeedItemBlogPostView(context,
            if (detailScreen) FeedItemBlogPostView.Type.DETAIL
            else FeedItemBlogPostView.Type.REGULAR).apply {
            updateWith(roBlogPost)
            listener = this@FeedItemView
        })

        /* Blog text under post */
        binding.blogTextDescription.visibility = View.VISIBLE
        // In the feed the description is just the title. On the detail screen it also becomes
        // clickable and routes to the same blog-post callback as the card.
        if (!detailScreen) {
            binding.blogTextDescription.text = roBlogPost.title
        } else {
            binding.blogTextDescription.setOnClickListener { onBlogPostClicked() }

            if (roBlogPost.url != null) {
                // The url is copied after the null check so the string handling below works on a
                // non-null local.
                var urlText: String = roBlogPost.url!!

                /* Cut off https */
                urlText = urlText.replace("https://", "")

                /* Maybe add www prefix automatically */
                if (urlText.length > 5
                    && urlText.substring(0, 4) != "www.") {
                    urlText = "www.$urlText"
                }

                /* Cut off link part */
                val maxAllowedLength = 50
                // Cuts only strings longer than 51 characters. A 51-character url is kept whole,
                // while a 52-character one becomes its first 50 characters plus "...", 53
                // characters in all.
                if (urlText.length > maxAllowedLength + 1) {
                    urlText = urlText.substring(0, maxAllowedLength) + "..."
                }

                // The title and url are joined by one space, and the span below depends on that
                // layout.
                val text = "${roBlogPost.title} $urlText"
                val spanUrl = SpannableString(text)

                /* Add colored text for link */
                val accentColor = ContextCompat.getColor(context, R.color.accent)
                // The span starts at title.length + 1, which skips the space, and runs to the end
                // of the text. For example, with title "Run" only characters 4 onward are colored.
                spanUrl.setSpan(
                    ForegroundColorSpan(accentColor),
                    roBlogPost.title.length + 1,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // BufferType.SPANNABLE keeps the color span in the displayed text.
                binding.blogTextDescription.setText(spanUrl, TextView.BufferType.SPANNABLE)
            } else {
                /* If no url go with the title */
                binding.blogTextDescription.text = roBlogPost.title
            }
        }
    }

    /**
     * Same card styling as the workout body. The activity type picks the verb shown by the
     * custom-workout view.
     */
    private fun addCustomWorkoutView(customWorkoutActivity: ROCustomWorkoutActivity, activityType: ROActivityType?, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val paddingSmaller = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val roundedCorners = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        val container = binding.container
        val containerLayoutParams = container.layoutParams
        if (containerLayoutParams is LinearLayout.LayoutParams) {
            containerLayoutParams.bottomMargin = padding
        }

        binding.container.setPadding(0, padding, 0, padding)

        val cardLayoutParams = binding.containerCard.layoutParams
        if (cardLayoutParams is LinearLayout.LayoutParams) {
            cardLayoutParams.marginStart = 0
            cardLayoutParams.marginEnd = 0
        }

        binding.containerCard.setRadius(roundedCorners.toFloat())

        // A null type, or any type other than the two listed, falls to CREATED.
        val action = when (activityType) {
            ROActivityType.CUSTOM_WORKOUT_UPDATE -> FeedItemCustomWorkoutView.Action.UPDATED
            ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> FeedItemCustomWorkoutView.Action.FOLLOWED
            else -> FeedItemCustomWorkoutView.Action.CREATED
        }

        binding.container.addView(FeedItemCustomWorkoutView(context,
            if (detailScreen) FeedItemCustomWorkoutView.Type.DETAIL
            else FeedItemCustomWorkoutView.Type.REGULAR, action).apply {
            updateWith(customWorkoutActivity)
            listener = this@FeedItemView
        })
    }

    /**
     * Same card styling as the other bodies. The detail screen gets an interactive duel card,
     * while the feed gets a plain challenge summary with no listener, so taps on it are not
     * forwarded from here.
     */
    private fun addChallengeView(challenge: ROOneOnOneChallenge, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val paddingSmaller = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val roundedCorners = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        val container = binding.container
        val containerLayoutParams = container.layoutParams
        if (containerLayoutParams is LinearLayout.LayoutParams) {
            containerLayoutParams.bottomMargin = padding
        }

        binding.container.setPadding(0, padding, 0, padding)

        val cardLayoutParams = binding.containerCard.layoutParams
        if (cardLayoutParams is LinearLayout.LayoutParams) {
            cardLayoutParams.marginStart = 0
            cardLayoutParams.marginEnd = 0
        }

        binding.containerCard.setRadius(roundedCorners.toFloat())

        if (detailScreen) {

            binding.container.addView(DuelCardView(context).apply {
                // The duel card is set up from the current user's cached profile id, so it can
                // show the challenge from that user's side.
                setupCard(AppPreferences.getInstance(context).myCachedProfile.id, challenge, true, true, 0, false)
                setPersonClickedListener(
                    object : ChallengesGraphHeaderView.OnPersonClickedListener {
                        override fun onPersonClickedListener(profileId: String) {
                            // The outer listener is read at tap time, not at setup, so one
                            // assigned later is still used. With no listener the tap returns
                            // before any sound plays.
                            val listener = this@FeedItemView.listener ?: return
                            SoundManager.getInstance().playTapSound()
                            listener.onProfileHeaderClicked(profileId)
                        }
                    }
                )
                setOnCardClickedListener {
                    // Same rule as the person tap: the sound and onChallengeClicked happen only
                    // when a listener is present at click time.
                    val listener = this@FeedItemView.listener ?: return@setOnCardClickedListener
                    SoundManager.getInstance().playTapSound()
                    listener.onChallengeClicked()
                }
            })

        } else {
            binding.container.addView(FeedItemChallengesView(context).apply {
                updateWith(challenge)
            })
        }
    }

    /**
     * The public entry point, called once per item, in the feed or on the detail screen. It fills
     * the header and footer, sets the card and comment preview, then replaces the body based on
     * activity.type.
     */
    fun updateWith(feedItem: ROFeedItem, detailScreen: Boolean) {
        val activity = feedItem.activity
        // A missing activity, type or profile hides the whole view and returns at once. The body
        // container is not cleared on this path, so earlier content stays in place but hidden.
        if (activity == null || activity.type == null || feedItem.profile == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // For ids that ROProfile.isPerigeeAccount accepts, only the first name is shown; otherwise
        // the full name is used.
        binding.headerView.setFullName(
            if (ROProfile.isPerigeeAccount(feedItem.profile.id)) feedItem.profile.firstName
            else feedItem.profile.fullName
        )
        // A null username is shown as an empty string.
        binding.headerView.setUsername(feedItem.profile.username ?: "")
        binding.headerView.setTime(activity.getTimeAgo(context, false))
        binding.headerView.setProfileImage(feedItem.profile.profilePicture)
        binding.headerView.setSevenClubIndicator(feedItem.profile.isClubMember())

        binding.footerView.setNumberOfReactions(feedItem.reactionsGroupedByType)
        binding.footerView.setNumberOfComments(feedItem.numberOfComments)
        binding.footerView.setReactedState(feedItem.reactionType)

        /* On the activity detail screen the card gets a transparent background */
        if (detailScreen) {
            binding.containerCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        } else {
            // In the feed the root gets spacing_s on all sides, except the bottom, which uses the
            // smaller spacing_xs_card when there are no comments to preview.
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_s)
            val paddingSmaller = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

            binding.containerCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.soft_blue))
            binding.root.setPadding(padding, padding, padding, if (feedItem.numberOfComments > 0) padding else paddingSmaller)
        }

        // The comment preview appears only in the feed and only when there is at least one
        // comment. For example, with 0 comments or on the detail screen it is hidden.
        val needSneakPeek = !detailScreen && feedItem.numberOfComments > 0
        binding.sneakPeekCommentsView.setGone(!needSneakPeek)

        if (needSneakPeek) {
            binding.sneakPeekCommentsView.setSneakPeekComments(feedItem.sneakPeekComments, feedItem.numberOfComments)

            // A tap anywhere on the preview opens comments, just like its "show all" button.
            binding.sneakPeekCommentsView.setOnClickListener{ onShowAllButtonClicked() }
        }

        // Hidden on every bind, so a recycled view never keeps an old blog description.
        // addBlogPostView shows it again when needed.
        binding.blogTextDescription.setGone()

        // Cleared before the switch, so an unknown type or a payload that fails to parse leaves an
        // empty body under the header and footer.
        binding.container.removeAllViews()
        when(activity.type) {
            ROActivityType.WORKOUT_SESSION_SEVEN,
            ROActivityType.WORKOUT_SESSION_EXTERNAL,
            ROActivityType.LIVE_SESSION -> {
                /* Arena AND Workout */
                val workout =
                    activity.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())

                // Both arenaId and arenaDay must be non-null for the arena view. A null workout,
                // or one missing either field, falls back to the plain workout view.
                if (workout?.arenaId != null && workout.arenaDay != null) {
                    addArenaView(workout, detailScreen)
                } else {
                    /* Otherwise show the plain workout view */
                    addWorkoutView(activity, detailScreen, feedItem.profile.isMe())
                }
            }
            ROActivityType.ACHIEVEMENT -> {
                // Achievement, custom-workout, blog and challenge payloads are parsed with a plain
                // Gson, while workout sessions use the Gson from GsonUtils with its type adapters.
                val roAchievement = activity.getResourceAchievement(Gson())
                roAchievement?.let {
                    addAchievementView(it, detailScreen)
                }
            }
            ROActivityType.CUSTOM_WORKOUT_CREATED,
            ROActivityType.CUSTOM_WORKOUT_UPDATE,
            ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER ->{
                val customWorkoutActivity =
                    activity.getResourceCustomWorkoutActivity(Gson())
                customWorkoutActivity?.let {
                    // The activity type is passed on so the helper can choose between the created,
                    // updated and followed wording.
                    addCustomWorkoutView(it, activityType = activity.type, detailScreen)
                }
            }
            ROActivityType.BLOG_POST -> {
                val roBlogPost = activity.getResourceBlogPost(Gson())
                roBlogPost?.let {
                    addBlogPostView(it, detailScreen)
                    // Applied after the helper, so blog posts get a transparent card even in the
                    // feed, overriding the soft blue set above.
                    binding.containerCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
            }
            ROActivityType.ACCOUNT_CHALLENGE -> {
                val roChallenge = activity.getResourceOneOnOneChallenge(Gson())
                roChallenge?.let {
                    addChallengeView(it, detailScreen)
                }
            }
            else -> {}
        }
    }

    /**
     * Removes only the body view; the header, footer and comment preview keep their last values.
     */
    fun clear() {
        binding.container.removeAllViews()
    }

    interface CommentListener {
        fun onCommentsClicked()
    }

    /**
     * Callbacks the host implements to react to taps anywhere in the entry. Most mirror a child
     * view's event by name, with the renames noted on the forwarding methods.
     */
    interface Listener {
        fun onCommentsClicked()
        fun onBlogPostClicked()
        fun onReactClicked()
        fun onReactLongClicked()
        fun onActivityParticipantsClicked()
        fun onWorkoutSessionNoteChanged(note: String?)
        fun onArenaClicked()
        fun onReactionsClicked()
        fun onCustomWorkoutClicked()
        fun onActivityNoteClicked()
        fun onActivityIconClicked()
        fun onHeaderClicked()
        fun onAchievementClicked()
        fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile)
        fun onChallengeClicked()
        fun onProfileHeaderClicked(profileId: String)
    }
}
