/*
 * Routes results of API work to UI listeners. Components subscribe an object for a set of
 * ApiEventType values, and the bus keeps one synchronized list per listener interface.
 * subscribeToEvents, unsubscribeFromEvents, unsubscribeFromAll and resetObservables all go through
 * observerAction, which maps each event type to its list and has actionForObserver add, remove or
 * clear it under the list's lock. notifyObservers posts each event to the main looper, where
 * notifyObserversMainLooper picks the list for the event type, casts the positional params to the
 * types the listener method takes and calls each registered listener in subscription order. A
 * subscriber must implement the interface for every event it subscribes to, and a sender must pass
 * params in the order and with the types that the matching case reads.
 */
package com.zenveria.seven.service.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityMap;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROGiftCard;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROLeague;
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSession;
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSessionInfo;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallengeWorkouts;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationResult;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.model.entities.Arena;
import com.zenveria.seven.model.entities.ArenaNotLoggedIn;
import com.zenveria.seven.model.entities.ArenasSummary;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaGetContestants;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseGiftCardsGet;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLobbyAddComment;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;
import com.zenveria.seven.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All subscription state lives in instance fields, and only TAG is static, so a sender and its
 * subscribers must use the same ApiUiEventBus instance to reach each other.
 */
public class ApiUiEventBus {
    // Start of usernameRequestResult listener
    public interface UsernameResultListener {
        /**
         * Reached for USERNAME_RESULT: params[0] is cast to String, and params[1] and params[2]
         * are cast to Boolean and unboxed into success and isAvailable, so a null in either flag
         * slot throws before any listener of that event is called.
         */
        void onUsernameResult(String username, boolean success, boolean isAvailable);
    }

    // Start of usernameSendUpdateResult
    public interface UsernameUpdateListener {
        /**
         * Reached for USERNAME_UPDATED, with params[0] as the username and params[1] unboxed into
         * success; the sender must pass both values, because a missing second value throws
         * ArrayIndexOutOfBoundsException inside the dispatch try block.
         */
        void onUsernameUpdated(String username, boolean success);
    }

    // Start of signupResult listener
    public interface SignupResultListener {
        /**
         * Reached for SIGNUP_RESULT, where params[0] is unboxed, so it must be a non-null Boolean.
         */
        void onUserCreated(boolean success);
    }

    // Start of signoutResultListener
    public interface SignoutResultListener {
        /**
         * Reached for SIGNOUT_RESULT with params[0] cast to LogoutSource; no unboxing happens, so
         * a null source is passed through as null.
         */
        void onSignedOut(LogoutSource logoutSource);
    }

    // Start of acquireTokenResultListener
    public interface AcquireTokenResultListener {
        /**
         * Reached for ACQUIRE_TOKEN_RESULT, with params[0] unboxed into success.
         */
        void onTokenAcquired(boolean success);
    }

    // Start of connectWithGoogleResultListener
    public interface ConnectWithGoogleResultListener {
        /**
         * Reached for CONNECT_WITH_GOOGLE_RESULT, with params[0] unboxed into success.
         */
        void onConnectedWithGoogle(boolean success);
    }

    // Start of removeAccountResultListener listener
    public interface RemoveAccountResultListener {
        /**
         * Reached for REMOVE_ACCOUNT_RESULT, with params[0] unboxed into success.
         */
        void onRemovedAccount(boolean success);
    }

    // Start of SyncCompleteResult listener
    public interface SyncCompleteListener {
        /**
         * Reached for SYNC_COMPLETE_RESULT, where params[0] becomes sessionDataUpdated and
         * params[1] becomes success. Both are plain Booleans, so a sender that swaps them still
         * compiles and runs but reports the wrong flags.
         */
        void onSyncComplete(boolean sessionDataUpdated, boolean success);
    }

    // Start of connectionErrorListener listener
    public interface ConnectionErrorListener {
        /**
         * Reached for CONNECTION_ERROR with params[0] cast to RequestServerError; a null reason
         * arrives unchanged.
         */
        void onConnectionError(RequestServerError errorReason);
    }

    // Start of Sync Progress Changed listener
    public interface SyncProgressChangedListener {
        /**
         * Both methods share SYNC_PROGRESS_CHANGED. A true params[0] calls onSyncInProgress and a
         * false one calls onSyncEnded, so each event reaches exactly one of the two.
         */
        void onSyncInProgress();

        /**
         * Reached only through SYNC_PROGRESS_CHANGED with params[0] false, because there is no
         * separate event type for the end of a sync.
         */
        void onSyncEnded();
    }

    // Start of Profile Acquired listener
    public interface ProfileAcquiredListener {
        /**
         * Reached for PROFILE_ACQUIRED when the sender passes at least one param. params[0] is
         * cast without a null check, so a null profile arrives here rather than at
         * onProfileDoesNotExist.
         */
        void onProfileAcquired(ROProfile profile);

        /**
         * Reached for PROFILE_ACQUIRED when it is sent with no params at all, as in
         * notifyObservers(PROFILE_ACQUIRED); the choice rests on params.length being 0, not on a
         * null value.
         */
        void onProfileDoesNotExist();

        /**
         * Reached for PROFILE_IS_BLOCKED, which dispatches to profileAcquiredObservers.
         * observerAction has no case for PROFILE_IS_BLOCKED, so a listener receives this call only
         * if it subscribed to PROFILE_ACQUIRED.
         */
        void onProfileIsBlocked();
    }

    // Start of Profile LIST Acquired listener
    public interface ProfileListListener {
        /**
         * Reached for PROFILE_LIST_ACQUIRED with params[0] as the list, params[1] as the status
         * and params[2] unboxed into hasMore. The list cast is unchecked, so a wrong element type
         * only fails when the listener reads an element.
         */
        void onProfileListAcquired(List<ROProfile> profile, ROConnectionStatus roConnectionStatus, boolean hasMore);
    }

    // Start of Profile Privacy Error Listener
    public interface ProfilePrivacyErrorListener {
        /**
         * Reached for PROFILE_PRIVACY_ERROR; any params sent with that event are ignored.
         */
        void onPrivateProfileError();
    }

    // Start of Profile Connection Changed Listener
    public interface ProfileConnectionChangedListener {
        /**
         * Reached for PROFILE_CONNECTION_CHANGED, with params[0] cast to String as the profile id
         * and params[1] cast to ROConnectionStatus.
         */
        void onConnectionChanged(String socialProfileId, ROConnectionStatus connectionStatus);
        /**
         * Reached for REFRESH_CONNECTIONS, which uses profileConnectionChangedObservers just as
         * PROFILE_CONNECTION_CHANGED does. Subscribing to either event registers the object for
         * both, and unsubscribing from either removes it from both.
         */
        void refreshConnections();
    }

    /**
     * Receives PROFILE_REVERSED_CONNECTION_DELETED, with params[0] cast to String as the profile
     * id.
     */
    public interface ProfileReversedConnectionDeletedListener {
        void onReverseConnectionDeleted(String socialProfileId);
    }

    // Start of Profile Statistics Acquired Listener
    public interface ProfileStatisticsListener {
        /**
         * Reached for PROFILE_STATISTICS_ACQUIRED, with params[0] as the username and params[1]
         * cast to ROStatistic.
         */
        void onProfileStatisticsAcquired(String username, ROStatistic statistics);
    }

    // Start of Social Error Listener
    public interface SocialErrorListener {
        /**
         * Reached for SOCIAL_ERROR with no payload, so a listener cannot tell from this call which
         * social request failed.
         */
        void onSocialError();
    }

    // Start of Social Profile Contacts Listener
    public interface ContactProfilesListener {
        /**
         * Reached for PROFILE_CONTACTS_ACQUIRED; the event constant and this method name differ,
         * so match on the constant when sending.
         */
        void onRecommendedContactsReceived(List<ROContactRecommendation> contactRecommendations);
    }

    // Start of Device Settings Pushed Listener
    public interface DeviceSettingsPushedListener {
        /**
         * Reached for DEVICE_SETTINGS_PUSHED with no payload.
         */
        void onDeviceSettingsPushed();
    }

    // Start of Device Settings Received listener
    public interface DeviceSettingsReceivedListener {
        /**
         * Reached for DEVICE_SETTINGS_RECEIVED with params[0] cast to RODeviceSettings.
         */
        void onDeviceSettingsReceived(RODeviceSettings deviceSettings);
    }

    // Start of changeEmailListener listener
    public interface ChangeEmailListener {
        /**
         * Chosen for CHANGE_EMAIL_RESULT when the error stays null. That happens when params has
         * any length other than 1, or when its single entry is null; for example, sending the
         * event with no params calls this method.
         */
        void onEmailSent();

        /**
         * Chosen for CHANGE_EMAIL_RESULT only when exactly one param is sent and it is a non-null
         * RequestServerError.
         */
        void onEmailSendError(RequestServerError error);
    }

    // Start of changeEmailVerifyListener listener
    public interface ChangeEmailVerifyListener {
        /**
         * Chosen for CHANGE_EMAIL_VERIFY_RESULT by the same rule as onEmailSent: zero params, more
         * than one, or a single null.
         */
        void onEmailChanged();

        /**
         * Chosen for CHANGE_EMAIL_VERIFY_RESULT when exactly one non-null RequestServerError is
         * sent.
         */
        void onVerifyError(RequestServerError error);
    }

    // Start of AccountGet listener
    public interface AccountGetListener {
        /**
         * Reached for ACCOUNT_GET with no payload; listeners must read the fetched account from
         * wherever the sender stored it.
         */
        void onAccountFetched();
    }

