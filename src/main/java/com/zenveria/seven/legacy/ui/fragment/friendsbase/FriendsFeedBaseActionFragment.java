/*
 * Handles likes, analytics and navigation for social feed screens. A like or unlike is first
 * written to the local Realm store through a change manager and then sent as a remote command
 * through the API coordinator. Taps on feed items are routed to the right screen through
 * WorkoutBrowsableActivity, with each resource parsed from the item's activity by a fresh Gson.
 * When the content an item refers to is not found locally, a dialog offers to open the app's store
 * listing. Two API UI events are subscribed in onCreate and dropped in onDestroy, and their
 * results reach subclasses through the abstract feedActivityDataChanged callback.
 */
package com.zenveria.seven.legacy.ui.fragment.friendsbase;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.ThirtyDayChallenge;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent;
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped;
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Subclasses supply the list behaviour and feedActivityDataChanged; this class answers the bus
 * callbacks for a single feed activity being acquired or not found.
 */
public abstract class FriendsFeedBaseActionFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.FeedSingleActivityListener, ApiUiEventBus.FeedActivityNotFoundListener {
    /**
     * Holds the latest single feed item; it is written only by setFeedItem and by
     * onSingleFeedActivityAcquired.
     */
    private ROFeedItem feedItem;
    /**
     * The same array is passed to both subscribe and unsubscribe, so the two calls always cover
     * the same events.
     */
    private static final ApiEventType[] apiUiEvents = {
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.FEED_ACTIVITY_NOT_FOUND
    };
    /**
     * Resolved through Koin on the first getValue() call, which happens only when an achievement
     * item is shown or opened.
     */
    private Lazy<AchievementsRepository> achievementsRepository = KoinJavaComponent.inject(AchievementsRepository.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing after super.onCreate means the bus can call onSingleFeedActivityAcquired and
        // onFeedActivityNotFound from then on.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from both events so the bus stops delivering them once the
        // fragment is destroyed.
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
    }

    public ROFeedItem getFeedItem() {
        return feedItem;
    }

    public void setFeedItem(ROFeedItem feedItem) {
        this.feedItem = feedItem;
    }

    /**
     * Called with true after a fetched item has been stored through setFeedItem, and with false
     * when the item was reported not found.
     */
    public abstract void feedActivityDataChanged(boolean result);

    /**
     * The comment's liked flag must already hold the new state, since it picks between adding and
     * deleting the reaction; the local write comes first and the remote command follows.
     */
    public void performCommentReaction(ROComment comment, ROFeedItem feedItem) {
        //Local
        final CommentChangeManager changeManager = CommentChangeManager.newInstance(getRealm());
        changeManager.createOrUpdate(comment, feedItem.getId());

        //Remote

        if (comment.isCommentLiked()) {
            // Analytics are sent only when the author's profile and its connection are known; the
            // fourth argument is true here, while performReaction passes false for the same event
            // types.
            if (comment.getProfile() != null && comment.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                        SocialInteractionEvent.Type.LIKED,
                        feedItem.getActivity().getType(),
                        comment.getProfile().getConnection(),
                        true,
                        ROProfile.isPerigeeAccount(comment.getProfile().getId())));
            }

