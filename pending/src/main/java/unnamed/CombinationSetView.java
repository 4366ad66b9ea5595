/*
 * A read-only set view over the keys of an ImmutableMap, in one of two modes fixed by which
 * constructor is used. Mode 0 stands for every subset of exactly count keys. Mode 1 stands for the
 * keys whose Integer value in the map is a set bit of count. contains, size, iterator and toString
 * all switch on the mode.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.math.IntMath;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class CombinationSetView extends AbstractSet {
    /**
     * Set to 0 by the (int, ImmutableMap) constructor and to 1 by the (ImmutableMap, int) one.
     */
    public final byte mode;
    public final int count;
    public final ImmutableMap map;

    public CombinationSetView(int count, ImmutableMap map) {
        super();
        this.mode = 0;
        this.count = count;
        this.map = map;
    }

    public CombinationSetView(ImmutableMap map, int count) {
        super();
        this.mode = 1;
        this.map = map;
        this.count = count;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof Set)) {
                    return false;
                }
                Set set = (Set) obj;
                return set.size() == this.count && this.map.keySet().containsAll(set);
            default:
                Integer index = (Integer) this.map.get(obj);
                // The count holds a bit mask of the selected indices.
                return index != null && ((1 << index.intValue()) & this.count) != 0;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new CombinationIterator(this);
            default:
                return new CompositeIterator(this);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                // With 4 keys and count 2 this gives 6. Guava's binomial requires count to lie
                // between 0 and the key count.
                return IntMath.binomial(this.map.size(), this.count);
            default:
                // With count 0b101 the size is 2: the keys mapped to indices 0 and 2.
                return Integer.bitCount(this.count);
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                return StringFormatter.appendIntAndBuild(new StringBuilder("Sets.combinations(").append(this.map.keySet()).append(", "), ")", this.count);
            default:
                return super.toString();
        }
    }
}
