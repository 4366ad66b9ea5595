/*
 * Builds request objects for the social API: feed activity, comments and reactions, profiles and
 * connections, device settings, live sessions, custom workouts, challenges, leagues, referrals and
 * reports. Every method passes the token from the inherited getToken() as the first constructor
 * argument, so the token is read when the request is built, not when it is sent. Most methods only
 * forward their arguments. A few fill in fixed values: a connection status, a search sort type, a
 * join type, or the full list of activity types. Four builders return null instead of a request
 * when the profile id is empty or isPerigeeAccount is true, so their callers must check for null
 * before sending.
 */
package com.zenveria.seven.legacy.service.api.components.social;

import android.content.Context;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.enums.ROSearchProfileSortType;
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.components.RequestBuilder;
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestAddReferrer;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestCreateChallengeLink;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestDeleteChallengeLink;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestDeleteConnection;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestDeleteReversedConnection;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestDeleteUnfollowCustomWorkout;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedAddComment;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedAddCommentReaction;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedAddReaction;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedDeleteComment;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedDeleteCommentReaction;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedDeleteReaction;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGet;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGetCommentReactions;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGetComments;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGetForProfile;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGetReactions;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGetSingleActivity;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFindChallengeMatch;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetChallengeWorkouts;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetChallenges;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetContacts;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetCustomWorkoutsForProfile;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetDeviceSettings;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetExtendedProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetFeedActivityForResource;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetFollowersForCustomWorkout;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetFollowingCustomWorkouts;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLeague;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionsInfo;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetNotificationsMeta;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetOthersProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetOwnProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfileChallenges;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfileConnections;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetReferredFriends;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetSearchProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetStatistics;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetUserRecommendations;
import com.zenveria.seven.service.api.components.social.endpoints.RequestJoinLiveSession;
import com.zenveria.seven.service.api.components.social.endpoints.RequestLeaveLiveSession;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostConnection;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostDeviceSettings;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostFollowCustomWorkout;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostInvite;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostReport;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPutConnection;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPutProgression;
import com.zenveria.seven.service.api.components.social.endpoints.RequestRemoveChallenge;
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions;

import java.util.List;

/**
 * Extends RequestBuilder, which supplies getToken(), getContext() and getDeviceIdentifier(). It
 * has no access modifier, so it is used only inside this package.
 */
class SocialRequestBuilder extends RequestBuilder {

    public SocialRequestBuilder(Context context) {
        super(context);
    }

    /*
        My profile attributes
     */
    private String getMyUserId() {
        // The current user's id comes from the profile cached in AppPreferences, not from a
        // network call, so it reflects whatever was stored last.
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        return appPreferences.getMyCachedProfile().getId();
    }

    public RequestGetProfiles getBlocked() {
        // Shared guard for the three requests about the current user's own lists.
        String userId = getMyUserId();
        // isPerigeeAccount is called before the empty-string check, so it also sees an empty id.
        // Either condition makes the method return null.
        if (ROProfile.isPerigeeAccount(userId) || userId.equals("")) {
            return null;
        }

        // The three own-list requests are the same call with a different status: BLOCKED here,
        // then PENDING_FOLLOWING and PENDING_FOLLOWER. The trailing argument is always false.
        return new RequestGetProfiles(getToken(), userId, ROConnectionStatus.BLOCKED.getValue(),
                false);
    }

    public RequestGetProfiles getMyPendingFollowRequests() {
        String userId = getMyUserId();
        if (ROProfile.isPerigeeAccount(userId) || userId.equals("")) {
            return null;
        }

        // PENDING_FOLLOWING selects the follow requests the current user has sent that are still
        // waiting for an answer.
        return new RequestGetProfiles(getToken(), userId, ROConnectionStatus.PENDING_FOLLOWING.getValue(),
                false);
    }

    public RequestGetProfiles getPendingToFollowMeRequest() {
        String userId = getMyUserId();
        if (ROProfile.isPerigeeAccount(userId) || userId.equals("")) {
            return null;
        }

        // PENDING_FOLLOWER selects the requests from others that are waiting for the current
        // user's answer.
        return new RequestGetProfiles(getToken(), userId, ROConnectionStatus.PENDING_FOLLOWER.getValue(),
                false);
    }

    /*
        Other people relationship calls
     */
    public RequestGetProfiles getFollowers(String userId) {
        // Unlike the own-list requests above, these two take any user id and do no perigee or
        // empty check, so they never return null.
        return new RequestGetProfiles(getToken(), userId, ROConnectionStatus.FOLLOWER.getValue(),
                false);
    }

    public RequestGetProfiles getFollowing(String userId) {
        return new RequestGetProfiles(getToken(), userId, ROConnectionStatus.FOLLOWING.getValue(),
                false);
    }