    // Start of NotificationsAcquiredListener listener
    public interface NotificationsAcquiredListener {
        /**
         * Reached for NOTIFICATIONS_ACQUIRED with params[0] cast to RONotificationResult.
         */
        void onNotificationsAcquired(RONotificationResult roNotificationResult);
    }

    // Start of NotificationsMetaAcquiredListener listener
    public interface NotificationsMetaAcquiredListener {
        /**
         * Reached for NOTIFICATIONS_META_ACQUIRED with params[0] cast to RONotificationMeta.
         */
        void onNotificationsMetaAcquired(RONotificationMeta roNotificationMeta);
    }

    // Start of FeedSingleActivityListener listener
    public interface FeedSingleActivityListener {
        /**
         * Reached for FEED_ACTIVITY_SINGLE_ACQUIRED, whose list is the field
         * feedActivityAcquiredObservers.
         */
        void onSingleFeedActivityAcquired(ROFeedItem roFeedItem);
    }

    // Start of FeedListener listener
    public interface FeedListener {
        /**
         * Reached for FEED_ACQUIRED with params[0] cast to ROFeedResult.
         */
        void onFeedAcquired(ROFeedResult roFeedResult);
    }

    // Start of JourneyListener listener
    public interface JourneyListener {
        /**
         * Reached for JOURNEY_ACQUIRED. The payload type is the same ROFeedResult as the feed
         * event, but the list is separate, so feed listeners don't get journey results.
         */
        void onJourneyAcquired(ROFeedResult roFeedResult);
    }

    // Start of FeedReactionListener listener
    public interface FeedReactionListener {
        /**
         * Reached for FEED_REACTIONS_ACQUIRED; the list cast is unchecked.
         */
        void onFeedReactionsAcquired(List<ROReaction> roReactions);
    }

    // Start of FeedCommentListener listener
    public interface FeedCommentListener {
        /**
         * Reached for FEED_COMMENTS_ACQUIRED; the list cast is unchecked.
         */
        void onFeedCommentsAcquired(List<ROComment> roComments);
    }

    // Start of Add comment listener
    public interface FeedAddCommentListener {
        /**
         * Reached for FEED_COMMENT_ADDED, which always reads two params. params[1] is cast to Long
         * without unboxing, so a null activityId is allowed, but leaving it out throws
         * ArrayIndexOutOfBoundsException.
         */
        void onCommentAdded(ROComment comment, @Nullable Long activityId);
    }

    // Start of Delete comment listener
    public interface FeedDeleteCommentListener {
        /**
         * Reached for FEED_COMMENT_DELETED with no payload.
         */
        void onCommentDeleted();
    }

    // Start of Add comment reaction listener
    public interface FeedCommentReactionAddedListener {
        /**
         * Reached for FEED_COMMENT_REACTION_ADDED with no payload.
         */
        void onCommentReactionAdded();
    }

    // Start of Delete comment reaction listener
    public interface FeedCommentReactionDeletedListener {
        /**
         * Reached for FEED_COMMENT_REACTION_DELETED with no payload.
         */
        void onCommentReactionDeleted();
    }

    // Start of Add feed reaction listener
    public interface FeedActivityReactionAddedListener {
        /**
         * Reached for FEED_ACTIVITY_REACTION_ADDED, which is separate from the comment reaction
         * events.
         */
        void onReactionAdded();
    }

    // Start of Delete feed reaction listener
    public interface FeedActivityReactionDeletedListener {
        /**
         * Reached for FEED_ACTIVITY_REACTION_DELETED with no payload.
         */
        void onReactionDeleted();
    }

    // Start of activity not found listener
    public interface FeedActivityNotFoundListener {

        /**
         * Reached for FEED_ACTIVITY_NOT_FOUND, where params[0] is cast to Long and unboxed. The
         * sender must box a long: notifyObservers(type, 5) boxes to Integer and fails the cast,
         * while 5L works.
         */
        void onFeedActivityNotFound(long activityId);
    }

    // Start of comment not found listener
    public interface FeedCommentNotFoundListener {

        /**
         * Reached for FEED_COMMENT_NOT_FOUND, with params[0] as the activity id and params[1] as
         * the comment id. Both must be non-null Long values.
         */
        void onCommentNotFound(long activityId, long commentId);
    }

    // Start of comment's parent comment not found listener
    public interface FeedCommentParentNotFoundListener {

        /**
         * Reached for FEED_PARENT_COMMENT_NOT_FOUND, with the same two-Long layout as
         * FEED_COMMENT_NOT_FOUND, activity id first.
         */
        void onParentCommentNotFound(long activityId, long commentId);
    }

    // Start of Custom Workout Follow Listener
    public interface CustomWorkoutFollowListener {

        /**
         * Both methods share CUSTOM_WORKOUT_FOLLOW. A true params[0] calls this one and a false
         * one calls onCustomWorkoutUnfollowed.
         */
        void onCustomWorkoutFollowed();

        /**
         * Reached only through CUSTOM_WORKOUT_FOLLOW with params[0] false.
         */
        void onCustomWorkoutUnfollowed();
    }

    // Start of Custom Workout Followers Acquired Listener
    public interface CustomWorkoutFollowersAcquiredListener {
        /**
         * Reached for CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED with three params: a Long unboxed into
         * customWorkoutId, a String username and the follower list, in that order.
         */
        void onCustomWorkoutFollowersAcquired(long customWorkoutId, String username, List<ROProfile> followers);
    }

    // Start of Custom Workout I'm Following Acquired Listener
    public interface CustomWorkoutImFollowingAcquiredListener {
        /**
         * Reached for CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED with params[0] as an unchecked list.
         */
        void onCustomWorkoutsImFollowingAcquired(List<ROCustomWorkoutActivity> customWorkouts);
    }

    // Start of Custom Workouts for Profile Acquired Listener
    public interface CustomWorkoutsForProfileAcquired {
        /**
         * Reached for CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED, with params[0] as the profile id and
         * params[1] as the list.
         */
        void onCustomWorkoutsForProfileAcquired(String profileId, List<ROCustomWorkoutActivity> customWorkouts);
    }

    // Start of Custom Workouts Error Listener
    public interface CustomWorkoutsError {
        /**
         * Reached for CUSTOM_WORKOUT_ERROR with no payload.
         */
        void onCustomWorkoutsError();
    }

    // Start of dataDownloadRequestCompleteListener listener
    public interface DataDownloadRequestCompleteListener {
        /**
         * Reached for DATA_DOWNLOAD_REQUEST with params[0] unboxed into isComplete.
         */
        void onDownloadDataRequestComplete(boolean isComplete);
    }

    // Start of blog post listener
    public interface BlogPostsAcquiredListener {
        /**
         * Reached for BLOG_POSTS_ACQUIRED with params[0] as an unchecked list.
         */
        void onBlogPostsAcquired(List<ROBlogPost> posts);
    }

    // Start of subscription owned by another account listener
    public interface SubscriptionOwnedByAnotherAccountListener {
        /**
         * Reached for SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT, whose constant name differs from
         * this interface's name.
         */
        void onSubscriptionOwnedByAnotherAccount();
    }

    // Start of Activities listener
    public interface ActivityNumWorkoutsAcquiredListener {
        /**
         * Reached for ACTIVITY_NUM_COMPLETED_WORKOUTS with params[0] cast to ROActivityMap.
         */
        void onActivityNumWorkoutsAcquired(ROActivityMap activityMap);
    }

    /**
     * Receives ACTIVITY_SEVEN_MONTH_CHAMPIONS, with params[0] as a list whose element type is not
     * checked by the cast.
     */
    public interface ActivitySevenMonthChampionsAcquiredListener {
        void onActivitySevenMonthChampionsAcquired(List<ROShortProfile> champions);
    }

    /**
     * Receives ACTIVITY_TOP_CUSTOM_WORKOUTS, with params[0] as an unchecked list.
     */
    public interface ActivityTopCustomWorkoutsAcquiredListener {
        void onActivityTopCustomWorkoutsAcquired(List<ROCustomWorkout> workouts);
    }

    /**
     * Receives ACTIVITY_TOP_SEVEN_WORKOUTS. The list is cast unchecked, so entries that are not
     * Long only fail when the listener reads them.
     */
    public interface ActivityTopSevenWorkoutsAcquiredListener {
        void onActivityTopSevenWorkoutsAcquired(List<Long> workouts);
    }

    /**
     * Receives ACTIVITY_LATEST, with params[0] cast to ROLatestActivity.
     */
    public interface ActivityLatestAcquiredListener {
        void onActivityLatestAcquired(ROLatestActivity roLatestActivity);
    }

    // Start of report acquisition listener
    public interface ReportCompleteListener {
        /**
         * Reached for REPORT_COMPLETE, with params[0] as the report type and params[1] unboxed
         * into isSuccessful.
         */
        void onReportComplete(ROReportType type, boolean isSuccessful);
    }

    // Start of challenge listener
    public interface ChallengeAcquiredListener {
        /**
         * Reached for CHALLENGE_ACQUIRED with params[0] cast to ROOneOnOneChallenge.
         */
        void onChallengeAcquired(ROOneOnOneChallenge roOneOnOneChallenge);
    }

    // Start of delete challenge listener
    public interface ChallengeRemovedListener {
        /**
         * Reached for CHALLENGE_REMOVED. params[0] stays a boxed Long, so null is allowed there,
         * while params[1] is unboxed and must not be null.
         */
        void onChallengeRemoved(Long objectToReturn, boolean success);
    }

