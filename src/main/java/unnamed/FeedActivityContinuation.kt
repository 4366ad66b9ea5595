/*
 * Gets live-session feed activity from the use case, passing zero for both long arguments, and
 * returns it.
 */
package unnamed

import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl

internal class FeedActivityContinuation(private val useCase: GetFeedActivityUseCaseImpl) {
    suspend operator fun invoke(): Any? {
        return useCase.getFeedActivityForLiveSession(0L, 0L)
    }
}
