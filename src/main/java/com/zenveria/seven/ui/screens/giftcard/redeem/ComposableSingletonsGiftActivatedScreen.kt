/*
 * Holds one composable lambda that renders GiftActivatedScreen with 20 dp start and end padding
 * and no vertical padding, as a shared preview instance.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsGiftActivatedScreenKt {
  public val giftActivatedScreenPreview: @Composable () -> Unit = {
    GiftActivatedScreen(Modifier.padding(start = 20.dp,
        top = 0.dp, end = 20.dp, bottom = 0.dp))
  }
}