    // Start of challenge list listener
    public interface ChallengesListAcquiredListener {
        /**
         * Reached for CHALLENGES_LIST_ACQUIRED, which has a different list from
         * PROFILE_CHALLENGES_LIST_ACQUIRED even though the payload type is the same.
         */
        void onChallengesListAcquired(List<ROOneOnOneChallenge> roOneOnOneChallenges);
    }

    // Start of profile challenge list listener
    public interface ProfileChallengesListAcquiredListener {
        /**
         * Reached for PROFILE_CHALLENGES_LIST_ACQUIRED with params[0] as an unchecked list.
         */
        void onProfileChallengesListAcquired(List<ROOneOnOneChallenge> roOneOnOneChallenges);
    }


    // Start of challenge workouts listener
    public interface ChallengeWorkoutsAcquiredListener {
        /**
         * Reached for CHALLENGE_WORKOUTS_LIST_ACQUIRED, although the payload is a single
         * ROOneOnOneChallengeWorkouts and not a list.
         */
        void onChallengeWorkoutsAcquired(ROOneOnOneChallengeWorkouts roOneOnOneChallengeWorkouts);
    }


    // Start of send feedback listener
    public interface SendFeedbackListener {
        /**
         * Reached for SEND_FEEDBACK_SUCCESS with no payload. No failure callback exists on this
         * interface.
         */
        void onSendFeedbackSuccess();
    }

    // Start of challenge error listener
    public interface ChallengeErrorListener {
        /**
         * Reached for CHALLENGE_ERROR with params[0] cast to ChallengeErrorType.
         */
        void onChallengeError(ChallengeErrorType challengeErrorType);
    }

    // Start of challenge link listener
    public interface ChallengeLinkAcquiredListener {
        /**
         * Reached for CHALLENGE_LINK_ACQUIRED with params[0] cast to String.
         */
        void onChallengeLinkAcquired(String link);
    }

    // Start of challenge link removed listener
    public interface ChallengeLinkRemovedListener {
        /**
         * Reached for CHALLENGE_LINK_REMOVED with params[0] unboxed into success.
         */
        void onChallengeLinkRemoved(boolean success);
    }

    // Start of Matchmaking Listener
    public interface MatchmakingSearchStarted {
        /**
         * Reached for MATCHMAKING_STARTED with params[0] unboxed into success.
         */
        void onMatchmakingSearchStarted(boolean success);
    }

    // Start of Referral Listeners
    public interface ReferrerFromLinkListener {
        /**
         * Reached for REFERRER_FROM_LINK with params[0] cast to ROReferrerFromLink.
         */
        void onReferrerFromLinkAcquired(ROReferrerFromLink roReferrerFromLink);
    }

    // Start of Referred Friends Listener
    public interface ReferredFriendsListener {
        /**
         * Reached for REFERRED_FRIENDS_ACQUIRED with params[0] cast to ROReferredFriends.
         */
        void onReferredFriendsAcquired(ROReferredFriends roReferredFriends);
    }

    // Start of Referral Add Listener
    public interface ReferralAddListener {
        /**
         * Reached for REFERRAL_ADDED with no payload.
         */
        void onReferralAdded();
    }

    // Start of Referral Error Listener
    public interface ReferralErrorListener {
        /**
         * Reached for REFERRAL_ERROR with params[0] cast to ReferralsErrorType.
         */
        void onReferralError(ReferralsErrorType referralsErrorType);
    }

    // Start of Live Session Participant Listener
    public interface LiveSessionParticipantsListener {
        /**
         * Reached for LIVE_SESSION_PARTICIPANTS. canPublish is declared as a boxed Boolean and is
         * passed without unboxing, so a null params[1] reaches the listener as null.
         */
        void onLiveSessionParticipantsAcquired(List<ROProfile> liveSessionParticipants, Boolean canPublish);
    }

    // Start of LiveSessionsAcquired Listener
    public interface LiveSessionsAcquiredListener {
        /**
         * Reached for LIVE_SESSIONS_ACQUIRED with params[0] as an unchecked list.
         */
        void onLiveSessionsAcquired(List<ROLiveSession> liveSessions);
    }

    // Start of LiveSessionInfoAcquired Listener
    public interface LiveSessionInfoAcquiredListener {
        /**
         * Reached for LIVE_SESSION_INFO_ACQUIRED with params[0] cast to ROLiveSessionInfo.
         */
        void onLiveSessionInfoAcquired(ROLiveSessionInfo liveSessionInfo);
    }

    /**
     * Receives LEAGUES_ACQUIRED, whose constant is plural while the payload in params[0] is a
     * single ROLeague.
     */
    public interface LeagueAcquiredListener {
        void onLeagueAcquired(ROLeague roLeague);
    }

    // Start of LeaguesError Listener
    public interface LeagueErrorListener {
        /**
         * Reached for LEAGUES_ERROR with params[0] cast to LeagueErrorType.
         */
        void onLeagueError(LeagueErrorType leagueErrorType);
    }

    // Start of Web Socket Token Acquired Listener
    public interface WebSocketTokenAcquiredListener {
        /**
         * Reached for WEBSOCKET_TOKEN_ACQUIRED with params[0] cast to String as the token.
         */
        void onWebSocketAcquired(String token);
    }

    /**
     * Receives LOBBY_ACTIVITIES_ACQUIRED, with params[0] as an unchecked list.
     */
    public interface LobbyActivitiesAcquiredListener {
        void onLobbyActivitiesAcquired(List<LeagueLobbyActivity> activities);
    }

    // Start Of Add Comment Listener
    public interface LobbyAddCommentSuccessListener {
        /**
         * Reached for LOBBY_ADD_COMMENT_SUCCESS. A null response is allowed, but params must still
         * hold one entry.
         */
        void onLobbyAddCommentSuccess(@Nullable ResponseLobbyAddComment response);
    }

    // Start Of Add Reaction On Lobby Item Listener
    public interface LobbyAddReactionSuccessListener {
        /**
         * Reached for LOBBY_ADD_REACTION_SUCCESS with no payload.
         */
        void onLobbyAddReactionSuccess();
    }

    // Start of Delete Reaction On Lobby Item Listener
    public interface LobbyDeleteReactionSuccessListener {
        /**
         * Reached for LOBBY_DELETE_REACTION_SUCCESS with no payload.
         */
        void onLobbyDeleteReactionSuccess();
    }

    // Start of Get Reaction On Lobby Item Listener
    public interface LobbyGetReactionSuccessListener {
        /**
         * Reached for LOBBY_GET_REACTION_SUCCESS with params[0] as an unchecked list.
         */
        void onLobbyGetReactionSuccess(List<ROReaction> reactions);
    }

    // Start of Get arenas listener
    public interface ArenaGetSuccessListener {
        /**
         * Reached for ARENA_GET_SUCCESS with params[0] cast to ArenasSummary.
         */
        void onArenaGetSuccess(ArenasSummary arenasSummary);
    }

    // Start of Get arena details listener
    public interface ArenaDetailsGetSuccessListener {
        /**
         * Reached for ARENA_DETAILS_GET_SUCCESS. params[0] is cast directly, so a null arena is
         * delivered as null.
         */
        void onArenaDetailsGetSuccess(@Nullable Arena arena);
    }

    // Start of Join arena listener
    public interface ArenaJoinSuccessListener {
        /**
         * Reached for ARENA_JOIN_SUCCESS with params[0] cast to Arena; a null arena is passed
         * through.
         */
        void onArenaJoinSuccess(@Nullable Arena arena);

        /**
         * Reached for ARENA_ALREADY_JOINED, which reads no params and shares
         * arenaJoinSuccessListeners with ARENA_JOIN_SUCCESS. Subscribing to either event registers
         * the object for both outcomes.
         */
        void onArenaJAlreadyJoined();
    }

    // Start of Arena lobby activities listener
    public interface ArenaLobbyActivitiesSuccessListener {
        /**
         * Reached for ARENA_LOBBY_ACTIVITIES_ACQUIRED with params[0] cast to
         * ResponseArenaLobbyActivities.
         */
        void onArenaLobbyActivitiesSuccess(ResponseArenaLobbyActivities response);
    }

    // Start of Arena lobby add comment listener
    public interface ArenaLobbyAddCommentSuccessListener {
        /**
         * Reached for ARENA_LOBBY_ADD_COMMENT_SUCCESS. Unlike the lobby variant, there is no
         * explicit null branch, but the plain cast still lets a null response through.
         */
        void onArenaLobbyAddCommentSuccess(@Nullable ResponseArenaLobbyAddComment response);
    }

    // Start  of Get  contestants listener
    public interface ArenaGetContestantsSuccessListener {
        /**
         * Reached for ARENA_GET_CONTESTANTS_SUCCESS with params[0] cast to
         * ResponseArenaGetContestants.
         */
        void onArenaGetContestantsSuccess(ResponseArenaGetContestants response);
    }

    // Start  of Get arena  for not logged in user listener
    public interface ArenaNotLoggedInGetSuccessListener {
        /**
         * Reached for ARENA_NOT_LOGGED_IN_GET_SUCCESS. This method has the same name as
         * ArenaGetSuccessListener's method but a different parameter type, so a class implementing
         * both interfaces gets two overloads.
         */
        void onArenaGetSuccess(ArenaNotLoggedIn arena);
    }

    // Start  of Get gift card details listener
    public interface GiftCardGetSuccessListener {
        /**
         * Reached for GIFT_CARD_GET_SUCCESS with params[0] cast to ROGiftCard.
         */
        void onGiftCardGetSuccess(ROGiftCard giftCard);
    }

