/*
 * Maps the HeartEvent model onto a stored Realm table row with six columns: id, count, timestamp,
 * timeZoneOffset, timestampLocal and a link to a Syncable. A proxy instance reads and writes its
 * own row through proxyState and columnInfo, which realm$injectObjectContext pulls from the
 * thread-local BaseRealm.objectContext; construction sites here set that context just before `new`
 * and clear it afterwards. The static methods bring unmanaged HeartEvent objects into a realm in
 * three ways. copyOrUpdate, copy and update go through OsObjectBuilder; insert and insertOrUpdate
 * write to the native table directly, keyed on id; and the two JSON entry points parse first and
 * then store. createDetachedCopy goes the other way and builds a depth-limited unmanaged copy.
 * Every path hands the syncable link to the matching SyncableRealmProxy method and passes it the
 * same identity cache, so one source object maps to one stored row per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

/**
 * Every realmGet$/realmSet$ override below works on the row held in proxyState and never calls the
 * base class, so a proxy's values are exactly what is stored in the realm.
 */
public class com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy extends HeartEvent
        implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; each getter and setter reads its column key from
     * here, so it must be set before any field access.
     */
    private HeartEventColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. The null check there makes injection happen
     * at most once per instance.
     */
    private ProxyState<HeartEvent> proxyState;

    /**
     * The body dereferences proxyState, so injection must already have happened when it runs.
     * Every construction site in this class fills BaseRealm.objectContext right before `new`. Once
     * construction is marked finished, the setters take their managed path instead of the
     * under-construction path.
     */
    public com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a realm, row or column info injected earlier is never
        // replaced.
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context holds values only between a caller's objectContext.set and
        // objectContext.clear, which is why construction has to happen inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HeartEventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HeartEvent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names listed here are skipped by realmSet$syncable during construction. The JSON
        // import uses this so that the syncable value it assigns later is the only write.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$count() {
        // checkIfValid runs before every read, so an unusable realm or object fails here rather
        // than inside the native row access.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer, and the cast keeps only the low 32 bits. For
        // example, a stored value of 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.countColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // id uses the same narrowing as count. The proxy never writes this column after creation;
        // realmSet$id shows why.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null directly instead of asking the realm for an object at an empty
        // key.
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
            return null;
        }
        // This builds a Syncable proxy for the linked object key with acceptDefaultValue false and
        // no excluded fields, so constructing that proxy writes nothing to its row.
        return proxyState.getRealm$realm().get(Syncable.class,
                proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$timeZoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        // timeZoneOffset is narrowed to int the same way count is.
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeZoneOffsetColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // The long columns need no narrowing, so the value comes back exactly as stored.
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestampLocal() {
        proxyState.getRealm$realm().checkIfValid();
        // timestampLocal is read exactly like timestamp, from its own column key.
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampLocalColKey);
    }

    @Override
    public void realmSet$count(int value) {
        // During construction, a field initializer or constructor assignment reaches this branch.
        // The value is written only if the factory allowed defaults; otherwise it is dropped so
        // the stored row keeps what the factory set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The call goes through the table with the row's object key, and the final true marks
            // the write as a default value rather than a user edit.
            row.getTable().setLong(columnInfo.countColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction this is a normal write into the live row, widened to long.
        proxyState.getRow$realm().setLong(columnInfo.countColKey, (long) value);
    }

    @Override
    public void realmSet$id(int value) {
        // The primary key is fixed when the row is created (createObjectInternal or
        // createRowWithPrimaryKey receive it), so an id assigned during construction is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked first, so an unusable realm reports that problem ahead of the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // The primary key cannot be changed once the object exists.
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$syncable(Syncable value) {
        // The cast is needed because copyToRealm below exists on Realm, not on BaseRealm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import puts "syncable" here when the input carries that key, so a default
            // Syncable is not built and stored only to be replaced a moment later.
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged Syncable is first copied into
            // this realm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm((Syncable) value);
            }

            // From here on, value is either null or a managed Syncable.
            Row row = proxyState.getRow$realm();
        if (value == null) {
        // A null default clears the link column and skips the object-key lookup below.
        row.nullifyLink(columnInfo.syncableColKey);
        return;
        }

            // This confirms that value is a valid managed object of this realm before its object
            // key is written into the link.
            proxyState.checkValidObject(value);
            // As with the integer setters, the link is written through the table with the default
            // flag set to true.
            row.getTable()
        .setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            return;
        }

            proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
        proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
        return;
        }
        proxyState.checkValidObject(value);
        // The link stores the target row's object key, read through the value's own proxy state.
        proxyState.getRow$realm()
        .setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm()
        .getObjectKey());
    }

    @Override
    public void realmSet$timeZoneOffset(int value) {
        // This follows the same construction rule as realmSet$count: the value is dropped unless
        // defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeZoneOffsetColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The int argument is widened to long for the integer column.
        proxyState.getRow$realm().setLong(columnInfo.timeZoneOffsetColKey, (long) value);
    }

    @Override
    public void realmSet$timestamp(long value) {
        // This is the construction-time branch for timestamp, the same as for the int fields but
        // with no widening needed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A managed write straight into the live row.
        proxyState.getRow$realm().setLong(columnInfo.timestampColKey, (long) value);
    }

    @Override
    public void realmSet$timestampLocal(long value) {
        // The construction-time branch for timestampLocal.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampLocalColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A managed write for timestampLocal, in the same form as timestamp.
        proxyState.getRow$realm().setLong(columnInfo.timestampLocalColKey, (long) value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for six persisted properties and zero computed ones. That count
        // must match the properties added below and the super(6) in HeartEventColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "HeartEvent", false, 6, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "count", RealmFieldType.INTEGER, false, false, true);
        // By the flag order noted above, timestamp and timestampLocal are the indexed columns;
        // like every integer here, they are required and so never null.
        builder.addPersistedProperty("", "timestamp", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "timeZoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "timestampLocal", RealmFieldType.INTEGER, false, true, true);
        // syncable is a link into the Syncable table. It has no required flag, so an empty link is
        // allowed, and the getter returns null for it.
        builder.addPersistedLinkProperty("", "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built at class load, so every caller sees the same schema
        // description.
        return expectedObjectSchemaInfo;
    }

    public static HeartEventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Column keys are resolved from the given schema at call time, so they match the actual
        // file rather than the expected schema.
        return new HeartEventColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // The table name used throughout this class is "HeartEvent", and getSimpleClassName
        // reports that same value.
        return "HeartEvent";
    }

    public static final class ClassNameHelper {
        /**
         * INTERNAL_CLASS_NAME holds the same table name as a constant.
         */
        public static final String INTERNAL_CLASS_NAME = "HeartEvent";
    }


    @SuppressWarnings("cast")
    public static HeartEvent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("syncable")) {
            excludeFields.add("syncable");
        }
        HeartEvent obj = null;
        // With update set, an existing row is looked up by id. A JSON null id leaves objKey at
        // NO_MATCH, so a new object is created below.
        if (update) {
            Table table = realm.getTable(HeartEvent.class);
            long pkColumnKey = ((HeartEventColumnInfo) realm.getSchema().getColumnInfo(HeartEvent.class)).idColKey;
            long objKey = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // This finds the first row whose id column equals the JSON id. For example,
                // {"id":5} finds the row stored with id 5, if there is one.
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (objKey != Table.NO_MATCH) {
                // The context must hold this row and its column info when the proxy is
                // constructed, because the constructor injects from it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(HeartEvent.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread-local context for the next object built on this thread.
                    objectContext.clear();
                }
            }
        }
        // This runs when update is false or when no row with the JSON id exists; either way a new
        // row is created.
        if (obj == null) {
            // A new row needs its primary key at creation time, so JSON without an "id" key is
            // rejected here.
            if (!json.has("id")) {
                UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
            if (json.isNull("id")) {
                // A JSON null id is passed on as a null primary key. Defaults are accepted (true),
                // except for the excluded fields.
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy) realm.createObjectInternal(HeartEvent.class, null, true, excludeFields);
            } else {
                // The id is read as an int and set when the row is created, which is why
                // realmSet$id ignores it during construction.
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy) realm.createObjectInternal(HeartEvent.class, json.getInt("id"), true, excludeFields);
            }
        }

        // Each scalar is written only if its key is present, so an update leaves absent fields
        // unchanged. An explicit null is refused because the column is required.
        if (json.has("count")) {
            if (json.isNull("count")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'count' to null.");
                return null;
            } else {
                ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$count((int) json.getInt("count"));
            }
        }
        // The same presence and null rule applies to timestamp, read as a long.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'timestamp' to null.");
                return null;
            } else {
                ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        // The same rule applies to timeZoneOffset, read as an int.
        if (json.has("timeZoneOffset")) {
            if (json.isNull("timeZoneOffset")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'timeZoneOffset' to null.");
                return null;
            } else {
                ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$timeZoneOffset((int) json.getInt("timeZoneOffset"));
            }
        }
        // The same rule applies to timestampLocal, read as a long.
        if (json.has("timestampLocal")) {
            if (json.isNull("timestampLocal")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'timestampLocal' to null.");
                return null;
            } else {
                ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$timestampLocal((long) json.getLong("timestampLocal"));
            }
        }
        // Unlike the scalars, a JSON null here is accepted and clears the link. A nested object is
        // imported recursively with the same update flag, then linked.
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$syncable(null);
            } else {
                // The nested import runs before the link is set, so realmSet$syncable receives a
                // managed Syncable.
                Syncable syncableObj = io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update);
                ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$syncable(syncableObj);
            }
        }
        // The result is a managed proxy whose fields were set through the managed setters above.
        return obj;
    }

    /**
     * Reads one JSON object field by field into an unmanaged HeartEvent and stores it only at the
     * end with copyToRealmOrUpdate. A stored row with the same id is therefore updated rather than
     * duplicated.
     */
    @SuppressWarnings("cast")
    public static HeartEvent createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        HeartEvent obj = new HeartEvent();
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null for any required scalar is turned into an exception by the throw
                    // here, and the rest of the object is not read.
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // The flag is set only after an id value has been consumed; it is the sole check
                // that the primary key was present.
                foundPrimaryKey = true;
            } else if (name.equals("count")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'count' to null.");
                } else {
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$count((int) reader.nextInt());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("timeZoneOffset")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'timeZoneOffset' to null.");
                } else {
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$timeZoneOffset((int) reader.nextInt());
                }
            } else if (name.equals("timestampLocal")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'timestampLocal' to null.");
                } else {
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$timestampLocal((long) reader.nextLong());
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token. Without it the reader would still sit on
                    // the value when the loop calls nextName again.
                    reader.skipValue();
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$syncable(null);
                } else {
                    // The nested Syncable is read from the same reader, which leaves the reader
                    // positioned after that object.
                    Syncable syncableObj = io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader);
                    ((io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) obj).realmSet$syncable(syncableObj);
                }
            } else {
                // Unknown keys and their values, nested or not, are skipped, so extra JSON fields
                // do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary key is checked only after the whole object has been read, because "id" may
        // appear anywhere in it.
        if (!foundPrimaryKey) {
            UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
        // Only now is anything written to the realm. The syncable held by obj is brought in by the
        // same copy.
        return realm.copyToRealmOrUpdate(obj);
    }

    public static HeartEvent copyOrUpdate(Realm realm, HeartEventColumnInfo columnInfo, HeartEvent object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies are not returned as they are; they fall through and are copied into this
        // realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // An object owned by a realm on another thread is refused.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.fail("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                    return null;
                }
                // An object already stored in a realm at this path is returned as it is, with
                // nothing copied. A different path falls through to a copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies made earlier in this operation, so reaching the
        // same HeartEvent twice returns the first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HeartEvent) cachedRealmObject;
        }

        HeartEvent realmObject = null;
        boolean canUpdate = update;
        // Update is only possible if a row with the source's id already exists; otherwise
        // canUpdate turns false and the object is copied.
        if (canUpdate) {
            Table table = realm.getTable(HeartEvent.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowKey = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is loaded into the thread-local context so that the proxy
                    // constructed next binds to it.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy();
                    // The proxy is cached before update runs, so any reference back to this source
                    // during the recursive syncable step resolves to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Either the existing row is overwritten from the source, or a new row is built from it.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static HeartEvent copy(Realm realm, HeartEventColumnInfo columnInfo, HeartEvent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy can also be entered directly, so the cache is checked again here.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HeartEvent) cachedRealmObject;
        }

        Table table = realm.getTable(HeartEvent.class);
        // The builder gathers the column values and creates the row in one step, applying the
        // given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // These scalar values go into the builder before the row exists, so the new row is created
        // with them already in place.
        builder.addInteger(columnInfo.countColKey, newObject.realmGet$count());
        builder.addInteger(columnInfo.timestampColKey, newObject.realmGet$timestamp());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, newObject.realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.timestampLocalColKey, newObject.realmGet$timestampLocal());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds a proxy to the new row with defaults disabled, so its
        // construction writes nothing.
        com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is cached before syncable is followed, so a cycle that leads back to newObject
        // finds this copy instead of starting another.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Syncable syncableObj = newObject.realmGet$syncable();
        // A null source link is written as an explicit null on the new proxy.
        if (syncableObj == null) {
            realmObjectCopy.realmSet$syncable(null);
        } else {
            // A Syncable already copied in this operation is reused; otherwise it is copied or
            // updated with the same update flag, sharing the cache.
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                realmObjectCopy.realmSet$syncable(cachesyncable);
            } else {
                realmObjectCopy.realmSet$syncable(io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        // The returned proxy is managed and holds every field, including the link.
        return realmObjectCopy;
    }

    /**
     * Writes one object through the native table and returns its row key, failing if the id is
     * already stored.
     */
    public static long insert(Realm realm, HeartEvent object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An object already managed by a realm at this path is not written again; its existing
            // object key is returned.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(cachedRealmObject);
            }
        }
        Table table = realm.getTable(HeartEvent.class);
        long tableNativePtr = table.getNativePtr();
        HeartEventColumnInfo columnInfo = (HeartEventColumnInfo) realm.getSchema().getColumnInfo(HeartEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        // The boxed id is kept so it can be named in the duplicate-key exception.
        Object primaryKeyValue = object.realmGet$id();
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowKey == Table.NO_MATCH) {
            // A missing id gets a new row with its primary key set at creation.
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // A row with this id already exists, so the insert is refused. For example, inserting
            // two separate objects that both have id 7 fails on the second.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is recorded before the link is followed, so any lookup of this object later
        // in the same call gets this key instead of inserting again.
        cache.put(object, rowKey);
        // The final false marks these as ordinary writes rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.countColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestampLocal(), false);

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$syncable();
        // Unlike insertOrUpdate, a null syncable leads to no write on the link column here.
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                // A Syncable not yet written in this call is inserted now, and the key it returns
                // becomes the link target.
                cachesyncable = io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cachesyncable, false);
        }
        return rowKey;
    }

    /**
     * The batch version resolves the table, native pointer and column info once and reuses them
     * for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HeartEvent.class);
        long tableNativePtr = table.getNativePtr();
        HeartEventColumnInfo columnInfo = (HeartEventColumnInfo) realm.getSchema().getColumnInfo(HeartEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        HeartEvent object = null;
        while (objects.hasNext()) {
            object = (HeartEvent) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // An object already stored in a realm at this path is only recorded in the
                        // cache, with its existing key, and nothing is written for it.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // As in the single insert, an id that is already stored stops the batch at
                    // this object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The key is cached before the link is followed, for the same reason as in the
                // single insert.
                cache.put(object, rowKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.countColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestampLocal(), false);

                Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$syncable();
                if (syncableObj != null) {
                    // A Syncable seen earlier in the batch shares its row instead of being
                    // inserted a second time.
                    Long cachesyncable = cache.get(syncableObj);
                    if (cachesyncable == null) {
                        cachesyncable = io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cachesyncable, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing id is reused and its row is overwritten instead of
     * being refused.
     */
    public static long insertOrUpdate(Realm realm, HeartEvent object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(cachedRealmObject);
            }
        }
        Table table = realm.getTable(HeartEvent.class);
        long tableNativePtr = table.getNativePtr();
        HeartEventColumnInfo columnInfo = (HeartEventColumnInfo) realm.getSchema().getColumnInfo(HeartEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = object.realmGet$id();
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        // A new row is created only when the id is absent; otherwise the existing row key is used
        // as is.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowKey);
        // Every scalar is rewritten, so the stored row ends up matching the object completely.
        Table.nativeSetLong(tableNativePtr, columnInfo.countColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestampLocal(), false);

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                // The nested write is also an insertOrUpdate, so a Syncable that is already stored
                // is updated rather than refused.
                cachesyncable = io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cachesyncable, false);
        } else {
            // The link is cleared explicitly because an existing row may still point at a Syncable
            // from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowKey);
        }
        return rowKey;
    }

    /**
     * The batch version of insertOrUpdate, with the same one-time column lookup and cache skipping
     * as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HeartEvent.class);
        long tableNativePtr = table.getNativePtr();
        HeartEventColumnInfo columnInfo = (HeartEventColumnInfo) realm.getSchema().getColumnInfo(HeartEvent.class);
        long pkColumnKey = columnInfo.idColKey;
        HeartEvent object = null;
        while (objects.hasNext()) {
            object = (HeartEvent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        // A same-path managed object is recorded with its existing key and nothing
                        // is rewritten for it.
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowKey == Table.NO_MATCH) {
                    // As in the single insertOrUpdate, an existing row with this id is reused
                    // rather than refused.
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.countColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampLocalColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$timestampLocal(), false);

                Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) object).realmGet$syncable();
                if (syncableObj != null) {
                    Long cachesyncable = cache.get(syncableObj);
                    if (cachesyncable == null) {
                        cachesyncable = io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cachesyncable, false);
                } else {
                    // A null syncable clears any link an existing row already had.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowKey);
                }
            }
        }
    }

    /**
     * Copies a managed HeartEvent into an unmanaged one, following links only down to maxDepth and
     * sharing copies through the cache.
     */
    public static HeartEvent createDetachedCopy(HeartEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, a call with currentDepth 2 and maxDepth 1 returns null, and a null source
        // also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HeartEvent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HeartEvent();
            // The new copy is cached together with the depth it was first reached at, before its
            // fields are filled in.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Suppose an object was first copied at depth 2. Reaching it again at depth 3
                // returns the cached copy, because 3 >= 2.
                return (HeartEvent) cachedObject.object;
            }
            // Reached again at a shallower depth, for example 1 after 2, the same copy is
            // refilled, and its minDepth drops to 1 so that links get one more level of room.
            unmanagedObject = (HeartEvent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) unmanagedObject).realmSet$id(((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) realmObject).realmGet$id());
        ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) unmanagedObject).realmSet$count(((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) realmObject).realmGet$count());
        ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) unmanagedObject).realmSet$timestamp(((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) realmObject).realmGet$timestamp());
        ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) unmanagedObject).realmSet$timeZoneOffset(((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) realmObject).realmGet$timeZoneOffset());
        ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) unmanagedObject).realmSet$timestampLocal(((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) realmObject).realmGet$timestampLocal());

        // Deep copy of syncable
        ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) unmanagedObject).realmSet$syncable(io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) realmObject).realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        // The result is not tied to any realm; values read from the row are held in the plain
        // object.
        return unmanagedObject;
    }

    public static com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is set, the proxy constructed and the context cleared, in that order, so the
        // constructor injects this row and the next construction on this thread starts clean.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HeartEvent.class), false, Collections.<String>emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, link included, through
     * the builder.
     */
    public static HeartEvent update(Realm realm, HeartEventColumnInfo columnInfo, HeartEvent realmObject, HeartEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(HeartEvent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) newObject).realmGet$id());
        // Every scalar, id included, is added to the builder, so the stored row ends up matching
        // newObject.
        builder.addInteger(columnInfo.countColKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) newObject).realmGet$count());
        builder.addInteger(columnInfo.timestampColKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) newObject).realmGet$timestamp());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) newObject).realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.timestampLocalColKey, ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) newObject).realmGet$timestampLocal());

        // Add all fields that reference other Realm Objects, either directly or through a list
        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxyInterface) newObject).realmGet$syncable();
        if (syncableObj == null) {
            // A null is added explicitly so that an old link on the existing row is cleared.
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachesyncable);
            } else {
                // The nested Syncable is always passed with update true, so one that is already
                // stored is overwritten rather than duplicated.
                builder.addObject(columnInfo.syncableColKey, io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (io.realm.com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        // All gathered values are written to the existing object in one step.
        builder.updateExistingTopLevelObject();
        // The same proxy is returned, and it now reads the updated values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as one that has been deleted, prints a fixed marker instead of
        // failing in the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HeartEvent = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("count");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timestamp");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeZoneOffset");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$timeZoneOffset());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timestampLocal");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$timestampLocal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("syncable");
        stringBuilder.append(":");
        // The syncable link is given only as the type name or "null", never as the linked object's
        // own fields.
        return JsonReaderErrors.appendAndBuild(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // This is the state set by realm$injectObjectContext; it is null if injection never
        // happened.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the realm path, the table name and the object key, so proxies for the
        // same row in the same file hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The two halves of the 64-bit key are folded together. For example, key 4294967298 gives
        // 4294967298 ^ 1 = 4294967299, and the cast to int makes that 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal; a plain HeartEvent never
        // is.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy aHeartEvent = (com_zenveria_seven_legacy_core_database_entity_HeartEventRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHeartEvent.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are not equal, and neither are proxies
        // from different versions.
        if (proxyState.getRealm$realm().isFrozen() != aHeartEvent.proxyState.getRealm$realm().isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aHeartEvent.proxyState.getRealm$realm().sharedRealm.getVersionID())) { return false; }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aHeartEvent.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once the path, state, version and table all match, the object key alone decides
        // equality. These checks cover the path, table and key used by hashCode, which keeps equal
        // objects hashing alike.
        if (proxyState.getRow$realm().getObjectKey() != aHeartEvent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds one column key per HeartEvent property, resolved by name from the schema. A new
     * property must be added here, in createExpectedObjectSchemaInfo, in copy below and in both
     * counts of six.
     */
    public static final class HeartEventColumnInfo extends ColumnInfo {
        long idColKey;
        long countColKey;
        long timestampColKey;
        long timeZoneOffsetColKey;
        long timestampLocalColKey;
        long syncableColKey;

        public HeartEventColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of six matches the six keys resolved below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HeartEvent");
            // Each key is looked up by its property name in the "HeartEvent" schema, so a renamed
            // column changes the name passed here.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.countColKey = addColumnDetails("count", "count", objectSchemaInfo);
            this.timestampColKey = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.timeZoneOffsetColKey = addColumnDetails("timeZoneOffset", "timeZoneOffset", objectSchemaInfo);
            this.timestampLocalColKey = addColumnDetails("timestampLocal", "timestampLocal", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        public HeartEventColumnInfo(ColumnInfo src, boolean mutable) {
            // The mutable flag goes to the base class, and the keys themselves are copied by copy
            // below.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Used when a copy of the column info is needed, possibly with a different mutable
            // flag than this instance.
            return new HeartEventColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HeartEventColumnInfo src = (HeartEventColumnInfo) rawSrc;
            final HeartEventColumnInfo dst = (HeartEventColumnInfo) rawDst;
            // All six keys are copied one by one; a key left out here would keep its default in
            // the destination.
            dst.idColKey = src.idColKey;
            dst.countColKey = src.countColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.timeZoneOffsetColKey = src.timeZoneOffsetColKey;
            dst.timestampLocalColKey = src.timestampLocalColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }


}
