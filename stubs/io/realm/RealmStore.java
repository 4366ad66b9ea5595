// Stand-in for the database file behind Realm's io.realm.Realm (the native library can't run here): in-memory object tables, one store per configuration path.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects of one Realm "file", held in memory. Every Realm instance opened with the same path
 * shares the store. Writes are serialized by {@link #writeLock}; a write transaction records the
 * state it started from so that it can be rolled back.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    final ReentrantLock writeLock = new ReentrantLock();
    /** Listeners' callbacks run after each commit. */
    final List<Runnable> observers = new CopyOnWriteArrayList<>();
    /** Bumped on every change, so results know when to run their query again. */
    volatile long version;
    private long schemaVersion;
    private int openCount;
    private boolean alive = true;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> keyIndex = new HashMap<>();
    private Map<Class<?>, List<Object>> undoTables;
    private IdentityHashMap<Object, Object[]> undoValues;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /** Opens (or creates) the store of a configuration, running the migration rules of Realm. */
    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config.getPath(), config.getSchemaVersion());
                STORES.put(store.path, store);
            } else if (config.getSchemaVersion() < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
                        + " is less than last set version " + store.schemaVersion + ".");
            } else if (config.getSchemaVersion() > store.schemaVersion) {
                if (store.openCount > 0) {
                    throw new IllegalArgumentException("Configurations cannot be different if used to open the same file: " + store.path);
                }
                store.upgrade(config);
            }
            store.openCount++;
            return store;
        }
    }

    /** The open store of a path, or null. */
    static RealmStore find(String path) {
        synchronized (STORES) {
            return STORES.get(path);
        }
    }

    /** Drops a store; refused while any instance of it is open. */
    static boolean delete(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.getPath());
            if (store != null) {
                if (store.openCount > 0) {
                    throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + store.path);
                }
                store.clearAll();
                store.alive = false;
                STORES.remove(store.path);
            }
            return true;
        }
    }

    private void upgrade(RealmConfiguration config) {
        long oldVersion = schemaVersion;
        if (config.shouldDeleteRealmIfMigrationNeeded()) {
            clearAll();
        } else if (config.getMigration() == null) {
            throw new RealmMigrationNeededException(path, "Migration is required due to schema version change from "
                    + oldVersion + " to " + config.getSchemaVersion() + ", but no migration was provided.");
        } else {
            DynamicRealm dynamicRealm = new DynamicRealm(config, this);
            openCount++;
            try {
                dynamicRealm.beginTransaction();
                config.getMigration().migrate(dynamicRealm, oldVersion, config.getSchemaVersion());
                dynamicRealm.commitTransaction();
            } finally {
                if (dynamicRealm.isInTransaction()) {
                    dynamicRealm.cancelTransaction();
                }
                dynamicRealm.close();
            }
        }
        schemaVersion = config.getSchemaVersion();
    }

    void release() {
        synchronized (STORES) {
            openCount--;
        }
    }

    boolean isAlive() {
        return alive;
    }

    /** Throws unless the calling thread holds an open write transaction on this store. */
    void checkWritable() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Model classes that have a table in this store. */
    synchronized Set<Class<?>> classes() {
        return new LinkedHashSet<>(tables.keySet());
    }

    /** A snapshot of the objects of a class, in insertion order. */
    synchronized List<Object> all(Class<?> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    /**
     * The stored object of a class with the given primary key, or null. Uses a key index built
     * from the table on first use (primary keys of stored objects never change, as in Realm).
     */
    private synchronized Object findByKey(Class<?> type, Object key) {
        Field pk = ModelAccess.primaryKey(type);
        if (pk == null) {
            return null;
        }
        Map<Object, Object> index = keyIndex.computeIfAbsent(type, t -> {
            Map<Object, Object> built = new HashMap<>();
            for (Object o : tables.getOrDefault(t, Collections.emptyList())) {
                built.put(ModelAccess.keyOf(ModelAccess.get(o, pk)), o);
            }
            return built;
        });
        return index.get(ModelAccess.keyOf(key));
    }

    /** Makes an object managed by adding it to its class's table. */
    synchronized void add(Object obj, BaseRealm realm) {
        tables.computeIfAbsent(obj.getClass(), t -> new ArrayList<>()).add(obj);
        Map<Object, Object> index = keyIndex.get(obj.getClass());
        if (index != null) {
            index.put(ModelAccess.keyOf(ModelAccess.get(obj, ModelAccess.primaryKey(obj.getClass()))), obj);
        }
        if (obj instanceof RealmObject) {
            RealmObject ro = (RealmObject) obj;
            ro.store = this;
            ro.realm = realm;
            ro.removed = false;
            claimLists(ro);
        }
        version++;
    }

    /** Marks the RealmList fields of a stored object as belonging to it. */
    private static void claimLists(RealmObject obj) {
        for (Field f : ModelAccess.fields(obj.getClass())) {
            Object v = ModelAccess.get(obj, f);
            if (v instanceof RealmList && ((RealmList<?>) v).owner == null) {
                ((RealmList<?>) v).owner = obj;
            }
        }
    }

    /** Deletes objects; links to them become null and they leave every RealmList, as in Realm. */
    synchronized void remove(Collection<?> objects) {
        if (objects.isEmpty()) {
            return;
        }
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (Object o : gone) {
            if (o instanceof RealmObject) {
                ((RealmObject) o).removed = true;
            }
            Map<Object, Object> index = keyIndex.get(o.getClass());
            if (index != null) {
                index.values().remove(o);
            }
        }
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                for (Field f : ModelAccess.fields(o.getClass())) {
                    Object v = ModelAccess.get(o, f);
                    if (v != null && gone.contains(v)) {
                        ModelAccess.set(o, f, null);
                    } else if (v instanceof List) {
                        ((List<?>) v).removeIf(gone::contains);
                    }
                }
            }
        }
        version++;
    }

    /** Deletes every object of a class. */
    synchronized void removeAll(Class<?> type) {
        remove(all(type));
    }

    /** Deletes every object. */
    synchronized void clearAll() {
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                if (o instanceof RealmObject) {
                    ((RealmObject) o).removed = true;
                }
            }
        }
        tables.clear();
        keyIndex.clear();
        version++;
    }

    /**
     * Copies an object graph into the store (Realm's copyToRealm / copyToRealmOrUpdate). Objects
     * already managed here are kept; others are copied. With update, an object whose primary key
     * is stored overwrites the stored one; without, that is a RealmPrimaryKeyConstraintException.
     */
    synchronized Object importObject(Object src, boolean update, BaseRealm realm, Map<Object, Object> done) {
        if (src == null) {
            return null;
        }
        if (src instanceof RealmObject && ((RealmObject) src).store == this) {
            if (((RealmObject) src).removed) {
                throw new IllegalArgumentException("Object is no longer valid to operate on. Was it deleted?");
            }
            return src;
        }
        Object already = done.get(src);
        if (already != null) {
            return already;
        }
        Class<?> type = src.getClass();
        Field pk = ModelAccess.primaryKey(type);
        Object target = null;
        if (pk != null) {
            Object key = ModelAccess.get(src, pk);
            target = findByKey(type, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Attempting to create an object of type '"
                        + ModelAccess.className(type) + "' with an existing primary key value '" + key + "'.");
            }
        }
        boolean created = target == null;
        if (created) {
            target = ModelAccess.newInstance(type);
        }
        done.put(src, target);
        for (Field f : ModelAccess.fields(type)) {
            Object value = ModelAccess.get(src, f);
            if (value instanceof RealmModel) {
                value = importObject(value, update, realm, done);
            } else if (value instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    items.add(item instanceof RealmModel ? importObject(item, update, realm, done) : ModelAccess.copyValue(item));
                }
                Object existing = ModelAccess.get(target, f);
                if (!created && existing instanceof List && existing != value) {
                    List<Object> list = castList(existing);
                    list.clear();
                    list.addAll(items);
                    continue;
                }
                value = new RealmList<>(items.toArray());
            } else {
                value = ModelAccess.copyValue(value);
            }
            ModelAccess.set(target, f, value);
        }
        if (created) {
            add(target, realm);
        } else {
            version++;
        }
        return target;
    }

    /**
     * At commit, objects linked from managed objects but not yet stored (e.g. a new object set on a
     * managed one) become managed, as Realm copies them when they are assigned.
     */
    synchronized void adoptLinked(BaseRealm realm) {
        List<Object> pending = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            pending.addAll(table);
        }
        while (!pending.isEmpty()) {
            Object o = pending.remove(pending.size() - 1);
            if (o instanceof RealmObject) {
                claimLists((RealmObject) o);
            }
            for (Field f : ModelAccess.fields(o.getClass())) {
                Object v = ModelAccess.get(o, f);
                if (v instanceof RealmObject && ((RealmObject) v).store == null) {
                    ModelAccess.set(o, f, adopt(v, realm, pending));
                } else if (v instanceof List) {
                    List<Object> list = castList(v);
                    for (int i = 0; i < list.size(); i++) {
                        Object item = list.get(i);
                        if (item instanceof RealmObject && ((RealmObject) item).store == null) {
                            list.set(i, adopt(item, realm, pending));
                        }
                    }
                }
            }
        }
    }

    private Object adopt(Object obj, BaseRealm realm, List<Object> pending) {
        Field pk = ModelAccess.primaryKey(obj.getClass());
        Object existing = pk == null ? null : findByKey(obj.getClass(), ModelAccess.get(obj, pk));
        if (existing != null) {
            for (Field f : ModelAccess.fields(obj.getClass())) {
                ModelAccess.set(existing, f, ModelAccess.get(obj, f));
            }
            pending.add(existing);
            return existing;
        }
        add(obj, realm);
        pending.add(obj);
        return obj;
    }

    /** Records the current state so that a write transaction can be rolled back. */
    synchronized void beginUndo() {
        undoTables = new LinkedHashMap<>();
        undoValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            undoTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object o : e.getValue()) {
                List<Field> fields = ModelAccess.fields(o.getClass());
                Object[] saved = new Object[fields.size() * 2];
                for (int i = 0; i < fields.size(); i++) {
                    Object v = ModelAccess.get(o, fields.get(i));
                    saved[2 * i] = v;
                    saved[2 * i + 1] = v instanceof List ? new ArrayList<>((List<?>) v) : ModelAccess.copyValue(v);
                }
                undoValues.put(o, saved);
            }
        }
    }

    /** Forgets the recorded state after a commit. */
    synchronized void endUndo() {
        undoTables = null;
        undoValues = null;
        version++;
    }

    /** Restores the state recorded by beginUndo: objects, field values and list contents. */
    synchronized void rollback() {
        if (undoTables == null) {
            return;
        }
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                if (!undoValues.containsKey(o) && o instanceof RealmObject) {
                    ((RealmObject) o).removed = true;
                }
            }
        }
        tables.clear();
        tables.putAll(undoTables);
        keyIndex.clear();
        for (Map.Entry<Object, Object[]> e : undoValues.entrySet()) {
            Object o = e.getKey();
            Object[] saved = e.getValue();
            List<Field> fields = ModelAccess.fields(o.getClass());
            for (int i = 0; i < fields.size(); i++) {
                Object v = saved[2 * i];
                if (v instanceof List) {
                    List<Object> list = castList(v);
                    list.clear();
                    list.addAll((List<?>) saved[2 * i + 1]);
                } else {
                    v = saved[2 * i + 1];
                }
                ModelAccess.set(o, fields.get(i), v);
            }
            if (o instanceof RealmObject) {
                ((RealmObject) o).store = this;
                ((RealmObject) o).removed = false;
            }
        }
        undoTables = null;
        undoValues = null;
        version++;
    }

    /** Runs the change listeners registered on this store. */
    void notifyObservers() {
        for (Runnable r : observers) {
            r.run();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object list) {
        return (List<Object>) list;
    }
}
