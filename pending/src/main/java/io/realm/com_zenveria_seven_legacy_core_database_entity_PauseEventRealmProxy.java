/*
 * Maps PauseEvent objects onto a Realm table of six columns: an integer primary key id, four more
 * required integers and an optional link to a Syncable row. PauseEventColumnInfo resolves the
 * column keys from the schema once, and each proxy reads and writes its own row through those keys
 * after realm$injectObjectContext has filled proxyState from the thread-local object context. The
 * static methods move data in and out: JSON parsing, copyOrUpdate (which picks copy for a new row
 * or update for a row matched by id), insert and insertOrUpdate (which write through native table
 * calls), and createDetachedCopy (which builds unmanaged copies). Each of these paths passes one
 * identity cache through the recursion, so a Syncable reached twice maps to a single row or a
 * single copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.PauseEvent;
import com.zenveria.seven.legacy.core.database.entity.Syncable;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyHelper;
import unnamed.ActivityFallbackHelper;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

public class com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy extends PauseEvent
    implements RealmObjectProxy,
        com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxyInterface {

    /**
     * Holds the PauseEvent table's column keys, looked up once by property name, so accessors
     * never search by name on each read or write.
     */
    public static final class PauseEventColumnInfo extends ColumnInfo {
        long idColKey;
        long statusColKey;
        long timestampColKey;
        long timeZoneOffsetColKey;
        long timestampLocalColKey;
        long syncableColKey;

        public PauseEventColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 sizes the column map for the six properties registered below, matching the
            // property count given to the schema builder.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PauseEvent");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.timestampColKey = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.timeZoneOffsetColKey = addColumnDetails("timeZoneOffset", "timeZoneOffset", objectSchemaInfo);
            this.timestampLocalColKey = addColumnDetails("timestampLocal", "timestampLocal", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class takes the mutable flag, then the six keys are
         * copied field by field from src.
         */
        public PauseEventColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new PauseEventColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume PauseEventColumnInfo; any other ColumnInfo subclass here causes a
            // ClassCastException.
            final PauseEventColumnInfo src = (PauseEventColumnInfo) rawSrc;
            final PauseEventColumnInfo dst = (PauseEventColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.statusColKey = src.statusColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.timeZoneOffsetColKey = src.timeZoneOffsetColKey;
            dst.timestampLocalColKey = src.timestampLocalColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands back this same instance
     * on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled only by realm$injectObjectContext; every accessor reads its column keys from here.
     */
    private PauseEventColumnInfo columnInfo;
    private ProxyState<PauseEvent> proxyState;

    /**
     * Creators set BaseRealm.objectContext just before this constructor and clear it afterwards;
     * setConstructionFinished ends the window in which setters treat writes as default values.
     */
    public com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once, so later calls keep the first realm and row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the realm, row, column info, default-value flag and excluded fields that the
        // creator stored in the thread-local context just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PauseEventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PauseEvent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // checkIfValid runs before every row access, so reads go through the realm's validity
        // check first.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer, and the cast keeps only the low 32 bits; a stored
        // 2147483648 would read back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$timeZoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeZoneOffsetColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestampLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampLocalColKey);
    }

    @Override
    public Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null instead of a Syncable proxy.
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
            return null;
        }
        // Turns the link's object key into a managed Syncable proxy bound to the same realm, with
        // no excluded fields.
        return (Syncable) proxyState.getRealm$realm().get(Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$id(int value) {
        // While the proxy is still being constructed, the value is dropped because the row already
        // got its id when it was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction every attempt to change the key goes to PrimaryKeyGuard.fail and is
        // never written, so id stays fixed for the life of the row.
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$status(int value) {
        // During construction a write counts as a default value: it is dropped unless the context
        // accepts defaults, and otherwise goes through Table.setLong with the default flag true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Normal path after construction: the value is written straight to this proxy's row.
        proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
    }

    @Override
    public void realmSet$timestamp(long value) {
        // Same construction rule as realmSet$status, applied to the timestamp column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampColKey, value);
    }

    @Override
    public void realmSet$timeZoneOffset(int value) {
        // Same construction rule as realmSet$status, applied to the timeZoneOffset column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeZoneOffsetColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeZoneOffsetColKey, value);
    }

    @Override
    public void realmSet$timestampLocal(long value) {
        // Same construction rule as realmSet$status, applied to the timestampLocal column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampLocalColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampLocalColKey, value);
    }

    @Override
    public void realmSet$syncable(Syncable value) {
        // The cast assumes the proxy lives in a Realm, because copyToRealm below is called on that
        // type.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in excludeFields keeps no default; createOrUpdateUsingJsonObject adds
            // "syncable" there when the JSON carries it, so the link is set from the JSON later
            // instead.
            if (!proxyState.getExcludeFields$realm().contains("syncable")) {
                // An unmanaged default Syncable is first copied into this realm so the link has a
                // row to point to.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.syncableColKey);
                } else {
                    // checkValidObject vets the value before its object key is used as the link
                    // target.
                    proxyState.checkValidObject(value);
                    Table table = row.getTable();
                    long col = columnInfo.syncableColKey;
                    long targetKey = RealmProxyHelper.getObjectKey((RealmObjectProxy) value);
                    // The default flag true marks this link write as a default value, matching the
                    // integer setters.
                    table.setLink(col, row.getObjectKey(), targetKey, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears only the link; the Syncable row it pointed to stays in its table.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Links to the object key of the managed value's row, after checkValidObject has vetted
        // the value.
        proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares a top-level (not embedded) class named PauseEvent with room for 6 persisted and
        // 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PauseEvent", false, 6, 0);
        // id is the required, unindexed primary key; status, timestamp and timestampLocal are
        // indexed and timeZoneOffset is not, and all five are required integers.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "timeZoneOffset", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "timestampLocal", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        // syncable is an object link to the Syncable table, the only property that may hold null.
        builder.addPersistedLinkProperty("", "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PauseEventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the six column keys against the given schema.
        return new PauseEventColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "PauseEvent";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PauseEvent";
    }

    /**
     * With update true, wraps an existing row whose id equals the JSON "id"; otherwise creates a
     * row keyed by that id. It then applies each field key present in the JSON, and keys that are
     * absent leave the row's current values as they are.
     */
    @SuppressWarnings("cast")
    public static PauseEvent createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // Capacity 1 because syncable is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(PauseEvent.class);
            long pkColumnKey = ((PauseEventColumnInfo) realm.getSchema().getColumnInfo(PauseEvent.class)).idColKey;
            long colKey = Table.NO_MATCH;
            // A JSON null id skips the lookup, so colKey stays NO_MATCH; org.json's isNull is also
            // true for a missing key, so a missing id skips it too.
            if (!json.isNull("id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context binds the new proxy to the found row; clearing it in finally
                    // keeps the thread-local from still naming this row if construction fails.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(PauseEvent.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding syncable stops createObjectInternal from applying a default link that the
            // JSON will overwrite anyway.
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            // Example: {"status":1} with update true skips the lookup (isNull is true for a
            // missing key), reaches here, goes to fail and returns null before any row is created.
            if (!json.has("id")) {
                ActivityFallbackHelper.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
            if (json.isNull("id")) {
                // A JSON null id becomes a null primary key passed to createObjectInternal.
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy) realm.createObjectInternal(PauseEvent.class, null, true, excludeFields);
            } else {
                // org.json's getInt also accepts a numeric string, so "id":"7" creates the row
                // with key 7.
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy) realm.createObjectInternal(PauseEvent.class, json.getInt("id"), true, excludeFields);
            }
        }

        // An explicit null on a required field goes to fail and returns null; the row has already
        // been created and any fields applied before it remain set.
        if (json.has("status")) {
            if (json.isNull("status")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'status' to null.");
                return null;
            } else {
                obj.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'timestamp' to null.");
                return null;
            } else {
                obj.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("timeZoneOffset")) {
            if (json.isNull("timeZoneOffset")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'timeZoneOffset' to null.");
                return null;
            } else {
                obj.realmSet$timeZoneOffset((int) json.getInt("timeZoneOffset"));
            }
        }
        if (json.has("timestampLocal")) {
            if (json.isNull("timestampLocal")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'timestampLocal' to null.");
                return null;
            } else {
                obj.realmSet$timestampLocal((long) json.getLong("timestampLocal"));
            }
        }
        // A JSON null clears the link; a nested object goes recursively through the Syncable proxy
        // with the same update flag, so it may update an existing Syncable row.
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                obj.realmSet$syncable(null);
            } else {
                Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update);
                obj.realmSet$syncable(syncableObj);
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged PauseEvent from the stream, then hands it to copyToRealmOrUpdate, so a
     * row that already has the same id is overwritten instead of duplicated.
     */
    @SuppressWarnings("cast")
    public static PauseEvent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain PauseEvent, not a proxy, so the setters below just fill its fields.
        PauseEvent obj = new PauseEvent();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order; jsonHasPrimaryKey records whether id appeared anywhere
            // in the object.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Unlike the JSONObject path, a null id in a stream is a parse error rather
                    // than a null key.
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'status' to null.");
                } else {
                    obj.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    obj.realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("timeZoneOffset")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'timeZoneOffset' to null.");
                } else {
                    obj.realmSet$timeZoneOffset((int) reader.nextInt());
                }
            } else if (name.equals("timestampLocal")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'timestampLocal' to null.");
                } else {
                    obj.realmSet$timestampLocal((long) reader.nextLong());
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    obj.realmSet$syncable(null);
                } else {
                    // A nested object is read recursively, and the reader advances past it within
                    // the same call.
                    Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$syncable(syncableObj);
                }
            } else {
                // Unknown keys are skipped together with any nested value they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after endObject, so the reader has always moved past the whole
        // object.
        if (jsonHasPrimaryKey) {
            return realm.copyToRealmOrUpdate(obj);
        } else {
            ActivityFallbackHelper.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    /**
     * Returns the object unchanged when it is already a live proxy of a realm at the same path. A
     * managed object from another thread goes to fail and returns null. Otherwise it reuses a
     * cached copy, or chooses between update and copy by looking up the id.
     */
    public static PauseEvent copyOrUpdate(Realm realm, PauseEventColumnInfo columnInfo, PauseEvent object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxyState.getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    ActivityFallbackHelper.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same path means the same realm file, so no copy is needed; a managed object from
                // a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for the length of one copy
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);;
        if (cachedRealmObject != null) {
            return (PauseEvent) cachedRealmObject;
        } else {
            PauseEvent realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(PauseEvent.class);
                long pkColumnKey = columnInfo.idColKey;
                long colKey = table.findFirstLong(pkColumnKey, object.realmGet$id());
                // With no row for this id, the call falls back to copy, which creates the row and
                // still passes update on to nested links.
                if (colKey == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy();
                        // Cached before update runs, so a nested reference back to this object
                        // resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: with update true, an existing id 5 goes to update and overwrites row 5,
            // while a missing id 5 goes to copy and creates it.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static PauseEvent copy(Realm realm, PauseEventColumnInfo columnInfo, PauseEvent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PauseEvent) cachedRealmObject;
        }

        Table table = realm.getTable(PauseEvent.class);
        // The caller's import flags go to the builder that writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.statusColKey, newObject.realmGet$status());
        builder.addInteger(columnInfo.timestampColKey, newObject.realmGet$timestamp());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, newObject.realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.timestampLocalColKey, newObject.realmGet$timestampLocal());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // Binds a fresh proxy to the new row with default values ignored.
        com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            realmObjectCopy.realmSet$syncable(null);
        } else {
            // A Syncable already handled in this operation is reused, so both references link to
            // one row.
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                realmObjectCopy.realmSet$syncable(cachesyncable);
            } else {
                // Otherwise the Syncable goes through its own proxy's copyOrUpdate with the same
                // update flag and shared cache.
                realmObjectCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes through native table calls without building proxies and returns the row key; a live
     * object of this same realm just returns its own key.
     */
    public static long insert(Realm realm, PauseEvent object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxyHelper.getObjectKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(PauseEvent.class);
        long tableNativePtr = table.getNativePtr();
        PauseEventColumnInfo columnInfo = (PauseEventColumnInfo) realm.getSchema().getColumnInfo(PauseEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        Integer primaryKeyValue = object.realmGet$id();
        // Looks up the id before creating the row; an existing id goes to
        // Table.throwDuplicatePrimaryKeyException instead of being overwritten.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is written, so a Syncable whose graph leads back here finds this
        // row key.
        cache.put(object, rowIndex);
        // The trailing false marks these writes as explicit values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, object.realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object.realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, object.realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, object.realmGet$timestampLocal(), false);

        Syncable syncableObj = object.realmGet$syncable();
        // A null syncable writes nothing to the link column on this path.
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
     * Batch form of insert: table, pointer and column info are resolved once, and objects already
     * in the cache are skipped, so an object that appears twice in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PauseEvent.class);
        long tableNativePtr = table.getNativePtr();
        PauseEventColumnInfo columnInfo = (PauseEventColumnInfo) realm.getSchema().getColumnInfo(PauseEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        PauseEvent object;
        while (objects.hasNext()) {
            object = (PauseEvent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A live object of this realm is recorded under its existing key and not
                    // written again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Integer primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // Same duplicate-key handling as the single-object insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, object.realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object.realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, object.realmGet$timeZoneOffset(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, object.realmGet$timestampLocal(), false);

                Syncable syncableObj = object.realmGet$syncable();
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
     * Unlike insert, a matching id reuses the existing row and overwrites all its fields instead
     * of failing.
     */
    public static long insertOrUpdate(Realm realm, PauseEvent object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxyHelper.getObjectKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(PauseEvent.class);
        long tableNativePtr = table.getNativePtr();
        PauseEventColumnInfo columnInfo = (PauseEventColumnInfo) realm.getSchema().getColumnInfo(PauseEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only when no row has this id is a new row created with it.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, object.realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object.realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, object.realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, object.realmGet$timestampLocal(), false);

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        } else {
            // A null syncable clears any existing link, so the row ends up matching the source
            // object.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache skipping and same-realm shortcut as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PauseEvent.class);
        long tableNativePtr = table.getNativePtr();
        PauseEventColumnInfo columnInfo = (PauseEventColumnInfo) realm.getSchema().getColumnInfo(PauseEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        PauseEvent object;
        while (objects.hasNext()) {
            object = (PauseEvent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, object.realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object.realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowIndex, object.realmGet$timeZoneOffset(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowIndex, object.realmGet$timestampLocal(), false);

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
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth, counting this object as currentDepth and its
     * syncable as currentDepth + 1. Example: with maxDepth 0, the Syncable call gets depth 1 > 0
     * and returns null, so the copy has no syncable.
     */
    public static PauseEvent createDetachedCopy(PauseEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PauseEvent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PauseEvent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth, the earlier copy already holds at
                // least as much, so it is returned as is.
                return (PauseEvent) cachedObject.object;
            }
            // Reached now at a smaller depth, the same instance is refilled and its minDepth
            // lowered, so its syncable can be copied one level deeper.
            unmanagedObject = (PauseEvent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Setters on the unmanaged PauseEvent just store the values read from the managed row.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        unmanagedObject.realmSet$timeZoneOffset(realmObject.realmGet$timeZoneOffset());
        unmanagedObject.realmSet$timestampLocal(realmObject.realmGet$timestampLocal());

        // Deep copy of syncable
        unmanagedObject.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmObject.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Binds a new proxy to the given row with defaults not accepted and no excluded fields, then
     * clears the context for the next creation on this thread.
     */
    public static com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PauseEvent.class), false, Collections.<String>emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the already matched row, including id with its unchanged value,
     * and returns the existing proxy rather than a new one.
     */
    public static PauseEvent update(Realm realm, PauseEventColumnInfo columnInfo, PauseEvent realmObject, PauseEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(PauseEvent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.statusColKey, newObject.realmGet$status());
        builder.addInteger(columnInfo.timestampColKey, newObject.realmGet$timestamp());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, newObject.realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.timestampLocalColKey, newObject.realmGet$timestampLocal());

        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            // A null syncable is staged as a null link, so the update clears any previous link.
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachesyncable);
            } else {
                // Nested Syncables are always copied with update true here, whatever flag the
                // caller passed.
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        // The values staged in the builder are written to the existing row in one step here.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object returns fixed text without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PauseEvent = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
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
        stringBuilder.append("{syncable:");
        // Prints only "Syncable" or "null" for the link, not its contents; the text and the
        // closing "}]" go to JsonReaderErrors.appendAndBuild.
        return JsonReaderErrors.appendAndBuild(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
    }

    @Override
    public int hashCode() {
        // The hash uses only realm path, table name and object key, all of which equals also
        // compares, so equal proxies always get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 0x100000002 gives 0x1 ^ 0x100000002, whose low 32
        // bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an unmanaged PauseEvent never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy aPauseEvent = (com_zenveria_seven_legacy_core_database_entity_PauseEventRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPauseEvent.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A live proxy and a frozen proxy of the same row are unequal, as are two proxies at
        // different realm versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aPauseEvent.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, state, version and table, so the object key alone decides identity.
        if (proxyState.getRow$realm().getObjectKey() != aPauseEvent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
