/*
 * Holds a composable lambda that draws the legacy-package GiftCard with an empty onClick handler.
 */
package com.zenveria.seven.ui.screens.giftcard

import androidx.compose.runtime.Composable
import com.zenveria.seven.legacy.ui.screens.giftcard.GiftCard

internal val giftCardPreviewContent : @Composable (() -> Unit) = {
    GiftCard(onClick = {})
}
