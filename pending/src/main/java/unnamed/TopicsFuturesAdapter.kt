/*
 * Adapts the suspending TopicsManager.getTopics call to a ListenableFuture for callers that can't
 * suspend. Each request is started as an async coroutine, and the resulting Deferred is wrapped as
 * the returned future.
 */
package unnamed

import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsFuturesAdapter(
    private val topicsManager: TopicsManager
) : TopicsManagerFutures() {
    override fun getTopicsAsync(
        request: GetTopicsRequest
    ): ListenableFuture<GetTopicsResponse> {
        // A new scope is made on every call, so the request has no parent job; its result or
        // exception completes the future.
        return CoroutineScope(Dispatchers.Main).async {
            topicsManager.getTopics(request)
        }.asListenableFuture()
    }
}
