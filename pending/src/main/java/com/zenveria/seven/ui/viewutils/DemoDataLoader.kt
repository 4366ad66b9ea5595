/*
 * DemoDataLoader builds fixed demo content in memory: profiles, progressions, feed items,
 * comments, a league, live-session info and map points, plus per-mode answers for progress and
 * achievements. Most timestamps are offsets from System.currentTimeMillis() at call time, so the
 * same call made later yields later times. Workout sessions and the one-on-one challenge are
 * serialized with Gson into JsonObject trees and wrapped in ROActivityFeed entries attached to
 * ROFeedItem objects. Several builders call others, such as getMainProfile, getChallengeMeProfile
 * and getDefaultActivityComments, and each call constructs new objects instead of reusing earlier
 * ones. The only outside state read is the tablet check through CommonUtils with
 * SevenApplication.appContext, which affects two of the DemoType-driven queries.
 */
package com.zenveria.seven.ui.viewutils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityPoint
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplate
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROLeague
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSessionInfo
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.util.CommonUtils

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic
import kotlin.math.min
import kotlin.random.Random

/**
 * Singleton with no fields, so its results depend only on the arguments, the clock, Random and the
 * tablet check. No call order is required.
 */
object DemoDataLoader {

    /**
     * Maps each demo mode to a fixed whole number. A null type falls to the else branch and yields
     * 0, the same value as VIDEO_PART_1.
     */
    fun getPocalProgress(type: DemoType?): Int {
        return when (type) {
            DemoType.SCREENSHOTS -> return 82
            DemoType.VIDEO_PART_1 -> return 0
            DemoType.VIDEO_PART_2 -> return 31
            DemoType.VIDEO_PART_3 -> return 92
            else -> {
                return 0
            }
        }
    }

    @JvmStatic
    fun getDemoProgression(hearts: Int): ROProgression {
        val roProgression = ROProgression()
        roProgression.setCalculatedAt(RODateTime.now())
        // The stored hearts are capped at 3, but the uncapped value still picks the row below. For
        // example, hearts = 5 stores 3 hearts with progress 0.21f and 46 days.
        roProgression.setCurrentChallengeHearts(min(hearts, 3))
        // Rows 0 and 1 are identical; from 2 upward the progress and day count shrink as hearts
        // rise, reaching 0.00f and 0 days at 12. A negative value or one above 12 matches no
        // branch, leaving progress, days and highest progress as a fresh ROProgression holds them.
        when (hearts) {
            0 -> {
                // Each row sets current and highest progress to the same value, so the demo never
                // shows a best run above the current one.
                roProgression.setCurrentChallengeProgress(0.32f)
                roProgression.setCurrentChallengeDays(65)
                roProgression.setHighestChallengeProgress(0.32f)
            }
            1 -> {
                roProgression.setCurrentChallengeProgress(0.32f)
                roProgression.setCurrentChallengeDays(65)
                roProgression.setHighestChallengeProgress(0.32f)
            }
            2 -> {
                roProgression.setCurrentChallengeProgress(0.36f)
                roProgression.setCurrentChallengeDays(74)
                roProgression.setHighestChallengeProgress(0.36f)
            }
            3 -> {
                roProgression.setCurrentChallengeProgress(0.30f)
                roProgression.setCurrentChallengeDays(63)
                roProgression.setHighestChallengeProgress(0.30f)
            }
            4 -> {
                roProgression.setCurrentChallengeProgress(0.26f)
                roProgression.setCurrentChallengeDays(53)
                roProgression.setHighestChallengeProgress(0.26f)
            }
            5 -> {
                roProgression.setCurrentChallengeProgress(0.21f)
                roProgression.setCurrentChallengeDays(46)
                roProgression.setHighestChallengeProgress(0.21f)
            }
            6 -> {
                roProgression.setCurrentChallengeProgress(0.17f)
                roProgression.setCurrentChallengeDays(36)
                roProgression.setHighestChallengeProgress(0.17f)
            }
            7 -> {
                roProgression.setCurrentChallengeProgress(0.16f)
                roProgression.setCurrentChallengeDays(33)
                roProgression.setHighestChallengeProgress(0.16f)
            }
            8 -> {
                roProgression.setCurrentChallengeProgress(0.10f)
                roProgression.setCurrentChallengeDays(23)
                roProgression.setHighestChallengeProgress(0.10f)
            }
            9 -> {
                roProgression.setCurrentChallengeProgress(0.08f)
                roProgression.setCurrentChallengeDays(18)
                roProgression.setHighestChallengeProgress(0.08f)
            }
            10 -> {
                roProgression.setCurrentChallengeProgress(0.05f)
                roProgression.setCurrentChallengeDays(13)
                roProgression.setHighestChallengeProgress(0.05f)
            }
            11 -> {
                roProgression.setCurrentChallengeProgress(0.02f)
                roProgression.setCurrentChallengeDays(5)
                roProgression.setHighestChallengeProgress(0.02f)
            }
            12 -> {
                roProgression.setCurrentChallengeProgress(0.00f)
                roProgression.setCurrentChallengeDays(0)
                roProgression.setHighestChallengeProgress(0.00f)
            }
        }
        return roProgression
    }

