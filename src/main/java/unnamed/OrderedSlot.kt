/*
 * Pairs a list with two ints and orders slots by second, then by first; EMPTY sets both to
 * Int.MAX_VALUE, so it sorts no earlier than any other slot.
 */
package unnamed

class OrderedSlot<T>(
    val list: List<T>,
    first: Int,
    second: Int
) : Comparable<OrderedSlot<T>> {
    val first: Int
    val second: Int

    override operator fun compareTo(other: OrderedSlot<T>): Int {
        var res = second.compareTo(other.second)
        if (res != 0)
            return res
        res = first.compareTo(other.first)
        return res
    }
    init {
        this.first = first
        this.second = second
    }

    companion object {
        val EMPTY: OrderedSlot<Any> = OrderedSlot(emptyList(), Int.MAX_VALUE, Int.MAX_VALUE)
    }
}
