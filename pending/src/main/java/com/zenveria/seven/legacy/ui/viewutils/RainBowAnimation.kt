package com.zenveria.seven.legacy.ui.viewutils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

import unnamed.BorderAnimationModifier

/**
 * The default list starts and ends with red, so the rotating gradient has no visible seam.
 */
fun Modifier.drawAnimatedBorder(
    strokeWidth: Dp,
    shape: Shape,
    colors: List<Color> = listOf(
        Color.Red,
        Color.Magenta,
        Color.Blue,
        Color.Cyan,
        Color.Green,
        Color.Yellow,
        Color.Red
    ),
    durationMillis: Int
) = composed(
    factory= BorderAnimationModifier(
        durationMillis,
        shape,
        strokeWidth,
        colors
    )
)


//Appends the first color to the end of the list, for use in a rotating gradient animation.
fun duplicateAndShiftList(list: List<Color>): List<Color> {

    //The first item is added at the end so the gradient blends back into its start.
    return list.toMutableList().apply {
        // Throws on an empty list. For example, [Red, Green, Blue] becomes [Red, Green, Blue,
        // Red].
        add(this.first())
    }
}
