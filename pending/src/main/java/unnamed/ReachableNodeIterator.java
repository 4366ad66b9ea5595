/*
 * Supplies the next unvisited node during a graph walk. The deque holds successor iterators, with
 * the one in use at its head. A shared visited set keeps each node from being returned twice.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class ReachableNodeIterator extends com.google.common.graph.d {
    public final HashSet visited;

    @Override
    public final Object a(ArrayDeque ancestors) {
        Iterator child;
        Object node;
        while (true) {
            child = (Iterator) ancestors.getFirst();
            if (!child.hasNext()) {
                break;
            }
            node = child.next();
            Objects.requireNonNull(node);
            if (this.visited.add(node)) {
                return node;
            }
        }
        ancestors.removeFirst();
        return null;
    }

    public ReachableNodeIterator(SuccessorsFunction successorsFunction, HashSet set) {
        super(successorsFunction);
        this.visited = set;
    }
}
