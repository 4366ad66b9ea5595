/*
 * Holds one prebuilt composable lambda that renders the legacy CtaCard with fixed sample text and
 * an empty click handler.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.ui.customview.common.CtaCard

object ComposableSingletonsCtaCardKt {

    /**
     * fillMaxWidth stretches the card across its parent, and the three strings are literals rather
     * than resources.
     */
    internal val ctaCard: @Composable () -> Unit = {
        CtaCard(
            title = "title",
            description = "body",
            buttonText = "action",
            onClick = {},
            modifier = Modifier.Companion.fillMaxWidth(),
        )
    }
}
