// Stand-in for Realm's io.realm.RealmSchema (the native library can't run here): the class list of an in-memory store, as migrations see it.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Classes of a store by schema name: the stored classes plus every model class they link to.
 * The data are Java objects, so the model classes define the real shape; schema edits made by a
 * migration are recorded here, and removing a class deletes its objects.
 */
public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
        Deque<Class<?>> todo = new ArrayDeque<>(store.classes());
        while (!todo.isEmpty()) {
            Class<?> type = todo.pop();
            String name = ModelAccess.className(type);
            if (classes.containsKey(name)) {
                continue;
            }
            classes.put(name, new RealmObjectSchema(name, type));
            for (Field f : ModelAccess.fields(type)) {
                Class<?> linked = List.class.isAssignableFrom(f.getType()) ? ModelAccess.elementType(f) : f.getType();
                if (linked != null && RealmModel.class.isAssignableFrom(linked)) {
                    todo.push(linked);
                }
            }
        }
    }

    /** The schema of a class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Adds a class (or returns it when the model classes already define it). */
    public RealmObjectSchema create(String className) {
        return classes.computeIfAbsent(className, n -> new RealmObjectSchema(n, null));
    }

    /** Removes a class and deletes its objects. */
    public void remove(String className) {
        RealmObjectSchema schema = classes.remove(className);
        if (schema == null) {
            throw new IllegalArgumentException("Class does not exist in schema: " + className);
        }
        if (schema.javaClass != null) {
            store.removeAll(schema.javaClass);
        }
    }

    /** Renames a class in the schema. */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        RealmObjectSchema schema = classes.remove(oldClassName);
        if (schema == null) {
            throw new IllegalArgumentException("Class does not exist in schema: " + oldClassName);
        }
        schema.className = newClassName;
        classes.put(newClassName, schema);
        return schema;
    }

    /** The model class stored under a schema name, or null. */
    Class<?> javaClass(String className) {
        RealmObjectSchema schema = classes.get(className);
        return schema == null ? null : schema.javaClass;
    }

    /** Ties class schemas to the DynamicRealm whose objects transform() hands out. */
    void attach(DynamicRealm realm) {
        for (RealmObjectSchema schema : classes.values()) {
            schema.realm = realm;
        }
    }
}
