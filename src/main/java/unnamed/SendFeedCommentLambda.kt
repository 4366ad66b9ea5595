/*
 * After a comment is sent, records the comment change, then creates or updates the feed item's
 * activity through the waiting-room view model.
 */
package unnamed

import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

class SendFeedCommentLambda(
    private val model: LiveSessionWaitingRoomViewModel,
    private val item: ROFeedItem,
    private val result: FeedSendCommentUseCase.Result,
) {
    /**
     * The result must be SUCCESS. Any other Result subtype fails the cast before anything is
     * saved.
     */
    operator fun invoke() {
        val commentChangeManager = model.commentChangeManager
        commentChangeManager
            .createCommentChange(
                (result as FeedSendCommentUseCase.Result.SUCCESS).feedComment,
                item.id
            )
            .let { commentChangeManager.saveCommentChange(it) }
        // This runs only after the comment change has been saved.
        model.activityChangeManager.createOrUpdate(item)
    }
}
