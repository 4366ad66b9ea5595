/*
 * Keeps a feedback dialog's state as observable LiveData, starting as Ready on the ENJOY_APP step,
 * and lets the screen move it between the two dialog steps.
 */
package com.zenveria.seven.ui.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences

class FeedbackReviewViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Ready())
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Only a Ready state is rewritten, with copy keeping its other fields; Loading or an unset
     * value leaves it as is. postValue delivers the change to observers asynchronously.
     */
    fun setDialogState(state: DialogState) {
        when (val currentState = viewState.value) {
            is ViewState.Loading, null -> {}
            is ViewState.Ready -> {
                mutableViewState.postValue(currentState.copy(dialogState = state))
            }
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class Ready(val dialogState: DialogState = DialogState.ENJOY_APP) :
            ViewState()
    }

    enum class DialogState {
        ENJOY_APP, WRITE_FEEDBACK
    }

}
