/*
 * Lays contestants out on a grid of columnCount columns and at least ten rows, then hands that
 * grid to a LazyRow. Contestants first take slots that spread out from the grid's middle, and any
 * overflow fills the earliest empty cells. When start or end alignment is requested, excluded
 * contestants count as empty cells and the others shift diagonally between neighbouring rows in
 * repeated passes. A parallel table collects each contestant's x and y offset during those passes.
 * The original grid, the shifted grid and the offsets all go to ContestantsRowItems.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import com.zenveria.seven.ui.screens.arena.ArenaFragment
import com.zenveria.seven.util.isOdd
import kotlin.math.ceil

/**
 * Holds the inputs for one layout; invoking it inside a BoxWithConstraints scope composes the
 * grid, and each derived value is kept by remember until its keys change.
 */
class ContestantsGridLayout(
    private val totalWidth: Float,
    private val columnCount: Int,
    private val contestants: List<ArenaContestants>,
    private val alignStart: Boolean,
    private val alignEnd: Boolean,
    private val excludedContestants: List<ArenaContestants>,
    private val listState: LazyListState,
    private val isHighlighted: Boolean,
    private val arenaFragment: ArenaFragment
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Column gap is the width split into columnCount - 1 intervals, for example 500 over 6
        // columns gives 100 dp; changes animate over one second.
        val horizontalSpacing by animateDpAsState(
            (totalWidth / (columnCount - 1)).dp,
            animationSpec = tween(durationMillis = 1000)
        )
        // Nine tenths of the gap, 90 dp in that example; half of it is the x step of each diagonal
        // move and the negative spacing between LazyRow items.
        val horizontalOffset by animateDpAsState(
            (totalWidth / (columnCount - 1) * 0.9).dp,
            animationSpec = tween(durationMillis = 1000)
        )
        // Slot offsets alternate around the middle, scaled to whole rows of columnCount
        val columnSlotsIndices = remember(columnCount) {
            (0..<9)
                .map {
                    (if (it.isOdd()) (10 - it) / 2 else (it + 10) / 2) * columnCount
                }
                .distinct()
        }
        // Column indices run from the middle outward and skip both edges: columnCount 6 gives 3,
        // 2, 4, 1, while the row list above gives rows 5, 4, 6, 3, 7, 2, 8, 1, 9. Odd counts
        // repeat halves, for example 7 gives 3, 3, 4, 2, 5, so distinct keeps 3, 4, 2, 5.
        val rowSlotsIndices = remember(columnCount) {
            (0..<columnCount - 2)
                .map {
                    if (it.isOdd()) (columnCount - it) / 2 else (it + columnCount) / 2
                }
                .distinct()
        }

        val arena = remember(contestants, columnCount) {
            val arenaSlotsIndices = mutableListOf<Int>()
            // Each column index is combined with every row offset, so with columnCount 6 the first
            // slots are 33, 27, 39 and onward, which fills column 3 from the middle row outward
            // before column 2.
            rowSlotsIndices.forEach { slot ->
                val arenaSingleRowSlotsIndices = columnSlotsIndices.map { it + slot }

                arenaSlotsIndices.addAll(arenaSingleRowSlotsIndices)
            }
            // Sized to at least ten rows, so the largest slot, row 9 plus a column below
            // columnCount, always fits; more contestants than that make the list longer.
            val contestantPositions =
                arrayOfNulls<ArenaContestants>(contestants.size.coerceAtLeast(columnCount * 10)).toMutableList()

            // The first contestants take the middle-out slots in order.
            contestants.take(arenaSlotsIndices.size).forEachIndexed { index, c ->
                contestantPositions[arenaSlotsIndices[index]] = c
            }

            // Overflow goes to the earliest empty cells, so row 0 and the edge columns fill first,
            // from the top left.
            contestants.drop(arenaSlotsIndices.size).forEach { c ->
                val firstIndex = contestantPositions.indexOfFirst { it == null }

                if (firstIndex != -1) {
                    contestantPositions[firstIndex] = c
                }
            }

            // Splits into rows of columnCount; if the list grew past ten rows without reaching a
            // multiple, the last row is shorter.
            contestantPositions.chunked(columnCount)
        }
        // Yields the per-cell offsets and the grid after alignment; with no alignment the offsets
        // are an empty list and the grid is unchanged.
        val columns = remember(alignStart, alignEnd, arena, excludedContestants, horizontalSpacing, horizontalOffset) {
            var alignmentOffset = listOf<List<Pair<Dp, Dp>>>()
            var alignedArena: List<List<ArenaContestants?>> = arena

            if (alignStart || alignEnd) {
                val rows = arena.size
                // An empty grid returns both values as they are.
                val arenaColumns = arena.firstOrNull()?.size ?: run {
                    return@remember Pair(alignmentOffset, arena)
                }

                // Working copy in which excluded contestants become empty cells that others may
                // move into.
                val mArena = arena.map {
                    it.map { item ->
                        if (item in excludedContestants) {
                            null
                        }
                        else {
                            item
                        }
                    }.toMutableList()
                }.toMutableList()

                // Every offset starts at zero and stays indexed by the original grid even after
                // its contestant moves in mArena.
                val actualArena = mArena.map { it.map { 0.dp to 0.dp }.toMutableList() }.toMutableList()

                // Adds the offset to the contestant's entry at its original arena position
                fun offsetItem(i: ArenaContestants, xOffset: Dp, yOffset: Dp) {
                    // The position comes from the original arena, so a contestant keeps adding
                    // into the same entry after each move; a duplicated contestant adds at its
                    // first occurrence.
                    val rowIndex = arena.indexOfFirst { it.contains(i) }
                    val message = arena[rowIndex].indexOfFirst { it == i }
                    val offset = actualArena[rowIndex][message]
                    actualArena[rowIndex][message] = (xOffset.value + offset.first.value).dp to
                            (yOffset.value + offset.second.value).dp

                }
                // Passes repeat until one moves nothing; a contestant moved into a later row is
                // visited again in the same pass.
                var hasChanges = true

                while (hasChanges) {
                    hasChanges = false

                    mArena.forEachIndexed { rowIndex, row ->
                        val arenaRows = mArena.getOrNull(rowIndex + 1)
                        val remainingPeople = rows - rowIndex
                        val remainingPeoplePercentage = remainingPeople.toFloat() / rows
                        // Boundary that narrows toward the bottom: with 10 rows and 6 columns, row
                        // 0 gives 6, row 5 gives ceil(3.0) = 3 and row 9 gives ceil(0.6) = 1.
                        val reducedColumns = ceil(arenaColumns * remainingPeoplePercentage)

                        row.forEachIndexed { columnIndex, value ->
                            if (value == null) {
                                return@forEachIndexed
                            }

                            if (columnIndex < reducedColumns) {
                                // Cells left of the boundary move down one row, so in the last row
                                // they stay put.
                                arenaRows ?: return@forEachIndexed

                                // Even rows step one column right and odd rows keep the column,
                                // which gives a zigzag diagonal.
                                val newColumnIndex = if (rowIndex % 2 == 0) columnIndex + 1 else columnIndex
                                var xOffset: Dp = 0.dp
                                var yOffset: Dp = 0.dp

                                // A move needs an empty target that is still inside the boundary;
                                // each move adds half a step right and half a step down.
                                if (newColumnIndex < reducedColumns && newColumnIndex < arenaRows.size &&
                                    arenaRows[newColumnIndex] == null) {
                                    mArena[rowIndex][columnIndex] = null
                                    mArena[rowIndex + 1][newColumnIndex] = value
                                    xOffset += horizontalOffset / 2
                                    yOffset += horizontalSpacing / 2
                                    hasChanges = true
                                }
                                // Also called when nothing moved, which adds zero.
                                offsetItem(value, xOffset, yOffset)
                            }
                            else {
                                // Cells at or right of the boundary move up one row, to the same
                                // column on even rows or one column left on odd rows; row 0 has no
                                // row above.
                                val oldRow = mArena.getOrNull(rowIndex - 1) ?: return@forEachIndexed
                                val newColumnIndex = if (rowIndex % 2 == 0) columnIndex else columnIndex - 1
                                var xOffset: Dp = 0.dp
                                var yOffset: Dp = 0.dp

                                // The target must lie strictly past the boundary and be empty;
                                // each move adds half a step left and half a step up.
                                if (newColumnIndex > reducedColumns && oldRow[newColumnIndex] == null) {
                                    xOffset -= horizontalOffset / 2
                                    yOffset -= horizontalSpacing / 2
                                    mArena[rowIndex][columnIndex] = null
                                    mArena[rowIndex - 1][newColumnIndex] = value
                                    hasChanges = true
                                }

                                offsetItem(value, xOffset, yOffset)
                            }

                        }
                    }
                }

                // Runs after the start passes on the same grid and offsets, so end alignment gets
                // both sets of moves.
                if (alignEnd) {
                    var hasChanges = true

                    while (hasChanges) {
                        hasChanges = false

                        mArena.forEachIndexed { rowIndex, row ->
                            val anchoredArena = mArena.getOrNull(rowIndex - 1)
                            val remainingPeople = rows - rowIndex
                            val remainingPeoplePercentage = remainingPeople.toFloat() / rows
                            // Mirrored boundary that widens toward the bottom: with 10 rows and 6
                            // columns, row 0 gives 0, row 5 gives 3 and row 9 gives ceil(5.4) = 6.
                            val reducedColumns = ceil(arenaColumns - (arenaColumns * remainingPeoplePercentage))

                            row.forEachIndexed { columnIndex, value ->
                                if (value == null) {
                                    return@forEachIndexed
                                }

                                if (columnIndex < reducedColumns) {
                                    // Cells left of this boundary move up a row, so row 0 keeps
                                    // them; each move adds half a step left and a positive y.
                                    anchoredArena ?: return@forEachIndexed

                                    val newColumnIndex = if (rowIndex % 2 == 0) columnIndex + 1 else columnIndex
                                    var xOffset: Dp = 0.dp
                                    var yOffset: Dp = 0.dp

                                    if (newColumnIndex < reducedColumns && anchoredArena[newColumnIndex] == null) {
                                        mArena[rowIndex][columnIndex] = null
                                        mArena[rowIndex - 1][newColumnIndex] = value
                                        xOffset -= horizontalOffset / 2
                                        yOffset += horizontalSpacing / 2
                                        hasChanges = true
                                    }
                                    offsetItem(value, xOffset, yOffset)
                                }
                                else {
                                    // Cells at or right of the boundary move down a row, adding
                                    // half a step right and a negative y; the last row keeps them.
                                    val nextRow = mArena.getOrNull(rowIndex + 1) ?: return@forEachIndexed
                                    val newColumnIndex = if (rowIndex % 2 == 0) columnIndex else columnIndex - 1
                                    var xOffset: Dp = 0.dp
                                    var yOffset: Dp = 0.dp


                                    if (newColumnIndex > reducedColumns && newColumnIndex < nextRow.size && nextRow[newColumnIndex] == null) {
                                        xOffset += horizontalOffset / 2
                                        yOffset -= horizontalSpacing / 2
                                        mArena[rowIndex][columnIndex] = null
                                        mArena[rowIndex + 1][newColumnIndex] = value
                                        hasChanges = true
                                    }

                                    offsetItem(value, xOffset, yOffset)

                                }

                            }
                        }
                    }
                }
                // The offsets stay keyed by original positions, while alignedArena holds where
                // each contestant ended up.
                alignmentOffset = actualArena
                alignedArena = mArena
            }
            Pair(alignmentOffset, alignedArena)
        }

        // The row is one offset wider than the available width, and its items overlap by half an
        // offset.
        LazyRow(
            modifier = Modifier
                .requiredWidth(horizontalOffset + scope.maxWidth),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(-(horizontalOffset / 2)),
            content = remember(
                horizontalSpacing,
                horizontalOffset,
                columnCount,
                isHighlighted,
                columns,
                arenaFragment,
                excludedContestants,
                alignStart,
                arena
            ) {
                // The content lambda is rebuilt only when one of the keys above changes; it gets
                // the unaligned arena together with the aligned pair.
                ContestantsRowItems(
                    arena,
                    horizontalSpacing,
                    columnCount,
                    horizontalOffset,
                    arenaFragment,
                    excludedContestants,
                    isHighlighted,
                    alignStart,
                    columns
                )
            }
        )
    }
}
