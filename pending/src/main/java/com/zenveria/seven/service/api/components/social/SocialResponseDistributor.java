/*
 * Routes the outcomes of social-API requests to a SocialEventsListener, turning each response into
 * one named callback. handleHttpError matches the HTTP status and the server's numeric error code,
 * sometimes together with the request's class, and returns true when it has claimed the error.
 * handleSuccess picks a callback from the request's runtime class and passes the response body as
 * text, plus identifiers read back from the request object. The listener given to the constructor
 * is the only shared state and receives every notification. Both methods use ordered chains where
 * the first matching test wins, so moving a test changes which callback fires.
 */
package com.zenveria.seven.service.api.components.social;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.components.ResponseDistributor;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAcquireToken;
import com.zenveria.seven.service.api.components.social.endpoints.RequestAddReferrer;
import com.zenveria.seven.service.api.components.social.endpoints.RequestBaseSocial;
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
 * Overrides both ResponseDistributor hooks and keeps no per-request state beyond the listener
 * reference.
 */
class SocialResponseDistributor extends ResponseDistributor {

    /**
     * Target of every callback in this class and assigned only in the constructor; a null listener
     * would make every matching branch throw NullPointerException.
     */
    private SocialEventsListener socialEventsListener;

    public SocialResponseDistributor(SocialEventsListener listener) {
        socialEventsListener = listener;
    }

    /**
     * Checks run top to bottom and the first match returns true, so precedence follows source
     * order. For example, a 400 with code 3059 on a RequestPostFollowCustomWorkout reaches the
     * follow callback only because no earlier test matched it. error is dereferenced in the first
     * condition, so callers must pass a non-null ResponseHttpError.
     */
    @Override
    public boolean handleHttpError(RequestBase request, int httpCode, ResponseHttpError error, Map<String, String> headers) {

        // A 400 with 3033 on any request is not reported as a failure; the listener is asked to
        // refresh connection states instead.
        if (httpCode == 400 && error.getCode() == 3033) {
            socialEventsListener.refreshConnectionStates();
            return true;
        }

        if (httpCode == 400 && error.getCode() == 3036) {
            socialEventsListener.onPrivateAccountError();
            return true;
        }

        // These two 404 tests apply to any request type, unlike the 404 tests below that also
        // require a RequestBaseSocial.
        if (httpCode == 404 && error.getCode() == 4020) {
            socialEventsListener.onDeviceSettingsNotFound();
            return true;
        }

        if (httpCode == 404 && error.getCode() == 4006) {
            socialEventsListener.onDeviceIdentifierNotFound();
            return true;
        }

        // Requiring RequestBaseSocial keeps the same 404 code from other request families from
        // being reported as a missing profile.
        if (httpCode == 404 && error.getCode() == 4017 && request instanceof RequestBaseSocial) {
            socialEventsListener.onProfileDoesNotExist();
            return true;
        }

        // The activity id and comment id are read back from the request, since only the code is
        // taken from the error; 4028 and 4029 pass both ids so the listener can tell which comment
        // is gone.
        if (httpCode == 404 && error.getCode() == 4027 && request instanceof RequestBaseSocial) {
            socialEventsListener.onFeedActivityNotFound(((RequestBaseSocial) request).getActivityId());
            return true;
        }

        if (httpCode == 404 && error.getCode() == 4028 && request instanceof RequestBaseSocial) {
            socialEventsListener.onFeedCommentNotFound(((RequestBaseSocial) request).getActivityId(), ((RequestBaseSocial) request).getCommentId());
            return true;
        }

        if (httpCode == 404 && error.getCode() == 4029 && request instanceof RequestBaseSocial) {
            socialEventsListener.onFeedParentCommentNotFound(((RequestBaseSocial) request).getActivityId(), ((RequestBaseSocial) request).getCommentId());
            return true;
        }

        // Any RequestPostReport failure not claimed above ends in onReportComplete with
        // success=false, whatever the status or code. It sits before the code-only tests below, so
        // a report failing with 3072 is reported as a failed report, not as a challenge error.
        if (request instanceof RequestPostReport) {
            socialEventsListener.onReportComplete(((RequestPostReport) request).getReportType(), false);
            return true;
        }

        // A 400 with 3059 on a follow request is treated like a successful follow, calling the
        // same callback that a 201 reaches in handleSuccess.
        if (httpCode == 400 && error.getCode() == 3059 && request instanceof RequestPostFollowCustomWorkout) {
            socialEventsListener.onCustomWorkoutFollowed(((RequestPostFollowCustomWorkout) request).getCustomWorkoutId());
            return true;
        }

        // Only this request type maps 400/3034 to the custom-workout error; the same pair on other
        // requests falls through to the later tests.
        if (httpCode == 400 && error.getCode() == 3034 && request instanceof RequestGetCustomWorkoutsForProfile) {
            socialEventsListener.onCustomWorkoutError();
            return true;
        }

        // From here on the tests look at the error code alone and ignore both HTTP status and
        // request type, so any request returning one of these codes goes to the challenge,
        // referral or league callbacks.
        if (error.getCode() == 3072) {
            socialEventsListener.onChallengeError(ChallengeErrorType.CHALLENGE_EXISTS);
            return true;
        }

        if (error.getCode() == 3073) {
            socialEventsListener.onChallengeError(ChallengeErrorType.LIMIT_REACHED);
            return true;
        }

        if (error.getCode() == 3074) {
            socialEventsListener.onChallengeError(ChallengeErrorType.CHALLENGE_EXPIRED);
            return true;
        }

        if (error.getCode() == 3075) {
            socialEventsListener.onChallengeError(ChallengeErrorType.CHALLENGE_ENDED);
            return true;
        }

        if (error.getCode() == 3076) {
            socialEventsListener.onChallengeError(ChallengeErrorType.CANNOT_DECLINE_ACTIVE_CHALLENGE);
            return true;
        }

        if (error.getCode() == 3084) {
            socialEventsListener.onChallengeError(ChallengeErrorType.ACCOUNT_ALREADY_SEARCHING);
            return true;
        }

        //REFERRALS
        if (error.getCode() == 4040) {
            // Referral codes map one-to-one onto ReferralsErrorType values; their relative order
            // does not matter because each tests a distinct code.
            socialEventsListener.onReferralError(ReferralsErrorType.GUEST_PASS_LIMIT_REACHED);
            return true;
        }

        if (error.getCode() == 4041) {
            socialEventsListener.onReferralError(ReferralsErrorType.REFERRAL_NOT_FOUND);
            return true;
        }

        if (error.getCode() == 4042) {
            socialEventsListener.onReferralError(ReferralsErrorType.USER_ALREADY_REDEEMED);
            return true;
        }

        if (error.getCode() == 4039) {
            socialEventsListener.onReferralError(ReferralsErrorType.REFERRAL_ID_MISSING);
            return true;
        }

        //Leagues
        if (error.getCode() == 4046) {
            // The two league codes select distinct LeagueErrorType values in the same one-to-one
            // way.
            socialEventsListener.onLeagueError(LeagueErrorType.NOT_FOUND);
            return true;
        }

        if (error.getCode() == 3082) {
            socialEventsListener.onLeagueError(LeagueErrorType.BEING_CALCULATED);
            return true;
        }

        // Code 3080 is claimed by returning true, but no listener method is called, so it produces
        // no callback at all.
        if (error.getCode() == 3080) {
            return true;
        }

        // false tells the caller that this distributor did not handle the error.
        return false;
    }

