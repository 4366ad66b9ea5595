/*
 * Defines the variant 0 gift card and a fixed sample ROGiftCard. GiftCard takes the same path as
 * GiftCardWithExp: ROTimePeriod turns the duration string into a month count, and that count and
 * the click callback go to GiftCardComposable within SevenTheme. Only the variant number differs
 * between the two.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.ui.compose.theme.SevenTheme

import unnamed.GiftCardComposable

@Composable
fun GiftCard(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(125.dp)
        .padding(start = 5.dp, end = 5.dp, top = 5.dp, bottom = 5.dp),
    onClick: () -> Unit,
    duration: String = "P1M"
) {
    val durationText = ROTimePeriod.getNumberOfMonths(ROTimePeriod.getForValue(duration))
    SevenTheme {
        // GiftCardComposable is first built as an object, and the call to invoke is what emits the
        // card into this composition.
        GiftCardComposable(
            modifier = modifier,
            onThisLocationTapped = onClick,
            availableInMemoryNumber = durationText,
            variant = 0
        ).invoke()
    }
}

/**
 * Literal values are passed positionally to ROGiftCard. They include a "P3M" duration string and
 * two RODateTime values, each built from a SevenTimeStamp whose second argument is 0.
 */
var sampleGiftCard: ROGiftCard = ROGiftCard(
    "b22a2d4a-dedf-4944-9237-163d1891893c",
    "b22a2d4a-dedf-4944-9237-163d1891893c",
    null,
    null,
    false,
    "x6e94b",
    "https://giftcards.example/J6y1",
    "P3M",
    RODateTime(
        SevenTimeStamp(
            1678959415L,
            0
        )
    ),
    RODateTime(
        SevenTimeStamp(
            1679661254L,
            0
        )
    )
)
