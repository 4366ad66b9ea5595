/*
 * Draws a gift card that shows a month count. The duration string is resolved by
 * ROTimePeriod.getForValue and turned into a number by getNumberOfMonths. That number and the
 * click callback go to GiftCardComposable as variant 1, inside SevenTheme.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.ui.compose.theme.SevenTheme

import unnamed.GiftCardComposable

@Composable
fun GiftCardWithExp(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(125.dp)
        .padding(start = 5.dp, end = 5.dp, top = 5.dp, bottom = 5.dp),
    onClick: () -> Unit,
    duration: String = "P1M"
) {
    // With the default argument the lookup runs on "P1M", and the count is recomputed on every
    // recomposition.
    val durationText = ROTimePeriod.getNumberOfMonths(ROTimePeriod.getForValue(duration))
    SevenTheme {
        GiftCardComposable(
            modifier = modifier,
            onThisLocationTapped = onClick,
            availableInMemoryNumber = durationText,
            variant = 1
        ).invoke()
    }
}
