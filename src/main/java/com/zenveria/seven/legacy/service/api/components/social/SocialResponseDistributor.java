/*
 * Routes the outcome of social API requests to a single SocialEventsListener, either as a failure
 * in handleHttpError or as a success in handleSuccess. handleHttpError tests the HTTP status
 * together with the server's error code in a fixed order. The first branch that matches calls the
 * listener and returns true, and false is returned when none does. handleSuccess picks a callback
 * by the runtime type of the request and passes the response body as a string, sometimes with ids
 * read back from the request. It returns false on every path, and a handful of type checks also
 * require a specific status code.
 */
package com.zenveria.seven.legacy.service.api.components.social;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.components.ResponseDistributor;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAcquireToken;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestAddReferrer;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;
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
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostConnection;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostDeviceSettings;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostFollowCustomWorkout;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostInvite;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPostReport;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPutConnection;
import com.zenveria.seven.service.api.components.social.endpoints.RequestPutProgression;
import com.zenveria.seven.service.api.components.social.endpoints.RequestRemoveChallenge;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;

import java.util.Map;

/**
 * Holds no state besides the listener, so the same instance can dispatch any number of responses
 * in any order.
 */
class SocialResponseDistributor extends ResponseDistributor {

    /**
     * Receives every dispatch from both handlers. It is set only in the constructor, and nothing
     * in this class checks it for null before calling it.
     */
    private SocialEventsListener socialEventsListener;

    public SocialResponseDistributor(SocialEventsListener socialEventsListener) {
        this.socialEventsListener = socialEventsListener;
    }

    /**
     * Branch order decides the result when several conditions could hold, because the first match
     * returns. For example, a RequestPostReport that fails with 400 and error code 3036 goes to
     * onPrivateAccountError, not onReportComplete. That happens because the status-and-code checks
     * above the report check ignore the request type.
     */
    @Override
    public boolean handleHttpError(RequestBase request, int code, ResponseHttpError error, Map<String, String> rateLimits) {

        // The check needs both the 400 status and the error code. The same error code under any
        // other status falls through to the later checks.
        if(code == 400 && error.getCode() == 3033) { //Change connection status
            socialEventsListener.refreshConnectionStates();
            return true;
        }

        if (code == 400 && error.getCode() == 3036) { //REACHED PRIVATE ACCOUNT
            socialEventsListener.onPrivateAccountError();
            return true;
        }

        if (code == 404 && error.getCode() == 4020) { //Device settings not found
            socialEventsListener.onDeviceSettingsNotFound();
            return true;
        }

        if (code == 404 && error.getCode() == 4006) { //Unknown device identifier
            socialEventsListener.onDeviceIdentifierNotFound();
            return true;
        }

        // The checks from here to the feed-parent-comment case also require a RequestBaseSocial,
        // because the later ones cast the request to read activity and comment ids. If a request
        // of another type returns one of these codes, it skips these branches and continues down
        // the chain.
        if(code == 404 && error.getCode() == 4017 && request instanceof RequestBaseSocial) { //Profile does not exist
            socialEventsListener.onProfileDoesNotExist();
            return true;
        }

        if (code == 404 && error.getCode() == 4027 && request instanceof RequestBaseSocial) { //Feed activity not found
            socialEventsListener.onFeedActivityNotFound(((RequestBaseSocial) request).getActivityId());
            return true;
        }

        if (code == 404 && error.getCode() == 4028 && request instanceof RequestBaseSocial) { //Feed comment not found
            // The listener gets both the activity id and the comment id from the failed request.
            // This lets it find the stale comment without parsing the error body.
            socialEventsListener.onFeedCommentNotFound(((RequestBaseSocial) request).getActivityId(),
                    ((RequestBaseSocial) request).getCommentId());
            return true;
        }

        if (code == 404 && error.getCode() == 4029 && request instanceof RequestBaseSocial) { //Feed parent comment not found
            socialEventsListener.onFeedParentCommentNotFound(((RequestBaseSocial) request).getActivityId(),
                    ((RequestBaseSocial) request).getCommentId());
            return true;
        }

        // Catches every remaining error for a report request, whatever the status or error code,
        // and reports the report as not completed. Only a report with one of the status-and-code
        // pairs above is routed elsewhere.
        if (request instanceof RequestPostReport) {
            socialEventsListener.onReportComplete(((RequestPostReport) request).getReportType(), false);
            return true;
        }

        // This error on a follow request is reported through the same onCustomWorkoutFollowed
        // callback as a 201 success in handleSuccess. The caller therefore ends up in the followed
        // state either way.
        if (code == 400 && error.getCode() == 3059 && request instanceof RequestPostFollowCustomWorkout) {
            socialEventsListener.onCustomWorkoutFollowed(((RequestPostFollowCustomWorkout)request).getCustomWorkoutId());
            return true;
        }

        // Limited to custom-workout-for-profile requests, so the same 400 and 3034 pair on any
        // other request is not claimed here.
        if (code == 400 && error.getCode() == 3034 && request instanceof RequestGetCustomWorkoutsForProfile) {
            socialEventsListener.onCustomWorkoutError();
            return true;
        }

        // From here on, the challenge, referral and league checks look only at the server error
        // code. Any request type under any HTTP status is mapped to the matching error type if its
        // error carries one of these codes.
        if (error.getCode() == 3072) { // Challenge exists
            socialEventsListener.onChallengeError(ChallengeErrorType.CHALLENGE_EXISTS);
            return true;
        }

        if (error.getCode() == 3073) { // Challenge limit
            socialEventsListener.onChallengeError(ChallengeErrorType.LIMIT_REACHED);
            return true;
        }

        if (error.getCode() == 3074) { // Challenge expired
            socialEventsListener.onChallengeError(ChallengeErrorType.CHALLENGE_EXPIRED);
            return true;
        }

        if (error.getCode() == 3075) { // Challenge ended
            socialEventsListener.onChallengeError(ChallengeErrorType.CHALLENGE_ENDED);
            return true;
        }

        if (error.getCode() == 3076) { // Challenge cannot be declined (active)
            socialEventsListener.onChallengeError(ChallengeErrorType.CANNOT_DECLINE_ACTIVE_CHALLENGE);
            return true;
        }

        if (error.getCode() == 3084) {
            socialEventsListener.onChallengeError(ChallengeErrorType.ACCOUNT_ALREADY_SEARCHING);
            return true;
        }

        // Referral errors reach the listener as ReferralsErrorType values, so callers never see
        // the raw numeric codes.
        if (error.getCode() == 4040) {
            socialEventsListener.onReferralError(ReferralsErrorType.GUEST_PASS_LIMIT_REACHED);
            return true;
        }

        if (error.getCode() == 4041) {
            socialEventsListener.onReferralError(ReferralsErrorType.REFERRAL_NOT_FOUND);
            return true;
        }

        if(error.getCode() == 4042) {
            socialEventsListener.onReferralError(ReferralsErrorType.USER_ALREADY_REDEEMED);
            return true;
        }

        if(error.getCode() == 4039) {
            socialEventsListener.onReferralError(ReferralsErrorType.REFERRAL_ID_MISSING);
            return true;
        }

        // League errors are reported through a separate callback with LeagueErrorType values.
        if(error.getCode() == 4046) { // league not found
            socialEventsListener.onLeagueError(LeagueErrorType.NOT_FOUND);
            return true;
        }

        if(error.getCode() == 3082) { // league being calculated
            socialEventsListener.onLeagueError(LeagueErrorType.BEING_CALCULATED);
            return true;
        }

        // Claimed as handled without calling the listener, so this error code produces no callback
        // at all.
        if (error.getCode() == 3080) {
            return true;
        }

        // When nothing above matched, the method returns false and leaves the error unclaimed by
        // this class.
        return false;
    }

