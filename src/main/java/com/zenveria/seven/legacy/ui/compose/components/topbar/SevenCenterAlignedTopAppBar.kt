/*
 * Draws a Material 3 center-aligned top app bar with an optional back arrow, caller-supplied
 * actions and an optional scroll behavior. When a LazyListState is passed, the title is hidden
 * once the list's first visible item is no longer index 0. The back arrow runs the caller's
 * handler if one is given, and otherwise sends a back press to the activity's dispatcher.
 */
package com.zenveria.seven.legacy.ui.compose.components.topbar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.zenveria.seven.ui.compose.theme.SevenTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SevenCenterAlignedTopAppBar(
    title: String,
    showNavigationIcon: Boolean = false,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = { Row {} },
    listState: LazyListState? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {

    // Read here during composition because the click lambda runs outside composition and cannot
    // read CompositionLocals.
    val currentOnBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    val isAtTopOfList = remember {
        // derivedStateOf reruns on every scroll change but notifies readers only when the boolean
        // flips, so scrolling from item 3 to item 4 does not recompose the title.
        derivedStateOf {
            // Without a list state there is nothing to scroll, so the title always stays visible.
            if (listState != null)
                listState.firstVisibleItemIndex == 0
            else true
        }
    }

    // Only the action icon color is overridden with the theme primary, and every other bar color
    // keeps its TopAppBarDefaults value.
    CenterAlignedTopAppBar(
        title = {
            if (isAtTopOfList.value) {
                Text(text = title)
            }
        },
        navigationIcon = {
            if (showNavigationIcon) {
                IconButton(onClick = {
                    // Without a click handler, fall back to the system back dispatcher
                    if (onNavigationClick != null) {
                        onNavigationClick()
                    } else {
                        // Both the owner and its dispatcher may be null, and in that case the
                        // click does nothing.
                        currentOnBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                    }
                }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            actionIconContentColor = MaterialTheme.colorScheme.primary,
        ),
        scrollBehavior = scrollBehavior,
    )
}

@Composable
fun SevenCenterAlignedTopAppBar_Preview(
    @PreviewParameter(SevenTopAppBarPreviewDataProvider::class) data: SevenTopAppBarPreviewData
) {
    // SevenTheme supplies the MaterialTheme that the bar's colors are read from.
    SevenTheme {
        // Only the title comes from the preview data, so the preview shows no back arrow and no
        // actions.
        SevenCenterAlignedTopAppBar(title = stringResource(data.title))
    }
}
