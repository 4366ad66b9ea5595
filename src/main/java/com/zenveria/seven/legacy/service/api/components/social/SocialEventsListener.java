/*
 * Declares the callbacks that report the results of social network requests: feed activity,
 * comments and reactions, device settings, profiles and connections, custom workouts, statistics,
 * live sessions, leagues, referrals, challenges and reports. Most success callbacks hand over the
 * raw JSON response body as a String and leave parsing to the implementer. Failures arrive through
 * typed error enums, ids of missing items, or the generic onSocialError. The interface has no
 * access modifier, so only classes in this package can implement or refer to it.
 */
package com.zenveria.seven.legacy.service.api.components.social;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;

interface SocialEventsListener {

    public void onUserLoggedIn();

    /**
     * Feed callbacks pass the unparsed JSON body, so each implementer decides how to map it to
     * model objects.
     */
    public void onFeedAcquired(String jsonResponse);
    public void onFeedCommentDeleted();
    public void onFeedCommentReactionsAcquired(String jsonResponse);
    /**
     * The activity id comes along with the body so the receiver can tell which activity the
     * comments belong to when several loads are in flight.
     */
    public void onFeedCommentsAcquired(String jsonResponse, long activityId);
    public void onFeedSingleActivityAcquired(String jsonResponse);

    public void onFeedActivityReactionAdded();
    public void onFeedActivityReactionDeleted();
    public void onFeedCommentReactionAdded();
    public void onFeedCommentReactionDeleted();
    /**
     * Each not-found callback carries only the ids needed to locate the missing item, not a
     * response body.
     */
    public void onFeedActivityNotFound(long activityId);
    public void onFeedCommentNotFound(long activityId, long commentId);
    public void onFeedParentCommentNotFound(long activityId, long commentId);
    public void onFeedReactionsAcquired(String jsonResponse);

    /**
     * The parent comment id is a boxed Long, so it can also be null.
     */
    public void onFeedCommentPushed(String jsonResponse, Long parentCommentId);

    public void onDeviceIdentifierNotFound();
    public void onDeviceSettingsNotFound();
    public void onDeviceSettingsPushed();
    public void onDeviceSettingsReceived(String jsonBody);

    public void onCustomWorkoutsForProfileAcquired(String profileId, String jsonResponse);
    public void onCustomWorkoutsImFollowingAcquired(String jsonResponse);

    void onProfileAcquired(String profileId);

    void onProgressionPushSuccess();

    public void onContactsReceived(String jsonBody);
    public void onContactsRecommendationsReceived(String jsonBody);
    public void onNotificationsMetaAcquired(String jsonBody);

    public void onStatisticsAcquired(String profileId, String jsonBody);
    public void onJourneyAcquired(String jsonBody);
    public void onLiveSessionInfoAcquired(String jsonBody);
    /**
     * planned is a boxed Boolean, so it can also be null alongside the true and false cases.
     */
    public void onLiveSessionParticipantsAcquired(String jsonBody, Boolean planned);

    /**
     * Success and failure share this one callback through the boolean, unlike most other
     * operations here, which have separate error callbacks.
     */
    void onReportComplete(ROReportType reportType, boolean success);

    void onMyExtendedProfileAcquired(String jsonBody);

    void onProfileOthersGetSuccess(String jsonBody);
    void onProfileOwnGetSuccess(String jsonBody);

    void onProfileConnectionsSuccess(String jsonBody);

    void onConnectionStatusChanged(String profileId, String newConnectionType);

    void onConnectionDeleted(String profileId);

    void onReverseConnectionDeleted(String profileId);

    void onLeagueAcquired(String jsonBody);

    void onReferredFriendsAcquired(String jsonBody);

    void onReferrerAddedSuccess();

    void onReferralError(ReferralsErrorType errorType);

    void onProfileGetError(ProfileErrorType errorType);

    /**
     * The connection status and mentions flag come with the body so one callback can serve several
     * kinds of profile list requests.
     */
    void onProfilesAcquired(String jsonBody, ROConnectionStatus connectionStatus, boolean isForMentions);

    void onChallengesRetrieved(String jsonBody);
    void onChallengeCreatedSuccess(String jsonBody);

    void onChallengeError(ChallengeErrorType errorType);
    /**
     * The extra requestId lets the receiver match this response to the request that asked for it.
     */
    void onCustomWorkoutFollowerProfilesAcquired(long customWorkoutId, String jsonBody, String requestId);

    void onCustomWorkoutFollowed(long customWorkoutId);
    void onCustomWorkoutUnfollowed(long customWorkoutId);

    void onChallengeWorkoutsRetrieved(String jsonBody);

    /**
     * Both outcomes of a removal come through here, keyed by the challenge id.
     */
    void onChallengeRemoved(Long challengeId, boolean success);
    void onProfileDoesNotExist();

    void onMatchmakingSearchStarted(boolean searching);

    void onLeagueError(LeagueErrorType errorType);

    void onProfileChallengesRetrieved(String jsonBody);

    void onChallengeLinkRetrieved(String jsonBody);

    void onChallengeLinkRemoved(boolean success);

    void onCustomWorkoutError();

    /**
     * Generic failure path that receives the original request object, an int request type and the
     * error id.
     */
    void onSocialError(RequestBase request, int requestType, String errorId);

    void onPrivateAccountError();

    /**
     * Unlike the on-prefixed callbacks, this takes no data and carries no result.
     */
    void refreshConnectionStates();
}
