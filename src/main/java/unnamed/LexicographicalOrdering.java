/*
 * Orders Iterables by comparing their elements pairwise with the wrapped comparator, and derives
 * equality, hashing and a text form from that comparator.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;

public final class LexicographicalOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    public final Comparator comparator;

    public LexicographicalOrdering(Comparator comparator) {
        this.comparator = comparator;
    }

    /**
     * The first non-zero element comparison decides; if one runs out first it is smaller: [1,2]
     * against [1,2,3] gives -1, [1,3] against [1,2,5] returns the comparator's result for 3 and 2.
     */
    @Override
    public final int compare(Object obj, Object other) {
        Iterator it = ((Iterable) obj).iterator();
        Iterator it2 = ((Iterable) other).iterator();
        while (it.hasNext()) {
            if (!it2.hasNext()) {
                return 1;
            }
            int iCompare = this.comparator.compare(it.next(), it2.next());
            if (iCompare != 0) {
                return iCompare;
            }
        }
        return it2.hasNext() ? -1 : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LexicographicalOrdering)) {
            return false;
        }
        return this.comparator.equals(((LexicographicalOrdering) obj).comparator);
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed non-zero constant keeps this hash from equaling the wrapped
        // comparator's own.
        return this.comparator.hashCode() ^ 2075626741;
    }

    @Override
    public final String toString() {
        return this.comparator + ".lexicographical()";
    }
}
