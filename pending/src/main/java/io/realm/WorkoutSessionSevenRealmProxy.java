/*
 * Maps WorkoutSessionSeven objects onto rows of a Realm table and moves their data between those
 * rows, plain Java objects, JSON input and other tables. Instance accessors read and write the
 * columns of one row through indices held in WorkoutSessionSevenColumnInfo, and every setter
 * branches on whether the proxy is still under construction. Static helpers define the schema,
 * check an existing table against it, build objects from a JSONObject or a JsonReader, bring
 * unmanaged object graphs in through copyOrUpdate, copy and update, write rows directly through
 * insert and insertOrUpdate, and produce unmanaged copies with createDetachedCopy. A proxy takes
 * its Realm, row and column indices from the shared object context, so callers set that context,
 * construct the proxy and then clear it. The recursive helpers pass one identity cache through
 * each call tree, so each source object maps to a single row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.model.data.core.ExerciseSession;
import com.zenveria.seven.model.data.core.Plan;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.model.data.core.WorkoutSessionSeven;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that keeps every field of WorkoutSessionSeven in a row of class_WorkoutSessionSeven and
 * never in the superclass fields. id is the primary key. workoutSession, workout, plan and
 * syncable are single links, and exerciseSessions is a link list.
 */
public class WorkoutSessionSevenRealmProxy extends WorkoutSessionSeven
    implements RealmObjectProxy, WorkoutSessionSevenRealmProxyInterface {

    /**
     * Holds the column index of each of the 14 fields, so accessors read rows by index and never
     * by name. A field added here also needs an entry in FIELD_NAMES, in the schema and in the
     * column count checked by validateTable.
     */
    static final class WorkoutSessionSevenColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is a column position in class_WorkoutSessionSeven. The constructor fills them
         * from the table and copyColumnInfoFrom can overwrite them later. Every accessor passes
         * these numbers straight to Row and Table calls, so a stale index would silently read or
         * write a different column rather than fail.
         */
        public long idIndex;
        public long workoutSessionIndex;
        public long circuitsIndex;
        public long durationActiveIndex;
        public long durationRestIndex;
        public long heartRateAverageIndex;
        public long heartBoostAchievedIndex;
        public long heartBoostAvailableIndex;
        public long sourceIndex;
        public long deviceOsIndex;
        public long workoutIndex;
        public long exerciseSessionsIndex;
        public long planIndex;
        public long syncableIndex;

        /**
         * Each index is resolved by field name against the given table. The map is sized for the
         * 14 fields.
         */
        WorkoutSessionSevenColumnInfo(String path, Table table) {
            // Each index is kept twice: once in its named field, which the accessors use, and once
            // in this map under the field name. The map is handed to setIndicesMap only after all
            // entries are in. Both copies must stay in step, so a new field needs both its
            // assignment and its put.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            // The lookup is by name against the existing table, so each name here must be spelled
            // exactly as createRealmObjectSchema adds the field and as FIELD_NAMES lists it.
            this.idIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "id");
            indicesMap.put("id", this.idIndex);

            this.workoutSessionIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "workoutSession");
            indicesMap.put("workoutSession", this.workoutSessionIndex);

            this.circuitsIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "circuits");
            indicesMap.put("circuits", this.circuitsIndex);

            this.durationActiveIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "durationActive");
            indicesMap.put("durationActive", this.durationActiveIndex);

            this.durationRestIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "durationRest");
            indicesMap.put("durationRest", this.durationRestIndex);

            this.heartRateAverageIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "heartRateAverage");
            indicesMap.put("heartRateAverage", this.heartRateAverageIndex);

            this.heartBoostAchievedIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "heartBoostAchieved");
            indicesMap.put("heartBoostAchieved", this.heartBoostAchievedIndex);

            this.heartBoostAvailableIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "heartBoostAvailable");
            indicesMap.put("heartBoostAvailable", this.heartBoostAvailableIndex);

            this.sourceIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "source");
            indicesMap.put("source", this.sourceIndex);

            this.deviceOsIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "deviceOs");
            indicesMap.put("deviceOs", this.deviceOsIndex);

            this.workoutIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "workout");
            indicesMap.put("workout", this.workoutIndex);

            this.exerciseSessionsIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "exerciseSessions");
            indicesMap.put("exerciseSessions", this.exerciseSessionsIndex);

            this.planIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "plan");
            indicesMap.put("plan", this.planIndex);

            this.syncableIndex = getValidColumnIndex(path, table, "WorkoutSessionSeven", "syncable");
            indicesMap.put("syncable", this.syncableIndex);

            // Called only after all fourteen puts, so the map handed over is complete and matches
            // the named fields set above.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index in place. Code holding this same instance sees the new indices
         * without being handed a new object. other must be a WorkoutSessionSevenColumnInfo, or the
         * cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final WorkoutSessionSevenColumnInfo otherInfo = (WorkoutSessionSevenColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.workoutSessionIndex = otherInfo.workoutSessionIndex;
            this.circuitsIndex = otherInfo.circuitsIndex;
            this.durationActiveIndex = otherInfo.durationActiveIndex;
            this.durationRestIndex = otherInfo.durationRestIndex;
            this.heartRateAverageIndex = otherInfo.heartRateAverageIndex;
            this.heartBoostAchievedIndex = otherInfo.heartBoostAchievedIndex;
            this.heartBoostAvailableIndex = otherInfo.heartBoostAvailableIndex;
            this.sourceIndex = otherInfo.sourceIndex;
            this.deviceOsIndex = otherInfo.deviceOsIndex;
            this.workoutIndex = otherInfo.workoutIndex;
            this.exerciseSessionsIndex = otherInfo.exerciseSessionsIndex;
            this.planIndex = otherInfo.planIndex;
            this.syncableIndex = otherInfo.syncableIndex;

            // The map is taken from otherInfo after the named fields are copied. Once this call
            // returns, both the fields and the map describe the same table that otherInfo
            // describes.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * The index fields are primitives, so the clone's values are independent of this instance.
         */
        @Override
        public final WorkoutSessionSevenColumnInfo clone() {
            return (WorkoutSessionSevenColumnInfo) super.clone();
        }

    }
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs.
     * exerciseSessionsList is the cached wrapper returned by realmGet$exerciseSessions.
     */
    private WorkoutSessionSevenColumnInfo columnInfo;
    private ProxyState<WorkoutSessionSeven> proxyState;
    /**
     * Filled on first use by realmGet$exerciseSessions and never reset. The proxy's row is fixed
     * when the context is injected, so the cached wrapper keeps pointing at this row's link list
     * for the life of the proxy.
     */
    private RealmList<ExerciseSession> exerciseSessionsList;

    /**
     * Listed in the same order as the columns in the ColumnInfo. The list is unmodifiable, so
     * callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order as the columns are resolved in
        // WorkoutSessionSevenColumnInfo and added in createRealmObjectSchema. Only the wrapper is
        // kept in FIELD_NAMES, so this order is fixed once class initialization ends.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("workoutSession");
        fieldNames.add("circuits");
        fieldNames.add("durationActive");
        fieldNames.add("durationRest");
        fieldNames.add("heartRateAverage");
        fieldNames.add("heartBoostAchieved");
        fieldNames.add("heartBoostAvailable");
        fieldNames.add("source");
        fieldNames.add("deviceOs");
        fieldNames.add("workout");
        fieldNames.add("exerciseSessions");
        fieldNames.add("plan");
        fieldNames.add("syncable");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    WorkoutSessionSevenRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs only once: later calls return early. It takes the Realm, the row, the accept-default
     * flag and the exclude list from the current object context, so that context must be set
     * before the proxy is constructed.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // The early return keeps a second injection from replacing the Realm, row or column
        // indices of a proxy that is already bound, so any later context set by another caller
        // never rebinds this proxy.
        if (this.proxyState != null) {
            return;
        }

        // The context is filled only around a constructor call, as copyOrUpdate and
        // createOrUpdateUsingJsonObject do: they set it, build the proxy inside a try block and
        // clear it in finally. This method is the one that reads those values.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutSessionSevenColumnInfo) context.getColumnInfo();
        // From this line on proxyState is non-null, which is exactly what the early-return test
        // above relies on.
        this.proxyState = new ProxyState<WorkoutSessionSeven>(this);
        proxyState.setRealm$realm(context.a());
        // The row fixed here is the one every accessor, toString, hashCode and equals use
        // afterwards; nothing else in this class sets it again.
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the exclude list only matter while isUnderConstruction is
        // true. Once construction has finished, the setters no longer consult either of them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every accessor begins with this validity check on the Realm, so a read on a closed or
        // invalidated Realm fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The stored long is narrowed to int. A value outside int range would wrap; for example,
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // During construction the key was already fixed when the row was created, so any value
        // written here is ignored. After construction the key can never be changed. The call
        // always throws, unless the validity check fails first.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so a closed or invalid Realm reports that error instead
        // of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public WorkoutSession realmGet$workoutSession() {
        proxyState.getRealm$realm().checkIfValid();
        // The null-link test comes first, so an empty link yields null rather than an attempt to
        // resolve a target row. A set link is resolved by the linked row's index in the call
        // below.
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutSessionIndex)) {
            return null;
        }
        // Returns a fresh object bound to the linked row each time it is called, with no fields
        // excluded.
        return proxyState.getRealm$realm().a(WorkoutSession.class, proxyState.getRow$realm().getLink(columnInfo.workoutSessionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction, the value is dropped completely unless default values are accepted. It
     * is also skipped when the field is in the exclude list, because the caller sets that field
     * itself afterwards. An unmanaged value is copied into this Realm first, so the link always
     * points at a managed row.
     */
    @Override
    public void realmSet$workoutSession(WorkoutSession value) {
        if (proxyState.isUnderConstruction()) {
            // Without accepted defaults the value is dropped before anything else happens. Neither
            // the exclude list nor a copy into the Realm is considered, and the column keeps
            // whatever the new row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded field is skipped entirely, not cleared. Whatever the row holds in that
            // column stays until the caller sets the field itself after construction.
            if (!proxyState.getExcludeFields$realm().contains("workoutSession")) {
                WorkoutSession linkedObject = value;
                if (value != null && !RealmObject.isManaged(value)) {
                    // Only unmanaged values are copied. A value that is already managed goes on as
                    // it is and still has to pass the validity and same-Realm checks below.
                    linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (linkedObject == null) {
                    row.nullifyLink(columnInfo.workoutSessionIndex);
                } else {
                    // This test covers both a copy just made and a value that was already managed,
                    // so a managed value that is no longer valid is refused here instead of being
                    // linked.
                    if (!RealmObject.isValid(linkedObject)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // The linked object must belong to the same Realm instance as this row. Both
                    // are compared by reference, so a second instance open on the same file is
                    // also refused.
                    if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // Construction-time writes go through the table with the row index and a final
                    // true argument, as every setter in this class does under construction. After
                    // construction the same column is written through the row instead.
                    row.getTable().setLink(columnInfo.workoutSessionIndex, row.getIndex(), ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            // This return ends the construction branch, so the validity check and the row write
            // below run only for a proxy whose construction has finished.
            return;
        }

        // After construction, no copying takes place. The value must already be managed and valid
        // in this Realm, or the setter throws. Passing null clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.workoutSessionIndex);
        } else {
            // isManaged is tested before isValid, and both before the cast below, so only managed
            // values ever reach the cast to RealmObjectProxy.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Only the target row's index is stored. The link therefore follows that row, not the
            // Java object passed in, and later writes to that managed object are seen through this
            // link.
            proxyState.getRow$realm().setLink(columnInfo.workoutSessionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$circuits() {
        proxyState.getRealm$realm().checkIfValid();
        // Same long-to-int narrowing as id: circuits and the other primitive int fields return
        // whatever the row stores, cast to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.circuitsIndex);
    }

    /**
     * Under construction, the value is written through the table by row index, and only when
     * default values are accepted. After construction, it is written through the row after a
     * validity check.
     */
    @Override
    public void realmSet$circuits(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.circuitsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the value is written through the row once the Realm has passed its
        // validity check, so a write on a closed Realm fails before the row changes.
        proxyState.getRow$realm().setLong(columnInfo.circuitsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$durationActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationActiveIndex);
    }

    @Override
    public void realmSet$durationActive(int value) {
        // Same shape as realmSet$circuits. Under construction without accepted defaults the value
        // is dropped and the column keeps what the new row holds; otherwise the table-level write
        // with the final true argument is used.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationActiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationActiveIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$durationRest() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationRestIndex);
    }

    @Override
    public void realmSet$durationRest(int value) {
        // durationRest uses the identical two-branch write; only the column index differs, so a
        // change to this pattern has to be repeated in each int setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationRestIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationRestIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$heartRateAverage() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartRateAverageIndex);
    }

    @Override
    public void realmSet$heartRateAverage(int value) {
        // heartRateAverage, heartBoostAchieved and heartBoostAvailable follow the same int pattern
        // as circuits. Under construction the value is skipped unless defaults are accepted;
        // afterwards the Realm is checked before the row is written.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartRateAverageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartRateAverageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$heartBoostAchieved() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartBoostAchievedIndex);
    }

    @Override
    public void realmSet$heartBoostAchieved(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartBoostAchievedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartBoostAchievedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$heartBoostAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartBoostAvailableIndex);
    }

    @Override
    public void realmSet$heartBoostAvailable(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartBoostAvailableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartBoostAvailableIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check must come first, because the nullable column is read with getLong
        // otherwise.
        if (proxyState.getRow$realm().isNull(columnInfo.sourceIndex)) {
            return null;
        }
        // Reached only for a non-null cell, so the cast narrows a stored number to int, and the
        // result is boxed back to Integer on return.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sourceIndex);
    }

    @Override
    public void realmSet$source(Integer value) {
        // Under construction, null is written as a null cell with setNull and any other value with
        // setLong, both through the table. validateTable requires the source column to be
        // nullable, so the null branch always has a column that accepts null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.sourceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the same null split applies, now through the row and only after the
        // validity check has passed.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.sourceIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$deviceOs() {
        proxyState.getRealm$realm().checkIfValid();
        // Null is tested before getLong, exactly as for source. These two are the only nullable
        // Integer columns, and both share this read pattern.
        if (proxyState.getRow$realm().isNull(columnInfo.deviceOsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.deviceOsIndex);
    }

    @Override
    public void realmSet$deviceOs(Integer value) {
        // Same construction-time null split as realmSet$source, applied to the deviceOs column,
        // with the write skipped entirely when defaults are not accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deviceOsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.deviceOsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deviceOsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.deviceOsIndex, value);
        }
    }

    @Override
    public Workout realmGet$workout() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link-first read as workoutSession, here for the workout column; each call
        // resolves the link again instead of caching the object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(Workout.class, proxyState.getRow$realm().getLink(columnInfo.workoutIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$workout(Workout value) {
        // Follows realmSet$workoutSession step by step. Under construction it honours the
        // accept-default flag and the exclude entry "workout" and copies an unmanaged value in.
        // Afterwards it accepts only null or a managed, valid value from this very Realm instance.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("workout")) {
                Workout linkedObject = value;
                if (value != null && !RealmObject.isManaged(value)) {
                    linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (linkedObject == null) {
                    row.nullifyLink(columnInfo.workoutIndex);
                } else {
                    if (!RealmObject.isValid(linkedObject)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().setLink(columnInfo.workoutIndex, row.getIndex(), ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.workoutIndex);
        } else {
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.workoutIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The wrapper is created once and then reused. Every call returns the same RealmList backed by
     * this row's link list.
     */
    @Override
    public RealmList<ExerciseSession> realmGet$exerciseSessions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exerciseSessionsList != null) {
            return exerciseSessionsList;
        } else {
            // getLinkList gives a LinkView over this row's list column. The RealmList wraps that
            // view together with the Realm, so adds, removes and clears on the returned list
            // change the row's links directly.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.exerciseSessionsIndex);
            exerciseSessionsList = new RealmList<ExerciseSession>(ExerciseSession.class, linkView, proxyState.getRealm$realm());
            return exerciseSessionsList;
        }
    }

    /**
     * Replaces the whole link list. Under construction, a list that is not managed is first
     * rebuilt so that every unmanaged item becomes a managed copy. Items that are null or already
     * managed are kept as they are. Unlike the single-link setters, this branch has no return, so
     * it falls through to the normal path below.
     */
    @Override
    public void realmSet$exerciseSessions(RealmList<ExerciseSession> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded list returns here without touching the row, because the caller fills it
            // afterwards. Unlike the single links, the exclude check here runs before any element
            // is copied into the Realm.
            if (proxyState.getExcludeFields$realm().contains("exerciseSessions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<ExerciseSession> original = value;
                // The rebuilt list replaces value only in this local variable, so the caller's
                // list is left as it was. Items keep their order, and unmanaged ones are replaced
                // by the managed copies that copyToRealm returns.
                value = new RealmList<ExerciseSession>();
                for (ExerciseSession item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The LinkView is taken fresh from the row here rather than from the cached
        // exerciseSessionsList; both come from this row's exerciseSessions column.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.exerciseSessionsIndex);
        // The existing links are cleared before anything is checked. Passing null therefore
        // empties the list. If an element fails a check partway through, the earlier elements stay
        // linked and the rest are lost.
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and owned by this very Realm instance. The check
        // compares instances, not paths. Elements are linked in list order, and an element that
        // appears twice is linked twice.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only each element's row index is added, so the list stores references to rows, not
            // the Java objects that were passed in.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public Plan realmGet$plan() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link-first read as the other single links, for the plan column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.planIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(Plan.class, proxyState.getRow$realm().getLink(columnInfo.planIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$plan(Plan value) {
        // Same construction and post-construction rules as realmSet$workoutSession, for the plan
        // column and its exclude entry "plan". A copied or managed value must be valid and from
        // this Realm instance before it is linked.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("plan")) {
                Plan linkedObject = value;
                if (value != null && !RealmObject.isManaged(value)) {
                    linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (linkedObject == null) {
                    row.nullifyLink(columnInfo.planIndex);
                } else {
                    if (!RealmObject.isValid(linkedObject)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().setLink(columnInfo.planIndex, row.getIndex(), ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.planIndex);
        } else {
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.planIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link-first read as the other single links, for the syncable column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$syncable(Syncable value) {
        // Same construction and post-construction rules as realmSet$workoutSession, for the
        // syncable column and its exclude entry "syncable".
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("syncable")) {
                Syncable linkedObject = value;
                if (value != null && !RealmObject.isManaged(value)) {
                    linkedObject = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (linkedObject == null) {
                    row.nullifyLink(columnInfo.syncableIndex);
                } else {
                    if (!RealmObject.isValid(linkedObject)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().setLink(columnInfo.syncableIndex, row.getIndex(), ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.syncableIndex);
        } else {
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.syncableIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Adds this class to the schema once and returns it on later calls. Each linked class is
     * created first if it is missing, so realmSchema.get never returns a class that is not there
     * yet.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("WorkoutSessionSeven")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("WorkoutSessionSeven");
            // The trailing flags follow the field kinds. id alone gets all three set to true, the
            // primitive ints end in true, and the nullable source and deviceOs end in false.
            realmObjectSchema.b("id", RealmFieldType.INTEGER, true, true, true);
            if (!realmSchema.contains("WorkoutSession")) {
                WorkoutSessionRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("workoutSession", RealmFieldType.OBJECT, realmSchema.get("WorkoutSession"));
            realmObjectSchema.b("circuits", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("durationActive", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("durationRest", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("heartRateAverage", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("heartBoostAchieved", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("heartBoostAvailable", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("source", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("deviceOs", RealmFieldType.INTEGER, false, false, false);
            if (!realmSchema.contains("Workout")) {
                WorkoutRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("workout", RealmFieldType.OBJECT, realmSchema.get("Workout"));
            if (!realmSchema.contains("ExerciseSession")) {
                ExerciseSessionRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // exerciseSessions is the one LIST field; the other four class-typed fields are OBJECT
            // links. validateTable checks the same split, expecting LIST for exerciseSessions and
            // OBJECT for the rest.
            realmObjectSchema.b("exerciseSessions", RealmFieldType.LIST, realmSchema.get("ExerciseSession"));
            if (!realmSchema.contains("Plan")) {
                PlanRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("plan", RealmFieldType.OBJECT, realmSchema.get("Plan"));
            if (!realmSchema.contains("Syncable")) {
                SyncableRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("syncable", RealmFieldType.OBJECT, realmSchema.get("Syncable"));
            // The new schema is returned at once. On any later call the name check at the top
            // fails, and the method returns the existing class instead of adding the fields again.
            return realmObjectSchema;
        }
        return realmSchema.get("WorkoutSessionSeven");
    }

    /**
     * Checks the existing table against the fields this proxy expects. On success it returns the
     * column indices. Any mismatch throws RealmMigrationNeededException, with one exception: null
     * values in the id column throw IllegalStateException.
     */
    public static WorkoutSessionSevenColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table is looked up by its stored name, which carries the class_ prefix that
        // getTableName also returns; without that table nothing else can be checked.
        if (!sharedRealm.hasTable("class_WorkoutSessionSeven")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'WorkoutSessionSeven' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_WorkoutSessionSeven");
        final long columnCount = table.getColumnCount();
        // Fewer than 14 columns always fails. More than 14 is allowed only when allowExtraColumns
        // is set, and then it is only logged.
        if (columnCount != 14) {
            // For example, 13 columns always throws here. With 15 columns, the method throws
            // unless allowExtraColumns is set; in that case it only logs and the checks below
            // still run against the fourteen named fields.
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Column types are keyed by name, so the checks below do not depend on column order in the
        // file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved before any per-field check, because the primary-key and
        // nullability checks below need them.
        final WorkoutSessionSevenColumnInfo columnInfo = new WorkoutSessionSevenColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and it must be the id column, not just any column.
        if (!table.hasPrimaryKey()) {
            // A table without any primary key is refused before its key column can be compared
            // with the id column.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The table's key column is compared with the index resolved for id by name. If
            // another column is the key, its name is read from the table and placed in the
            // message.
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // Each field is then checked in the same sequence: present in columnTypes, of the expected
        // type, and then either the required nullability for value columns or an existing,
        // matching target table for link columns.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The id column must store integers; the message names the Java type int that the field
        // uses.
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is tolerated only while it holds no null. Values of -1 from
        // findFirstNull mean no null was found.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The id column must also carry a search index.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("workoutSession")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'workoutSession' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workoutSession") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'WorkoutSession' for field 'workoutSession'");
        }
        // The target class table must exist in the file before the link column's target can be
        // compared with it.
        if (!sharedRealm.hasTable("class_WorkoutSession")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_WorkoutSession' for field 'workoutSession'");
        }
        Table workoutSessionTable = sharedRealm.getTable("class_WorkoutSession");
        // A link column is accepted only if its target table has the same schema as the expected
        // class table.
        if (!table.getLinkTarget(columnInfo.workoutSessionIndex).hasSameSchema(workoutSessionTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'workoutSession': '" + table.getLinkTarget(columnInfo.workoutSessionIndex).getName() + "' expected - was '" + workoutSessionTable.getName() + "'");
        }
        if (!columnTypes.containsKey("circuits")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'circuits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("circuits") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'circuits' in existing Realm file.");
        }
        // Each primitive int field must be non-nullable in the file. Each Integer field must be
        // nullable, as checked for source and deviceOs below.
        if (table.isColumnNullable(columnInfo.circuitsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'circuits' does support null values in the existing Realm file. Use corresponding boxed type for field 'circuits' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("durationActive")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'durationActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("durationActive") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'durationActive' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.durationActiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'durationActive' does support null values in the existing Realm file. Use corresponding boxed type for field 'durationActive' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("durationRest")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'durationRest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("durationRest") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'durationRest' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.durationRestIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'durationRest' does support null values in the existing Realm file. Use corresponding boxed type for field 'durationRest' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("heartRateAverage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'heartRateAverage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heartRateAverage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'heartRateAverage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.heartRateAverageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'heartRateAverage' does support null values in the existing Realm file. Use corresponding boxed type for field 'heartRateAverage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("heartBoostAchieved")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'heartBoostAchieved' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heartBoostAchieved") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'heartBoostAchieved' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.heartBoostAchievedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'heartBoostAchieved' does support null values in the existing Realm file. Use corresponding boxed type for field 'heartBoostAchieved' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("heartBoostAvailable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'heartBoostAvailable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heartBoostAvailable") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'heartBoostAvailable' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.heartBoostAvailableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'heartBoostAvailable' does support null values in the existing Realm file. Use corresponding boxed type for field 'heartBoostAvailable' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'source' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("source") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'source' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sourceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'source' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'source' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("deviceOs")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'deviceOs' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deviceOs") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'deviceOs' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deviceOsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'deviceOs' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'deviceOs' or migrate using RealmObjectSchema.setNullable().");
        }
        // workout runs the same four link checks as workoutSession: the column is present, it is
        // an OBJECT column, class_Workout exists, and the link target has the same schema.
        if (!columnTypes.containsKey("workout")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'workout' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workout") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Workout' for field 'workout'");
        }
        if (!sharedRealm.hasTable("class_Workout")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Workout' for field 'workout'");
        }
        Table workoutTable = sharedRealm.getTable("class_Workout");
        if (!table.getLinkTarget(columnInfo.workoutIndex).hasSameSchema(workoutTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'workout': '" + table.getLinkTarget(columnInfo.workoutIndex).getName() + "' expected - was '" + workoutTable.getName() + "'");
        }
        // Unlike the other fields, a missing list column reports only the field name, with no
        // migration hint in the message.
        if (!columnTypes.containsKey("exerciseSessions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exerciseSessions'");
        }
        // The list field must be a LIST column; an OBJECT column with this name is refused here
        // even if it links to ExerciseSession.
        if (columnTypes.get("exerciseSessions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ExerciseSession' for field 'exerciseSessions'");
        }
        if (!sharedRealm.hasTable("class_ExerciseSession")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ExerciseSession' for field 'exerciseSessions'");
        }
        Table exerciseSessionTable = sharedRealm.getTable("class_ExerciseSession");
        if (!table.getLinkTarget(columnInfo.exerciseSessionsIndex).hasSameSchema(exerciseSessionTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'exerciseSessions': '" + table.getLinkTarget(columnInfo.exerciseSessionsIndex).getName() + "' expected - was '" + exerciseSessionTable.getName() + "'");
        }
        if (!columnTypes.containsKey("plan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'plan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("plan") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Plan' for field 'plan'");
        }
        if (!sharedRealm.hasTable("class_Plan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Plan' for field 'plan'");
        }
        Table planTable = sharedRealm.getTable("class_Plan");
        if (!table.getLinkTarget(columnInfo.planIndex).hasSameSchema(planTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'plan': '" + table.getLinkTarget(columnInfo.planIndex).getName() + "' expected - was '" + planTable.getName() + "'");
        }
        if (!columnTypes.containsKey("syncable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'syncable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("syncable") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Syncable' for field 'syncable'");
        }
        if (!sharedRealm.hasTable("class_Syncable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Syncable' for field 'syncable'");
        }
        Table syncableTable = sharedRealm.getTable("class_Syncable");
        if (!table.getLinkTarget(columnInfo.syncableIndex).hasSameSchema(syncableTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'syncable': '" + table.getLinkTarget(columnInfo.syncableIndex).getName() + "' expected - was '" + syncableTable.getName() + "'");
        }
        // Reached only when every check above has passed, so the caller gets column indices for a
        // table that matches all fourteen expected fields.
        return columnInfo;
    }

    /**
     * The class_ prefix matches the table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_WorkoutSessionSeven";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates a managed object from a JSON object. Keys that are missing leave the
     * field alone: on a new row it keeps the value it was created with, on an existing row it
     * keeps its current value. A JSON null clears nullable fields and links, and throws for the
     * primitive int fields. Fields set before a failing key are already written.
     */
    @SuppressWarnings("cast")
    public static WorkoutSessionSeven createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(5);
        WorkoutSessionSeven obj = null;
        // With update set, a row that already has the given id is wrapped and then overwritten by
        // whatever fields json contains. Without update, or when no row has that id, a new row is
        // created below instead.
        if (update) {
            Table table = realm.a(WorkoutSessionSeven.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 is the code's marker for no row found, and it stays in place when json has no
            // usable id.
            long rowIndex = -1L;
            // A missing id and a JSON null id both skip the lookup, because org.json's isNull is
            // also true for absent keys. Such input then goes to the creation path below.
            if (!json.isNull("id")) {
                // The id is read as a long for the search in the primary key column, and a result
                // of -1 is treated as no matching row.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The object context is filled only while the constructor runs and is cleared
                    // in finally. A later proxy construction therefore never sees this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.d(WorkoutSessionSeven.class), false, Collections.<String> emptyList());
                    // The context handed over just before this call holds the found row,
                    // accept-default false and an empty exclude list, so the proxy binds to that
                    // existing row.
                    obj = new io.realm.WorkoutSessionSevenRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Link fields present in the JSON go on the exclude list. The creating call then leaves
        // them alone, and they are set once below from the JSON. The list was sized 5 for the five
        // link fields.
        if (obj == null) {
            if (json.has("workoutSession")) {
                excludeFields.add("workoutSession");
            }
            if (json.has("workout")) {
                excludeFields.add("workout");
            }
            if (json.has("exerciseSessions")) {
                excludeFields.add("exerciseSessions");
            }
            if (json.has("plan")) {
                excludeFields.add("plan");
            }
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            if (json.has("id")) {
                // A JSON null id is passed on as a null key. Only a missing id key is refused
                // outright.
                if (json.isNull("id")) {
                    obj = (io.realm.WorkoutSessionSevenRealmProxy) realm.a(WorkoutSessionSeven.class, null, true, excludeFields);
                } else {
                    // The id is read with getInt here, while the update lookup above read the same
                    // json value with getLong.
                    obj = (io.realm.WorkoutSessionSevenRealmProxy) realm.a(WorkoutSessionSeven.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Reached whatever the update flag is, whenever no row was found and json has no
                // id key at all.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on the same rules apply to a newly created row and to a row found by id.
        // Nested objects are created or updated recursively with the same update flag.
        if (json.has("workoutSession")) {
            // An explicit null clears the link. An object value is first created or updated
            // through WorkoutSessionRealmProxy with the same update flag, and the managed result
            // is linked.
            if (json.isNull("workoutSession")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(null);
            } else {
                WorkoutSession workoutSessionObj = WorkoutSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workoutSession"), update);
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(workoutSessionObj);
            }
        }
        // circuits and the other int fields cannot hold null, so an explicit JSON null throws
        // instead of writing 0.
        if (json.has("circuits")) {
            if (json.isNull("circuits")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'circuits' to null.");
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$circuits((int) json.getInt("circuits"));
            }
        }
        // Same rule as circuits: a present non-null value is written through getInt, a JSON null
        // throws, and an absent key leaves the column as it is.
        if (json.has("durationActive")) {
            if (json.isNull("durationActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'durationActive' to null.");
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationActive((int) json.getInt("durationActive"));
            }
        }
        if (json.has("durationRest")) {
            if (json.isNull("durationRest")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'durationRest' to null.");
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationRest((int) json.getInt("durationRest"));
            }
        }
        if (json.has("heartRateAverage")) {
            if (json.isNull("heartRateAverage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heartRateAverage' to null.");
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartRateAverage((int) json.getInt("heartRateAverage"));
            }
        }
        if (json.has("heartBoostAchieved")) {
            if (json.isNull("heartBoostAchieved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heartBoostAchieved' to null.");
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAchieved((int) json.getInt("heartBoostAchieved"));
            }
        }
        if (json.has("heartBoostAvailable")) {
            if (json.isNull("heartBoostAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heartBoostAvailable' to null.");
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAvailable((int) json.getInt("heartBoostAvailable"));
            }
        }
        // source and deviceOs are nullable Integers, so a JSON null is stored as null.
        if (json.has("source")) {
            if (json.isNull("source")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source(null);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source((int) json.getInt("source"));
            }
        }
        if (json.has("deviceOs")) {
            if (json.isNull("deviceOs")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs(null);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs((int) json.getInt("deviceOs"));
            }
        }
        // workout follows the workoutSession rule: a JSON null clears the link, and an object is
        // created or updated through WorkoutRealmProxy with the same flag and then linked.
        if (json.has("workout")) {
            if (json.isNull("workout")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(null);
            } else {
                Workout workoutObj = WorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workout"), update);
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(workoutObj);
            }
        }
        // A JSON null clears the list through the setter. An array replaces the list: it is
        // emptied first, then filled in array order, and each element is created or updated by its
        // own id.
        if (json.has("exerciseSessions")) {
            if (json.isNull("exerciseSessions")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$exerciseSessions(null);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmGet$exerciseSessions().clear();
                JSONArray array = json.getJSONArray("exerciseSessions");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object. It is created or updated through
                    // ExerciseSessionRealmProxy with the same update flag, and the result is
                    // appended in array order.
                    ExerciseSession item = ExerciseSessionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmGet$exerciseSessions().add(item);
                }
            }
        }
        // plan and syncable follow the same null-or-object rule as the other single links, each
        // with its own proxy class for the nested object.
        if (json.has("plan")) {
            if (json.isNull("plan")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(null);
            } else {
                Plan planObj = PlanRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("plan"), update);
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(planObj);
            }
        }
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(null);
            } else {
                Syncable syncableObj = SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update);
                ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(syncableObj);
            }
        }
        // The result is a managed proxy in both branches: either the proxy wrapping the row found
        // by id or the one cast from the creating call.
        return obj;
    }

    /**
     * Builds a plain unmanaged object from the stream and copies it into the Realm only at the
     * end. Nothing is written for this object until the whole JSON object has been read. There is
     * no update mode here, so an id that is already taken is handled by copyToRealm.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static WorkoutSessionSeven createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        WorkoutSessionSeven obj = new WorkoutSessionSeven();
        boolean jsonHasPrimaryKey = false;
        // The reader must be positioned at the start of a JSON object; beginObject here and
        // endObject after the loop bracket every field that is read.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order and are matched by exact name. Each branch consumes
            // exactly one value, so the loop always lands on the next name.
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, which leaves the reader just past
                // the value. id is a primitive int and cannot hold null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                    // If the key repeats, the later value wins. The flag only records that some id
                    // was seen.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("workoutSession")) {
                // For a nested object the same reader is handed to
                // WorkoutSessionRealmProxy.createUsingJsonStream, which consumes that object; the
                // object it returns is stored on obj.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(null);
                } else {
                    WorkoutSession workoutSessionObj = WorkoutSessionRealmProxy.createUsingJsonStream(realm, reader);
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(workoutSessionObj);
                }
            } else if (name.equals("circuits")) {
                // All primitive int fields share one pattern: a null token is skipped and then
                // rejected with IllegalArgumentException, and any other token is read with
                // nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'circuits' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$circuits((int) reader.nextInt());
                }
            } else if (name.equals("durationActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'durationActive' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationActive((int) reader.nextInt());
                }
            } else if (name.equals("durationRest")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'durationRest' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationRest((int) reader.nextInt());
                }
            } else if (name.equals("heartRateAverage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heartRateAverage' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartRateAverage((int) reader.nextInt());
                }
            } else if (name.equals("heartBoostAchieved")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heartBoostAchieved' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAchieved((int) reader.nextInt());
                }
            } else if (name.equals("heartBoostAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heartBoostAvailable' to null.");
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAvailable((int) reader.nextInt());
                }
            } else if (name.equals("source")) {
                // source and deviceOs accept a null token: it is skipped so the reader moves past
                // it, and null is stored on the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source(null);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source((int) reader.nextInt());
                }
            } else if (name.equals("deviceOs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs(null);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs((int) reader.nextInt());
                }
            } else if (name.equals("workout")) {
                // workout, plan and syncable follow the workoutSession stream rule: a null token
                // stores null, and an object is consumed by the matching proxy class.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(null);
                } else {
                    Workout workoutObj = WorkoutRealmProxy.createUsingJsonStream(realm, reader);
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(workoutObj);
                }
            } else if (name.equals("exerciseSessions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$exerciseSessions(null);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$exerciseSessions(new RealmList<ExerciseSession>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read from the same reader by
                        // ExerciseSessionRealmProxy.createUsingJsonStream and appended in array
                        // order.
                        ExerciseSession item = ExerciseSessionRealmProxy.createUsingJsonStream(realm, reader);
                        ((WorkoutSessionSevenRealmProxyInterface) obj).realmGet$exerciseSessions().add(item);
                    }
                    // endArray closes the array, so the outer loop resumes at the next key of this
                    // object.
                    reader.endArray();
                }
            } else if (name.equals("plan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(null);
                } else {
                    Plan planObj = PlanRealmProxy.createUsingJsonStream(realm, reader);
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(planObj);
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(null);
                } else {
                    Syncable syncableObj = SyncableRealmProxy.createUsingJsonStream(realm, reader);
                    ((WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(syncableObj);
                }
            } else {
                // Unknown keys are skipped whole, nested values included, so the reader stays
                // aligned for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is reported only after the whole object has been consumed. Nested objects
        // read before that point may already have been created.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The managed copy is returned. obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. It refuses objects whose Realm instance differs
     * in c, with the other-threads message. An object already managed in a Realm at the same path
     * is returned unchanged. A cache hit returns the copy made earlier in this same call, which
     * keeps shared and cyclic references to a single row.
     */
    public static WorkoutSessionSeven copyOrUpdate(Realm realm, WorkoutSessionSeven object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This check must stay ahead of the same-path shortcut below. Otherwise an object from
        // another instance on the same file would be returned as is instead of refused.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().c != realm.c) {
            // Construction reads proxyState, and only realm$injectObjectContext assigns it. That
            // method must therefore already have run when this body executes, or the next line
            // throws NullPointerException. After setConstructionFinished the setters stop taking
            // their under-construction branch. From then on, every write goes through the validity
            // and ownership checks.
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed in a Realm with the same path as realm comes back unchanged,
        // with no cache entry and nothing copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already brought in during the current call tree, so
        // that copy is reused before any lookup or write.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkoutSessionSeven) cachedRealmObject;
        }
        // realmObject stays null unless the update branch finds a row; the copy branch creates its
        // own row and never reads this variable.
        WorkoutSessionSeven realmObject = null;
        boolean canUpdate = update;
        // With update set, the object's id is looked up first. If a row already has it, that row
        // is wrapped and overwritten. If no row has it, canUpdate turns false and a new row is
        // created instead.
        if (canUpdate) {
            Table table = realm.a(WorkoutSessionSeven.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The id is read from the source object and searched for in the primary key column;
            // the code treats -1 as no row having it.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
            if (rowIndex != -1L) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.d(WorkoutSessionSeven.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.WorkoutSessionSevenRealmProxy();
                    // The wrapper is cached before update() follows any links. A link that leads
                    // back to this object then resolves to this row and does not recurse forever.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The object context is cleared in finally, even when the constructor throws.
                    // A later proxy construction then does not pick up this row.
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            // update overwrites the wrapped existing row with the source's fields, while copy
            // creates a new row keyed by the source's id.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static WorkoutSessionSeven copy(Realm realm, WorkoutSessionSeven newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // A hit returns the row made earlier in this call tree for the same source object, so a
        // shared object gets one row.
        if (cachedRealmObject != null) {
            return (WorkoutSessionSeven) cachedRealmObject;
        } else {
            // The row is created with its id and cached before any link is followed. A cycle back
            // to newObject then finds this row in the cache.
            WorkoutSessionSeven realmObject = realm.a(WorkoutSessionSeven.class, ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Every linked object reuses its cached copy when there is one. Otherwise it goes
            // through copyOrUpdate with the same update flag, so nested objects follow the same
            // create-or-overwrite rule.
            WorkoutSession workoutSessionObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workoutSession();
            if (workoutSessionObj != null) {
                WorkoutSession cachedworkoutSession = (WorkoutSession) cache.get(workoutSessionObj);
                if (cachedworkoutSession != null) {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workoutSession(cachedworkoutSession);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workoutSession(WorkoutSessionRealmProxy.copyOrUpdate(realm, workoutSessionObj, update, cache));
                }
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workoutSession(null);
            }
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$circuits(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$circuits());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$durationActive(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationActive());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$durationRest(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationRest());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$heartRateAverage(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartRateAverage());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$heartBoostAchieved(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAchieved());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$heartBoostAvailable(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAvailable());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$source(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$source());
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$deviceOs(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$deviceOs());
            // The scalar fields above are copied by value. workout, like workoutSession, reuses a
            // cached row or goes through WorkoutRealmProxy.copyOrUpdate with the same update flag,
            // and a null source link writes null.
            Workout workoutObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workout();
            if (workoutObj != null) {
                Workout cachedworkout = (Workout) cache.get(workoutObj);
                if (cachedworkout != null) {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workout(cachedworkout);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workout(WorkoutRealmProxy.copyOrUpdate(realm, workoutObj, update, cache));
                }
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workout(null);
            }
            RealmList<ExerciseSession> exerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$exerciseSessions();
            // Items are appended to the new row's list in source order. A null source list leaves
            // the new row's list untouched.
            if (exerciseSessionsList != null) {
                RealmList<ExerciseSession> exerciseSessionsRealmList = ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$exerciseSessions();
                // Items are walked by index, so they are appended in source order, and a repeated
                // item is appended once for each occurrence, reusing its cached row after the
                // first.
                for (int i = 0; i < exerciseSessionsList.size(); i++) {
                    ExerciseSession exerciseSessionsItem = exerciseSessionsList.get(i);
                    ExerciseSession cacheexerciseSessions = (ExerciseSession) cache.get(exerciseSessionsItem);
                    if (cacheexerciseSessions != null) {
                        exerciseSessionsRealmList.add(cacheexerciseSessions);
                    } else {
                        // The item is fetched again with get(i); it is the same element as
                        // exerciseSessionsItem from the line above.
                        exerciseSessionsRealmList.add(ExerciseSessionRealmProxy.copyOrUpdate(realm, exerciseSessionsList.get(i), update, cache));
                    }
                }
            }
            // plan and syncable below use the same cache-or-copyOrUpdate rule and write null when
            // the source link is null.
            Plan planObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$plan();
            if (planObj != null) {
                Plan cacheplan = (Plan) cache.get(planObj);
                if (cacheplan != null) {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$plan(cacheplan);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$plan(PlanRealmProxy.copyOrUpdate(realm, planObj, update, cache));
                }
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$plan(null);
            }
            Syncable syncableObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$syncable();
            if (syncableObj != null) {
                Syncable cachesyncable = (Syncable) cache.get(syncableObj);
                if (cachesyncable != null) {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$syncable(cachesyncable);
                } else {
                    ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$syncable(SyncableRealmProxy.copyOrUpdate(realm, syncableObj, update, cache));
                }
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$syncable(null);
            }
            // Returns the proxy for the new row, whose fields and links now mirror newObject.
            return realmObject;
        }
    }

    /**
     * Overwrites every field of the existing row with newObject's values, nulls included. Nested
     * objects are always copied with update set to true, whatever flag the outer call had.
     */
    @SuppressWarnings("cast")
    static WorkoutSessionSeven update(Realm realm, WorkoutSessionSeven realmObject, WorkoutSessionSeven newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // For example, a linked object whose id is already in its own table has that row
        // overwritten here, because the nested copyOrUpdate always receives true.
        WorkoutSession workoutSessionObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workoutSession();
        if (workoutSessionObj != null) {
            WorkoutSession cachedworkoutSession = (WorkoutSession) cache.get(workoutSessionObj);
            if (cachedworkoutSession != null) {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workoutSession(cachedworkoutSession);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workoutSession(WorkoutSessionRealmProxy.copyOrUpdate(realm, workoutSessionObj, true, cache));
            }
        } else {
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workoutSession(null);
        }
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$circuits(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$circuits());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$durationActive(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationActive());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$durationRest(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationRest());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$heartRateAverage(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartRateAverage());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$heartBoostAchieved(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAchieved());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$heartBoostAvailable(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAvailable());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$source(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$source());
        ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$deviceOs(((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$deviceOs());
        // The scalar fields above are overwritten unconditionally, so the row takes newObject's
        // values even where they are zero or null.
        Workout workoutObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workout();
        if (workoutObj != null) {
            Workout cachedworkout = (Workout) cache.get(workoutObj);
            if (cachedworkout != null) {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workout(cachedworkout);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workout(WorkoutRealmProxy.copyOrUpdate(realm, workoutObj, true, cache));
            }
        } else {
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$workout(null);
        }
        RealmList<ExerciseSession> exerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$exerciseSessions();
        // The row's list is taken through its cached wrapper, so the clear and adds below act on
        // this row's links.
        RealmList<ExerciseSession> exerciseSessionsRealmList = ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$exerciseSessions();
        // The list is cleared before it is rebuilt. A null list on newObject therefore leaves the
        // row's list empty, not unchanged.
        exerciseSessionsRealmList.clear();
        if (exerciseSessionsList != null) {
            for (int i = 0; i < exerciseSessionsList.size(); i++) {
                ExerciseSession exerciseSessionsItem = exerciseSessionsList.get(i);
                ExerciseSession cacheexerciseSessions = (ExerciseSession) cache.get(exerciseSessionsItem);
                if (cacheexerciseSessions != null) {
                    exerciseSessionsRealmList.add(cacheexerciseSessions);
                } else {
                    exerciseSessionsRealmList.add(ExerciseSessionRealmProxy.copyOrUpdate(realm, exerciseSessionsList.get(i), true, cache));
                }
            }
        }
        Plan planObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$plan();
        if (planObj != null) {
            Plan cacheplan = (Plan) cache.get(planObj);
            if (cacheplan != null) {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$plan(cacheplan);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$plan(PlanRealmProxy.copyOrUpdate(realm, planObj, true, cache));
            }
        } else {
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$plan(null);
        }
        // syncable follows the same rule as the other single links: a cached row, or a nested
        // copyOrUpdate with true, and null when newObject has none.
        Syncable syncableObj = ((WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$syncable();
        if (syncableObj != null) {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$syncable(cachesyncable);
            } else {
                ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$syncable(SyncableRealmProxy.copyOrUpdate(realm, syncableObj, true, cache));
            }
        } else {
            ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmSet$syncable(null);
        }
        // Returns the same proxy that copyOrUpdate created and cached before calling this method.
        return realmObject;
    }

    /**
     * Writes the object straight into the table and returns the row index, without building a
     * proxy. An object already managed in a Realm at the same path is not written again; its own
     * row index is returned.
     */
    public static long insert(Realm realm, WorkoutSessionSeven object, Map<RealmModel, Long> cache) {
        // A managed object from a Realm at this path is not rewritten; its own row index is
        // returned and no cache entry is added for it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(WorkoutSessionSeven.class);
        // The native table pointer lets the static Table and LinkView calls below write cells by
        // column and row index without building a Row or a proxy.
        long tableNativePtr = table.getNativeTablePointer();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.schema.d(WorkoutSessionSeven.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // The id is searched in the key column through the native pointer; the code treats -1
            // as no row having it.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            // A new row is added with the id as its key. Every other column stays as a freshly
            // added row has it until written below.
            rowIndex = table.addEmptyRowWithPrimaryKey(Integer.valueOf(((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id()), false);
        } else {
            // A plain insert never overwrites. A second object with an id already in the table
            // makes throwDuplicatePrimaryKeyException throw.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any link is written. Links that lead back to this object,
        // or repeat inside the list, reuse this row.
        cache.put(object, rowIndex);

        // A null link, or a null source or deviceOs, is simply not written. The new row keeps the
        // value a fresh row has.
        WorkoutSession workoutSessionObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
        if (workoutSessionObj != null) {
            Long cacheworkoutSession = cache.get(workoutSessionObj);
            if (cacheworkoutSession == null) {
                cacheworkoutSession = WorkoutSessionRealmProxy.insert(realm, workoutSessionObj, cache);
            }
            // The link stores the target's row index, taken either from the cache or from the
            // nested insert just above.
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionIndex, rowIndex, cacheworkoutSession, false);
        }
        // The six primitive int fields are written for every object, zeros included, whereas the
        // nullable fields below are written only when set.
        Table.nativeSetLong(tableNativePtr, columnInfo.circuitsIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationRestIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartRateAverage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);
        Number realmGet$source = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source.longValue(), false);
        }
        Number realmGet$deviceOs = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
        if (realmGet$deviceOs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsIndex, rowIndex, realmGet$deviceOs.longValue(), false);
        }

        // workout follows workoutSession: a cached row index or a nested insert, then the link; a
        // null workout writes nothing.
        Workout workoutObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
        if (workoutObj != null) {
            Long cacheworkout = cache.get(workoutObj);
            if (cacheworkout == null) {
                cacheworkout = WorkoutRealmProxy.insert(realm, workoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutIndex, rowIndex, cacheworkout, false);
        }

        RealmList<ExerciseSession> exerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
        if (exerciseSessionsList != null) {
            // Each list item is inserted once, through the cache, and then linked. An item that
            // appears twice in the list gets one row and two links.
            long exerciseSessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exerciseSessionsIndex, rowIndex);
            for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                if (cacheItemIndexexerciseSessions == null) {
                    cacheItemIndexexerciseSessions = ExerciseSessionRealmProxy.insert(realm, exerciseSessionsItem, cache);
                }
                // Each item's row index is appended to the row's list in iteration order.
                LinkView.nativeAdd(exerciseSessionsNativeLinkViewPtr, cacheItemIndexexerciseSessions);
            }
        }

        Plan planObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
        if (planObj != null) {
            Long cacheplan = cache.get(planObj);
            if (cacheplan == null) {
                cacheplan = PlanRealmProxy.insert(realm, planObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.planIndex, rowIndex, cacheplan, false);
        }

        Syncable syncableObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableIndex, rowIndex, cachesyncable, false);
        }
        // Returns this object's new row index, which is also in the cache under object.
        return rowIndex;
    }

    /**
     * Inserts a batch with the same rules as the single insert. Objects already in the cache are
     * skipped, including ones that were written earlier in this batch as the link of another
     * object. A duplicate id throws in the middle of the batch, and the objects before it stay
     * written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer, column info and key column are fetched once and reused for every
        // object in the batch.
        Table table = realm.a(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativeTablePointer();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.schema.d(WorkoutSessionSeven.class);
        long pkColumnIndex = table.getPrimaryKey();
        WorkoutSessionSeven object = null;
        while (objects.hasNext()) {
            // Every element is cast to WorkoutSessionSeven, so an iterator yielding any other
            // model type makes the cast throw ClassCastException.
            object = (WorkoutSessionSeven) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed in a Realm at the same path is only recorded. Its
                    // row is neither written nor checked.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object is written just as the single insert writes it: look up
                // the id, add a keyed row or throw on a duplicate, cache the row, then write
                // fields and links.
                long rowIndex = -1L;
                Integer primaryKeyValue = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(Integer.valueOf(((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id()), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                WorkoutSession workoutSessionObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
                if (workoutSessionObj != null) {
                    Long cacheworkoutSession = cache.get(workoutSessionObj);
                    if (cacheworkoutSession == null) {
                        cacheworkoutSession = WorkoutSessionRealmProxy.insert(realm, workoutSessionObj, cache);
                    }
                    // Links in this batch form go through table.setLink, where the single insert
                    // calls Table.nativeSetLink; both pass the column, this row, the target row
                    // and false.
                    table.setLink(columnInfo.workoutSessionIndex, rowIndex, cacheworkoutSession, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.circuitsIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationRestIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartRateAverage(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);
                Number realmGet$source = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
                if (realmGet$source != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source.longValue(), false);
                }
                Number realmGet$deviceOs = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
                if (realmGet$deviceOs != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsIndex, rowIndex, realmGet$deviceOs.longValue(), false);
                }

                Workout workoutObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
                if (workoutObj != null) {
                    Long cacheworkout = cache.get(workoutObj);
                    if (cacheworkout == null) {
                        cacheworkout = WorkoutRealmProxy.insert(realm, workoutObj, cache);
                    }
                    table.setLink(columnInfo.workoutIndex, rowIndex, cacheworkout, false);
                }

                // List items are appended by row index as in the single insert, and a null list
                // writes nothing.
                RealmList<ExerciseSession> exerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
                if (exerciseSessionsList != null) {
                    long exerciseSessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exerciseSessionsIndex, rowIndex);
                    for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                        Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                        if (cacheItemIndexexerciseSessions == null) {
                            cacheItemIndexexerciseSessions = ExerciseSessionRealmProxy.insert(realm, exerciseSessionsItem, cache);
                        }
                        LinkView.nativeAdd(exerciseSessionsNativeLinkViewPtr, cacheItemIndexexerciseSessions);
                    }
                }

                Plan planObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
                if (planObj != null) {
                    Long cacheplan = cache.get(planObj);
                    if (cacheplan == null) {
                        cacheplan = PlanRealmProxy.insert(realm, planObj, cache);
                    }
                    table.setLink(columnInfo.planIndex, rowIndex, cacheplan, false);
                }

                Syncable syncableObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
                if (syncableObj != null) {
                    Long cachesyncable = cache.get(syncableObj);
                    if (cachesyncable == null) {
                        cachesyncable = SyncableRealmProxy.insert(realm, syncableObj, cache);
                    }
                    table.setLink(columnInfo.syncableIndex, rowIndex, cachesyncable, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this id is reused and overwritten instead of
     * rejected. Null links are cleared and null source or deviceOs are written as null, so the row
     * ends up matching the object field by field.
     */
    public static long insertOrUpdate(Realm realm, WorkoutSessionSeven object, Map<RealmModel, Long> cache) {
        // A managed object from a Realm at this path is returned by its row index without any
        // write, exactly as insert does.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativeTablePointer();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.schema.d(WorkoutSessionSeven.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        if (Integer.valueOf(((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
        }
        // A missing id adds a new keyed row. A found id reuses that row, and no duplicate error is
        // raised.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(Integer.valueOf(((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id()), false);
        }
        cache.put(object, rowIndex);

        WorkoutSession workoutSessionObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
        if (workoutSessionObj != null) {
            Long cacheworkoutSession = cache.get(workoutSessionObj);
            if (cacheworkoutSession == null) {
                // Nested objects go through insertOrUpdate as well, so a linked object whose id
                // already exists has its row overwritten too.
                cacheworkoutSession = WorkoutSessionRealmProxy.insertOrUpdate(realm, workoutSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionIndex, rowIndex, cacheworkoutSession, false);
        } else {
            // A null link is cleared rather than skipped, so a link left from an earlier write of
            // this row is removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionIndex, rowIndex);
        }
        // The int fields are overwritten every time, so a reused row keeps none of its old values
        // for them.
        Table.nativeSetLong(tableNativePtr, columnInfo.circuitsIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationRestIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartRateAverage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);
        Number realmGet$source = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source.longValue(), false);
        } else {
            // A null Integer is written as a null cell, replacing any number stored by an earlier
            // write.
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIndex, rowIndex, false);
        }
        Number realmGet$deviceOs = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
        if (realmGet$deviceOs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsIndex, rowIndex, realmGet$deviceOs.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceOsIndex, rowIndex, false);
        }

        Workout workoutObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
        if (workoutObj != null) {
            Long cacheworkout = cache.get(workoutObj);
            if (cacheworkout == null) {
                cacheworkout = WorkoutRealmProxy.insertOrUpdate(realm, workoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutIndex, rowIndex, cacheworkout, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutIndex, rowIndex);
        }

        // The list is emptied before refilling. The row's list then holds exactly the object's
        // items, and none left over from an earlier write.
        long exerciseSessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exerciseSessionsIndex, rowIndex);
        LinkView.nativeClear(exerciseSessionsNativeLinkViewPtr);
        RealmList<ExerciseSession> exerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
        if (exerciseSessionsList != null) {
            for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                if (cacheItemIndexexerciseSessions == null) {
                    cacheItemIndexexerciseSessions = ExerciseSessionRealmProxy.insertOrUpdate(realm, exerciseSessionsItem, cache);
                }
                // Items are appended in iteration order after the clear above; a repeated item
                // links the same row twice.
                LinkView.nativeAdd(exerciseSessionsNativeLinkViewPtr, cacheItemIndexexerciseSessions);
            }
        }

        Plan planObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
        if (planObj != null) {
            Long cacheplan = cache.get(planObj);
            if (cacheplan == null) {
                cacheplan = PlanRealmProxy.insertOrUpdate(realm, planObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.planIndex, rowIndex, cacheplan, false);
        } else {
            // A null plan clears the link, as for the other single links in this method.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.planIndex, rowIndex);
        }

        Syncable syncableObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableIndex, rowIndex, cachesyncable, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects already in the cache are skipped, and each object is
     * otherwise written with the same overwrite rules as the single call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Shared lookups happen once per batch, as in the bulk insert.
        Table table = realm.a(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativeTablePointer();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.schema.d(WorkoutSessionSeven.class);
        long pkColumnIndex = table.getPrimaryKey();
        WorkoutSessionSeven object = null;
        while (objects.hasNext()) {
            object = (WorkoutSessionSeven) objects.next();
            // A cached object is skipped; any other goes through the same steps as the single
            // insertOrUpdate, overwriting the row when its id exists.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                if (Integer.valueOf(((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    // Only a missing id adds a row; a found row is reused with no duplicate error,
                    // unlike the bulk insert.
                    rowIndex = table.addEmptyRowWithPrimaryKey(Integer.valueOf(((WorkoutSessionSevenRealmProxyInterface) object).realmGet$id()), false);
                }
                cache.put(object, rowIndex);

                WorkoutSession workoutSessionObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
                if (workoutSessionObj != null) {
                    Long cacheworkoutSession = cache.get(workoutSessionObj);
                    if (cacheworkoutSession == null) {
                        cacheworkoutSession = WorkoutSessionRealmProxy.insertOrUpdate(realm, workoutSessionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionIndex, rowIndex, cacheworkoutSession, false);
                } else {
                    // A null link clears the column, so a reused row drops links left from earlier
                    // writes.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.circuitsIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationRestIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartRateAverage(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableIndex, rowIndex, ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);
                Number realmGet$source = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
                if (realmGet$source != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source.longValue(), false);
                } else {
                    // A null Integer becomes a null cell here, matching the single insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceIndex, rowIndex, false);
                }
                Number realmGet$deviceOs = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
                if (realmGet$deviceOs != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsIndex, rowIndex, realmGet$deviceOs.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceOsIndex, rowIndex, false);
                }

                Workout workoutObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
                if (workoutObj != null) {
                    Long cacheworkout = cache.get(workoutObj);
                    if (cacheworkout == null) {
                        cacheworkout = WorkoutRealmProxy.insertOrUpdate(realm, workoutObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workoutIndex, rowIndex, cacheworkout, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutIndex, rowIndex);
                }

                long exerciseSessionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exerciseSessionsIndex, rowIndex);
                // The list is cleared for each object before its items are linked, so a reused row
                // ends with only this object's items.
                LinkView.nativeClear(exerciseSessionsNativeLinkViewPtr);
                RealmList<ExerciseSession> exerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
                if (exerciseSessionsList != null) {
                    for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                        Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                        if (cacheItemIndexexerciseSessions == null) {
                            cacheItemIndexexerciseSessions = ExerciseSessionRealmProxy.insertOrUpdate(realm, exerciseSessionsItem, cache);
                        }
                        LinkView.nativeAdd(exerciseSessionsNativeLinkViewPtr, cacheItemIndexexerciseSessions);
                    }
                }

                Plan planObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
                if (planObj != null) {
                    Long cacheplan = cache.get(planObj);
                    if (cacheplan == null) {
                        cacheplan = PlanRealmProxy.insertOrUpdate(realm, planObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.planIndex, rowIndex, cacheplan, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.planIndex, rowIndex);
                }

                Syncable syncableObj = ((WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
                if (syncableObj != null) {
                    Long cachesyncable = cache.get(syncableObj);
                    if (cachesyncable == null) {
                        cachesyncable = SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableIndex, rowIndex, cachesyncable, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy that holds no row, following links down to maxDepth. For example,
     * with maxDepth 1 a root at depth 0 gets its links and its exerciseSessions items copied at
     * depth 1. Those items' own links would sit at depth 2, so they come back null. The cache maps
     * each managed object to its copy and the shallowest depth it was reached at, so shared and
     * cyclic references reuse one instance.
     */
    public static WorkoutSessionSeven createDetachedCopy(WorkoutSessionSeven realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null link and a depth past the limit both yield null, which the caller stores as the
        // field's value. For example, with maxDepth 0 the root is copied, every single link comes
        // back null, and the list is set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object, so the same row reached along two paths maps
        // to one entry.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkoutSessionSeven unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (WorkoutSessionSeven) cachedObject.object;
            } else {
                unmanagedObject = (WorkoutSessionSeven) cachedObject.object;
                // The copy made at a deeper level is reused and refilled from here, so its links
                // can now reach further. For example, first met at depth 2 with maxDepth 2, its
                // links were null; met again at depth 1, they are copied at depth 2.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new WorkoutSessionSeven();
            // The new entry records this depth as the shallowest so far. The copy is cached before
            // its links are followed, so a cycle back to this object returns the same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$id(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$id());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$workoutSession(WorkoutSessionRealmProxy.createDetachedCopy(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$workoutSession(), currentDepth + 1, maxDepth, cache));
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$circuits(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$circuits());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$durationActive(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$durationActive());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$durationRest(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$durationRest());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$heartRateAverage(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$heartRateAverage());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$heartBoostAchieved(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$heartBoostAchieved());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$heartBoostAvailable(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$heartBoostAvailable());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$source(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$source());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$deviceOs(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$deviceOs());
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$workout(WorkoutRealmProxy.createDetachedCopy(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$workout(), currentDepth + 1, maxDepth, cache));
        // At the depth limit the list is set to null rather than to an empty list. A caller can
        // then tell "not copied" from "empty". Single links at this depth come back null through
        // the depth check at the top of the nested createDetachedCopy calls.
        if (currentDepth == maxDepth) {
            ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$exerciseSessions(null);
        } else {
            RealmList<ExerciseSession> managedexerciseSessionsList = ((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$exerciseSessions();
            // A new unmanaged list is set on the copy before it is filled, so the list is in place
            // even when the managed list is empty.
            RealmList<ExerciseSession> unmanagedexerciseSessionsList = new RealmList<ExerciseSession>();
            ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$exerciseSessions(unmanagedexerciseSessionsList);
            // Every item is copied one level deeper than this object. The loop walks the managed
            // list by index, so the copy keeps its order and any duplicates.
            int nextDepth = currentDepth + 1;
            int size = managedexerciseSessionsList.size();
            for (int i = 0; i < size; i++) {
                // Items are copied at nextDepth. Because currentDepth is below maxDepth in this
                // branch, nextDepth never exceeds the limit, so each item is copied rather than
                // cut off.
                ExerciseSession item = ExerciseSessionRealmProxy.createDetachedCopy(managedexerciseSessionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedexerciseSessionsList.add(item);
            }
        }
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$plan(PlanRealmProxy.createDetachedCopy(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$plan(), currentDepth + 1, maxDepth, cache));
        ((WorkoutSessionSevenRealmProxyInterface) unmanagedObject).realmSet$syncable(SyncableRealmProxy.createDetachedCopy(((WorkoutSessionSevenRealmProxyInterface) realmObject).realmGet$syncable(), currentDepth + 1, maxDepth, cache));
        // The returned copy is the cached instance, so every reference to this managed object
        // within one call tree points to it.
        return unmanagedObject;
    }

    /**
     * Linked objects appear only by class name and the list only by its size. Printing never walks
     * into nested objects, so a cycle cannot loop forever. An invalid object prints as "Invalid
     * object" without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Values are read through the proxy's own getters, so each one runs its validity check
        // again.
        StringBuilder stringBuilder = new StringBuilder("WorkoutSessionSeven = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutSession:");
        stringBuilder.append(realmGet$workoutSession() != null ? "WorkoutSession" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circuits:");
        stringBuilder.append(realmGet$circuits());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationActive:");
        stringBuilder.append(realmGet$durationActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationRest:");
        stringBuilder.append(realmGet$durationRest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartRateAverage:");
        stringBuilder.append(realmGet$heartRateAverage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartBoostAchieved:");
        stringBuilder.append(realmGet$heartBoostAchieved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartBoostAvailable:");
        stringBuilder.append(realmGet$heartBoostAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        // The nullable Integers are read twice, once for the test and once for the value, and null
        // prints as the text null.
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceOs:");
        stringBuilder.append(realmGet$deviceOs() != null ? realmGet$deviceOs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workout:");
        stringBuilder.append(realmGet$workout() != null ? "Workout" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseSessions:");
        // The list getter creates and caches the wrapper on first use, so printing can fill
        // exerciseSessionsList as a side effect.
        stringBuilder.append("RealmList<ExerciseSession>[").append(realmGet$exerciseSessions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan:");
        stringBuilder.append(realmGet$plan() != null ? "Plan" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        stringBuilder.append(realmGet$syncable() != null ? "Syncable" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state set by realm$injectObjectContext; before that call it is null.
        return proxyState;
    }

    /**
     * The hash depends only on Realm path, table name and row index, not on field values, which
     * keeps it consistent with equals. The row index is folded by xor of its high and low halves.
     * Row 5 contributes 5, while row 4294967297 contributes 1 ^ 1 = 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A standard 17 and 31 combination of path, table name and row index, in which a null path
        // or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path, the same table and
     * the same row index. Two distinct instances for the same row are therefore equal. An
     * unmanaged WorkoutSessionSeven is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an instance of a subclass of this proxy is not equal
        // even when it points at the same row.
        if (o == null || getClass() != o.getClass()) return false;

        WorkoutSessionSevenRealmProxy aWorkoutSessionSeven = (WorkoutSessionSevenRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWorkoutSessionSeven.proxyState.getRealm$realm().getPath();
        // Paths are compared with null treated as a value: two null paths match, while null
        // against non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWorkoutSessionSeven.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, as plain longs, after the path and table name already
        // agree.
        if (proxyState.getRow$realm().getIndex() != aWorkoutSessionSeven.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
