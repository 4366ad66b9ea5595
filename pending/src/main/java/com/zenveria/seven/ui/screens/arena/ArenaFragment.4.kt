package com.zenveria.seven.ui.screens.arena

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.model.entities.ArenaContestants
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import kotlin.math.ceil

class ArenaFragment: BrowsableBaseFragment() {

    fun computeBracketLayout(
        paddedContestantsColumn: List<List<ArenaContestants?>>,
        losingContestants: List<ArenaContestants>,
        cellHeight: Float,
        cellWidth: Float,
        doSecondStep: Boolean
    ): Pair<List<List<Pair<Dp, Dp>>>, List<List<ArenaContestants?>>> {
        val maxRows = paddedContestantsColumn.size
        // An empty grid returns no offsets and the input unchanged. Column bounds below come from
        // the first row only.
        val maxColumns = paddedContestantsColumn.firstOrNull()?.size ?: return Pair(emptyList(), paddedContestantsColumn)

        // Eliminated contestants become empty cells, matched by equality. This builds new mutable
        // lists, so later moves never write into paddedContestantsColumn.
        var updatedContestantColumns = paddedContestantsColumn.map { row ->
            row.map{ contestant ->
                if (contestant in losingContestants){
                    null
                } else {
                    contestant
                }
            }.toMutableList()
        }

        var allOffsetsColumns = updatedContestantColumns.map { row ->
            row.map {
                Pair(0.dp, 0.dp)
            }.toMutableList()
        }

        //Step 1

        var hasMovement = true
        // Whole passes repeat until one makes no move. Each move shifts a contestant half a cell
        // on both axes, e.g. cellWidth 40 and cellHeight 60 give 20dp and 30dp.
        while (hasMovement){
            hasMovement = false
            var previousRowSparsity = 0
            updatedContestantColumns.forEachIndexed { rowIndex, contestantsRow ->
                val columnWindow = ceil((maxRows-previousRowSparsity).toFloat() / maxRows * maxColumns)
                contestantsRow.forEachIndexed { columnIndex, contestant ->
                    if (contestant != null) {
                        var offsetX = 0.dp
                        var offsetY = 0.dp
                        if (columnIndex < columnWindow) {
                            // offset right if the next one is empty
                            val nextColumn = rowIndex + 1
                            updatedContestantColumns.getOrNull(nextColumn)?.let { nextRow ->
                                val nextColIndex = if (rowIndex%2 == 0) {
                                    columnIndex + 1
                                } else {
                                    columnIndex
                                }
                                if (nextColIndex < columnWindow && nextRow.getOrNull(nextColIndex) == null
                                    && updatedContestantColumns.getOrNull(nextColumn)?.getOrNull(nextColIndex) != null) {
                                    //it's empty, move this thing to the right
                                    updatedContestantColumns[rowIndex][columnIndex] = null
                                    updatedContestantColumns[nextColumn][nextColIndex] = contestant
                                    // cellWidth and cellHeight are taken directly as dp values,
                                    // with no pixel conversion.
                                    offsetX += (0f + cellWidth/2f).dp
                                    offsetY += (0f + cellHeight/2f).dp
                                    hasMovement = true
                                }
                                val newPosition = Pair(offsetX, offsetY)
                                // Offsets are keyed by each contestant's cell in the original
                                // padded grid, not its current cell. Moves across passes therefore
                                // sum into one entry, and a duplicated contestant always resolves
                                // to its first match.
                                val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                    row.contains(contestant)
                                }
                                val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                    column == contestant
                                }
                                val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                            }

                        } else {
                            // offset left if the previous one is empty
                            val previousColumn = rowIndex - 1
                            updatedContestantColumns.getOrNull(previousColumn)?.let { previousRow ->
                                val previousColIndex = if (rowIndex%2 == 0) {
                                    columnIndex
                                } else {
                                    // In this branch columnIndex is at least the window, which is
                                    // at least 1 whenever columns exist, so columnIndex - 1 is
                                    // never negative.
                                    columnIndex - 1
                                }
                                if (previousColIndex > columnWindow && previousRow[previousColIndex] == null) {
                                    //it's empty, move this to left
                                    updatedContestantColumns[rowIndex][columnIndex] = null
                                    updatedContestantColumns[previousColumn][previousColIndex] = contestant
                                    offsetX -= (0f + cellWidth/2f).dp
                                    offsetY -= (0f + cellHeight/2f).dp
                                    hasMovement = true
                                }
                                val newPosition = Pair(offsetX, offsetY)
                                val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                    row.contains(contestant)
                                }
                                val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                    column == contestant
                                }
                                val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                            }
                        }
                    }
                }
                previousRowSparsity++
            }
        }

        // Step 2 runs only when requested, after step 1 has settled, and continues from step 1's
        // grid and offsets.
        if (doSecondStep) {
            //Step 2
            var hasMovement = true

            while (hasMovement) {
                hasMovement = false
                var previousRowSparsity = 0
                updatedContestantColumns.forEachIndexed { rowIndex, contestantsRow ->
                    val columnWindow =
                        ceil(maxColumns - (maxRows - previousRowSparsity).toFloat() / maxRows * maxColumns)
                    contestantsRow.forEachIndexed { columnIndex, contestant ->
                        if (contestant != null) {
                            var offsetX = 0.dp
                            var offsetY = 0.dp
                            if (columnIndex < columnWindow) {
                                // offset left if the previous one is empty
                                val previousColumn = rowIndex - 1
                                updatedContestantColumns.getOrNull(previousColumn)?.let { previousRow ->
                                    val previousColIndex = if (rowIndex%2 == 0) {
                                        columnIndex + 1
                                    } else {
                                        columnIndex
                                    }
                                    // previousColIndex < columnWindow is tested first, and the
                                    // window never exceeds maxColumns, so the indexing only runs
                                    // for in-range columns of a full-length row.
                                    if (previousColIndex < columnWindow && previousRow[previousColIndex] == null) {
                                        //it's empty, move this to left
                                        updatedContestantColumns[rowIndex][columnIndex] = null
                                        updatedContestantColumns[previousColumn][previousColIndex] = contestant
                                        offsetX -= (0f + cellWidth/2f).dp
                                        // Step 2 moves diagonally the opposite way to step 1: left
                                        // together with down, or right together with up.
                                        offsetY += (0f + cellHeight/2f).dp
                                        hasMovement = true
                                    }
                                    val newPosition = Pair(offsetX, offsetY)
                                    val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                        row.contains(contestant)
                                    }
                                    val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                        column == contestant
                                    }
                                    val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                    val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                    allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                                }

                            } else {
                                // offset right if the next one is empty
                                val nextColumn = rowIndex + 1
                                updatedContestantColumns.getOrNull(nextColumn)?.let { nextRow ->
                                    val nextColIndex = if (rowIndex%2 == 0) {
                                        columnIndex
                                    } else {
                                        columnIndex - 1
                                    }
                                    if (nextColIndex > columnWindow && nextRow[nextColIndex] == null) {
                                        //it's empty, move this to right
                                        updatedContestantColumns[rowIndex][columnIndex] = null
                                        // A contestant moved into the next row is visited again
                                        // when that row is iterated, so it can move more than once
                                        // in a single pass.
                                        updatedContestantColumns[nextColumn][nextColIndex] = contestant
                                        offsetX += (0f + cellWidth/2f).dp
                                        offsetY -= (0f + cellHeight/2f).dp
                                        hasMovement = true
                                    }
                                    val newPosition = Pair(offsetX, offsetY)
                                    val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                        row.contains(contestant)
                                    }
                                    val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                        column == contestant
                                    }
                                    val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                    val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                    allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                                }
                            }
                        }
                    }
                    previousRowSparsity++
                }
            }
        }

        // First the accumulated offsets by original cell, then the grid with contestants at their
        // final cells and eliminated ones cleared.
        return Pair(allOffsetsColumns, updatedContestantColumns)
    }


    /**
     * As a member extension this is callable only within ArenaFragment's scope; sizing and
     * placement are delegated to measureOffsetLayout.
     */
    fun Modifier.offsetLayout(
        expandedRatio: Float
    ) = layout { measurable, constraints ->
        measureOffsetLayout(expandedRatio, this, measurable, constraints)
    }

}
