/*
 * Subclass of ImmutableSetMultimap whose static EMPTY instance wraps an empty ImmutableMap with
 * size 0 and a null comparator. The public constructor passes any map, size and comparator
 * straight to the superclass. asMap returns the superclass's asMap_2.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSetMultimap;

import java.util.Comparator;
import java.util.Map;

public final class EmptySetMultimap extends ImmutableSetMultimap {
    public static final EmptySetMultimap EMPTY = new EmptySetMultimap(ImmutableMap.of(), 0, (Comparator) null);
    private static final long serialVersionUID = 0;

    @Override
    public final Map asMap() {
        return super.asMap_2();
    }

    public EmptySetMultimap(ImmutableMap map, int size, Comparator comparator) {
        super(map, size, comparator);
    }

    // Keeps the singleton across deserialization.
    private Object readResolve() {
        return EMPTY;
    }
}
