/*
 * Turns a workout and its session into the title, subtitle, icon and stats for a feed card,
 * testing cases in a fixed order. A session carrying a custom workout comes first, then a session
 * with only a custom workout name, then a challenge session, then a known workout with plan or
 * live-session details. Anything else becomes a generic update prompt. The session note is the
 * subtitle in every branch, and every time-distance-calories label is given zero distance.
 */
package com.zenveria.seven.ui.screens.profiletab

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.extensions.iconCircular
import com.zenveria.seven.ui.extensions.titleRes
import com.zenveria.seven.ui.viewutils.FeedLabelUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Locale

class AndroidWorkoutDisplayInfoFactory(private val context: Context) : WorkoutDisplayInfoFactory {

    override fun create(workout: RealmWorkout?, session: ROSevenWorkoutSession?, planName: String?): WorkoutDisplayInfo {
        val customWorkout = session?.customWorkoutActivity?.customWorkout

        // This branch uses the custom workout's name and image and ignores the workout argument. A
        // nameless custom workout falls back to the custom_workout string.
        if (session != null && customWorkout != null) {
            return WorkoutDisplayInfo(
                title = customWorkout.name ?: context.getString(R.string.custom_workout),
                subtitle = session.note,
                icon = R.drawable.icon_custom_workout,
                image = customWorkout.image,
                stats = FeedLabelUtils.getTimeDistanceCaloriesLabel(
                    context, session.totalDuration, 0, session.activeCalories ?: 0
                )
            )
        }

        // This covers sessions that have a custom workout name but no custom workout object; they
        // still get the custom icon.
        if (session?.customWorkoutName != null) {
            return WorkoutDisplayInfo(
                title = session.customWorkoutName!!,
                subtitle = session.note,
                icon = R.drawable.icon_custom_workout,
                stats = FeedLabelUtils.getTimeDistanceCaloriesLabel(
                    context, session.totalDuration, 0, session.activeCalories ?: 0
                )
            )
        }

        // This is evaluated only when the session has challenge data. An unrecognized challengeId
        // still yields a card, with the workout_completed title and the unknown-item icon.
        val challenge = session?.challenge?.let { challengeData ->
            val challengeData30 = ThirtyDayChallengeType.fromIdOrNull((challengeData.challengeId))

            WorkoutDisplayInfo(
                title = challengeData30?.let {
                    context.getString(R.string.challenge_name, context.getString(challengeData30.titleRes()))
                } ?: context.getString(R.string.workout_completed),
                subtitle = session!!.note,
                icon = challengeData30?.iconCircular() ?: R.drawable.feed_unknownitem,
                stats = String.format(
                    "%s • %s",
                    context.getString(R.string.challenge_day, challengeData.day),
                    FeedLabelUtils.getTimeDistanceCaloriesLabel(
                        context, session.totalDuration, 0, session.activeCalories ?: 0
                    )
                ),
            )
        }

        if (challenge != null) {
            return challenge
        }

        // Only this branch uses the workout argument, for the title and the icon.
        if (workout != null) {
            val week = session?.planWeek
            val planIdInt = session?.planId
            val liveSession = session?.liveSession

            // Plan details need both planWeek and planId. A planName gives a looked-up name,
            // planId 7 gives the generic plan label, and any other plan gives a single space.
            val subtitle = if (week != null && planIdInt != null) {
                when {
                    // planName is resolved as a string resource name in the app's package. The
                    // session!! below holds because a non-null week implies a session.
                    planName != null -> String.format(
                        "%s • %s • %s",
                        context.getString(
                            context.resources.getIdentifier(planName, "string", context.packageName)
                        ),
                        context.getString(R.string.week_num, week),
                        DateTimeUtils.getTimeForDuration(context, session!!.totalDuration)
                    )
                    planIdInt == 7 -> String.format(
                        "%s • %s • %s",
                        context.getString(R.string.plan),
                        context.getString(R.string.week_num, week),
                        DateTimeUtils.getTimeForDuration(context, session!!.totalDuration)
                    )
                    else -> " "
                }
            } else if (liveSession != null) {
                // users serves both to pick the plural form and as the format argument, so 3
                // joined users produce the plural text for 3.
                val users = liveSession.joinedUserCount.toInt()
                String.format(
                    Locale.getDefault(),
                    "%s • %s • %s",
                    context.getString(R.string.live_session),
                    context.resources.getQuantityString(R.plurals.people, users, users),
                    DateTimeUtils.getTimeForDuration(context, session!!.totalDuration)
                )
            } else null

            // Whenever plan or live details apply, the subtitle already carries the duration, so
            // stats show only calories. Otherwise stats show time and calories, with missing
            // values defaulting to 0.
            val stats = if ((week != null && planIdInt != null) || liveSession != null) {
                FeedLabelUtils.getCaloriesLabel(context, session?.activeCalories ?: 0)
            } else {
                FeedLabelUtils.getTimeDistanceCaloriesLabel(
                    context,
                    session?.totalDuration ?: 0,
                    0,
                    session?.activeCalories ?: 0
                )
            }

            return WorkoutDisplayInfo(
                title = workout.name,
                subtitle = session?.note,
                icon = workout.getIconResId(context, WorkoutIconType.ICON_MEDIUM),
                subtitleStats = subtitle,
                stats = stats
            )
        }

        // This is the fallback when no custom, challenge or workout data applies. It uses light
        // text with the unknown icon and keeps the note if a session exists.
        return WorkoutDisplayInfo(
            title = context.getString(R.string.update_seven),
            subtitle = session?.note,
            icon = R.drawable.feed_unknownitem,
            useLightText = true
        )
    }
}
