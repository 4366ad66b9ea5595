/*
 * Routes the results of API work to UI listeners. Each ApiEventType maps to one list of listener
 * objects, and callers subscribe or unsubscribe objects per event. Background code raises an event
 * with loose Object parameters, and notifyObservers posts it to the Android main looper, so
 * callbacks run on the main thread. There notifyObserversMainLooper casts the parameters for that
 * event and calls every listener in its list. Subscription goes through observerAction, which
 * picks the list for each event, and then actionForObserver, which edits that list under a lock on
 * it. The two switches must agree: each event has to map to the list whose interface its dispatch
 * case casts to.
 */
package com.zenveria.seven.legacy.service.api;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityMap;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.RODynamicLink;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSession;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallengeWorkouts;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationResult;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.legacy.model.entities.Arena;
import com.zenveria.seven.legacy.model.entities.ArenaNotLoggedIn;
import com.zenveria.seven.model.entities.ArenasSummary;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaGetContestants;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaLobbyActivities;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaLobbyAddComment;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLobbyAddComment;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


public class ApiUiEventBus {

    /**
     * Log tag handed to ErrorHandler when a dispatch throws, so those logs name this class.
     */
    private static final String TAG = "ApiUiEventBus";

    /**
     * One copy-on-write list per listener interface. Each is assigned only here, and subscription
     * changes alter only its contents, through actionForObserver. The lists are filled through a
     * raw List, so nothing checks that an added object implements the interface named here. A
     * mismatch shows only when the event is dispatched and the typed for-each casts each element.
     */
    private volatile List<UsernameResultListener> usernameResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<UsernameUpdateListener> usernameUpdateObservers = new CopyOnWriteArrayList<>();

    private volatile List<SignupResultListener> signupResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<SignoutResultListener> signoutResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<AcquireTokenResultListener> acquireTokenResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<ConnectWithGoogleResultListener> connectWithGoogleResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<GoogleIntentNeedsRenderingListener> googleIntentNeedsRenderingObservers = new CopyOnWriteArrayList<>();
    private volatile List<RemoveAccountResultListener> removeAccountResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<SyncCompleteListener> syncCompleteResultObservers = new CopyOnWriteArrayList<>();
    private volatile List<ConnectionErrorListener> connectionErrorObservers = new CopyOnWriteArrayList<>();
    private volatile List<SyncProgressChangedListener> syncProgressChangedObservers = new CopyOnWriteArrayList<>();
    /**
     * Shared by PROFILE_ACQUIRED and PROFILE_IS_BLOCKED: observerAction maps both events to this
     * list. Subscribing to either event enrolls the listener for both, and unsubscribing from or
     * resetting either removes it from both.
     */
    private volatile List<ProfileAcquiredListener> profileAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileOwnAcquiredListener> profileOwnAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileOthersAcquiredListener> profileOthersAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileConnectionsAcquiredListener> profileConnectionsAcquiredObservers = new CopyOnWriteArrayList<>();
    /**
     * Holds the listeners for PROFILE_ERROR; dispatch hands each one the ProfileErrorType taken
     * from the first param.
     */
    private volatile List<ProfileOwnAcquireErrorListener> profileOwnAcquireErrorListeners = new CopyOnWriteArrayList<>();
    private volatile List<ProfileListListener> profileListAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfilePrivacyErrorListener> profilePrivacyErrorObservers = new CopyOnWriteArrayList<>();
    /**
     * Shared by PROFILE_CONNECTION_CHANGED and REFRESH_CONNECTIONS, so subscribing to,
     * unsubscribing from or resetting one of these events affects the other as well.
     */
    private volatile List<ProfileConnectionChangedListener> profileConnectionChangedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileReversedConnectionDeletedListener> profileReversedConnectionDeletedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileStatisticsListener> profileStatisticsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<SocialErrorListener> socialErrorObservers = new CopyOnWriteArrayList<>();
    private volatile List<ContactProfilesListener> contactProfilesObservers = new CopyOnWriteArrayList<>();
    private volatile List<UserContactRecommendationsListener> userContactRecommendationsObservers = new CopyOnWriteArrayList<>();
    private volatile List<DeviceSettingsPushedListener> deviceSettingsPushedObservers = new CopyOnWriteArrayList<>();
    private volatile List<DeviceSettingsReceivedListener> deviceSettingsReceivedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChangeEmailListener> changeEmailObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChangeEmailVerifyListener> changeEmailVerifyObservers = new CopyOnWriteArrayList<>();
    private volatile List<AccountGetListener> accountGetObservers = new CopyOnWriteArrayList<>();
    private volatile List<NotificationsAcquiredListener> notificationsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<NotificationsMetaAcquiredListener> notificationsMetaAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedSingleActivityListener> feedActivityAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedListener> feedObservers = new CopyOnWriteArrayList<>();
    private volatile List<JourneyListener> journeyObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedReactionListener> feedReactionObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedCommentListener> feedCommentObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedAddCommentListener> feedAddCommentObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedDeleteCommentListener> feedDeleteCommentObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedCommentReactionAddedListener> feedCommentReactionAddedListeners = new CopyOnWriteArrayList<>();
    private volatile List<FeedCommentReactionDeletedListener> feedCommentReactionDeletedListeners = new CopyOnWriteArrayList<>();
    private volatile List<FeedActivityReactionAddedListener> feedActivityReactionAddedListener = new CopyOnWriteArrayList<>();
    private volatile List<FeedActivityReactionDeletedListener> feedActivityReactionDeletedListener = new CopyOnWriteArrayList<>();
    private volatile List<FeedActivityNotFoundListener> feedActivityNotFoundObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedCommentNotFoundListener> feedCommentNotFoundObservers = new CopyOnWriteArrayList<>();
    private volatile List<FeedCommentParentNotFoundListener> feedParentCommentNotFoundObservers = new CopyOnWriteArrayList<>();
    private volatile List<CustomWorkoutFollowListener> customWorkoutFollowObservers = new CopyOnWriteArrayList<>();
    private volatile List<CustomWorkoutFollowersAcquiredListener> customWorkoutFollowersAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<CustomWorkoutImFollowingAcquiredListener> customWorkoutImFollowingAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<CustomWorkoutsForProfileAcquired> customWorkoutsForProfileAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<CustomWorkoutsError> customWorkoutsErrorObservers = new CopyOnWriteArrayList<>();
    private volatile List<DataDownloadRequestCompleteListener> dataDownloadRequestCompleteObservers = new CopyOnWriteArrayList<>();
    private volatile List<BlogPostsAcquiredListener> blogPostsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<SubscriptionOwnedByAnotherAccountListener> subscriptionOwnedByAnotherAccountObservers = new CopyOnWriteArrayList<>();
    private volatile List<ActivityNumWorkoutsAcquiredListener> activityNumWorkoutsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ActivitySevenMonthChampionsAcquiredListener> activitySevenMonthChampsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ActivityTopCustomWorkoutsAcquiredListener> activityTopCustomWorkoutsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ActivityTopSevenWorkoutsAcquiredListener> activityTopSevenWorkoutsAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ActivityLatestAcquiredListener> activityLatestAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ReportCompleteListener> reportCompleteObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengeAcquiredListener> challengeAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengeRemovedListener> challengeRemovedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengeErrorListener> challengeErrorObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengesListAcquiredListener> challengeListAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileChallengesListAcquiredListener> profileChallengeListAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengeWorkoutsAcquiredListener> challengeWorkoutsListAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengeLinkAcquiredListener> challengeLinkAcquiredObservers = new CopyOnWriteArrayList<>();
    private volatile List<ChallengeLinkRemovedListener> challengeLinkRemovedObservers = new CopyOnWriteArrayList<>();
    private volatile List<MatchmakingSearchStarted> matchmakingSearchStartedObservers= new CopyOnWriteArrayList<>();
    private volatile List<ReferrerFromLinkListener> referrerFromLinkObservers = new CopyOnWriteArrayList<>();
    private volatile List<ReferredFriendsListener> referredFriendsListeners = new CopyOnWriteArrayList<>();
    private volatile List<ReferralAddListener> referralAddListeners = new CopyOnWriteArrayList<>();
    private volatile List<ReferralErrorListener> referralErrorListeners = new CopyOnWriteArrayList<>();
    private volatile List<LiveSessionParticipantsListener> liveSessionParticipantsListeners = new CopyOnWriteArrayList<>();
    private volatile List<LiveSessionsAcquiredListener> liveSessionsAcquiredListeners = new CopyOnWriteArrayList<>();
    private volatile List<LiveSessionInfoAcquiredListener> liveSessionInfoAcquiredListeners = new CopyOnWriteArrayList<>();
    private volatile List<LeagueAcquiredListener> leagueAcquiredListeners = new CopyOnWriteArrayList<>();
    private volatile List<LeagueErrorListener> leagueErrorListeners = new CopyOnWriteArrayList<>();
    private volatile List<WebSocketTokenAcquiredListener> webSocketTokenAcquiredListeners =new CopyOnWriteArrayList<>();
    private volatile List<LobbyActivitiesAcquiredListener> lobbyActivitiesAcquiredListeners = new CopyOnWriteArrayList<>();
    private volatile List<LobbyAddCommentSuccessListener> lobbyAddCommentSuccessListeners =new CopyOnWriteArrayList<>();
    private volatile List<LobbyAddReactionSuccessListener> lobbyAddReactionSuccessListeners =new CopyOnWriteArrayList<>();
    private volatile List<LobbyDeleteReactionSuccessListener> lobbyDeleteReactionSuccessListeners =new CopyOnWriteArrayList<>();
    private volatile List<LobbyGetReactionSuccessListener> lobbyGetReactionSuccessListeners =new CopyOnWriteArrayList<>();
    private volatile List<SendFeedbackListener> sendFeedbackListeners =new CopyOnWriteArrayList<>();
    /**
     * These lists are final rather than volatile. No code in this class reassigns any listener
     * list, so both kinds behave alike here, and every change goes through actionForObserver.
     */
    private final List<ArenaGetSuccessListener> arenaGetSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<ArenaDetailsGetSuccessListener> arenaDetailsGetSuccessListeners = new CopyOnWriteArrayList<>();
    /**
     * Shared by ARENA_JOIN_SUCCESS and ARENA_ALREADY_JOINED; each of those dispatch cases calls a
     * different method of ArenaJoinSuccessListener on the same subscribers.
     */
    private final List<ArenaJoinSuccessListener> arenaJoinSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<ArenaLobbyActivitiesSuccessListener> arenaLobbyActivitiesSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<ArenaLobbyAddCommentSuccessListener> arenaLobbyAddCommentSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<ArenaGetContestantsSuccessListener> arenaGetContestantsSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<ArenaNotLoggedInGetSuccessListener> arenaNotLoggedInGetSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<GiftCardGetSuccessListener> giftCardGetSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<GiftCardsGetSuccessListener> giftCardsGetSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<GiftCardUpdateSuccessListener> giftCardUpdateSuccessListeners = new CopyOnWriteArrayList<>();
    private final List<GiftCardErrorListener> giftCardErrorListeners = new CopyOnWriteArrayList<>();
    private final List<DynamicLinkResolvedListener> dynamicLinkResolvedListeners = new CopyOnWriteArrayList<>();

