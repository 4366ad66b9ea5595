package unnamed

/**
 * A mutable ListIterator over a list, whose first [next] returns the element at the start index.
 *
 * @param list The underlying list to iterate over.
 * @param cursor The start index.
 * @param direction How the cursor is kept:
 *                  - `0`: on the element last passed
 *                  - `1`: on the next element
 */
class ReversibleListIterator<T>(
    private val list: MutableList<T>,
    private var cursor: Int, // index we currently are on
    private val direction: Byte, // selects how the cursor is kept, see above
) : MutableListIterator<T>, ListIterator<T> {

    /** Index of the element last returned by [next] or [previous], which [set] replaces. */
    private var lastReturned = -1

    init {
        // With direction 0 the cursor starts one before the start index, so the first next()
        // increments onto it.
        if (direction != 1.toByte()) cursor--
    }

    /**
     * In both modes the new element lands before the next element and the cursor moves past it.
     */
    override fun add(element: T) {
        if (direction == 0.toByte()) {
            cursor++
            list.add(cursor, element)
        } else {
            list.add(cursor, element)
            cursor++
        }
    }

    override fun hasNext(): Boolean = if (direction == 0.toByte())
        cursor < list.size - 1 else cursor < list.size

    override fun hasPrevious(): Boolean = if (direction == 0.toByte())
        /**
         * In mode 0, a cursor of -1 means the iterator is before the first element.
         */
        cursor >= 0 else cursor > 0


    override fun next(): T = if (direction == 0.toByte()) {
        cursor++
        lastReturned = cursor
        list[cursor]
    } else {
        lastReturned = cursor
        list[cursor++]
    }

    override fun nextIndex(): Int = if (direction == 0.toByte()) cursor + 1 else cursor

    override fun previous(): T = if (direction == 0.toByte()) {
        lastReturned = cursor
        list[cursor--]
    } else {
        cursor--
        lastReturned = cursor
        list[cursor]
    }

    override fun previousIndex(): Int = if (direction == 0.toByte()) cursor else cursor - 1

    /**
     * In mode 0, removing at the cursor and stepping back leaves the cursor on the element before
     * the removed one.
     */
    override fun remove() {
        if (direction == 0.toByte()) {
            list.removeAt(cursor)
            cursor--
        } else {
            cursor--
            list.removeAt(cursor)
        }
    }

    override fun set(element: T) {
        list[lastReturned] = element
    }
}