    public RequestPutConnection acceptInvite(String profileId) {
        // Accepting an invite updates the existing connection with PUT and sets the status to
        // FOLLOWER.
        return new RequestPutConnection(getToken(), profileId, ROConnectionStatus.FOLLOWER.getValue());
    }

    public RequestPutConnection blockExistingUser(String profileId) {
        // blockExistingUser and blockUser both send BLOCKED. They differ only in the request class
        // used: PUT here, POST below.
        return new RequestPutConnection(getToken(), profileId, ROConnectionStatus.BLOCKED.getValue());
    }

    public RequestPostConnection blockUser(String profileId) {
        return new RequestPostConnection(getToken(), profileId, ROConnectionStatus.BLOCKED.getValue());
    }

    public RequestDeleteReversedConnection declinePendingInvite(String profileId) {
        // Declining uses the reversed-connection delete, while the next three methods share the
        // plain connection delete.
        return new RequestDeleteReversedConnection(getToken(), profileId);
    }

    public RequestDeleteConnection deletePendingRequest(String profileId) {
        // deletePendingRequest, unblockUser and unfollowUser build identical requests. Only the
        // method name tells the cases apart.
        return new RequestDeleteConnection(getToken(), profileId);
    }

    public RequestPostConnection followUser(String userId) {
        // A follow posts PENDING_FOLLOWING, not FOLLOWING, so the new connection starts in a
        // pending state.
        return new RequestPostConnection(getToken(), userId, ROConnectionStatus.PENDING_FOLLOWING.getValue());
    }

    public RequestDeleteConnection unblockUser(String profileId) {
        return new RequestDeleteConnection(getToken(), profileId);
    }

    public RequestDeleteConnection unfollowUser(String profileId) {
        return new RequestDeleteConnection(getToken(), profileId);
    }

    /*
        Profile endpoints
     */
    public RequestGetOwnProfile getOwnProfile(List<ProfileInclude> includedAttributes) {
        // The include list tells the endpoint which extra profile attributes to return. It is
        // passed through unchanged.
        return new RequestGetOwnProfile(getToken(), includedAttributes);
    }

    public RequestGetOthersProfile getOthersProfile(String profileId, List<ProfileInclude> includedAttributes) {
        return new RequestGetOthersProfile(getToken(), profileId, includedAttributes);
    }

    public RequestGetProfile getSingleProfile(String profileId, boolean markRequestWithId) {
        // markRequestWithId is forwarded as is. This builder does not act on it.
        return new RequestGetProfile(getToken(), profileId, markRequestWithId);
    }