            // The remote reaction is keyed by both the feed item id and the comment id, with LIKE
            // as the only reaction type used here.
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_ADD_COMMENT_REACTION, feedItem.getId(), comment.getId(), ROReactionType.LIKE);
        } else {
            if (comment.getProfile() != null && comment.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                        SocialInteractionEvent.Type.UNLIKED,
                        feedItem.getActivity().getType(),
                        comment.getProfile().getConnection(),
                        true,
                        ROProfile.isPerigeeAccount(comment.getProfile().getId())));
            }

            // Deleting a comment reaction takes no reaction type, only the two ids.
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT_REACTION, feedItem.getId(), comment.getId());
        }
    }

    /**
     * Works like performComment Reaction but for the whole feed item: the item's liked flag must
     * already hold the new state, and it is saved locally before the remote command is sent.
     */
    public void performReaction(final ROFeedItem feedItem, BlogPostEvent.Source source) {
        //Local
        final ActivityChangeManager changeManager = ActivityChangeManager.newInstance(getRealm());
        changeManager.createOrUpdate(feedItem);
        //Remote
        if (feedItem.isActivityLiked()) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItem.getId(), ROReactionType.LIKE);

            if (feedItem.getProfile() != null && feedItem.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                        SocialInteractionEvent.Type.LIKED,
                        feedItem.getActivity().getType(),
                        feedItem.getProfile().getConnection(),
                        false,
                        ROProfile.isPerigeeAccount(feedItem.getProfile().getId())));
            }

            // Blog posts get an extra BLOG_POST_LIKED event carrying the caller's source; unliking
            // a blog post sends only the UNLIKED social event.
            if (feedItem.getActivity().getType() == ROActivityType.BLOG_POST) {
                ROBlogPost blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());
                if (blogPost != null) {
                    AnalyticsController.getInstance().sendEvent(new BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_LIKED, blogPost.getTitle(), blogPost.getCategory(), source));
                }
            }
        } else {
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem.getId());

            if (feedItem.getProfile() != null && feedItem.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                        SocialInteractionEvent.Type.UNLIKED,
                        feedItem.getActivity().getType(),
                        feedItem.getProfile().getConnection(),
                        false,
                        ROProfile.isPerigeeAccount(feedItem.getProfile().getId())));
            }
        }
    }

    public void show30DayChallengeWorkout(ROSevenWorkoutSession workoutSession) {
        // A session with no challenge falls back to challenge id 1 before the type is looked up.
        int challengeId = workoutSession.getChallenge() != null ? workoutSession.getChallenge().getChallengeId() : 1;

        ThirtyDayChallengeType type = ThirtyDayChallengeType.Companion.fromId(challengeId);
        // Progress comes from the locally held progression for that challenge type, not from the
        // session data in the feed item.
        ThirtyDayChallenge challenge = LegacyProgressionCalculator.getInstance().getProgression().get30DayChallenge(type);

        // Every argument is passed as a string, and the challenge state is worked out against the
        // current time when the screen is opened.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CHALLENGES_DAY,
                Referrer.ACTIVITY_TAB.getValue(),
                String.valueOf(type.getId()),
                String.valueOf(challenge.currentDay()),
                String.valueOf(challenge.level()),
                String.valueOf(challenge.getProgress().getDifficulty()),
                String.valueOf(challenge.challengeState(System.currentTimeMillis())));
    }

    /**
     * Opens the participant list only for sessions that have a live session; any other item, or
     * one whose session fails to parse, does nothing.
     */
    public void showParticipants(ROFeedItem feedItem) {
        if (feedItem.getActivity() != null) {
            ROSevenWorkoutSession workoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(new Gson());
            if (workoutSession != null) {
                if (workoutSession.getLiveSession() != null) {
                    // The state argument is the ordinal of FEED_ITEM as a string, so the
                    // participants screen knows the request comes from a feed item.
                    WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                            String.valueOf(workoutSession.getLiveSessionId()),
                            String.valueOf(RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal()));
                }
            }
        }
    }

    public void showAchievement(ROFeedItem feedItem, Referrer referrer) {
        if (feedItem.getActivity() != null) {
            ROAchievement achievement = feedItem.getActivity().getResourceAchievement(new Gson());
            if (achievement != null) {
                // A null result means this build has no local achievement with that backend id, so
                // the update dialog is shown instead of the info dialog.
                Achievement localAchievement = achievementsRepository.getValue().getAchievementByBackendId(achievement.getBackendId());
                if (localAchievement == null) {
                    showUpdateSevenDialog();
                    return;
                }
                // The dialog is told whether the item's owner is the current user and gets the
                // owner's connection and the referrer; it is shown under the tag
                // achievement_dialog.
                AchievementInfoDialog.newInstanceAchievement(localAchievement, feedItem.getProfile().isMe(), false, true, false, feedItem.getProfile().getConnection(), referrer)
                        .show(getActivity().getSupportFragmentManager(), "achievement_dialog");
            }
        }
    }

    /**
     * Picks one of three routes: a custom workout when there is no backend id but a custom workout
     * activity, a catalog workout when there is a backend id and no challenge, otherwise a 30 day
     * challenge when one is set. A session that matches none of these does nothing.
     */
    public void showWorkout(ROFeedItem feedItem) {
        if (feedItem.getActivity() != null) {
            ROSevenWorkoutSession workoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(
                    new Gson());
            if (workoutSession != null) {
                if (workoutSession.getWorkoutBackendId() == null && workoutSession.getCustomWorkoutActivity() != null) {
                    long customWorkoutRemoteId = workoutSession.getCustomWorkoutActivity().getCustomWorkout().getRemoteId();
                    // Ownership is decided by comparing the custom workout owner's id with the
                    // current profile id, and the workout is never opened for editing from here.
                    showCustomWorkout(customWorkoutRemoteId, Objects.equals(workoutSession.getCustomWorkoutActivity().getOwnerProfile().getId(), getMyProfile().getId()), false);
                } else if (workoutSession.getWorkoutBackendId() != null && workoutSession.getChallenge() == null) {
                    WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());
                    RealmWorkout workout = workoutManager.getWorkoutByBackendId(workoutSession.getWorkoutBackendId());

                    // A catalog workout missing from the local database means the feed refers to
                    // content this build does not know, so the update dialog is shown.
                    if (workout == null) {
                        showUpdateSevenDialog();
                    } else {
                        getBaseActivity().openWorkout(workout, Referrer.FEED);
                    }
                } else if (workoutSession.getChallenge() != null) {
                    // 30 Day Challenge
                    show30DayChallengeWorkout(workoutSession);
                }
            }
        }
    }

    public void startCustomWorkoutView(ROFeedItem feedItem) {
        // Same as the two-argument form with detailedView false.
        startCustomWorkoutView(feedItem, false);
    }

    public void startCustomWorkoutView(ROFeedItem feedItem, boolean detailedView) {
        // Does nothing unless the activity parses and has both a custom workout and an owner
        // profile; detailedView is forwarded as the open-for-edit flag.
        if (feedItem.getActivity() != null) {
            ROCustomWorkoutActivity customWorkoutActivity = feedItem.getActivity().getResourceCustomWorkoutActivity(new Gson());
            if (customWorkoutActivity != null && customWorkoutActivity.getCustomWorkout() != null &&
                    customWorkoutActivity.getOwnerProfile() != null) {
                long customWorkoutRemoteId = customWorkoutActivity.getCustomWorkout().getRemoteId();
                showCustomWorkout(customWorkoutRemoteId, Objects.equals(customWorkoutActivity.getOwnerProfile().getId(), getMyProfile().getId()), detailedView);
            }
        }
    }

    private void showCustomWorkout(long customWorkoutRemoteId, boolean workoutExists, boolean openForEdit) {
        // The flag is true when the current user owns the workout, so it is read from the local
        // synced store by remote id; anyone else's workout opens the custom workout screen with
        // the remote id and edit flag as strings.
        if (workoutExists) {
            WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(getRealm());
            RealmWorkout workout = workoutManagerSync.getWorkoutByRemoteId(customWorkoutRemoteId);
            getBaseActivity().openWorkout(workout, Referrer.FEED);
        } else
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CUSTOM_WORKOUT, String.valueOf(customWorkoutRemoteId), String.valueOf(openForEdit));
    }

    public void startProfileView(ROProfile profile, PerigeeUserTapped.Source source, ROFeedItem feedItem) {
        // Three cases: the Perigee account opens the about screen after an analytics event, the
        // current user opens their own profile by id, and anyone else also gets the serialized
        // profile and the FEED referrer.
        if (ROProfile.isPerigeeAccount(profile.getId())) {
            ROBlogPost blogPost = null;
            // The blog post is attached to the analytics event only when a feed item is given and
            // its activity is a blog post; otherwise the event carries null.
            if (feedItem != null && feedItem.getActivity().getType() == ROActivityType.BLOG_POST) {
                blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());
            }

            AnalyticsController.getInstance().sendEvent(new PerigeeUserTapped(source, blogPost));

            // The about screen receives a fixed type string as its only argument.
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ABOUT_PERIGEE, "SettingsAboutPerigeeFragment.TYPE_PROFILE");
        } else if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId().toString());
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId().toString(), profile.toString(), Referrer.FEED.getValue());
        }
    }

    public void startProfileViewById(String profileId) {
        // Perigee ids are ignored here, so nothing opens for them.
        if (!ROProfile.isPerigeeAccount(profileId)) {
            // The id is compared with the cached profile, and for other users null stands in for
            // the serialized profile that startProfileView would pass.
            if (Objects.equals(getAppPreferences().getMyCachedProfile().getId(), profileId)) {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profileId);
            } else {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profileId, null, Referrer.FEED.getValue());
            }
        }
    }

    public void startDetailsView(ROFeedItem feedItem, boolean showCommentsOnStart) {
        // The tap sound plays before any check below, so it is heard even when a later check
        // returns without opening anything.
        if (feedItem.getActivity() != null && feedItem.getActivity().getType() != null) {
            SoundManager.getInstance().playTapSound();

            // Created or updated custom workouts skip the detail screen; showCommentsOnStart
            // becomes the detailed-view flag.
            if (feedItem.getActivity().getType().isCustomWorkoutCreatedOrUpdated()) {
                startCustomWorkoutView(feedItem, showCommentsOnStart);
                return;
            } else if (feedItem.getActivity().getType().isBlogPost() && !showCommentsOnStart) {
                ROBlogPost blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());
                if (blogPost != null) {
                    AnalyticsController.getInstance().sendEvent(new BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_TAPPED, blogPost.getTitle(), blogPost.getCategory(), BlogPostEvent.Source.FEED));
                }
            }

            // The checks below make the detail screen open only when the item's resource parses
            // and, for achievements and catalog workouts, exists locally; otherwise the method
            // returns, sometimes after the update dialog.
            if (feedItem.getActivity().getType().isAchievement()) {
                ROAchievement achievement = feedItem.getActivity().getResourceAchievement(new Gson());
                if (achievement == null) return;

                Achievement localAchievement = achievementsRepository.getValue().getAchievementByBackendId(achievement.getBackendId());
                if (localAchievement == null) {
                    showUpdateSevenDialog();
                    return;
                }
            }

            if (feedItem.getActivity().getType().isSevenSession() || feedItem.getActivity().getType().isLiveSession()) {
                ROSevenWorkoutSession workoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(
                        new Gson());

                if (workoutSession == null) return;

                // Challenge sessions and sessions without a backend id are not looked up locally
                // and go straight to the detail screen.
                if (workoutSession.getWorkoutBackendId() != null && workoutSession.getChallenge() == null) {
                    WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());
                    RealmWorkout workout = workoutManager.getWorkoutByBackendId(workoutSession.getWorkoutBackendId());

                    if (workout == null) {
                        showUpdateSevenDialog();
                        return;
                    }
                }
            }

            // A duel whose challenge resource fails to parse opens nothing and shows no dialog.
            if (feedItem.getActivity().getType().isDuel()) {
                ROOneOnOneChallenge oneOnOneChallenge = feedItem.getActivity().getResourceOneOnOneChallenge(
                        new Gson());

                if (oneOnOneChallenge == null) return;
            }

            // The detail screen receives the feed item in its toString form, the comments flag and
            // the ACTIVITY_TAB referrer, all as strings.
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FEED_DETAIL, feedItem.toString(),
                    String.valueOf(showCommentsOnStart), Referrer.ACTIVITY_TAB.getValue());
        }
    }

    public void showCommentReactions(ROComment comment, ROFeedItem feedItem) {
        // Both ids are passed as strings so the reactions screen can find the comment within its
        // feed item.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.COMMENT_REACTIONS,
                String.valueOf(feedItem.getId()), String.valueOf(comment.getId()));
    }

    public void startReactionsView(long activityReactionId) {
        // Only the reaction id is passed; the screen gets nothing else from the feed item.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ACTIVITY_REACTIONS, String.valueOf(activityReactionId));
    }

    public void showChallengeWorkouts(ROFeedItem feedItem) {
        // Nothing opens if the one-on-one challenge fails to parse; otherwise the workouts screen
        // gets the challenge id and whether it has started.
        ROOneOnOneChallenge oneOnOneChallenge = feedItem.getActivity().getResourceOneOnOneChallenge(
                new Gson());

        if (oneOnOneChallenge == null) return;

        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CHALLENGE_1V1_WORKOUTS,
                String.valueOf(oneOnOneChallenge.getChallengeId()), String.valueOf(oneOnOneChallenge.hasStarted()));
    }

    public void showBlogPost(ROFeedItem feedItem, BlogPostEvent.Source source) {
        if (feedItem.getActivity() != null) {
            ROBlogPost blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());

            if (blogPost != null) {
                // BLOG_POST_VISITED is sent before the web view opens at the post's URL with its
                // opened-in-app parameter.
                AnalyticsController.getInstance().sendEvent(new BlogPostEvent(
                        BlogPostEvent.Type.BLOG_POST_VISITED, blogPost.getTitle(), blogPost.getCategory(), source));

                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.WEBVIEW, blogPost.getUrlWithOpenedInAppParam(), null);
            }
        }
    }

    @Override
    public void onFeedActivityNotFound(long feedId) {
        // Unlike the acquired callback, this one does not check whether the fragment is resumed
        // before reporting false.
        feedActivityDataChanged(false);
    }

    @Override
    public void onSingleFeedActivityAcquired(final ROFeedItem feedItem) {
        // Results that arrive while the fragment is not valid and resumed are dropped, so neither
        // the stored item nor the subclass callback is touched.
        if (!isValidAndResumed()) return;
        setFeedItem(feedItem);
        feedActivityDataChanged(true);
    }

    /**
     * Shows the unknown feed item alert; only the positive button opens the app's Google Play
     * listing, and the listener ignores every other button.
     */
    private void showUpdateSevenDialog() {
        ConfirmationDialog.newInstance(getBaseActivity())
                .setCustomContentContentView(R.drawable.alert_unknownfeeditem, R.string.update_seven, R.string.update_to_see_content)
                .setPositiveButton(getString(R.string.update_seven))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener((tag, buttonType) -> {
                    if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                        AndroidUtils.openThisAppOnGooglePlay(getBaseActivity());
                    }
                })
                .showDialog();
    }
}
