/*
 * Backs the Syncable model with a Realm row. Each of its four fields (remoteId, hasLocalChange,
 * pendingForRemoteDelete, syncVersion) is read and written through a Row, using column keys held
 * in SyncableColumnInfo, and each read and each post-construction write first checks that the
 * owning Realm is still usable. Proxy instances come from newProxyInstance, which fills the
 * thread-local BaseRealm.objectContext so that realm$injectObjectContext can build the ProxyState
 * and column info, then clears it again. The static methods move data between forms: JSON objects,
 * JSON streams and unmanaged Syncable instances (copy, copyOrUpdate, insert, insertOrUpdate)
 * become rows, and createDetachedCopy turns a managed object back into a plain Syncable. The cache
 * maps passed through these methods let one pass map each source object to a single row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.Syncable;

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

import unnamed.ActivityFallbackHelper;
import unnamed.DrawContextRestorer;
import unnamed.JsonReaderErrors;
import unnamed.RealmProxyHelper;

public class com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy extends Syncable
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxyInterface {

    /**
     * Maps each of the four Syncable property names to the column key the opened schema assigned
     * it. Proxies and the static copy and insert methods read keys from here instead of resolving
     * names on every access.
     */
    public static final class SyncableColumnInfo extends ColumnInfo {
        long remoteIdColKey;
        long hasLocalChangeColKey;
        long pendingForRemoteDeleteColKey;
        long syncVersionColKey;

        public SyncableColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four columns registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Syncable");
            // addColumnDetails records the mapping in the base class and returns the column key
            // for that property in the "Syncable" object schema. The Java field name and the
            // stored name are identical here.
            this.remoteIdColKey = this.addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
            this.hasLocalChangeColKey = this.addColumnDetails("hasLocalChange", "hasLocalChange", objectSchemaInfo);
            this.pendingForRemoteDeleteColKey = this.addColumnDetails("pendingForRemoteDelete", "pendingForRemoteDelete", objectSchemaInfo);
            this.syncVersionColKey = this.addColumnDetails("syncVersion", "syncVersion", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base constructor takes the mutability flag, and copy(src,
         * this) then carries over the four keys that only this subclass holds.
         */
        public SyncableColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SyncableColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            SyncableColumnInfo src = (SyncableColumnInfo) rawSrc;
            SyncableColumnInfo dst = (SyncableColumnInfo) rawDst;
            dst.remoteIdColKey = src.remoteIdColKey;
            dst.hasLocalChangeColKey = src.hasLocalChangeColKey;
            dst.pendingForRemoteDeleteColKey = src.pendingForRemoteDeleteColKey;
            dst.syncVersionColKey = src.syncVersionColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both this field and proxyState are set only in realm$injectObjectContext. Until then any
     * accessor would fail with NullPointerException.
     */
    private SyncableColumnInfo columnInfo;
    private ProxyState<Syncable> proxyState;

    /**
     * proxyState must already be non-null when this runs. It is built by realm$injectObjectContext
     * from the thread-local context that newProxyInstance sets just before calling new. Marking
     * construction finished switches the realmSet$ methods from the default-value path to direct
     * row writes.
     */
    public com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes repeated calls harmless, so the proxy is never rebound to a
        // different context that happens to be current later.
        if (this.proxyState != null) {
            return;
        }

        // The context holds meaningful data only while a caller such as newProxyInstance has set
        // it. It supplies the Realm, the row, the column info and the default-value and exclusion
        // settings copied below.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SyncableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$remoteId() {
        // checkIfValid guards the row read against a Realm that can no longer be used. The getters
        // for the other fields follow the same pattern.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.remoteIdColKey);
    }

    @Override
    public void realmSet$remoteId(long value) {
        // While the proxy is still being built, a write goes through the table with the default
        // flag set. It is dropped entirely when the context said default values are not accepted.
        // newProxyInstance passes false, so writes made during construction leave the wrapped
        // row's existing values untouched.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remoteIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, writes go straight to the row. As with any Realm write, this needs a
        // valid Realm and an open write transaction.
        proxyState.getRow$realm().setLong(columnInfo.remoteIdColKey, value);
    }

    @Override
    public boolean realmGet$hasLocalChange() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasLocalChangeColKey);
    }

    @Override
    public void realmSet$hasLocalChange(boolean value) {
        // Follows the same construction-time rule as realmSet$remoteId.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hasLocalChangeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasLocalChangeColKey, value);
    }

    @Override
    public boolean realmGet$pendingForRemoteDelete() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pendingForRemoteDeleteColKey);
    }

    @Override
    public void realmSet$pendingForRemoteDelete(boolean value) {
        // Follows the same construction-time rule as realmSet$remoteId.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.pendingForRemoteDeleteColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.pendingForRemoteDeleteColKey, value);
    }

    @Override
    public Long realmGet$syncVersion() {
        proxyState.getRealm$realm().checkIfValid();
        // syncVersion is the one nullable column. A null cell maps to a null Long, and otherwise
        // the stored long is boxed.
        return proxyState.getRow$realm().isNull(columnInfo.syncVersionColKey) ? null : (long) proxyState.getRow$realm().getLong(columnInfo.syncVersionColKey);
    }

    @Override
    public void realmSet$syncVersion(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null is stored as a real null cell, not as 0, so realmGet$syncVersion returns null
            // afterwards. The post-construction branch below applies the same rule.
            if (value == null) {
                row.getTable().setNull(columnInfo.syncVersionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.syncVersionColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.syncVersionColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.syncVersionColKey, value);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that calling toString on a deleted object, or one whose Realm is
        // closed, returns text instead of throwing from the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For remoteId 5, hasLocalChange true and pendingForRemoteDelete false, the builder holds
        // Syncable =
        // proxy[{remoteId:5},{hasLocalChange:true},{pendingForRemoteDelete:false},{syncVersion:
        // before the value and the closing text are passed on.
        StringBuilder stringBuilder = new StringBuilder("Syncable = proxy[{remoteId:");
        stringBuilder.append(realmGet$remoteId());
        stringBuilder.append("},{hasLocalChange:");
        stringBuilder.append(realmGet$hasLocalChange());
        stringBuilder.append("},{pendingForRemoteDelete:");
        stringBuilder.append(realmGet$pendingForRemoteDelete());
        stringBuilder.append("},{syncVersion:");
        // syncVersion is read twice here, and a null value is passed as the text "null".
        return DrawContextRestorer.appendAndBuild(stringBuilder,
                realmGet$syncVersion() != null ? realmGet$syncVersion() : "null", "}]");
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the Realm path, the table name and the object key. These are a subset
        // of what equals compares, so two proxies that are equal always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 0x100000002, the shifted part is 1, the XOR
        // gives 0x100000003, and the int cast keeps 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        //noinspection EqualsBetweenInconvertibleTypes
        if (getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy aSyncable = (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy)o;

        final BaseRealm otherRealm = aSyncable.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // Frozen and live views of the same row count as different objects, and so do views at
        // different versions of the Realm.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aSyncable.proxyState);
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With the path, frozen state, version and table already matching, only the object key
        // decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aSyncable.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static String getSimpleClassName() {
        return "Syncable";
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys are resolved from the schema actually opened, so each Realm file gets its own
     * set.
     */
    public static SyncableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SyncableColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for four persisted properties and no computed ones, under the class name
        // "Syncable".
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Syncable", false, 4, 0);
        builder.addPersistedProperty("", "remoteId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "hasLocalChange", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("", "pendingForRemoteDelete", RealmFieldType.BOOLEAN, false, true, true);
        // syncVersion alone gets false as the last flag. It is also the only field whose accessors
        // accept null.
        builder.addPersistedProperty("", "syncVersion", RealmFieldType.INTEGER, false, true, false);
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static Syncable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is created with default values accepted and no excluded fields. Keys absent
        // from the JSON leave the row's values as they were created.
        final List<String> excludeFields = Collections.emptyList();
        Syncable obj = realm.createObjectInternal(Syncable.class, true, excludeFields);
        if (json.has("remoteId")) {
            // A null for a required field is reported through ActivityFallbackHelper.reportError.
            // The method then returns null instead of a Syncable, and the remaining keys are not
            // read.
            if (json.isNull("remoteId")) {
                ActivityFallbackHelper.reportError("Trying to set non-nullable field 'remoteId' to null.");
                return null;
            } else {
                obj.realmSet$remoteId((long) json.getLong("remoteId"));
            }
        }
        if (json.has("hasLocalChange")) {
            if (json.isNull("hasLocalChange")) {
                ActivityFallbackHelper.reportError("Trying to set non-nullable field 'hasLocalChange' to null.");
                return null;
            } else {
                obj.realmSet$hasLocalChange((boolean) json.getBoolean("hasLocalChange"));
            }
        }
        if (json.has("pendingForRemoteDelete")) {
            if (json.isNull("pendingForRemoteDelete")) {
                ActivityFallbackHelper.reportError("Trying to set non-nullable field 'pendingForRemoteDelete' to null.");
                return null;
            } else {
                obj.realmSet$pendingForRemoteDelete((boolean) json.getBoolean("pendingForRemoteDelete"));
            }
        }
        // syncVersion is the only key where a JSON null is accepted, and it clears the field.
        if (json.has("syncVersion")) {
            if (json.isNull("syncVersion")) {
                obj.realmSet$syncVersion(null);
            } else {
                obj.realmSet$syncVersion((long) json.getLong("syncVersion"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Syncable createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are gathered on an unmanaged Syncable first, and the row is only created by
        // copyToRealm at the end. If an exception is thrown part-way, nothing has been added to
        // the Realm.
        final Syncable obj = new Syncable();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Required fields reject a JSON null by throwing the exception that
                    // JsonReaderErrors.createException builds, which ends parsing.
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'remoteId' to null.");
                } else {
                    obj.realmSet$remoteId((long) reader.nextLong());
                }
            } else if (name.equals("hasLocalChange")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'hasLocalChange' to null.");
                } else {
                    obj.realmSet$hasLocalChange((boolean) reader.nextBoolean());
                }
            } else if (name.equals("pendingForRemoteDelete")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'pendingForRemoteDelete' to null.");
                } else {
                    obj.realmSet$pendingForRemoteDelete((boolean) reader.nextBoolean());
                }
            } else if (name.equals("syncVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token. Without it the reader would still sit on
                    // the value, and the next nextName call would fail.
                    reader.skipValue();
                    obj.realmSet$syncVersion(null);
                } else {
                    obj.realmSet$syncVersion((long) reader.nextLong());
                }
            } else {
                // Unknown keys are skipped, together with any nested object or array, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed proxy that copyToRealm produces, not the unmanaged obj.
        return realm.copyToRealm(obj);
    }

    public static Syncable copyOrUpdate(Realm realm, SyncableColumnInfo columnInfo, Syncable object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects always take the copy path. Live proxies are first checked for their
        // thread and file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    // A proxy from another thread is reported and yields null instead of a copy.
                    ActivityFallbackHelper.reportError("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // An object already managed by the same Realm file is returned as it is, and no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. A hit means this object was already copied
        // earlier in the same pass.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Syncable) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static Syncable copy(Realm realm, SyncableColumnInfo columnInfo, Syncable newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache check is repeated here, so a caller that goes straight to copy still gets one
        // row per source object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Syncable) cachedRealmObject;
        }

        final Table table = realm.getTable(Syncable.class);
        // The builder collects all four values and writes them to a new row when createNewObject
        // runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.remoteIdColKey, newObject.realmGet$remoteId());
        builder.addBoolean(columnInfo.hasLocalChangeColKey, newObject.realmGet$hasLocalChange());
        builder.addBoolean(columnInfo.pendingForRemoteDeleteColKey, newObject.realmGet$pendingForRemoteDelete());
        // addInteger receives the boxed Long, so a null syncVersion is passed through as null.
        builder.addInteger(columnInfo.syncVersionColKey, newObject.realmGet$syncVersion());

        // Insert the new object and wrap it in a proxy.
        com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // cache stores the new object.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, Syncable object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object already in this Realm file is not inserted again, and its existing key is
            // returned instead.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey((RealmObjectProxy) object);
            }
        }
        // rawObjectKey holds the table's native pointer. Every Table.native* setter below takes it
        // as its first argument.
        long rawObjectKey = realm.getTable(Syncable.class).getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        // pkColumnKey is simply remoteId's column key. It is written like any other column once
        // the row exists.
        long pkColumnKey = columnInfo.remoteIdColKey;
        // A new row is always created and no lookup by remoteId takes place, so inserting two
        // objects with equal data yields two rows.
        long objKey = OsObject.createRow(realm.getTable(Syncable.class));
        // The cache maps the source object to its new key, which lets the iterator-based overloads
        // skip it if it appears again.
        cache.put(object, objKey);
        // The final false on each native setter marks the value as explicitly set rather than a
        // default.
        Table.nativeSetLong(rawObjectKey, pkColumnKey, objKey, object.realmGet$remoteId(), false);
        Table.nativeSetBoolean(rawObjectKey, columnInfo.hasLocalChangeColKey, objKey, object.realmGet$hasLocalChange(), false);
        Table.nativeSetBoolean(rawObjectKey, columnInfo.pendingForRemoteDeleteColKey, objKey, object.realmGet$pendingForRemoteDelete(), false);
        Long syncVersionObj = object.realmGet$syncVersion();
        // A null syncVersion is not written, so the new row keeps the initial value of that
        // nullable column.
        if (syncVersionObj != null) {
            Table.nativeSetLong(rawObjectKey, columnInfo.syncVersionColKey, objKey, syncVersionObj, false);
        }
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long rawObjectKey = realm.getTable(Syncable.class).getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.remoteIdColKey;
        Syncable object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException for any element that is not a Syncable.
            object = (Syncable) objects.next();
            // Objects already handled in this batch, or recorded earlier in the same cache, are
            // skipped so each one gets at most one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    // An object already managed here is not copied; only its existing key is
                    // recorded.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(realm.getTable(Syncable.class));
            cache.put(object, objKey);
            Table.nativeSetLong(rawObjectKey, pkColumnKey, objKey, object.realmGet$remoteId(), false);
            Table.nativeSetBoolean(rawObjectKey, columnInfo.hasLocalChangeColKey, objKey, object.realmGet$hasLocalChange(), false);
            Table.nativeSetBoolean(rawObjectKey, columnInfo.pendingForRemoteDeleteColKey, objKey, object.realmGet$pendingForRemoteDelete(), false);
            // As in the single-object insert, a null syncVersion is not written.
            Long syncVersionObj = ((com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxyInterface) object).realmGet$syncVersion();
            if (syncVersionObj != null) {
                Table.nativeSetLong(rawObjectKey, columnInfo.syncVersionColKey, objKey, syncVersionObj, false);
            }
        }
    }

    /**
     * Follows the same steps as insert, including always creating a new row. The difference is
     * that a null syncVersion is written as an explicit null.
     */
    public static long insertOrUpdate(Realm realm, Syncable object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey((RealmObjectProxy) object);
            }
        }
        long rawObjectKey = realm.getTable(Syncable.class).getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.remoteIdColKey;
        // A fresh row is created here too, and remoteId is not used to find an existing row.
        long objKey = OsObject.createRow(realm.getTable(Syncable.class));
        cache.put(object, objKey);
        Table.nativeSetLong(rawObjectKey, pkColumnKey, objKey, object.realmGet$remoteId(), false);
        Table.nativeSetBoolean(rawObjectKey, columnInfo.hasLocalChangeColKey, objKey, object.realmGet$hasLocalChange(), false);
        Table.nativeSetBoolean(rawObjectKey, columnInfo.pendingForRemoteDeleteColKey, objKey, object.realmGet$pendingForRemoteDelete(), false);
        Long syncVersionObj = object.realmGet$syncVersion();
        long syncVersionColKey = columnInfo.syncVersionColKey;
        if (syncVersionObj != null) {
            Table.nativeSetLong(rawObjectKey, syncVersionColKey, objKey, syncVersionObj, false);
        } else {
            // Writes an explicit null, so the column's state does not depend on the row's initial
            // value.
            Table.nativeSetNull(rawObjectKey, syncVersionColKey, objKey, false);
        }
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long rawObjectKey = realm.getTable(Syncable.class).getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.remoteIdColKey;
        Syncable object = null;
        while (objects.hasNext()) {
            object = (Syncable) objects.next();
            // Skips objects already in the cache, exactly as the iterator-based insert does.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(realm.getTable(Syncable.class));
            cache.put(object, objKey);
            Table.nativeSetLong(rawObjectKey, pkColumnKey, objKey, object.realmGet$remoteId(), false);
            Table.nativeSetBoolean(rawObjectKey, columnInfo.hasLocalChangeColKey, objKey, object.realmGet$hasLocalChange(), false);
            Table.nativeSetBoolean(rawObjectKey, columnInfo.pendingForRemoteDeleteColKey, objKey, object.realmGet$pendingForRemoteDelete(), false);
            Long syncVersionObj = object.realmGet$syncVersion();
            long syncVersionColKey = columnInfo.syncVersionColKey;
            if (syncVersionObj != null) {
                Table.nativeSetLong(rawObjectKey, syncVersionColKey, objKey, syncVersionObj, false);
            } else {
                // As in the single-object form, null is written explicitly.
                Table.nativeSetNull(rawObjectKey, syncVersionColKey, objKey, false);
            }
        }
    }

    public static Syncable createDetachedCopy(Syncable realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth, or a null input, returns null, which cuts the copy off at that
        // level.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its plain copy and to the shallowest depth at
        // which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cache_data = cache.get(realmObject);
        Syncable unmanagedObject;
        if (cache_data == null) {
            unmanagedObject = new Syncable();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cache_data.minDepth) {
                return (Syncable) cache_data.object;
            } else {
                unmanagedObject = (Syncable) cache_data.object;
                // For example, an object first seen at depth 3 is cached with minDepth 3. Seen
                // again at depth 1, its fields are refilled and minDepth becomes 1. A third visit
                // at depth 2 then returns the cached copy directly.
                cache_data.minDepth = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Fields are copied straight across, and syncVersion stays null when the row holds null.
        unmanagedObject.realmSet$remoteId(realmObject.realmGet$remoteId());
        unmanagedObject.realmSet$hasLocalChange(realmObject.realmGet$hasLocalChange());
        unmanagedObject.realmSet$pendingForRemoteDelete(realmObject.realmGet$pendingForRemoteDelete());
        unmanagedObject.realmSet$syncVersion(realmObject.realmGet$syncVersion());
        return unmanagedObject;
    }

    public static com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for accepting default values and an empty exclusion list. Setters that run
        // while the proxy is being built therefore leave the wrapped row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Syncable.class), false, Collections.emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy();
        // Cleared right after construction, so this row and Realm do not stay in the thread-local
        // context for the next proxy created on this thread.
        objectContext.clear();
        return obj;
    }

    public static final class ClassNameHelper {
        /**
         * The same name that getSimpleClassName returns and under which the schema is built.
         */
        public static final String INTERNAL_CLASS_NAME = "Syncable";
    }
}
