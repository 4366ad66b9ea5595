/*
 * An entry-set view over one of seven backing map types, chosen by the kind byte. Each method
 * switches on kind and takes the backing map's own path where that kind needs one, and otherwise
 * falls back to EntrySetView. map() hands the base class the backing map cast to its concrete
 * type, so the kind must match the map passed in, or the casts throw.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapViewAdapter extends EntrySetView {
    public final byte kind;
    public final Map backingMap;

    public MapViewAdapter(Map map, byte b) {
        this.kind = b;
        this.backingMap = map;
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 checks membership against the submap's entry set through Collections2.c
                // instead of the base lookup.
                return Collections2.c(obj, ((AsMapView) this.backingMap).submap.entrySet());
        }
        return super.contains(obj);
    }

    @Override
    public final Map map() {
        switch (this.kind) {
            case 0:
                return (AsMapView) this.backingMap;
            case 1:
                return (DelegatingMapView) this.backingMap;
            case 2:
                return (TransformedMap) this.backingMap;
            case 3:
                return (IteratorBackedMap) this.backingMap;
            case 4:
                return (EntryIteratorMap) this.backingMap;
            case 5:
                return (DelegatingMapView) this.backingMap;
            default:
                // Kind 6 and any unrecognised kind both treat the map as a FilteredEntryMap.
                return (FilteredEntryMap) this.backingMap;
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 6:
                // Emptiness is decided by whether the filtered iterator yields even one entry,
                // without counting the rest.
                return !((FilteredEntryMap) this.backingMap).entryIterator().hasNext();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new AsMapEntryIterator((AsMapView) this.backingMap);
            case 1:
                // Kind 1 builds entries with a CombinationIterator over this view, and size() for
                // kind 1 walks the same iterator.
                return new CombinationIterator(this);
            case 2:
                TransformedMap transformedMap = (TransformedMap) this.backingMap;
                Set set = transformedMap.sourceSet();
                Function function = (Function) transformedMap.transformer;
                // Kind 2 makes entries lazily by applying the map's transformer to each element of
                // its source set.
                return new TransformingIterator(set.iterator(), function, (byte) 1);
            case 3:
                return ((IteratorBackedMap) this.backingMap).entryIterator();
            case 4:
                return ((EntryIteratorMap) this.backingMap).entryIterator();
            case 5:
                // Kind 5 walks the delegate's keys and turns each into an entry through
                // MappingFunction kind 8, bound to this view.
                return new TransformingIterator(((DelegatingMapView) this.backingMap).delegate.keySet().iterator(), new MappingFunction(this, (byte) 8), (byte) 1);
            default:
                return ((FilteredEntryMap) this.backingMap).entryIterator();
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // Checking contains first means a non-member or a non-entry returns false before
                // the cast to Map.Entry.
                if (!contains(obj)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Objects.requireNonNull(entry);
                MapBasedMultimap multimap = ((AsMapView) this.backingMap).multimap;
                Object key = entry.getKey();
                Map map = multimap.map;
                Preconditions.checkNotNull(map);
                Object removed = null;
                try {
                    // Removing the key detaches the whole value collection. A ClassCastException
                    // or NullPointerException from a key the map rejects is swallowed, which
                    // leaves removed as null.
                    removed = map.remove(key);
                } catch (ClassCastException | NullPointerException unused) {
                }
                Collection collection = (Collection) removed;
                if (collection != null) {
                    int size = collection.size();
                    // Clearing the detached collection and subtracting its size keeps totalSize in
                    // step; for example, a key with 3 values lowers it by 3.
                    collection.clear();
                    multimap.totalSize -= size;
                }
                // The method returns true once contains has passed, even when no collection was
                // found under the key.
                return true;
            case 5:
                if (!contains(obj)) {
                    return false;
                }
                Map.Entry entry2 = (Map.Entry) obj;
                Objects.requireNonNull(entry2);
                ((DelegatingMapView) this.backingMap).delegate.keySet().remove(entry2.getKey());
                return true;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 1:
                // Kind 1 turns bulk removal into a single removeMatching call with a membership
                // predicate; retainAll below passes the negated predicate.
                return ((FilterableMap) ((DelegatingMapView) this.backingMap).delegate).removeMatching(Predicates.in(collection));
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 1:
                return ((FilterableMap) ((DelegatingMapView) this.backingMap).delegate).removeMatching(Predicates.not(Predicates.in(collection)));
            case 6:
                // Kind 6 overrides only retainAll, so its removeAll goes through the base
                // implementation.
                return ((FilteredEntryMap) this.backingMap).removeMatching(Predicates.not(Predicates.in(collection)));
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public int size() {
        switch (this.kind) {
            case 1:
                // Kinds 1 and 6 keep no count, so each size() call walks every entry.
                return Iterators.size(new CombinationIterator(this));
            case 6:
                return Iterators.size(((FilteredEntryMap) this.backingMap).entryIterator());
            default:
                return super.size();
        }
    }
}
