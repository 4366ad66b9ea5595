/*
 * Supplies fixed demo content for showcase runs: achievement unlocks, category counts, progress
 * values, a challenge progression, comment threads, feed items, a league table, a world map of
 * recent activity points and live session data. The achievement and progress lookups branch on a
 * DemoType and return fixed answers. The builders fill remote-model objects by hand, and feed
 * items turn their payload into a Gson JsonObject wrapped in an ROActivityFeed. The profile and
 * count properties are getters, so every read builds a fresh object. Several builders reuse those
 * getters and reactionCountMap. No state is shared between calls, so they can run in any order.
 */
package com.zenveria.seven.legacy.ui.viewutils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ArenaInfo
import com.zenveria.seven.model.data.remotemodel.objects.LeagueInfo
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityPoint
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplate
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.util.CommonUtils

import kotlin.jvm.JvmStatic
import kotlin.random.Random

/**
 * A singleton object, so callers reach every builder without creating an instance, and nothing
 * here is stored between calls.
 */
object DemoDataLoader {
    /**
     * Reports whether an achievement counts as unlocked in a given demo mode by checking its id,
     * as a string, against a fixed list for that mode; a null mode or an id missing from the list
     * gives false.
     */
    fun isAchievementUnlocked(achievementId: Int, demoType: DemoType?) : Boolean {
        if (demoType == null) return false

        if (demoType == DemoType.SCREENSHOTS) {
            // The SCREENSHOTS list is declared as var so the tablet list can replace it on the
            // next lines; the phone set has 13 entries and the tablet set has 16, with 12 and 13
            // listed twice, which does not change the contains result.
            var ids = arrayOf("71", "72", "73", "56", "57", "58", "6", "7", "8", "12", "13", "14", "1")
            val tabletIds = arrayOf("56", "57", "58", "12", "13", "21", "6", "7", "8", "12", "13", "14", "15", "1", "2", "22")
            // The tablet check reads the application-wide context, so the answer depends on the
            // device running the app and not on any argument.
            if (CommonUtils.isTablet(SevenApplication.appContext)) {
                ids = tabletIds
            }
            // The id is compared as a string, so 71 matches "71"; an id such as 9 finds no entry
            // on phone or tablet and returns false.
            return ids.toList().contains(achievementId.toString())
        }
        else if (demoType == DemoType.VIDEO_PART_1) {
            // The list is empty, so VIDEO_PART_1 reports every achievement as locked.
            return arrayOf<String>().toList().contains(achievementId.toString())
        }
        else if (demoType == DemoType.VIDEO_PART_2) {
            return arrayOf("56", "57", "21", "6", "7", "8", "12", "13", "14").toList().contains(achievementId.toString())
        }
        else if (demoType == DemoType.VIDEO_PART_3) {
            return arrayOf("71", "72", "73", "12", "13", "21", "6", "7", "8", "12", "13", "14", "1").toList().contains(achievementId.toString())
        }

        // Reached only for a non-null DemoType with no branch above; with the four current
        // constants every case has already returned, so this acts as a default if a constant is
        // added.
        return false
    }

    /**
     * Returns how many achievements count as unlocked in a category for the demo mode, as fixed
     * numbers per category id; null modes and unlisted categories give 0.
     */
    fun getNumUnlockedAchievementsForCategory(categoryId: Int, demoType: DemoType?) : Int {
        if (demoType == null) return 0

        if (demoType == DemoType.SCREENSHOTS) {
            val tablet = CommonUtils.isTablet(SevenApplication.appContext)
            // Category 1 depends on the device: 4 on a tablet and 2 on a phone. Categories 15, 11
            // and 12 give 6, 2 and 3 on either device.
            return if (categoryId == 1) {
                if (tablet) {
                    4
                } else {
                    2
                }
            } else if (categoryId == 15) {
                6
            } else if (categoryId == 11) {
                2
            } else if (categoryId == 12) {
                3
            } else
                0
        }
        else if (demoType == DemoType.VIDEO_PART_1) {
            return 0
        }
        else if (demoType == DemoType.VIDEO_PART_2) {
            return if (categoryId == 12) {
                2
            } else
                0
        }
        else if (demoType == DemoType.VIDEO_PART_3) {
            return if (categoryId == 1) {
                2
            } else if (categoryId == 12) {
                3
            } else
                0
        }

        // Same default as in isAchievementUnlocked: reached only if a DemoType constant has no
        // branch above.
        return 0
    }

