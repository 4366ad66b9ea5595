/*
 * Serves feed data by combining a local cache with a remote source, and moves every local cache
 * call onto the IO dispatcher. fetchFeedItems checks connectivity once and hands the result to
 * refreshFeedData. That method reads the cache first and returns an error only when offline with
 * an empty cache. When offline with cached items, it serves them with local reactions applied;
 * when online, it fetches remotely and writes successful raw results back to the cache. Challenge
 * and user-feed lookups go straight to the remote source with no caching.
 */
package com.zenveria.seven.model.repositories.feed

import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Instant

class FeedRepositoryImpl(
    private val remoteDataSource: RemoteFeedDataSource,
    private val localDataSource: LocalFeedDataSource,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : FeedRepository {

    override suspend fun applyLocalReactionsToFeed(
        activityOption: UserActivityOptions,
        feedItems: List<ROFeedItem>
    ): List<ROFeedItem> = withContext(Dispatchers.IO) {
        localDataSource.applyLocalReactionsToFeed(activityOption, feedItems)
    }

    override suspend fun fetchFeedItems(
        fetchOffset: Int,
        activityOption: UserActivityOptions,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData> {
        return refreshFeedData(
            hasConnectivity = checkConnectivityUseCase.hasConnectivity(),
            activityOption = activityOption,
            fetchOffset = fetchOffset,
            excludeAfter = excludeAfter
        )
    }

    override suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem> {
        // Success is passed through unchanged, while an Error is replaced by a new Error carrying
        // only its message.
        return when (val result = remoteDataSource.getFeedChallenge(challengeId)) {
            is ROGeneralResult.Success -> result
            is ROGeneralResult.Error -> ROGeneralResult.Error(result.message)
        }
    }

    override suspend fun getUserFeedItems(userId: String, fetchOffset: Int, excludeAfter: Instant): ROGeneralResult<FeedData> {
        return when (val result = remoteDataSource.getUserFeedItems(userId, fetchOffset, excludeAfter)) {
            is ROGeneralResult.Success -> result
            is ROGeneralResult.Error -> ROGeneralResult.Error(result.message)
        }
    }

    override suspend fun updateLocalFeedItem(feedItem: ROFeedItem, activityOption: UserActivityOptions) {
        withContext(Dispatchers.IO) {
            localDataSource.updateFeedItem(activityOption, feedItem)
        }
    }

    private suspend fun refreshFeedData(
        hasConnectivity: Boolean,
        activityOption: UserActivityOptions,
        fetchOffset: Int,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData> {
        // The cache is read before any branching because the offline path needs to know whether it
        // holds items.
        val localData = withContext(Dispatchers.IO) {
            localDataSource.fetchFeedItems(activityOption)
        }

        // For example, offline with zero cached items yields Error("Connectivity"), while offline
        // with cached items falls through to the else branch below.
        if (hasConnectivity.not() && localData.feedItems.isEmpty()) {
            return ROGeneralResult.Error("Connectivity")
        }

        val networkResult = if (hasConnectivity) {
            remoteDataSource.fetchFeedItems(fetchOffset, activityOption, excludeAfter)
        } else {
            // This branch returns early, so networkResult only ever holds a remote result. The
            // offline result is built with true and 0 whatever fetchOffset was.
            return ROGeneralResult.Success(
                FeedData.FeedDataRaw(
                    withContext(Dispatchers.IO) {
                        localDataSource.applyLocalReactionsToFeed(activityOption, localData.feedItems).toPersistentList()
                    },
                    true,
                    0
                )
            )
        }

        when (networkResult) {
            is ROGeneralResult.Success -> {
                val networkData = networkResult.data
                // Only FeedDataRaw payloads are written to the cache, together with fetchOffset;
                // other FeedData kinds are returned without being stored.
                if (networkData is FeedData.FeedDataRaw) {
                    // Update local cache
                    withContext(Dispatchers.IO) {
                        localDataSource.setFeedItems(
                            activityOption = activityOption,
                            feedItems = networkData.feedItems,
                            fetchOffset = fetchOffset
                        )
                    }
                }
            }
            is ROGeneralResult.Error -> return ROGeneralResult.Error(networkResult.message)
        }

        // The remote Success is returned as received, after any cache write has finished.
        return networkResult
    }
}
