/*
 * Keeps the rate screen's composable lambdas as object properties, so each lambda is created once
 * and then reused. The body lambda takes the surrounding scaffold's padding first and then fills
 * the space. It draws a scroll gradient and scrolls vertically, with the standard inner padding
 * applied inside the scroll so that the padding moves with the content. Arrangement.spacedBy with
 * CenterVertically puts a small gap between items and centres the group when it is shorter than
 * the viewport. The preview renders RateSevenScreen with two empty callbacks.
 */
package com.zenveria.seven.legacy.ui.fragment.rateSeven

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

// Shared composable content used by the rate screen.
object ComposableSingletonsRateSevenScreen {
    // Label of the "not now" button.
    internal val notNowLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.not_now))
    }

    // Scrollable body of the screen, padded by the surrounding scaffold.
    internal val screenContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .scrollGradient()
                .verticalScroll(rememberScrollState())
                .padding(SevenSpacing.standard),
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.small, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is decorative, so its content description is null and accessibility
            // services skip it. It is a fixed 270 dp square.
            Image(
                painter = painterResource(R.drawable.rate_seven),
                contentDescription = null,
                modifier = Modifier.size(270.dp)
            )
            // The title uses titleLarge. fillMaxWidth makes TextAlign.Center centre each line
            // across the whole column rather than within the text's own width.
            Text(
                text = stringResource(R.string.thanks_for_using_seven),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            // The body paragraphs use bodyLarge and the same full-width centring as the title.
            Text(
                text = stringResource(R.string.we_continuously_work_hard),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            // The subtitle adds no padding of its own. The gap above it comes from the column's
            // spacedBy setting.
            Text(
                text = stringResource(R.string.we_continuously_work_hard_subtitle),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    // Screen with no-op click handlers, for previews.
    internal val rateSevenPreview: @Composable () -> Unit = {
        RateSevenScreen({}, {})
    }
}