    /**
     * LISTENERS
     */
    public interface UsernameResultListener {
        /**
         * Called for USERNAME_RESULT with params String, Boolean, Boolean in that order. Both
         * flags are unboxed by casts, so a null flag throws NullPointerException. That exception
         * is logged, and the remaining listeners of the event are not called.
         */
        void onUsernameResult(String username, boolean isValid, boolean isAvailable);
    }

    public interface UsernameUpdateListener {
        /**
         * Called for USERNAME_UPDATED with a String and then a Boolean. The flag is unboxed, so it
         * must not be null.
         */
        void onUsernameUpdated(String username, boolean usernameChanged);
    }

    public interface SignupResultListener {
        void onUserCreated(boolean userCreated);
    }

    public interface SignoutResultListener {
        /**
         * The first param of SIGNOUT_RESULT is cast to LogoutSource without a check. A value of
         * another type throws ClassCastException before any listener runs.
         */
        void onSignedOut(LogoutSource source);
    }

    public interface AcquireTokenResultListener {
        void onTokenAcquired(boolean wasAcquired);
    }

    public interface ConnectWithGoogleResultListener {
        void onConnectedWithGoogle(boolean connected);
    }

    public interface GoogleIntentNeedsRenderingListener {
        /**
         * GOOGLE_INTENT_NEEDS_RENDERING passes its first param through as a PendingIntent. The bus
         * itself does nothing with the intent beyond handing it on.
         */
        void onGoogleIntentNeedsRendering(PendingIntent intent);
    }

    public interface RemoveAccountResultListener {
        void onRemovedAccount(boolean accountRemoved);
    }

    public interface SyncCompleteListener {
        /**
         * Both flags come from params[0] and params[1] of SYNC_COMPLETE_RESULT. Both are unboxed,
         * so the event needs two non-null Boolean values.
         */
        void onSyncComplete(boolean syncSuccessful, boolean dataOverwritten);
    }

    public interface ConnectionErrorListener {
        /**
         * error is the first param, cast even when null. url is the second param when the event
         * carries two or more params, and null when it carries only one.
         */
        void onConnectionError(RequestServerError error, String url);
    }

    /**
     * A single event, SYNC_PROGRESS_CHANGED, drives both methods. A true first param calls
     * onSyncInProgress and a false one calls onSyncEnded, on each listener in turn.
     */
    public interface SyncProgressChangedListener {
        void onSyncInProgress();
        void onSyncEnded();
    }

    /**
     * Three outcomes share one list. PROFILE_ACQUIRED with no params calls onProfileDoesNotExist.
     * PROFILE_ACQUIRED with at least one param calls onProfileAcquired with the first.
     * PROFILE_IS_BLOCKED calls onProfileIsBlocked.
     */
    public interface ProfileAcquiredListener {
        void onProfileAcquired(ROProfile profile);
        void onProfileIsBlocked();
        void onProfileDoesNotExist();
    }

    /**
     * Fed only by PROFILE_OWN_ACQUIRED. params[0] is cast to ROProfile, so a null profile reaches
     * the listener as null.
     */
    public interface ProfileOwnAcquiredListener {
        void onProfileAcquired(ROProfile profile);
    }

    /**
     * ProfileAcquiredListener, ProfileOwnAcquiredListener and this interface all declare
     * onProfileAcquired(ROProfile). A class that implements more than one has a single method
     * serving all of them, and that method cannot tell from the call which event fired.
     */
    public interface ProfileOthersAcquiredListener {
        void onProfileAcquired(ROProfile profile);
    }

    /**
     * The list cast in dispatch is unchecked. A list holding other element types passes the cast
     * and fails only when the listener reads an element as ROProfile.
     */
    public interface ProfileConnectionsAcquiredListener {
        void onProfileConnectionsAcquired(List<ROProfile> list);
    }

    public interface ProfileOwnAcquireErrorListener {
        void onProfileError(ProfileErrorType errorType);
    }

    /**
     * Called for PROFILE_LIST_ACQUIRED with a list, a ROConnectionStatus and a Boolean, in that
     * order. clear is unboxed from the third param, so it can never arrive here as null.
     */
    public interface ProfileListListener {
        void onProfileListAcquired(List<ROProfile> list, ROConnectionStatus connectionType, boolean clear);
    }

    public interface ProfilePrivacyErrorListener {
        void onPrivateProfileError();
    }

    /**
     * Two events drive this interface. PROFILE_CONNECTION_CHANGED calls onConnectionChanged with
     * the String and ROConnectionStatus from params. REFRESH_CONNECTIONS calls refreshConnections
     * and reads no params. Because both events map to one list, a subscriber to either receives
     * both.
     */
    public interface ProfileConnectionChangedListener {
        void onConnectionChanged(String userId, ROConnectionStatus connectionStatus);
        void refreshConnections();
    }

    public interface ProfileReversedConnectionDeletedListener {
        void onReverseConnectionDeleted(String userId);
    }

    /**
     * params[0] is taken as the profile id and params[1] as the ROStatistic. Swapping them throws
     * ClassCastException at dispatch.
     */
    public interface ProfileStatisticsListener {
        void onProfileStatisticsAcquired(String profileId, ROStatistic rwStatistic);
    }

    public interface SocialErrorListener {
        void onSocialError();
    }

    public interface ContactProfilesListener {
        /**
         * The first param is cast to a list without checking its elements.
         */
        void onRecommendedContactsReceived(List<ROContactRecommendation> recommendedContacts);
    }

    public interface UserContactRecommendationsListener {
        /**
         * Like ContactProfilesListener, but fed by PROFILE_CONTACTS_RECOMMENDATION_ACQUIRED with a
         * list of ROContactRecommendations.
         */
        void onUserContactRecommendationsReceived(List<ROContactRecommendations> recommendations);
    }

    public interface DeviceSettingsPushedListener {
        void onDeviceSettingsPushed();
    }

    public interface DeviceSettingsReceivedListener {
        /**
         * The first param of DEVICE_SETTINGS_RECEIVED is cast to RODeviceSettings; null passes
         * through.
         */
        void onDeviceSettingsReceived(RODeviceSettings deviceSettings);
    }

    /**
     * CHANGE_EMAIL_RESULT chooses the method by param count. Exactly one non-null param is the
     * error and calls onEmailSendError; any other case calls onEmailSent. For example,
     * notifyObservers(CHANGE_EMAIL_RESULT) reports success and
     * notifyObservers(CHANGE_EMAIL_RESULT, err) reports err.
     */
    public interface ChangeEmailListener {
        void onEmailSent();
        void onEmailSendError(RequestServerError error);
    }

    /**
     * Follows the same one-param rule as ChangeEmailListener, driven by
     * CHANGE_EMAIL_VERIFY_RESULT.
     */
    public interface ChangeEmailVerifyListener {
        void onEmailChanged();
        void onVerifyError(RequestServerError error);
    }

    public interface AccountGetListener {
        void onAccountFetched();
    }

    public interface NotificationsAcquiredListener {
        /**
         * The first param of NOTIFICATIONS_ACQUIRED is cast to RONotificationResult.
         */
        void onNotificationsAcquired(RONotificationResult notificationResult);
    }

    public interface NotificationsMetaAcquiredListener {
        void onNotificationsMetaAcquired(RONotificationMeta notificationMeta);
    }

