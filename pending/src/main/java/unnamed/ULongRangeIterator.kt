/*
 * Walks from first to last by step, comparing the bounds as unsigned values, and returns each
 * element as ULong. The field next holds the value still to be returned, and hasNext turns false
 * once last itself has been returned.
 */
package unnamed

/**
 * An [Iterator] over a sequence of values of type [ULong].
 */
class ULongRangeIterator(first: Long, last: Long, step: Long) : Iterator<ULong> {
    private val finalElement = last
    private var hasNext = if (step > 0) first.toULong() <= last.toULong() else first.toULong() >= last.toULong()
    private val step = step
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        // Iteration ends only when next equals last exactly. Reaching last after hasNext is
        // already false calls throwNoSuchElement.
        if (value == finalElement) {
            if (!hasNext) ActivityFallbackHelper.throwNoSuchElement()
            hasNext = false
        } else {
            next += step
        }
        return value.toULong()
    }
}
