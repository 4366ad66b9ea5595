package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.customview.feeditem.compose.FeedItemLoadingBox

/**
 * Each loading placeholder is held once in this object, so every use gets the same lambda
 * instance. Both draw the same FeedItemLoadingBox with standard padding.
 */
internal object ComposableSingletonsActivityFeedKt {
    // Loading placeholder shown as the first feed item
    val lambda_n770812489: @Composable LazyItemScope.() -> Unit = {
        FeedItemLoadingBox(
            modifier = Modifier.padding(SevenSpacing.standard),
        )
    }

    // Loading placeholder shown as the second feed item
    val lambda_n1811667771: @Composable LazyItemScope.() -> Unit = {
        FeedItemLoadingBox(
            modifier = Modifier.padding(SevenSpacing.standard),
        )
    }
}
