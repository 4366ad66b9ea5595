/*
 * Lazily walks the metadata words of a scatter map or set and yields each occupied slot. kind 0
 * yields SlotEntry views over the map's keys and values; any other kind yields set elements. Each
 * Long packs eight one-byte slot states, read low byte first. Before each yield, the slot index is
 * stored in the given iterator's current field.
 */
package unnamed

import androidx.collection.`MutableEntries$iterator$1`
import androidx.collection.`MutableSetWrapper$iterator$1`

class ScatterIterationSequence(
    private val kind: Byte,
    private val mapKeySetView: KeySetView2?,
    private val mapSlotIterator: `MutableEntries$iterator$1`?,
    private val setWrapper: ScatterSetWrapper2?,
    private val setSlotIterator: `MutableSetWrapper$iterator$1`?
) {
    operator fun invoke(): Sequence<Any?> =
        if (kind == 0.toByte()) {
            sequence {
                // Throws NullPointerException if this branch's arguments were passed as null.
                val keySetView = mapKeySetView!!
                val slotIterator = mapSlotIterator!!
                val map = keySetView.map
                val metadata = map.metadata
                val lastIndex = metadata.size - 2
                // Fewer than two metadata words means nothing is scanned and the sequence is
                // empty.
                if (lastIndex < 0) return@sequence

                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // 0x8080808080808080: every slot of the group is empty or deleted
                    val msbMask = -0x7f7f7f7f7f7f7f80L
                    // Skips a whole group of eight slots in one test when none is occupied.
                    if (slot.inv().shl(7).and(slot).and(msbMask) != msbMask) {
                        // Equals 0 for every group before lastIndex and 1 only at lastIndex, since
                        // ~(i - lastIndex) is negative only when i == lastIndex. So earlier groups
                        // check 8 bytes and the last checks 7, after which the walk stops.
                        val isFull = (i - lastIndex).inv().ushr(31)
                        for (j in 0 until 8 - isFull) {
                            // A byte below 128 has its high bit clear, which is how an occupied
                            // slot is marked.
                            if (slot.and(0xFFL) < 128L) {
                                // Index is group * 8 + byte; with three metadata words, lastIndex
                                // is 1, group 0 covers 0–7 and group 1 covers 8–14.
                                val index = (i shl 3) + j
                                slotIterator.current = index
                                // The sequence suspends here, so the scan resumes only when the
                                // consumer asks for the next entry.
                                yield(
                                    SlotEntry(
                                        slotIterator.current,
                                        keySetView.map.keys,
                                        keySetView.map.values
                                    )
                                )
                            }
                            slot = slot shr 8
                        }
                        if (isFull != 0) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
        } else {
            sequence {
                val scatterSet = setWrapper!!
                val slotIterator = setSlotIterator!!
                // Same scan as the map branch, yielding the element stored at each occupied index.
                val set = scatterSet.mutableSet
                val metadata = set.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex < 0) return@sequence

                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // 0x8080808080808080: every slot of the group is empty or deleted
                    val msbMask = -0x7f7f7f7f7f7f7f80L
                    if (slot.inv().shl(7).and(slot).and(msbMask) != msbMask) {
                        val isFull = (i - lastIndex).inv().ushr(31)
                        for (j in 0 until 8 - isFull) {
                            if (slot.and(0xFFL) < 128L) {
                                val index = (i shl 3) + j
                                slotIterator.current = index
                                yield(scatterSet.mutableSet.elements[index])
                            }
                            slot = slot shr 8
                        }
                        if (isFull != 0) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
        }
}
