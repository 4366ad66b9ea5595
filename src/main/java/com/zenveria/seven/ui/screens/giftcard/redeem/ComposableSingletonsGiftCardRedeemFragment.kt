/*
 * Holds one composable lambda that renders RedeemScreen with the sample code GIFTCODE1235678,
 * fixed flags true, true, false, no-op callbacks and 20 dp horizontal padding.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsGiftCardRedeemFragmentKt {
  public val redeemScreenPreview: @Composable () -> Unit = {
    RedeemScreen(Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom =
        0.dp), "GIFTCODE1235678", true, true, false, { _: String ->
    }, {
    }, { })
  }
}
