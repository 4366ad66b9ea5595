/*
 * Presents a z2 as an ImmutableList by holding it and delegating get to source.j(i) and size to
 * source.size(), so no elements are copied at construction; e() is overridden to return true, and
 * writeReplace defers to ImmutableList.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * A {@link ImmutableList} wrapper around an {@link com.google.common.collect.z2} instance.
 */
public final class ImmutableListView extends ImmutableList {
    public final com.google.common.collect.z2 source;

    public ImmutableListView(com.google.common.collect.z2 newSource) {
        source = newSource;
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final Object get(int i) {
        return source.j(i);
    }

    @Override
    public final int size() {
        return source.size();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
