/*
 * A read-only, random-access list made of one leading element followed by the elements of an
 * array.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class PrependedImmutableList extends AbstractList implements Serializable, RandomAccess {
    private static final long serialVersionUID = 0;
    public final Object firstElement;
    public final Object[] restElements;

    public PrependedImmutableList(Object first, Object[] rest) {
        this.firstElement = first;
        this.restElements = Preconditions.checkNotNull(rest);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        // Throws IndexOutOfBoundsException outside 0 to size minus 1. For first "a" and rest {"b",
        // "c"}, size is 3 and get(2) returns rest[1], which is "c".
        Preconditions.checkElementIndex(i, size());
        return i == 0 ? this.firstElement : this.restElements[i - 1];
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        // saturatedAdd caps the count at Integer.MAX_VALUE instead of wrapping to a negative
        // number when the array already holds that many elements.
        return IntMath.saturatedAdd(this.restElements.length, 1);
    }
}
