/*
 * Shows a card with a cloud-off icon, an "unable to connect" message and a try-again button. A
 * click runs the suspend callback in this composable's coroutine scope. While it runs, a
 * remembered loading flag disables the button and swaps its label for a loader.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

import kotlinx.coroutines.launch

@Composable
fun ConnectionErrorBanner(
    onTryAgainClick: suspend () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scope belongs to this composition, so a retry still in flight is cancelled when the
    // banner leaves composition.
    val scope = rememberCoroutineScope()
    // Kept across recompositions so the button and its label stay in the loading state until the
    // callback finishes.
    var isLoading by remember { mutableStateOf(false) }

    // The flag is set before the callback is awaited and cleared after it returns. Because the
    // button is disabled while the flag is true, a second tap cannot start an overlapping retry.
    fun launchTryAgain() = scope.launch {
        isLoading = true
        onTryAgainClick()
        isLoading = false
    }

    Card(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = SevenSpacing.XXXLarge)
                .padding(horizontal = SevenSpacing.small),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(SevenSpacing.large),
                imageVector = Icons.Default.CloudOff,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            // Weight 1 gives the message all the width the icon and button leave, which pushes the
            // button to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.unable_to_connect),
                style = MaterialTheme.typography.bodyMedium
            )
            TextButton(
                onClick = ::launchTryAgain,
                enabled = !isLoading
            ) {
                // Keyed on the loading flag, so each switch between the loader and the label
                // animates.
                AnimatedContent(isLoading) {
                    if (it) {
                        Loader(
                            modifier = Modifier.size(SevenSpacing.xLarge)
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.try_again),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the banner in both light and dark themes with a callback that does nothing.
 */
@PreviewLightDark
@Composable
fun ConnectionErrorBanner_Preview() {
    SevenTheme {
        ConnectionErrorBanner(
            onTryAgainClick = {}
        )
    }
}
