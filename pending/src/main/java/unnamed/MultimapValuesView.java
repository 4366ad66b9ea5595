/*
 * AbstractList backed by the given u2 instance. contains delegates to that instance, and get and
 * size delegate to its k field. The list stores no elements of its own.
 */
package unnamed;

import com.google.common.collect.u2;

public final class MultimapValuesView extends AbstractList {
    public final u2 multimap;

    public MultimapValuesView(u2 multimap) {
        super();
        this.multimap = multimap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.multimap.contains(obj);
    }

    // Backed by another collection, so it is only a partial view.
    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        return this.multimap.k.e(index);
    }

    @Override
    public final int size() {
        return this.multimap.k.c;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
