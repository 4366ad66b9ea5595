// Stand-in for Realm's io.realm.DynamicRealmObject (the native library can't run here): string-named field access to a stored object, used by migrations.
package io.realm;

import java.util.List;

/** Wraps a stored model object; fields are read and written by name. */
public class DynamicRealmObject extends RealmObject {
    final Object target;
    private final DynamicRealm dynamicRealm;

    DynamicRealmObject(DynamicRealm realm, Object target) {
        this.dynamicRealm = realm;
        this.target = target;
        this.store = realm.store;
        this.realm = realm;
    }

    public boolean isNull(String fieldName) {
        return ModelAccess.get(target, fieldName) == null;
    }

    public int getInt(String fieldName) {
        return number(fieldName).intValue();
    }

    public long getLong(String fieldName) {
        return number(fieldName).longValue();
    }

    public String getString(String fieldName) {
        return (String) ModelAccess.get(target, fieldName);
    }

    /** The linked object, or null. */
    public DynamicRealmObject getObject(String fieldName) {
        Object linked = ModelAccess.get(target, fieldName);
        return linked == null ? null : new DynamicRealmObject(dynamicRealm, linked);
    }

    /** A view of a list of links; changes write through to the stored list. */
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        Object value = ModelAccess.get(target, fieldName);
        if (value == null) {
            value = new RealmList<>();
            ModelAccess.set(target, fieldName, value);
        }
        List<Object> list = (List<Object>) value;
        return new RealmList<DynamicRealmObject>() {
            @Override
            public DynamicRealmObject get(int location) {
                return new DynamicRealmObject(dynamicRealm, list.get(location));
            }

            @Override
            public int size() {
                return list.size();
            }

            @Override
            public DynamicRealmObject set(int location, DynamicRealmObject object) {
                Object old = list.set(location, ModelAccess.unwrap(object));
                return old == null ? null : new DynamicRealmObject(dynamicRealm, old);
            }

            @Override
            public void add(int location, DynamicRealmObject object) {
                list.add(location, ModelAccess.unwrap(object));
                modCount++;
            }

            @Override
            public DynamicRealmObject remove(int location) {
                modCount++;
                return new DynamicRealmObject(dynamicRealm, list.remove(location));
            }
        };
    }

    /** Sets a field; a DynamicRealmObject value links to the object it wraps. */
    public void set(String fieldName, Object value) {
        ModelAccess.set(target, fieldName, ModelAccess.unwrap(value));
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    /** Links the field to the object wrapped by value (or clears it). */
    public void setObject(String fieldName, DynamicRealmObject value) {
        set(fieldName, value);
    }

    public void setNull(String fieldName) {
        set(fieldName, null);
    }

    private Number number(String fieldName) {
        Object value = ModelAccess.get(target, fieldName);
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is null or not a number.");
        }
        return (Number) value;
    }
}
