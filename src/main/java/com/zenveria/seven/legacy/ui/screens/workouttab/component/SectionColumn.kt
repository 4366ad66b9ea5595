/*
 * Lays out one section of the workout tab as a full-width, start-aligned column with small spacing
 * between its children.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * One section of the workout tab: its children stacked full width with the section spacing.
 */
@Composable
fun SectionColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // fillMaxWidth comes after the caller's modifier, so it fills whatever width is left once the
    // caller's own modifiers are applied, for example inside padding.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}
