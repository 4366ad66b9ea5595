/*
 * Draws one column of a staggered contestant grid inside a lazy list item, with odd columns
 * shifted up by half a cell. Each slot becomes an equally sized cell: contestants are drawn
 * through the owner's gridItem, and null slots become empty boxes. Selection and animation flags
 * decide which buttons show, whether cells respond to clicks and whether per-cell offsets apply.
 */
package com.zenveria.seven.legacy.ui.screens.arena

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

import com.zenveria.seven.legacy.model.entities.ArenaContestants
import com.zenveria.seven.ui.screens.arena.ArenaFragment

/**
 * offsets.first is indexed column then row, like groups, so with animation on and selection off it
 * needs an entry for every slot holding a contestant.
 */
private class ContestantsGridItemContent(
    private val groups: List<List<ArenaContestants?>>,
    private val cellHeight: Float,
    private val rowCount: Int,
    private val cellWidth: Float,
    private val owner: ArenaFragment,
    private val selected: List<ArenaContestants>,
    private val selectionActive: Boolean,
    private val animated: Boolean,
    private val offsets: Pair<List<List<Pair<Dp, Dp>>>, Boolean?>
) {

    /**
     * index picks the column from groups and sets its stagger, so it must be a valid index into
     * groups.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // groups[index] is one column, listed top to bottom.
        val contestantsList = groups[index]
        // With rowCount 4 and cellHeight 50, the column is 200dp tall whatever its parent allows,
        // and odd columns move up 25dp.
        Column(
            modifier = Modifier
                .requiredHeight(height = (rowCount * cellHeight).dp)
                .offset(y = (if (index % 2 == 0) 0.dp else (-(cellHeight / 2)).dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Contestants already in selected get no buttons, and cells sit at zero offset while
            // selection is active or animation is off.
            contestantsList.forEachIndexed { contestantsRowIndex, contestant ->
                when (contestant) {
                    // A null slot still takes a full cell so the cells below stay in line.
                    null -> Box(
                        modifier = Modifier
                            .width(width = cellWidth.dp)
                            .height(height = cellHeight.dp)
                    )

                    else -> owner.gridItem(
                        modifier = Modifier
                            .width(width = cellWidth.dp)
                            .height(height = cellHeight.dp),
                        contestant = contestant,
                        buttonsVisible = !selected.contains(contestant),
                        clickable = !selectionActive,
                        offset = if (selectionActive || !animated) 0.dp to 0.dp else offsets.first[index][contestantsRowIndex]
                    )
                }
            }
        }
    }
}
