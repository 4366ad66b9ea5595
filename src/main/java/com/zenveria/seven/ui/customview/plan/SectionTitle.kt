/*
 * Renders a section heading as a single Text in the app's planSettingsSectionTitle style, leaving
 * placement and size to the caller's modifier.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle

@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.planSettingsSectionTitle
    )
}
