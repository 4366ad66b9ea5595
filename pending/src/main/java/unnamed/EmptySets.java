/*
 * Gives callers the empty int-array set from EmptyCollections.
 */
package unnamed;

import java.util.Set;

public abstract class EmptySets {

    public static Set<int[]> emptyIntArraySet() {
        return EmptyCollections.intArraySet();
    }

}
