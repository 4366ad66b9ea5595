package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveSessionWaitingRoomViewModel(
    private val reportProfileUseCase: ReportProfileUseCase,
    val commentChangeManager: CommentChangeManager,
    val activityChangeManager: ActivityChangeManager,
    val scrollToLatestMessage: () -> Unit,
) {

    // Stores the sent comment locally; the result is expected to be a SUCCESS
    private fun saveSentCommentLambda(item: ROFeedItem, result: FeedSendCommentUseCase.Result) {
        // Any Result other than SUCCESS makes this cast throw ClassCastException, so callers must
        // pass only successful sends.
        val commentChange = commentChangeManager.createCommentChange((result as FeedSendCommentUseCase.Result.SUCCESS).feedComment, item.id)
        commentChangeManager.saveCommentChange(commentChange)
        activityChangeManager.createOrUpdate(item)
    }

    fun scrollToLatestMessageLambda() {
        scrollToLatestMessage.invoke()
    }

    suspend fun reportCommentProfile(comment: ROComment, reason: ROReportReason) {
        // A comment whose profile has no id is dropped here, and neither the success nor the
        // failure message is shown.
        val profileId = comment.profile.id ?: return
        when (val result = reportProfileUseCase.reportProfile(reason, profileId)) {
            is ReportProfileUseCase.Result.SUCCESS -> {
                // A success without a reportType also ends silently, with no confirmation shown.
                result.reportType ?: return
                // Only the UI callbacks are moved to the main thread; the report call itself runs
                // on the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    showReportComplete(result)
                }
            }
            is ReportProfileUseCase.Result.FAILURE ->
                withContext(Dispatchers.Main) {
                    showReportFailure(result)
                }
        }
    }
}
