/*
 * Renders one activity-feed entry as a header, a container card holding a body view built for the
 * activity type, a footer with reaction and comment counts, and an optional strip of preview
 * comments. updateWith is the entry point: it fills the header and footer, then hands off to
 * exactly one show* method chosen by activity.type. Each show* method clears the container, sets
 * the card's margins, padding and corner radius, and adds a newly built child view. Child views
 * report taps through listener interfaces this class implements, and every one is passed on to the
 * single optional listener, so taps do nothing while it is null.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCustomWorkoutView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.util.ext.setGone

/**
 * The header, footer and preview-comment views are registered as listeners once in init. Each body
 * view is registered in the show* method that creates it, so the callbacks it fires only arrive
 * while that body is in the container.
 */
class FeedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    FeedItemHeaderView.Listener,
    FeedItemFooterView.Listener,
    FeedItemWorkoutView.Listener,
    FeedItemCustomWorkoutView.Listener,
    FeedItemAchievementView.Listener,
    FeedItemBlogPostView.Listener,
    FeedItemArenaView.Listener,
    FeedItemSneakPeekCommentsView.ShowAllButtonClickListener {

    /**
     * Assigned in init, so it is always set before any other member can run.
     */
    lateinit var binding: FeedItemBinding
    /**
     * Every forwarding callback below uses a safe call on this field; when it is null, taps are
     * dropped and the challenge handlers also skip the tap sound.
     */
    var listener: Listener? = null

    init {
        // Passing this with attachToParent true makes the inflated layout a child of this
        // FrameLayout, so no separate addView is needed.
        binding = FeedItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerView.setListener(this)
        binding.footerView.setListener(this)
        binding.sneakPeekCommentsView.setListener(this)
        // The same object is registered twice because this class implements both the show-all
        // listener and the mention callback that reaches onMentionClicked.
        binding.sneakPeekCommentsView.setMentionsListener(this)
    }

    override fun onArenaClicked() {
        listener?.onArenaClicked()
    }

    override fun onActivityIconClicked() {
        listener?.onActivityIconClicked()
    }

    override fun onAchievementClicked() {
        listener?.onAchievementClicked()
    }

    override fun onCustomWorkoutClicked() {
        listener?.onCustomWorkoutClicked()
    }

    override fun onHeaderClicked() {
        listener?.onHeaderClicked()
    }

    override fun onBlogPostClicked() {
        listener?.onBlogPostClicked()
    }

    /**
     * The child's note event is passed on under a different Listener name,
     * onWorkoutSessionNoteChanged; a null note is passed through unchanged.
     */
    override fun onActivityNoteChanged(note: String?) {
        listener?.onWorkoutSessionNoteChanged(note)
    }

    override fun onActivityNoteClicked() {
        listener?.onActivityNoteClicked()
    }

    override fun onActivityParticipantsClicked() {
        listener?.onActivityParticipantsClicked()
    }

    override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
        listener?.onMentionClicked(comment, mentionedProfile)
    }

    /**
     * Unlike the other show* methods, this one sets the container's bottom margin, padding, the
     * card's side margins and its corner radius all to zero. Each as? cast means a margin change
     * is skipped without error when the parent's params are not LinearLayout.LayoutParams.
     */
    fun showBlogPost(blogPost: ROBlogPost, detailScreen: Boolean) {
        binding.container.removeAllViews()
        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = 0
        binding.container.setPadding(0, 0, 0, 0)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = 0
            it.marginEnd = 0
        }
        binding.containerCard.radius = 0f

        val iv = FeedItemBlogPostView(
            context,
            if (detailScreen) FeedItemBlogPostView.Type.DETAIL else FeedItemBlogPostView.Type.REGULAR
        )
        iv.updateWith(blogPost)
        iv.setListener(this)
        binding.container.addView(iv)
        // updateWith hides this text before dispatching, so only the blog-post path makes it
        // visible.
        binding.blogTextDescription.visibility = VISIBLE

        // In the list, the text is just the title; the detail screen adds a click handler and
        // appends a shortened, coloured URL.
        if (!detailScreen) {
            binding.blogTextDescription.text = blogPost.title
        } else {
            binding.blogTextDescription.setOnClickListener { view ->
                this.handleBlogPostClick(view)
            }
            // This runs after updateWith has already made the divider visible for the detail
            // screen, so the blog detail ends up without it.
            binding.footerView.setDividerVisibility(View.GONE)
            blogPost.url?.let { url ->
                var readableUrl = url.replace("https://", "")
                if (readableUrl.length > 5) {
                    val start = readableUrl.substring(0, 4)
                    if (start != "www.") {
                        readableUrl = "www.$readableUrl"
                    }
                }
                // Strings of 52 characters or more keep their first 50 characters plus "...", 53
                // in total; a string of exactly 51 is left whole.
                if (readableUrl.length > 51) {
                    val first50 = readableUrl.substring(0, 50)
                    readableUrl = "$first50..."
                }

                val combinedString = "${blogPost.title} $readableUrl"

                val spannableString = SpannableString(combinedString)

                val linkColor = ContextCompat.getColor(context, R.color.accent)
                val colorSpan = ForegroundColorSpan(linkColor)

                // The span begins one character past the title to skip the joining space, so only
                // the URL is coloured. Example: title "Run" has length 3, so colouring starts at
                // index 4, the first URL character, and runs to the end.
                spannableString.setSpan(
                    colorSpan,
                    blogPost.title.length + 1,
                    combinedString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.blogTextDescription.setText(spannableString, TextView.BufferType.SPANNABLE)
            } ?: run {
                binding.blogTextDescription.text = blogPost.title
            }
        }
    }

    /**
     * Goes through onBlogPostClicked so the description text and the blog body view report the
     * same event.
     */
    private fun handleBlogPostClick(view: View) {
        onBlogPostClicked()
    }

    /**
     * The tap sound plays only when a listener exists to receive onChallengeClicked.
     */
    private fun handleChallengeClick(view: View) {
        val l = listener
        l?.let {
            SoundManager.getInstance().playTapSound()
            l.onChallengeClicked()
        }
    }

    /**
     * Goes through onShowAllButtonClicked, which the Listener receives as onCommentsClicked.
     */
    private fun handleShowAllClick(view: View) {
        this.onShowAllButtonClicked()
    }

    /**
     * In the detail screen, a DuelCardView is built from the cached own-profile id; its person and
     * card taps are wired here with lambdas. In the list, FeedItemChallengesView is added with no
     * listener set on it here.
     */
    fun showChallenge(challenge: ROOneOnOneChallenge, detailScreen: Boolean) {
        binding.container.removeAllViews()

        // Dimension resources are resolved to pixels on every call; the same three values are read
        // by each show* method except showBlogPost.
        val bigSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val defaultSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val borderRadius = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = bigSpacingSize
        // Horizontal padding uses the smaller spacing and vertical padding the larger one,
        // matching the card's side margins set next.
        binding.container.setPadding(defaultSpacingSize, bigSpacingSize, defaultSpacingSize, bigSpacingSize)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = bigSpacingSize
            it.marginEnd = bigSpacingSize
        }
        binding.containerCard.radius = borderRadius.toFloat()

        if (detailScreen) {
            val duelView = DuelCardView(this.context)
            val myPreferences = AppPreferences.getInstance(this.context)
            duelView.setupCard(
                myPreferences.myCachedProfile.id,
                challenge,
                true,
                true,
                0,
                false
            )

            // The profile id from the card is passed on unchanged, together with a tap sound, only
            // when a listener is set.
            duelView.setPersonClickedListener(object : ChallengesGraphHeaderView.OnPersonClickedListener {
                override fun onPersonClickedListener(profileId: String) {
                    val l = listener
                    l?.let {
                        SoundManager.getInstance().playTapSound()
                        l.onProfileHeaderClicked(profileId)
                    }
                }
            })

            duelView.setOnCardClickedListener { view -> this.handleChallengeClick(view) }
            binding.container.addView(duelView)
        } else {
            val cv = FeedItemChallengesView(this.context)
            cv.updateWith(challenge)
            binding.container.addView(cv)
        }
    }

    /**
     * The card gets the same spacing as the challenge body. The view type is DETAIL or REGULAR
     * from detailScreen.
     */
    fun showAchievement(roAchievement: ROAchievement, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val bigSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val defaultSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val borderRadius = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = bigSpacingSize
        binding.container.setPadding(defaultSpacingSize, bigSpacingSize, defaultSpacingSize, bigSpacingSize)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = bigSpacingSize
            it.marginEnd = bigSpacingSize
        }
        binding.containerCard.radius = borderRadius.toFloat()

        val type =
            if (detailScreen) FeedItemAchievementView.Type.DETAIL else FeedItemAchievementView.Type.REGULAR
        // Here the listener is registered before updateWith, while showBlogPost and
        // showCustomWorkout register it afterwards.
        val iv = FeedItemAchievementView(context, type)
        iv.setListener(this)
        iv.updateWith(roAchievement)
        binding.container.addView(iv)
    }

    /**
     * Chosen by updateWith for workout sessions that carry both arenaId and arenaDay; this shows
     * the parsed session, not the feed activity.
     */
    fun showArenaSession(workout: ROSevenWorkoutSession, detailScreen: Boolean) {
        binding.container.removeAllViews()

        val bigSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val defaultSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val borderRadius = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = bigSpacingSize
        binding.container.setPadding(defaultSpacingSize, bigSpacingSize, defaultSpacingSize, bigSpacingSize)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = bigSpacingSize
            it.marginEnd = bigSpacingSize
        }
        binding.containerCard.radius = borderRadius.toFloat()

        val type = if (detailScreen) FeedItemArenaView.Type.DETAIL else FeedItemArenaView.Type.REGULAR
        val iv = FeedItemArenaView(this.context, type)
        iv.setListener(this)
        iv.updateWith(workout)
        binding.container.addView(iv)
    }

    /**
     * activityType selects the wording shown by the custom-workout view.
     */
    fun showCustomWorkout(
        customWorkoutActivity: ROCustomWorkoutActivity,
        activityType: ROActivityType?,
        detailScreen: Boolean
    ) {
        binding.container.removeAllViews()

        val bigSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val defaultSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val borderRadius = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = bigSpacingSize
        binding.container.setPadding(defaultSpacingSize, bigSpacingSize, defaultSpacingSize, bigSpacingSize)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = bigSpacingSize
            it.marginEnd = bigSpacingSize
        }
        binding.containerCard.radius = borderRadius.toFloat()

        // Example: CUSTOM_WORKOUT_UPDATE maps to UPDATED. A null type, or any type not listed,
        // falls back to CREATED.
        val action = when (activityType) {
            ROActivityType.CUSTOM_WORKOUT_CREATED -> FeedItemCustomWorkoutView.Action.CREATED
            ROActivityType.CUSTOM_WORKOUT_UPDATE -> FeedItemCustomWorkoutView.Action.UPDATED
            ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> FeedItemCustomWorkoutView.Action.FOLLOWED
            else -> FeedItemCustomWorkoutView.Action.CREATED
        }

        val type = if (detailScreen) FeedItemCustomWorkoutView.Type.DETAIL else FeedItemCustomWorkoutView.Type.REGULAR
        val iv = FeedItemCustomWorkoutView(context, type, action)
        iv.updateWith(customWorkoutActivity)
        iv.setListener(this)
        binding.container.addView(iv)
    }

    /**
     * Used for workout sessions that are not arena sessions; it receives the whole feed activity
     * rather than a parsed resource.
     */
    fun showWorkout(activity: ROActivityFeed, detailScreen: Boolean, isMine: Boolean) {
        binding.container.removeAllViews()

        val bigSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val defaultSpacingSize = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val borderRadius = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)

        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = bigSpacingSize
        binding.container.setPadding(defaultSpacingSize, bigSpacingSize, defaultSpacingSize, bigSpacingSize)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = bigSpacingSize
            it.marginEnd = bigSpacingSize
        }
        binding.containerCard.radius = borderRadius.toFloat()

        val type = if (detailScreen) FeedItemWorkoutView.Type.DETAIL else FeedItemWorkoutView.Type.REGULAR
        val iv = FeedItemWorkoutView(context, type)
        iv.setListener(this)
        // The second argument is true only on the detail screen for the user's own item; in the
        // list it is always false.
        iv.updateWith(activity, detailScreen && isMine)
        binding.container.addView(iv)
    }

    override fun onReactionActionClicked() {
        listener?.onReactClicked()
    }

    override fun onReactionActionLongClicked() {
        listener?.onReactLongClicked()
    }

    override fun onCommentsClicked() {
        listener?.onCommentsClicked()
    }

    override fun onReactionsClicked() {
        listener?.onReactionsClicked()
    }

    /**
     * The show-all button and a tap on the preview-comments strip both arrive here and reach the
     * Listener as onCommentsClicked.
     */
    override fun onShowAllButtonClicked() {
        listener?.onCommentsClicked()
    }

    /**
     * Fills the shared header and footer, resets per-type state, then picks the body. On the
     * detail screen, preview comments are hidden and the footer divider is shown.
     */
    fun updateWith(feedItem: ROFeedItem, detailScreen: Boolean) {
        val activity = feedItem.activity
        // An item lacking activity, type or profile hides the whole view and returns before
        // anything is cleared, so earlier content stays in place but is not visible.
        if (activity == null || activity.type == null || feedItem.profile == null) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE

        // Profiles for which isPerigeeAccount is true show only the first name; all others show
        // the full name.
        binding.headerView.setFullName(
            if (ROProfile.isPerigeeAccount(feedItem.profile.id))
                feedItem.profile.firstName
            else feedItem.profile.fullName
        )
        binding.headerView.setUsername(feedItem.profile.username)
        binding.headerView.setTime(activity.getTimeAgo(this.context, false))
        binding.headerView.setProfileImage(feedItem.profile.profilePicture)
        binding.headerView.setSevenClubIndicator(feedItem.profile.isClubMember)

        binding.footerView.setNumberOfReactions(feedItem.reactionsGroupedByType)
        binding.footerView.setNumberOfComments(feedItem.numberOfComments)
        binding.footerView.setReactedState(feedItem.reactionType)
        // The detail screen uses a transparent card and the list uses soft_blue; the blog-post
        // branch later sets transparent in both cases.
        if (detailScreen) {
            binding.footerView.binding.divider.visibility = VISIBLE
            binding.containerCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.transparent
                )
            )
        } else {
            binding.containerCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.soft_blue
                )
            )
        }

        // Preview comments appear only in the list and only when the count is positive. Example: 0
        // comments hides the strip, and so does the detail screen with 5 comments.
        val showComments = !detailScreen && feedItem.numberOfComments > 0
        binding.sneakPeekCommentsView.setGone(!showComments)
        if (showComments) {
            binding.sneakPeekCommentsView.setSneakPeekComments(
                feedItem.sneakPeekComments,
                feedItem.numberOfComments
            )
            binding.sneakPeekCommentsView.setOnClickListener { handleShowAllClick(it) }
        }

        // Reset here before dispatch so that only the blog-post branch can leave this text
        // visible.
        binding.blogTextDescription.setGone()
        binding.footerView.setDividerVisibility(if (detailScreen) VISIBLE else GONE)

        // The container is cleared before dispatch as well as inside each show* method. For a type
        // in the else branch, or a resource that parses to null, it stays empty.
        binding.container.removeAllViews()
        when (activity.type) {
            ROActivityType.WORKOUT_SESSION_SEVEN,
            ROActivityType.WORKOUT_SESSION_EXTERNAL,
            ROActivityType.LIVE_SESSION -> {
                // Workout sessions are parsed with the type-adapter Gson from GsonUtils, while the
                // other branches use a plain Gson().
                val resourceSevenWorkoutSession = activity.getResourceSevenWorkoutSession(
                    GsonUtils.getGsonWithTypeAdapters()
                )
                // Both arenaId and arenaDay must be non-null to choose the arena body; a parse
                // result of null or a missing field falls through to showWorkout.
                if (resourceSevenWorkoutSession?.arenaId != null && resourceSevenWorkoutSession.arenaDay != null) {
                    showArenaSession(resourceSevenWorkoutSession, detailScreen)
                } else {
                    showWorkout(activity, detailScreen, feedItem.profile.isMe)
                }
            }
            ROActivityType.ACHIEVEMENT -> {
                val roAchievement = activity.getResourceAchievement(Gson())
                if (roAchievement != null) {
                    showAchievement(roAchievement, detailScreen)
                }
            }
            ROActivityType.CUSTOM_WORKOUT_CREATED,
            ROActivityType.CUSTOM_WORKOUT_UPDATE,
            ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> {
                val customWorkoutActivity = activity.getResourceCustomWorkoutActivity(Gson())
                if (customWorkoutActivity != null) {
                    showCustomWorkout(customWorkoutActivity, activity.type, detailScreen)
                }
            }
            ROActivityType.ACCOUNT_CHALLENGE -> {
                val roOneOnOneChallenge = activity.getResourceOneOnOneChallenge(Gson())
                if (roOneOnOneChallenge != null) {
                    showChallenge(roOneOnOneChallenge, detailScreen)
                }
            }
            ROActivityType.BLOG_POST -> {
                val roBlogPost = activity.getResourceBlogPost(Gson())
                if (roBlogPost != null) {
                    showBlogPost(roBlogPost, detailScreen)
                    // Runs after showBlogPost, so it overrides the soft_blue background set above
                    // for list items.
                    binding.containerCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.transparent
                        )
                    )
                }
            }
            else -> {}
        }
    }

    fun cancelRemoteImageLoading() {
    }

    /**
     * The framework calls this only after inflating the view from XML. It then replaces any layout
     * params from the XML with full width and content height.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The host puts this on the listener field to receive every tap from the header, footer,
     * preview comments and each body type. Mention taps include the comment and the mentioned
     * profile.
     */
    interface Listener {
        fun onProfileHeaderClicked(profileId: String)
        fun onHeaderClicked()
        fun onChallengeClicked()
        fun onAchievementClicked()
        fun onCustomWorkoutClicked()
        fun onCommentsClicked()
        fun onReactClicked()
        fun onWorkoutSessionNoteChanged(note: String?)
        fun onActivityIconClicked()
        fun onReactionsClicked()
        fun onReactLongClicked()
        fun onBlogPostClicked()
        fun onActivityNoteClicked()
        fun onActivityParticipantsClicked()
        fun onArenaClicked()
        fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile)
    }

    interface CommentListener {
        fun onCommentsClicked()
    }
}
