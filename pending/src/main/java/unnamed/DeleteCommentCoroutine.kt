/*
 * Suspends while the waiting-room view model's delete-comment use case deletes one comment, found
 * by the given group id and the comment's own id.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel

suspend fun deleteCommentCoroutine(lv: LiveSessionWaitingRoomViewModel, groupId: Long, comment: ROComment) {
    val result: FeedDeleteCommentUseCase.Result = lv.deleteCommentUseCase.deleteComment(groupId, comment.getId())
}
