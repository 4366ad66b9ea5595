/*
 * Holds one preview sample for the top bar: a title string resource, where 0 means no title, and
 * its actions.
 */
package com.zenveria.seven.ui.compose.components

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SevenTopAppBarPreviewData(
    @StringRes val title: Int = 0,
    val actions: ImmutableList<SevenActionItem> = persistentListOf()
)