    // Start  of Get gift cards list listener
    public interface GiftCardsGetSuccessListener {
        /**
         * Reached for GIFT_CARDS_GET_SUCCESS with params[0] cast to ResponseGiftCardsGet.
         */
        void onGiftCardsGetSuccess(ResponseGiftCardsGet response);
    }

    // Start  of Update gift card listener
    public interface GiftCardUpdateSuccessListener {
        /**
         * Reached for GIFT_CARD_UPDATE_SUCCESS with no payload.
         */
        void onGiftCardUpdateSuccess();
    }

    // Start of Gift Card Error Listener
    public interface GiftCardErrorListener {
        /**
         * Reached for GIFT_CARD_ERROR with params[0] cast to GiftCardErrorType.
         */
        void onGiftCardError(GiftCardErrorType error);
    }

    /**
     * Passed to ErrorHandler.logError when dispatching an event throws, so those log entries carry
     * this class's simple name.
     */
    private static final String TAG = ApiUiEventBus.class.getSimpleName();

    /**
     * Each list holds the subscribers of one listener interface in subscription order, and that
     * order is the order in which they are called. Collections.synchronizedList locks each single
     * call, and actionForObserver also locks the list itself, so its contains-then-add check
     * cannot interleave with other changes to the same list.
     */
    private volatile List<UsernameResultListener> usernameResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<UsernameUpdateListener> usernameUpdateObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SignupResultListener> signupResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SignoutResultListener> signoutResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<AcquireTokenResultListener> acquireTokenResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ConnectWithGoogleResultListener> connectWithGoogleResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<RemoveAccountResultListener> removeAccountResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SyncCompleteListener> syncCompleteResultObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ConnectionErrorListener> connectionErrorObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SyncProgressChangedListener> syncProgressChangedObservers = Collections.synchronizedList(new ArrayList<>());
    /**
     * Serves both PROFILE_ACQUIRED and PROFILE_IS_BLOCKED at dispatch time, but only
     * PROFILE_ACQUIRED maps to it in observerAction.
     */
    private volatile List<ProfileAcquiredListener> profileAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ProfileListListener> profileListAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ProfilePrivacyErrorListener> profilePrivacyErrorObservers = Collections.synchronizedList(new ArrayList<>());
    /**
     * Shared by PROFILE_CONNECTION_CHANGED and REFRESH_CONNECTIONS. Resetting either event clears
     * the listeners of both.
     */
    private volatile List<ProfileConnectionChangedListener> profileConnectionChangedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ProfileReversedConnectionDeletedListener> profileReversedConnectionDeletedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ProfileStatisticsListener> profileStatisticsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SocialErrorListener> socialErrorObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ContactProfilesListener> contactProfilesObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<DeviceSettingsPushedListener> deviceSettingsPushedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<DeviceSettingsReceivedListener> deviceSettingsReceivedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChangeEmailListener> changeEmailObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChangeEmailVerifyListener> changeEmailVerifyObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<AccountGetListener> accountGetObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<NotificationsAcquiredListener> notificationsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<NotificationsMetaAcquiredListener> notificationsMetaAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedSingleActivityListener> feedActivityAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedListener> feedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<JourneyListener> journeyObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedReactionListener> feedReactionObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedCommentListener> feedCommentObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedAddCommentListener> feedAddCommentObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedDeleteCommentListener> feedDeleteCommentObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedCommentReactionAddedListener> feedCommentReactionAddedListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedCommentReactionDeletedListener> feedCommentReactionDeletedListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedActivityReactionAddedListener> feedActivityReactionAddedListener = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedActivityReactionDeletedListener> feedActivityReactionDeletedListener = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedActivityNotFoundListener> feedActivityNotFoundObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedCommentNotFoundListener> feedCommentNotFoundObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<FeedCommentParentNotFoundListener> feedParentCommentNotFoundObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<CustomWorkoutFollowListener> customWorkoutFollowObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<CustomWorkoutFollowersAcquiredListener> customWorkoutFollowersAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<CustomWorkoutImFollowingAcquiredListener> customWorkoutImFollowingAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<CustomWorkoutsForProfileAcquired> customWorkoutsForProfileAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<CustomWorkoutsError> customWorkoutsErrorObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<DataDownloadRequestCompleteListener> dataDownloadRequestCompleteObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<BlogPostsAcquiredListener> blogPostsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SubscriptionOwnedByAnotherAccountListener> subscriptionOwnedByAnotherAccountObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ActivityNumWorkoutsAcquiredListener> activityNumWorkoutsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ActivitySevenMonthChampionsAcquiredListener> activitySevenMonthChampsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ActivityTopCustomWorkoutsAcquiredListener> activityTopCustomWorkoutsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ActivityTopSevenWorkoutsAcquiredListener> activityTopSevenWorkoutsAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ActivityLatestAcquiredListener> activityLatestAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ReportCompleteListener> reportCompleteObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengeAcquiredListener> challengeAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengeRemovedListener> challengeRemovedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengeErrorListener> challengeErrorObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengesListAcquiredListener> challengeListAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ProfileChallengesListAcquiredListener> profileChallengeListAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengeWorkoutsAcquiredListener> challengeWorkoutsListAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengeLinkAcquiredListener> challengeLinkAcquiredObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ChallengeLinkRemovedListener> challengeLinkRemovedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<MatchmakingSearchStarted> matchmakingSearchStartedObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ReferrerFromLinkListener> referrerFromLinkObservers = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ReferredFriendsListener> referredFriendsListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ReferralAddListener> referralAddListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<ReferralErrorListener> referralErrorListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LiveSessionParticipantsListener> liveSessionParticipantsListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LiveSessionsAcquiredListener> liveSessionsAcquiredListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LiveSessionInfoAcquiredListener> liveSessionInfoAcquiredListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LeagueAcquiredListener> leagueAcquiredListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LeagueErrorListener> leagueErrorListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<WebSocketTokenAcquiredListener> webSocketTokenAcquiredListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LobbyActivitiesAcquiredListener> lobbyActivitiesAcquiredListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LobbyAddCommentSuccessListener> lobbyAddCommentSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LobbyAddReactionSuccessListener> lobbyAddReactionSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LobbyDeleteReactionSuccessListener> lobbyDeleteReactionSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<LobbyGetReactionSuccessListener> lobbyGetReactionSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<SendFeedbackListener> sendFeedbackListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<ArenaGetSuccessListener> arenaGetSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<ArenaDetailsGetSuccessListener> arenaDetailsGetSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Shared by ARENA_JOIN_SUCCESS and ARENA_ALREADY_JOINED, so a reset or unsubscribe for one of
     * them also affects the other.
     */
    private final List<ArenaJoinSuccessListener> arenaJoinSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<ArenaLobbyActivitiesSuccessListener> arenaLobbyActivitiesSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<ArenaLobbyAddCommentSuccessListener> arenaLobbyAddCommentSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<ArenaGetContestantsSuccessListener> arenaGetContestantsSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<ArenaNotLoggedInGetSuccessListener> arenaNotLoggedInGetSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<GiftCardGetSuccessListener> giftCardGetSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<GiftCardsGetSuccessListener> giftCardsGetSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<GiftCardUpdateSuccessListener> giftCardUpdateSuccessListeners = Collections.synchronizedList(new ArrayList<>());
    private volatile List<GiftCardErrorListener> giftCardErrorListeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Selects what actionForObserver does to a list. RESET ignores the observer argument and
     * empties the whole list, which is why resetObservables can pass null.
     */
    public enum Action {
        SUBSCRIBE, UNSUBSCRIBE, RESET
    }

    /**
     * Applies one Action to one list while holding that list's monitor. For a synchronizedList,
     * the wrapper is its own lock, so this block excludes the list's own synchronized methods.
     * SUBSCRIBE skips an object already present by equals, so subscribing twice or through two
     * event types that share a list still gives one entry and one callback. UNSUBSCRIBE of an
     * absent object changes nothing. The list is raw, so nothing here checks that the object
     * implements the matching interface.
     */
    private void actionForObserver(Action action, List observers, Object observer) {
        synchronized (observers) {
            if (action == Action.SUBSCRIBE) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else if (action == Action.UNSUBSCRIBE) {
                observers.remove(observer);
            } else if (action == Action.RESET) {
                observers.clear();
            }
        }
    }

