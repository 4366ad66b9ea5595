/*
 * Tracks which page the feedback review dialog shows, starting as Ready on ENJOY_APP, and exposes
 * it as read-only LiveData. setDialogState changes the page only from Ready. While Loading or with
 * no value it does nothing.
 */
package com.zenveria.seven.ui.dialog.feedbackReview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences

class FeedbackReviewViewModel(
    private val appPreferences: AppPreferences
) : ViewModel(){

    enum class DialogState {
        ENJOY_APP, WRITE_FEEDBACK
    }

    private val mutableViewState = MutableLiveData<FeedbackReviewViewState>(FeedbackReviewViewState.Ready(DialogState.ENJOY_APP))
    val feedbackReviewViewState : LiveData<FeedbackReviewViewState>
        get() = mutableViewState


    fun setDialogState(state: DialogState){
        when(val currentState = feedbackReviewViewState.value) {
            is FeedbackReviewViewState.Loading, null -> {
                // do nothing
            }
            is FeedbackReviewViewState.Ready -> {
                val newState = currentState.copy(dialogState = state)
                // postValue applies the change later on the main thread, so reading the value
                // right after this call can still return the old state.
                mutableViewState.postValue(newState)
            }
        }
    }
}
