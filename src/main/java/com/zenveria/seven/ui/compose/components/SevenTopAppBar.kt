/*
 * Draws a Material 3 top app bar whose title comes from a string resource and whose trailing
 * actions are icon buttons, one for each SevenActionItem in list order. The preview function wraps
 * the bar in SevenTheme and takes its input from SevenTopAppBarPreviewDataProvider, so one preview
 * is drawn for each sample that provider yields.
 */
package com.zenveria.seven.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.zenveria.seven.ui.compose.theme.SevenTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * With the default null scrollBehavior the bar is not tied to any scroll state and does not react
 * to scrolling.
 */
@Composable
fun SevenTopAppBar(
    @StringRes title: Int = 0,
    actions: ImmutableList<SevenActionItem> = persistentListOf(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(
        title = {
            // A title of 0 means no title text is shown
            if (title != 0) {
                Text(
                    text = stringResource(id = title)
                )
            }
        },
        actions = {
            actions.forEach {
                // Each item's onClick is passed straight to its button, so the bar itself keeps no
                // click state.
                IconButton(onClick = it.onClick) {
                    // The content description reuses the item's title string, so the icon is
                    // announced with that text.
                    Icon(
                        painter = painterResource(id = it.icon),
                        contentDescription = stringResource(id = it.title),
                        tint = it.iconTint
                    )
                }
            }
        },
        scrollBehavior = scrollBehavior
    )
}

@Preview
@Composable
fun SevenTopAppBar_Preview(
    @PreviewParameter(SevenTopAppBarPreviewDataProvider::class)  previewData: SevenTopAppBarPreviewData
) {
    SevenTheme {
        SevenTopAppBar(
            title = previewData.title,
            actions = previewData.actions
        )
    }
}