    /**
     * Runs on the main thread via notifyObservers. It selects the list for apiEventType and calls
     * every listener with params cast by position. Any exception stops the loop for that event,
     * and the remaining listeners of that event are not called. Such exceptions include a cast
     * failure, a too-short params array, unboxing a null Boolean or Long, or a throw from inside a
     * listener. The exception is then handed to ErrorHandler.logError with TAG. Event types with
     * no case here are silently dropped.
     */
    private void notifyObserversMainLooper(ApiEventType apiEventType, Object... params) {
        try {
            // The for-each loops cast every element to the case's listener type, so an object
            // subscribed to an event without implementing its interface throws ClassCastException
            // when it is reached.
            switch (apiEventType) {
                case USERNAME_RESULT:
                    for (UsernameResultListener listener : usernameResultObservers) {
                        listener.onUsernameResult((String) params[0], (Boolean) params[1], (Boolean) params[2]);
                    }
                    break;
                case USERNAME_UPDATED:
                    for (UsernameUpdateListener listener : usernameUpdateObservers) {
                        listener.onUsernameUpdated((String) params[0], (Boolean) params[1]);
                    }
                    break;
                case SIGNUP_RESULT:
                    for (SignupResultListener listener : signupResultObservers) {
                        listener.onUserCreated((Boolean) params[0]);
                    }
                    break;
                case SIGNOUT_RESULT:
                    for (SignoutResultListener listener : signoutResultObservers) {
                        listener.onSignedOut((LogoutSource) params[0]);
                    }
                    break;
                case ACQUIRE_TOKEN_RESULT:
                    for (AcquireTokenResultListener listener : acquireTokenResultObservers) {
                        listener.onTokenAcquired((Boolean) params[0]);
                    }
                    break;
                case CONNECT_WITH_GOOGLE_RESULT:
                    for (ConnectWithGoogleResultListener listener : connectWithGoogleResultObservers) {
                        listener.onConnectedWithGoogle((Boolean) params[0]);
                    }
                    break;
                case REMOVE_ACCOUNT_RESULT:
                    for (RemoveAccountResultListener listener : removeAccountResultObservers) {
                        listener.onRemovedAccount((Boolean) params[0]);
                    }
                    break;
                case SYNC_COMPLETE_RESULT:
                    for (SyncCompleteListener listener : syncCompleteResultObservers) {
                        listener.onSyncComplete((Boolean) params[0], (Boolean) params[1]);
                    }
                    break;
                case CONNECTION_ERROR:
                    for (ConnectionErrorListener listener : connectionErrorObservers) {
                        listener.onConnectionError((RequestServerError) params[0]);
                    }
                    break;
                case SYNC_PROGRESS_CHANGED:
                    for (SyncProgressChangedListener listener : syncProgressChangedObservers) {
                        // params[0] is unboxed once per listener, so a null value throws on the
                        // first listener and no listener of this event is called.
                        if ((Boolean) params[0])
                            listener.onSyncInProgress();
                        else
                            listener.onSyncEnded();
                    }
                    break;

                case PROFILE_ACQUIRED:
                    for (ProfileAcquiredListener listener : profileAcquiredObservers) {
                        // Dispatch turns on the array length, not the content:
                        // notifyObservers(PROFILE_ACQUIRED) gives length 0 and calls
                        // onProfileDoesNotExist, while notifyObservers(PROFILE_ACQUIRED, profile)
                        // gives length 1 and calls onProfileAcquired.
                        if (params.length == 0) {
                            listener.onProfileDoesNotExist();
                        } else {
                            listener.onProfileAcquired((ROProfile) params[0]);
                        }
                    }
                    break;

                case PROFILE_LIST_ACQUIRED:
                    for (ProfileListListener listener : profileListAcquiredObservers) {
                        // params[2] is unboxed to boolean, so a sender must always pass three
                        // values, with a non-null Boolean last.
                        listener.onProfileListAcquired((List<ROProfile>) params[0], (ROConnectionStatus) params[1], (Boolean)params[2]);
                    }
                    break;
                case PROFILE_PRIVACY_ERROR:
                    for (ProfilePrivacyErrorListener listener : profilePrivacyErrorObservers) {
                        listener.onPrivateProfileError();
                    }
                    break;
                case PROFILE_CONNECTION_CHANGED:
                    for (ProfileConnectionChangedListener listener : profileConnectionChangedObservers) {
                        listener.onConnectionChanged((String) params[0], (ROConnectionStatus) params[1]);
                    }
                    break;
                case REFRESH_CONNECTIONS:
                    // Uses the same list as PROFILE_CONNECTION_CHANGED, so every connection-change
                    // listener is refreshed, whichever of the two events it subscribed with.
                    for (ProfileConnectionChangedListener listener : profileConnectionChangedObservers) {
                        listener.refreshConnections();
                    }
                    break;
                case PROFILE_REVERSED_CONNECTION_DELETED:
                    for (ProfileReversedConnectionDeletedListener listener : profileReversedConnectionDeletedObservers) {
                        listener.onReverseConnectionDeleted((String) params[0]);
                    }
                    break;
                case PROFILE_STATISTICS_ACQUIRED:
                    for (ProfileStatisticsListener listener : profileStatisticsAcquiredObservers) {
                        listener.onProfileStatisticsAcquired((String) params[0], (ROStatistic) params[1]);
                    }
                    break;
                case SOCIAL_ERROR:
                    for (SocialErrorListener listener : socialErrorObservers) {
                        listener.onSocialError();
                    }
                    break;

                case PROFILE_CONTACTS_ACQUIRED:
                    for (ContactProfilesListener listener : contactProfilesObservers) {
                        listener.onRecommendedContactsReceived((List<ROContactRecommendation>) params[0]);
                    }
                    break;

                case DEVICE_SETTINGS_PUSHED:
                    for (DeviceSettingsPushedListener listener : deviceSettingsPushedObservers) {
                        listener.onDeviceSettingsPushed();
                    }
                    break;
                case DEVICE_SETTINGS_RECEIVED:
                    for (DeviceSettingsReceivedListener listener : deviceSettingsReceivedObservers) {
                        listener.onDeviceSettingsReceived((RODeviceSettings) params[0]);
                    }
                    break;
                case CHANGE_EMAIL_RESULT:
                    // This variable's scope is the whole switch block, and the next case reuses
                    // it. Exactly one param means an error; for example, (CHANGE_EMAIL_RESULT,
                    // err) calls onEmailSendError, while (CHANGE_EMAIL_RESULT) or
                    // (CHANGE_EMAIL_RESULT, a, b) calls onEmailSent.
                    RequestServerError requestServerError = null;
                    if (params.length == 1) {
                        requestServerError = (RequestServerError) params[0];
                    }
                    for (ChangeEmailListener listener : changeEmailObservers) {
                        if (requestServerError == null) {
                            listener.onEmailSent();
                        } else {
                            listener.onEmailSendError(requestServerError);
                        }
                    }
                    break;
                case CHANGE_EMAIL_VERIFY_RESULT:
                    // Jumping straight to this case skips the earlier case's initializer, so Java
                    // requires the variable to be assigned here before it is read.
                    requestServerError = null;
                    if (params.length == 1) {
                        requestServerError = (RequestServerError) params[0];
                    }
                    for (ChangeEmailVerifyListener listener : changeEmailVerifyObservers) {
                        if (requestServerError == null) {
                            listener.onEmailChanged();
                        } else {
                            listener.onVerifyError(requestServerError);
                        }
                    }
                    break;
                case ACCOUNT_GET:
                    for (AccountGetListener listener : accountGetObservers) {
                        listener.onAccountFetched();
                    }
                    break;
                case NOTIFICATIONS_ACQUIRED:
                    for (NotificationsAcquiredListener listener : notificationsAcquiredObservers) {
                        listener.onNotificationsAcquired((RONotificationResult) params[0]);
                    }
                    break;
                case NOTIFICATIONS_META_ACQUIRED:
                    for (NotificationsMetaAcquiredListener listener : notificationsMetaAcquiredObservers) {
                        listener.onNotificationsMetaAcquired((RONotificationMeta) params[0]);
                    }
                    break;

                case FEED_ACTIVITY_SINGLE_ACQUIRED:
                    for (FeedSingleActivityListener listener : feedActivityAcquiredObservers) {
                        listener.onSingleFeedActivityAcquired((ROFeedItem) params[0]);
                    }
                    break;

                case FEED_ACQUIRED:
                    for (FeedListener listener : feedObservers) {
                        listener.onFeedAcquired((ROFeedResult) params[0]);
                    }
                    break;

                case JOURNEY_ACQUIRED:
                    for (JourneyListener listener : journeyObservers) {
                        listener.onJourneyAcquired((ROFeedResult) params[0]);
                    }
                    break;

                case FEED_REACTIONS_ACQUIRED:
                    for (FeedReactionListener listener : feedReactionObservers) {
                        listener.onFeedReactionsAcquired((List<ROReaction>) params[0]);
                    }
                    break;

                case FEED_COMMENTS_ACQUIRED:
                    for (FeedCommentListener listener : feedCommentObservers) {
                        listener.onFeedCommentsAcquired((List<ROComment>) params[0]);
                    }
                    break;

                case FEED_COMMENT_ADDED:
                    for (FeedAddCommentListener listener : feedAddCommentObservers) {
                        // params[1] is read even when the activity id is absent, so the sender
                        // must pass null explicitly rather than leave it out.
                        listener.onCommentAdded((ROComment) params[0], (Long) params[1]);
                    }
                    break;

                case FEED_COMMENT_DELETED:
                    for (FeedDeleteCommentListener listener : feedDeleteCommentObservers) {
                        listener.onCommentDeleted();
                    }
                    break;

                case FEED_COMMENT_REACTION_ADDED:
                    for (FeedCommentReactionAddedListener listener : feedCommentReactionAddedListeners) {
                        listener.onCommentReactionAdded();
                    }
                    break;

                case FEED_COMMENT_REACTION_DELETED:
                    for (FeedCommentReactionDeletedListener listener : feedCommentReactionDeletedListeners) {
                        listener.onCommentReactionDeleted();
                    }
                    break;

                case FEED_ACTIVITY_REACTION_ADDED:
                    for (FeedActivityReactionAddedListener listener : feedActivityReactionAddedListener) {
                        listener.onReactionAdded();
                    }
                    break;

                case FEED_ACTIVITY_REACTION_DELETED:
                    for (FeedActivityReactionDeletedListener listener : feedActivityReactionDeletedListener) {
                        listener.onReactionDeleted();
                    }
                    break;
                case FEED_ACTIVITY_NOT_FOUND:
                    for (FeedActivityNotFoundListener listener : feedActivityNotFoundObservers) {
                        // The (Long) cast runs before unboxing to long, so the boxed type must be
                        // Long exactly; an Integer fails the cast.
                        listener.onFeedActivityNotFound((Long) params[0]);
                    }
                    break;
                case FEED_COMMENT_NOT_FOUND:
                    for (FeedCommentNotFoundListener listener : feedCommentNotFoundObservers) {
                        listener.onCommentNotFound((Long) params[0], (Long) params[1]);
                    }
                    break;
                case FEED_PARENT_COMMENT_NOT_FOUND:
                    for (FeedCommentParentNotFoundListener listener : feedParentCommentNotFoundObservers) {
                        listener.onParentCommentNotFound((Long) params[0], (Long) params[1]);
                    }
                    break;

                case CUSTOM_WORKOUT_FOLLOW:
                    for (CustomWorkoutFollowListener listener : customWorkoutFollowObservers) {
                        // The flag is re-read for each listener, and all listeners of one event
                        // receive the same branch.
                        if ((Boolean) params[0])
                            listener.onCustomWorkoutFollowed();
                        else
                            listener.onCustomWorkoutUnfollowed();
                    }
                    break;
                case CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED:
                    for (CustomWorkoutImFollowingAcquiredListener listener : customWorkoutImFollowingAcquiredObservers) {
                        listener.onCustomWorkoutsImFollowingAcquired((List<ROCustomWorkoutActivity>) params[0]);
                    }
                    break;
                case CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED:
                    for (CustomWorkoutFollowersAcquiredListener listener : customWorkoutFollowersAcquiredObservers) {
                        // Three positional params are read on each pass. The order is the Long id,
                        // then the String, then the list, matching the interface method.
                        listener.onCustomWorkoutFollowersAcquired((Long) params[0], (String) params[1], (List<ROProfile>) params[2]);
                    }
                    break;
                case CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED:
                    for (CustomWorkoutsForProfileAcquired listener : customWorkoutsForProfileAcquiredObservers) {
                        listener.onCustomWorkoutsForProfileAcquired((String) params[0], (List<ROCustomWorkoutActivity>) params[1]);
                    }
                    break;
                case CUSTOM_WORKOUT_ERROR:
                    for (CustomWorkoutsError listener : customWorkoutsErrorObservers) {
                        listener.onCustomWorkoutsError();
                    }
                    break;
                case DATA_DOWNLOAD_REQUEST:
                    for (DataDownloadRequestCompleteListener listener : dataDownloadRequestCompleteObservers) {
                        listener.onDownloadDataRequestComplete((Boolean) params[0]);
                    }
                    break;
                case BLOG_POSTS_ACQUIRED:
                    for (BlogPostsAcquiredListener listener : blogPostsAcquiredObservers) {
                        listener.onBlogPostsAcquired((List<ROBlogPost>) params[0]);
                    }
                    break;
                case SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT:
                    for (SubscriptionOwnedByAnotherAccountListener listener : subscriptionOwnedByAnotherAccountObservers) {
                        listener.onSubscriptionOwnedByAnotherAccount();
                    }
                    break;
                case ACTIVITY_NUM_COMPLETED_WORKOUTS:
                    for (ActivityNumWorkoutsAcquiredListener listener : activityNumWorkoutsAcquiredObservers) {
                        listener.onActivityNumWorkoutsAcquired((ROActivityMap) params[0]);
                    }
                    break;

                case ACTIVITY_SEVEN_MONTH_CHAMPIONS:
                    for (ActivitySevenMonthChampionsAcquiredListener listener : activitySevenMonthChampsAcquiredObservers) {
                        listener.onActivitySevenMonthChampionsAcquired((List<ROShortProfile>) params[0]);
                    }
                    break;

                case ACTIVITY_TOP_CUSTOM_WORKOUTS:
                    for (ActivityTopCustomWorkoutsAcquiredListener listener : activityTopCustomWorkoutsAcquiredObservers) {
                        listener.onActivityTopCustomWorkoutsAcquired((List<ROCustomWorkout>) params[0]);
                    }
                    break;

                case ACTIVITY_TOP_SEVEN_WORKOUTS:
                    for (ActivityTopSevenWorkoutsAcquiredListener listener : activityTopSevenWorkoutsAcquiredObservers) {
                        listener.onActivityTopSevenWorkoutsAcquired((List<Long>) params[0]);
                    }
                    break;
                case ACTIVITY_LATEST:
                    for (ActivityLatestAcquiredListener listener : activityLatestAcquiredObservers) {
                        listener.onActivityLatestAcquired((ROLatestActivity) params[0]);
                    }
                    break;
                case REPORT_COMPLETE:
                    for (ReportCompleteListener listener : reportCompleteObservers) {
                        listener.onReportComplete((ROReportType) params[0], (Boolean) params[1]);
                    }
                    break;
                case CHALLENGE_ACQUIRED:
                    for (ChallengeAcquiredListener listener : challengeAcquiredObservers) {
                        listener.onChallengeAcquired((ROOneOnOneChallenge) params[0]);
                    }
                    break;
                case CHALLENGE_REMOVED:
                    for (ChallengeRemovedListener listener : challengeRemovedObservers) {
                        listener.onChallengeRemoved((Long) params[0], (Boolean) params[1]);
                    }
                    break;
                case CHALLENGES_LIST_ACQUIRED:
                    for (ChallengesListAcquiredListener listener : challengeListAcquiredObservers) {
                        listener.onChallengesListAcquired((List<ROOneOnOneChallenge>) params[0]);
                    }
                    break;
                case PROFILE_CHALLENGES_LIST_ACQUIRED:
                    for (ProfileChallengesListAcquiredListener listener : profileChallengeListAcquiredObservers) {
                        listener.onProfileChallengesListAcquired((List<ROOneOnOneChallenge>) params[0]);
                    }
                    break;
                case CHALLENGE_WORKOUTS_LIST_ACQUIRED:
                    for (ChallengeWorkoutsAcquiredListener listener : challengeWorkoutsListAcquiredObservers) {
                        listener.onChallengeWorkoutsAcquired((ROOneOnOneChallengeWorkouts) params[0]);
                    }
                    break;

                case CHALLENGE_LINK_ACQUIRED:
                    for (ChallengeLinkAcquiredListener listener : challengeLinkAcquiredObservers) {
                        listener.onChallengeLinkAcquired((String) params[0]);
                    }
                    break;
                case CHALLENGE_LINK_REMOVED:
                    for (ChallengeLinkRemovedListener listener : challengeLinkRemovedObservers) {
                        listener.onChallengeLinkRemoved((Boolean) params[0]);
                    }
                    break;
                case MATCHMAKING_STARTED:
                    for (MatchmakingSearchStarted listener : matchmakingSearchStartedObservers) {
                        listener.onMatchmakingSearchStarted((Boolean) params[0]);
                    }
                    break;

                case CHALLENGE_ERROR:
                    for (ChallengeErrorListener listener : challengeErrorObservers) {
                        listener.onChallengeError((ChallengeErrorType) params[0]);
                    }
                    break;
                case REFERRER_FROM_LINK:
                    for (ReferrerFromLinkListener listener : referrerFromLinkObservers) {
                        listener.onReferrerFromLinkAcquired((ROReferrerFromLink) params[0]);
                    }
                    break;
                case REFERRED_FRIENDS_ACQUIRED:
                    for (ReferredFriendsListener listener : referredFriendsListeners) {
                        listener.onReferredFriendsAcquired((ROReferredFriends) params[0]);
                    }
                    break;
                case REFERRAL_ADDED:
                    for (ReferralAddListener listener : referralAddListeners) {
                        listener.onReferralAdded();
                    }
                    break;
                case REFERRAL_ERROR:
                    for (ReferralErrorListener listener : referralErrorListeners) {
                        listener.onReferralError((ReferralsErrorType) params[0]);
                    }
                    break;

                case LIVE_SESSION_PARTICIPANTS:
                    for (LiveSessionParticipantsListener listener : liveSessionParticipantsListeners) {
                        listener.onLiveSessionParticipantsAcquired((List<ROProfile>) params[0], (Boolean)params[1]);
                    }
                    break;
                case LIVE_SESSIONS_ACQUIRED:
                    for (LiveSessionsAcquiredListener listener : liveSessionsAcquiredListeners) {
                        listener.onLiveSessionsAcquired((List<ROLiveSession>) params[0]);
                    }
                    break;
                case LIVE_SESSION_INFO_ACQUIRED:
                    for (LiveSessionInfoAcquiredListener listener : liveSessionInfoAcquiredListeners) {
                        listener.onLiveSessionInfoAcquired((ROLiveSessionInfo) params[0]);
                    }
                    break;
                case LEAGUES_ACQUIRED:
                    for (LeagueAcquiredListener listener : leagueAcquiredListeners) {
                        listener.onLeagueAcquired((ROLeague) params[0]);
                    }
                    break;
                case LEAGUES_ERROR:
                    for (LeagueErrorListener listener : leagueErrorListeners) {
                        listener.onLeagueError((LeagueErrorType) params[0]);
                    }
                    break;
                case WEBSOCKET_TOKEN_ACQUIRED:
                    for (WebSocketTokenAcquiredListener listener : webSocketTokenAcquiredListeners) {
                        listener.onWebSocketAcquired((String) params[0]);
                    }
                    break;
                case LOBBY_ACTIVITIES_ACQUIRED:
                    for (LobbyActivitiesAcquiredListener listener : lobbyActivitiesAcquiredListeners) {
                        listener.onLobbyActivitiesAcquired((List<LeagueLobbyActivity>) params[0]);
                    }
                    break;
                case LOBBY_ADD_COMMENT_SUCCESS:
                    for (LobbyAddCommentSuccessListener listener : lobbyAddCommentSuccessListeners) {
                        // Java passes a bare null argument to Object... as the array itself, so
                        // params would be null and params[0] would throw. Senders must write
                        // (Object) null to reach the null branch here.
                        Object param = params[0];
                        if (param == null) {
                            listener.onLobbyAddCommentSuccess(null);
                        }
                        else {
                            listener.onLobbyAddCommentSuccess((ResponseLobbyAddComment) params[0]);
                        }
                    }
                    break;
                case LOBBY_ADD_REACTION_SUCCESS:
                    for (LobbyAddReactionSuccessListener listener : lobbyAddReactionSuccessListeners) {
                        listener.onLobbyAddReactionSuccess();
                    }
                    break;
                case LOBBY_DELETE_REACTION_SUCCESS:
                    for (LobbyDeleteReactionSuccessListener listener : lobbyDeleteReactionSuccessListeners) {
                        listener.onLobbyDeleteReactionSuccess();
                    }
                    break;
                case LOBBY_GET_REACTION_SUCCESS:
                    for (LobbyGetReactionSuccessListener listener : lobbyGetReactionSuccessListeners) {
                        listener.onLobbyGetReactionSuccess((List<ROReaction>) params[0]);
                    }
                    break;
                case SEND_FEEDBACK_SUCCESS:
                    for (SendFeedbackListener listener : sendFeedbackListeners) {
                        listener.onSendFeedbackSuccess();
                    }
                    break;
                case ARENA_GET_SUCCESS:
                    for (ArenaGetSuccessListener listener : arenaGetSuccessListeners) {
                        listener.onArenaGetSuccess((ArenasSummary) params[0]);
                    }
                    break;
                case ARENA_DETAILS_GET_SUCCESS:
                    for (ArenaDetailsGetSuccessListener listener : arenaDetailsGetSuccessListeners) {
                        listener.onArenaDetailsGetSuccess((Arena) params[0]);
                    }
                    break;
                case ARENA_JOIN_SUCCESS:
                    for (ArenaJoinSuccessListener listener : arenaJoinSuccessListeners) {
                        listener.onArenaJoinSuccess((Arena) params[0]);
                    }
                    break;
                // Reads no params and calls the second method of the same listeners used for
                // ARENA_JOIN_SUCCESS.
                case ARENA_ALREADY_JOINED:
                    for (ArenaJoinSuccessListener listener : arenaJoinSuccessListeners) {
                        listener.onArenaJAlreadyJoined();
                    }
                    break;
                case ARENA_LOBBY_ACTIVITIES_ACQUIRED:
                    for (ArenaLobbyActivitiesSuccessListener listener : arenaLobbyActivitiesSuccessListeners) {
                        listener.onArenaLobbyActivitiesSuccess((ResponseArenaLobbyActivities) params[0]);
                    }
                    break;
                case ARENA_LOBBY_ADD_COMMENT_SUCCESS:
                    for (ArenaLobbyAddCommentSuccessListener listener : arenaLobbyAddCommentSuccessListeners) {
                        listener.onArenaLobbyAddCommentSuccess((ResponseArenaLobbyAddComment) params[0]);
                    }
                    break;
                case ARENA_GET_CONTESTANTS_SUCCESS:
                    for (ArenaGetContestantsSuccessListener listener : arenaGetContestantsSuccessListeners) {
                        listener.onArenaGetContestantsSuccess((ResponseArenaGetContestants) params[0]);
                    }
                    break;
                case ARENA_NOT_LOGGED_IN_GET_SUCCESS:
                    for (ArenaNotLoggedInGetSuccessListener listener : arenaNotLoggedInGetSuccessListeners) {
                        listener.onArenaGetSuccess((ArenaNotLoggedIn) params[0]);
                    }
                    break;
                case GIFT_CARD_GET_SUCCESS:
                    for (GiftCardGetSuccessListener listener : giftCardGetSuccessListeners) {
                        listener.onGiftCardGetSuccess((ROGiftCard) params[0]);
                    }
                    break;
                case GIFT_CARDS_GET_SUCCESS:
                    for (GiftCardsGetSuccessListener listener : giftCardsGetSuccessListeners) {
                        listener.onGiftCardsGetSuccess((ResponseGiftCardsGet) params[0]);
                    }
                    break;
                case GIFT_CARD_UPDATE_SUCCESS:
                    for (GiftCardUpdateSuccessListener listener : giftCardUpdateSuccessListeners) {
                        listener.onGiftCardUpdateSuccess();
                    }
                    break;
                case GIFT_CARD_ERROR:
                    for (GiftCardErrorListener listener : giftCardErrorListeners) {
                        listener.onGiftCardError((GiftCardErrorType) params[0]);
                    }
                    break;
                // This is the only dispatch case for an event type that observerAction cannot map.
                // Its listeners come only from PROFILE_ACQUIRED subscriptions.
                case PROFILE_IS_BLOCKED:
                    for (ProfileAcquiredListener listener : profileAcquiredObservers) {
                        listener.onProfileIsBlocked();
                    }
                    break;
            }
        } catch (Exception e) {
            // Catching here keeps a failing listener or a malformed event from throwing out of the
            // posted Runnable on the main looper. The cost is that later listeners of the same
            // event are skipped.
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Shared path of all public subscription methods. For each requested event type it finds the
     * backing list and applies the action to it. An event type listed twice, or two types sharing
     * a list, just applies the action twice, and for SUBSCRIBE the duplicate check in
     * actionForObserver keeps that harmless.
     */
    private void observerAction(Action action, Object observer, ApiEventType... eventTypes) {
        // A null varargs array is ignored, but a null element inside it makes the switch throw
        // NullPointerException, because switching on an enum dereferences it.
        if (eventTypes != null) {
            for (ApiEventType eventType : eventTypes) {
                // Starts null on every pass, so a type with no case leaves it null and is skipped
                // below instead of reusing the previous type's list.
                List observers = null;
                switch (eventType) {
                    case USERNAME_RESULT:
                        observers = usernameResultObservers;
                        break;

                    case USERNAME_UPDATED:
                        observers = usernameUpdateObservers;
                        break;

                    case SIGNUP_RESULT:
                        observers = signupResultObservers;
                        break;

                    case SIGNOUT_RESULT:
                        observers = signoutResultObservers;
                        break;

                    case ACQUIRE_TOKEN_RESULT:
                        observers = acquireTokenResultObservers;
                        break;

                    case CONNECT_WITH_GOOGLE_RESULT:
                        observers = connectWithGoogleResultObservers;
                        break;

                    case REMOVE_ACCOUNT_RESULT:
                        observers = removeAccountResultObservers;
                        break;

                    case SYNC_COMPLETE_RESULT:
                        observers = syncCompleteResultObservers;
                        break;

                    case CONNECTION_ERROR:
                        observers = connectionErrorObservers;
                        break;

                    case SYNC_PROGRESS_CHANGED:
                        observers = syncProgressChangedObservers;
                        break;

                    case PROFILE_ACQUIRED:
                        observers = profileAcquiredObservers;
                        break;

                    case PROFILE_LIST_ACQUIRED:
                        observers = profileListAcquiredObservers;
                        break;

                    case PROFILE_PRIVACY_ERROR:
                        observers = profilePrivacyErrorObservers;
                        break;

                    case PROFILE_CONNECTION_CHANGED:
                        observers = profileConnectionChangedObservers;
                        break;

                    // Maps to the same list as PROFILE_CONNECTION_CHANGED, so the two event types
                    // cannot be subscribed separately.
                    case REFRESH_CONNECTIONS:
                        observers = profileConnectionChangedObservers;
                        break;

                    case PROFILE_REVERSED_CONNECTION_DELETED:
                        observers = profileReversedConnectionDeletedObservers;
                        break;

                    case PROFILE_STATISTICS_ACQUIRED:
                        observers = profileStatisticsAcquiredObservers;
                        break;
                    case SOCIAL_ERROR:
                        observers = socialErrorObservers;
                        break;

                    case PROFILE_CONTACTS_ACQUIRED:
                        observers = contactProfilesObservers;
                        break;

                    case DEVICE_SETTINGS_PUSHED:
                        observers = deviceSettingsPushedObservers;
                        break;

                    case DEVICE_SETTINGS_RECEIVED:
                        observers = deviceSettingsReceivedObservers;
                        break;

                    case CHANGE_EMAIL_RESULT:
                        observers = changeEmailObservers;
                        break;

                    case CHANGE_EMAIL_VERIFY_RESULT:
                        observers = changeEmailVerifyObservers;
                        break;

                    case ACCOUNT_GET:
                        observers = accountGetObservers;
                        break;

                    case NOTIFICATIONS_ACQUIRED:
                        observers = notificationsAcquiredObservers;
                        break;

                    case NOTIFICATIONS_META_ACQUIRED:
                        observers = notificationsMetaAcquiredObservers;
                        break;

                    case FEED_ACTIVITY_SINGLE_ACQUIRED:
                        observers = feedActivityAcquiredObservers;
                        break;

                    case FEED_ACQUIRED:
                        observers = feedObservers;
                        break;

                    case JOURNEY_ACQUIRED:
                        observers = journeyObservers;
                        break;

                    case FEED_REACTIONS_ACQUIRED:
                        observers = feedReactionObservers;
                        break;

                    case FEED_COMMENTS_ACQUIRED:
                        observers = feedCommentObservers;
                        break;

                    case FEED_COMMENT_ADDED:
                        observers = feedAddCommentObservers;
                        break;

                    case FEED_COMMENT_DELETED:
                        observers = feedDeleteCommentObservers;
                        break;

                    case FEED_COMMENT_REACTION_ADDED:
                        observers = feedCommentReactionAddedListeners;
                        break;

                    case FEED_COMMENT_REACTION_DELETED:
                        observers = feedCommentReactionDeletedListeners;
                        break;

                    case FEED_ACTIVITY_REACTION_ADDED:
                        observers = feedActivityReactionAddedListener;
                        break;

                    case FEED_ACTIVITY_REACTION_DELETED:
                        observers = feedActivityReactionDeletedListener;
                        break;

                    case FEED_ACTIVITY_NOT_FOUND:
                        observers = feedActivityNotFoundObservers;
                        break;

                    case FEED_COMMENT_NOT_FOUND:
                        observers = feedCommentNotFoundObservers;
                        break;

                    case FEED_PARENT_COMMENT_NOT_FOUND:
                        observers = feedParentCommentNotFoundObservers;
                        break;

                    case CUSTOM_WORKOUT_FOLLOW:
                        observers = customWorkoutFollowObservers;
                        break;

                    case CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED:
                        observers = customWorkoutImFollowingAcquiredObservers;
                        break;

                    case CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED:
                        observers = customWorkoutFollowersAcquiredObservers;
                        break;

                    case CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED:
                        observers = customWorkoutsForProfileAcquiredObservers;
                        break;

                    case CUSTOM_WORKOUT_ERROR:
                        observers = customWorkoutsErrorObservers;
                        break;

                    case DATA_DOWNLOAD_REQUEST:
                        observers = dataDownloadRequestCompleteObservers;
                        break;

                    case BLOG_POSTS_ACQUIRED:
                        observers = blogPostsAcquiredObservers;
                        break;
                    case SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT:
                        observers = subscriptionOwnedByAnotherAccountObservers;
                        break;
                    case ACTIVITY_NUM_COMPLETED_WORKOUTS:
                        observers = activityNumWorkoutsAcquiredObservers;
                        break;
                    case ACTIVITY_SEVEN_MONTH_CHAMPIONS:
                        observers = activitySevenMonthChampsAcquiredObservers;
                        break;
                    case ACTIVITY_TOP_CUSTOM_WORKOUTS:
                        observers = activityTopCustomWorkoutsAcquiredObservers;
                        break;
                    case ACTIVITY_TOP_SEVEN_WORKOUTS:
                        observers = activityTopSevenWorkoutsAcquiredObservers;
                        break;
                    case ACTIVITY_LATEST:
                        observers = activityLatestAcquiredObservers;
                        break;
                    case REPORT_COMPLETE:
                        observers = reportCompleteObservers;
                        break;
                    case CHALLENGE_ACQUIRED:
                        observers = challengeAcquiredObservers;
                        break;
                    case CHALLENGE_REMOVED:
                        observers = challengeRemovedObservers;
                        break;
                    case CHALLENGES_LIST_ACQUIRED:
                        observers = challengeListAcquiredObservers;
                        break;
                    case PROFILE_CHALLENGES_LIST_ACQUIRED:
                        observers = profileChallengeListAcquiredObservers;
                        break;
                    case CHALLENGE_WORKOUTS_LIST_ACQUIRED:
                        observers = challengeWorkoutsListAcquiredObservers;
                        break;
                    case CHALLENGE_LINK_ACQUIRED:
                        observers = challengeLinkAcquiredObservers;
                        break;
                    case CHALLENGE_LINK_REMOVED:
                        observers = challengeLinkRemovedObservers;
                        break;
                    case MATCHMAKING_STARTED:
                        observers = matchmakingSearchStartedObservers;
                        break;
                    case CHALLENGE_ERROR:
                        observers = challengeErrorObservers;
                        break;
                    case REFERRER_FROM_LINK:
                        observers = referrerFromLinkObservers;
                        break;
                    case REFERRED_FRIENDS_ACQUIRED:
                        observers = referredFriendsListeners;
                        break;
                    case REFERRAL_ADDED:
                        observers = referralAddListeners;
                        break;
                    case REFERRAL_ERROR:
                        observers = referralErrorListeners;
                        break;

                    case LIVE_SESSION_PARTICIPANTS:
                        observers = liveSessionParticipantsListeners;
                        break;
                    case LIVE_SESSIONS_ACQUIRED:
                        observers = liveSessionsAcquiredListeners;
                        break;
                    case LIVE_SESSION_INFO_ACQUIRED:
                        observers = liveSessionInfoAcquiredListeners;
                        break;
                    case LEAGUES_ACQUIRED:
                        observers = leagueAcquiredListeners;
                        break;

                    case LEAGUES_ERROR:
                        observers = leagueErrorListeners;
                        break;
                    case WEBSOCKET_TOKEN_ACQUIRED:
                        observers = webSocketTokenAcquiredListeners;
                        break;

                    case LOBBY_ACTIVITIES_ACQUIRED:
                        observers = lobbyActivitiesAcquiredListeners;
                        break;
                    case LOBBY_ADD_COMMENT_SUCCESS:
                        observers = lobbyAddCommentSuccessListeners;
                        break;
                    case LOBBY_ADD_REACTION_SUCCESS:
                        observers = lobbyAddReactionSuccessListeners;
                        break;
                    case LOBBY_DELETE_REACTION_SUCCESS:
                        observers = lobbyDeleteReactionSuccessListeners;
                        break;
                    case LOBBY_GET_REACTION_SUCCESS:
                        observers = lobbyGetReactionSuccessListeners;
                        break;
                    case SEND_FEEDBACK_SUCCESS:
                        observers = sendFeedbackListeners;
                        break;
                    case ARENA_GET_SUCCESS:
                        observers = arenaGetSuccessListeners;

                        break;
                    case ARENA_DETAILS_GET_SUCCESS:
                        observers = arenaDetailsGetSuccessListeners;

                        break;
                    case ARENA_JOIN_SUCCESS:
                        observers = arenaJoinSuccessListeners;

                        break;
                    // Maps to the same list as ARENA_JOIN_SUCCESS, matching the dispatch side,
                    // where both events call methods of ArenaJoinSuccessListener.
                    case ARENA_ALREADY_JOINED:
                        observers = arenaJoinSuccessListeners;
                        break;
                    case ARENA_LOBBY_ACTIVITIES_ACQUIRED:
                        observers = arenaLobbyActivitiesSuccessListeners;

                        break;
                    case ARENA_LOBBY_ADD_COMMENT_SUCCESS:
                        observers = arenaLobbyAddCommentSuccessListeners;
                        break;
                    case ARENA_GET_CONTESTANTS_SUCCESS:
                        observers = arenaGetContestantsSuccessListeners;
                        break;
                    case ARENA_NOT_LOGGED_IN_GET_SUCCESS:
                        observers = arenaNotLoggedInGetSuccessListeners;
                        break;
                    case GIFT_CARD_GET_SUCCESS:
                        observers = giftCardGetSuccessListeners;
                        break;
                    case GIFT_CARDS_GET_SUCCESS:
                        observers = giftCardsGetSuccessListeners;
                        break;
                    case GIFT_CARD_UPDATE_SUCCESS:
                        observers = giftCardUpdateSuccessListeners;
                        break;
                    case GIFT_CARD_ERROR:
                        observers = giftCardErrorListeners;
                        break;
                }
                // Event types without their own observer list are skipped
                if (observers != null) {
                    actionForObserver(action, observers, observer);
                }
            }
        }
    }

    /**
     * Any thread may call this. Dispatch is always deferred, even on the main thread, so listeners
     * run after this call returns and after the caller's current main-thread work ends. The params
     * array is captured by reference for the later dispatch. A null apiEventType is dropped
     * without any error.
     */
    public void notifyObservers(final ApiEventType apiEventType, final Object... params) {
        // Listeners are always invoked on the main thread
        if (apiEventType != null) {
            // A new Handler per call is bound to the main Looper. Runnables posted from one thread
            // run in the order posted, so two events sent back to back arrive in that order.
            new Handler(Looper.getMainLooper()).post(() -> notifyObserversMainLooper(apiEventType, params));
        }
    }

    /**
     * Empties the whole list behind each given type, removing every subscriber and not just one.
     * Because some types share a list, resetting REFRESH_CONNECTIONS also drops
     * PROFILE_CONNECTION_CHANGED listeners, and likewise for the two arena join events.
     */
    public void resetObservables(ApiEventType... eventTypes) {
        observerAction(Action.RESET, null, eventTypes);
    }

    /**
     * The object must implement the listener interface of every event given. Nothing checks this
     * when subscribing; the mismatch only surfaces as a logged ClassCastException when that event
     * is dispatched.
     */
    public void subscribeToEvents(Object object, ApiEventType... events) {
        observerAction(Action.SUBSCRIBE, object, events);
    }

    /**
     * Walks every ApiEventType value, so the object leaves every list it could be in. Types with
     * no list are skipped, and a shared list is visited more than once, which is harmless because
     * removal of an absent object does nothing.
     */
    public void unsubscribeFromAll(Object object) {
        ApiEventType[] events = ApiEventType.values();
        observerAction(Action.UNSUBSCRIBE, object, events);
    }

    /**
     * Removes the object only from the lists behind the given types. An object subscribed through
     * a shared list leaves both events at once.
     */
    public void unsubscribeFromEvents(Object object, ApiEventType... events) {
        observerAction(Action.UNSUBSCRIBE, object, events);
    }
}