    /**
     * Returns a fixed progress number per demo mode, 0 for null; for example VIDEO_PART_2 gives 31
     * and VIDEO_PART_3 gives 92.
     */
    fun getPocalProgress(demoType: DemoType?) : Int {
        if (demoType == null) return 0

        // This when is an expression with no else, so it must cover every DemoType constant;
        // adding a constant to the enum stops this from compiling until a branch is added here.
        return when (demoType) {
            DemoType.SCREENSHOTS -> {
                82
            }
            DemoType.VIDEO_PART_1 -> {
                0
            }
            DemoType.VIDEO_PART_2 -> {
                31
            }
            DemoType.VIDEO_PART_3 -> {
                92
            }
        }
    }

    /**
     * The demo modes that the lookups above branch on; isAchievementUnlocked and
     * getNumUnlockedAchievementsForCategory fall back to false or 0 for a constant they lack,
     * while getPocalProgress must list each one.
     */
    enum class DemoType {
        SCREENSHOTS,
        VIDEO_PART_1,
        VIDEO_PART_2,
        VIDEO_PART_3
    }

    /**
     * JvmStatic exposes this as a static method on the DemoDataLoader class, so Java callers can
     * use it without going through INSTANCE.
     */
    @JvmStatic
    fun getDemoProgression(heartsLeft: Int): ROProgression {
        val progression = ROProgression()
        progression.calculatedAt = RODateTime.now()
        val maxHearts = 3
        // Hearts are capped at 3: heartsLeft 2 gives 2 hearts, while heartsLeft 5 gives 3. Values
        // below 3, including negative ones, pass through unchanged.
        progression.currentChallengeHearts = Math.min(heartsLeft, maxHearts)
        // Each count from 0 to 12 sets current progress, current days and highest progress to a
        // matching pair; for example heartsLeft 2 gives 0.36 and 74 days, and heartsLeft 9 gives
        // 0.08 and 18 days. Highest progress always equals current progress.
        when(heartsLeft) {
            // Counts 0 and 1 share the same values, 0.32 and 65 days, so they differ only in the
            // heart count.
            0 -> {
                progression.currentChallengeProgress = 0.32f
                progression.currentChallengeDays = 65
                progression.highestChallengeProgress = 0.32f
            }
            1 -> {
                progression.currentChallengeProgress = 0.32f
                progression.currentChallengeDays = 65
                progression.highestChallengeProgress = 0.32f
            }
            2 -> {
                progression.currentChallengeProgress = 0.36f
                progression.currentChallengeDays = 74
                progression.highestChallengeProgress = 0.36f
            }
            3 -> {
                progression.currentChallengeProgress = 0.3f
                progression.currentChallengeDays = 63
                progression.highestChallengeProgress = 0.3f
            }
            4 -> {
                progression.currentChallengeProgress = 0.26f
                progression.currentChallengeDays = 53
                progression.highestChallengeProgress = 0.26f
            }
            5 -> {
                progression.currentChallengeProgress = 0.21f
                progression.currentChallengeDays = 46
                progression.highestChallengeProgress =0.21f
            }
            6 -> {
                progression.currentChallengeProgress = 0.17f
                progression.currentChallengeDays = 36
                progression.highestChallengeProgress =0.17f
            }
            7 -> {
                progression.currentChallengeProgress = 0.16f
                progression.currentChallengeDays = 33
                progression.highestChallengeProgress =0.16f
            }
            8 -> {
                progression.currentChallengeProgress = 0.10f
                progression.currentChallengeDays = 23
                progression.highestChallengeProgress =0.10f
            }
            9 -> {
                progression.currentChallengeProgress = 0.08f
                progression.currentChallengeDays = 18
                progression.highestChallengeProgress =0.08f
            }
            10 -> {
                progression.currentChallengeProgress = 0.05f
                progression.currentChallengeDays = 13
                progression.highestChallengeProgress =0.05f
            }
            11 -> {
                progression.currentChallengeProgress = 0.02f
                progression.currentChallengeDays = 5
                progression.highestChallengeProgress =0.02f
            }
            // At 12 everything is zero. Any count outside 0 to 12 matches the empty else branch,
            // so only hearts and calculatedAt are set and the other fields keep whatever
            // ROProgression's constructor gives them.
            12 -> {
                progression.currentChallengeProgress = 0.0f
                progression.currentChallengeDays = 0
                progression.highestChallengeProgress =0.00f
            }
            else -> {

            }
        }
        // calculatedAt is taken from RODateTime.now() on each call, so two progressions built for
        // the same count still differ in that field.
        return progression
    }

