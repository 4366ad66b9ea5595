/*
 * Walks the slot values owned by one group of a gap-buffer slot table. It runs from that group's
 * data anchor up to the next group's anchor or, for the last group, up to the end of the slots.
 */
package unnamed

import androidx.compose.runtime.composer.gapbuffer.SlotTable

class GroupSlotIterator(val table: SlotTable, group: Int) :
    MutableIterator<Any?>, Iterable<Any?> {
    var index: Int

    val end: Int

    init {
        // Each group takes five ints; the fifth is the start of its slot data
        val dataAnchor = table.groups[group * 5 + 4]
        val nextGroup = group + 1
        end =
            if (nextGroup < table.groupsSize) table.groups[nextGroup * 5 + 4] else table.slotsSize
        index = dataAnchor
    }

    override fun iterator(): MutableIterator<Any?> {
        return this
    }

    override fun hasNext(): Boolean {
        return index < end
    }

    override fun next(): Any? {
        val result =
            if (index in 0..<table.slots.size) {
                table.slots[index]
            } else {
                null
            }
        index++
        return result
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
