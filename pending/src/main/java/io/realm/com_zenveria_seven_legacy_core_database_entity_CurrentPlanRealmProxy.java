/*
 * Binds the CurrentPlan entity to Realm storage. Each proxy instance wraps one table row through a
 * ProxyState and a CurrentPlanColumnInfo of resolved column keys, and its realmGet$/realmSet$
 * accessors read and write that row instead of Java fields. Static members describe the expected
 * schema (nine persisted properties keyed by the integer id) and bring data in: from JSON objects
 * or streams, by copying plain objects (copyOrUpdate, copy, update), or by bulk native writes
 * (insert, insertOrUpdate); createDetachedCopy goes the other way. A per-thread RealmObjectContext
 * must be set before a proxy is constructed and cleared after, because realm$injectObjectContext
 * reads realm, row and column keys from it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.CurrentPlan;
import com.zenveria.seven.legacy.core.database.entity.Syncable;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import unnamed.DrawContextRestorer;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

@SuppressWarnings("all")
public class com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy extends com.zenveria.seven.legacy.core.database.entity.CurrentPlan
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxyInterface {

    /**
     * Holds one column key for each of the nine CurrentPlan properties, resolved by name from the
     * "CurrentPlan" object schema. Accessors and the static writers index rows with these keys
     * rather than with names, so a key that is missing or stale here sends reads and writes to the
     * wrong column.
     */
    public static final class CurrentPlanColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; besides the id accessor, copyOrUpdate, the JSON update
         * lookup and both insert variants search the table with it.
         */
        long idColKey;
        long syncableColKey;
        long fitnessLevelColKey;
        long typeColKey;
        long workoutDaysColKey;
        long overriddenWorkoutDaysColKey;
        long overriddenAtColKey;
        long lastResetColKey;
        long planStartDateColKey;

        public CurrentPlanColumnInfo(OsSchemaInfo schemaInfo) {
            // The base class is sized for nine columns, which matches the nine addColumnDetails
            // calls below and the property count of 9 given to the schema builder.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CurrentPlan");
            // Each call looks up the named column in the object schema and returns its key; the
            // same name is passed as both the Java field name and the stored column name, so the
            // two are identical for every property here.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
            this.fitnessLevelColKey = addColumnDetails("fitnessLevel", "fitnessLevel", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.workoutDaysColKey = addColumnDetails("workoutDays", "workoutDays", objectSchemaInfo);
            this.overriddenWorkoutDaysColKey = addColumnDetails("overriddenWorkoutDays", "overriddenWorkoutDays", objectSchemaInfo);
            this.overriddenAtColKey = addColumnDetails("overriddenAt", "overriddenAt", objectSchemaInfo);
            this.lastResetColKey = addColumnDetails("lastReset", "lastReset", objectSchemaInfo);
            this.planStartDateColKey = addColumnDetails("planStartDate", "planStartDate", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes the mutable flag, then copy(src, this) transfers
         * all nine keys, so the new instance resolves the same columns as src.
         */
        public CurrentPlanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CurrentPlanColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CurrentPlanColumnInfo src = (CurrentPlanColumnInfo) rawSrc;
            final CurrentPlanColumnInfo dst = (CurrentPlanColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.syncableColKey = src.syncableColKey;
            dst.fitnessLevelColKey = src.fitnessLevelColKey;
            dst.typeColKey = src.typeColKey;
            dst.workoutDaysColKey = src.workoutDaysColKey;
            dst.overriddenWorkoutDaysColKey = src.overriddenWorkoutDaysColKey;
            dst.overriddenAtColKey = src.overriddenAtColKey;
            dst.lastResetColKey = src.lastResetColKey;
            dst.planStartDateColKey = src.planStartDateColKey;
        }
    }

    /**
     * Column keys for the row's table; stays null until realm$injectObjectContext assigns it from
     * the thread's object context.
     */
    private CurrentPlanColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction-time flags; null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<CurrentPlan> proxyState;
    /**
     * Lazily built RealmList over the row's workoutDays integer list; once set it is returned by
     * every later getter call, and nothing in this class resets it.
     */
    private RealmList<Integer> workoutDaysRealmList;
    /**
     * Same lazy cache as workoutDaysRealmList, for the overriddenWorkoutDays list column.
     */
    private RealmList<Integer> overriddenWorkoutDaysRealmList;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run when this body
     * executes. Marking construction finished ends the window in which the setters take their
     * default-value branch; from here on they validate the realm and write the row directly.
     */
    public com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a proxy stays bound to the row it was first given even if
        // the thread's context later points elsewhere.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that newProxyInstance, copyOrUpdate and the JSON update path set just
        // before constructing a proxy and clear right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CurrentPlanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CurrentPlan>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every objectContext.set call in this class passes false here, which makes the setters
        // drop the entity's own default assignments made during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public com.zenveria.seven.legacy.core.database.entity.Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.zenveria.seven.legacy.core.database.entity.Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$syncable(com.zenveria.seven.legacy.core.database.entity.Syncable value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            // An unmanaged Syncable has no row to link to, so it is first copied into this realm
            // and the managed copy is linked; only this construction branch makes such a copy.
            if (value != null && !RealmObject.isManaged(value)) {
                @SuppressWarnings("unchecked") Realm realm = (Realm) proxyState.getRealm$realm();
                value = ((Realm) realm)
                        .copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.syncableColKey);
            } else {
                proxyState.checkValidObject(value);
                // The final true flags the write as a default value; the link target is the object
                // key of the managed Syncable's row.
                row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
            return;
        }

        // Outside construction the value must already be a managed proxy: it is checked with
        // checkValidObject and then cast to RealmObjectProxy to read its row key, while null
        // simply clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public String realmGet$fitnessLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fitnessLevelColKey);
    }

    @Override
    public void realmSet$fitnessLevel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value != null) {
                row.getTable().setString(columnInfo.fitnessLevelColKey, row.getObjectKey(), value, true);
            } else {
                UnreachableBranch.fail("Trying to set non-nullable field 'fitnessLevel' to null.");
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value != null) {
            proxyState.getRow$realm().setString(columnInfo.fitnessLevelColKey, value);
        } else {
            UnreachableBranch.fail("Trying to set non-nullable field 'fitnessLevel' to null.");
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value != null) {
                row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            } else {
                UnreachableBranch.fail("Trying to set non-nullable field 'type' to null.");
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value != null) {
            proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
        } else {
            UnreachableBranch.fail("Trying to set non-nullable field 'type' to null.");
        }
    }

    @Override
    public RealmList<Integer> realmGet$workoutDays() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workoutDaysRealmList != null) {
            return workoutDaysRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.workoutDaysColKey, RealmFieldType.INTEGER_LIST);
            workoutDaysRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return workoutDaysRealmList;
        }
    }

    @Override
    public void realmSet$workoutDays(RealmList<Integer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workoutDays")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.workoutDaysColKey, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Integer element : value) {
            if (element == null) {
                osList.addNull();
            } else {
                osList.addLong(element.longValue());
            }
        }
    }

    @Override
    public RealmList<Integer> realmGet$overriddenWorkoutDays() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (overriddenWorkoutDaysRealmList != null) {
            return overriddenWorkoutDaysRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.overriddenWorkoutDaysColKey, RealmFieldType.INTEGER_LIST);
            overriddenWorkoutDaysRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return overriddenWorkoutDaysRealmList;
        }
    }

    @Override
    public void realmSet$overriddenWorkoutDays(RealmList<Integer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("overriddenWorkoutDays")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.overriddenWorkoutDaysColKey, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Integer element : value) {
            if (element == null) {
                osList.addNull();
            } else {
                osList.addLong(element.longValue());
            }
        }
    }

    @Override
    public String realmGet$overriddenAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.overriddenAtColKey);
    }

    @Override
    public void realmSet$overriddenAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.overriddenAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.overriddenAtColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.overriddenAtColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.overriddenAtColKey, value);
        }
    }

    @Override
    public Long realmGet$lastReset() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastResetColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getLong(columnInfo.lastResetColKey);
    }

    @Override
    public void realmSet$lastReset(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastResetColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.lastResetColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastResetColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.lastResetColKey, value);
        }
    }

    @Override
    public Long realmGet$planStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.planStartDateColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getLong(columnInfo.planStartDateColKey);
    }

    @Override
    public void realmSet$planStartDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.planStartDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.planStartDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.planStartDateColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.planStartDateColKey, value);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares class "CurrentPlan" as not embedded, with nine persisted and zero computed
        // properties.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CurrentPlan", false, 9, 0);
        // The flags after the type are primary key, indexed and required: id is the required
        // primary key, while fitnessLevel and type below are required, which is why their setters
        // refuse null.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // The single link column, pointing at rows of the Syncable class.
        builder.addPersistedLinkProperty(NO_ALIAS, "syncable", RealmFieldType.OBJECT, "Syncable");
        builder.addPersistedProperty(NO_ALIAS, "fitnessLevel", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, true);
        // The false required flag lets list elements be null, which matches the addNull calls in
        // the list setters and writers.
        builder.addPersistedValueListProperty(NO_ALIAS, "workoutDays", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty(NO_ALIAS, "overriddenWorkoutDays", RealmFieldType.INTEGER_LIST, false);
        // The last three properties pass required as false, so overriddenAt, lastReset and
        // planStartDate may hold null.
        builder.addPersistedProperty(NO_ALIAS, "overriddenAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lastReset", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "planStartDate", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built by createExpectedObjectSchemaInfo, for comparison against the
     * schema found in the realm file.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema through the CurrentPlanColumnInfo name-lookup
     * constructor.
     */
    public static CurrentPlanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CurrentPlanColumnInfo(schemaInfo);
    }

    /**
     * Name under which this class is stored; it matches the name given to the schema builder and
     * the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "CurrentPlan";
    }

    /**
     * Exposes the same stored class name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CurrentPlan";
    }

    @SuppressWarnings("cast")
    public static com.zenveria.seven.legacy.core.database.entity.CurrentPlan createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 matches the three keys that can be excluded below: syncable and the two
        // integer lists.
        final ArrayList<String> excludeFields = new ArrayList<String>(3);
        com.zenveria.seven.legacy.core.database.entity.CurrentPlan obj = null;
        if (update) {
            Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
            long pkColumnKey = ((CurrentPlanColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class)).idColKey;
            long colKey = Table.NO_MATCH;
            // A null or missing id skips the lookup, leaving NO_MATCH so the code falls through to
            // creating a new object.
            if (!json.isNull("id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the context even if construction fails, so a later
                // proxy built on this thread cannot pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class), false, Collections.<String> emptyList());
                    obj = new com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Fields the JSON is about to set are excluded, so the entity's default values for
            // them are not written first; this keeps a default Syncable from being created only to
            // be replaced.
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            if (json.has("workoutDays")) {
                excludeFields.add("workoutDays");
            }
            if (json.has("overriddenWorkoutDays")) {
                excludeFields.add("overriddenWorkoutDays");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null primary key for the new row.
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy) realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class, null, true, excludeFields);
                } else {
                    // Creation reads the id with getInt while the update lookup used getLong, so
                    // the stored key is the int value of the JSON number.
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy) realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }

        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                obj.realmSet$syncable(null);
            } else {
                // The nested JSON object is itself created or updated with the same update flag,
                // and the resulting managed Syncable becomes the link.
                obj.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update));
            }
        }
        if (json.has("fitnessLevel")) {
            if (json.isNull("fitnessLevel")) {
                obj.realmSet$fitnessLevel(null);
            } else {
                obj.realmSet$fitnessLevel((String) json.getString("fitnessLevel"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.realmSet$type(null);
            } else {
                obj.realmSet$type((String) json.getString("type"));
            }
        }
        // The managed list from the getter is handed over, so ProxyUtils writes the JSON array
        // directly into the row's list column.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$workoutDays(), json, "workoutDays", update);
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$overriddenWorkoutDays(), json, "overriddenWorkoutDays", update);
        if (json.has("overriddenAt")) {
            if (json.isNull("overriddenAt")) {
                obj.realmSet$overriddenAt(null);
            } else {
                obj.realmSet$overriddenAt((String) json.getString("overriddenAt"));
            }
        }
        if (json.has("lastReset")) {
            if (json.isNull("lastReset")) {
                obj.realmSet$lastReset(null);
            } else {
                obj.realmSet$lastReset((long) json.getLong("lastReset"));
            }
        }
        if (json.has("planStartDate")) {
            if (json.isNull("planStartDate")) {
                obj.realmSet$planStartDate(null);
            } else {
                obj.realmSet$planStartDate((long) json.getLong("planStartDate"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.zenveria.seven.legacy.core.database.entity.CurrentPlan createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.zenveria.seven.legacy.core.database.entity.CurrentPlan obj = new com.zenveria.seven.legacy.core.database.entity.CurrentPlan();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null id is rejected by throwing the exception
                // JsonReaderErrors.createError builds from the reader and message.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createError(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                // Set only after the id was read, so the check after the loop fails whenever no id
                // value came through.
                jsonHasPrimaryKey = true;
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed before moving on; without skipValue the
                    // next nextName call would find that null instead of a name.
                    reader.skipValue();
                    obj.realmSet$syncable(null);
                } else {
                    // The nested object is read from the same reader, which leaves the reader just
                    // after it for the next name.
                    obj.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("fitnessLevel")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fitnessLevel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$fitnessLevel(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$type(null);
                }
            } else if (name.equals("workoutDays")) {
                // Reads the JSON array into a new RealmList of Integer, which the setter stores on
                // the plain object.
                obj.realmSet$workoutDays(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("overriddenWorkoutDays")) {
                obj.realmSet$overriddenWorkoutDays(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("overriddenAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$overriddenAt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$overriddenAt(null);
                }
            } else if (name.equals("lastReset")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lastReset((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$lastReset(null);
                }
            } else if (name.equals("planStartDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$planStartDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$planStartDate(null);
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so the
                // reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after endObject, so the reader has already moved past this JSON
        // object when the missing key is reported.
        if (!jsonHasPrimaryKey) {
            UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: the constructor and realm$injectObjectContext read the
     * row and column info from the thread's context that is set here.
     */
    public static com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class), false, Collections.<String>emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy();
        // Clearing right after construction keeps the row from leaking into the next proxy built
        // on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed CurrentPlan for object. A non-frozen proxy of another thread is reported,
     * one already in this realm file is returned as is, and one seen earlier in this operation
     * comes from the cache. Otherwise, with update true and a row already holding the same id,
     * that row is overwritten via update(); in every other case copy() inserts a new row. For
     * example, update true and id 7 present goes to update, while id 7 absent goes to copy.
     */
    public static com.zenveria.seven.legacy.core.database.entity.CurrentPlan copyOrUpdate(Realm realm, CurrentPlanColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.CurrentPlan object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these shortcuts and are always copied, even when they come from this
        // realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same realm file and same thread means the object already lives in this realm, so
                // no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied during the current operation; returning that
        // copy prevents writing it twice when it is reached through several links.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.CurrentPlan) cachedRealmObject;
        }

        com.zenveria.seven.legacy.core.database.entity.CurrentPlan realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
            long pkColumnKey = columnInfo.idColKey;
            long colKey = table.findFirstLong(pkColumnKey, object.realmGet$id());
            // No existing row, so the update request falls back to copy, which still gets the
            // original update flag for the nested Syncable.
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy();
                    // The target proxy is cached before update() runs, so a link that leads back
                    // to this object during the update resolves to this proxy.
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

    public static com.zenveria.seven.legacy.core.database.entity.CurrentPlan copy(Realm realm, CurrentPlanColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.CurrentPlan newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is also called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.CurrentPlan) cachedRealmObject;
        }

        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        // Collects every scalar and list value first; createNewObject then writes them in a single
        // row creation, with the import flags passed through.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.fitnessLevelColKey, newObject.realmGet$fitnessLevel());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addIntegerList(columnInfo.workoutDaysColKey, newObject.realmGet$workoutDays());
        builder.addIntegerList(columnInfo.overriddenWorkoutDaysColKey, newObject.realmGet$overriddenWorkoutDays());
        builder.addString(columnInfo.overriddenAtColKey, newObject.realmGet$overriddenAt());
        builder.addInteger(columnInfo.lastResetColKey, newObject.realmGet$lastReset());
        builder.addInteger(columnInfo.planStartDateColKey, newObject.realmGet$planStartDate());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            realmObjectCopy.realmSet$syncable(null);
        } else {
            // A Syncable already copied in this operation is reused; otherwise it goes through
            // Syncable copyOrUpdate with the same update flag, which may copy it or update its
            // existing row.
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                realmObjectCopy.realmSet$syncable(cachesyncable);
            } else {
                realmObjectCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object through native table calls without building proxies and returns the object key
     * of its row. The cache maps each model to its row key and is shared with nested Syncable
     * inserts, so an object reached twice gets one row. insert never overwrites an existing row.
     */
    public static long insert(Realm realm, com.zenveria.seven.legacy.core.database.entity.CurrentPlan object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            // An object already managed by this realm file is not written again; its existing key
            // is returned.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long tableNativePtr = table.getNativePtr();
        CurrentPlanColumnInfo columnInfo = (CurrentPlanColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long pkColumnKey = columnInfo.idColKey;
        // Boxed only so it can be passed to the duplicate-key exception.
        Integer primaryKeyValue = object.realmGet$id();
        // Searches the id column first: no match creates a row with that primary key, and a match
        // means the id is taken, so throwDuplicatePrimaryKeyException is called instead of
        // overwriting. For example, inserting id 3 when id 3 exists reports the duplicate.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
             Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is resolved, so a nested insert that reaches this object again
        // gets this key instead of creating a second row.
        cache.put(object, rowIndex);

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            // A Syncable already written in this operation reuses its cached key; otherwise it is
            // inserted recursively and linked by the returned key.
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        }

        String realmGet$fitnessLevel = object.realmGet$fitnessLevel();
        // Null values are skipped rather than written, because the row was just created; the
        // column keeps whatever the new row started with.
        if (realmGet$fitnessLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fitnessLevelColKey, rowIndex, realmGet$fitnessLevel, false);
        }

        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }

        RealmList<Integer> workoutDaysList = object.realmGet$workoutDays();
        if (workoutDaysList != null) {
            // The list is appended without clearing, since a freshly created row has no elements
            // yet.
            OsList workoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutDaysColKey);
            for (Integer workoutDaysItem : workoutDaysList) {
                if (workoutDaysItem == null) {
                    workoutDaysOsList.addNull();
                } else {
                    workoutDaysOsList.addLong(workoutDaysItem.longValue());
                }
            }
        }

        RealmList<Integer> overriddenWorkoutDaysList = object.realmGet$overriddenWorkoutDays();
        if (overriddenWorkoutDaysList != null) {
            OsList overriddenWorkoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.overriddenWorkoutDaysColKey);
            for (Integer overriddenWorkoutDaysItem : overriddenWorkoutDaysList) {
                if (overriddenWorkoutDaysItem == null) {
                    overriddenWorkoutDaysOsList.addNull();
                } else {
                    overriddenWorkoutDaysOsList.addLong(overriddenWorkoutDaysItem.longValue());
                }
            }
        }

        String realmGet$overriddenAt = object.realmGet$overriddenAt();
        if (realmGet$overriddenAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overriddenAtColKey, rowIndex, realmGet$overriddenAt, false);
        }

        Long realmGet$lastReset = object.realmGet$lastReset();
        if (realmGet$lastReset != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastResetColKey, rowIndex, realmGet$lastReset, false);
        }

        Long realmGet$planStartDate = object.realmGet$planStartDate();
        if (realmGet$planStartDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.planStartDateColKey, rowIndex, realmGet$planStartDate, false);
        }

        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each object, but looks up the table, column info
     * and key column only once for the whole batch. Objects already in the cache, whether repeated
     * in the iterator or written earlier through a nested link, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long tableNativePtr = table.getNativePtr();
        CurrentPlanColumnInfo columnInfo = (CurrentPlanColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.CurrentPlan object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.CurrentPlan) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    // Managed objects of this realm file are recorded with their existing key so
                    // later links can find them, and are not written.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Integer primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // A duplicate id stops the batch here; objects processed earlier in the loop have
                // already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Syncable syncableObj = object.realmGet$syncable();
            if (syncableObj != null) {
                Long cachesyncable = cache.get(syncableObj);
                if (cachesyncable == null) {
                    cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
            }

            String realmGet$fitnessLevel = object.realmGet$fitnessLevel();
            if (realmGet$fitnessLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fitnessLevelColKey, rowIndex, realmGet$fitnessLevel, false);
            }

            String realmGet$type = object.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            }

            RealmList<Integer> workoutDaysList = object.realmGet$workoutDays();
            if (workoutDaysList != null) {
                OsList workoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutDaysColKey);
                for (Integer workoutDaysItem : workoutDaysList) {
                    if (workoutDaysItem == null) {
                        workoutDaysOsList.addNull();
                    } else {
                        workoutDaysOsList.addLong(workoutDaysItem.longValue());
                    }
                }
            }

            RealmList<Integer> overriddenWorkoutDaysList = object.realmGet$overriddenWorkoutDays();
            if (overriddenWorkoutDaysList != null) {
                OsList overriddenWorkoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.overriddenWorkoutDaysColKey);
                for (Integer overriddenWorkoutDaysItem : overriddenWorkoutDaysList) {
                    if (overriddenWorkoutDaysItem == null) {
                        overriddenWorkoutDaysOsList.addNull();
                    } else {
                        overriddenWorkoutDaysOsList.addLong(overriddenWorkoutDaysItem.longValue());
                    }
                }
            }

            String realmGet$overriddenAt = object.realmGet$overriddenAt();
            if (realmGet$overriddenAt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.overriddenAtColKey, rowIndex, realmGet$overriddenAt, false);
            }

            Long realmGet$lastReset = object.realmGet$lastReset();
            if (realmGet$lastReset != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.lastResetColKey, rowIndex, realmGet$lastReset, false);
            }

            Long realmGet$planStartDate = object.realmGet$planStartDate();
            if (realmGet$planStartDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.planStartDateColKey, rowIndex, realmGet$planStartDate, false);
            }

        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of being reported as a duplicate.
     * Every column of that row is then rewritten from object, nulls included, so the row ends up
     * matching object field for field. For example, an existing row with lastReset 100 and an
     * object with lastReset null leaves null stored.
     */
    public static long insertOrUpdate(Realm realm, com.zenveria.seven.legacy.core.database.entity.CurrentPlan object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long tableNativePtr = table.getNativePtr();
        CurrentPlanColumnInfo columnInfo = (CurrentPlanColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        } else {
            // A null syncable clears any link the existing row had, instead of leaving it in place
            // as insert would.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
        }

        String realmGet$fitnessLevel = object.realmGet$fitnessLevel();
        // One variable holds the current column key and is reassigned for each column below.
        long columnKey = columnInfo.fitnessLevelColKey;
        if (realmGet$fitnessLevel != null) {
            Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$fitnessLevel, false);
        } else {
            // Null fields are written as null here, unlike insert, so stale values in a reused row
            // do not survive.
            Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
        }

        String realmGet$type = object.realmGet$type();
        columnKey = columnInfo.typeColKey;
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
        }

        OsList workoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutDaysColKey);
        // The list is cleared first because a reused row may still hold old elements; old [1, 2]
        // with new [3] ends as [3].
        workoutDaysOsList.removeAll();
        RealmList<Integer> workoutDaysList = object.realmGet$workoutDays();
        if (workoutDaysList != null) {
            for (Integer workoutDaysItem : workoutDaysList) {
                if (workoutDaysItem == null) {
                    workoutDaysOsList.addNull();
                } else {
                    workoutDaysOsList.addLong(workoutDaysItem.longValue());
                }
            }
        }

        OsList overriddenWorkoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.overriddenWorkoutDaysColKey);
        overriddenWorkoutDaysOsList.removeAll();
        RealmList<Integer> overriddenWorkoutDaysList = object.realmGet$overriddenWorkoutDays();
        if (overriddenWorkoutDaysList != null) {
            for (Integer overriddenWorkoutDaysItem : overriddenWorkoutDaysList) {
                if (overriddenWorkoutDaysItem == null) {
                    overriddenWorkoutDaysOsList.addNull();
                } else {
                    overriddenWorkoutDaysOsList.addLong(overriddenWorkoutDaysItem.longValue());
                }
            }
        }

        String realmGet$overriddenAt = object.realmGet$overriddenAt();
        columnKey = columnInfo.overriddenAtColKey;
        if (realmGet$overriddenAt != null) {
            Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$overriddenAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
        }

        Long realmGet$lastReset = object.realmGet$lastReset();
        columnKey = columnInfo.lastResetColKey;
        if (realmGet$lastReset != null) {
            Table.nativeSetLong(tableNativePtr, columnKey, rowIndex, realmGet$lastReset, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
        }

        Long realmGet$planStartDate = object.realmGet$planStartDate();
        columnKey = columnInfo.planStartDateColKey;
        if (realmGet$planStartDate != null) {
            Table.nativeSetLong(tableNativePtr, columnKey, rowIndex, realmGet$planStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: per object it skips cached entries, records managed objects of
     * this realm, then creates or reuses the row by id and rewrites every column. Table, column
     * info and key column are looked up once for the batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long tableNativePtr = table.getNativePtr();
        CurrentPlanColumnInfo columnInfo = (CurrentPlanColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.CurrentPlan object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.CurrentPlan) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Syncable syncableObj = object.realmGet$syncable();
            if (syncableObj != null) {
                Long cachesyncable = cache.get(syncableObj);
                if (cachesyncable == null) {
                    cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
            } else {
                // Clears the link when the object has no Syncable, so a reused row drops its old
                // link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
            }

            String realmGet$fitnessLevel = object.realmGet$fitnessLevel();
            long columnKey = columnInfo.fitnessLevelColKey;
            if (realmGet$fitnessLevel != null) {
                Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$fitnessLevel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
            }

            String realmGet$type = object.realmGet$type();
            columnKey = columnInfo.typeColKey;
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
            }

            OsList workoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutDaysColKey);
            // Cleared before refilling so a reused row keeps none of its previous elements.
            workoutDaysOsList.removeAll();
            RealmList<Integer> workoutDaysList = object.realmGet$workoutDays();
            if (workoutDaysList != null) {
                for (Integer workoutDaysItem : workoutDaysList) {
                    if (workoutDaysItem == null) {
                        workoutDaysOsList.addNull();
                    } else {
                        workoutDaysOsList.addLong(workoutDaysItem.longValue());
                    }
                }
            }

            OsList overriddenWorkoutDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.overriddenWorkoutDaysColKey);
            overriddenWorkoutDaysOsList.removeAll();
            RealmList<Integer> overriddenWorkoutDaysList = object.realmGet$overriddenWorkoutDays();
            if (overriddenWorkoutDaysList != null) {
                for (Integer overriddenWorkoutDaysItem : overriddenWorkoutDaysList) {
                    if (overriddenWorkoutDaysItem == null) {
                        overriddenWorkoutDaysOsList.addNull();
                    } else {
                        overriddenWorkoutDaysOsList.addLong(overriddenWorkoutDaysItem.longValue());
                    }
                }
            }

            String realmGet$overriddenAt = object.realmGet$overriddenAt();
            columnKey = columnInfo.overriddenAtColKey;
            if (realmGet$overriddenAt != null) {
                Table.nativeSetString(tableNativePtr, columnKey, rowIndex, realmGet$overriddenAt, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
            }

            Long realmGet$lastReset = object.realmGet$lastReset();
            columnKey = columnInfo.lastResetColKey;
            if (realmGet$lastReset != null) {
                Table.nativeSetLong(tableNativePtr, columnKey, rowIndex, realmGet$lastReset, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
            }

            Long realmGet$planStartDate = object.realmGet$planStartDate();
            columnKey = columnInfo.planStartDateColKey;
            if (realmGet$planStartDate != null) {
                Table.nativeSetLong(tableNativePtr, columnKey, rowIndex, realmGet$planStartDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, rowIndex, false);
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed CurrentPlan, following links down to maxDepth. The
     * cache records, for each source object, its copy and the shallowest depth it was copied at.
     * Example with maxDepth 0: the plan is copied at depth 0, and its Syncable, requested at depth
     * 1, comes back null. A null realmObject also returns null.
     */
    public static com.zenveria.seven.legacy.core.database.entity.CurrentPlan createDetachedCopy(com.zenveria.seven.legacy.core.database.entity.CurrentPlan realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zenveria.seven.legacy.core.database.entity.CurrentPlan unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zenveria.seven.legacy.core.database.entity.CurrentPlan();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.zenveria.seven.legacy.core.database.entity.CurrentPlan) cachedObject.object;
            }
            unmanagedObject = (com.zenveria.seven.legacy.core.database.entity.CurrentPlan) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of syncable
        unmanagedObject.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmObject.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        // Deep copy of fitnessLevel
        unmanagedObject.realmSet$fitnessLevel(realmObject.realmGet$fitnessLevel());

        // Deep copy of type
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // Deep copy of workoutDays
        unmanagedObject.realmSet$workoutDays(new RealmList<Integer>());
        // The values are copied into a new list, so the detached list does not share storage with
        // the row; integer lists are copied whole regardless of depth.
        unmanagedObject.realmGet$workoutDays().addAll(realmObject.realmGet$workoutDays());

        // Deep copy of overriddenWorkoutDays
        unmanagedObject.realmSet$overriddenWorkoutDays(new RealmList<Integer>());
        unmanagedObject.realmGet$overriddenWorkoutDays().addAll(realmObject.realmGet$overriddenWorkoutDays());

        // Deep copy of overriddenAt
        unmanagedObject.realmSet$overriddenAt(realmObject.realmGet$overriddenAt());

        // Deep copy of lastReset
        unmanagedObject.realmSet$lastReset(realmObject.realmGet$lastReset());

        // Deep copy of planStartDate
        unmanagedObject.realmSet$planStartDate(realmObject.realmGet$planStartDate());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, including null
     * values and both lists, and returns realmObject itself rather than a new proxy. The id
     * written equals the row's id, since copyOrUpdate found the row by that id.
     */
    public static com.zenveria.seven.legacy.core.database.entity.CurrentPlan update(Realm realm, CurrentPlanColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.CurrentPlan realmObject, com.zenveria.seven.legacy.core.database.entity.CurrentPlan newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.CurrentPlan.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());

        // Add syncable
        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            // An explicit null is added so the existing link is cleared rather than kept.
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachesyncable);
            } else {
                // The nested Syncable is resolved with update forced to true, so its existing row
                // is overwritten too when one with the same key exists.
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.fitnessLevelColKey, newObject.realmGet$fitnessLevel());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addIntegerList(columnInfo.workoutDaysColKey, newObject.realmGet$workoutDays());
        builder.addIntegerList(columnInfo.overriddenWorkoutDaysColKey, newObject.realmGet$overriddenWorkoutDays());
        builder.addString(columnInfo.overriddenAtColKey, newObject.realmGet$overriddenAt());
        builder.addInteger(columnInfo.lastResetColKey, newObject.realmGet$lastReset());
        builder.addInteger(columnInfo.planStartDateColKey, newObject.realmGet$planStartDate());

        // Writes all collected values into the row that already has this primary key instead of
        // creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object is not read; a fixed text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CurrentPlan = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        // The linked object is shown only by its type name or null, not expanded, and the lists
        // below appear only by size.
        stringBuilder.append(realmGet$syncable() != null ? "Syncable" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fitnessLevel:");
        stringBuilder.append(realmGet$fitnessLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutDays:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$workoutDays().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overriddenWorkoutDays:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$overriddenWorkoutDays().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overriddenAt:");
        stringBuilder.append(realmGet$overriddenAt() != null ? realmGet$overriddenAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastReset:");
        stringBuilder.append(realmGet$lastReset() != null ? realmGet$lastReset() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planStartDate:");
        // appends the value and the closing brackets, then builds the string
        return DrawContextRestorer.buildString(stringBuilder, realmGet$planStartDate() != null ? realmGet$planStartDate() : "null", "}]");
    }

    @Override
    public int hashCode() {
        // The hash uses realm path, class name and row key rather than field values, so it stays
        // the same while the row's fields change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getClassName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves: key 5 gives 5, and
        // key 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row of the same class in the same
        // realm file, with matching frozen state and the same realm version.
        if (this == o) return true;
        // getClass() rather than instanceof, so a plain CurrentPlan never equals a proxy even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy aCurrentPlan = (com_zenveria_seven_legacy_core_database_entity_CurrentPlanRealmProxy)o;

        BaseRealm otherRealm = aCurrentPlan.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different realm versions, such as two frozen snapshots,
        // compare unequal; hashCode ignores the version, which keeps equal objects' hashes equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = RealmProxyHelper.getClassName(this.proxyState);
        String otherTableName = RealmProxyHelper.getClassName(aCurrentPlan.proxyState);
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        long rowIndex = proxyState.getRow$realm().getObjectKey();
        long otherRowIndex = aCurrentPlan.proxyState.getRow$realm().getObjectKey();
        // The object key is compared last, after realm and class, since keys are only unique
        // within one table.
        if (rowIndex != otherRowIndex) return false;

        return true;
    }
}
