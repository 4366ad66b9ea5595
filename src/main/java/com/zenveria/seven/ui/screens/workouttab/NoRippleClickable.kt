/*
 * Builds a clickable modifier that passes the stored string to the action and shows no press
 * indication.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickable(
    private val action: (String) -> Unit,
    private val value: String
) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier = composed.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { action(value) }
    )
}
