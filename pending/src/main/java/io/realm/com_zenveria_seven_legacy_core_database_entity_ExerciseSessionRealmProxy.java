/*
 * Maps the ExerciseSession entity onto a database table. Each field accessor reads or writes one
 * column of the row held in proxyState, using column keys resolved once into
 * ExerciseSessionColumnInfo. A proxy can only be built after BaseRealm.objectContext has been
 * filled for the current thread, because realm$injectObjectContext takes the realm, row and column
 * keys from that context; callers therefore set the context, call the constructor and clear it
 * again. Static paths bring outside data in: JSON objects and streams, copyOrUpdate with its copy
 * and update steps for whole object graphs, and insert or insertOrUpdate, which write straight to
 * the native table. The exercise and workoutSessionSeven links are handed to the proxies of the
 * linked types, and the cache maps that are passed along let graphs with shared or cyclic
 * references finish without storing the same source twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

/**
 * Proxy subclass of ExerciseSession whose accessors override the entity's own and route every
 * field through proxyState; equality and hashing rest on realm path, table name and object key
 * rather than on field values.
 */
public class com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy extends ExerciseSession
        implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface {

    /**
     * Holds the column key of each of the nine ExerciseSession columns for one opened schema, so
     * accessors and import paths pass a stored key instead of looking a column up by name on every
     * call.
     */
    public static final class ExerciseSessionColumnInfo extends ColumnInfo {
        /**
         * Each key comes from addColumnDetails in the schema constructor or is copied from another
         * holder; Row and Table calls in the proxy take these keys directly.
         */
        long idColKey;
        long durationColKey;
        long circuitColKey;
        long segmentColKey;
        long heartRateMinimumColKey;
        long heartRateMaximumColKey;
        long heartBoostAchievedColKey;
        long exerciseColKey;
        long workoutSessionSevenColKey;

        /**
         * Resolves every key from the "ExerciseSession" object schema; super(9) sizes the holder
         * for exactly the nine addColumnDetails calls below, so a new persisted field needs both a
         * new call here and a higher count.
         */
        public ExerciseSessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ExerciseSession");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.circuitColKey = addColumnDetails("circuit", "circuit", objectSchemaInfo);
            this.segmentColKey = addColumnDetails("segment", "segment", objectSchemaInfo);
            this.heartRateMinimumColKey = addColumnDetails("heartRateMinimum", "heartRateMinimum", objectSchemaInfo);
            this.heartRateMaximumColKey = addColumnDetails("heartRateMaximum", "heartRateMaximum", objectSchemaInfo);
            this.heartBoostAchievedColKey = addColumnDetails("heartBoostAchieved", "heartBoostAchieved", objectSchemaInfo);
            this.exerciseColKey = addColumnDetails("exercise", "exercise", objectSchemaInfo);
            this.workoutSessionSevenColKey = addColumnDetails("workoutSessionSeven", "workoutSessionSeven", objectSchemaInfo);
        }

        /**
         * Copy constructor: super records the mutability flag, then copy(src, this) transfers the
         * nine keys; src must be an ExerciseSessionColumnInfo or the cast inside copy fails.
         */
        public ExerciseSessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new holder with the same keys and the requested mutability, leaving this one
         * unchanged.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ExerciseSessionColumnInfo(this, mutable);
        }

        /**
         * Overwrites all nine key fields of dst with those of src; both arguments are cast first,
         * so column info of any other class raises ClassCastException before anything is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ExerciseSessionColumnInfo src = (ExerciseSessionColumnInfo) rawSrc;
            final ExerciseSessionColumnInfo dst = (ExerciseSessionColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.durationColKey = src.durationColKey;
            dst.circuitColKey = src.circuitColKey;
            dst.segmentColKey = src.segmentColKey;
            dst.heartRateMinimumColKey = src.heartRateMinimumColKey;
            dst.heartRateMaximumColKey = src.heartRateMaximumColKey;
            dst.heartBoostAchievedColKey = src.heartBoostAchievedColKey;
            dst.exerciseColKey = src.exerciseColKey;
            dst.workoutSessionSevenColKey = src.workoutSessionSevenColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so a proxy is usable only after injection.
     */
    private ExerciseSessionColumnInfo columnInfo;
    private ProxyState<ExerciseSession> proxyState;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it
     * when this body runs; after setConstructionFinished the setters stop treating writes as
     * default values and write to the row normally.
     */
    public com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info, default-value flag and excluded fields that
     * the caller placed in the thread-local context just before constructing; the null check makes
     * a second call do nothing, so a bound proxy keeps its row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must carry ExerciseSessionColumnInfo; column info of another class fails
        // this cast.
        this.columnInfo = (ExerciseSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ExerciseSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first confirms through checkIfValid that the realm can still be read, then reads
     * the column; INTEGER columns come back as long and are narrowed to int, so a stored value
     * outside the int range would be truncated.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$circuit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.circuitColKey);
    }

    /**
     * While the object is being constructed, a write goes through only if the context allowed
     * default values, and it is flagged as a default through the last argument true; with
     * acceptDefaultValue false, values set by the entity's own initialisers are dropped so they
     * cannot overwrite a row that already holds data.
     */
    @Override
    public void realmSet$circuit(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.circuitColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction this is a plain write to the current row once the realm has been
        // validated, and, as for any write to a managed object, it must happen inside a write
        // transaction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.circuitColKey, value);
    }

    /**
     * Same pattern as circuit: validate, read the long, narrow to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    /**
     * Same default-value handling as realmSet$circuit, applied to the duration column.
     */
    @Override
    public void realmSet$duration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    /**
     * Returns null when the link column is empty; otherwise the realm wraps the linked object key
     * as a RealmExercise, with acceptDefaultValue false and no excluded fields, so wrapping the
     * row leaves its stored values alone.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmExercise realmGet$exercise() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.exerciseColKey)) {
            return null;
        }
        // The target is fetched by object key on each call rather than being held by this proxy.
        return proxyState.getRealm$realm().get(RealmExercise.class, proxyState.getRow$realm().getLink(columnInfo.exerciseColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$exercise(RealmExercise value) {
        // The realm is cast to Realm up front because the construction branch may need
        // copyToRealmOrUpdate, which this code calls on Realm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction the link is written only when defaults are accepted and "exercise"
        // is not excluded; createOrUpdateUsingJsonObject excludes links present in the JSON so
        // that they are set later from the JSON instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exercise")) {
                return;
            }
            // An unmanaged target is first stored through copyToRealmOrUpdate, because a link can
            // only point at an existing row; a managed target is used as it is.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.exerciseColKey);
            } else {
                // checkValidObject must accept the value before it is cast to RealmObjectProxy and
                // its object key is written as the link, flagged as a default.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.exerciseColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
            return;
        }

        // Outside construction the value is not copied in first, so the target must already be a
        // managed object that checkValidObject accepts before the cast below.
        proxyState.getRealm$realm().checkIfValid();
        // A null value only clears the link column; the object it pointed to stays stored.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.exerciseColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.exerciseColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Boolean column, so no narrowing is needed; the cast does not change the value.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$heartBoostAchieved() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.heartBoostAchievedColKey);
    }

    /**
     * Same default-value handling as the int setters, applied to the boolean column.
     */
    @Override
    public void realmSet$heartBoostAchieved(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.heartBoostAchievedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.heartBoostAchievedColKey, value);
    }

    /**
     * Read independently of heartRateMinimum; nothing in this proxy relates the two values.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$heartRateMaximum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartRateMaximumColKey);
    }

    /**
     * Writes only the maximum column; no setter here checks that the minimum stays at or below the
     * maximum.
     */
    @Override
    public void realmSet$heartRateMaximum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartRateMaximumColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartRateMaximumColKey, value);
    }

    /**
     * Same pattern as the other int getters, for the heartRateMinimum column.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$heartRateMinimum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartRateMinimumColKey);
    }

    /**
     * Same default-value handling as realmSet$heartRateMaximum, applied to the minimum column.
     */
    @Override
    public void realmSet$heartRateMinimum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartRateMinimumColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartRateMinimumColKey, value);
    }

    /**
     * The id column is the primary key declared in createExpectedObjectSchemaInfo; it is read like
     * any other int column.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed when the row is created by createObjectInternal or
     * createRowWithPrimaryKey, so during construction a value is ignored, and afterwards a change
     * is refused through PrimaryKeyGuard.fail once the realm has been validated; this setter never
     * writes the id column.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields can only be read (not written to) after object has been created.
        proxyState.getRealm$realm().checkIfValid();
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same pattern as the other int getters, for the segment column.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$segment() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.segmentColKey);
    }

    /**
     * Same default-value handling as the other int setters, for the segment column.
     */
    @Override
    public void realmSet$segment(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.segmentColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.segmentColKey, value);
    }

    /**
     * Same as realmGet$exercise but for the workoutSessionSeven link: empty link gives null,
     * otherwise the linked key is wrapped as WorkoutSessionSeven.
     */
    @Override
    @SuppressWarnings("cast")
    public WorkoutSessionSeven realmGet$workoutSessionSeven() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutSessionSevenColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(WorkoutSessionSeven.class, proxyState.getRow$realm().getLink(columnInfo.workoutSessionSevenColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$exercise for the workoutSessionSeven link, including the exclude check, the
     * copy of an unmanaged target during construction and checkValidObject before the cast.
     */
    @Override
    public void realmSet$workoutSessionSeven(WorkoutSessionSeven value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workoutSessionSeven")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workoutSessionSevenColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.workoutSessionSevenColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.workoutSessionSevenColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.workoutSessionSevenColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the table this class expects: nine persisted properties and no computed ones; id
     * is an INTEGER primary key, the six other scalars are required and unindexed, and both links
     * are OBJECT properties naming their target tables, which is why their setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ExerciseSession", false, 9, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "circuit", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "segment", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "heartRateMinimum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "heartRateMaximum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "heartBoostAchieved", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "exercise", RealmFieldType.OBJECT, "Exercise");
        builder.addPersistedLinkProperty("", "workoutSessionSeven", RealmFieldType.OBJECT, "WorkoutSessionSeven");
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so every caller gets the same schema object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new holder from the opened schema; its keys hold only for that schema.
     */
    public static ExerciseSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExerciseSessionColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name as ClassNameHelper.INTERNAL_CLASS_NAME and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "ExerciseSession";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ExerciseSession";
    }

    /**
     * Turns one JSONObject into a managed ExerciseSession inside the caller's write transaction.
     * With update true and a non-null "id" that matches a row, that row is wrapped and
     * overwritten; otherwise a new row is created with the JSON id. Each field then present in the
     * JSON is applied through the proxy setters, and absent keys leave the values untouched, so a
     * partial JSON changes only the fields it lists; for example {"id":7,"duration":45} on an
     * existing row 7 changes duration alone.
     */
    @SuppressWarnings("cast")
    public static ExerciseSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the names of links present in the JSON so that object creation skips their
        // defaults; capacity two covers the two links.
        final ArrayList<String> excludeFields = new ArrayList<String>(2);
        com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy obj = null;
        // Only the update path looks for an existing row; without update a row is always created.
        if (update) {
            Table table = realm.getTable(ExerciseSession.class);
            final ExerciseSessionColumnInfo columnInfo = (ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // A null id never matches, so the update path then falls through to creating a row.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor so realm$injectObjectContext
                // binds the row just found; clearing it in finally keeps a failed construction
                // from leaving this row in the context for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ExerciseSession.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            if (json.has("exercise")) {
                excludeFields.add("exercise");
            }
            if (json.has("workoutSessionSeven")) {
                excludeFields.add("workoutSessionSeven");
            }
            // A JSON id of null is passed on as a null primary key to createObjectInternal; a
            // missing "id" key goes to UnreachableBranch.raise, and the null return only covers
            // the case where that call returns.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy) realm.createObjectInternal(ExerciseSession.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy) realm.createObjectInternal(ExerciseSession.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                UnreachableBranch.raise("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }
        // An explicit null for any of the required int or boolean fields is refused through
        // UnreachableBranch.raise, after the row for this object has already been created or
        // found.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'duration' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$duration((int) json.getInt("duration"));
            }
        }
        if (json.has("circuit")) {
            if (json.isNull("circuit")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'circuit' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$circuit((int) json.getInt("circuit"));
            }
        }
        if (json.has("segment")) {
            if (json.isNull("segment")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'segment' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$segment((int) json.getInt("segment"));
            }
        }
        if (json.has("heartRateMinimum")) {
            if (json.isNull("heartRateMinimum")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'heartRateMinimum' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$heartRateMinimum((int) json.getInt("heartRateMinimum"));
            }
        }
        if (json.has("heartRateMaximum")) {
            if (json.isNull("heartRateMaximum")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'heartRateMaximum' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$heartRateMaximum((int) json.getInt("heartRateMaximum"));
            }
        }
        if (json.has("heartBoostAchieved")) {
            if (json.isNull("heartBoostAchieved")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'heartBoostAchieved' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$heartBoostAchieved((boolean) json.getBoolean("heartBoostAchieved"));
            }
        }
        // A nested JSON object is imported by the RealmExercise proxy with the same update flag
        // and the managed result is linked; an explicit null clears the link, and a missing key
        // leaves it as it was.
        if (json.has("exercise")) {
            if (json.isNull("exercise")) {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$exercise(null);
            } else {
                RealmExercise exerciseObj = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("exercise"), update);
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$exercise(exerciseObj);
            }
        }
        // Same handling as exercise, using the WorkoutSessionSeven proxy for the nested object.
        if (json.has("workoutSessionSeven")) {
            if (json.isNull("workoutSessionSeven")) {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$workoutSessionSeven(null);
            } else {
                WorkoutSessionSeven workoutSessionSevenObj = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workoutSessionSeven"), update);
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$workoutSessionSeven(workoutSessionSevenObj);
            }
        }
        // Returns the proxy itself, bound to the row written above.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged ExerciseSession, then stores it
     * with copyToRealmOrUpdate, so an existing row with the same id is updated rather than
     * duplicated; unlike the JSONObject path there is no update flag, and fields missing from the
     * stream take the entity's own values.
     */
    @SuppressWarnings("cast")
    public static ExerciseSession createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The setters called below on this unmanaged instance are the entity's own, not this
        // proxy's, so no row is touched until the final copy and setting id is not refused.
        ExerciseSession obj = new ExerciseSession();
        reader.beginObject();
        // Records whether "id" was seen, because the object can only be stored under a primary
        // key.
        boolean hasId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek looks at the next token without consuming it; a null for a required field
                // aborts through the parse error built from the reader.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // Set only after a non-null id was read, since the null case has already thrown.
                hasId = true;
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$duration((int) reader.nextInt());
                }
            } else if (name.equals("circuit")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'circuit' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$circuit((int) reader.nextInt());
                }
            } else if (name.equals("segment")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'segment' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$segment((int) reader.nextInt());
                }
            } else if (name.equals("heartRateMinimum")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'heartRateMinimum' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$heartRateMinimum((int) reader.nextInt());
                }
            } else if (name.equals("heartRateMaximum")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'heartRateMaximum' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$heartRateMaximum((int) reader.nextInt());
                }
            } else if (name.equals("heartBoostAchieved")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.parseError(reader, "Trying to set non-nullable field 'heartBoostAchieved' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$heartBoostAchieved((boolean) reader.nextBoolean());
                }
            } else if (name.equals("exercise")) {
                // A null link token still has to be consumed with skipValue, or the next nextName
                // call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$exercise(null);
                } else {
                    // The nested object is read from this same reader by the RealmExercise proxy,
                    // so the reader must be left just after that object when the call returns.
                    RealmExercise exerciseObj = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$exercise(exerciseObj);
                }
            } else if (name.equals("workoutSessionSeven")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$workoutSessionSeven(null);
                } else {
                    // Same nested read for workoutSessionSeven from the shared reader.
                    WorkoutSessionSeven workoutSessionSevenObj = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) obj).realmSet$workoutSessionSeven(workoutSessionSevenObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects and arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so a caller reading an array of objects can go on to the next
        // element.
        reader.endObject();
        // Key order does not matter: {"duration":30,"id":7} is stored under id 7, while
        // {"duration":30} reaches UnreachableBranch.raise and nothing is stored.
        if (hasId) {
            return realm.copyToRealmOrUpdate(obj);
        } else {
            UnreachableBranch.raise("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    /**
     * Returns the managed counterpart of object. A live proxy from a realm on another thread is
     * refused, and one already in a realm with the same path is returned unchanged. Otherwise the
     * cache is checked, then with update true the id is looked up: a match wraps the existing row
     * and goes to update, while no match or update false goes to copy.
     */
    public static ExerciseSession copyOrUpdate(Realm realm, ExerciseSessionColumnInfo columnInfo, ExerciseSession object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Comparing thread ids keeps objects of a realm opened on another thread from
                // being read here.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.raise("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same path means the object already lives in this realm file; another path means
                // another realm, and its data is copied in.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy for the whole call, so an
        // ExerciseSession reached twice through links is stored once and both links end up at the
        // same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExerciseSession) cachedRealmObject;
        }

        ExerciseSession realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ExerciseSession.class);
            long pkColumnKey = columnInfo.idColKey;
            // For an unmanaged source, realmGet$id reads the entity's own field.
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy();
                    // The source is cached before update runs, so links in the graph that lead
                    // back to it resolve to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true here only when update was asked for and a row matched the id.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject. The scalars are gathered in an OsObjectBuilder and the row
     * is created with all of them in one step; only then are the links set through the new proxy,
     * so a linked object that leads back here finds the copy in the cache.
     */
    public static ExerciseSession copy(Realm realm, ExerciseSessionColumnInfo columnInfo, ExerciseSession newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Another branch of the same graph may already have copied this object in this call.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (ExerciseSession) realmObjectProxy;
        }

        Table table = realm.getTable(ExerciseSession.class);
        // The import flags travel with the builder and are passed unchanged to linked objects
        // below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.durationColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$duration());
        builder.addInteger(columnInfo.circuitColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$circuit());
        builder.addInteger(columnInfo.segmentColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$segment());
        builder.addInteger(columnInfo.heartRateMinimumColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$heartRateMinimum());
        builder.addInteger(columnInfo.heartRateMaximumColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$heartRateMaximum());
        builder.addBoolean(columnInfo.heartBoostAchievedColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$heartBoostAchieved());

        // Create the underlying object and cache it before setting any object references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds the new row with acceptDefaultValue false, so the entity's
        // initialisers cannot overwrite the values the builder just stored.
        com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        RealmExercise exerciseObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$exercise();
        // A null source link is written as an explicit null on the new proxy.
        if (exerciseObj == null) {
            ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObjectCopy).realmSet$exercise(null);
        } else {
            // A target already copied in this call is reused; otherwise it goes through its own
            // proxy's copyOrUpdate with the same update flag, cache and flags. If that graph leads
            // back to this session, the entry added at cache.put above stops the recursion.
            RealmExercise cacheexercise = (RealmExercise) cache.get(exerciseObj);
            if (cacheexercise != null) {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObjectCopy).realmSet$exercise(cacheexercise);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObjectCopy).realmSet$exercise(com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class), exerciseObj, update, cache, flags));
            }
        }

        // Same steps for the workoutSessionSeven link.
        WorkoutSessionSeven workoutSessionSevenObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$workoutSessionSeven();
        if (workoutSessionSevenObj == null) {
            ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObjectCopy).realmSet$workoutSessionSeven(null);
        } else {
            // Reuses a WorkoutSessionSeven already copied in this call before copying a new one.
            WorkoutSessionSeven cacheworkoutSessionSeven = (WorkoutSessionSeven) cache.get(workoutSessionSevenObj);
            if (cacheworkoutSessionSeven != null) {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObjectCopy).realmSet$workoutSessionSeven(cacheworkoutSessionSeven);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObjectCopy).realmSet$workoutSessionSeven(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class), workoutSessionSevenObj, update, cache, flags));
            }
        }

        // Returned after both links are set, so the caller receives a complete managed object.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the native table without building proxies and returns the
     * object key used. An id already in the table is handed to throwDuplicatePrimaryKeyException;
     * no existing row is updated by this path.
     */
    public static long insert(Realm realm, ExerciseSession object, Map<RealmModel,Long> cache) {
        // An object already stored in this realm file is not written again; its own key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(ExerciseSession.class);
        // The native pointer lets each column be written without going through Row or proxy
        // objects.
        long tableNativePtr = table.getNativePtr();
        ExerciseSessionColumnInfo columnInfo = (ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class);
        long pkColumnKey = columnInfo.idColKey;
        Integer primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
        }
        // With no match a new row carrying the id is created; a match counts as a duplicate key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before any link is written, so a chain of links that returns to this
        // object gets this key instead of inserting it again.
        cache.put(object, rowIndex);
        // The last argument false marks these as ordinary writes rather than default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.circuitColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$circuit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.segmentColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$segment(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMinimumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMinimum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMaximumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMaximum(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);

        // A null link is skipped because a new row starts with its links empty; a non-null target
        // is inserted through its own proxy unless the cache already has its key, and that key is
        // then linked.
        RealmExercise exerciseObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$exercise();
        if (exerciseObj != null) {
            Long cacheexercise = cache.get(exerciseObj);
            if (cacheexercise == null) {
                cacheexercise = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insert(realm, exerciseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exerciseColKey, rowIndex, cacheexercise, false);
        }

        // Same steps for the workoutSessionSeven link.
        WorkoutSessionSeven workoutSessionSevenObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$workoutSessionSeven();
        if (workoutSessionSevenObj != null) {
            Long cacheworkoutSessionSeven = cache.get(workoutSessionSevenObj);
            if (cacheworkoutSessionSeven == null) {
                cacheworkoutSessionSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insert(realm, workoutSessionSevenObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionSevenColKey, rowIndex, cacheworkoutSessionSeven, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer and column info are fetched once and shared by every
     * object from the iterator, and each object goes through the same steps as the single-object
     * insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExerciseSession.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseSessionColumnInfo columnInfo = (ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class);
        long pkColumnKey = columnInfo.idColKey;
        ExerciseSession object = null;
        while (objects.hasNext()) {
            object = (ExerciseSession) objects.next();
            // Objects already written earlier in this batch, or reached through another object's
            // link, are not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing key lets later objects in the batch link to this row
                    // without inserting it a second time.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Integer primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
            } else {
                // A duplicate id among the new objects, or one already in the table, is refused
                // just as in the single-object insert.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the links below, for the same reason as in the single-object insert.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$duration(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.circuitColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$circuit(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.segmentColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$segment(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMinimumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMinimum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMaximumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMaximum(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);

            RealmExercise exerciseObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$exercise();
            if (exerciseObj != null) {
                Long cacheexercise = cache.get(exerciseObj);
                if (cacheexercise == null) {
                    cacheexercise = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insert(realm, exerciseObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exerciseColKey, rowIndex, cacheexercise, false);
            }

            WorkoutSessionSeven workoutSessionSevenObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$workoutSessionSeven();
            if (workoutSessionSevenObj != null) {
                Long cacheworkoutSessionSeven = cache.get(workoutSessionSevenObj);
                if (cacheworkoutSessionSeven == null) {
                    cacheworkoutSessionSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insert(realm, workoutSessionSevenObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionSevenColKey, rowIndex, cacheworkoutSessionSeven, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of refused, and
     * both links are always written, with null clearing them.
     */
    public static long insertOrUpdate(Realm realm, ExerciseSession object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(ExerciseSession.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseSessionColumnInfo columnInfo = (ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
        }
        // With a match the existing row is reused and every column below is written over.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the links so a cycle back to this object reuses this key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.circuitColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$circuit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.segmentColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$segment(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMinimumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMinimum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMaximumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMaximum(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);

        RealmExercise exerciseObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$exercise();
        // Linked objects also go through insertOrUpdate, so they update their own rows on matching
        // keys.
        if (exerciseObj != null) {
            Long cacheexercise = cache.get(exerciseObj);
            if (cacheexercise == null) {
                cacheexercise = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insertOrUpdate(realm, exerciseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exerciseColKey, rowIndex, cacheexercise, false);
        } else {
            // The row may be an existing one, so a null source link must clear any link stored
            // earlier; insert can skip this because its rows are always new.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exerciseColKey, rowIndex);
        }

        WorkoutSessionSeven workoutSessionSevenObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$workoutSessionSeven();
        if (workoutSessionSevenObj != null) {
            Long cacheworkoutSessionSeven = cache.get(workoutSessionSevenObj);
            if (cacheworkoutSessionSeven == null) {
                cacheworkoutSessionSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insertOrUpdate(realm, workoutSessionSevenObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionSevenColKey, rowIndex, cacheworkoutSessionSeven, false);
        } else {
            // Clears a previously stored workoutSessionSeven link for the same reason.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionSevenColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shared table pointer and column info, skipping of cached and
     * already-stored objects, then the single-object steps for each remaining item.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExerciseSession.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseSessionColumnInfo columnInfo = (ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class);
        long pkColumnKey = columnInfo.idColKey;
        ExerciseSession object = null;
        while (objects.hasNext()) {
            object = (ExerciseSession) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this realm are only recorded, so links from later objects
                    // in the batch point at their existing rows.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
            }
            // Unlike the batch insert, a matching id is not refused; the existing row is written
            // over.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$duration(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.circuitColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$circuit(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.segmentColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$segment(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMinimumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMinimum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartRateMaximumColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartRateMaximum(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);

            RealmExercise exerciseObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$exercise();
            if (exerciseObj != null) {
                Long cacheexercise = cache.get(exerciseObj);
                if (cacheexercise == null) {
                    cacheexercise = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insertOrUpdate(realm, exerciseObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exerciseColKey, rowIndex, cacheexercise, false);
            } else {
                // Null links are cleared explicitly because the row may already hold an older
                // link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.exerciseColKey, rowIndex);
            }

            WorkoutSessionSeven workoutSessionSevenObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) object).realmGet$workoutSessionSeven();
            if (workoutSessionSevenObj != null) {
                Long cacheworkoutSessionSeven = cache.get(workoutSessionSevenObj);
                if (cacheworkoutSessionSeven == null) {
                    cacheworkoutSessionSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insertOrUpdate(realm, workoutSessionSevenObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionSevenColKey, rowIndex, cacheworkoutSessionSeven, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionSevenColKey, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and follows its links up to maxDepth. The cache
     * maps each managed object to its copy and the shallowest depth at which it was copied, so
     * shared targets become one shared unmanaged instance.
     */
    public static ExerciseSession createDetachedCopy(ExerciseSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1 the session at depth 0 is copied, its exercise and
        // workoutSessionSeven at depth 1 are copied, and their own links, requested at depth 2,
        // come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExerciseSession unmanagedObject;
        // Reached again at the same or a deeper level, the earlier copy is already at least as
        // complete and is returned; reached at a shallower level, the same instance is refilled so
        // links cut off before are copied further.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ExerciseSession) cachedObject.object;
            } else {
                unmanagedObject = (ExerciseSession) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ExerciseSession();
            // Cached before the links are followed, so a cycle back to this object returns the
            // instance being filled instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The scalars below, id included, are set on the unmanaged instance through the entity's
        // own setters, so the primary key restriction of this proxy does not apply to them.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$id(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$id());
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$duration(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$duration());
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$circuit(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$circuit());
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$segment(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$segment());
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$heartRateMinimum(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$heartRateMinimum());
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$heartRateMaximum(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$heartRateMaximum());
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$heartBoostAchieved(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$heartBoostAchieved());

        // Deep copy of exercise
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$exercise(com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.createDetachedCopy(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$exercise(), currentDepth + 1, maxDepth, cache));

        // Deep copy of workoutSessionSeven
        ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) unmanagedObject).realmSet$workoutSessionSeven(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.createDetachedCopy(((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) realmObject).realmGet$workoutSessionSeven(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject onto the row behind realmObject. All values, links included,
     * are gathered in an OsObjectBuilder and applied in one step by updateExistingTopLevelObject;
     * the id comes unchanged from newObject, and copyOrUpdate only calls this after finding a row
     * with that same id. Linked objects are brought in with copyOrUpdate and update true, whatever
     * flag started the outer call.
     */
    public static ExerciseSession update(Realm realm, ExerciseSessionColumnInfo columnInfo, ExerciseSession realmObject, ExerciseSession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ExerciseSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.durationColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$duration());
        builder.addInteger(columnInfo.circuitColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$circuit());
        builder.addInteger(columnInfo.segmentColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$segment());
        builder.addInteger(columnInfo.heartRateMinimumColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$heartRateMinimum());
        builder.addInteger(columnInfo.heartRateMaximumColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$heartRateMaximum());
        builder.addBoolean(columnInfo.heartBoostAchievedColKey, ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$heartBoostAchieved());

        RealmExercise exerciseObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$exercise();
        // A null link is written as an explicit null, clearing any link the row held before.
        if (exerciseObj == null) {
            builder.addNull(columnInfo.exerciseColKey);
        } else {
            // A target already handled in this call is reused from the cache before a new
            // copyOrUpdate is started.
            RealmExercise cacheexercise = (RealmExercise) cache.get(exerciseObj);
            if (cacheexercise != null) {
                builder.addObject(columnInfo.exerciseColKey, cacheexercise);
            } else {
                builder.addObject(columnInfo.exerciseColKey, com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class), exerciseObj, true, cache, flags));
            }
        }

        // Same steps for the workoutSessionSeven link.
        WorkoutSessionSeven workoutSessionSevenObj = ((com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxyInterface) newObject).realmGet$workoutSessionSeven();
        if (workoutSessionSevenObj == null) {
            builder.addNull(columnInfo.workoutSessionSevenColKey);
        } else {
            WorkoutSessionSeven cacheworkoutSessionSeven = (WorkoutSessionSeven) cache.get(workoutSessionSevenObj);
            if (cacheworkoutSessionSeven != null) {
                builder.addObject(columnInfo.workoutSessionSevenColKey, cacheworkoutSessionSeven);
            } else {
                builder.addObject(columnInfo.workoutSessionSevenColKey, com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class), workoutSessionSevenObj, true, cache, flags));
            }
        }

        // Nothing reaches the row before this call; the builder only collected values until here.
        builder.updateExistingTopLevelObject();
        // Returns the proxy passed in, which already points at the row just updated.
        return realmObject;
    }

    /**
     * Lists each scalar, while links appear only as their type name or null, so printing never
     * walks into linked objects; an object whose row can no longer be read prints "Invalid object"
     * instead.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ExerciseSession = proxy[");
        // Example start of the result: ExerciseSession = proxy[{id:7},{duration:30},...
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circuit:");
        stringBuilder.append(realmGet$circuit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{segment:");
        stringBuilder.append(realmGet$segment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartRateMinimum:");
        stringBuilder.append(realmGet$heartRateMinimum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartRateMaximum:");
        stringBuilder.append(realmGet$heartRateMaximum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartBoostAchieved:");
        stringBuilder.append(realmGet$heartBoostAchieved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exercise:");
        stringBuilder.append(realmGet$exercise() != null ? "RealmExercise" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutSessionSeven:");
        // The last link entry and the closing "}]" are finished by
        // JsonReaderErrors.appendAndBuild, whose String result is returned.
        return JsonReaderErrors.appendAndBuild(realmGet$workoutSessionSeven() != null ? "WorkoutSessionSeven" : "null", "}]", stringBuilder);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from realm path, table name and object key, the same identity that equals
     * compares, so equal proxies hash alike. Example with both names null and key 5: 17, then 527,
     * then 16337, then 16337 * 31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the key with its upper 32 bits folds the whole long into an int, so keys
        // differing only in the high half still give different hashes.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same realm file, with the same frozen state and the same version; field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain ExerciseSession never equals a proxy even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy aExerciseSession = (com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aExerciseSession.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // A frozen object and one from a later version refer to different snapshots and compare
        // unequal even when the key matches.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aExerciseSession.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table are already settled above, so matching object keys mean the same
        // stored object.
        if (proxyState.getRow$realm().getObjectKey() != aExerciseSession.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Wraps a row just created by copy, with acceptDefaultValue false, so construction cannot
     * overwrite what the row already stores.
     */
    public static com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the thread's context so the constructor binds this row and its column info, then
        // clears it at once so the next proxy built on this thread does not pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ExerciseSession.class), false, Collections.<String> emptyList());
        com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy();
        objectContext.clear();
        return obj;
    }
}
