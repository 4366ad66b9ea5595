/*
 * Abstract multiset base on com.google.common.collect.d. clear empties elementSet(), while
 * iterator and size come from Multisets.c and Multisets.d applied to this instance.
 */
package unnamed;

import com.google.common.collect.Multisets;

import java.util.Iterator;

public abstract class SimpleMultiset extends com.google.common.collect.d {
    public SimpleMultiset() {
        super(0);
    }

    @Override
    public void clear() {
        elementSet().clear();
    }

    @Override
    public Iterator iterator() {
        return Multisets.c(this);
    }

    @Override
    public int size() {
        return Multisets.d(this);
    }
}
