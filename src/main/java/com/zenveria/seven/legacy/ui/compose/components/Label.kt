package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

enum class LabelType {
    BODY
}

/**
 * A single text in the typography style of its type.
 */
@Composable
fun Label(text: String, type: LabelType, modifier: Modifier = Modifier) = Text(
    text = text,
    modifier = modifier,
    style = when (type) {
        LabelType.BODY -> MaterialTheme.typography.bodyLarge
    }
)
