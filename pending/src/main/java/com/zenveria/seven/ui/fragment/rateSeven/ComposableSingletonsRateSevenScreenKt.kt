/*
 * Holds three composable lambdas for the rate-Seven screen as fixed values on an internal object.
 * The first builds the screen's scrollable body from the padding it is given: an image, a title
 * and two centered paragraphs. The second renders the "not now" label and needs a row receiver.
 * The third calls RateSevenScreen with two empty callbacks.
 */
package com.zenveria.seven.ui.fragment.rateSeven

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.scrollGradient
import com.zenveria.seven.ui.theme.SevenSpacing

internal object ComposableSingletonsRateSevenScreenKt {

    /**
     * The incoming padding is applied first, then fill, gradient and scroll. The standard padding
     * comes after verticalScroll, so it belongs to the scrolled content and does not shrink the
     * viewport.
     */
    internal val `lambda$1327571288`: @Composable (PaddingValues) -> Unit =
        { paddingValues: PaddingValues ->
            Column (modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .scrollGradient()
                .verticalScroll(state = rememberScrollState())
                .padding(SevenSpacing.standard),
                verticalArrangement = Arrangement.spacedBy(
                    space = SevenSpacing.small, alignment = Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The null contentDescription makes accessibility services skip this image. Its
                // size is fixed at 270 dp whatever the screen width.
                Image(
                    painter = painterResource(id = R.drawable.rate_seven),
                    contentDescription = null,
                    modifier = Modifier.size(270.dp)
                )

                // The title and both following paragraphs fill the width and center their text, so
                // long strings wrap symmetrically.
                Text(
                    text = stringResource(id = R.string.thanks_for_using_seven),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    text = stringResource(id = R.string.we_continuously_work_hard),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                Text(
                    text = stringResource(id = R.string.we_continuously_work_hard_subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

    /**
     * The RowScope receiver means this lambda can only be used as the content of a row-based slot.
     */
    internal val `lambda$750732929`: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.not_now))
    }

    /**
     * Both callbacks are empty, so the screen renders with no action wired to its buttons.
     */
    internal val `lambda$-2059933060`: @Composable () -> Unit = {
        RateSevenScreen(
            {},
            {}
        )
    }
}
