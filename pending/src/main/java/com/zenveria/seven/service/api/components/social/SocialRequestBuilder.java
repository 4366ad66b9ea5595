/*
 * Builds the request objects for the app's social features: follow connections, reports,
 * challenges, referrals, profile search, the activity feed with its comments and reactions, live
 * sessions, device settings and custom workouts. Every public method passes the token from
 * RequestBuilder's getToken() plus the caller's arguments into a new request object. Some methods
 * also supply a request-specific value, such as an ROConnectionStatus, an ROSearchProfileSortType
 * or a join type. The methods that act on the current user, and getFeedForProfileRequest, check
 * the profile id first and return null instead of a request when the check fails, so their callers
 * must handle null.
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
import com.zenveria.seven.model.data.remotemodel.enums.ROSearchProfileSortType;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.components.RequestBuilder;
import com.zenveria.seven.service.api.components.social.endpoints.RequestAddReferrer;
import com.zenveria.seven.service.api.components.social.endpoints.RequestCreateChallengeLink;
import com.zenveria.seven.service.api.components.social.endpoints.RequestDeleteChallengeLink;
import com.zenveria.seven.service.api.components.social.endpoints.RequestDeleteConnection;
import com.zenveria.seven.service.api.components.social.endpoints.RequestDeleteReversedConnection;
import com.zenveria.seven.service.api.components.social.endpoints.RequestDeleteUnfollowCustomWorkout;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedAddComment;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedAddCommentReaction;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedAddReaction;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedDeleteComment;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedDeleteCommentReaction;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedDeleteReaction;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedGet;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedGetCommentReactions;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedGetComments;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedGetForProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedGetReactions;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFeedGetSingleActivity;
import com.zenveria.seven.service.api.components.social.endpoints.RequestFindChallengeMatch;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetChallengeWorkouts;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetChallenges;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetContacts;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetCustomWorkoutsForProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetDeviceSettings;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetExtendedProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetFeedActivityForResource;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetFollowersForCustomWorkout;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetFollowingCustomWorkouts;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLeague;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionsInfo;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetNotificationsMeta;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfileChallenges;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetReferredFriends;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetSearchProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetStatistics;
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

/**
 * Package-private, so only code in this package can create it; the Context is handed to
 * RequestBuilder, and getContext(), getToken() and getDeviceIdentifier() all come from that
 * superclass.
 */
class SocialRequestBuilder extends RequestBuilder {
    public SocialRequestBuilder(Context c) {
        super(c);
    }

    /**
     * The id is read from AppPreferences' cached profile on every call rather than kept in a
     * field, so each request is built with the id cached at that moment.
     */
    private String getMyUserId() {
        return AppPreferences.getInstance(getContext()).getMyCachedProfile().getId();
    }

    public RequestGetContacts getRetrieveSuggestedContactsRequest(){ return new RequestGetContacts(getToken());}

    /**
     * getFollowers and getFollowing take any profile id and always return a request: unlike the
     * current-user methods below, the id is not checked for empty or ROProfile.isPerigeeAccount.
     * The two differ only in the status value; both pass false as the last argument.
     */
    public RequestGetProfiles getFollowers(String profileId){
        return new RequestGetProfiles(getToken(),profileId,ROConnectionStatus.FOLLOWER.getValue(),false );
    }

    public RequestGetProfiles getFollowing(String profileId){
        return new RequestGetProfiles(getToken(),profileId,ROConnectionStatus.FOLLOWING.getValue(),false);
    }

    /**
     * The id must not be null, because equals is called on it. If isPerigeeAccount accepts the id,
     * or the id is "", no request is built and null is returned. For example, a cached profile
     * with id "" gives null here, and also from getPendingToFollowMeRequest and getBlocked, which
     * use the same guard.
     */
    public RequestGetProfiles getMyPendingFollowRequests(){
        String myId = getMyUserId();
        if (!ROProfile.isPerigeeAccount(myId) && !myId.equals("")) {
            return new RequestGetProfiles(getToken(), myId, ROConnectionStatus.PENDING_FOLLOWING.getValue(), false);
        }
        return null;
    }

    /**
     * Same guard as getMyPendingFollowRequests, but it asks for PENDING_FOLLOWER, the opposite
     * direction from PENDING_FOLLOWING.
     */
    public RequestGetProfiles getPendingToFollowMeRequest(){
        String myId = getMyUserId();
        if (!ROProfile.isPerigeeAccount(myId) && !myId.equals("")) {
            return new RequestGetProfiles(getToken(), myId, ROConnectionStatus.PENDING_FOLLOWER.getValue(), false);
        }
        return null;
    }

