/*
 * Adds clickable to the given modifier with no indication, so taps call onClick without a ripple.
 * The interaction source is remembered, so it is kept across recompositions of the calling
 * composable.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class AddFavoriteNoRippleClickable(
  private val onClick: () -> Unit,
) {
  @Composable operator fun invoke(modifier: Modifier): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    return modifier.clickable(
      interactionSource = interactionSource,
      indication = null,
      onClick = { onClick() },
    )
  }
}
