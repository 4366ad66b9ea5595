/*
 * Renders the category at a given lazy-list index as a chip with its localized title and icon, and
 * unlike the first category content it passes 1 instead of 0 to the callback.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.model.data.resource.WorkoutCategory

import unnamed.CategoryCallback

// Draws one category chip of the list.
internal class CategoriesSecondItemContent(
    private val items: List<WorkoutCategory>,
    private val onItemClick: (WorkoutCategory) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.CategoryChip(
            categoryName = stringResource(category.title),
            categoryIcon = category.icon,
            onClick = remember(onItemClick, category) {
                // Remembered per handler and category pair, so recomposition reuses it until
                // either changes; the index must lie within items.
                CategoryCallback(
                    onItemClick,
                    category,
                    1,
                )
            },
        )
    }
}
