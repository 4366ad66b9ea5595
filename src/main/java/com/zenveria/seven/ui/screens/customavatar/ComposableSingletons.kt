package com.zenveria.seven.ui.screens.customavatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

// Navigation icon of the top bar
internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, contentDescription = null)
}

// Title of the remove photo dialog
internal val removeDialogTitle: @Composable () -> Unit = {
    Text(
        stringResource(R.string.remove_photo),
        modifier = Modifier.padding(bottom = 8.dp),
        fontSize = dimensionResource(R.dimen.dialog_remove_title_size).value.sp,
        fontWeight = FontWeight.Bold
    )
}

// Dismiss button text of the remove photo dialog
internal val removeDialogCancelText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel).toUpperCase(Locale.current))
}

// Confirm button text of the remove photo dialog
internal val removeDialogDeleteText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.delete).toUpperCase(Locale.current),
        color = colorResource(R.color.red)
    )
}

// Title of the replace photo dialog
internal val replaceDialogTitle: @Composable () -> Unit = {
    Text(
        stringResource(R.string.replace_your_current_photo),
        modifier = Modifier.padding(bottom = 16.dp),
        fontSize = dimensionResource(R.dimen.dialog_replace_title_size).value.sp,
        fontWeight = FontWeight.Light
    )
}

// Dismiss button text of the replace photo dialog
internal val replaceDialogCancelText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel).toUpperCase(Locale.current))
}

// Confirm button text of the replace photo dialog
internal val replaceDialogReplaceText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.replace).toUpperCase(Locale.current))
}
