/*
 * Maps the Plan entity onto a Realm table with six columns: integer primary key id, three nullable
 * strings, a boolean and an integer order. Managed instances read and write their row through
 * proxyState and the column keys held in PlanColumnInfo, after realm$injectObjectContext has taken
 * the realm, row and column info from the thread's BaseRealm.objectContext. Static methods bring
 * outside data in. They can parse a JSONObject or a JsonReader stream, copy or update an unmanaged
 * Plan through OsObjectBuilder, or write rows directly through native Table calls.
 * createDetachedCopy goes the other way and produces an unmanaged snapshot. Each construction site
 * fills the object context, builds the proxy and then clears the context, so that order must be
 * kept.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.Plan;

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
import unnamed.RealmProxyHelper;
import unnamed.JsonReaderErrors;
import unnamed.UnreachableBranch;

/**
 * Each instance stands for one row of the Plan table. Every accessor goes to the database row
 * instead of to Java fields, and checks first that the owning realm is still valid.
 */
public class com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy extends Plan
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface {

    /**
     * Holds the native column key for each of the six persisted properties. The keys are resolved
     * once from the schema so that accessors can address cells without looking names up on every
     * call.
     */
    public static final class PlanColumnInfo extends ColumnInfo {
        /**
         * Column keys are opaque longs taken from the schema. Read them only through this object
         * and never compute them.
         */
        long idColKey;
        long nameResNameColKey;
        long descriptionResNameColKey;
        long iconSuffixNameColKey;
        long isVisibleColKey;
        long orderColKey;

        public PlanColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 must match the number of addColumnDetails calls below and the property count
            // given to the schema builder in createExpectedObjectSchemaInfo.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Plan");
            // Each call passes the same name twice, as both the Java field name and the internal
            // column name, because no property here is given an alias.
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.nameResNameColKey = this.addColumnDetails("nameResName", "nameResName", objectSchemaInfo);
            this.descriptionResNameColKey = this.addColumnDetails("descriptionResName", "descriptionResName", objectSchemaInfo);
            this.iconSuffixNameColKey = this.addColumnDetails("iconSuffixName", "iconSuffixName", objectSchemaInfo);
            this.isVisibleColKey = this.addColumnDetails("isVisible", "isVisible", objectSchemaInfo);
            this.orderColKey = this.addColumnDetails("order", "order", objectSchemaInfo);
        }

        /**
         * Builds a copy of src whose mutability is chosen by the caller. The key fields are filled
         * by copy(src, this), since the superclass constructor does not know this subclass's
         * fields.
         */
        public PlanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new PlanColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PlanColumnInfo src = (PlanColumnInfo) rawSrc;
            final PlanColumnInfo dst = (PlanColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.nameResNameColKey = src.nameResNameColKey;
            dst.descriptionResNameColKey = src.descriptionResNameColKey;
            dst.iconSuffixNameColKey = src.iconSuffixNameColKey;
            dst.isVisibleColKey = src.isVisibleColKey;
            dst.orderColKey = src.orderColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. This is the schema layout the library compares with or
     * creates in the database file, and getExpectedObjectSchemaInfo returns it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    @SuppressWarnings("all")
    private ProxyState<Plan> proxyState;
    private PlanColumnInfo columnInfo;

    public com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy() {
        // Needs proxyState to be set already by realm$injectObjectContext, which reads the
        // thread's object context. For that reason every place here that constructs a proxy fills
        // the context first. Marking construction finished switches the setters from default-value
        // mode to normal writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must have been filled by objectContext.set just before construction.
        // Otherwise the column info and row read here belong to whatever the thread last stored.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PlanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Plan>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every getter checks that the realm is open and on the right thread before it touches the
        // row. A closed realm fails here instead of inside native code.
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a long. Narrowing to int keeps only the low 32 bits, so a stored
        // value of 2^32 + 7 would read back as 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(int value) {
        // Field initializers in Plan can call this setter while the proxy is still under
        // construction. The id was already fixed when the row was created, so any such call is
        // dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, changing the id is refused through PrimaryKeyGuard.reject once the
        // realm validity check has passed. The primary key identifies the row and is never written
        // by this setter.
        PrimaryKeyGuard.reject("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$nameResName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameResNameColKey);
    }

    @Override
    public void realmSet$nameResName(String value) {
        // While under construction, the value can only be a default coming from Plan's
        // initializers. It is written only when the context asked for defaults to be accepted,
        // which newProxyInstance and the update paths turn off.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value on the table. Null is
                // written explicitly because the string column is nullable.
                row.getTable().setNull(columnInfo.nameResNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameResNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // A normal write outside construction. The validity check comes first, so a closed realm
        // or the wrong thread fails before the row is changed. Callers are expected to be inside a
        // write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameResNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameResNameColKey, value);
        }
    }

    @Override
    public String realmGet$descriptionResName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionResNameColKey);
    }

    @Override
    public void realmSet$descriptionResName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionResNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionResNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionResNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionResNameColKey, value);
        }
    }

    @Override
    public String realmGet$iconSuffixName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconSuffixNameColKey);
    }

    @Override
    public void realmSet$iconSuffixName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconSuffixNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconSuffixNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconSuffixNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconSuffixNameColKey, value);
        }
    }

    @Override
    public boolean realmGet$isVisible() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isVisibleColKey);
    }

    @Override
    public void realmSet$isVisible(boolean value) {
        // Same default-value rules as the string setters. There is no null branch because the
        // boolean column is required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isVisibleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isVisibleColKey, value);
    }

    @Override
    public int realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    @Override
    public void realmSet$order(int value) {
        // Same pattern as the other setters. An int argument widens to long without loss, so a
        // later read of any int value returns it unchanged.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderColKey, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives library code the realm and row behind this object. It returns null if the context
        // was never injected.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses exact class equality, so a plain unmanaged Plan never equals a proxy even when its
        // field values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy aPlan = (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy)o;

        BaseRealm currentRealm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPlan.proxyState.getRealm$realm();
        String path = currentRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Two proxies are equal only if they share the realm file path, the frozen state, the
        // snapshot version, the table and the object key. Equal field values in different rows do
        // not count.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (currentRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps objects from different snapshots of the same file apart, for
        // example a frozen copy taken before a later write.
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = RealmProxyHelper.tableName(proxyState);
        String otherTableName = RealmProxyHelper.tableName(aPlan.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same table of the same realm, the object key alone identifies the row.
        if (proxyState.getRow$realm().getObjectKey() != aPlan.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses the path, table and key but not the frozen state or the version, both of
        // which equals checks. Objects that are equal therefore still share a hash, while objects
        // from different versions may collide.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half into its low half. For example,
        // key 0x1_0000_0002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Returns a fixed marker for deleted or closed objects instead of calling getters that
        // would fail the realm validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Plan = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{nameResName:");
            // Each getter is called twice, once for the null test and once to append. Null strings
            // show as the text null, for example {nameResName:null}.
            stringBuilder.append(realmGet$nameResName() != null ? realmGet$nameResName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{descriptionResName:");
            stringBuilder.append(realmGet$descriptionResName() != null ? realmGet$descriptionResName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{iconSuffixName:");
            stringBuilder.append(realmGet$iconSuffixName() != null ? realmGet$iconSuffixName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isVisible:");
            stringBuilder.append(realmGet$isVisible());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{order:");
            stringBuilder.append(realmGet$order());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Plan";
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the public alias, the internal name, embedded false, 6 persisted
        // properties and 0 computed ones. The 6 must match the addPersistedProperty calls that
        // follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Plan", false, 6, 0);
        // The flags after the type are primary key, indexed and required. id is the only primary
        // key, and its required flag agrees with the JSON readers refusing a null id.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // All three string columns have every flag false, so they are not required. This is why
        // the setters and the insert paths accept and write null for them.
        builder.addPersistedProperty(NO_ALIAS, "nameResName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "descriptionResName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "iconSuffixName", RealmFieldType.STRING, false, false, false);
        // isVisible and order are marked both indexed and required. The JSON paths refuse null for
        // these two fields for that reason.
        builder.addPersistedProperty(NO_ALIAS, "isVisible", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty(NO_ALIAS, "order", RealmFieldType.INTEGER, false, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PlanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    public static Plan createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Plan.class);
            PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, which leaves rowIndex at NO_MATCH so the creation
            // branch handles it.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row into the thread context with defaults turned off, so
                    // field initializers do not overwrite data already stored in the row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Plan.class), false, excludeFields);
                    obj = new com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy();
                } finally {
                    // Clears the context in finally so that a failing constructor does not leave a
                    // stale row bound for the next proxy on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when no existing row was taken. A missing id key is handed to
            // UnreachableBranch.report, and the method returns null instead of creating a row
            // without a key.
            if (!json.has("id")) {
                UnreachableBranch.report("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
            // Passes null as the key when the id is JSON null. The true argument lets Plan's
            // default field values be written into the new row.
            obj = (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy) realm.createObjectInternal(Plan.class, json.isNull("id") ? null : json.getInt("id"), true, excludeFields);
        }

        // Both absent and JSON null are handled. An absent key keeps the current value, while an
        // explicit null clears the column.
        if (json.has("nameResName")) {
            if (json.isNull("nameResName")) {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$nameResName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$nameResName((String) json.getString("nameResName"));
            }
        }
        if (json.has("descriptionResName")) {
            if (json.isNull("descriptionResName")) {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$descriptionResName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$descriptionResName((String) json.getString("descriptionResName"));
            }
        }
        if (json.has("iconSuffixName")) {
            if (json.isNull("iconSuffixName")) {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$iconSuffixName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$iconSuffixName((String) json.getString("iconSuffixName"));
            }
        }
        // A null for a required field is reported, and null is returned. Fields set earlier in
        // this method remain written to obj.
        if (json.has("isVisible")) {
            if (json.isNull("isVisible")) {
                UnreachableBranch.report("Trying to set non-nullable field 'isVisible' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$isVisible((boolean) json.getBoolean("isVisible"));
            }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                UnreachableBranch.report("Trying to set non-nullable field 'order' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj).realmSet$order((int) json.getInt("order"));
            }
        }
        // Returns the managed proxy. Its row is already in the realm, so the caller needs no
        // further copy.
        return obj;
    }

    @SuppressWarnings("cast")
    public static Plan createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final Plan obj = new Plan();
        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface objProxy = (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched exactly and field order in the stream does not matter. A
            // duplicated name overwrites the value read earlier.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                        throw JsonReaderErrors.error(reader,
                            "Trying to set non-nullable field 'id' to null.");
                }
                objProxy.realmSet$id((int) reader.nextInt());
                foundPrimaryKey = true;
            } else if (name.equals("nameResName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameResName((String) reader.nextString());
                } else {
                    // The null token still has to be consumed with skipValue, otherwise the reader
                    // would be left on it and the next nextName call would fail.
                    reader.skipValue();
                    objProxy.realmSet$nameResName(null);
                }
            } else if (name.equals("descriptionResName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descriptionResName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descriptionResName(null);
                }
            } else if (name.equals("iconSuffixName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iconSuffixName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iconSuffixName(null);
                }
            } else if (name.equals("isVisible")) {
                if (reader.peek() == JsonToken.NULL) {
                        throw JsonReaderErrors.error(reader,
                            "Trying to set non-nullable field 'isVisible' to null.");
                }
                objProxy.realmSet$isVisible((boolean) reader.nextBoolean());
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                        throw JsonReaderErrors.error(reader,
                            "Trying to set non-nullable field 'order' to null.");
                }
                objProxy.realmSet$order((int) reader.nextInt());
            } else {
                // Unknown property names have their value skipped so that parsing stays in step
                // with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Without an id the unmanaged object is dropped and null is returned, after
        // UnreachableBranch.report, so no keyless row is ever copied in.
        if (!foundPrimaryKey) {
            UnreachableBranch.report("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
        // copyToRealmOrUpdate makes an existing row with the same id be overwritten instead of
        // causing a duplicate-key error.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Chooses among returning the object as it is, reusing a copy already made in this operation,
     * updating the row with a matching id, or creating a new row. The cache maps source objects to
     * their managed counterparts within one copy operation.
     */
    public static Plan copyOrUpdate(Realm realm, PlanColumnInfo columnInfo, Plan object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed objects with a realm attached are checked here. Frozen and unmanaged
        // objects always go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A live object from another thread's realm is reported through
            // UnreachableBranch.report and null is returned instead of being read across threads.
            if (otherRealm.threadId != realm.threadId) {
                UnreachableBranch.report("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                return null;
            }
            // An object already managed by a realm at the same path is returned unchanged, because
            // it is already stored there.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was handled earlier in the same operation, so the same
        // managed object is returned and no second row is written.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (Plan) realmObject;
        }

        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy existingObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(Plan.class);
            final long pkColumnKey = columnInfo.idColKey;
            // The update lookup reads the id from the source object. Updating is turned off when
            // no row carries that id, and the code then falls through to copy.
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    existingObject = new com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy();
                    // The cache entry is added before update runs, so any further reference to
                    // this object during the same operation resolves to this existing row.
                    cache.put(object, existingObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update receives the proxy for the existing row. copy still gets the original update flag
        // even though canUpdate may have become false.
        return (canUpdate) ? update(realm, columnInfo, existingObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all field values of newObject. If the cache already holds a copy of
     * newObject, that copy is returned and nothing is written.
     */
    public static Plan copy(Realm realm, PlanColumnInfo columnInfo, Plan newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Plan) cachedRealmObject;
        }

        {
            final Table table = realm.getTable(Plan.class);
            // The builder gathers all values and writes them to the table in one createNewObject
            // call. The flags from the caller are passed through to that write.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject).realmGet$id());
            builder.addString(columnInfo.nameResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject).realmGet$nameResName());
            builder.addString(columnInfo.descriptionResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject).realmGet$descriptionResName());
            builder.addString(columnInfo.iconSuffixNameColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject).realmGet$iconSuffixName());
            builder.addBoolean(columnInfo.isVisibleColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject).realmGet$isVisible());
            builder.addInteger(columnInfo.orderColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject).realmGet$order());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            // Wraps the new row in a proxy bound to it, with defaults turned off so that
            // construction leaves the values just written unchanged.
            com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Caching the result lets later references to the same newObject map to this row
            // instead of creating duplicates.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object directly through native table calls and returns its object key without
     * building a proxy. A live object already managed by a realm at the same path is not written,
     * and its existing key is returned.
     */
    public static long insert(Realm realm, Plan object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxyHelper.objectKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id();
        // Looks for the id with a native search. -1 from the search is taken to mean no match, so
        // rowIndex keeps Table.NO_MATCH in that case.
        long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
        if (nativeFindFirstInt != -1) {
            rowIndex = nativeFindFirstInt;
        }
        // A plain insert creates a row only for a new id. An id that is already present goes to
        // throwDuplicatePrimaryKeyException instead of overwriting.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records source object to row key, and the batch insert uses it to skip objects
        // it has already written.
        cache.put(object, rowIndex);
        String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$nameResName();
        // Null strings are skipped because the row was just created, and the column is left at
        // whatever value a new row holds.
        if (realmGet$nameResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
        }
        String realmGet$descriptionResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$descriptionResName();
        if (realmGet$descriptionResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, realmGet$descriptionResName, false);
        }
        String realmGet$iconSuffixName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$iconSuffixName();
        if (realmGet$iconSuffixName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, realmGet$iconSuffixName, false);
        }
        // The two required columns are written without any null check, because boolean and int
        // values cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$isVisible(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$order(), false);
        return rowIndex;
    }

    /**
     * The batch form of insert. It resolves the table, the native pointer and the column info once
     * and then applies the single-object steps to every element of the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnKey = columnInfo.idColKey;
        Plan object = null;
        while (objects.hasNext()) {
            object = (Plan) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice is
            // written only once. A different instance that carries the same id still reaches the
            // duplicate-key path.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live managed object at the same path only has its existing key recorded, and
            // nothing is written for it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
               cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
            if (nativeFindFirstInt != -1) {
                rowIndex = nativeFindFirstInt;
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$nameResName();
            if (realmGet$nameResName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
            }
            String realmGet$descriptionResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$descriptionResName();
            if (realmGet$descriptionResName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, realmGet$descriptionResName, false);
            }
            String realmGet$iconSuffixName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$iconSuffixName();
            if (realmGet$iconSuffixName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, realmGet$iconSuffixName, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$isVisible(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$order(), false);
        }
    }

    /**
     * Like insert, except that an existing row with the same id is overwritten instead of being
     * rejected. It returns the key of the row that was written.
     */
    public static long insertOrUpdate(Realm realm, Plan object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxyHelper.objectKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id();
        long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
        if (nativeFindFirstInt != -1) {
            rowIndex = nativeFindFirstInt;
        }
        // There is no else branch. When the id is found, rowIndex points at the existing row and
        // every column below is rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
        } 
        cache.put(object, rowIndex);
        String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$nameResName();
        long columnIndex = columnInfo.nameResNameColKey;
        // Unlike insert, a null string is written explicitly as null. The row may already hold an
        // older value, and leaving the column alone would keep that stale text.
        if (realmGet$nameResName != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$nameResName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        String realmGet$descriptionResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$descriptionResName();
        columnIndex = columnInfo.descriptionResNameColKey;
        if (realmGet$descriptionResName != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$descriptionResName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        String realmGet$iconSuffixName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$iconSuffixName();
        columnIndex = columnInfo.iconSuffixNameColKey;
        if (realmGet$iconSuffixName != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$iconSuffixName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$isVisible(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$order(), false);
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. It uses the same cache skip and same-realm shortcut as the
     * batch insert, and then overwrites or creates each row by id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnKey = columnInfo.idColKey;
        Plan object = null;
        while (objects.hasNext()) {
            object = (Plan) objects.next();
            // Objects already processed in this call, or earlier with the same cache, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id();
            long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
            if (nativeFindFirstInt != -1) {
                rowIndex = nativeFindFirstInt;
            }
            // An id that is found reuses its row, so two elements with id 5 both write to one row
            // and the later one's values remain.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$nameResName();
            long columnIndex = columnInfo.nameResNameColKey;
            if (realmGet$nameResName != null) {
                Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$nameResName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
            }
            String realmGet$descriptionResName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$descriptionResName();
            columnIndex = columnInfo.descriptionResNameColKey;
            if (realmGet$descriptionResName != null) {
                Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$descriptionResName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
            }
            String realmGet$iconSuffixName = ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$iconSuffixName();
            columnIndex = columnInfo.iconSuffixNameColKey;
            if (realmGet$iconSuffixName != null) {
                Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$iconSuffixName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$isVisible(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) object).realmGet$order(), false);
        }
    }

    /**
     * Builds an unmanaged Plan holding the current field values. The depth limit stops recursion:
     * a call with currentDepth greater than maxDepth, or with a null object, returns null.
     */
    public static Plan createDetachedCopy(Plan realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Plan unmanagedObject;
        // The first visit creates the copy and records the depth at which it was seen, so repeated
        // references share one unmanaged instance.
        if (cachedObject == null) {
            unmanagedObject = new Plan();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same depth or a shallower one is reused as it is. For
                // example, with cached minDepth 2, a call at depth 3 returns the cache, while a
                // call at depth 1 refills it and lowers minDepth to 1.
                return (Plan)cachedObject.object;
            }
            unmanagedObject = (Plan) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm originalRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface unmanagedCopy = (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) unmanagedObject;
        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface realmSource = (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObject;
        // Each field is read from the managed row and passed to the unmanaged object's setter.
        // None of the six fields refers to another object, so no deeper recursion is needed.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nameResName(realmSource.realmGet$nameResName());
        unmanagedCopy.realmSet$descriptionResName(realmSource.realmGet$descriptionResName());
        unmanagedCopy.realmSet$iconSuffixName(realmSource.realmGet$iconSuffixName());
        unmanagedCopy.realmSet$isVisible(realmSource.realmGet$isVisible());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing managed row from newObject's values and returns the
     * managed proxy, not the source object.
     */
    public static Plan update(Realm realm, PlanColumnInfo columnInfo, Plan realmObject, Plan newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface realmObjectSource = (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) newObject;
        Table table = realm.getTable(Plan.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written back with the value it already has, because copyOrUpdate found this
        // row by that same id.
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObjectSource).realmGet$id());
        builder.addString(columnInfo.nameResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObjectSource).realmGet$nameResName());
        builder.addString(columnInfo.descriptionResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObjectSource).realmGet$descriptionResName());
        builder.addString(columnInfo.iconSuffixNameColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObjectSource).realmGet$iconSuffixName());
        builder.addBoolean(columnInfo.isVisibleColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObjectSource).realmGet$isVisible());
        builder.addInteger(columnInfo.orderColKey, ((com_zenveria_seven_legacy_core_database_entity_PlanRealmProxyInterface) realmObjectSource).realmGet$order());
        // Writes all of the collected values into the existing row that has the matching primary
        // key, instead of creating a new row.
        builder.updateExistingTopLevelObject();
        // realmObject is already bound to the updated row, so its getters now return the new
        // values.
        return realmObject;
    }

    /**
     * Wraps an existing row in a new proxy. It follows the usual order: fill the thread's object
     * context, construct the proxy (which reads that context), then clear it.
     */
    public static com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Plan.class), false, Collections.<String> emptyList());
        com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy();
        // Clearing here keeps this row from leaking into the next proxy constructed on the same
        // thread.
        objectContext.clear();
        return obj;
    }
}
