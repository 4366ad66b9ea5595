/*
 * Map entry with a fixed key and value, equal to another ImmutableMapEntry3 when both match; null
 * parts hash as 0.
 */
package unnamed

class ImmutableMapEntry3<K, V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {
    override fun equals(other: Any?) = (this === other) ||
        (other is ImmutableMapEntry3<*, *>) &&
        (key == other.key) && (value == other.value)

    override fun hashCode() = (key?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)

    override fun toString() = "MapEntry(key=$key, value=$value)"

}
