/*
 * Exposes two FriendsRequestItem previews as @Composable lambdas in an object, keeping the preview
 * bodies private. Both render a full-width item with a count of 5 and differ only in isClickable.
 * Each passes a remembered lambda that calls an empty handler, so the callback instance stays the
 * same across recompositions.
 */
package com.zenveria.seven.ui.customview.friends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

// ── @Preview wrappers ──────────────────────────────────────────────
object FriendsRequestItemSingletons {
    val requestItemPreview: @Composable () -> Unit = @Composable { RequestItemPreview() }
    val requestItemClickablePreview: @Composable () -> Unit =
        @Composable { RequestItemClickablePreview() }
}

// ── @Preview composable bodies ──────────────────────────────────────

@Preview
@Composable
private fun RequestItemPreview() {
    // Same count and width as the clickable variant below; only isClickable is false here, and the
    // callback forwards to a handler that does nothing.
    val onClick: () -> Unit = remember { { onDeclinePreviewClick() } }
    FriendsRequestItem(
        count = 5,
        isClickable = false,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Preview
@Composable
private fun RequestItemClickablePreview() {
    val onClick: () -> Unit = remember { { onAcceptPreviewClick() } }
    FriendsRequestItem(
        count = 5,
        isClickable = true,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    )
}

private fun onDeclinePreviewClick() {}

private fun onAcceptPreviewClick() {}
