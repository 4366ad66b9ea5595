/*
 * Exposes the received-gift-card screen state as a StateFlow. On creation it launches a coroutine
 * in viewModelScope that shows Loading, waits one second, then publishes HaveAccount with no card.
 */
package com.zenveria.seven.ui.screens.giftcard.received

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedUiState
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GiftCardReceivedViewModel(
    private val giftCardRepository: GiftCardRepository
): ViewModel() {

    private val mutableUiState: MutableStateFlow<GiftCardReceivedUiState> = MutableStateFlow(GiftCardReceivedUiState.Loading)
    /**
     * Same flow object upcast to StateFlow, so collectors cannot set its value.
     */
    val uiState: StateFlow<GiftCardReceivedUiState> = mutableUiState

    init {
        viewModelScope.launch {
            mutableUiState.value = GiftCardReceivedUiState.Loading
            // If the ViewModel is cleared during this wait, viewModelScope cancels the coroutine
            // and HaveAccount is never set.
            delay(1000L)

            mutableUiState.value = GiftCardReceivedUiState.Ready.HaveAccount(null)
        }
    }
}
