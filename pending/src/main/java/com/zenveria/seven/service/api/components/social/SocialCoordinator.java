/*
 * Turns social commands into backend requests and turns social responses into UI events. A caller
 * passes a Command and its arguments to buildRequest. That call starts a thread which checks
 * connectivity and login, picks the matching SocialRequestBuilder method, and hands the result or
 * a RequestBuildError to the RequestInitListener. Successful and failed HTTP responses go to the
 * SocialResponseDistributor, which calls back into the SocialEventsListener methods here. Each
 * callback has SocialResponseProcessor parse the body, and some also have it store the result,
 * before telling the UI event manager. A few callbacks start new commands or update the league
 * position fields on WorkoutCompleteProgressViewModel.Companion.
 */
package com.zenveria.seven.service.api.components.social;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROLeague;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallengeWorkouts;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.service.api.components.social.endpoints.RequestBaseSocial;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;
import com.zenveria.seven.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements ApiComponent for the social endpoints and is also the SocialEventsListener its own
 * distributor reports to, so requests go out and results come back through one object.
 */
public class SocialCoordinator extends ApiComponent implements SocialEventsListener {
    private static final String TAG = "SocialCoordinator";

    /**
     * Names every social request this component can build. Each constant has its own case in
     * buildRequestThread, and that case decides which arguments, in which order and of which
     * types, must come with it.
     */
    public enum Command {
        PENDING_TO_FOLLOW_ME,
        PENDING_REQUESTS,
        SINGLE_PROFILE,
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

        /**
         * Looks up the feed activity tied to a resource. The id may be a Long or an Integer,
         * followed by an ROActivityType and an optional String.
         */
        GET_FEED_ACTIVITY_FOR_RESOURCE,

        /**
         * Commands for one-on-one challenges, from invites and removal through to the challenge
         * link and matchmaking.
         */
        CHALLENGE_INVITE,
        CHALLENGE_REMOVE,
        GET_CHALLENGES,
        GET_PROFILE_CHALLENGES,
        GET_CHALLENGE_WORKOUTS,
        CREATE_CHALLENGE_LINK,
        DELETE_CHALLENGE_LINK,
        FIND_CHALLENGER,
        /**
         * Referral commands; ADD_REFERRER needs one String argument.
         */
        GET_REFERRED_FRIENDS,
        ADD_REFERRER,
        /**
         * Live session commands; each one reads a Long session id from the first argument.
         */
        GET_LIVE_SESSION_INFO,
        JOIN_LIVE_SESSION,
        LEAVE_LIVE_SESSION,
        PLANNING_TO_JOIN_LIVE_SESSION,
        GET_LIVE_SESSION_PROFILES,

        /**
         * Takes no arguments. Its result arrives in onLeagueAcquired, or in onLeagueError on
         * failure.
         */
        GET_LEAGUE

    }

    /**
     * Builds one RequestBaseSocial per command. A null return here means no request and ends as
     * RequestBuildError.REQUEST_EMPTY.
     */
    private SocialRequestBuilder socialRequestBuilder;
    /**
     * Receives raw success and HTTP error responses and sends them to the on* callbacks of this
     * object.
     */
    private SocialResponseDistributor socialResponseDistributor;
    /**
     * Parses response bodies into remote model objects. Its handle* and follow methods also apply
     * results to local state.
     */
    private SocialResponseProcessor socialResponseProcessor;

    /**
     * Time of the last accepted FEED_GET_COMMENTS request. It starts at construction time, so a
     * comments request within the first second after construction is dropped. It is only read and
     * written inside the synchronized buildRequestThread.
     */
    private Date lastCommentsFetch = new Date();

    /**
     * The distributor is created last and gets this object as its listener. From then on it can
     * send responses back to the callbacks below.
     */
    public SocialCoordinator(Context context, RequestInitListener requestInitListener) {
        super(context, requestInitListener);
        socialRequestBuilder = new SocialRequestBuilder(context);
        socialResponseProcessor = new SocialResponseProcessor(context);
        socialResponseDistributor = new SocialResponseDistributor(this);
    }

    @Override
    public void buildRequest(Enum cmd, Object... args) {
        // Each call builds on its own new thread, so the caller never waits on the checks or the
        // builder. The cast to Command happens on that thread. buildRequestThread is synchronized,
        // so these threads build one request at a time, in whatever order they get the lock.
        new Thread(() -> buildRequestThread((Command) cmd, args)).start();
    }

    /**
     * Returns false for every connection error. HTTP errors and successes, by contrast, go to the
     * distributor.
     */
    @Override
    public boolean handleConnectionError() {
        return false;
    }

    @Override
    public boolean handleHttpError(RequestBase request, int requestCode, ResponseHttpError errorResponse, @Nullable Map<String, String> headers) {
        // The distributor picks the matching callback from the request and the error. Its boolean
        // result is returned unchanged.
        return socialResponseDistributor.handleHttpError(request, requestCode, errorResponse, headers);
    }

    @Override
    public boolean handleSuccess(RequestBase requestBase, int statusCode, StringBuilder sb) {
        // The response body comes in as a StringBuilder. The distributor chooses which on*
        // callback gets the parsed text.
        return socialResponseDistributor.handleSuccess(requestBase, statusCode, sb);
    }

