/*
 * Walks the groups list of a source information node one entry at a time and turns each entry into
 * a group object. An anchor becomes a slot table group with the slot table version taken at
 * construction. A nested source information entry becomes a source information group whose path
 * extends the parent path by the entry's position. Callers check hasNext before each call to next.
 */
package unnamed

import androidx.compose.runtime.SlotStorage
import androidx.compose.runtime.composer.GroupSourceInformation
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.GapGroupSourceInformation
import androidx.compose.runtime.composer.gapbuffer.SlotTable as GapSlotTable
import androidx.compose.runtime.composer.linkbuffer.LinkAnchor
import androidx.compose.runtime.composer.linkbuffer.LinkGroupSourceInformation
import androidx.compose.runtime.composer.linkbuffer.SlotTable as LinkSlotTable

/**
 * Iterates the child groups of a source information node; [variant] 0 reads a link buffer
 * slot table, any other value a gap buffer slot table.
 */
class SourceInfoIterator : Iterator<Any> {
	/**
	 * Position of the next entry to read. It is advanced by next after the read, so index - 1 is
	 * the entry just returned.
	 */
	@JvmField
	var index: Int = 0
	@JvmField
	val variant: Byte
	@JvmField
	val slots: SlotStorage
	@JvmField
	val startIndex: Int
	@JvmField
	val info: GroupSourceInformation
	@JvmField
	val path: Any?
	@JvmField
	val version: Int

	constructor(
		slots: GapSlotTable,
		startIndex: Int,
		info: GapGroupSourceInformation,
		path: GapSourceGroupPath) {
		variant = 1
		this.slots = slots
		this.startIndex = startIndex
		this.info = info
		this.path = path
		version = slots.version
	}

	constructor(
		slots: LinkSlotTable,
		startIndex: Int,
		info: LinkGroupSourceInformation,
		path: LinkSourceGroupPath) {
		variant = 0
		this.slots = slots
		this.startIndex = startIndex
		this.info = info
		this.path = path
		version = slots.version
	}

	override fun hasNext(): Boolean =
		when (variant.toInt()) {
			0 -> {
				val groups = (info as LinkGroupSourceInformation).groups
				// A null groups list means no children. For a list of 3 entries, hasNext is true
				// at index 0, 1 and 2 and false at 3.
				groups != null && index < groups.size
			}
			else -> {
				val groups = (info as GapGroupSourceInformation).groups
				groups != null && index < groups.size
			}
		}

	override operator fun next(): Any =
		when (variant.toInt()) {
			0 -> {
				val table = slots as LinkSlotTable
				val groupInfo = (info as LinkGroupSourceInformation).groups?.get(index++)
				if (groupInfo is LinkAnchor) {
					LinkSlotTableGroup(table, groupInfo.address, version)
				} else {
					// An entry that is neither an anchor nor nested source information, including
					// a null entry or a null list, ends iteration with an exception.
					if (groupInfo !is LinkGroupSourceInformation) {
						throw ComposeOutlines.createException("Unexpected group information structure")
					}
					// The child's path is the parent path plus the entry's position. After the
					// post-increment that position is index - 1, for example 0 for the first
					// entry.
					LinkSourceInformationGroup(
						table,
						startIndex,
						groupInfo,
						LinkRelativeGroupPath(path as LinkSourceGroupPath, index - 1)
					)
				}
			}
			else -> {
				val table = slots as GapSlotTable
				val groupInfo = (info as GapGroupSourceInformation).groups?.get(index++)
				if (groupInfo is GapAnchor) {
					GapSlotTableGroup(groupInfo.location, table, version)
				} else {
					if (groupInfo !is GapGroupSourceInformation) {
						throw ComposeOutlines.createException("Unexpected group information structure")
					}
					GapSourceInformationGroup(
						table,
						startIndex,
						groupInfo,
						GapRelativeGroupPath(path as GapSourceGroupPath, index - 1)
					)
				}
			}
		}
}
