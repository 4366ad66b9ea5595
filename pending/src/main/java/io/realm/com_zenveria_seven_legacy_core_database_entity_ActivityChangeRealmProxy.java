/*
 * Backs the ActivityChange entity with a Realm table row: each realmGet$/realmSet$ accessor reads
 * or writes one column through the row held in proxyState, using column keys kept in
 * ActivityChangeColumnInfo. Static helpers bring data in from JSON objects, JSON streams and
 * unmanaged instances (copyOrUpdate, copy, update, insert, insertOrUpdate), and createDetachedCopy
 * copies a managed row back out to a plain instance. Every path that builds a proxy first fills
 * this thread's BaseRealm.objectContext, because realm$injectObjectContext reads the realm, row
 * and column info from it; the context is cleared right afterwards. The integer id is the primary
 * key: it is fixed when the row is created, and a lookup by id decides between creating and
 * updating.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

@SuppressWarnings("all")
public class com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy extends com.zenveria.seven.legacy.core.database.entity.ActivityChange
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface {

    /**
     * Holds the native column key for each of the five persisted fields, looked up by name in the
     * "ActivityChange" object schema, so accessors can address columns without resolving names on
     * every call.
     */
    public static final class ActivityChangeColumnInfo extends ColumnInfo {
        /**
         * Each key is valid only for the schema it was read from; after a schema change a fresh
         * instance from createColumnInfo or a copy is needed.
         */
        long idColKey;
        long activityIdColKey;
        long userReactionTypeColKey;
        long numberOfCommentsColKey;
        long deletedColKey;

        public ActivityChangeColumnInfo(OsSchemaInfo schemaInfo) {
            // Five is the number of columns registered below; it must grow if a field is added.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActivityChange");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.activityIdColKey = addColumnDetails("activityId", "activityId", objectSchemaInfo);
            this.userReactionTypeColKey = addColumnDetails("userReactionType", "userReactionType", objectSchemaInfo);
            this.numberOfCommentsColKey = addColumnDetails("numberOfComments", "numberOfComments", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean) to produce a mutable or immutable snapshot; the
         * super call records mutability and copy(src, this) transfers every key.
         */
        public ActivityChangeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ActivityChangeColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ActivityChangeColumnInfo src = (ActivityChangeColumnInfo) rawSrc;
            final ActivityChangeColumnInfo dst = (ActivityChangeColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.activityIdColKey = src.activityIdColKey;
            dst.userReactionTypeColKey = src.userReactionTypeColKey;
            dst.numberOfCommentsColKey = src.numberOfCommentsColKey;
            dst.deletedColKey = src.deletedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the thread's object context; every accessor relies on
     * it to find its column.
     */
    private ActivityChangeColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; once set it ties this proxy to one realm and one
     * row for its whole life.
     */
    private ProxyState<com.zenveria.seven.legacy.core.database.entity.ActivityChange> proxyState;

    /**
     * Dereferences proxyState, so the thread's object context must already hold a realm and row
     * before construction (as newProxyInstance and the update paths arrange); that lets
     * realm$injectObjectContext build proxyState from it.
     */
    public com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per-thread and must have been set by the caller immediately before
        // construction; reading it after objectContext.clear() would yield an empty context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ActivityChangeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.zenveria.seven.legacy.core.database.entity.ActivityChange>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether setters may write while under construction depends on this flag, copied from the
        // context.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key can only be set while the object is under construction.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        // Any later attempt to change the id, even to the same value, reaches this failure after
        // the validity check.
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$activityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.activityIdColKey);
    }

    @Override
    public void realmSet$activityId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.activityIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the value is written directly to the row after the validity check,
        // which requires an open write transaction on this Realm.
        proxyState.getRow$realm().setLong(columnInfo.activityIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$userReactionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userReactionTypeColKey);
    }

    @Override
    public void realmSet$userReactionType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userReactionTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userReactionTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$numberOfComments() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfCommentsColKey);
    }

    @Override
    public void realmSet$numberOfComments(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numberOfCommentsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.numberOfCommentsColKey, value);
    }

    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ActivityChange", false, 5, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "activityId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "userReactionType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "numberOfComments", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "deleted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a live schema; the result can then be copied for snapshots
     * via ActivityChangeColumnInfo.copy.
     */
    public static ActivityChangeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActivityChangeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ActivityChange";
    }

    /**
     * Exposes the table name as a constant; it has to match the name used in
     * createExpectedObjectSchemaInfo and ActivityChangeColumnInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ActivityChange";
    }

    @SuppressWarnings("cast")
    public static com.zenveria.seven.legacy.core.database.entity.ActivityChange createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list means every field of the new or found object is open to the
        // setters below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.zenveria.seven.legacy.core.database.entity.ActivityChange obj = null;
        // In update mode the id is looked up first; JSONObject.isNull is true for both a missing
        // key and an explicit null, so either case leaves rowIndex at NO_MATCH and falls through
        // to creation.
        if (update) {
            Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
            ActivityChangeColumnInfo columnInfo = (ActivityChangeColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // The id is read as a long for the lookup, while creation below reads it with
                // getInt.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The row is wrapped in a proxy with acceptDefaultValue false, so it is fully
                    // constructed before the field setters below write to it normally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class), false, excludeFields);
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when not updating or when no row has the given id; a key that is absent
        // altogether is reported as a failure, and if that call returns, so does this method with
        // null.
        if (obj == null) {
            if (!json.has("id")) {
                UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            } else {
                if (json.isNull("id")) {
                    // An "id" key holding null passes null as the primary-key value to
                    // createObjectInternal; the true argument tells it to accept default values
                    // while constructing.
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy) realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy) realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class, json.getInt("id"), true, excludeFields);
                }
            }
        }
        // Only keys present in the JSON are applied, so on update an absent key leaves the stored
        // column unchanged; a key set to null is rejected because the column is required.
        if (json.has("activityId")) {
            if (json.isNull("activityId")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'activityId' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$activityId((long) json.getLong("activityId"));
            }
        }
        // Example: {"id":7,"userReactionType":2} on an existing row 7 changes only
        // userReactionType and keeps activityId, numberOfComments and deleted as stored.
        if (json.has("userReactionType")) {
            if (json.isNull("userReactionType")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'userReactionType' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$userReactionType((int) json.getInt("userReactionType"));
            }
        }
        if (json.has("numberOfComments")) {
            if (json.isNull("numberOfComments")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'numberOfComments' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$numberOfComments((int) json.getInt("numberOfComments"));
            }
        }
        // JSONObject.getBoolean accepts true/false or the strings "true"/"false" and throws
        // JSONException for anything else, which propagates to the caller.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'deleted' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.zenveria.seven.legacy.core.database.entity.ActivityChange createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether an "id" field was seen anywhere in the object, since fields may arrive in
        // any order.
        boolean jsonHasPrimaryKey = false;
        // Values are collected on a plain unmanaged instance first and only written to the Realm
        // after the whole object has been read.
        final com.zenveria.seven.legacy.core.database.entity.ActivityChange obj = new com.zenveria.seven.legacy.core.database.entity.ActivityChange();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Unlike the JSONObject path, an explicit null for any known field throws at once with
            // the reader's position attached.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'id' to null.");
                }
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("activityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'activityId' to null.");
                }
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$activityId((long) reader.nextLong());
            } else if (name.equals("userReactionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'userReactionType' to null.");
                }
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$userReactionType((int) reader.nextInt());
            } else if (name.equals("numberOfComments")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'numberOfComments' to null.");
                }
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$numberOfComments((int) reader.nextInt());
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'deleted' to null.");
                }
                ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) obj).realmSet$deleted((boolean) reader.nextBoolean());
            } else {
                // Unknown keys are skipped with their whole value (including nested objects or
                // arrays), so extra fields in the stream do not break parsing.
                reader.skipValue();
            }
        }
        // endObject must follow the loop so the reader is left positioned after this object for
        // the caller.
        reader.endObject();
        if (jsonHasPrimaryKey) {
            // With an id present, copyToRealmOrUpdate either updates the row with that id or
            // creates one; without an id nothing is written.
            return realm.copyToRealmOrUpdate(obj);
        } else {
            UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    public static com.zenveria.seven.legacy.core.database.entity.ActivityChange copyOrUpdate(Realm realm, ActivityChangeColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.ActivityChange object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen object already managed by a Realm is checked first: one from another thread
        // is reported as a failure, and one managed by a Realm at the same path is returned as is,
        // with no copy made.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each unmanaged input to the proxy produced earlier in the same operation,
        // so an object reached twice yields one row, not two.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.ActivityChange) realmObject;
        } else {
            com.zenveria.seven.legacy.core.database.entity.ActivityChange realmObject2 = null;
            boolean canUpdate = update;
            // In update mode an existing row with the same id is wrapped in a proxy and cached
            // before updating; if no row matches, canUpdate is cleared and a new row is created
            // instead.
            if (canUpdate) {
                Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
                long pkColumnKey = columnInfo.idColKey;
                long rowIndex = table.findFirstLong(pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Uses acceptDefaultValue false and no excluded fields, matching the other
                        // paths that wrap an existing row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject2 = new io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject2);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // update overwrites every column of the found row from object; copy creates a new
                // row.
                return update(realm, columnInfo, realmObject2, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    public static com.zenveria.seven.legacy.core.database.entity.ActivityChange copy(Realm realm,  ActivityChangeColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.ActivityChange newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already produced for this input in the same operation rather than
        // creating a duplicate row.
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.ActivityChange) realmObject;
        }

        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        // OsObjectBuilder gathers every column value and creates the row in one step, so the
        // primary key and the other columns are set together; flags are passed through to the
        // builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.activityIdColKey, newObject.realmGet$activityId());
        builder.addInteger(columnInfo.userReactionTypeColKey, newObject.realmGet$userReactionType());
        builder.addInteger(columnInfo.numberOfCommentsColKey, newObject.realmGet$numberOfComments());
        builder.addBoolean(columnInfo.deletedColKey, newObject.realmGet$deleted());

        // Create the underlying object and cache its proxy
        Row row = builder.createNewObject();
        io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, com.zenveria.seven.legacy.core.database.entity.ActivityChange object, Map<RealmModel, Long> cache) {
        // An unfrozen object already managed by a Realm at the same path is not written again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.objectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long tableNativePtr = table.getNativePtr();
        ActivityChangeColumnInfo columnInfo = (ActivityChangeColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long pkColumnKey = columnInfo.idColKey;
        // Boxed once so it can be reported if the id is already taken.
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id();
        // Searches the primary-key column directly through the native table pointer; a match means
        // the id already exists and insert refuses to overwrite it.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id());
        } else {
            // Throws for a duplicate id, so nothing below runs and the cache is not updated for
            // this object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry maps the object to its object key so callers can resolve it without
        // another lookup.
        cache.put(object, rowIndex);
        long objKey = rowIndex;
        // The remaining columns are written with the default flag false; id is not written again
        // because createRowWithPrimaryKey already set it.
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$activityId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$userReactionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfCommentsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$numberOfComments(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$deleted(), false);
        return objKey;
    }

    /**
     * Column info and the native pointer are fetched once for the whole batch rather than once per
     * object.
     */
    public static void insert(Realm realm, java.util.Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long tableNativePtr = table.getNativePtr();
        ActivityChangeColumnInfo columnInfo = (ActivityChangeColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.ActivityChange object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.ActivityChange) objects.next();
            // Objects already in the cache are skipped, so an object appearing twice in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from the same path is recorded with its own key and not
                        // inserted again.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$id());
                } else {
                    // A duplicate id stops the whole batch at this object; rows written for
                    // earlier objects stay as they are.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$activityId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$userReactionType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfCommentsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$numberOfComments(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$deleted(), false);
            }
        }
    }

    /**
     * Same as insert except that a row with a matching id is reused and all its non-key columns
     * overwritten instead of throwing.
     */
    public static long insertOrUpdate(Realm realm, com.zenveria.seven.legacy.core.database.entity.ActivityChange object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.objectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long tableNativePtr = table.getNativePtr();
        ActivityChangeColumnInfo columnInfo = (ActivityChangeColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id());
        // Creates the row only when the id is not found; either way rowIndex then addresses the
        // row for this id.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$id());
        }
        // Example: inserting ids 4 and then 4 again leaves one row whose columns hold the values
        // of the second object, and the cache maps both objects to that row's key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$activityId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$userReactionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfCommentsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$numberOfComments(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; per object it follows the same steps, skipping anything
     * already in the cache.
     */
    public static void insertOrUpdate(Realm realm, java.util.Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long tableNativePtr = table.getNativePtr();
        ActivityChangeColumnInfo columnInfo = (ActivityChangeColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.ActivityChange object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.ActivityChange) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$activityId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$userReactionType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfCommentsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$numberOfComments(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface)object).realmGet$deleted(), false);
            }
        }
    }

    public static com.zenveria.seven.legacy.core.database.entity.ActivityChange createDetachedCopy(com.zenveria.seven.legacy.core.database.entity.ActivityChange realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limits how far the copy goes: an object beyond maxDepth, or a null one, is
        // returned as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each copied object with the smallest depth at which it was reached, so
        // shared objects map to a single unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zenveria.seven.legacy.core.database.entity.ActivityChange unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zenveria.seven.legacy.core.database.entity.ActivityChange();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            // Example: first reached at depth 2 (minDepth 2), then at depth 1: since 1 < 2 the
            // copy is refilled and minDepth becomes 1; reaching it again at depth 3 returns the
            // cached copy unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.zenveria.seven.legacy.core.database.entity.ActivityChange) cachedObject.object;
            }
            unmanagedObject = (com.zenveria.seven.legacy.core.database.entity.ActivityChange) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each field is read through the managed proxy and written to the plain instance, so the
        // result no longer depends on the Realm staying open.
        unmanagedObject.realmSet$id(((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) realmObject).realmGet$id());
        unmanagedObject.realmSet$activityId(((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) realmObject).realmGet$activityId());
        unmanagedObject.realmSet$userReactionType(((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) realmObject).realmGet$userReactionType());
        unmanagedObject.realmSet$numberOfComments(((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) realmObject).realmGet$numberOfComments());
        unmanagedObject.realmSet$deleted(((com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxyInterface) realmObject).realmGet$deleted());
        return unmanagedObject;
    }

    public static com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the thread's context so the constructor's injection picks up this realm, row and
        // column info, then clears it so the next proxy built on this thread cannot inherit them.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class), false, Collections.<String> emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.zenveria.seven.legacy.core.database.entity.ActivityChange update(Realm realm, ActivityChangeColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.ActivityChange realmObject, com.zenveria.seven.legacy.core.database.entity.ActivityChange newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Reapplies every column from newObject to the existing row; because the row was found by
        // id, the id value written is the one already stored.
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.ActivityChange.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.activityIdColKey, newObject.realmGet$activityId());
        builder.addInteger(columnInfo.userReactionTypeColKey, newObject.realmGet$userReactionType());
        builder.addInteger(columnInfo.numberOfCommentsColKey, newObject.realmGet$numberOfComments());
        builder.addBoolean(columnInfo.deletedColKey, newObject.realmGet$deleted());

        // updateExistingTopLevelObject writes the gathered values to the row with the same primary
        // key, and realmObject, which already wraps that row, is returned.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // A deleted object or one whose Realm is closed prints as "Invalid object" instead of
        // throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: ActivityChange =
        // proxy[{id:3},{activityId:42},{userReactionType:1},{numberOfComments:0},{deleted:false}].
        StringBuilder stringBuilder = new StringBuilder("ActivityChange = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityId:");
        stringBuilder.append(realmGet$activityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userReactionType:");
        stringBuilder.append(realmGet$userReactionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfComments:");
        stringBuilder.append(realmGet$numberOfComments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain ActivityChange never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy aActivityChange = (com_zenveria_seven_legacy_core_database_entity_ActivityChangeRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aActivityChange.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares transaction versions, so the same row seen through Realms at different versions
        // counts as unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxyHelper.tableName(proxyState);
        String otherTableName = RealmProxyHelper.tableName(aActivityChange.proxyState);
        // Null table names compare equal only to null.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aActivityChange.proxyState.getRow$realm().getObjectKey();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; for example key 5 gives 5, and key 4294967297 (high
        // word 1, low word 1) gives 1 XOR 1 = 0 in the low word, so it contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