    /**
     * Ends in exactly one listener call: onRequestBuildComplete when a request was built,
     * otherwise onRequestBuildFailed with the error and the command. Being synchronized keeps the
     * lastCommentsFetch check and update atomic across the threads started by buildRequest.
     */
    private synchronized void buildRequestThread(Command command, Object... args) {
        RequestBaseSocial request = null;

        // Both checks run before any request is built. The login check runs second, so when the
        // device is offline and the user is logged out, the reported error is USER_NOT_LOGGED_IN
        // and not NO_INTERNET.
        boolean hasInternet = AndroidUtils.hasConnectivity(getContext());
        RequestBuildError buildError = null;
        if (!hasInternet) {
            buildError = RequestBuildError.NO_INTERNET;
        }

        // Without a logged-in API user no request is built at all, whatever the command or
        // arguments.
        if (!AppPreferences.getInstance(getContext()).isUserLoggedInToApi()) {
            buildError = RequestBuildError.USER_NOT_LOGGED_IN;
        }

        // Only reached when both checks passed. Any case that leaves request null, whether from
        // wrong argument count, wrong types or throttling, becomes REQUEST_EMPTY below.
        if (buildError == null) {
            Log.v(TAG, "initRequest(" + command + ")");

            // Most cases check that args is non-null, has the exact length and holds the expected
            // types before casting. When a check fails, the case simply falls through to break
            // with request still null.
            switch (command) {
                case PENDING_TO_FOLLOW_ME: {
                    request = socialRequestBuilder.getPendingToFollowMeRequest();
                    break;
                }
                case PENDING_REQUESTS: {
                    request = socialRequestBuilder.getMyPendingFollowRequests();
                    break;
                }
                // Needs exactly two arguments, a String and then a Boolean. For example ("abc",
                // true) builds a request, while ("abc") or (true, "abc") leave request null.
                case SINGLE_PROFILE: {
                    if (args != null && args.length == 2
                            && args[0] instanceof String
                            && args[1] instanceof Boolean) {
                        request = socialRequestBuilder.getSingleProfile((String) args[0], (Boolean) args[1]);
                    }
                    break;
                }

                // GET_FOLLOWERS and GET_FOLLOWING each take one String, the user whose list is
                // fetched. Any other shape gives REQUEST_EMPTY.
                case GET_FOLLOWERS: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.getFollowers((String) args[0]);
                    }
                    break;
                }
                case GET_FOLLOWING: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.getFollowing((String) args[0]);
                    }
                    break;
                }
                case GET_BLOCKED: {
                    request = socialRequestBuilder.getBlocked();
                    break;
                }
                // Sends the ROProgression object given. onProgressionPushSuccess clears the
                // push-needed flag once the server accepts it.
                case PUSH_PROGRESSION: {
                    if (args != null && args.length == 1 && args[0] instanceof ROProgression) {
                        request = socialRequestBuilder.getProgressionPushRequest((ROProgression) args[0]);
                    }
                    break;
                }
                case FOLLOW: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.followUser((String) args[0]);
                    }
                    break;
                }
                case BLOCK: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.blockUser((String) args[0]);
                    }
                    break;
                }
                case BLOCK_EXISTING: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.blockExistingUser((String) args[0]);
                    }
                    break;
                }
                case ACCEPT_INVITE: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.acceptInvite((String) args[0]);
                    }
                    break;
                }
                case DELETE_PENDING_REQUEST: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.deletePendingRequest((String) args[0]);
                    }
                    break;
                }
                case UNBLOCK: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.unblockUser((String) args[0]);
                    }
                    break;
                }
                case UNFOLLOW: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.unfollowUser((String) args[0]);
                    }
                    break;
                }
                case DECLINE_PENDING_INVITE: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.declinePendingInvite((String) args[0]);
                    }
                    break;
                }
                case GET_DEVICE_SETTINGS: {
                    request = socialRequestBuilder.getDeviceSettingsRequest();
                    break;
                }
                // Takes the settings object to upload. onDeviceSettingsNotFound calls this command
                // with the settings stored in AppPreferences.
                case SAVE_DEVICE_SETTINGS: {
                    if (args != null && args.length == 1
                            && args[0] instanceof RODeviceSettings) {
                        request = socialRequestBuilder.getPostDeviceSettingsRequest((RODeviceSettings) args[0]);
                    }
                    break;
                }
                case SEARCH_PROFILE_MENTIONS: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.getProfileMentions((String) args[0]);
                    }
                    break;
                }
                case SEARCH_PROFILE_MENTIONS_LOBBY: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.getProfileMentionsForLobby((String) args[0]);
                    }
                    break;
                }
                // The three scoped mention searches take a search String plus an Integer. Passing
                // a Long or an int boxed as something other than Integer fails the instanceof
                // check.
                case SEARCH_PROFILE_MENTIONS_LIVE_SESSIONS: {
                    if (args != null && args.length == 2
                            && args[0] instanceof String
                            && args[1] instanceof Integer) {

                        request = socialRequestBuilder.getProfileMentionsForLiveSessions((String) args[0], (Integer) args[1]);
                    }
                    break;
                }
                case SEARCH_PROFILE_MENTIONS_ARENA: {
                    if (args != null && args.length == 2
                            && args[0] instanceof String
                            && args[1] instanceof Integer) {

                        request = socialRequestBuilder.getProfileMentionsForArenas((String) args[0], (Integer) args[1]);
                    }
                    break;
                }
                case SEARCH_PROFILE_MENTIONS_ACTIVITY: {
                    if (args != null && args.length == 2
                            && args[0] instanceof String
                            && args[1] instanceof Integer) {

                        request = socialRequestBuilder.getProfileMentionsForActivity((String) args[0], (Integer) args[1]);
                    }
                    break;
                }
                case SEARCH_PROFILE_USERNAME: {
                    if (args != null && args.length == 1
                            && args[0] instanceof String) {
                        request = socialRequestBuilder.getProfilesByUsername((String) args[0]);
                    }
                    break;
                }
                case GET_SUGGESTED_CONTACTS: {
                    request = socialRequestBuilder.getRetrieveSuggestedContactsRequest();
                    break;
                }
                case GET_MY_EXTENDED_PROFILE: {
                    request = socialRequestBuilder.getMyExtendedProfileRequest();
                    break;
                }
                case GET_STATISTICS: {
                    if (args != null && args.length == 1 && args[0] instanceof String) {
                        request = socialRequestBuilder.getStatisticsRequest((String) args[0]);
                    }
                    break;
                }
                // The report target comes in one of two shapes: a Long id, or a String id. For a
                // Long the builder gets the id and a null string. For a String it gets 0L and the
                // string, as the next block shows.
                case REPORT: {
                    if (args != null && args.length == 3 && args[0] instanceof ROReportType && args[1] instanceof ROReportReason && args[2] instanceof Long) {
                        request = socialRequestBuilder.getSendReportRequest((ROReportType) args[0], (ROReportReason) args[1], (Long) args[2], null);
                    }

                    // Runs even after the Long form matched. Because args[2] cannot be both a Long
                    // and a String, at most one of the two forms sets request.
                    if (args != null && args.length == 3 && args[0] instanceof ROReportType && args[1] instanceof ROReportReason && args[2] instanceof String) {
                        request = socialRequestBuilder.getSendReportRequest((ROReportType) args[0], (ROReportReason) args[1], 0L, (String) args[2]);
                    }

                    // This is the only plain argument case that logs before ending as
                    // REQUEST_EMPTY.
                    if (request == null) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                case GET_NOTIFICATIONS_META: {
                    request = socialRequestBuilder.getNotificationsMeta();
                    break;
                }
                // Arguments are two Integers and a Long, passed in that order to getFeedRequest.
                // FEED_GET_FOR_PROFILE takes the same three after a leading user id String.
                case FEED_GET: {
                    if (args != null && args.length == 3 && args[0] instanceof Integer && args[1] instanceof Integer &&
                            args[2] instanceof Long) {
                        request = socialRequestBuilder.getFeedRequest((Integer) args[0], (Integer) args[1], (Long) args[2]);
                    }
                    break;
                }
                case FEED_GET_FOR_PROFILE: {
                    if (args != null && args.length == 4 && args[0] instanceof String && args[1] instanceof Integer && args[2] instanceof Integer
                            && args[3] instanceof Long) {
                        request = socialRequestBuilder.getFeedForProfileRequest((String) args[0], (Integer) args[1], (Integer) args[2], (Long) args[3]);
                    }
                    break;
                }
                case FEED_GET_SINGLE_ACTIVITY: {
                    if (args != null && args.length == 1 && args[0] instanceof Long) {
                        request = socialRequestBuilder.getFeedSingleActivity((Long) args[0]);
                    }
                    break;
                }
                // Checks the types of the first two arguments only, a Long and then a String. The
                // third is cast to Long as given, so it may be null.
                case FEED_ADD_COMMENT: {
                    if (args != null && args.length == 3 && args[0] instanceof Long &&
                            args[1] instanceof String) {
                        request = socialRequestBuilder.getFeedAddCommentRequest((Long) args[0], (String) args[1], (Long) args[2]);
                    }
                    break;
                }
                // Asks for the comments of one feed item, given by its Long id. Repeat calls are
                // throttled to one per second.
                case FEED_GET_COMMENTS: {
                    if (args != null && args.length == 1 && args[0] instanceof Long) {
                        // A new fetch is allowed only when more than 1000 ms have passed since the
                        // last allowed one. With the last fetch at t=10,000 ms, a call at 10,800
                        // is dropped (11,000 is not below 10,800), and a call at 11,200 goes
                        // ahead. A dropped call is reported as REQUEST_EMPTY.
                        if(lastCommentsFetch.getTime() + 1000 < new Date().getTime()) {
                            // The timestamp moves only when a request is actually built, so
                            // dropped calls do not push the window forward.
                            lastCommentsFetch = new Date();
                            request = socialRequestBuilder.getFeedGetCommentsRequest((Long) args[0]);
                        }
                    }
                    break;
                }
                case FEED_DELETE_COMMENT: {
                    if (args != null && args.length == 2 && args[0] instanceof Long && args[1] instanceof Long) {
                        request = socialRequestBuilder.getFeedDeleteCommentRequest((Long) args[0], (Long) args[1]);
                    }
                    break;
                }
                case FEED_ADD_REACTION: {
                    if (args != null && args.length == 2 && args[0] instanceof Long && args[1] instanceof ROReactionType) {
                        request = socialRequestBuilder.getFeedAddReactionRequest((Long) args[0], (ROReactionType) args[1]);
                    }
                    break;
                }
                case FEED_GET_REACTIONS: {
                    if (args != null && args.length == 1 && args[0] instanceof Long) {
                        request = socialRequestBuilder.getFeedGetReactionsRequest((Long) args[0]);
                    }
                    break;
                }
                case FEED_DELETE_REACTION: {
                    if (args != null && args.length == 1 && args[0] instanceof Long) {
                        request = socialRequestBuilder.getFeedDeleteReactionRequest((Long) args[0]);
                    }
                    break;
                }
                case FEED_ADD_COMMENT_REACTION: {
                    if (args != null && args.length == 3 && args[0] instanceof Long && args[1] instanceof Long && args[2] instanceof ROReactionType) {
                        request = socialRequestBuilder.getFeedAddCommentReactionRequest((Long) args[0], (Long) args[1], (ROReactionType) args[2]);
                    }
                    break;
                }
                case FEED_GET_COMMENT_REACTIONS: {
                    if (args != null && args.length == 2 && args[0] instanceof Long && args[1] instanceof Long) {
                        request = socialRequestBuilder.getFeedGetCommentReactionsRequest((Long) args[0], (Long) args[1]);
                    }
                    break;
                }
                case FEED_DELETE_COMMENT_REACTION: {
                    if (args != null && args.length == 2 && args[0] instanceof Long && args[1] instanceof Long) {
                        request = socialRequestBuilder.getFeedDeleteCommentReactionRequest((Long) args[0], (Long) args[1]);
                    }
                    break;
                }
                case FOLLOW_CUSTOM_WORKOUT: {
                    if (args != null && args.length == 1 && args[0] instanceof Long) {
                        request = socialRequestBuilder.followCustomWorkoutRequest((Long) args[0]);
                    }
                    break;
                }
                case UNFOLLOW_CUSTOM_WORKOUT: {
                    if (args != null && args.length == 1 && args[0] instanceof Long) {
                        request = socialRequestBuilder.unfollowCustomWorkout((Long) args[0]);
                    }
                    break;
                }
                case GET_CUSTOM_WORKOUTS_IM_FOLLOWING: {
                    request = socialRequestBuilder.getCustomWorkoutsImFollowing();
                    break;
                }
                case GET_CUSTOM_WORKOUTS_FOR_PROFILE: {
                    if (args != null && args.length == 1 && args[0] instanceof String) {
                        request = socialRequestBuilder.getCustomWorkoutsForProfile((String) args[0]);
                    }
                    break;
                }
                case GET_FOLLOWERS_FOR_CUSTOM_WORKOUT: {
                    if (args != null && args.length == 2 && args[0] instanceof Long && args[1] instanceof String) {
                        request = socialRequestBuilder.getFollowersForCustomWorkout((Long) args[0], (String) args[1]);
                    }
                    break;
                }
                // The resource id may be a Long or an Integer, and each goes to the builder as a
                // long or an int. When args[0] is neither, request stays null.
                case GET_FEED_ACTIVITY_FOR_RESOURCE: {
                    // Accepts two or three arguments. The second must always be an ROActivityType.
                    if (args != null && ((args.length == 2 || args.length == 3)) && args[1] instanceof ROActivityType) {
                        // The optional third argument is used only when it is a String. Otherwise
                        // the builder gets null, for example for (5L, type) or (5L, type, 7).
                        String value = (args.length == 3 && args[2] instanceof String) ? (String) args[2] : null;
                        if (args[0] instanceof Long) {
                            request = socialRequestBuilder.getFeedActivityForResource(((Long) args[0]).longValue(), (ROActivityType) args[1], value);
                        } else if (args[0] instanceof Integer) {
                            request = socialRequestBuilder.getFeedActivityForResource(((Integer) args[0]).intValue(), (ROActivityType) args[1], value);
                        }
                    }
                    break;
                }
                // Only the argument count is checked here. The three values are cast straight to
                // String, Long and String.
                case CHALLENGE_INVITE: {
                    if (args != null && args.length == 3) {
                        request = socialRequestBuilder.getChallengeInviteEndpoint((String) args[0], (Long) args[1], (String) args[2]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                // Reads only args[0] and must find a Long there. Extra arguments are ignored.
                case CHALLENGE_REMOVE: {
                    if (args != null && args.length > 0 && args[0] instanceof Long) {
                        request = socialRequestBuilder.getRemoveChallengeEndpoint((Long) args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                // Both arguments are optional: a missing first argument gives a null Long, and a
                // missing second gives a null status. For example, calling with no arguments
                // passes (null, null), and calling with just 7L passes (7L, null).
                case GET_CHALLENGES: {
                    request = socialRequestBuilder.getChallengesEndpoint(
                            args.length > 0 ? (Long) args[0] : null,
                            args.length > 1 ? (ROOneOnOneChallengeStatus) args[1] : null);
                    break;
                }
                // Needs exactly one argument, a Long challenge id, which is cast without a type
                // check.
                case GET_CHALLENGE_WORKOUTS: {
                    if (args != null && args.length == 1) {
                        request = socialRequestBuilder.getChallengeWorkouts((Long) args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                // Needs exactly one argument, cast to String as the profile whose challenges are
                // fetched.
                case GET_PROFILE_CHALLENGES: {
                    if (args != null && args.length == 1) {
                        request = socialRequestBuilder.getProfileChallenges((String) args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                // FIND_CHALLENGER, CREATE_CHALLENGE_LINK and DELETE_CHALLENGE_LINK need no
                // arguments. The builder fully decides what each request contains.
                case FIND_CHALLENGER: {
                    request = socialRequestBuilder.getChallengeMatchRequest();
                    break;
                }
                case CREATE_CHALLENGE_LINK: {
                    request = socialRequestBuilder.getCreateChallengeLinkEndpoint();
                    break;
                }
                case DELETE_CHALLENGE_LINK: {
                    request = socialRequestBuilder.getDeleteChallengeLinkEndpoint();
                    break;
                }
                case GET_REFERRED_FRIENDS: {
                    request = socialRequestBuilder.getReferredFriends();
                    break;
                }
                // Needs one String, the referrer to record. Any other shape is logged and ends as
                // REQUEST_EMPTY.
                case ADD_REFERRER: {
                    if (args != null && args.length == 1 && args[0] instanceof String) {
                        request = socialRequestBuilder.addReferrer((String) args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                // The live session cases need at least one argument and cast the first to Long as
                // the session id. Later arguments are ignored.
                case GET_LIVE_SESSION_INFO: {
                    if (args != null && args.length > 0) {
                        request = socialRequestBuilder.getLiveSessionsInfo((Long)args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                case JOIN_LIVE_SESSION: {
                    if (args != null && args.length > 0) {
                        request = socialRequestBuilder.joinLiveSession((Long)args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                case PLANNING_TO_JOIN_LIVE_SESSION: {
                    if (args != null && args.length > 0) {
                        request = socialRequestBuilder.planningToJoinLiveSession((Long)args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }
                case LEAVE_LIVE_SESSION: {
                    if (args != null && args.length > 0) {
                        request = socialRequestBuilder.leaveLiveSession((Long)args[0]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }

                // Needs two arguments: a Long session id and an Integer that indexes the State
                // enum.
                case GET_LIVE_SESSION_PROFILES: {
                    if (args != null && args.length > 0) {
                        // The Integer is an index into
                        // RequestGetLiveSessionProfiles.State.values() in declaration order. 0
                        // picks the first constant, 1 the second, and so on.
                        request = socialRequestBuilder.getLiveSessionProfiles((Long)args[0], RequestGetLiveSessionProfiles.State.values()[(Integer)args[1]]);
                    } else {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    }
                    break;
                }

                // The league result also feeds the position tracking in onLeagueAcquired.
                case GET_LEAGUE: {
                    request = socialRequestBuilder.getLeagueRequest();
                    break;
                }

            }

            // The early return keeps a built request from also being reported as failed.
            if (request != null) {
                getRequestInitListener().onRequestBuildComplete(request);
                return;
            } else {
                // The same error covers an unknown shape of arguments and a throttled comments
                // fetch.
                buildError = RequestBuildError.REQUEST_EMPTY;
            }
        }

        // Reached for NO_INTERNET, USER_NOT_LOGGED_IN and REQUEST_EMPTY. The command is passed
        // along so the listener can tell which build failed.
        getRequestInitListener().onRequestBuildFailed(buildError, command);
    }

    /**
     * Parses the created challenge, has the processor record it, and then publishes it as
     * CHALLENGE_ACQUIRED. The same object is stored and sent to observers.
     */
    @Override
    public void onChallengeCreatedSuccess(String response) {
        Log.d(TAG, "roOneOnOneChallenge created: " + response);
        ROOneOnOneChallenge roOneOnOneChallenge = socialResponseProcessor.parseChallengeSingle(response);
        socialResponseProcessor.handleChallengeCreated(roOneOnOneChallenge);

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_ACQUIRED, roOneOnOneChallenge);
    }

    /**
     * Passes the error type straight to observers. Nothing is parsed or stored.
     */
    @Override
    public void onChallengeError(ChallengeErrorType errorType) {
        Log.d(TAG, "challenge creation resulted in error: " + errorType);

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_ERROR, errorType);
    }

    /**
     * On success the processor is told the link is now null. CHALLENGE_REMOVED is sent either way
     * with only the boolean. onChallengeRemoved uses the same event type with an id and a boolean,
     * so observers can tell the two apart by what they receive.
     */
    @Override
    public void onChallengeLinkRemoved(boolean success) {
        Log.d(TAG, "challenge link removed: " + (success ? "SUCCESS" : "FAILED"));

        if(success){
            socialResponseProcessor.handleChallengeLinkChanged(null);
        }

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_REMOVED, success);
    }

    /**
     * The parsed link is stored through the processor first and then published. Storing a null
     * link is how onChallengeLinkRemoved clears it.
     */
    @Override
    public void onChallengeLinkRetrieved(String response) {
        Log.d(TAG, "challenge link retrieved: " + response);
        String challengeLink = socialResponseProcessor.parseChallengeLink(response);
        socialResponseProcessor.handleChallengeLinkChanged(challengeLink);

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_LINK_ACQUIRED, challengeLink);
    }

    /**
     * Local removal happens only when the server reported success and an id is known. Observers
     * get the id and the outcome in every case.
     */
    @Override
    public void onChallengeRemoved(Long challengeId, boolean success) {
        Log.d(TAG, "challenge remove: " + (success ? "SUCCESS" : "FAILED"));

        // A null id skips local removal but still sends the event, with a null id.
        if(success && challengeId!=null) {
            socialResponseProcessor.handleChallengeRemoved(challengeId);
        }

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_REMOVED, challengeId, success);
    }

    /**
     * Parsed and published only. Unlike the challenge list, the workouts are not passed to any
     * processor handle method.
     */
    @Override
    public void onChallengeWorkoutsRetrieved(String response) {
        Log.d(TAG, "challenge workouts retrieved: "+response);
        ROOneOnOneChallengeWorkouts roOneOnOneChallengeWorkouts = socialResponseProcessor.parseChallengeWorkouts(response);

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGE_WORKOUTS_LIST_ACQUIRED, roOneOnOneChallengeWorkouts);
    }

    /**
     * The list goes to handleChallengesRetrieved before observers are told, so they run after the
     * processor has seen the same list.
     */
    @Override
    public void onChallengesRetrieved(String response) {
        Log.d(TAG, "challenges retrieved: "+response);
        List<ROOneOnOneChallenge> roOneOnOneChallenges = socialResponseProcessor.parseChallenges(response);
        socialResponseProcessor.handleChallengesRetrieved(roOneOnOneChallenges);

        getApiUiEventManager().notifyObservers(ApiEventType.CHALLENGES_LIST_ACQUIRED, roOneOnOneChallenges);
    }

    /**
     * A deleted connection is published as the status NONE for that user. This shares its event
     * type with onConnectionStatusChanged.
     */
    @Override
    public void onConnectionDeleted(String userId) {
        Log.d(TAG, "connection deleted for user "+userId);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONNECTION_CHANGED, userId, ROConnectionStatus.NONE);
    }

    /**
     * The new status comes from parsing the response. It is published with the user id under
     * PROFILE_CONNECTION_CHANGED.
     */
    @Override
    public void onConnectionStatusChanged(String userId, String response) {
        Log.d(TAG, "connection status changed "+response);
        ROConnectionStatus connectionStatus = socialResponseProcessor.parseConnectionType(response);

        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONNECTION_CHANGED, userId, connectionStatus);
    }

    /**
     * Parses the recommended contacts and publishes them as PROFILE_CONTACTS_ACQUIRED.
     */
    @Override
    public void onContactsReceived(String response) {
        Log.d(TAG, "contacts received "+ response);
        List<ROContactRecommendation> roContactRecommendations = socialResponseProcessor.parseRecommendedContacts(response);

        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CONTACTS_ACQUIRED, roContactRecommendations);
    }

    /**
     * Carries no details; observers only learn that a custom workout call failed.
     */
    @Override
    public void onCustomWorkoutError() {
        Log.d(TAG, "custom workouts error");

        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_ERROR);
    }

    /**
     * The processor records the follow for the local workout id. Observers then get
     * CUSTOM_WORKOUT_FOLLOW with true; onCustomWorkoutUnfollowed sends the same event with false.
     */
    @Override
    public void onCustomWorkoutFollowed(long customWorkoutLocalId) {
        Log.d(TAG, "workout followed");
        socialResponseProcessor.followCustomWorkout(customWorkoutLocalId);

        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_FOLLOW, true);
    }

    /**
     * The workout id and result set id travel with the parsed profiles, so observers can match the
     * list to the query that asked for it.
     */
    @Override
    public void onCustomWorkoutFollowerProfilesAcquired(long customWorkoutLocalId, String resultSetId, String response) {
        Log.d(TAG, "custom workouts followers acquired: "+response);
        List<ROProfile> profiles = socialResponseProcessor.parseProfileList(response);

        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED, customWorkoutLocalId, resultSetId, profiles);
    }

    /**
     * Mirrors onCustomWorkoutFollowed: the processor records the unfollow, then the event is sent
     * with false.
     */
    @Override
    public void onCustomWorkoutUnfollowed(long customWorkoutLocalId) {
        Log.d(TAG, "workout unfollowed");
        socialResponseProcessor.unfollowCustomWorkout(customWorkoutLocalId);

        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_FOLLOW, false);
    }

    /**
     * Uses the same list parser as onCustomWorkoutsImFollowingAcquired. The user id is added so
     * observers know whose workouts these are.
     */
    @Override
    public void onCustomWorkoutsForProfileAcquired(String userId, String response) {
        Log.d(TAG, "custom workouts for profile acquired: "+response);
        List<ROCustomWorkoutActivity> activities = socialResponseProcessor.parseCustomWorkoutActivityList(response);

        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED, userId, activities);
    }

    /**
     * Publishes the workouts the current user follows. There is no user id, since the list always
     * belongs to the current user.
     */
    @Override
    public void onCustomWorkoutsImFollowingAcquired(String response) {
        Log.d(TAG, "custom workouts im following acquired: "+response);
        List<ROCustomWorkoutActivity> activities = socialResponseProcessor.parseCustomWorkoutActivityList(response);

        getApiUiEventManager().notifyObservers(ApiEventType.CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED, activities);
    }

    /**
     * Only logs; no event is sent and no request is started.
     */
    @Override
    public void onDeviceIdentifierNotFound() {
        Log.d(TAG, "device not found");
    }

    /**
     * Part of the settings sync: onUserLoggedIn asks for the settings, and when the server has
     * none, the locally stored ones are uploaded. Success arrives in onDeviceSettingsPushed.
     */
    @Override
    public void onDeviceSettingsNotFound() {
        Log.d(TAG, "settings not found. Pushing first");
        // Goes through buildRequest, so the upload runs on a new thread and passes the same
        // connectivity and login checks.
        buildRequest(Command.SAVE_DEVICE_SETTINGS, AppPreferences.getInstance(getContext()).getDeviceSettings());
    }

    /**
     * Sends only the fact that the upload worked; no settings object is attached.
     */
    @Override
    public void onDeviceSettingsPushed() {
        Log.d(TAG, "device settings pushed successfully");
        getApiUiEventManager().notifyObservers(ApiEventType.DEVICE_SETTINGS_PUSHED);
    }

    /**
     * The parsed settings are published without being written to AppPreferences here.
     */
    @Override
    public void onDeviceSettingsReceived(String response) {
        Log.d(TAG, "device settings received: "+response);
        RODeviceSettings roDeviceSettings = socialResponseProcessor.parseDeviceSettings(response);

        getApiUiEventManager().notifyObservers(ApiEventType.DEVICE_SETTINGS_RECEIVED, roDeviceSettings);
    }

    /**
     * Parses the feed page and publishes the result as FEED_ACQUIRED.
     */
    @Override
    public void onFeedAcquired(String response) {
        Log.d(TAG, "feed acquired: "+response);
        ROFeedResult feedResult = socialResponseProcessor.parseFeed(response);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACQUIRED, feedResult);
    }

    /**
     * The processor is told about the missing activity, by id, before observers get
     * FEED_ACTIVITY_NOT_FOUND with that same id.
     */
    @Override
    public void onFeedActivityNotFound(long activityId) {
        Log.d(TAG, "feed activity not found");
        socialResponseProcessor.handleFeedActivityNotFound(activityId);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_NOT_FOUND, activityId);
    }

    /**
     * Reaction add and delete callbacks carry no payload. Observers must fetch reactions again to
     * see the new state.
     */
    @Override
    public void onFeedActivityReactionAdded() {
        Log.d(TAG, "feed activity reaction added");

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_REACTION_ADDED);
    }

    @Override
    public void onFeedActivityReactionDeleted() {
        Log.d(TAG, "feed activity reaction deleted");

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_REACTION_DELETED);
    }

    /**
     * Only signals that the delete worked. The id of the deleted comment is not passed on.
     */
    @Override
    public void onFeedCommentDeleted() {
        Log.d(TAG, "feed comment deleted");

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_DELETED);
    }

    /**
     * As with a missing activity, the processor handles the missing comment before observers are
     * told the activity and comment ids.
     */
    @Override
    public void onFeedCommentNotFound(long activityId, long commentId) {
        Log.d(TAG, "feed comment not found");
        socialResponseProcessor.handleFeedCommentNotFound(activityId, commentId);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_NOT_FOUND, activityId, commentId);
    }

    /**
     * replyingTo may be null and is passed on unchanged, so observers can place the new comment at
     * the top level or under a parent.
     */
    @Override
    public void onFeedCommentPushed(String response, @Nullable Long replyingTo) {
        Log.d(TAG, "feed comment pushed");
        ROComment comment = socialResponseProcessor.parseFeedComment(response);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_ADDED, comment, replyingTo);
    }

    @Override
    public void onFeedCommentReactionAdded() {
        Log.d(TAG, "feed comment reaction added");

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_REACTION_ADDED);
    }

    @Override
    public void onFeedCommentReactionDeleted() {
        Log.d(TAG, "feed comment reaction deleted");

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENT_REACTION_DELETED);
    }

    /**
     * Comment reactions are parsed like activity reactions and sent under the same
     * FEED_REACTIONS_ACQUIRED event. Observers cannot tell from the event type which of the two
     * was fetched.
     */
    @Override
    public void onFeedCommentReactionsAcquired(String response) {
        Log.d(TAG, "feed comment reactions acquired: "+response);
        List<ROReaction> reactions = socialResponseProcessor.parseFeedReactions(response);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_REACTIONS_ACQUIRED, reactions);
    }

    /**
     * The feed item id goes to the parser with the response, so the comments come back tied to
     * that item.
     */
    @Override
    public void onFeedCommentsAcquired(String response, long feedItemId) {
        Log.d(TAG, "feed comments acquired: "+response);
        List<ROComment> comments = socialResponseProcessor.parseFeedComments(response, feedItemId);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_COMMENTS_ACQUIRED, comments);
    }

    /**
     * Unlike onFeedCommentNotFound, this does not call the processor. It only publishes the two
     * ids.
     */
    @Override
    public void onFeedParentCommentNotFound(long activityId, long commentId) {
        Log.d(TAG, "feed parent comment not found");

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_PARENT_COMMENT_NOT_FOUND, activityId, commentId);
    }

    /**
     * Parses the reactions on a feed activity and publishes them as FEED_REACTIONS_ACQUIRED.
     */
    @Override
    public void onFeedReactionsAcquired(String response) {
        Log.d(TAG, "feed reactions acquired: "+response);
        List<ROReaction> reactions = socialResponseProcessor.parseFeedReactions(response);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_REACTIONS_ACQUIRED, reactions);
    }

    /**
     * Parses a single feed item and publishes it as FEED_ACTIVITY_SINGLE_ACQUIRED.
     */
    @Override
    public void onFeedSingleActivityAcquired(String response) {
        Log.d(TAG, "feed single activity acquired: "+response);
        ROFeedItem feedItem = socialResponseProcessor.parseFeedActivity(response);

        getApiUiEventManager().notifyObservers(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED, feedItem);
    }

    /**
     * A journey response is parsed with the same feed parser as onFeedAcquired but published as
     * JOURNEY_ACQUIRED, so the two stay apart for observers.
     */
    @Override
    public void onJourneyAcquired(String response) {
        Log.d(TAG, "journey acquired: "+response);
        ROFeedResult feedResult = socialResponseProcessor.parseFeed(response);

        getApiUiEventManager().notifyObservers(ApiEventType.JOURNEY_ACQUIRED, feedResult);
    }

    /**
     * Publishes the league and then updates the shared position fields. The current position
     * becomes the new one, and the earlier position is kept as the last known one under the rules
     * below.
     */
    @Override
    public void onLeagueAcquired(String response) {
        Log.d(TAG, "league retrieved: "+response);
        ROLeague league = socialResponseProcessor.parseLeague(response);

        getApiUiEventManager().notifyObservers(ApiEventType.LEAGUES_ACQUIRED, league);

        // lastSetTime is the time of the previous league update or error, in milliseconds.
        // timeDiff measures how old the stored current position is.
        long timeNow = System.currentTimeMillis();
        WorkoutCompleteProgressViewModel.Companion companion = WorkoutCompleteProgressViewModel.Companion;
        long timeDiff = timeNow - companion.getLastSetTime();
        // After more than 30 seconds, the old current position always becomes the last known one.
        // Example: current 5 stored 40 s ago and new 3 gives last known 5 and current 3.
        if (timeDiff > 30 * 1000) {
            companion.setLastKnownLeaguePosition(companion.getCurrentLeaguePosition());
        } else if (companion.getCurrentLeaguePosition() != league.getLeaguePosition() &&
                companion.getCurrentLeaguePosition() != -1) {
            // Within 30 seconds, the last known position changes only when the position really
            // moved and the old one was not -1. Example: current 5 stored 10 s ago and new 3 gives
            // last known 5. A new 5 keeps last known as it was. A current of -1 also keeps it.
            companion.setLastKnownLeaguePosition(companion.getCurrentLeaguePosition());
        }
        // Timestamp and current position are set after the comparison, so the next response is
        // measured against this one.
        companion.setLastSetTime(System.currentTimeMillis());
        companion.setCurrentLeaguePosition(league.getLeaguePosition());
    }

    /**
     * Publishes the error type as LEAGUES_ERROR and resets the shared position fields.
     */
    @Override
    public void onLeagueError(LeagueErrorType leagueErrorType) {
        Log.d(TAG, "league error: "+leagueErrorType);

        getApiUiEventManager().notifyObservers(ApiEventType.LEAGUES_ERROR, leagueErrorType);

        // Both positions are set to -1, the value onLeagueAcquired treats as unknown. The next
        // success inside 30 seconds therefore leaves last known at -1.
        WorkoutCompleteProgressViewModel.Companion companion = WorkoutCompleteProgressViewModel.Companion;
        companion.setLastSetTime(System.currentTimeMillis());
        companion.setCurrentLeaguePosition(-1);
        companion.setLastKnownLeaguePosition(-1);
    }

    /**
     * The session info is parsed inline and sent as LIVE_SESSION_INFO_ACQUIRED.
     */
    @Override
    public void onLiveSessionInfoAcquired(String response) {
        Log.d(TAG, "live sessions info retrieved: "+response);

        getApiUiEventManager().notifyObservers(ApiEventType.LIVE_SESSION_INFO_ACQUIRED,
                socialResponseProcessor.parseLiveSessionInfo(response));
    }

    /**
     * hasCurrentUser comes from the distributor and is passed through unchanged next to the parsed
     * profiles.
     */
    @Override
    public void onLiveSessionParticipantsAcquired(String response, Boolean hasCurrentUser) {
        Log.d(TAG, "live session participants retrieved: "+response);
        List<ROProfile> profiles = socialResponseProcessor.parseProfileList(response);

        getApiUiEventManager().notifyObservers(ApiEventType.LIVE_SESSION_PARTICIPANTS, profiles, hasCurrentUser);
    }

    /**
     * The success flag is published as MATCHMAKING_STARTED without changing any local state.
     */
    @Override
    public void onMatchmakingSearchStarted(boolean success) {
        Log.d(TAG, "Matchmaking Started");

        getApiUiEventManager().notifyObservers(ApiEventType.MATCHMAKING_STARTED, success);
    }

    /**
     * Handles the current user's extended profile. It is stored and published only when it parses
     * and is marked as the current user.
     */
    @Override
    public void onMyExtendedProfileAcquired(String response) {
        Log.d(TAG, "my extended profile acquired: "+response);
        ROProfile roProfile = socialResponseProcessor.parseProfile(response);

        // A null profile, or one that is not the current user, is dropped without any event.
        // Observers see nothing for that response.
        if(roProfile!=null && roProfile.isMe()) {
            socialResponseProcessor.handleMyProfileResponse(roProfile);

            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ACQUIRED, roProfile);
        }
    }

    /**
     * Parses the notification meta and publishes it as NOTIFICATIONS_META_ACQUIRED.
     */
    @Override
    public void onNotificationsMetaAcquired(String response) {
        Log.d(TAG, "notifications meta received "+ response);
        RONotificationMeta roNotificationMeta = socialResponseProcessor.parseNotificationMeta(response);

        // A response that parses to null sends no event.
        if(roNotificationMeta!=null) {
            getApiUiEventManager().notifyObservers(ApiEventType.NOTIFICATIONS_META_ACQUIRED, roNotificationMeta);
        }
    }

    /**
     * Sent when the profile's privacy setting blocks the request. There is no payload.
     */
    @Override
    public void onPrivateAccountError() {
        Log.d(TAG, "privacy error.");

        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_PRIVACY_ERROR);
    }

    /**
     * Unlike onMyExtendedProfileAcquired, any non-null parsed profile is published, whoever it
     * belongs to, and nothing is stored.
     */
    @Override
    public void onProfileAcquired(String response) {
        Log.d(TAG, "profile acquired: "+response);
        ROProfile roProfile = socialResponseProcessor.parseProfile(response);

        if(roProfile!=null) {
            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ACQUIRED, roProfile);
        }
    }

    /**
     * Uses the same challenge parser as onChallengesRetrieved, but publishes without the
     * processor's handle step and under a separate event type.
     */
    @Override
    public void onProfileChallengesRetrieved(String response) {
        Log.d(TAG, "profile roOneOnOneChallenges retrieved: "+response);
        List<ROOneOnOneChallenge> roOneOnOneChallenges = socialResponseProcessor.parseChallenges(response);

        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_CHALLENGES_LIST_ACQUIRED, roOneOnOneChallenges);
    }

    /**
     * Sends PROFILE_ACQUIRED with no profile attached. Observers of that event must expect an
     * empty payload to mean no profile exists.
     */
    @Override
    public void onProfileDoesNotExist() {
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_ACQUIRED);
    }

    /**
     * The connection status and direction flag come from the distributor, not the body. They go
     * out with the list so observers know which list it is, such as followers or following.
     */
    @Override
    public void onProfilesAcquired(String response, ROConnectionStatus roConnectionStatus, boolean reverseConnection) {
        Log.d(TAG, "profiles acquired: " + response);
        List<ROProfile> roProfiles = socialResponseProcessor.parseProfileList(response);

        // A list that parses to null sends no event.
        if(roProfiles!=null) {
            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_LIST_ACQUIRED, roProfiles, roConnectionStatus, reverseConnection);
        }
    }

    /**
     * Clears the preference that marks a pending progression push. No UI event is sent.
     */
    @Override
    public void onProgressionPushSuccess() {
        Log.d(TAG, "progression push was successful");
        AppPreferences.getInstance(getContext()).setProgressionPushNeeded(false);
    }

    /**
     * Publishes the referral error type as REFERRAL_ERROR.
     */
    @Override
    public void onReferralError(ReferralsErrorType errorType) {
        Log.d(TAG, "referral failed: "+errorType);

        getApiUiEventManager().notifyObservers(ApiEventType.REFERRAL_ERROR, errorType);
    }

    /**
     * Parses the referred friends and publishes them as REFERRED_FRIENDS_ACQUIRED.
     */
    @Override
    public void onReferredFriendsAcquired(String response) {
        Log.d(TAG, "referred friends retrieved: " + response);
        ROReferredFriends roReferredFriends = socialResponseProcessor.parseReferredFriends(response);

        getApiUiEventManager().notifyObservers(ApiEventType.REFERRED_FRIENDS_ACQUIRED, roReferredFriends);
    }

    /**
     * Signals only that the referrer was saved; nothing is parsed or stored.
     */
    @Override
    public void onReferrerAddedSuccess() {
        Log.d(TAG, "referral added successfully");

        getApiUiEventManager().notifyObservers(ApiEventType.REFERRAL_ADDED);
    }

    /**
     * type may be null. The log then shows N/A, and observers still get the null type with the
     * outcome.
     */
    @Override
    public void onReportComplete(ROReportType type, boolean success) {
        Log.d(TAG, "Report "+(success?"success":"failed")+" for type "+(type!=null? type.getValue() : "N/A"));

        getApiUiEventManager().notifyObservers(ApiEventType.REPORT_COMPLETE, type, success);
    }

    /**
     * Sent when the other user's connection to this one is removed. Only the user id is published.
     */
    @Override
    public void onReverseConnectionDeleted(String userId) {
        Log.d(TAG, "reverse connection deleted "+ userId);
        getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED, userId);

    }

    /**
     * Only the status code and message are logged. Observers get a bare SOCIAL_ERROR without the
     * request or code.
     */
    @Override
    public void onSocialError(RequestBase requestBase, int statusCode, String message) {
        Log.e(TAG, "on social error code "+statusCode+" message: "+message);
        getApiUiEventManager().notifyObservers(ApiEventType.SOCIAL_ERROR);
    }

    /**
     * Statistics that parse to null send no event. A non-null result goes out with the user id it
     * was fetched for.
     */
    @Override
    public void onStatisticsAcquired(String userId, String response) {
        Log.d(TAG, "Statistics acquired for user "+userId+" with response: "+response);
        ROStatistic roStatistic = socialResponseProcessor.parseStatistic(response);

        if(roStatistic!=null) {
            getApiUiEventManager().notifyObservers(ApiEventType.PROFILE_STATISTICS_ACQUIRED, userId, roStatistic);
        }
    }

    /**
     * Starts the settings sync chain that may continue in onDeviceSettingsNotFound.
     */
    @Override
    public void onUserLoggedIn() {
        Log.d(TAG, "user logged in. Acquiring settings");
        buildRequest(Command.GET_DEVICE_SETTINGS);
    }

    /**
     * Sent when a connection request finds the connection already exists. Observers redraw their
     * connection state instead of getting a new status.
     */
    @Override
    public void refreshConnectionStates() {
        Log.d(TAG, "connection already exists, refresh views");
        getApiUiEventManager().notifyObservers(ApiEventType.REFRESH_CONNECTIONS);
    }


}
