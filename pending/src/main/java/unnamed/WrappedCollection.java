/*
 * Presents the values under one key of a MapBasedMultimap as a live Collection. The root view,
 * with no ancestor, holds the collection stored in the owner's map under key; while empty it may
 * hold a detached collection that storeDelegate puts into the map on first add, and removeIfEmpty
 * drops the key once it empties. Views with an ancestor pass these map updates up the chain. Every
 * mutation changes the owner's totalSize by the actual size change, and reads call refreshDelegate
 * first.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class WrappedCollection extends AbstractCollection {
    public final WrappedCollection ancestor;
    public final Collection ancestorDelegate;
    public Collection delegate;
    public final Object key;
    public final MapBasedMultimap owner;

    public WrappedCollection(MapBasedMultimap owner, Object key, Collection collection, WrappedCollection wrappedCollection) {
        this.owner = owner;
        this.key = key;
        this.delegate = collection;
        this.ancestor = wrappedCollection;
        // Snapshot of the ancestor's delegate at creation; refreshDelegate compares against it to
        // detect that the ancestor switched collections.
        this.ancestorDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
    }

    /**
     * Only the root touches the map, and only when its delegate is empty; a child defers to its
     * ancestor whatever its own size.
     */
    public final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.owner.map.remove(this.key);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        refreshDelegate();
        // Emptiness is read before adding so a first element triggers storeDelegate, placing a
        // detached collection into the map.
        boolean zIsEmpty = this.delegate.isEmpty();
        boolean zAdd = this.delegate.add(obj);
        if (zAdd) {
            this.owner.totalSize++;
            if (zIsEmpty) {
                storeDelegate();
            }
        }
        return zAdd;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        // size() refreshes and gives the count before the change; the real growth is added to
        // totalSize: a set {a,b,c} given {c,d,e} grows from 3 to 5, adding 2.
        int iSize = size();
        boolean zAddAll = this.delegate.addAll(collection);
        if (zAddAll) {
            this.owner.totalSize += this.delegate.size() - iSize;
            if (iSize == 0) {
                storeDelegate();
            }
        }
        return zAddAll;
    }

    @Override
    public final void clear() {
        int iSize = size();
        // An already empty view returns early, leaving totalSize and the map untouched.
        if (iSize == 0) {
            return;
        }
        this.delegate.clear();
        this.owner.totalSize -= iSize;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(obj);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedCollectionIterator(this);
    }

    public final void refreshDelegate() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.refreshDelegate();
            // If the ancestor's delegate is no longer the one captured at construction, this view
            // is stale and ComposeDiagnostics.throwConcurrentModification is called.
            if (this.ancestor.delegate != this.ancestorDelegate) {
                ComposeDiagnostics.throwConcurrentModification();
                return;
            }
            return;
        }
        // An empty root adopts the map's current collection for key, which another view may have
        // stored; a null lookup keeps the old one.
        if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.owner.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean zRemove = this.delegate.remove(obj);
        if (zRemove) {
            this.owner.totalSize--;
            removeIfEmpty();
        }
        return zRemove;
    }

    @Override
    public boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int iSize = size();
        boolean zRemoveAll = this.delegate.removeAll(collection);
        if (zRemoveAll) {
            // The change here is negative: removing two of five elements adds 3 - 5 = -2 to
            // totalSize.
            this.owner.totalSize += this.delegate.size() - iSize;
            removeIfEmpty();
        }
        return zRemoveAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Preconditions.checkNotNull(collection);
        int iSize = size();
        boolean zRetainAll = this.delegate.retainAll(collection);
        if (zRetainAll) {
            this.owner.totalSize += this.delegate.size() - iSize;
            removeIfEmpty();
        }
        return zRetainAll;
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    /**
     * Only the root writes its delegate into the owner's map under key; views with an ancestor
     * pass the call up.
     */
    public final void storeDelegate() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.storeDelegate();
        } else {
            this.owner.map.put(this.key, this.delegate);
        }
    }
}
