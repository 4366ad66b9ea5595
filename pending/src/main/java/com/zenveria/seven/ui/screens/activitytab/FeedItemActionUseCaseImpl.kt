/*
 * Turns user actions on activity-feed items into app behaviour: reaction changes, opening workout,
 * challenge, profile, achievement and detail screens, and note edits on the locally stored workout
 * session. Most handlers first decode the item's activity payload with Gson into a typed resource,
 * and a null resource ends the action with no effect. Reaction changes follow a fixed order:
 * adjust the item's per-type counts and the user's reaction in memory, issue the add or delete
 * command through the API coordinator, persist the item through the activity change manager, run
 * the caller's callback, then send analytics. Screens open through WorkoutBrowsableActivity with
 * every argument passed as a string. Items whose workout or achievement the local data cannot
 * resolve show a dialog prompting an app update instead.
 */
package com.zenveria.seven.ui.screens.activitytab

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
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
import com.zenveria.seven.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.EpicAlertDialog
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ChromeTabUtils
import com.zenveria.seven.util.GsonUtils

/**
 * Implements FeedItemActionUseCase over a set of injected managers. It holds no mutable state of
 * its own, so each call works only on the ROFeedItem it is given, which the reaction paths mutate
 * in place. The constructor flag isInDetailsView is read only by handleItemTap, to decide where
 * duel items go. onBlogPostClicked and onActivityNoteClicked take their own parameter of that
 * name, which shadows it. The achievement dialog is shown on the injected fragmentManager, while
 * the reaction picker uses baseActivity.supportFragmentManager.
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
    private val isInDetailsView: Boolean = false
) : FeedItemActionUseCase {

    /**
     * Writes an edited note to the locally stored session that matches the item, found by the
     * session's remote id. The activity type picks the manager, and any other type is ignored.
     */
    override fun onWorkoutSessionNoteChanged(feedItem: ROFeedItem, note: String?) {
        // Seven and live sessions share one payload type, so both decode with
        // getResourceSevenWorkoutSession and write through the Seven session manager.
        if (feedItem.activity.type == ROActivityType.WORKOUT_SESSION_SEVEN || feedItem.activity.type == ROActivityType.LIVE_SESSION) {
            val sessionLocal = feedItem.activity.getResourceSevenWorkoutSession(Gson())
            // A payload that cannot be decoded leaves the stored note unchanged and reports
            // nothing.
            if (sessionLocal != null) {
                workoutSessionSevenManager.changeSessionNoteByRemoteId(sessionLocal.remoteId, note)
            }
        } else if (feedItem.activity.type == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            val sessionLocal = feedItem.activity.getResourceExternalWorkoutSession(Gson())
            if (sessionLocal != null) {
                workoutSessionExternalManager.changeSessionNoteByRemoteId(sessionLocal.remoteId, note)
            }
        }
    }

    /**
     * Handles the react button for both tap and long press. With openPicker false it toggles: an
     * existing reaction is removed, otherwise a LIKE is added. With openPicker true it always
     * shows the reaction picker and leaves the change to updateReaction. The callback receives the
     * same mutated item so the caller can redraw it.
     */
    private fun toggleReaction(
        feedItem: ROFeedItem,
        source: BlogPostEvent.Source,
        openPicker: Boolean,
        onReactionPerformed: (ROFeedItem) -> Unit,
    ) {
        // Decoded with the adapter-configured Gson, unlike the other handlers. Only arenaId is
        // read here: a null session or a missing arena id gives inArena false for the analytics
        // events.
        val sessionLocal = feedItem.activity.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())
        val inArena: Boolean = sessionLocal?.arenaId != null
        // Removal path, reached only by a plain tap when a reaction exists. Example: counts {LIKE:
        // 3} with current reaction LIKE become {LIKE: 2}, userReactionType becomes null, and
        // FEED_DELETE_REACTION is issued with the item id.
        if (feedItem.reactionType != null && !openPicker) {
            val existingReactionCountsMap = feedItem.reactionsGroupedByType
            // The !! on the lookup requires the map to already hold a count for the current
            // reaction type. The result is written back through the setter on the next line.
            existingReactionCountsMap[feedItem.reactionType!!] = existingReactionCountsMap[feedItem.reactionType!!]!! - 1
            feedItem.reactionsGroupedByType = existingReactionCountsMap
            feedItem.userReactionType = null
            // The command is issued before the local save and the callback, so the in-memory
            // change is applied without waiting on anything that follows this call.
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem.id)

            // The unlike event is sent only when the author profile and its connection are known,
            // and every social event in this class uses the same guard.
            if (feedItem.profile != null && feedItem.profile.connection != null) {
                analyticsController.sendEvent(
                    SocialInteractionEvent(
                        SocialInteractionEvent.Type.UNLIKED,
                        feedItem.activity.type,
                        feedItem.profile.connection,
                        false,
                        ROProfile.isPerigeeAccount(feedItem.profile.id),
                        false,
                        inArena,
                        null
                    )
                )
            }

            // The mutated item is persisted before the callback runs, keeping the stored feed in
            // step with the counts just changed.
            activityChangeManager.createOrUpdate(feedItem)
            onReactionPerformed(feedItem)

            // These events fire only if reactionType is still non-null after userReactionType was
            // cleared above. This branch reports a like, not the removal.
            if (feedItem.reactionType != null) {
                if (feedItem.profile != null && feedItem.profile.connection != null) {
                    analyticsController.sendEvent(
                        SocialInteractionEvent(
                            SocialInteractionEvent.Type.LIKED,
                            feedItem.activity.type,
                            feedItem.profile.connection,
                            false,
                            ROProfile.isPerigeeAccount(feedItem.profile.id),
                            false,
                            inArena,
                            null
                        )
                    )
                }

                // A blog post gets an extra event carrying its title and category, with the
                // reaction fixed to LIKE on this path.
                if (feedItem.activity.type == ROActivityType.BLOG_POST) {
                    val post = feedItem.activity.getResourceBlogPost(Gson())
                    if (post != null) {
                        analyticsController.sendEvent(
                            BlogPostEvent(
                                BlogPostEvent.Type.BLOG_POST_LIKED,
                                post.title,
                                post.category,
                                source,
                                ROReactionType.LIKE
                            )
                        )
                    }
                }
            }

            // Returning here keeps the picker and add logic below from running after a removal.
            return
        }

        var nullableReactionType: ROReactionType?

        if (feedItem.reactionType != null || openPicker) {
            nullableReactionType = feedItem.reactionType
            // The current reaction is passed so the picker can start from it; it may be null.
            val dialog = CommentReactionDialog.newInstance(nullableReactionType)

            // Nothing is counted, issued or persisted until this listener runs with the user's
            // choice.
            dialog.onReactionSelectedListener = { reactionType ->
                updateReaction(feedItem, source, inArena, onReactionPerformed, reactionType)
            }
            // The dialog is subscribed to the activity's touch events before it is shown.
            dialog.subscribeToActivityTouchEvent(baseActivity)
            dialog.show(baseActivity.supportFragmentManager, null)
        } else {
            // A plain tap with no existing reaction adds a LIKE.
            nullableReactionType = ROReactionType.LIKE
            val existingReactionCountsMap = feedItem.reactionsGroupedByType
            // A missing count starts at 0, so the increment gives 1. Example: counts {} become
            // {LIKE: 1}, and {LIKE: 4} become {LIKE: 5}.
            if (existingReactionCountsMap[nullableReactionType] == null) existingReactionCountsMap[nullableReactionType] = 0
            existingReactionCountsMap[nullableReactionType] = existingReactionCountsMap[nullableReactionType]!! + 1
            if (feedItem.reactionType != null && existingReactionCountsMap[feedItem.reactionType!!] != null) {
                existingReactionCountsMap[feedItem.reactionType!!] = existingReactionCountsMap[feedItem.reactionType!!]!! - 1
            }
            feedItem.reactionsGroupedByType = existingReactionCountsMap
            feedItem.userReactionType = nullableReactionType
            // Unlike the removal path, the add command also carries the chosen type.
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItem.id, nullableReactionType)

            activityChangeManager.createOrUpdate(feedItem)
            onReactionPerformed(feedItem)

            // Both events still depend on reactionType being non-null here. The social event
            // passes null as its reaction, while the blog event reports LIKE through
            // nullableReactionType.
            if (feedItem.reactionType != null) {
                if (feedItem.profile != null && feedItem.profile.connection != null) {
                    analyticsController.sendEvent(
                        SocialInteractionEvent(
                            SocialInteractionEvent.Type.LIKED,
                            feedItem.activity.type,
                            feedItem.profile.connection,
                            false,
                            ROProfile.isPerigeeAccount(feedItem.profile.id),
                            false,
                            inArena,
                            null
                        )
                    )
                }

                if (feedItem.activity.type == ROActivityType.BLOG_POST) {
                    val post = feedItem.activity.getResourceBlogPost(Gson())
                    if (post != null) {
                        analyticsController.sendEvent(
                            BlogPostEvent(
                                BlogPostEvent.Type.BLOG_POST_LIKED,
                                post.title,
                                post.category,
                                source,
                                nullableReactionType
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies a choice from the reaction picker. A null choice removes the user's reaction. Any
     * other value adds that type and takes the user's previous reaction, if any, out of its count.
     * It then persists, calls back and reports analytics in the same order as toggleReaction.
     */
    private fun updateReaction(
        feedItem: ROFeedItem,
        source: BlogPostEvent.Source,
        inArena: Boolean,
        onReactionPerformed: (ROFeedItem) -> Unit,
        reactionType: ROReactionType?
    ) {
        // On removal, a missing count is treated as 1, so the stored value becomes 0 rather than
        // negative. Example: {LOVE: 2} with current LOVE becomes {LOVE: 1}.
        if (reactionType == null) {
            val existingReactionCountsMap = feedItem.reactionsGroupedByType
            existingReactionCountsMap[feedItem.reactionType] =
                (existingReactionCountsMap[feedItem.reactionType] ?: 1) - 1
            feedItem.reactionsGroupedByType = existingReactionCountsMap
            feedItem.userReactionType = null
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem.id)
        } else {
            val existingReactionCountsMap = feedItem.reactionsGroupedByType
            // For an add or switch, the new type's count rises by one and the old type's falls by
            // one. Example: {LIKE: 5, LOVE: 1} with current LIKE gives {LIKE: 4, LOVE: 2} when
            // LOVE is picked. Picking LIKE again gives 6 then 5, so the counts end unchanged while
            // the add command is still issued.
            if (existingReactionCountsMap[reactionType] == null) existingReactionCountsMap[reactionType] = 0
            existingReactionCountsMap[reactionType] = existingReactionCountsMap[reactionType]!! + 1
            // The old count is lowered only when one is stored, so no entry is created for the
            // previous type.
            if (feedItem.reactionType != null && existingReactionCountsMap[feedItem.reactionType!!] != null) {
                existingReactionCountsMap[feedItem.reactionType!!] =
                    existingReactionCountsMap[feedItem.reactionType!!]!! - 1
            }
            feedItem.reactionsGroupedByType = existingReactionCountsMap
            feedItem.userReactionType = reactionType
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItem.id, reactionType)
        }

        activityChangeManager.createOrUpdate(feedItem)
        onReactionPerformed(feedItem)

        // Unlike toggleReaction, the social event here carries the selected reaction type. Both
        // events require reactionType to be non-null after the update.
        if (feedItem.reactionType != null) {
            if (feedItem.profile != null && feedItem.profile.connection != null) {
                analyticsController.sendEvent(
                    SocialInteractionEvent(
                        SocialInteractionEvent.Type.LIKED,
                        feedItem.activity.type,
                        feedItem.profile.connection,
                        false,
                        ROProfile.isPerigeeAccount(feedItem.profile.id),
                        false,
                        inArena,
                        reactionType
                    )
                )
            }

            // The blog event reports the picked type, which may be other than LIKE even though the
            // event type is BLOG_POST_LIKED.
            if (feedItem.activity.type == ROActivityType.BLOG_POST) {
                val post = feedItem.activity.getResourceBlogPost(Gson())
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
     * Opens the day screen of the session's challenge. The values shown come from the workout
     * manager's active challenge data, not from the session.
     */
    private fun openChallengeDay(sevenWorkoutSession: ROSevenWorkoutSession) {
        // A session without a challenge falls back to id 1, which getActiveChallengeByIdOrDefault
        // then resolves to an active challenge.
        val challengeID = if (sevenWorkoutSession.challenge != null) sevenWorkoutSession.challenge!!.challengeId else 1
        val activeChallenge = workoutManager.getActiveChallengeByIdOrDefault(challengeID)
        // Challenge id, day, level, difficulty and state are passed by position as strings, so
        // their order must match what the CHALLENGES_DAY screen reads.
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.CHALLENGES_DAY,
            Referrer.ACTIVITY_TAB.value,
            activeChallenge.challengeId.toString(),
            activeChallenge.day.toString(),
            activeChallenge.level.toString(),
            activeChallenge.currentDifficultyLevel.toString(),
            activeChallenge.state.toString()
        )
    }

    /**
     * Shows the info dialog for an achievement item. If the repository has no achievement with the
     * payload's backend id, it shows the update prompt instead.
     */
    private fun openAchievement(feedItem: ROFeedItem, referrer: Referrer) {
        if (feedItem.activity != null) {
            val achievementResource = feedItem.activity.getResourceAchievement(Gson())
            if (achievementResource != null) {
                val achievement = achievementsRepository.getAchievementByBackendId(achievementResource.backendId)
                if (achievement == null) {
                    showUpdateDialog()
                } else {
                    // For the viewer's own items the dialog is opened with shareOnly true.
                    val shareOnly = feedItem.profile.isMe
                    AchievementInfoDialog.newInstanceAchievement(
                        achievement,
                        shareOnly,
                        false,
                        true,
                        false,
                        feedItem.profile.connection,
                        referrer
                    )
                        .show(fragmentManager, "achievement_dialog")
                }
            }
        }
    }

    /**
     * Only the positive button acts, opening this app's store page. dialogId is unused, and other
     * buttons do nothing here.
     */
    private fun onUpdateConfirmed(dialogId: String?, buttonType: ConfirmationDialog.ButtonType) {
        if (buttonType === ConfirmationDialog.ButtonType.POSITIVE) AndroidUtils.openThisAppOnGooglePlay(context)
    }

    /**
     * Opens a custom workout by remote id. The viewer's own workout is loaded from local storage
     * and opened directly. Another user's workout opens the CUSTOM_WORKOUT screen, which also
     * receives whether to show comments.
     */
    private fun openCustomWorkout(remoteID: Long, mine: Boolean, openComments: Boolean) {
        if (mine) {
            // openComments has no effect on this branch.
            val workout = workoutManagerSync.getWorkoutByRemoteId(remoteID)
            baseActivity.openWorkout(workout, Referrer.FEED)
        } else {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.CUSTOM_WORKOUT,
                remoteID.toString(),
                openComments.toString()
            )
        }
    }

    /**
     * Opens the participant list of a live session. Nothing happens unless the payload decodes and
     * has a liveSession.
     */
    private fun openLiveSessionParticipants(feedItem: ROFeedItem) {
        if (feedItem.activity != null) {
            val sessionLocal = feedItem.activity.getResourceSevenWorkoutSession(Gson())
            if (sessionLocal != null && sessionLocal.liveSession != null) {
                // The request state is sent as the ordinal of FEED_ITEM in string form, so the
                // receiving screen decodes it by position, and reordering that enum changes its
                // meaning.
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                    sessionLocal.liveSessionId.toString(),
                    RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal.toString()
                )
            }
        }
    }

    /**
     * Builds and shows the prompt used whenever an item refers to content this install cannot
     * resolve; a button tap goes to onUpdateConfirmed.
     */
    private fun showUpdateDialog() {
        ConfirmationDialog.newInstance(context)
            .setCustomContentContentView(R.drawable.alert_unknownfeeditem, R.string.update_seven, R.string.update_to_see_content)
            .setPositiveButton(context.getString(R.string.update_seven))
            .setNegativeButton(context.getString(R.string.cancel))
            .setButtonListener { dialogId: String?, whichButton: ConfirmationDialog.ButtonType ->
                onUpdateConfirmed(
                    dialogId,
                    whichButton
                )
            }
            .showDialog()
    }

    /**
     * Routes a tap on the activity icon of a Seven or live session by which session fields are
     * set. No workout backend id with a custom workout opens that custom workout. A backend id
     * with no challenge opens a catalog workout. Any session with a challenge opens the challenge
     * day.
     */
    private fun openSevenWorkoutSession(feedItem: ROFeedItem) {
        if (feedItem.activity != null) {
            val session = feedItem.activity.getResourceSevenWorkoutSession(Gson())
            if (session != null) {
                // The custom workout counts as the viewer's own when its owner id equals the
                // cached profile id, and comments are not opened.
                if (session.workoutBackendId == null && session.customWorkoutActivity != null) openCustomWorkout(
                    session.customWorkoutActivity!!.customWorkout.remoteId,
                    session.customWorkoutActivity!!.ownerProfile.id == appPreferences.myCachedProfile.id,
                    false
                ) else if (session.workoutBackendId != null && session.challenge == null) {
                    // A workout missing locally triggers the update prompt, and a locked epic
                    // workout shows the epic alert instead of opening.
                    val workout = workoutManager.getWorkoutByBackendId(session.workoutBackendId)
                    if (workout == null) {
                        showUpdateDialog()
                    } else if (workout.isEpic && workout.accessType == ROAccessType.Locked) {
                        EpicAlertDialog.show(context, null)
                    } else {
                        baseActivity.openWorkout(workout, Referrer.FEED)
                    }
                } else if (session.challenge != null) {
                    openChallengeDay(session)
                }
            }
        }
    }

    /**
     * Opens the screen for a profile. The Perigee account gets an analytics event and the About
     * screen, with the blog post attached only when the tapped item is a blog post. Every other
     * profile, the viewer's own included, opens OTHERS_PROFILE with its id and its toString()
     * form.
     */
    private fun openProfile(profile: ROProfile, source: PerigeeUserTapped.Source, feedItem: ROFeedItem?) {
        if (ROProfile.isPerigeeAccount(profile.id)) {
            // feedItem may be null, and the safe call then makes blogPost null.
            val blogPost = if (feedItem?.activity?.type == ROActivityType.BLOG_POST) {
                feedItem.activity.getResourceBlogPost(Gson())
            } else {
                null
            }
            analyticsController.sendEvent(PerigeeUserTapped(source, blogPost))
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ABOUT_PERIGEE,
                "SettingsAboutPerigeeFragment.TYPE_PROFILE"
            )
        } else if (profile.isMe) {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.OTHERS_PROFILE,
                profile.id,
                profile.toString()
            )
        } else {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.OTHERS_PROFILE,
                profile.id,
                profile.toString()
            )
        }
    }

    /**
     * Opens the list of reactions for the activity with the given id.
     */
    private fun openReactions(feedActivityId: Long) {
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ACTIVITY_REACTIONS,
            feedActivityId.toString()
        )
    }

    /**
     * Opens the custom workout of a created-or-updated item and passes comment on, which only
     * matters for another user's workout. Nothing happens if the workout or its owner is missing.
     */
    private fun openCustomWorkoutActivity(feedItem: ROFeedItem, comment: Boolean) {
        if (feedItem.activity != null) {
            val session = feedItem.activity.getResourceCustomWorkoutActivity(Gson())
            if (session != null && session.customWorkout != null && session.ownerProfile != null) openCustomWorkout(
                session.customWorkout.remoteId,
                session.ownerProfile.id == appPreferences.myCachedProfile.id,
                comment
            )
        }
    }

    /**
     * Common path for taps on an item body, on comments and on feed blog posts. It plays a tap
     * sound, then checks that the content can be shown: a failed check shows the update prompt and
     * stops, while an undecodable payload stops silently. Items that pass open the feed detail
     * screen. Custom workout items open the workout instead, and duels in the details view open
     * the 1v1 workout list.
     */
    private fun handleItemTap(feedItem: ROFeedItem, comment: Boolean) {
        // An item without an activity type is ignored entirely, with no sound.
        if (feedItem.activity?.type != null) {
            soundManager.playTapSound()
            if (feedItem.activity.type.isCustomWorkoutCreatedOrUpdated) {
                openCustomWorkoutActivity(feedItem, comment)
            } else {
                // Blog taps are reported only for plain taps, so opening comments sends no tap
                // event.
                if (feedItem.activity.type.isBlogPost && !comment) {
                    val blogPost = feedItem.activity.getResourceBlogPost(Gson())
                    if (blogPost != null)
                        analyticsController.sendEvent(
                            BlogPostEvent(
                                BlogPostEvent.Type.BLOG_POST_TAPPED,
                                blogPost.title,
                                blogPost.category,
                                BlogPostEvent.Source.FEED
                            )
                        )
                }

                // Each check below runs only for its own type and returns on failure, so at most
                // one prompt appears.
                if (feedItem.activity.type.isAchievement) {
                    val achievementResource = feedItem.activity.getResourceAchievement(Gson()) ?: return

                    if (achievementsRepository.getAchievementByBackendId(achievementResource.backendId) == null) {
                        showUpdateDialog()
                        return
                    }
                }

                if (feedItem.activity.type.isSevenSession || feedItem.activity.type.isLiveSession) {
                    val session = feedItem.activity.getResourceSevenWorkoutSession(Gson()) ?: return

                    // Workouts of a challenge are not looked up locally
                    if (session.workoutBackendId != null && session.challenge == null && workoutManager.getWorkoutByBackendId(
                            session.workoutBackendId
                        ) == null
                    ) {
                        showUpdateDialog()
                        return
                    }
                }

                // An external session with no activity is treated as unresolvable content.
                if (feedItem.activity.type.isExternalSession) {
                    val session = feedItem.activity.getResourceExternalWorkoutSession(Gson()) ?: return

                    if (session.activity == null) {
                        showUpdateDialog()
                        return
                    }
                }

                // This reads the constructor flag, so outside the details view a duel opens the
                // feed detail screen like any other item.
                if (feedItem.activity.type.isDuel && isInDetailsView) {
                    val challengeExternalResponse = feedItem.activity.getResourceOneOnOneChallenge(Gson())
                    if (challengeExternalResponse != null) {
                        WorkoutBrowsableActivity.startActivity(
                            context,
                            InnerFragmentType.CHALLENGE_1V1_WORKOUTS,
                            challengeExternalResponse.challengeId.toString(),
                            challengeExternalResponse.hasStarted().toString()
                        )
                    }
                } else {
                    // The detail screen receives the item as its toString() string, together with
                    // the comment flag.
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.FEED_DETAIL,
                        feedItem.toString(),
                        comment.toString(),
                        Referrer.ACTIVITY_TAB.value
                    )
                }
            }
        }
    }

    /**
     * Opens a profile by id for mentions and header taps, and does nothing for Perigee ids. The
     * viewer's own id opens OTHERS_PROFILE with just the id. Other ids also pass a null second
     * argument and the FEED referrer. A null id skips the Perigee check.
     */
    private fun openProfileById(profileId: String?) {
        if (profileId != null && ROProfile.isPerigeeAccount(profileId)) {
            return
        }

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

    // ========== FeedItemActionUseCase Implementation ==========

    override fun onReactClicked(feedItem: ROFeedItem, onReactionPerformed: (ROFeedItem) -> Unit) {
        // A plain tap removes an existing reaction or adds a LIKE, without the picker.
        soundManager.playSound(SevenAppSound.GENERAL_TAP)
        toggleReaction(feedItem, BlogPostEvent.Source.FEED, false, onReactionPerformed)
    }

    override fun onReactLongClicked(feedItem: ROFeedItem, onReactionPerformed: (ROFeedItem) -> Unit) {
        // A long press always opens the reaction picker, even when the user has already reacted.
        soundManager.playSound(SevenAppSound.GENERAL_TAP)
        toggleReaction(feedItem, BlogPostEvent.Source.FEED, true, onReactionPerformed)
    }

    override fun onReactionsClicked(feedItem: ROFeedItem) {
        soundManager.playSound(SevenAppSound.GENERAL_TAP)
        openReactions(feedItem.id)
    }

    override fun onChallengeClicked(feedItem: ROFeedItem) {
        // Challenge taps take the general item path, with its checks and the duel routing.
        handleItemTap(feedItem, false)
    }

    override fun onCustomWorkoutClicked(feedItem: ROFeedItem) {
        // Goes straight to the workout, skipping handleItemTap's sound and checks.
        openCustomWorkoutActivity(feedItem, false)
    }

    override fun onAchievementClicked(feedItem: ROFeedItem) {
        openAchievement(feedItem, Referrer.FEED)
    }

    override fun onHeaderClicked(feedItem: ROFeedItem) {
        openProfile(feedItem.profile, PerigeeUserTapped.Source.FEED, feedItem)
    }

    override fun onArenaClicked(feedItem: ROFeedItem) {
        // Only the viewer's own items open the arena, and only when the decoded session has an
        // arena id.
        if (feedItem.profile.isMe) {
            val session = feedItem.activity.getResourceSevenWorkoutSession(Gson())
            val arenaId = session?.arenaId
            if (arenaId != null) {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.ARENA,
                    arenaId.toString(),
                    "ACTIVITY_ITEM"
                )
            }
        }
    }

    /**
     * This parameter shadows the constructor flag of the same name.
     */
    override fun onBlogPostClicked(feedItem: ROFeedItem, isInDetailsView: Boolean) {
        if (isInDetailsView) {
            // In details view, open the blog post URL in a Chrome tab
            val post = feedItem.activity.getResourceBlogPost(Gson())
            if (post != null) {
                ChromeTabUtils.openChromePage(baseActivity, post.getUrlWithOpenedInAppParam())
            }
        } else {
            // In feed view, use regular item tap handling
            handleItemTap(feedItem, false)
        }
    }

    override fun onCommentsClicked(feedItem: ROFeedItem) {
        handleItemTap(feedItem, true)
    }

    override fun onItemClicked(feedItem: ROFeedItem) {
        handleItemTap(feedItem, false)
    }

    override fun onActivityIconClicked(feedItem: ROFeedItem) {
        // Achievement icons open the dialog, and Seven or live session icons open the workout
        // itself. Every other type behaves like a tap on the item.
        if (feedItem.activity.type == ROActivityType.ACHIEVEMENT) {
            openAchievement(feedItem, Referrer.FEED)
        } else if (feedItem.activity.type == ROActivityType.WORKOUT_SESSION_SEVEN ||
            feedItem.activity.type == ROActivityType.LIVE_SESSION) {
            openSevenWorkoutSession(feedItem)
        } else {
            onItemClicked(feedItem)
        }
    }

    override fun onActivityParticipantsClicked(feedItem: ROFeedItem) {
        openLiveSessionParticipants(feedItem)
    }

    override fun onActivityNoteClicked(feedItem: ROFeedItem, isInDetailsView: Boolean) {
        // In the details view a note tap does nothing.
        if (!isInDetailsView) {
            handleItemTap(feedItem, false)
        }
    }

    override fun onMentionClicked(feedItem: ROFeedItem, comment: ROComment, mentionedProfile: ROMentionedProfile) {
        // Only the mentioned profile's id is used; the item and the comment are ignored.
        openProfileById(mentionedProfile.profileId)
    }

    override fun onProfileHeaderClicked(feedItem: ROFeedItem, profileId: String) {
        openProfileById(profileId)
    }
}
