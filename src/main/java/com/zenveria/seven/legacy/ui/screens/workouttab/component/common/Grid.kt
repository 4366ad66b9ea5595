/*
 * Lays out itemCount slots in rows of a fixed number of columns and calls itemContent with each
 * index in row-major order. Each row holds the same number of equally weighted boxes, so cells
 * keep one width even in a short last row, where slots past itemCount stay empty. All rows are
 * composed at once, with no scrolling or lazy loading.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
internal fun Grid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    rowSpacing: Dp = SevenSpacing.medium,
    columnSpacing: Dp = SevenSpacing.small,
    itemContent: @Composable (index: Int) -> Unit,
) {

    Column(
        verticalArrangement =  Arrangement.spacedBy(rowSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // One extra row for a partially filled last row
        val verticalCount = itemCount / columns + if (itemCount.mod(columns) > 0) 1 else 0
        repeat(verticalCount) { row ->
            val startIndex = row * columns

            Row(
                horizontalArrangement = Arrangement.spacedBy(columnSpacing),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
            ) {
                repeat(columns) { column ->
                    val index = startIndex + column

                    // fillMaxWidth with weight(1f) splits the row width evenly across every
                    // column, including empty ones.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // In the 7-item example, indexes 7 and 8 in the last row get no content,
                        // but their boxes still reserve width.
                        if (index < itemCount)
                            itemContent(index)
                    }
                }
            }
        }
    }
}
