/*
 * Base for friends-feed screens that turns taps on feed items, comments and profiles into screens
 * opened through WorkoutBrowsableActivity with positional string arguments, and records like or
 * unlike state in the local Realm store before sending a coordinator command and analytics. It
 * listens for two API UI events between onCreate and onDestroy. When a single feed activity
 * arrives while the fragment is resumed, it stores it and calls the abstract
 * feedActivityDataChanged(true); a not-found event calls it with false. Feed item resources are
 * parsed from the activity with a new Gson on each call. When a referenced workout or achievement
 * is absent locally, an update prompt offers the Play Store page instead.
 */
package com.zenveria.seven.ui.fragment.friendsbase;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager;
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent;
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped;
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.AchievementInfoDialog;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Subclasses supply feedActivityDataChanged and inherit the navigation and reaction helpers; the
 * two listener interfaces are served by the callbacks below.
 */
public abstract class FriendsFeedBaseActionFragment extends FriendsBaseRecyclerFragment
        implements ApiUiEventBus.FeedSingleActivityListener, ApiUiEventBus.FeedActivityNotFoundListener {

    /**
     * The same array is passed to subscribe and unsubscribe, so registration and removal stay
     * symmetric; an event added here also needs its listener callback implemented.
     */
    private static final ApiEventType[] apiUiEvents = {
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.FEED_ACTIVITY_NOT_FOUND
    };

    /**
     * Resolved through Koin only on the first getValue(), which happens in showAchievement or
     * startDetailsView.
     */
    private Lazy<AchievementsRepository> achievementsRepository =
            KoinJavaComponent.inject(AchievementsRepository.class);

    /**
     * Null until setFeedItem runs, either from a caller or from onSingleFeedActivityAcquired.
     */
    private ROFeedItem feedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unsubscribe in onDestroy, so this fragment receives the two events for
        // its whole created lifetime, including while paused.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the registration made in onCreate with the same event list; without it the bus
        // would keep calling a destroyed fragment.
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
    }

    @Override
    public void onFeedActivityNotFound(long activityId) {
        // This path has no resumed check, and the stored feed item is left as it was; subclasses
        // get false.
        feedActivityDataChanged(false);
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem feedItem) {
        // Results that arrive while the fragment is not valid and resumed are dropped, not stored
        // for later.
        if (!isValidAndResumed()) {
            return;
        }

        // Stored first so feedActivityDataChanged implementations can read the new item through
        // getFeedItem.
        setFeedItem(feedItem);
        feedActivityDataChanged(true);
    }

    /**
     * Called with true after a fetched item has been stored, and with false when the server
     * reports the activity missing.
     */
    public abstract void feedActivityDataChanged(boolean feedItemExists);

    public ROFeedItem getFeedItem() {
        return feedItem;
    }

    /**
     * The comment's current liked flag picks the direction: true sends an add-like command, false
     * a delete. The local write runs first so the stored comment already shows the new state when
     * the request is sent.
     */
    public void performCommentReaction(ROComment comment, ROFeedItem feedItem) {
        CommentChangeManager.newInstance(getRealm()).createOrUpdate(comment, feedItem.getId());
        if (comment.isCommentLiked()) {
            // Analytics are sent only when the comment author and their connection are known; the
            // fourth argument is true here, where performReaction passes false for the same slot.
            if (comment.getProfile() != null && comment.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().
                        sendEvent(new SocialInteractionEvent(
                                SocialInteractionEvent.Type.LIKED,
                                feedItem.getActivity().getType(),
                                comment.getProfile().getConnection(),
                                true,
                                ROProfile.isPerigeeAccount(comment.getProfile().getId())
                        ));
            }
            // Arguments are feed item id, comment id and the LIKE reaction type.
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_ADD_COMMENT_REACTION, feedItem.getId(), comment.getId(), ROReactionType.LIKE);
        } else {
            if (comment.getProfile() != null && comment.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().
                        sendEvent(new SocialInteractionEvent(
                                SocialInteractionEvent.Type.UNLIKED,
                                feedItem.getActivity().getType(),
                                comment.getProfile().getConnection(),
                                true,
                                ROProfile.isPerigeeAccount(comment.getProfile().getId())
                        ));
            }
            // Removing a reaction takes only the two ids, with no reaction type.
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT_REACTION, feedItem.getId(), comment.getId());
        }
    }

    public void performReaction(ROFeedItem feedItem, BlogPostEvent.Source source) {
        // The feed item, with its liked flag, is saved locally before the server command so stored
        // data matches what the user sees.
        ActivityChangeManager.newInstance(getRealm()).createOrUpdate(feedItem);
        if (feedItem.isActivityLiked()) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItem.getId(), ROReactionType.LIKE);
            if (feedItem.getProfile() != null && feedItem.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().
                        sendEvent(new SocialInteractionEvent(
                                SocialInteractionEvent.Type.LIKED,
                                feedItem.getActivity().getType(),
                                feedItem.getProfile().getConnection(),
                                false,
                                ROProfile.isPerigeeAccount(feedItem.getProfile().getId())
                        ));
            }
            // Blog post likes also log a post event with title, category and the caller's source;
            // if the resource fails to parse, only that event is skipped.
            if (feedItem.getActivity().getType() == ROActivityType.BLOG_POST) {
                ROBlogPost blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());
                if (blogPost != null) {
                    AnalyticsController.getInstance().
                            sendEvent(new BlogPostEvent(
                                    BlogPostEvent.Type.BLOG_POST_LIKED,
                                    blogPost.getTitle(),
                                    blogPost.getCategory(),
                                    source));
                }
            }
        } else {
            // Unliking sends no blog post event, only the social interaction one.
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem.getId());
            if (feedItem.getProfile() != null && feedItem.getProfile().getConnection() != null) {
                AnalyticsController.getInstance().
                        sendEvent(new SocialInteractionEvent(
                                SocialInteractionEvent.Type.UNLIKED,
                                feedItem.getActivity().getType(),
                                feedItem.getProfile().getConnection(),
                                false,
                                ROProfile.isPerigeeAccount(feedItem.getProfile().getId())
                        ));
            }
        }
    }

    public void setFeedItem(ROFeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public void show30DayChallengeWorkout(ROSevenWorkoutSession session) {
        // A session without a challenge falls back to id 1, which getActiveChallengeByIdOrDefault
        // then resolves to an active challenge.
        int challengeId = 1;
        if (session.getChallenge() != null) {
            challengeId = session.getChallenge().getChallengeId();
        }

        ROChallenge challenge = WorkoutManager.newInstance(getRealm()).getActiveChallengeByIdOrDefault(challengeId);

        // The array is positional: referrer first, then challenge id, day, level, current
        // difficulty and state, all as strings.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CHALLENGES_DAY, new String[]{
                Referrer.ACTIVITY_TAB.getValue(),
                String.valueOf(challenge.getChallengeId()),
                String.valueOf(challenge.getDay()),
                String.valueOf(challenge.getLevel()),
                String.valueOf(challenge.getCurrentDifficultyLevel()),
                String.valueOf(challenge.getState())

        });
    }

    /**
     * Returns silently when the activity or its parsed achievement is missing; an achievement id
     * unknown to the local repository leads to the update prompt instead of the info dialog.
     */
    public void showAchievement(ROFeedItem feedItem, Referrer referrer) {
        if (feedItem.getActivity() == null) {
            return;
        }

        ROAchievement roAchievement = feedItem.getActivity().getResourceAchievement(new Gson());
        if (roAchievement == null) {
            return;
        }

        Achievement achievement = achievementsRepository.getValue().
                getAchievementByBackendId(roAchievement.getBackendId());
        if (achievement == null) {
            showUpdateSevenDialog();
        } else {
            // Arguments are the achievement, whether the poster is the current user, three fixed
            // flags, the poster's connection and the referrer; the dialog is added under the tag
            // "achievement_dialog".
            AchievementInfoDialog.
                    newInstanceAchievement(
                            achievement,
                            feedItem.getProfile().isMe(),
                            false,
                            true,
                            false,
                            feedItem.getProfile().getConnection(),
                            referrer
                    ).
                    show(getActivity().getSupportFragmentManager(), "achievement_dialog");
        }
    }

    public void showBlogPost(ROFeedItem feedItem, BlogPostEvent.Source source) {
        if (feedItem.getActivity() == null) {
            return;
        }

        ROBlogPost blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());
        if (blogPost == null) {
            return;
        }

        // The visited event is sent before the web view opens; a post that fails to parse sends
        // nothing and opens nothing.
        AnalyticsController.getInstance().sendEvent(new BlogPostEvent(
                BlogPostEvent.Type.BLOG_POST_VISITED,
                blogPost.getTitle(),
                blogPost.getCategory(),
                source
        ));
        // The URL carries the opened-in-app parameter; the second array slot is passed as null.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.WEBVIEW,
                new String[]{blogPost.getUrlWithOpenedInAppParam(), null}
        );
    }

    public void showChallengeWorkouts(ROFeedItem feedItem) {
        // A challenge that fails to parse leaves the screen unchanged; otherwise its id and
        // started flag go as strings.
        ROOneOnOneChallenge challenge = feedItem.getActivity().getResourceOneOnOneChallenge(new Gson());
        if (challenge == null) {
            return;
        }

        WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                InnerFragmentType.CHALLENGE_1V1_WORKOUTS,
                new String[]{
                        String.valueOf(challenge.getChallengeId()),
                        String.valueOf(challenge.hasStarted())}
        );
    }

    public void showCommentReactions(ROComment comment, ROFeedItem feedItem) {
        // Both ids go as strings, feed item id first, then comment id.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.COMMENT_REACTIONS,
                new String[]{String.valueOf(feedItem.getId()), String.valueOf(comment.getId())}
        );
    }

    /**
     * Needs both a parsed session and a live session on it, or nothing opens.
     */
    public void showParticipants(ROFeedItem feedItem) {
        if (feedItem.getActivity() == null) {
            return;
        }

        ROSevenWorkoutSession session = feedItem.getActivity().getResourceSevenWorkoutSession(new Gson());
        if (session == null || session.getLiveSession() == null) return;

        // The state is sent as its enum ordinal, so reordering RequestGetLiveSessionProfiles.State
        // would change what this value means.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                new String[]{
                        String.valueOf(session.getLiveSessionId()),
                        String.valueOf(RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal())
                }
        );
    }

    /**
     * Chooses among three routes by the session's fields: custom workout, catalog workout, or
     * 30-day challenge.
     */
    public void showWorkout(ROFeedItem feedItem) {
        if (feedItem.getActivity() == null) {
            return;
        }

        ROSevenWorkoutSession session = feedItem.getActivity().getResourceSevenWorkoutSession(new Gson());
        if (session == null) {
            return;
        }

        // Custom workouts have no workout backend id; ownership is decided by comparing the
        // owner's profile id with the current profile's id via Objects.equals.
        if (session.getWorkoutBackendId() == null && session.getCustomWorkoutActivity() != null) {// Custom workout
            showCustomWorkout(
                    session.getCustomWorkoutActivity().getCustomWorkout().getRemoteId(),
                    Objects.equals(session.getCustomWorkoutActivity().getOwnerProfile().getId(), getMyProfile().getId()),
                    false);
        } else if (session.getWorkoutBackendId() != null && session.getChallenge() == null) {
            // A catalog workout is looked up in the local Realm by its backend id.
            RealmWorkout workout = WorkoutManager.newInstance(getRealm()).
                    getWorkoutByBackendId(session.getWorkoutBackendId());
            // A workout not present locally is treated as content this build does not know, so the
            // update prompt is shown.
            if (workout == null) {
                showUpdateSevenDialog();
            } else {
                getBaseActivity().openWorkout(workout, Referrer.FEED);
            }
        } else if (session.getChallenge() != null) {
            // Any session with a challenge ends here; a session with no backend id, no custom
            // activity and no challenge does nothing.
            show30DayChallengeWorkout(session);
        }
    }

    /**
     * Own workouts open straight from the local sync store by remote id, and showDetails plays no
     * part there; other users' workouts open the CUSTOM_WORKOUT screen with the id and the flag.
     */
    private void showCustomWorkout(long backendId, boolean myCustomWorkout, boolean showDetails) {
        if (myCustomWorkout) {
            RealmWorkout workout = WorkoutManagerSync.newInstance(getRealm()).getWorkoutByRemoteId(backendId);
            getBaseActivity().openWorkout(workout, Referrer.FEED);
        } else {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.CUSTOM_WORKOUT,
                    new String[]{String.valueOf(backendId), String.valueOf(showDetails)}
            );
        }
    }

    /**
     * The prompt opens the app's Play Store page only on the positive button.
     */
    private void showUpdateSevenDialog() {
        ConfirmationDialog.newInstance(getBaseActivity())
                .setCustomContentContentView(R.drawable.alert_unknownfeeditem, R.string.update_seven, R.string.update_to_see_content)
                .setPositiveButton(getString(R.string.update_seven))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener((requestTag, buttonType) -> {
                    // Other button types fall through with no action here.
                    switch (buttonType) {
                        case POSITIVE:
                            AndroidUtils.openThisAppOnGooglePlay(getBaseActivity());
                            break;
                    }
                }).showDialog();
    }

    public void startCustomWorkoutView(ROFeedItem feedItem) {
        // Opens without details by default.
        startCustomWorkoutView(feedItem, false);
    }

    public void startCustomWorkoutView(ROFeedItem feedItem, boolean showDetails) {
        if (feedItem.getActivity() == null) {
            return;
        }

        ROCustomWorkoutActivity activity = feedItem.getActivity().getResourceCustomWorkoutActivity(new Gson());
        // The custom workout and its owner profile are both required, because the id and the
        // ownership check read them.
        if (activity == null || activity.getCustomWorkout() == null || activity.getOwnerProfile() == null) {
            return;
        }

        // From startDetailsView, showDetails carries the showComments flag.
        showCustomWorkout(
                activity.getCustomWorkout().getRemoteId(),
                Objects.equals(activity.getOwnerProfile().getId(), getMyProfile().getId()),
                showDetails);
    }

    /**
     * Checks run in order and several can return early, so FEED_DETAIL opens only when every check
     * for the item's type passes; custom workout types never reach it.
     */
    public void startDetailsView(ROFeedItem feedItem, boolean showComments) {
        if (feedItem.getActivity() == null || feedItem.getActivity().getType() == null) {
            return;
        }

        // The tap sound plays even when a later check aborts navigation.
        SoundManager.getInstance().playTapSound();

        if (feedItem.getActivity().getType().isCustomWorkoutCreatedOrUpdated()) {
            startCustomWorkoutView(feedItem, showComments);
            return;
        }

        // Logged only for a plain tap, not when opening comments; a parse failure skips the event
        // but navigation continues.
        if (feedItem.getActivity().getType().isBlogPost() && !showComments) {
            ROBlogPost blogPost = feedItem.getActivity().getResourceBlogPost(new Gson());
            if (blogPost != null) {
                AnalyticsController.getInstance().sendEvent(new BlogPostEvent(
                        BlogPostEvent.Type.BLOG_POST_TAPPED,
                        blogPost.getTitle(),
                        blogPost.getCategory(),
                        BlogPostEvent.Source.FEED
                ));
            }
        }

        // An achievement unknown to the local repository shows the update prompt instead of the
        // detail screen.
        if (feedItem.getActivity().getType().isAchievement()) {
            ROAchievement roAchievement = feedItem.getActivity().getResourceAchievement(new Gson());
            if (roAchievement == null) {
                return;
            }
            Achievement achievement = achievementsRepository.getValue().getAchievementByBackendId(roAchievement.getBackendId());
            if (achievement == null) {
                showUpdateSevenDialog();
                return;
            }
        }

        if (feedItem.getActivity().getType().isSevenSession() || feedItem.getActivity().getType().isLiveSession()) {
            ROSevenWorkoutSession session = feedItem.getActivity().getResourceSevenWorkoutSession(new Gson());
            if (session == null) {
                return;
            }

            // Only catalog workouts, with a backend id and no challenge, must exist locally;
            // challenge sessions pass this check.
            if (session.getWorkoutBackendId() != null && session.getChallenge() == null
                    && WorkoutManager.newInstance(getRealm()).getWorkoutByBackendId(session.getWorkoutBackendId()) == null) {
                showUpdateSevenDialog();
                return;
            }
        }

        // A duel item is opened only if its challenge parses; the parsed value is not otherwise
        // used.
        if (feedItem.getActivity().getType().isDuel()) {
            ROOneOnOneChallenge challenge = feedItem.getActivity().getResourceOneOnOneChallenge(new Gson());
            if (challenge == null) {
                return;
            }
        }

        // The whole feed item goes as its toString() form, followed by the showComments flag and
        // the activity tab referrer.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.FEED_DETAIL,
                new String[]{feedItem.toString(), String.valueOf(showComments), Referrer.ACTIVITY_TAB.getValue()}
        );
    }

    /**
     * The Perigee check comes before isMe, so it decides the route first; any other profile opens
     * the profile screen with the FEED referrer.
     */
    public void startProfileView(ROProfile profile, PerigeeUserTapped.Source source, ROFeedItem roFeedItem) {
        if (ROProfile.isPerigeeAccount(profile.getId())) {
            // A blog post is attached to the event only when a feed item is given and its activity
            // is a blog post; a null item gives null.
            ROBlogPost blogPost = roFeedItem != null && roFeedItem.getActivity().getType() == ROActivityType.BLOG_POST
                    ? roFeedItem.getActivity().getResourceBlogPost(new Gson())
                    : null;
            AnalyticsController.getInstance().sendEvent(new PerigeeUserTapped(source, blogPost));

            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.ABOUT_PERIGEE,
                    new String[]{"SettingsAboutPerigeeFragment.TYPE_PROFILE"});
        } else if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        } else {
            // The profile goes as its toString() form, followed by the FEED referrer value.
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE, new String[]{profile.toString(), Referrer.FEED.getValue()});
        }
    }

    /**
     * Works from an id alone, comparing it with the cached profile from app preferences to decide
     * whether it is the current user.
     */
    public void startProfileViewById(String profileId) {
        if (ROProfile.isPerigeeAccount(profileId)) {
            return; // do nothing for the Perigee account
        } else if (Objects.equals(getAppPreferences().getMyCachedProfile().getId(), profileId)) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE_BY_ID, new String[]{profileId, Referrer.FEED.getValue()});
        }
    }

    public void startReactionsView(long feedItemId) {
        // Only the feed item id is passed, as a string.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ACTIVITY_REACTIONS, new String[]{String.valueOf(feedItemId)});
    }
}
