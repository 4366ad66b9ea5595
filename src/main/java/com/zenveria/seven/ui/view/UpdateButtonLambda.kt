/*
 * Supplies a composable label for an update action, drawing the update string in blue at 14sp with
 * W500 weight.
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

object UpdateButtonLambda {

    @Composable
    fun content(content: RowScope) {
        // The RowScope parameter is not read; only the Text is emitted.
        Text(
            text = stringResource(id = R.string.update),
            color = colorResource(id = R.color.blue),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        )
    }
}
