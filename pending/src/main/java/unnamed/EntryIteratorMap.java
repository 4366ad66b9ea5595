/*
 * Builds a map on a single abstract entry iterator, so a subclass supplies only entryIterator.
 * clear passes a fresh entry iterator to Iterators.b, and entrySet wraps this map in a view.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

public abstract class EntryIteratorMap extends AbstractMap {
    public abstract Iterator entryIterator();

    @Override // java.util.AbstractMap, java.util.Map
    public void clear() {
        Iterators.b(entryIterator());
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set entrySet() {
        return new MapViewAdapter(this, (byte) 4);
    }
}
