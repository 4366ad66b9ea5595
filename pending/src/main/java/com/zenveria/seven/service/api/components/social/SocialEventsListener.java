/*
 * Declares the callbacks through which social results reach an implementer in this package. Most
 * success callbacks hand over the response body as an unparsed JSON string, so each implementer
 * does its own parsing. Failures arrive either through onSocialError, which carries the
 * originating request, an error code and a message, or through typed callbacks for the profile,
 * league, challenge and referral areas. Not-found cases for feed items and devices have their own
 * callbacks and carry ids rather than JSON. The interface has no access modifier, so only types in
 * the same package can implement or reference it.
 */
package com.zenveria.seven.service.api.components.social;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;

interface SocialEventsListener {
    void onUserLoggedIn();

    /**
     * Besides the profiles JSON, this passes the connection status the list belongs to and an
     * append flag that tells the implementer whether the list extends what it already holds.
     */
    void onProfilesAcquired(String json, ROConnectionStatus status, boolean append);

    void onProfileAcquired(String json);

    void onContactsRecommendationsReceived(String json);

    void onContactsReceived(String json);

    void onLeagueAcquired(String json);

    void onStatisticsAcquired(String json, String tag);

    void onFeedAcquired(String json);

    void onFeedSingleActivityAcquired(String json);

    void onFeedCommentsAcquired(String json, long feedActivityId);

    /**
     * parentCommentId may be null, so implementations must handle a pushed comment that has no
     * parent id.
     */
    void onFeedCommentPushed(String json, @Nullable Long parentCommentId);

    void onFeedCommentDeleted();

    void onFeedCommentReactionsAcquired(String json);

    void onFeedReactionsAcquired(String json);

    void onFeedActivityReactionAdded();

    void onFeedActivityReactionDeleted();

    void onFeedCommentReactionAdded();

    void onFeedCommentReactionDeleted();

    void onChallengeWorkoutsRetrieved(String json);

    void onChallengeCreatedSuccess(String json);

    /**
     * The id is a boxed Long, so implementers must allow for null before unboxing it.
     */
    void onChallengeRemoved(Long id, boolean isOwner);

    void onChallengeLinkRetrieved(String link);

    void onChallengeLinkRemoved(boolean isOwner);

    void onConnectionStatusChanged(String profileId, String status);

    void onConnectionDeleted(String extendedProfileJson);

    void onJourneyAcquired(String json);

    /**
     * The request object is passed back so the implementer can tell which call failed. The error
     * code and message come from the failed request.
     */
    void onSocialError(RequestBase request, int errorCode, String message);

    void onReverseConnectionDeleted(String extendedProfileJson);

    void onChallengesRetrieved(String json);

    void onReferredFriendsAcquired(String json);

    void onReferrerAddedSuccess();

    void onProfileChallengesRetrieved(String json);

    void onProfileConnectionsSuccess(String json);

    void onProfileOwnGetSuccess(String json);

    void onProfileOthersGetSuccess(String json);

    void onProfileGetError(ProfileErrorType type);

    void onLeagueError(LeagueErrorType type);

    void onReportComplete(ROReportType type, boolean success);

    void onMyExtendedProfileAcquired(String json);

    void onChallengeError(ChallengeErrorType type);

    void onReferralError(ReferralsErrorType type);

    void onProfileDoesNotExist();

    void onPrivateAccountError();

    void onMatchmakingSearchStarted(boolean success);

    /**
     * These not-found callbacks identify the missing item only by its numeric ids. They carry no
     * JSON body.
     */
    void onFeedCommentNotFound(long feedActivityId, long commentId);

    void onFeedActivityNotFound(long feedActivityId);

    void onFeedParentCommentNotFound(long feedActivityId, long parentCommentId);

    void onLiveSessionInfoAcquired(String json);

    /**
     * hasMoreParticipants is a boxed Boolean and may be null, so comparing it directly as a
     * primitive could throw.
     */
    void onLiveSessionParticipantsAcquired(String json, Boolean hasMoreParticipants);

    /**
     * Unlike the other members, this one carries no payload and is named as an action rather than
     * an event.
     */
    void refreshConnectionStates();

    void onProgressionPushSuccess();

    void onNotificationsMetaAcquired(String json);

    void onDeviceIdentifierNotFound();

    void onDeviceSettingsNotFound();

    void onDeviceSettingsReceived(String json);

    void onDeviceSettingsPushed();

    void onCustomWorkoutsImFollowingAcquired(String json);
    void onCustomWorkoutsForProfileAcquired(String profileId, String json);
    /**
     * The follower profiles arrive as JSON, and scrollToId is a String even though workout ids
     * here are long values.
     */
    void onCustomWorkoutFollowerProfilesAcquired(long customWorkoutId, String profilesJson, String scrollToId);
    void onCustomWorkoutFollowed(long customWorkoutId);
    void onCustomWorkoutUnfollowed(long customWorkoutId);
    /**
     * This takes no argument, so one callback covers every custom workout failure without saying
     * which operation failed.
     */
    void onCustomWorkoutError();
}
