/*
 * Suspends the calling coroutine for one second, then switches the view model's viewState to the
 * redeem form in its initial state.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard.redeem

import kotlinx.coroutines.delay
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemViewModel

class RedeemInitDelay(
    private val viewModel: GiftCardRedeemViewModel,
) {

    suspend operator fun invoke() {
        delay(1000)
        viewModel.viewState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Init)
    }
}