    /**
     * Builds two comments for a live session thread, with times relative to the moment of the
     * call: the first is one minute old and the second is stamped at the current millisecond, so
     * the list is in oldest-first order.
     */
    fun getDefaultLiveSessionActivityComments(context: Context?): List<ROComment> {
        val suggestions = ArrayList<ROComment>()

        val defaultProfile = ROProfile(username = "joaquinferro", profilePicture = "avatar 12.jpg")
        val defaultProfile2 = ROProfile(username = "desmondokoye", profilePicture = "avatar 13.jpg")

        // The same sentence is passed both as the body text and as the template text, with an
        // empty argument list, so the template has nothing to substitute.
        suggestions.add(
                ROComment().apply {
                    this.profile = defaultProfile2
                    this.setContentTemplateBody(ROContentTemplateBody("Hola, working out from Spain. Excited to start training!", ROContentTemplate("Hola, working out from Spain. Excited to start training!",
                            ArrayList()
                    )))
                    // 1 * 60000 milliseconds puts this comment one minute before the call.
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 1 * 60000)
                    // Three likes in total, one of which is marked as the viewer's own through
                    // userReactionType on the next line.
                    this.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 3)
                    this.userReactionType = ROReactionType.LIKE
                }
        )
        suggestions.add(
                ROComment().apply {
                    this.profile = defaultProfile
                    this.setContentTemplateBody(ROContentTemplateBody("Hey! Working out from Australia, let's do this \ud83d\udcaa", ROContentTemplate("Hey! Working out from Australia, let's do this \ud83d\udcaa",
                            ArrayList()
                    )))
                    this.commentedAt = RODateTime(System.currentTimeMillis())
                }
        )

        return suggestions
    }

    /**
     * Builds a two-comment thread for the duel feed item, with one comment from each side of the
     * challenge, 14 and 5 minutes before the call.
     */
    fun getDefaultDuelActivityComments(context: Context?) : List<ROComment> {
        val suggestions = ArrayList<ROComment>()

        // Both getters build new ROProfile objects on each read, so these profiles are not the
        // same instances as the ones inside getDefaultDuelFeedActivity's payload.
        val challengerProfile = challengeChallengerProfile
        val challengedProfile = challengeMeProfile

        suggestions.add(
                ROComment().apply {
                    this.profile = challengedProfile
                    this.setContentTemplateBody(ROContentTemplateBody("Close, but I got you in the end \ud83d\ude07", ROContentTemplate("Close, but I got you in the end \ud83d\ude07",
                            ArrayList()
                    )))
                    // Times are minutes times 60000 milliseconds taken from the current time, so
                    // 14 here is older than the 5 below, and the list stays in oldest-first order.
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 14 * 60000)
                    this.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 1)
                    this.userReactionType = ROReactionType.LIKE
                }
        )
        suggestions.add(
                ROComment().apply {
                    this.profile = challengerProfile
                    this.setContentTemplateBody(ROContentTemplateBody("Rematch! I'll get you next time \ud83d\udcaa", ROContentTemplate("Rematch! I'll get you next time \ud83d\udcaa",
                            ArrayList()
                    )))
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 5 * 60000)
                }
        )

        return suggestions
    }

    /**
     * Builds the four-comment thread for the main profile's workout post, alternating between a
     * default profile and the owner at 14, 12, 7 and 3 minutes before the call, oldest first.
     */
    fun getDefaultActivityComments() : List<ROComment> {
        val suggestions = ArrayList<ROComment>()

        // mainProfile is a getter, so this builds one owner instance that is shared by the two
        // owner comments in this list.
        val ownerProfile = mainProfile
        // Built with only username and picture set, so every other field takes the ROProfile
        // constructor defaults.
        val defaultProfile = ROProfile(username = "Nadia", profilePicture = "avatar_default_romeo.jpg")

        suggestions.add(
                ROComment().apply {
                    this.profile = defaultProfile
                    this.setContentTemplateBody(ROContentTemplateBody("@Tamsin Training for the 10k too? \ud83c\udfc3\u200d\u2640\ufe0f", ROContentTemplate("@Tamsin Training for the 10k too? \ud83c\udfc3\u200d\u2640\ufe0f",
                        ArrayList()
                    )))
                    // This comment and the third one each get one like that is also the viewer's,
                    // while the owner's last comment gets 3 likes without a viewer reaction.
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 14 * 60000)
                    this.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 1)
                    this.userReactionType = ROReactionType.LIKE
                }
        )
        suggestions.add(
                ROComment().apply {
                    this.profile = ownerProfile
                    this.setContentTemplateBody(ROContentTemplateBody("@Nadia Yes! \ud83d\udcaa", ROContentTemplate("@Nadia Yes! \ud83d\udcaa",
                            ArrayList()
                    )))
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 12 * 60000)
                }
        )
        suggestions.add(
                ROComment().apply {
                    this.profile = defaultProfile
                    this.setContentTemplateBody(ROContentTemplateBody("I'm in! \ud83d\udc4f Currently on a great streak... this is the perfect chance I get to keep my streak going up \ud83d\ude0d", ROContentTemplate("I'm in! \ud83d\udc4f Currently on a great streak... this is the perfect chance I get to keep my streak going up \ud83d\ude0d",
                            ArrayList()
                    )))
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 7 * 60000)
                    this.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 1)
                    this.userReactionType = ROReactionType.LIKE
                }
        )
        suggestions.add(
                ROComment().apply {
                    this.profile = ownerProfile
                    this.setContentTemplateBody(ROContentTemplateBody("Haha... better watch out! You got some competition here \ud83d\ude43\ud83d\ude04", ROContentTemplate("Haha... better watch out! You got some competition here \ud83d\ude43\ud83d\ude04",
                            ArrayList()
                    )))
                    this.commentedAt = RODateTime(System.currentTimeMillis() - 3 * 60000)
                    this.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 3)
                }
        )


        return suggestions
    }

    /**
     * Builds a completed one-on-one challenge feed item; the payload is serialized to JSON and
     * wrapped in an ROActivityFeed of type ACCOUNT_CHALLENGE. The context argument is not read.
     */
    fun getDefaultDuelFeedActivity(context: Context?) : ROFeedItem {
        val feedItem = ROFeedItem()
        feedItem.profile = challengeMeProfile
        // Set to 2 to match the two comments that getDefaultDuelActivityComments builds for this
        // activity.
        feedItem.numberOfComments = 2
        feedItem.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 13)

        val activityType = ROActivityType.ACCOUNT_CHALLENGE
        // Gson turns the challenge into a JsonObject for ROActivityFeed; the cast throws
        // ClassCastException if the tree is not a JSON object. The first three times are equal and
        // the fourth is 432,000,000 ms, five days, later, which is also the activity time below.
        val obj = Gson().toJsonTree(ROOneOnOneChallenge(
                1L,
                "completed",
                RODateTime(1611612000000L),
                RODateTime(1611612000000L),
                RODateTime(1611612000000L),
                RODateTime(1612044000000L),
                null,
                null,
                null,
                challengeMeProfile,
                challengeChallengerProfile,
                demoFromAccountChallengeCounts,
                demoToAccountChallengeCounts,
                ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED.toString()
        )) as JsonObject

        // Positional arguments: id 1, the activity type, the JSON payload and the same fixed time
        // as the challenge's last date, so this item does not depend on the current clock.
        val activity = ROActivityFeed(
                1,
                activityType,
                obj,
                RODateTime(1612044000000L)
        )

        feedItem.activity = activity

        return feedItem
    }

    /**
     * Builds a single workout feed item for the main profile, with 4 comments and 6 likes; both
     * the session time and the activity time are 120 minutes before the call.
     */
    fun getDefaultFeedActivity() : ROFeedItem {
        val feedItem = ROFeedItem()
        feedItem.profile = mainProfile
        feedItem.numberOfComments = 4
        feedItem.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 6)

        //setup activity
        val activityType = ROActivityType.WORKOUT_SESSION_SEVEN
        // Positional constructor values are passed as they stand, including 420, 116 and 42, the
        // English voice, a caption, and Phone and Android as device info; the result is cast to
        // JsonObject for the feed.
        val obj = Gson().toJsonTree(ROSevenWorkoutSession(
                null, 1, 420, 50, 0, 0, 0, 116, ArrayList<ROExerciseSession>(),
                null, null, null, null, 42, null,
                RODateTime(System.currentTimeMillis() - (120 * 60000) ),
                ROInstructorVoice.English,
                "Done \ud83d\ude00 Feeling stronger every time",
                RODeviceFamily.Phone,
                RODeviceOs.Android,
                null, null, false, null, null, null
        )) as JsonObject

        // Uses the same 120-minute offset as the session inside the payload, but computes it
        // again, so the two times can differ by the few milliseconds between the calls.
        val activity = ROActivityFeed(
                1,
                activityType,
                obj,
                RODateTime(System.currentTimeMillis() - (120 * 60000))
        )

        feedItem.activity = activity

        return feedItem
    }

    /**
     * Returns a new map with one entry, for example LIKE to 6, so each feed item or comment gets
     * its own map and changing one does not affect another.
     */
    fun reactionCountMap(reactionType: ROReactionType, count: Int): HashMap<ROReactionType, Int> {
        val map = HashMap<ROReactionType, Int>()
        map[reactionType] = count
        return map
    }

    /**
     * Builds the main profile's feed in order: a workout session first, then an external biking
     * session. Both items share one owner instance.
     */
    fun getMainProfileActivity() : List<ROFeedItem> {
        val feed = ArrayList<ROFeedItem>()

        val ownerProfile = mainProfile

        //setup the feed item
        val feedItem = ROFeedItem()
        feedItem.profile = ownerProfile
        feedItem.numberOfComments = 2
        // The first item shows 2 comments and 10 likes, and its sneak peek below holds the first
        // two of the four default comments.
        feedItem.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 10)


        //setup activity
        val activityType = ROActivityType.WORKOUT_SESSION_SEVEN
        // The session inside the payload is dated 7 minutes before the call, while the
        // ROActivityFeed below is dated 60 minutes before; both values are computed separately
        // from the clock.
        val obj = Gson().toJsonTree(ROSevenWorkoutSession(
                null, 1, 790, 50, 0, 0, 0, 370, ArrayList<ROExerciseSession>(),
                null, null, null, null, 58, null,
                RODateTime(System.currentTimeMillis() - (7 * 60000) ),
                ROInstructorVoice.English,
                null,
                RODeviceFamily.Phone,
                RODeviceOs.Android,
                null, null, false, null, null, null
        )) as JsonObject

        val activity = ROActivityFeed(
                1,
                activityType,
                obj,
                RODateTime(System.currentTimeMillis() - (60 * 60000))
        )

        feedItem.activity = activity

        //setup comments
        feedItem.sneakPeekComments = getDefaultActivityComments().toMutableList().take(2)


        val feedItem2 = ROFeedItem()
        feedItem2.profile = ownerProfile
        feedItem2.numberOfComments = 3
        feedItem2.reactionsGroupedByType = reactionCountMap(ROReactionType.LIKE, 7)

        //setup activity
        val activityType2 = ROActivityType.WORKOUT_SESSION_EXTERNAL
        // An external session with ROActivity.Biking and ROOrigin.Seven; the positional values
        // 3862L, 0, 0 and 864 are passed as they stand, and its date is 180 minutes before the
        // call.
        val obj2 = Gson().toJsonTree(ROExternalWorkoutSession(
                null, null, null, 3862L, 0, 0, 864,
                ROActivity.Biking,
                ROOrigin.Seven,
                null,
                RODateTime(System.currentTimeMillis() - (180 * 60000) )
        )) as JsonObject

        // The activity time uses the same 180-minute offset as the payload, so this item sorts
        // after the first one when ordered newest first.
        val activity2 = ROActivityFeed(
                1,
                activityType2,
                obj2,
                RODateTime(System.currentTimeMillis() - (180 * 60000))
        )

        feedItem2.activity = activity2


        //return list
        feed.add(feedItem)
        // The list keeps the insertion order, so the newer workout comes before the older biking
        // session.
        feed.add(feedItem2)

        return feed
    }

    /**
     * Builds a six-entry league from fixed profiles with descending scores 6, 5, 5, 3, 2 and 1,
     * kept in that order.
     */
    fun getDefaultLeague() : ROLeague {
        val participants = ArrayList<ROLeagueParticipant>()

        val firstProfile = ROProfile(profilePicture = "avatar 17.jpg", firstName = "Greta", lastName = "Paulsen")
        // Each participant gets a profile, a score and a timestamp string; the two entries with
        // score 5 differ in the timestamp, with the second one a day later than the first.
        participants.add(ROLeagueParticipant(firstProfile, 6, "2020-01-01 00:00:00"))

        val secondProfile = ROProfile(profilePicture = "avatar 18.jpg", firstName = "Harriet", lastName = "Colby")
        participants.add(ROLeagueParticipant(secondProfile, 5, "2020-01-01 00:00:00"))

        val thirdProfile = ROProfile(profilePicture = "avatar 20.jpg", firstName = "Tomas", lastName = "Ribeira")
        participants.add(ROLeagueParticipant(thirdProfile, 5, "2020-01-02 00:00:00"))

        // This is the only participant whose connection status is SELF, which marks the viewer's
        // row, in fourth place with a score of 3.
        val selfProfile = ROProfile(profilePicture = "avatar 4.jpg", firstName = "Tamsin", lastName = "Varga", _connection = ROConnection(connectionStatus = ROConnectionStatus.SELF))
        participants.add(ROLeagueParticipant(selfProfile, 3, "2020-01-01 00:00:00"))

        val fifthProfile = ROProfile(profilePicture = "avatar 14.jpg", firstName = "Kai", lastName = "Morrow")
        participants.add(ROLeagueParticipant(fifthProfile, 2, "2020-01-01 00:00:00"))

        val sixthProfile = ROProfile(profilePicture = "avatar 19.jpg", firstName = "Ilse", lastName = "Brandt")
        participants.add(ROLeagueParticipant(sixthProfile, 1, "2020-01-01 00:00:00"))



        // The third argument is in seconds: current epoch seconds plus 80211, about 22.3 hours
        // ahead of the call, so it moves forward with the clock.
        val league = ROLeague(
                "gold",
                participants,
                System.currentTimeMillis() / 1000 + 80211,
                null,
                null
        )

        return league
    }

    /**
     * Builds an ROLatestActivity whose sessions are points placed on the listed coordinates, all
     * dated within the last five minutes.
     */
    fun getDemoLatestActivity() : ROLatestActivity {
        val latestActivity = ROLatestActivity()
        // Each Pair is read as first equals longitude and second equals latitude, as the
        // assignments below show; two of the points appear more than once in the list.
        val coords: List<Pair<Double, Double>> = listOf(
                Pair(39.2192,21.5169),
                Pair(110.5723,21.3199),
                Pair(-77.2564,37.6134),
                Pair(-1.4833,53.5500),
                Pair(102.2875,-3.8125),
                Pair(-84.0833,9.9333),
                Pair(8.3064,47.0505),
                Pair(9.6861,48.4894),
                Pair(113.1315,23.0268),
                Pair(13.5675,52.5665),
                Pair(-80.3111,25.7360),
                Pair(9.4910,51.2993),
                Pair(-58.4504,-34.5487),
                Pair(-73.8158,42.7161),
                Pair(113.25,23.1167),
                Pair(-58.4504,-34.5487),
                Pair(-80.3111,25.7360),
                Pair(-118.3575,34.0293),
                Pair(2.3387000000000002,48.8582),
                Pair(-101.8972,34.9511),
                Pair(120.6668,27.9994),
                Pair(5.0992,52.0101),
                Pair(11.3167,45.3167),
                Pair(-70.9167, -53.15),
                Pair(-6.2489, 53.3331),
                Pair(121.0697, 14.5732),
                Pair(9.4910, 51.2993),
                Pair(-90.5199, 14.6328),
                Pair(-74.0628, 4.6492),
                Pair(103.8558, 1.2931),
                Pair(150.8895, -33.9250),
                Pair(18.4254, 50.0661),
                Pair(77.2, 28.6),
                Pair(-93.245, 45.0203),
                Pair(11.5899, 48.1102),
                Pair(125.3228, 43.88),
                Pair(-0.3667, 51.5),
                Pair(-2.4596999999999998, 36.8381),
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
                Pair(18.0560, 59.3247),
                Pair(9.1895, 45.4643),
                Pair(-98.2019,19.0433) ,
                Pair(-1.5833,51.7500),
                Pair(-0.7667,51.2500),


                Pair(22.9300,-30.5600) ,
                Pair(18.4900,-22.9600) ,
                Pair(34.89,-6.37) ,

                )

        // dropLast(1) covers every coordinate except the last; each one becomes a point with the
        // same fixed time offset.
        val seedPoints = coords.dropLast(1).map {
            val rand = Random.nextDouble(0.0, 1.0)
            ROActivityPoint().apply {
                // now / 1000 is a whole number of seconds and rand is below 1, so toLong drops the
                // fraction: with now at 1,000,000 seconds, 1,000,000 minus 290 plus 0.7 gives
                // 999,710.7, stored as 999,710, which is exactly 4 minutes 50 seconds before the
                // call.
                completedAt = (System.currentTimeMillis() / 1000 - (4 * 60 + 50) + rand).toLong()
                latitude = it.second
                longitude = it.first
            }
        }
        // takeLast(1) yields the last coordinate as a one-element list, which becomes the only
        // point stamped at the current second.
        val lastSeedPoint = coords.takeLast(1).map {
            ROActivityPoint().apply {
                completedAt = System.currentTimeMillis() / 1000
                latitude = it.second
                longitude = it.first
            }
        }
        // Joining the lists keeps the coordinate order, so the point dated now is always last.
        latestActivity.sessions = seedPoints + lastSeedPoint

        return latestActivity
    }


    /**
     * A getter, not a stored value: each read builds a new profile and progression, with
     * calculatedAt taken from the clock at that moment.
     */
    val mainProfile: ROProfile get() {
        val progression = ROProgression()
        progression.currentChallengeProgress = 0.37f
        progression.currentChallengeHearts = 3
        // Progression shows 3 hearts, 0.37 progress, 43 days, 74 workouts and 36 achievements;
        // these are independent of getDemoProgression's table.
        progression.calculatedAt = RODateTime.now()
        progression.totalWorkoutsCompleted = 74
        progression.totalAchievementsUnlocked = 36
        progression.currentChallengeDays = 43

        // Positional arguments in ROProfile's constructor order: id "1", username, picture, first
        // and last name, then fixed counts, both connections as SELF, the progression built above
        // and empty league, arena and list values.
        return ROProfile(
                "1",
                "tamsinvarga",
                "avatar 4.jpg",
                "Tamsin",
                "Varga",
                null, null, 5, 6, false, 0L,
                ROConnection(ROConnectionStatus.SELF),
                ROConnection(ROConnectionStatus.SELF),
                progression,
                null, null,
                ProfileConnectionStatus.SELF.value,
                0, 0,
                LeagueInfo(),
                ArenaInfo(),
                emptyList()
        )
    }

    /**
     * The same identity as mainProfile, id "1", built fresh on each read, but with an empty
     * ROProgression and the number 1643148000000L in place of 0L.
     */
    val challengeMeProfile: ROProfile get() {
        return ROProfile(
                "1",
                "tamsinvarga",
                "avatar 4.jpg",
                "Tamsin",
                "Varga",
                null, null, 5, 6, false,
                1643148000000L,
                ROConnection(ROConnectionStatus.SELF),
                ROConnection(ROConnectionStatus.SELF),
                ROProgression(),
                null, null,
                ProfileConnectionStatus.SELF.value,
                0, 0,
                LeagueInfo(),
                ArenaInfo(),
                emptyList()
        )
    }

    /**
     * The opponent in the demo duel, id "2", built fresh on each read; it reuses mainProfile's
     * fixed counts and SELF connections.
     */
    val challengeChallengerProfile: ROProfile get() {
        return ROProfile(
                "2",
                "ilsebrandt",
                "avatar 19.jpg",
                "Ilse",
                "Brandt",
                null, null, 5, 6, false, 0L,
                ROConnection(ROConnectionStatus.SELF),
                ROConnection(ROConnectionStatus.SELF),
                ROProgression(),
                null, null,
                ProfileConnectionStatus.SELF.value,
                0, 0,
                LeagueInfo(),
                ArenaInfo(),
                emptyList()
        )
    }


    /**
     * Returns live session info with twenty avatar file names in order, followed by the values
     * 273, 238, 33 and 0 as given and an empty list.
     */
    fun getLiveSessionInfo(): ROLiveSessionInfo {
        return ROLiveSessionInfo(
                ArrayList(listOf(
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
                        "avatar 20.jpg")),
                273, 238, 33, 0, arrayListOf()
        )

    }

    /**
     * Returns 33, the same value that getLiveSessionInfo passes as its fourth constructor
     * argument.
     */
    fun getLiveSessionWorkout(): Int {
       return 33
    }

    /**
     * Both getters build a new seven-element array on each read, so a caller that changes one
     * array does not affect the next read; these two feed the demo duel payload in
     * getDefaultDuelFeedActivity.
     */
    val demoFromAccountChallengeCounts : IntArray get() { return intArrayOf(1, 0, 2, 0, 1, 2, 1) }
    val demoToAccountChallengeCounts : IntArray get() { return intArrayOf(1, 2, 0, 0, 1, 1, 0) }
}
