/*
 * Loads a received gift card through the repository on the IO dispatcher and publishes the outcome
 * as LiveData, which starts at Loading. Callers set publisherName, then call getGiftCardDetails.
 * Observers then see Error, Loading, Ready with the card and publisher name, or null when a
 * success carries no data. dismiss is a separate flag that starts false and is not changed here.
 */
package com.zenveria.seven.ui.dialog.giftcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.service.api.components.account.endpoints.GiftCardType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftCardReceivedDialogViewModel(
    private val giftCardRepository: GiftCardRepository
) : ViewModel() {

    /**
     * Must be assigned before a Success result is mapped; reading it unset throws
     * UninitializedPropertyAccessException inside the coroutine.
     */
    lateinit var publisherName: String

    private val mutableState =
        MutableLiveData<GiftCardReceivedViewState>(GiftCardReceivedViewState.Loading)

    val giftCardReceivedViewState: LiveData<GiftCardReceivedViewState> = mutableState

    val dismiss = MutableLiveData<Boolean>(false)


    fun getGiftCardDetails(giftCardId:String = "x6e94b") {
        // postValue is used because this runs off the main thread. It hands the value to the main
        // thread, and posts made close together can collapse so that only the last one is
        // delivered.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = giftCardRepository.getGiftCardById(giftCardId, GiftCardType.RECEIVED)) {
                is ROGiftCardResult.Error -> {
                    mutableState.postValue(GiftCardReceivedViewState.Error)
                }
                is ROGiftCardResult.Loading -> {
                    mutableState.postValue(GiftCardReceivedViewState.Loading)
                }
                is ROGiftCardResult.Success -> {
                    if (result.data != null) {
                        mutableState.postValue(
                            GiftCardReceivedViewState.Ready(
                                giftCard = result.data,
                                publisherName = publisherName
                            )
                        )
                    } else {
                        // Observers receive null here, so they must handle a missing state.
                        mutableState.postValue(null)
                    }
                }
            }
        }
    }
}
