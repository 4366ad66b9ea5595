/*
 * Supplies shared Compose rounded-corner shapes, taking four radii from the SevenSpacing scale
 * (xSmall 4dp, small 8dp, medium 12dp, large 16dp); each getter returns one shared instance.
 */
package com.zenveria.seven.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.theme.SevenSpacing

object SevenShapes {
    private val xSmallShape = RoundedCornerShape(SevenSpacing.XXSmall)
    private val smallShape = RoundedCornerShape(SevenSpacing.xSmall)
    private val mediumShape = RoundedCornerShape(SevenSpacing.small)
    private val largeShape = RoundedCornerShape(SevenSpacing.medium)

    /**
     * This radius is a literal that is not on the SevenSpacing scale.
     */
    private val xLargeShape = RoundedCornerShape(28.dp)

    val xSmall: RoundedCornerShape
        get() = xSmallShape
    val small: RoundedCornerShape
        get() = smallShape
    val medium: RoundedCornerShape
        get() = mediumShape
    val large: RoundedCornerShape
        get() = largeShape
    val xLarge: RoundedCornerShape
        get() = xLargeShape


}
