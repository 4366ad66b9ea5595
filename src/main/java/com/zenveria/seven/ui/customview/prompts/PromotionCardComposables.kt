package com.zenveria.seven.ui.customview.prompts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType

/**
 * Fixed English text and empty onCardClicked/onDismissClicked callbacks, so tapping the card does nothing.
 */
val promotionCardContent = @Composable {
    PromotionCard(
        modifier = Modifier.fillMaxWidth(),
        titleText = "Invite Your Friends",
        subtitleText = "Get a free exercise for each invite!",
        promptType = PromotionCardType.INVITE_YOUR_FRIEND,
        onCardClicked = {},
        onDismissClicked = {},
    )
}
