/*
 * Maps the Achievement model onto a Realm table, where each proxy instance reads and writes one
 * stored row through the column keys held in AchievementColumnInfo. The static methods do the rest
 * of the work: they copy plain Achievement objects into the table, match existing rows by the
 * integer primary key "id", import from JSON objects and streams, and build detached copies. A
 * managed proxy is only built in one way: the thread's BaseRealm.objectContext is filled with a
 * realm, row and column info, the constructor is called, and the context is cleared, because
 * realm$injectObjectContext takes its state from that context. Each setter has two modes: while
 * the proxy is still under construction it writes with the default flag, or skips the write; after
 * construction it validates the realm and writes the row. The single link, "syncable", is handled
 * by the matching static methods of the Syncable proxy, which share an identity cache so that a
 * source object met twice reuses one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

/**
 * Bound view of a single Achievement row. It extends Achievement so it can stand wherever that
 * type is expected. It implements the proxy interface whose realmGet$/realmSet$ methods the static
 * helpers call through casts, both on plain Achievement objects and on proxies.
 */
public class com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy extends Achievement
        implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface {

    /**
     * Holds the native column key of each of the twelve persisted Achievement columns, resolved
     * once from the schema. Accessors and insert paths use these keys instead of looking columns
     * up by name. A key is only meaningful for the schema it was read from, so instances are
     * copied field by field rather than rebuilt.
     */
    public static final class AchievementColumnInfo extends ColumnInfo {
        long idColKey;
        long sevenIdColKey;
        long categoryIdColKey;
        long nameResNameColKey;
        long descriptionResNameColKey;
        long iconNormalResNameColKey;
        long iconLargeResNameColKey;
        long unlockedDateColKey;
        long timeZoneOffsetColKey;
        long orderPositionColKey;
        long enabledColKey;
        long syncableColKey;

        public AchievementColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed to the base class is the number of columns registered below. It
            // matches the twelve addColumnDetails calls and the persisted count given to the
            // schema builder in createExpectedObjectSchemaInfo, so adding a field means raising
            // all three together.
            super(12);
            // Looks up the table by the internal name "Achievement", the same name that
            // getSimpleClassName and ClassNameHelper return. For every field below, the Java name
            // and the stored column name passed to addColumnDetails are identical, and the
            // returned key is kept in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Achievement");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.sevenIdColKey = addColumnDetails("sevenId", "sevenId", objectSchemaInfo);
            this.categoryIdColKey = addColumnDetails("categoryId", "categoryId", objectSchemaInfo);
            this.nameResNameColKey = addColumnDetails("nameResName", "nameResName", objectSchemaInfo);
            this.descriptionResNameColKey = addColumnDetails("descriptionResName", "descriptionResName", objectSchemaInfo);
            this.iconNormalResNameColKey = addColumnDetails("iconNormalResName", "iconNormalResName", objectSchemaInfo);
            this.iconLargeResNameColKey = addColumnDetails("iconLargeResName", "iconLargeResName", objectSchemaInfo);
            this.unlockedDateColKey = addColumnDetails("unlockedDate", "unlockedDate", objectSchemaInfo);
            this.timeZoneOffsetColKey = addColumnDetails("timeZoneOffset", "timeZoneOffset", objectSchemaInfo);
            this.orderPositionColKey = addColumnDetails("orderPosition", "orderPosition", objectSchemaInfo);
            this.enabledColKey = addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        /**
         * The base class takes the source and the mutable flag first, and then copy(src, this)
         * transfers all twelve keys. So a copy starts with exactly the same column keys as src and
         * differs only in mutability.
         */
        public AchievementColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance carrying the same keys and the requested mutability. The
            // receiver itself is never changed.
            return new AchievementColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument belongs to another model, so
            // this override must only ever receive AchievementColumnInfo instances.
            AchievementColumnInfo src = (AchievementColumnInfo) rawSrc;
            AchievementColumnInfo dst = (AchievementColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.sevenIdColKey = src.sevenIdColKey;
            dst.categoryIdColKey = src.categoryIdColKey;
            dst.nameResNameColKey = src.nameResNameColKey;
            dst.descriptionResNameColKey = src.descriptionResNameColKey;
            dst.iconNormalResNameColKey = src.iconNormalResNameColKey;
            dst.iconLargeResNameColKey = src.iconLargeResNameColKey;
            dst.unlockedDateColKey = src.unlockedDateColKey;
            dst.timeZoneOffsetColKey = src.timeZoneOffsetColKey;
            dst.orderPositionColKey = src.orderPositionColKey;
            dst.enabledColKey = src.enabledColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and returned unchanged by getExpectedObjectSchemaInfo.
     * Every caller shares this single description of the expected table layout.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them. Every accessor
     * dereferences them, so a proxy constructed without a prepared object context fails on its
     * first field access.
     */
    private AchievementColumnInfo columnInfo;
    private ProxyState<Achievement> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from the thread's object context by this point. Each creation path in this class sets that
     * context right before calling new and clears it right after.
     */
    public com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection run once. A second call keeps the realm, row and column
        // info bound by the first call instead of rebinding to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject fill just before construction. It supplies the realm, the
        // target row, the column keys, whether defaults are accepted, and which field names to
        // leave alone.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AchievementColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Achievement>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters called during construction write
        // anything at all. The creation paths in this file that set the context directly all pass
        // false, so defaults are ignored on those paths.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every getter checks the realm first, so reading from a closed realm fails here before
        // the row is touched. The stored long is narrowed to int, so a value outside the int range
        // would wrap; for example 2147483648 would read back as -2147483648.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction the call returns without touching the row, which keeps the key
        // the row was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields can not be changed once they are set.
        proxyState.getRealm$realm().checkIfValid();
        // No write follows the validity check. After construction the only effect is the
        // PrimaryKeyGuard.raise call with this message, so a stored id never changes through this
        // setter.
        PrimaryKeyGuard.raise("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Integer realmGet$sevenId() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell is reported as null instead of being read with getLong, so callers can tell
        // an unset sevenId apart from 0. The schema marks this integer column as the only nullable
        // one.
        if (proxyState.getRow$realm().isNull(columnInfo.sevenIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.sevenIdColKey);
    }

    @Override
    public void realmSet$sevenId(Integer value) {
        // First mode, during construction: if defaults are not accepted, the value is dropped.
        // Otherwise it is written through the table with a trailing true, which passes the default
        // flag. Second mode, after construction: the realm is validated and the row is set. Every
        // setter below follows this same split.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes go through row.getTable() with the row's object key, because these table
            // calls take the default flag that the Row setters do not.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sevenIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sevenIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the cell. A non-null Integer is unboxed and stored as a long, so for
        // example 42 becomes 42L in the row.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sevenIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.sevenIdColKey, value);
        }
    }

    @Override
    public int realmGet$categoryId() {
        proxyState.getRealm$realm().checkIfValid();
        // categoryId is a required column, so there is no null check. The long is narrowed to int
        // just as id is.
        return (int) proxyState.getRow$realm().getLong(columnInfo.categoryIdColKey);
    }

    @Override
    public void realmSet$categoryId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The primitive parameter cannot be null, so unlike sevenId there is only one write
            // call, again flagged as a default.
            row.getTable().setLong(columnInfo.categoryIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.categoryIdColKey, value);
    }

    @Override
    public String realmGet$nameResName() {
        proxyState.getRealm$realm().checkIfValid();
        // The four resource-name string columns are nullable in the schema, so these getters can
        // return null and the setters below accept it.
        return proxyState.getRow$realm().getString(columnInfo.nameResNameColKey);
    }

    @Override
    public void realmSet$nameResName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameResNameColKey, row.getObjectKey(), true);
            } else {
                // Same two-mode pattern as realmSet$sevenId: setNull for null, otherwise
                // setString, both with the default flag during construction.
                row.getTable().setString(columnInfo.nameResNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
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
    public String realmGet$iconNormalResName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconNormalResNameColKey);
    }

    @Override
    public void realmSet$iconNormalResName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconNormalResNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconNormalResNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconNormalResNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconNormalResNameColKey, value);
        }
    }

    @Override
    public String realmGet$iconLargeResName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconLargeResNameColKey);
    }

    @Override
    public void realmSet$iconLargeResName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconLargeResNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconLargeResNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconLargeResNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconLargeResNameColKey, value);
        }
    }

    @Override
    public long realmGet$unlockedDate() {
        proxyState.getRealm$realm().checkIfValid();
        // unlockedDate keeps the full 64-bit value with no narrowing, unlike the int-typed fields
        // around it.
        return proxyState.getRow$realm().getLong(columnInfo.unlockedDateColKey);
    }

    @Override
    public void realmSet$unlockedDate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unlockedDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unlockedDateColKey, value);
    }

    @Override
    public int realmGet$timeZoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed to int like the other int fields. A required column, so there is never a null
        // to check.
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeZoneOffsetColKey);
    }

    @Override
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

    @Override
    public int realmGet$orderPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderPositionColKey);
    }

    @Override
    public void realmSet$orderPosition(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderPositionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderPositionColKey, value);
    }

    @Override
    public boolean realmGet$enabled() {
        proxyState.getRealm$realm().checkIfValid();
        // Booleans are read and written with the dedicated boolean calls. The column is required,
        // so it always holds true or false.
        return proxyState.getRow$realm().getBoolean(columnInfo.enabledColKey);
    }

    @Override
    public void realmSet$enabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.enabledColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.enabledColKey, value);
    }

    @Override
    public Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null. Otherwise the realm resolves the linked row's object key to
        // a Syncable object, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$syncable(Syncable value) {
        // The cast to Realm is done up front because copyToRealm below needs it. It assumes the
        // proxy lives in a Realm instance.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "syncable" in the excluded list whenever its JSON
            // carries that key, then sets the link itself afterwards. Skipping here keeps the
            // construction-time default from creating an extra Syncable row.
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            // During construction an unmanaged Syncable is first copied into this realm, so the
            // link written below always targets a stored row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.syncableColKey);
            } else {
                // The value is checked before its object key is taken, because the link stores
                // only that key.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null value empties the link and returns. It does not delete the
        // Syncable row that was linked before.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
            return;
        }
        // After construction there is no copyToRealm step. The value is cast to RealmObjectProxy,
        // so it must already be a managed object, and checkValidObject runs before its row key is
        // used.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the expected table under the internal name "Achievement", with 12 persisted
        // properties and 0 computed ones. The count must match the addPersisted calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Achievement", false, 12, 0);
        // The three flags are primary key, indexed and required. id is the primary key and
        // required. sevenId is indexed and nullable. categoryId, unlockedDate, orderPosition and
        // enabled are indexed and required. timeZoneOffset is required but not indexed. The four
        // strings are neither. The JSON paths reject null exactly for the required columns.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "sevenId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("", "categoryId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "nameResName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "descriptionResName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "iconNormalResName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "iconLargeResName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "unlockedDate", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "timeZoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "orderPosition", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "enabled", RealmFieldType.BOOLEAN, false, true, true);
        // The only link column points at the "Syncable" table. It takes no required flag, and the
        // accessors treat an empty link as null.
        builder.addPersistedLinkProperty("", "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AchievementColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves fresh column keys against the given schema through the schema-reading
        // constructor.
        return new AchievementColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Returns the table's internal name, the same value as
        // ClassNameHelper.INTERNAL_CLASS_NAME.
        return "Achievement";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Achievement";
    }

    /**
     * Applies a JSON object to a row. With update true and a matching id, the existing row is
     * reused; otherwise a new object is created with that id. Only keys present in the JSON are
     * then applied. Absent keys keep their values, explicit null clears nullable fields, and null
     * for a required field stops the import. For example, {"id":5,"enabled":true} with update true
     * and row 5 present changes only enabled.
     */
    public static Achievement createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final ArrayList<String> excludeFields = new ArrayList<String>(1);
        Achievement obj = null;
        if (update) {
            final Table table = realm.getTable(Achievement.class);
                final AchievementColumnInfo columnInfo = (AchievementColumnInfo) realm.getSchema().getColumnInfo(Achievement.class);
                final long pkColumnKey = columnInfo.idColKey;
                long rowKey = Table.NO_MATCH;
                // A JSON null id skips the lookup entirely. rowKey stays NO_MATCH, so the code
                // falls through to creating an object.
                if (!json.isNull("id")) {
                    rowKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
                }
                if (rowKey != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        // The context is bound with defaults off and no exclusions, so the proxy
                        // attaches to the existing row without writing anything. The finally block
                        // clears the thread's context even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(Achievement.class), false, Collections.<String> emptyList());
                        obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
        }
        if (obj == null) {
            // The exclusion must be recorded before createObjectInternal, so that object creation
            // leaves the link to the explicit set at the end of this method.
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // For a JSON null id, null is handed on as the primary key. Otherwise the
                    // value is read with getInt, so a long id would be narrowed.
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy) realm.createObjectInternal(Achievement.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy) realm.createObjectInternal(Achievement.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an "id" key there is no way to create a row. UnreachableBranch.fail
                // receives the message, and if that call returns, the method returns null.
                UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }
        // Each block below changes its field only when the key exists. JSON null maps to a null
        // set for the nullable sevenId and string fields.
        if (json.has("sevenId")) {
            if (json.isNull("sevenId")) {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$sevenId(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$sevenId((int) json.getInt("sevenId"));
            }
        }
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                // For a required field set to null, fail is called and the method stops. Fields
                // already applied above stay written in the row; for example, a sevenId earlier in
                // this sequence has been stored, but the later fields are not.
                UnreachableBranch.fail("Trying to set non-nullable field 'categoryId' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$categoryId((int) json.getInt("categoryId"));
            }
        }
        if (json.has("nameResName")) {
            if (json.isNull("nameResName")) {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$nameResName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$nameResName((String) json.getString("nameResName"));
            }
        }
        if (json.has("descriptionResName")) {
            if (json.isNull("descriptionResName")) {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$descriptionResName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$descriptionResName((String) json.getString("descriptionResName"));
            }
        }
        if (json.has("iconNormalResName")) {
            if (json.isNull("iconNormalResName")) {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$iconNormalResName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$iconNormalResName((String) json.getString("iconNormalResName"));
            }
        }
        if (json.has("iconLargeResName")) {
            if (json.isNull("iconLargeResName")) {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$iconLargeResName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$iconLargeResName((String) json.getString("iconLargeResName"));
            }
        }
        if (json.has("unlockedDate")) {
            if (json.isNull("unlockedDate")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'unlockedDate' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$unlockedDate((long) json.getLong("unlockedDate"));
            }
        }
        if (json.has("timeZoneOffset")) {
            if (json.isNull("timeZoneOffset")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'timeZoneOffset' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$timeZoneOffset((int) json.getInt("timeZoneOffset"));
            }
        }
        if (json.has("orderPosition")) {
            if (json.isNull("orderPosition")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'orderPosition' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$orderPosition((int) json.getInt("orderPosition"));
            }
        }
        if (json.has("enabled")) {
            if (json.isNull("enabled")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'enabled' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$enabled((boolean) json.getBoolean("enabled"));
            }
        }
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj).realmSet$syncable(null);
            } else {
                com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface objAchievement = (com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj;
                // The nested object goes through the Syncable proxy's own JSON import with the
                // same update flag, and the managed result is then linked.
                objAchievement.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Achievement createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is built as a plain Achievement, so realmSet$id here is the model's own
        // setter, not the proxy's, and no primary-key guard applies. The row is written only once
        // the whole object has been read.
        final Achievement obj = new Achievement();
        final com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface objProxy = (com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        // Reads names until the object ends. A repeated key simply overwrites the earlier value,
        // and unknown names are skipped at the end of this chain.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // For required fields, a JSON null makes the method throw whatever
                    // JsonReaderErrors.create builds for the reader and message. Nothing has been
                    // stored at that point.
                    throw JsonReaderErrors.create(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                    // Records that an id was seen. Only this flag decides whether the object is
                    // stored once the loop ends.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("sevenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on. Otherwise the reader would
                    // still sit on it and the next nextName call would fail.
                    reader.skipValue();
                    objProxy.realmSet$sevenId(null);
                } else {
                    objProxy.realmSet$sevenId((int) reader.nextInt());
                }
            } else if (name.equals("categoryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.create(reader, "Trying to set non-nullable field 'categoryId' to null.");
                } else {
                    objProxy.realmSet$categoryId((int) reader.nextInt());
                }
            } else if (name.equals("nameResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nameResName(null);
                } else {
                    objProxy.realmSet$nameResName((String) reader.nextString());
                }
            } else if (name.equals("descriptionResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$descriptionResName(null);
                } else {
                    objProxy.realmSet$descriptionResName((String) reader.nextString());
                }
            } else if (name.equals("iconNormalResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$iconNormalResName(null);
                } else {
                    objProxy.realmSet$iconNormalResName((String) reader.nextString());
                }
            } else if (name.equals("iconLargeResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$iconLargeResName(null);
                } else {
                    objProxy.realmSet$iconLargeResName((String) reader.nextString());
                }
            } else if (name.equals("unlockedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.create(reader, "Trying to set non-nullable field 'unlockedDate' to null.");
                } else {
                    objProxy.realmSet$unlockedDate((long) reader.nextLong());
                }
            } else if (name.equals("timeZoneOffset")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.create(reader, "Trying to set non-nullable field 'timeZoneOffset' to null.");
                } else {
                    objProxy.realmSet$timeZoneOffset((int) reader.nextInt());
                }
            } else if (name.equals("orderPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.create(reader, "Trying to set non-nullable field 'orderPosition' to null.");
                } else {
                    objProxy.realmSet$orderPosition((int) reader.nextInt());
                }
            } else if (name.equals("enabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.create(reader, "Trying to set non-nullable field 'enabled' to null.");
                } else {
                    objProxy.realmSet$enabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$syncable(null);
                } else {
                    // The nested Syncable is read from the same reader, which consumes its whole
                    // object, and the result is attached to the plain Achievement.
                    objProxy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else {
                // Unknown keys, including nested objects and arrays, are consumed whole so that
                // reading resumes at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (jsonHasPrimaryKey) {
            // Stores the plain object with copyToRealmOrUpdate, so a row with the same id is
            // overwritten rather than duplicated.
            return realm.copyToRealmOrUpdate(obj);
        } else {
            UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    /**
     * Turns an Achievement into a managed one in this realm. An unfrozen proxy already stored in
     * the same realm file is returned as is. A cached source returns its earlier copy. With update
     * on and a matching id, the existing row is overwritten through update. Otherwise a new row is
     * made through copy.
     */
    public static Achievement copyOrUpdate(Realm realm, AchievementColumnInfo columnInfo, Achievement object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes first, so an object from another thread fails even when
                // it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same thread and same path means the object already lives here, so nothing is
                // copied. Frozen objects never reach this point, so they are always copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. Checking it here stops a graph that reaches the
        // same Achievement twice from storing it twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Achievement) cachedRealmObject;
        }

        Achievement realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Achievement.class);
            final long pkColumnKey = columnInfo.idColKey;
            long rowKey = table.findFirstLong(pkColumnKey, object.realmGet$id());
            // update only applies when a row already holds this id. For example, with update true
            // and no row having id 7, canUpdate becomes false and copy creates the row.
            if (rowKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy();
                    // The bound proxy is cached before update runs, so a nested link that leads
                    // back to this source resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from a plain object. All scalar fields, including the id, go to an
     * OsObjectBuilder, the row is created in one step, a proxy is bound to it, and the link is
     * then set through that proxy.
     */
    public static Achievement copy(Realm realm, AchievementColumnInfo columnInfo, Achievement newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Achievement) cachedRealmObject;
        }

        Table table = realm.getTable(Achievement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // sevenId is passed as a possibly null Integer, and the builder stores null for the
        // nullable column. The int fields are passed as values.
        builder.addInteger(columnInfo.sevenIdColKey, newObject.realmGet$sevenId());
        builder.addInteger(columnInfo.categoryIdColKey, newObject.realmGet$categoryId());
        builder.addString(columnInfo.nameResNameColKey, newObject.realmGet$nameResName());
        builder.addString(columnInfo.descriptionResNameColKey, newObject.realmGet$descriptionResName());
        builder.addString(columnInfo.iconNormalResNameColKey, newObject.realmGet$iconNormalResName());
        builder.addString(columnInfo.iconLargeResNameColKey, newObject.realmGet$iconLargeResName());
        builder.addInteger(columnInfo.unlockedDateColKey, newObject.realmGet$unlockedDate());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, newObject.realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.orderPositionColKey, newObject.realmGet$orderPosition());
        builder.addBoolean(columnInfo.enabledColKey, newObject.realmGet$enabled());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching here, before the link is followed, is what lets a cycle back to this Achievement
        // find the new proxy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Syncable syncableObj = newObject.realmGet$syncable();
        // The link is set through the proxy's setter, which is now past construction and so writes
        // directly. A null source link leaves the new row's link empty.
        if (syncableObj == null) {
            realmObjectCopy.realmSet$syncable(null);
        } else {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                realmObjectCopy.realmSet$syncable(cachesyncable);
            } else {
                // An uncached Syncable is copied or updated recursively with the same update flag
                // and cache, and then linked.
                realmObjectCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes a plain Achievement straight into the table without making proxies and returns its
     * row key. An unfrozen object already stored in this realm file just returns its key.
     * Otherwise the id must be new: a row is created with that key, and the other columns and the
     * link are filled in.
     */
    public static long insert(Realm realm, Achievement object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(objectProxy);
            }
        }
        Table table = realm.getTable(Achievement.class);
        long tableNativePtr = table.getNativePtr();
        AchievementColumnInfo columnInfo = (AchievementColumnInfo) realm.getSchema().getColumnInfo(Achievement.class);
        long pkColumnKey = columnInfo.idColKey;
        // The boxed id is kept only for the duplicate-key report below.
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id();
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
        } else {
            // A row with this id already exists, so throwDuplicatePrimaryKeyException is called
            // with the id. insert never overwrites; use insertOrUpdate for that.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is followed. Any later lookup of this object during
        // the same call then finds its row instead of inserting again.
        cache.put(object, rowKey);
        Number sevenIdValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$sevenId();
        // Nullable fields are written only when non-null, because the row was just created and
        // already holds no value there. insertOrUpdate, by contrast, writes nulls explicitly.
        if (sevenIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowKey, sevenIdValue.longValue(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$categoryId(), false);
        String nameResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$nameResName();
        if (nameResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowKey, nameResNameValue, false);
        }
        String descriptionResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$descriptionResName();
        if (descriptionResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowKey, descriptionResNameValue, false);
        }
        String iconNormalResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconNormalResName();
        if (iconNormalResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNormalResNameColKey, rowKey, iconNormalResNameValue, false);
        }
        String iconLargeResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconLargeResName();
        if (iconLargeResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconLargeResNameColKey, rowKey, iconLargeResNameValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unlockedDateColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$unlockedDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderPositionColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$orderPosition(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$enabled(), false);

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            // A Syncable already inserted in this call reuses its cached row key. Otherwise it is
            // inserted now, and its new key is linked. A null syncable leaves the link empty.
            Long cacheSyncableobj = cache.get(syncableObj);
            if (cacheSyncableobj == null) {
                cacheSyncableobj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cacheSyncableobj, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column info are fetched once for
     * all objects. Each object then goes through the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Achievement.class);
        long tableNativePtr = table.getNativePtr();
        AchievementColumnInfo columnInfo = (AchievementColumnInfo) realm.getSchema().getColumnInfo(Achievement.class);
        long pkColumnKey = columnInfo.idColKey;
        Achievement object = null;
        while (objects.hasNext()) {
            object = (Achievement) objects.next();
            // An object already in the cache, such as the same instance appearing twice in the
            // iterator, is skipped, so it is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // An unfrozen object already stored in this realm file is not rewritten. Its
                // existing key is cached so that later links can use it.
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id();
            long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
            } else {
                // As in the single insert, an id already present in the table is reported as a
                // duplicate instead of being overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowKey);
            Number sevenIdValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$sevenId();
            if (sevenIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowKey, sevenIdValue.longValue(), false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$categoryId(), false);
            String nameResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$nameResName();
            if (nameResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowKey, nameResNameValue, false);
            }
            String descriptionResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$descriptionResName();
            if (descriptionResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowKey, descriptionResNameValue, false);
            }
            String iconNormalResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconNormalResName();
            if (iconNormalResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNormalResNameColKey, rowKey, iconNormalResNameValue, false);
            }
            String iconLargeResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconLargeResName();
            if (iconLargeResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconLargeResNameColKey, rowKey, iconLargeResNameValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unlockedDateColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$unlockedDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderPositionColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$orderPosition(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$enabled(), false);

            Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$syncable();
            if (syncableObj != null) {
                Long cacheSyncableobj = cache.get(syncableObj);
                if (cacheSyncableobj == null) {
                    cacheSyncableobj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cacheSyncableobj, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of being rejected. Every
     * column is written, nulls included, and an absent link is cleared, so the stored row ends up
     * matching the object. For example, row 3 holding nameResName "x", written from an object
     * whose name is null, ends with a null name.
     */
    public static long insertOrUpdate(Realm realm, Achievement object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(objectProxy);
            }
        }
        Table table = realm.getTable(Achievement.class);
        long tableNativePtr = table.getNativePtr();
        AchievementColumnInfo columnInfo = (AchievementColumnInfo) realm.getSchema().getColumnInfo(Achievement.class);
        long pkColumnKey = columnInfo.idColKey;
        ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id();
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
        // A new row is made only when the id is absent. Otherwise rowKey already points at the row
        // to overwrite.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowKey);
        Number sevenIdValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$sevenId();
        if (sevenIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowKey, sevenIdValue.longValue(), false);
        } else {
            // Explicit nulls are needed here because a reused row may still hold an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.sevenIdColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$categoryId(), false);
        String nameResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$nameResName();
        if (nameResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowKey, nameResNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameResNameColKey, rowKey, false);
        }
        String descriptionResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$descriptionResName();
        if (descriptionResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowKey, descriptionResNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionResNameColKey, rowKey, false);
        }
        String iconNormalResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconNormalResName();
        if (iconNormalResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNormalResNameColKey, rowKey, iconNormalResNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNormalResNameColKey, rowKey, false);
        }
        String iconLargeResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconLargeResName();
        if (iconLargeResNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconLargeResNameColKey, rowKey, iconLargeResNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconLargeResNameColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unlockedDateColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$unlockedDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderPositionColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$orderPosition(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$enabled(), false);

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            Long cacheSyncableobj = cache.get(syncableObj);
            if (cacheSyncableobj == null) {
                // The Syncable also goes through insertOrUpdate, so an existing Syncable row is
                // overwritten rather than rejected.
                cacheSyncableobj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cacheSyncableobj, false);
        } else {
            // A null syncable clears any link the reused row had before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowKey);
        }
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate. It shares the setup, cache skip and same-realm shortcut of the
     * batch insert, but reuses existing rows by id and writes every column, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Achievement.class);
        long tableNativePtr = table.getNativePtr();
        AchievementColumnInfo columnInfo = (AchievementColumnInfo) realm.getSchema().getColumnInfo(Achievement.class);
        long pkColumnKey = columnInfo.idColKey;
        Achievement object = null;
        while (objects.hasNext()) {
            object = (Achievement) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id();
            long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
            // An existing id never raises an error in this method; the old row's values are
            // replaced field by field below.
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowKey);
            Number sevenIdValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$sevenId();
            if (sevenIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowKey, sevenIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sevenIdColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$categoryId(), false);
            String nameResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$nameResName();
            if (nameResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowKey, nameResNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameResNameColKey, rowKey, false);
            }
            String descriptionResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$descriptionResName();
            if (descriptionResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowKey, descriptionResNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionResNameColKey, rowKey, false);
            }
            String iconNormalResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconNormalResName();
            if (iconNormalResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNormalResNameColKey, rowKey, iconNormalResNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconNormalResNameColKey, rowKey, false);
            }
            String iconLargeResNameValue = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$iconLargeResName();
            if (iconLargeResNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconLargeResNameColKey, rowKey, iconLargeResNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconLargeResNameColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unlockedDateColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$unlockedDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$timeZoneOffset(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderPositionColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$orderPosition(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$enabled(), false);

            Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) object).realmGet$syncable();
            if (syncableObj != null) {
                Long cacheSyncableobj = cache.get(syncableObj);
                if (cacheSyncableobj == null) {
                    cacheSyncableobj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowKey, cacheSyncableobj, false);
            } else {
                // Clearing the link keeps the overwritten row from pointing at the previous
                // Syncable.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowKey);
            }
        }
    }

    /**
     * Binds a new proxy to an existing row. The context is set, the constructor runs, and the
     * context is cleared. Defaults are off and nothing is excluded, so construction writes no
     * fields.
     */
    public static com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Achievement.class), false, Collections.<String>emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the stored row that has the same primary key as newObject. All scalar fields, and
     * the link resolved to a managed Syncable, are collected in a builder and applied in one
     * updateExistingTopLevelObject call. The returned object is the realmObject passed in, already
     * bound to that row by copyOrUpdate.
     */
    public static Achievement update(Realm realm, AchievementColumnInfo columnInfo, Achievement realmObject, Achievement newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Achievement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.sevenIdColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$sevenId());
        builder.addInteger(columnInfo.categoryIdColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$categoryId());
        builder.addString(columnInfo.nameResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$nameResName());
        builder.addString(columnInfo.descriptionResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$descriptionResName());
        builder.addString(columnInfo.iconNormalResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$iconNormalResName());
        builder.addString(columnInfo.iconLargeResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$iconLargeResName());
        builder.addInteger(columnInfo.unlockedDateColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$unlockedDate());
        builder.addInteger(columnInfo.timeZoneOffsetColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$timeZoneOffset());
        builder.addInteger(columnInfo.orderPositionColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$orderPosition());
        builder.addBoolean(columnInfo.enabledColKey, ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$enabled());

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) newObject).realmGet$syncable();
        if (syncableObj == null) {
            // A null syncable is added as an explicit null, so the update clears any existing
            // link.
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachesyncable);
            } else {
                // Always passes update true for the nested Syncable, whatever flag the outer call
                // had, because this whole path is an overwrite.
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds a plain Achievement from a managed one, following links only up to maxDepth. Beyond
     * that depth, or for a null source, it returns null. The cache maps each source to its copy
     * and the smallest depth it was filled at. For example, with maxDepth 1 the Achievement at
     * depth 0 and its syncable at depth 1 are copied, while deeper links become null.
     */
    public static Achievement createDetachedCopy(Achievement realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            // A null source also returns null, which is how an empty syncable link becomes null in
            // the copy.
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Achievement unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Achievement();
            // The new object is cached before its fields are filled, so a cycle back to this
            // source returns this same object instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already has at least as many levels
                // filled, so it is returned unchanged.
                return (Achievement) cachedObject.object;
            }
            unmanagedObject = (Achievement) cachedObject.object;
            // Met again at a shallower depth, the same object is refilled below, so its links can
            // now be copied to more levels than before.
            cachedObject.minDepth = currentDepth;
        }
        com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface unmanagedCopy = (com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) unmanagedObject;
        com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface realmSource = (com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxyInterface) realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // Deep copy of sevenId
        unmanagedCopy.realmSet$sevenId(realmSource.realmGet$sevenId());
        // Deep copy of categoryId
        unmanagedCopy.realmSet$categoryId(realmSource.realmGet$categoryId());
        // Deep copy of nameResName
        unmanagedCopy.realmSet$nameResName(realmSource.realmGet$nameResName());
        // Deep copy of descriptionResName
        unmanagedCopy.realmSet$descriptionResName(realmSource.realmGet$descriptionResName());
        // Deep copy of iconNormalResName
        unmanagedCopy.realmSet$iconNormalResName(realmSource.realmGet$iconNormalResName());
        // Deep copy of iconLargeResName
        unmanagedCopy.realmSet$iconLargeResName(realmSource.realmGet$iconLargeResName());
        // Deep copy of unlockedDate
        unmanagedCopy.realmSet$unlockedDate(realmSource.realmGet$unlockedDate());
        // Deep copy of timeZoneOffset
        unmanagedCopy.realmSet$timeZoneOffset(realmSource.realmGet$timeZoneOffset());
        // Deep copy of orderPosition
        unmanagedCopy.realmSet$orderPosition(realmSource.realmGet$orderPosition());
        // Deep copy of enabled
        unmanagedCopy.realmSet$enabled(realmSource.realmGet$enabled());
        // Deep copy of syncable
        unmanagedCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmSource.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only if they share the realm path, the frozen state and the realm
        // version, have the same table name, and point at the same object key. So the same row
        // seen at two different versions compares unequal.
        if (this == o) {
            return true;
        }
        // The exact class must match, so a plain Achievement never equals a proxy, even if its
        // fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy aAchievement = (com_zenveria_seven_legacy_core_database_entity_AchievementRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aAchievement.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version comparison makes a frozen snapshot and the live object of the same row
        // unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aAchievement.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aAchievement.proxyState.getRow$realm().getObjectKey();
    }

    @Override
    public int hashCode() {
        // Uses only the path, the table name and the object key. All three must match for equals
        // to hold, so equal proxies always get equal hashes, even though equals also compares
        // frozen state and version.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its halves. For example, key 1 gives 1, and
        // key 4294967296 (2^32) also gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Checked first so that a deleted object, or one whose realm is closed, prints the fixed
        // text instead of failing inside the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Achievement = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sevenId:");
        // Nullable fields are read twice, once for the null test and once to append, and each read
        // goes to the row again.
        stringBuilder.append(realmGet$sevenId() != null ? realmGet$sevenId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(realmGet$categoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameResName:");
        stringBuilder.append(realmGet$nameResName() != null ? realmGet$nameResName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionResName:");
        stringBuilder.append(realmGet$descriptionResName() != null ? realmGet$descriptionResName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconNormalResName:");
        stringBuilder.append(realmGet$iconNormalResName() != null ? realmGet$iconNormalResName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconLargeResName:");
        stringBuilder.append(realmGet$iconLargeResName() != null ? realmGet$iconLargeResName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unlockedDate:");
        stringBuilder.append(realmGet$unlockedDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZoneOffset:");
        stringBuilder.append(realmGet$timeZoneOffset());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderPosition:");
        stringBuilder.append(realmGet$orderPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enabled:");
        stringBuilder.append(realmGet$enabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        // The linked object is shown only as the word "Syncable" or "null", not expanded. That
        // word, the closing "}]" and the builder go to JsonReaderErrors.appendAndBuild, whose
        // result is returned.
        return JsonReaderErrors.appendAndBuild(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
    }
}