    public interface FeedSingleActivityListener {
        /**
         * FEED_ACTIVITY_SINGLE_ACQUIRED passes its first param as one ROFeedItem.
         */
        void onSingleFeedActivityAcquired(ROFeedItem feedItem);
    }

    public interface FeedListener {
        /**
         * FeedListener and JourneyListener both take a ROFeedResult but sit on separate lists.
         * FEED_ACQUIRED reaches only this one and JOURNEY_ACQUIRED only the other.
         */
        void onFeedAcquired(ROFeedResult feedResult);
    }

    public interface JourneyListener {
        void onJourneyAcquired(ROFeedResult feedResult);
    }

    public interface FeedReactionListener {
        void onFeedReactionsAcquired(List<ROReaction> reactions);
    }

    public interface FeedCommentListener {
        void onFeedCommentsAcquired(List<ROComment> comment);
    }

    public interface FeedAddCommentListener {
        /**
         * localActivityId is params[1] cast to Long and passed boxed, so a null second param
         * reaches the listener as null. A missing second param throws
         * ArrayIndexOutOfBoundsException before the first listener is called.
         */
        void onCommentAdded(ROComment comment, Long localActivityId);
    }

    public interface FeedDeleteCommentListener {
        void onCommentDeleted();
    }

    public interface FeedCommentReactionAddedListener {
        void onCommentReactionAdded();
    }

    public interface FeedCommentReactionDeletedListener {
        void onCommentReactionDeleted();
    }

    public interface FeedActivityReactionAddedListener {
        void onReactionAdded();
    }

    public interface FeedActivityReactionDeletedListener {
        void onReactionDeleted();
    }

    public interface FeedActivityNotFoundListener {
        /**
         * Dispatch casts params[0] to Long and unboxes it into this long. The caller must
         * therefore pass a Long: an Integer such as 5 throws ClassCastException, which is logged,
         * and no listener is called.
         */
        void onFeedActivityNotFound(long localId);
    }

    public interface FeedCommentNotFoundListener {
        /**
         * Called with two Long params, the activity id first and the comment id second. Both are
         * unboxed, so neither may be null or an Integer.
         */
        void onCommentNotFound(long localActivityId, long localCommentId);
    }

    public interface FeedCommentParentNotFoundListener {
        /**
         * Same layout as FeedCommentNotFoundListener, with the parent comment's id in the second
         * place.
         */
        void onParentCommentNotFound(long localActivityId, long localParentCommentId);
    }

    public interface CustomWorkoutFollowListener {
        /**
         * CUSTOM_WORKOUT_FOLLOW carries one Boolean. true calls onCustomWorkoutFollowed and false
         * calls onCustomWorkoutUnfollowed.
         */
        void onCustomWorkoutFollowed();
        void onCustomWorkoutUnfollowed();
    }

    public interface CustomWorkoutImFollowingAcquiredListener {
        /**
         * CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED passes its first param as this list, cast without
         * checking elements.
         */
        void onCustomWorkoutsImFollowingAcquired(List<ROCustomWorkoutActivity> customWorkoutActivities);
    }

    public interface CustomWorkoutsForProfileAcquired {
        /**
         * Called with the profile's public id String first and the activity list second.
         */
        void onCustomWorkoutsForProfileAcquired(String publicId, List<ROCustomWorkoutActivity> customWorkoutActivities);
    }

    public interface CustomWorkoutsError {
        void onCustomWorkoutsError();
    }

    public interface CustomWorkoutFollowersAcquiredListener {
        /**
         * Params are an id, a cursor and a list, in that order. The id is cast to Long and
         * unboxed, so an Integer or null fails. The cursor String and the list pass through
         * unchanged and may be null.
         */
        void onCustomWorkoutFollowersAcquired(long customWorkoutId, String cursor, List<ROProfile> roProfileList);
    }

    public interface DataDownloadRequestCompleteListener {
        /**
         * DATA_DOWNLOAD_REQUEST carries one Boolean, which is unboxed, so null fails.
         */
        void onDownloadDataRequestComplete(boolean successful);
    }

    public interface BlogPostsAcquiredListener {
        void onBlogPostsAcquired(List<ROBlogPost> blogPosts);
    }

    public interface SubscriptionOwnedByAnotherAccountListener {
        void onSubscriptionOwnedByAnotherAccount();
    }

    public interface ActivityNumWorkoutsAcquiredListener {
        /**
         * ACTIVITY_NUM_COMPLETED_WORKOUTS passes its first param as a ROActivityMap.
         */
        void onActivityNumWorkoutsAcquired(ROActivityMap map);
    }

    public interface ActivitySevenMonthChampionsAcquiredListener {
        void onActivitySevenMonthChampionsAcquired(List<ROShortProfile> profiles);
    }

    public interface ActivityTopCustomWorkoutsAcquiredListener {
        void onActivityTopCustomWorkoutsAcquired(List<ROCustomWorkout> topCustomWorkouts);
    }

    public interface ActivityTopSevenWorkoutsAcquiredListener {
        /**
         * The id list is cast unchecked, so Integer elements would surface only when the listener
         * reads them as Long.
         */
        void onActivityTopSevenWorkoutsAcquired(List<Long> sevenWorkoutIds);
    }

    public interface ActivityLatestAcquiredListener {
        void onActivityLatestAcquired(ROLatestActivity latestActivity);
    }

    public interface ReportCompleteListener {
        /**
         * Called with a ROReportType and then a Boolean. The flag is unboxed, so the event must
         * carry both params.
         */
        void onReportComplete(ROReportType reportType, boolean connectionRemoved);
    }

    public interface ChallengeAcquiredListener {
        void onChallengeAcquired(ROOneOnOneChallenge challenge);
    }

    public interface ChallengeRemovedListener {
        /**
         * oloId is params[0] cast to Long and passed boxed, so null is allowed. isRemoved is
         * unboxed from params[1] and must be a non-null Boolean.
         */
        void onChallengeRemoved(Long oloId, boolean isRemoved);
    }

    public interface ChallengesListAcquiredListener {
        void onChallengesListAcquired(List<ROOneOnOneChallenge> challenges);
    }

    public interface ProfileChallengesListAcquiredListener {
        void onProfileChallengesListAcquired(List<ROOneOnOneChallenge> challenges);
    }

    public interface ChallengeWorkoutsAcquiredListener {
        /**
         * CHALLENGE_WORKOUTS_LIST_ACQUIRED passes its first param as ROOneOnOneChallengeWorkouts.
         */
        void onChallengeWorkoutsAcquired(ROOneOnOneChallengeWorkouts workouts);
    }

    public interface ChallengeLinkAcquiredListener {
        void onChallengeLinkAcquired(String link);
    }

    public interface ChallengeLinkRemovedListener {
        void onChallengeLinkRemoved(boolean success);
    }

    public interface MatchmakingSearchStarted {
        /**
         * MATCHMAKING_STARTED carries one Boolean, which is unboxed before the call.
         */
        void onMatchmakingSearchStarted(boolean started);
    }

    public interface ChallengeErrorListener {
        /**
         * CHALLENGE_ERROR passes a ChallengeErrorType as its first param.
         */
        void onChallengeError(ChallengeErrorType errorType);
    }

    public interface ReferrerFromLinkListener {
        void onReferrerFromLinkAcquired(ROReferrerFromLink reward);
    }

    public interface ReferredFriendsListener {
        void onReferredFriendsAcquired(ROReferredFriends referredFriends);
    }

    public interface ReferralAddListener {
        void onReferralAdded();
    }

    public interface ReferralErrorListener {
        void onReferralError(ReferralsErrorType errorType);
    }

    public interface LiveSessionParticipantsListener {
        /**
         * clear is params[1] cast to Boolean and never unboxed, so a null flag reaches the
         * listener as null. The clear flag of PROFILE_LIST_ACQUIRED, by contrast, is unboxed and
         * cannot be null.
         */
        void onLiveSessionParticipantsAcquired(List<ROProfile> participants, Boolean clear);
    }

    public interface LiveSessionsAcquiredListener {
        void onLiveSessionsAcquired(List<ROLiveSession> liveSessions);
    }

    public interface LiveSessionInfoAcquiredListener {
        void onLiveSessionInfoAcquired(ROLiveSessionInfo liveSessionInfo);
    }

    public interface LeagueAcquiredListener {
        void onLeagueAcquired(ROLeague league);
    }

    public interface LeagueErrorListener {
        void onLeagueError(LeagueErrorType leagueErrorType);
    }

    public interface WebSocketTokenAcquiredListener {
        /**
         * WEBSOCKET_TOKEN_ACQUIRED passes its first param as the token String.
         */
        void onWebSocketAcquired(String token);
    }

    public interface LobbyActivitiesAcquiredListener {
        void onLobbyActivitiesAcquired(List<LeagueLobbyActivity> lobbyActivities);
    }

    public interface LobbyAddCommentSuccessListener {
        /**
         * comments may be null, because dispatch forwards a null first param unchanged. The event
         * must still carry at least one element.
         */
        void onLobbyAddCommentSuccess(ResponseLobbyAddComment comments);
    }

    public interface LobbyAddReactionSuccessListener {
        void onLobbyAddReactionSuccess();
    }

    public interface LobbyDeleteReactionSuccessListener {
        void onLobbyDeleteReactionSuccess();
    }

