/*
 * Mutable entry of a persistent ordered map builder. It reads its value from the linked value it
 * holds and writes changes back into the builder. It records the builder's size modification count
 * when created, and setValue uses that count to choose between updating the link in place and
 * putting the key again.
 */
package unnamed

import kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import kotlinx.collections.immutable.implementations.persistentOrderedMap.LinkedValue
import kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapBuilder

internal class PersistentOrderedMapEntry<K, V>(
    val builder: PersistentOrderedMapBuilder<K, V>,
    key: K,
    linkedValue: LinkedValue<V>
) : MapEntry<K, V>(key, linkedValue.value), MutableMap.MutableEntry<K, V> {
  var linkedValue: LinkedValue<V>

  val expectedModCount: Int

  override val value: V
    get() = linkedValue.value

  init {
    this.linkedValue = linkedValue
    this.expectedModCount = this.builder.hashMapBuilder.sizeModCount
  }

  /**
   * If the size changed since creation, the stored links may be stale, so the value is put by key
   * only while the key is still present; otherwise the builder is left as it is, but the entry
   * still updates itself and returns the old value.
   */
  override fun setValue(newValue: V): V {
    val oldValue = this.linkedValue.value
    this.linkedValue = linkedValue.withValue(newValue)
    if (this.builder.hashMapBuilder.sizeModCount == this.expectedModCount) {
      this.builder.setLinkedValue(key, linkedValue)
    } else if (this.builder.containsKey(key)) {
      this.builder.put(key, newValue)
    }
    return oldValue
  }
}
