/*
 * Places WorkoutScreenContentLambda inside a full-width Material 3 card with 8 dp side margins, 16
 * dp vertical margins and 4 dp rounded corners. The card and action click callbacks go to the
 * content unchanged. The preview shows it with no-op handlers.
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
import unnamed.WorkoutScreenContentLambda

@Composable
@Preview
fun DefaultPromptsBillingIssuePreview() {
    PromptsBillingIssueSnackbarView(
        onCardClick = { },
        onActionClick = { }
    )
}

@Composable
fun PromptsBillingIssueSnackbarView(
    onCardClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // The height is taken from the content's minimum intrinsic height, so the card never grows
    // taller than its content.
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(4.dp)
    ) {
        WorkoutScreenContentLambda(
            onCardClick = onCardClick,
            onActionClick = onActionClick
        )
    }
}
