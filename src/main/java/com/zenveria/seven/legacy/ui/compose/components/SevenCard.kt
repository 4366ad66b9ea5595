/*
 * Wraps Card with the theme's large shape and surface container color, leaving every other setting
 * at Material defaults.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content runs in ColumnScope, so its children stack vertically.
 */
@Composable
fun SevenCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) = Card(
    modifier = modifier,
    shape = MaterialTheme.shapes.large,
    colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surface
    ),
    content = { content() }
)