    /**
     * One else-if chain on the request's runtime class, where the first instanceof that matches
     * wins; a request class that extends another listed class must be tested before its parent.
     * Some branches also require a status (200, 201 or 204). When the status differs, matching
     * continues with the later tests, so a RequestPostInvite answered with 201 fires no callback
     * unless its class also satisfies a later test.
     */
    @Override
    public boolean handleSuccess(RequestBase request, int httpCode, StringBuilder response) {
        // Set only by branches whose request type matched but whose status was not the one
        // expected. For example, a RequestDeleteConnection answered with 200 instead of 204 sets
        // it, and onSocialError fires after the chain.
        boolean handled = false;

        if (request instanceof RequestGetProfiles) {
            RequestGetProfiles requestGetProfiles = (RequestGetProfiles) request;
            // Passing the connection type and extended flag from the request lets the listener
            // tell which list these profiles belong to; search results below pass
            // ROConnectionStatus.NONE and false instead.
            socialEventsListener.onProfilesAcquired(response.toString(), requestGetProfiles.getConnectionType(), requestGetProfiles.isExtendedProfile());

        } else if (request instanceof RequestGetSearchProfiles) {
            socialEventsListener.onProfilesAcquired(response.toString(), ROConnectionStatus.NONE, false);

        } else if (request instanceof RequestGetProfile) {
            socialEventsListener.onProfileAcquired(response.toString());

        } else if (request instanceof RequestPostConnection || request instanceof RequestPutConnection) {
            // Both connection request classes are cast to RequestBaseSocial to read the user id,
            // so they must extend it or the cast throws ClassCastException.
            socialEventsListener.onConnectionStatusChanged(((RequestBaseSocial) request).getUserId(), response.toString());

        } else if (request instanceof RequestDeleteReversedConnection) {
            // Only 204 counts as a completed deletion; any other success status sets handled and
            // is reported through onSocialError with the response body.
            if (httpCode == 204) {
                socialEventsListener.onReverseConnectionDeleted(((RequestBaseSocial) request).getUserId());
            } else {
                handled = true;
            }

        } else if (request instanceof RequestDeleteConnection) {
            if (httpCode == 204) {
                socialEventsListener.onConnectionDeleted(((RequestBaseSocial) request).getUserId());
            } else {
                handled = true;
            }

        } else if (request instanceof RequestGetStatistics) {
            socialEventsListener.onStatisticsAcquired(((RequestGetStatistics) request).getUserId(), response.toString());
            
        } else if (request instanceof RequestGetContacts) {
            socialEventsListener.onContactsReceived(response.toString());

        } else if (request instanceof RequestPostDeviceSettings) {
            // Push confirmations pass nothing from the response to the listener; only the event
            // itself is signalled.
            socialEventsListener.onDeviceSettingsPushed();

        } else if (request instanceof RequestGetDeviceSettings) {
            socialEventsListener.onDeviceSettingsReceived(response.toString());

        } else if (request instanceof RequestPutProgression) {
            socialEventsListener.onProgressionPushSuccess();

        } else if (request instanceof RequestGetExtendedProfile) {
            // Only 200 delivers the extended profile; other statuses are routed to onSocialError.
            if (httpCode == 200) {
                socialEventsListener.onMyExtendedProfileAcquired(response.toString());
            } else {
                handled = true;
            }

        } else if (request instanceof RequestAcquireToken) {
            // A token acquisition from the account component also passes through this distributor
            // and reaches the social listener as a login.
            socialEventsListener.onUserLoggedIn();

        } else if (request instanceof RequestPostReport) {
            // Success is true only for 201, so a report answered with 200 still completes, but
            // with success=false.
            socialEventsListener.onReportComplete(((RequestPostReport) request).getReportType(), httpCode == 201);

        } else if (request instanceof RequestGetNotificationsMeta) {
            socialEventsListener.onNotificationsMetaAcquired(response.toString());

        } else if (request instanceof RequestFeedGet) {
            socialEventsListener.onFeedAcquired(response.toString());

        } else if (request instanceof RequestFeedGetForProfile) {
            socialEventsListener.onJourneyAcquired(response.toString());

        } else if (request instanceof RequestFeedGetSingleActivity) {
            socialEventsListener.onFeedSingleActivityAcquired(response.toString());

        } else if (request instanceof RequestFeedGetReactions) {
            socialEventsListener.onFeedReactionsAcquired(response.toString());

        } else if (request instanceof RequestFeedGetCommentReactions) {
            socialEventsListener.onFeedCommentReactionsAcquired(response.toString());

        } else if (request instanceof RequestFeedGetComments) {
            // The activity id comes from the request so the listener knows which activity the
            // comments belong to; the add-comment branch likewise passes the parent comment id.
            socialEventsListener.onFeedCommentsAcquired(response.toString(), ((RequestFeedGetComments) request).getActivityId());

        } else if (request instanceof RequestFeedAddComment) {
            socialEventsListener.onFeedCommentPushed(response.toString(), ((RequestFeedAddComment) request).getParentCommentId());

        } else if (request instanceof RequestFeedDeleteComment) {
            socialEventsListener.onFeedCommentDeleted();

        } else if (request instanceof RequestFeedAddCommentReaction) {
            socialEventsListener.onFeedCommentReactionAdded();

        } else if (request instanceof RequestFeedDeleteCommentReaction) {
            socialEventsListener.onFeedCommentReactionDeleted();

        } else if (request instanceof RequestFeedAddReaction) {
            socialEventsListener.onFeedActivityReactionAdded();

        } else if (request instanceof RequestFeedDeleteReaction) {
            socialEventsListener.onFeedActivityReactionDeleted();

        } else if (request instanceof RequestPostFollowCustomWorkout) {
            // Mirrors the 400/3059 path in handleHttpError, so both outcomes end in
            // onCustomWorkoutFollowed.
            if (httpCode == 201) {
                socialEventsListener.onCustomWorkoutFollowed(((RequestPostFollowCustomWorkout) request).getCustomWorkoutId());
            } else {
                handled = true;
            }

        } else if (request instanceof RequestDeleteUnfollowCustomWorkout) {
            if (httpCode == 204) {
                socialEventsListener.onCustomWorkoutUnfollowed(((RequestDeleteUnfollowCustomWorkout) request).getCustomWorkoutId());
            } else {
                handled = true;
            }

        } else if (request instanceof RequestGetFollowingCustomWorkouts) {
            socialEventsListener.onCustomWorkoutsImFollowingAcquired(response.toString());

        } else if (request instanceof RequestGetFollowersForCustomWorkout) {
            // Both the custom workout id and the user id come from the request object, not from
            // the response body.
            socialEventsListener.onCustomWorkoutFollowerProfilesAcquired(((RequestGetFollowersForCustomWorkout) request).getCustomWorkoutId(),
                    ((RequestGetFollowersForCustomWorkout) request).getUserId(), response.toString());

        } else if (request instanceof RequestGetCustomWorkoutsForProfile) {
            socialEventsListener.onCustomWorkoutsForProfileAcquired(((RequestGetCustomWorkoutsForProfile) request).getUserId(), response.toString());

        } else if (request instanceof RequestGetFeedActivityForResource) {
            // Shares onFeedSingleActivityAcquired with RequestFeedGetSingleActivity, so the
            // listener receives the same callback for either request.
            socialEventsListener.onFeedSingleActivityAcquired(response.toString());

        } else if (request instanceof RequestPostInvite && httpCode == 200) {
            socialEventsListener.onChallengeCreatedSuccess(response.toString());

        } else if (request instanceof RequestRemoveChallenge) {
            // The Long passed to onChallengeRemoved is read from getArguments and cast, so the
            // request must carry a Long there or the cast throws ClassCastException; removed is
            // true only for 204.
            socialEventsListener.onChallengeRemoved((Long) request.getArguments(), httpCode == 204);

        } else if (request instanceof RequestGetChallenges && httpCode == 200) {
            socialEventsListener.onChallengesRetrieved(response.toString());

        } else if (request instanceof RequestGetProfileChallenges && httpCode == 200) {
            socialEventsListener.onProfileChallengesRetrieved(response.toString());

        } else if (request instanceof RequestGetChallengeWorkouts && httpCode == 200) {
            socialEventsListener.onChallengeWorkoutsRetrieved(response.toString());

        } else if (request instanceof RequestCreateChallengeLink && httpCode == 200) {
            socialEventsListener.onChallengeLinkRetrieved(response.toString());

        } else if (request instanceof RequestDeleteChallengeLink) {
            // Like the challenge-removal branch, this branch and the matchmaking one below pass a
            // boolean built from the status (204 here, 201 for matchmaking) instead of sending
            // other codes to onSocialError.
            socialEventsListener.onChallengeLinkRemoved(httpCode == 204);

        } else if (request instanceof RequestFindChallengeMatch) {
            socialEventsListener.onMatchmakingSearchStarted(httpCode == 201);

        } else if (request instanceof RequestGetReferredFriends && httpCode == 200) {
            socialEventsListener.onReferredFriendsAcquired(response.toString());

        } else if (request instanceof RequestAddReferrer && httpCode == 200) {
            socialEventsListener.onReferrerAddedSuccess();

        } else if (request instanceof RequestGetLiveSessionProfiles && httpCode == 200) {
            // The flag is true for every state except PLANNING; a request whose state is PLANNING
            // yields false.
            socialEventsListener.onLiveSessionParticipantsAcquired(response.toString(), ((RequestGetLiveSessionProfiles) request).getState() != RequestGetLiveSessionProfiles.State.PLANNING);

        } else if (request instanceof RequestGetLiveSessionsInfo && httpCode == 200) {
            socialEventsListener.onLiveSessionInfoAcquired(response.toString());

        } else if (request instanceof RequestGetLeague && httpCode == 200) {
            socialEventsListener.onLeagueAcquired(response.toString());
        }

        // Runs after the chain so that one place reports every branch that saw an unexpected
        // status, passing the request, the status and the raw body.
        if (handled) {
            socialEventsListener.onSocialError(request, httpCode, response.toString());
        }

        // Returns false on every path, including after a callback or onSocialError has fired, so
        // the return value never shows which branch ran.
        return false;
    }
}
