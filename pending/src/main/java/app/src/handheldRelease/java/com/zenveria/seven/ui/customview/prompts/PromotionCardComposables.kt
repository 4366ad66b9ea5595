package com.zenveria.seven.ui.customview.prompts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType

/**
 * Fixed English text and empty onAction/onDismiss callbacks, so tapping the card does nothing.
 */
val promotionCardContent = @Composable {
    PromotionCard(
        modifier = Modifier.fillMaxWidth(),
        title = "Invite Your Friends",
        description = "Get a free exercise for each invite!",
        type = PromotionCardType.INVITE_YOUR_FRIEND,
        onAction = {},
        onDismiss = {},
    )
}
