/*
 * Builds feed results from a remote source and a local cache, choosing between them by
 * connectivity. fetchFeedItems asks CheckConnectivityUseCase and hands the answer to loadFeedData.
 * When online, loadFeedData caches raw remote pages locally; when offline, it serves the cached
 * items with local reactions applied. Challenge and user-feed lookups go straight to the remote
 * source. Deletion and update events travel through two channels that the notify methods feed and
 * that are exposed as flows. Every local data source call runs on Dispatchers.IO.
 */
package com.zenveria.seven.legacy.core.data.repository.feed

import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlin.time.Instant
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class FeedRepositoryImpl(
    private val remoteDataSource: RemoteFeedDataSource,
    private val localDataSource: LocalFeedDataSource,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
) : FeedRepository {
    /**
     * Channel() with no capacity is a rendezvous channel, so trySend delivers an item only when a
     * collector is already suspended waiting for it.
     */
    private val feedItemDeletedChannel = Channel<ROFeedItem>()
    /**
     * receiveAsFlow draws from one shared channel, so each event goes to a single collector rather
     * than to all of them.
     */
    private val feedItemDeletedFlow = feedItemDeletedChannel.receiveAsFlow()
    private val feedUpdatedChannel = Channel<ROFeedItem>()
    private val feedUpdatedFlow = feedUpdatedChannel.receiveAsFlow()

    override suspend fun fetchFeedItems(
        fetchOffset: Int,
        activityOption: UserActivityOptions,
        excludeAfter: Instant,
    ): ROGeneralResult<FeedData> {
        val isNetworkAvailable = checkConnectivityUseCase.hasConnectivity()
        return loadFeedData(isNetworkAvailable, activityOption, fetchOffset, excludeAfter)
    }

    override suspend fun updateLocalFeedItem(feedItem: ROFeedItem, activityOption: UserActivityOptions) {
        withContext(Dispatchers.IO) {
            localDataSource.updateFeedItem(activityOption, feedItem)
        }
    }

    override suspend fun applyLocalReactionsToFeed(activityOption: UserActivityOptions, feedItems: List<ROFeedItem>): List<ROFeedItem> {
        return withContext(Dispatchers.IO) {
            localDataSource.applyLocalReactionsToFeed(activityOption, feedItems)
        }
    }

    override suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem> {
        // The Success result is returned as it is, while an Error is rebuilt as a new Error
        // carrying only the remote message.
        return when (val remoteResult = remoteDataSource.getFeedChallenge(challengeId)) {
            is ROGeneralResult.Success -> remoteResult
            is ROGeneralResult.Error -> ROGeneralResult.Error(remoteResult.message)
        }
    }

    override suspend fun getUserFeedItems(userId: String, fetchOffset: Int, excludeAfter: Instant): ROGeneralResult<FeedData> {
        return when (val remoteResult = remoteDataSource.getUserFeedItems(userId, fetchOffset, excludeAfter)) {
            is ROGeneralResult.Success -> remoteResult
            is ROGeneralResult.Error -> ROGeneralResult.Error(remoteResult.message)
        }
    }

    override fun getFeedItemDeletedEvent(): Flow<ROFeedItem> {
        return feedItemDeletedFlow
    }

    override fun getFeedUpdatedEvent(): Flow<ROFeedItem> {
        return feedUpdatedFlow
    }

    override fun notifyFeedItemDeleted(feedItem: ROFeedItem) {
        // trySend never suspends, and its result is not checked here, so the call returns at once
        // even when the item is not delivered.
        feedItemDeletedChannel.trySend(feedItem)
    }

    override fun notifyFeedItemUpdated(feedItem: ROFeedItem) {
        feedUpdatedChannel.trySend(feedItem)
    }

    /**
     * Loads feed data either from local storage (if no internet) or
     * from remote (if internet is available), caching raw remote data locally.
     *
     * @param isInternetAvailable pass `true` if you can fetch from server, `false` otherwise
     * @return the feed data result
     */
    suspend fun loadFeedData(isInternetAvailable: Boolean, activityOption: UserActivityOptions, fetchOffset: Int, excludeAfter: Instant): ROGeneralResult<FeedData> {
        // 1) Load from local data
        val dataRawLocal = withContext(Dispatchers.IO) {
            localDataSource.fetchFeedItems(activityOption)
        }

        // 2) If no internet and no local data -> produce a general error
        if (!isInternetAvailable && dataRawLocal.feedItems.isEmpty()) {
            // For example, when offline with zero cached items, the result is
            // Error("Connectivity"); when offline with cached items, the call falls through to the
            // local branch below.
            return ROGeneralResult.Error(message = "Connectivity")
        }

        return if (isInternetAvailable) {
            // 3) Hit remote. If remote fails, return its error.
            val remoteResult =
                remoteDataSource.fetchFeedItems(
                    fetchOffset = fetchOffset,
                    activityOption = activityOption,
                    excludeAfter = excludeAfter,
                )
            when (remoteResult) {
                is ROGeneralResult.Success -> {
                    val remoteData = remoteResult.data
                    // Only FeedDataRaw results are written to the cache, stored under the activity
                    // option and fetchOffset; any other FeedData kind is returned without being
                    // cached.
                    if (remoteData is FeedData.FeedDataRaw) {
                        withContext(Dispatchers.IO) {
                            localDataSource.setFeedItems(
                                activityOption = activityOption,
                                feedItems = remoteData.feedItems,
                                offset = fetchOffset,
                            )
                        }
                    }
                    // The caller receives the remote Success unchanged; the cache write does not
                    // alter it.
                    remoteResult
                }
                is ROGeneralResult.Error -> {
                    ROGeneralResult.Error(remoteResult.message)
                }
            }
        } else if (!isInternetAvailable) {
            // 4) No remote check -> just return local data
            val updatedFeedItems =
                withContext(Dispatchers.IO) {
                    // Local reactions are merged into the cached items before they are returned,
                    // using the same data source call that applyLocalReactionsToFeed makes.
                    localDataSource.applyLocalReactionsToFeed(activityOption, dataRawLocal.feedItems)
                }
            // The whole cached list is returned as one page, with fetchOffset 0 and marked as the
            // last page, whatever fetchOffset was requested.
            val feedDataRaw = FeedData.FeedDataRaw(
                feedItems = updatedFeedItems.toPersistentList(),
                noMoreFeedItemsAvailable = true,
                fetchOffset = 0,
            )
            ROGeneralResult.Success(feedDataRaw)
        } else {
            ROGeneralResult.Error("")
        }
    }
}
