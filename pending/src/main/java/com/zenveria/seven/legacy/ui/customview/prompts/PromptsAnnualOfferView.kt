/*
 * Wraps PromptDialogContent in a full-width Material 3 card with 8 dp side margins, 16 dp top and
 * bottom margins and 4 dp corners. The remaining-days count and both callbacks pass straight
 * through to the content. The preview renders it with 50 days and no-op callbacks.
 */
package com.zenveria.seven.legacy.ui.customview.prompts

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import unnamed.PromptDialogContent

@Composable
@Preview
fun DefaultPromptsAnnualOfferPreview() {
    PromptsAnnualOfferView(
        remainingDays = 50,
        onBackgroundClick = { },
        onDismiss = { }
    )
}

/**
 * remainingDays falls back to 0 when the caller omits it, while both callbacks must be supplied.
 */
@Composable
fun PromptsAnnualOfferView(
    remainingDays: Int = 0,
    onBackgroundClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // IntrinsicSize.Min sizes the card to the smallest height its content needs instead of
    // stretching to fill the parent vertically.
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(4.dp)
    ) {
        PromptDialogContent(
            onBackgroundClick = onBackgroundClick,
            onDismiss = onDismiss,
            remainingDays = remainingDays
        )
    }
}
