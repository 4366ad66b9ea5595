/*
 * Gives a read-only view of a SetMultimap. get returns an unmodifiable wrapper of the delegate's
 * set, and entries wraps the unmodifiable entry set in UnmodifiableEntrySetView. removeAll and
 * replaceValues always throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;

import java.util.Collections;
import java.util.Set;

public class UnmodifiableSetMultimap extends UnmodifiableMultimapBase implements SetMultimap {
    private static final long serialVersionUID = 0L;

    public UnmodifiableSetMultimap(Multimap delegate) {
        super(delegate);
    }

    @Override
    public SetMultimap delegate() {
        // The constructor accepts any Multimap; the cast to SetMultimap happens each time this is
        // called.
        return (SetMultimap) delegate;
    }

    @Override
    public final Set entries() {
        Set entries = delegate().entries();
        return new UnmodifiableEntrySetView(Collections.unmodifiableSet(entries));
    }

    @Override
    public Set get(Object key) {
        // Collections.unmodifiableSet wraps the delegate's set rather than copying it, so the
        // result reflects later changes made through the delegate.
        return Collections.unmodifiableSet(delegate().get(key));
    }

    @Override
    public Set removeAll(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set replaceValues(Object key, Iterable values) {
        throw new UnsupportedOperationException();
    }
}
