/*
 * Turns social commands for profiles, connections, feed, comments, reactions, custom workouts,
 * challenges, referrals, live sessions, leagues and device settings into requests, and turns their
 * replies into UI events. A caller passes a Command and loose arguments to buildRequest, which
 * builds on a fresh thread and hands either the request or a RequestBuildError to the
 * RequestInitListener. Replies come back through handleSuccess and handleHttpError, which forward
 * to a SocialResponseDistributor holding this object as its SocialEventsListener. The matching on…
 * callback parses the text with SocialResponseProcessor and notifies the API UI event manager's
 * observers. League callbacks also update shared position state on
 * WorkoutCompleteProgressViewModel.
 */
package com.zenveria.seven.legacy.service.api.components.social;

import android.content.Context;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus;
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude;
import com.zenveria.seven.service.api.components.social.SocialResponseProcessor;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions;
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel;
import com.zenveria.seven.util.AndroidUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Acts as the ApiComponent that sends requests and as the listener for its own distributor, so a
 * request leaves through one interface and its outcome comes back through the other.
 */
public class SocialCoordinator extends ApiComponent implements SocialEventsListener {

    private static final String TAG = "SocialCoordinator";

    /**
     * Turns a command's checked arguments into a RequestBaseSocial; it is created once and used
     * only from the synchronized build method.
     */
    private SocialRequestBuilder socialRequestBuilder;
    /**
     * Parses response text into model objects and applies local updates for challenges, comments
     * and custom workouts; the callbacks that receive response text parse it here before notifying
     * observers.
     */
    private SocialResponseProcessor socialResponseProcessor;
    /**
     * Receives this coordinator as its listener, so handleSuccess and handleHttpError route
     * outcomes back into the on… callbacks of this class.
     */
    private SocialResponseDistributor socialResponseDistributor;

    /**
     * Time of the last comments request let through the FEED_GET_COMMENTS throttle. Because it
     * starts at construction time, a comments fetch within the first second after construction is
     * also refused.
     */
    private Date lastCommentsFetch = new Date();

    /**
     * Creates the three helpers once; the distributor receives this instance, so the callbacks it
     * fires land on this object's SocialEventsListener methods.
     */
    public SocialCoordinator(Context context, RequestInitListener requestInitListener) {
        super(context, requestInitListener);
        this.socialRequestBuilder = new SocialRequestBuilder(context);
        this.socialResponseProcessor = new SocialResponseProcessor(context);
        this.socialResponseDistributor = new SocialResponseDistributor(this);
    }

    /**
     * Returns at once and does the work on a new thread, so the result arrives later through the
     * RequestInitListener and not as a return value. The enum must be a Command; any other enum
     * type fails the cast on the new thread before any listener is called.
     */
    @Override
    public void buildRequest(Enum command, Object... parameters) {
        new Thread(() -> buildRequestThread((Command) command, parameters)).start();
    }