    /**
     * Same guard again, with the BLOCKED status, so blocked profiles are only listed for the
     * current user.
     */
    public RequestGetProfiles getBlocked(){
        String myId = getMyUserId();
        if (!ROProfile.isPerigeeAccount(myId) && !myId.equals("")) {
            return new RequestGetProfiles(getToken(), myId, ROConnectionStatus.BLOCKED.getValue(), false);
        }
        return null;
    }

    /**
     * A follow is posted with PENDING_FOLLOWING, not FOLLOWING. acceptInvite is the call that
     * sends FOLLOWER, and it does so with a PUT request for theirId.
     */
    public RequestPostConnection followUser(String userId){
        return new RequestPostConnection(getToken(),userId, ROConnectionStatus.PENDING_FOLLOWING.getValue());
    }

    /**
     * Sends the same BLOCKED status as blockExistingUser, but through the POST request class,
     * while blockExistingUser uses the PUT one.
     */
    public RequestPostConnection blockUser(String userId){
        return new RequestPostConnection(getToken(),userId, ROConnectionStatus.BLOCKED.getValue());
    }

    /**
     * unfollowUser, unblockUser and deletePendingRequest all build the same
     * RequestDeleteConnection from just the token and the other user's id. No status is sent, so
     * the server request does not depend on which of the three is called.
     */
    public RequestDeleteConnection unfollowUser(String userId){
        return new RequestDeleteConnection(getToken(),userId);
    }

    /**
     * Uses RequestDeleteReversedConnection, a different request class from the
     * RequestDeleteConnection that unfollowUser builds for the same kind of id.
     */
    public RequestDeleteReversedConnection declinePendingInvite(String userId){
        return new RequestDeleteReversedConnection(getToken(),userId);
    }

    public RequestPutConnection acceptInvite(String theirId){
        return new RequestPutConnection(getToken(),theirId, ROConnectionStatus.FOLLOWER.getValue());
    }

    public RequestPutConnection blockExistingUser(String theirId){
        return new RequestPutConnection(getToken(),theirId, ROConnectionStatus.BLOCKED.getValue());
    }

    /**
     * The id comes from the caller, not from getMyUserId, so none of the empty or isPerigeeAccount
     * checks apply here.
     */
    public RequestGetStatistics getStatisticsRequest(String myId){
        return new RequestGetStatistics(getToken(),myId);
    }

    public RequestDeleteConnection unblockUser(String theirId){
        return new RequestDeleteConnection(getToken(),theirId);
    }

    public RequestDeleteConnection deletePendingRequest(String theirId){
        return new RequestDeleteConnection(getToken(),theirId);
    }

    public RequestGetProfile getSingleProfile(String id, boolean details){
        return new RequestGetProfile(getToken(),id,details);
    }

    public RequestGetExtendedProfile getMyExtendedProfileRequest(){
        return new RequestGetExtendedProfile(getToken());
    }

    /**
     * Type, reason and description are passed through unchanged; the reported item is identified
     * by a numeric id, unlike the String ids used for profiles.
     */
    public RequestPostReport getSendReportRequest(ROReportType type, ROReportReason reason, long id, String description){
        return new RequestPostReport(getToken(), type, reason, id, description);
    }

    /**
     * All three arguments may be null and are passed on as they are; any defaulting is left to
     * RequestPostInvite.
     */
    public RequestPostInvite getChallengeInviteEndpoint(@Nullable String receiverId, @Nullable Long exerciseId, @Nullable String message){
        return new RequestPostInvite(getToken(), receiverId, exerciseId, message);
    }

    /**
     * Both filters may be null and are handed to RequestGetChallenges unchanged.
     */
    public RequestGetChallenges getChallengesEndpoint(@Nullable Long workoutId, @Nullable ROOneOnOneChallengeStatus status){
        return new RequestGetChallenges(getToken(), workoutId, status);
    }

    public RequestRemoveChallenge getRemoveChallengeEndpoint(Long challengeId){
        return new RequestRemoveChallenge(getToken(), challengeId);
    }

    public RequestFindChallengeMatch getChallengeMatchRequest(){
        return new RequestFindChallengeMatch(getToken());
    }

    /**
     * A null challengeId is passed through, so the request is built either way.
     */
    public RequestGetChallengeWorkouts getChallengeWorkouts(@Nullable Long challengeId){
        return new RequestGetChallengeWorkouts(getToken(), challengeId);
    }

    public RequestCreateChallengeLink getCreateChallengeLinkEndpoint(){
        return new RequestCreateChallengeLink(getToken());
    }

