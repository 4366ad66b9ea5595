/*
 * Exposes a MutableScatterSet through the standard MutableSet interface. Each operation forwards
 * to the wrapped set: mutators go through mutableScatterSet and queries through scatterSet, and
 * both fields reference the same object, so a change made through one is seen through the other.
 * Iteration uses a library iterator built around this wrapper.
 */
package unnamed

import androidx.collection.`MutableSetWrapper$iterator$1`
import androidx.collection.MutableScatterSet

class ScatterSetWrapper2(val scatterSet: MutableScatterSet<Any?>) : MutableSet<Any?> {
    /**
     * Holds the same reference as scatterSet, not a copy.
     */
    val mutableScatterSet: MutableScatterSet<Any?> = scatterSet

    override fun add(element: Any?): Boolean = mutableScatterSet.add(element)
    override fun addAll(elements: Collection<Any?>): Boolean = mutableScatterSet.addAll(elements)
    override fun clear() { mutableScatterSet.clear() }
    override fun remove(element: Any?): Boolean = mutableScatterSet.remove(element)
    override fun removeAll(elements: Collection<Any?>): Boolean = mutableScatterSet.removeAll(elements)
    override fun retainAll(elements: Collection<Any?>): Boolean = mutableScatterSet.retainAll(elements)
    override fun contains(element: Any?): Boolean = scatterSet.contains(element)
    /**
     * Checks the elements one by one and stops at the first miss; an empty collection gives true.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { scatterSet.contains(it) }
    override fun isEmpty(): Boolean = scatterSet.isEmpty()
    override val size: Int get() = scatterSet.size
    override fun iterator(): MutableIterator<Any?> = `MutableSetWrapper$iterator$1`(this)
    override fun toString(): String = scatterSet.toString()
    override fun hashCode(): Int = scatterSet.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal to any Set, of whatever type, that holds the same elements.
        if (other !is Set<*>) return false
        // Same size plus containment means the same elements because neither side holds
        // duplicates; e.g. {1, 2} equals {2, 1} but not {1, 2, 3}.
        return size == other.size && containsAll(other)
    }
}