    /**
     * Synchronized on the instance, so builds started from many threads run one at a time and the
     * throttle timestamp is never read and written by two builds at once. Thread start order is
     * not fixed, so requests can reach the listener in a different order than buildRequest was
     * called. Each run ends in one listener call, either onRequestBuildComplete or
     * onRequestBuildFailed.
     */
    private synchronized void buildRequestThread(Command command, Object... parameters) {
        RequestBaseSocial requestBase = null;
        RequestBuildError requestBuildError = null;

        // Connectivity is checked first and login second; when both fail, the second assignment
        // wins, so the listener sees USER_NOT_LOGGED_IN and not NO_INTERNET.
        if(!AndroidUtils.hasConnectivity(getContext())) {
            requestBuildError = RequestBuildError.NO_INTERNET;
        }

        if (!AppPreferences.getInstance(getContext()).isUserLoggedInToApi()) {
            requestBuildError = RequestBuildError.USER_NOT_LOGGED_IN;
        }

        // Any early build error skips the switch entirely, so no request is built and only the
        // failure report at the end runs.
        if (requestBuildError == null) { // if there were no errors
            Timber.v("initRequest(" + command + ")");

            // Each case checks the argument count and types before calling the builder. When a
            // check fails, requestBase stays null and the command is reported as REQUEST_EMPTY,
            // with an error log only in the cases that have an else branch. Every Command constant
            // has a case here; a new constant without one would also end as REQUEST_EMPTY.
            switch (command) {
                case PENDING_TO_FOLLOW_ME:
                    requestBase = socialRequestBuilder.getPendingToFollowMeRequest();
                    break;
                case PENDING_REQUESTS:
                    requestBase = socialRequestBuilder.getMyPendingFollowRequests();
                    break;
                case SINGLE_PROFILE:
                    // Expects exactly a String and a Boolean in that order; for example ("abc",
                    // true) builds, while ("abc") alone or (true, "abc") leaves requestBase null.
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof String &&
                            parameters[1] instanceof Boolean) {
                        requestBase =  socialRequestBuilder.getSingleProfile((String)parameters[0], (Boolean)parameters[1]);
                    }
                    break;
                case OWN_PROFILE:
                    // Defaults to an empty, immutable include list. parameters[0] is read without
                    // a length check, so callers pass one argument and use null or a non-List
                    // value to get the default.
                    List<ProfileInclude> urlData = Collections.emptyList();
                    if(parameters[0] != null && parameters[0] instanceof List)
                        urlData = (List<ProfileInclude>)parameters[0];
                    requestBase =  socialRequestBuilder.getOwnProfile(urlData);
                    break;
                case OTHERS_PROFILE:
                    // Accepts two shapes: one String, sent with an empty include list, or a String
                    // plus a List of ProfileInclude. Any other arity, such as three arguments,
                    // leaves requestBase null.
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase =  socialRequestBuilder.getOthersProfile((String)parameters[0], Collections.emptyList());
                    } else if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof String &&
                            parameters[1] instanceof List) {
                        requestBase =  socialRequestBuilder.getOthersProfile((String)parameters[0], (List<ProfileInclude>)parameters[1]);
                    }
                    break;
                case PROFILE_CONNECTIONS:
                    // Only the List type itself is checked, and the elements are cast unchecked,
                    // so callers must pass ProfileConnectionStatus elements.
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof String &&
                            parameters[1] instanceof List) {
                        requestBase =  socialRequestBuilder.getProfileConnections((String)parameters[0], (List<ProfileConnectionStatus>)parameters[1]);
                    }
                    break;
                // The single-String commands from here through DECLINE_PENDING_INVITE share one
                // rule: exactly one String argument, otherwise requestBase stays null and the
                // command ends as REQUEST_EMPTY.
                case GET_FOLLOWERS:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getFollowers((String) parameters[0]);
                    }
                    break;
                case GET_FOLLOWING:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getFollowing((String) parameters[0]);
                    }
                    break;
                case GET_BLOCKED:
                    requestBase = socialRequestBuilder.getBlocked();
                    break;
                case PUSH_PROGRESSION:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof ROProgression) {
                        requestBase = socialRequestBuilder.getProgressionPushRequest((ROProgression)parameters[0]);
                    }
                    break;
                case FOLLOW:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.followUser((String)parameters[0]);
                    }
                    break;
                case BLOCK:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.blockUser((String)parameters[0]);
                    }
                    break;
                case BLOCK_EXISTING:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.blockExistingUser((String)parameters[0]);
                    }
                    break;
                case ACCEPT_INVITE:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.acceptInvite((String)parameters[0]);
                    }
                    break;
                case DELETE_PENDING_REQUEST:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.deletePendingRequest((String)parameters[0]);
                    }
                    break;
                case UNBLOCK:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.unblockUser((String)parameters[0]);
                    }
                    break;
                case UNFOLLOW:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.unfollowUser((String)parameters[0]);
                    }
                    break;
                case DECLINE_PENDING_INVITE:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.declinePendingInvite((String)parameters[0]);
                    }
                    break;
                // Needs no arguments; onUserLoggedIn issues this command.
                case GET_DEVICE_SETTINGS:
                    requestBase = socialRequestBuilder.getDeviceSettingsRequest();
                    break;
                // Takes one RODeviceSettings. onDeviceSettingsNotFound issues this command with
                // the settings stored in AppPreferences, so a null stored value fails the
                // instanceof test and ends as REQUEST_EMPTY.
                case SAVE_DEVICE_SETTINGS:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof RODeviceSettings) {
                        requestBase = socialRequestBuilder.getPostDeviceSettingsRequest((RODeviceSettings)parameters[0]);
                    }
                    break;
                // The mention searches share one text argument. The plain and lobby variants take
                // only the text, while the live-session, arena and activity variants also need a
                // second Integer.
                case SEARCH_PROFILE_MENTIONS:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getProfileMentions((String)parameters[0]);
                    }
                    break;
                case SEARCH_PROFILE_MENTIONS_LOBBY:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getProfileMentionsForLobby((String)parameters[0]);
                    }
                    break;
                case SEARCH_PROFILE_MENTIONS_LIVE_SESSIONS:
                    // The values must be boxed exactly as String and Integer; passing a Long
                    // second, as in ("an", 5L), fails instanceof and the search is not built.
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof String &&
                            parameters[1] instanceof Integer) {
                        requestBase = socialRequestBuilder.getProfileMentionsForLiveSessions((String) parameters[0], (Integer) parameters[1]);
                    }
                    break;
                case SEARCH_PROFILE_MENTIONS_ARENA:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof String &&
                            parameters[1] instanceof Integer) {
                        requestBase = socialRequestBuilder.getProfileMentionsForArenas((String) parameters[0], (Integer) parameters[1]);
                    }
                    break;
                case SEARCH_PROFILE_MENTIONS_ACTIVITY:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof String &&
                            parameters[1] instanceof Integer) {
                        requestBase = socialRequestBuilder.getProfileMentionsForActivity((String) parameters[0], (Integer) parameters[1]);
                    }
                    break;
                case SEARCH_PROFILE_USERNAME:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getProfilesByUsername((String)parameters[0]);
                    }
                    break;
                // The contact and extended-profile lookups below need no arguments and are built
                // whenever the connectivity and login checks have passed.
                case GET_SUGGESTED_CONTACTS:
                    requestBase = socialRequestBuilder.getRetrieveSuggestedContactsRequest();
                    break;
                case GET_RECOMMENDED_CONTACTS:
                    requestBase = socialRequestBuilder.getUserContactRecommendations();
                    break;
                case GET_MY_EXTENDED_PROFILE:
                    requestBase = socialRequestBuilder.getMyExtendedProfileRequest();
                    break;
                case GET_STATISTICS:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getStatisticsRequest((String)parameters[0]);
                    }
                    break;
                case REPORT:
                    // The type of the third argument selects one of two report shapes: a Long is
                    // sent with a null String, and a String is sent with 0L. So (type, reason,
                    // 42L) builds (42, null) and (type, reason, "x") builds (0, "x"); anything
                    // else is logged and ends as REQUEST_EMPTY.
                    if(parameters != null && parameters.length == 3 &&
                            parameters[0] instanceof ROReportType &&
                            parameters[1] instanceof ROReportReason &&
                            parameters[2] instanceof Long) {
                        requestBase = socialRequestBuilder.getSendReportRequest(
                                (ROReportType)parameters[0], (ROReportReason)parameters[1],
                                (Long)parameters[2], null);
                    } else if (parameters != null && parameters.length == 3 &&
                            parameters[0] instanceof ROReportType &&
                            parameters[1] instanceof ROReportReason &&
                            parameters[2] instanceof String) {
                        requestBase = socialRequestBuilder.getSendReportRequest(
                                (ROReportType) parameters[0], (ROReportReason) parameters[1],
                                0L, (String) parameters[2]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case GET_NOTIFICATIONS_META:
                    requestBase = socialRequestBuilder.getNotificationsMeta();
                    break;
                case FEED_GET:
                    // Order matters: two Integers, then a Long, then UserActivityOptions. Swapping
                    // the two Integers is not detected, because both pass the same check.
                    if(parameters != null && parameters.length == 4 &&
                                parameters[0] instanceof Integer &&
                                parameters[1] instanceof Integer &&
                                parameters[2] instanceof Long &&
                                parameters[3] instanceof UserActivityOptions) {

                        requestBase = socialRequestBuilder.getFeedRequest((Integer)parameters[0], (Integer)parameters[1],
                                                                            (Long)parameters[2], (UserActivityOptions)parameters[3]);
                    }
                    break;
                case FEED_GET_FOR_PROFILE:
                    // Uses the same Integer, Integer, Long run as FEED_GET, but it is preceded by
                    // a String and is not followed by options.
                    if(parameters != null && parameters.length == 4 &&
                                parameters[0] instanceof String &&
                                parameters[1] instanceof Integer &&
                                parameters[2] instanceof Integer &&
                                parameters[3] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedForProfileRequest((String)parameters[0], (Integer)parameters[1], (Integer)parameters[2], (Long)parameters[3]);
                    }
                    break;
                case FEED_GET_SINGLE_ACTIVITY:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedSingleActivity((Long)parameters[0]);
                    }
                    break;
                case FEED_ADD_COMMENT:
                    // Only the first two arguments are type-checked; the third is cast straight to
                    // Long, so callers must pass a Long or null there.
                    if(parameters != null && parameters.length == 3 &&
                                parameters[0] instanceof Long &&
                                parameters[1] instanceof String) {
                        requestBase = socialRequestBuilder.getFeedAddCommentRequest((Long)parameters[0], (String)parameters[1], (Long)parameters[2]);
                    }
                    break;
                case FEED_GET_COMMENTS:
                    // The throttle is part of the guard, so a refused fetch looks the same as bad
                    // arguments: both end as REQUEST_EMPTY. The test is strict. With the last
                    // fetch at 10,000 ms, a call at 11,000 ms is refused (11,000 < 11,000 is
                    // false) and one at 11,001 ms passes.
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof Long &&
                            // Throttle: at most one comments fetch per second
                            lastCommentsFetch.getTime() + 1000 < (new Date()).getTime()) {
                        // Stamped only when the request is allowed, so repeated refused calls do
                        // not push the one-second window forward.
                        lastCommentsFetch = new Date();
                        requestBase = socialRequestBuilder.getFeedGetCommentsRequest((Long)parameters[0]);
                    }
                    break;
                case FEED_DELETE_COMMENT:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof Long &&
                            parameters[1] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedDeleteCommentRequest((Long)parameters[0], (Long)parameters[1]);
                    }
                    break;
                case FEED_ADD_REACTION:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof Long &&
                            parameters[1] instanceof ROReactionType) {
                        requestBase = socialRequestBuilder.getFeedAddReactionRequest((Long)parameters[0], (ROReactionType)parameters[1]);
                    }
                    break;
                case FEED_GET_REACTIONS:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedGetReactionsRequest((Long)parameters[0]);
                    }
                    break;
                case FEED_DELETE_REACTION:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedDeleteReactionRequest((Long)parameters[0]);
                    }
                    break;
                case FEED_ADD_COMMENT_REACTION:
                    // Two Long ids come first, then the reaction type; the type check cannot tell
                    // the two Longs apart, so their order rests on the caller.
                    if(parameters != null && parameters.length == 3 &&
                            parameters[0] instanceof Long &&
                            parameters[1] instanceof Long &&
                            parameters[2] instanceof ROReactionType) {
                        requestBase = socialRequestBuilder.getFeedAddCommentReactionRequest((Long)parameters[0],
                                (Long)parameters[1], (ROReactionType) parameters[2]);
                    }
                    break;
                case FEED_GET_COMMENT_REACTIONS:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof Long &&
                            parameters[1] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedGetCommentReactionsRequest(
                                (Long)parameters[0], (Long)parameters[1]);
                    }
                    break;
                case FEED_DELETE_COMMENT_REACTION:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof Long &&
                            parameters[1] instanceof Long) {
                        requestBase = socialRequestBuilder.getFeedDeleteCommentReactionRequest(
                                (Long)parameters[0], (Long)parameters[1]);
                    }
                    break;
                case FOLLOW_CUSTOM_WORKOUT:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof Long) {
                        requestBase = socialRequestBuilder.followCustomWorkoutRequest((Long) parameters[0]);
                    }
                    break;
                case UNFOLLOW_CUSTOM_WORKOUT:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof Long) {
                        requestBase = socialRequestBuilder.unfollowCustomWorkout((Long) parameters[0]);
                    }
                    break;
                case GET_CUSTOM_WORKOUTS_IM_FOLLOWING:
                    requestBase = socialRequestBuilder.getCustomWorkoutsImFollowing();
                    break;
                case GET_CUSTOM_WORKOUTS_FOR_PROFILE:
                    if(parameters != null && parameters.length == 1 &&
                            parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.getCustomWorkoutsForProfile((String) parameters[0]);
                    }
                    break;
                case GET_FOLLOWERS_FOR_CUSTOM_WORKOUT:
                    if(parameters != null && parameters.length == 2 &&
                            parameters[0] instanceof Long &&
                            parameters[1] instanceof String) {
                        requestBase = socialRequestBuilder.getFollowersForCustomWorkout(
                                (Long)parameters[0], (String)parameters[1]);
                    }
                    break;
                case GET_FEED_ACTIVITY_FOR_RESOURCE:
                    // Accepts two or three arguments, with an ROActivityType second. A third
                    // argument becomes the slug only when it is a String; otherwise the slug stays
                    // null.
                    if(parameters != null && (parameters.length == 2 || parameters.length == 3) &&
                            parameters[1] instanceof ROActivityType) {
                        String customWorkoutSlug = null;
                        if (parameters.length == 3 && parameters[2] instanceof String) {
                            customWorkoutSlug = (String) parameters[2];
                        }

                        // The boxed type of the first argument picks the builder overload, Long or
                        // Integer; any other type, such as a String id, builds nothing and ends as
                        // REQUEST_EMPTY.
                        if (parameters[0] instanceof Long)
                            requestBase =  socialRequestBuilder.getFeedActivityForResource((Long)parameters[0], (ROActivityType) parameters[1], customWorkoutSlug);
                        else if (parameters[0] instanceof Integer)
                            requestBase =  socialRequestBuilder.getFeedActivityForResource((Integer)parameters[0], (ROActivityType) parameters[1], customWorkoutSlug);
                    }
                    break;
                case CHALLENGE_INVITE:
                    // Only the count is checked. The three values are cast as String, Long and
                    // String, so callers must pass those types in that order; the casts let null
                    // through.
                    if(parameters != null && parameters.length == 3) {
                        requestBase = socialRequestBuilder.getChallengeInviteEndpoint((String)parameters[0], (Long)parameters[1], (String)parameters[2]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case CHALLENGE_REMOVE:
                    // Arguments after the first are ignored, since only length > 0 and the first
                    // value's type are checked.
                    if(parameters != null && parameters.length > 0 &&
                            parameters[0] instanceof Long) {
                        requestBase = socialRequestBuilder.getRemoveChallengeEndpoint((Long)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case GET_CHALLENGES:
                    // Both arguments are optional and positional: no arguments gives (null, null),
                    // one gives (start, null), and two adds the status. parameters is read without
                    // a null check here; a varargs call with no arguments still supplies an empty
                    // array.
                    Long startTime = parameters.length > 0 ? (Long)parameters[0] : null;
                    ROOneOnOneChallengeStatus status = parameters.length > 1 ? (ROOneOnOneChallengeStatus)parameters[1] : null;
                    requestBase = socialRequestBuilder.getChallengesEndpoint(startTime, status);
                    break;
                case GET_CHALLENGE_WORKOUTS:
                    // Exactly one argument, cast to Long without a type check;
                    // GET_PROFILE_CHALLENGES below follows the same rule with a String.
                    if(parameters != null && parameters.length == 1) {
                        requestBase = socialRequestBuilder.getChallengeWorkouts((Long)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case GET_PROFILE_CHALLENGES:
                    if(parameters != null && parameters.length == 1) {
                        requestBase = socialRequestBuilder.getProfileChallenges((String) parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                // The challenge-link and matchmaking commands take no arguments and are built
                // whenever the earlier checks have passed.
                case CREATE_CHALLENGE_LINK:
                    requestBase = socialRequestBuilder.getCreateChallengeLinkEndpoint();
                    break;
                case DELETE_CHALLENGE_LINK:
                    requestBase = socialRequestBuilder.getDeleteChallengeLinkEndpoint();
                    break;
                case FIND_CHALLENGER:
                    requestBase = socialRequestBuilder.getChallengeMatchRequest();
                    break;
                case GET_REFERRED_FRIENDS:
                    requestBase = socialRequestBuilder.getReferredFriends();
                    break;
                case ADD_REFERRER:
                    if(parameters != null && parameters.length == 1 && parameters[0] instanceof String) {
                        requestBase = socialRequestBuilder.addReferrer((String)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case GET_LIVE_SESSION_INFO:
                    // The live-session commands read the first value as a Long id; any further
                    // arguments are ignored, except in GET_LIVE_SESSION_PROFILES.
                    if(parameters != null && parameters.length > 0) {
                        requestBase = socialRequestBuilder.getLiveSessionsInfo((Long)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case JOIN_LIVE_SESSION:
                    if(parameters != null && parameters.length > 0) {
                        requestBase = socialRequestBuilder.joinLiveSession((Long)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case PLANNING_TO_JOIN_LIVE_SESSION:
                    if(parameters != null && parameters.length > 0) {
                        requestBase = socialRequestBuilder.planningToJoinLiveSession((Long)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case LEAVE_LIVE_SESSION:
                    if(parameters != null && parameters.length > 0) {
                        requestBase = socialRequestBuilder.leaveLiveSession((Long)parameters[0]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case GET_LIVE_SESSION_PROFILES:
                    if(parameters != null && parameters.length > 0) {
                        // The second argument is an Integer ordinal into
                        // RequestGetLiveSessionProfiles.State; for example, 0 picks the first
                        // declared state, so reordering that enum changes which state existing
                        // callers get.
                        requestBase = socialRequestBuilder.getLiveSessionProfiles((Long)parameters[0], RequestGetLiveSessionProfiles.State.values()[(Integer)parameters[1]]);
                    } else {
                        Timber.e("missing or wrong arguments for command " + command);
                    }
                    break;
                case GET_LEAGUE:
                    requestBase = socialRequestBuilder.getLeagueRequest();
                    break;
            }

            // A non-null request is handed on for sending. A null one becomes REQUEST_EMPTY and
            // falls through to the failure report below; it comes from failed checks, the
            // throttle, or a builder that returned nothing.
            if (requestBase != null) getRequestInitListener().onRequestBuildComplete(requestBase);
            else requestBuildError = RequestBuildError.REQUEST_EMPTY;
        }

        // Reached both for early errors and for REQUEST_EMPTY; the command is passed along so the
        // listener can tell which request failed.
        if (requestBuildError != null) getRequestInitListener().onRequestBuildFailed(requestBuildError, command);
    }

    /**
     * Delegated wholesale to the distributor, which may call back into the on… methods of this
     * class; its boolean answer is returned unchanged.
     */
    @Override
    public boolean handleHttpError(RequestBase request, int httpCode, ResponseHttpError error, Map<String, String> responseHeaders) {
        return socialResponseDistributor.handleHttpError(request, httpCode, error, responseHeaders);
    }

    /**
     * Success replies take the same route as HTTP errors: the distributor chooses the callback
     * that handles them.
     */
    @Override
    public boolean handleSuccess(RequestBase request, int status, StringBuilder response) {
        return socialResponseDistributor.handleSuccess(request, status, response);
    }

    /**
     * Returns false for every request without touching state or notifying observers.
     */
    @Override
    public boolean handleConnectionError(RequestBase request) {
        return false;
    }

    /**
     * Clears the progression-push-needed preference; nothing else in this class sets or clears it.
     */
    @Override
    public void onProgressionPushSuccess() {
        Timber.d("progression push was successful");
        AppPreferences.getInstance(getContext()).setProgressionPushNeeded(false);
    }

    /**
     * Only logs; no event reaches observers.
     */
    @Override
    public void onDeviceIdentifierNotFound() {
        Timber.d("device not found");
    }

    /**
     * Recovers by pushing the locally stored settings. The call goes through buildRequest, so it
     * runs on a new thread and passes the same connectivity and login checks as any other command.
     */
    @Override
    public void onDeviceSettingsNotFound() {
        Timber.d("settings not found. Pushing first");
        buildRequest(Command.SAVE_DEVICE_SETTINGS, AppPreferences.getInstance(getContext()).getDeviceSettings());
    }

    /**
     * Publishes the parsed settings as DEVICE_SETTINGS_RECEIVED without a null check, so observers
     * receive whatever the parser returns.
     */
    @Override
    public void onDeviceSettingsReceived(String response) {
        Timber.d("device settings received: " + response);

        RODeviceSettings deviceSettings = socialResponseProcessor.parseDeviceSettings(response);
        getApiUiEventManager().notifyObservers(ApiEventType.DEVICE_SETTINGS_RECEIVED, deviceSettings);
    }

    @Override
    public void onDeviceSettingsPushed() {

        Timber.d("device settings pushed successfully");
        getApiUiEventManager().notifyObservers(ApiEventType.DEVICE_SETTINGS_PUSHED);
    }

    /**
     * Only the event type reaches observers. The request, code and message go no further than the
     * log, so observers cannot tell which request failed.
     */
    @Override
    public void onSocialError(RequestBase request, int errorCode, String message) {
        Timber.e("on social error code "+errorCode+" message: "+message);
        getApiUiEventManager().notifyObservers(ApiEventType.SOCIAL_ERROR);
    }

    /**
     * The raw status string is mapped through the processor before publishing. onConnectionDeleted
     * publishes the same event type with ROConnectionStatus.NONE, so one observer handles both.
     */
    @Override
    public void onConnectionStatusChanged(String connectionId, String status) {
        Timber.d("connection status changed "+status);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONNECTION_CHANGED,
                connectionId,
                socialResponseProcessor.parseConnectionType(status));
    }

    @Override
    public void onPrivateAccountError() {
        Timber.d("privacy error.");
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_PRIVACY_ERROR);
    }


    /**
     * Publishes the parsed list without a null check, unlike onProfilesAcquired, which drops a
     * null list.
     */
    @Override
    public void onProfileConnectionsSuccess(String response) {
        Timber.d("onProfilesConnectionsSuccess: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILES_CONNECTIONS_ACQUIRED, socialResponseProcessor.parseProfileList(response));
    }

    /**
     * Own and others' profiles share the same parser and differ only in event type, which is how
     * observers can tell which fetch answered.
     */
    @Override
    public void onProfileOwnGetSuccess(String response) {
        Timber.d("profile acquired success");
        ROProfile roProfile = socialResponseProcessor.parseProfile(response);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_OWN_ACQUIRED, roProfile);
    }

    @Override
    public void onProfileOthersGetSuccess(String response) {
        Timber.d("profile others acquired success");
        ROProfile roProfile = socialResponseProcessor.parseProfile(response);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_OTHERS_ACQUIRED, roProfile);
    }

    /**
     * Reuses PROFILE_ACQUIRED with no payload, while onProfileAcquired sends the same type with a
     * profile; observers of that event must handle an empty argument list.
     */
    @Override
    public void onProfileDoesNotExist() {
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ACQUIRED);
    }

    /**
     * The connection type and pending flag are passed through unchanged, after the list, so
     * observers can tell which kind of list arrived.
     */
    @Override
    public void onProfilesAcquired(String response, ROConnectionStatus connectionType, boolean isPending) {
        Timber.d("profiles acquired: " + response);

        List<ROProfile> profileList = socialResponseProcessor.parseProfileList(response);

        if(profileList != null)
            getApiUiEventManager().notifyObservers(
                    ApiEventType.PROFILE_LIST_ACQUIRED,
                    profileList,
                    connectionType,
                    isPending);
    }

    @Override
    public void onProfileAcquired(String response) {
        Timber.d("profile acquired: " + response);

        ROProfile roProfile = socialResponseProcessor.parseProfile(response);

        // A profile that fails to parse is dropped; only the log line records the response.
        if(roProfile != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ACQUIRED, roProfile);
        }
    }

    @Override
    public void onProfileGetError(ProfileErrorType profileErrorType) {
        Timber.d("profile get error" + profileErrorType);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ERROR, profileErrorType);
    }

    /**
     * Sends REFRESH_CONNECTIONS with no data, so observers must fetch again any connection details
     * they show.
     */
    @Override
    public void refreshConnectionStates() {
        Timber.d("connection already exists, refresh views");
        getApiUiEventManager().notifyObservers(ApiEventType.REFRESH_CONNECTIONS);
    }

    /**
     * Sends the user id ahead of the statistic so observers can match the two; a null parse result
     * sends nothing.
     */
    @Override
    public void onStatisticsAcquired(String userId, String response) {
        Timber.d("Statistics acquired for user " + userId + " with response: " + response);

        ROStatistic statistic = socialResponseProcessor.parseStatistic(response);

        if(statistic != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_STATISTICS_ACQUIRED, userId, statistic);
        }
    }

    /**
     * The two contact callbacks log the same text; they differ in parser and in event type.
     */
    @Override
    public void onContactsReceived(String response) {
        Timber.d("contacts received " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONTACTS_ACQUIRED,
                socialResponseProcessor.parseRecommendedContacts(response));
    }

    @Override
    public void onContactsRecommendationsReceived(String response) {
        Timber.d("contacts received " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONTACTS_RECOMMENDATION_ACQUIRED,
                socialResponseProcessor.parseUserContactRecommendations(response));
    }

    /**
     * A null type is allowed: the log prints N/A, and observers still receive the null type
     * together with the success flag.
     */
    @Override
    public void onReportComplete(ROReportType type, boolean isSuccessful) {
        Timber.d("Report "+ (isSuccessful ? "success" : "failed") + " for type "+ (type!=null ? type.getValue():"N/A"));
        getApiUiEventManager().notifyObservers(ApiEventType.REPORT_COMPLETE, type, isSuccessful);
    }

    /**
     * Only a profile that parses and reports itself as the current user is stored through
     * handleMyProfileResponse and published; any other response is dropped after logging. It is
     * published as PROFILE_ACQUIRED, the same event used for other single profiles.
     */
    @Override
    public void onMyExtendedProfileAcquired(String response) {
        Timber.d("my extended profile acquired: " + response);

        ROProfile roProfile = socialResponseProcessor.parseProfile(response);
        if(roProfile != null && roProfile.isMe()) {
            socialResponseProcessor.handleMyProfileResponse(roProfile);
            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ACQUIRED, roProfile);
        }
    }

    /**
     * Starts the settings sync: GET_DEVICE_SETTINGS is built on a new thread, and if the settings
     * are then reported missing, onDeviceSettingsNotFound pushes the local ones.
     */
    @Override
    public void onUserLoggedIn() {
        Timber.d("user logged in. Acquiring settings");
        buildRequest(Command.GET_DEVICE_SETTINGS);
    }

    @Override
    public void onFeedAcquired(String response) {
        Timber.d("feed acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACQUIRED, socialResponseProcessor.parseFeed(response));
    }

    /**
     * Feed and journey replies share parseFeed and differ only in event type.
     */
    @Override
    public void onJourneyAcquired(String response) {
        Timber.d("journey acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.JOURNEY_ACQUIRED, socialResponseProcessor.parseFeed(response));
    }

    @Override
    public void onFeedSingleActivityAcquired(String response) {
        Timber.d("feed single activity acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED, socialResponseProcessor.parseFeedActivity(response));
    }

    /**
     * The processor handles the missing activity before observers hear of it, so any local change
     * it makes is already in place when they react.
     */
    @Override
    public void onFeedActivityNotFound(long activityId) {
        Timber.d("feed activity not found");
        socialResponseProcessor.handleFeedActivityNotFound(activityId);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_NOT_FOUND, activityId);
    }

    /**
     * The activity id is sent after the parsed comment so observers know which activity the
     * comment belongs to.
     */
    @Override
    public void onFeedCommentPushed(String response, Long activityId) {
        Timber.d("feed comment pushed");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_ADDED, socialResponseProcessor.parseFeedComment(response), activityId);
    }

    @Override
    public void onFeedParentCommentNotFound(long activityId, long parentCommentId) {
        Timber.d("feed parent comment not found");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_PARENT_COMMENT_NOT_FOUND, activityId, parentCommentId);
    }

    /**
     * Uses the same parser and FEED_REACTIONS_ACQUIRED event as onFeedReactionsAcquired, so
     * observers cannot tell comment reactions from activity reactions by event type.
     */
    @Override
    public void onFeedCommentReactionsAcquired(String response) {
        Timber.d("feed comment reactions acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_REACTIONS_ACQUIRED, socialResponseProcessor.parseFeedReactions(response));
    }

    @Override
    public void onFeedCommentsAcquired(String response, long parentCommentId) {
        Timber.d("feed comments acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENTS_ACQUIRED, socialResponseProcessor.parseFeedComments(response, parentCommentId));
    }

    /**
     * This callback and the reaction, comment-reaction and comment deletion callbacks below carry
     * no payload; observers get only the event type.
     */
    @Override
    public void onFeedActivityReactionAdded() {
        Timber.d("feed activity reaction added");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_REACTION_ADDED);
    }

    @Override
    public void onFeedActivityReactionDeleted() {
        Timber.d("feed activity reaction deleted");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_REACTION_DELETED);
    }

    @Override
    public void onFeedCommentReactionAdded() {
        Timber.d("feed comment reaction added");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_REACTION_ADDED);
    }

    @Override
    public void onFeedCommentReactionDeleted() {
        Timber.d("feed comment reaction deleted");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_REACTION_DELETED);
    }

    @Override
    public void onFeedCommentDeleted() {
        Timber.d("feed comment deleted");
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_DELETED);
    }

    /**
     * As with a missing activity, the processor updates local state first and observers are told
     * second, with both ids.
     */
    @Override
    public void onFeedCommentNotFound(long activityId, long commentId) {
        Timber.d("feed comment not found");
        socialResponseProcessor.handleFeedCommentNotFound(activityId, commentId);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_NOT_FOUND, activityId, commentId);
    }

    @Override
    public void onFeedReactionsAcquired(String response) {
        Timber.d("feed reactions acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.FEED_REACTIONS_ACQUIRED, socialResponseProcessor.parseFeedReactions(response));
    }

    /**
     * Local state is updated through the processor before the shared CUSTOM_WORKOUT_FOLLOW event
     * is sent. The flag is true here and false in onCustomWorkoutUnfollowed; the workout id is not
     * part of the event.
     */
    @Override
    public void onCustomWorkoutFollowed(long customWorkoutId) {
        Timber.d("workout followed");
        socialResponseProcessor.followCustomWorkout(customWorkoutId);
        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_FOLLOW, true);
    }

    @Override
    public void onCustomWorkoutUnfollowed(long customWorkoutId) {
        Timber.d("workout unfollowed");
        socialResponseProcessor.unfollowCustomWorkout(customWorkoutId);
        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_FOLLOW, false);
    }

    @Override
    public void onCustomWorkoutsImFollowingAcquired(String response) {
        Timber.d("custom workouts im following acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED, socialResponseProcessor.parseCustomWorkoutActivityList(response));
    }

    /**
     * The selected profile id is sent ahead of the parsed list so observers can match the list to
     * a profile.
     */
    @Override
    public void onCustomWorkoutsForProfileAcquired(String selectedProfileId, String response) {
        Timber.d("custom workouts for profile acquired: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED, selectedProfileId, socialResponseProcessor.parseCustomWorkoutActivityList(response));
    }

    @Override
    public void onCustomWorkoutFollowerProfilesAcquired(long customWorkoutId, String customWorkoutSlug, String response) {
        Timber.d("custom workouts followers acquired: " + response);
        List<ROProfile> profiles = socialResponseProcessor.parseProfileList(response);
        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED, customWorkoutId, customWorkoutSlug, profiles);
    }

    @Override
    public void onCustomWorkoutError() {
        Timber.d("custom workouts error");
        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_ERROR);
    }

    /**
     * Parses the reply, lets the processor record the new challenge, then publishes it as
     * CHALLENGE_ACQUIRED, so local state is updated before observers react.
     */
    @Override
    public void onChallengeCreatedSuccess(String response) {
        Timber.d("roOneOnOneChallenge created: " + response);
        ROOneOnOneChallenge challenge = socialResponseProcessor.parseChallengeSingle(response);
        socialResponseProcessor.handleChallengeCreated(challenge);
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_ACQUIRED, challenge);
    }

    /**
     * Local removal happens only when success is reported and an id is known; the event is sent
     * either way with the success flag, so observers learn of failures too.
     */
    @Override
    public void onChallengeRemoved(Long challengeId, boolean success) {
        Timber.d("challenge remove: " + (success ? "SUCCESS":"FAILED"));
        if (success && challengeId != null) {
            socialResponseProcessor.handleChallengeRemoved(challengeId);
        }
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_REMOVED, challengeId, success);
    }

    @Override
    public void onChallengeError(ChallengeErrorType type) {
        Timber.d("challenge creation resulted in error: " + type);
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_ERROR, type);
    }

    /**
     * Unlike onProfileChallengesRetrieved, which only publishes, this path also passes the list to
     * handleChallengesRetrieved before notifying.
     */
    @Override
    public void onChallengesRetrieved(String response) {
        Timber.d("challenges retrieved: " + response);
        List<ROOneOnOneChallenge> challenges = socialResponseProcessor.parseChallenges(response);
        socialResponseProcessor.handleChallengesRetrieved(challenges);
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGES_LIST_ACQUIRED, challenges);
    }

    @Override
    public void onChallengeWorkoutsRetrieved(String response) {
        Timber.d("challenge workouts retrieved: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_WORKOUTS_LIST_ACQUIRED, socialResponseProcessor.parseChallengeWorkouts(response));
    }

    /**
     * The parsed link is stored through handleChallengeLinkChanged. onChallengeLinkRemoved passes
     * null to the same method after a successful delete, so both paths go through one setter.
     */
    @Override
    public void onChallengeLinkRetrieved(String response) {
        Timber.d("challenge link retrieved: " + response);
        String challengeLink = socialResponseProcessor.parseChallengeLink(response);
        socialResponseProcessor.handleChallengeLinkChanged(challengeLink);
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_LINK_ACQUIRED, challengeLink);
    }

    @Override
    public void onChallengeLinkRemoved(boolean success) {
        Timber.d("challenge link removed: " + (success ? "SUCCESS":"FAILED"));
        if (success) {
            socialResponseProcessor.handleChallengeLinkChanged(null);
        }
        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_LINK_REMOVED, success);
    }

    @Override
    public void onProfileChallengesRetrieved(String response) {
        Timber.d("profile roOneOnOneChallenges retrieved: " + response);
        List<ROOneOnOneChallenge> challenges = socialResponseProcessor.parseChallenges(response);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CHALLENGES_LIST_ACQUIRED, challenges);
    }

    /**
     * The flag is forwarded as is, so a false value still raises MATCHMAKING_STARTED; the log line
     * reads the same either way.
     */
    @Override
    public void onMatchmakingSearchStarted(boolean started) {
        Timber.d("Matchmaking Started");
        getApiUiEventManager().notifyObservers(ApiEventType.MATCHMAKING_STARTED, started);
    }

    @Override
    public void onReferredFriendsAcquired(String response) {
        Timber.d("referred friends retrieved: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.REFERRED_FRIENDS_ACQUIRED, socialResponseProcessor.parseReferredFriends(response));
    }

    @Override
    public void onReferralError(ReferralsErrorType error) {
        Timber.d("referral failed: " + error);
        getApiUiEventManager().notifyObservers(ApiEventType.REFERRAL_ERROR, error);
    }

    @Override
    public void onReferrerAddedSuccess() {
        Timber.d("referral added successfully");
        getApiUiEventManager().notifyObservers(ApiEventType.REFERRAL_ADDED);
    }

    @Override
    public void onLiveSessionInfoAcquired(String response) {
        Timber.d("live sessions info retrieved: " + response);
        getApiUiEventManager().notifyObservers(ApiEventType.LIVE_SESSION_INFO_ACQUIRED, socialResponseProcessor.parseLiveSessionInfo(response));
    }

    /**
     * The Boolean is forwarded unchanged after the profiles; because it is boxed, it may be null.
     */
    @Override
    public void onLiveSessionParticipantsAcquired(String response, Boolean isStartedParticipants) {
        Timber.d("live session participants retrieved: " + response);
        List<ROProfile> profiles = socialResponseProcessor.parseProfileList(response);
        getApiUiEventManager().notifyObservers(ApiEventType.LIVE_SESSION_PARTICIPANTS, profiles, isStartedParticipants);
    }

    /**
     * Publishes the league, then updates the static position state on
     * WorkoutCompleteProgressViewModel's companion: the current position, the last known position
     * and the time of the last update.
     */
    @Override
    public void onLeagueAcquired(String response) {
        Timber.d("league retrieved: " + response);
        ROLeague league = socialResponseProcessor.parseLeague(response);
        getApiUiEventManager().notifyObservers(ApiEventType.LEAGUES_ACQUIRED, league);
        // By operator precedence, this reads as A || (B && C). The old current position is copied
        // into the last known position when more than 30000 ms have passed since the last update,
        // or when the position changed and the old one is not the -1 marker. For example, with old
        // 3, new 5 and 5 s elapsed, it is copied and last known becomes 3; with old -1 after an
        // error and 5 s elapsed, nothing is copied.
        if (System.currentTimeMillis() - WorkoutCompleteProgressViewModel.Companion.getLastSetTime() > 30000
                || WorkoutCompleteProgressViewModel.Companion.getCurrentLeaguePosition() != league.getLeaguePosition()
                && WorkoutCompleteProgressViewModel.Companion.getCurrentLeaguePosition() != -1) {
            WorkoutCompleteProgressViewModel.Companion.setLastKnownLeaguePosition(WorkoutCompleteProgressViewModel.Companion.getCurrentLeaguePosition());
        }
        // The timestamp and current position are written after the comparison, because the
        // comparison needs the previous values.
        WorkoutCompleteProgressViewModel.Companion.setLastSetTime(System.currentTimeMillis());
        WorkoutCompleteProgressViewModel.Companion.setCurrentLeaguePosition(league.getLeaguePosition());
    }

    /**
     * Resets both positions to -1 and stamps the time. The next successful fetch then leaves the
     * last known position at -1, whether it arrives within 30000 ms (nothing is copied) or later
     * (-1 is copied).
     */
    @Override
    public void onLeagueError(LeagueErrorType leagueErrorType) {
        Timber.d("league error: " + leagueErrorType);
        getApiUiEventManager().notifyObservers(ApiEventType.LEAGUES_ERROR, leagueErrorType);
        WorkoutCompleteProgressViewModel.Companion.setLastSetTime(System.currentTimeMillis());
        WorkoutCompleteProgressViewModel.Companion.setCurrentLeaguePosition(-1);
        WorkoutCompleteProgressViewModel.Companion.setLastKnownLeaguePosition(-1);
    }

    /**
     * A null parse result sends nothing.
     */
    @Override
    public void onNotificationsMetaAcquired(String response) {
        Timber.d("notifications meta received " + response);
        RONotificationMeta roNotificationMeta = socialResponseProcessor.parseNotificationMeta(response);
        if (roNotificationMeta != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.NOTIFICATIONS_META_ACQUIRED, roNotificationMeta);
        }
    }

    /**
     * Reported as a change to ROConnectionStatus.NONE on the same event as
     * onConnectionStatusChanged, so observers need no separate handler for deletions.
     */
    @Override
    public void onConnectionDeleted(String connectionId) {
        Timber.d("connection deleted for user " + connectionId);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONNECTION_CHANGED, connectionId, ROConnectionStatus.NONE);
    }

    /**
     * Uses its own event type and sends only the id, unlike onConnectionDeleted.
     */
    @Override
    public void onReverseConnectionDeleted(String connectionId) {
        Timber.d("reverse connection deleted " + connectionId);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED, connectionId);
    }

    /**
     * Each constant has a case in buildRequestThread that defines the arguments it expects. This
     * class never reads the order of the constants.
     */
    public enum Command {
        PENDING_TO_FOLLOW_ME,
        PENDING_REQUESTS,
        SINGLE_PROFILE,
        OWN_PROFILE,
        OTHERS_PROFILE,
        PROFILE_CONNECTIONS,
        PUSH_PROGRESSION,
        GET_FOLLOWERS,
        GET_FOLLOWING,
        GET_BLOCKED,
        FOLLOW,
        BLOCK,
        BLOCK_EXISTING,
        ACCEPT_INVITE,
        DELETE_PENDING_REQUEST,
        UNBLOCK,
        UNFOLLOW,
        DECLINE_PENDING_INVITE,
        GET_DEVICE_SETTINGS,
        SAVE_DEVICE_SETTINGS,
        SEARCH_PROFILE_USERNAME,
        SEARCH_PROFILE_MENTIONS,
        SEARCH_PROFILE_MENTIONS_LOBBY,
        SEARCH_PROFILE_MENTIONS_ARENA,
        SEARCH_PROFILE_MENTIONS_LIVE_SESSIONS,
        SEARCH_PROFILE_MENTIONS_ACTIVITY,
        GET_SUGGESTED_CONTACTS,
        GET_RECOMMENDED_CONTACTS,
        GET_MY_EXTENDED_PROFILE,
        GET_STATISTICS,
        REPORT,
        GET_NOTIFICATIONS_META,
        FEED_GET_SINGLE_ACTIVITY,
        FEED_GET,
        FEED_GET_FOR_PROFILE,
        FEED_ADD_COMMENT,
        FEED_GET_COMMENTS,
        FEED_DELETE_COMMENT,
        FEED_ADD_REACTION,
        FEED_GET_REACTIONS,
        FEED_DELETE_REACTION,
        FEED_ADD_COMMENT_REACTION,
        FEED_GET_COMMENT_REACTIONS,
        FEED_DELETE_COMMENT_REACTION,
        FOLLOW_CUSTOM_WORKOUT,
        UNFOLLOW_CUSTOM_WORKOUT,
        GET_CUSTOM_WORKOUTS_IM_FOLLOWING,
        GET_CUSTOM_WORKOUTS_FOR_PROFILE,
        GET_FOLLOWERS_FOR_CUSTOM_WORKOUT,
        GET_FEED_ACTIVITY_FOR_RESOURCE,
        CHALLENGE_INVITE,
        CHALLENGE_REMOVE,
        GET_CHALLENGES,
        GET_PROFILE_CHALLENGES,
        GET_CHALLENGE_WORKOUTS,
        CREATE_CHALLENGE_LINK,
        DELETE_CHALLENGE_LINK,
        FIND_CHALLENGER,
        GET_REFERRED_FRIENDS,
        ADD_REFERRER,
        GET_LIVE_SESSION_INFO,
        JOIN_LIVE_SESSION,
        LEAVE_LIVE_SESSION,
        PLANNING_TO_JOIN_LIVE_SESSION,
        GET_LIVE_SESSION_PROFILES,
        GET_LEAGUE
    }
}
