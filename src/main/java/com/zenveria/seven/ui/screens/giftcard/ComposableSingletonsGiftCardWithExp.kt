/*
 * Holds a composable lambda that draws GiftCardWithExp with an empty onGiftCardClicked handler.
 */
package com.zenveria.seven.ui.screens.giftcard

import androidx.compose.runtime.Composable

internal val giftCardWithExpPreviewContent : @Composable (() -> Unit) = {
    GiftCardWithExp(onGiftCardClicked = {})
}
