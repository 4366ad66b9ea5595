/*
 * Binds one profile-journey feed entry to a recycled card view, choosing an icon, title and
 * subtitle from the kind of activity the entry holds. onViewBound first clears the shared views,
 * then branches on the activity type and decodes the matching payload with a shared Gson instance.
 * It fills labels from that payload and from local lookups in the workout, plan and achievement
 * managers. Taps on the card and on its comment preview go either to the feed action listener or
 * to the local tap listener. handleAction updates the entry's reaction counts locally before
 * forwarding any action to the feed listener.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.legacy.model.entities.getDaysForGold
import com.zenveria.seven.legacy.model.entities.getDaysForSilver
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.ui.extensions.iconFeed
import com.zenveria.seven.ui.extensions.titleRes
import java.util.Locale
import java.util.Objects

/**
 * A feed row for a journey list, built on FeedBaseItem with the PROFILE_DEFAULT type. If a feed
 * action listener is given it takes precedence for card taps, and the local listener is used only
 * when it is absent. dateIndicatorText, when non-null, is shown as the row's date label.
 */
class JourneyFeedItem(
    val feedActionListener: FeedBaseItem.FeedActionListener?,
    val localListener: LocalJourneyItemTapped?,
    feedItem: ROFeedItem,
    val dateIndicatorText: String?
) :
    FeedBaseItem(feedItem, FeedBaseItem.FeedItemType.PROFILE_DEFAULT, feedActionListener) {

    /**
     * Gson with the app's type adapters, needed to decode the activity's resource payload into
     * workout, achievement or duel objects in onViewBound.
     */
    private val gson = GsonUtils.getGsonWithTypeAdapters()

    /**
     * Captured once at construction so that equals and hashCode can compare listener presence
     * without touching the listener itself.
     */
    private val hasFeedActionListener = feedActionListener != null

    /**
     * Applies the local side effect of an action to the feed item and then forwards the action,
     * with any extra data, to the feed action listener. Only REACTION changes the item here. Every
     * other action is passed on untouched.
     */
    fun handleAction(roFeedItem: ROFeedItem, feedAction: FeedAction, vararg data: Any) {
        when (feedAction) {
            FeedAction.REACTION -> {
                // A second reaction tap undoes the user's current reaction. Otherwise it adds a
                // LIKE. For example, with LIKE at 3 and no user reaction, the count becomes 4 and
                // userReactionType becomes LIKE. A second tap then takes it back to 3 and clears
                // the user reaction.
                if (roFeedItem.isActivityLiked) {
                    val reactions = roFeedItem.reactionsGroupedByType
                    val reactionType = roFeedItem.reactionType
                    // Decrements the count stored under the item's current reaction type. The type
                    // is read once into reactionType, and the map is read again through
                    // roFeedItem.reactionType for the old value.
                    reactions[reactionType] = reactions[roFeedItem.reactionType]!! - 1
                    roFeedItem.reactionsGroupedByType = reactions
                    roFeedItem.userReactionType = null
                } else {
                    val reactions = roFeedItem.reactionsGroupedByType
                    // A LIKE key may be absent from the grouped map, so it is seeded with 0 before
                    // the increment to keep the non-null assertion below from failing.
                    if (reactions[ROReactionType.LIKE] == null) {
                        reactions[ROReactionType.LIKE] = 0
                    }
                    reactions[ROReactionType.LIKE] = reactions[ROReactionType.LIKE]!! + 1
                    roFeedItem.reactionsGroupedByType = reactions
                    roFeedItem.userReactionType = ROReactionType.LIKE
                }
            }
            else -> {}
        }
        // Runs after the local update, so the listener sees the new reaction counts. Nothing is
        // forwarded when there is no feed action listener.
        feedActionListener?.onFeedActionPerformed(roFeedItem, feedAction, *data)
    }

    /**
     * Two rows are equal when they show the same feed item id, the same date label and the same
     * listener presence. Changes to reactions or comments on the same item therefore do not make
     * rows unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is JourneyFeedItem && hasFeedActionListener == other.hasFeedActionListener
                && feedItem.id == other.feedItem.id
                && dateIndicatorText == other.dateIndicatorText
    }

    /**
     * Inflates a fresh journey card layout without attaching it to the parent.
     */
    override fun getNewView(parent: ViewGroup): View =
        View.inflate(parent.context, R.layout.view_journey_feed, null)

    /**
     * Hashes the same three values that equals compares, which keeps equal rows in the same hash
     * bucket.
     */
    override fun hashCode() =
        Objects.hash(feedItem.id, dateIndicatorText, hasFeedActionListener)

    /**
     * Fills a possibly recycled card. Every field another row might have set is reset first, then
     * the branch for the activity type sets what it needs. Some branches return early, so the
     * views a branch does not touch keep the reset values.
     */
    override fun onViewBound(convertView: View) {
        val timeAgoText = convertView.findViewById<TextView>(R.id.time_ago_text)
        val image = convertView.findViewById<ImageView>(R.id.image)
        val imageAchievements = convertView.findViewById<ImageView>(R.id.image_achievements)
        val imageCustomWorkout = convertView.findViewById<CustomWorkoutPhotoView>(R.id.image_custom)
        val title = convertView.findViewById<TextView>(R.id.title)
        val subtitle = convertView.findViewById<TextView>(R.id.subtitle)
        val subtitle2 = convertView.findViewById<TextView>(R.id.subtitle2)
        val arenaBadgeDay = convertView.findViewById<TextView>(R.id.arena_badge_day)
        val cardContent = convertView.findViewById<MaterialCardView>(R.id.cardContent)
        val reactionsBadge = convertView.findViewById<ReactionsBadge>(R.id.reactions_badge)
        val sneakPeekCommentsView =
            convertView.findViewById<FeedItemSneakPeekCommentsView>(R.id.sneakPeekCommentsView)

        // Can be null. In that case only the reset state, the comments preview and the reactions
        // badge are shown.
        val roActivity = feedItem.activity

        // The card is clickable when some listener exists or when the activity type reports
        // isSevenSession. In that last case it is enabled even though no click handler is set
        // below.
        cardContent.isEnabled =
            hasFeedActionListener
                    || localListener != null
                    || roActivity != null && roActivity.type != null && roActivity.type!!.isSevenSession()

        // The feed listener wins over the local listener. With neither present, any click listener
        // left over from a previous binding stays on the recycled view.
        if (feedActionListener != null) {
            cardContent.setOnClickListener { handleAction(feedItem, FeedAction.DETAIL) }
        } else if (localListener != null) {
            cardContent.setOnClickListener { localListener.onJourneyItemTapped(feedItem) }
        }

        // An empty string keeps the label blank, and visibility alone decides whether the label
        // takes up space.
        timeAgoText.text = dateIndicatorText ?: ""
        timeAgoText.visibility = if (dateIndicatorText != null) View.VISIBLE else View.GONE

        // Clears the images and texts left by the previous binding, because the type branches
        // below set only the fields they use. A resource id of 0 removes the drawable.
        image.setImageResource(0)
        imageAchievements.setImageResource(0)
        title.text = ""
        subtitle.text = ""
        subtitle.visibility = View.VISIBLE
        subtitle2.text = ""
        subtitle2.visibility = View.GONE

        arenaBadgeDay.visibility = View.GONE

        // The comment preview appears only when the item has at least one comment. A count of 0
        // hides it entirely.
        if (feedItem.numberOfComments > 0) {
            sneakPeekCommentsView.visibility = View.VISIBLE
            sneakPeekCommentsView.setSneakPeekComments(
                feedItem.sneakPeekComments,
                feedItem.numberOfComments
            )
            // "Show all" opens the item's detail through handleAction. Without a feed listener,
            // handleAction forwards nothing.
            sneakPeekCommentsView.setListener(object :
                FeedItemSneakPeekCommentsView.ShowAllButtonClickListener {
                override fun onShowAllButtonClicked() {
                    handleAction(
                        roFeedItem = feedItem,
                        feedAction = FeedAction.DETAIL
                    )
                }

                override fun onMentionClicked(
                    comment: ROComment,
                    mentionedProfile: ROMentionedProfile
                ) {

                }
            })
        } else {
            sneakPeekCommentsView.visibility = View.GONE
        }

        // The badge is drawn without its background here, then gets the item's per-type reaction
        // counts.
        reactionsBadge.showBadgeBackground = false
        val reactions = feedItem.reactionsGroupedByType
        reactionsBadge.setReactions(reactions)


        // Only activities flagged as journal feed items with a known type get an icon and labels.
        // Any other row keeps the cleared image and empty title.
        if (roActivity != null && roActivity.type != null && roActivity.isJournalFeedItem) {

            dateIndicatorText?.also {
                timeAgoText.text = dateIndicatorText
            }

            // The plain icon is the default. The custom-workout photo view and the achievement
            // image are hidden until a branch asks for them.
            image.visibility = View.VISIBLE
            imageCustomWorkout.visibility = View.GONE
            imageAchievements.visibility = View.GONE

            // Zero padding on all sides, so a padding set on this recycled image earlier is
            // removed.
            image.setPadding(
                CommonUtils.getPxFromDp(image.context, 0f),
                CommonUtils.getPxFromDp(image.context, 0f),
                CommonUtils.getPxFromDp(image.context, 0f),
                CommonUtils.getPxFromDp(image.context, 0f)
            )

            // Each case decodes its own resource type from the activity. A null decode leaves the
            // row with cleared labels, except for external workouts, which show a fallback.
            when (roActivity.type) {
                ROActivityType.WORKOUT_SESSION_SEVEN, ROActivityType.LIVE_SESSION -> {
                    // Seven and live sessions share one payload type. Its fields choose one
                    // display in priority order: custom workout, named custom workout, thirty-day
                    // challenge, arena day, and otherwise a workout from the local catalogue.
                    val roWorkoutSession = roActivity.getResourceSevenWorkoutSession(gson)

                    roWorkoutSession?.also {

                        // The custom workout icon and name are set first. A stored photo, if any,
                        // then replaces the icon.
                        if (roWorkoutSession.customWorkoutActivity != null) {
                            val customWorkoutActivity = roWorkoutSession.customWorkoutActivity!!
                            val customWorkout = customWorkoutActivity.customWorkout
                            image.setImageResource(R.drawable.icon_custom_workout)
                            title.text =
                                if (customWorkout != null) customWorkout.name else convertView.context.getString(R.string.custom_workout)
                            // The plain icon is made INVISIBLE rather than GONE, so it keeps its
                            // layout space while the photo view is shown in its place.
                            if (customWorkout?.image != null) {
                                image.visibility = View.INVISIBLE
                                imageCustomWorkout.visibility = View.VISIBLE
                                imageCustomWorkout.updateCustomWorkoutPicture(
                                    customWorkout.image,
                                    R.drawable.icon_custom_workout,
                                    PhotoHandler.BitmapSize.SMALL
                                )
                                imageCustomWorkout.setBackgroundResource(R.drawable.ripple_round)
                                // The photo view gets its own click handler with the same
                                // precedence as the card: the feed listener opens the detail, and
                                // otherwise the local listener is told. The local call does
                                // nothing when that listener is null.
                                imageCustomWorkout.setOnClickListener(
                                    if (feedActionListener != null) View.OnClickListener {
                                        handleAction(feedItem, FeedAction.DETAIL)
                                    } else View.OnClickListener {
                                        localListener?.onJourneyItemTapped(feedItem)
                                    }
                                )
                            }
                        } else if (roWorkoutSession.customWorkoutName != null) {
                            // Only a name is known in this case, so the generic custom workout
                            // icon and that name are shown.
                            image.setImageResource(R.drawable.icon_custom_workout)
                            title.text = roWorkoutSession.customWorkoutName
                        } else if (roWorkoutSession.challenge != null) {
                            // The challenge's thirty-day type provides the feed icon and the title
                            // text inside the challenge_name format.
                            val challenge = roWorkoutSession.challenge!!
                            val type = challenge.thirtyDayChallengeType()
                            image.setImageResource(type.iconFeed())
                            title.text = title.resources.getString(
                                R.string.challenge_name,
                                title.resources.getString(type.titleRes())
                            )
                            // Gives the challenge day, then the time and calories label with a
                            // distance of 0 and missing calories treated as 0. For example: "Day 5
                            // • 7 min • 40 kcal".
                            subtitle.text = String.format(
                                "%s • %s",
                                convertView.context.getString(R.string.challenge_day, challenge.day),
                                FeedLabelUtils.getTimeDistanceCaloriesLabel(
                                    convertView.context,
                                    roWorkoutSession.totalDuration,
                                    0,
                                    if (roWorkoutSession.activeCalories != null) roWorkoutSession.activeCalories else 0
                                )
                            )
                        } else if (roWorkoutSession.arenaDay != null && roWorkoutSession.arenaId != null) {

                            // The day number badge is shown only for arena sessions, and its text
                            // color follows the medal tier chosen below.
                            arenaBadgeDay.visibility = View.VISIBLE

                            val res = convertView.resources

                            // Picks a medal by comparing the day with ascending thresholds. With
                            // thresholds of 10, 20 and 30, for example, day 9 gets bronze, day 15
                            // silver, day 25 gold, and day 30 or more the won icon. The won icon
                            // comes with a transparent badge text, so no number is visible on it.
                            when {
                                roWorkoutSession.arenaDay < Arena.getDaysForSilver() -> {
                                    val iconDrawableLarge = ResourcesCompat.getDrawable(
                                        res,
                                        R.drawable.ic_journey_arena_bronze,
                                        null
                                    )
                                    image.setImageDrawable(iconDrawableLarge)

                                    arenaBadgeDay.setTextColor(Color.parseColor("#FFB45800"))
                                }
                                roWorkoutSession.arenaDay < Arena.getDaysForGold() -> {
                                    val iconDrawableLarge = ResourcesCompat.getDrawable(
                                        res,
                                        R.drawable.ic_journey_arena_silver,
                                        null
                                    )
                                    image.setImageDrawable(iconDrawableLarge)

                                    arenaBadgeDay.setTextColor(Color.parseColor("#FF8E90A6"))
                                }
                                roWorkoutSession.arenaDay < Arena.getDaysCount() -> {
                                    val iconDrawableLarge = ResourcesCompat.getDrawable(
                                        res,
                                        R.drawable.ic_journey_arena_gold,
                                        null
                                    )
                                    image.setImageDrawable(iconDrawableLarge)

                                    arenaBadgeDay.setTextColor(Color.parseColor("#FFE97E00"))
                                }
                                else -> {
                                    val iconDrawableLarge = ResourcesCompat.getDrawable(
                                        res,
                                        R.drawable.ic_journey_arena_won,
                                        null
                                    )
                                    image.setImageDrawable(iconDrawableLarge)

                                    arenaBadgeDay.setTextColor(Color.TRANSPARENT)
                                }
                            }

                            // The badge always shows the raw day number, even when its color has
                            // made it invisible.
                            arenaBadgeDay.text = roWorkoutSession.arenaDay.toString()

                            // Only a day exactly equal to the arena's day count reads as
                            // completed. Any other day, including one above the count, uses the
                            // arena_day title with the number.
                            if (roWorkoutSession.arenaDay == Arena.getDaysCount()) {
                                title.text = convertView.resources.getString(R.string.arena_completed)
                            } else {
                                title.text = convertView.resources.getString(
                                    R.string.arena_day,
                                    roWorkoutSession.arenaDay
                                )
                            }

                            // The duration subtitle set here is replaced by the time and calories
                            // label below, because arena sessions have no challenge, live session
                            // or plan week.
                            subtitle.text = DateTimeUtils.getTimeForDuration(
                                convertView.context,
                                roWorkoutSession.totalDuration
                            )
                        } else {
                            // Looks up the workout by backend id in the local catalogue. A missing
                            // workout, or one with no medium icon, falls back to the unknown-item
                            // drawable and the generic completed title.
                            val workout = WorkoutManager.newInstance()
                                .getWorkoutByBackendId(roWorkoutSession.workoutBackendId)
                            image.setImageDrawable(
                                (if (workout != null) workout.getIcon(
                                    convertView.context,
                                    WorkoutIconType.ICON_MEDIUM
                                ) else null)
                                    ?: ResourcesCompat.getDrawable(
                                        convertView.context.resources,
                                        R.drawable.feed_unknownitem,
                                        null
                                    )
                            )
                            title.text =
                                (if (workout != null) workout.name else convertView.context.getString(R.string.workout_completed))
                            // Plan context needs both a week and a plan id. The plan name comes
                            // from the local plan manager.
                            if (roWorkoutSession.planWeek != null
                                && roWorkoutSession.planId != null
                            ) {
                                val plan =
                                    PlanManager.newInstance().getPlanFromId(roWorkoutSession.planId!!)
                                // The subtitle reads plan name, week number and duration. If the
                                // plan is not found and the id is not 7, the subtitle stays empty,
                                // and the later label step is skipped because planWeek is set.
                                if (plan != null) {
                                    subtitle.text = String.format(
                                        "%s • %s • %s",
                                        plan.getName(convertView.context),
                                        convertView.context.getString(
                                            R.string.week_num,
                                            roWorkoutSession.planWeek
                                        ),
                                        DateTimeUtils.getTimeForDuration(
                                            convertView.context,
                                            roWorkoutSession.totalDuration
                                        )
                                    )
                                } else if (roWorkoutSession.planId == 7) {
                                    // Used when the plan is not found locally but its id is 7. The
                                    // generic plan string takes the place of the plan name in the
                                    // same three-part format.
                                    subtitle.text = String.format(
                                        "%s • %s • %s",
                                        convertView.context.getString(R.string.plan),
                                        convertView.context.getString(
                                            R.string.week_num,
                                            roWorkoutSession.planWeek
                                        ),
                                        DateTimeUtils.getTimeForDuration(
                                            convertView.context,
                                            roWorkoutSession.totalDuration
                                        )
                                    )
                                }
                            } else if (roWorkoutSession.liveSession != null) {
                                // The joined count is narrowed to Int so it can pick the plural
                                // form and fill the count in the people string.
                                val joinedUserCount = roWorkoutSession.liveSession!!.joinedUserCount.toInt()
                                subtitle.text = String.format(
                                    Locale.getDefault(),
                                    "%s • %s • %s",
                                    convertView.context.getString(R.string.live_session),
                                    String.format(
                                        Locale.getDefault(),
                                        convertView.context.resources
                                            .getQuantityString(
                                                R.plurals.people,
                                                joinedUserCount
                                            ),
                                        joinedUserCount
                                    ),
                                    DateTimeUtils.getTimeForDuration(
                                        convertView.context,
                                        roWorkoutSession.totalDuration
                                    )
                                )

                            }
                        }

                        // Sessions with no challenge, live session or plan week end with the time
                        // and calories label. This overrides the subtitle set by the custom
                        // workout, arena and catalogue paths.
                        if (roWorkoutSession.challenge == null && roWorkoutSession.liveSession == null && roWorkoutSession.planWeek == null) {
                            val timeDistanceCaloriesLabel =
                                FeedLabelUtils.getTimeDistanceCaloriesLabel(
                                    convertView.context,
                                    roWorkoutSession.totalDuration,
                                    0,
                                    if (roWorkoutSession.activeCalories != null) roWorkoutSession.activeCalories else 0
                                )
                            // An empty label hides the subtitle, so no blank line takes space in
                            // the card.
                            if (timeDistanceCaloriesLabel.isEmpty()) {
                                subtitle.visibility = View.GONE
                            } else {
                                subtitle.text = timeDistanceCaloriesLabel
                            }
                        }
                    }
                }
                ROActivityType.WORKOUT_SESSION_EXTERNAL -> {

                    // External sessions carry their own activity info, which supplies the icon and
                    // the fallback name.
                    val extWorkoutSession =
                        roActivity.getResourceExternalWorkoutSession(gson)

                    // A missing session or activity shows the unknown icon, a generic title and a
                    // prompt to update. The early return ends the binding here.
                    if (extWorkoutSession == null || extWorkoutSession.activity == null) {
                        image.setImageResource(R.drawable.feed_unknownitem)
                        title.text = convertView.context.getString(
                            R.string.workout_completed
                        )
                        subtitle.text = convertView.context.getString(R.string.update_to_see_more)
                        return
                    }

                    val info =
                        extWorkoutSession.activity!!.info
                    // The session's own name is preferred, and the activity's name resource is
                    // used only when that name is null.
                    image.setImageResource(info.iconRegularDrawableRes)
                    title.text =
                        if (extWorkoutSession.name != null) extWorkoutSession.name else convertView.context.getString(
                            info.nameResString
                        )
                    // Missing duration, distance and calories are each passed as 0, so a session
                    // with none of them gives an empty label and a hidden subtitle.
                    val timeDistanceCaloriesLabel = FeedLabelUtils.getTimeDistanceCaloriesLabel(
                        convertView.context,
                        extWorkoutSession.totalDuration ?: 0,
                        extWorkoutSession.distance ?: 0L,
                        if (extWorkoutSession.activeCalories != null) extWorkoutSession.activeCalories else 0
                    )
                    if (timeDistanceCaloriesLabel.isEmpty()) {
                        subtitle.visibility = View.GONE
                        return
                    }
                    subtitle.text = timeDistanceCaloriesLabel
                }
                // Achievements use their own image view. The plain and custom images are hidden
                // even if decoding then fails.
                ROActivityType.ACHIEVEMENT -> {
                    image.visibility = View.GONE
                    imageCustomWorkout.visibility = View.GONE
                    imageAchievements.visibility = View.VISIBLE
                    // The decoded achievement's backend id is matched against the local
                    // achievement list for its icon and name. If the match fails, the unknown icon
                    // and the generic new-achievement text are used.
                    val achievement = roActivity.getResourceAchievement(gson)

                    achievement?.also {
                        val achievementByBackendId =
                            AchievementManager.newInstance()
                                .getAchievementByBackendId(achievement.backendId)
                        // The stored normal icon is used when the achievement is found, and
                        // otherwise the unknown-item drawable.
                        imageAchievements.setImageDrawable(
                            if (achievementByBackendId != null) achievementByBackendId.iconNormal
                            else ContextCompat.getDrawable(convertView.context, R.drawable.feed_unknownitem)
                        )
                        title.setText(R.string.new_achievement)
                        subtitle.text =
                            if (achievementByBackendId != null) achievementByBackendId.name
                            else convertView.context.getString(R.string.new_achievement)
                    }
                }
                ROActivityType.ACCOUNT_CHALLENGE -> {
                    // A one-on-one duel is shown only when the payload decodes and names both
                    // participants. Otherwise the row stays blank.
                    val oneOnOneChallenge =
                        roActivity.getResourceOneOnOneChallenge(gson)
                    // Both profiles must be present, because the subtitle below dereferences each
                    // one with a non-null assertion.
                    if(oneOnOneChallenge != null && oneOnOneChallenge.fromAccountProfile != null && oneOnOneChallenge.toAccountProfile != null) {
                        image.setImageResource(R.drawable.icon_duel_regular)

                        // Completed and entered feed statuses have fixed titles. Any other status
                        // shows the raw value of the duel's status as the title.
                        if (oneOnOneChallenge.feedStatus == ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED) {
                            title.setText(R.string.completed_a_duel_c)
                        } else if (oneOnOneChallenge.feedStatus == ROOneOnOneChallengeFeedStatus.CHALLENGE_ENTERED) {
                            title.setText(R.string.started_a_duel)
                        } else {
                            title.text = oneOnOneChallenge.status.value
                        }

                        // The two participants' first names, sender first, fill the user_v_user
                        // format.
                        subtitle.text = convertView.context.getString(
                            R.string.user_v_user,
                            oneOnOneChallenge.fromAccountProfile!!.firstName,
                            oneOnOneChallenge.toAccountProfile!!.firstName
                        )
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * Callback for hosts that handle journey taps themselves instead of through feed actions. It
     * receives the tapped row's feed item.
     */
    interface LocalJourneyItemTapped {
        fun onJourneyItemTapped(feedItem: ROFeedItem?)
    }
}
