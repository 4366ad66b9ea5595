package com.zenveria.seven.ui.adapter.recycler.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R

object GetSevenClubButtonLambda {
    @Composable
    fun RowScope.render() {
        // Takes its colour from the theme's primary (the dialog's theme colours), not the
        // button's content colour.
        Text(
            text = stringResource(R.string.get_seven_club),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }
}
