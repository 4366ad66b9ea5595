/*
 * Binds the CommentChange model to a Realm table row. Each realmGet$/realmSet$ pair reads or
 * writes one of seven columns through the ProxyState row, using column keys held in
 * CommentChangeColumnInfo. The static entry points bring data in from a JSONObject, a streaming
 * JsonReader or an unmanaged object (copyOrUpdate, copy, update), or write in bulk through the
 * native insert and insertOrUpdate paths. createDetachedCopy copies a managed object back out. The
 * int id is the primary key, and rows are found or created by it. Proxy instances take their
 * realm, row and column info from the thread-local BaseRealm.objectContext, which callers set just
 * before construction and clear just after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.CommentChange;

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
import unnamed.RealmProxyHelper;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

/**
 * Subclass of CommentChange whose accessors go to a Realm row instead of Java fields. An instance
 * is usable only once realm$injectObjectContext has filled proxyState and columnInfo.
 */
public class com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy extends CommentChange
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxyInterface {

    /**
     * Holds the native column key for each of the seven CommentChange properties. The keys are
     * resolved by name from the schema once, so accessors never look up a column by string when
     * they run.
     */
    public static final class CommentChangeColumnInfo extends ColumnInfo {
        long idColKey;
        long activityIdColKey;
        long commentIdColKey;
        long contentColKey;
        long userReactionTypeColKey;
        long addedAtColKey;
        long deletedColKey;

        public CommentChangeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 is the number of columns registered below. Adding a property needs both a
            // higher count here and a new addColumnDetails call.
            super(7);
            // Every key below is resolved against the "CommentChange" object schema, the same name
            // returned by getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CommentChange");
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.activityIdColKey = this.addColumnDetails("activityId", "activityId", objectSchemaInfo);
            this.commentIdColKey = this.addColumnDetails("commentId", "commentId", objectSchemaInfo);
            this.contentColKey = this.addColumnDetails("content", "content", objectSchemaInfo);
            this.userReactionTypeColKey = this.addColumnDetails("userReactionType", "userReactionType", objectSchemaInfo);
            this.addedAtColKey = this.addColumnDetails("addedAt", "addedAt", objectSchemaInfo);
            this.deletedColKey = this.addColumnDetails("deleted", "deleted", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base constructor takes the mutability flag, and copy(src,
         * this) then carries over the seven keys.
         */
        public CommentChangeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CommentChangeColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to CommentChangeColumnInfo, so passing any other ColumnInfo
         * subtype ends in a ClassCastException. Any key left out of this list would not carry over
         * to the destination.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CommentChangeColumnInfo src = (CommentChangeColumnInfo) rawSrc;
            final CommentChangeColumnInfo dst = (CommentChangeColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.activityIdColKey = src.activityIdColKey;
            dst.commentIdColKey = src.commentIdColKey;
            dst.contentColKey = src.contentColKey;
            dst.userReactionTypeColKey = src.userReactionTypeColKey;
            dst.addedAtColKey = src.addedAtColKey;
            dst.deletedColKey = src.deletedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class loads, from createExpectedObjectSchemaInfo and returned as is by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext and null before that, so any accessor called
     * earlier would fail on it.
     */
    private CommentChangeColumnInfo columnInfo;
    /**
     * Null until injection. realm$injectObjectContext uses that null as its "not yet bound" test,
     * and every accessor dereferences this field without a check.
     */
    private ProxyState<CommentChange> proxyState;

    public com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy() {
        // Dereferences proxyState, so realm$injectObjectContext must already have run by this
        // point. After this call the setters skip their under-construction branch and write to the
        // row directly.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the first binding, so a second call cannot rebind the proxy to
        // another realm or row.
        if (this.proxyState != null) {
            return;
        }

        // Get the current thread local object we need to interact with the Realm
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must have been set for this class beforehand, as newProxyInstance and the
        // update paths do. The cast assumes the column info it holds is a CommentChangeColumnInfo.
        this.columnInfo = (CommentChangeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CommentChange>(this);

        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction reach the row. Every path here
        // that wraps an existing row passes false, so those calls are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each accessor calls checkIfValid before touching the row, so an unusable realm is
        // reported before any read or write.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit INTEGER. The value is narrowed to int to match the model's id
        // type, which is exact for anything written through the int setter.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction the call is ignored, so a value assigned during construction
        // never overwrites the key the row was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the primary key is fixed. A change is reported through
        // PrimaryKeyGuard.fail and never written to the row.
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$activityId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.activityIdColKey);
    }

    @Override
    public void realmSet$activityId(long value) {
        // Under construction the value counts as a default. It is dropped unless the context
        // accepted defaults; otherwise it is written through the table, and the trailing true
        // marks it as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.activityIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal path after construction: validity check, then a direct write to the bound row.
        proxyState.getRow$realm().setLong(columnInfo.activityIdColKey, value);
    }

    @Override
    public long realmGet$commentId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.commentIdColKey);
    }

    @Override
    public void realmSet$commentId(long value) {
        // Same construction-time rule as activityId: the value is skipped when defaults are not
        // accepted, otherwise written as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.commentIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.commentIdColKey, value);
    }

    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        // content is nullable, so this returns null when the column holds no value.
        return proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // content is the only nullable column, so null is stored with setNull and never passed
            // to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The same null/non-null split applies after construction: null clears the column, and any
        // other value is stored as a string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$userReactionType() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer and narrowed to int. Values written through
        // realmSet$userReactionType always fit.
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
    public long realmGet$addedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.addedAtColKey);
    }

    @Override
    public void realmSet$addedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.addedAtColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.addedAtColKey, value);
    }

    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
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

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 and 0 size the builder for the seven persisted properties added below and no
        // computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CommentChange", false, 7, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // Non-key columns are unindexed. The final true marks a column as required, so a null is
        // never stored in it.
        builder.addPersistedProperty(NO_ALIAS, "activityId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "commentId", RealmFieldType.INTEGER, false, false, true);
        // content is the single optional property, which is why its setters, the JSON readers and
        // insertOrUpdate accept null for it.
        builder.addPersistedProperty(NO_ALIAS, "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userReactionType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "addedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "deleted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a live schema, while getExpectedObjectSchemaInfo describes
     * the layout this class expects.
     */
    public static CommentChangeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CommentChangeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CommentChange";
    }

    public static final class ClassNameHelper {
        /**
         * Matches the table name used in createExpectedObjectSchemaInfo and in the column-key
         * lookup.
         */
        public static final String INTERNAL_CLASS_NAME = "CommentChange";
    }

    /**
     * Creates a row, or reuses an existing one when update is true, then copies over only the keys
     * present in json; absent keys leave the row as it was. Example: with update true, a stored
     * row with id 3 and json {"id":3,"content":null}, the proxy wraps that row and content becomes
     * null. activityId, commentId, userReactionType, addedAt and deleted keep their stored values.
     */
    @SuppressWarnings("cast")
    public static CommentChange createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded from the wrapped or created object.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CommentChange.class);
            long pkColumnKey = ((CommentChangeColumnInfo) realm.getSchema().getColumnInfo(CommentChange.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing key and for an explicit null. Either
            // case leaves rowIndex at NO_MATCH and falls through to creation.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes acceptDefaultValue as false. The context is cleared in finally so the
                    // row does not stay bound on this thread if construction fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CommentChange.class), false, excludeFields);
                    obj = new com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A json without an id key is reported
        // instead of producing a row without a key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit null id is passed on to createObjectInternal as a null key.
                    obj = (com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy) realm.createObjectInternal(CommentChange.class, null, true, excludeFields);
                } else {
                    // The lookup above reads the id with getLong, while creation reads it with
                    // getInt. That value becomes the new row's primary key.
                    obj = (com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy) realm.createObjectInternal(CommentChange.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                ActivityFallbackHelper.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }
        // Pattern shared by the non-nullable fields: a missing key is skipped, an explicit null is
        // reported through ActivityFallbackHelper.fail and null is returned, and any other value
        // goes through the proxy setter.
        if (json.has("activityId")) {
            if (json.isNull("activityId")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'activityId' to null.");
                return null;
            } else {
                obj.realmSet$activityId((long) json.getLong("activityId"));
            }
        }
        if (json.has("commentId")) {
            if (json.isNull("commentId")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'commentId' to null.");
                return null;
            } else {
                obj.realmSet$commentId((long) json.getLong("commentId"));
            }
        }
        // content is the only field where an explicit JSON null is stored rather than rejected.
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.realmSet$content(null);
            } else {
                obj.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("userReactionType")) {
            if (json.isNull("userReactionType")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'userReactionType' to null.");
                return null;
            } else {
                obj.realmSet$userReactionType((int) json.getInt("userReactionType"));
            }
        }
        if (json.has("addedAt")) {
            if (json.isNull("addedAt")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'addedAt' to null.");
                return null;
            } else {
                obj.realmSet$addedAt((long) json.getLong("addedAt"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                ActivityFallbackHelper.fail("Trying to set non-nullable field 'deleted' to null.");
                return null;
            } else {
                obj.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        // Returns the managed proxy, either over the matched row or over the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged CommentChange and hands it to copyToRealmOrUpdate.
     * Keys may come in any order, and unknown keys are skipped. Example:
     * {"id":7,"extra":1,"deleted":true} sets id and deleted, skips "extra", and leaves the other
     * fields at the new object's own values.
     */
    @SuppressWarnings("cast")
    public static CommentChange createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The setters in this loop run on a plain model object, not a proxy, so they only fill
        // Java fields until the final copy.
        CommentChange obj = new CommentChange();
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Unlike the JSONObject path, a null id here is rejected outright.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                // Records that the primary key was seen. The check runs only after the whole
                // object has been read.
                hasId = true;
            } else if (name.equals("activityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'activityId' to null.");
                } else {
                    obj.realmSet$activityId((long) reader.nextLong());
                }
            } else if (name.equals("commentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'commentId' to null.");
                } else {
                    obj.realmSet$commentId((long) reader.nextLong());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token still has to be consumed before the next name, or the reader
                    // would be out of step.
                    reader.skipValue();
                    obj.realmSet$content(null);
                } else {
                    obj.realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("userReactionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'userReactionType' to null.");
                } else {
                    obj.realmSet$userReactionType((int) reader.nextInt());
                }
            } else if (name.equals("addedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'addedAt' to null.");
                } else {
                    obj.realmSet$addedAt((long) reader.nextLong());
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createException(reader, "Trying to set non-nullable field 'deleted' to null.");
                } else {
                    obj.realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else {
                // Unrecognised names have their values skipped, so extra JSON keys do not stop the
                // import.
                reader.skipValue();
            }
        }
        // Closes the object before the id check, whatever its outcome.
        reader.endObject();
        if (hasId) {
            // Inserts a new row, or overwrites the row that already has the same id.
            return realm.copyToRealmOrUpdate(obj);
        } else {
            ActivityFallbackHelper.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    /**
     * Returns a managed CommentChange for object. A live proxy from another thread is refused, and
     * one already in this realm is returned unchanged. Otherwise the matching row is updated when
     * update is true and the id exists, or a new row is copied. A frozen object skips the first
     * checks and is copied or updated like an unmanaged one.
     */
    public static CommentChange copyOrUpdate(Realm realm, CommentChangeColumnInfo columnInfo, CommentChange object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    ActivityFallbackHelper.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // A matching file path means the object already lives in this realm, so nothing is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps sources already handled in this operation to their managed result, so one
        // source is not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CommentChange) cachedRealmObject;
        }

        com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CommentChange.class);
            long pkColumnKey = columnInfo.idColKey;
            // Finds the target row by the source's id.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                // No row has that id, so the call falls back to copying a fresh row.
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    obj = new com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy();
                    // Recorded before update writes the fields, so a later lookup of the same
                    // source in this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) obj);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites obj's existing row in place, while copy creates a new row.
        return (update) ? update(realm, columnInfo, obj, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all seven values of newObject through one OsObjectBuilder and
     * returns a proxy over it. A source already in the cache returns its earlier copy instead.
     */
    public static CommentChange copy(Realm realm, CommentChangeColumnInfo columnInfo, CommentChange newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommentChange) cachedRealmObject;
        }

        CommentChange realmObjectSource = newObject;
        Table table = realm.getTable(CommentChange.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id is written with the other fields, so the new row takes the source's primary key.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.activityIdColKey, realmObjectSource.realmGet$activityId());
        builder.addInteger(columnInfo.commentIdColKey, realmObjectSource.realmGet$commentId());
        // A null content is handed to the builder as is, since the column is optional.
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.userReactionTypeColKey, realmObjectSource.realmGet$userReactionType());
        builder.addInteger(columnInfo.addedAtColKey, realmObjectSource.realmGet$addedAt());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());

        com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Recorded so that later calls in the same operation reuse this copy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes one object through native table calls without building a proxy and returns its object
     * key. A live object already in this realm is not written again; only its key is returned.
     */
    public static long insert(Realm realm, CommentChange object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm1 = proxy.realmGet$proxyState().getRealm$realm();
                if (realm1.getPath().equals(realm.getPath())) {
                    return RealmProxyHelper.getObjectKey(proxy);
                }
            }
        }
        Table table = realm.getTable(CommentChange.class);
        long tableNativePtr = table.getNativePtr();
        CommentChangeColumnInfo columnInfo = (CommentChangeColumnInfo) realm.getSchema().getColumnInfo(CommentChange.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // Boxed only to pass to the duplicate-key report below.
        Integer primaryKeyValue = object.realmGet$id();

        // For insert, an existing row with this id counts as a duplicate key. A free id gets a new
        // row created with that key.
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the column writes, so the caller's cache maps this source to its key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, object.realmGet$activityId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentIdColKey, rowIndex, object.realmGet$commentId(), false);
        String realmGet$content = object.realmGet$content();
        // A null content is not written, so the column stays as createRowWithPrimaryKey left it.
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, object.realmGet$userReactionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addedAtColKey, rowIndex, object.realmGet$addedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, object.realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. Objects already in cache are skipped, and live objects of this realm
     * only have their key recorded. Every other object gets a new row under the same duplicate-id
     * rule as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CommentChange.class);
        long tableNativePtr = table.getNativePtr();
        CommentChangeColumnInfo columnInfo = (CommentChangeColumnInfo) realm.getSchema().getColumnInfo(CommentChange.class);
        long pkColumnKey = columnInfo.idColKey;
        // Shared across iterations and overwritten for each object.
        long rowIndex = Table.NO_MATCH;
        while (objects.hasNext()) {
            CommentChange object = (CommentChange) objects.next();
            // Skips sources handled earlier in this batch or already present in the caller's
            // cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        BaseRealm realm1 = proxy.realmGet$proxyState().getRealm$realm();
                        if (realm1.getPath().equals(realm.getPath())) {
                            // Only the existing key is recorded; no column is written for this
                            // object.
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                Integer primaryKeyValue = object.realmGet$id();

                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, object.realmGet$activityId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentIdColKey, rowIndex, object.realmGet$commentId(), false);
                String realmGet$content = object.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, object.realmGet$userReactionType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.addedAtColKey, rowIndex, object.realmGet$addedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, object.realmGet$deleted(), false);
            }
        }
    }

    /**
     * Works like insert, except that a row already holding this id is overwritten instead of being
     * reported as a duplicate. Every column is written, so afterwards the row mirrors the source.
     */
    public static long insertOrUpdate(Realm realm, CommentChange object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm1 = proxy.realmGet$proxyState().getRealm$realm();
                if (realm1.getPath().equals(realm.getPath())) {
                    return RealmProxyHelper.getObjectKey(proxy);
                }
            }
        }
        Table table = realm.getTable(CommentChange.class);
        long tableNativePtr = table.getNativePtr();
        CommentChangeColumnInfo columnInfo = (CommentChangeColumnInfo) realm.getSchema().getColumnInfo(CommentChange.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();

        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        // Only a missing id creates a row; a matching row becomes the write target.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, object.realmGet$activityId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentIdColKey, rowIndex, object.realmGet$commentId(), false);
        String realmGet$content = object.realmGet$content();
        // Unlike insert, a null content is cleared explicitly, because a reused row may still hold
        // an earlier string.
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, object.realmGet$userReactionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addedAtColKey, rowIndex, object.realmGet$addedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, object.realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping as the bulk insert. Existing ids
     * are overwritten, and missing ones get new rows.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CommentChange.class);
        long tableNativePtr = table.getNativePtr();
        CommentChangeColumnInfo columnInfo = (CommentChangeColumnInfo) realm.getSchema().getColumnInfo(CommentChange.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        while (objects.hasNext()) {
            CommentChange object = (CommentChange) objects.next();
            // Sources already in the cache are left alone, so an object repeated in the iterator
            // is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        BaseRealm realm1 = proxy.realmGet$proxyState().getRealm$realm();
                        if (realm1.getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                Integer primaryKeyValue = object.realmGet$id();

                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColKey, rowIndex, object.realmGet$activityId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentIdColKey, rowIndex, object.realmGet$commentId(), false);
                String realmGet$content = object.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userReactionTypeColKey, rowIndex, object.realmGet$userReactionType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.addedAtColKey, rowIndex, object.realmGet$addedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, object.realmGet$deleted(), false);
            }
        }
    }

    /**
     * Copies a managed object into an unmanaged CommentChange, and returns null past maxDepth or
     * for a null input. The cache keeps each copy with the shallowest depth it was reached at. A
     * visit at that depth or deeper returns the cached copy, and a shallower one refills it.
     * Example: cached at depth 2, a visit at depth 3 returns it unchanged, while a visit at depth
     * 1 sets minDepth to 1 and copies the fields again.
     */
    public static CommentChange createDetachedCopy(CommentChange realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CommentChange unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CommentChange();
            // Cached before the fields are copied, with the current depth as its minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CommentChange)cachedObject.object;
            }
            unmanagedObject = (CommentChange) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm throwawayRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        CommentChange unmanagedCopy = unmanagedObject;
        CommentChange realmSource = realmObject;

        // Copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Copy of activityId
        unmanagedCopy.realmSet$activityId(realmSource.realmGet$activityId());

        // Copy of commentId
        unmanagedCopy.realmSet$commentId(realmSource.realmGet$commentId());

        // Copy of content
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());

        // Copy of userReactionType
        unmanagedCopy.realmSet$userReactionType(realmSource.realmGet$userReactionType());

        // Copy of addedAt
        unmanagedCopy.realmSet$addedAt(realmSource.realmGet$addedAt());

        // Copy of deleted
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());

        // Returns the unmanaged copy. Every value was read through the source's accessors, so each
        // read checks the realm first.
        return unmanagedObject;
    }

    /**
     * Builds a proxy bound to row. The thread-local context is set so the constructor's injection
     * picks up this realm, row and column info, and it is cleared right after so no later
     * construction on this thread reuses it. acceptDefaultValue is false, so setter calls made
     * during construction are not written.
     */
    public static com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CommentChange.class), false, Collections.<String>emptyList());
        com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all seven values of newObject over the existing row behind realmObject in one builder
     * call and returns realmObject itself.
     */
    public static CommentChange update(Realm realm, CommentChangeColumnInfo columnInfo, CommentChange realmObject, CommentChange newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        CommentChange realmObjectSource = newObject;
        Table table = realm.getTable(CommentChange.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.activityIdColKey, realmObjectSource.realmGet$activityId());
        builder.addInteger(columnInfo.commentIdColKey, realmObjectSource.realmGet$commentId());
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.userReactionTypeColKey, realmObjectSource.realmGet$userReactionType());
        builder.addInteger(columnInfo.addedAtColKey, realmObjectSource.realmGet$addedAt());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());

        // Applies the collected values in a single write. The id among them equals the matched
        // row's key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints "Invalid object" instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as CommentChange = proxy[{id:1},{activityId:5},...,{deleted:false}],
        // and a null content prints as null.
        StringBuilder stringBuilder = new StringBuilder("CommentChange = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityId:");
        stringBuilder.append(realmGet$activityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentId:");
        stringBuilder.append(realmGet$commentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userReactionType:");
        stringBuilder.append(realmGet$userReactionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addedAt:");
        stringBuilder.append(realmGet$addedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext has run.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when realm path, frozen state, realm version, table name and
        // object key all match.
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact same class, so a plain CommentChange never equals a proxy.
        if (getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy aCommentChange = (com_zenveria_seven_legacy_core_database_entity_CommentChangeRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCommentChange.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // A frozen snapshot and a live realm, or two snapshots at different versions, compare
        // unequal even when they point to the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aCommentChange.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        long objKey = proxyState.getRow$realm().getObjectKey();
        long otherObjKey = aCommentChange.proxyState.getRow$realm().getObjectKey();
        if (objKey != otherObjKey) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines path, table name and object key with the 17/31 scheme. Version and frozen
        // state, which equals also compares, are left out, and equal objects still hash alike.
        // Example: null path and table name with objKey 5 give 17, then 527, then 16337, then
        // 506447 + 5 = 506452.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones before narrowing. For objKey 0x100000002,
        // shifting gives 0x1, the xor gives 0x100000003, and the int value is 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }
}
