package unnamed

import java.util.LinkedHashSet

public operator fun <T> Set<T>.minus(elements: Array<out T>): Set<T> {
    // Copying first keeps the receiver's iteration order and leaves the receiver unmodified.
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] sequence.
 */
public operator fun <T> Set<T>.minus(elements: Sequence<T>): Set<T> {
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    // other is a Collection from here on, so it can be checked for emptiness and membership.
    val other = elements as? Collection<T> ?: elements.toList()
    if (other.isEmpty())
        return this.toSet()
    // Filtering into a new set keeps the receiver's order and tests each element against other
    // once.
    if (other is Set) {
        val result = LinkedHashSet<T>()
        for (element in this) {
            if (element !in other) result.add(element)
        }
        return result
    }
    return LinkedHashSet<T>(this).also { it.removeAll(other) }
}

/**
 * At most the first element equal to element is dropped; e.g. {1, 2, 3} minus 2 gives {1, 3}.
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> =
    LinkedHashSet<T>(size).also { result ->
        var removed = false
        this.forEach { if (removed || it != element) result.add(it) else removed = true }
    }

public operator fun <T> Set<T>.plus(elements: Array<out T>): Set<T> {
    // Capacity assumes no overlap, the largest possible result.
    val result = LinkedHashSet<T>(size + elements.size)
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements both of the original set and the given [elements] sequence.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(elements: Sequence<T>): Set<T> {
    // A sequence's length is unknown, so capacity is guessed as double the receiver's size.
    val result = LinkedHashSet<T>(this.size * 2)
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements both of the original set and the given [elements] collection.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // Uses receiver size plus the elements' size when known, else double; e.g. 3 and a 4-item list
    // give 7.
    val result = LinkedHashSet<T>((elements as? Collection<*>)?.size?.let { this.size + it } ?: (size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements both of the original set and the given [element].
 *
 * The returned set preserves the element iteration order of the original set.
 * If the [element] is already contained in the original set, returns a copy of the original set.
 */
public operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(size + 1)
    result.addAll(this)
    // A new element goes last; a duplicate leaves the original order unchanged.
    result.add(element)
    return result
}