    /**
     * Each else-if checks the runtime type of the request, and some also check the status code. A
     * match calls one listener method and returns. Five branches test the status in a nested if
     * instead: reverse connection delete, connection delete, extended profile, follow custom
     * workout and unfollow custom workout. When that inner status test fails, control leaves the
     * chain and ends at the onSocialError call at the bottom.
     */
    @Override
    public boolean handleSuccess(RequestBase request, int code, StringBuilder response) {
        if(request instanceof RequestGetProfiles) {
            RequestGetProfiles rr = (RequestGetProfiles) request;
            // The connection type and extended-profile flag come from the request itself. This
            // lets one callback serve several kinds of profile list.
            socialEventsListener.onProfilesAcquired(response.toString(), rr.getConnectionType(), rr.isExtendedProfile());
            return false;
        } else if(request instanceof RequestGetSearchProfiles) {
            // Search results use the same callback as profile lists, with ROConnectionStatus.NONE
            // and false fixed in place of values taken from the request.
            socialEventsListener.onProfilesAcquired(response.toString(), ROConnectionStatus.NONE, false);
            return false;
        } else if(request instanceof RequestGetProfile) {
            socialEventsListener.onProfileAcquired(response.toString());
            return false;
        } else if(request instanceof RequestGetOwnProfile) {
            socialEventsListener.onProfileOwnGetSuccess(response.toString());
            return false;
        } else if(request instanceof RequestGetOthersProfile) {
            socialEventsListener.onProfileOthersGetSuccess(response.toString());
            return false;
        } else if(request instanceof RequestGetProfileConnections) {
            socialEventsListener.onProfileConnectionsSuccess(response.toString());
            return false;
        } else if(request instanceof RequestPostConnection ||
                request instanceof RequestPutConnection) {
            // The cast to RequestBaseSocial requires both connection request types to extend it. A
            // request that does not would throw ClassCastException here.
            socialEventsListener.onConnectionStatusChanged(((RequestBaseSocial) request).getUserId(), response.toString());
            return false;
        } else if(request instanceof RequestDeleteReversedConnection) {
            // Only 204 counts as deleted. Any other success status leaves this branch and reaches
            // onSocialError with the request, the status and the body.
            if(code == 204) {
                socialEventsListener.onReverseConnectionDeleted(((RequestBaseSocial) request).getUserId());
                return false;
            }
        } else if(request instanceof RequestDeleteConnection) {
            // Same rule as the reverse case: 204 reports the deletion and any other status goes to
            // onSocialError.
            if(code == 204) {
                socialEventsListener.onConnectionDeleted(((RequestBaseSocial) request).getUserId());
                return false;
            }
        } else if (request instanceof RequestGetStatistics) {
            // The user id read back from the request tells the listener whose statistics the body
            // holds.
            socialEventsListener.onStatisticsAcquired(((RequestGetStatistics) request).getUserId(), response.toString());
            return false;
        } else if(request instanceof RequestGetContacts) {
            socialEventsListener.onContactsReceived(response.toString());
            return false;
        } else if(request instanceof RequestGetUserRecommendations) {
            socialEventsListener.onContactsRecommendationsReceived(response.toString());
            return false;
        } else if(request instanceof RequestPostDeviceSettings) {
            // A settings push carries no body for the listener, so only the completion is
            // signalled.
            socialEventsListener.onDeviceSettingsPushed();
            return false;
        } else if(request instanceof RequestGetDeviceSettings) {
            socialEventsListener.onDeviceSettingsReceived(response.toString());
            return false;
        } else if(request instanceof RequestPutProgression) {
            socialEventsListener.onProgressionPushSuccess();
            return false;
        } else if(request instanceof RequestGetExtendedProfile) { /* Profile of currently signed user */
            // Only a 200 passes the body on. Any other success status for the signed-in user's
            // extended profile is reported through onSocialError.
            if(code == 200) {
                socialEventsListener.onMyExtendedProfileAcquired(response.toString());
                return false;
            }
        } else if(request instanceof RequestAcquireToken) {
            // The account component's token request is handled here too, so every successful token
            // acquisition that reaches this distributor signals a login, whatever the status.
            socialEventsListener.onUserLoggedIn();
            return false;
        } else if (request instanceof RequestPostReport) {
            // Success is reported only for 201. A 200, for example, calls onReportComplete with
            // false, the same value the error path passes.
            socialEventsListener.onReportComplete(((RequestPostReport) request).getReportType(), code == 201);
            return false;
        } else if (request instanceof RequestGetNotificationsMeta) {
            socialEventsListener.onNotificationsMetaAcquired(response.toString());
            return false;
        } else if (request instanceof RequestFeedGet) {
            socialEventsListener.onFeedAcquired(response.toString());
            return false;
        } else if (request instanceof RequestFeedGetForProfile) {
            socialEventsListener.onJourneyAcquired(response.toString());
            return false;
        } else if (request instanceof RequestFeedGetSingleActivity) {
            socialEventsListener.onFeedSingleActivityAcquired(response.toString());
            return false;
        } else if (request instanceof RequestFeedGetReactions) {
            socialEventsListener.onFeedReactionsAcquired(response.toString());
            return false;
        } else if (request instanceof RequestFeedGetCommentReactions) {
            socialEventsListener.onFeedCommentReactionsAcquired(response.toString());
            return false;
        } else if (request instanceof RequestFeedGetComments) {
            // The activity id comes from the request, so the listener can attach the comments to
            // the right activity.
            socialEventsListener.onFeedCommentsAcquired(response.toString(), ((RequestFeedGetComments) request).getActivityId());
            return false;
        } else if (request instanceof RequestFeedAddComment) {
            // The parent comment id from the request is passed along, so the listener can tell a
            // reply from a top-level comment.
            socialEventsListener.onFeedCommentPushed(response.toString(), ((RequestFeedAddComment) request).getParentCommentId());
            return false;
        } else if (request instanceof RequestFeedDeleteComment) {
            socialEventsListener.onFeedCommentDeleted();
            return false;
        } else if (request instanceof RequestFeedAddCommentReaction) {
            socialEventsListener.onFeedCommentReactionAdded();
            return false;
        } else if (request instanceof RequestFeedDeleteCommentReaction) {
            socialEventsListener.onFeedCommentReactionDeleted();
            return false;
        } else if (request instanceof RequestFeedAddReaction) {
            socialEventsListener.onFeedActivityReactionAdded();
            return false;
        } else if (request instanceof RequestFeedDeleteReaction) {
            socialEventsListener.onFeedActivityReactionDeleted();
            return false;
        } else if (request instanceof RequestPostFollowCustomWorkout) {
            // Only 201 confirms the follow. Other statuses go to onSocialError, while the 3059
            // error path in handleHttpError also reports a follow.
            if (code == 201) {
                socialEventsListener.onCustomWorkoutFollowed(((RequestPostFollowCustomWorkout) request).getCustomWorkoutId());
                return false;
            }
        } else if (request instanceof RequestDeleteUnfollowCustomWorkout) {
            // Only 204 confirms the unfollow. Other statuses go to onSocialError.
            if (code == 204) {
                socialEventsListener.onCustomWorkoutUnfollowed(((RequestDeleteUnfollowCustomWorkout) request).getCustomWorkoutId());
                return false;
            }
        } else if (request instanceof RequestGetFollowingCustomWorkouts) {
            socialEventsListener.onCustomWorkoutsImFollowingAcquired(response.toString());
            return false;
        } else if (request instanceof RequestGetFollowersForCustomWorkout) {
            // The listener gets the workout id and user id from the request along with the
            // follower list body.
            socialEventsListener.onCustomWorkoutFollowerProfilesAcquired(
                    ((RequestGetFollowersForCustomWorkout) request).getCustomWorkoutId(),
                    ((RequestGetFollowersForCustomWorkout) request).getUserId(),
                    response.toString());
            return false;
        } else if (request instanceof RequestGetCustomWorkoutsForProfile) {
            socialEventsListener.onCustomWorkoutsForProfileAcquired(
                    ((RequestGetCustomWorkoutsForProfile) request).getUserId(),
                    response.toString());
            return false;
        } else if (request instanceof RequestGetFeedActivityForResource) {
            // Activities fetched for a resource reuse the single-activity callback, so the
            // listener handles them the same as a direct activity fetch.
            socialEventsListener.onFeedSingleActivityAcquired(response.toString());
            return false;
        } else if (request instanceof RequestPostInvite && code == 200) {
            socialEventsListener.onChallengeCreatedSuccess(response.toString());
            return false;
        } else if (request instanceof RequestRemoveChallenge) {
            // The request's arguments are cast to Long and used as the challenge id. That cast
            // requires the arguments to be a Long, or a ClassCastException follows. The flag
            // passed along is true only for a 204.
            socialEventsListener.onChallengeRemoved((Long) request.getArguments(), code == 204);
            return false;
        } else if (request instanceof RequestGetChallenges && code == 200) {
            socialEventsListener.onChallengesRetrieved(response.toString());
            return false;
        } else if (request instanceof RequestGetProfileChallenges && code == 200) {
            socialEventsListener.onProfileChallengesRetrieved(response.toString());
            return false;
        } else if (request instanceof RequestGetChallengeWorkouts && code == 200) {
            socialEventsListener.onChallengeWorkoutsRetrieved(response.toString());
            return false;
        } else if (request instanceof RequestCreateChallengeLink && code == 200) {
            socialEventsListener.onChallengeLinkRetrieved(response.toString());
            return false;
        } else if (request instanceof RequestDeleteChallengeLink) {
            // This branch has no status condition, so any success status reaches the listener,
            // with true only for 204.
            socialEventsListener.onChallengeLinkRemoved(code == 204);
            return false;
        } else if (request instanceof RequestFindChallengeMatch) {
            // Any status reaches the listener, and the search counts as started only on 201.
            socialEventsListener.onMatchmakingSearchStarted(code == 201);
            return false;
        } else if (request instanceof RequestGetReferredFriends && code == 200) {
            socialEventsListener.onReferredFriendsAcquired(response.toString());
            return false;
        } else if (request instanceof RequestAddReferrer && code == 200) {
            socialEventsListener.onReferrerAddedSuccess();
            return false;
        } else if (request instanceof RequestGetLiveSessionProfiles && code == 200) {
            // The second argument is true for every state except PLANNING. A planning request
            // gives false, and any other state gives true.
            socialEventsListener.onLiveSessionParticipantsAcquired(response.toString(),
                    ((RequestGetLiveSessionProfiles) request).getState() != RequestGetLiveSessionProfiles.State.PLANNING);
            return false;
        } else if (request instanceof RequestGetLiveSessionsInfo && code == 200) {
            socialEventsListener.onLiveSessionInfoAcquired(response.toString());
            return false;
        } else if (request instanceof RequestGetLeague && code == 200) {
            socialEventsListener.onLeagueAcquired(response.toString());
            return false;
        } else {
            // Unhandled requests and unexpected codes of the later requests are ignored
            return false;
        }

        // Reached only from the five nested status checks above when their expected code did not
        // match. The request, status and raw body are forwarded so the listener can decide what to
        // do.
        socialEventsListener.onSocialError(request, code, response.toString());
        return false;
    }
}