    public RequestGetSearchProfiles getProfileMentions(String query) {
        // The mention searches differ only in sort type and in the id of the place being searched.
        // Plain mentions and the league lobby pass null for that id.
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS, null);
    }

    public RequestGetSearchProfiles getProfileMentionsForActivity(String query, int activityId) {
        // The int activity or session id is autoboxed into the fourth argument, matching the null
        // used by the lobby and plain-mention variants.
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_ON_ACTIVITY, activityId);
    }

    public RequestGetSearchProfiles getProfileMentionsForLiveSessions(String query, int sessionId) {
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_LIVE_SESSIONS, sessionId);
    }

    public RequestGetSearchProfiles getProfileMentionsForLobby(String query) {
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_LEAGUE_LOBBY, null);
    }

    public RequestGetSearchProfiles getProfileMentionsForArenas(String query, int arenaId) {
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_ARENAS, arenaId);
    }

    public RequestGetSearchProfiles getProfilesByUsername(String username) {
        // A username search uses BEST_MATCH with no context id.
        return new RequestGetSearchProfiles(getToken(), username, ROSearchProfileSortType.BEST_MATCH,
                null);
    }

    public RequestGetDeviceSettings getDeviceSettingsRequest() {
        // Get and post both use the same inherited device identifier, so settings are read and
        // written for this device only.
        return new RequestGetDeviceSettings(getToken(), getDeviceIdentifier());
    }

    public RequestPostDeviceSettings getPostDeviceSettingsRequest(RODeviceSettings settings) {
        return new RequestPostDeviceSettings(getToken(), getDeviceIdentifier(), settings);
    }

    public RequestPutProgression getProgressionPushRequest(ROProgression progression) {
        return new RequestPutProgression(getToken(), progression);
    }

    public RequestGetContacts getRetrieveSuggestedContactsRequest() {
        return new RequestGetContacts(getToken());
    }

    public RequestGetUserRecommendations getUserContactRecommendations() {
        return new RequestGetUserRecommendations(getToken());
    }

    public RequestGetNotificationsMeta getNotificationsMeta() {
        return new RequestGetNotificationsMeta(getToken());
    }

    public RequestGetFeedActivityForResource getFeedActivityForResource(int resourceId, ROActivityType roActivityType,
                                                                        String withProfile) {
        // There are two overloads, for int and long resource ids. A call with an int literal, such
        // as 42, binds to this one, and a long argument binds to the next.
        return new RequestGetFeedActivityForResource(getToken(), resourceId, roActivityType, withProfile);
    }

    public RequestGetFeedActivityForResource getFeedActivityForResource(long resourceId, ROActivityType roActivityType,
                                                                        String withProfile) {
        return new RequestGetFeedActivityForResource(getToken(), resourceId, roActivityType, withProfile);
    }

    public RequestGetStatistics getStatisticsRequest(String profileId) {
        return new RequestGetStatistics(getToken(), profileId);
    }

    public RequestGetExtendedProfile getMyExtendedProfileRequest() {
        return new RequestGetExtendedProfile(getToken());
    }

    public RequestGetLeague getLeagueRequest() {
        return new RequestGetLeague(getToken());
    }

    public RequestGetReferredFriends getReferredFriends() {
        return new RequestGetReferredFriends(getToken());
    }

    public RequestAddReferrer addReferrer(String referrerId) {
        return new RequestAddReferrer(getToken(), referrerId);
    }

    public RequestGetChallenges getChallengesEndpoint(Long resourceId, ROOneOnOneChallengeStatus status) {
        // resourceId is a boxed Long, so a null can be forwarded to the endpoint together with the
        // status filter.
        return new RequestGetChallenges(getToken(), resourceId, status);
    }

    public RequestFeedGetForProfile getFeedForProfileRequest(String profileId, Integer limit, Integer offset, long sinceId) {
        // A null or empty profile id returns null before anything else runs. For example,
        // profileId "" gives null, and isPerigeeAccount is never called with null.
        if (profileId == null || profileId.equals("")) {
            return null;
        }
        // Perigee accounts get no feed request either. The method returns null here as well, so
        // callers must handle null from all three exits.
        if (ROProfile.isPerigeeAccount(profileId)) {
            return null;
        }
        // limit and offset are boxed Integers and are forwarded even when null. sinceId is a
        // primitive long, so it always has a value.
        return new RequestFeedGetForProfile(getToken(), profileId, limit, offset, sinceId);
    }

    /** Live sessions **/
    public RequestGetLiveSessionsInfo getLiveSessionsInfo(Long sessionId) {
        return new RequestGetLiveSessionsInfo(getToken(), sessionId);
    }

    public RequestGetLiveSessionProfiles getLiveSessionProfiles(Long sessionId, RequestGetLiveSessionProfiles.State state) {
        // The participant State is chosen by the caller and forwarded unchanged.
        return new RequestGetLiveSessionProfiles(getToken(), sessionId, state);
    }

    public RequestJoinLiveSession planningToJoinLiveSession(Long sessionId) {
        // Planning to join and joining build the same request class. They differ only in JoinType:
        // PLANNING here, JOIN in the next method.
        return new RequestJoinLiveSession(getToken(), sessionId, RequestJoinLiveSession.JoinType.PLANNING);
    }

    public RequestJoinLiveSession joinLiveSession(Long sessionId) {
        return new RequestJoinLiveSession(getToken(), sessionId, RequestJoinLiveSession.JoinType.JOIN);
    }

    public RequestLeaveLiveSession leaveLiveSession(Long sessionId) {
        // Leaving needs only the session id. It carries no join type.
        return new RequestLeaveLiveSession(getToken(), sessionId);
    }

    /*
        OCW endpoints
     */
    public RequestPostFollowCustomWorkout followCustomWorkoutRequest(long customWorkoutId) {
        return new RequestPostFollowCustomWorkout(getToken(), customWorkoutId);
    }

    public RequestDeleteUnfollowCustomWorkout unfollowCustomWorkout(long customWorkoutId) {
        return new RequestDeleteUnfollowCustomWorkout(getToken(), customWorkoutId);
    }

    public RequestGetCustomWorkoutsForProfile getCustomWorkoutsForProfile(String profileId) {
        return new RequestGetCustomWorkoutsForProfile(getToken(), profileId);
    }

    public RequestGetFollowingCustomWorkouts getCustomWorkoutsImFollowing() {
        return new RequestGetFollowingCustomWorkouts(getToken());
    }

    public RequestGetFollowersForCustomWorkout getFollowersForCustomWorkout(long customWorkoutId, String minFollowerName) {
        // minFollowerName is forwarded as given. It is passed through to the endpoint as a string,
        // not used here as a numeric id.
        return new RequestGetFollowersForCustomWorkout(getToken(), customWorkoutId, minFollowerName);
    }

    /*
        1:1 Challenges
     */
    public RequestPostInvite getChallengeInviteEndpoint(String profileId, Long workoutId, String timestamp) {
        // The timestamp goes through as a String and is not parsed or checked here.
        return new RequestPostInvite(getToken(), profileId, workoutId, timestamp);
    }

    public RequestRemoveChallenge getRemoveChallengeEndpoint(Long challengeId) {
        return new RequestRemoveChallenge(getToken(), challengeId);
    }

    public RequestFindChallengeMatch getChallengeMatchRequest() {
        return new RequestFindChallengeMatch(getToken());
    }

    public RequestGetChallengeWorkouts getChallengeWorkouts(Long userId) {
        // Unlike the other profile-related builders, this one takes the user id as a Long, not a
        // String.
        return new RequestGetChallengeWorkouts(getToken(), userId);
    }

    public RequestCreateChallengeLink getCreateChallengeLinkEndpoint() {
        // Creating and deleting a challenge link each need only the token. The link is not
        // identified by any argument.
        return new RequestCreateChallengeLink(getToken());
    }

    public RequestDeleteChallengeLink getDeleteChallengeLinkEndpoint() {
        return new RequestDeleteChallengeLink(getToken());
    }

    public RequestGetProfileChallenges getProfileChallenges(String profileId) {
        return new RequestGetProfileChallenges(getToken(), profileId);
    }

    public RequestGetProfileConnections getProfileConnections(String forProfile, List<ProfileConnectionStatus> statuses) {
        // The status list is forwarded as given, so the caller chooses which connection kinds to
        // fetch for forProfile.
        return new RequestGetProfileConnections(getToken(), forProfile, statuses);
    }

    public RequestPostReport getSendReportRequest(ROReportType reportType, ROReportReason reportReason, long reportedId, String message) {
        // The reported item is identified by a long id, and reportType tells what kind of item
        // that id refers to.
        return new RequestPostReport(getToken(), reportType, reportReason, reportedId, message);
    }

    /*
        Feed endpoints
     */
    public RequestFeedGet getFeedRequest(Integer limit, Integer offset, long sinceId, UserActivityOptions options) {
        // ROActivityType.values() returns a new array of every constant on each call, so the main
        // feed always asks for all activity types. This is the only place here where the caller
        // cannot narrow the types.
        return new RequestFeedGet(getToken(), limit, offset, sinceId, options, ROActivityType.values());
    }

    public RequestFeedGetSingleActivity getFeedSingleActivity(long activityId) {
        return new RequestFeedGetSingleActivity(getToken(), activityId);
    }

    public RequestFeedGetReactions getFeedGetReactionsRequest(long activityId) {
        return new RequestFeedGetReactions(getToken(), activityId);
    }

    public RequestFeedAddReaction getFeedAddReactionRequest(long activityId, ROReactionType reactionType) {
        // Adding a reaction needs its type. Deleting it, next, needs only the activity id, so each
        // user has at most one reaction per activity to remove through this path.
        return new RequestFeedAddReaction(getToken(), activityId, reactionType);
    }

    public RequestFeedDeleteReaction getFeedDeleteReactionRequest(long activityId) {
        return new RequestFeedDeleteReaction(getToken(), activityId);
    }

    public RequestFeedGetComments getFeedGetCommentsRequest(long activityId) {
        return new RequestFeedGetComments(getToken(), activityId);
    }

    public RequestFeedAddComment getFeedAddCommentRequest(long activityId, String text,
                                                          Long lastId) {
        // lastId is a boxed Long and may be null. It is forwarded without a check.
        return new RequestFeedAddComment(getToken(), activityId, text, lastId);
    }

    public RequestFeedDeleteComment getFeedDeleteCommentRequest(long activityId, long commentId) {
        // A comment is addressed by both its activity id and its comment id.
        return new RequestFeedDeleteComment(getToken(), activityId, commentId);
    }

    public RequestFeedGetCommentReactions getFeedGetCommentReactionsRequest(long activityId, long commentId) {
        return new RequestFeedGetCommentReactions(getToken(), activityId, commentId);
    }

    public RequestFeedAddCommentReaction getFeedAddCommentReactionRequest(long activityId, long commentId,
                                                                          ROReactionType reactionType) {
        // Adding a comment reaction targets the comment id. Deleting one, below, takes a comment
        // reaction id instead.
        return new RequestFeedAddCommentReaction(getToken(), activityId, commentId, reactionType);
    }

    public RequestFeedDeleteCommentReaction getFeedDeleteCommentReactionRequest(long activityId, long commentReactionId) {
        // The second id is the reaction's own id, not the comment id, so callers must keep the id
        // returned for the reaction.
        return new RequestFeedDeleteCommentReaction(getToken(), activityId, commentReactionId);
    }
}