    /**
     * Seven per-slot counts that sum to 7. intArrayOf creates a new array on every call, so a
     * caller that mutates it cannot affect the next caller.
     */
    fun getDemoFromAccountChallengeCounts(): IntArray {
        return intArrayOf(1, 0, 2, 0, 1, 2, 1)
    }

    /**
     * The counterpart seven-slot array, summing to 5. Both arrays feed the challenge built in
     * getDefaultDuelFeedActivity.
     */
    fun getDemoToAccountChallengeCounts(): IntArray {
        return intArrayOf(1, 2, 0, 0, 1, 1, 0)
    }

    /**
     * Builds one ROActivityPoint per hard-coded coordinate pair. The list holds 62 pairs, some
     * repeated, giving 61 earlier points and one latest point.
     */
    fun getDemoLatestActivity(): ROLatestActivity {
        // Pairs of (longitude, latitude)
        val locations = listOf(
            Pair(39.2192, 21.5169),
            Pair(110.5723, 21.3199),
            Pair(-77.2564, 37.6134),
            Pair(-1.4833, 53.55),
            Pair(102.2875, -3.8125),
            Pair(-84.0833, 9.9333),
            Pair(8.3064, 47.0505),
            Pair(9.6861, 48.4894),
            Pair(113.1315, 23.0268),
            Pair(13.5675, 52.5665),
            Pair(-80.3111, 25.736),
            Pair(9.491, 51.2993),
            Pair(-58.4504, -34.5487),
            Pair(-73.8158, 42.7161),
            Pair(113.25, 23.1167),
            Pair(-58.4504, -34.5487),
            Pair(-80.3111, 25.736),
            Pair(-118.3575, 34.0293),
            Pair(2.3387, 48.8582),
            Pair(-101.8972, 34.9511),
            Pair(120.6668, 27.9994),
            Pair(5.0992, 52.0101),
            Pair(11.3167, 45.3167),
            Pair(-70.9167, -53.15),
            Pair(-6.2489, 53.3331),
            Pair(121.0697, 14.5732),
            Pair(9.491, 51.2993),
            Pair(-90.5199, 14.6328),
            Pair(-74.0628, 4.6492),
            Pair(103.8558, 1.2931),
            Pair(150.8895, -33.925),
            Pair(18.4254, 50.0661),
            Pair(77.2, 28.6),
            Pair(-93.245, 45.0203),
            Pair(11.5899, 48.1102),
            Pair(125.3228, 43.88),
            Pair(-0.3667, 51.5),
            Pair(-2.4597, 36.8381),
            Pair(29.2603, 40.8989),
            Pair(11.9428, 57.5433),
            Pair(131.8735, 43.1056),
            Pair(113.7266, 34.7725),
            Pair(-0.05, 51.55),
            Pair(-77.4826, 38.2981),
            Pair(120.3719, 36.0986),
            Pair(-58.3817, -34.6033),
            Pair(50.0405, 26.4852),
            Pair(102.7335, 2.0051),
            Pair(110.4403, 34.8661),
            Pair(-76.9592, 38.9672),
            Pair(34.7667, 32.0667),
            Pair(-97.1549, 32.6287),
            Pair(-87.6005, 41.8014),
            Pair(50.2083, 26.2794),
            Pair(18.056, 59.3247),
            Pair(9.1895, 45.4643),
            Pair(-98.2019, 19.0433),
            Pair(-1.5833, 51.75),
            Pair(-0.7667, 51.25),
            Pair(22.93, -30.56),
            Pair(18.49, -22.96),
            Pair(34.89, -6.37)
        )
        // The points are attached in list order, so position in the list decides which entry
        // becomes the newest point.
        val latestActivity = ROLatestActivity()
        // All but the last point completed a few minutes ago, the last one just now
        val earlierPoints = locations.dropLast(1).map { location ->
            val offset = Random.nextDouble(0.0, 1.0)
            val point = ROActivityPoint()
            // The Long seconds value plus the Double offset becomes a Double, and toLong truncates
            // it. For example, now = 1000 s with offset 0.4 gives 710.4, stored as 710.
            point.setCompletedAt((System.currentTimeMillis() / 1000 - 300 + 10 + offset).toLong())
            // Latitude comes from second and longitude from first, matching the (longitude,
            // latitude) order of the pairs; swapping these would move every point.
            point.setLatitude(location.second)
            point.setLongitude(location.first)
            point
        }
        val latestPoints = locations.takeLast(1).map { location ->
            val point = ROActivityPoint()
            // Stamped with the current whole second, this point is later than every earlier point.
            point.setCompletedAt(System.currentTimeMillis() / 1000)
            point.setLatitude(location.second)
            point.setLongitude(location.first)
            point
        }
        // List concatenation keeps the earlier points first and the latest point at the end.
        latestActivity.setSessions(earlierPoints + latestPoints)
        return latestActivity
    }