    public interface LobbyGetReactionSuccessListener {
        /**
         * LOBBY_GET_REACTION_SUCCESS passes an unchecked list of reactions.
         */
        void onLobbyGetReactionSuccess(List<ROReaction> reactions);
    }

    public interface SendFeedbackListener {
        void onSendFeedbackSuccess();
    }

    public interface ArenaGetSuccessListener {
        void onArenaGetSuccess(ArenasSummary arenas);
    }

    public interface ArenaDetailsGetSuccessListener {
        void onArenaDetailsGetSuccess(Arena arena);
    }

    public interface ArenaJoinSuccessListener {
        /**
         * ARENA_JOIN_SUCCESS calls onArenaJoinSuccess with params[0] as an Arena.
         * ARENA_ALREADY_JOINED reads no params and calls onArenaJAlreadyJoined. Both events reach
         * the same subscribers.
         */
        void onArenaJoinSuccess(Arena arena);
        void onArenaJAlreadyJoined();
    }

    public interface ArenaLobbyActivitiesSuccessListener {
        void onArenaLobbyActivitiesSuccess(ResponseArenaLobbyActivities response);
    }

    public interface ArenaLobbyAddCommentSuccessListener {
        void onArenaLobbyAddCommentSuccess(ResponseArenaLobbyAddComment comments);
    }

    public interface ArenaGetContestantsSuccessListener {
        void onArenaGetContestantsSuccess(ResponseArenaGetContestants contestants);
    }

    public interface ArenaNotLoggedInGetSuccessListener {
        /**
         * This method shares the name onArenaGetSuccess with ArenaGetSuccessListener but takes
         * ArenaNotLoggedIn. A class implementing both therefore has two overloads, and each event
         * calls its own.
         */
        void onArenaGetSuccess(ArenaNotLoggedIn arenaNotLoggedIn);
    }

    public interface GiftCardGetSuccessListener {
        void onGiftCardGetSuccess(ROGiftCard giftCard);
    }

    public interface GiftCardsGetSuccessListener {
        void onGiftCardsGetSuccess(ResponseGiftCardsGet giftCardsGet);
    }

    public interface GiftCardUpdateSuccessListener {
        void onGiftCardUpdateSuccess();
    }

    public interface GiftCardErrorListener {
        /**
         * GIFT_CARD_ERROR passes a GiftCardErrorType as its first param.
         */
        void onGiftCardError(GiftCardErrorType errorType);
    }

    public interface DynamicLinkResolvedListener {
        /**
         * DYNAMIC_LINK_RESOLVED passes its first param as a RODynamicLink.
         */
        void onDynamicLinkResolved(RODynamicLink roDynamicLink);
    }

    /**
     * ACTION ENUM
     */
    public enum Action {
        /**
         * SUBSCRIBE adds an instance only when no equal one is present, and UNSUBSCRIBE removes
         * one occurrence. RESET empties the list and ignores the instance; see actionForObserver.
         */
        SUBSCRIBE,
        UNSUBSCRIBE,
        RESET
    }

    /**
     * OBSERVER ACTIONS ************************************************************************
     */
    // Notify from non UI thread
    public void notifyObservers(ApiEventType event, Object... params) {
        // A null event is dropped with no error. Any other event is posted through a new Handler
        // on the main looper, so listeners run later on the main thread, even when this method is
        // called from the main thread. The params array is read only when the post runs, so a
        // caller that passes its own array and changes it before then changes what listeners see.
        if (event != null) {
            new Handler(
                    Looper.getMainLooper()).post(
                    () -> dispatchObserverNotification(this, event, params));
        }
    }

    /**
     * Static entry point used by the posted lambda. It calls the bus it is given rather than a
     * fixed one.
     */
    public static void dispatchObserverNotification(ApiUiEventBus eventBus, ApiEventType event, Object[] params) {
        eventBus.notifyObserversFromTask(event, params);
    }

    // Unsubscribe / subscribe for UI events
    public void unsubscribeFromAll(Object instance) {
        // Passes every ApiEventType value, so each value needs a case in observerAction's switch.
        // An instance absent from a list leaves that list unchanged.
        observerAction(Action.UNSUBSCRIBE, instance, ApiEventType.values());
    }

    /**
     * Repeating an event in the arguments is harmless: remove drops at most one entry, and
     * subscribe never adds a duplicate.
     */
    public void unsubscribeFromEvents(Object instance, ApiEventType... events) {
        observerAction(Action.UNSUBSCRIBE, instance, events);
    }

    /**
     * An instance is added even if it does not implement the interface of an event's list. The
     * mismatch surfaces at dispatch as a ClassCastException, which is logged and stops delivery to
     * the rest of that list.
     */
    public void subscribeToEvents(Object instance, ApiEventType... events) {
        observerAction(Action.SUBSCRIBE, instance, events);
    }

    /**
     * Clears every listener of the given events, whoever registered them. Because some events
     * share a list, resetting ARENA_ALREADY_JOINED, for example, also empties the listeners of
     * ARENA_JOIN_SUCCESS.
     */
    public void resetObservables(ApiEventType... events){
        observerAction(Action.RESET, null, events);
    }

    // Perform an action on these objects
    private void actionForObserver(Action action, List list, Object instance) {
        // Every change to these lists passes through here, so locking the list makes the contains
        // check and the add one step. Two threads subscribing the same instance at once still
        // leave a single entry.
        synchronized (list) {
            if (action == Action.SUBSCRIBE) {
                // contains compares with equals, so an instance equal to one already present is
                // not added again. Each listener is therefore called once per dispatched event.
                if (!list.contains(instance)) {
                    list.add(instance);
                }
            } else if (action == Action.UNSUBSCRIBE) {
                // Removes the first entry equal to instance. An instance that was never
                // subscribed, or a null one, leaves the list as it was.
                list.remove(instance);
            } else if (action == Action.RESET) {
                // RESET does not look at instance, which resetObservables passes as null.
                list.clear();
            }
        }
    }

