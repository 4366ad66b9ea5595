package com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager

import androidx.paging.PagingSource
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.UserFeedPagingSource
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import kotlinx.coroutines.flow.update
import kotlin.time.Clock

/**
 * An item changed elsewhere (reactions, comments): its mapped row is queued as an Edit.
 */
class FeedUpdatedHandler(private val manager: UserFeedFlowManagerImpl) : suspend (ROFeedItem) -> Unit {
    override suspend fun invoke(feedItem: ROFeedItem) {
        val item = manager.mapper.mapROFeedItem(feedItem) ?: return
        manager._modificationEvents.update { it + ModificationEvent.Edit(item) }
    }
}

/**
 * An item was deleted: its mapped row is queued as a Remove.
 */
class FeedItemDeletedHandler(private val manager: UserFeedFlowManagerImpl) : suspend (ROFeedItem) -> Unit {
    override suspend fun invoke(feedItem: ROFeedItem) {
        val item = manager.mapper.mapROFeedItem(feedItem) ?: return
        manager._modificationEvents.update { it + ModificationEvent.Remove(item) }
    }
}

/**
 * Builds the paging source of each load: items newer than the moment of the load are left out,
 * so pages stay stable while new activity arrives. The manager keeps the source to invalidate it
 * and the time for its TTL check.
 */
class UserFeedPagingSourceFactory(
    private val userFeedFlowManager: UserFeedFlowManagerImpl,
    private val userId: String?,
    private val activityOption: UserActivityOptions,
) : () -> PagingSource<Int, FeedItemData<*>> {
    override fun invoke(): PagingSource<Int, FeedItemData<*>> {
        val now = Clock.System.now()
        return UserFeedPagingSource(
            userId,
            userFeedFlowManager.repository,
            activityOption,
            now,
            userFeedFlowManager.mapper,
        ).also {
            userFeedFlowManager.pagingSource = it
            userFeedFlowManager.lastRefreshed = now
        }
    }
}
