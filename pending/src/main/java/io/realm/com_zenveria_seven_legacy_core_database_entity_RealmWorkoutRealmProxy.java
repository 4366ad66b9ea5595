/*
 * Maps the RealmWorkout model onto rows of the Realm table named "Workout": the proxy subclass
 * overrides each realmGet$/realmSet$ accessor so it reads or writes the row's cells through column
 * keys held in RealmWorkoutColumnInfo. Static helpers build the expected schema, import JSON, copy
 * unmanaged objects into a Realm, bulk-insert rows and make detached copies. Every place that
 * constructs the proxy first fills the thread-local BaseRealm.objectContext with a realm, a row
 * and column info, and realm$injectObjectContext reads that context into proxyState. The copy and
 * insert paths walk the linked exercises, workout sessions and syncable through the matching
 * proxies' static methods. They share one cache map, so an object met twice resolves to the row
 * already made for it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrimaryKeyGuard;
import unnamed.ActivityFallbackHelper;
import unnamed.JsonReaderErrors;
import unnamed.RealmProxyHelper;

public  class com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy extends RealmWorkout
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface {

    /**
     * Holds one column key per persisted property of the "Workout" table; every accessor passes
     * one of these keys to the Row or Table to address a cell, so a key that does not match the
     * schema makes the accessor read or write the wrong column.
     */
    public static final class RealmWorkoutColumnInfo extends ColumnInfo {
        /**
         * The 24 keys are resolved once in the schema constructor and copied one by one in
         * copy(ColumnInfo, ColumnInfo); a new property needs a field here, an addColumnDetails
         * call, a line in copy and an entry in createExpectedObjectSchemaInfo, or copies of this
         * info will carry a stale key for it.
         */
        long idColKey;
        long sevenIdColKey;
        long categoryIdColKey;
        long accessTypeColKey;
        long accessDateColKey;
        long accessDateTzoColKey;
        long favouriteColKey;
        long favouriteDateColKey;
        long favouriteDateTzoColKey;
        long createdAtDateColKey;
        long createdAtTzoColKey;
        long exercisesColKey;
        long workoutSessionsSevenColKey;
        long iconSuffixNameColKey;
        long nameResNameColKey;
        long descriptionResNameColKey;
        long descriptionLongResNameColKey;
        long customNameColKey;
        long customDescriptionColKey;
        long customIconColKey;
        long isCustomIconUploadedColKey;
        long restTimeColKey;
        long exerciseTimeColKey;
        long syncableColKey;

        /**
         * Resolves each key by looking the property up in the object schema registered under the
         * internal name "Workout"; this is the path taken when the schema is first read, while the
         * second constructor serves copies.
         */
        public RealmWorkoutColumnInfo(OsSchemaInfo schemaInfo) {
            // The 24 passed to the superclass matches the count of addColumnDetails calls below,
            // one per persisted property including the two list links and the syncable link.
            super(24);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Workout");
            // The first name is the Java field and the second is the column name in the table; for
            // every property of this class the two are the same string, so no renaming happens
            // between model and storage.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.sevenIdColKey = addColumnDetails("sevenId", "sevenId", objectSchemaInfo);
            this.categoryIdColKey = addColumnDetails("categoryId", "categoryId", objectSchemaInfo);
            this.accessTypeColKey = addColumnDetails("accessType", "accessType", objectSchemaInfo);
            this.accessDateColKey = addColumnDetails("accessDate", "accessDate", objectSchemaInfo);
            this.accessDateTzoColKey = addColumnDetails("accessDateTzo", "accessDateTzo", objectSchemaInfo);
            this.favouriteColKey = addColumnDetails("favourite", "favourite", objectSchemaInfo);
            this.favouriteDateColKey = addColumnDetails("favouriteDate", "favouriteDate", objectSchemaInfo);
            this.favouriteDateTzoColKey = addColumnDetails("favouriteDateTzo", "favouriteDateTzo", objectSchemaInfo);
            this.createdAtDateColKey = addColumnDetails("createdAtDate", "createdAtDate", objectSchemaInfo);
            this.createdAtTzoColKey = addColumnDetails("createdAtTzo", "createdAtTzo", objectSchemaInfo);
            this.exercisesColKey = addColumnDetails("exercises", "exercises", objectSchemaInfo);
            this.workoutSessionsSevenColKey = addColumnDetails("workoutSessionsSeven", "workoutSessionsSeven", objectSchemaInfo);
            this.iconSuffixNameColKey = addColumnDetails("iconSuffixName", "iconSuffixName", objectSchemaInfo);
            this.nameResNameColKey = addColumnDetails("nameResName", "nameResName", objectSchemaInfo);
            this.descriptionResNameColKey = addColumnDetails("descriptionResName", "descriptionResName", objectSchemaInfo);
            this.descriptionLongResNameColKey = addColumnDetails("descriptionLongResName", "descriptionLongResName", objectSchemaInfo);
            this.customNameColKey = addColumnDetails("customName", "customName", objectSchemaInfo);
            this.customDescriptionColKey = addColumnDetails("customDescription", "customDescription", objectSchemaInfo);
            this.customIconColKey = addColumnDetails("customIcon", "customIcon", objectSchemaInfo);
            this.isCustomIconUploadedColKey = addColumnDetails("isCustomIconUploaded", "isCustomIconUploaded", objectSchemaInfo);
            this.restTimeColKey = addColumnDetails("restTime", "restTime", objectSchemaInfo);
            this.exerciseTimeColKey = addColumnDetails("exerciseTime", "exerciseTime", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        /**
         * Builds a copy of another info object: the superclass copies its shared state and the
         * mutability flag, then copy(src, this) transfers the 24 keys, so the new instance
         * addresses the same columns as src.
         */
        public RealmWorkoutColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance rather than this one, so a caller can hold a mutable or
         * immutable snapshot of the keys without sharing the original object.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new RealmWorkoutColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to RealmWorkoutColumnInfo, so passing info for another model
         * fails with a ClassCastException; any key left out of the assignments below would keep
         * its old value in dst.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmWorkoutColumnInfo src = (RealmWorkoutColumnInfo) rawSrc;
            final RealmWorkoutColumnInfo dst = (RealmWorkoutColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.sevenIdColKey = src.sevenIdColKey;
            dst.categoryIdColKey = src.categoryIdColKey;
            dst.accessTypeColKey = src.accessTypeColKey;
            dst.accessDateColKey = src.accessDateColKey;
            dst.accessDateTzoColKey = src.accessDateTzoColKey;
            dst.favouriteColKey = src.favouriteColKey;
            dst.favouriteDateColKey = src.favouriteDateColKey;
            dst.favouriteDateTzoColKey = src.favouriteDateTzoColKey;
            dst.createdAtDateColKey = src.createdAtDateColKey;
            dst.createdAtTzoColKey = src.createdAtTzoColKey;
            dst.exercisesColKey = src.exercisesColKey;
            dst.workoutSessionsSevenColKey = src.workoutSessionsSevenColKey;
            dst.iconSuffixNameColKey = src.iconSuffixNameColKey;
            dst.nameResNameColKey = src.nameResNameColKey;
            dst.descriptionResNameColKey = src.descriptionResNameColKey;
            dst.descriptionLongResNameColKey = src.descriptionLongResNameColKey;
            dst.customNameColKey = src.customNameColKey;
            dst.customDescriptionColKey = src.customDescriptionColKey;
            dst.customIconColKey = src.customIconColKey;
            dst.isCustomIconUploadedColKey = src.isCustomIconUploadedColKey;
            dst.restTimeColKey = src.restTimeColKey;
            dst.exerciseTimeColKey = src.exerciseTimeColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }

    /**
     * Keeps the internal table name "Workout" in one constant; it differs from the Java class name
     * RealmWorkout, and it is the same string used for the lookup in the ColumnInfo constructor
     * and as the internal name in the schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Workout";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo always hands out this same
     * instance instead of rebuilding the schema description on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the object context; every accessor reads its
     * column keys from here, so it has to be set before the first accessor call.
     */
    private RealmWorkoutColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the acceptDefaultValue flag, the excluded field names and the
     * under-construction state that every setter consults; it stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<RealmWorkout> proxyState;
    /**
     * Filled lazily by realmGet$exercises and returned on later calls, so all callers share one
     * RealmList that wraps the row's live OsList; the field is never reset once set.
     */
    private RealmList<RealmExercise> exercisesRealmList;
    /**
     * Same lazy caching as exercisesRealmList, for the workoutSessionsSeven link list.
     */
    private RealmList<WorkoutSessionSeven> workoutSessionsSevenRealmList;

    /**
     * proxyState is only assigned in realm$injectObjectContext, so that method must have run
     * before this line or the call fails with a null reference. Each construction in this file
     * first sets BaseRealm.objectContext and clears it after `new` returns. Ending construction
     * here switches the setters from their under-construction branch to direct row writes.
     */
    public com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, acceptDefaultValue and excludeFields from the
     * thread-local object context into a new ProxyState; the early return makes a second call a
     * no-op, so an existing proxyState is never replaced by whatever the context holds later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with info for RealmWorkout, as newProxyInstance,
        // copyOrUpdate and createOrUpdateUsingJsonObject all do before constructing.
        this.columnInfo = (RealmWorkoutColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmWorkout>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, setters called while the proxy is under construction return
        // without writing, so wrapping an existing row leaves its stored values as they are;
        // createObjectInternal passes true, which lets those setters write default values into a
        // new row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that the list and syncable setters skip during construction;
        // createOrUpdateUsingJsonObject lists the links present in the JSON here so they are
        // written afterwards from the JSON and not from construction defaults.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable before touching the row. The column holds a 64-bit
     * integer and the cast keeps its low 32 bits, which round-trips any value written through the
     * int setter.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Under construction the call is ignored, since the key was already given when the row was
     * created through createObjectInternal or createRowWithPrimaryKey. After construction the
     * realm is validated and the call goes to PrimaryKeyGuard.reject instead of writing, so no
     * path here changes an existing row's id.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        PrimaryKeyGuard.reject("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * sevenId is the one nullable integer column, so the cell is tested for null first and null is
     * returned instead of 0; otherwise the stored long is narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$sevenId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sevenIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.sevenIdColKey);
    }

    /**
     * Shows the pattern every scalar setter follows. Under construction with acceptDefaultValue
     * false, nothing is written. With it true, the value goes through the Table using the row's
     * object key, and the final true flags the write as a default value. After construction, the
     * realm is validated and the value is written through the Row.
     */
    @Override
    public void realmSet$sevenId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null Integer has to go through setNull; unboxing it for setLong would throw a
            // NullPointerException.
            if (value == null) {
                row.getTable().setNull(columnInfo.sevenIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sevenIdColKey, row.getObjectKey(), value, true);
            }
            // The return keeps the construction-time write from also running the row write below.
            return;
        }

        // Past construction, checkIfValid runs before each write, so a setter on a proxy whose
        // realm is no longer usable fails before reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sevenIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.sevenIdColKey, (long) value);
        }
    }

    /**
     * categoryId is a required, indexed integer column; the getter narrows the stored long to int
     * without a null check, since the schema does not allow null here.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$categoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.categoryIdColKey);
    }

    /**
     * The parameter is a primitive int, so unlike sevenId there is no null branch; the value
     * widens to long for storage.
     */
    @Override
    public void realmSet$categoryId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.categoryIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.categoryIdColKey, value);
    }

    /**
     * Required integer column read as a long and narrowed to int, the same as categoryId but
     * without an index.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$accessType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.accessTypeColKey);
    }

    /**
     * Follows the same construction and post-construction split as realmSet$sevenId, without a
     * null branch.
     */
    @Override
    public void realmSet$accessType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.accessTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.accessTypeColKey, value);
    }

    /**
     * accessDate is stored and returned as a full long with no narrowing, so values past the int
     * range survive a round trip.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$accessDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.accessDateColKey);
    }

    /**
     * Same split as the other setters; the long is written unchanged.
     */
    @Override
    public void realmSet$accessDate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.accessDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.accessDateColKey, value);
    }

    /**
     * Int column paired with accessDate; it is narrowed on read like the other int fields.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$accessDateTzo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.accessDateTzoColKey);
    }

    /**
     * Same construction and post-construction branches as the other primitive setters.
     */
    @Override
    public void realmSet$accessDateTzo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.accessDateTzoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.accessDateTzoColKey, value);
    }

    /**
     * favourite is a required BOOLEAN column, read with getBoolean and never null.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$favourite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.favouriteColKey);
    }

    /**
     * Writes through setBoolean on the Table during construction, or on the Row afterwards.
     */
    @Override
    public void realmSet$favourite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.favouriteColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.favouriteColKey, value);
    }

    /**
     * Long column read without narrowing, like accessDate.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$favouriteDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.favouriteDateColKey);
    }

    /**
     * Same split as realmSet$accessDate.
     */
    @Override
    public void realmSet$favouriteDate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.favouriteDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.favouriteDateColKey, value);
    }

    /**
     * Int column paired with favouriteDate, narrowed on read.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$favouriteDateTzo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.favouriteDateTzoColKey);
    }

    /**
     * Same split as the other primitive int setters.
     */
    @Override
    public void realmSet$favouriteDateTzo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.favouriteDateTzoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.favouriteDateTzoColKey, value);
    }

    /**
     * Long column read without narrowing.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdAtDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtDateColKey);
    }

    /**
     * Same split as the other long setters.
     */
    @Override
    public void realmSet$createdAtDate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdAtDateColKey, value);
    }

    /**
     * Int column paired with createdAtDate, narrowed on read.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$createdAtTzo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdAtTzoColKey);
    }

    /**
     * Same split as the other primitive int setters.
     */
    @Override
    public void realmSet$createdAtTzo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtTzoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdAtTzoColKey, value);
    }

    /**
     * The RealmList is built once over the row's OsList and cached, so it keeps reflecting later
     * changes to the stored links without being rebuilt. Each call still checks the realm first,
     * even when the cached list is returned.
     */
    @Override
    public RealmList<RealmExercise> realmGet$exercises() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exercisesRealmList != null) {
            return exercisesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exercisesColKey);
            exercisesRealmList = new RealmList<RealmExercise>(RealmExercise.class, osList, proxyState.getRealm$realm());
            return exercisesRealmList;
        }
    }

    /**
     * Under construction, nothing is written when acceptDefaultValue is false or when "exercises"
     * is in excludeFields. Otherwise an unmanaged list is rebuilt with managed elements and the
     * code falls through to the shared write below. After construction the given list is used as
     * passed, so every element must already be managed.
     */
    @Override
    public void realmSet$exercises(RealmList<RealmExercise> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exercises")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is used as is. In the new list
            // null elements and already-managed elements pass through unchanged, and each
            // unmanaged element is replaced by what realm.copyToRealmOrUpdate returns, so the key
            // lookup below sees managed objects.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmExercise> original = value;
                value = new RealmList<RealmExercise>();
                for (RealmExercise item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // From here both the construction path and the normal path write the same way: the row's
        // OsList is fetched fresh and brought in line with value.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exercisesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmExercise linkedObject = value.get(i);
                // checkValidObject verifies the element before its row key is read; the cast to
                // RealmObjectProxy that follows relies on the element being a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The list is emptied before the null test, so setting null leaves the row with an
            // empty exercises list and not its old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmExercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached wrapping as realmGet$exercises, for links to WorkoutSessionSeven rows.
     */
    @Override
    public RealmList<WorkoutSessionSeven> realmGet$workoutSessionsSeven() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workoutSessionsSevenRealmList != null) {
            return workoutSessionsSevenRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutSessionsSevenColKey);
            workoutSessionsSevenRealmList = new RealmList<WorkoutSessionSeven>(WorkoutSessionSeven.class, osList, proxyState.getRealm$realm());
            return workoutSessionsSevenRealmList;
        }
    }

    /**
     * Mirrors realmSet$exercises with the exclusion name "workoutSessionsSeven": unmanaged input
     * lists are rebuilt with managed elements during construction, and the list is overwritten in
     * place on equal length or else cleared and refilled.
     */
    @Override
    public void realmSet$workoutSessionsSeven(RealmList<WorkoutSessionSeven> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workoutSessionsSeven")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WorkoutSessionSeven> original = value;
                value = new RealmList<WorkoutSessionSeven>();
                for (WorkoutSessionSeven item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutSessionsSevenColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WorkoutSessionSeven linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // As with exercises, clearing happens before the null check, so null results in an
            // empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WorkoutSessionSeven linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * iconSuffixName is a nullable STRING column per the schema; the value read from the row is
     * returned without conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconSuffixName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconSuffixNameColKey);
    }

    /**
     * Nullable string setters split construction and post-construction writes like
     * realmSet$sevenId, choosing setNull for a null value and setString otherwise.
     */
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

    /**
     * Nullable STRING column, read the same way as iconSuffixName.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$nameResName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameResNameColKey);
    }

    /**
     * Same null-aware construction and post-construction branches as realmSet$iconSuffixName.
     */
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

    /**
     * Nullable STRING column, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$descriptionResName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionResNameColKey);
    }

    /**
     * Same null-aware split as the other string setters.
     */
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

    /**
     * Nullable STRING column, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$descriptionLongResName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionLongResNameColKey);
    }

    /**
     * Same null-aware split as the other string setters.
     */
    @Override
    public void realmSet$descriptionLongResName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionLongResNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionLongResNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionLongResNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionLongResNameColKey, value);
        }
    }

    /**
     * Nullable STRING column, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$customName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customNameColKey);
    }

    /**
     * Same null-aware split as the other string setters.
     */
    @Override
    public void realmSet$customName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customNameColKey, value);
        }
    }

    /**
     * Nullable STRING column, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$customDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customDescriptionColKey);
    }

    /**
     * Same null-aware split as the other string setters.
     */
    @Override
    public void realmSet$customDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customDescriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customDescriptionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customDescriptionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customDescriptionColKey, value);
        }
    }

    /**
     * Nullable STRING column, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$customIcon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customIconColKey);
    }

    /**
     * Same null-aware split as the other string setters.
     */
    @Override
    public void realmSet$customIcon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customIconColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customIconColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customIconColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customIconColKey, value);
        }
    }

    /**
     * isCustomIconUploaded is a nullable BOOLEAN, so a null cell returns null rather than false;
     * callers have to handle all three states.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isCustomIconUploaded() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isCustomIconUploadedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCustomIconUploadedColKey);
    }

    /**
     * A null Boolean goes through setNull and never through setBoolean, which would unbox it and
     * throw.
     */
    @Override
    public void realmSet$isCustomIconUploaded(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCustomIconUploadedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isCustomIconUploadedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCustomIconUploadedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isCustomIconUploadedColKey, value);
        }
    }

    /**
     * Required int column, narrowed from the stored long on read.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$restTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.restTimeColKey);
    }

    /**
     * Same split as the other primitive int setters.
     */
    @Override
    public void realmSet$restTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.restTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.restTimeColKey, value);
    }

    /**
     * Required int column, narrowed from the stored long on read.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$exerciseTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.exerciseTimeColKey);
    }

    /**
     * Same split as the other primitive int setters.
     */
    @Override
    public void realmSet$exerciseTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.exerciseTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.exerciseTimeColKey, value);
    }

    /**
     * An empty link returns null. Otherwise realm.get builds a Syncable for the linked row key
     * with acceptDefaultValue false and no excluded fields. Unlike the two lists nothing is
     * cached, so each call returns a new object for the same row.
     */
    @Override
    public Syncable realmGet$syncable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
    }

    /**
     * Under construction, nothing is written when acceptDefaultValue is false or when "syncable"
     * is excluded. An unmanaged value is first stored with copyToRealm, where the list setters use
     * copyToRealmOrUpdate, and the link is then written as a default value. After construction the
     * value must already be managed.
     */
    @Override
    public void realmSet$syncable(Syncable value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((Syncable) value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // On the construction path a null value clears the link through the Row, and a
                // non-null value is written through the Table with the default flag.
                row.nullifyLink(columnInfo.syncableColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction, null clears the link and returns; otherwise the object is checked
        // and its row key is written into the link column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the table this proxy expects: class name RealmWorkout, internal name "Workout",
     * and room for 24 persisted and 0 computed properties, which matches the 24 add calls below.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmWorkout", "Workout", false, 24, 0);
        // id is the primary key: required, and not flagged as indexed here. Of the other columns
        // only sevenId and categoryId are flagged as indexed.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // sevenId is the only integer column without REQUIRED, which is why its accessors take and
        // return Integer instead of int.
        builder.addPersistedProperty("", "sevenId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "categoryId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "accessType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "accessDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "accessDateTzo", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "favourite", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "favouriteDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "favouriteDateTzo", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "createdAtDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "createdAtTzo", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The two lists and the syncable link name their target tables by internal name; the
        // exercises list points at "Exercise", not at the Java name RealmExercise.
        builder.addPersistedLinkProperty("", "exercises", RealmFieldType.LIST, "Exercise");
        builder.addPersistedLinkProperty("", "workoutSessionsSeven", RealmFieldType.LIST, "WorkoutSessionSeven");
        // The seven string columns and isCustomIconUploaded are not REQUIRED, matching the null
        // branches in their setters.
        builder.addPersistedProperty("", "iconSuffixName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "nameResName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "descriptionResName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "descriptionLongResName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "customName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "customDescription", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "customIcon", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "isCustomIconUploaded", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "restTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "exerciseTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // syncable is a single OBJECT link, which is why its accessors go through isNullLink,
        // getLink and setLink and not through an OsList.
        builder.addPersistedLinkProperty("", "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load; callers get the same object on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema through the first RealmWorkoutColumnInfo
     * constructor.
     */
    public static RealmWorkoutColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmWorkoutColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal name "Workout", not the Java class name.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Imports one JSON object. Link fields present in the JSON are excluded from construction and
     * set afterwards from the JSON. With update true, an existing row with the same id is reused;
     * otherwise a new object is created with the id. Keys absent from the JSON leave the field as
     * it is. A JSON null for a required field makes the method call ActivityFallbackHelper.warn
     * and return null.
     */
    @SuppressWarnings("cast")
    public static RealmWorkout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 3 is the number of link fields that can be excluded: exercises,
        // workoutSessionsSeven and syncable.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("exercises")) {
            excludeFields.add("exercises");
        }
        if (json.has("workoutSessionsSeven")) {
            excludeFields.add("workoutSessionsSeven");
        }
        if (json.has("syncable")) {
            excludeFields.add("syncable");
        }
        com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(RealmWorkout.class);
            RealmWorkoutColumnInfo columnInfo = (RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so for {}
            // or {"id":null} rowIndex stays NO_MATCH; only a real id such as {"id":7} triggers
            // findFirstLong.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with acceptDefaultValue false and no exclusions,
                    // so construction writes nothing. The finally block clears the thread-local
                    // context even if the constructor throws, so a later construction cannot pick
                    // up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmWorkout.class), false, Collections.<String> emptyList());
                    obj = new com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched; a new object is then created,
        // or the method gives up if the JSON has no "id" key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A key present with a null value creates the object with null as the primary
                    // key value; acceptDefaultValue true lets construction-time setters write,
                    // except for the excluded links.
                    obj = (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy) realm.createObjectInternal(RealmWorkout.class, null, true, excludeFields);
                } else {
                    // getInt reads the id as an int, while the lookup above used getLong; the same
                    // id value drives both.
                    obj = (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy) realm.createObjectInternal(RealmWorkout.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                ActivityFallbackHelper.warn("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }
        // Because sevenId is nullable, a JSON null is stored as null here rather than rejected
        // like the required fields below.
        if (json.has("sevenId")) {
            if (json.isNull("sevenId")) {
                obj.realmSet$sevenId(null);
            } else {
                obj.realmSet$sevenId((int) json.getInt("sevenId"));
            }
        }
        // categoryId is required, so a JSON null ends the import: ActivityFallbackHelper.warn is
        // called and the method returns null, while any fields already applied to obj remain on
        // it.
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'categoryId' to null.");
                return null;
            } else {
                obj.realmSet$categoryId((int) json.getInt("categoryId"));
            }
        }
        if (json.has("accessType")) {
            if (json.isNull("accessType")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'accessType' to null.");
                return null;
            } else {
                obj.realmSet$accessType((int) json.getInt("accessType"));
            }
        }
        if (json.has("accessDate")) {
            if (json.isNull("accessDate")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'accessDate' to null.");
                return null;
            } else {
                obj.realmSet$accessDate((long) json.getLong("accessDate"));
            }
        }
        if (json.has("accessDateTzo")) {
            if (json.isNull("accessDateTzo")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'accessDateTzo' to null.");
                return null;
            } else {
                obj.realmSet$accessDateTzo((int) json.getInt("accessDateTzo"));
            }
        }
        if (json.has("favourite")) {
            if (json.isNull("favourite")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'favourite' to null.");
                return null;
            } else {
                obj.realmSet$favourite((boolean) json.getBoolean("favourite"));
            }
        }
        if (json.has("favouriteDate")) {
            if (json.isNull("favouriteDate")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'favouriteDate' to null.");
                return null;
            } else {
                obj.realmSet$favouriteDate((long) json.getLong("favouriteDate"));
            }
        }
        if (json.has("favouriteDateTzo")) {
            if (json.isNull("favouriteDateTzo")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'favouriteDateTzo' to null.");
                return null;
            } else {
                obj.realmSet$favouriteDateTzo((int) json.getInt("favouriteDateTzo"));
            }
        }
        if (json.has("createdAtDate")) {
            if (json.isNull("createdAtDate")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'createdAtDate' to null.");
                return null;
            } else {
                obj.realmSet$createdAtDate((long) json.getLong("createdAtDate"));
            }
        }
        if (json.has("createdAtTzo")) {
            if (json.isNull("createdAtTzo")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'createdAtTzo' to null.");
                return null;
            } else {
                obj.realmSet$createdAtTzo((int) json.getInt("createdAtTzo"));
            }
        }
        // A JSON null empties the list through realmSet$exercises(null). An array replaces the
        // list's contents with the objects produced from its elements.
        if (json.has("exercises")) {
            if (json.isNull("exercises")) {
                obj.realmSet$exercises(null);
            } else {
                // Clearing first makes the JSON array replace the list and not extend it; for
                // example, 3 stored links and a 2-element array leave exactly 2 links.
                obj.realmGet$exercises().clear();
                JSONArray array = json.getJSONArray("exercises");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through the RealmExercise proxy's importer with the same
                    // update flag, and its result is appended as returned.
                    RealmExercise item = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$exercises().add(item);
                }
            }
        }
        if (json.has("workoutSessionsSeven")) {
            if (json.isNull("workoutSessionsSeven")) {
                obj.realmSet$workoutSessionsSeven(null);
            } else {
                // Cleared before refilling, so the JSON array defines the whole list, as with
                // exercises.
                obj.realmGet$workoutSessionsSeven().clear();
                JSONArray array = json.getJSONArray("workoutSessionsSeven");
                for (int i = 0; i < array.length(); i++) {
                    // Each session element is created or updated by the WorkoutSessionSeven
                    // proxy's importer with the same update flag.
                    WorkoutSessionSeven item = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$workoutSessionsSeven().add(item);
                }
            }
        }
        if (json.has("iconSuffixName")) {
            if (json.isNull("iconSuffixName")) {
                obj.realmSet$iconSuffixName(null);
            } else {
                obj.realmSet$iconSuffixName((String) json.getString("iconSuffixName"));
            }
        }
        if (json.has("nameResName")) {
            if (json.isNull("nameResName")) {
                obj.realmSet$nameResName(null);
            } else {
                obj.realmSet$nameResName((String) json.getString("nameResName"));
            }
        }
        if (json.has("descriptionResName")) {
            if (json.isNull("descriptionResName")) {
                obj.realmSet$descriptionResName(null);
            } else {
                obj.realmSet$descriptionResName((String) json.getString("descriptionResName"));
            }
        }
        if (json.has("descriptionLongResName")) {
            if (json.isNull("descriptionLongResName")) {
                obj.realmSet$descriptionLongResName(null);
            } else {
                obj.realmSet$descriptionLongResName((String) json.getString("descriptionLongResName"));
            }
        }
        if (json.has("customName")) {
            if (json.isNull("customName")) {
                obj.realmSet$customName(null);
            } else {
                obj.realmSet$customName((String) json.getString("customName"));
            }
        }
        if (json.has("customDescription")) {
            if (json.isNull("customDescription")) {
                obj.realmSet$customDescription(null);
            } else {
                obj.realmSet$customDescription((String) json.getString("customDescription"));
            }
        }
        if (json.has("customIcon")) {
            if (json.isNull("customIcon")) {
                obj.realmSet$customIcon(null);
            } else {
                obj.realmSet$customIcon((String) json.getString("customIcon"));
            }
        }
        if (json.has("isCustomIconUploaded")) {
            if (json.isNull("isCustomIconUploaded")) {
                obj.realmSet$isCustomIconUploaded(null);
            } else {
                obj.realmSet$isCustomIconUploaded((boolean) json.getBoolean("isCustomIconUploaded"));
            }
        }
        if (json.has("restTime")) {
            if (json.isNull("restTime")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'restTime' to null.");
                return null;
            } else {
                obj.realmSet$restTime((int) json.getInt("restTime"));
            }
        }
        if (json.has("exerciseTime")) {
            if (json.isNull("exerciseTime")) {
                ActivityFallbackHelper.warn("Trying to set non-nullable field 'exerciseTime' to null.");
                return null;
            } else {
                obj.realmSet$exerciseTime((int) json.getInt("exerciseTime"));
            }
        }
        // A nested syncable object is created or updated by the Syncable proxy's importer, and the
        // link is then set on obj, which is past construction at this point.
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
     * Streams one JSON object into an unmanaged RealmWorkout, so the setters called here are the
     * model's own and nothing touches the Realm until the end. Unknown names are skipped, and a
     * null for a required field throws the parse exception from JsonReaderErrors. The object is
     * stored with copyToRealmOrUpdate only if an "id" was read.
     */
    @SuppressWarnings("cast")
    public static RealmWorkout createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether "id" was read; the primitive id field cannot tell an absent id from an id
        // of 0.
        boolean jsonHasPrimaryKey = false;
        final RealmWorkout obj = new RealmWorkout();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The exception is built from the reader so it describes the position where
                    // the null was met; the stream is left unfinished.
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("sevenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the setter runs; without it the
                    // next nextName would hit the null and the reader would fall out of step.
                    reader.skipValue();
                    obj.realmSet$sevenId(null);
                } else {
                    obj.realmSet$sevenId((int) reader.nextInt());
                }
            } else if (name.equals("categoryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'categoryId' to null.");
                } else {
                    obj.realmSet$categoryId((int) reader.nextInt());
                }
            } else if (name.equals("accessType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'accessType' to null.");
                } else {
                    obj.realmSet$accessType((int) reader.nextInt());
                }
            } else if (name.equals("accessDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'accessDate' to null.");
                } else {
                    obj.realmSet$accessDate((long) reader.nextLong());
                }
            } else if (name.equals("accessDateTzo")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'accessDateTzo' to null.");
                } else {
                    obj.realmSet$accessDateTzo((int) reader.nextInt());
                }
            } else if (name.equals("favourite")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'favourite' to null.");
                } else {
                    obj.realmSet$favourite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("favouriteDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'favouriteDate' to null.");
                } else {
                    obj.realmSet$favouriteDate((long) reader.nextLong());
                }
            } else if (name.equals("favouriteDateTzo")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'favouriteDateTzo' to null.");
                } else {
                    obj.realmSet$favouriteDateTzo((int) reader.nextInt());
                }
            } else if (name.equals("createdAtDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'createdAtDate' to null.");
                } else {
                    obj.realmSet$createdAtDate((long) reader.nextLong());
                }
            } else if (name.equals("createdAtTzo")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'createdAtTzo' to null.");
                } else {
                    obj.realmSet$createdAtTzo((int) reader.nextInt());
                }
            } else if (name.equals("exercises")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$exercises(null);
                } else {
                    // A fresh list is set first so the nested objects are added to the copy's own
                    // list; each nested createUsingJsonStream call consumes exactly one array
                    // element.
                    obj.realmSet$exercises(new RealmList<RealmExercise>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmExercise item = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$exercises().add(item);
                    }
                    // endArray has to follow the loop so the reader is positioned on the next name
                    // of this object.
                    reader.endArray();
                }
            } else if (name.equals("workoutSessionsSeven")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$workoutSessionsSeven(null);
                } else {
                    // Same array handling as exercises, using the WorkoutSessionSeven proxy's
                    // stream reader for each element.
                    obj.realmSet$workoutSessionsSeven(new RealmList<WorkoutSessionSeven>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        WorkoutSessionSeven item = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$workoutSessionsSeven().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("iconSuffixName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$iconSuffixName(null);
                } else {
                    obj.realmSet$iconSuffixName((String) reader.nextString());
                }
            } else if (name.equals("nameResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$nameResName(null);
                } else {
                    obj.realmSet$nameResName((String) reader.nextString());
                }
            } else if (name.equals("descriptionResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$descriptionResName(null);
                } else {
                    obj.realmSet$descriptionResName((String) reader.nextString());
                }
            } else if (name.equals("descriptionLongResName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$descriptionLongResName(null);
                } else {
                    obj.realmSet$descriptionLongResName((String) reader.nextString());
                }
            } else if (name.equals("customName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$customName(null);
                } else {
                    obj.realmSet$customName((String) reader.nextString());
                }
            } else if (name.equals("customDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$customDescription(null);
                } else {
                    obj.realmSet$customDescription((String) reader.nextString());
                }
            } else if (name.equals("customIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$customIcon(null);
                } else {
                    obj.realmSet$customIcon((String) reader.nextString());
                }
            } else if (name.equals("isCustomIconUploaded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isCustomIconUploaded(null);
                } else {
                    obj.realmSet$isCustomIconUploaded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("restTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'restTime' to null.");
                } else {
                    obj.realmSet$restTime((int) reader.nextInt());
                }
            } else if (name.equals("exerciseTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.createParseException(reader, "Trying to set non-nullable field 'exerciseTime' to null.");
                } else {
                    obj.realmSet$exerciseTime((int) reader.nextInt());
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$syncable(null);
                } else {
                    // The nested object is read by the Syncable proxy's stream reader and linked
                    // on the unmanaged object; it is stored together with obj when
                    // copyToRealmOrUpdate runs below.
                    Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$syncable(syncableObj);
                }
            } else {
                // Unknown names are skipped along with their whole value, nested objects and
                // arrays included, so extra JSON keys do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (jsonHasPrimaryKey) {
            // copyToRealmOrUpdate stores the unmanaged graph, inserting or merging by primary key,
            // and returns the managed object.
            return realm.copyToRealmOrUpdate(obj);
        } else {
            ActivityFallbackHelper.warn("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    /**
     * A managed object that is not frozen and belongs to a realm with the same path is returned
     * unchanged. One from another thread makes the method call ActivityFallbackHelper.warn and
     * return null. Otherwise, with update true and a row holding the same id, the row is wrapped
     * and overwritten by update; in every other case copy makes a new row.
     */
    public static RealmWorkout copyOrUpdate(Realm realm, RealmWorkoutColumnInfo columnInfo, RealmWorkout object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    ActivityFallbackHelper.warn("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // The path comparison decides whether the object already lives in this realm; a
                // managed object from a different file falls through and is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies across the whole recursive copy,
        // so an object reached twice, for example through two lists, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmWorkout) cachedRealmObject;
        } else {
            com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmWorkout.class);
                long pkColumnKey = columnInfo.idColKey;
                // The lookup uses the source object's id. NO_MATCH turns the update into a plain
                // copy, so copyOrUpdate with update true still inserts objects that are not stored
                // yet.
                long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // acceptDefaultValue false keeps construction from overwriting the
                        // existing row; update writes every field afterwards.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy();
                        // The proxy is cached before update runs, so links that lead back to this
                        // source object resolve to this proxy and do not recurse forever.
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
    }

    /**
     * Creates a new row from newObject. Scalars go in through an OsObjectBuilder, the row is
     * wrapped and cached, then the two lists and the syncable link are filled. Linked items come
     * from the cache or from the matching proxy's copyOrUpdate with the same update flag.
     */
    public static RealmWorkout copy(Realm realm, RealmWorkoutColumnInfo columnInfo, RealmWorkout newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmWorkout) cachedRealmObject;
        }

        Table table = realm.getTable(RealmWorkout.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The primary key goes in with the other scalars, so the row is created with its id in one
        // step. The boxed sevenId and isCustomIconUploaded are passed as they are, null included.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.sevenIdColKey, newObject.realmGet$sevenId());
        builder.addInteger(columnInfo.categoryIdColKey, newObject.realmGet$categoryId());
        builder.addInteger(columnInfo.accessTypeColKey, newObject.realmGet$accessType());
        builder.addInteger(columnInfo.accessDateColKey, newObject.realmGet$accessDate());
        builder.addInteger(columnInfo.accessDateTzoColKey, newObject.realmGet$accessDateTzo());
        builder.addBoolean(columnInfo.favouriteColKey, newObject.realmGet$favourite());
        builder.addInteger(columnInfo.favouriteDateColKey, newObject.realmGet$favouriteDate());
        builder.addInteger(columnInfo.favouriteDateTzoColKey, newObject.realmGet$favouriteDateTzo());
        builder.addInteger(columnInfo.createdAtDateColKey, newObject.realmGet$createdAtDate());
        builder.addInteger(columnInfo.createdAtTzoColKey, newObject.realmGet$createdAtTzo());
        builder.addString(columnInfo.iconSuffixNameColKey, newObject.realmGet$iconSuffixName());
        builder.addString(columnInfo.nameResNameColKey, newObject.realmGet$nameResName());
        builder.addString(columnInfo.descriptionResNameColKey, newObject.realmGet$descriptionResName());
        builder.addString(columnInfo.descriptionLongResNameColKey, newObject.realmGet$descriptionLongResName());
        builder.addString(columnInfo.customNameColKey, newObject.realmGet$customName());
        builder.addString(columnInfo.customDescriptionColKey, newObject.realmGet$customDescription());
        builder.addString(columnInfo.customIconColKey, newObject.realmGet$customIcon());
        builder.addBoolean(columnInfo.isCustomIconUploadedColKey, newObject.realmGet$isCustomIconUploaded());
        builder.addInteger(columnInfo.restTimeColKey, newObject.realmGet$restTime());
        builder.addInteger(columnInfo.exerciseTimeColKey, newObject.realmGet$exerciseTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row with acceptDefaultValue false, so constructing the
        // proxy cannot change the values the builder wrote.
        com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // A null source list leaves the new row's list untouched; otherwise its elements are
        // copied in order.
        RealmList<RealmExercise> exercisesList = newObject.realmGet$exercises();
        if (exercisesList != null) {
            RealmList<RealmExercise> exercisesRealmList = realmObjectCopy.realmGet$exercises();
            // Clearing before filling makes the stored list hold exactly the source's items in the
            // source's order.
            exercisesRealmList.clear();
            for (int i = 0; i < exercisesList.size(); i++) {
                RealmExercise exercisesItem = exercisesList.get(i);
                // A cache hit reuses the managed object made earlier in this copy, which also
                // resolves cycles through the cache entry added above.
                RealmExercise cacheexercises = (RealmExercise) cache.get(exercisesItem);
                if (cacheexercises != null) {
                    exercisesRealmList.add(cacheexercises);
                } else {
                    exercisesRealmList.add(com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class), exercisesItem, update, cache, flags));
                }
            }
        }

        RealmList<WorkoutSessionSeven> workoutSessionsSevenList = newObject.realmGet$workoutSessionsSeven();
        if (workoutSessionsSevenList != null) {
            RealmList<WorkoutSessionSeven> workoutSessionsSevenRealmList = realmObjectCopy.realmGet$workoutSessionsSeven();
            workoutSessionsSevenRealmList.clear();
            for (int i = 0; i < workoutSessionsSevenList.size(); i++) {
                WorkoutSessionSeven workoutSessionsSevenItem = workoutSessionsSevenList.get(i);
                WorkoutSessionSeven cacheworkoutSessionsSeven = (WorkoutSessionSeven) cache.get(workoutSessionsSevenItem);
                if (cacheworkoutSessionsSeven != null) {
                    workoutSessionsSevenRealmList.add(cacheworkoutSessionsSeven);
                } else {
                    workoutSessionsSevenRealmList.add(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class), workoutSessionsSevenItem, update, cache, flags));
                }
            }
        }

        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            // realmObjectCopy has finished construction, so this null write goes straight to the
            // row and clears the link.
            realmObjectCopy.realmSet$syncable(null);
        } else {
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
     * Writes one object as a new row without building proxies. A managed object from the same
     * realm path returns its existing key. Otherwise a row with the id is created, and an id that
     * is already stored is handed to throwDuplicatePrimaryKeyException. Nullable fields are
     * written only when non-null, and linked items are inserted through their own proxies unless
     * already in the cache.
     */
    public static long insert(Realm realm, RealmWorkout object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmWorkout.class);
        long tableNativePtr = table.getNativePtr();
        RealmWorkoutColumnInfo columnInfo = (RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // Looks the id up directly against the native table pointer, skipping the Java-side
            // Table wrappers for speed.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // insert does not merge: a matching id goes to throwDuplicatePrimaryKeyException;
            // insertOrUpdate reuses the row in this case.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are walked, so a linked object that points back to this one
        // finds its row key in the cache.
        cache.put(object, rowIndex);
        Integer realmGet$sevenId = object.realmGet$sevenId();
        // A null sevenId is skipped, not written as null, since the row was just created by this
        // method.
        if (realmGet$sevenId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowIndex, realmGet$sevenId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowIndex, object.realmGet$categoryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessTypeColKey, rowIndex, object.realmGet$accessType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, object.realmGet$accessDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, object.realmGet$accessDateTzo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favouriteColKey, rowIndex, object.realmGet$favourite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateColKey, rowIndex, object.realmGet$favouriteDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateTzoColKey, rowIndex, object.realmGet$favouriteDateTzo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtDateColKey, rowIndex, object.realmGet$createdAtDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtTzoColKey, rowIndex, object.realmGet$createdAtTzo(), false);

        RealmList<RealmExercise> exercisesList = object.realmGet$exercises();
        if (exercisesList != null) {
            // The OsList is built over the new row, and items are only appended because a fresh
            // row starts with no links.
            OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesColKey);
            for (RealmExercise exercisesItem : exercisesList) {
                // The cache maps objects to row keys; a miss inserts the exercise through its own
                // proxy, which also records it in the cache.
                Long cacheItemIndexexercises = cache.get(exercisesItem);
                if (cacheItemIndexexercises == null) {
                    cacheItemIndexexercises = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insert(realm, exercisesItem, cache);
                }
                exercisesOsList.addRow(cacheItemIndexexercises);
            }
        }

        RealmList<WorkoutSessionSeven> workoutSessionsSevenList = object.realmGet$workoutSessionsSeven();
        if (workoutSessionsSevenList != null) {
            OsList workoutSessionsSevenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutSessionsSevenColKey);
            for (WorkoutSessionSeven workoutSessionsSevenItem : workoutSessionsSevenList) {
                Long cacheItemIndexworkoutSessionsSeven = cache.get(workoutSessionsSevenItem);
                if (cacheItemIndexworkoutSessionsSeven == null) {
                    cacheItemIndexworkoutSessionsSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insert(realm, workoutSessionsSevenItem, cache);
                }
                workoutSessionsSevenOsList.addRow(cacheItemIndexworkoutSessionsSeven);
            }
        }

        // Each nullable string is written only when non-null, so a null leaves the new row's cell
        // untouched.
        String realmGet$iconSuffixName = object.realmGet$iconSuffixName();
        if (realmGet$iconSuffixName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, realmGet$iconSuffixName, false);
        }
        String realmGet$nameResName = object.realmGet$nameResName();
        if (realmGet$nameResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
        }
        String realmGet$descriptionResName = object.realmGet$descriptionResName();
        if (realmGet$descriptionResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, realmGet$descriptionResName, false);
        }
        String realmGet$descriptionLongResName = object.realmGet$descriptionLongResName();
        if (realmGet$descriptionLongResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongResNameColKey, rowIndex, realmGet$descriptionLongResName, false);
        }
        String realmGet$customName = object.realmGet$customName();
        if (realmGet$customName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customNameColKey, rowIndex, realmGet$customName, false);
        }
        String realmGet$customDescription = object.realmGet$customDescription();
        if (realmGet$customDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customDescriptionColKey, rowIndex, realmGet$customDescription, false);
        }
        String realmGet$customIcon = object.realmGet$customIcon();
        if (realmGet$customIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customIconColKey, rowIndex, realmGet$customIcon, false);
        }
        Boolean realmGet$isCustomIconUploaded = object.realmGet$isCustomIconUploaded();
        if (realmGet$isCustomIconUploaded != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIconUploadedColKey, rowIndex, realmGet$isCustomIconUploaded, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.restTimeColKey, rowIndex, object.realmGet$restTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.exerciseTimeColKey, rowIndex, object.realmGet$exerciseTime(), false);

        // The syncable link is written only when present, with its row key taken from the cache or
        // from inserting it through the Syncable proxy.
        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cacheItemIndexsyncable = cache.get(syncableObj);
            if (cacheItemIndexsyncable == null) {
                cacheItemIndexsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cacheItemIndexsyncable, false);
        }
        // Returns the key of the row created here, which callers such as another proxy's insert
        // add to their own link lists.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and primary key column are
     * resolved once before the loop, then each object is written the same way as in the single
     * insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmWorkout.class);
        long tableNativePtr = table.getNativePtr();
        RealmWorkoutColumnInfo columnInfo = (RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class);
        long pkColumnKey = columnInfo.idColKey;
        RealmWorkout object = null;
        while (objects.hasNext()) {
            object = (RealmWorkout) objects.next();
            // Objects already in the cache, whether inserted earlier in this run or reached
            // through another object's links, are skipped so the same source never produces two
            // rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this realm is recorded with its current row key
                        // and skipped, so links to it from later objects resolve without copying
                        // it.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // A duplicate id is handed to throwDuplicatePrimaryKeyException, exactly as in
                    // the single-object insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$sevenId = object.realmGet$sevenId();
                if (realmGet$sevenId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowIndex, realmGet$sevenId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowIndex, object.realmGet$categoryId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accessTypeColKey, rowIndex, object.realmGet$accessType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, object.realmGet$accessDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, object.realmGet$accessDateTzo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favouriteColKey, rowIndex, object.realmGet$favourite(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateColKey, rowIndex, object.realmGet$favouriteDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateTzoColKey, rowIndex, object.realmGet$favouriteDateTzo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtDateColKey, rowIndex, object.realmGet$createdAtDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtTzoColKey, rowIndex, object.realmGet$createdAtTzo(), false);

                // Links are appended to the fresh row's lists in source order, with each item
                // taken from the cache or inserted through its own proxy.
                RealmList<RealmExercise> exercisesList = object.realmGet$exercises();
                if (exercisesList != null) {
                    OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesColKey);
                    for (RealmExercise exercisesItem : exercisesList) {
                        Long cacheItemIndexexercises = cache.get(exercisesItem);
                        if (cacheItemIndexexercises == null) {
                            cacheItemIndexexercises = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insert(realm, exercisesItem, cache);
                        }
                        exercisesOsList.addRow(cacheItemIndexexercises);
                    }
                }

                RealmList<WorkoutSessionSeven> workoutSessionsSevenList = object.realmGet$workoutSessionsSeven();
                if (workoutSessionsSevenList != null) {
                    OsList workoutSessionsSevenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutSessionsSevenColKey);
                    for (WorkoutSessionSeven workoutSessionsSevenItem : workoutSessionsSevenList) {
                        Long cacheItemIndexworkoutSessionsSeven = cache.get(workoutSessionsSevenItem);
                        if (cacheItemIndexworkoutSessionsSeven == null) {
                            cacheItemIndexworkoutSessionsSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insert(realm, workoutSessionsSevenItem, cache);
                        }
                        workoutSessionsSevenOsList.addRow(cacheItemIndexworkoutSessionsSeven);
                    }
                }

                String realmGet$iconSuffixName = object.realmGet$iconSuffixName();
                if (realmGet$iconSuffixName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, realmGet$iconSuffixName, false);
                }
                String realmGet$nameResName = object.realmGet$nameResName();
                if (realmGet$nameResName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
                }
                String realmGet$descriptionResName = object.realmGet$descriptionResName();
                if (realmGet$descriptionResName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, realmGet$descriptionResName, false);
                }
                String realmGet$descriptionLongResName = object.realmGet$descriptionLongResName();
                if (realmGet$descriptionLongResName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongResNameColKey, rowIndex, realmGet$descriptionLongResName, false);
                }
                String realmGet$customName = object.realmGet$customName();
                if (realmGet$customName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customNameColKey, rowIndex, realmGet$customName, false);
                }
                String realmGet$customDescription = object.realmGet$customDescription();
                if (realmGet$customDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customDescriptionColKey, rowIndex, realmGet$customDescription, false);
                }
                String realmGet$customIcon = object.realmGet$customIcon();
                if (realmGet$customIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customIconColKey, rowIndex, realmGet$customIcon, false);
                }
                Boolean realmGet$isCustomIconUploaded = object.realmGet$isCustomIconUploaded();
                if (realmGet$isCustomIconUploaded != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIconUploadedColKey, rowIndex, realmGet$isCustomIconUploaded, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.restTimeColKey, rowIndex, object.realmGet$restTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.exerciseTimeColKey, rowIndex, object.realmGet$exerciseTime(), false);

                // The syncable link is written only when non-null, with its key taken from the
                // cache or a fresh insert.
                Syncable syncableObj = object.realmGet$syncable();
                if (syncableObj != null) {
                    Long cacheItemIndexsyncable = cache.get(syncableObj);
                    if (cacheItemIndexsyncable == null) {
                        cacheItemIndexsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cacheItemIndexsyncable, false);
                }
            }
        }
    }

    /**
     * Upsert form of insert. The row with the same id is reused, and a new one is created only if
     * none exists. Every column is then overwritten, with nullable fields and the syncable link
     * explicitly cleared when the source holds null, so the row ends up matching the object
     * exactly.
     */
    public static long insertOrUpdate(Realm realm, RealmWorkout object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmWorkout.class);
        long tableNativePtr = table.getNativePtr();
        RealmWorkoutColumnInfo columnInfo = (RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = object.realmGet$id();
        // There is no duplicate check: a found row is simply reused, and NO_MATCH creates a new
        // one.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Integer realmGet$sevenId = object.realmGet$sevenId();
        if (realmGet$sevenId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowIndex, realmGet$sevenId, false);
        } else {
            // The explicit null matters for a reused row, where skipping it would leave the old
            // value in place; insert can skip it because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.sevenIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowIndex, object.realmGet$categoryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessTypeColKey, rowIndex, object.realmGet$accessType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, object.realmGet$accessDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, object.realmGet$accessDateTzo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favouriteColKey, rowIndex, object.realmGet$favourite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateColKey, rowIndex, object.realmGet$favouriteDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateTzoColKey, rowIndex, object.realmGet$favouriteDateTzo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtDateColKey, rowIndex, object.realmGet$createdAtDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtTzoColKey, rowIndex, object.realmGet$createdAtTzo(), false);

        // The stored list is read first so its size can be compared with the source list below.
        OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesColKey);
        RealmList<RealmExercise> exercisesList = object.realmGet$exercises();
        // Equal sizes overwrite each slot in place: a source of 2 items against 2 stored links
        // calls setRow(0) and setRow(1). Any other size, or a null source, clears the list and
        // appends, so a null source leaves it empty.
        if (exercisesList != null && exercisesList.size() == exercisesOsList.size()) {
            int objectCount = exercisesList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmExercise exercisesItem = exercisesList.get(i);
                Long cacheItemIndexexercises = cache.get(exercisesItem);
                if (cacheItemIndexexercises == null) {
                    // Linked exercises are upserted too, so exercises that already exist are
                    // updated and not rejected.
                    cacheItemIndexexercises = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                }
                exercisesOsList.setRow(i, cacheItemIndexexercises);
            }
        } else {
            exercisesOsList.removeAll();
            if (exercisesList != null) {
                for (RealmExercise exercisesItem : exercisesList) {
                    Long cacheItemIndexexercises = cache.get(exercisesItem);
                    if (cacheItemIndexexercises == null) {
                        cacheItemIndexexercises = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                    }
                    exercisesOsList.addRow(cacheItemIndexexercises);
                }
            }
        }

        OsList workoutSessionsSevenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutSessionsSevenColKey);
        RealmList<WorkoutSessionSeven> workoutSessionsSevenList = object.realmGet$workoutSessionsSeven();
        // Same in-place or clear-and-append rule as for exercises, applied to the sessions list.
        if (workoutSessionsSevenList != null && workoutSessionsSevenList.size() == workoutSessionsSevenOsList.size()) {
            int objectCount = workoutSessionsSevenList.size();
            for (int i = 0; i < objectCount; i++) {
                WorkoutSessionSeven workoutSessionsSevenItem = workoutSessionsSevenList.get(i);
                Long cacheItemIndexworkoutSessionsSeven = cache.get(workoutSessionsSevenItem);
                if (cacheItemIndexworkoutSessionsSeven == null) {
                    cacheItemIndexworkoutSessionsSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insertOrUpdate(realm, workoutSessionsSevenItem, cache);
                }
                workoutSessionsSevenOsList.setRow(i, cacheItemIndexworkoutSessionsSeven);
            }
        } else {
            workoutSessionsSevenOsList.removeAll();
            if (workoutSessionsSevenList != null) {
                for (WorkoutSessionSeven workoutSessionsSevenItem : workoutSessionsSevenList) {
                    Long cacheItemIndexworkoutSessionsSeven = cache.get(workoutSessionsSevenItem);
                    if (cacheItemIndexworkoutSessionsSeven == null) {
                        cacheItemIndexworkoutSessionsSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insertOrUpdate(realm, workoutSessionsSevenItem, cache);
                    }
                    workoutSessionsSevenOsList.addRow(cacheItemIndexworkoutSessionsSeven);
                }
            }
        }

        String realmGet$iconSuffixName = object.realmGet$iconSuffixName();
        if (realmGet$iconSuffixName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, realmGet$iconSuffixName, false);
        } else {
            // A null string clears the cell so an updated row does not keep an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, false);
        }
        String realmGet$nameResName = object.realmGet$nameResName();
        if (realmGet$nameResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, false);
        }
        String realmGet$descriptionResName = object.realmGet$descriptionResName();
        if (realmGet$descriptionResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, realmGet$descriptionResName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, false);
        }
        String realmGet$descriptionLongResName = object.realmGet$descriptionLongResName();
        if (realmGet$descriptionLongResName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongResNameColKey, rowIndex, realmGet$descriptionLongResName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionLongResNameColKey, rowIndex, false);
        }
        String realmGet$customName = object.realmGet$customName();
        if (realmGet$customName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customNameColKey, rowIndex, realmGet$customName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customNameColKey, rowIndex, false);
        }
        String realmGet$customDescription = object.realmGet$customDescription();
        if (realmGet$customDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customDescriptionColKey, rowIndex, realmGet$customDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customDescriptionColKey, rowIndex, false);
        }
        String realmGet$customIcon = object.realmGet$customIcon();
        if (realmGet$customIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customIconColKey, rowIndex, realmGet$customIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customIconColKey, rowIndex, false);
        }
        Boolean realmGet$isCustomIconUploaded = object.realmGet$isCustomIconUploaded();
        if (realmGet$isCustomIconUploaded != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIconUploadedColKey, rowIndex, realmGet$isCustomIconUploaded, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCustomIconUploadedColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.restTimeColKey, rowIndex, object.realmGet$restTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.exerciseTimeColKey, rowIndex, object.realmGet$exerciseTime(), false);

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cacheItemIndexsyncable = cache.get(syncableObj);
            if (cacheItemIndexsyncable == null) {
                cacheItemIndexsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cacheItemIndexsyncable, false);
        } else {
            // Clearing the link when the source has no syncable keeps an older link from surviving
            // the update.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Lookups are resolved once, objects already cached are skipped,
     * managed same-realm objects record their key, and each other object is upserted with the same
     * per-column rules as the single version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmWorkout.class);
        long tableNativePtr = table.getNativePtr();
        RealmWorkoutColumnInfo columnInfo = (RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class);
        long pkColumnKey = columnInfo.idColKey;
        RealmWorkout object = null;
        while (objects.hasNext()) {
            object = (RealmWorkout) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                // A missing id creates the row, while a found one is reused and overwritten field
                // by field below.
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Integer realmGet$sevenId = object.realmGet$sevenId();
                if (realmGet$sevenId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sevenIdColKey, rowIndex, realmGet$sevenId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sevenIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowIndex, object.realmGet$categoryId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accessTypeColKey, rowIndex, object.realmGet$accessType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, object.realmGet$accessDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, object.realmGet$accessDateTzo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favouriteColKey, rowIndex, object.realmGet$favourite(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateColKey, rowIndex, object.realmGet$favouriteDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.favouriteDateTzoColKey, rowIndex, object.realmGet$favouriteDateTzo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtDateColKey, rowIndex, object.realmGet$createdAtDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtTzoColKey, rowIndex, object.realmGet$createdAtTzo(), false);

                OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesColKey);
                RealmList<RealmExercise> exercisesList = object.realmGet$exercises();
                // The list rule matches the single upsert: in-place setRow on equal length,
                // otherwise removeAll followed by addRow for each source item.
                if (exercisesList != null && exercisesList.size() == exercisesOsList.size()) {
                    int objectCount = exercisesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmExercise exercisesItem = exercisesList.get(i);
                        Long cacheItemIndexexercises = cache.get(exercisesItem);
                        if (cacheItemIndexexercises == null) {
                            cacheItemIndexexercises = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                        }
                        exercisesOsList.setRow(i, cacheItemIndexexercises);
                    }
                } else {
                    exercisesOsList.removeAll();
                    if (exercisesList != null) {
                        for (RealmExercise exercisesItem : exercisesList) {
                            Long cacheItemIndexexercises = cache.get(exercisesItem);
                            if (cacheItemIndexexercises == null) {
                                cacheItemIndexexercises = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                            }
                            exercisesOsList.addRow(cacheItemIndexexercises);
                        }
                    }
                }

                OsList workoutSessionsSevenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutSessionsSevenColKey);
                RealmList<WorkoutSessionSeven> workoutSessionsSevenList = object.realmGet$workoutSessionsSeven();
                if (workoutSessionsSevenList != null && workoutSessionsSevenList.size() == workoutSessionsSevenOsList.size()) {
                    int objectCount = workoutSessionsSevenList.size();
                    for (int i = 0; i < objectCount; i++) {
                        WorkoutSessionSeven workoutSessionsSevenItem = workoutSessionsSevenList.get(i);
                        Long cacheItemIndexworkoutSessionsSeven = cache.get(workoutSessionsSevenItem);
                        if (cacheItemIndexworkoutSessionsSeven == null) {
                            cacheItemIndexworkoutSessionsSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insertOrUpdate(realm, workoutSessionsSevenItem, cache);
                        }
                        workoutSessionsSevenOsList.setRow(i, cacheItemIndexworkoutSessionsSeven);
                    }
                } else {
                    workoutSessionsSevenOsList.removeAll();
                    if (workoutSessionsSevenList != null) {
                        for (WorkoutSessionSeven workoutSessionsSevenItem : workoutSessionsSevenList) {
                            Long cacheItemIndexworkoutSessionsSeven = cache.get(workoutSessionsSevenItem);
                            if (cacheItemIndexworkoutSessionsSeven == null) {
                                cacheItemIndexworkoutSessionsSeven = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.insertOrUpdate(realm, workoutSessionsSevenItem, cache);
                            }
                            workoutSessionsSevenOsList.addRow(cacheItemIndexworkoutSessionsSeven);
                        }
                    }
                }

                String realmGet$iconSuffixName = object.realmGet$iconSuffixName();
                if (realmGet$iconSuffixName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, realmGet$iconSuffixName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconSuffixNameColKey, rowIndex, false);
                }
                String realmGet$nameResName = object.realmGet$nameResName();
                if (realmGet$nameResName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, false);
                }
                String realmGet$descriptionResName = object.realmGet$descriptionResName();
                if (realmGet$descriptionResName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, realmGet$descriptionResName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionResNameColKey, rowIndex, false);
                }
                String realmGet$descriptionLongResName = object.realmGet$descriptionLongResName();
                if (realmGet$descriptionLongResName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongResNameColKey, rowIndex, realmGet$descriptionLongResName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionLongResNameColKey, rowIndex, false);
                }
                String realmGet$customName = object.realmGet$customName();
                if (realmGet$customName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customNameColKey, rowIndex, realmGet$customName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customNameColKey, rowIndex, false);
                }
                String realmGet$customDescription = object.realmGet$customDescription();
                if (realmGet$customDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customDescriptionColKey, rowIndex, realmGet$customDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customDescriptionColKey, rowIndex, false);
                }
                String realmGet$customIcon = object.realmGet$customIcon();
                if (realmGet$customIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customIconColKey, rowIndex, realmGet$customIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customIconColKey, rowIndex, false);
                }
                Boolean realmGet$isCustomIconUploaded = object.realmGet$isCustomIconUploaded();
                if (realmGet$isCustomIconUploaded != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIconUploadedColKey, rowIndex, realmGet$isCustomIconUploaded, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCustomIconUploadedColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.restTimeColKey, rowIndex, object.realmGet$restTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.exerciseTimeColKey, rowIndex, object.realmGet$exerciseTime(), false);

                Syncable syncableObj = object.realmGet$syncable();
                if (syncableObj != null) {
                    Long cacheItemIndexsyncable = cache.get(syncableObj);
                    if (cacheItemIndexsyncable == null) {
                        cacheItemIndexsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cacheItemIndexsyncable, false);
                } else {
                    // A null syncable clears any link the reused row already had.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object down to maxDepth link levels. It returns null
     * past maxDepth or for a null input, and the cache with its minDepth values lets objects
     * reached several times share one copy.
     */
    public static RealmWorkout createDetachedCopy(RealmWorkout realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each object has been copied, because a
        // copy made deeper has fewer link levels filled in.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmWorkout unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmWorkout();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmWorkout) cachedObject.object;
            }
            unmanagedObject = (RealmWorkout) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface unmanagedCopy = (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface) unmanagedObject;
        com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface realmSource = (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // These calls go to the setters of an unmanaged RealmWorkout, so they store plain field
        // values and never reach a Realm row.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$sevenId(realmSource.realmGet$sevenId());
        unmanagedCopy.realmSet$categoryId(realmSource.realmGet$categoryId());
        unmanagedCopy.realmSet$accessType(realmSource.realmGet$accessType());
        unmanagedCopy.realmSet$accessDate(realmSource.realmGet$accessDate());
        unmanagedCopy.realmSet$accessDateTzo(realmSource.realmGet$accessDateTzo());
        unmanagedCopy.realmSet$favourite(realmSource.realmGet$favourite());
        unmanagedCopy.realmSet$favouriteDate(realmSource.realmGet$favouriteDate());
        unmanagedCopy.realmSet$favouriteDateTzo(realmSource.realmGet$favouriteDateTzo());
        unmanagedCopy.realmSet$createdAtDate(realmSource.realmGet$createdAtDate());
        unmanagedCopy.realmSet$createdAtTzo(realmSource.realmGet$createdAtTzo());

        // Deep copy of exercises
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$exercises(null);
        } else {
            RealmList<RealmExercise> managedexercisesList = realmSource.realmGet$exercises();
            RealmList<RealmExercise> unmanagedexercisesList = new RealmList<RealmExercise>();
            // The new list is attached before it is filled, so the copy already holds it if a
            // nested copy reaches this object again through the cache.
            unmanagedCopy.realmSet$exercises(unmanagedexercisesList);
            int nextDepth = currentDepth + 1;
            int size = managedexercisesList.size();
            for (int i = 0; i < size; i++) {
                // Each exercise is copied one level deeper by the RealmExercise proxy, sharing the
                // same cache.
                RealmExercise item = com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.createDetachedCopy(managedexercisesList.get(i), nextDepth, maxDepth, cache);
                unmanagedexercisesList.add(item);
            }
        }

        // Deep copy of workoutSessionsSeven
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$workoutSessionsSeven(null);
        } else {
            RealmList<WorkoutSessionSeven> managedworkoutSessionsSevenList = realmSource.realmGet$workoutSessionsSeven();
            RealmList<WorkoutSessionSeven> unmanagedworkoutSessionsSevenList = new RealmList<WorkoutSessionSeven>();
            unmanagedCopy.realmSet$workoutSessionsSeven(unmanagedworkoutSessionsSevenList);
            int nextDepth = currentDepth + 1;
            int size = managedworkoutSessionsSevenList.size();
            for (int i = 0; i < size; i++) {
                // Each session is copied one level deeper by the WorkoutSessionSeven proxy,
                // sharing the same cache.
                WorkoutSessionSeven item = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.createDetachedCopy(managedworkoutSessionsSevenList.get(i), nextDepth, maxDepth, cache);
                unmanagedworkoutSessionsSevenList.add(item);
            }
        }

        unmanagedCopy.realmSet$iconSuffixName(realmSource.realmGet$iconSuffixName());
        unmanagedCopy.realmSet$nameResName(realmSource.realmGet$nameResName());
        unmanagedCopy.realmSet$descriptionResName(realmSource.realmGet$descriptionResName());
        unmanagedCopy.realmSet$descriptionLongResName(realmSource.realmGet$descriptionLongResName());
        unmanagedCopy.realmSet$customName(realmSource.realmGet$customName());
        unmanagedCopy.realmSet$customDescription(realmSource.realmGet$customDescription());
        unmanagedCopy.realmSet$customIcon(realmSource.realmGet$customIcon());
        unmanagedCopy.realmSet$isCustomIconUploaded(realmSource.realmGet$isCustomIconUploaded());
        unmanagedCopy.realmSet$restTime(realmSource.realmGet$restTime());
        unmanagedCopy.realmSet$exerciseTime(realmSource.realmGet$exerciseTime());

        // Deep copy of syncable
        unmanagedCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmSource.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject. Scalars, rebuilt
     * managed lists and the syncable link all go into an OsObjectBuilder, and
     * updateExistingTopLevelObject applies them to the row found by the id added first. Nested
     * objects are merged with copyOrUpdate and update true.
     */
    public static RealmWorkout update(Realm realm, RealmWorkoutColumnInfo columnInfo, RealmWorkout realmObject, RealmWorkout newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(RealmWorkout.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes in first; the builder uses it to find which existing row to update.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.sevenIdColKey, newObject.realmGet$sevenId());
        builder.addInteger(columnInfo.categoryIdColKey, newObject.realmGet$categoryId());
        builder.addInteger(columnInfo.accessTypeColKey, newObject.realmGet$accessType());
        builder.addInteger(columnInfo.accessDateColKey, newObject.realmGet$accessDate());
        builder.addInteger(columnInfo.accessDateTzoColKey, newObject.realmGet$accessDateTzo());
        builder.addBoolean(columnInfo.favouriteColKey, newObject.realmGet$favourite());
        builder.addInteger(columnInfo.favouriteDateColKey, newObject.realmGet$favouriteDate());
        builder.addInteger(columnInfo.favouriteDateTzoColKey, newObject.realmGet$favouriteDateTzo());
        builder.addInteger(columnInfo.createdAtDateColKey, newObject.realmGet$createdAtDate());
        builder.addInteger(columnInfo.createdAtTzoColKey, newObject.realmGet$createdAtTzo());

        RealmList<RealmExercise> exercisesList = newObject.realmGet$exercises();
        if (exercisesList != null) {
            // The builder needs managed elements, so a fresh list collects cached or merged
            // managed counterparts of the source items in order.
            RealmList<RealmExercise> managedexercisesList = new RealmList<RealmExercise>();
            for (int i = 0; i < exercisesList.size(); i++) {
                RealmExercise exercisesItem = exercisesList.get(i);
                RealmExercise cacheexercises = (RealmExercise) cache.get(exercisesItem);
                if (cacheexercises != null) {
                    managedexercisesList.add(cacheexercises);
                } else {
                    // Nested exercises are always merged here with update true, whatever flag the
                    // original caller passed.
                    managedexercisesList.add(com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy.RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class), exercisesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.exercisesColKey, managedexercisesList);
        } else {
            // A null source list is sent as an empty list, so the update clears the stored links
            // rather than leaving them.
            builder.addObjectList(columnInfo.exercisesColKey, new RealmList<RealmExercise>());
        }

        RealmList<WorkoutSessionSeven> workoutSessionsSevenList = newObject.realmGet$workoutSessionsSeven();
        if (workoutSessionsSevenList != null) {
            RealmList<WorkoutSessionSeven> managedworkoutSessionsSevenList = new RealmList<WorkoutSessionSeven>();
            for (int i = 0; i < workoutSessionsSevenList.size(); i++) {
                WorkoutSessionSeven workoutSessionsSevenItem = workoutSessionsSevenList.get(i);
                WorkoutSessionSeven cacheworkoutSessionsSeven = (WorkoutSessionSeven) cache.get(workoutSessionsSevenItem);
                if (cacheworkoutSessionsSeven != null) {
                    managedworkoutSessionsSevenList.add(cacheworkoutSessionsSeven);
                } else {
                    managedworkoutSessionsSevenList.add(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy.WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class), workoutSessionsSevenItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.workoutSessionsSevenColKey, managedworkoutSessionsSevenList);
        } else {
            // As with exercises, a null sessions list becomes an empty list and clears the stored
            // links.
            builder.addObjectList(columnInfo.workoutSessionsSevenColKey, new RealmList<WorkoutSessionSeven>());
        }

        builder.addString(columnInfo.iconSuffixNameColKey, newObject.realmGet$iconSuffixName());
        builder.addString(columnInfo.nameResNameColKey, newObject.realmGet$nameResName());
        builder.addString(columnInfo.descriptionResNameColKey, newObject.realmGet$descriptionResName());
        builder.addString(columnInfo.descriptionLongResNameColKey, newObject.realmGet$descriptionLongResName());
        builder.addString(columnInfo.customNameColKey, newObject.realmGet$customName());
        builder.addString(columnInfo.customDescriptionColKey, newObject.realmGet$customDescription());
        builder.addString(columnInfo.customIconColKey, newObject.realmGet$customIcon());
        builder.addBoolean(columnInfo.isCustomIconUploadedColKey, newObject.realmGet$isCustomIconUploaded());
        builder.addInteger(columnInfo.restTimeColKey, newObject.realmGet$restTime());
        builder.addInteger(columnInfo.exerciseTimeColKey, newObject.realmGet$exerciseTime());

        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            // A null syncable is written as null through the builder, which clears the link on the
            // existing row.
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachesyncable);
            } else {
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        // Applies every value collected above to the existing row in a single call; fields added
        // to the model but not to this builder would keep their old values.
        builder.updateExistingTopLevelObject();
        // Returns the proxy passed in, now over the updated row, so callers keep the same managed
        // object they had cached.
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" rather than reading cells that can
        // no longer be accessed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form RealmWorkout = proxy[{id:7},{sevenId:null},...]; nullable fields
        // print "null", lists print only their size such as RealmList<RealmExercise>[3], and the
        // link prints as Syncable or null.
        StringBuilder stringBuilder = new StringBuilder("RealmWorkout = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sevenId:");
        stringBuilder.append(realmGet$sevenId() != null ? realmGet$sevenId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(realmGet$categoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessType:");
        stringBuilder.append(realmGet$accessType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessDate:");
        stringBuilder.append(realmGet$accessDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessDateTzo:");
        stringBuilder.append(realmGet$accessDateTzo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favourite:");
        stringBuilder.append(realmGet$favourite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favouriteDate:");
        stringBuilder.append(realmGet$favouriteDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favouriteDateTzo:");
        stringBuilder.append(realmGet$favouriteDateTzo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAtDate:");
        stringBuilder.append(realmGet$createdAtDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAtTzo:");
        stringBuilder.append(realmGet$createdAtTzo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exercises:");
        stringBuilder.append("RealmList<RealmExercise>[").append(realmGet$exercises().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutSessionsSeven:");
        stringBuilder.append("RealmList<WorkoutSessionSeven>[").append(realmGet$workoutSessionsSeven().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconSuffixName:");
        stringBuilder.append(realmGet$iconSuffixName() != null ? realmGet$iconSuffixName() : "null");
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
        stringBuilder.append("{descriptionLongResName:");
        stringBuilder.append(realmGet$descriptionLongResName() != null ? realmGet$descriptionLongResName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customName:");
        stringBuilder.append(realmGet$customName() != null ? realmGet$customName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customDescription:");
        stringBuilder.append(realmGet$customDescription() != null ? realmGet$customDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customIcon:");
        stringBuilder.append(realmGet$customIcon() != null ? realmGet$customIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustomIconUploaded:");
        stringBuilder.append(realmGet$isCustomIconUploaded() != null ? realmGet$isCustomIconUploaded() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restTime:");
        stringBuilder.append(realmGet$restTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseTime:");
        stringBuilder.append(realmGet$exerciseTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        stringBuilder.append(realmGet$syncable() != null ? "Syncable" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets other proxies reach this object's realm and row; the copy and insert methods above read
     * the row key through it to resolve links.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key with the usual 17 and 31
     * multipliers, so proxies for the same row of the same file hash alike. The key is folded to
     * 32 bits: 5 contributes 5, and 0x100000001 contributes 0 ^ 1 = 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share the class, realm path, frozen state, realm version
     * ID, table name and object key. Proxies of one row read at different versions are therefore
     * unequal, although hashCode, which leaves the version out, gives them the same hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy aRealmWorkout = (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRealmWorkout.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as a match, and a null path against
        // a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) { return false; }
        // Comparing version IDs keeps a frozen snapshot from equalling a live object, or an older
        // snapshot, over the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aRealmWorkout.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aRealmWorkout.proxyState.getRow$realm().getObjectKey();

    }

    /**
     * Wraps a row just created by copy, with acceptDefaultValue false, so construction cannot
     * overwrite what the row already stores.
     */
    public static com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Sets the thread-local context to this row with acceptDefaultValue false and no
        // exclusions, constructs the proxy, which reads the context through
        // realm$injectObjectContext, and then clears the context so later constructions do not see
        // this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmWorkout.class), false, Collections.<String> emptyList());
        com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy();
        objectContext.clear();
        return obj;
    }
}
