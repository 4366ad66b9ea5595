/*
 * Adds a comment reaction locally on the view model, then sends it through the use case; on
 * failure it shows a notice and restores the earlier local state.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

suspend fun AddCommentReactionLambda(
    viewModel: WorkoutCompleteLiveSessionViewModel,
    comment: ROComment,
    reaction: ROReactionType,
    activityId: Long,
    previousReaction: ROReactionType?,
) {
    // Local state changes before the request so the reaction appears at once.
    viewModel.addCommentReactionLocally(comment, reaction)
    when (viewModel.addCommentReactionUseCase.addCommentReaction(activityId, comment.id, reaction)) {
        FeedAddCommentReactionUseCase.Result.SUCCESS -> Unit
        FeedAddCommentReactionUseCase.Result.FAILURE -> {
            viewModel.showReactionFailed.showReactionNotAdded()
            // With a prior reaction it is put back; without one the new reaction is removed.
            if (previousReaction != null) {
                viewModel.addCommentReactionLocally(comment, previousReaction)
            } else {
                viewModel.deleteCommentReactionLocally(comment)
            }
        }
    }
}
