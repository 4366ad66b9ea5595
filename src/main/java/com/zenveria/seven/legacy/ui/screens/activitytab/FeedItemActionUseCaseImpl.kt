/*
 * Routes user actions on social feed items to screens, dialogs, local storage and the backend.
 * Each handler reads the item's activity type and parses the matching resource (workout session,
 * blog post, achievement, custom workout, challenge) from the item with Gson. It then either
 * starts a WorkoutBrowsableActivity screen with string arguments, shows a dialog, or opens a
 * workout through baseActivity. Reactions change the item's per-type counts and the user's own
 * reaction in place, queue a social command through apiCoordinator, save the item through
 * activityChangeManager, run the caller's callback and then send analytics, in that order. When a
 * referenced workout or achievement is missing locally, an update-app dialog is shown instead of
 * navigating.
 */
package com.zenveria.seven.legacy.ui.screens.activitytab

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.data.mapper.toRemoteObject
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.dialog.EpicAlertDialog
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.legacy.util.ext.openUrlInCustomTab
import com.zenveria.seven.util.AndroidUtils
import unnamed.FeedReactionSelectedListener
import unnamed.ReactionPerformedCallback

/**
 * Implements FeedItemActionUseCase on top of many collaborators. isInDetailsView defaults to false
 * and is read only by the duel branch of openFeedItemDetail. onActivityNoteClicked and
 * onBlogPostClicked take a parameter of the same name, which shadows this field inside them.
 */
