package com.zenveria.seven.ui.screens.notifications

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zenveria.seven.R

/**
 * Kept to one line: softWrap off with Ellipsis truncates a long title instead of wrapping.
 */
val notificationsTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.notifications),
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
/**
 * AutoMirrored arrow flips to point right in right-to-left layouts.
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Localized description"
    )
}
