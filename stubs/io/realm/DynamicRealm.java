// Stand-in for Realm's io.realm.DynamicRealm (the native library can't run here): string-named access to the in-memory store, used by migrations.
package io.realm;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;

/** Access to a store by class name, handed to RealmMigration.migrate. */
public class DynamicRealm extends BaseRealm {
    private RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    /** The schema, kept for the life of this instance so that edits persist across steps. */
    public RealmSchema getSchema() {
        checkOpen();
        if (schema == null) {
            schema = new RealmSchema(store);
            schema.attach(this);
        }
        return schema;
    }

    /** A query over the stored objects of a class, by schema name. */
    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        Class<?> type = javaClass(className);
        return new RealmQuery<>(this, type, () -> {
            List<DynamicRealmObject> wrapped = new ArrayList<>();
            for (Object o : store.all(type)) {
                wrapped.add(new DynamicRealmObject(this, o));
            }
            return wrapped;
        });
    }

    /** Creates and stores a new object of a class (one without a primary key), by schema name. */
    public DynamicRealmObject createObject(String className) {
        checkWrite();
        Class<?> type = javaClass(className);
        if (ModelAccess.primaryKey(type) != null) {
            throw new RealmException("'" + className + "' has a primary key, use 'createObject(String, Object)' instead.");
        }
        Object object = ModelAccess.newInstance(type);
        store.add(object, this);
        return new DynamicRealmObject(this, object);
    }

    private Class<?> javaClass(String className) {
        Class<?> type = getSchema().javaClass(className);
        if (type == null) {
            throw new RealmException("Class '" + className + "' has no model class in this store.");
        }
        return type;
    }
}
