package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.workouttab.component.WorkoutTabSectionTitle
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutCategoriesUI
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun CategoriesSection(
    ui: WorkoutCategoriesUI,
    onItemClicked: (WorkoutCategoriesUI.Item) -> Unit,
    modifier: Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        WorkoutTabSectionTitle(
            title = stringResource(id = R.string.workouts_categories),
            modifier = Modifier.padding(horizontal = SevenSpacing.standard)
        )

        // The remember keeps one content lambda across recompositions and rebuilds it only when ui
        // or onItemClicked changes. The horizontal padding matches the title's, so the first chip
        // lines up with it.
        LazyRow(
            contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
            content = remember(ui, onItemClicked) {
                categoryRowContent(ui.top, onItemClicked)
            }
        )

        // The bottom row scrolls on its own, apart from the top row.
        LazyRow(
            contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
            content = remember(ui, onItemClicked) {
                categoryRowContent(ui.bottom, onItemClicked)
            }
        )
    }
}

/**
 * Builds the content of one row. An empty list gives an empty row.
 */
private fun categoryRowContent(
    items: List<WorkoutCategoriesUI.Item>,
    onItemClicked: (WorkoutCategoriesUI.Item) -> Unit
): LazyListScope.() -> Unit {
    return {
        // Keys use the type name, so a type may appear only once per row. LazyRow rejects
        // duplicate keys, and a chip keeps its state when the list reorders.
        items(
            items = items,
            key = { item -> item.type.name }
        ) { item ->
            CategoryChip(item, onItemClicked = onItemClicked)
        }
    }
}

/**
 * Each chip is only as wide as its label's widest intrinsic width. There is no border, so only the
 * container color marks the chip.
 */
@Composable
private fun CategoryChip(item: WorkoutCategoriesUI.Item, onItemClicked: (WorkoutCategoriesUI.Item) -> Unit) {
    SuggestionChip(
        onClick = { onItemClicked(item) },
        label = {
            Text(
                text = stringResource(id = item.type.stringResId),
                style = MaterialTheme.typography.bodyMedium
            )
        },
        colors = SuggestionChipDefaults.suggestionChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            labelColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = null,
        modifier = Modifier
            .width(intrinsicSize = IntrinsicSize.Max),
    )
}
