/*
 * Suspending task that asks the waiting-room view model's delete-reaction use case to remove the
 * reaction from the given feed item, identified by its id. Both SUCCESS and FAILURE are matched,
 * and neither leads to any further action.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteFeedReactionLambda(
    val viewModel: LiveSessionWaitingRoomViewModel,
    val feedItem: ROFeedItem,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (viewModel.feedActivityDeleteReactionUseCase.deleteReaction(feedItem.id)) {
            FeedActivityDeleteReactionUseCase.Result.FAILURE -> Unit
            FeedActivityDeleteReactionUseCase.Result.SUCCESS -> Unit
        }
    }
}
