/*
 * Supplies a composable label for a view action, drawing the view string in blue with W500 weight.
 */
package com.zenveria.seven.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

object ViewButtonLambda {

    @Composable
    fun content(content: RowScope) {
        // Uses 16sp, larger than the 14sp of the not-now and update labels.
        Text(
            text = stringResource(id = R.string.view),
            color = colorResource(id = R.color.blue),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500
        )
    }
}
