/*
 * Extends TransformingIterator so that each element from the wrapped iterator is replaced by the
 * result of transform, with the kind byte fixing the mapping. Kinds 0 and 1 wrap each Map.Entry in
 * an EntryTransform tagged 1 or 2. Other kinds wrap each Collection together with the multimap of
 * the held collection, which must then be a MultimapWrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntryIterator extends TransformingIterator {
    public final byte kind;
    public final Collection collection;

    public EntryIterator(Collection collection, Iterator it, byte b) {
        super(it);
        this.kind = b;
        this.collection = collection;
    }

    @Override
    public final Object transform(Object obj) {
        byte b = this.kind;
        Collection collection = this.collection;
        switch (b) {
            case 0:
                final Map.Entry entry = (Map.Entry) obj;
                return new EntryTransform(this, entry, (byte) 1);
            case 1:
                return new EntryTransform(this, (Map.Entry) obj, (byte) 2);
            default:
                return MultimapCollections.wrapCollection(((MultimapWrapper) collection).multimap, (Collection) obj);
        }
    }
}
