/*
 * Maps the WorkoutSessionSeven model onto a Realm table and moves data between that table and
 * plain objects or JSON. A nested ColumnInfo resolves the column key of each of the 24 persisted
 * properties, and each proxy accessor reads or writes those columns on the row held in its
 * ProxyState. Static entry points bring data in: JSON objects, JSON streams, unmanaged object
 * graphs through copyOrUpdate, copy and update, and the insert and insertOrUpdate paths, which
 * write through native table calls and return object keys. Every graph walk shares a
 * caller-supplied cache keyed by source object. Each object is cached before its links are
 * followed, so shared or circular references end at one row. Proxies take their Realm, row and
 * column info from a thread-local object context that callers set just before construction and
 * clear right after; createDetachedCopy goes the other way and builds unmanaged copies down to a
 * chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

/**
 * Managed view of one WorkoutSessionSeven row. It extends the model so it can be used wherever the
 * model is expected, and every overridden realmGet$ or realmSet$ accessor goes to the underlying
 * row instead of to model fields. Identity in equals and hashCode comes from the Realm path, table
 * name and object key, not from field values, so two proxies over the same row compare equal even
 * when built separately.
 */
public class com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy extends WorkoutSessionSeven
        implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface {

    /**
     * Holds the column key of every persisted property, looked up once by name in the schema and
     * then read by every accessor and static writer in this class. The key fields must stay in
     * step with createExpectedObjectSchemaInfo: a new property needs a field here, a lookup in the
     * schema constructor and a line in copy(ColumnInfo, ColumnInfo), or its key stays at the
     * default value of zero.
     */
    public static final class WorkoutSessionSevenColumnInfo extends ColumnInfo {
        /**
         * Key of the integer primary-key column; besides the accessors it is used to find rows by
         * id in copyOrUpdate, createOrUpdateUsingJsonObject and the insert methods.
         */
        long idColKey;
        /**
         * Key of the link column to a WorkoutSession row; link columns are read with isNullLink
         * and getLink rather than getLong.
         */
        long workoutSessionColKey;
        /**
         * Keys of the five required integer counters, circuits through heartBoostAvailable, which
         * never hold null.
         */
        long circuitsColKey;
        long durationActiveColKey;
        long durationRestColKey;
        long heartBoostAchievedColKey;
        long heartBoostAvailableColKey;
        /**
         * Key of a nullable integer column; source and the other Integer and Long properties below
         * are read with an isNull check first.
         */
        long sourceColKey;
        long deviceOsColKey;
        /**
         * Key of the link column whose target class in the schema is Workout, read back as a
         * RealmWorkout.
         */
        long workoutColKey;
        long customWorkoutNameColKey;
        /**
         * Keys of the two arena columns, both nullable integers.
         */
        long arenaIdColKey;
        long arenaDayColKey;
        /**
         * Key of a nullable integer column read and written as a Java Long rather than an Integer.
         */
        long customWorkoutIdColKey;
        /**
         * Key of the list column of ExerciseSession links; it is opened as an OsList through
         * getModelList, never read as a single value.
         */
        long exerciseSessionsColKey;
        long planColKey;
        /**
         * Keys of the planWeek and userDifficultyFeedback columns, both nullable and both marked
         * as indexed in the schema.
         */
        long planWeekColKey;
        long userDifficultyFeedbackColKey;
        long challengeIdColKey;
        long challengeDayColKey;
        long challengeLevelColKey;
        long instructorIdColKey;
        /**
         * Key of the second Long-typed nullable column, read and written without narrowing to int.
         */
        long liveSessionIdColKey;
        /**
         * Key of the link column to a Syncable row, the last of the 24 properties.
         */
        long syncableColKey;

        /**
         * Resolves each key from the live schema by property name. The 24 passed to super matches
         * the 24 addColumnDetails calls below; each call passes the same string twice, once as the
         * field name and once as the column name in the schema.
         */
        public WorkoutSessionSevenColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // The class name must match the internal name used in createExpectedObjectSchemaInfo,
            // getSimpleClassName and ClassNameHelper, or the lookup finds a different class or
            // none.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutSessionSeven");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.workoutSessionColKey = addColumnDetails("workoutSession", "workoutSession", objectSchemaInfo);
            this.circuitsColKey = addColumnDetails("circuits", "circuits", objectSchemaInfo);
            this.durationActiveColKey = addColumnDetails("durationActive", "durationActive", objectSchemaInfo);
            this.durationRestColKey = addColumnDetails("durationRest", "durationRest", objectSchemaInfo);
            this.heartBoostAchievedColKey = addColumnDetails("heartBoostAchieved", "heartBoostAchieved", objectSchemaInfo);
            this.heartBoostAvailableColKey = addColumnDetails("heartBoostAvailable", "heartBoostAvailable", objectSchemaInfo);
            this.sourceColKey = addColumnDetails("source", "source", objectSchemaInfo);
            this.deviceOsColKey = addColumnDetails("deviceOs", "deviceOs", objectSchemaInfo);
            this.workoutColKey = addColumnDetails("workout", "workout", objectSchemaInfo);
            this.customWorkoutNameColKey = addColumnDetails("customWorkoutName", "customWorkoutName", objectSchemaInfo);
            this.arenaIdColKey = addColumnDetails("arenaId", "arenaId", objectSchemaInfo);
            this.arenaDayColKey = addColumnDetails("arenaDay", "arenaDay", objectSchemaInfo);
            this.customWorkoutIdColKey = addColumnDetails("customWorkoutId", "customWorkoutId", objectSchemaInfo);
            this.exerciseSessionsColKey = addColumnDetails("exerciseSessions", "exerciseSessions", objectSchemaInfo);
            this.planColKey = addColumnDetails("plan", "plan", objectSchemaInfo);
            this.planWeekColKey = addColumnDetails("planWeek", "planWeek", objectSchemaInfo);
            this.userDifficultyFeedbackColKey = addColumnDetails("userDifficultyFeedback", "userDifficultyFeedback", objectSchemaInfo);
            this.challengeIdColKey = addColumnDetails("challengeId", "challengeId", objectSchemaInfo);
            this.challengeDayColKey = addColumnDetails("challengeDay", "challengeDay", objectSchemaInfo);
            this.challengeLevelColKey = addColumnDetails("challengeLevel", "challengeLevel", objectSchemaInfo);
            this.instructorIdColKey = addColumnDetails("instructorId", "instructorId", objectSchemaInfo);
            this.liveSessionIdColKey = addColumnDetails("liveSessionId", "liveSessionId", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        /**
         * Builds a copy of another instance's keys, passing the mutable flag to the base class,
         * then copies every key field across; copy(boolean) is its only caller here.
         */
        public WorkoutSessionSevenColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance over the same keys, with the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new WorkoutSessionSevenColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this type, so passing the ColumnInfo of another class fails
         * with ClassCastException. Every key field is listed; one left out would keep the
         * destination's old value for that column.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkoutSessionSevenColumnInfo src = (WorkoutSessionSevenColumnInfo) rawSrc;
            final WorkoutSessionSevenColumnInfo dst = (WorkoutSessionSevenColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.workoutSessionColKey = src.workoutSessionColKey;
            dst.circuitsColKey = src.circuitsColKey;
            dst.durationActiveColKey = src.durationActiveColKey;
            dst.durationRestColKey = src.durationRestColKey;
            dst.heartBoostAchievedColKey = src.heartBoostAchievedColKey;
            dst.heartBoostAvailableColKey = src.heartBoostAvailableColKey;
            dst.sourceColKey = src.sourceColKey;
            dst.deviceOsColKey = src.deviceOsColKey;
            dst.workoutColKey = src.workoutColKey;
            dst.customWorkoutNameColKey = src.customWorkoutNameColKey;
            dst.arenaIdColKey = src.arenaIdColKey;
            dst.arenaDayColKey = src.arenaDayColKey;
            dst.customWorkoutIdColKey = src.customWorkoutIdColKey;
            dst.exerciseSessionsColKey = src.exerciseSessionsColKey;
            dst.planColKey = src.planColKey;
            dst.planWeekColKey = src.planWeekColKey;
            dst.userDifficultyFeedbackColKey = src.userDifficultyFeedbackColKey;
            dst.challengeIdColKey = src.challengeIdColKey;
            dst.challengeDayColKey = src.challengeDayColKey;
            dst.challengeLevelColKey = src.challengeLevelColKey;
            dst.instructorIdColKey = src.instructorIdColKey;
            dst.liveSessionIdColKey = src.liveSessionIdColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }

    /**
     * Used as the public-name argument for the class and for every property in the schema builder
     * below.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands back the same instance
     * on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    // Property flags: primary key, indexed, required
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 24 is the property capacity and matches the 24 properties added below; the 0 is for
        // computed properties, of which there are none.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "WorkoutSessionSeven", false, 24, 0);
        // id is the only primary key and is required, so it can never be null; a changed id is
        // refused by realmSet$id once the object exists.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // Link properties take no required flag; an empty link is how a missing WorkoutSession is
        // stored.
        builder.addPersistedLinkProperty(NO_ALIAS, "workoutSession", RealmFieldType.OBJECT, "WorkoutSession");
        // circuits and the next four counters are required integers, which is why their getters
        // return int and both JSON paths reject null for them.
        builder.addPersistedProperty(NO_ALIAS, "circuits", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "durationActive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "durationRest", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "heartBoostAchieved", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "heartBoostAvailable", RealmFieldType.INTEGER, false, false, true);
        // source, deviceOs and the later Integer and Long properties are not required, so null is
        // stored as a null cell and read back as null.
        builder.addPersistedProperty(NO_ALIAS, "source", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deviceOs", RealmFieldType.INTEGER, false, false, false);
        // Target class name here is Workout, while the Java type in the accessors is RealmWorkout.
        builder.addPersistedLinkProperty(NO_ALIAS, "workout", RealmFieldType.OBJECT, "Workout");
        // customWorkoutName is the only string column and is nullable.
        builder.addPersistedProperty(NO_ALIAS, "customWorkoutName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "arenaId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "arenaDay", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "customWorkoutId", RealmFieldType.INTEGER, false, false, false);
        // A LIST of ExerciseSession links, surfaced as a RealmList through
        // realmGet$exerciseSessions.
        builder.addPersistedLinkProperty(NO_ALIAS, "exerciseSessions", RealmFieldType.LIST, "ExerciseSession");
        builder.addPersistedLinkProperty(NO_ALIAS, "plan", RealmFieldType.OBJECT, "Plan");
        // planWeek, userDifficultyFeedback, challengeId and instructorId carry the indexed flag,
        // so equality queries on them can use an index.
        builder.addPersistedProperty(NO_ALIAS, "planWeek", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty(NO_ALIAS, "userDifficultyFeedback", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty(NO_ALIAS, "challengeId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty(NO_ALIAS, "challengeDay", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "challengeLevel", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "instructorId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty(NO_ALIAS, "liveSessionId", RealmFieldType.INTEGER, false, false, false);
        // Link to a Syncable row; its setter copies an unmanaged target with copyToRealm instead
        // of copyToRealmOrUpdate.
        builder.addPersistedLinkProperty(NO_ALIAS, "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    /**
     * Schema the Realm compares the stored table against; the same object is returned on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against an opened schema; each call builds a new ColumnInfo.
     */
    public static WorkoutSessionSevenColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutSessionSevenColumnInfo(schemaInfo);
    }

    /**
     * Name that also appears in the schema builder and in ClassNameHelper; the three must agree.
     */
    public static String getSimpleClassName() {
        return "WorkoutSessionSeven";
    }

    /**
     * Set once by realm$injectObjectContext; every accessor reads its column keys from it.
     */
    private WorkoutSessionSevenColumnInfo columnInfo;
    /**
     * Carries this proxy's Realm, row, construction flag, default-value flag and excluded fields;
     * every method of the proxy goes through it.
     */
    private ProxyState<WorkoutSessionSeven> proxyState;
    /**
     * Cached wrapper over the list column, built on the first realmGet$exerciseSessions call so
     * later calls return the same RealmList instance.
     */
    private RealmList<ExerciseSession> exerciseSessionsRealmList;

    /**
     * Ends the construction phase: afterwards setters stop writing default values and write
     * straight to the row. proxyState must already be set by realm$injectObjectContext when this
     * body runs, or this line throws NullPointerException.
     */
    public com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local context that newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
     * fill just before constructing a proxy. The null check makes a second call a no-op, so the
     * state from the first call is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so a caller must set it, construct the proxy and clear it on
        // one thread with no other proxy built in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutSessionSevenColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WorkoutSessionSeven>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Controls whether setters called during construction write model defaults into the new
        // row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that setters skip during construction because the caller will write
        // them itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the read, so a closed Realm or a call from the wrong thread is
     * reported instead of reading a stale row. The column holds a long, narrowed to int to match
     * the property; values written through this class come from int, so they fit.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Changing id never reaches the row. During construction the key was already passed to
     * createObjectInternal, so a model default is dropped silently; afterwards the call checks
     * validity and then hands the refusal message to PrimaryKeyGuard.reject.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the refusal, so on a closed Realm the caller sees the
        // validity error first.
        proxyState.getRealm$realm().checkIfValid();
        // This is the primary key of the object, and you shouldn't change it once the object has been created.
        PrimaryKeyGuard.reject("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * An empty link gives null; otherwise the Realm looks up a WorkoutSession object at the linked
     * key, with no excluded fields. A proxy for the target is obtained on each call rather than
     * cached here.
     */
    @Override
    public WorkoutSession realmGet$workoutSession() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutSessionColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(WorkoutSession.class, proxyState.getRow$realm().getLink(columnInfo.workoutSessionColKey), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. While this object is being created, the link is written as a default
     * only if defaults are accepted and the field is not excluded; an unmanaged target is first
     * copied in with copyToRealmOrUpdate. Once created, the target must already be a valid managed
     * object of this Realm, and only its object key is stored.
     */
    @Override
    public void realmSet$workoutSession(WorkoutSession value) {
        // The cast is needed for copyToRealmOrUpdate; because it sits before the branch, it runs
        // in the normal mode too.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded because the JSON import sets this link itself right after creation; writing
            // a default first would be wasted work and could create an unwanted related row.
            if (proxyState.getExcludeFields$realm().contains("workoutSession")) {
                return;
            }
            // value is replaced by its managed copy so that its object key can be read below; a
            // value that is already managed is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workoutSessionColKey);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true marks the write as a default value rather than a user change.
                row.getTable().setLink(columnInfo.workoutSessionColKey, row.getObjectKey(), RealmProxyHelper.objectKeyOf((RealmObjectProxy) value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Null clears the link; the target row itself is left untouched.
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.workoutSessionColKey);
                return;
            }
            // Checked before the cast and key read below, so a target that is unmanaged or belongs
            // to another Realm is rejected first.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.workoutSessionColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Required column, so no null check is needed; the stored long is narrowed to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$circuits() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.circuitsColKey);
    }

    /**
     * During construction the value is written only when defaults are accepted, through the
     * table-level setter with the default flag set; later it is a plain row write after a validity
     * check. Example: 3 set while under construction is stored as 3 only if acceptDefault is true,
     * otherwise the column keeps the value the row was created with.
     */
    @Override
    public void realmSet$circuits(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The table-level call takes the row's object key explicitly because it writes with
            // the default flag; the row-level setLong below has no such flag.
            row.getTable().setLong(columnInfo.circuitsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.circuitsColKey, value);
        }
    }

    /**
     * Reads the required durationActive counter; no null case exists for it.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$durationActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationActiveColKey);
    }

    /**
     * Same two-mode write as circuits: a default write during construction when allowed, otherwise
     * a checked row write.
     */
    @Override
    public void realmSet$durationActive(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationActiveColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.durationActiveColKey, value);
        }
    }

    /**
     * Reads the required durationRest counter, narrowed from long to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$durationRest() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationRestColKey);
    }

    /**
     * A default write during construction is skipped entirely when acceptDefault is false, so the
     * row keeps its initial value.
     */
    @Override
    public void realmSet$durationRest(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationRestColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.durationRestColKey, value);
        }
    }

    /**
     * Reads the required heartBoostAchieved counter.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$heartBoostAchieved() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartBoostAchievedColKey);
    }

    /**
     * Unboxing is not involved here since the parameter is a primitive int, so no null can reach
     * this column.
     */
    @Override
    public void realmSet$heartBoostAchieved(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartBoostAchievedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.heartBoostAchievedColKey, value);
        }
    }

    /**
     * Reads the required heartBoostAvailable counter, the last of the five non-null integers.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$heartBoostAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartBoostAvailableColKey);
    }

    /**
     * Two-mode write for heartBoostAvailable, mirroring the other required counters.
     */
    @Override
    public void realmSet$heartBoostAvailable(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartBoostAvailableColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.heartBoostAvailableColKey, value);
        }
    }

    /**
     * Nullable column: isNull is tested first so an empty cell comes back as null instead of 0.
     */
    @Override
    public Integer realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sourceColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.sourceColKey);
    }

    /**
     * Null is stored as a null cell in both modes; a non-null Integer is unboxed and widened to
     * long. Example: 2 is stored as the long 2, while null clears the cell.
     */
    @Override
    public void realmSet$source(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sourceColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sourceColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.sourceColKey, value);
            }
        }
    }

    /**
     * Nullable read of deviceOs, returning null for an empty cell rather than 0.
     */
    @Override
    public Integer realmGet$deviceOs() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deviceOsColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.deviceOsColKey);
    }

    /**
     * Same null-or-long write as source, keyed by the deviceOs column.
     */
    @Override
    public void realmSet$deviceOs(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deviceOsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.deviceOsColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.deviceOsColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.deviceOsColKey, value);
            }
        }
    }

    /**
     * Returns null for an empty link; otherwise fetches the target as a RealmWorkout, the Java
     * type for the Workout class in the schema.
     */
    @Override
    public RealmWorkout realmGet$workout() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmWorkout.class, proxyState.getRow$realm().getLink(columnInfo.workoutColKey), false, Collections.<String>emptyList());
    }

    /**
     * Two-mode link write, as for workoutSession: during construction it respects the
     * excluded-field list and copies an unmanaged target in; afterwards the target must be managed
     * and valid.
     */
    @Override
    public void realmSet$workout(RealmWorkout value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import will set workout itself after creation.
            if (proxyState.getExcludeFields$realm().contains("workout")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workoutColKey);
            } else {
                proxyState.checkValidObject(value);
                // The default flag is set on this link write, as for the other construction-time
                // link writes.
                row.getTable().setLink(columnInfo.workoutColKey, row.getObjectKey(), RealmProxyHelper.objectKeyOf((RealmObjectProxy) value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.workoutColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.workoutColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * No isNull check is made; the value comes straight from getString on the nullable column.
     */
    @Override
    public String realmGet$customWorkoutName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.customWorkoutNameColKey);
    }

    /**
     * Null goes through setNull and any other string through setString, in both modes; an empty
     * string is stored as a string, not as null.
     */
    @Override
    public void realmSet$customWorkoutName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customWorkoutNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customWorkoutNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.customWorkoutNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.customWorkoutNameColKey, value);
            }
        }
    }

    /**
     * Nullable arenaId, returned as null when the cell is empty.
     */
    @Override
    public Integer realmGet$arenaId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.arenaIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.arenaIdColKey);
    }

    /**
     * Writes arenaId as null or as the unboxed value, honouring acceptDefault during construction.
     */
    @Override
    public void realmSet$arenaId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.arenaIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.arenaIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.arenaIdColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.arenaIdColKey, value);
            }
        }
    }

    /**
     * Nullable arenaDay read; the long is narrowed to int when present.
     */
    @Override
    public Integer realmGet$arenaDay() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.arenaDayColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.arenaDayColKey);
    }

    /**
     * Null-or-long write for arenaDay; after construction the Realm validity is checked before
     * writing.
     */
    @Override
    public void realmSet$arenaDay(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.arenaDayColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.arenaDayColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.arenaDayColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.arenaDayColKey, value);
            }
        }
    }

    /**
     * The property is a Long, so the stored long is returned unnarrowed; a null cell gives null.
     */
    @Override
    public Long realmGet$customWorkoutId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.customWorkoutIdColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.customWorkoutIdColKey);
    }

    /**
     * Writes customWorkoutId as null or as the full long value with no narrowing.
     */
    @Override
    public void realmSet$customWorkoutId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customWorkoutIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.customWorkoutIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.customWorkoutIdColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.customWorkoutIdColKey, value);
            }
        }
    }

    /**
     * Builds the RealmList over the row's OsList on first use and then returns that same instance;
     * it stays bound to this proxy's row and Realm.
     */
    @Override
    public RealmList<ExerciseSession> realmGet$exerciseSessions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exerciseSessionsRealmList != null) {
            return exerciseSessionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exerciseSessionsColKey);
            exerciseSessionsRealmList = new RealmList<ExerciseSession>(ExerciseSession.class, osList, proxyState.getRealm$realm());
            return exerciseSessionsRealmList;
        }
    }

    /**
     * Replaces the contents of the list column. During construction it honours acceptDefault and
     * the excluded fields, and turns an unmanaged input list into a list of managed items. Then,
     * in either mode, it writes the items: in place by index when the lengths match, otherwise by
     * clearing the column and appending in order.
     */
    @Override
    public void realmSet$exerciseSessions(RealmList<ExerciseSession> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exerciseSessions")) {
                return;
            }
            // A managed list is used as it is; an unmanaged one is rebuilt so that every unmanaged
            // non-null item is swapped for its managed copy while null and managed items are kept
            // as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExerciseSession> original = value;
                value = new RealmList<ExerciseSession>();
                for (ExerciseSession item : original) {
                    // Managed items keep their identity, so duplicates within the input stay
                    // duplicates in the stored list.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // There is no else above: after the construction-time preparation, the same write path
        // below runs in both modes.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exerciseSessionsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: an old list of 3 and a new list of 3 overwrite slots 0, 1 and 2 in place; a
            // new list of 2 takes the else branch and the column ends with exactly those 2.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseSession linkedObject = value.get(i);
                // Each element must be a valid managed object of this Realm before its key is
                // read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing happens before the null check, so a null value leaves the list empty rather
            // than untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseSession linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Items are appended in the input order, so the stored order matches the RealmList
                // order.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns null for an empty plan link, otherwise the linked Plan.
     */
    @Override
    public Plan realmGet$plan() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.planColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Plan.class, proxyState.getRow$realm().getLink(columnInfo.planColKey), false, Collections.<String>emptyList());
    }

    /**
     * Two-mode link write for plan; an unmanaged Plan met during construction is copied in with
     * copyToRealmOrUpdate before being linked.
     */
    @Override
    public void realmSet$plan(Plan value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON import carries a plan value and will write it itself.
            if (proxyState.getExcludeFields$realm().contains("plan")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.planColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.planColKey, row.getObjectKey(), RealmProxyHelper.objectKeyOf((RealmObjectProxy) value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.planColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // Only the target's object key is stored, so later changes to the Plan row are seen
            // through this link.
            proxyState.getRow$realm().setLink(columnInfo.planColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Nullable planWeek read from an indexed column.
     */
    @Override
    public Integer realmGet$planWeek() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.planWeekColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.planWeekColKey);
    }

    /**
     * Null-or-long write for planWeek, with the default flag during construction.
     */
    @Override
    public void realmSet$planWeek(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.planWeekColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.planWeekColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.planWeekColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.planWeekColKey, value);
            }
        }
    }

    /**
     * Nullable userDifficultyFeedback read; null stays null.
     */
    @Override
    public Integer realmGet$userDifficultyFeedback() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userDifficultyFeedbackColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.userDifficultyFeedbackColKey);
    }

    /**
     * Writes userDifficultyFeedback as null or as its unboxed value.
     */
    @Override
    public void realmSet$userDifficultyFeedback(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userDifficultyFeedbackColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.userDifficultyFeedbackColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userDifficultyFeedbackColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.userDifficultyFeedbackColKey, value);
            }
        }
    }

    /**
     * Nullable challengeId read from an indexed column.
     */
    @Override
    public Integer realmGet$challengeId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.challengeIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.challengeIdColKey);
    }

    /**
     * Null-or-long write for challengeId, following the same two modes as the other nullable
     * integers.
     */
    @Override
    public void realmSet$challengeId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.challengeIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.challengeIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.challengeIdColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.challengeIdColKey, value);
            }
        }
    }

    /**
     * Nullable challengeDay read, narrowed to int when present.
     */
    @Override
    public Integer realmGet$challengeDay() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.challengeDayColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.challengeDayColKey);
    }

    /**
     * Writes challengeDay; under construction it is dropped when defaults are off.
     */
    @Override
    public void realmSet$challengeDay(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.challengeDayColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.challengeDayColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.challengeDayColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.challengeDayColKey, value);
            }
        }
    }

    /**
     * Nullable challengeLevel read.
     */
    @Override
    public Integer realmGet$challengeLevel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.challengeLevelColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.challengeLevelColKey);
    }

    /**
     * Null-or-long write for challengeLevel.
     */
    @Override
    public void realmSet$challengeLevel(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.challengeLevelColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.challengeLevelColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.challengeLevelColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.challengeLevelColKey, value);
            }
        }
    }

    /**
     * Nullable instructorId read from an indexed column.
     */
    @Override
    public Integer realmGet$instructorId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.instructorIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.instructorIdColKey);
    }

    /**
     * Writes instructorId as null or as the unboxed value.
     */
    @Override
    public void realmSet$instructorId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.instructorIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.instructorIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.instructorIdColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.instructorIdColKey, value);
            }
        }
    }

    /**
     * Long-typed nullable read, returned without narrowing.
     */
    @Override
    public Long realmGet$liveSessionId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.liveSessionIdColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.liveSessionIdColKey);
    }

    /**
     * Writes liveSessionId as null or as its full long value.
     */
    @Override
    public void realmSet$liveSessionId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.liveSessionIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.liveSessionIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.liveSessionIdColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.liveSessionIdColKey, value);
            }
        }
    }

    /**
     * Returns null for an empty link, otherwise the linked Syncable.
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
     * Two-mode link write. Unlike the other link setters, an unmanaged Syncable met during
     * construction is copied in with copyToRealm rather than copyToRealmOrUpdate.
     */
    @Override
    public void realmSet$syncable(Syncable value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm creates a new row for the target instead of matching an existing
                // one.
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.syncableColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.objectKeyOf((RealmObjectProxy) value), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Imports one JSON object. With shouldUpdate true, a row whose id matches is wrapped and
     * updated; otherwise a new row is created with the id from the JSON. Only keys present in the
     * JSON are written, so absent properties keep their stored or default values. Nested objects
     * and list items go through their own proxies' JSON methods with the same shouldUpdate flag.
     */
    @SuppressWarnings("cast")
    public static WorkoutSessionSeven createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean shouldUpdate)
            throws JSONException {
        // Capacity 5 matches the five link fields that can be excluded from defaults.
        final ArrayList<String> excludeFields = new ArrayList<String>(5);
        WorkoutSessionSeven obj = null;
        if (shouldUpdate) {
            // The table and the primary-key column key are looked up from the Realm's schema
            // because this static method has no proxy state of its own.
            Table table = realm.getTable(WorkoutSessionSeven.class);
            long pkColumnKey = ((WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so either
            // case skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefault is false, so wrapping an existing row never writes model
                    // defaults over its columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(WorkoutSessionSeven.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when shouldUpdate is false or no row had the JSON id.
        if (obj == null) {
            // Each link key present in the JSON is added to the excluded list, so construction
            // leaves that link alone and the JSON value below is the only one written.
            if (json.has("workoutSession")) {
                excludeFields.add("workoutSession");
            }
            if (json.has("workout")) {
                excludeFields.add("workout");
            }
            if (json.has("exerciseSessions")) {
                excludeFields.add("exerciseSessions");
            }
            if (json.has("plan")) {
                excludeFields.add("plan");
            }
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            if (json.has("id")) {
                // A JSON null id is passed on as a null primary key; a missing id key goes to the
                // else branch below instead.
                if (json.isNull("id")) {
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy) realm.createObjectInternal(WorkoutSessionSeven.class, null, true, excludeFields);
                } else {
                    // getInt coerces the JSON id to int to match the int property.
                    obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy) realm.createObjectInternal(WorkoutSessionSeven.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // With no id key at all, the error helper is called with the message and null is
                // returned after it, so no row is created.
                UnreachableBranch.illegalArgument("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }

        // Link fields are handled in a fixed order; a nested object is imported first and the
        // resulting managed object is then linked.
        if (json.has("workoutSession")) {
            if (json.isNull("workoutSession")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(null);
            } else {
                // getJSONObject throws JSONException when the value is not a JSON object.
                WorkoutSession workoutSessionObj = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workoutSession"), shouldUpdate);
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(workoutSessionObj);
            }
        }
        // A required counter is written only when its key is present; a missing key leaves the
        // stored value.
        if (json.has("circuits")) {
            if (json.isNull("circuits")) {
                // A null here ends the import through the error helper, but fields handled before
                // it, such as workoutSession, have already been written.
                UnreachableBranch.illegalArgument("Trying to set non-nullable field 'circuits' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$circuits((int) json.getInt("circuits"));
            }
        }
        // Same rule for durationActive: present and non-null is written, present and null is
        // refused.
        if (json.has("durationActive")) {
            if (json.isNull("durationActive")) {
                UnreachableBranch.illegalArgument("Trying to set non-nullable field 'durationActive' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationActive((int) json.getInt("durationActive"));
            }
        }
        // durationRest follows the required-counter rule.
        if (json.has("durationRest")) {
            if (json.isNull("durationRest")) {
                UnreachableBranch.illegalArgument("Trying to set non-nullable field 'durationRest' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationRest((int) json.getInt("durationRest"));
            }
        }
        // heartBoostAchieved follows the required-counter rule.
        if (json.has("heartBoostAchieved")) {
            if (json.isNull("heartBoostAchieved")) {
                UnreachableBranch.illegalArgument("Trying to set non-nullable field 'heartBoostAchieved' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAchieved((int) json.getInt("heartBoostAchieved"));
            }
        }
        // heartBoostAvailable follows the required-counter rule.
        if (json.has("heartBoostAvailable")) {
            if (json.isNull("heartBoostAvailable")) {
                UnreachableBranch.illegalArgument("Trying to set non-nullable field 'heartBoostAvailable' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAvailable((int) json.getInt("heartBoostAvailable"));
            }
        }
        // Nullable integers accept an explicit JSON null and store it; a missing key leaves the
        // current value.
        if (json.has("source")) {
            if (json.isNull("source")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source((int) json.getInt("source"));
            }
        }
        // deviceOs accepts null like source.
        if (json.has("deviceOs")) {
            if (json.isNull("deviceOs")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs((int) json.getInt("deviceOs"));
            }
        }
        // workout is imported through the RealmWorkout proxy and linked, or cleared on a JSON
        // null.
        if (json.has("workout")) {
            if (json.isNull("workout")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(null);
            } else {
                RealmWorkout workoutObj = com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workout"), shouldUpdate);
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(workoutObj);
            }
        }
        // getString converts the JSON value to a string; an explicit null clears the column.
        if (json.has("customWorkoutName")) {
            if (json.isNull("customWorkoutName")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutName(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutName((String) json.getString("customWorkoutName"));
            }
        }
        // arenaId: null clears, a number is written, a missing key is skipped.
        if (json.has("arenaId")) {
            if (json.isNull("arenaId")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaId(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaId((int) json.getInt("arenaId"));
            }
        }
        // arenaDay follows the same nullable rule.
        if (json.has("arenaDay")) {
            if (json.isNull("arenaDay")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaDay(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaDay((int) json.getInt("arenaDay"));
            }
        }
        // getLong is used because the property is a Long.
        if (json.has("customWorkoutId")) {
            if (json.isNull("customWorkoutId")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutId(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutId((long) json.getLong("customWorkoutId"));
            }
        }
        // The managed list is cleared and rebuilt in array order; each element is imported through
        // the ExerciseSession proxy with the same shouldUpdate flag. Example: an array of 2 on a
        // row that held 5 items leaves exactly 2.
        if (json.has("exerciseSessions")) {
            if (json.isNull("exerciseSessions")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$exerciseSessions(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmGet$exerciseSessions().clear();
                // getJSONArray throws JSONException when the value is not an array.
                JSONArray array = json.getJSONArray("exerciseSessions");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must itself be a JSON object, or getJSONObject throws
                    // JSONException.
                    JSONObject item = array.getJSONObject(i);
                    ExerciseSession exerciseSessionObj = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.createOrUpdateUsingJsonObject(realm, item, shouldUpdate);
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmGet$exerciseSessions().add(exerciseSessionObj);
                }
            }
        }
        // plan is imported through the Plan proxy and linked, or cleared on a JSON null.
        if (json.has("plan")) {
            if (json.isNull("plan")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(null);
            } else {
                Plan planObj = com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("plan"), shouldUpdate);
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(planObj);
            }
        }
        // planWeek: null clears, a number is written.
        if (json.has("planWeek")) {
            if (json.isNull("planWeek")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$planWeek(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$planWeek((int) json.getInt("planWeek"));
            }
        }
        // userDifficultyFeedback: null clears, a number is written.
        if (json.has("userDifficultyFeedback")) {
            if (json.isNull("userDifficultyFeedback")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$userDifficultyFeedback(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$userDifficultyFeedback((int) json.getInt("userDifficultyFeedback"));
            }
        }
        // challengeId: null clears, a number is written.
        if (json.has("challengeId")) {
            if (json.isNull("challengeId")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeId(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeId((int) json.getInt("challengeId"));
            }
        }
        // challengeDay: null clears, a number is written.
        if (json.has("challengeDay")) {
            if (json.isNull("challengeDay")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeDay(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeDay((int) json.getInt("challengeDay"));
            }
        }
        // challengeLevel: null clears, a number is written.
        if (json.has("challengeLevel")) {
            if (json.isNull("challengeLevel")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeLevel(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeLevel((int) json.getInt("challengeLevel"));
            }
        }
        // instructorId: null clears, a number is written.
        if (json.has("instructorId")) {
            if (json.isNull("instructorId")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$instructorId(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$instructorId((int) json.getInt("instructorId"));
            }
        }
        // liveSessionId is read with getLong to keep its full range.
        if (json.has("liveSessionId")) {
            if (json.isNull("liveSessionId")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$liveSessionId(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$liveSessionId((long) json.getLong("liveSessionId"));
            }
        }
        // syncable is imported through the Syncable proxy, or cleared on a JSON null.
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(null);
            } else {
                Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), shouldUpdate);
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(syncableObj);
            }
        }
        // Returns the managed object, either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged WorkoutSessionSeven, then copies it in
     * with copyToRealmOrUpdate. It never reads the stored row first, so on an update every
     * property comes from the unmanaged object, including those the stream did not mention.
     */
    @SuppressWarnings("cast")
    public static WorkoutSessionSeven createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The target is a plain unmanaged model, so the setters below set its fields rather than
        // touching a row.
        WorkoutSessionSeven obj = new WorkoutSessionSeven();
        reader.beginObject();
        // Only an id key in the stream lets the final copy run.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Peeking first lets a null primary key be reported through an error built from
                // the reader instead of failing inside nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // Set only after the id has been read, so a rejected null never counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("workoutSession")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token, keeping the reader on the next name.
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(null);
                } else {
                    // The nested proxy consumes the whole nested object from the same reader,
                    // leaving the reader on the next name.
                    WorkoutSession workoutSessionObj = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workoutSession(workoutSessionObj);
                }
            } else if (name.equals("circuits")) {
                // Required counters refuse a JSON null with an exception from the error helper.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'circuits' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$circuits((int) reader.nextInt());
                }
            } else if (name.equals("durationActive")) {
                // durationActive refuses null the same way.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'durationActive' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationActive((int) reader.nextInt());
                }
            } else if (name.equals("durationRest")) {
                // durationRest refuses null the same way.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'durationRest' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$durationRest((int) reader.nextInt());
                }
            } else if (name.equals("heartBoostAchieved")) {
                // heartBoostAchieved refuses null the same way.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'heartBoostAchieved' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAchieved((int) reader.nextInt());
                }
            } else if (name.equals("heartBoostAvailable")) {
                // heartBoostAvailable refuses null the same way.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'heartBoostAvailable' to null.");
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$heartBoostAvailable((int) reader.nextInt());
                }
            } else if (name.equals("source")) {
                // For nullable integers the non-null case comes first; a null is skipped and
                // stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source((int) reader.nextInt());
                } else {
                    // The null token must be consumed here or the next nextName call would fail.
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$source(null);
                }
            } else if (name.equals("deviceOs")) {
                // deviceOs: a number is read, a null is consumed and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$deviceOs(null);
                }
            } else if (name.equals("workout")) {
                // workout: a null is consumed and clears the link, an object is read through the
                // RealmWorkout proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(null);
                } else {
                    RealmWorkout workoutObj = com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$workout(workoutObj);
                }
            } else if (name.equals("customWorkoutName")) {
                // customWorkoutName is read with nextString.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutName(null);
                }
            } else if (name.equals("arenaId")) {
                // arenaId: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaId(null);
                }
            } else if (name.equals("arenaDay")) {
                // arenaDay: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaDay((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$arenaDay(null);
                }
            } else if (name.equals("customWorkoutId")) {
                // customWorkoutId is read with nextLong to fit the Long property.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$customWorkoutId(null);
                }
            } else if (name.equals("exerciseSessions")) {
                // A null list is consumed and stored as null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$exerciseSessions(null);
                } else {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$exerciseSessions(new RealmList<ExerciseSession>());
                    // An empty unmanaged list was set just before this, so each item can be
                    // appended through the getter as it is read.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as one nested object by the ExerciseSession
                        // proxy.
                        ExerciseSession item = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmGet$exerciseSessions().add(item);
                    }
                    // Closes the array so the reader returns to the enclosing object.
                    reader.endArray();
                }
            } else if (name.equals("plan")) {
                // plan: a null is consumed and clears the link, an object is read through the Plan
                // proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(null);
                } else {
                    Plan planObj = com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$plan(planObj);
                }
            } else if (name.equals("planWeek")) {
                // planWeek: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$planWeek((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$planWeek(null);
                }
            } else if (name.equals("userDifficultyFeedback")) {
                // userDifficultyFeedback: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$userDifficultyFeedback((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$userDifficultyFeedback(null);
                }
            } else if (name.equals("challengeId")) {
                // challengeId: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeId(null);
                }
            } else if (name.equals("challengeDay")) {
                // challengeDay: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeDay((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeDay(null);
                }
            } else if (name.equals("challengeLevel")) {
                // challengeLevel: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeLevel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$challengeLevel(null);
                }
            } else if (name.equals("instructorId")) {
                // instructorId: nullable integer read.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$instructorId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$instructorId(null);
                }
            } else if (name.equals("liveSessionId")) {
                // liveSessionId is read with nextLong.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$liveSessionId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$liveSessionId(null);
                }
            } else if (name.equals("syncable")) {
                // syncable: a null is consumed and clears the link, an object is read through the
                // Syncable proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(null);
                } else {
                    Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) obj).realmSet$syncable(syncableObj);
                }
            } else {
                // An unknown name has its value skipped whole, so extra keys in the stream are
                // tolerated.
                reader.skipValue();
            }
        }
        // Must match beginObject; the reader is left after this object's closing brace.
        reader.endObject();
        if (jsonHasPrimaryKey) {
            // With an id present, the copy creates a new row or updates the row with the same id.
            return realm.copyToRealmOrUpdate(obj);
        } else {
            // Without an id, the error helper is called and null is returned after it, so nothing
            // reaches the Realm.
            UnreachableBranch.illegalArgument("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
    }

    /**
     * Entry point for copying a model object into the Realm. A live proxy of this same Realm is
     * returned unchanged. Otherwise, with update on and a row already holding the object's id,
     * that row is wrapped and overwritten through update; in every other case copy creates a new
     * row. The cache makes an object reached twice in one call resolve to one managed object.
     */
    public static WorkoutSessionSeven copyOrUpdate(Realm realm, WorkoutSessionSevenColumnInfo columnInfo, WorkoutSessionSeven object,
            boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and are copied like plain data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A proxy from another thread is refused through the error helper before its path
                // is compared.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.illegalArgument("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same path means the same Realm file, so the object is already stored and is
                // returned as it is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed proxy made for it earlier in this
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkoutSessionSeven) cachedRealmObject;
        }

        io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy realmObjectCopy = null;
        // Only an existing row is updated; otherwise a copy is created with the original update flag.
        boolean updateExisting = update;
        // Example: update true with id 42 absent from the table sets updateExisting false, so copy
        // runs and creates the row, while update stays true for its children.
        if (update) {
            Table table = realm.getTable(WorkoutSessionSeven.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // acceptDefault false, so wrapping the existing row writes no defaults into
                    // it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy();
                    // Cached before update runs, so a link back to this object inside update
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    // The context is cleared in finally so a failed construction leaves no state
                    // behind for this thread.
                    objectContext.clear();
                }
            } else {
                updateExisting = false;
            }
        }

        // updateExisting is true only when update was requested and a matching row was found.
        if (updateExisting) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject. Scalar columns are collected in an OsObjectBuilder and
     * written in one step, the new row is wrapped in a proxy and cached, and then each link and
     * list is filled by looking up or recursively copying its targets with the caller's update
     * flag.
     */
    public static WorkoutSessionSeven copy(Realm realm, WorkoutSessionSevenColumnInfo columnInfo,
            WorkoutSessionSeven newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WorkoutSessionSeven) cachedRealmObject;
        }

        // The flags are handed to the builder along with the table.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(WorkoutSessionSeven.class), flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$id());
        // Required counters are passed as ints; the nullable ones below are passed as their boxed
        // values, null included.
        builder.addInteger(columnInfo.circuitsColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$circuits());
        builder.addInteger(columnInfo.durationActiveColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationActive());
        builder.addInteger(columnInfo.durationRestColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationRest());
        builder.addInteger(columnInfo.heartBoostAchievedColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAchieved());
        builder.addInteger(columnInfo.heartBoostAvailableColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAvailable());
        // source, like the other nullable integers, may be null here.
        builder.addInteger(columnInfo.sourceColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$source());
        builder.addInteger(columnInfo.deviceOsColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$deviceOs());
        // customWorkoutName is the one string column in the builder.
        builder.addString(columnInfo.customWorkoutNameColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$customWorkoutName());
        builder.addInteger(columnInfo.arenaIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$arenaId());
        builder.addInteger(columnInfo.arenaDayColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$arenaDay());
        builder.addInteger(columnInfo.customWorkoutIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$customWorkoutId());
        builder.addInteger(columnInfo.planWeekColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$planWeek());
        builder.addInteger(columnInfo.userDifficultyFeedbackColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$userDifficultyFeedback());
        builder.addInteger(columnInfo.challengeIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$challengeId());
        builder.addInteger(columnInfo.challengeDayColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$challengeDay());
        builder.addInteger(columnInfo.challengeLevelColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$challengeLevel());
        builder.addInteger(columnInfo.instructorIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$instructorId());
        // liveSessionId is the last scalar column; links come only after the row exists.
        builder.addInteger(columnInfo.liveSessionIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$liveSessionId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy through the thread-local context.
        io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Example: if an ExerciseSession in the list linked back to newObject, its copy would find
        // this proxy in the cache instead of making a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workoutSession();
        // A null source link is written as an explicit null link on the new row.
        if (workoutSessionObj == null) {
            ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$workoutSession(null);
        } else {
            // A cached value is a managed proxy from earlier in this operation; otherwise the
            // target goes through its own copyOrUpdate with the column info from the schema.
            WorkoutSession cachedworkoutSession = (WorkoutSession) cache.get(workoutSessionObj);
            if (cachedworkoutSession != null) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$workoutSession(cachedworkoutSession);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$workoutSession(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(WorkoutSession.class), workoutSessionObj, update, cache, flags));
            }
        }

        // workout is resolved the same way: cache first, then the RealmWorkout proxy's
        // copyOrUpdate.
        RealmWorkout workoutObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workout();
        if (workoutObj == null) {
            ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$workout(null);
        } else {
            RealmWorkout cachedworkout = (RealmWorkout) cache.get(workoutObj);
            if (cachedworkout != null) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$workout(cachedworkout);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$workout(com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class), workoutObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list as created; a non-null one is cleared and
        // filled in source order.
        RealmList<ExerciseSession> exerciseSessionsList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$exerciseSessions();
        if (exerciseSessionsList != null) {
            RealmList<ExerciseSession> exerciseSessionsRealmList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmGet$exerciseSessions();
            exerciseSessionsRealmList.clear();
            for (int i = 0; i < exerciseSessionsList.size(); i++) {
                ExerciseSession exerciseSessionsItem = exerciseSessionsList.get(i);
                // Each item is looked up in the cache so an item already copied in this operation
                // is linked, not copied again.
                ExerciseSession cachedexerciseSessions = (ExerciseSession) cache.get(exerciseSessionsItem);
                if (cachedexerciseSessions != null) {
                    exerciseSessionsRealmList.add(cachedexerciseSessions);
                } else {
                    exerciseSessionsRealmList.add(com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class), exerciseSessionsItem, update, cache, flags));
                }
            }
        }

        // plan is resolved cache first, then through the Plan proxy's copyOrUpdate.
        Plan planObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$plan();
        if (planObj == null) {
            ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$plan(null);
        } else {
            Plan cachedplan = (Plan) cache.get(planObj);
            if (cachedplan != null) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$plan(cachedplan);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$plan(com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class), planObj, update, cache, flags));
            }
        }

        // syncable is resolved cache first, then through the Syncable proxy's copyOrUpdate.
        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$syncable();
        if (syncableObj == null) {
            ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$syncable(null);
        } else {
            Syncable cachedsyncable = (Syncable) cache.get(syncableObj);
            if (cachedsyncable != null) {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$syncable(cachedsyncable);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) realmObjectCopy).realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        // Returns the managed proxy, the same object that was placed in the cache.
        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. The cache
     * holds the copy made for each source object along with the shallowest depth it was reached
     * at, so an object met again at the same or a deeper level is reused, while one met at a
     * shallower level is filled again to copy more of its links.
     */
    public static WorkoutSessionSeven createDetachedCopy(WorkoutSessionSeven realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 only this object's own values are copied; links get depth 1,
        // which exceeds 0, so each comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkoutSessionSeven unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WorkoutSessionSeven();
            // Registered before any link is followed, so a cycle back to this object returns the
            // copy being built.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy, which may need to be filled in deeper
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a deeper level: the existing copy already has as
                // many levels as this visit could add.
                return (WorkoutSessionSeven) cachedObject.object;
            }
            // Reached at a shallower level than before: the same copy is filled again from this
            // depth, so its links go one level further than last time.
            unmanagedObject = (WorkoutSessionSeven) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        WorkoutSession workoutSessionObj = realmObject.realmGet$workoutSession();
        // Links are copied one level deeper than this object.
        int nextDepth = currentDepth + 1;
        // A null link gives null from the callee's first check, so no separate null test is needed
        // here.
        unmanagedObject.realmSet$workoutSession(com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.createDetachedCopy(workoutSessionObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$circuits(realmObject.realmGet$circuits());
        unmanagedObject.realmSet$durationActive(realmObject.realmGet$durationActive());
        unmanagedObject.realmSet$durationRest(realmObject.realmGet$durationRest());
        unmanagedObject.realmSet$heartBoostAchieved(realmObject.realmGet$heartBoostAchieved());
        unmanagedObject.realmSet$heartBoostAvailable(realmObject.realmGet$heartBoostAvailable());
        unmanagedObject.realmSet$source(realmObject.realmGet$source());
        unmanagedObject.realmSet$deviceOs(realmObject.realmGet$deviceOs());
        unmanagedObject.realmSet$workout(com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.createDetachedCopy(realmObject.realmGet$workout(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$customWorkoutName(realmObject.realmGet$customWorkoutName());
        unmanagedObject.realmSet$arenaId(realmObject.realmGet$arenaId());
        unmanagedObject.realmSet$arenaDay(realmObject.realmGet$arenaDay());
        unmanagedObject.realmSet$customWorkoutId(realmObject.realmGet$customWorkoutId());

        // At the depth limit the list is set to null rather than empty, because its items could
        // not be copied anyway.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$exerciseSessions(null);
        } else {
            RealmList<ExerciseSession> managedexerciseSessionsList = realmObject.realmGet$exerciseSessions();
            RealmList<ExerciseSession> unmanagedexerciseSessionsList = new RealmList<ExerciseSession>();
            unmanagedObject.realmSet$exerciseSessions(unmanagedexerciseSessionsList);
            // Items are copied in order; an item past the depth limit comes back null and is still
            // added.
            int size = managedexerciseSessionsList.size();
            for (int i = 0; i < size; i++) {
                ExerciseSession item = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.createDetachedCopy(managedexerciseSessionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedexerciseSessionsList.add(item);
            }
        }

        unmanagedObject.realmSet$plan(com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.createDetachedCopy(realmObject.realmGet$plan(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$planWeek(realmObject.realmGet$planWeek());
        unmanagedObject.realmSet$userDifficultyFeedback(realmObject.realmGet$userDifficultyFeedback());
        unmanagedObject.realmSet$challengeId(realmObject.realmGet$challengeId());
        unmanagedObject.realmSet$challengeDay(realmObject.realmGet$challengeDay());
        unmanagedObject.realmSet$challengeLevel(realmObject.realmGet$challengeLevel());
        unmanagedObject.realmSet$instructorId(realmObject.realmGet$instructorId());
        unmanagedObject.realmSet$liveSessionId(realmObject.realmGet$liveSessionId());
        unmanagedObject.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmObject.realmGet$syncable(), nextDepth, maxDepth, cache));

        // The returned object is unmanaged and detached from the Realm, so later Realm changes do
        // not reach it.
        return unmanagedObject;
    }

    /**
     * Writes one object with native table calls and returns its object key. A live proxy of this
     * Realm is not written again. A new row is created for the id, and an existing row with that
     * id is treated as a duplicate; null nullable values and links are skipped. Linked objects are
     * looked up in the cache or inserted recursively.
     */
    public static long insert(Realm realm, WorkoutSessionSeven object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            // Already stored in this Realm: nothing is written and the existing object key is
            // returned.
            if (realmObject.realmGet$proxyState().getRealm$realm() != null
                    && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.objectKeyOf(realmObject);
            }
        }
        Table table = realm.getTable(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class);
        long pkColumnKey = columnInfo.idColKey;
        // id is an int, so the boxed value is never null and the lookup below always runs.
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
        } else {
            // Insert never overwrites: an existing row with the same id is reported as a duplicate
            // primary key.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a link back to this object reuses rowIndex.
        cache.put(object, rowIndex);

        WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
        // A null link is skipped because the new row starts with no link.
        if (workoutSessionObj != null) {
            Long cachedworkoutSession = cache.get(workoutSessionObj);
            if (cachedworkoutSession == null) {
                cachedworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insert(realm, workoutSessionObj, cache);
            }
            // The last argument false marks a regular write rather than a default.
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cachedworkoutSession, false);
        }


        // The five required counters are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.circuitsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationRestColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);

        Number sourceValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
        // A null value is skipped, leaving the new row's cell as it was created.
        if (sourceValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceColKey, rowIndex, sourceValue.longValue(), false);
        }

        Number deviceOsValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
        if (deviceOsValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsColKey, rowIndex, deviceOsValue.longValue(), false);
        }

        RealmWorkout workoutObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
        if (workoutObj != null) {
            Long cachedworkout = cache.get(workoutObj);
            if (cachedworkout == null) {
                cachedworkout = com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.insert(realm, workoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutColKey, rowIndex, cachedworkout, false);
        }


        String customWorkoutNameValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutName();
        // A null name is skipped in the same way.
        if (customWorkoutNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customWorkoutNameColKey, rowIndex, customWorkoutNameValue, false);
        }

        Number arenaIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaId();
        if (arenaIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.arenaIdColKey, rowIndex, arenaIdValue.longValue(), false);
        }

        Number arenaDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaDay();
        if (arenaDayValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.arenaDayColKey, rowIndex, arenaDayValue.longValue(), false);
        }

        Number customWorkoutIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutId();
        if (customWorkoutIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customWorkoutIdColKey, rowIndex, customWorkoutIdValue.longValue(), false);
        }

        RealmList<ExerciseSession> exerciseSessionsList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
        if (exerciseSessionsList != null) {
            // The list column of the new row is opened directly and items are appended in source
            // order.
            OsList exerciseSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exerciseSessionsColKey);
            for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                if (cacheItemIndexexerciseSessions == null) {
                    cacheItemIndexexerciseSessions = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.insert(realm, exerciseSessionsItem, cache);
                }
                // The row key is either from the cache or from the item's own insert.
                exerciseSessionsOsList.addRow(cacheItemIndexexerciseSessions);
            }
        }


        Plan planObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
        if (planObj != null) {
            Long cachedplan = cache.get(planObj);
            if (cachedplan == null) {
                cachedplan = com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.insert(realm, planObj, cache);
            }
            // plan is linked by the row key found in the cache or returned by the Plan proxy's
            // insert.
            Table.nativeSetLink(tableNativePtr, columnInfo.planColKey, rowIndex, cachedplan, false);
        }


        Number planWeekValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$planWeek();
        if (planWeekValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.planWeekColKey, rowIndex, planWeekValue.longValue(), false);
        }

        Number userDifficultyFeedbackValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$userDifficultyFeedback();
        if (userDifficultyFeedbackValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userDifficultyFeedbackColKey, rowIndex, userDifficultyFeedbackValue.longValue(), false);
        }

        Number challengeIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeId();
        if (challengeIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdColKey, rowIndex, challengeIdValue.longValue(), false);
        }

        Number challengeDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeDay();
        if (challengeDayValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeDayColKey, rowIndex, challengeDayValue.longValue(), false);
        }

        Number challengeLevelValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeLevel();
        if (challengeLevelValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeLevelColKey, rowIndex, challengeLevelValue.longValue(), false);
        }

        Number instructorIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$instructorId();
        if (instructorIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.instructorIdColKey, rowIndex, instructorIdValue.longValue(), false);
        }

        Number liveSessionIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$liveSessionId();
        if (liveSessionIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.liveSessionIdColKey, rowIndex, liveSessionIdValue.longValue(), false);
        }

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            Long cachedsyncable = cache.get(syncableObj);
            if (cachedsyncable == null) {
                cachedsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachedsyncable, false);
        }

        // The returned value is the object key of the written row, also stored in the cache.
        return rowIndex;
    }

    /**
     * Writes many objects in one pass with the same rules as the single-object insert. Table,
     * column info and primary-key column are looked up once, before the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class);
        long pkColumnKey = columnInfo.idColKey;
        WorkoutSessionSeven object = null;
        while (objects.hasNext()) {
            object = (WorkoutSessionSeven) objects.next();
            // Objects already in the cache were written earlier in this call, perhaps as a link of
            // a previous element, and are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObject = (RealmObjectProxy) object;
                if (realmObject.realmGet$proxyState().getRealm$realm() != null
                        && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm only records its key, so later links to it
                    // resolve.
                    cache.put(object, realmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                // As in the single insert, the boxed int id is never null, so this lookup always
                // runs.
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
            } else {
                // A matching row is reported as a duplicate, as in the single-object insert.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before links, so later elements and back links find this row.
            cache.put(object, rowIndex);

            WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
            if (workoutSessionObj != null) {
                Long cachedworkoutSession = cache.get(workoutSessionObj);
                if (cachedworkoutSession == null) {
                    cachedworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insert(realm, workoutSessionObj, cache);
                }
                // A null link is left unset on the new row.
                Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cachedworkoutSession, false);
            }


            // Required counters are written for every element.
            Table.nativeSetLong(tableNativePtr, columnInfo.circuitsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationRestColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);

            Number sourceValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
            if (sourceValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sourceColKey, rowIndex, sourceValue.longValue(), false);
            }

            Number deviceOsValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
            if (deviceOsValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsColKey, rowIndex, deviceOsValue.longValue(), false);
            }

            RealmWorkout workoutObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
            if (workoutObj != null) {
                Long cachedworkout = cache.get(workoutObj);
                if (cachedworkout == null) {
                    cachedworkout = com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.insert(realm, workoutObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workoutColKey, rowIndex, cachedworkout, false);
            }


            String customWorkoutNameValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutName();
            if (customWorkoutNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customWorkoutNameColKey, rowIndex, customWorkoutNameValue, false);
            }

            Number arenaIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaId();
            if (arenaIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.arenaIdColKey, rowIndex, arenaIdValue.longValue(), false);
            }

            Number arenaDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaDay();
            if (arenaDayValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.arenaDayColKey, rowIndex, arenaDayValue.longValue(), false);
            }

            Number customWorkoutIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutId();
            if (customWorkoutIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.customWorkoutIdColKey, rowIndex, customWorkoutIdValue.longValue(), false);
            }

            RealmList<ExerciseSession> exerciseSessionsList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
            if (exerciseSessionsList != null) {
                // Each element's list column is opened on its own new row.
                OsList exerciseSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exerciseSessionsColKey);
                for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                    Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                    if (cacheItemIndexexerciseSessions == null) {
                        cacheItemIndexexerciseSessions = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.insert(realm, exerciseSessionsItem, cache);
                    }
                    exerciseSessionsOsList.addRow(cacheItemIndexexerciseSessions);
                }
            }


            Plan planObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
            if (planObj != null) {
                Long cachedplan = cache.get(planObj);
                if (cachedplan == null) {
                    cachedplan = com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.insert(realm, planObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.planColKey, rowIndex, cachedplan, false);
            }


            Number planWeekValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$planWeek();
            if (planWeekValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.planWeekColKey, rowIndex, planWeekValue.longValue(), false);
            }

            Number userDifficultyFeedbackValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$userDifficultyFeedback();
            if (userDifficultyFeedbackValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.userDifficultyFeedbackColKey, rowIndex, userDifficultyFeedbackValue.longValue(), false);
            }

            Number challengeIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeId();
            if (challengeIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdColKey, rowIndex, challengeIdValue.longValue(), false);
            }

            Number challengeDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeDay();
            if (challengeDayValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.challengeDayColKey, rowIndex, challengeDayValue.longValue(), false);
            }

            Number challengeLevelValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeLevel();
            if (challengeLevelValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.challengeLevelColKey, rowIndex, challengeLevelValue.longValue(), false);
            }

            Number instructorIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$instructorId();
            if (instructorIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.instructorIdColKey, rowIndex, instructorIdValue.longValue(), false);
            }

            Number liveSessionIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$liveSessionId();
            if (liveSessionIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.liveSessionIdColKey, rowIndex, liveSessionIdValue.longValue(), false);
            }

            Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
            if (syncableObj != null) {
                Long cachedsyncable = cache.get(syncableObj);
                if (cachedsyncable == null) {
                    cachedsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                }
                // syncable is linked by the key from the cache or from the Syncable proxy's
                // insert.
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachedsyncable, false);
            }

        }
    }

    /**
     * Writes one object with native calls, creating the row for its id or reusing the existing
     * one. Unlike insert, every column is written, so nulls clear stored values and a null link
     * clears the link. Linked objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, WorkoutSessionSeven object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().getRealm$realm() != null
                    && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A live proxy of this Realm is returned by key without writing.
                return RealmProxyHelper.objectKeyOf(realmObject);
            }
        }
        Table table = realm.getTable(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate check: an existing row is reused and all its columns are overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
        }
        // Cached before links, so a back link reuses this key.
        cache.put(object, rowIndex);

        WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
        if (workoutSessionObj != null) {
            Long cachedworkoutSession = cache.get(workoutSessionObj);
            if (cachedworkoutSession == null) {
                cachedworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insertOrUpdate(realm, workoutSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cachedworkoutSession, false);
        } else {
            // A null link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex);
        }

        // Required counters are overwritten unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.circuitsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationRestColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);

        Number sourceValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
        if (sourceValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceColKey, rowIndex, sourceValue.longValue(), false);
        } else {
            // Unlike insert, null is written explicitly so an existing row loses its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, rowIndex, false);
        }

        Number deviceOsValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
        if (deviceOsValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsColKey, rowIndex, deviceOsValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceOsColKey, rowIndex, false);
        }

        RealmWorkout workoutObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
        if (workoutObj != null) {
            Long cachedworkout = cache.get(workoutObj);
            if (cachedworkout == null) {
                cachedworkout = com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.insertOrUpdate(realm, workoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutColKey, rowIndex, cachedworkout, false);
        } else {
            // A null workout clears the stored link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutColKey, rowIndex);
        }

        String customWorkoutNameValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutName();
        if (customWorkoutNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customWorkoutNameColKey, rowIndex, customWorkoutNameValue, false);
        } else {
            // A null name clears the stored string.
            Table.nativeSetNull(tableNativePtr, columnInfo.customWorkoutNameColKey, rowIndex, false);
        }

        Number arenaIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaId();
        if (arenaIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.arenaIdColKey, rowIndex, arenaIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.arenaIdColKey, rowIndex, false);
        }

        Number arenaDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaDay();
        if (arenaDayValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.arenaDayColKey, rowIndex, arenaDayValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.arenaDayColKey, rowIndex, false);
        }

        Number customWorkoutIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutId();
        if (customWorkoutIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customWorkoutIdColKey, rowIndex, customWorkoutIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customWorkoutIdColKey, rowIndex, false);
        }

        // The list handling mirrors realmSet$exerciseSessions. Example: stored 4 items and a new
        // list of 4 overwrite positions 0 to 3; a new list of 6 or a null list clears the column
        // first.
        OsList exerciseSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exerciseSessionsColKey);
        RealmList<ExerciseSession> exerciseSessionsList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
        if (exerciseSessionsList != null && exerciseSessionsList.size() == exerciseSessionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = exerciseSessionsList.size();
            for (int i = 0; i < objects; i++) {
                ExerciseSession exerciseSessionsItem = exerciseSessionsList.get(i);
                Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                if (cacheItemIndexexerciseSessions == null) {
                    // Items are resolved through the cache first, then written with their own
                    // insertOrUpdate.
                    cacheItemIndexexerciseSessions = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.insertOrUpdate(realm, exerciseSessionsItem, cache);
                }
                exerciseSessionsOsList.setRow(i, cacheItemIndexexerciseSessions);
            }
        } else {
            // A null source list leaves the column empty after this clear.
            exerciseSessionsOsList.removeAll();
            if (exerciseSessionsList != null) {
                for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                    Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                    if (cacheItemIndexexerciseSessions == null) {
                        cacheItemIndexexerciseSessions = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.insertOrUpdate(realm, exerciseSessionsItem, cache);
                    }
                    exerciseSessionsOsList.addRow(cacheItemIndexexerciseSessions);
                }
            }
        }


        Plan planObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
        if (planObj != null) {
            Long cachedplan = cache.get(planObj);
            if (cachedplan == null) {
                cachedplan = com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.insertOrUpdate(realm, planObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.planColKey, rowIndex, cachedplan, false);
        } else {
            // A null plan clears the stored link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.planColKey, rowIndex);
        }

        Number planWeekValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$planWeek();
        if (planWeekValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.planWeekColKey, rowIndex, planWeekValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planWeekColKey, rowIndex, false);
        }

        Number userDifficultyFeedbackValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$userDifficultyFeedback();
        if (userDifficultyFeedbackValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userDifficultyFeedbackColKey, rowIndex, userDifficultyFeedbackValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userDifficultyFeedbackColKey, rowIndex, false);
        }

        Number challengeIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeId();
        if (challengeIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdColKey, rowIndex, challengeIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.challengeIdColKey, rowIndex, false);
        }

        Number challengeDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeDay();
        if (challengeDayValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeDayColKey, rowIndex, challengeDayValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.challengeDayColKey, rowIndex, false);
        }

        Number challengeLevelValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeLevel();
        if (challengeLevelValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeLevelColKey, rowIndex, challengeLevelValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.challengeLevelColKey, rowIndex, false);
        }

        Number instructorIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$instructorId();
        if (instructorIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.instructorIdColKey, rowIndex, instructorIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instructorIdColKey, rowIndex, false);
        }

        Number liveSessionIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$liveSessionId();
        if (liveSessionIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.liveSessionIdColKey, rowIndex, liveSessionIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.liveSessionIdColKey, rowIndex, false);
        }

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
        if (syncableObj != null) {
            Long cachedsyncable = cache.get(syncableObj);
            if (cachedsyncable == null) {
                cachedsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachedsyncable, false);
        } else {
            // A null syncable clears the stored link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
        }

        // Returns the object key of the created or reused row.
        return rowIndex;
    }

    /**
     * Many-object form of insertOrUpdate, with table, column info and primary-key column looked up
     * once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkoutSessionSeven.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionSevenColumnInfo columnInfo = (WorkoutSessionSevenColumnInfo) realm.getSchema().getColumnInfo(WorkoutSessionSeven.class);
        long pkColumnKey = columnInfo.idColKey;
        WorkoutSessionSeven object = null;
        while (objects.hasNext()) {
            object = (WorkoutSessionSeven) objects.next();
            // Objects already handled in this call, directly or as links, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObject = (RealmObjectProxy) object;
                if (realmObject.realmGet$proxyState().getRealm$realm() != null
                        && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm just records its key.
                    cache.put(object, realmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
            }
            // A missing row is created; an existing one is reused with no duplicate error.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$id());
            }
            // Cached before links so later elements and back links reuse this key.
            cache.put(object, rowIndex);

            WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workoutSession();
            if (workoutSessionObj != null) {
                Long cachedworkoutSession = cache.get(workoutSessionObj);
                if (cachedworkoutSession == null) {
                    cachedworkoutSession = com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.insertOrUpdate(realm, workoutSessionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex, cachedworkoutSession, false);
            } else {
                // A null link clears the existing link on a reused row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutSessionColKey, rowIndex);
            }

            // Required counters are overwritten for every element.
            Table.nativeSetLong(tableNativePtr, columnInfo.circuitsColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$circuits(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationActiveColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationActive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationRestColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$durationRest(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAchievedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAchieved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heartBoostAvailableColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$heartBoostAvailable(), false);

            Number sourceValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$source();
            if (sourceValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sourceColKey, rowIndex, sourceValue.longValue(), false);
            } else {
                // Nulls are written explicitly so reused rows lose their old values.
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, rowIndex, false);
            }

            Number deviceOsValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$deviceOs();
            if (deviceOsValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceOsColKey, rowIndex, deviceOsValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deviceOsColKey, rowIndex, false);
            }

            RealmWorkout workoutObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$workout();
            if (workoutObj != null) {
                Long cachedworkout = cache.get(workoutObj);
                if (cachedworkout == null) {
                    cachedworkout = com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.insertOrUpdate(realm, workoutObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workoutColKey, rowIndex, cachedworkout, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutColKey, rowIndex);
            }

            String customWorkoutNameValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutName();
            if (customWorkoutNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customWorkoutNameColKey, rowIndex, customWorkoutNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customWorkoutNameColKey, rowIndex, false);
            }

            Number arenaIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaId();
            if (arenaIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.arenaIdColKey, rowIndex, arenaIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.arenaIdColKey, rowIndex, false);
            }

            Number arenaDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$arenaDay();
            if (arenaDayValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.arenaDayColKey, rowIndex, arenaDayValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.arenaDayColKey, rowIndex, false);
            }

            Number customWorkoutIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$customWorkoutId();
            if (customWorkoutIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.customWorkoutIdColKey, rowIndex, customWorkoutIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customWorkoutIdColKey, rowIndex, false);
            }

            // Same in-place or clear-and-append rule for each element's list.
            OsList exerciseSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exerciseSessionsColKey);
            RealmList<ExerciseSession> exerciseSessionsList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$exerciseSessions();
            if (exerciseSessionsList != null && exerciseSessionsList.size() == exerciseSessionsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = exerciseSessionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    ExerciseSession exerciseSessionsItem = exerciseSessionsList.get(i);
                    Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                    if (cacheItemIndexexerciseSessions == null) {
                        cacheItemIndexexerciseSessions = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.insertOrUpdate(realm, exerciseSessionsItem, cache);
                    }
                    exerciseSessionsOsList.setRow(i, cacheItemIndexexerciseSessions);
                }
            } else {
                // Cleared before the null check, so a null list leaves the column empty.
                exerciseSessionsOsList.removeAll();
                if (exerciseSessionsList != null) {
                    for (ExerciseSession exerciseSessionsItem : exerciseSessionsList) {
                        Long cacheItemIndexexerciseSessions = cache.get(exerciseSessionsItem);
                        if (cacheItemIndexexerciseSessions == null) {
                            cacheItemIndexexerciseSessions = com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.insertOrUpdate(realm, exerciseSessionsItem, cache);
                        }
                        exerciseSessionsOsList.addRow(cacheItemIndexexerciseSessions);
                    }
                }
            }


            Plan planObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$plan();
            if (planObj != null) {
                Long cachedplan = cache.get(planObj);
                if (cachedplan == null) {
                    cachedplan = com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.insertOrUpdate(realm, planObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.planColKey, rowIndex, cachedplan, false);
            } else {
                // A null plan clears the stored link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.planColKey, rowIndex);
            }

            Number planWeekValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$planWeek();
            if (planWeekValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.planWeekColKey, rowIndex, planWeekValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.planWeekColKey, rowIndex, false);
            }

            Number userDifficultyFeedbackValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$userDifficultyFeedback();
            if (userDifficultyFeedbackValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.userDifficultyFeedbackColKey, rowIndex, userDifficultyFeedbackValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userDifficultyFeedbackColKey, rowIndex, false);
            }

            Number challengeIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeId();
            if (challengeIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdColKey, rowIndex, challengeIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.challengeIdColKey, rowIndex, false);
            }

            Number challengeDayValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeDay();
            if (challengeDayValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.challengeDayColKey, rowIndex, challengeDayValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.challengeDayColKey, rowIndex, false);
            }

            Number challengeLevelValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$challengeLevel();
            if (challengeLevelValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.challengeLevelColKey, rowIndex, challengeLevelValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.challengeLevelColKey, rowIndex, false);
            }

            Number instructorIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$instructorId();
            if (instructorIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.instructorIdColKey, rowIndex, instructorIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.instructorIdColKey, rowIndex, false);
            }

            Number liveSessionIdValue = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$liveSessionId();
            if (liveSessionIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.liveSessionIdColKey, rowIndex, liveSessionIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.liveSessionIdColKey, rowIndex, false);
            }

            Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) object).realmGet$syncable();
            if (syncableObj != null) {
                Long cachedsyncable = cache.get(syncableObj);
                if (cachedsyncable == null) {
                    cachedsyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachedsyncable, false);
            } else {
                // A null syncable clears the stored link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
            }

        }
    }

    /**
     * Wraps an existing row in a new proxy: the thread-local context is filled with the row and
     * column info, the proxy picks them up during construction, and the context is cleared.
     */
    public static com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefault false, so construction writes nothing into the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WorkoutSessionSeven.class), false, Collections.<String>emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row matched by id with all of newObject's values in one builder
     * write and returns the existing proxy. copyOrUpdate calls this only after finding that row.
     * Linked objects are resolved cache first and otherwise through copyOrUpdate with update
     * forced to true.
     */
    public static WorkoutSessionSeven update(Realm realm, WorkoutSessionSevenColumnInfo columnInfo, WorkoutSessionSeven realmObject, WorkoutSessionSeven newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(WorkoutSessionSeven.class);
        // The caller's flags reach the builder here.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$id());

        // Add all object fields
        WorkoutSession workoutSessionObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workoutSession();
        if (workoutSessionObj == null) {
            // A null link is recorded as null so the update clears it.
            builder.addNull(columnInfo.workoutSessionColKey);
        } else {
            WorkoutSession cachedworkoutSession = (WorkoutSession) cache.get(workoutSessionObj);
            if (cachedworkoutSession != null) {
                builder.addObject(columnInfo.workoutSessionColKey, cachedworkoutSession);
            } else {
                // update is passed as true whatever the caller chose, since this path only runs
                // for updates.
                builder.addObject(columnInfo.workoutSessionColKey, com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionRealmProxy.WorkoutSessionColumnInfo) realm.getSchema().getColumnInfo(WorkoutSession.class), workoutSessionObj, true, cache, flags));
            }
        }


        // Required counters are taken from newObject as they are.
        builder.addInteger(columnInfo.circuitsColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$circuits());
        builder.addInteger(columnInfo.durationActiveColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationActive());
        builder.addInteger(columnInfo.durationRestColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$durationRest());
        builder.addInteger(columnInfo.heartBoostAchievedColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAchieved());
        builder.addInteger(columnInfo.heartBoostAvailableColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$heartBoostAvailable());
        // Nullable values are passed boxed, null included, so a null overwrites the stored value.
        builder.addInteger(columnInfo.sourceColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$source());
        builder.addInteger(columnInfo.deviceOsColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$deviceOs());

        RealmWorkout workoutObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$workout();
        if (workoutObj == null) {
            builder.addNull(columnInfo.workoutColKey);
        } else {
            RealmWorkout cachedworkout = (RealmWorkout) cache.get(workoutObj);
            if (cachedworkout != null) {
                builder.addObject(columnInfo.workoutColKey, cachedworkout);
            } else {
                // workout is resolved cache first, then updated or copied through the RealmWorkout
                // proxy.
                builder.addObject(columnInfo.workoutColKey, com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxy.RealmWorkoutColumnInfo) realm.getSchema().getColumnInfo(RealmWorkout.class), workoutObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.customWorkoutNameColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$customWorkoutName());
        builder.addInteger(columnInfo.arenaIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$arenaId());
        builder.addInteger(columnInfo.arenaDayColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$arenaDay());
        builder.addInteger(columnInfo.customWorkoutIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$customWorkoutId());

        RealmList<ExerciseSession> exerciseSessionsList = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$exerciseSessions();
        // A non-null list is rebuilt as managed items in source order and written as the new list
        // contents.
        if (exerciseSessionsList != null) {
            RealmList<ExerciseSession> exerciseSessionsRealmList = new RealmList<ExerciseSession>();
            for (int i = 0; i < exerciseSessionsList.size(); i++) {
                ExerciseSession exerciseSessionsItem = exerciseSessionsList.get(i);
                ExerciseSession cachedexerciseSessions = (ExerciseSession) cache.get(exerciseSessionsItem);
                if (cachedexerciseSessions != null) {
                    exerciseSessionsRealmList.add(cachedexerciseSessions);
                } else {
                    exerciseSessionsRealmList.add(com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_ExerciseSessionRealmProxy.ExerciseSessionColumnInfo) realm.getSchema().getColumnInfo(ExerciseSession.class), exerciseSessionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.exerciseSessionsColKey, exerciseSessionsRealmList);
        } else {
            // A null source list is written as an empty list, so the stored list is always
            // replaced.
            builder.addObjectList(columnInfo.exerciseSessionsColKey, new RealmList<ExerciseSession>());
        }

        Plan planObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$plan();
        if (planObj == null) {
            builder.addNull(columnInfo.planColKey);
        } else {
            Plan cachedplan = (Plan) cache.get(planObj);
            if (cachedplan != null) {
                builder.addObject(columnInfo.planColKey, cachedplan);
            } else {
                // plan is resolved cache first, then updated or copied through the Plan proxy.
                builder.addObject(columnInfo.planColKey, com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_PlanRealmProxy.PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class), planObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.planWeekColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$planWeek());
        builder.addInteger(columnInfo.userDifficultyFeedbackColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$userDifficultyFeedback());
        builder.addInteger(columnInfo.challengeIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$challengeId());
        builder.addInteger(columnInfo.challengeDayColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$challengeDay());
        builder.addInteger(columnInfo.challengeLevelColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$challengeLevel());
        builder.addInteger(columnInfo.instructorIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$instructorId());
        builder.addInteger(columnInfo.liveSessionIdColKey, ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$liveSessionId());

        Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxyInterface) newObject).realmGet$syncable();
        if (syncableObj == null) {
            builder.addNull(columnInfo.syncableColKey);
        } else {
            Syncable cachedsyncable = (Syncable) cache.get(syncableObj);
            if (cachedsyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachedsyncable);
            } else {
                // syncable is resolved cache first, then updated or copied through the Syncable
                // proxy.
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        // Writes every collected value into the existing row in one step.
        builder.updateExistingTopLevelObject();
        // Returns the proxy passed in, which now reads the new values from its row.
        return realmObject;
    }

    /**
     * Lists every property in order. Links are shown only by their class name or null and the list
     * only by its size, so the output never recurses into related objects.
     */
    @Override
    public String toString() {
        // A deleted object or a closed Realm gives a fixed text instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkoutSessionSeven = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutSession:");
        // A present link prints as its type name, not its contents.
        stringBuilder.append(realmGet$workoutSession() != null ? "WorkoutSession" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circuits:");
        stringBuilder.append(realmGet$circuits());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationActive:");
        stringBuilder.append(realmGet$durationActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationRest:");
        stringBuilder.append(realmGet$durationRest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartBoostAchieved:");
        stringBuilder.append(realmGet$heartBoostAchieved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartBoostAvailable:");
        stringBuilder.append(realmGet$heartBoostAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceOs:");
        stringBuilder.append(realmGet$deviceOs() != null ? realmGet$deviceOs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workout:");
        stringBuilder.append(realmGet$workout() != null ? "RealmWorkout" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customWorkoutName:");
        stringBuilder.append(realmGet$customWorkoutName() != null ? realmGet$customWorkoutName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arenaId:");
        stringBuilder.append(realmGet$arenaId() != null ? realmGet$arenaId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arenaDay:");
        stringBuilder.append(realmGet$arenaDay() != null ? realmGet$arenaDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customWorkoutId:");
        stringBuilder.append(realmGet$customWorkoutId() != null ? realmGet$customWorkoutId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseSessions:");
        // Example: three linked exercise sessions print as RealmList<ExerciseSession>[3].
        stringBuilder.append("RealmList<ExerciseSession>[").append(realmGet$exerciseSessions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan:");
        stringBuilder.append(realmGet$plan() != null ? "Plan" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planWeek:");
        stringBuilder.append(realmGet$planWeek() != null ? realmGet$planWeek() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userDifficultyFeedback:");
        stringBuilder.append(realmGet$userDifficultyFeedback() != null ? realmGet$userDifficultyFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeId:");
        stringBuilder.append(realmGet$challengeId() != null ? realmGet$challengeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeDay:");
        stringBuilder.append(realmGet$challengeDay() != null ? realmGet$challengeDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeLevel:");
        stringBuilder.append(realmGet$challengeLevel() != null ? realmGet$challengeLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instructorId:");
        stringBuilder.append(realmGet$instructorId() != null ? realmGet$instructorId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liveSessionId:");
        stringBuilder.append(realmGet$liveSessionId() != null ? realmGet$liveSessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        // The syncable entry and the closing brackets are added through
        // JsonReaderErrors.appendAndBuild, whose result is returned as the string.
        return JsonReaderErrors.appendAndBuild(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
    }

    /**
     * Exposes the proxy state to other proxies and helpers, which read the Realm and row from it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key with the usual 17 and 31 mixing. The 64-bit
     * key is folded by XOR of its two halves: key 5 contributes 5, and key 4294967297 gives
     * 4294967296, which narrows to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        // The table name comes from RealmProxyHelper.tableNameOf applied to this proxy's state.
        String tableName = RealmProxyHelper.tableNameOf(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both proxies are of this class and share Realm path, frozen state, Realm
     * version, table name and object key. The version check makes proxies from different versions
     * of the same row unequal, while hashCode ignores the version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a plain unmanaged model never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy aWorkoutSessionSeven = (com_zenveria_seven_legacy_core_database_entity_WorkoutSessionSevenRealmProxy) o;

        BaseRealm otherRealm = aWorkoutSessionSeven.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy over the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different Realm versions of the same row are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = RealmProxyHelper.tableNameOf(proxyState);
        String otherTableName = RealmProxyHelper.tableNameOf(aWorkoutSessionSeven.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key check runs last, after the cheaper Realm and table checks have passed.
        if (proxyState.getRow$realm().getObjectKey() != aWorkoutSessionSeven.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }


    /**
     * Holds the internal class name as a constant; it must match getSimpleClassName and the schema
     * name.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkoutSessionSeven";
    }
}
