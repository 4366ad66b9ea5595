/*
 * Immutable set that holds exactly one element and answers size, membership, iteration, list view
 * and hashing directly from that element. The constructor rejects null, so every member can call
 * methods on the element without checking it first.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = Preconditions.checkNotNull(element);
    }

    // Writes the single element at the given index and returns the next index
    @Override
    public final int a(int index, Object[] array) {
        array[index] = this.element;
        return index + 1;
    }

    @Override
    public final ImmutableList asList() {
        return ImmutableList.of(this.element);
    }

    @Override
    public final boolean contains(Object object) {
        return this.element.equals(object);
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Keeps the Set contract, where hashCode is the sum of the element hashes. With one
        // element, that sum is the element's own hash.
        return this.element.hashCode();
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return Iterators.singletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    public final String toString() {
        String obj = this.element.toString();
        // Adds two characters for the brackets: element text "ab" gives capacity 4 and the result
        // "[ab]".
        int length = obj.length() + 2;
        StringBuilder sb = new StringBuilder(length);
        sb.ensureCapacity(length);
        sb.append('[');
        sb.append(obj);
        sb.append(']');
        return sb.toString();
    }

    public Object writeReplace() {
        return super.writeReplace();
    }
}
