/*
 * Wraps one group of a gap-buffer slot table as a tooling CompositionGroup. Its key and source
 * text come from the source information. Its slot data and children come from iterators built over
 * the same table and index. Its identity is resolved from the slot reference each time it is read.
 */
package unnamed

import androidx.compose.runtime.composer.gapbuffer.GapGroupSourceInformation
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.tooling.CompositionGroup

class SlotTableCompositionGroup(
    val slotTable: SlotTable,
    val groupIndex: Int,
    val groupSourceInfo: GapGroupSourceInformation,
    val identityHolder: GapSlotReference
) : CompositionGroup, Iterable<CompositionGroup> {

    override val key: Any = groupSourceInfo.key

    /**
     * The group serves as its own child iterable, so every traversal builds a new
     * SourceInfoIterator through iterator().
     */
    override val compositionGroups: Iterable<CompositionGroup> = this

    override val data: Iterable<Any?>
        get() = SlotDataIterable(slotTable, groupIndex, groupSourceInfo)

    override val node: Any?
        get() = null

    override val identity: Any?
        get() = identityHolder.resolveIdentity(slotTable)

    override val sourceInfo: String?
        get() = groupSourceInfo.sourceInformation

    /**
     * Emptiness depends only on whether the source information lists child groups, not on the data
     * slots.
     */
    override val isEmpty: Boolean
        get() = groupSourceInfo.groups.isNullOrEmpty()

    // Equality ignores the source information on purpose
    override fun equals(other: Any?): Boolean =
        other is SlotTableCompositionGroup &&
            other.groupIndex == groupIndex &&
            other.slotTable == slotTable &&
            other.identityHolder == identityHolder

    /**
     * Mixes the same three fields that equals compares, so equal groups hash alike; a groupIndex
     * of 2 gives 62 before the table's hash is added.
     */
    override fun hashCode(): Int {
        var result = groupIndex * 31
        result = (slotTable.hashCode() + result) * 31
        return identityHolder.hashCode() + result
    }

    override fun iterator(): Iterator<CompositionGroup> =
        SourceInfoIterator(slotTable, groupIndex, groupSourceInfo, identityHolder)
}
