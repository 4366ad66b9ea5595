/*
 * Holds one preview case: a title resource id, which defaults to 0 for no title, plus its action
 * items.
 */
package com.zenveria.seven.legacy.ui.compose.components.topbar

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SevenTopAppBarPreviewData(
    val title: Int = 0,
    val actions: ImmutableList<SevenActionItem> = persistentListOf()
)
