/*
 * Renders a section heading as Text in the planSettingsSectionTitle typography style, passing the
 * caller's modifier straight through.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle

@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    title: String,

    ) {
    Text(
        text = title,
        modifier = modifier,
        style = MaterialTheme.typography.planSettingsSectionTitle
    )
}
