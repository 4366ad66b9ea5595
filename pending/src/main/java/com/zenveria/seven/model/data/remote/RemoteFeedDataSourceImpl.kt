/*
 * Turns three callback-based social feed requests into suspending calls that return
 * ROGeneralResult. Each method follows the same sequence: resume with an Error at once when there
 * is no connectivity, otherwise register an anonymous listener on the ApiCoordinator's event bus,
 * send a SocialCoordinator command and suspend until a listener callback resumes the continuation.
 * Feed pages are mapped into FeedData.FeedDataRaw with an end-of-list flag and the next offset.
 * The listener and its event array are kept in locals so the finally block unsubscribes the same
 * object and event types that were subscribed.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.time.Instant

/**
 * Every method uses both collaborators: the connectivity use case gates the request, and the
 * coordinator supplies the event bus and sends the command.
 */
class RemoteFeedDataSourceImpl(private val apiCoordinator: ApiCoordinator, private val checkConnectivityUseCase: CheckConnectivityUseCase) :  RemoteFeedDataSource{



    override suspend fun fetchFeedItems(
        fetchOffset: Int,
        activityOption: UserActivityOptions,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData> {

        // Stays null when the connectivity check resumes early; otherwise it is assigned the
        // listener before subscribing, so the callbacks and the finally block unsubscribe the same
        // object.
        var apiEventsObservers: Any? = null
        // The same array goes to both subscribe and unsubscribe, so both calls cover the identical
        // set of event types.
        val events = arrayOf(ApiEventType.FEED_ACQUIRED, ApiEventType.CONNECTION_ERROR)

        // the listener is always removed once the call completes, fails or is cancelled
        try {
            // Suspends until a listener callback or the connectivity check resumes; if the
            // caller's coroutine is cancelled the wait ends and the finally block still runs.
            return suspendCancellableCoroutine { continuation ->

                if(!checkConnectivityUseCase.hasConnectivity()){
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                val listener = object : ApiUiEventBus.FeedListener,
                    ApiUiEventBus.ConnectionErrorListener {
                    // The isActive check matters because resuming a continuation that has already
                    // been resumed throws IllegalStateException, and a connection error can arrive
                    // after the feed result has completed the call.
                    override fun onConnectionError(
                        requestServerError: RequestServerError,
                        requestClassName: String?
                    ) {
                        // Removing the listener is left to the finally block: removing it here,
                        // inside the bus's loop over every connection-error listener, would end
                        // that loop and skip the listeners after it.
                        if (continuation.isActive) continuation.resume(ROGeneralResult.Error("Connection error"))
                    }

                    override fun onFeedAcquired(result: ROFeedResult?) {
                        // Unsubscribes on the first feed result, before resuming, so the listener
                        // is already off the bus when the caller continues.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)
                        // A null result resumes with an Error whose message is empty.
                        result?.let {
                            // Example: offset 40, limit 20 and 13 items give reachedEndOfList true
                            // and newOffset 60; newOffset advances by the page limit, not by the
                            // number of items received.
                            continuation.resume(ROGeneralResult.Success(
                                FeedData.FeedDataRaw(
                                    feed = it.feedData.toPersistentList(),
                                    reachedEndOfList = it.numberOfItems < it.limit,
                                    newOffset = it.offset + it.limit
                                )
                            ))
                        }?: continuation.resume(ROGeneralResult.Error(""))

                    }
                }
                apiEventsObservers = listener

                // Subscribing before sending the command means an event posted as soon as the
                // request finishes still finds the listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, *events)

                // Requests a page of 20 items from fetchOffset; excludeAfter is sent as whole
                // epoch seconds, so any sub-second part is dropped.
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET,
                    20,
                    fetchOffset,
                    excludeAfter.epochSeconds,
                    activityOption
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)
        }

    }

    /**
     * Fetches one challenge's feed item: a not-found event and a null item both give a NOT_FOUND
     * error, and missing connectivity gives a CONNECTIVITY error, each carried as the
     * ProfileErrorType's string form.
     */
    override suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem> {

        var apiEventsObservers: Any? = null
        val events = arrayOf(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED, ApiEventType.FEED_ACTIVITY_NOT_FOUND)

        try {
            return suspendCancellableCoroutine { continuation ->

                if(!checkConnectivityUseCase.hasConnectivity()){
                    continuation.resume(ROGeneralResult.Error(ProfileErrorType.CONNECTIVITY.toString()))
                    return@suspendCancellableCoroutine
                }

                val listener = object : ApiUiEventBus.FeedSingleActivityListener,
                    ApiUiEventBus.FeedActivityNotFoundListener{

                    override fun onFeedActivityNotFound(activityId: Long) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)
                        continuation.resume(ROGeneralResult.Error(ProfileErrorType.NOT_FOUND.toString()))
                    }

                    override fun onSingleFeedActivityAcquired(feedActivity: ROFeedItem?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)
                        feedActivity?.let{
                            continuation.resume(ROGeneralResult.Success(it))
                        }?: continuation.resume(ROGeneralResult.Error(ProfileErrorType.NOT_FOUND.toString()))


                    }
                }
                apiEventsObservers = listener

                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, *events)

                // challengeId.toLong() throws NumberFormatException for a non-numeric ID; the
                // throw happens inside the suspend block after subscribing, so it reaches the
                // caller and the finally block still unsubscribes.
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                    challengeId.toLong(),
                    ROActivityType.ACCOUNT_CHALLENGE
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)
        }
    }

    /**
     * Same flow as fetchFeedItems, but for one user's profile feed: it listens for journey results
     * instead of feed results, and also for a profile-privacy error.
     */
    override suspend fun getUserFeedItems(
        userId: String,
        fetchOffset: Int,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData> {

        var apiEventsObservers: Any? = null
        val events = arrayOf(ApiEventType.JOURNEY_ACQUIRED, ApiEventType.CONNECTION_ERROR, ApiEventType.PROFILE_PRIVACY_ERROR)

        try {
            return suspendCancellableCoroutine {continuation ->

                if(!checkConnectivityUseCase.hasConnectivity()){
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                val listener = object : ApiUiEventBus.JourneyListener,
                    ApiUiEventBus.ConnectionErrorListener,
                    ApiUiEventBus.ProfilePrivacyErrorListener{
                    override fun onConnectionError(
                        requestServerError: RequestServerError,
                        requestClassName: String?
                    ) {

                        // Uses the same isActive check as the connection-error handler in
                        // fetchFeedItems and, like it, leaves unsubscribing to the finally block.
                        if (continuation.isActive) continuation.resume(ROGeneralResult.Error("Connection error"))
                    }

                    override fun onJourneyAcquired(result: ROFeedResult?) {

                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)

                        result?.let {
                            continuation.resume(ROGeneralResult.Success(
                                FeedData.FeedDataRaw(
                                    feed = it.feedData.toPersistentList(),
                                    reachedEndOfList = it.numberOfItems < it.limit,
                                    newOffset = it.offset + it.limit
                                )
                            ))
                        }?: continuation.resume(ROGeneralResult.Error(""))


                    }

                    // Resumes with a "Privacy error" result; unlike onJourneyAcquired it does not
                    // unsubscribe here, so the listener is removed in the finally block.
                    override fun onPrivateProfileError() {

                        continuation.resume(ROGeneralResult.Error("Privacy error"))
                    }

                }
                apiEventsObservers = listener

                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, *events)

                // Argument order differs from FEED_GET: the user ID comes before the page size of
                // 20, followed by the offset and excludeAfter in epoch seconds.
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET_FOR_PROFILE,
                    userId,
                    20,
                    fetchOffset,
                    excludeAfter.epochSeconds
                )

            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers, *events)
        }
    }


}
