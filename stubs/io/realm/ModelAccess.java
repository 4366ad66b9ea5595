// Stand-in for the field access of Realm's generated io.realm proxies (the native library can't run here): reads and writes model fields by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reflection helpers shared by the in-memory store, queries and results. */
final class ModelAccess {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private ModelAccess() {
    }

    /** Persisted fields of a model class: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return Collections.unmodifiableList(result);
        });
    }

    /** The named field, or IllegalArgumentException as Realm gives for an unknown field. */
    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' not found in class " + type.getSimpleName());
    }

    /** The field annotated with @PrimaryKey, or null. */
    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** Schema name of a model class: @RealmClass(name) or the simple class name. */
    static String className(Class<?> type) {
        RealmClass rc = type.getAnnotation(RealmClass.class);
        return rc != null && !rc.name().isEmpty() ? rc.name() : type.getSimpleName();
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RealmException("Can't read field " + f.getName(), e);
        }
    }

    /** Writes a value, converting numbers to the field's type as Realm stores all integers alike. */
    static void set(Object obj, Field f, Object value) {
        try {
            f.set(obj, convert(value, f.getType()));
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Can't set field '" + f.getName() + "' of " + obj.getClass().getSimpleName() + " to " + value, e);
        }
    }

    static Object get(Object obj, String name) {
        return get(obj, field(obj.getClass(), name));
    }

    static void set(Object obj, String name, Object value) {
        set(obj, field(obj.getClass(), name), value);
    }

    /** A new model object made through its no-argument constructor. */
    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    /** Element class of a RealmList field, or null when unknown. */
    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    /** Checks that a dotted field path exists on a class, as Realm does when a condition is added. */
    static void checkPath(Class<?> type, String path) {
        Class<?> current = type;
        for (String name : path.split("\\.", -1)) {
            if (current == null) {
                return;
            }
            Field f = field(current, name);
            current = List.class.isAssignableFrom(f.getType()) ? elementType(f) : f.getType();
        }
    }

    /**
     * Values found at a dotted path; a list of links fans out, a null link gives null.
     * The last value is returned as stored, so a RealmList of values stays one list.
     */
    static List<Object> resolve(Object obj, String path) {
        List<Object> current = new ArrayList<>();
        current.add(unwrap(obj));
        String[] names = path.split("\\.", -1);
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object value = o == null ? null : get(o, names[i]);
                if (i < names.length - 1 && value instanceof Collection) {
                    for (Object e : (Collection<?>) value) {
                        next.add(unwrap(e));
                    }
                } else {
                    next.add(unwrap(value));
                }
            }
            current = next;
        }
        return current;
    }

    /** The model object behind a DynamicRealmObject, or the value itself. */
    static Object unwrap(Object value) {
        return value instanceof DynamicRealmObject ? ((DynamicRealmObject) value).target : value;
    }

    /** Equality with numbers compared by value (an int condition matches a long field). */
    static boolean equal(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    /** Ordering used by sort and range conditions; null sorts first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isFloating(a) || isFloating(b)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Can't compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    static boolean isFloating(Object n) {
        return n instanceof Double || n instanceof Float;
    }

    /** Copy of a stored value that must not be shared (dates and byte arrays are mutable). */
    static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Primary key value in a form that compares equal across integer types. */
    static Object keyOf(Object value) {
        if (value instanceof Number && !isFloating(value)) {
            return ((Number) value).longValue();
        }
        return value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number) || type.isInstance(value)) {
            return value;
        }
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        }
        return value;
    }
}
