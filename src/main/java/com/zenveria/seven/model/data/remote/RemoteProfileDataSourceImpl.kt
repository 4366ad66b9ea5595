/*
 * Wraps the event-bus social API behind suspending calls that each return a single result object.
 * Every method first checks connectivity and, when offline, returns an error result at once
 * without touching the bus. Otherwise it builds a listener for a fixed array of ApiEventType
 * values, subscribes it to apiCoordinator.apiUiEventBus, and only then sends a SocialCoordinator
 * command through initCommand. The coroutine resumes when the listener receives a matching event.
 * The shared bus is the only state, so each method takes its listener off it again: most do so in
 * a finally block, while fetchUserConnections uses invokeOnCancellation.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Backs RemoteProfileDataSource with two collaborators: requests go out through
 * apiCoordinator.initCommand and replies come back as callbacks on apiCoordinator.apiUiEventBus.
 * Each of the twelve methods asks checkConnectivityUseCase before it registers anything.
 */
class RemoteProfileDataSourceImpl(internal val apiCoordinator: ApiCoordinator, private val checkConnectivityUseCase: CheckConnectivityUseCase):
    RemoteProfileDataSource {

    /**
     * Requests the connections of userId filtered by state, which is passed to the command as a
     * one-element list. It resumes with the acquired profiles, or with an Error carrying an empty
     * message when a connection error arrives. Unlike the other methods there is no finally block,
     * so removal depends on the two callbacks and on invokeOnCancellation.
     */
    override suspend fun fetchUserConnections(
        userId: String,
        state: ProfileConnectionStatus
    ): ROGeneralResult<List<ROProfile>> = suspendCancellableCoroutine { continuation ->
        if (!checkConnectivityUseCase.hasConnectivity()) {
            // The offline branch returns before anything is subscribed or sent, so there is
            // nothing to clean up on this path.
            continuation.resume(ROGeneralResult.Error("Connectivity"))
            return@suspendCancellableCoroutine
        }

        // One listener serves both the success and the error event. The same array goes to
        // subscribe and to every unsubscribe, so both registrations are always undone together.
        val events = arrayOf(
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.PROFILES_CONNECTIONS_ACQUIRED
        )
        // Declared as Any so that one object can carry both listener interfaces and be handed to
        // the bus and to invokeOnCancellation by a single reference.
        val observer: Any = object : ApiUiEventBus.ProfileConnectionsAcquiredListener, ApiUiEventBus.ConnectionErrorListener {
            override fun onProfileConnectionsAcquired(data: List<ROProfile>) {
                // Unsubscribing before resuming stops a later event of the same type from reaching
                // this object. Resuming the same continuation twice would throw
                // IllegalStateException.
                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, *events)
                data.let {
                    continuation.resume(ROGeneralResult.Success(data))
                }
            }

            override fun onConnectionError(error: RequestServerError, url: String?) {
                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, *events)
                // The RequestServerError and url are not passed on. The caller only sees Error
                // with an empty message, which differs from the "Connectivity" message of the
                // offline branch.
                continuation.resume(ROGeneralResult.Error(""))
            }
        }

        // Subscribing comes before initCommand so that a reply delivered during or right after the
        // command already finds the listener registered.
        apiCoordinator.apiUiEventBus.subscribeToEvents(observer, *events)

        apiCoordinator.initCommand(SocialCoordinator.Command.PROFILE_CONNECTIONS, userId, listOf(state))
        // Runs only if the waiting coroutine is cancelled, and then removes the observer. A normal
        // completion relies on the callbacks above having unsubscribed.
        continuation.invokeOnCancellation {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                observer,
                *events
            )
        }
    }

    /**
     * Asks for recommended contacts. Only the success event is subscribed, so apart from the
     * offline check the call waits until recommendations arrive or the coroutine is cancelled.
     */
    override suspend fun fetchUserRecommendations(): ROGeneralResult<List<ROContactRecommendations>> {
        val events = arrayOf(
            ApiEventType.PROFILE_CONTACTS_RECOMMENDATION_ACQUIRED
        )
        // Declared outside try so that the finally block can reach it. It stays null when the
        // offline branch returned before the listener was built.
        var callback: Any? = null
        // If the coroutine is cancelled, suspendCancellableCoroutine throws CancellationException.
        // The finally block therefore unsubscribes after a cancellation as well as after a normal
        // resume.
        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.UserContactRecommendationsListener {
                    override fun onUserContactRecommendationsReceived(profileContacts: List<ROContactRecommendations>) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        continuation.resume(ROGeneralResult.Success(profileContacts))
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_RECOMMENDED_CONTACTS)
            }
        } finally {
            // This runs on every exit path. It repeats the unsubscribe done inside the listener,
            // so the listener is gone whether the wait ended by an event or by cancellation.
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Loads the own profile with the requested include sections. A null profile becomes NOT_FOUND,
     * and a PROFILE_ERROR event passes its ProfileErrorType through unchanged.
     */
    override suspend fun fetchProfileOwnDetails(include: List<ProfileInclude>): ROProfileResult<ROProfile> {
        val events = arrayOf(
            ApiEventType.PROFILE_OWN_ACQUIRED,
            ApiEventType.PROFILE_ERROR
        )
        var callback: Any? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                if (checkConnectivityUseCase.hasConnectivity().not()) {
                    // ROProfileResult carries a typed ProfileErrorType, so offline is reported as
                    // CONNECTIVITY instead of the "Connectivity" string used by the
                    // ROGeneralResult methods.
                    continuation.resume(ROProfileResult.Error(ProfileErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ProfileOwnAcquiredListener, ApiUiEventBus.ProfileOwnAcquireErrorListener {
                    override fun onProfileAcquired(profile: ROProfile?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        // Example: the event delivers a profile, so the result is
                        // Success(profile); the event delivers null, so the result is
                        // Error(NOT_FOUND).
                        if (profile != null) {
                            continuation.resume(ROProfileResult.Success(profile))
                        } else {
                            continuation.resume(ROProfileResult.Error(ProfileErrorType.NOT_FOUND))
                        }
                    }

                    override fun onProfileError(profileErrorType: ProfileErrorType) {
                        // This callback resumes without unsubscribing first. The listener is
                        // removed by the finally block once the coroutine continues.
                        continuation.resume(ROProfileResult.Error(profileErrorType))
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(SocialCoordinator.Command.OWN_PROFILE, include)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Loads another account's profile with the include sections. It has the same shape as the
     * own-profile call, but the error event is CONNECTION_ERROR instead of PROFILE_ERROR.
     */
    override suspend fun fetchProfileOthersDetails(
        accountId: String, include: List<ProfileInclude>
    ): ROProfileResult<ROProfile> {
        val events = arrayOf(
            ApiEventType.PROFILE_OTHERS_ACQUIRED,
            ApiEventType.CONNECTION_ERROR
        )
        var callback: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(
                        ROProfileResult.Error(
                            ProfileErrorType.CONNECTIVITY
                        )
                    )
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ProfileOthersAcquiredListener, ApiUiEventBus.ConnectionErrorListener {
                    override fun onProfileAcquired(profile: ROProfile?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        if (profile != null) {
                            continuation.resume(ROProfileResult.Success(profile))
                        } else {
                            continuation.resume(ROProfileResult.Error(ProfileErrorType.NOT_FOUND))
                        }
                    }

                    override fun onConnectionError(error: RequestServerError, url: String?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        // A server connection error maps to the same CONNECTIVITY value as the
                        // offline check, so the caller gets one error type for both cases.
                        continuation.resume(ROProfileResult.Error(ProfileErrorType.CONNECTIVITY))
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                // The arguments go in this order: command, accountId, then include.
                apiCoordinator.initCommand(SocialCoordinator.Command.OTHERS_PROFILE, accountId, include)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Searches profiles by username. Apart from the offline case the result is always Success,
     * because a null list from the event becomes an empty list.
     */
    override suspend fun fetchSearchProfiles(searchString: String): ROGeneralResult<List<ROProfile>> {
        val events = arrayOf(
            ApiEventType.PROFILE_LIST_ACQUIRED
        )
        var callback: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ProfileListListener {
                    // connectionType and append are ignored; only the profiles list goes into the
                    // result.
                    override fun onProfileListAcquired(
                        profiles: List<ROProfile>?,
                        connectionType: ROConnectionStatus?,
                        append: Boolean
                    ) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        // Example: profiles null gives Success(emptyList()), and two profiles give
                        // Success with a new list of those two. toList copies, so the caller does
                        // not hold the instance the bus delivered.
                        continuation.resume(
                            ROGeneralResult.Success(
                                profiles?.toList() ?: emptyList()
                            )
                        )
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(SocialCoordinator.Command.SEARCH_PROFILE_USERNAME, searchString)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Loads the own duel challenges. No error event is subscribed, and a null list from the event
     * becomes an empty Success.
     */
    override suspend fun fetchOwnProfileChallenges(): ROGeneralResult<List<ROOneOnOneChallenge>> {
        val events = arrayOf(
            ApiEventType.CHALLENGES_LIST_ACQUIRED
        )
        var callback: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ChallengesListAcquiredListener {
                    override fun onChallengesListAcquired(challenges: List<ROOneOnOneChallenge>?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        continuation.resume(
                            ROGeneralResult.Success(
                                challenges?.toList() ?: emptyList()
                            )
                        )
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Loads another account's challenges. A CONNECTION_ERROR event ends the wait with Error(""),
     * and a null list becomes an empty Success.
     */
    override suspend fun fetchOthersProfileChallenges(accountId: String): ROGeneralResult<List<ROOneOnOneChallenge>> {
        val events = arrayOf(
            ApiEventType.PROFILE_CHALLENGES_LIST_ACQUIRED,
            ApiEventType.CONNECTION_ERROR
        )
        var callback: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                // The two overrides compete for one continuation. Whichever event comes first
                // unsubscribes both events, so the other one cannot arrive afterwards and resume a
                // second time.
                callback = object : ApiUiEventBus.ProfileChallengesListAcquiredListener, ApiUiEventBus.ConnectionErrorListener {
                    override fun onConnectionError(error: RequestServerError, url: String?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        continuation.resume(ROGeneralResult.Error(""))
                    }

                    override fun onProfileChallengesListAcquired(challenges: List<ROOneOnOneChallenge>?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        continuation.resume(
                            ROGeneralResult.Success(
                                challenges?.toList() ?: emptyList()
                            )
                        )
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_PROFILE_CHALLENGES, accountId)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Sends CHALLENGE_INVITE for profileId, with the two trailing arguments set to null, and waits
     * for CHALLENGE_ACQUIRED.
     */
    override suspend fun createDuelChallenge(
        profileId: String?,
        profileActions: ProfileActions.Type
    ): ROGeneralResult<ROOneOnOneChallenge> {
        val events = arrayOf(
            ApiEventType.CHALLENGE_ACQUIRED
        )
        var callback: Any? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ChallengeAcquiredListener {
                    override fun onChallengeAcquired(challenge: ROOneOnOneChallenge?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        // Example: a challenge object gives Success(challenge). A null challenge
                        // skips let, so run resumes with Error("").
                        challenge?.let {
                            continuation.resume(ROGeneralResult.Success(challenge))
                        } ?: run {
                            continuation.resume(ROGeneralResult.Error(""))
                        }
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.CHALLENGE_INVITE,
                    profileId,
                    null,
                    null
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Loads another profile's statistics. It listens for both the statistics event and the privacy
     * error event, and GET_STATISTICS receives only profileId.
     */
    override suspend fun fetchOthersProfileStatistics(profileId: String): ROGeneralResult<ROStatistic> {
        val events = arrayOf(
            ApiEventType.PROFILE_STATISTICS_ACQUIRED,
            ApiEventType.PROFILE_PRIVACY_ERROR
        )
        var callback: Any? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ProfileStatisticsListener, ApiUiEventBus.ProfilePrivacyErrorListener {
                    override fun onPrivateProfileError() {
                        continuation.resume(ROGeneralResult.Error("Connectivity"))
                    }

                    // This parameter shadows the method's profileId, and the result is built from
                    // statistics alone.
                    override fun onProfileStatisticsAcquired(profileId: String?, statistics: ROStatistic?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        statistics?.let {
                            continuation.resume(ROGeneralResult.Success(statistics))
                        }
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, profileId)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Sends CHALLENGE_REMOVE with challengeId and returns the removed id reported by the event,
     * which may be null even on success.
     */
    override suspend fun removeDuelChallenge(
        challengeId: Long?,
        profileActions: ProfileActions.Type
    ): ROGeneralResult<Long?> {
        val events = arrayOf(
            ApiEventType.CHALLENGE_REMOVED
        )
        var callback: Any? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ChallengeRemovedListener {
                    // This listener never unsubscribes itself; the finally block removes it after
                    // the resume. Example: isRemoved true with id 12 gives Success(12), and
                    // isRemoved false gives Error("") whatever the id.
                    override fun onChallengeRemoved(removedChallengeId: Long?, isRemoved: Boolean) {
                        if (isRemoved) {
                            continuation.resume(ROGeneralResult.Success(removedChallengeId))
                        } else {
                            continuation.resume(ROGeneralResult.Error(""))
                        }
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.CHALLENGE_REMOVE,
                    challengeId
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Changes the connection with profileId. The command comes from
     * getSocialCommandFromAction(profileActions), and the call waits for
     * PROFILE_CONNECTION_CHANGED.
     */
    override suspend fun updateUserConnection(
        profileId: String,
        profileActions: ProfileActions.Type
    ): ROGeneralResult<Unit> {
        val events = arrayOf(
            ApiEventType.PROFILE_CONNECTION_CHANGED
        )
        var callback: Any? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ProfileConnectionChangedListener {
                    override fun onConnectionChanged(
                        profileId: String?,
                        profileConnectionStatus: ROConnectionStatus?
                    ) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        // Success needs both values from the event. Example: profileId present but
                        // status null gives Error(""), and Success carries only Unit, not the new
                        // status.
                        if (profileId != null && profileConnectionStatus != null) {
                            continuation.resume(ROGeneralResult.Success(Unit))
                        } else {
                            continuation.resume(ROGeneralResult.Error(""))
                        }
                    }

                    // This second callback of the same listener interface also ends the wait,
                    // always with Error("").
                    override fun refreshConnections() {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        continuation.resume(ROGeneralResult.Error(""))
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                apiCoordinator.initCommand(getSocialCommandFromAction(profileActions), profileId)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }

    /**
     * Sends REPORT for the profile or resource and waits on the same PROFILE_CONNECTION_CHANGED
     * event and listener logic as updateUserConnection.
     */
    override suspend fun reportProfile(
        profileId: String,
        reportType: ROReportType,
        reportReason: ROReportReason,
        resourceId: Long?
    ): ROGeneralResult<Unit> {
        val events = arrayOf(
            ApiEventType.PROFILE_CONNECTION_CHANGED
        )
        var callback: Any? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                callback = object : ApiUiEventBus.ProfileConnectionChangedListener {
                    override fun onConnectionChanged(
                        profileId: String?,
                        profileConnectionStatus: ROConnectionStatus?
                    ) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        if (profileId != null && profileConnectionStatus != null) {
                            continuation.resume(ROGeneralResult.Success(Unit))
                        } else {
                            continuation.resume(ROGeneralResult.Error(""))
                        }
                    }

                    override fun refreshConnections() {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
                        continuation.resume(ROGeneralResult.Error(""))
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, *events)
                // The last argument is resourceId when it is present, otherwise profileId.
                // Example: resourceId 42 sends the Long 42, and a null resourceId sends the
                // profileId String, so the argument's type differs between the two cases.
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.REPORT,
                    reportType,
                    reportReason,
                    resourceId ?: profileId
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, *events)
        }
    }
}