    private void observerAction(Action action, Object instance, ApiEventType... events) {
        // A null events array does nothing. A null element inside the array makes the switch throw
        // NullPointerException.
        if (events != null) {
            @SuppressWarnings("rawtypes") List list;
            for (ApiEventType event : events) {
                // list is cleared for each event, so an event without a case below reaches
                // actionForObserver with null, and synchronized on null throws. Every ApiEventType
                // therefore needs a case here.
                list = null;
                switch (event) {
                    case USERNAME_RESULT:
                        list = usernameResultObservers;
                        break;
                    case USERNAME_UPDATED:
                        list = usernameUpdateObservers;
                        break;
                    case SIGNUP_RESULT:
                        list = signupResultObservers;
                        break;
                    case SIGNOUT_RESULT:
                        list = signoutResultObservers;
                        break;
                    case ACQUIRE_TOKEN_RESULT:
                        list = acquireTokenResultObservers;
                        break;
                    case GOOGLE_INTENT_NEEDS_RENDERING:
                        list = googleIntentNeedsRenderingObservers;
                        break;
                    case CONNECT_WITH_GOOGLE_RESULT:
                        list = connectWithGoogleResultObservers;
                        break;
                    case REMOVE_ACCOUNT_RESULT:
                        list = removeAccountResultObservers;
                        break;
                    case SYNC_COMPLETE_RESULT:
                        list = syncCompleteResultObservers;
                        break;
                    case CONNECTION_ERROR:
                        list = connectionErrorObservers;
                        break;
                    case SYNC_PROGRESS_CHANGED:
                        list = syncProgressChangedObservers;
                        break;
                    // Two events share one list. Their dispatch cases call different methods of
                    // ProfileAcquiredListener.
                    case PROFILE_ACQUIRED:
                    case PROFILE_IS_BLOCKED:
                        list = profileAcquiredObservers;
                        break;
                    case PROFILE_OWN_ACQUIRED:
                        list = profileOwnAcquiredObservers;
                        break;
                    case PROFILE_OTHERS_ACQUIRED:
                        list = profileOthersAcquiredObservers;
                        break;
                    case PROFILES_CONNECTIONS_ACQUIRED:
                        list = profileConnectionsAcquiredObservers;
                        break;
                    case PROFILE_ERROR:
                        list = profileOwnAcquireErrorListeners;
                        break;
                    case PROFILE_LIST_ACQUIRED:
                        list = profileListAcquiredObservers;
                        break;
                    case PROFILE_PRIVACY_ERROR:
                        list = profilePrivacyErrorObservers;
                        break;
                    // Shares a list with PROFILE_CONNECTION_CHANGED. REFRESH_CONNECTIONS calls
                    // only refreshConnections.
                    case PROFILE_CONNECTION_CHANGED:
                    case REFRESH_CONNECTIONS:
                        list = profileConnectionChangedObservers;
                        break;
                    case PROFILE_REVERSED_CONNECTION_DELETED:
                        list = profileReversedConnectionDeletedObservers;
                        break;
                    case PROFILE_STATISTICS_ACQUIRED:
                        list = profileStatisticsAcquiredObservers;
                        break;
                    case SOCIAL_ERROR:
                        list = socialErrorObservers;
                        break;
                    case PROFILE_CONTACTS_ACQUIRED:
                        list = contactProfilesObservers;
                        break;
                    case PROFILE_CONTACTS_RECOMMENDATION_ACQUIRED:
                        list = userContactRecommendationsObservers;
                        break;
                    case DEVICE_SETTINGS_PUSHED:
                        list = deviceSettingsPushedObservers;
                        break;
                    case DEVICE_SETTINGS_RECEIVED:
                        list = deviceSettingsReceivedObservers;
                        break;
                    case CHANGE_EMAIL_RESULT:
                        list = changeEmailObservers;
                        break;
                    case CHANGE_EMAIL_VERIFY_RESULT:
                        list = changeEmailVerifyObservers;
                        break;
                    case ACCOUNT_GET:
                        list = accountGetObservers;
                        break;
                    case NOTIFICATIONS_ACQUIRED:
                        list = notificationsAcquiredObservers;
                        break;
                    case NOTIFICATIONS_META_ACQUIRED:
                        list = notificationsMetaAcquiredObservers;
                        break;
                    case FEED_ACTIVITY_SINGLE_ACQUIRED:
                        list = feedActivityAcquiredObservers;
                        break;
                    case FEED_ACQUIRED:
                        list = feedObservers;
                        break;
                    case JOURNEY_ACQUIRED:
                        list = journeyObservers;
                        break;
                    case FEED_REACTIONS_ACQUIRED:
                        list = feedReactionObservers;
                        break;
                    case FEED_COMMENTS_ACQUIRED:
                        list = feedCommentObservers;
                        break;
                    case FEED_COMMENT_ADDED:
                        list = feedAddCommentObservers;
                        break;
                    case FEED_COMMENT_DELETED:
                        list = feedDeleteCommentObservers;
                        break;
                    case FEED_COMMENT_REACTION_ADDED:
                        list = feedCommentReactionAddedListeners;
                        break;
                    case FEED_COMMENT_REACTION_DELETED:
                        list = feedCommentReactionDeletedListeners;
                        break;
                    case FEED_ACTIVITY_REACTION_ADDED:
                        list = feedActivityReactionAddedListener;
                        break;
                    case FEED_ACTIVITY_REACTION_DELETED:
                        list = feedActivityReactionDeletedListener;
                        break;
                    case FEED_ACTIVITY_NOT_FOUND:
                        list = feedActivityNotFoundObservers;
                        break;
                    case FEED_COMMENT_NOT_FOUND:
                        list = feedCommentNotFoundObservers;
                        break;
                    case FEED_PARENT_COMMENT_NOT_FOUND:
                        list = feedParentCommentNotFoundObservers;
                        break;
                    case CUSTOM_WORKOUT_FOLLOW:
                        list = customWorkoutFollowObservers;
                        break;
                    case CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED:
                        list = customWorkoutImFollowingAcquiredObservers;
                        break;
                    case CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED:
                        list = customWorkoutFollowersAcquiredObservers;
                        break;
                    case CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED:
                        list = customWorkoutsForProfileAcquiredObservers;
                        break;
                    case CUSTOM_WORKOUT_ERROR:
                        list = customWorkoutsErrorObservers;
                        break;
                    case DATA_DOWNLOAD_REQUEST:
                        list = dataDownloadRequestCompleteObservers;
                        break;
                    case BLOG_POSTS_ACQUIRED:
                        list = blogPostsAcquiredObservers;
                        break;
                    case SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT:
                        list = subscriptionOwnedByAnotherAccountObservers;
                        break;
                    case ACTIVITY_NUM_COMPLETED_WORKOUTS:
                        list = activityNumWorkoutsAcquiredObservers;
                        break;
                    case ACTIVITY_SEVEN_MONTH_CHAMPIONS:
                        list = activitySevenMonthChampsAcquiredObservers;
                        break;
                    case ACTIVITY_TOP_CUSTOM_WORKOUTS:
                        list = activityTopCustomWorkoutsAcquiredObservers;
                        break;
                    case ACTIVITY_TOP_SEVEN_WORKOUTS:
                        list = activityTopSevenWorkoutsAcquiredObservers;
                        break;
                    case ACTIVITY_LATEST:
                        list = activityLatestAcquiredObservers;
                        break;
                    case REPORT_COMPLETE:
                        list = reportCompleteObservers;
                        break;
                    case CHALLENGE_ACQUIRED:
                        list = challengeAcquiredObservers;
                        break;
                    case CHALLENGE_REMOVED:
                        list = challengeRemovedObservers;
                        break;
                    case CHALLENGES_LIST_ACQUIRED:
                        list = challengeListAcquiredObservers;
                        break;
                    case PROFILE_CHALLENGES_LIST_ACQUIRED:
                        list = profileChallengeListAcquiredObservers;
                        break;
                    case CHALLENGE_WORKOUTS_LIST_ACQUIRED:
                        list = challengeWorkoutsListAcquiredObservers;
                        break;
                    case CHALLENGE_LINK_ACQUIRED:
                        list = challengeLinkAcquiredObservers;
                        break;
                    case CHALLENGE_LINK_REMOVED:
                        list = challengeLinkRemovedObservers;
                        break;
                    case MATCHMAKING_STARTED:
                        list = matchmakingSearchStartedObservers;
                        break;
                    case CHALLENGE_ERROR:
                        list =challengeErrorObservers;
                        break;
                    case REFERRER_FROM_LINK:
                        list = referrerFromLinkObservers;
                        break;
                    case REFERRED_FRIENDS_ACQUIRED:
                        list = referredFriendsListeners;
                        break;
                    case REFERRAL_ADDED:
                        list = referralAddListeners;
                        break;
                    case REFERRAL_ERROR:
                        list = referralErrorListeners;
                        break;
                    case LIVE_SESSION_PARTICIPANTS:
                        list = liveSessionParticipantsListeners;
                        break;
                    case LIVE_SESSIONS_ACQUIRED:
                        list = liveSessionsAcquiredListeners;
                        break;
                    case LIVE_SESSION_INFO_ACQUIRED:
                        list = liveSessionInfoAcquiredListeners;
                        break;
                    case LEAGUES_ACQUIRED:
                        list = leagueAcquiredListeners;
                        break;
                    case LEAGUES_ERROR:
                        list = leagueErrorListeners;
                        break;
                    case WEBSOCKET_TOKEN_ACQUIRED:
                        list = webSocketTokenAcquiredListeners;
                        break;
                    case LOBBY_ACTIVITIES_ACQUIRED:
                        list = lobbyActivitiesAcquiredListeners;
                        break;
                    case LOBBY_ADD_COMMENT_SUCCESS:
                        list = lobbyAddCommentSuccessListeners;
                        break;
                    case LOBBY_ADD_REACTION_SUCCESS:
                        list = lobbyAddReactionSuccessListeners;
                        break;
                    case LOBBY_DELETE_REACTION_SUCCESS:
                        list = lobbyDeleteReactionSuccessListeners;
                        break;
                    case LOBBY_GET_REACTION_SUCCESS:
                        list = lobbyGetReactionSuccessListeners;
                        break;
                    case SEND_FEEDBACK_SUCCESS:
                        list = sendFeedbackListeners;
                        break;
                    case ARENA_GET_SUCCESS:
                        list = arenaGetSuccessListeners;
                        break;
                    case ARENA_DETAILS_GET_SUCCESS:
                        list = arenaDetailsGetSuccessListeners;
                        break;
                    // Both join outcomes use arenaJoinSuccessListeners, matching the two methods
                    // of ArenaJoinSuccessListener.
                    case ARENA_JOIN_SUCCESS:
                    case ARENA_ALREADY_JOINED:
                        list = arenaJoinSuccessListeners;
                        break;
                    case ARENA_LOBBY_ACTIVITIES_ACQUIRED:
                        list = arenaLobbyActivitiesSuccessListeners;
                        break;
                    case ARENA_LOBBY_ADD_COMMENT_SUCCESS:
                        list = arenaLobbyAddCommentSuccessListeners;
                        break;
                    case ARENA_GET_CONTESTANTS_SUCCESS:
                        list = arenaGetContestantsSuccessListeners;
                        break;
                    case ARENA_NOT_LOGGED_IN_GET_SUCCESS:
                        list = arenaNotLoggedInGetSuccessListeners;
                        break;
                    case GIFT_CARD_GET_SUCCESS:
                        list = giftCardGetSuccessListeners;
                        break;
                    case GIFT_CARDS_GET_SUCCESS:
                        list = giftCardsGetSuccessListeners;
                        break;
                    case GIFT_CARD_UPDATE_SUCCESS:
                        list = giftCardUpdateSuccessListeners;
                        break;
                    case GIFT_CARD_ERROR:
                        list = giftCardErrorListeners;
                        break;
                    case DYNAMIC_LINK_RESOLVED:
                        list = dynamicLinkResolvedListeners;
                        break;
                }
                // Runs once per event in array order, each under its own lock. A call with several
                // events is therefore not one atomic change: another thread can see some lists
                // updated and others not yet.
                actionForObserver(action, list, instance);
            }
        }
    }

    /**
     * FROM THREAD
     */
    private void notifyObserversFromTask(final ApiEventType event, Object[] params) {
        // Plain forward to the dispatcher. It runs on the main thread only because notifyObservers
        // reaches it through the main-looper post.
        notifyObserversMainLooper(event, params);
    }

