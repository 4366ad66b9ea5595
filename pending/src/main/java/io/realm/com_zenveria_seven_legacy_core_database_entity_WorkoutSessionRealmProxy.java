/*
 * Maps the WorkoutSession entity onto a row of the Realm table of the same name, so that reads and
 * writes on a managed instance go to the database instead of Java fields. WorkoutSessionColumnInfo
 * resolves one column key per persisted field from the schema, and the realmGet$/realmSet$
 * accessors use those keys with the row held in proxyState. The static helpers bring data in
 * through several routes: JSON objects, JSON streams, copying unmanaged objects (copyOrUpdate,
 * copy, update), and fast native inserts (insert, insertOrUpdate). createDetachedCopy goes the
 * other way and produces unmanaged copies. Whenever a proxy is built, the thread-local
 * BaseRealm.objectContext is set first, then the proxy is constructed, which picks up realm, row
 * and column info in realm$injectObjectContext, and then the context is cleared.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrimaryKeyGuard;
import unnamed.JsonReaderErrors;
import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;

/**
 * Managed subclass of the entity. Every accessor reads or writes the row bound in proxyState, and
 * no state lives in the inherited fields. A usable instance exists only after
 * realm$injectObjectContext has copied a realm, row and column info out of the thread-local
 * context.
 */
