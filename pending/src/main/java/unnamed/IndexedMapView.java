/*
 * Immutable map base whose entries come from two subclass hooks: indexMap maps each key to an
 * integer position, and valueAt returns the value at that position. Size is the count fixed at
 * construction, while lookups, the key set and iteration all go through indexMap.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;

public abstract class IndexedMapView extends ImmutableEntryMap {
    public final int entryCount;

    public IndexedMapView(int entryCount) {
        this.entryCount = entryCount;
    }

    @Override
    public final ImmutableSet c() {
        // When every indexed key is present, the index map's key set can be shared directly.
        if (this.entryCount == indexMap().size()) {
            return indexMap().keySet();
        }
        return new IndexedKeySet(this);
    }

    @Override
    public final Object get(Object obj) {
        // Example: with indexMap {a=0, b=1}, get("b") returns valueAt(1), and an absent key
        // returns null without calling valueAt.
        Integer num = (Integer) indexMap().get(obj);
        if (num == null) {
            return null;
        }
        return valueAt(num.intValue());
    }

    @Override
    public final UnmodifiableIterator j() {
        return new IndexedEntryIterator(this);
    }

    public abstract Object valueAt(int i);

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    public abstract ImmutableMap indexMap();

    @Override
    public final int size() {
        return this.entryCount;
    }
}
