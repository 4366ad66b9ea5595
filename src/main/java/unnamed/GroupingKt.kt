/*
 * Counts elements per key into an insertion-ordered map, using mutable int boxes while counting.
 */
package unnamed

import kotlin.collections.Grouping
import kotlin.jvm.internal.Ref

fun <T, K> Grouping<T, K>.eachCount(): Map<K, Int> {
    // Counters are kept as IntRef while counting, then replaced by their final values
    val result = LinkedHashMap<K, Any>()
    val iterator = sourceIterator()
    while (iterator.hasNext()) {
        val key = keyOf(iterator.next())
        var counter = result[key]
        // A key not yet in the map gets a fresh zero counter.
        if (counter == null && !result.containsKey(key)) {
            counter = Ref.IntRef()
        }
        val ref = counter as Ref.IntRef
        ref.element++
        result[key] = ref
    }
    // For example, keys a, b, a end as {a=2, b=1}.
    for (entry in result.entries) {
        entry.setValue((entry.value as Ref.IntRef).element)
    }
    @Suppress("UNCHECKED_CAST")
    return result as MutableMap<K, Int>
}
