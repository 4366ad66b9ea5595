/*
 * Loads pages of feed items by offset, calling either the user feed or the general feed request.
 * Raw results go through the mapper first. Items whose activity id was already emitted are
 * dropped. The seen-id set persists across every load of one instance, so which items are kept
 * depends on load order.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper

import kotlin.time.Instant

import kotlinx.collections.immutable.toPersistentList

/**
 * PagingSource for a user's activity feed, or the general feed when no user id is given.
 */
class UserFeedPagingSource(
    private val userId: String?,
    private val feedRepository: FeedRepository,
    private val activityOptions: UserActivityOptions,
    private val excludeAfter: Instant,
    private val feedItemMapper: FeedItemMapper
) : PagingSource<Int, FeedItemData<*>>() {


    // IDs of feed items already emitted, used to drop duplicates across pages
    private val seenFeedItemIds = mutableSetOf<Long>()

    /**
     * Treats a null mapper result as an empty list and copies the paging fields unchanged.
     */
    private suspend fun mapRawFeedData(rawData: FeedData.FeedDataRaw): FeedData.FeedDataWithContent {
        val mappedFeedItems = (feedItemMapper.mapROFeedItems(rawData.feedItems) ?: emptyList()).toPersistentList()
        return FeedData.FeedDataWithContent(
            feedItems = mappedFeedItems,
            noMoreFeedItemsAvailable = rawData.noMoreFeedItemsAvailable,
            fetchOffset = rawData.fetchOffset,
            version = rawData.version
        )
    }

    /**
     * Derives a restart offset from the page nearest the anchor: prevKey 20 with pageSize 20 gives
     * 40, and nextKey 40 gives 20. It returns null when there is no anchor or no key.
     */
    override fun getRefreshKey(state: PagingState<Int, FeedItemData<*>>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            val prevKey = anchorPage?.prevKey
            val nextKey = anchorPage?.nextKey
            // Step forward from the previous key, or back from the next key, never below zero
            when {
                prevKey != null -> prevKey + state.config.pageSize
                nextKey != null -> nextKey - state.config.pageSize
                else -> null
            }?.coerceAtLeast(0)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItemData<*>> {
        return try {
            // A null key means the first load, and negative keys are clamped to zero.
            val offset = (params.key ?: 0).coerceAtLeast(0)

            // activityOptions applies only to the general feed, while both requests stop at
            // excludeAfter.
            val result = if (userId != null) {
                feedRepository.getUserFeedItems(
                    userId = userId,
                    fetchOffset = offset,
                    excludeAfter = excludeAfter
                )
            } else {
                feedRepository.fetchFeedItems(
                    fetchOffset = offset,
                    activityOption = activityOptions,
                    excludeAfter = excludeAfter
                )
            }

            when (result) {
                is ROGeneralResult.Success -> {
                    // Any other data type becomes null and yields an empty page.
                    val feedData = when (val data = result.data) {
                        is FeedData.FeedDataRaw -> mapRawFeedData(data)
                        is FeedData.FeedDataWithContent -> data
                        else -> null
                    }

                    // Set.add returns false for a repeated id, so only first occurrences survive,
                    // across pages too.
                    val items = feedData?.feedItems?.let { list ->
                        list.filter { seenFeedItemIds.add(it.feedItem.activity.id) }
                    } ?: emptyList()
                    // Counts items before deduplication, so the offset also moves past dropped
                    // duplicates: offset 40 with 20 fetched gives 60. Zero fetched ends paging.
                    val fetchedCount = feedData?.feedItems?.size ?: 0

                    // prevKey steps back by loadSize, clamped at zero: offset 10 with loadSize 30
                    // gives 0.
                    LoadResult.Page(
                        data = items,
                        prevKey = if (offset <= 0) null else (offset - params.loadSize).coerceAtLeast(0),
                        nextKey = if (fetchedCount > 0) offset + fetchedCount else null
                    )
                }

                is ROGeneralResult.Error -> {
                    // Repository errors become paging errors carrying only the message.
                    LoadResult.Error(Exception(result.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while fetching or mapping are returned as error results.
            LoadResult.Error(e)
        }
    }
}
