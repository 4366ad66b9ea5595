// Stand-in for Realm's io.realm.RealmObject (the native library can't run here): base class of models; tracks whether the in-memory store holds the object.
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class of model classes. An object is managed once the in-memory store holds it (it was
 * created, copied or inserted into a Realm); unmanaged objects are plain Java objects.
 */
public abstract class RealmObject implements RealmModel {
    /** Store holding this object, or null while unmanaged. */
    transient RealmStore store;
    /** Realm instance that last handed this object out. */
    transient BaseRealm realm;
    /** True once deleted from the store (or its creation was rolled back). */
    transient boolean removed;
    /** Set on findFirstAsync results: the first listener added gets an immediate "loaded" call. */
    transient boolean notifyOnFirstListener;
    /** Listeners hear about a deleted object once, not on every later commit. */
    private transient boolean removalDelivered;
    private transient List<RealmChangeListener<Object>> listeners;
    private transient Runnable notifier;

    public RealmObject() {
    }

    /** True when the store holds this object (deleted objects stay managed but become invalid). */
    public final boolean isManaged() {
        return store != null;
    }

    /**
     * Unmanaged objects are always valid. Managed ones are valid until deleted, and while the Realm
     * that handed them out (or another instance of the store on this thread) is open.
     */
    public final boolean isValid() {
        if (store == null) {
            return true;
        }
        if (removed || !store.isAlive()) {
            return false;
        }
        return realm == null || !realm.isClosed() || Realm.openOnThisThread(store) != null;
    }

    /** Queries run synchronously, so an object is always loaded. */
    public final boolean isLoaded() {
        return true;
    }

    /** The Realm this object belongs to, or null when unmanaged. */
    public Realm getRealm() {
        if (store == null) {
            return null;
        }
        if (removed) {
            throw new IllegalStateException("This object was deleted from the Realm.");
        }
        if (realm instanceof Realm && !realm.isClosed()) {
            return (Realm) realm;
        }
        Realm current = Realm.openOnThisThread(store);
        if (current == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        realm = current;
        return current;
    }

    /** Deletes this object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (removed) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.checkWritable();
        store.remove(List.of(this));
    }

    /** Registers a listener called after each commit while this object is managed ({@code ? super}: raw listeners fit). */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<? super E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add((RealmChangeListener<Object>) (RealmChangeListener<?>) listener);
        if (notifier == null) {
            notifier = () -> {
                if ((realm == null || !realm.isClosed()) && !(removed && removalDelivered)) {
                    removalDelivered = removed;
                    for (RealmChangeListener<Object> l : listeners) {
                        l.onChange(this);
                    }
                }
            };
            store.observers.add(notifier);
        }
        if (notifyOnFirstListener) {
            notifyOnFirstListener = false;
            removalDelivered = removed;
            ((RealmChangeListener<Object>) (RealmChangeListener<?>) listener).onChange(this);
        }
    }

    /** Removes a listener added with addChangeListener. */
    public final void removeChangeListener(RealmChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty() && notifier != null && store != null) {
                store.observers.remove(notifier);
                notifier = null;
            }
        }
    }

    /** Static form of {@link #isValid()}. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }
}
