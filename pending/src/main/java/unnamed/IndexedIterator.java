/*
 * Walks a zzah list in both directions with a cursor position: next reads list.get(position) and
 * then advances, while previous steps back and then reads. As a result, next followed by previous
 * returns the same element.
 */
package unnamed;

import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzal;
import com.google.android.gms.internal.common.zzr;

public final class IndexedIterator extends zzal {
    public int position;
    public final int size;
    public final zzah list;

    public IndexedIterator(zzah listImplementation, int idx) {
        super();
        int size1 = listImplementation.size();
        zzr.zzc(idx, size1, "index");
        // The size is read once here, so hasNext compares against the length the list had at
        // construction.
        size = size1;
        position = idx;
        list = listImplementation;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    public final Object next() {
        // Example: with position 2 and size 3, next returns get(2) and leaves position at 3, after
        // which hasNext is false.
        if (hasNext()) return elementAt(position++);
        UnreachableBranch.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--position);
        } else {
            UnreachableBranch.throwNoSuchElement();
            return null;
        }
    }

    public final Object elementAt(int i) {
        return list.get(i);
    }
}
