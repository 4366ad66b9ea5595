/*
 * Holds one value together with an iterator; both references are final, but the iterator can still
 * be advanced.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectIteratorPair {
    public final Object value;
    public final Iterator iterator;

    public ObjectIteratorPair(Object obj, Iterator it) {
        this.value = obj;
        this.iterator = it;
    }
}
