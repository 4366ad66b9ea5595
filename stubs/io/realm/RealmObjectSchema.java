// Stand-in for Realm's io.realm.RealmObjectSchema (the native library can't run here): one class of the in-memory store's schema, as migrations see it.
package io.realm;

import io.realm.annotations.Index;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Schema of one class. Fields, primary key and indexes start from the model class and follow the
 * migration's edits; the stored objects keep the model class's shape. transform() runs on every
 * stored object of the class.
 */
public class RealmObjectSchema {
    /** Code run on each object by transform(). */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    String className;
    final Class<?> javaClass;
    DynamicRealm realm;
    private final Set<String> fields = new LinkedHashSet<>();
    private final Set<String> indexed = new LinkedHashSet<>();
    private String primaryKey;

    RealmObjectSchema(String className, Class<?> javaClass) {
        this.className = className;
        this.javaClass = javaClass;
        if (javaClass != null) {
            for (Field f : ModelAccess.fields(javaClass)) {
                fields.add(f.getName());
                if (f.isAnnotationPresent(Index.class)) {
                    indexed.add(f.getName());
                }
            }
            Field pk = ModelAccess.primaryKey(javaClass);
            primaryKey = pk == null ? null : pk.getName();
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // A name that is already present is kept without complaint here, unlike Realm, which
        // throws IllegalArgumentException when the field already exists.
        fields.add(fieldName);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            } else if (attribute == FieldAttribute.INDEXED) {
                addIndex(fieldName);
            }
        }
        return this;
    }

    /**
     * The target schema is ignored and only the name is recorded. Realm creates a link to that
     * class.
     */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.add(fieldName);
        return this;
    }

    /** A list of values (e.g. Integer.class). */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        fields.add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fields.remove(fieldName);
        indexed.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        fields.remove(currentFieldName);
        fields.add(newFieldName);
        if (indexed.remove(currentFieldName)) {
            indexed.add(newFieldName);
        }
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkField(fieldName);
        if (!indexed.add(fieldName)) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        return this;
    }

    public boolean hasIndex(String fieldName) {
        checkField(fieldName);
        return indexed.contains(fieldName);
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        primaryKey = fieldName;
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    /** Runs the function on every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        if (javaClass != null && realm != null) {
            for (Object o : realm.store.all(javaClass)) {
                function.apply(new DynamicRealmObject(realm, o));
            }
        }
        return this;
    }

    private void checkField(String fieldName) {
        if (!fields.contains(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
