/*
 * Declares suspend operations for profiles, social connections, statistics, duel challenges and
 * recommendations, each of which returns a result wrapper. The profile-detail fetches use
 * ROProfileResult, which carries an error type, and the other operations use ROGeneralResult.
 * getSocialCommandFromAction maps a ProfileActions.Type onto a SocialCoordinator command.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude
import com.zenveria.seven.ui.viewmodels.ProfileActions

interface RemoteProfileDataSource {
    suspend fun reportProfile(
        profileId: String,
        reportType: ROReportType,
        reportReason: ROReportReason,
        resourceId: Long?
    ): ROGeneralResult<Unit>

    suspend fun updateUserConnection(
        profileId: String,
        profileActions: ProfileActions.Type,
    ): ROGeneralResult<Unit>

    suspend fun fetchProfileOwnDetails(
        include: List<ProfileInclude>
    ): ROProfileResult<ROProfile>

    /**
     * The result type matches the continuation that OthersProfileListener resumes, with NOT_FOUND
     * or CONNECTIVITY as its error types.
     */
    suspend fun fetchProfileOthersDetails(
        accountId: String,
        include: List<ProfileInclude>
    ): ROProfileResult<ROProfile>

    suspend fun fetchOthersProfileStatistics(profileId: String): ROGeneralResult<ROStatistic>

    suspend fun fetchOwnProfileChallenges(): ROGeneralResult<List<ROOneOnOneChallenge>>

    suspend fun fetchOthersProfileChallenges(accountId: String): ROGeneralResult<List<ROOneOnOneChallenge>>

    /**
     * profileId defaults to null. The result type matches the one that ChallengeErrorResumer
     * resumes with on failure.
     */
    suspend fun createDuelChallenge(
        profileId: String? = null,
        profileActions: ProfileActions.Type
    ): ROGeneralResult<ROOneOnOneChallenge>

    /**
     * The Long? result type matches RemoveChallengeListener, which passes the challenge id from
     * its callback straight through, null included.
     */
    suspend fun removeDuelChallenge(challengeId: Long? = null, profileActions: ProfileActions.Type): ROGeneralResult<Long?>

    suspend fun fetchSearchProfiles(searchString: String): ROGeneralResult<List<ROProfile>>

    /**
     * Shares its result type with ProfileConnectionsListener, where a null list becomes an error
     * and an empty list becomes a success.
     */
    suspend fun fetchUserConnections(userId: String, state: ProfileConnectionStatus): ROGeneralResult<List<ROProfile>>

    suspend fun fetchUserRecommendations(): ROGeneralResult<List<ROContactRecommendations>>
}

/**
 * The when covers every ProfileActions.Type, so a new enum entry fails compilation until it gets a
 * branch here. Nine actions map to commands; for example, CREATE_CHALLENGE_INVITE maps to
 * CHALLENGE_INVITE. REPORT, BLOCKED_BY, EDIT, SIGN_UP, LOGIN and DO_NOT_SHOW throw
 * NotImplementedError, so callers must not pass them. The return type is only Enum<*>.
 */
internal fun getSocialCommandFromAction(profileActions: ProfileActions.Type): Enum<*> {
    return when (profileActions) {
        ProfileActions.Type.FOLLOW -> SocialCoordinator.Command.FOLLOW
        ProfileActions.Type.UNFOLLOW -> SocialCoordinator.Command.UNFOLLOW
        ProfileActions.Type.BLOCK -> SocialCoordinator.Command.BLOCK
        ProfileActions.Type.REPORT -> throw NotImplementedError()
        ProfileActions.Type.UNBLOCK -> SocialCoordinator.Command.UNBLOCK
        ProfileActions.Type.BLOCKED_BY -> throw NotImplementedError()
        ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST -> SocialCoordinator.Command.ACCEPT_INVITE
        ProfileActions.Type.DECLINE_FOLLOWER_REQUEST -> SocialCoordinator.Command.DECLINE_PENDING_INVITE
        ProfileActions.Type.REMOVE_FOLLOWING_REQUEST -> SocialCoordinator.Command.DELETE_PENDING_REQUEST
        ProfileActions.Type.EDIT -> throw NotImplementedError()
        ProfileActions.Type.SIGN_UP -> throw NotImplementedError()
        ProfileActions.Type.LOGIN -> throw NotImplementedError()
        ProfileActions.Type.CREATE_CHALLENGE_INVITE -> SocialCoordinator.Command.CHALLENGE_INVITE
        ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE -> SocialCoordinator.Command.CHALLENGE_REMOVE
        ProfileActions.Type.DO_NOT_SHOW -> throw NotImplementedError()
    }
}
