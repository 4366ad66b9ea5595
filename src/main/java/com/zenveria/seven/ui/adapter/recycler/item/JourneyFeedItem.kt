/*
 * Shows one journal entry from a profile's activity feed as a card, with reaction and comment
 * counts and an icon, title and subtitle picked by activity type. The adapter calls getNewView to
 * inflate the layout, then onViewBound to fill it from feedItem. Taps go one of two ways. If a
 * FeedActionListener is present, taps become DETAIL actions through performFeedAction, which
 * updates reaction counts locally before notifying the listener. Otherwise, if a
 * LocalJourneyItemTapped is present, taps play a sound and call that listener directly. The
 * private companion functions hold that routing, and equals and hashCode decide when two items
 * count as the same entry.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.util.PhotoHandler
import java.util.Locale
import java.util.Objects

class JourneyFeedItem(
    feedActionListener: FeedBaseItem.FeedActionListener?,
    localListener: LocalJourneyItemTapped?,
    feedItem: ROFeedItem,
    dateIndicatorText: String?
) : FeedBaseItem(
    feedItem,
    FeedBaseItem.FeedItemType.PROFILE_DEFAULT,
    feedActionListener,
    null
) {

    /**
     * Kept as a separate field so the companion click handlers and performFeedAction can reach the
     * listener that was passed to the superclass.
     */
    private val actionListener: FeedActionListener? = feedActionListener
    /**
     * Used only when actionListener is null, because every click route checks actionListener
     * first.
     */
    private val journeyListener: LocalJourneyItemTapped? = localListener
    /**
     * A null value hides the time label in onViewBound; any other value, even an empty string,
     * shows it.
     */
    private val dateIndicatorText: String? = dateIndicatorText
    /**
     * Used to parse each activity's embedded resource (workout session, achievement, duel) into
     * typed objects during binding.
     */
    private val gson: Gson = GsonUtils.getGsonWithTypeAdapters()
    /**
     * Evaluated on every read rather than stored, so it always matches actionListener.
     */
    private val hasActionListener get() = actionListener != null

    /**
     * Two items are equal when they have the same feed item id, the same date text and the same
     * presence of an action listener. Reaction counts and comments are not compared, so changes to
     * them alone do not make two items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as JourneyFeedItem
        // Uses the same three values as hashCode, which keeps the equals and hashCode contract:
        // equal items always produce equal hashes.
        return hasActionListener == that.hasActionListener && feedItem.id == that.feedItem.id && dateIndicatorText == that.dateIndicatorText
    }

    override fun getNewView(parent: ViewGroup): View {
        // Passing a null root returns the inflated view without attaching it and without layout
        // params from parent.
        return View.inflate(parent.context, R.layout.view_journey_feed, null)
    }

    override fun hashCode(): Int {
        // Must stay in step with equals; adding a field to one without the other would break
        // hash-based lookups of items.
        return Objects.hash(feedItem.id, dateIndicatorText, hasActionListener)
    }

    /**
     * Applies any local state change the action implies, then forwards the action and its
     * arguments unchanged to actionListener if one is set. Only REACTION changes state here; every
     * other action is only forwarded.
     */
    fun performFeedAction(feedItem: ROFeedItem, feedAction: FeedAction, vararg arguments: Any) {
        when (feedAction) {
            // If the user already reacted, the count for their current reaction type drops by one
            // and their reaction is cleared. For example, LIKE at 3 goes to 2. This acts as an
            // "un-react" whatever the earlier reaction type was.
            FeedAction.REACTION -> if (feedItem.isActivityLiked) {
                val reactions = feedItem.reactionsGroupedByType
                reactions[feedItem.reactionType] = reactions[feedItem.reactionType]!! - 1
                feedItem.setReactionsGroupedByType(reactions)
                feedItem.setUserReactionType(null)
            } else {
                // If the user has not reacted, LIKE is always the reaction added. A missing LIKE
                // entry is first set to 0, so a first like gives a count of 1 instead of failing
                // on a null.
                val reactions = feedItem.reactionsGroupedByType
                if (reactions[ROReactionType.LIKE] == null) {
                    reactions[ROReactionType.LIKE] = 0
                }
                reactions[ROReactionType.LIKE] = reactions[ROReactionType.LIKE]!! + 1
                feedItem.setReactionsGroupedByType(reactions)
                feedItem.setUserReactionType(ROReactionType.LIKE)
            }
            else -> {}
        }

        // Pass the bubbled-up event to any listeners we might have
        if (actionListener != null) {
            actionListener.onFeedActionPerformed(feedItem, feedAction, *arguments)
        }
    }

    /**
     * Picks the badge art and number color from where day falls against the arena thresholds. The
     * comparisons are strict, so a day equal to daysForSilver gets the silver art, and a day equal
     * to daysForGold gets gold.
     */
    fun setArenaBadge(resources: Resources, background: ImageView, foreground: TextView, day: Int) {

        // Bronze covers every day below daysForSilver, including zero and negative values.
        if(day <  Arena.daysForSilver){
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_journey_arena_bronze, null
                )
            )
            foreground.setTextColor(Color.parseColor("#FFB45800"))
        } else if(day < Arena.daysForGold){
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_journey_arena_silver,null
                )
            )
            foreground.setTextColor(Color.parseColor("#FF8E90A6"))
        }
        else if(day < Arena.daysCount){
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_journey_arena_gold, null
                )
            )
            foreground.setTextColor(Color.parseColor("#FFE97E00"))
        }
        else{
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_journey_arena_won, null
                )
            )
            // Color int 0 has zero alpha, so the day number is drawn fully transparent on the
            // completed badge.
            foreground.setTextColor(0)
        }

        // The number is written in every tier; only its color changes.
        foreground.text = day.toString()
    }

    /**
     * Loads the small photo into the view and sets the click route. With an action listener, a tap
     * opens the detail. Otherwise the tap goes to the journey handler, which does nothing when no
     * journey listener exists either.
     */
    fun bindCustomWorkoutPhoto(photoView: CustomWorkoutPhotoView, url: String){
        photoView.updateCustomWorkoutPicture(url, R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.SMALL)
        photoView.setBackgroundResource(R.drawable.ripple_round)

        if(this.actionListener != null){
            photoView.setOnClickListener {onPhotoDetailClicked(this, it)}
        }
        else{
            photoView.setOnClickListener {onPhotoJourneyTapped(this, it)}
        }
    }

    /**
     * Binds the feed item's data to the given View.
     *
     * @param view The View to bind with.
     */
    override fun onViewBound(view: View) {
        // All views are looked up on each bind, so this method depends on view_journey_feed
        // containing every one of these ids.
        val timeAgoText = view.findViewById<TextView>(R.id.time_ago_text)
        val imageMain = view.findViewById<ImageView>(R.id.image)
        val achievementImage = view.findViewById<ImageView>(R.id.image_achievements)
        val customWorkoutImageView = view.findViewById<CustomWorkoutPhotoView>(R.id.image_custom)
        val titleText = view.findViewById<TextView>(R.id.title)
        val subtitleText = view.findViewById<TextView>(R.id.subtitle)
        val subtitle2Text = view.findViewById<TextView>(R.id.subtitle2)
        val arenaBadgeDay = view.findViewById<TextView>(R.id.arena_badge_day)
        val card: MaterialCardView = view.findViewById(R.id.card_view)
        val reactionsBadge: ReactionsBadge = view.findViewById(R.id.reactions_badge)
        val sneakPeekComments: FeedItemSneakPeekCommentsView =
            view.findViewById(R.id.feed_sneak_peek_comments_view)

        val activity = feedItem.activity

        var clickableLayout = false

        // The card is enabled when either listener exists, or for Seven sessions even with no
        // listener. In that last case it is enabled but gets no click listener from this method.
        if (hasActionListener || journeyListener != null) {
            clickableLayout = true
        } else if (activity?.type?.isSevenSession == true) {
            clickableLayout = true
        }

        card.isEnabled = clickableLayout

        // Detail navigation takes priority, so when both listeners are set the journey listener is
        // never called from the card.
        if (actionListener != null) {
            card.setOnClickListener { onCardDetailClicked(this, it) }
        } else if (journeyListener != null) {
            card.setOnClickListener { onCardJourneyTapped(this, it) }
        }

        timeAgoText.text = dateIndicatorText ?: ""
        timeAgoText.visibility = if (dateIndicatorText != null) View.VISIBLE else View.GONE

        // Default elements (empty view)
        imageMain.setImageResource(0)
        achievementImage.setImageResource(0)
        titleText.text = ""
        subtitleText.text = ""
        subtitleText.visibility = View.VISIBLE
        subtitle2Text.text = ""
        subtitle2Text.visibility = View.GONE
        arenaBadgeDay.visibility = View.GONE

        // Comments are only shown when the item has any
        if (feedItem.numberOfComments > 0) {
            sneakPeekComments.visibility = View.VISIBLE
            sneakPeekComments.setSneakPeekComments(feedItem.sneakPeekComments, feedItem.numberOfComments)
            sneakPeekComments.setListener(object : FeedItemSneakPeekCommentsView.ShowAllButtonClickListener {
                override fun onShowAllButtonClicked() {
                    performFeedAction(feedItem, FeedAction.DETAIL)
                }

                override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {}
            })
        } else {
            sneakPeekComments.visibility = View.GONE
        }

        // Support for a Badge Bubble to show if the user has any reactions to this activity.
        reactionsBadge.showBadgeBackground = false
        // Reactions are shown for every item, before the activity checks, so they appear even when
        // the rest of the card stays blank.
        val badgeReactions = feedItem.reactionsGroupedByType
        reactionsBadge.setReactions(badgeReactions)

        // Without an activity there is nothing more to display
        if (activity == null || activity.type == null)
            return

        // Only journal entries get an icon, title and subtitle; other activities keep the blank
        // card.
        if (!activity.isJournalFeedItem) {
            return
        }

        // display journal feed item
        // override time ago text with journal timestamp
        if(this.dateIndicatorText != null){
            timeAgoText.text = this.dateIndicatorText
        }
        imageMain.visibility = View.VISIBLE
        customWorkoutImageView.visibility = View.GONE
        achievementImage.visibility = View.GONE
        // Clears any padding on the main image, because the arena and workout branches reuse it
        // for icons of different kinds.
        imageMain.setPadding(
            CommonUtils.getPxFromDp(imageMain.context, 0f),
            CommonUtils.getPxFromDp(imageMain.context, 0f),
            CommonUtils.getPxFromDp(imageMain.context, 0f),
            CommonUtils.getPxFromDp(imageMain.context, 0f)
        )

        when (activity.type) {
            ROActivityType.WORKOUT_SESSION_SEVEN, ROActivityType.LIVE_SESSION -> {
                // We either show an icon or a photo
                // 1. photo from the user (associated with a custom workout title)
                // 2. custom workout icon (no photo)
                // 3. plan workout icon
                // 4. regular workout icon
                val workoutSession = activity.getResourceSevenWorkoutSession(gson)
                if (workoutSession != null) {
                    if (workoutSession.customWorkoutActivity != null) {
                        val customWorkoutActivity = workoutSession.customWorkoutActivity
                        val customWorkout = customWorkoutActivity!!.customWorkout
                        // its a custom workout
                        // If a photo URL is in the user workout
                        // use it instead of the activity icon
                        imageMain.setImageResource(R.drawable.icon_custom_workout)
                        titleText.text =
                            customWorkout?.name ?: view.context.getString(R.string.custom_workout)

                        // Custom Workout Photo
                        if(customWorkout?.image != null){
                            // INVISIBLE rather than GONE keeps the main image's space in the
                            // layout while the photo view is drawn in its place.
                            imageMain.visibility = View.INVISIBLE
                            customWorkoutImageView.visibility = View.VISIBLE
                            bindCustomWorkoutPhoto(customWorkoutImageView, customWorkout.image!!)
                        }
                    } else if (workoutSession.customWorkoutName != null) {
                        imageMain.setImageResource(R.drawable.icon_custom_workout)
                        titleText.text = workoutSession.customWorkoutName
                    } else if (workoutSession.challenge != null) {
                        val challenge = workoutSession.challenge
                        // The challenge id is resolved against locally known challenges. An
                        // unknown id falls back to the unknown-item icon and a generic completed
                        // title, but still gets the day subtitle.
                        val challengeData = Workout30DayChallengesManager.getWorkoutChallengeForId(
                            challenge!!.challengeId
                        )
                        imageMain.setImageResource(challengeData?.iconFeed ?: R.drawable.feed_unknownitem)
                        titleText.text = if (challengeData != null) {
                            titleText.resources.getString(
                                R.string.challenge_name,
                                titleText.resources.getString(challengeData.title)
                            )
                        } else {
                            view.context.getString(R.string.workout_completed)
                        }

                        // Builds text like "Day 12 • label", where the label comes from duration
                        // and calories. Distance is passed as 0 because workout sessions carry
                        // none here.
                        subtitleText.text = String.format(
                            "%s • %s",
                            view.context.getString(R.string.challenge_day, challenge.day),
                            FeedLabelUtils.getTimeDistanceCaloriesLabel(
                                view.context,
                                workoutSession.totalDuration,
                                0,
                                workoutSession.activeCalories ?: 0
                            )
                        )
                    } else if(workoutSession.arenaDay != null && workoutSession.arenaId != null ){
                        //Arena
                        arenaBadgeDay.visibility = View.VISIBLE
                        // The main image is reused as the badge background, and the day number is
                        // drawn over it in arenaBadgeDay.
                        setArenaBadge(view.resources,
                            imageMain,
                            arenaBadgeDay,
                            workoutSession.arenaDay!!
                        )

                        // The completed title is used only when the day equals daysCount exactly.
                        // A larger day still gets the completed badge from setArenaBadge but the
                        // per-day title.
                        titleText.text = if(workoutSession.arenaDay!! == Arena.daysCount){
                            view.resources.getString(R.string.arena_completed)
                        }
                        else {
                            view.resources.getString(R.string.arena_day, workoutSession.arenaDay)
                        }

                        // This duration text is replaced by the combined label below, unless the
                        // session also has a live session or a plan week.
                        subtitleText.text = DateTimeUtils.getTimeForDuration(
                                view.context,
                                workoutSession.totalDuration
                            )
                    } else {
                        // Not a 30 Day Challenge
                        // Use the a activity icon & name.
                        val manager = WorkoutManager.newInstance()
                        val workout = manager.getWorkoutByBackendId(workoutSession.workoutBackendId)
                        imageMain.setImageResource(
                            workout?.getIconResId(
                                view.context,
                                WorkoutIconType.ICON_MEDIUM
                            ) ?: R.drawable.feed_unknownitem
                        )
                        titleText.text =
                            workout?.name ?: view.context.getString(R.string.workout_completed)

                        // A plan subtitle needs both week and id. If the plan is not found and the
                        // id is not the special case below, the subtitle keeps its empty default.
                        // The generic subtitle block also skips it, because planWeek is set.
                        if (workoutSession.planWeek != null
                            && workoutSession.planId != null
                        ) {
                            val planName = PlanManager.newInstance()
                                .getPlanFromId(workoutSession.planId!!)

                            if (planName != null) {
                                // is Plan
                                subtitleText.text = String.format(
                                    "%s • %s • %s",
                                    planName.getName(view.context),
                                    view.context.getString(R.string.week_num, workoutSession.planWeek),
                                    DateTimeUtils.getTimeForDuration(
                                        view.context,
                                        workoutSession.totalDuration
                                    )
                                )
                            } else if (workoutSession.planId != null && workoutSession.planId == 7) {
                                // Plan id 7 is not found locally; show it with the generic plan label
                                subtitleText.text = String.format(
                                    "%s • %s • %s",
                                    view.context.getString(R.string.plan),
                                    view.context.getString(R.string.week_num, workoutSession.planWeek),
                                    DateTimeUtils.getTimeForDuration(
                                        view.context,
                                        workoutSession.totalDuration
                                    )
                                )
                            }
                        } else if (workoutSession.liveSession != null) {
                            // The joined count picks the plural form and also fills it. For
                            // example, 1 selects the singular "people" string and 5 the plural.
                            val numberOfPeople =
                                workoutSession.liveSession!!.joinedUserCount.toInt()
                            subtitleText.text = String.format(
                                Locale.getDefault(),
                                "%s • %s • %s",
                                view.context.getString(R.string.live_session),
                                String.format(
                                    Locale.getDefault(),
                                    view.context.resources.getQuantityString(
                                        R.plurals.people,
                                        numberOfPeople
                                    ), numberOfPeople
                                ),
                                DateTimeUtils.getTimeForDuration(
                                    view.context,
                                    workoutSession.totalDuration
                                )
                            )
                        }
                    }

                    // subtitle
                    if (workoutSession.challenge == null && workoutSession.liveSession == null && workoutSession.planWeek == null) {
                        val durationString: String =
                            FeedLabelUtils.getTimeDistanceCaloriesLabel(view.context, workoutSession.totalDuration, 0,
                                workoutSession.activeCalories ?: 0
                            )
                        // An empty label means there is nothing to show, so the subtitle line is
                        // removed instead of left blank.
                        if (durationString.isEmpty())
                        {
                            subtitleText.visibility = View.GONE
                        } else {
                            subtitleText.text = durationString
                        }
                    }
                }
            }
            ROActivityType.WORKOUT_SESSION_EXTERNAL -> {
                // ROExternalWorkoutSession it is.
                val externalWorkoutSession = activity.getResourceExternalWorkoutSession(gson)
                if (externalWorkoutSession != null && externalWorkoutSession.activity != null) {
                    // displays external workout info
                    // Using the activity info
                    // to display the correct a name and icon.
                    val roActivity = externalWorkoutSession.activity
                    val info = roActivity!!.getInfo()
                    imageMain.setImageResource(info.iconRegularDrawableRes)

                    // Name
                    // The name we want is either custom user named Name
                    // or the generic name of the ACTIVIITY (aka not a session name)
                    titleText.text = externalWorkoutSession.name
                        ?: view.context.getString(info.nameResString)
                    // subtitle
                    val durationDistanceString: String = FeedLabelUtils.getTimeDistanceCaloriesLabel(
                        view.context,
                        externalWorkoutSession.totalDuration ?: 0,
                        externalWorkoutSession.distance ?: 0,
                        externalWorkoutSession.activeCalories ?: 0)

                    // As for Seven sessions, an empty label hides the subtitle entirely.
                    if (durationDistanceString.isEmpty()) {
                        subtitleText.visibility = View.GONE
                    } else {
                        subtitleText.text = durationDistanceString
                    }

                    subtitleText.text = durationDistanceString
                } else {
                    // Used when the session could not be parsed or has no activity kind, so a
                    // generic completed card is shown instead of a blank one.
                    imageMain.setImageResource(R.drawable.feed_unknownitem)
                    titleText.text = view.context.getString(R.string.workout_completed)
                    subtitleText.text = view.context.getString(R.string.update_to_see_more)
                }
            }
            ROActivityType.ACHIEVEMENT -> {
                // Achievements use their own image view, so both workout image views are hidden
                // for this type.
                imageMain.visibility = View.GONE
                customWorkoutImageView.visibility = View.GONE
                achievementImage.visibility = View.VISIBLE
                val achievement = activity.getResourceAchievement(gson)
                // The backend id is resolved against local achievements. If none matches, the
                // unknown-item drawable is shown and the generic heading is used as the subtitle.
                // If the achievement itself could not be parsed, the card stays blank apart from
                // the hidden images.
                if (achievement != null) {
                    val ach =
                        AchievementManager.newInstance().getAchievementByBackendId(achievement.backendId)
                    achievementImage.setImageDrawable(
                        ach?.iconNormal ?: ContextCompat.getDrawable(
                            view.context, R.drawable.feed_unknownitem
                        )
                    )
                    titleText.text =
                        view.context.getString(R.string.new_achievement)
                    subtitleText.text =
                        ach?.name ?: view.context.getString(R.string.new_achievement)
                }
            }
            ROActivityType.ACCOUNT_CHALLENGE -> {
                // A duel is shown only when both sides' profiles are present, because the subtitle
                // uses both first names.
                val oneOnOneChallenge = activity.getResourceOneOnOneChallenge(gson)
                if (oneOnOneChallenge != null
                    && oneOnOneChallenge.fromAccountProfile != null
                    && oneOnOneChallenge.toAccountProfile != null
                ) {
                    imageMain.setImageResource(R.drawable.icon_duel_regular)
                    // Completed and entered duels get localized titles. Any other feed status, or
                    // none, shows the raw status value as the title.
                    if (oneOnOneChallenge.feedStatus != null && oneOnOneChallenge.feedStatus == ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED) {
                        titleText.setText(R.string.completed_a_duel_c)
                    } else if (oneOnOneChallenge.feedStatus != null && oneOnOneChallenge.feedStatus == ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED) {
                        titleText.setText(R.string.started_a_duel)
                    } else {
                        titleText.text = oneOnOneChallenge.status.value
                    }

                    subtitleText.text = view.context.getString(
                        R.string.user_v_user,
                        oneOnOneChallenge.fromAccountProfile!!.firstName,
                        oneOnOneChallenge.toAccountProfile!!.firstName
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * The callback used when there is no FeedActionListener. It receives the feed item of the
     * tapped card or photo.
     */
    interface LocalJourneyItemTapped {
        fun onJourneyItemTapped(feedItem: ROFeedItem)
    }

    /**
     * The handlers take the item explicitly, so the lambdas in bindCustomWorkoutPhoto and
     * onViewBound can pass this and each handler reads that item's own listeners.
     */
    companion object {
        /**
         * Card taps with an action listener become DETAIL actions; the local reaction logic in
         * performFeedAction does not apply to DETAIL.
         */
        private fun onCardDetailClicked(item: JourneyFeedItem, view: View) {
            item.performFeedAction(item.feedItem, FeedAction.DETAIL)
        }

        /**
         * Attached only when journeyListener was non-null at bind time, which is what the non-null
         * assertion relies on.
         */
        private fun onCardJourneyTapped(item: JourneyFeedItem, view: View) {
            SoundManager.getInstance().playTapSound()
            item.journeyListener!!.onJourneyItemTapped(item.feedItem)
        }

        /**
         * Same route as a card detail tap, so tapping the photo and tapping the card open the same
         * detail.
         */
        private fun onPhotoDetailClicked(item: JourneyFeedItem, view: View) {
            item.performFeedAction(item.feedItem, FeedAction.DETAIL)
        }

        /**
         * Attached whenever actionListener is null, even with no journey listener. The early
         * return keeps such taps silent, with no sound and no callback.
         */
        private fun onPhotoJourneyTapped(item: JourneyFeedItem, view: View) {
            item.journeyListener ?: return
            SoundManager.getInstance().playTapSound()
            item.journeyListener.onJourneyItemTapped(item.feedItem)
        }
    }
}
