package com.zenveria.seven.ui.screens.whatsnew

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas rendering WhatsNewScreen and PagerIndicator with fixed sample values.
 */
object ComposableSingletonsWhatsNewScreen {
    /**
     * The close callback is a no-op, so these renderings never dismiss anything.
     */
    val whatsNewScreenLambda: @Composable () -> Unit = {
        WhatsNewScreen(onBack = {})
    }

    val pagerIndicatorLambda: @Composable () -> Unit = {
        PagerIndicator(
            count = 2,
            selectedIndex = 3
        )
    }
}
