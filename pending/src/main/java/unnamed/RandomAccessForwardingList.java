/*
 * Marks a forwarding list as RandomAccess and passes listIterator(int) straight to the delegate,
 * cast to List, which handles the index.
 */
package unnamed;

import com.google.common.collect.ForwardingList;

import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class RandomAccessForwardingList extends ForwardingListBase implements RandomAccess {
    public RandomAccessForwardingList(ForwardingList forwardingList) {
        super(forwardingList);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return ((List) this.delegate).listIterator(i);
    }
}
