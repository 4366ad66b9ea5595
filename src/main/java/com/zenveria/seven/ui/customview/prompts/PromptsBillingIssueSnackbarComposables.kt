/*
 * Supplies a button label as a RowScope lambda for a Material 3 button's content slot, rendering a
 * string resource in blue at weight 500.
 */
package com.zenveria.seven.ui.customview.prompts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R

/**
 * Uses 16 sp, larger than the 14 sp dialog labels.
 */
val viewButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.view),
        color = colorResource(R.color.blue),
        fontSize = 16.sp,
        fontWeight = FontWeight.W500
    )
}
