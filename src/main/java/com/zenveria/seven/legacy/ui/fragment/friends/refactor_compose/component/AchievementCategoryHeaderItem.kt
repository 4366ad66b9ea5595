/*
 * Draws a one-row header for an achievement category, with the title in the middle and a progress
 * count on each side shown as value over total. The caller supplies both counts and the shared
 * total, and any modifier passed in is applied before the full-width fill.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.ui.theme.PreviewContainer
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.textLightSecondary

@Composable
fun AchievementCategoryHeaderItem(
    title: String,
    total: Int,
    leftValue: Int,
    rightValue: Int,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pushes the left count to the start edge and the right count to the end edge,
    // leaving the title in the space between them.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label string is remembered with leftValue and total as keys, so it is rebuilt only
        // when one of them changes; for example, leftValue 0 with total 5 gives 0/5.
        Text(
            text = remember(leftValue, total) { "$leftValue/$total" },
            style = MaterialTheme.typography.bodyLarge,
            color = sevenColorScheme.textLightSecondary
        )
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Medium
        )
        // The right count follows the same keyed pattern; with the preview's rightValue 1 and
        // total 5 it reads 1/5.
        Text(
            text = remember(rightValue, total) { "$rightValue/$total" },
            style = MaterialTheme.typography.bodyLarge,
            color = sevenColorScheme.textLightSecondary
        )
    }
}

@Preview
@Composable
private fun AchievementCategoryHeaderItemPreview() = PreviewContainer(horizontalPadding = 16.dp) {
    AchievementCategoryHeaderItem(
        title = "Volume",
        total = 5,
        leftValue = 0,
        rightValue = 1
    )
}