class FeedItemActionUseCaseImpl(
    private val context: Context,
    private val achievementsRepository: AchievementsRepository,
    private val fragmentManager: FragmentManager,
    private val appPreferences: AppPreferences,
    private val workoutManager: WorkoutManager,
    private val workoutSessionSevenManager: WorkoutSessionSevenManager,
    private val workoutSessionExternalManager: WorkoutSessionExternalManager,
    private val baseActivity: BaseActivity,
    private val activityChangeManager: ActivityChangeManager,
    private val apiCoordinator: ApiCoordinator,
    private val workoutManagerSync: WorkoutManagerSync,
    private val soundManager: SoundManager,
    private val analyticsController: AnalyticsController,
    private val getProgression: GetProgressionUseCase,
    private val isInDetailsView: Boolean = false,
    private val feedRepository: FeedRepository,
) : FeedItemActionUseCase {

    /**
     * Achievement taps are always attributed to the FEED referrer.
     */
    override fun onAchievementClicked(feedItem: ROFeedItem) {
        showAchievementDialog(feedItem, Referrer.FEED)
    }

    /**
     * Dispatches on activity type. Achievements show the achievement dialog, seven-workout and
     * live sessions open a workout, custom workout or challenge day, and any other type falls back
     * to onItemClicked. The item's activity must be non-null here, because the !! throws
     * otherwise.
     */
    override fun onActivityIconClicked(feedItem: ROFeedItem) {
        if (feedItem.activity!!.type == ROActivityType.ACHIEVEMENT) {
            showAchievementDialog(feedItem, Referrer.FEED)
        } else if (feedItem.activity!!.type == ROActivityType.WORKOUT_SESSION_SEVEN || feedItem.activity!!.type == ROActivityType.LIVE_SESSION) {
            // If the session resource can't be parsed from the item, the tap does nothing.
            val sessionSeven = feedItem.activity!!.getResourceSevenWorkoutSession(Gson()) ?: return
            // The three branches are tried in order. For example, a session with no
            // workoutBackendId and no customWorkoutActivity skips the first two and opens
            // something only if a challenge is present; otherwise the tap has no effect.
            if (sessionSeven.workoutBackendId == null && sessionSeven.customWorkoutActivity != null) {
                val id =
                    sessionSeven.customWorkoutActivity!!.customWorkout.remoteId
                // The second argument is true only when the custom workout's owner id equals the
                // cached profile id, and that choice decides how openWorkoutByRemoteId opens it.
                openWorkoutByRemoteId(
                    id,
                    sessionSeven.customWorkoutActivity!!.ownerProfile.id == appPreferences.myCachedProfile.id
                )
            } else if (sessionSeven.workoutBackendId != null && sessionSeven.challenge == null) {
                // Open workout
                val workoutBO = workoutManager.getWorkoutByBackendId(sessionSeven.workoutBackendId) ?: run {
                    // The backend id has no local workout, so the user is asked to update the app
                    // and nothing opens.
                    showUpdateAppDialog()
                    return
                }

                // Epic workouts that are locked for this user show the epic alert instead of
                // opening.
                if (workoutBO.isEpic && workoutBO.accessType == ROAccessType.Locked) {
                    EpicAlertDialog.show(context, null)
                    return
                }

                // Opens the local workout through the hosting activity, tagged with the FEED
                // referrer.
                baseActivity.openWorkout(workoutBO, Referrer.FEED)
            } else if (sessionSeven.challenge != null) {
                // The user's current progression supplies the 30-day challenge state that the day
                // screen needs.
                val progression = getProgression.invoke()
                // A session whose challenge type can't be mapped falls back to the FullBody
                // challenge.
                val thirtyDayChallengeType = sessionSeven.thirtyDayChallengeType() ?: ThirtyDayChallengeType.FullBody

                // Converts the challenge state to its remote form, stamped with the current time
                // in milliseconds.
                val challengeDay = progression.get30DayChallenge(thirtyDayChallengeType).toRemoteObject(System.currentTimeMillis())
                // The screen reads its arguments by position: referrer, challenge id, day, level,
                // current difficulty level and state, all passed as strings.
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.CHALLENGES_DAY,
                    *arrayOf(
                        Referrer.ACTIVITY_TAB.value,
                        challengeDay.challengeId.toString(),
                        challengeDay.day.toString(),
                        challengeDay.level.toString(),
                        challengeDay.currentDifficultyLevel.toString(),
                        challengeDay.state.toString()
                    )
                )
            }
        } else {
            // Every other activity type opens the generic feed detail.
            onItemClicked(feedItem)
        }
    }

    /**
     * Here the parameter, not the field, decides. Inside the detail view a note tap does nothing,
     * and elsewhere it opens the detail.
     */
    override fun onActivityNoteClicked(feedItem: ROFeedItem, isInDetailsView: Boolean) {
        if (!isInDetailsView) {
            openFeedItemDetail(feedItem)
        }
    }

    override fun onActivityParticipantsClicked(feedItem: ROFeedItem) {
        // Items without an activity are ignored.
        if (feedItem.activity != null) {
            val sessionSeven = feedItem.activity!!.getResourceSevenWorkoutSession(Gson()) ?: return

            // Only sessions that carry a live session open the participants list.
            if (sessionSeven.liveSession != null) {
                // Passes the live session id and the FEED_ITEM state's ordinal, both as text.
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                    *arrayOf(
                        sessionSeven.liveSessionId.toString(),
                        RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal.toString()
                    )
                )
            }
        }
    }

    override fun onArenaClicked(feedItem: ROFeedItem) {
        // Arena taps are handled only on the user's own feed items; on other profiles' items they
        // do nothing.
        if (feedItem.profile.isMe()) {
            val sessionSeven = feedItem.activity!!.getResourceSevenWorkoutSession(Gson()) ?: return
            val arenaId = sessionSeven.arenaId
            // Sessions without an arenaId are ignored.
            if (arenaId != null) {
                // The arena id is converted to Int before being turned into text, and it is
                // followed by the fixed source tag "ACTIVITY_ITEM".
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.ARENA,
                    arenaId.toInt().toString(),
                    "ACTIVITY_ITEM"
                )
            }
        }
    }

    override fun onBlogPostClicked(feedItem: ROFeedItem, isInDetailsView: Boolean) {
        // Inside the detail view the blog post opens in a custom tab; elsewhere the tap first
        // opens the feed detail.
        if (isInDetailsView) {
            val blogPost = feedItem.activity!!.getResourceBlogPost(Gson()) ?: return
            // Uses the post's URL variant that marks it as opened in the app.
            baseActivity.openUrlInCustomTab(blogPost.urlWithOpenedInAppParam)
        } else {
            openFeedItemDetail(feedItem)
        }
    }

    override fun onChallengeClicked(feedItem: ROFeedItem) {
        openFeedItemDetail(feedItem)
    }

    override fun onCommentsClicked(feedItem: ROFeedItem) {
        // The true flag asks the detail screen to open on the comments.
        openFeedItemDetail(feedItem, true)
    }

    override fun onCustomWorkoutClicked(feedItem: ROFeedItem) {
        openCustomWorkoutActivity(feedItem)
    }

    /**
     * Accounts recognised by ROProfile.isPerigeeAccount get their own about screen, and every
     * other profile opens OTHERS_PROFILE.
     */
    override fun onHeaderClicked(feedItem: ROFeedItem) {
        val profile = feedItem.profile
        if (ROProfile.isPerigeeAccount(profile.id)) {
            // The tap event carries the blog post only when the item is a blog post, and null for
            // any other type.
            analyticsController.sendEvent(
                PerigeeUserTapped(
                    PerigeeUserTapped.Source.FEED,
                    if (feedItem.activity!!.type == ROActivityType.BLOG_POST) {
                        feedItem.activity!!.getResourceBlogPost(Gson())
                    } else {
                        null
                    }
                )
            )
            // Opens the about screen with a fixed string argument.
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ABOUT_PERIGEE,
                *arrayOf("SettingsAboutPerigeeFragment.TYPE_PROFILE")
            )
        } else {
            // Own and other profiles alike open OTHERS_PROFILE with the same flags, id and profile
            // string.
            if (profile.isMe()) {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    false,
                    true,
                    *arrayOf(profile.id, profile.toString())
                )
            } else {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    false,
                    true,
                    *arrayOf(profile.id, profile.toString())
                )
            }
        }
    }

    override fun onItemClicked(feedItem: ROFeedItem) {
        openFeedItemDetail(feedItem)
    }

    override fun onMentionClicked(
        feedItem: ROFeedItem,
        comment: ROComment,
        mentionedProfile: ROMentionedProfile
    ) {
        // Only the mentioned profile's id matters; the feed item and comment are not used.
        openProfileById(mentionedProfile.profileId)
    }

    override fun onProfileHeaderClicked(feedItem: ROFeedItem, profileId: String) {
        openProfileById(profileId)
    }

    /**
     * A plain tap toggles the user's reaction (toggleReaction with isLongPress false) after the
     * tap sound plays.
     */
    override fun onReactClicked(feedItem: ROFeedItem, onReactionPerformed: (ROFeedItem) -> Unit) {
        soundManager.playSound(SevenAppSound.GENERAL_TAP)
        toggleReaction(feedItem, BlogPostEvent.Source.FEED, false, ReactionPerformedCallback(this, onReactionPerformed, 1))
    }

    /**
     * A long press always opens the reaction picker through toggleReaction's long-press branch.
     */
    override fun onReactLongClicked(feedItem: ROFeedItem, onReactionPerformed: (ROFeedItem) -> Unit) {
        soundManager.playSound(SevenAppSound.GENERAL_TAP)
        toggleReaction(feedItem, BlogPostEvent.Source.FEED, true, ReactionPerformedCallback(this, onReactionPerformed, 0))
    }

    /**
     * Opens the reactions list for this item, keyed by its id as text.
     */
    override fun onReactionsClicked(feedItem: ROFeedItem) {
        soundManager.playSound(SevenAppSound.GENERAL_TAP)
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ACTIVITY_REACTIONS,
            feedItem.id.toString()
        )
    }

    /**
     * Seven-workout and live sessions update their note through the seven session manager, and
     * external sessions through the external manager, both by remote id. Other activity types, and
     * resources that fail to parse, are ignored.
     */
    override fun onWorkoutSessionNoteChanged(feedItem: ROFeedItem, note: String) {
        if (feedItem.activity!!.type == ROActivityType.WORKOUT_SESSION_SEVEN || feedItem.activity!!.type == ROActivityType.LIVE_SESSION) {
            val session = feedItem.activity!!.getResourceSevenWorkoutSession(Gson())
            session?.let {
                workoutSessionSevenManager.changeSessionNoteByRemoteId(session.remoteId, note)
            }
        } else if (feedItem.activity!!.type == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            val session = feedItem.activity!!.getResourceExternalWorkoutSession(Gson())
            session?.let {
                workoutSessionExternalManager.changeSessionNoteByRemoteId(session.remoteId, note)
            }
        }
    }

    /**
     * Applies a reaction chosen elsewhere, where null means remove. It adjusts the per-type counts
     * and the user's reaction, queues the backend command, saves the item, calls back, and sends
     * analytics only when a reaction remains.
     */
    internal fun updateReaction(
        feedItem: ROFeedItem,
        source: BlogPostEvent.Source,
        inArena: Boolean,
        onReactionPerformed: (ROFeedItem) -> Unit,
        reactionType: ROReactionType?
    ) {
        // Removal lowers the count of the current reaction. For example {LIKE: 3} becomes {LIKE:
        // 2}. A type missing from the map defaults to 1 and ends at 0, so the count never goes
        // below zero from a missing entry.
        if (reactionType == null) {
            val existingReactionCountsMap = feedItem.reactionsGroupedByType
            existingReactionCountsMap[feedItem.reactionType] =
                (existingReactionCountsMap[feedItem.reactionType] ?: 1) - 1
            feedItem.reactionsGroupedByType = existingReactionCountsMap
            feedItem.setUserReactionType(null)
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem.id)
        } else {
            val existingReactionCountsMap = feedItem.reactionsGroupedByType
            // A new type starts at 0, so it ends at 1 after the increment.
            if (existingReactionCountsMap[reactionType] == null) existingReactionCountsMap[reactionType] = 0
            existingReactionCountsMap[reactionType] = existingReactionCountsMap[reactionType]!! + 1
            // The previous reaction's count drops only if it is in the map. For example, with
            // {LIKE: 2} and an existing LIKE, a new type not yet in the map gives {LIKE: 1, new:
            // 1}. Choosing LIKE again adds 1 and then takes 1 away, so the count is unchanged.
            if (feedItem.reactionType != null && existingReactionCountsMap[feedItem.reactionType!!] != null) {
                existingReactionCountsMap[feedItem.reactionType!!] =
                    existingReactionCountsMap[feedItem.reactionType!!]!! - 1
            }
            // The map is assigned back after the edits, so the item holds the updated counts.
            feedItem.reactionsGroupedByType = existingReactionCountsMap
            feedItem.setUserReactionType(reactionType)
            // The backend add is queued with the item id and the chosen type.
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItem.id, reactionType)
        }

        // The item is saved locally before the callback, so the callback receives the
        // already-updated item.
        activityChangeManager.createOrUpdate(feedItem)
        onReactionPerformed(feedItem)

        // Reached only after an add, because removal set the reaction to null.
        if (feedItem.reactionType != null) {
            // Social analytics need the poster's connection, so items without a profile connection
            // skip this event.
            if (feedItem.profile != null && feedItem.profile.connection != null) {
                analyticsController.sendEvent(
                    SocialInteractionEvent(
                        SocialInteractionEvent.Type.LIKED,
                        feedItem.activity!!.type,
                        feedItem.profile.connection,
                        false,
                        ROProfile.isPerigeeAccount(feedItem.profile.id),
                        false,
                        inArena,
                        reactionType
                    )
                )
            }

            // Blog posts also send a liked event carrying the post title, category, source and
            // chosen type.
            if (feedItem.activity!!.type == ROActivityType.BLOG_POST) {
                val post = feedItem.activity!!.getResourceBlogPost(Gson())
                if (post != null) {
                    analyticsController.sendEvent(
                        BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_LIKED,
                            post.title,
                            post.category,
                            source,
                            reactionType
                        )
                    )
                }
            }
        }
    }

    /**
     * Handles a tap or long press with three paths: a tap on an existing reaction removes it, a
     * tap with no reaction adds LIKE, and a long press opens the reaction picker.
     */
    private fun toggleReaction(
        item: ROFeedItem,
        source: BlogPostEvent.Source,
        isLongPress: Boolean,
        onReactionPerformed: (ROFeedItem) -> Unit
    ) {
        // The session is parsed only to find out whether the item belongs to an arena; non-session
        // items give null here and count as not in an arena.
        val sevenSession = item.activity!!.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())
        val isArena = sevenSession?.arenaId != null

        // A tap with an existing reaction removes it.
        if ((item.reactionType != null) && !isLongPress) {
            val reactionCounts = item.reactionsGroupedByType
            // The user's current type is decremented. For example {LIKE: 5} with the user's LIKE
            // becomes {LIKE: 4}.
            reactionCounts[item.reactionType!!] = reactionCounts[item.reactionType]!! - 1
            item.reactionsGroupedByType = reactionCounts
            item.setUserReactionType(null)

            // The delete is queued before the unliked event and before the local save.
            apiCoordinator.initCommand(
                SocialCoordinator.Command.FEED_DELETE_REACTION,
                item.id
            )
            if (item.profile != null && item.profile.connection != null) {
                analyticsController.sendEvent(
                    SocialInteractionEvent(
                            SocialInteractionEvent.Type.UNLIKED,
                            item.activity!!.type,
                            item.profile.connection,
                    false,
                            ROProfile.isPerigeeAccount(item.profile.id),
                    false,
                            isArena,
                            null,
                )
                )
            }

            // The cleared item is saved and then handed to the callback.
            activityChangeManager.createOrUpdate(item)
            onReactionPerformed(item)

            // The reaction was set to null just above, so this liked block is skipped on the
            // removal path.
            if (item.reactionType != null) {
                if (item.profile != null && item.profile.connection != null) {
                    analyticsController.sendEvent(
                        SocialInteractionEvent(
                            SocialInteractionEvent.Type.LIKED,
                            item.activity!!.type,
                            item.profile.connection,
                        false,
                            ROProfile.isPerigeeAccount(item.profile.id),
                        false,
                            isArena,
                            null,
                    )
                    )
                }

                if (item.activity!!.type == ROActivityType.BLOG_POST) {
                    val blogPost = item.activity!!.getResourceBlogPost(Gson()) ?: return
                    analyticsController.sendEvent(
                        BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_LIKED,
                            blogPost.title,
                            blogPost.category,
                            source,
                            ROReactionType.LIKE
                        )
                    )
                }
            }

        } else if ((item.reactionType == null) && !isLongPress) {
            // A plain tap with no existing reaction always adds LIKE.
            val reactionType = ROReactionType.LIKE

            val reactionCounts = item.reactionsGroupedByType
            // An absent LIKE entry is created at 0, so an empty map ends as {LIKE: 1}.
            if (reactionCounts[reactionType] == null) {
                reactionCounts[reactionType] = 0
            }
            reactionCounts[reactionType] = reactionCounts[reactionType]!! + 1
            if (item.reactionType != null && reactionCounts[item.reactionType!!] != null) {
                reactionCounts[item.reactionType!!] = reactionCounts[item.reactionType!!]!! - 1
            }

            item.reactionsGroupedByType = reactionCounts
            // The user's reaction becomes LIKE before the backend command is queued.
            item.setUserReactionType(reactionType)

            apiCoordinator.initCommand(
                SocialCoordinator.Command.FEED_ADD_REACTION,
                item.id,
                reactionType
            )
            // The item is saved and handed to the callback before the analytics are sent.
            activityChangeManager.createOrUpdate(item)
            onReactionPerformed(item)

            // Sending stats
            if (item.reactionType != null) {
                // The liked event is sent only when the poster's profile has a connection.
                if (item.profile != null && item.profile.connection != null) {
                    analyticsController.sendEvent(
                        SocialInteractionEvent(
                            SocialInteractionEvent.Type.LIKED,
                            item.activity!!.type,
                            item.profile.connection,
                            false,
                            ROProfile.isPerigeeAccount(item.profile.id),
                            false,
                            isArena,
                            null,
                        )
                    )
                }

                if (item.activity!!.type == ROActivityType.BLOG_POST) {
                    // A blog post that fails to parse ends the method before its liked event is
                    // sent.
                    val blogPost = item.activity!!.getResourceBlogPost(Gson()) ?: return
                    analyticsController.sendEvent(
                        BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_LIKED,
                            blogPost.title,
                            blogPost.category,
                            source,
                    reactionType
                        )
                    )
                }
            }

        } else if (item.reactionType != null || isLongPress) {

            // Reached by a long press. The picker opens preselected with the current reaction,
            // which may be null.
            val bottomSheet = CommentReactionDialog.newInstance(item.reactionType)
            // The picker's selection is handled by a listener that is given the item, this use
            // case, the callback, the arena flag and the source.
            bottomSheet.onReactionSelectedListener = (
                FeedReactionSelectedListener(
                    item,
                    this,
                    onReactionPerformed,
                    isArena,
                    source,
                )
            )
            // The picker subscribes to the activity's touch events before it is shown on the
            // activity's fragment manager.
            bottomSheet.subscribeToActivityTouchEvent(baseActivity)
            bottomSheet.show(baseActivity.supportFragmentManager, null)

        }
    }

    private fun showAchievementDialog(feedItem: ROFeedItem, referrer: Referrer) {
        // Items without an activity, or whose achievement fails to parse, show nothing.
        if (feedItem.activity != null) {
            val achievement = feedItem.activity!!.getResourceAchievement(Gson()) ?: return
            val localAchievement =
                achievementsRepository.getAchievementByBackendId(achievement.backendId) ?: run {
                    // An achievement unknown to the local repository triggers the update-app
                    // prompt.
                    showUpdateAppDialog()
                    return
                }
            // The flags passed to the dialog are whether the poster is the current user, the
            // poster's connection and the referrer.
            AchievementInfoDialog.newInstanceAchievement(
                localAchievement,
                feedItem.profile.isMe(),
                false,
                true,
                false,
                feedItem.profile.connection,
                referrer
            ).show(fragmentManager, "achievement_dialog")
        }
    }

    private fun openCustomWorkoutActivity(item: ROFeedItem) {
        if (item.activity != null) {
            val customWorkoutActivity = item.activity!!.getResourceCustomWorkoutActivity(Gson())
            // A missing resource, custom workout or owner profile stops the method before anything
            // opens.
            if (customWorkoutActivity == null || customWorkoutActivity.customWorkout == null || customWorkoutActivity.ownerProfile == null)
                return
            // Workouts owned by the cached profile take the isStandard path.
            openWorkoutByRemoteId(
                customWorkoutActivity.customWorkout.remoteId,
                customWorkoutActivity.ownerProfile.id == appPreferences.myCachedProfile.id
            )
        }
    }

    /**
     * Validates the item and routes it to the right screen, falling back to the generic feed
     * detail; comment asks the detail screen to open on the comments. The checks run in order, and
     * any of them may stop the method early.
     */
    private fun openFeedItemDetail(item: ROFeedItem, comment: Boolean = false) {
        // Items without an activity or activity type are ignored and play no sound.
        if (item.activity != null && item.activity!!.type != null) {
            soundManager.playTapSound()
            // Custom workout created or updated items bypass the detail screen.
            if (item.activity!!.type!!.isCustomWorkoutCreatedOrUpdated()) {
                openCustomWorkoutActivity(item)
                return
            }
            // The blog post tapped event is sent here, then the remaining checks still run and the
            // detail screen opens.
            if (item.activity!!.type!!.isBlogPost()) {
                val blogPost = item.activity!!.getResourceBlogPost(Gson())
                blogPost?.let {
                    analyticsController.sendEvent(
                        BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_TAPPED,
                            blogPost.title,
                            blogPost.category,
                            BlogPostEvent.Source.FEED
                        )
                    )
                }
            }
            // An achievement missing locally shows the update prompt instead of the detail; one
            // that fails to parse silently ends the method.
            if (item.activity!!.type!!.isAchievement()) {
                val achievement = item.activity!!.getResourceAchievement(Gson()) ?: return
                if (achievementsRepository.getAchievementByBackendId(achievement.backendId) == null) {
                    showUpdateAppDialog()
                    return
                }
            }
            if (item.activity!!.type!!.isSevenSession() || item.activity!!.type!!.isLiveSession()) {
                val workoutSession = item.activity!!.getResourceSevenWorkoutSession(Gson()) ?: return
                // Only backend workouts outside a challenge are checked locally; challenge
                // sessions and custom sessions pass through to the detail screen.
                if (workoutSession.workoutBackendId != null && workoutSession.challenge == null && workoutManager.getWorkoutByBackendId(
                        workoutSession.workoutBackendId
                    ) == null
                ) {
                    showUpdateAppDialog()
                    return
                }
            }
            if (item.activity!!.type!!.isExternalSession()) {
                val workoutSession =
                    item.activity!!.getResourceExternalWorkoutSession(Gson()) ?: return
                // An external session whose activity is null is treated as unknown content and
                // shows the update prompt.
                if (workoutSession.activity == null) {
                    showUpdateAppDialog()
                    return
                }
            }
            // Duels go to their workouts screen only when the class was built for the details
            // view. Elsewhere they fall through to the feed detail.
            if (item.activity!!.type!!.isDuel() && isInDetailsView) {
                val challenge = item.activity!!.getResourceOneOnOneChallenge(Gson())
                challenge?.let {
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.CHALLENGE_1V1_WORKOUTS,
                        it.challengeId.toString(),
                        it.hasStarted().toString()
                    )
                }
                // Duels in the details view never reach the feed detail, even if the challenge
                // fails to parse.
                return
            }
            // The item is passed as its toString() form, followed by the comment flag and the
            // activity-tab referrer.
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.FEED_DETAIL,
                item.toString(),
                comment.toString(),
                Referrer.ACTIVITY_TAB.value
            )
        }
    }

    /**
     * Accounts recognised by isPerigeeAccount are skipped. A null id is not filtered out and
     * reaches one of the two screen starts, depending on the cached profile id.
     */
    private fun openProfileById(profileId: String?) {
        if (profileId == null || !ROProfile.isPerigeeAccount(profileId)) {
            // Matching the cached profile opens OTHERS_PROFILE with the id alone; other ids also
            // pass null and the FEED referrer.
            if (profileId == appPreferences.myCachedProfile.id) {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    profileId
                )
            } else {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    profileId,
                    null,
                    Referrer.FEED.value
                )
            }
        }
    }


    /**
     * When isStandard is true the workout is loaded synchronously by remote id and opened
     * directly. Otherwise the custom workout screen gets the remote id and "false" as text.
     */
    private fun openWorkoutByRemoteId(remoteId: Long, isStandard: Boolean) {
        if (isStandard) {
            val workout = workoutManagerSync.getWorkoutByRemoteId(remoteId)
            baseActivity.openWorkout(workout, Referrer.FEED)
        } else {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.CUSTOM_WORKOUT,
                remoteId.toString(),
                false.toString()
            )
        }
    }

    /**
     * The prompt shown for content the app doesn't know. Only the positive button opens the app's
     * Google Play page; cancel just closes the dialog.
     */
    private fun showUpdateAppDialog() {
        ConfirmationDialog.newInstance(context)
            .setCustomContentContentView(R.drawable.alert_unknownfeeditem, R.string.update_seven, R.string.update_to_see_content)
            .setPositiveButton(context.getString(R.string.update_seven))
            .setNegativeButton(context.getString(R.string.cancel))
            .setButtonListener { _, buttonType ->
                if (buttonType === ConfirmationDialog.ButtonType.POSITIVE) AndroidUtils.openThisAppOnGooglePlay(context)
            }
            .showDialog()
    }
}
