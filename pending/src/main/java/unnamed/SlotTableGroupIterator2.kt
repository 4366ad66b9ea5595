package unnamed

import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.composer.gapbuffer.groupSize
import androidx.compose.runtime.composer.gapbuffer.throwConcurrentModificationException

/**
 * An [Iterator] over the sibling groups of a [SlotTable], starting at [cursor] and stopping
 * before [end].
 */
internal class SlotTableGroupIterator2(
    private var cursor: Int,
    private val table: SlotTable,
    private val end: Int
) : Iterator<GapSourceInfoGroup> {
    private val version: Int

    init {
        // Captured once so that next() can detect any change made to the table after this iterator
        // was created.
        version = table.version
        // Iterating while a writer is open is rejected up front.
        if (table.writer) {
            throwConcurrentModificationException()
        }
    }

    /**
     * The end index is exclusive.
     */
    override fun hasNext(): Boolean = cursor < end

    override fun next(): GapSourceInfoGroup {
        if (table.version != version) {
            throwConcurrentModificationException()
        }
        // A group at index 3 with a group size of 4 moves the cursor to 7.
        val group = cursor
        // Skip over the whole group, including its children, to reach the next sibling
        cursor = table.groups.groupSize(group) + group
        return GapSourceInfoGroup(group, table, version)
    }
}
