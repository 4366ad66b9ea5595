/*
 * Wraps SevenCenterAlignedTopAppBar, making the title optional and showing the back arrow by
 * default, and passes every other argument through unchanged.
 */
package com.zenveria.seven.legacy.ui.compose.components.topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SevenEmptyTopAppBar(
    title: String? = null,
    showNavigationIcon: Boolean = true,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = { Row {} },
    listState: LazyListState? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    SevenCenterAlignedTopAppBar(
        title = title ?: "",
        showNavigationIcon = showNavigationIcon,
        onNavigationClick = onNavigationClick,
        actions = actions,
        listState = listState,
        scrollBehavior = scrollBehavior
    )
}
