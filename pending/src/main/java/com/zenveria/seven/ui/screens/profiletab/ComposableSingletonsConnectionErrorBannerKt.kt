/*
 * Keeps composable lambdas as object-level values, each built once when the object is first used
 * and then shared by every caller. One draws retry-button content that switches between a spinner
 * and a label, and the other two show a banner with an inert retry handler inside a Surface.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing

internal object ComposableSingletonsConnectionErrorBannerKt {
    // Retry button content: a spinner while loading, otherwise the "try again" label
    val lambda_n1098057163: @Composable AnimatedContentScope.(Boolean) -> Unit = { isLoading: Boolean ->
        if (isLoading) {
            // The Boolean is the target state that AnimatedContent passes in. When it is true,
            // this spinner takes the label's place, sized by the medium spacing token and drawn
            // with a 2dp stroke.
            CircularProgressIndicator(
                modifier = Modifier.size(SevenSpacing.medium),
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = stringResource(R.string.try_again),
            )
        }
    }

    /**
     * The onTryAgainClick handler is empty, so the banner renders but tapping retry does nothing.
     */
    val lambda_n467070501: @Composable () -> Unit = {
        ConnectionErrorBanner(onTryAgainClick = {}, modifier = Modifier.padding(SevenSpacing.standard))
    }

    /**
     * Surface puts a container background and content colour behind the banner.
     */
    val lambda_1196140096: @Composable () -> Unit = {
        Surface(content = lambda_n467070501)
    }
}
