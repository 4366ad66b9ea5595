/*
 * The feedback review dialog is either still loading or ready with its DialogState.
 */
package com.zenveria.seven.ui.dialog.feedbackReview

sealed class FeedbackReviewViewState {
    object Loading : FeedbackReviewViewState()
    data class Ready(val dialogState: FeedbackReviewViewModel.DialogState) : FeedbackReviewViewState()
}
