/*
 * Builds a shape bounded by the top edge and a quadratic curve from curveHeight at each side up to
 * curveHeight/2 mid-width.
 */
@file:JvmName("ActivityMovedBottomSheetDialogKt")

package com.zenveria.seven.legacy.ui.dialog.activitymoved

import androidx.compose.foundation.shape.GenericShape

fun getHeaderShape(curveHeight: Float) = GenericShape { size, _ ->
    moveTo(0f, curveHeight)
    quadraticTo(
        size.width / 2f,
        0f,
        size.width,
        curveHeight,
    )
    lineTo(size.width, 0f)
    lineTo(0f, 0f)
}