    fun getLiveSessionInfo(): ROLiveSessionInfo {
        // Twenty avatar file names, wrapped in a mutable ArrayList before being passed to
        // ROLiveSessionInfo.
        val avatars = ArrayList(
            listOf(
                "avatar 1.jpg",
                "avatar 2.jpg",
                "avatar 3.jpg",
                "avatar 4.jpg",
                "avatar 5.jpg",
                "avatar 6.jpg",
                "avatar 7.jpg",
                "avatar 8.jpg",
                "avatar 9.jpg",
                "avatar 10.jpg",
                "avatar 11.jpg",
                "avatar 12.jpg",
                "avatar 13.jpg",
                "avatar 14.jpg",
                "avatar 15.jpg",
                "avatar 16.jpg",
                "avatar 17.jpg",
                "avatar 18.jpg",
                "avatar 19.jpg",
                "avatar 20.jpg"
            )
        )
        // The numeric arguments are positional and are passed straight to the constructor, with an
        // empty list as the final argument. The 33 here is the same value getLiveSessionWorkout
        // returns.
        val roLiveSessionInfo = ROLiveSessionInfo(avatars, 273, 238, 33, 0, ArrayList())
        return roLiveSessionInfo
    }

    /**
     * Returns the same 33 that getLiveSessionInfo passes as its fourth constructor argument.
     */
    fun getLiveSessionWorkout(): Int {
        return 33
    }

