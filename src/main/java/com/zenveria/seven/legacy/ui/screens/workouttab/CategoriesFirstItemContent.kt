/*
 * Renders the category at a given lazy-list index as a chip labelled with its title string
 * resource and its icon, with clicks going through a remembered callback.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.model.data.resource.WorkoutCategory

import unnamed.CategoryCallback

// Draws one category chip of the list.
internal class CategoriesFirstItemContent(
    private val items: List<WorkoutCategory>,
    private val onItemClick: (WorkoutCategory) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        // The callback is rebuilt only when onItemClick or the category changes, and the index
        // must lie within items.
        com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.CategoryChip(
            categoryName = stringResource(category.title),
            categoryIcon = category.icon,
            onClick = remember(onItemClick, category) { CategoryCallback(onItemClick, category, 0) },
        )
    }
}
