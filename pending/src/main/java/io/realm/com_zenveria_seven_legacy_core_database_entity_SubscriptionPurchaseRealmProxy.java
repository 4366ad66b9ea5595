/*
 * Maps the SubscriptionPurchase model onto a Realm table of thirteen columns, with the int column
 * id as the primary key. A proxy instance reads and writes one table row through its proxyState
 * and columnInfo. Both are taken from the thread-local BaseRealm.objectContext in
 * realm$injectObjectContext, so every creator sets that context, constructs the proxy, then clears
 * it. The static methods are the ways data enters or leaves the table: JSON objects or streams,
 * copy or update through OsObjectBuilder, bulk insert or insertOrUpdate through native table
 * calls, and detached copies back to plain objects. equals and hashCode identify a proxy by Realm
 * path, table and object key, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;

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

import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;
import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;

/**
 * A managed subclass of SubscriptionPurchase. Every getter and setter goes to the bound database
 * row instead of Java fields, so the object only works once proxyState has been bound to a Realm
 * and a row.
 */
public class com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy extends com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase
        implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface {

    /**
     * Holds the column key of each persisted property. Keys are resolved once from the schema and
     * then passed to every row read and write below, so a key that does not match the live schema
     * sends writes to the wrong column.
     */
    public static final class SubscriptionPurchaseColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field holds the key Realm assigned to the column of the same name. It is
         * filled by addColumnDetails in the schema constructor or copied field by field by
         * copy(src, dst).
         */
        long idColKey;
        long skuIdentifierColKey;
        long periodColKey;
        long trialPeriodColKey;
        long introductoryPricePeriodColKey;
        long purchasedAtColKey;
        long expiresAtColKey;
        long cancelledAtColKey;
        long gracePeriodDaysColKey;
        long autoRenewColKey;
        long giftedColKey;
        long statusColKey;
        long storeTypeColKey;

        /**
         * Looks up the "SubscriptionPurchase" object schema and records one key per property. The
         * public and internal names passed are the same for every column, so renaming a model
         * field needs a matching change in both arguments.
         */
        public SubscriptionPurchaseColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 is the number of columns registered below. It must match the count of
            // addColumnDetails calls and the property capacity given to the schema builder.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SubscriptionPurchase");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.skuIdentifierColKey = addColumnDetails("skuIdentifier", "skuIdentifier", objectSchemaInfo);
            this.periodColKey = addColumnDetails("period", "period", objectSchemaInfo);
            this.trialPeriodColKey = addColumnDetails("trialPeriod", "trialPeriod", objectSchemaInfo);
            this.introductoryPricePeriodColKey = addColumnDetails("introductoryPricePeriod", "introductoryPricePeriod", objectSchemaInfo);
            this.purchasedAtColKey = addColumnDetails("purchasedAt", "purchasedAt", objectSchemaInfo);
            this.expiresAtColKey = addColumnDetails("expiresAt", "expiresAt", objectSchemaInfo);
            this.cancelledAtColKey = addColumnDetails("cancelledAt", "cancelledAt", objectSchemaInfo);
            this.gracePeriodDaysColKey = addColumnDetails("gracePeriodDays", "gracePeriodDays", objectSchemaInfo);
            this.autoRenewColKey = addColumnDetails("autoRenew", "autoRenew", objectSchemaInfo);
            this.giftedColKey = addColumnDetails("gifted", "gifted", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.storeTypeColKey = addColumnDetails("storeType", "storeType", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass handles the mutable flag, and
         * copy(src, this) then moves all thirteen keys across.
         */
        public SubscriptionPurchaseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh ColumnInfo carrying the same keys. Callers can hold a snapshot whose
         * mutability differs from this one.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SubscriptionPurchaseColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this type, so passing a ColumnInfo of another model fails with
         * ClassCastException. Every key field must appear here, or a copied ColumnInfo keeps a
         * default key of 0 for the missing column.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SubscriptionPurchaseColumnInfo src = (SubscriptionPurchaseColumnInfo) rawSrc;
            final SubscriptionPurchaseColumnInfo dst = (SubscriptionPurchaseColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.skuIdentifierColKey = src.skuIdentifierColKey;
            dst.periodColKey = src.periodColKey;
            dst.trialPeriodColKey = src.trialPeriodColKey;
            dst.introductoryPricePeriodColKey = src.introductoryPricePeriodColKey;
            dst.purchasedAtColKey = src.purchasedAtColKey;
            dst.expiresAtColKey = src.expiresAtColKey;
            dst.cancelledAtColKey = src.cancelledAtColKey;
            dst.gracePeriodDaysColKey = src.gracePeriodDaysColKey;
            dst.autoRenewColKey = src.autoRenewColKey;
            dst.giftedColKey = src.giftedColKey;
            dst.statusColKey = src.statusColKey;
            dst.storeTypeColKey = src.storeTypeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads by createExpectedObjectSchemaInfo and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the table this proxy's row belongs to. They come from the object context in
     * realm$injectObjectContext and are read by every accessor.
     */
    private SubscriptionPurchaseColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row, default-value flag and excluded fields. It is null until
     * realm$injectObjectContext runs, and the accessors dereference it without checks.
     */
    private ProxyState<com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase> proxyState;

    /**
     * Can only be used while BaseRealm.objectContext holds a Realm and row for this table. That is
     * why newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject set the context just
     * before calling it.
     */
    public com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy() {
        // Ends the construction phase. After this, the realmSet$ methods write straight to the row
        // instead of taking the default-value path guarded by isUnderConstruction, and realmSet$id
        // reaches PrimaryKeyGuard.fail.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context into this proxy. The context must have been set on the same
     * thread beforehand.
     */
    @Override
    public void realm$injectObjectContext() {
        // An already bound proxy keeps its row. A second call, for example after the context was
        // cleared, would otherwise rebind or read an empty context.
        if (this.proxyState != null) {
            return;
        }

        // Thread-local, so a context set on one thread is invisible to proxies constructed on
        // another. This is why creators set and clear it around the constructor on the calling
        // thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SubscriptionPurchaseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Records whether construction-time setter calls should be written as defaults. Creators
        // in this file pass false, so those writes are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is touched, so reading from a closed Realm or from the
     * wrong thread fails there rather than on a stale row.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the value is narrowed to int. A stored value outside the
        // int range would wrap; for example 2147483648 comes back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed once the row exists. Calls made during construction return
     * silently, because the row was already created with its key.
     */
    @Override
    public void realmSet$id(int value) {
        // During construction the key was already supplied when the row was created
        // (createObjectInternal, createRowWithPrimaryKey or OsObjectBuilder), so the incoming
        // value is ignored.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the validity check runs first, so a closed Realm or wrong thread is
        // reported ahead of the primary-key message passed to PrimaryKeyGuard.fail.
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null. The schema marks this string column as nullable.
     */
    @Override
    public String realmGet$skuIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.skuIdentifierColKey);
    }

    /**
     * Same two-phase pattern as the other setters. During construction a value is written only if
     * the context accepts defaults, and then through the table with the default flag; after
     * construction it goes through the row after a validity check.
     */
    @Override
    public void realmSet$skuIdentifier(String value) {
        // Covers writes made while the proxy is still being built, before setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // Creators in this file set the flag to false, so construction-time writes are dropped
            // and the row keeps what the creator stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true is the isDefault flag of Table.setNull/setString. The write is
                // recorded as a default value rather than an explicit change.
                row.getTable().setNull(columnInfo.skuIdentifierColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.skuIdentifierColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Outside construction, writing through a closed Realm or from another thread fails here.
        // Whether the Realm must also be in a write transaction is enforced by the row setters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.skuIdentifierColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.skuIdentifierColKey, value);
        }
    }

    /**
     * Nullable string column; a null cell comes back as null.
     */
    @Override
    public String realmGet$period() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.periodColKey);
    }

    /**
     * Mirrors realmSet$skuIdentifier for the period column, including the null branch that clears
     * the cell instead of storing a string.
     */
    @Override
    public void realmSet$period(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.periodColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.periodColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.periodColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.periodColKey, value);
        }
    }

    /**
     * Nullable string column read after the usual validity check.
     */
    @Override
    public String realmGet$trialPeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.trialPeriodColKey);
    }

    /**
     * Same construction-phase and normal-phase handling as the other string setters, applied to
     * trialPeriod.
     */
    @Override
    public void realmSet$trialPeriod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trialPeriodColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.trialPeriodColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trialPeriodColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trialPeriodColKey, value);
        }
    }

    /**
     * Nullable string column read after the usual validity check.
     */
    @Override
    public String realmGet$introductoryPricePeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.introductoryPricePeriodColKey);
    }

    /**
     * Same pattern as the other string setters, applied to introductoryPricePeriod. A null
     * argument clears the cell.
     */
    @Override
    public void realmSet$introductoryPricePeriod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introductoryPricePeriodColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.introductoryPricePeriodColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introductoryPricePeriodColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.introductoryPricePeriodColKey, value);
        }
    }

    /**
     * Required integer column, so it always yields a long and never null.
     */
    @Override
    public long realmGet$purchasedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.purchasedAtColKey);
    }

    /**
     * Primitive long setters have no null branch, because the column is required and the argument
     * cannot be null.
     */
    @Override
    public void realmSet$purchasedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Passing true marks the value as a default, as in the string setters. The write only
            // happens when the context accepts defaults.
            row.getTable().setLong(columnInfo.purchasedAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.purchasedAtColKey, value);
    }

    /**
     * Required integer column, read after the usual validity check.
     */
    @Override
    public long realmGet$expiresAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.expiresAtColKey);
    }

    /**
     * Same long-setter pattern as realmSet$purchasedAt.
     */
    @Override
    public void realmSet$expiresAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expiresAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expiresAtColKey, value);
    }

    /**
     * Required integer column, read after the usual validity check.
     */
    @Override
    public long realmGet$cancelledAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.cancelledAtColKey);
    }

    /**
     * Same long-setter pattern. The column is required, so there is no way to clear it to null.
     */
    @Override
    public void realmSet$cancelledAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cancelledAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cancelledAtColKey, value);
    }

    /**
     * Stored as a long column and returned without narrowing, unlike the id getter.
     */
    @Override
    public long realmGet$gracePeriodDays() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.gracePeriodDaysColKey);
    }

    /**
     * Same long-setter pattern as the other integer columns.
     */
    @Override
    public void realmSet$gracePeriodDays(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.gracePeriodDaysColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.gracePeriodDaysColKey, value);
    }

    /**
     * Required boolean column, so it always returns true or false.
     */
    @Override
    public boolean realmGet$autoRenew() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.autoRenewColKey);
    }

    /**
     * Boolean setters follow the long setters: no null path, and construction-phase writes pass
     * the default flag true.
     */
    @Override
    public void realmSet$autoRenew(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.autoRenewColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.autoRenewColKey, value);
    }

    /**
     * Required boolean column, read after the usual validity check.
     */
    @Override
    public boolean realmGet$gifted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.giftedColKey);
    }

    /**
     * Same boolean-setter pattern as realmSet$autoRenew.
     */
    @Override
    public void realmSet$gifted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.giftedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.giftedColKey, value);
    }

    /**
     * Nullable string column read after the usual validity check.
     */
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    /**
     * Same string-setter pattern; a null argument stores null.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
        }
    }

    /**
     * Nullable string column read after the usual validity check.
     */
    @Override
    public String realmGet$storeType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.storeTypeColKey);
    }

    /**
     * Same string-setter pattern as the other nullable string columns.
     */
    @Override
    public void realmSet$storeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.storeTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.storeTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storeTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.storeTypeColKey, value);
        }
    }

    /**
     * Describes the schema this class expects; Realm compares it with the stored schema. The three
     * trailing flags of addPersistedProperty are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The property capacity 13 equals the number of addPersistedProperty calls below. No
        // computed properties are declared, hence the 0.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SubscriptionPurchase", false, 13, 0);
        // id is the primary key and required, which matches the JSON readers rejecting a null id
        // in the stream path.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // skuIdentifier is indexed but not required, so it may hold null.
        builder.addPersistedProperty("", "skuIdentifier", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("", "period", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "trialPeriod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "introductoryPricePeriod", RealmFieldType.STRING, false, false, false);
        // purchasedAt and expiresAt are both indexed and required. The JSON readers refuse a null
        // for them, as for every required column.
        builder.addPersistedProperty("", "purchasedAt", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("", "expiresAt", RealmFieldType.INTEGER, false, true, true);
        // The remaining integer and boolean columns are required but not indexed. Every string
        // column after this is optional and not indexed.
        builder.addPersistedProperty("", "cancelledAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "gracePeriodDays", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "autoRenew", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "gifted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "storeType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load; the same object is shared by all callers.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema. The schema must contain a "SubscriptionPurchase"
     * object, since the constructor looks it up by that name.
     */
    public static SubscriptionPurchaseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SubscriptionPurchaseColumnInfo(schemaInfo);
    }

    /**
     * Name used for the table and object schema, matching the strings used in
     * createExpectedObjectSchemaInfo and the ColumnInfo constructor.
     */
    public static String getSimpleClassName() {
        return "SubscriptionPurchase";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SubscriptionPurchase";
    }

    /**
     * Fills a SubscriptionPurchase from a JSONObject. With update true it reuses the row whose id
     * matches; otherwise it creates a new row keyed by id. Only keys present in the JSON are
     * written, so absent keys leave the row's current or default values.
     */
    public static com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded, so every setter call below reaches the row.
        final List<String> excludeFields = Collections.emptyList();
        com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase obj = null;
        // Only the update path searches for an existing row. With update false a new object is
        // always created, so a duplicate id is handled by createObjectInternal.
        if (update) {
            Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
            SubscriptionPurchaseColumnInfo columnInfo = (SubscriptionPurchaseColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for both a missing key and an explicit null, so either
            // case skips the lookup and leaves rowIndex at Table.NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match binds a new proxy to that row. For example, {"id":5} with a row keyed 5
            // yields a proxy for that row, and the fields below overwrite its columns.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes false for accepting defaults, so construction-phase setter calls in
                    // the proxy are ignored and the existing row stays as it is.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class), false, excludeFields);
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy();
                } finally {
                    // Cleared in finally so the thread-local context cannot leak into the next
                    // proxy built on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched, so a new row must be created.
        if (obj == null) {
            if (json.has("id")) {
                // An explicit JSON null id passes null as the primary key to createObjectInternal;
                // a numeric id is read with getInt.
                if (json.isNull("id")) {
                    obj = realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class, null, true, excludeFields);
                } else {
                    // The accept-defaults argument is true here, so setter writes made while the
                    // new object is constructed are stored as defaults.
                    obj = realm.createObjectInternal(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an id key no row can be created or found. The method returns null after
                // UnreachableBranch.warn, and no later field is read.
                UnreachableBranch.warn("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
        }
        // Nullable string fields follow the same rule: a missing key leaves the column untouched,
        // an explicit null clears it and any other value is stored through the proxy setter.
        if (json.has("skuIdentifier")) {
            if (json.isNull("skuIdentifier")) {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$skuIdentifier(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$skuIdentifier(json.getString("skuIdentifier"));
            }
        }
        if (json.has("period")) {
            if (json.isNull("period")) {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$period(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$period(json.getString("period"));
            }
        }
        if (json.has("trialPeriod")) {
            if (json.isNull("trialPeriod")) {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$trialPeriod(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$trialPeriod(json.getString("trialPeriod"));
            }
        }
        if (json.has("introductoryPricePeriod")) {
            if (json.isNull("introductoryPricePeriod")) {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$introductoryPricePeriod(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$introductoryPricePeriod(json.getString("introductoryPricePeriod"));
            }
        }
        // Required fields reject an explicit JSON null by returning null after the warning. Fields
        // are applied in order, so columns written before this point keep their new values.
        if (json.has("purchasedAt")) {
            if (json.isNull("purchasedAt")) {
                UnreachableBranch.warn("Trying to set non-nullable field 'purchasedAt' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$purchasedAt(json.getLong("purchasedAt"));
            }
        }
        if (json.has("expiresAt")) {
            if (json.isNull("expiresAt")) {
                UnreachableBranch.warn("Trying to set non-nullable field 'expiresAt' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$expiresAt(json.getLong("expiresAt"));
            }
        }
        if (json.has("cancelledAt")) {
            if (json.isNull("cancelledAt")) {
                UnreachableBranch.warn("Trying to set non-nullable field 'cancelledAt' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$cancelledAt(json.getLong("cancelledAt"));
            }
        }
        if (json.has("gracePeriodDays")) {
            if (json.isNull("gracePeriodDays")) {
                UnreachableBranch.warn("Trying to set non-nullable field 'gracePeriodDays' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$gracePeriodDays(json.getLong("gracePeriodDays"));
            }
        }
        if (json.has("autoRenew")) {
            if (json.isNull("autoRenew")) {
                UnreachableBranch.warn("Trying to set non-nullable field 'autoRenew' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$autoRenew(json.getBoolean("autoRenew"));
            }
        }
        if (json.has("gifted")) {
            if (json.isNull("gifted")) {
                UnreachableBranch.warn("Trying to set non-nullable field 'gifted' to null.");
                return null;
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$gifted(json.getBoolean("gifted"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$status(json.getString("status"));
            }
        }
        if (json.has("storeType")) {
            if (json.isNull("storeType")) {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$storeType(null);
            } else {
                ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj).realmSet$storeType(json.getString("storeType"));
            }
        }
        // Returns the managed object, either the matched existing row or the new one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain SubscriptionPurchase, then hands it to
     * copyToRealmOrUpdate. Unlike the JSONObject path, a null for a required field throws the
     * error from JsonReaderErrors.nullFieldError.
     */
    public static com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not bound to any row, collects the values before anything
        // touches the Realm.
        com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase obj = new com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase();
        final com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface objProxy = (com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) obj;
        // Tracks whether the stream carried an id; the check runs only after the whole object has
        // been read.
        boolean hasField_id = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek inspects the next token without consuming it, so the non-null branch can
                // still read it with nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id(reader.nextInt());
                }
                hasField_id = true;
            } else if (name.equals("skuIdentifier")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the JSON null token, which nextString would reject,
                    // before the field is set to null.
                    reader.skipValue();
                    objProxy.realmSet$skuIdentifier(null);
                } else {
                    objProxy.realmSet$skuIdentifier(reader.nextString());
                }
            } else if (name.equals("period")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$period(null);
                } else {
                    objProxy.realmSet$period(reader.nextString());
                }
            } else if (name.equals("trialPeriod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trialPeriod(null);
                } else {
                    objProxy.realmSet$trialPeriod(reader.nextString());
                }
            } else if (name.equals("introductoryPricePeriod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$introductoryPricePeriod(null);
                } else {
                    objProxy.realmSet$introductoryPricePeriod(reader.nextString());
                }
            } else if (name.equals("purchasedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'purchasedAt' to null.");
                } else {
                    objProxy.realmSet$purchasedAt(reader.nextLong());
                }
            } else if (name.equals("expiresAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'expiresAt' to null.");
                } else {
                    objProxy.realmSet$expiresAt(reader.nextLong());
                }
            } else if (name.equals("cancelledAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'cancelledAt' to null.");
                } else {
                    objProxy.realmSet$cancelledAt(reader.nextLong());
                }
            } else if (name.equals("gracePeriodDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'gracePeriodDays' to null.");
                } else {
                    objProxy.realmSet$gracePeriodDays(reader.nextLong());
                }
            } else if (name.equals("autoRenew")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'autoRenew' to null.");
                } else {
                    objProxy.realmSet$autoRenew(reader.nextBoolean());
                }
            } else if (name.equals("gifted")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.nullFieldError(reader, "Trying to set non-nullable field 'gifted' to null.");
                } else {
                    objProxy.realmSet$gifted(reader.nextBoolean());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status(reader.nextString());
                }
            } else if (name.equals("storeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$storeType(null);
                } else {
                    objProxy.realmSet$storeType(reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so the reader stays aligned.
                reader.skipValue();
            }
        }
        // The object is closed before the id check, so the reader sits after this object even when
        // null is returned.
        reader.endObject();
        // For example, {"period":"P1M"} has no id, so nothing is written to the Realm and null is
        // returned.
        if (!hasField_id) {
            UnreachableBranch.warn("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
        // copyToRealmOrUpdate uses the id to update a matching row or create a new one, and
        // returns the managed result.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given model. It reuses an object already managed by the
     * same Realm file, reuses a copy already made in this call via the cache, updates the row with
     * the same id when update is true, and otherwise creates a new row through copy.
     */
    public static com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase copyOrUpdate(Realm realm, SubscriptionPurchaseColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects never take the shortcut, so they are always copied or used to update a
        // live row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object managed on another thread is refused: the method returns null after
                // the warning.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.warn("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Same Realm file means the object already lives here, so it is returned as-is
                // with no write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects made for them. It stops the same
        // source from being copied twice within one operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase) cachedRealmObject;
        } else {
            com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase realmObject = null;
            // Starts as the caller's update flag and drops to false when no row has the same id,
            // so a missing row falls through to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
                long pkColumnKey = columnInfo.idColKey;
                int pkValue = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id();
                // Looks up the row by id. For an object with id 42, a row keyed 42 is updated;
                // otherwise a new row is created.
                long rowIndex = table.findFirstLong(pkColumnKey, pkValue);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Same set, construct and clear sequence as in
                        // createOrUpdateUsingJsonObject. The proxy must be created while the
                        // context points at the matched row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy();
                        // Cached before update runs, so a later request for the same source in
                        // this operation gets this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites every column of the existing row, whereas copy builds a brand new
            // row.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row holding every field of newObject and returns a proxy bound to it. A source
     * already in the cache returns the earlier copy instead.
     */
    public static com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase copy(Realm realm, SubscriptionPurchaseColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase) cachedRealmObject;
        }

        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        // Values are staged in the builder and written in one step by createNewObject. The flags
        // from the caller are passed through to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.skuIdentifierColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$skuIdentifier());
        builder.addString(columnInfo.periodColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$period());
        builder.addString(columnInfo.trialPeriodColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$trialPeriod());
        builder.addString(columnInfo.introductoryPricePeriodColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$introductoryPricePeriod());
        builder.addInteger(columnInfo.purchasedAtColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$purchasedAt());
        builder.addInteger(columnInfo.expiresAtColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$expiresAt());
        builder.addInteger(columnInfo.cancelledAtColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$cancelledAt());
        builder.addInteger(columnInfo.gracePeriodDaysColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$gracePeriodDays());
        builder.addBoolean(columnInfo.autoRenewColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$autoRenew());
        builder.addBoolean(columnInfo.giftedColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$gifted());
        builder.addString(columnInfo.statusColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$status());
        builder.addString(columnInfo.storeTypeColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$storeType());

        // createNewObject inserts the staged row; newProxyInstance then binds a fresh proxy to
        // that row through the object context.
        com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Records the copy so a repeated reference to the same source in this operation returns
        // this proxy rather than a second row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls and returns its object key. A managed
     * object from the same Realm file returns its existing key without writing, and an id already
     * in the table leads to throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase object, Map<RealmModel,Long> cache) {
        // Frozen objects skip this shortcut, as in copyOrUpdate, and are written as new rows.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionPurchaseColumnInfo columnInfo = (SubscriptionPurchaseColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long pkColumnKey = columnInfo.idColKey;
        Integer primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id();
        // nativeFindFirstInt searches the id column. NO_MATCH means the id is free and a row can
        // be created with it.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
        } else {
            // Plain insert refuses to overwrite. For example, inserting id 7 when a row with id 7
            // exists goes to throwDuplicatePrimaryKeyException instead of writing.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records the key written for each source object, so callers can find the row by
        // object.
        cache.put(object, rowIndex);
        String realmGet$skuIdentifier = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$skuIdentifier();
        // A null string is skipped rather than written, so the new row keeps the column's initial
        // value. insertOrUpdate instead writes null explicitly.
        if (realmGet$skuIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuIdentifierColKey, rowIndex, realmGet$skuIdentifier, false);
        }
        String realmGet$period = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$period();
        if (realmGet$period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, rowIndex, realmGet$period, false);
        }
        String realmGet$trialPeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$trialPeriod();
        if (realmGet$trialPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trialPeriodColKey, rowIndex, realmGet$trialPeriod, false);
        }
        String realmGet$introductoryPricePeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$introductoryPricePeriod();
        if (realmGet$introductoryPricePeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introductoryPricePeriodColKey, rowIndex, realmGet$introductoryPricePeriod, false);
        }
        // Primitive columns are always written, since they have no null case to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.purchasedAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$purchasedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expiresAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$expiresAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cancelledAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$cancelledAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gracePeriodDaysColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gracePeriodDays(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRenewColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$autoRenew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.giftedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gifted(), false);
        String realmGet$status = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        String realmGet$storeType = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$storeType();
        if (realmGet$storeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeTypeColKey, rowIndex, realmGet$storeType, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, native pointer and column keys once for the
     * whole iterator. A duplicate id still goes to throwDuplicatePrimaryKeyException, but only
     * after earlier objects have already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionPurchaseColumnInfo columnInfo = (SubscriptionPurchaseColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase) objects.next();
            // Objects already in the cache were handled earlier in this operation and are not
            // written again.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects from the same Realm file are only recorded with their existing key;
            // nothing is written for them.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Integer primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
            } else {
                // Same duplicate-key rule as the single insert. The check runs per object, so two
                // objects with the same id in one batch hit it on the second.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before the columns are written, matching the single-object version.
            cache.put(object, rowIndex);
            String realmGet$skuIdentifier = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$skuIdentifier();
            if (realmGet$skuIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skuIdentifierColKey, rowIndex, realmGet$skuIdentifier, false);
            }
            String realmGet$period = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$period();
            if (realmGet$period != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, rowIndex, realmGet$period, false);
            }
            String realmGet$trialPeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$trialPeriod();
            if (realmGet$trialPeriod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trialPeriodColKey, rowIndex, realmGet$trialPeriod, false);
            }
            String realmGet$introductoryPricePeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$introductoryPricePeriod();
            if (realmGet$introductoryPricePeriod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.introductoryPricePeriodColKey, rowIndex, realmGet$introductoryPricePeriod, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.purchasedAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$purchasedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expiresAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$expiresAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cancelledAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$cancelledAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.gracePeriodDaysColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gracePeriodDays(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRenewColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$autoRenew(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.giftedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gifted(), false);
            String realmGet$status = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            }
            String realmGet$storeType = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$storeType();
            if (realmGet$storeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.storeTypeColKey, rowIndex, realmGet$storeType, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, and
     * null strings are written as null so stale values in that row are cleared.
     */
    public static long insertOrUpdate(Realm realm, com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionPurchaseColumnInfo columnInfo = (SubscriptionPurchaseColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long pkColumnKey = columnInfo.idColKey;
        ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
        // Only a missing id creates a row. A matching id reuses that row's key, and every column
        // below is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
        }
        // The cache gets the key whether the row was created or found.
        cache.put(object, rowIndex);
        String realmGet$skuIdentifier = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$skuIdentifier();
        if (realmGet$skuIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuIdentifierColKey, rowIndex, realmGet$skuIdentifier, false);
        } else {
            // Writing null explicitly matters when updating: skipping it, as insert does, would
            // keep the old value in the reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.skuIdentifierColKey, rowIndex, false);
        }
        String realmGet$period = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$period();
        if (realmGet$period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, rowIndex, realmGet$period, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.periodColKey, rowIndex, false);
        }
        String realmGet$trialPeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$trialPeriod();
        if (realmGet$trialPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trialPeriodColKey, rowIndex, realmGet$trialPeriod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trialPeriodColKey, rowIndex, false);
        }
        String realmGet$introductoryPricePeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$introductoryPricePeriod();
        if (realmGet$introductoryPricePeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introductoryPricePeriodColKey, rowIndex, realmGet$introductoryPricePeriod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introductoryPricePeriodColKey, rowIndex, false);
        }
        // Required columns are always overwritten with the object's current values.
        Table.nativeSetLong(tableNativePtr, columnInfo.purchasedAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$purchasedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expiresAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$expiresAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cancelledAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$cancelledAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gracePeriodDaysColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gracePeriodDays(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRenewColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$autoRenew(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.giftedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gifted(), false);
        String realmGet$status = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        String realmGet$storeType = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$storeType();
        if (realmGet$storeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeTypeColKey, rowIndex, realmGet$storeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeTypeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares one table lookup across all objects and applies the
     * same create-or-overwrite rule to each.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionPurchaseColumnInfo columnInfo = (SubscriptionPurchaseColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        long pkColumnKey = columnInfo.idColKey;
        com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase object = null;
        while (objects.hasNext()) {
            object = (com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase) objects.next();
            // A source already in the cache is skipped, so an object appearing twice in the
            // iterator is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from this Realm file only contribute their existing key to
                    // the cache.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
            // Create on a missing id, reuse on a present one. There is no duplicate check, because
            // overwriting is the point of this method.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$skuIdentifier = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$skuIdentifier();
            if (realmGet$skuIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skuIdentifierColKey, rowIndex, realmGet$skuIdentifier, false);
            } else {
                // Clears the reused row's value when the source holds null, as in the
                // single-object version.
                Table.nativeSetNull(tableNativePtr, columnInfo.skuIdentifierColKey, rowIndex, false);
            }
            String realmGet$period = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$period();
            if (realmGet$period != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, rowIndex, realmGet$period, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.periodColKey, rowIndex, false);
            }
            String realmGet$trialPeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$trialPeriod();
            if (realmGet$trialPeriod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trialPeriodColKey, rowIndex, realmGet$trialPeriod, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.trialPeriodColKey, rowIndex, false);
            }
            String realmGet$introductoryPricePeriod = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$introductoryPricePeriod();
            if (realmGet$introductoryPricePeriod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.introductoryPricePeriodColKey, rowIndex, realmGet$introductoryPricePeriod, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.introductoryPricePeriodColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.purchasedAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$purchasedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expiresAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$expiresAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cancelledAtColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$cancelledAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.gracePeriodDaysColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gracePeriodDays(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRenewColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$autoRenew(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.giftedColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$gifted(), false);
            String realmGet$status = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
            }
            String realmGet$storeType = ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) object).realmGet$storeType();
            if (realmGet$storeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.storeTypeColKey, rowIndex, realmGet$storeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.storeTypeColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain, unmanaged SubscriptionPurchase holding the current column values of a
     * managed object. The cache maps each managed object to its detached copy and the shallowest
     * depth at which it was seen, so repeated visits reuse one instance.
     */
    public static com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase createDetachedCopy(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth is checked first. For example, with maxDepth 0 a call at depth 0 copies and a call
        // at depth 1 returns null; a null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A miss creates the copy and caches it at the current depth before the fields are filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A visit at the same or greater depth than before returns the existing copy
                // untouched. For example, first seen at depth 1 and visited again at depth 3
                // returns the cached copy.
                return (com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase) cachedObject.object;
            }
            // A visit at a shallower depth refills the existing copy instead of making a new one,
            // so references to it stay valid.
            unmanagedObject = (com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase) cachedObject.object;
            // Lowers the recorded depth. For example, first seen at 2 and now at 1, the entry
            // becomes 1 and later visits at depth 1 or deeper reuse it.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // Each realmSet$ call targets the plain object and each realmGet$ call reads the managed
        // row, so the copy holds the values from the moment of the call.
        unmanagedObject.realmSet$id(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$id());
        unmanagedObject.realmSet$skuIdentifier(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$skuIdentifier());
        unmanagedObject.realmSet$period(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$period());
        unmanagedObject.realmSet$trialPeriod(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$trialPeriod());
        unmanagedObject.realmSet$introductoryPricePeriod(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$introductoryPricePeriod());
        unmanagedObject.realmSet$purchasedAt(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$purchasedAt());
        unmanagedObject.realmSet$expiresAt(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$expiresAt());
        unmanagedObject.realmSet$cancelledAt(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$cancelledAt());
        unmanagedObject.realmSet$gracePeriodDays(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$gracePeriodDays());
        unmanagedObject.realmSet$autoRenew(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$autoRenew());
        unmanagedObject.realmSet$gifted(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$gifted());
        unmanagedObject.realmSet$status(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$status());
        unmanagedObject.realmSet$storeType(((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) realmObject).realmGet$storeType());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local object context,
     * constructing the proxy so it binds to that row, and clearing the context.
     */
    public static com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the Realm's schema, and defaults are not accepted, so
        // construction-phase setter calls leave the row unchanged.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class), false, Collections.<String> emptyList());
        com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the row behind realmObject with the values of newObject, then
     * returns realmObject. The id is staged along with the other columns.
     */
    public static com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase update(Realm realm, SubscriptionPurchaseColumnInfo columnInfo, com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase realmObject, com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.class);
        // The caller's import flags are passed to the builder, which applies them when it writes.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.skuIdentifierColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$skuIdentifier());
        builder.addString(columnInfo.periodColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$period());
        builder.addString(columnInfo.trialPeriodColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$trialPeriod());
        builder.addString(columnInfo.introductoryPricePeriodColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$introductoryPricePeriod());
        builder.addInteger(columnInfo.purchasedAtColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$purchasedAt());
        builder.addInteger(columnInfo.expiresAtColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$expiresAt());
        builder.addInteger(columnInfo.cancelledAtColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$cancelledAt());
        builder.addInteger(columnInfo.gracePeriodDaysColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$gracePeriodDays());
        builder.addBoolean(columnInfo.autoRenewColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$autoRenew());
        builder.addBoolean(columnInfo.giftedColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$gifted());
        builder.addString(columnInfo.statusColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$status());
        builder.addString(columnInfo.storeTypeColKey, ((com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxyInterface) newObject).realmGet$storeType());

        // Writes the staged values into the existing object whose primary key matches the staged
        // id, instead of creating a row.
        builder.updateExistingTopLevelObject();
        // The same managed reference that came in is returned; it now reflects the written values.
        return realmObject;
    }

    /**
     * Lets the static helpers and other Realm code reach this proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same Realm file, at the same frozen state and version. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy aSubscriptionPurchase = (com_zenveria_seven_legacy_core_database_entity_SubscriptionPurchaseRealmProxy)o;

        // Both proxies must be bound to a Realm, since their paths are read without null checks.
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aSubscriptionPurchase.proxyState.getRealm$realm();
        final String path1 = thisRealm.getPath();
        final String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live proxy of the same row are not equal, even if they share a version.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row taken at different Realm versions compare as not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        // Table names come from each proxyState; either may be null, which the next comparison
        // handles.
        String tableName = RealmProxyHelper.getTableName(proxyState);
        String otherTableName = RealmProxyHelper.getTableName(aSubscriptionPurchase.proxyState);
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final test is the object key, so equal proxies always share path, table and key,
        // which is all hashCode uses.
        if (proxyState.getRow$realm().getObjectKey() != aSubscriptionPurchase.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes only the Realm path, table name and object key, so it agrees with equals: equal
     * proxies always produce the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 combination. With a null path, a null table name and key 5 the result
        // is 31*(31*17) + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high and low halves. For example, key
        // 0x100000002 gives 1 XOR 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Lists every column in declaration order, writing "null" for null strings, so the text
     * reflects the row at the time of the call.
     */
    @Override
    public String toString() {
        // Checked first, because reading any column of a deleted or closed object would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is added as {name:value} with commas between fields, for example
        // {id:7},{skuIdentifier:null}.
        StringBuilder stringBuilder = new StringBuilder("SubscriptionPurchase = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skuIdentifier:");
        stringBuilder.append(realmGet$skuIdentifier() != null ? realmGet$skuIdentifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{period:");
        stringBuilder.append(realmGet$period() != null ? realmGet$period() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trialPeriod:");
        stringBuilder.append(realmGet$trialPeriod() != null ? realmGet$trialPeriod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{introductoryPricePeriod:");
        stringBuilder.append(realmGet$introductoryPricePeriod() != null ? realmGet$introductoryPricePeriod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchasedAt:");
        stringBuilder.append(realmGet$purchasedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiresAt:");
        stringBuilder.append(realmGet$expiresAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cancelledAt:");
        stringBuilder.append(realmGet$cancelledAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gracePeriodDays:");
        stringBuilder.append(realmGet$gracePeriodDays());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoRenew:");
        stringBuilder.append(realmGet$autoRenew());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gifted:");
        stringBuilder.append(realmGet$gifted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeType:");
        // The storeType value and the closing text are handed with the builder to
        // JsonReaderErrors.appendAndBuild, whose result is returned.
        return JsonReaderErrors.appendAndBuild(realmGet$storeType() != null ? realmGet$storeType() : "null", "}]", stringBuilder);
    }
}
