package com.zenveria.seven.ui.screens.arenawaiting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R

@Composable
private fun RowScope.freeForDaysLabel() {
    // The day count in the label is fixed at 3 here rather than read from state.
    Text(stringResource(R.string.free_for_days, 3))
}

@Composable
private fun closeIcon() {
    // An empty contentDescription leaves screen readers with no spoken label for this icon.
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .padding(2.dp),
    )
}
