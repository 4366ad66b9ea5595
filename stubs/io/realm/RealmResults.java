// Stand-in for Realm's io.realm.RealmResults (the native library can't run here): a live list that runs its query again whenever the in-memory store changed.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * Results of a query. Like Realm's they are live: each access sees the store's current content
 * (the query runs again after any change). Iterators walk a snapshot, so deleting while
 * iterating is safe. The list itself can't be modified.
 */
public class RealmResults<E> extends AbstractList<E> implements RandomAccess {
    private final BaseRealm realm;
    private final Supplier<List<E>> query;
    private List<E> items;
    private long seenVersion;
    private boolean notifyOnFirstListener;
    private List<RealmChangeListener<? super RealmResults<E>>> listeners;
    private Runnable notifier;

    RealmResults(BaseRealm realm, Supplier<List<E>> query, boolean async) {
        this.realm = realm;
        this.query = query;
        this.notifyOnFirstListener = async;
    }

    /** Marks an object as handed out by a Realm instance (used by RealmObject.getRealm). */
    static void stamp(Object object, BaseRealm realm) {
        if (object instanceof RealmObject && realm instanceof Realm) {
            ((RealmObject) object).realm = realm;
        }
    }

    /** The current matches, running the query again if the store changed since last time. */
    private List<E> current() {
        realm.checkOpen();
        long version = realm.store.version;
        if (items == null || version != seenVersion) {
            List<E> fresh = query.get();
            for (E e : fresh) {
                stamp(e, realm);
            }
            items = fresh;
            seenVersion = version;
        }
        return items;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(current()).iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ArrayList<>(current()).listIterator(index);
    }

    /** False once the Realm it came from is closed. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Queries run synchronously, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    /** The first object; IndexOutOfBoundsException when empty. */
    public E first() {
        List<E> all = current();
        if (all.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return all.get(0);
    }

    /** The last object; IndexOutOfBoundsException when empty. */
    public E last() {
        List<E> all = current();
        if (all.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return all.get(all.size() - 1);
    }

    /** Deletes every object in the results; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        List<E> all = current();
        if (all.isEmpty()) {
            return false;
        }
        realm.store.remove(new ArrayList<>(all));
        return true;
    }

    /**
     * Registers a listener called after each commit (and once when added, for async results).
     * Takes {@code ? super}, so a listener declared for any supertype (or raw) fits.
     */
    public void addChangeListener(RealmChangeListener<? super RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
        if (notifier == null) {
            notifier = () -> {
                if (isValid()) {
                    for (RealmChangeListener<? super RealmResults<E>> l : listeners) {
                        l.onChange(this);
                    }
                }
            };
            realm.store.observers.add(notifier);
        }
        if (notifyOnFirstListener) {
            notifyOnFirstListener = false;
            listener.onChange(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<? super RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                removeAllChangeListeners();
            }
        }
    }

    private void removeAllChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
        if (notifier != null) {
            realm.store.observers.remove(notifier);
            notifier = null;
        }
    }
}
