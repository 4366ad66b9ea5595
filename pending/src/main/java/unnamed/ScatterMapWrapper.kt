/*
 * Exposes a MutableScatterMap as a standard MutableMap. Writes and removals go straight to the
 * wrapped map, and the key, entry and value views are each built on first access and then cached.
 */
package unnamed

import androidx.collection.MutableScatterMap

class ScatterMapWrapper<k, v>(
    private val map: MutableScatterMap<k, v>,
) : AbstractScatterMap<k, v>(map), MutableMap<k, v> {
    /**
     * Null until entries is first read, then reused on every later read.
     */
    private var entrySetView: MutableSet<MutableMap.MutableEntry<k, v>>? = null
    private var keysView: MutableSet<k>? = null
    private var valuesView: MutableCollection<v>? = null

    override val keys: MutableSet<k>
        get() = keysView ?: KeySetView2(map).also { keysView = it }

    override val entries: MutableSet<MutableMap.MutableEntry<k, v>>
        get() = entrySetView ?: EntrySetView2(map).also { entrySetView = it }

    override fun clear() {
        map.clear()
    }

    override val values: MutableCollection<v>
        get() = valuesView ?: ValuesView(map).also { valuesView = it }

    override fun put(key: k, value: v): v? = map.put(key, value)

    /**
     * Copies one entry at a time, so a key already present takes the value from the argument map.
     */
    override fun putAll(from: Map<out k, v>) {
        from.entries.forEach { entry ->
            map[entry.key] = entry.value
        }
    }

    override fun remove(key: k): v? = map.remove(key)
}
