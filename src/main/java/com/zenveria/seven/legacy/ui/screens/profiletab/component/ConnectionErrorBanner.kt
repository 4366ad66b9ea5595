/*
 * Shows an error-coloured, clickable banner that switches between a retry prompt and a connecting
 * state. ConnectionErrorBanner animates the change each time loading flips. In the loading state
 * it adds a small spinner and swaps the text. The preview draws the loading state inside the app
 * theme.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun ConnectionErrorBanner(
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier places and sizes the card, while the inner row always fills the card's
    // width.
    Card(
        modifier = modifier,
    ) {
        // Keyed on loading, so a change animates between the two row layouts. The click handler
        // sits on this container, so taps call onClick in both states, even while connecting.
        AnimatedContent(
            targetState = loading,
            modifier = Modifier.clickable(onClick = onClick),
        ) { isLoading ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.error,
                    )
                    .padding(16.dp),
            ) {
                // The 16 dp spinner with a 3 dp stroke shows only while loading.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 3.dp,
                    )
                }
                // When not loading, this text is the only child of the row, and it is cut off
                // after two lines.
                Text(
                    text = stringResource(if (isLoading) R.string.connecting else R.string.connection_error_retry),
                    maxLines = 2,
                )
            }
        }
    }
}

@Preview
@Composable
fun ConnectionErrorBanner_Preview() {
    // SevenTheme and Surface let MaterialTheme.colorScheme resolve from the app theme in the
    // preview.
    SevenTheme {
        Surface {
            // Passes loading = true so the spinner and the connecting text show; the click does
            // nothing.
            ConnectionErrorBanner(true, {})
        }
    }
}
