/*
 * Keeps two composable lambdas as object-level values, so each is created once and reused. They
 * draw the legacy WhatsNewScreen and PagerIndicator.
 */
package com.zenveria.seven.ui.screens.whatsnew

import androidx.compose.runtime.Composable
import com.zenveria.seven.legacy.ui.screens.whatsnew.PagerIndicator
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewScreen

/**
 * Shared composable lambdas rendering WhatsNewScreen and PagerIndicator with fixed sample values.
 */
object ComposableSingletonsWhatsNewScreen {
    val whatsNewScreenLambda: @Composable () -> Unit = {
        WhatsNewScreen(closed = {})
    }

    val pagerIndicatorLambda: @Composable () -> Unit = {
        PagerIndicator(
            pageCount = 2,
            currentPage = 3
        )
    }
}
