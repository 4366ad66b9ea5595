/*
 * Supplies two button labels as RowScope lambdas, the receiver that a Material 3 button's content
 * slot expects. Each label renders a string resource in blue at 14 sp with weight 500.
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

val notNowButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.not_now),
        color = colorResource(R.color.blue),
        fontSize = 14.sp,
        fontWeight = FontWeight.W500
    )
}

/**
 * Styled exactly like notNowButtonLambda, so keep the two in step when changing size, color or
 * weight.
 */
val updateButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.update),
        color = colorResource(R.color.blue),
        fontSize = 14.sp,
        fontWeight = FontWeight.W500
    )
}
