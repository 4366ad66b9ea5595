package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.entities.ArenaContestants
import com.zenveria.seven.model.entities.getCurrentDay
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.isOdd

class ArenaFragment : BrowsableBaseFragment() {

    @Composable
    private fun BoxWithConstraintsScope.contestantsGridContent(
        gridHeight: Dp,
        rowCount: Int,
        contestants: List<ArenaContestants>,
        doFirstStep: Boolean,
        doSecondStep: Boolean,
        losingContestants: List<ArenaContestants>,
        listState: LazyListState,
        showBracket: Boolean,
    ) {
        // rowCount must be above 1, because at 1 this Float division gives Infinity. For example,
        // 400dp over 5 rows gives 100dp cells that are 90dp wide.
        val cellSize = gridHeight.value / (rowCount - 1)
        // Size changes animate over 1000 ms instead of jumping.
        val cellHeight by animateDpAsState(cellSize.dp, tween(1000))
        val cellWidth by animateDpAsState((cellSize * 0.9).dp, tween(1000))

        // Start index of each of the first ten columns, ordered from the middle column outwards
        val columnStarts = remember(rowCount) {
            (0 until 9).map { (if (it.isOdd()) (10 - it) / 2 else (it + 10) / 2) * rowCount }.distinct()
        }
        // Rows of a column, ordered from the middle row outwards
        val rowOrder = remember(rowCount) {
            (0 until rowCount - 2).map { if (it.isOdd()) (rowCount - it) / 2 else (it + rowCount) / 2 }.distinct()
        }
        val grid = remember(contestants, rowCount) {
            // There are always at least ten full columns of slots, and never fewer slots than
            // contestants. Empty slots stay null.
            val cells = arrayOfNulls<ArenaContestants>(contestants.size.coerceAtLeast(rowCount * 10)).toMutableList()
            // Row-major over the middle-out rows and columns. For example, with rowCount 5 the
            // rows are [2, 3], so the first contestant lands in cell 27 (column 5, row 2) and the
            // second in cell 22.
            val centerIndices = rowOrder.flatMap { row -> columnStarts.map { it + row } }
            // Fill the cells from the center outwards, the rest go into the first free cells
            contestants.take(centerIndices.size).forEachIndexed { index, contestant ->
                cells[centerIndices[index]] = contestant
            }
            // The center cells are distinct and there are at least as many slots as contestants,
            // so a free slot is always found here.
            contestants.drop(centerIndices.size).forEach { contestant ->
                val freeIndex = cells.indexOfFirst { it == null }
                if (freeIndex != -1) {
                    cells[freeIndex] = contestant
                }
            }
            // Each chunk is one column. If the contestants outnumber rowCount * 10 and the total
            // is not a multiple of rowCount, the last column is shorter.
            cells.chunked(rowCount)
        }
        val bracket = remember(doFirstStep, doSecondStep, grid, losingContestants) {
            // Without either step there are no bracket lines, and the grid is shown as it is.
            if (!doFirstStep && !doSecondStep) {
                Pair(emptyList<Nothing>(), grid)
            } else {
                computeBracketLayout(grid, losingContestants, cellHeight, cellWidth, doSecondStep)
            }
        }
        // The spacing is negative, so neighbouring columns overlap by half a cell. The extra
        // cellWidth spills past the bounds, centered on both sides.
        LazyRow(
            modifier = Modifier.requiredWidth(maxWidth + cellWidth),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(-cellWidth / 2),
        ) {
            val columns = if (showBracket) bracket.second else grid
            itemsIndexed(columns) { index, column ->
                contestantsColumn(
                    index,
                    column,
                    cellHeight,
                    rowCount,
                    cellWidth,
                    losingContestants,
                    showBracket,
                    doFirstStep,
                    bracket,
                )
            }
        }
    }

    // Diamond outline for a GenericShape through the midpoints of the bounds' edges
    private fun Path.diamondOutline(size: Size, layoutDirection: LayoutDirection) {
        moveTo(size.width / 2f, 0f)
        lineTo(size.width, size.height / 2f)
        lineTo(size.width / 2f, size.height)
        lineTo(0f, size.height / 2f)
        close()
    }

    @Composable
    private fun freeUserBadgeContent(freeDaysLeft: Int) {
        // The first freeDaysLeft picks the plural form, and the second fills the number in the
        // text.
        Text(
            text = pluralStringResource(
                R.plurals.free_days_left,
                freeDaysLeft,
                freeDaysLeft
            ),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary,
        )
    }

    @Composable
    private fun arenaReadyContent(
        ready: ArenaViewState.Ready,
        onStartWorkout: () -> Unit,
        onBoostContestant: () -> Unit,
        onDevLockPlay: () -> Unit,
        onDevUnlockPlay: () -> Unit,
        onDevRemoveAchievements: () -> Unit,
    ) {
        val arena = ready.arena
        arenaBottomSheet(
            didDailyWorkout = arena.didDailyWorkout,
            currentDay = arena.getCurrentDay() ?: 0,
            remainingSeconds = ready.remainingSeconds,
            onStartWorkout = onStartWorkout,
            onBoostContestant = onBoostContestant,
            onDevLockPlay = onDevLockPlay,
            onDevUnlockPlay = onDevUnlockPlay,
            onDevRemoveAchievements = onDevRemoveAchievements,
            workoutDownloadState = ready.workoutDownloadState,
            freeDaysLeft = ready.freeDaysLeft,
            contestantsCount = (arena.currentContestants + arena.finishedContestants).size,
        )
    }

    @Composable
    private fun arenaReadyDismissContent(onDismissFirstDayBottomSheet: () -> Unit) {
        firstDayBottomSheet(
            onDismissFirstDayBottomSheet = onDismissFirstDayBottomSheet
        )
    }
}
