/*
 * Walks sibling groups of a SlotTable from a start group, following nextSiblingOf until it yields
 * -1.
 */
package unnamed

import androidx.compose.runtime.composer.linkbuffer.SlotTable
import androidx.compose.runtime.composer.linkbuffer.throwConcurrentModificationException

class SlotTableGroupIterator(
    val table: SlotTable,
    private var index: Int
) : Iterator<LinkSourceInfoGroup> {
    /**
     * Construction throws if an editor is open; the captured version makes next throw if the table
     * changes mid-walk.
     */
    val version = table.version.apply {
        if (table.hasEditor) throwConcurrentModificationException()
    }

    override fun hasNext(): Boolean = index != -1
    override fun next(): LinkSourceInfoGroup {
        if (table.version != version) throwConcurrentModificationException()
        val group = index
        index = table.nextSiblingOf(group)
        return LinkSourceInfoGroup(table, group, version)
    }
}
