/*
 * Walks an ArrayMap by index and acts as its own Map.Entry: next returns this same object, and its
 * key and value accessors read the map at the current index. The entryValid flag gates each entry
 * accessor and remove. next sets it and remove clears it, so a second remove without another next
 * is refused. remove moves index and lastIndex back by one, so the following next lands on the
 * element that slid into the removed slot.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.internal.ContainerHelpersKt;

import java.util.Iterator;
import java.util.Map;

public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public final ArrayMap map;
    public boolean entryValid = false;
    /**
     * Taken from the map's size once, and only remove through this iterator lowers it, so the map
     * must not otherwise change during iteration.
     */
    public int lastIndex;
    public int index;

    public ArrayMapEntryIterator(ArrayMap arrayMap) {
        this.map = arrayMap;
        // Starting index at -1 lets the first next move to 0; for an empty map lastIndex is -1, so
        // hasNext is false at once.
        this.lastIndex = arrayMap.size() - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = false;
        if (this.entryValid) {
            if (object instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) object;
                Object key = entry.getKey();
                int i = this.index;
                ArrayMap arrayMap = this.map;
                if (ContainerHelpersKt.equal(key, arrayMap.keyAt(i)) && ContainerHelpersKt.equal(entry.getValue(), arrayMap.valueAt(this.index))) {
                    z = true;
                }
            }
            return z;
        }
        MultiCallbackAdapter.throwIllegalState("This container does not support retaining Map.Entry objects");
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        if (this.entryValid) {
            return this.map.keyAt(this.index);
        }
        MultiCallbackAdapter.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        if (this.entryValid) {
            return this.map.valueAt(this.index);
        }
        MultiCallbackAdapter.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    @Override
    public final int hashCode() {
        // Follows the Map.Entry hash rule: the key hash XOR the value hash, with null counting as
        // 0.
        boolean z = this.entryValid;
        ArrayMap arrayMap = this.map;
        if (z) {
            int i = this.index;
            Object keyAt = arrayMap.keyAt(i);
            Object valueAt = arrayMap.valueAt(i);
            return (keyAt == null ? 0 : keyAt.hashCode()) ^ (valueAt != null ? valueAt.hashCode() : 0);
        }
        MultiCallbackAdapter.throwIllegalState("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.index++;
            this.entryValid = true;
            return this;
        }
        UnreachableBranch.unreachable();
        return null;
    }

    @Override
    public final void remove() {
        if (this.entryValid) {
            this.map.removeAt(this.index);
            // Example with three entries: after one next, index is 0 and lastIndex is 2;
            // removeAt(0) shifts the rest down, index becomes -1 and lastIndex 1, so the next call
            // to next returns the former second entry at index 0.
            this.index--;
            this.lastIndex--;
            this.entryValid = false;
            return;
        }
        RemoveErrors.fail();
    }

    @Override
    public final Object setValue(Object value) {
        if (this.entryValid) {
            return this.map.setValueAt(this.index, value);
        }
        MultiCallbackAdapter.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