    /**
     * Only six progression fields are set here; any others keep the defaults of a fresh
     * ROProgression. calculatedAt is taken at call time.
     */
    fun getMainProfile(): ROProfile {
        val roProgression = ROProgression()
        roProgression.setCurrentChallengeProgress(0.37f)
        roProgression.setCurrentChallengeHearts(3)
        roProgression.setCalculatedAt(RODateTime.now())
        roProgression.setTotalWorkoutsCompleted(74)
        roProgression.setTotalAchievementsUnlocked(36)
        roProgression.setCurrentChallengeDays(43)
        // Positional constructor call: id "1", username, avatar file, first and last name, two
        // nulls, then 5, 6, false and 0. Both connection arguments use SELF, and the progression
        // built above is the last argument.
        return ROProfile(
            "1",
            "noravale",
            "avatar 4.jpg",
            "Nora",
            "Vale",
            null,
            null,
            5,
            6,
            false,
            0,
            ROConnection(ROConnectionStatus.SELF),
            ROConnection(ROConnectionStatus.SELF),
            roProgression
        )
    }

    /**
     * Same id, names and avatar as getMainProfile, but the eleventh argument is a fixed
     * millisecond timestamp instead of 0, and the progression is an empty ROProgression.
     */
    fun getChallengeMeProfile(): ROProfile {
        return ROProfile(
            "1",
            "noravale",
            "avatar 4.jpg",
            "Nora",
            "Vale",
            null,
            null,
            5,
            6,
            false,
            1643148000000L,
            ROConnection(ROConnectionStatus.SELF),
            ROConnection(ROConnectionStatus.SELF),
            ROProgression()
        )
    }

    /**
     * Profile with id "2" for the other side of the duel. Its connections are also SELF, and its
     * eleventh argument is 0.
     */
    fun getChallengeChallengerProfile(): ROProfile {
        return ROProfile(
            "2",
            "idastone",
            "avatar 19.jpg",
            "Ida",
            "Stone",
            null,
            null,
            5,
            6,
            false,
            0,
            ROConnection(ROConnectionStatus.SELF),
            ROConnection(ROConnectionStatus.SELF),
            ROProgression()
        )
    }

    /**
     * Returns a single-entry map from the given type to count. The count is stored as given, with
     * no check for zero or negative values.
     */
    fun createReactionsMap(reactionType: ROReactionType, count: Int): HashMap<ROReactionType, Int> {
        val map = HashMap<ROReactionType, Int>()
        map[reactionType] = count
        return map
    }