    /**
     * Dispatches the event to its listeners; runs on the main thread
     */
    @SuppressWarnings("ConstantConditions")
    private void notifyObserversMainLooper(ApiEventType event, Object... params) {
        // One try covers the whole switch. Any exception, whether from a bad cast, too few params
        // or a listener itself, stops delivery to the remaining listeners of this event and is
        // logged here rather than reaching the Handler. The casts sit inside each loop, so an
        // event with no listeners never reads params and bad params go unnoticed.
        try {
            // Each case reads params by position and casts them to the types its interface takes,
            // so callers must match both the order and the count.
            switch (event) {
                case USERNAME_RESULT:
                    for (UsernameResultListener o : usernameResultObservers) {
                        // The (boolean) casts unbox Boolean objects. A null flag throws
                        // NullPointerException before the listener is called.
                        o.onUsernameResult((String) params[0], (boolean) params[1], (boolean) params[2]);
                    }
                    break;
                case USERNAME_UPDATED:
                    for (UsernameUpdateListener o : usernameUpdateObservers) {
                        o.onUsernameUpdated((String) params[0], (boolean) params[1]);
                    }
                    break;
                case SIGNUP_RESULT:
                    for (SignupResultListener o : signupResultObservers) {
                        o.onUserCreated((boolean) params[0]);
                    }
                    break;
                case SIGNOUT_RESULT:
                    for (SignoutResultListener o : signoutResultObservers) {
                        o.onSignedOut((LogoutSource) params[0]);
                    }
                    break;
                case ACQUIRE_TOKEN_RESULT:
                    for (AcquireTokenResultListener o : acquireTokenResultObservers) {
                        o.onTokenAcquired((boolean) params[0]);
                    }
                    break;
                case CONNECT_WITH_GOOGLE_RESULT:
                    for (ConnectWithGoogleResultListener o : connectWithGoogleResultObservers) {
                        o.onConnectedWithGoogle((boolean) params[0]);
                    }
                    break;
                case GOOGLE_INTENT_NEEDS_RENDERING:
                    for (GoogleIntentNeedsRenderingListener o : googleIntentNeedsRenderingObservers) {
                        o.onGoogleIntentNeedsRendering((PendingIntent) params[0]);
                    }
                    break;
                case REMOVE_ACCOUNT_RESULT:
                    for (RemoveAccountResultListener o : removeAccountResultObservers) {
                        o.onRemovedAccount((boolean) params[0]);
                    }
                    break;
                case SYNC_COMPLETE_RESULT:
                    for (SyncCompleteListener o : syncCompleteResultObservers) {
                        o.onSyncComplete((boolean) params[0], (boolean) params[1]);
                    }
                    break;
                case CONNECTION_ERROR:
                    for (ConnectionErrorListener o : connectionErrorObservers) {
                        // url is optional: with one param it is null, and with two it is
                        // params[1]. The error itself is cast even when null.
                        o.onConnectionError((RequestServerError) params[0], params.length > 1 ? (String) params[1] : null);
                    }
                    break;
                case SYNC_PROGRESS_CHANGED:
                    for (SyncProgressChangedListener o : syncProgressChangedObservers) {
                        // The flag is reread for each listener but has the same value for all of
                        // them: true calls onSyncInProgress and false calls onSyncEnded.
                        if ((boolean) params[0]) {
                            o.onSyncInProgress();
                        } else {
                            o.onSyncEnded();
                        }
                    }
                    break;
                case PROFILE_ACQUIRED:
                    for (ProfileAcquiredListener o : profileAcquiredObservers) {
                        // An event raised with no params means the profile does not exist. A
                        // single null param calls onProfileAcquired with null instead.
                        if(params.length == 0) {
                            o.onProfileDoesNotExist();
                        }else{
                            o.onProfileAcquired((ROProfile) params[0]);
                        }
                    }
                    break;
                case PROFILE_OWN_ACQUIRED:
                    // A copy: each listener unsubscribes itself when called, which ended the loop
                    // before the next one (a log-in's profile check then waited on).
                    for (ProfileOwnAcquiredListener o : new ArrayList<>(profileOwnAcquiredObservers)) {
                        // The first param is cast to ROProfile for each listener, so a null
                        // profile is handed on as null.
                        o.onProfileAcquired((ROProfile) params[0]);
                    }
                    break;
                case PROFILE_OTHERS_ACQUIRED:
                    for (ProfileOthersAcquiredListener o : profileOthersAcquiredObservers) {
                        o.onProfileAcquired((ROProfile) params[0]);
                    }
                    break;
                case PROFILES_CONNECTIONS_ACQUIRED:
                    // A copy, as for the own profile: a listener that unsubscribes itself ended the loop.
                    for (ProfileConnectionsAcquiredListener o : new ArrayList<>(profileConnectionsAcquiredObservers)) {
                        // Unchecked cast: the elements are not verified here, only when a listener
                        // reads them.
                        o.onProfileConnectionsAcquired((List<ROProfile>) params[0]);
                    }
                    break;
                case PROFILE_ERROR:
                    for (ProfileOwnAcquireErrorListener o : profileOwnAcquireErrorListeners) {
                        o.onProfileError((ProfileErrorType) params[0]);
                    }
                    break;
                case PROFILE_LIST_ACQUIRED:
                    for (ProfileListListener o : profileListAcquiredObservers) {
                        // The third param is unboxed, so the event must carry a non-null Boolean
                        // at index 2.
                        o.onProfileListAcquired((List<ROProfile>) params[0], (ROConnectionStatus) params[1], (boolean) params[2]);
                    }
                    break;
                case PROFILE_PRIVACY_ERROR:
                    for (ProfilePrivacyErrorListener o : profilePrivacyErrorObservers) {
                        o.onPrivateProfileError();
                    }
                    break;
                case PROFILE_CONNECTION_CHANGED:
                    // A copy: listeners unsubscribe themselves when called, which skipped the next one.
                    for (ProfileConnectionChangedListener o : new ArrayList<>(profileConnectionChangedObservers)) {
                        o.onConnectionChanged((String) params[0], (ROConnectionStatus) params[1]);
                    }
                    break;
                case REFRESH_CONNECTIONS:
                    // Reads no params, so REFRESH_CONNECTIONS may be raised with none.
                    for (ProfileConnectionChangedListener o : profileConnectionChangedObservers) {
                        o.refreshConnections();
                    }
                    break;
                case PROFILE_REVERSED_CONNECTION_DELETED:
                    for (ProfileReversedConnectionDeletedListener o : profileReversedConnectionDeletedObservers) {
                        o.onReverseConnectionDeleted((String) params[0]);
                    }
                    break;
                case PROFILE_STATISTICS_ACQUIRED:
                    for (ProfileStatisticsListener o : profileStatisticsAcquiredObservers) {
                        o.onProfileStatisticsAcquired((String) params[0], (ROStatistic) params[1]);
                    }
                    break;
                case SOCIAL_ERROR:
                    for (SocialErrorListener o : socialErrorObservers) {
                        o.onSocialError();
                    }
                    break;
                case PROFILE_CONTACTS_ACQUIRED:
                    for (ContactProfilesListener o : contactProfilesObservers) {
                        o.onRecommendedContactsReceived((List<ROContactRecommendation>) params[0]);
                    }
                    break;
                case PROFILE_CONTACTS_RECOMMENDATION_ACQUIRED:
                    for (UserContactRecommendationsListener o : userContactRecommendationsObservers) {
                        o.onUserContactRecommendationsReceived((List<ROContactRecommendations>) params[0]);
                    }
                    break;
                case DEVICE_SETTINGS_PUSHED:
                    for (DeviceSettingsPushedListener o : deviceSettingsPushedObservers) {
                        o.onDeviceSettingsPushed();
                    }
                    break;
                case DEVICE_SETTINGS_RECEIVED:
                    for (DeviceSettingsReceivedListener o : deviceSettingsReceivedObservers) {
                        o.onDeviceSettingsReceived((RODeviceSettings) params[0]);
                    }
                    break;
                case CHANGE_EMAIL_RESULT:
                    // Exactly one param is treated as the error. Zero params, or two or more,
                    // leave it null, and every listener then gets onEmailSent. For example, (err)
                    // gives onEmailSendError(err), while () or (null) gives onEmailSent.
                    RequestServerError changeEmailError = params.length == 1 ? (RequestServerError) params[0] : null;
                    for (ChangeEmailListener listener: changeEmailObservers) {
                        if (changeEmailError == null) {
                            listener.onEmailSent();
                        } else {
                            listener.onEmailSendError(changeEmailError);
                        }
                    }
                    break;
                case CHANGE_EMAIL_VERIFY_RESULT:
                    // Same count rule as CHANGE_EMAIL_RESULT, choosing between onEmailChanged and
                    // onVerifyError.
                    RequestServerError changeEmailVerifyError = params.length == 1 ? (RequestServerError) params[0] : null;
                    for (ChangeEmailVerifyListener listener: changeEmailVerifyObservers) {
                        if (changeEmailVerifyError == null) {
                            listener.onEmailChanged();
                        } else {
                            listener.onVerifyError(changeEmailVerifyError);
                        }
                    }
                    break;
                case ACCOUNT_GET:
                    for (AccountGetListener listener: accountGetObservers) {
                        listener.onAccountFetched();
                    }
                    break;
                case NOTIFICATIONS_ACQUIRED:
                    for (NotificationsAcquiredListener listener: notificationsAcquiredObservers) {
                        listener.onNotificationsAcquired((RONotificationResult) params[0]);
                    }
                    break;
                case NOTIFICATIONS_META_ACQUIRED:
                    for (NotificationsMetaAcquiredListener listener: notificationsMetaAcquiredObservers) {
                        listener.onNotificationsMetaAcquired((RONotificationMeta) params[0]);
                    }
                    break;
                case FEED_ACTIVITY_SINGLE_ACQUIRED:
                    for (FeedSingleActivityListener listener: feedActivityAcquiredObservers) {
                        listener.onSingleFeedActivityAcquired((ROFeedItem) params[0]);
                    }
                    break;
                case FEED_ACQUIRED:
                    for (FeedListener listener: feedObservers) {
                        listener.onFeedAcquired((ROFeedResult) params[0]);
                    }
                    break;
                case JOURNEY_ACQUIRED:
                    for (JourneyListener listener: journeyObservers) {
                        listener.onJourneyAcquired((ROFeedResult) params[0]);
                    }
                    break;
                case FEED_REACTIONS_ACQUIRED:
                    for (FeedReactionListener listener: feedReactionObservers) {
                        listener.onFeedReactionsAcquired((List<ROReaction>) params[0]);
                    }
                    break;
                case FEED_COMMENTS_ACQUIRED:
                    for (FeedCommentListener listener: feedCommentObservers) {
                        listener.onFeedCommentsAcquired((List<ROComment>) params[0]);
                    }
                    break;
                case FEED_COMMENT_ADDED:
                    for (FeedAddCommentListener listener: feedAddCommentObservers) {
                        // localActivityId stays boxed, so a null second param reaches the
                        // listener. The second param must still be present.
                        listener.onCommentAdded((ROComment)params[0], (Long) params[1]);
                    }
                    break;
                case FEED_COMMENT_DELETED:
                    for (FeedDeleteCommentListener listener: feedDeleteCommentObservers) {
                        listener.onCommentDeleted();
                    }
                    break;
                case FEED_COMMENT_REACTION_ADDED:
                    for (FeedCommentReactionAddedListener listener: feedCommentReactionAddedListeners) {
                        listener.onCommentReactionAdded();
                    }
                    break;
                case FEED_COMMENT_REACTION_DELETED:
                    for (FeedCommentReactionDeletedListener listener: feedCommentReactionDeletedListeners) {
                        listener.onCommentReactionDeleted();
                    }
                    break;
                case FEED_ACTIVITY_REACTION_ADDED:
                    for (FeedActivityReactionAddedListener listener: feedActivityReactionAddedListener) {
                        listener.onReactionAdded();
                    }
                    break;
                case FEED_ACTIVITY_REACTION_DELETED:
                    for (FeedActivityReactionDeletedListener listener: feedActivityReactionDeletedListener) {
                        listener.onReactionDeleted();
                    }
                    break;
                case FEED_ACTIVITY_NOT_FOUND:
                    for (FeedActivityNotFoundListener listener: feedActivityNotFoundObservers) {
                        // The Long cast is then unboxed into the long parameter. An Integer id
                        // throws ClassCastException, and a null one throws NullPointerException.
                        listener.onFeedActivityNotFound((Long) params[0]);
                    }
                    break;
                case FEED_COMMENT_NOT_FOUND:
                    for (FeedCommentNotFoundListener listener: feedCommentNotFoundObservers) {
                        listener.onCommentNotFound((Long) params[0], (Long) params[1]);
                    }
                    break;
                case FEED_PARENT_COMMENT_NOT_FOUND:
                    for (FeedCommentParentNotFoundListener listener: feedParentCommentNotFoundObservers) {
                        listener.onParentCommentNotFound((Long) params[0], (Long) params[1]);
                    }
                    break;
                case CUSTOM_WORKOUT_FOLLOW:
                    for (CustomWorkoutFollowListener listener: customWorkoutFollowObservers) {
                        // Unboxed for each listener: false calls onCustomWorkoutUnfollowed, and a
                        // null flag throws before any call.
                        boolean followed = (boolean) params[0];
                        if (followed) {
                            listener.onCustomWorkoutFollowed();
                        } else {
                            listener.onCustomWorkoutUnfollowed();
                        }
                    }
                    break;
                case CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED:
                    for (CustomWorkoutImFollowingAcquiredListener listener: customWorkoutImFollowingAcquiredObservers) {
                        listener.onCustomWorkoutsImFollowingAcquired((List<ROCustomWorkoutActivity>) params[0]);
                    }
                    break;
                case CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED:
                    for (CustomWorkoutFollowersAcquiredListener listener: customWorkoutFollowersAcquiredObservers) {
                        // The id is cast to Long and unboxed into the long parameter, so it must
                        // be a non-null Long. The cursor and the list pass through.
                        listener.onCustomWorkoutFollowersAcquired((Long) params[0], (String) params[1], (List<ROProfile>) params[2]);
                    }
                    break;
                case CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED:
                    for (CustomWorkoutsForProfileAcquired listener: customWorkoutsForProfileAcquiredObservers) {
                        listener.onCustomWorkoutsForProfileAcquired((String) params[0], (List<ROCustomWorkoutActivity>) params[1]);
                    }
                    break;
                case CUSTOM_WORKOUT_ERROR:
                    for (CustomWorkoutsError listener: customWorkoutsErrorObservers) {
                        listener.onCustomWorkoutsError();
                    }
                    break;
                case DATA_DOWNLOAD_REQUEST:
                    for (DataDownloadRequestCompleteListener listener: dataDownloadRequestCompleteObservers) {
                        listener.onDownloadDataRequestComplete((boolean) params[0]);
                    }
                    break;
                case BLOG_POSTS_ACQUIRED:
                    for (BlogPostsAcquiredListener listener: blogPostsAcquiredObservers) {
                        listener.onBlogPostsAcquired((List<ROBlogPost>) params[0]);
                    }
                    break;
                case SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT:
                    for (SubscriptionOwnedByAnotherAccountListener listener: subscriptionOwnedByAnotherAccountObservers) {
                        listener.onSubscriptionOwnedByAnotherAccount();
                    }
                    break;
                case ACTIVITY_NUM_COMPLETED_WORKOUTS:
                    for (ActivityNumWorkoutsAcquiredListener listener: activityNumWorkoutsAcquiredObservers) {
                        listener.onActivityNumWorkoutsAcquired((ROActivityMap) params[0]);
                    }
                    break;
                case ACTIVITY_SEVEN_MONTH_CHAMPIONS:
                    for (ActivitySevenMonthChampionsAcquiredListener listener: activitySevenMonthChampsAcquiredObservers) {
                        listener.onActivitySevenMonthChampionsAcquired((List<ROShortProfile>) params[0]);
                    }
                    break;
                case ACTIVITY_TOP_CUSTOM_WORKOUTS:
                    for (ActivityTopCustomWorkoutsAcquiredListener listener: activityTopCustomWorkoutsAcquiredObservers) {
                        listener.onActivityTopCustomWorkoutsAcquired((List<ROCustomWorkout>) params[0]);
                    }
                    break;
                case ACTIVITY_TOP_SEVEN_WORKOUTS:
                    for (ActivityTopSevenWorkoutsAcquiredListener listener: activityTopSevenWorkoutsAcquiredObservers) {
                        listener.onActivityTopSevenWorkoutsAcquired((List<Long>) params[0]);
                    }
                    break;
                case ACTIVITY_LATEST:
                    for (ActivityLatestAcquiredListener listener: activityLatestAcquiredObservers) {
                        listener.onActivityLatestAcquired((ROLatestActivity) params[0]);
                    }
                    break;
                case REPORT_COMPLETE:
                    for (ReportCompleteListener listener: reportCompleteObservers) {
                        // The second param is unboxed, so the report event must carry a Boolean
                        // after the ROReportType.
                        listener.onReportComplete((ROReportType) params[0], (boolean) params[1]);
                    }
                    break;
                case CHALLENGE_ACQUIRED:
                    for (ChallengeAcquiredListener listener: challengeAcquiredObservers) {
                        listener.onChallengeAcquired((ROOneOnOneChallenge) params[0]);
                    }
                    break;
                case CHALLENGE_REMOVED:
                    for (ChallengeRemovedListener listener: challengeRemovedObservers) {
                        // The id stays boxed and may be null. The flag is unboxed and may not be.
                        listener.onChallengeRemoved((Long) params[0], (boolean) params[1]);
                    }
                    break;
                case CHALLENGES_LIST_ACQUIRED:
                    for (ChallengesListAcquiredListener listener: challengeListAcquiredObservers) {
                        listener.onChallengesListAcquired((List<ROOneOnOneChallenge>) params[0]);
                    }
                    break;
                case PROFILE_CHALLENGES_LIST_ACQUIRED:
                    for (ProfileChallengesListAcquiredListener listener: profileChallengeListAcquiredObservers) {
                        listener.onProfileChallengesListAcquired((List<ROOneOnOneChallenge>) params[0]);
                    }
                    break;
                case CHALLENGE_WORKOUTS_LIST_ACQUIRED:
                    for (ChallengeWorkoutsAcquiredListener listener: challengeWorkoutsListAcquiredObservers) {
                        listener.onChallengeWorkoutsAcquired((ROOneOnOneChallengeWorkouts) params[0]);
                    }
                    break;
                case CHALLENGE_LINK_ACQUIRED:
                    for (ChallengeLinkAcquiredListener listener: challengeLinkAcquiredObservers) {
                        listener.onChallengeLinkAcquired((String) params[0]);
                    }
                    break;
                case CHALLENGE_LINK_REMOVED:
                    for (ChallengeLinkRemovedListener listener: challengeLinkRemovedObservers) {
                        listener.onChallengeLinkRemoved((boolean) params[0]);
                    }
                    break;
                case MATCHMAKING_STARTED:
                    for (MatchmakingSearchStarted listener: matchmakingSearchStartedObservers) {
                        listener.onMatchmakingSearchStarted((boolean) params[0]);
                    }
                    break;
                case CHALLENGE_ERROR:
                    for (ChallengeErrorListener listener: challengeErrorObservers) {
                        listener.onChallengeError((ChallengeErrorType) params[0]);
                    }
                    break;
                case REFERRER_FROM_LINK:
                    for (ReferrerFromLinkListener listener: referrerFromLinkObservers) {
                        listener.onReferrerFromLinkAcquired((ROReferrerFromLink) params[0]);
                    }
                    break;
                case REFERRED_FRIENDS_ACQUIRED:
                    for (ReferredFriendsListener listener: referredFriendsListeners) {
                        listener.onReferredFriendsAcquired((ROReferredFriends) params[0]);
                    }
                    break;
                case REFERRAL_ADDED:
                    for (ReferralAddListener listener: referralAddListeners) {
                        listener.onReferralAdded();
                    }
                    break;
                case REFERRAL_ERROR:
                    for (ReferralErrorListener listener: referralErrorListeners) {
                        listener.onReferralError((ReferralsErrorType) params[0]);
                    }
                    break;
                case LIVE_SESSION_PARTICIPANTS:
                    for (LiveSessionParticipantsListener listener: liveSessionParticipantsListeners) {
                        // The clear flag stays a boxed Boolean here, so null reaches listeners
                        // unchanged.
                        listener.onLiveSessionParticipantsAcquired((List<ROProfile>) params[0], (Boolean) params[1]);
                    }
                    break;
                case LIVE_SESSIONS_ACQUIRED:
                    for (LiveSessionsAcquiredListener listener: liveSessionsAcquiredListeners) {
                        listener.onLiveSessionsAcquired((List<ROLiveSession>) params[0]);
                    }
                    break;
                case LIVE_SESSION_INFO_ACQUIRED:
                    for (LiveSessionInfoAcquiredListener listener: liveSessionInfoAcquiredListeners) {
                        listener.onLiveSessionInfoAcquired((ROLiveSessionInfo) params[0]);
                    }
                    break;
                case LEAGUES_ACQUIRED:
                    for (LeagueAcquiredListener listener: leagueAcquiredListeners) {
                        listener.onLeagueAcquired((ROLeague) params[0]);
                    }
                    break;
                case LEAGUES_ERROR:
                    for (LeagueErrorListener listener: leagueErrorListeners) {
                        listener.onLeagueError((LeagueErrorType) params[0]);
                    }
                    break;
                case WEBSOCKET_TOKEN_ACQUIRED:
                    for (WebSocketTokenAcquiredListener listener: webSocketTokenAcquiredListeners) {
                        listener.onWebSocketAcquired((String) params[0]);
                    }
                    break;
                case LOBBY_ACTIVITIES_ACQUIRED:
                    for (LobbyActivitiesAcquiredListener listener: lobbyActivitiesAcquiredListeners) {
                        listener.onLobbyActivitiesAcquired((List<LeagueLobbyActivity>) params[0] );
                    }
                    break;
                case LOBBY_ADD_COMMENT_SUCCESS:
                    for (LobbyAddCommentSuccessListener listener: lobbyAddCommentSuccessListeners) {
                        // Both branches hand the listener params[0]'s value, null included. params
                        // must still have one element, since an empty array throws at this check.
                        if (params[0] != null) {
                            listener.onLobbyAddCommentSuccess((ResponseLobbyAddComment) params[0]);
                        } else {
                            listener.onLobbyAddCommentSuccess(null);
                        }
                    }
                    break;
                case LOBBY_ADD_REACTION_SUCCESS:
                    for (LobbyAddReactionSuccessListener listener: lobbyAddReactionSuccessListeners) {
                        listener.onLobbyAddReactionSuccess();
                    }
                    break;
                case LOBBY_DELETE_REACTION_SUCCESS:
                    for (LobbyDeleteReactionSuccessListener listener: lobbyDeleteReactionSuccessListeners) {
                        listener.onLobbyDeleteReactionSuccess();
                    }
                    break;
                case LOBBY_GET_REACTION_SUCCESS:
                    for (LobbyGetReactionSuccessListener listener: lobbyGetReactionSuccessListeners) {
                        listener.onLobbyGetReactionSuccess((List<ROReaction>) params[0]);
                    }
                    break;
                case SEND_FEEDBACK_SUCCESS:
                    for (SendFeedbackListener listener: sendFeedbackListeners) {
                        listener.onSendFeedbackSuccess();
                    }
                    break;
                case ARENA_GET_SUCCESS:
                    for (ArenaGetSuccessListener listener: arenaGetSuccessListeners) {
                        listener.onArenaGetSuccess((ArenasSummary) params[0]);
                    }
                    break;
                case ARENA_DETAILS_GET_SUCCESS:
                    for (ArenaDetailsGetSuccessListener listener: arenaDetailsGetSuccessListeners) {
                        listener.onArenaDetailsGetSuccess((Arena) params[0]);
                    }
                    break;
                case ARENA_JOIN_SUCCESS:
                    for (ArenaJoinSuccessListener listener: arenaJoinSuccessListeners) {
                        // params[0] is cast to Arena; ARENA_ALREADY_JOINED below reads no params.
                        listener.onArenaJoinSuccess((Arena) params[0]);
                    }
                    break;
                case ARENA_ALREADY_JOINED:
                    for (ArenaJoinSuccessListener listener: arenaJoinSuccessListeners) {
                        // Needs no params; same subscribers as ARENA_JOIN_SUCCESS.
                        listener.onArenaJAlreadyJoined();
                    }
                    break;
                case ARENA_LOBBY_ACTIVITIES_ACQUIRED:
                    for (ArenaLobbyActivitiesSuccessListener listener: arenaLobbyActivitiesSuccessListeners) {
                        listener.onArenaLobbyActivitiesSuccess((ResponseArenaLobbyActivities) params[0]);
                    }
                    break;
                case ARENA_LOBBY_ADD_COMMENT_SUCCESS:
                    for (ArenaLobbyAddCommentSuccessListener listener: arenaLobbyAddCommentSuccessListeners) {
                        listener.onArenaLobbyAddCommentSuccess((ResponseArenaLobbyAddComment) params[0]);
                    }
                    break;
                case ARENA_GET_CONTESTANTS_SUCCESS:
                    for (ArenaGetContestantsSuccessListener listener: arenaGetContestantsSuccessListeners) {
                        listener.onArenaGetContestantsSuccess((ResponseArenaGetContestants) params[0]);
                    }
                    break;
                case ARENA_NOT_LOGGED_IN_GET_SUCCESS:
                    for (ArenaNotLoggedInGetSuccessListener listener: arenaNotLoggedInGetSuccessListeners) {
                        // Calls the onArenaGetSuccess overload that takes ArenaNotLoggedIn.
                        listener.onArenaGetSuccess((ArenaNotLoggedIn)params[0]);
                    }
                    break;
                case GIFT_CARD_GET_SUCCESS:
                    for (GiftCardGetSuccessListener listener: giftCardGetSuccessListeners) {
                        listener.onGiftCardGetSuccess((ROGiftCard) params[0]);
                    }
                    break;
                case GIFT_CARDS_GET_SUCCESS:
                    for (GiftCardsGetSuccessListener listener: giftCardsGetSuccessListeners) {
                        listener.onGiftCardsGetSuccess((ResponseGiftCardsGet) params[0]);
                    }
                    break;
                case GIFT_CARD_UPDATE_SUCCESS:
                    for (GiftCardUpdateSuccessListener listener: giftCardUpdateSuccessListeners) {
                        listener.onGiftCardUpdateSuccess();
                    }
                    break;
                case GIFT_CARD_ERROR:
                    for (GiftCardErrorListener listener: giftCardErrorListeners) {
                        listener.onGiftCardError((GiftCardErrorType) params[0]);
                    }
                    break;
                case DYNAMIC_LINK_RESOLVED:
                    for (DynamicLinkResolvedListener listener: dynamicLinkResolvedListeners) {
                        listener.onDynamicLinkResolved((RODynamicLink) params[0]);
                    }
                    break;
                // Handled last, so it needs no break. It reads no params and uses the list it
                // shares with PROFILE_ACQUIRED.
                case PROFILE_IS_BLOCKED:
                    for (ProfileAcquiredListener listener: profileAcquiredObservers) {
                        listener.onProfileIsBlocked();
                    }
            }
        } catch (Exception e) {
            // The exception is logged through ErrorHandler with this class's tag and not rethrown,
            // so the posted message ends normally and later events are still dispatched.
            ErrorHandler.logError(e, TAG, true);
        }

    }
}
