// Stand-in for Realm's io.realm.Realm (the native library can't run here): typed access to the in-memory store of a RealmConfiguration.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A Realm instance. As in Realm, getInstance on one thread hands out the same instance for the
 * same configuration (reference counted; each call needs a close). Objects live in a
 * {@link RealmStore} shared by all instances of the configuration's path.
 */
public class Realm extends BaseRealm {
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(ConcurrentHashMap::new);
    private static volatile RealmConfiguration defaultConfiguration;

    private final Map<String, Realm> cache;

    private Realm(RealmConfiguration configuration, RealmStore store, Map<String, Realm> cache) {
        super(configuration, store);
        this.cache = cache;
    }

    /** Code run inside executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Accepts the application context; sets a "default.realm" default configuration if none is set. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** An instance for the default configuration. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** This thread's instance for the configuration, opening the store if needed. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> cache = THREAD_INSTANCES.get();
        Realm realm = cache.get(configuration.getPath());
        if (realm != null && !realm.isClosed()) {
            realm.refCount++;
            return realm;
        }
        realm = new Realm(configuration, RealmStore.open(configuration), cache);
        cache.put(configuration.getPath(), realm);
        return realm;
    }

    /** Deletes the store of a configuration; IllegalStateException while an instance is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    /** The calling thread's open instance on a store, or null. */
    static Realm openOnThisThread(RealmStore store) {
        Realm realm = THREAD_INSTANCES.get().get(store.path);
        return realm != null && !realm.isClosed() && realm.store == store ? realm : null;
    }

    @Override
    void onClosed() {
        cache.remove(configuration.getPath(), this);
    }

    /** Runs the transaction and commits it; cancels it and rethrows when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** A query over the stored objects of a class. */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return RealmQuery.of(this, clazz);
    }

    /** Creates and stores a new object of a class without a primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        if (ModelAccess.primaryKey(clazz) != null) {
            throw new RealmException("'" + ModelAccess.className(clazz) + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = ModelAccess.newInstance(clazz);
        store.add(object, this);
        return object;
    }

    /**
     * Creates and stores a new object of a class with a primary key, set to the given value; a
     * stored primary key is refused.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Field pk = ModelAccess.primaryKey(clazz);
        if (pk == null) {
            throw new RealmException("'" + ModelAccess.className(clazz) + "' has no primary key, use 'createObject(Class<E>)' instead.");
        }
        E object = ModelAccess.newInstance(clazz);
        ModelAccess.set(object, pk, primaryKeyValue);
        return copyToRealm(object);
    }

    /** Copies an object (and what it links to) into the store; a stored primary key is refused. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        checkNotNull(object);
        return (E) store.importObject(object, false, this, new IdentityHashMap<>());
    }

    /** copyToRealm for each object of a collection. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkWrite();
        List<E> result = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkNotNull(object);
            @SuppressWarnings("unchecked")
            E copy = (E) store.importObject(object, false, this, done);
            result.add(copy);
        }
        return result;
    }

    /** Copies an object into the store, overwriting the stored object with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        checkHasPrimaryKey(object.getClass());
        return (E) store.importObject(object, true, this, new IdentityHashMap<>());
    }

    /** copyToRealmOrUpdate for each object of a collection. */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> result = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkNotNull(object);
            checkHasPrimaryKey(object.getClass());
            @SuppressWarnings("unchecked")
            E copy = (E) store.importObject(object, true, this, done);
            result.add(copy);
        }
        return result;
    }

    /** An unmanaged deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    /** An unmanaged copy; links deeper than maxDepth (0 = the object only) are left null/empty. */
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkOpen();
        checkValidManaged(object);
        return copyOut(object, 0, maxDepth, new IdentityHashMap<>());
    }

    /** Unmanaged deep copies of stored objects. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> result = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkValidManaged(object);
            result.add(copyOut(object, 0, Integer.MAX_VALUE, done));
        }
        return result;
    }

    /** Deletes every stored object of a class; needs a write transaction. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.removeAll(clazz);
    }

    /** Schema of the store's classes (read-only use). */
    public RealmSchema getSchema() {
        checkOpen();
        return new RealmSchema(store);
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> done) {
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        E copy = (E) ModelAccess.newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : ModelAccess.fields(object.getClass())) {
            Object value = ModelAccess.get(object, f);
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? copyOut(value, depth + 1, maxDepth, done) : null;
            } else if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) {
                    if (!(item instanceof RealmModel)) {
                        list.add(ModelAccess.copyValue(item));
                    } else if (depth < maxDepth) {
                        list.add(copyOut(item, depth + 1, maxDepth, done));
                    }
                }
                value = list;
            } else {
                value = ModelAccess.copyValue(value);
            }
            ModelAccess.set(copy, f, value);
        }
        return copy;
    }

    private void checkValidManaged(Object object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store != store) {
            throw new IllegalArgumentException("Only valid managed objects of this Realm can be copied from Realm.");
        }
        if (!((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (ModelAccess.primaryKey(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }
}