public class com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy extends com.zenveria.seven.legacy.core.database.entity.WorkoutSession
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface {

    /**
     * Caches the column key of each of the ten persisted fields of the "WorkoutSession" table, so
     * that accessors and bulk inserts address cells by key instead of looking them up by name on
     * every call.
     */
    public static final class WorkoutSessionColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. The lookups in createOrUpdateUsingJsonObject,
         * copyOrUpdate, insert and insertOrUpdate search this column.
         */
        long idColKey;
        long caloriesActiveColKey;
        long heartRateAverageColKey;
        long timestampColKey;
        long timeZoneOffsetColKey;
        long timestampLocalColKey;
        long durationTotalColKey;
        long sessionTypeColKey;
        long extendedIdColKey;
        long noteColKey;

        /**
         * Resolves each key from the live object schema. The count passed to super must match the
         * number of addColumnDetails calls and the persisted-property count given to the builder
         * in createExpectedObjectSchemaInfo, so adding a field means changing all three places.
         */
        public WorkoutSessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutSession");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.caloriesActiveColKey = addColumnDetails("caloriesActive", "caloriesActive", objectSchemaInfo);
            this.heartRateAverageColKey = addColumnDetails("heartRateAverage", "heartRateAverage", objectSchemaInfo);
            this.timestampColKey = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.timeZoneOffsetColKey = addColumnDetails("timeZoneOffset", "timeZoneOffset", objectSchemaInfo);
            this.timestampLocalColKey = addColumnDetails("timestampLocal", "timestampLocal", objectSchemaInfo);
            this.durationTotalColKey = addColumnDetails("durationTotal", "durationTotal", objectSchemaInfo);
            this.sessionTypeColKey = addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.extendedIdColKey = addColumnDetails("extendedId", "extendedId", objectSchemaInfo);
            this.noteColKey = addColumnDetails("note", "note", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The superclass records the mutability flag, and copy(src, this)
         * then transfers the ten keys, because the superclass knows nothing about these subclass
         * fields.
         */
        public WorkoutSessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance, so callers can hold a frozen or a mutable snapshot of the keys
         * without sharing this object.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new WorkoutSessionColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing any other ColumnInfo subclass fails
         * with ClassCastException. Every key field must appear here, or the copy made by the copy
         * constructor would be left holding 0 for the missed key.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkoutSessionColumnInfo src = (WorkoutSessionColumnInfo) rawSrc;
            final WorkoutSessionColumnInfo dst = (WorkoutSessionColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.caloriesActiveColKey = src.caloriesActiveColKey;
            dst.heartRateAverageColKey = src.heartRateAverageColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.timeZoneOffsetColKey = src.timeZoneOffsetColKey;
            dst.timestampLocalColKey = src.timestampLocalColKey;
            dst.durationTotalColKey = src.durationTotalColKey;
            dst.sessionTypeColKey = src.sessionTypeColKey;
            dst.extendedIdColKey = src.extendedIdColKey;
            dst.noteColKey = src.noteColKey;
        }
    }

    /**
     * Passed as the alias argument of every builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and returned unchanged by getExpectedObjectSchemaInfo.
     * NO_ALIAS is a compile-time constant, so it is ready when this initializer runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Until then it is null and every accessor would
     * fail on it.
     */
    private WorkoutSessionColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row. The null check at the top of
     * realm$injectObjectContext uses it as the marker that binding has already happened.
     */
    private ProxyState<com.zenveria.seven.legacy.core.database.entity.WorkoutSession> proxyState;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext has to have assigned it before
     * this body runs. Setters called before setConstructionFinished take their under-construction
     * branch.
     */
    public com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value flag and the exclusion list out of the
     * thread-local context. It returns at once if already bound, so a second call cannot rebind
     * the proxy to a different row.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is only meaningful if the caller filled it just before constructing this
        // proxy, as newProxyInstance and the other factory paths do. Its values are read once here
        // and not consulted again.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.zenveria.seven.legacy.core.database.entity.WorkoutSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters invoked while the object is still under construction
        // write to the row or are silently dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first checks that the realm is still usable, then reads the cell. Integer
     * columns are stored as long and narrowed with (int), so a stored value of 2147483648 would
     * come back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * While the object is under construction the call does nothing, so an initial value assigned
     * to id never reaches the row. After construction it checks the realm and then always calls
     * PrimaryKeyGuard.raise. The id is therefore written only when the row is created, through
     * createObjectInternal, OsObjectBuilder or createRowWithPrimaryKey.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        PrimaryKeyGuard.raise("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same read path as the other integer getters: validity check, then a long read narrowed to
     * int.
     */
    @SuppressWarnings("cast")
    public int realmGet$caloriesActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.caloriesActiveColKey);
    }

    /**
     * Under construction, the value is written only when acceptDefaultValue is set, and it goes
     * through the table with the trailing true marking it as a default. Afterwards it is a normal
     * checked write through the row. The int is widened to long for storage.
     */
    public void realmSet$caloriesActive(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table by object key, because the row accessor is not used for
            // writes while construction is unfinished.
            row.getTable().setLong(columnInfo.caloriesActiveColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.caloriesActiveColKey, value);
    }

    /**
     * Read the same way as the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$heartRateAverage() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartRateAverageColKey);
    }

    /**
     * Same two-phase write as realmSet$caloriesActive: during construction it writes only when
     * defaults are accepted, otherwise it does a checked write to the row.
     */
    public void realmSet$heartRateAverage(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartRateAverageColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartRateAverageColKey, value);
    }

    /**
     * timestamp is held as a full long, so unlike the int fields nothing is narrowed on read.
     */
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    /**
     * Same two-phase pattern as the int setters, with the long value stored unchanged.
     */
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampColKey, value);
    }

    /**
     * Narrowed to int on read, like the other int-typed columns.
     */
    @SuppressWarnings("cast")
    public int realmGet$timeZoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeZoneOffsetColKey);
    }

    /**
     * Follows the shared setter pattern: during construction the value is dropped unless defaults
     * are accepted, otherwise the realm is checked and the row is written.
     */
    public void realmSet$timeZoneOffset(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeZoneOffsetColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeZoneOffsetColKey, value);
    }

    /**
     * Stored and returned as a long without narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$timestampLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampLocalColKey);
    }

    /**
     * Same pattern as realmSet$timestamp.
     */
    public void realmSet$timestampLocal(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampLocalColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampLocalColKey, value);
    }

    /**
     * Read as long and narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$durationTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationTotalColKey);
    }

    /**
     * Follows the shared setter pattern for int columns.
     */
    public void realmSet$durationTotal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationTotalColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationTotalColKey, value);
    }

    /**
     * Read as long and narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sessionTypeColKey);
    }

    /**
     * Follows the shared setter pattern for int columns.
     */
    public void realmSet$sessionType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sessionTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sessionTypeColKey, value);
    }

    /**
     * Read as long and narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$extendedId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.extendedIdColKey);
    }

    /**
     * Follows the shared setter pattern for int columns.
     */
    public void realmSet$extendedId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.extendedIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.extendedIdColKey, value);
    }

    /**
     * The only string column. A cell that holds null comes back as Java null.
     */
    @SuppressWarnings("cast")
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.noteColKey);
    }

    /**
     * note is the one column declared not required in the schema, so this is the only setter with
     * a null branch. Null clears the cell with setNull, and any other value is stored with
     * setString, in both the construction and the normal phase.
     */
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteColKey, value);
    }

    /**
     * Describes the table as this code expects to find it. The builder takes the internal name
     * "WorkoutSession", false for a non-embedded type, capacity for 10 persisted properties and 0
     * computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "WorkoutSession", false, 10, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // The three booleans follow the flag comment above. Every column except id is non-primary,
        // all but note are required, and indexing is switched on only for timestamp,
        // timestampLocal, durationTotal, sessionType and extendedId.
        builder.addPersistedProperty(NO_ALIAS, "caloriesActive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "heartRateAverage", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "timestamp", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty(NO_ALIAS, "timeZoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "timestampLocal", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty(NO_ALIAS, "durationTotal", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty(NO_ALIAS, "sessionType", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty(NO_ALIAS, "extendedId", RealmFieldType.INTEGER, false, true, true);
        // Declared not required, which is why null is accepted for note in the setters, in both
        // JSON paths and in the native inserts.
        builder.addPersistedProperty(NO_ALIAS, "note", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates keys against the given schema. Each call gives a fresh WorkoutSessionColumnInfo.
     */
    public static WorkoutSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutSessionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "WorkoutSession";
    }

    /**
     * Exposes the internal table name as a constant for code that needs it without a class
     * reference.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkoutSession";
    }

    /**
     * Finds or creates the managed object first, then applies only the keys present in the JSON.
     * Absent keys leave existing values alone. An explicit null on a required field calls
     * UnreachableBranch.raise and returns null. Example: update=true with {"id":5,"note":null}
     * while row 5 exists wraps that row, clears note, and leaves the other eight columns as they
     * were.
     */
    @SuppressWarnings("cast")
    public static com.zenveria.seven.legacy.core.database.entity.WorkoutSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list, so createObjectInternal skips no field when applying defaults.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.zenveria.seven.legacy.core.database.entity.WorkoutSession obj = null;
        if (update) {
            Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
            WorkoutSessionColumnInfo columnInfo = (WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
            long pkColumnKey = columnInfo.idColKey;
            // Stays NO_MATCH unless "id" is present and non-null. A missing or null id therefore
            // always falls through to creating a new object.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // The id is read as long for the search even though the field is an int.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled inside try and cleared in finally, so an exception from
                // the constructor cannot leave this row attached to the thread for the next proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes false for acceptDefaultValue, so defaults assigned during
                    // construction do not overwrite the existing row's values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when "id" is missing or null, or when no row matched the
        // id.
        if (obj == null) {
            // A missing key and an explicit null are treated differently. Missing ends in raise
            // and a null return, while null creates the object with a null primary key.
            if (!json.has("id")) {
                UnreachableBranch.raise("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
            if (json.isNull("id")) {
                // The true argument lets defaults assigned during construction be written into the
                // newly created row.
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy) realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class, null, true, excludeFields);
            } else {
                // The id is read with getInt here, matching the int field, while the lookup above
                // used getLong.
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy) realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class, json.getInt("id"), true, excludeFields);
            }
        }
        // The same three-way rule applies to each remaining field. Present and non-null calls the
        // managed setter, which writes straight to the row. Null on a required field raises.
        // Absent leaves the field unchanged.
        if (json.has("caloriesActive")) {
            if (json.isNull("caloriesActive")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'caloriesActive' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$caloriesActive((int) json.getInt("caloriesActive"));
            }
        }
        if (json.has("heartRateAverage")) {
            if (json.isNull("heartRateAverage")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'heartRateAverage' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$heartRateAverage((int) json.getInt("heartRateAverage"));
            }
        }
        // timestamp is read with getLong. The int fields use getInt.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'timestamp' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("timeZoneOffset")) {
            if (json.isNull("timeZoneOffset")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'timeZoneOffset' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$timeZoneOffset((int) json.getInt("timeZoneOffset"));
            }
        }
        if (json.has("timestampLocal")) {
            if (json.isNull("timestampLocal")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'timestampLocal' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$timestampLocal((long) json.getLong("timestampLocal"));
            }
        }
        if (json.has("durationTotal")) {
            if (json.isNull("durationTotal")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'durationTotal' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$durationTotal((int) json.getInt("durationTotal"));
            }
        }
        if (json.has("sessionType")) {
            if (json.isNull("sessionType")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'sessionType' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$sessionType((int) json.getInt("sessionType"));
            }
        }
        if (json.has("extendedId")) {
            if (json.isNull("extendedId")) {
                UnreachableBranch.raise("Trying to set non-nullable field 'extendedId' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$extendedId((int) json.getInt("extendedId"));
            }
        }
        // Because note is nullable, an explicit null clears it instead of raising.
        if (json.has("note")) {
            if (json.isNull("note")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$note(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$note((String) json.getString("note"));
            }
        }
        // Returns the managed proxy, either the existing one or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain unmanaged instance and hands it to the
     * realm only at the end, through copyToRealmOrUpdate. Unknown names are skipped. A null on a
     * required field throws the error built by JsonReaderErrors.error, and that happens before
     * anything reaches the realm.
     */
    @SuppressWarnings("cast")
    public static com.zenveria.seven.legacy.core.database.entity.WorkoutSession createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether "id" was seen. It can only be checked after endObject, because keys may
        // arrive in any order.
        boolean jsonHasPrimaryKey = false;
        final com.zenveria.seven.legacy.core.database.entity.WorkoutSession obj = new com.zenveria.seven.legacy.core.database.entity.WorkoutSession();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Unlike the JSONObject path, a null id is rejected here instead of producing a
                // row with a null key.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                    // Set only after a non-null id has been consumed.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("caloriesActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'caloriesActive' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$caloriesActive((int) reader.nextInt());
                }
            } else if (name.equals("heartRateAverage")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'heartRateAverage' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$heartRateAverage((int) reader.nextInt());
                }
            } else if (name.equals("timestamp")) {
                // timestamp and timestampLocal are consumed with nextLong. The int fields use
                // nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("timeZoneOffset")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'timeZoneOffset' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$timeZoneOffset((int) reader.nextInt());
                }
            } else if (name.equals("timestampLocal")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'timestampLocal' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$timestampLocal((long) reader.nextLong());
                }
            } else if (name.equals("durationTotal")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'durationTotal' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$durationTotal((int) reader.nextInt());
                }
            } else if (name.equals("sessionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'sessionType' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$sessionType((int) reader.nextInt());
                }
            } else if (name.equals("extendedId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'extendedId' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$extendedId((int) reader.nextInt());
                }
            } else if (name.equals("note")) {
                // For a null note, skipValue consumes the null token first. Without it, the reader
                // would still be positioned on the value and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$note(null);
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) obj).realmSet$note((String) reader.nextString());
                }
            } else {
                // skipValue discards the whole value, including any nested object or array, so
                // unknown keys of any shape are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object with no "id" key at all is refused after the full object has been read.
        if (!jsonHasPrimaryKey) {
            UnreachableBranch.raise("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
        // Stores by primary key: the row with the same id is overwritten, or a new row is created.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is set with acceptDefaultValue false, so
     * defaults assigned in the entity's constructor do not touch the row. It is cleared right
     * after, so the next proxy built on this thread does not pick up this row.
     */
    public static com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class), false, Collections.<String> emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the input unchanged if it is already a live, unfrozen proxy of a realm with the same
     * path, and raises if it belongs to a realm on another thread. Otherwise it consults the
     * cache. With update it looks for a row with the same id and overwrites it through update, and
     * in every other case it inserts through copy.
     */
    public static com.zenveria.seven.legacy.core.database.entity.WorkoutSession copyOrUpdate(Realm realm, WorkoutSessionColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.WorkoutSession object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path comparison, so an object from another
                // thread is refused even when both realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.raise("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same path means the object is already stored here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so one source maps to at most one managed
        // object within a single copy operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.WorkoutSession) cachedRealmObject;
        }

        com.zenveria.seven.legacy.core.database.entity.WorkoutSession realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has the id. Example:
        // update=true and id 7 not present leads to copy, which inserts a new row for 7.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
            long pkColumnKey = columnInfo.idColKey;
            // The lookup uses the source's id through its own getter, so the source must expose
            // the id the row should have.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the matched row with defaults off and caches it before update runs, so
                    // a repeated reference to the same source resolves to this proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Overwrites the matched row in place, or inserts a new one when no match was found or
        // update was false.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts one new row from the source's ten values and returns a managed proxy for it. An
     * earlier result for the same source is returned from the cache without inserting again.
     */
    public static com.zenveria.seven.legacy.core.database.entity.WorkoutSession copy(Realm realm, WorkoutSessionColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.WorkoutSession newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.WorkoutSession) cachedRealmObject;
        }

        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        // flags are passed straight to the builder, so import options reach the native object
        // creation.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.caloriesActiveColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$caloriesActive());
        builder.addInteger(columnInfo.heartRateAverageColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$heartRateAverage());
        builder.addInteger(columnInfo.timestampColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$timestamp());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.timestampLocalColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$timestampLocal());
        builder.addInteger(columnInfo.durationTotalColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$durationTotal());
        builder.addInteger(columnInfo.sessionTypeColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$sessionType());
        builder.addInteger(columnInfo.extendedIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$extendedId());
        // A null note is handed to addString as is, leaving the new row's note null.
        builder.addString(columnInfo.noteColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$note());

        // Create the underlying object and cache it before setting any object/list references. This will allow us to break any circular dependencies by using the object cache.
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry makes later references to newObject within the same operation resolve to
        // this row instead of inserting a duplicate.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object through native table calls without building a proxy and returns the row
     * key. An object already managed by a realm at the same path just returns its existing key. An
     * id that already has a row goes to throwDuplicatePrimaryKeyException, so this method never
     * overwrites.
     */
    public static long insert(Realm realm, com.zenveria.seven.legacy.core.database.entity.WorkoutSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Compared by realm path, the same test copyOrUpdate uses to decide that an object is
            // already stored.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        // The native pointer lets the column setters below skip the Table wrapper.
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionColumnInfo columnInfo = (WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The int id is boxed so that it can be passed to throwDuplicatePrimaryKeyException.
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key set, because the id cannot be changed later.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
        } else {
            // A repeated id is reported instead of overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the columns are filled, so other code sharing this map can
        // find the row.
        cache.put(object, rowIndex);
        // The trailing false marks each write as a real value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$caloriesActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$heartRateAverage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestampLocal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationTotalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$durationTotal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.extendedIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$extendedId(), false);
        String realmGet$note = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$note();
        // A null note is not written, so the cell keeps the value it had when the row was created.
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteColKey, rowIndex, realmGet$note, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are fetched once outside the
     * loop. Objects already in the cache are skipped, so the same instance given twice is inserted
     * once. Managed objects of the same realm path are cached under their existing key and not
     * written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionColumnInfo columnInfo = (WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.WorkoutSession object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.WorkoutSession) objects.next();
            // Skips objects recorded earlier in this batch or by the caller before the call.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Records the existing key so the object counts as handled without a new row.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
            } else {
                // A batch containing two different instances with the same id fails on the second,
                // because the first one's row is found by this lookup.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.caloriesActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$caloriesActive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$heartRateAverage(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestampLocal(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationTotalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$durationTotal(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$sessionType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.extendedIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$extendedId(), false);
            String realmGet$note = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$note();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteColKey, rowIndex, realmGet$note, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of reported. Every
     * column is written, so the stored row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, com.zenveria.seven.legacy.core.database.entity.WorkoutSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionColumnInfo columnInfo = (WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id();
        // The lookup always runs, and the result decides between reusing the row and creating a
        // new one.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$caloriesActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$heartRateAverage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestampLocal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationTotalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$durationTotal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.extendedIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$extendedId(), false);
        String realmGet$note = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$note();
        // Both branches below write this column, so a null note clears an earlier value on an
        // updated row.
        long columnKey = columnInfo.noteColKey;
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$note, false);
        } else {
            // Explicitly stores null. Unlike insert, this keeps an old note from surviving an
            // update.
            Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping rules as the batch insert. Two
     * instances sharing an id end with the later one's values, because the second finds and
     * overwrites the row the first created.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionColumnInfo columnInfo = (WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.WorkoutSession object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.WorkoutSession) objects.next();
            // Objects already handled in this batch or by the caller are skipped, so each instance
            // is written at most once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id();
            // Looked up per object. A row created earlier in this loop is found for a later object
            // with the same id.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (int)((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.caloriesActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$caloriesActive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartRateAverageColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$heartRateAverage(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$timestampLocal(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationTotalColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$durationTotal(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$sessionType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.extendedIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$extendedId(), false);
            String realmGet$note = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) object).realmGet$note();
            long columnKey = columnInfo.noteColKey;
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$note, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, memoizing by source in cache with the
     * shallowest depth seen. It returns null beyond maxDepth or for null input. Example: maxDepth
     * 0 and currentDepth 1 returns null. A copy cached at minDepth 2 and reached again at depth 1
     * is refilled and its minDepth lowered to 1.
     */
    public static com.zenveria.seven.legacy.core.database.entity.WorkoutSession createDetachedCopy(com.zenveria.seven.legacy.core.database.entity.WorkoutSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zenveria.seven.legacy.core.database.entity.WorkoutSession unmanagedObject;
        // First visit: the new copy is cached before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new com.zenveria.seven.legacy.core.database.entity.WorkoutSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            unmanagedObject = (com.zenveria.seven.legacy.core.database.entity.WorkoutSession) cachedObject.object;
            // A copy made at the same or a shallower depth is already complete enough, so it is
            // returned without reading the source again.
            if (currentDepth >= cachedObject.minDepth) {
                return unmanagedObject;
            }
            cachedObject.minDepth = currentDepth;
        }
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface unmanagedCopy = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) unmanagedObject;
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface realmSource = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every field is copied, including id, because the target is a plain instance rather than
        // a proxy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$caloriesActive(realmSource.realmGet$caloriesActive());
        unmanagedCopy.realmSet$heartRateAverage(realmSource.realmGet$heartRateAverage());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$timeZoneOffset(realmSource.realmGet$timeZoneOffset());
        unmanagedCopy.realmSet$timestampLocal(realmSource.realmGet$timestampLocal());
        unmanagedCopy.realmSet$durationTotal(realmSource.realmGet$durationTotal());
        unmanagedCopy.realmSet$sessionType(realmSource.realmGet$sessionType());
        unmanagedCopy.realmSet$extendedId(realmSource.realmGet$extendedId());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        return unmanagedObject;
    }

    /**
     * Overwrites the matched row with all ten of newObject's values in one builder pass and
     * returns the existing proxy, not newObject. The id written is the same value copyOrUpdate
     * matched on.
     */
    public static com.zenveria.seven.legacy.core.database.entity.WorkoutSession update(Realm realm, WorkoutSessionColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.WorkoutSession realmObject, com.zenveria.seven.legacy.core.database.entity.WorkoutSession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.WorkoutSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.caloriesActiveColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$caloriesActive());
        builder.addInteger(columnInfo.heartRateAverageColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$heartRateAverage());
        builder.addInteger(columnInfo.timestampColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$timestamp());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.timestampLocalColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$timestampLocal());
        builder.addInteger(columnInfo.durationTotalColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$durationTotal());
        builder.addInteger(columnInfo.sessionTypeColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$sessionType());
        builder.addInteger(columnInfo.extendedIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$extendedId());
        // A null note clears the stored value here, because every column is rewritten.
        builder.addString(columnInfo.noteColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxyInterface) newObject).realmGet$note());

        // Applies the collected values to the existing object instead of creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders every field in declaration order, for example WorkoutSession =
     * proxy[{id:1},{caloriesActive:200},...,{note:null}]. A proxy whose object is no longer valid
     * gives "Invalid object" without touching the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("WorkoutSession = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caloriesActive:");
        stringBuilder.append(realmGet$caloriesActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartRateAverage:");
        stringBuilder.append(realmGet$heartRateAverage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZoneOffset:");
        stringBuilder.append(realmGet$timeZoneOffset());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestampLocal:");
        stringBuilder.append(realmGet$timestampLocal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationTotal:");
        stringBuilder.append(realmGet$durationTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendedId:");
        stringBuilder.append(realmGet$extendedId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        // A null note is rendered as the text null. The closing "}]" goes to
        // JsonReaderErrors.appendAndToString together with the builder.
        return JsonReaderErrors.appendAndToString(realmGet$note() != null ? realmGet$note() : "null", "}]", stringBuilder);
    }

    /**
     * Exposes the binding used by the static helpers to compare realm paths and read row keys.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and object key, the identity fields that equals compares.
     * Proxies of the same row in the same file therefore get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 0x100000002 the high word 1 XOR the low word 2
        // gives 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, realm path, frozen state, realm
     * version, table and object key. Proxies of one row taken at different versions therefore
     * compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // getClass is compared instead of using instanceof, so a plain unmanaged WorkoutSession
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) { return false; }

        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy aWorkoutSession = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy)o;

        final BaseRealm otherRealm = aWorkoutSession.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();

        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) { return false; }

        if (thisRealm.isFrozen() != otherRealm.isFrozen()) { return false; }
        // Compares the shared realm version IDs, so a frozen snapshot and a later one differ even
        // for the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aWorkoutSession.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) { return false; }

        // The object key is the last test, applied once realm and table are known to match.
        if (proxyState.getRow$realm().getObjectKey() != aWorkoutSession.proxyState.getRow$realm().getObjectKey()) { return false; }

        return true;
    }
}
