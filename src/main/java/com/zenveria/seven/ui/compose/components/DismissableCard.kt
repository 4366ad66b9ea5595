/*
 * Renders a Material 3 card with a title and a body in a secondary colour, plus a close button
 * pinned to the top-right corner. The card keeps no visibility state of its own, so hiding it is
 * up to whoever handles onDismiss.
 */
package com.zenveria.seven.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * A Material 3 card with title, body, and a close icon button.
 */
@Composable
fun DismissableCard(
    title: String,
    body: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier) {
        // The Box lets the column and the close button share one area. The column sits at the top
        // start and the button is aligned to the top end, so the button is drawn on top of the
        // column's corner rather than beside it.
        Box(contentAlignment = Alignment.TopStart) {
            // The gap between title and body comes from spacedBy, so no spacer is needed. The
            // padding applies only inside the column, not around the button.
            Column(
                modifier = Modifier
                    .padding(horizontal = SevenSpacing.medium, vertical = SevenSpacing.small),
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                )
                // fillMaxWidth makes the body, and so the whole column, take the card's available
                // width, so the column stays full width even when both texts are short.
                Text(
                    text = body,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Each tap calls onDismiss directly. Nothing here removes the card, so the caller must
            // stop emitting it.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Dismiss",
                )
            }
        }
    }
}

@Preview
@Composable
fun DismissableCard_Preview() {
    // The preview passes a no-op onDismiss, so tapping close in the preview does nothing.
    SevenTheme {
        DismissableCard(
            title = "Tip",
            body = "This will help you reach your goal faster.",
            onDismiss = {},
        )
    }
}
