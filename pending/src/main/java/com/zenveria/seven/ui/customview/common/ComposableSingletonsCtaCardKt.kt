package com.zenveria.seven.ui.customview.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One full-width card with placeholder text and a no-op action.
 */
object ComposableSingletonsCtaCardKt {

    internal val ctaCard: @Composable () -> Unit = {
        CtaCard(
            title = "title",
            message = "body",
            actionLabel = "action",
            onActionClick = {},
            modifier = Modifier.Companion.fillMaxWidth(),
        )
    }
}
