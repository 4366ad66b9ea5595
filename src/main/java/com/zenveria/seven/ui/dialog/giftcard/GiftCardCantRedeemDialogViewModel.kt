/*
 * Holds the can't-redeem dialog's state as LiveData, starting at Ready, and exposes it only
 * read-only; nothing here changes it.
 */
package com.zenveria.seven.ui.dialog.giftcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GiftCardCantRedeemDialogViewModel : ViewModel() {
    private val mutableState =
        MutableLiveData<GiftCardCantRedeemViewState>(GiftCardCantRedeemViewState.Ready)


    val giftCardCantRedeemViewState: LiveData<GiftCardCantRedeemViewState> = mutableState
}
