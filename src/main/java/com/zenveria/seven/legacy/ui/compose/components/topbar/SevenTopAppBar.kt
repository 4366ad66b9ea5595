/*
 * Renders a Material 3 top app bar with an optional back arrow and a row of icon actions. Three
 * overloads take a string resource id, a plain string, or no title. The resource and untitled
 * forms forward to the String overload, which alone builds the TopAppBar. The back arrow runs the
 * caller's onBackClick when one is given, otherwise the back dispatcher of the current
 * composition. A preview composable runs each provider case through the app theme.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zenveria.seven.legacy.ui.compose.components.topbar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.zenveria.seven.ui.compose.theme.SevenTheme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Resolves the title resource with stringResource, then forwards every other argument unchanged to
 * the String overload.
 */
@Composable
fun SevenTopAppBar(
    title: Int,
    hasNavigation: Boolean = false,
    onBackClick: (() -> Unit)? = null, // Optional lambda for custom behavior
    actions: ImmutableList<SevenActionItem> = persistentListOf(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    SevenTopAppBar(
        stringResource(title),
        hasNavigation,
        onBackClick,
        actions,
        scrollBehavior
    )
}

@Composable
fun SevenTopAppBar(
    title: String,
    hasNavigation: Boolean = false,
    onBackClick: (() -> Unit)? = null, // Optional lambda for custom behavior
    actions: ImmutableList<SevenActionItem> = persistentListOf(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Retrieve the OnBackPressedDispatcherOwner from CompositionLocal
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    // Each item in actions becomes one IconButton, in list order, with its icon and content
    // description loaded from the item's resources. A null scrollBehavior leaves the bar fixed
    // while content scrolls.
    TopAppBar(
        title = {
            Text(title)
        },
        navigationIcon = {
            if (hasNavigation) {
                // Without a custom handler, fall back to the system back dispatcher
                IconButton(onClick = {
                    if (onBackClick != null) {
                        onBackClick()
                    } else {
                        // If no dispatcher owner is present in the composition, the safe calls
                        // make this click do nothing.
                        dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                    }
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            actions.forEach { action ->
                IconButton(onClick = action.onClick) {
                    Icon(
                        painterResource(action.icon),
                        contentDescription = stringResource(action.title)
                    )
                }
            }
        },
        scrollBehavior = scrollBehavior
    )
}

/**
 * Untitled variant: it delegates with an empty title and keeps back navigation and actions as
 * given.
 */
@Composable
fun SevenTopAppBar(
    hasNavigation: Boolean = false,
    onBackClick: (() -> Unit)? = null, // Optional lambda for custom behavior
    actions: ImmutableList<SevenActionItem> = persistentListOf(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    SevenTopAppBar("", hasNavigation, onBackClick, actions, scrollBehavior)
}

/**
 * A title of 0, the data class default, picks the untitled overload, so no resource lookup is
 * attempted for it.
 */
@Composable
internal fun SevenTopAppBar_Preview(
    @PreviewParameter(SevenTopAppBarPreviewDataProvider::class) data: SevenTopAppBarPreviewData
) {
    SevenTheme(content = {
        if (data.title != 0) {
            SevenTopAppBar(data.title, actions = data.actions)
        } else {
            SevenTopAppBar(actions = data.actions)
        }
    })
}
