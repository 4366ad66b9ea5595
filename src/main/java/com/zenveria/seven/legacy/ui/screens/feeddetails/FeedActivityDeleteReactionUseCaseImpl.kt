/*
 * Removes a feed item's reaction by running deleteFeedActivityReaction under a time limit and
 * mapping a timeout to FAILURE.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class FeedActivityDeleteReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    internal val connectivityUseCase: CheckConnectivityUseCase
) : FeedActivityDeleteReactionUseCase {

    /**
     * With the default 5000 ms, a call still running after 5000 ms is cancelled and yields
     * FAILURE; a Result returned earlier passes through unchanged.
     */
    override suspend fun deleteReaction(
        feedItemId: Long,
        timeoutMs: Long
    ): FeedActivityDeleteReactionUseCase.Result =
        // null when the timeout elapsed
        withTimeoutOrNull(timeoutMs) { deleteFeedActivityReaction(feedItemId) }
            ?: FeedActivityDeleteReactionUseCase.Result.FAILURE
}
