/*
 * Draws one lazy list item as a vertical stack of fixed-size cells, shifting every other item by
 * half a cell so neighbours stagger. Empty slots become blank boxes that hold their place. Filled
 * slots are drawn by the fragment, dimmed unless the contestant is selected, and moved by a
 * precomputed offset for that cell.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.model.entities.ArenaContestants

/**
 * Cells are read by position, so when hasOffsets is set outside preview, offsets.first[index] must
 * be at least as long as rows[index].
 */
internal class ContestantsGridItem(
    private val rows: List<List<ArenaContestants?>>,
    private val rowHeight: Float,
    private val rowCount: Int,
    private val cellWidth: Float,
    private val fragment: ArenaFragment,
    private val selected: List<ArenaContestants>,
    private val isPreview: Boolean,
    private val hasOffsets: Boolean,
    private val offsets: Pair<List<List<Pair<Dp, Dp>>>, *>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            val row = rows[index]
            // Odd columns are shifted up by half a cell.
            val itemModifier = Modifier
                .requiredHeight((rowHeight * rowCount).dp)
                .offset(y = if (index % 2 == 0) 0.dp else (-rowHeight / 2).dp)
            Column(
                modifier = itemModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                row.forEachIndexed { rowIndex, contestant ->
                    if (contestant == null) {
                        // The blank box keeps later cells at the same height as in neighbouring
                        // items.
                        Box(
                            Modifier
                                .width(cellWidth.dp)
                                .height(rowHeight.dp)
                        )
                        return@forEachIndexed
                    }
                    // Membership uses equals, so any contestant missing from selected is drawn
                    // dimmed.
                    val dim = contestant !in selected
                    fragment.gridItem(
                        Modifier
                            .width(cellWidth.dp)
                            .height(rowHeight.dp),
                        contestant,
                        dim,
                        isPreview = isPreview,
                        overrideBox = when {
                            // Preview and grids without offsets draw every cell with a zero offset
                            // and never read offsets.
                            isPreview || !hasOffsets -> Pair(0.dp, 0.dp)
                            else -> offsets.first[index][rowIndex]
                        }
                    )
                }
            }
        }
    }
}
