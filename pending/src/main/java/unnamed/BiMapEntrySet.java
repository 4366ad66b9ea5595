/*
 * Entry-set view over a HashBiMap in which an entry counts only when both its key and its value
 * match. contains and remove share one lookup: hash the key with FidoCallbackBase.hash, pass the
 * hash and key to the map's i, then compare e at the returned index with the entry's value using
 * the null-tolerant Objects.equal.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.HashBiMap;

import java.util.Map;

public final class BiMapEntrySet extends BiMapEntrySetBase {
    public BiMapEntrySet(HashBiMap hashBiMap) {
        super(hashBiMap);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        HashBiMap hashBiMap = (HashBiMap) this.map;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            int hash = FidoCallbackBase.hash(key);
            int i = hashBiMap.i(hash, key);
            // A -1 index gives false, and so does a present key whose stored value differs; any
            // argument that is not a Map.Entry is also false.
            return i != -1 && Objects.equal(hashBiMap.e[i], value);
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        HashBiMap hashBiMap = (HashBiMap) this.map;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            int hash = FidoCallbackBase.hash(key);
            int i = hashBiMap.i(hash, key);
            if (i != -1 && Objects.equal(hashBiMap.e[i], value)) {
                // Only a key and value that both match reach q, which receives the found index and
                // the hash. Non-entries and mismatches return false and leave the map as it was.
                hashBiMap.q(i, hash);
                return true;
            }
        }
        return false;
    }
}
