/*
 * Lazily yields the slots of a SlotTable one by one, from index 0 up to slotsSize minus one.
 */
package unnamed

import androidx.compose.runtime.composer.gapbuffer.SlotTable
import kotlin.sequences.sequence

fun slotTableSequence(table: SlotTable): Sequence<Any?> = sequence {
    val size: Int = table.slotsSize
    for (i in 0 until size) {
        yield(table.slots_2.get(i))
    }
}
