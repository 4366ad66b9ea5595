/*
 * Set view over a CollectionViewSource whose equals and hashCode follow the Set contract through
 * Guava's Sets helpers, so views with equal elements compare equal.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class SetWrapper extends CollectionView implements Set {
    @Override
    public final boolean equals(Object obj) {
        return Sets.equalsImpl(this, obj);
    }

    @Override
    public final int hashCode() {
        return Sets.hashCodeImpl(this);
    }

    public SetWrapper(CollectionViewSource source) {
        super(source);
    }
}