    public RequestDeleteChallengeLink getDeleteChallengeLinkEndpoint(){
        return new RequestDeleteChallengeLink(getToken());
    }

    public RequestGetNotificationsMeta getNotificationsMeta(){
        return new RequestGetNotificationsMeta(getToken());
    }

    public RequestGetLeague getLeagueRequest(){
        return new RequestGetLeague(getToken());
    }

    public RequestGetReferredFriends getReferredFriends(){
        return new RequestGetReferredFriends(getToken());
    }

    /**
     * The referral code is passed through without any check for null or empty.
     */
    public RequestAddReferrer addReferrer(String referralCode){
        return new RequestAddReferrer(getToken(), referralCode);
    }

    public RequestGetProfileChallenges getProfileChallenges(@Nullable String profileId){
        return new RequestGetProfileChallenges(getToken(), profileId);
    }

    /**
     * The profile-search methods differ only in the ROSearchProfileSortType and the fourth
     * argument. That argument is the activity, live-session or arena id where one exists, and null
     * for plain mentions, the league lobby and getProfilesByUsername's BEST_MATCH search.
     */
    public RequestGetSearchProfiles getProfileMentions(String query){
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS, null);
    }

    public RequestGetSearchProfiles getProfileMentionsForActivity(String query, int activityId){
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_ON_ACTIVITY, activityId);
    }

    public RequestGetSearchProfiles getProfileMentionsForLiveSessions(String query, int liveSessionId){
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_LIVE_SESSIONS, liveSessionId);

    }

    public RequestGetSearchProfiles getProfileMentionsForLobby(String query){
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_LEAGUE_LOBBY, null);
    }

    public RequestGetSearchProfiles getProfileMentionsForArenas(String query, int arenaId){
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.MENTIONS_ARENAS, arenaId);
    }

    public RequestGetSearchProfiles getProfilesByUsername(String query){
        return new RequestGetSearchProfiles(getToken(), query, ROSearchProfileSortType.BEST_MATCH, null);
    }

    /**
     * ROActivityType.values() requests every constant of that enum, so adding a constant to the
     * enum changes what this feed request includes. The limit and offset are boxed Integers, so
     * null values reach RequestFeedGet unchanged.
     */
    public RequestFeedGet getFeedRequest(Integer limit, Integer offset, long cursor){
        return new RequestFeedGet(getToken(), limit, offset, cursor, ROActivityType.values());
    }

    public RequestFeedGetSingleActivity getFeedSingleActivity(long activityId){
        return new RequestFeedGetSingleActivity(getToken(), activityId);
    }

    /**
     * Unlike the current-user guard, this one tests for null first, so equals never runs on a null
     * id. Null, "" or an id accepted by isPerigeeAccount all return null; for example,
     * getFeedForProfileRequest("", 20, 0, 0) gives null.
     */
    public RequestFeedGetForProfile getFeedForProfileRequest(String profileId, Integer limit, Integer offset, long cursor){
        if (profileId != null && !profileId.equals("") && !ROProfile.isPerigeeAccount(profileId)) {
            return new RequestFeedGetForProfile(getToken(), profileId, limit, offset, cursor);
        }
        return null;
    }

    public RequestGetLiveSessionsInfo getLiveSessionsInfo(Long activityId){
        return new RequestGetLiveSessionsInfo(getToken(), activityId);
    }

    /**
     * The State enum from RequestGetLiveSessionProfiles selects which profiles of the session are
     * requested; it is not checked here.
     */
    public RequestGetLiveSessionProfiles getLiveSessionProfiles(Long activityId, RequestGetLiveSessionProfiles.State state){
        return new RequestGetLiveSessionProfiles(getToken(), activityId, state);
    }

    public RequestFeedGetReactions getFeedGetReactionsRequest(long activityId){
        return new RequestFeedGetReactions(getToken(), activityId);
    }

    public RequestFeedGetComments getFeedGetCommentsRequest(long activityId){
        return new RequestFeedGetComments(getToken(), activityId);
    }

    /**
     * Comment reactions are addressed by both the activity id and the comment id, not by the
     * comment id alone.
     */
    public RequestFeedGetCommentReactions getFeedGetCommentReactionsRequest(long activityId,
                                                                            long commentId){
        return new RequestFeedGetCommentReactions(getToken(), activityId, commentId);
    }

    public RequestFeedAddReaction getFeedAddReactionRequest(long activityId, ROReactionType type){
        return new RequestFeedAddReaction(getToken(), activityId, type);
    }

    /**
     * Unlike the comment-reaction delete below, a feed reaction is removed by its own reactionId,
     * with no activity id.
     */
    public RequestFeedDeleteReaction getFeedDeleteReactionRequest(long reactionId){
        return new RequestFeedDeleteReaction(getToken(), reactionId);
    }

    public RequestFeedDeleteComment getFeedDeleteCommentRequest(long activityId, long commentId){
        return new RequestFeedDeleteComment(getToken(), activityId, commentId);
    }

    /**
     * Takes no reaction id or type, only the activity and comment ids; this differs from
     * getFeedDeleteReactionRequest, which needs a reactionId.
     */
    public RequestFeedDeleteCommentReaction getFeedDeleteCommentReactionRequest(long activityId, long commentId){
        return new RequestFeedDeleteCommentReaction(getToken(), activityId, commentId);
    }

    /**
     * The parent comment id may be null and is passed through; text is not checked for null or
     * empty.
     */
    public RequestFeedAddComment getFeedAddCommentRequest(long activityId, String text, @Nullable Long parentCommentId){
        return new RequestFeedAddComment(getToken(), activityId, text, parentCommentId);
    }

    public RequestFeedAddCommentReaction getFeedAddCommentReactionRequest(long activityId,
                                                                          long commentId,
                                                                          ROReactionType type){
        return new RequestFeedAddCommentReaction(getToken(), activityId, commentId, type);
    }

    /**
     * joinLiveSession and planningToJoinLiveSession build the same request class and differ only
     * in the JoinType passed.
     */
    public RequestJoinLiveSession joinLiveSession(Long sessionId){
        return new RequestJoinLiveSession(getToken(), sessionId, RequestJoinLiveSession.JoinType.JOIN);
    }

    public RequestJoinLiveSession planningToJoinLiveSession(Long sessionId){
        return new RequestJoinLiveSession(getToken(), sessionId, RequestJoinLiveSession.JoinType.PLANNING);
    }

    public RequestLeaveLiveSession leaveLiveSession(Long sessionId){
        return new RequestLeaveLiveSession(getToken(), sessionId);
    }

    /**
     * Device settings are read and written per device, so both this request and the post below
     * pair the token with getDeviceIdentifier() from RequestBuilder.
     */
    public RequestGetDeviceSettings getDeviceSettingsRequest(){
        return new RequestGetDeviceSettings(getToken(), getDeviceIdentifier());
    }

    public RequestPostDeviceSettings getPostDeviceSettingsRequest(RODeviceSettings deviceSettings){
        return new RequestPostDeviceSettings(getToken(), getDeviceIdentifier(), deviceSettings);
    }

    /**
     * The int and long overloads call the matching RequestGetFeedActivityForResource constructor.
     * Which one runs is fixed at compile time by the argument type at the call site.
     */
    public RequestGetFeedActivityForResource getFeedActivityForResource(int resourceId, ROActivityType type, @Nullable String resourceName){
        return new RequestGetFeedActivityForResource(getToken(), resourceId, type, resourceName);
    }

    public RequestGetFeedActivityForResource getFeedActivityForResource(long resourceId, ROActivityType type, @Nullable String resourceName){
        return new RequestGetFeedActivityForResource(getToken(), resourceId, type, resourceName);
    }

    /**
     * The ROProgression is handed over as given; any serialization happens inside
     * RequestPutProgression.
     */
    public RequestPutProgression getProgressionPushRequest(ROProgression progression){
        return new RequestPutProgression(getToken(),progression);
    }

    public RequestGetCustomWorkoutsForProfile getCustomWorkoutsForProfile(String profileId){
        return new RequestGetCustomWorkoutsForProfile(getToken(), profileId);
    }

    public RequestPostFollowCustomWorkout followCustomWorkoutRequest(long customWorkoutId){
        return new RequestPostFollowCustomWorkout(getToken(), customWorkoutId);
    }

    public RequestGetFollowingCustomWorkouts getCustomWorkoutsImFollowing(){
        return new RequestGetFollowingCustomWorkouts(getToken());
    }

    /**
     * Needs both the custom workout id and a user id, unlike follow and unfollow, which take only
     * the workout id.
     */
    public RequestGetFollowersForCustomWorkout getFollowersForCustomWorkout(long customWorkoutId, String userId){
        return new RequestGetFollowersForCustomWorkout(getToken(), customWorkoutId, userId);
    }

    public RequestDeleteUnfollowCustomWorkout unfollowCustomWorkout(long customWorkoutId){
        return new RequestDeleteUnfollowCustomWorkout(getToken(), customWorkoutId);
    }
}
