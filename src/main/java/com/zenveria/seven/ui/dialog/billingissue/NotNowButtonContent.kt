/*
 * Draws the label for the dialog's "not now" button: localized text in blue, 16sp, medium weight
 * (W500). As a RowScope extension, it can be called only inside a Row-scoped lambda, such as
 * button content.
 */
package com.zenveria.seven.ui.dialog.billingissue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

object NotNowButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(
            text = stringResource(id = R.string.not_now),
            color = colorResource(id = R.color.blue),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500
        )
    }
}