    /**
     * Two feed items for the main profile, each with its own copy of the profile. Item one is a
     * workout session and item two is an external biking session.
     */
    fun getMainProfileActivity(): List<ROFeedItem> {
        val feedItemList = ArrayList<ROFeedItem>()
        val profile = getMainProfile()
        val feedItem1 = ROFeedItem()
        feedItem1.setProfile(profile)
        feedItem1.setNumberOfComments(2)
        feedItem1.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 10))
        // The session's RODateTime is 420000 ms, or 7 minutes, before now. All other arguments are
        // positional constants or nulls.
        val session1 = ROSevenWorkoutSession(
            null,
            1,
            790,
            50,
            0,
            0,
            0,
            370,
            ArrayList(),
            null,
            null,
            null,
            null,
            58,
            null,
            RODateTime(System.currentTimeMillis() - 420000),
            ROInstructorVoice.English,
            null,
            RODeviceFamily.Phone,
            RODeviceOs.Android,
            null,
            null,
            false,
            null,
            null,
            null
        )
        // The session is serialized to a JSON tree. The cast holds because Gson turns a non-null
        // object into a JsonObject. The feed entry itself is dated 3600000 ms, one hour, before
        // now.
        val feedActivity1 = ROActivityFeed(
            1,
            ROActivityType.WORKOUT_SESSION_SEVEN,
            Gson().toJsonTree(
                session1
            ) as JsonObject,
            RODateTime(System.currentTimeMillis() - 3600000)
        )
        feedItem1.setActivity(feedActivity1)
        // take(2) keeps the first two comments, which are the oldest in that list. This matches
        // the comment count of 2 set above.
        feedItem1.setSneakPeekComments(getDefaultActivityComments().take(2))

        val feedItem2 = ROFeedItem()
        feedItem2.setProfile(profile)
        feedItem2.setNumberOfComments(3)
        feedItem2.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 7))
        // External session with positional arguments; its own date and the feed date below are
        // both 10800000 ms, or 3 hours, before now.
        val session2 = ROExternalWorkoutSession(
            null, null, null, 3862, 0, 0,
            864, ROActivity.Biking, ROOrigin.Seven, null,
            RODateTime(System.currentTimeMillis() - 10800000)
        )
        val feedActivity2 = ROActivityFeed(
            1,
            ROActivityType.WORKOUT_SESSION_EXTERNAL,
            Gson().toJsonTree(session2) as JsonObject,
            RODateTime(System.currentTimeMillis() - 10800000)
        )
        feedItem2.setActivity(feedActivity2)
        // Item one, dated an hour ago, is added before item two, dated three hours ago, so the
        // list runs newest first.
        feedItemList.add(feedItem1)
        feedItemList.add(feedItem2)
        return feedItemList
    }

    /**
     * Four comments alternate between a minimal commenter profile and a fresh main profile. They
     * are ordered oldest first, at 14, 12, 7 and 3 minutes before now.
     */
    fun getDefaultActivityComments(): List<ROComment> {
        val commentList = ArrayList<ROComment>()
        val profileMain = getMainProfile()
        // This profile sets only username and profile picture; every other field keeps its
        // ROProfile default.
        val commenterProfile1 = ROProfile()
        commenterProfile1.setUsername("Laura")
        commenterProfile1.setProfilePicture("avatar_default_romeo.jpg")

        val comment1 = ROComment()
        comment1.setProfile(commenterProfile1)
        // The same text is given both as the body string and inside the ROContentTemplate, which
        // has an empty list. Editing one without the other leaves them out of step.
        comment1.setContentTemplateBody(
            ROContentTemplateBody(
                "@Nora Training for the 10k too? 🏃‍♀️", ROContentTemplate(
                    "@Nora Training for the 10k too? 🏃‍♀️",
                    ArrayList()
                )
            )
        )
        comment1.setCommentedAt(RODateTime(System.currentTimeMillis() - 840000))
        comment1.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 1))
        // The viewer's own reaction is set to LIKE, matching the one like in the reaction map
        // above.
        comment1.setUserReactionType(ROReactionType.LIKE)
        commentList.add(comment1)

        val comment2 = ROComment()
        comment2.setProfile(profileMain)
        comment2.setContentTemplateBody(
            ROContentTemplateBody(
                "@Laura Yes! 💪", ROContentTemplate(
                    "@Laura Yes! 💪",
                    ArrayList()
                )
            )
        )
        comment2.setCommentedAt(RODateTime(System.currentTimeMillis() - 720000))
        // The second comment has no reactions map and no user reaction set.
        commentList.add(comment2)

        val comment3 = ROComment()
        comment3.setProfile(commenterProfile1)
        comment3.setContentTemplateBody(
            ROContentTemplateBody(
                "I'm in! 👏 Currently on a great streak... this is the perfect chance I get to keep my streak going up 😍",
                ROContentTemplate(
                    "I'm in! 👏 Currently on a great streak... this is the perfect chance I get to keep my streak going up 😍",
                    ArrayList()
                )
            )
        )
        comment3.setCommentedAt(RODateTime(System.currentTimeMillis() - 420000))
        comment3.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 1))
        comment3.setUserReactionType(ROReactionType.LIKE)
        commentList.add(comment3)

        val comment4 = ROComment()
        comment4.setProfile(profileMain)
        comment4.setContentTemplateBody(
            ROContentTemplateBody(
                "Haha... better watch out! You got some competition here 🙃😄", ROContentTemplate(
                    "Haha... better watch out! You got some competition here 🙃😄",
                    ArrayList()
                )
            )
        )
        comment4.setCommentedAt(RODateTime(System.currentTimeMillis() - 180000))
        // The last comment gets three likes but no user reaction.
        comment4.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 3))
        commentList.add(comment4)
        return commentList
    }

    /**
     * Two comments from minimal profiles, dated one minute ago and now. The context argument is
     * not read.
     */
    fun getDefaultLiveSessionActivityComments(context: Context?): List<ROComment> {
        val commentList = ArrayList<ROComment>()
        val commenterProfile2 = ROProfile()
        commenterProfile2.setUsername("oscarfenwick")
        commenterProfile2.setProfilePicture("avatar 12.jpg")
        val commenterProfile1 = ROProfile()
        commenterProfile1.setUsername("jonahpike")
        commenterProfile1.setProfilePicture("avatar 13.jpg")
        val comment1 = ROComment()
        comment1.setProfile(commenterProfile1)
        comment1.setContentTemplateBody(
            ROContentTemplateBody(
                "Hola, working out from Spain. Excited to start training!", ROContentTemplate(
                    "Hola, working out from Spain. Excited to start training!",
                    ArrayList()
                )
            )
        )
        comment1.setCommentedAt(RODateTime(System.currentTimeMillis() - 60000))
        comment1.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 3))
        comment1.setUserReactionType(ROReactionType.LIKE)
        commentList.add(comment1)
        val comment2 = ROComment()
        comment2.setProfile(commenterProfile2)
        comment2.setContentTemplateBody(
            ROContentTemplateBody(
                "Hey! Working out from Australia, let's do this 💪", ROContentTemplate(
                    "Hey! Working out from Australia, let's do this 💪",
                    ArrayList()
                )
            )
        )
        // Dated at the current millisecond, this is the newest comment in the list.
        comment2.setCommentedAt(RODateTime(System.currentTimeMillis()))
        commentList.add(comment2)
        return commentList
    }

    /**
     * Two duel comments, one from each challenge profile, dated 14 and 5 minutes before now.
     */
    fun getDefaultDuelActivityComments(context: Context?): List<ROComment> {
        val commentList = ArrayList<ROComment>()

        val profileMeChallenge = getChallengeMeProfile()
        val profileMeChallenger = getChallengeChallengerProfile()

        val comment1 = ROComment()
        comment1.setProfile(profileMeChallenge)
        comment1.setContentTemplateBody(
            ROContentTemplateBody(
                "Close, but I got you in the end 😇", ROContentTemplate(
                    "Close, but I got you in the end 😇",
                    ArrayList()
                )
            )
        )
        comment1.setCommentedAt(RODateTime(System.currentTimeMillis() - 840000))
        comment1.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 1))
        comment1.setUserReactionType(ROReactionType.LIKE)
        commentList.add(comment1)

        val comment2 = ROComment()
        comment2.setProfile(profileMeChallenger)
        comment2.setContentTemplateBody(
            ROContentTemplateBody(
                "Rematch! I'll get you next time 💪", ROContentTemplate(
                    "Rematch! I'll get you next time 💪",
                    ArrayList()
                )
            )
        )
        comment2.setCommentedAt(RODateTime(System.currentTimeMillis() - 300000))
        commentList.add(comment2)
        return commentList
    }

    /**
     * Feed item for a completed one-on-one challenge between the two challenge profiles. It
     * carries two comments and thirteen likes.
     */
    fun getDefaultDuelFeedActivity(context: Context?): ROFeedItem {
        val feedItem = ROFeedItem()
        feedItem.setProfile(getChallengeMeProfile())
        feedItem.setNumberOfComments(2)
        feedItem.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 13))

        // Three of the timestamps are equal, and the fourth is 432000000 ms, or 5 days, later. The
        // two count arrays come from the helpers above, and the status is the enum's toString()
        // value.
        val challenge = ROOneOnOneChallenge(
            1,
            "completed",
            RODateTime(1611612000000L),
            RODateTime(1611612000000L),
            RODateTime(1611612000000L),
            RODateTime(1612044000000L),
            null,
            null,
            null,
            getChallengeMeProfile(),
            getChallengeChallengerProfile(),
            getDemoFromAccountChallengeCounts(),
            getDemoToAccountChallengeCounts(),
            ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED.toString()
        )

        // The challenge is serialized with Gson like the workout sessions. The feed entry uses the
        // same fixed timestamp as the challenge's fourth date, not the current clock.
        val activityFeed = ROActivityFeed(
            1,
            ROActivityType.ACCOUNT_CHALLENGE,
            Gson().toJsonTree(
                challenge
            ) as JsonObject,
            RODateTime(1612044000000L)
        )
        feedItem.setActivity(activityFeed)
        return feedItem
    }

    /**
     * Six participants are added in order, with points 6, 5, 5, 3, 2 and 1, each created from a
     * minimal profile.
     */
    fun getDefaultLeague(): ROLeague {
        val leagueParticipants = ArrayList<ROLeagueParticipant>()
        val profile1 = ROProfile()
        profile1.setFirstName("Mila")
        profile1.setLastName("Brandt")
        profile1.setProfilePicture("avatar 17.jpg")
        val participant1 = ROLeagueParticipant(profile1, 6, "2020-01-01 00:00:00")
        leagueParticipants.add(participant1)

        val profile2 = ROProfile()
        profile2.setFirstName("Greta")
        profile2.setLastName("Hale")
        profile2.setProfilePicture("avatar 18.jpg")
        val participant2 = ROLeagueParticipant(profile2, 5, "2020-01-01 00:00:00")
        leagueParticipants.add(participant2)

        val profile3 = ROProfile()
        profile3.setFirstName("Tomas")
        profile3.setLastName("Quill")
        profile3.setProfilePicture("avatar 20.jpg")
        // The third participant ties the second on 5 points but carries a later timestamp string
        // than the others.
        val participant3 = ROLeagueParticipant(profile3, 5, "2020-01-02 00:00:00")
        leagueParticipants.add(participant3)

        val profile4 = ROProfile()
        profile4.setFirstName("Nora")
        profile4.setLastName("Vale")
        profile4.setProfilePicture("avatar 4.jpg")
        // This participant is the only one given a SELF connection.
        profile4.setConnection(ROConnection(ROConnectionStatus.SELF))
        val participant4 = ROLeagueParticipant(profile4, 3, "2020-01-01 00:00:00")
        leagueParticipants.add(participant4)

        val profile5 = ROProfile()
        profile5.setFirstName("Kai")
        profile5.setLastName("Morrow")
        profile5.setProfilePicture("avatar 14.jpg")
        val participant5 = ROLeagueParticipant(profile5, 2, "2020-01-01 00:00:00")
        leagueParticipants.add(participant5)

        val profile6 = ROProfile()
        profile6.setFirstName("Ida")
        profile6.setLastName("Stone")
        profile6.setProfilePicture("avatar 19.jpg")
        val participant6 = ROLeagueParticipant(profile6, 1, "2020-01-01 00:00:00")
        leagueParticipants.add(participant6)

        // The third argument is in seconds: now plus 22*3600 + 16*60 + 51 = 80211 seconds ahead.
        return ROLeague(
            "gold",
            leagueParticipants,
            System.currentTimeMillis() / 1000 + 22 * 3600 + 16 * 60 + 51,
            null,
            null
        )
    }

    /**
     * Single workout feed item, dated 7200000 ms, or two hours, before now. It includes a note
     * string.
     */
    fun getDefaultFeedActivity(): ROFeedItem {
        val feedItem = ROFeedItem()
        feedItem.setProfile(getMainProfile())
        // Set to 4, the length of getDefaultActivityComments, although no comments are attached
        // here.
        feedItem.setNumberOfComments(4)
        feedItem.setReactionsGroupedByType(createReactionsMap(ROReactionType.LIKE, 6))
        val session = ROSevenWorkoutSession(
            null,
            1,
            420,
            50,
            0,
            0,
            0,
            116,
            ArrayList(),
            null,
            null,
            null,
            null,
            42,
            null,
            RODateTime(System.currentTimeMillis() - 7200000),
            ROInstructorVoice.English,
            "Done 😀 Feeling stronger every time",
            RODeviceFamily.Phone,
            RODeviceOs.Android,
            null,
            null,
            false,
            null,
            null,
            null
        )
        val activity = ROActivityFeed(
            1,
            ROActivityType.WORKOUT_SESSION_SEVEN,
            Gson().toJsonTree(
                session
            ) as JsonObject,
            RODateTime(System.currentTimeMillis() - 7200000)
        )
        // The activity is attached after the item's profile, comment count and reactions.
        feedItem.setActivity(activity)
        return feedItem
    }

    /**
     * Returns a fixed count per demo mode and category; a null type and any category not listed
     * give 0. For example, VIDEO_PART_3 with category 12 gives 3.
     */
    fun getNumUnlockedAchievementsForCategory(category: Int, type: DemoType?): Int {
        if (type == null) {
            return 0
        }
        if (type == DemoType.SCREENSHOTS) {
            // Read only for SCREENSHOTS; it uses the application context, so
            // SevenApplication.appContext must be available before this is called.
            val isTablet = CommonUtils.isTablet(SevenApplication.appContext)
            when (category) {
                1 -> {
                    // Category 1 under SCREENSHOTS depends on the device: 4 on a tablet, 2
                    // otherwise.
                    return if (isTablet) {
                        4
                    } else {
                        2
                    }
                }
                15 -> {
                    return 6
                }
                11 -> {
                    return 2
                }
                12 -> {
                    return 3
                }
                else -> {
                    return 0
                }
            }
        } else if (type == DemoType.VIDEO_PART_1) {
            return 0
        } else if (type == DemoType.VIDEO_PART_2) {
            when (category) {
                12 -> {
                    return 2
                }
                else -> {
                    return 0
                }
            }
        } else if (type == DemoType.VIDEO_PART_3) {
            when (category) {
                1 -> {
                    return 2
                }
                12 -> {
                    return 3
                }
                else -> return 0
            }
        }

        // The four branches above each return, so this line covers only the case where none of
        // them matches.
        return 0
    }

    /**
     * Checks whether the id appears in a hard-coded string list for the mode. A null type returns
     * false, and VIDEO_PART_1 has an empty list, so it also returns false.
     */
    fun isAchievementUnlocked(achievementId: Int, type: DemoType?): Boolean {
        if (type == null) {
            return false
        }
        var unlockedAchievements: Array<String> = arrayOf()
        if (type == DemoType.SCREENSHOTS) {
            unlockedAchievements = arrayOf("71", "72", "73", "56", "57", "58", "6", "7", "8", "12", "13", "14", "1")
            // On a tablet the phone list is replaced, not extended. So id 71 is unlocked on a
            // phone but not on a tablet, while 21 is unlocked only on a tablet.
            if (CommonUtils.isTablet(SevenApplication.appContext)) {
                unlockedAchievements = arrayOf(
                    "56",
                    "57",
                    "58",
                    "12",
                    "13",
                    "21",
                    "6",
                    "7",
                    "8",
                    "12",
                    "13",
                    "14",
                    "15",
                    "1",
                    "2",
                    "22"
                )
            }
        } else if (type == DemoType.VIDEO_PART_1) {
            unlockedAchievements = arrayOf()
        } else if (type == DemoType.VIDEO_PART_2) {
            unlockedAchievements =
                arrayOf("56", "57", "21", "6", "7", "8", "12", "13", "14")
        } else if (type == DemoType.VIDEO_PART_3) {
            unlockedAchievements =
                arrayOf(
                    "71",
                    "72",
                    "73",
                    "12",
                    "13",
                    "21",
                    "6",
                    "7",
                    "8",
                    "12",
                    "13",
                    "14",
                    "1"
                )
        }
        // The integer id is turned into its decimal string before matching. For example, 21
        // becomes "21", which is found in the VIDEO_PART_2 list, so the result is true.
        return unlockedAchievements.contains(achievementId.toString())
    }

    /**
     * The four demo modes. They select values in getPocalProgress,
     * getNumUnlockedAchievementsForCategory and isAchievementUnlocked.
     */
    enum class DemoType {
        SCREENSHOTS, VIDEO_PART_1, VIDEO_PART_2, VIDEO_PART_3
    }
}
