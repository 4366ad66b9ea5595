/*
 * Renders one social feed entry inside a card: a header with the poster's name, handle, time and
 * picture, a footer with reaction and comment counts, an optional preview of comments, and a body
 * view chosen by the activity type. updateWith fills the header and footer, then switches on the
 * type to one of the show methods. Each show method empties the container, adjusts the card's
 * margins and corner radius, and adds a single body view. The view registers itself as listener on
 * its header, footer, comment preview and every body view it creates, and forwards their events to
 * one external Listener set through setListener.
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
import com.zenveria.seven.databinding.FeedItemDetailsBinding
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
import kotlin.jvm.JvmOverloads

/**
 * Implements the listener interfaces of the children it hosts, so their callbacks all pass through
 * this class; each forward does nothing while no external listener is set.
 */
class FeedItemDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), FeedItemHeaderView.Listener,
    FeedItemFooterView.Listener, FeedItemWorkoutView.Listener,
    FeedItemCustomWorkoutView.Listener, FeedItemAchievementView.Listener,
    FeedItemBlogPostView.Listener, FeedItemArenaView.Listener,
    FeedItemSneakPeekCommentsView.ShowAllButtonClickListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout. It must be declared above the init block, which reads it, because property
     * initializers and init blocks run in source order.
     */
    private var binding: FeedItemDetailsBinding =
        FeedItemDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * External receiver for every forwarded event. It stays null until setListener is called, and
     * every forward uses a safe call, so events are dropped while it is null.
     */
    private var listener: Listener? = null

    init {
        // Header, footer and comment preview belong to the inflated layout for the view's whole
        // life, so they are wired once here. Body views are rebuilt for each item and are wired
        // inside the show methods.
        binding.headerView.listener = this
        binding.footerView.listener = this
        binding.sneakPeekCommentsView.setListener(this)
        binding.sneakPeekCommentsView.setMentionsListener(this)
    }

    fun cancelRemoteImageLoading() {
    }

    /**
     * Empties only the body container; the header, footer, comment preview and blog text keep
     * their last content.
     */
    fun clear() = binding.container.removeAllViews()

    /**
     * On the detail screen this adds an interactive DuelCardView with profile and card click
     * handlers; elsewhere it adds a FeedItemChallengesView that receives only the data. The card
     * radius is set here, but the card's horizontal margins are left unchanged.
     */
    fun showChallenge(challenge: ROOneOnOneChallenge, detailScreen: Boolean) {
        binding.container.removeAllViews()
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        binding.containerCard.radius = padding.toFloat()

        if (detailScreen) {
            binding.container.addView(
                DuelCardView(context).apply {
                    // The first argument is the cached own profile id read from AppPreferences;
                    // the remaining arguments are fixed literals.
                    setupCard(
                        AppPreferences.getInstance(context).myCachedProfile.id,
                        challenge,
                        true,
                        true,
                        0,
                        false
                    )
                    setPersonClickedListener(object : ChallengesGraphHeaderView.OnPersonClickedListener {
                        override fun onPersonClickedListener(profileId: String) {
                            // Returning here, before the tap sound, means no sound plays when
                            // nobody is listening for the profile click.
                            val listener = this@FeedItemDetailsView.listener ?: return
                            SoundManager.getInstance().playTapSound()
                            listener.onProfileHeaderClicked(profileId)
                        }
                    })
                    setOnCardClickedListener { view ->
                        playTapSoundIfListening(view)
                        this@FeedItemDetailsView.listener?.onChallengeClicked()
                    }
                })
            // This return keeps the list-style challenge view from also being added below the duel
            // card.
            return
        }
        binding.container.addView(
            FeedItemChallengesView(context).apply {
                updateWith(challenge)
            }
        )
    }

    /**
     * Shares its layout steps with showArena, showCustomWorkout and showWorkout: clear the
     * container, give the card horizontal margins of spacing_16 and a corner radius of
     * spacing_xs_card, then add one body view. The layoutParams cast is a safe cast, so the
     * margins are skipped when the card's parent does not use LinearLayout params.
     */
    fun showAchievement(roAchievement: ROAchievement, detailScreen: Boolean) {
        binding.container.removeAllViews()
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = marginHorizontal
            marginEnd = marginHorizontal
        }

        binding.containerCard.radius = padding.toFloat()
        // detailScreen selects the body view's DETAIL or REGULAR type.
        binding.container.addView(
            FeedItemAchievementView(
                context,
                if (detailScreen) FeedItemAchievementView.Type.DETAIL else FeedItemAchievementView.Type.REGULAR
            ).apply {
                listener = this@FeedItemDetailsView
                updateWith(roAchievement)
            })
    }

    /**
     * updateWith calls this for workout-type activities whose decoded session has both arenaId and
     * arenaDay set.
     */
    fun showArena(workout: ROSevenWorkoutSession, detailScreen: Boolean) {
        binding.container.removeAllViews()
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = marginHorizontal
            marginEnd = marginHorizontal
        }

        binding.containerCard.radius = padding.toFloat()
        binding.container.addView(
            FeedItemArenaView(
                context, if (detailScreen) FeedItemArenaView.Type.DETAIL else FeedItemArenaView.Type.REGULAR
            ).apply {
                listener = this@FeedItemDetailsView
                updateWith(workout)
            })
    }

    /**
     * Unlike the other show methods, this sets the container's bottom margin and padding and the
     * card's side margins to zero and removes the rounded corners. It also shows
     * blogTextDescription, which updateWith hides before every type switch.
     */
    fun showBlogPost(blogPost: ROBlogPost, detailScreen: Boolean) {
        binding.container.removeAllViews()
        (binding.container.layoutParams as? LinearLayout.LayoutParams)?.apply {
            bottomMargin = 0
        }
        binding.container.setPadding(0, 0, 0, 0)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.apply {
            this.marginStart = 0
            this.marginEnd = 0
        }
        binding.containerCard.radius = 0.0f

        binding.container.addView(
            FeedItemBlogPostView(
                context,
                if (detailScreen) FeedItemBlogPostView.Type.DETAIL else FeedItemBlogPostView.Type.REGULAR
            ).apply {
                updateWith(blogPost)
                listener = this@FeedItemDetailsView
            })

        binding.blogTextDescription.visibility = VISIBLE
        // Outside the detail screen the text is the plain title. On the detail screen it becomes
        // clickable and, when a URL exists, shows the title followed by a shortened URL in the
        // accent colour.
        if (!detailScreen) {
            binding.blogTextDescription.text = blogPost.title
        } else {
            binding.blogTextDescription.setOnClickListener {
                onBlogTextClicked(it)
            }

            blogPost.url?.let { rawUrl ->
                var url = rawUrl.replace("https://", "")
                if (url.length > 5) {
                    val www = url.substring(0, 4)
                    if (www != "www.") {
                        url = "www.$url"
                    }
                }
                // Any URL over 51 chars is cut to its first 50 chars and followed by an ellipsis,
                // so a 60-char URL is shown as 53 chars.
                if (url.length > 51) {
                    url = "${url.substring(0, 50)}..."
                }

                val blogTextAndUrl = "${blogPost.title} $url"
                val spannableString = SpannableString(blogTextAndUrl)
                val accentColor = ContextCompat.getColor(context, R.color.accent)
                val foregroundColorSpan = ForegroundColorSpan(accentColor)
                spannableString.setSpan(
                    foregroundColorSpan,
                    blogPost.title.length + 1,
                    blogTextAndUrl.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.blogTextDescription.setText(spannableString, TextView.BufferType.SPANNABLE)

            } ?: kotlin.run {
                // Without a URL the detail screen shows just the title, still with the click
                // handler set above.
                binding.blogTextDescription.text = blogPost.title
            }
        }
    }

    /**
     * Forwards a click on the blog text as onBlogPostClicked, the same callback that the blog body
     * view triggers.
     */
    private fun onBlogTextClicked(view: View) {
        view.let {
            listener?.onBlogPostClicked()
        }
    }

    /**
     * Sends a click on the comment preview down the same path as its show-all button, which ends
     * in onCommentsClicked.
     */
    private fun onShowAllClicked(view: View) {
        onShowAllButtonClicked()
    }

    fun showCustomWorkout(
        customWorkoutActivity: ROCustomWorkoutActivity,
        activityType: ROActivityType?,
        detailScreen: Boolean
    ) {
        binding.container.removeAllViews()
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = marginHorizontal
            marginEnd = marginHorizontal
        }
        binding.containerCard.radius = padding.toFloat()
        binding.container.addView(
            FeedItemCustomWorkoutView(
                context,
                if (detailScreen) FeedItemCustomWorkoutView.Type.DETAIL else FeedItemCustomWorkoutView.Type.REGULAR,
                when (activityType) {
                    ROActivityType.CUSTOM_WORKOUT_UPDATE -> FeedItemCustomWorkoutView.Action.UPDATED
                    ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> FeedItemCustomWorkoutView.Action.FOLLOWED
                    else -> FeedItemCustomWorkoutView.Action.CREATED
                }
            ).apply {
                updateWith(customWorkoutActivity)
                listener = this@FeedItemDetailsView

            })
    }

    fun showWorkout(activity: ROActivityFeed, detailScreen: Boolean, isMine: Boolean) {
        binding.container.removeAllViews()
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_16)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        (binding.containerCard.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = marginHorizontal
            marginEnd = marginHorizontal
        }
        binding.containerCard.radius = padding.toFloat()
        binding.container.addView(
            FeedItemWorkoutView(
                context, if (detailScreen) FeedItemWorkoutView.Type.DETAIL else FeedItemWorkoutView.Type.REGULAR
            ).apply {
                listener = this@FeedItemDetailsView
                // The second argument is true only when the view is on the detail screen and the
                // session belongs to the current user; isMine alone is not enough.
                updateWith(activity, detailScreen && isMine)
            })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onAchievementClicked() {
        listener?.onAchievementClicked()
    }

    override fun onActivityIconClicked() {
        listener?.onActivityIconClicked()
    }

    /**
     * The callback changes name here: a note change from the workout view reaches the external
     * listener as onWorkoutSessionNoteChanged.
     */
    override fun onActivityNoteChanged(note: String) {
        listener?.onWorkoutSessionNoteChanged(note)
    }

    override fun onActivityNoteClicked() {
        listener?.onActivityNoteClicked()
    }

    override fun onActivityParticipantsClicked() {
        listener?.onActivityParticipantsClicked()
    }

    override fun onArenaClicked() {
        listener?.onArenaClicked()
    }

    override fun onBlogPostClicked() {
        listener?.onBlogPostClicked()
    }

    override fun onCommentsClicked() {
        listener?.onCommentsClicked()
    }

    override fun onCustomWorkoutClicked() {
        listener?.onCustomWorkoutClicked()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Once inflation from XML finishes, this replaces whatever layout params the view had with
        // full-width, content-height FrameLayout params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onHeaderClicked() {
        listener?.onHeaderClicked()
    }

    override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
        listener?.onMentionClicked(comment, mentionedProfile)
    }

    /**
     * Taps on the footer's reaction button are forwarded as onReactClicked, and long taps as
     * onReactLongClicked below.
     */
    override fun onReactionActionClicked() {
        listener?.onReactClicked()
    }

    override fun onReactionActionLongClicked() {
        listener?.onReactLongClicked()
    }

    override fun onReactionsClicked() {
        listener?.onReactionsClicked()
    }

    /**
     * The preview's show-all button opens the comments, so it reaches the listener as
     * onCommentsClicked.
     */
    override fun onShowAllButtonClicked() {
        listener?.onCommentsClicked()
    }

    /**
     * Binds the header and footer first, then picks the body view. If the activity, its type or
     * the profile is missing, the whole view is hidden and the method returns before anything is
     * bound.
     */
    fun updateWith(feedItem: ROFeedItem, detailScreen: Boolean) {
        if (feedItem.activity == null || feedItem.activity.type == null || feedItem.profile == null) {
            visibility = GONE
            return
        }

        // Profiles for which ROProfile.isPerigeeAccount holds show only the first name; all others
        // show the full name.
        binding.headerView.setFullName(
            if (ROProfile.isPerigeeAccount(feedItem.profile.id)) feedItem.profile.firstName else feedItem.profile.fullName
        )
        val cornersPadding = resources.getDimensionPixelSize(R.dimen.spacing_s)
        val cardPadding = resources.getDimensionPixelSize(R.dimen.spacing_xs_card)
        // The header gets spacing_s padding on both sides. The footer's reaction badge and action
        // button are offset using the card and corner spacings.
        binding.headerView.setPadding(cornersPadding, 0, cornersPadding, 0)
        binding.footerView.apply {
            setReactionBadgeMargin(cardPadding, 0, cornersPadding, 0)
            setReactionActionButtonMargin(cornersPadding, 0, 0, 0)
        }

        // A null username is shown as empty text.
        binding.headerView.setUsername(feedItem.profile.username ?: "")
        binding.headerView.setTime(feedItem.activity.getTimeAgo(context, false))
        binding.headerView.setProfileImage(feedItem.profile.profilePicture)
        binding.headerView.setSevenClubIndicator(feedItem.profile.isClubMember())
        binding.footerView.setNumberOfReactions(feedItem.reactionsGroupedByType)
        binding.footerView.setNumberOfComments(feedItem.numberOfComments)
        binding.footerView.setReactedState(feedItem.reactionType)
        // The detail screen draws the card transparent and the list draws it soft_blue. The blog
        // post branch below sets it transparent again in both cases.
        if (detailScreen) {
            binding.containerCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        } else {
            binding.containerCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.soft_blue
                )
            )
        }

        // The preview shows only in the list and only when there is at least one comment. Example:
        // detailScreen false with 3 comments shows it; 0 comments, or detailScreen true, hides it.
        val showSneakPeekComments = !(detailScreen || feedItem.numberOfComments <= 0)
        binding.sneakPeekCommentsView.setGone(!showSneakPeekComments)
        if (showSneakPeekComments) {
            binding.sneakPeekCommentsView.setSneakPeekComments(
                feedItem.sneakPeekComments, feedItem.numberOfComments
            )

            binding.sneakPeekCommentsView.setOnClickListener {
                onShowAllClicked(it)
            }
        }

        // Hidden before the switch so that only the blog post branch, through showBlogPost, makes
        // it visible again. Without this, blog text from an earlier call would stay visible for
        // other activity types.
        binding.blogTextDescription.setGone()
        when (feedItem.activity.type) {
            ROActivityType.WORKOUT_SESSION_SEVEN, ROActivityType.WORKOUT_SESSION_EXTERNAL, ROActivityType.LIVE_SESSION -> {
                // This branch decodes with GsonUtils.getGsonWithTypeAdapters(), while the other
                // branches decode with a plain Gson().
                val workoutSession = feedItem.activity.getResourceSevenWorkoutSession(
                    GsonUtils.getGsonWithTypeAdapters()
                )
                // A session with both arenaId and arenaDay is shown as an arena entry. A null
                // session, or a session with either field null, falls back to the plain workout
                // view.
                if (workoutSession?.arenaId != null && workoutSession.arenaDay != null) {
                    showArena(workoutSession, detailScreen)
                } else {
                    showWorkout(feedItem.activity, detailScreen, feedItem.profile.isMe())
                }
            }
            ROActivityType.CUSTOM_WORKOUT_CREATED, ROActivityType.CUSTOM_WORKOUT_UPDATE, ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER -> {
                // If the custom workout resource is missing, the method returns without clearing
                // the container or adding a body view.
                val customWorkoutActivity = feedItem.activity.getResourceCustomWorkoutActivity(Gson())
                        ?: return
                showCustomWorkout(customWorkoutActivity, feedItem.activity.type, detailScreen)
            }
            ROActivityType.ACHIEVEMENT -> {
                val achievement = feedItem.activity.getResourceAchievement(Gson())
                // A null achievement skips the body entirely, leaving the container as it was.
                if (achievement != null) {
                    showAchievement(achievement, detailScreen)
                }
            }
            ROActivityType.BLOG_POST -> {
                val blogPost = feedItem.activity.getResourceBlogPost(Gson())
                // The transparent background is applied only when the blog post decodes; otherwise
                // the colour chosen above stays.
                if (blogPost != null) {
                    showBlogPost(blogPost, detailScreen)
                    binding.containerCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                }
            }
            ROActivityType.ACCOUNT_CHALLENGE -> {
                val challenge = feedItem.activity.getResourceOneOnOneChallenge(Gson())
                // A null challenge skips the body entirely, leaving the container as it was.
                if (challenge != null) {
                    showChallenge(challenge, detailScreen)
                }
            }
            else -> {}
        }

    }


    /**
     * Plays the tap sound only when an external listener is set, the same check the duel card's
     * person-click handler makes.
     */
    fun playTapSoundIfListening(view: View) {
        if (listener == null) return
        SoundManager.getInstance().playTapSound()
    }

    /**
     * Receives the callbacks forwarded from the header, footer, comment preview and body views.
     * onChallengeClicked and onProfileHeaderClicked come only from the detail-screen duel card
     * built in showChallenge.
     */
    interface Listener {
        fun onAchievementClicked()
        fun onArenaClicked()
        fun onActivityIconClicked()
        fun onActivityParticipantsClicked()
        fun onActivityNoteClicked()
        fun onWorkoutSessionNoteChanged(note: String?)
        fun onBlogPostClicked()
        fun onChallengeClicked()
        fun onProfileHeaderClicked(profileId: String)
        fun onCustomWorkoutClicked()
        fun onHeaderClicked()
        fun onCommentsClicked()
        fun onReactClicked()
        fun onReactLongClicked()
        fun onReactionsClicked()
        fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile)
    }

    interface CommentListener {
        fun onCommentsClicked()
    }
}
