/*
 * Turns the event-bus callbacks of ApiCoordinator into suspending calls that return
 * ROGeneralResult for the general feed, one challenge's feed activity and one user's feed. Each
 * method first checks connectivity, then inside suspendCancellableCoroutine subscribes an
 * anonymous listener to a fixed set of event types, and only then issues a coordinator command, so
 * a reply cannot arrive before the listener exists. The listener resumes the continuation with
 * Success or Error. A finally block unsubscribes it again whether the call completed, threw or was
 * cancelled. Both feed calls request pages of 20.
 */
package com.zenveria.seven.legacy.core.network.source

import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.collections.immutable.toPersistentList
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteFeedDataSourceImpl(
    private val coordinator: ApiCoordinator,
    private val connectivityUseCase: CheckConnectivityUseCase
) : RemoteFeedDataSource {

    /**
     * Returns one page of the general feed; the Error text is "Connectivity", "Connection error",
     * or empty when the acquired event carries no result.
     */
    @Suppress("DEPRECATION")
    override suspend fun fetchFeedItems(
        fetchOffset: Int,
        activityOption: UserActivityOptions,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData> {
        // The same array is used for subscribe and both unsubscribe calls, so the listener is
        // removed from exactly the events it was added to.
        val eventsToListenTo = arrayOf(ApiEventType.FEED_ACQUIRED, ApiEventType.CONNECTION_ERROR)
        // Declared outside the try so finally can reach it; it stays null when the connectivity
        // check returns early, and finally still passes it to unsubscribeFromEvents.
        var eventListener: Any? = null
        try {
            return suspendCancellableCoroutine { continuation ->
                // Check connectivity
                if (!connectivityUseCase.hasConnectivity()) {
                    // Resuming here and returning skips both the subscription and the command, so
                    // no network request is made without connectivity.
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                // Subscribe to feed acquired event
                eventListener = object : ApiUiEventBus.FeedListener,
                    ApiUiEventBus.ConnectionErrorListener {
                    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
                        // The isActive check stops a second resume, which would throw, when a
                        // connection error arrives after the feed already resumed or after
                        // cancellation.
                        if (continuation.isActive) continuation.resume(ROGeneralResult.Error("Connection error"))
                    }

                    override fun onFeedAcquired(result: ROFeedResult?) {
                        // Unsubscribe after feed is acquired
                        coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
                        if (result != null) {
                            // Next offset is where this page ended, e.g. offset 40 with limit 20
                            // gives 60.
                            val nextPageOffset = result.offset + result.limit
                            // A short page marks the end, e.g. 12 items with limit 20 is last; a
                            // full page of exactly 20 is not, so the next call may return an empty
                            // page before the end is seen.
                            val isLastPage = result.numberOfItems < result.limit
                            continuation.resume(
                                ROGeneralResult.Success(
                                    FeedData.FeedDataRaw(
                                        feedItems = result.feedData.toPersistentList(),
                                        noMoreFeedItemsAvailable = isLastPage,
                                        fetchOffset = nextPageOffset
                                    )
                                )
                            )
                        } else {
                            // A null result becomes an Error with an empty message rather than an
                            // empty Success.
                            continuation.resume(ROGeneralResult.Error(""))
                        }
                    }
                }.also {
                    // Subscribing before initCommand lets a reply delivered during the command
                    // still find the listener; the command then gets page size 20, the offset,
                    // excludeAfter as whole epoch seconds (sub-second precision is dropped) and
                    // the activity filter.
                    coordinator.getApiUiEventBus().subscribeToEvents(it, *eventsToListenTo)
                }
                // Fetch feed
                coordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET,
                    20,
                    fetchOffset,
                    excludeAfter.epochSeconds,
                    activityOption
                )
            }
        } finally {
            // Cleanup: Ensure listener is removed if the coroutine is cancelled or completes
            coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
        }
    }

    @Suppress("DEPRECATION")
    override suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem> {
        // No connection error event is listened to here, so a failed request gives no resume from
        // this listener and the call waits until a listened event or cancellation.
        val eventsToListenTo = arrayOf(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED, ApiEventType.FEED_ACTIVITY_NOT_FOUND)
        var eventListener: Any? = null
        try {
            // challengeId must parse as a Long; toLong throws NumberFormatException for a
            // non-numeric id, which leaves this call after finally runs.
            return suspendCancellableCoroutine { continuation ->
                // Check connectivity
                if (!connectivityUseCase.hasConnectivity()) {
                    // Errors here carry ProfileErrorType names rather than the free-text messages
                    // the other two methods use.
                    continuation.resume(ROGeneralResult.Error(ProfileErrorType.CONNECTIVITY.toString()))
                    return@suspendCancellableCoroutine
                }

                // Subscribe to acquired event
                eventListener = object : ApiUiEventBus.FeedSingleActivityListener,
                    ApiUiEventBus.FeedActivityNotFoundListener {
                    override fun onSingleFeedActivityAcquired(feedActivity: ROFeedItem?) {
                        // Unsubscribe after feed is acquired
                        coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
                        if (feedActivity != null) {
                            continuation.resume(ROGeneralResult.Success(feedActivity))
                        } else {
                            // A null activity is reported the same way as the not-found event.
                            continuation.resume(ROGeneralResult.Error(ProfileErrorType.NOT_FOUND.toString()))
                        }
                    }

                    // activityId is not checked against challengeId; the first not-found event of
                    // this type ends the call.
                    override fun onFeedActivityNotFound(activityId: Long) {
                        // Unsubscribe after activity is not found
                        coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
                        continuation.resume(ROGeneralResult.Error(ProfileErrorType.NOT_FOUND.toString()))
                    }
                }.also {
                    coordinator.getApiUiEventBus().subscribeToEvents(it, *eventsToListenTo)
                }
                // Fetch feed
                coordinator.initCommand(
                    SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                    challengeId.toLong(),
                    ROActivityType.ACCOUNT_CHALLENGE
                )
            }
        } finally {
            // Cleanup: Ensure listener is removed if the coroutine is cancelled or completes
            coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
        }
    }

    /**
     * Returns one page of a single user's feed, with "Privacy error" added to the Error texts of
     * fetchFeedItems when the profile is private.
     */
    @Suppress("DEPRECATION")
    override suspend fun getUserFeedItems(
        userId: String,
        fetchOffset: Int,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData> {
        // Listens for JOURNEY_ACQUIRED rather than FEED_ACQUIRED, plus a privacy error event.
        val eventsToListenTo = arrayOf(ApiEventType.JOURNEY_ACQUIRED, ApiEventType.CONNECTION_ERROR, ApiEventType.PROFILE_PRIVACY_ERROR)
        var eventListener: Any? = null
        try {
            return suspendCancellableCoroutine { continuation ->
                // Check connectivity
                if (!connectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGeneralResult.Error("Connectivity"))
                    return@suspendCancellableCoroutine
                }

                // Subscribe to journey acquired event
                eventListener = object : ApiUiEventBus.JourneyListener,
                    ApiUiEventBus.ConnectionErrorListener,
                    ApiUiEventBus.ProfilePrivacyErrorListener {
                    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
                        if (continuation.isActive) continuation.resume(ROGeneralResult.Error("Connection error"))
                    }

                    override fun onJourneyAcquired(result: ROFeedResult?) {
                        // Unsubscribe after journey is acquired
                        coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
                        if (result != null) {
                            // Same paging math as in fetchFeedItems: offset plus limit, and a page
                            // shorter than limit is the last.
                            val nextPageOffset = result.offset + result.limit
                            val isLastPage = result.numberOfItems < result.limit
                            continuation.resume(
                                ROGeneralResult.Success(
                                    FeedData.FeedDataRaw(
                                        feedItems = result.feedData.toPersistentList(),
                                        noMoreFeedItemsAvailable = isLastPage,
                                        fetchOffset = nextPageOffset
                                    )
                                )
                            )
                        } else {
                            continuation.resume(ROGeneralResult.Error(""))
                        }
                    }

                    override fun onPrivateProfileError() {
                        // This branch does not unsubscribe itself; the finally block removes the
                        // listener after the resume.
                        continuation.resume(ROGeneralResult.Error("Privacy error"))
                    }
                }.also {
                    // userId is passed on as a String, ahead of the page size 20, the offset and
                    // excludeAfter in epoch seconds.
                    coordinator.getApiUiEventBus().subscribeToEvents(it, *eventsToListenTo)
                }
                // Fetch user journey
                coordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET_FOR_PROFILE,
                    userId,
                    20,
                    fetchOffset,
                    excludeAfter.epochSeconds
                )
            }
        } finally {
            // Cleanup: Ensure listener is removed if the coroutine is cancelled or completes
            coordinator.getApiUiEventBus().unsubscribeFromEvents(eventListener, *eventsToListenTo)
        }
    }
}
