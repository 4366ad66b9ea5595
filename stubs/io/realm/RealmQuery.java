// Stand-in for Realm's io.realm.RealmQuery (the native library can't run here): in-memory, answers from the objects' fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * A query built from conditions on (dotted) field paths. Conditions are ANDed; or() starts an
 * alternative, and AND binds tighter than OR, as in Realm. beginGroup/endGroup nest.
 * sort, distinct and limit apply in the order they were called.
 */
public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<?> modelClass;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<E>>> ordering = new ArrayList<>();

    /** Conditions between beginGroup and endGroup: a disjunction of conjunctions. */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        List<Predicate<Object>> current() {
            return alternatives.get(alternatives.size() - 1);
        }

        Predicate<Object> toPredicate() {
            return obj -> {
                for (List<Predicate<Object>> all : alternatives) {
                    if (all.stream().allMatch(p -> p.test(obj))) {
                        return true;
                    }
                }
                return false;
            };
        }
    }

    RealmQuery(BaseRealm realm, Class<?> modelClass, Supplier<List<E>> source) {
        this.realm = realm;
        this.modelClass = modelClass;
        this.source = source;
        groups.push(new Group());
    }

    /** A query over the stored objects of a class. */
    @SuppressWarnings("unchecked")
    static <E> RealmQuery<E> of(BaseRealm realm, Class<E> clazz) {
        RealmStore store = realm.store;
        return new RealmQuery<>(realm, clazz, () -> (List<E>) store.all(clazz));
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return matchAny(fieldName, v -> ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return matchAny(fieldName, v -> !ModelAccess.equal(v, value));
    }

    /** Matches when the field equals any of the values. */
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return matchAny(fieldName, v -> Arrays.stream(values).anyMatch(x -> ModelAccess.equal(v, x)));
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return matchAny(fieldName, v -> v != null && ModelAccess.compare(v, from) >= 0 && ModelAccess.compare(v, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return matchAny(fieldName, v -> v != null && ModelAccess.compare(v, from) >= 0 && ModelAccess.compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compareTo(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compareTo(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compareTo(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compareTo(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compareTo(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compareTo(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compareTo(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compareTo(fieldName, value, c -> c <= 0);
    }

    /** The field (or a link on its path) is null. */
    public RealmQuery<E> isNull(String fieldName) {
        return condition(fieldName, obj -> ModelAccess.resolve(obj, fieldName).stream().anyMatch(v -> v == null));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(fieldName, obj -> ModelAccess.resolve(obj, fieldName).stream().anyMatch(v -> v != null));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return matchAny(fieldName, v -> v instanceof String && ((String) v).startsWith(value));
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        Group group = groups.pop();
        groups.peek().current().add(group.toPredicate());
        return this;
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        if (group.current().isEmpty()) {
            throw new IllegalStateException("Missing left-hand side of OR");
        }
        group.alternatives.add(new ArrayList<>());
        return this;
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkPath(fieldName);
        ordering.add(sorter(fieldName, sortOrder));
        return this;
    }

    /** Keeps the first object for each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        checkPath(fieldName);
        ordering.add(list -> {
            Set<Object> seen = new HashSet<>();
            List<E> out = new ArrayList<>();
            for (E e : list) {
                Object v = ModelAccess.keyOf(ModelAccess.resolve(e, fieldName).get(0));
                if (seen.add(v instanceof byte[] ? Arrays.toString((byte[]) v) : v)) {
                    out.add(e);
                }
            }
            return out;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        ordering.add(list -> list.size() <= limit ? list : new ArrayList<>(list.subList(0, (int) limit)));
        return this;
    }

    // ---- running the query ----

    /** Live results: they run the query again whenever the store changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, evaluator(), false);
    }

    /** Same as findAll (queries run synchronously); listeners get one call when added, as on load. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(realm, evaluator(), true);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> all = evaluator().get();
        if (all.isEmpty()) {
            return null;
        }
        E first = all.get(0);
        RealmResults.stamp(first, realm);
        return first;
    }

    /**
     * The first matching object; as in Realm it is never null: with no match it is an invalid
     * placeholder. Listeners added to it get one call, as when an async query loads.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        E first = findFirst();
        if (first == null) {
            // Here the placeholder is marked deleted at once, because the query has already run.
            // Realm instead hands back an unloaded object that becomes invalid once its background
            // query finds no match.
            first = (E) ModelAccess.newInstance(modelClass);
            if (first instanceof RealmObject) {
                ((RealmObject) first).store = realm.store;
                ((RealmObject) first).realm = realm;
                ((RealmObject) first).removed = true;
            }
        }
        if (first instanceof RealmObject) {
            ((RealmObject) first).notifyOnFirstListener = true;
        }
        return first;
    }

    public long count() {
        return evaluator().get().size();
    }

    public Number max(String fieldName) {
        checkPath(fieldName);
        return extreme(evaluator().get(), fieldName, 1);
    }

    public Number min(String fieldName) {
        checkPath(fieldName);
        return extreme(evaluator().get(), fieldName, -1);
    }

    public Number sum(String fieldName) {
        checkPath(fieldName);
        return sum(evaluator().get(), fieldName, modelClass);
    }

    // ---- helpers ----

    /** Runs filters and ordering on a fresh snapshot of the source. */
    private Supplier<List<E>> evaluator() {
        if (groups.size() != 1) {
            throw new IllegalStateException("Query has an unclosed beginGroup()");
        }
        Predicate<Object> filter = groups.peek().toPredicate();
        List<UnaryOperator<List<E>>> steps = new ArrayList<>(ordering);
        return () -> {
            List<E> result = new ArrayList<>();
            for (E e : source.get()) {
                if (filter.test(e)) {
                    result.add(e);
                }
            }
            for (UnaryOperator<List<E>> step : steps) {
                result = step.apply(result);
            }
            return result;
        };
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        checkPath(fieldName);
        groups.peek().current().add(test);
        return this;
    }

    /** True when any value at the path (each element for lists) passes the test. */
    private RealmQuery<E> matchAny(String fieldName, Predicate<Object> test) {
        return condition(fieldName, obj -> {
            for (Object v : ModelAccess.resolve(obj, fieldName)) {
                if (v instanceof Collection) {
                    for (Object item : (Collection<?>) v) {
                        if (test.test(item)) {
                            return true;
                        }
                    }
                } else if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> compareTo(String fieldName, Object value, Predicate<Integer> accept) {
        return matchAny(fieldName, v -> v != null && accept.test(ModelAccess.compare(v, value)));
    }

    private void checkPath(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        // With no model class the path goes unchecked here. Realm rejects an unknown field name
        // with IllegalArgumentException.
        if (modelClass != null) {
            ModelAccess.checkPath(modelClass, fieldName);
        }
    }

    /** A step sorting by a field; nulls first when ascending. The sort is stable. */
    private static <T> UnaryOperator<List<T>> sorter(String fieldName, Sort order) {
        Comparator<T> byField = (a, b) -> ModelAccess.compare(
                ModelAccess.resolve(a, fieldName).get(0), ModelAccess.resolve(b, fieldName).get(0));
        Comparator<T> comparator = order == Sort.DESCENDING ? byField.reversed() : byField;
        return list -> {
            List<T> sorted = new ArrayList<>(list);
            sorted.sort(comparator);
            return sorted;
        };
    }

    /** Largest (sign 1) or smallest (sign -1) non-null value; integers come back as Long. */
    private static Number extreme(List<?> objects, String fieldName, int sign) {
        Object best = null;
        for (Object o : objects) {
            Object v = ModelAccess.resolve(o, fieldName).get(0);
            if (v == null) {
                continue;
            }
            if (!(v instanceof Number)) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
            }
            if (best == null || ModelAccess.compare(v, best) * sign > 0) {
                best = v;
            }
        }
        if (best == null || ModelAccess.isFloating(best)) {
            return (Number) best;
        }
        return ((Number) best).longValue();
    }

    /** Sum of the non-null values: a Long for integer fields, a Double for floating ones. */
    private static Number sum(List<?> objects, String fieldName, Class<?> modelClass) {
        boolean floating = false;
        if (modelClass != null && !fieldName.contains(".")) {
            Field f = ModelAccess.field(modelClass, fieldName);
            Class<?> t = f.getType();
            floating = t == double.class || t == Double.class || t == float.class || t == Float.class;
        }
        long longSum = 0;
        double doubleSum = 0;
        for (Object o : objects) {
            Object v = ModelAccess.resolve(o, fieldName).get(0);
            if (v instanceof Number) {
                floating |= ModelAccess.isFloating(v);
                longSum += ((Number) v).longValue();
                doubleSum += ((Number) v).doubleValue();
            } else if (v != null) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
            }
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }
}
