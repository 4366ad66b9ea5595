// Stand-in for Realm's io.realm.RealmList (the native library can't run here): a plain list that knows the stored object holding it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * List field of a model. Unmanaged it is a plain list. Once the object holding it is stored, the
 * list is managed: changing it then needs a write transaction, as in Realm.
 */
public class RealmList<E> extends AbstractList<E> implements RandomAccess {
    private final List<E> items;
    /** Stored object holding this list, or null. */
    transient RealmObject owner;

    public RealmList() {
        items = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items = new ArrayList<>(objects.length);
        for (E object : objects) {
            items.add(object);
        }
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        checkWritable();
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        checkWritable();
        items.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        checkWritable();
        modCount++;
        return items.remove(location);
    }

    /** The first element; IndexOutOfBoundsException when empty. */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    /** Deletes every object of this managed list from the Realm (which also empties the list). */
    public boolean deleteAllFromRealm() {
        if (owner == null || owner.store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        owner.store.checkWritable();
        if (isEmpty()) {
            return false;
        }
        owner.store.remove(new ArrayList<>(this));
        return true;
    }

    private void checkWritable() {
        if (owner != null && owner.store != null && !owner.removed) {
            owner.store.checkWritable();
        }
    }
}
