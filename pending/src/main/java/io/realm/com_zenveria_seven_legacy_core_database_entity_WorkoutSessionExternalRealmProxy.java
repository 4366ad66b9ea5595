/*
 * Maps the WorkoutSessionExternal model onto a Realm table of nine columns: a required int primary
 * key id, two required integers, four nullable strings and links to one WorkoutSession and one
 * Syncable row. The nested column-key holder resolves each column once per schema, and every
 * managed accessor reads or writes the bound row through those keys, checking Realm validity on
 * the normal (non-construction) path. Static helpers bring data in from JSON objects, JSON streams
 * and unmanaged objects. Some go through proxies (copy, update, copyOrUpdate); others write
 * straight through native table calls (insert, insertOrUpdate). createDetachedCopy turns managed
 * objects back into unmanaged ones. Proxies are only built after BaseRealm.objectContext has been
 * filled with realm, row and column info, and linked objects pass through a shared cache so each
 * source object is written once, even when links form a cycle.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;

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

@SuppressWarnings("all")
public class com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy extends WorkoutSessionExternal
        implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface {

    /**
     * Holds the table column keys for the nine persisted fields, looked up by name from the Realm
     * schema once so accessors address columns by key rather than by name.
     */
    public static final class WorkoutSessionExternalColumnInfo extends ColumnInfo {
        /**
         * Each key is only meaningful for the schema it was read from; the copy method below moves
         * all nine together when a new instance is derived.
         */
        long idColKey;
        long workoutSessionColKey;
        long distanceColKey;
        long sourceIdColKey;
        long sourcePackageColKey;
        long sourceNameColKey;
        long activityNameColKey;
        long activityTypeColKey;
        long syncableColKey;

        public WorkoutSessionExternalColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 passed up is the column count and has to match the number of addColumnDetails
            // calls below and the property count given to the schema builder.
            super(9);
            // The lookup uses the internal class name, which must agree with
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutSessionExternal");
            // Each call pairs the Java field name with its column name, identical here, and
            // returns the column key kept in the field.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.workoutSessionColKey = addColumnDetails("workoutSession", "workoutSession", objectSchemaInfo);
            this.distanceColKey = addColumnDetails("distance", "distance", objectSchemaInfo);
            this.sourceIdColKey = addColumnDetails("sourceId", "sourceId", objectSchemaInfo);
            this.sourcePackageColKey = addColumnDetails("sourcePackage", "sourcePackage", objectSchemaInfo);
            this.sourceNameColKey = addColumnDetails("sourceName", "sourceName", objectSchemaInfo);
            this.activityNameColKey = addColumnDetails("activityName", "activityName", objectSchemaInfo);
            this.activityTypeColKey = addColumnDetails("activityType", "activityType", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class takes the mutability flag, then copy(src, this)
         * transfers all nine keys from the source.
         */
        public WorkoutSessionExternalColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new WorkoutSessionExternalColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast without a check, so both must be
            // WorkoutSessionExternalColumnInfo; a column added to the class but not copied here
            // would keep the default key 0 in every derived instance.
            final WorkoutSessionExternalColumnInfo src = (WorkoutSessionExternalColumnInfo) rawSrc;
            final WorkoutSessionExternalColumnInfo dst = (WorkoutSessionExternalColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.workoutSessionColKey = src.workoutSessionColKey;
            dst.distanceColKey = src.distanceColKey;
            dst.sourceIdColKey = src.sourceIdColKey;
            dst.sourcePackageColKey = src.sourcePackageColKey;
            dst.sourceNameColKey = src.sourceNameColKey;
            dst.activityNameColKey = src.activityNameColKey;
            dst.activityTypeColKey = src.activityTypeColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    @SuppressWarnings("unused")
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares a non-embedded class with nine persisted and zero computed properties; the
        // count must stay equal to the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WorkoutSessionExternal", false, 9, 0);
        // After the type the flags read as primary key, indexed, required: id is the required
        // integer primary key, distance and sourceId are required integers, and the four string
        // columns are not required, so they can hold null.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Link columns name their target class; the link setters and the JSON paths below all
        // accept null for them and clear the link.
        builder.addPersistedLinkProperty("", "workoutSession", RealmFieldType.OBJECT, "WorkoutSession");
        builder.addPersistedProperty("", "distance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sourceId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sourcePackage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sourceName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "activityName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "activityType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Both fields are filled by realm$injectObjectContext from the thread's object context;
     * columnInfo supplies the column keys and proxyState the realm and row every accessor works
     * on.
     */
    private WorkoutSessionExternalColumnInfo columnInfo;
    private ProxyState<WorkoutSessionExternal> proxyState;

    /**
     * Each construction site in this class fills BaseRealm.objectContext just before calling this
     * and clears it afterward; once construction is marked finished, setters stop taking their
     * default-value branch and write through the validated path.
     */
    public com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once when state is already bound, so a second call can never rebind the proxy
        // to another row or realm.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the caller set right before construction: realm, row,
        // column keys, whether initializer defaults are accepted, and which fields to skip.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutSessionExternalColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WorkoutSessionExternal>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        // Validity is checked before any native read, so using a proxy after its Realm is no
        // longer usable fails here instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit value that is narrowed to int; a stored 4294967297 would read
        // back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // After construction the key is never written: the method checks validity and reports the
        // attempt through PrimaryKeyGuard.fail.
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public WorkoutSession realmGet$workoutSession() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link reads as null; otherwise the target row is wrapped as a WorkoutSession proxy
        // with defaults disabled and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutSessionColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(WorkoutSession.class, proxyState.getRow$realm().getLink(columnInfo.workoutSessionColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$workoutSession(WorkoutSession value) {
        // Cast to Realm because copying an unmanaged value during construction needs Realm's copy
        // methods.
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction the row is being filled from defaults or from JSON, and writes go
        // through the table with the default flag set.
        if (proxyState.isUnderConstruction()) {
            // Proxies built with acceptDefaultValue false, as newProxyInstance and the lookups in
            // copyOrUpdate and createOrUpdateUsingJsonObject do, ignore any value the model's own
            // initializer assigns.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field in the exclude list is set later by the caller, as
            // createOrUpdateUsingJsonObject does after createObjectInternal returns.
            if (proxyState.getExcludeFields$realm().contains("workoutSession")) {
                return;
            }
            // An unmanaged WorkoutSession is first brought in with copyToRealmOrUpdate, so a value
            // whose primary key already exists updates that row rather than adding another.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workoutSessionColKey);
            } else {
                proxyState.checkValidObject(value);
                // The target's object key comes from RealmProxyHelper; the trailing true marks
                // this as a default-value write.
                row.getTable().setLink(columnInfo.workoutSessionColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
        } else {
            // Normal path: confirm the Realm is usable, then either clear the link or point it at
            // the row of the given object.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.workoutSessionColKey);
            } else {
                // Here the value is not copied into the Realm as in the construction branch;
                // checkValidObject runs before the cast that reads the target's row.
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.workoutSessionColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public long realmGet$distance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.distanceColKey);
    }

    @Override
    public void realmSet$distance(long value) {
        // During construction the value is written with the default flag through the table, unless
        // this proxy was built to ignore defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.distanceColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.distanceColKey, value);
        }
    }

    @Override
    public int realmGet$sourceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sourceIdColKey);
    }

    @Override
    public void realmSet$sourceId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sourceIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sourceIdColKey, value);
        }
    }

    @Override
    public String realmGet$sourcePackage() {
        proxyState.getRealm$realm().checkIfValid();
        // The string columns are nullable, so null comes back when nothing or null was stored.
        return proxyState.getRow$realm().getString(columnInfo.sourcePackageColKey);
    }

    @Override
    public void realmSet$sourcePackage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null string is stored as a null column rather than being rejected, since the
            // schema marks these strings as not required; the other three string setters follow
            // the same two-branch pattern.
            if (value == null) {
                row.getTable().setNull(columnInfo.sourcePackageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sourcePackageColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sourcePackageColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sourcePackageColKey, value);
            }
        }
    }

    @Override
    public String realmGet$sourceName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sourceNameColKey);
    }

    @Override
    public void realmSet$sourceName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sourceNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sourceNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sourceNameColKey, value);
            }
        }
    }

    @Override
    public String realmGet$activityName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.activityNameColKey);
    }

    @Override
    public void realmSet$activityName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activityNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.activityNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.activityNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.activityNameColKey, value);
            }
        }
    }

    @Override
    public String realmGet$activityType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.activityTypeColKey);
    }

    @Override
    public void realmSet$activityType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activityTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.activityTypeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.activityTypeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.activityTypeColKey, value);
            }
        }
    }

    @Override
    public Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$syncable(Syncable value) {
        // Same structure as realmSet$workoutSession, including the exclude-list check under
        // construction.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Unlike the workoutSession setter, an unmanaged Syncable is brought in with
                // copyToRealm, which creates a new object rather than merging into an existing one
                // by primary key.
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.syncableColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static final String NO_ALIAS = "";

    /**
     * Builds a fresh key holder from the given schema by resolving all nine columns.
     */
    public static WorkoutSessionExternalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutSessionExternalColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "WorkoutSessionExternal";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkoutSessionExternal";
    }

    /**
     * With update true, a row whose id equals the JSON id is bound to a proxy and then overwritten
     * key by key; otherwise a new object is created with that id. Only keys present in the JSON
     * are written, so {"id":5,"distance":10} against an existing row 5 changes distance and leaves
     * the strings and links as stored.
     */
    @SuppressWarnings("cast")
    public static WorkoutSessionExternal createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity two fits the two link fields that can be excluded from default values.
        final ArrayList<String> excludeFields = new ArrayList<String>(2);
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(WorkoutSessionExternal.class);
            // The column key is read from this Realm's schema at call time.
            long pkColumnKey = ((WorkoutSessionExternalColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionExternal.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id leaves rowIndex at NO_MATCH, so the code falls through to creating a
            // new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set only for the constructor call and cleared in finally, so
                    // a failure does not leave this row in the thread's context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(WorkoutSessionExternal.class), false, Collections.<String> emptyList());
                    obj = new com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are excluded from defaults so creation does not
            // write links that the code further down replaces.
            if (json.has("workoutSession")) {
                excludeFields.add("workoutSession");
            }
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            // A new object cannot be created without its primary key; a missing id is reported
            // through UnreachableBranch.fail.
            if (!json.has("id")) {
                UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
            if (json.isNull("id")) {
                obj = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy) realm.createObjectInternal(WorkoutSessionExternal.class, null, true, excludeFields);
            } else {
                // getInt narrows the JSON number to int, matching the int id field.
                obj = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy) realm.createObjectInternal(WorkoutSessionExternal.class, json.getInt("id"), true, excludeFields);
            }
        }

        // Nested objects are created or updated recursively with the same update flag before being
        // linked, so a nested object with an existing key is merged when update is true.
        if (json.has("workoutSession")) {
            if (json.isNull("workoutSession")) {
                obj.realmSet$workoutSession(null);
            } else {
                obj.realmSet$workoutSession(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workoutSession"), update));
            }
        }
        // distance and sourceId are required columns, so a JSON null for either is reported rather
        // than written.
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'distance' to null.");
                return null;
            }
            obj.realmSet$distance(json.getLong("distance"));
        }
        if (json.has("sourceId")) {
            if (json.isNull("sourceId")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'sourceId' to null.");
                return null;
            }
            obj.realmSet$sourceId(json.getInt("sourceId"));
        }
        // String keys accept JSON null and clear the column.
        if (json.has("sourcePackage")) {
            if (json.isNull("sourcePackage")) {
                obj.realmSet$sourcePackage(null);
            } else {
                obj.realmSet$sourcePackage(json.getString("sourcePackage"));
            }
        }
        if (json.has("sourceName")) {
            if (json.isNull("sourceName")) {
                obj.realmSet$sourceName(null);
            } else {
                obj.realmSet$sourceName(json.getString("sourceName"));
            }
        }
        if (json.has("activityName")) {
            if (json.isNull("activityName")) {
                obj.realmSet$activityName(null);
            } else {
                obj.realmSet$activityName(json.getString("activityName"));
            }
        }
        if (json.has("activityType")) {
            if (json.isNull("activityType")) {
                obj.realmSet$activityType(null);
            } else {
                obj.realmSet$activityType(json.getString("activityType"));
            }
        }
        // An absent syncable key leaves the stored link as it is, while an explicit null clears
        // it.
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                obj.realmSet$syncable(null);
            } else {
                obj.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged WorkoutSessionExternal, then passes
     * it to copyToRealmOrUpdate, so a stream whose id already exists updates that row. Unknown
     * keys are skipped and nested objects are read recursively from the same reader.
     */
    @SuppressWarnings("cast")
    public static WorkoutSessionExternal createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The object is filled before it is managed, so nothing reaches the Realm until
        // copyToRealmOrUpdate at the end.
        final WorkoutSessionExternal obj = new WorkoutSessionExternal();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek looks at the next token without consuming it, so a null id is rejected
                // before nextInt is attempted.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldException(reader, "Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("workoutSession")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null still has to be consumed with skipValue, or the next nextName
                    // call would find the null instead of a name.
                    reader.skipValue();
                    obj.realmSet$workoutSession(null);
                } else {
                    // The nested reader call consumes the whole nested object, leaving the reader
                    // on the next name of this object.
                    obj.realmSet$workoutSession(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldException(reader, "Trying to set non-nullable field 'distance' to null.");
                }
                obj.realmSet$distance(reader.nextLong());
            } else if (name.equals("sourceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldException(reader, "Trying to set non-nullable field 'sourceId' to null.");
                }
                obj.realmSet$sourceId(reader.nextInt());
            } else if (name.equals("sourcePackage")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sourcePackage(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sourcePackage(null);
                }
            } else if (name.equals("sourceName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sourceName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sourceName(null);
                }
            } else if (name.equals("activityName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$activityName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$activityName(null);
                }
            } else if (name.equals("activityType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$activityType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$activityType(null);
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$syncable(null);
                } else {
                    obj.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else {
                // Unknown names have their value skipped whatever its shape, including nested
                // objects and arrays, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // jsonHasPrimaryKey is set only once an id value has been read; without it the object is
        // never written and the failure is reported.
        if (jsonHasPrimaryKey) {
            return realm.copyToRealmOrUpdate(obj);
        }
        UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
        return null;
    }

    /**
     * Wraps an existing row in a proxy with defaults disabled, so initializer values in the model
     * cannot overwrite stored data. The context is cleared straight after construction so no later
     * construction on this thread picks up this row.
     */
    @SuppressWarnings("cast")
    public static com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WorkoutSessionExternal.class), false, Collections.<String>emptyList());
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy();
        objectContext.clear();
        return obj;
    }
    /**
     * Returns a managed WorkoutSessionExternal for the object. A live proxy of this same Realm
     * file is returned as is, and one from another thread is refused. Otherwise the cache is
     * consulted and, with update true, the id is looked up: with id 7 already stored the row is
     * bound and overwritten by update; with no row 7, or update false, copy creates a new row.
     */
    public static WorkoutSessionExternal copyOrUpdate(Realm realm, WorkoutSessionExternalColumnInfo columnInfo, WorkoutSessionExternal object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live object is bound to the thread of its Realm, so reading it on this Realm's
                // thread is not allowed.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for the whole operation, so
        // an object reached twice through links is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkoutSessionExternal) cachedRealmObject;
        }

        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WorkoutSessionExternal.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy();
                    // Cached before update runs so that links leading back to this object resolve
                    // to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged or foreign object: scalar columns are collected in one
     * OsObjectBuilder and written by createNewObject, then links are set through the new proxy's
     * setters.
     */
    public static WorkoutSessionExternal copy(Realm realm, WorkoutSessionExternalColumnInfo columnInfo, WorkoutSessionExternal newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WorkoutSessionExternal) cachedRealmObject;
        }

        Table table = realm.getTable(WorkoutSessionExternal.class);
        // The caller's import flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.distanceColKey, newObject.realmGet$distance());
        builder.addInteger(columnInfo.sourceIdColKey, newObject.realmGet$sourceId());
        builder.addString(columnInfo.sourcePackageColKey, newObject.realmGet$sourcePackage());
        builder.addString(columnInfo.sourceNameColKey, newObject.realmGet$sourceName());
        builder.addString(columnInfo.activityNameColKey, newObject.realmGet$activityName());
        builder.addString(columnInfo.activityTypeColKey, newObject.realmGet$activityType());

        // Create the underlying object and cache it before setting any object references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds the new row with defaults disabled, so the link setters below
        // take their normal, validated branch.
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm objects
        WorkoutSession workoutSessionObj = newObject.realmGet$workoutSession();
        if (workoutSessionObj == null) {
            realmObjectCopy.realmSet$workoutSession(null);
        } else {
            // A linked object already handled in this operation is reused from the cache;
            // otherwise it goes through copyOrUpdate with the same update flag, which may recurse
            // back into this class.
            WorkoutSession cachedworkoutSession = (WorkoutSession) cache.get(workoutSessionObj);
            if (cachedworkoutSession != null) {
                realmObjectCopy.realmSet$workoutSession(cachedworkoutSession);
            } else {
                realmObjectCopy.realmSet$workoutSession(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(WorkoutSession.class), workoutSessionObj, update, cache, flags));
            }
        }

        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            realmObjectCopy.realmSet$syncable(null);
        } else {
            // Same cache-then-copyOrUpdate rule as for workoutSession, applied to the Syncable
            // link.
            Syncable cachedsyncable = (Syncable) cache.get(syncableObj);
            if (cachedsyncable != null) {
                realmObjectCopy.realmSet$syncable(cachedsyncable);
            } else {
                realmObjectCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object directly into the table through native calls without building proxies and
     * returns its row key. It is meant for new rows: a row already holding the same id is passed
     * to throwDuplicatePrimaryKeyException. Null strings and null links are not written, so the
     * fresh row keeps its column defaults for them.
     */
    public static long insert(Realm realm, WorkoutSessionExternal object, Map<RealmModel,Long> cache) {
        // A live object of this same Realm file is already stored, so only its object key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(WorkoutSessionExternal.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionExternalColumnInfo columnInfo = (WorkoutSessionExternalColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionExternal.class);
        long pkColumnKey = columnInfo.idColKey;
        // The id is boxed once so it can be handed to the duplicate-key report.
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey makes a row holding only the key; every other column is
            // filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are written, so a link chain that leads back to this object finds
        // its row key in the cache and stops.
        cache.put(object, rowIndex);

        WorkoutSession workoutSessionObj = object.realmGet$workoutSession();
        if (workoutSessionObj != null) {
            // The cache maps objects to row keys; a target not yet written is inserted first and
            // its new key is used for the link.
            Long cacheworkoutSession = cache.get(workoutSessionObj);
            if (cacheworkoutSession == null) {
                cacheworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insert(realm, workoutSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cacheworkoutSession, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceColKey, rowIndex, object.realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceIdColKey, rowIndex, object.realmGet$sourceId(), false);
        String realmGet$sourcePackage = object.realmGet$sourcePackage();
        if (realmGet$sourcePackage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourcePackageColKey, rowIndex, realmGet$sourcePackage, false);
        }
        String realmGet$sourceName = object.realmGet$sourceName();
        if (realmGet$sourceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceNameColKey, rowIndex, realmGet$sourceName, false);
        }
        String realmGet$activityName = object.realmGet$activityName();
        if (realmGet$activityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityNameColKey, rowIndex, realmGet$activityName, false);
        }
        String realmGet$activityType = object.realmGet$activityType();
        if (realmGet$activityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeColKey, rowIndex, realmGet$activityType, false);
        }

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each element of the iterator, but looks up the table,
     * native pointer and column keys once. Objects already in the cache, for example inserted
     * earlier as a link target of another element, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkoutSessionExternal.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionExternalColumnInfo columnInfo = (WorkoutSessionExternalColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionExternal.class);
        long pkColumnKey = columnInfo.idColKey;
        WorkoutSessionExternal object = null;
        while (objects.hasNext()) {
            // Every element has to be a WorkoutSessionExternal; the cast fails for any other
            // model.
            object = (WorkoutSessionExternal) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live object of this file needs no write; its existing object key is
                        // recorded so later links to it resolve.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in the single insert, a stored row with the same id is reported as a
                    // duplicate rather than overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$workoutSession();
                if (workoutSessionObj != null) {
                    Long cacheworkoutSession = cache.get(workoutSessionObj);
                    if (cacheworkoutSession == null) {
                        cacheworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insert(realm, workoutSessionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cacheworkoutSession, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$distance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sourceIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$sourceId(), false);
                String realmGet$sourcePackage = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$sourcePackage();
                if (realmGet$sourcePackage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourcePackageColKey, rowIndex, realmGet$sourcePackage, false);
                }
                String realmGet$sourceName = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$sourceName();
                if (realmGet$sourceName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceNameColKey, rowIndex, realmGet$sourceName, false);
                }
                String realmGet$activityName = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$activityName();
                if (realmGet$activityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityNameColKey, rowIndex, realmGet$activityName, false);
                }
                String realmGet$activityType = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$activityType();
                if (realmGet$activityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeColKey, rowIndex, realmGet$activityType, false);
                }

                Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$syncable();
                if (syncableObj != null) {
                    Long cachesyncable = cache.get(syncableObj);
                    if (cachesyncable == null) {
                        cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and overwritten instead of being reported.
     * Because that row may hold earlier values, null strings and null links are written
     * explicitly, so every column ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, WorkoutSessionExternal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(WorkoutSessionExternal.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionExternalColumnInfo columnInfo = (WorkoutSessionExternalColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionExternal.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            // Only when no row holds the id is a new one created; otherwise the found row is
            // overwritten in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        WorkoutSession workoutSessionObj = object.realmGet$workoutSession();
        if (workoutSessionObj != null) {
            Long cacheworkoutSession = cache.get(workoutSessionObj);
            if (cacheworkoutSession == null) {
                // Link targets are also inserted or updated, so a target with an existing key is
                // overwritten too.
                cacheworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insertOrUpdate(realm, workoutSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cacheworkoutSession, false);
        } else {
            // Clearing is needed here, unlike in insert, since an existing row may still link to
            // an earlier target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceColKey, rowIndex, object.realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceIdColKey, rowIndex, object.realmGet$sourceId(), false);
        String realmGet$sourcePackage = object.realmGet$sourcePackage();
        long sourcePackageColKey = columnInfo.sourcePackageColKey;
        if (realmGet$sourcePackage != null) {
            Table.nativeSetString(tableNativePtr, sourcePackageColKey, rowIndex, realmGet$sourcePackage, false);
        } else {
            // Writes null over whatever string the existing row held.
            Table.nativeSetNull(tableNativePtr, sourcePackageColKey, rowIndex, false);
        }
        String realmGet$sourceName = object.realmGet$sourceName();
        long sourceNameColKey = columnInfo.sourceNameColKey;
        if (realmGet$sourceName != null) {
            Table.nativeSetString(tableNativePtr, sourceNameColKey, rowIndex, realmGet$sourceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, sourceNameColKey, rowIndex, false);
        }
        String realmGet$activityName = object.realmGet$activityName();
        long activityNameColKey = columnInfo.activityNameColKey;
        if (realmGet$activityName != null) {
            Table.nativeSetString(tableNativePtr, activityNameColKey, rowIndex, realmGet$activityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, activityNameColKey, rowIndex, false);
        }
        String realmGet$activityType = object.realmGet$activityType();
        long activityTypeColKey = columnInfo.activityTypeColKey;
        if (realmGet$activityType != null) {
            Table.nativeSetString(tableNativePtr, activityTypeColKey, rowIndex, realmGet$activityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, activityTypeColKey, rowIndex, false);
        }

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each element of the iterator, looking up table and keys once and
     * skipping elements the cache already holds.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkoutSessionExternal.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionExternalColumnInfo columnInfo = (WorkoutSessionExternalColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionExternal.class);
        long pkColumnKey = columnInfo.idColKey;
        WorkoutSessionExternal object = null;
        while (objects.hasNext()) {
            object = (WorkoutSessionExternal) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);

                WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$workoutSession();
                if (workoutSessionObj != null) {
                    Long cacheworkoutSession = cache.get(workoutSessionObj);
                    if (cacheworkoutSession == null) {
                        cacheworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insertOrUpdate(realm, workoutSessionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cacheworkoutSession, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$distance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sourceIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$sourceId(), false);
                String realmGet$sourcePackage = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$sourcePackage();
                long sourcePackageColKey = columnInfo.sourcePackageColKey;
                if (realmGet$sourcePackage != null) {
                    Table.nativeSetString(tableNativePtr, sourcePackageColKey, rowIndex, realmGet$sourcePackage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, sourcePackageColKey, rowIndex, false);
                }
                String realmGet$sourceName = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$sourceName();
                long sourceNameColKey = columnInfo.sourceNameColKey;
                if (realmGet$sourceName != null) {
                    Table.nativeSetString(tableNativePtr, sourceNameColKey, rowIndex, realmGet$sourceName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, sourceNameColKey, rowIndex, false);
                }
                String realmGet$activityName = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$activityName();
                long activityNameColKey = columnInfo.activityNameColKey;
                if (realmGet$activityName != null) {
                    Table.nativeSetString(tableNativePtr, activityNameColKey, rowIndex, realmGet$activityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, activityNameColKey, rowIndex, false);
                }
                String realmGet$activityType = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$activityType();
                long activityTypeColKey = columnInfo.activityTypeColKey;
                if (realmGet$activityType != null) {
                    Table.nativeSetString(tableNativePtr, activityTypeColKey, rowIndex, realmGet$activityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, activityTypeColKey, rowIndex, false);
                }

                Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) object).realmGet$syncable();
                if (syncableObj != null) {
                    Long cachesyncable = cache.get(syncableObj);
                    if (cachesyncable == null) {
                        cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links at most maxDepth levels deep.
     * With currentDepth 0 and maxDepth 1, this object and its direct WorkoutSession and Syncable
     * are copied, while their own links at depth 2 become null. The cache keeps the copy and the
     * smallest depth it was reached at, so a shared object yields one copy.
     */
    public static WorkoutSessionExternal createDetachedCopy(WorkoutSessionExternal realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth beyond the limit yields null, which is what cuts off long link
        // chains.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkoutSessionExternal unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WorkoutSessionExternal();
            // Cached before fields are copied so a cycle back to this object returns this same
            // copy instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (WorkoutSessionExternal) cachedObject.object;
            }
            // Reached again at a smaller depth, so the existing copy is refilled: first seen at
            // depth 2 with maxDepth 2 its links were cut to null, and seen again at depth 1 they
            // are now copied at depth 2.
            unmanagedObject = (WorkoutSessionExternal) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface unmanagedCopy = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) unmanagedObject;
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface realmSource = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxyInterface) realmObject;
        // All reads go through the managed source, so the source must still be valid while the
        // copy is made.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of workoutSession
        unmanagedCopy.realmSet$workoutSession(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.createDetachedCopy(realmSource.realmGet$workoutSession(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$distance(realmSource.realmGet$distance());
        unmanagedCopy.realmSet$sourceId(realmSource.realmGet$sourceId());
        unmanagedCopy.realmSet$sourcePackage(realmSource.realmGet$sourcePackage());
        unmanagedCopy.realmSet$sourceName(realmSource.realmGet$sourceName());
        unmanagedCopy.realmSet$activityName(realmSource.realmGet$activityName());
        unmanagedCopy.realmSet$activityType(realmSource.realmGet$activityType());

        // Deep copy of syncable
        unmanagedCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmSource.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with the values of newObject, nulls included,
     * and returns the already bound proxy realmObject. Links are resolved from the cache or
     * through copyOrUpdate with update forced to true, so linked objects with existing keys are
     * overwritten as well.
     */
    public static WorkoutSessionExternal update(Realm realm, WorkoutSessionExternalColumnInfo columnInfo, WorkoutSessionExternal realmObject, WorkoutSessionExternal newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(WorkoutSessionExternal.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id is written as well; it is the value the row was found by in copyOrUpdate.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());

        WorkoutSession workoutSessionObj = newObject.realmGet$workoutSession();
        if (workoutSessionObj == null) {
            // A null link in the new object clears the stored link, unlike a missing key in the
            // JSON path.
            builder.addNull(columnInfo.workoutSessionColKey);
        } else {
            WorkoutSession cachedworkoutSession = (WorkoutSession) cache.get(workoutSessionObj);
            if (cachedworkoutSession != null) {
                builder.addObject(columnInfo.workoutSessionColKey, cachedworkoutSession);
            } else {
                builder.addObject(columnInfo.workoutSessionColKey, com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(WorkoutSession.class), workoutSessionObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.distanceColKey, newObject.realmGet$distance());
        builder.addInteger(columnInfo.sourceIdColKey, newObject.realmGet$sourceId());
        builder.addString(columnInfo.sourcePackageColKey, newObject.realmGet$sourcePackage());
        builder.addString(columnInfo.sourceNameColKey, newObject.realmGet$sourceName());
        builder.addString(columnInfo.activityNameColKey, newObject.realmGet$activityName());
        builder.addString(columnInfo.activityTypeColKey, newObject.realmGet$activityType());

        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachedsyncable = (Syncable) cache.get(syncableObj);
            if (cachedsyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachedsyncable);
            } else {
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        // Everything collected above is written in one step to the existing row that the id
        // identifies.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * An invalid object, such as a deleted one, is reported as "Invalid object" without reading
     * columns. Links are shown only by class name or null, never expanded, so cyclic links cannot
     * recurse here.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkoutSessionExternal = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutSession:");
        stringBuilder.append(realmGet$workoutSession() != null ? "WorkoutSession" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceId:");
        stringBuilder.append(realmGet$sourceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourcePackage:");
        stringBuilder.append(realmGet$sourcePackage() != null ? realmGet$sourcePackage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceName:");
        stringBuilder.append(realmGet$sourceName() != null ? realmGet$sourceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityName:");
        stringBuilder.append(realmGet$activityName() != null ? realmGet$activityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityType:");
        stringBuilder.append(realmGet$activityType() != null ? realmGet$activityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        // The last link text and the closing characters go with the builder to
        // JsonReaderErrors.appendAndToString, whose result is the returned string.
        return JsonReaderErrors.appendAndToString(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
    }

    /**
     * Combines the Realm file path, table name and object key with the usual multiply-by-31
     * scheme, so it agrees with equals, which compares those three and more. The 64-bit key is
     * folded to 32 bits by XOR of its halves: key 0x100000002 gives 2 ^ 1 = 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long objectKey = proxyState.getRow$realm().getObjectKey();
        int result = 17;
        // A null path or table name contributes 0 instead of failing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they belong to the same Realm file, are both frozen or both
     * live, see the same version of that Realm, and point at the same row of the same table.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an unmanaged WorkoutSessionExternal never equals a proxy,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy aWorkoutSessionExternal = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionExternalRealmProxy)o;

        BaseRealm otherRealm = aWorkoutSessionExternal.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read from two versions of the same file compare unequal, even when they point at
        // the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aWorkoutSessionExternal.proxyState);
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return proxyState.getRow$realm().getObjectKey() == aWorkoutSessionExternal.proxyState.getRow$realm().getObjectKey();
    }
}
