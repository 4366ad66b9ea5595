/*
 * Map view whose size is taken from the length of the parent's m array and whose index map is the
 * parent's i. The value for index n is a new IndexedSlice over the parent and n.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public final class IndexedKeyMap extends IndexedMapView {
    public final com.google.common.collect.q source;

    public IndexedKeyMap(com.google.common.collect.q parent) {
        super(parent.m.length);
        this.source = parent;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final Object valueAt(int i) {
        // A fresh slice is built on every call, so two lookups of the same index return distinct
        // objects.
        return new IndexedSlice(this.source, i);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public final ImmutableMap indexMap() {
        return this.source.i;
    }
}
