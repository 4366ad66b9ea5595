/*
 * Function object that halves a Modifier's opacity; applyIf uses it for pre-install days.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object HalfAlphaModifier : (Modifier) -> Modifier {
    override fun invoke(applyIf: Modifier): Modifier = applyIf.alpha(0.5f)
}
