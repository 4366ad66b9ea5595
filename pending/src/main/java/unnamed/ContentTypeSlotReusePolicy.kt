/*
 * Decides which subcomposition slots a lazy layout may reuse and keep, grouped by the content type
 * the factory reports for each slot id. areCompatible allows reuse only between slots of equal
 * type, and getSlotsToRetain trims the retained set per type, rebuilding contentTypeCounts on
 * every call.
 */
package unnamed

import androidx.collection.mutableObjectIntMapOf
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

// Retains at most seven reusable slots of each content type
class ContentTypeSlotReusePolicy(
    val contentFactory: LazyLayoutItemContentFactory
) : SubcomposeSlotReusePolicy {

    // Count of retained slots for each content type
    val contentTypeCounts = mutableObjectIntMapOf<Any?>()

    override fun areCompatible(
        slotId: Any?,
        reusableSlotId: Any?
    ): Boolean = contentFactory.getContentType(slotId) ==
        contentFactory.getContentType(reusableSlotId)

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        // Counts start from zero on each call, so they describe only this pass over the set.
        contentTypeCounts.clear()
        // Walking backwards keeps the slots at the end first; with nine slots of one type, the
        // last seven stay and the first two are removed.
        slotIds.set.forEachReverse { slotId ->
            val contentType = contentFactory.getContentType(slotId)
            val count = contentTypeCounts.getOrDefault(contentType, 0)
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                contentTypeCounts[contentType] = count + 1
            }
        }
    }
}
