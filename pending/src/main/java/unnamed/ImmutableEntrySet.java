/*
 * Presents the entries of an ImmutableEntryMap as a Guava ImmutableCollection. Size comes straight
 * from the map, iteration and membership both walk an ImmutableEntryIterator over this set, and
 * serialization swaps in a SerializedEntrySet holding the map.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

public final class ImmutableEntrySet extends ImmutableCollection {
    public final ImmutableEntryMap map;

    public ImmutableEntrySet(ImmutableEntryMap immutableEntryMap) {
        this.map = immutableEntryMap;
    }

    @Override // com.google.common.collect.ImmutableCollection
    public final ImmutableList asList() {
        // Reuses the map's own entry-set list for element order.
        ImmutableList immutableAsList = this.map.entrySet().asList();
        return new ImmutableEntryList(immutableAsList);
    }

    @Override // com.google.common.collect.ImmutableCollection, java.util.Collection
    public final boolean contains(Object obj) {
        // Null returns false without scanning; otherwise a linear pass, so each lookup costs O(n)
        // in the map's size.
        return obj != null && Iterators.contains(new ImmutableEntryIterator(this), obj);
    }

    @Override // com.google.common.collect.ImmutableCollection
    public final boolean e() {
        throw null;
    }

    @Override // com.google.common.collect.ImmutableCollection
    public final UnmodifiableIterator iterator() {
        return new ImmutableEntryIterator(this);
    }

    @Override // com.google.common.collect.ImmutableCollection, java.util.Collection
    public final int size() {
        return this.map.size();
    }

    @Override
    public Object writeReplace() {
        // Java serialization writes this replacement instead, so only the map is recorded.
        return new SerializedEntrySet(this.map);
    }
}
