/*
 * Backs the User entity with a database row: every realmGet$/realmSet$ accessor here reads or
 * writes one column of the Row held in proxyState, addressing it by a column key resolved once
 * into UserColumnInfo. Data enters through static paths: two JSON readers, copyOrUpdate (which
 * picks between copy, making a new row, and update, overwriting the row found by the integer
 * primary key id), and insert/insertOrUpdate, which write straight into the native table.
 * createDetachedCopy goes the other way and builds plain User objects down to a depth limit. Each
 * path threads a cache map so an object met twice maps to one row or one copy, and the linked
 * Syncable is handed to the Syncable proxy's method of the same role. Proxies are built only while
 * the thread-local BaseRealm.objectContext holds a realm, row and column info, which
 * realm$injectObjectContext reads; every construction site here sets that context first and clears
 * it afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.User;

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
 * Subclass of User that overrides each realmGet$/realmSet$ pair so that, on an instance of this
 * class, reads and writes go to a stored row instead of to plain memory. Code typed as User can
 * therefore hold either a plain object or one of these without knowing which.
 */
public class com_zenveria_seven_legacy_core_database_entity_UserRealmProxy extends User
    implements RealmObjectProxy, com_zenveria_seven_legacy_core_database_entity_UserRealmProxyInterface {

    /**
     * Holds one column key per persisted User property, resolved by name against the User table of
     * the schema. Row and Table calls throughout this class take these keys, not positions, so the
     * column order in the table does not matter. The 21 fields match the 21 properties declared in
     * createExpectedObjectSchemaInfo.
     */
    public static final class UserColumnInfo extends ColumnInfo {
        /**
         * Key of the integer primary key column; createOrUpdateUsingJsonObject, copyOrUpdate and
         * both insert families search this column to decide whether a row for a given id already
         * exists.
         */
        long idColKey;
        long remoteIdColKey;
        long usernameColKey;
        long emailColKey;
        long firstNameColKey;
        long lastNameColKey;
        long dateOfBirthColKey;
        long profileImageColKey;
        long languageColKey;
        long bioColKey;
        long locationColKey;
        long genderColKey;
        long heightColKey;
        long weightColKey;
        long emailVerifiedColKey;
        long privateAccountColKey;
        long leagueParticipantColKey;
        long clubMemberUntilColKey;
        long referralLinkColKey;
        long referredCodeColKey;
        /**
         * Key of the link column to a Syncable row; it is read with isNullLink/getLink and written
         * with setLink or nullifyLink, never as a plain value.
         */
        long syncableColKey;

        /**
         * Resolves every column key from the User object schema. The 21 passed to super matches
         * the 21 addColumnDetails calls below, so a new property needs a new call here, a new
         * field, a line in copy(src, dst) and that count raised.
         */
        public UserColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            // The lookup uses the same table name that ClassNameHelper.INTERNAL_CLASS_NAME holds
            // and that createExpectedObjectSchemaInfo registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            // Each call passes the Java field name and the stored column name, which are identical
            // for every User property, and keeps the returned key in the matching field.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.remoteIdColKey = addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
            this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.dateOfBirthColKey = addColumnDetails("dateOfBirth", "dateOfBirth", objectSchemaInfo);
            this.profileImageColKey = addColumnDetails("profileImage", "profileImage", objectSchemaInfo);
            this.languageColKey = addColumnDetails("language", "language", objectSchemaInfo);
            this.bioColKey = addColumnDetails("bio", "bio", objectSchemaInfo);
            this.locationColKey = addColumnDetails("location", "location", objectSchemaInfo);
            this.genderColKey = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.heightColKey = addColumnDetails("height", "height", objectSchemaInfo);
            this.weightColKey = addColumnDetails("weight", "weight", objectSchemaInfo);
            this.emailVerifiedColKey = addColumnDetails("emailVerified", "emailVerified", objectSchemaInfo);
            this.privateAccountColKey = addColumnDetails("privateAccount", "privateAccount", objectSchemaInfo);
            this.leagueParticipantColKey = addColumnDetails("leagueParticipant", "leagueParticipant", objectSchemaInfo);
            this.clubMemberUntilColKey = addColumnDetails("clubMemberUntil", "clubMemberUntil", objectSchemaInfo);
            this.referralLinkColKey = addColumnDetails("referralLink", "referralLink", objectSchemaInfo);
            this.referredCodeColKey = addColumnDetails("referredCode", "referredCode", objectSchemaInfo);
            this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base constructor takes over src's shared
         * state and the requested mutability, then copy(src, this) brings across the 21
         * User-specific keys, which the base class has no fields for.
         */
        public UserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // The new instance gets its own copies of all keys, since they are primitive longs, so
            // later changes to either instance's keys do not affect the other.
            return new UserColumnInfo(this, mutable);
        }

        /**
         * Transfers every column key field by field. Both arguments must really be UserColumnInfo,
         * or the casts throw ClassCastException; a key left out of this list would keep its
         * default value in a freshly built copy.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserColumnInfo src = (UserColumnInfo) rawSrc;
            final UserColumnInfo dst = (UserColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.remoteIdColKey = src.remoteIdColKey;
            dst.usernameColKey = src.usernameColKey;
            dst.emailColKey = src.emailColKey;
            dst.firstNameColKey = src.firstNameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.dateOfBirthColKey = src.dateOfBirthColKey;
            dst.profileImageColKey = src.profileImageColKey;
            dst.languageColKey = src.languageColKey;
            dst.bioColKey = src.bioColKey;
            dst.locationColKey = src.locationColKey;
            dst.genderColKey = src.genderColKey;
            dst.heightColKey = src.heightColKey;
            dst.weightColKey = src.weightColKey;
            dst.emailVerifiedColKey = src.emailVerifiedColKey;
            dst.privateAccountColKey = src.privateAccountColKey;
            dst.leagueParticipantColKey = src.leagueParticipantColKey;
            dst.clubMemberUntilColKey = src.clubMemberUntilColKey;
            dst.referralLinkColKey = src.referralLinkColKey;
            dst.referredCodeColKey = src.referredCodeColKey;
            dst.syncableColKey = src.syncableColKey;
        }
    }

    /**
     * Single source for the User table name, used by the schema builder and by getSimpleClassName
     * so the two cannot drift apart.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "User";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor takes its column keys from here,
     * so it must be set before any accessor runs.
     */
    private UserColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm, its Row, the accept-default-value flag and the excluded field
     * names. It stays null until realm$injectObjectContext runs, and that method uses the null
     * check to do its work only once.
     */
    private ProxyState<User> proxyState;

    /**
     * Marks construction as finished, which moves every setter from its under-construction branch
     * (ignore, or write through the table) to its normal branch (validity check, then write to the
     * row). proxyState is dereferenced here, so realm$injectObjectContext must already have
     * assigned it when this body runs.
     */
    public com_zenveria_seven_legacy_core_database_entity_UserRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded field names out of the
     * thread-local BaseRealm.objectContext into this proxy. Construction sites such as
     * newProxyInstance set that context immediately before creating a proxy and clear it right
     * after; a later call finds proxyState set and returns early, so an already wired proxy is
     * never rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so what is read here is exactly what the same thread stored
        // just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Cast without a check: the context must have been filled with the User column info, as
        // every construction site in this class does through getColumnInfo(User.class).
        columnInfo = (UserColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<User>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter calls checkIfValid before touching the row, so use of a Realm that can no longer
     * be accessed is reported instead of reading a native row. The stored integer is a long and is
     * narrowed to int here.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key cannot be reassigned through a managed proxy. While the object is still
     * being built the call is ignored, because the key was already fixed when the row was created;
     * afterwards the call goes to PrimaryKeyGuard.fail with the message below.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        PrimaryKeyGuard.fail("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String getters return the stored value as-is; an optional column that was never written or
     * was cleared comes back as null.
     */
    @Override
    public String realmGet$remoteId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.remoteIdColKey);
    }

    /**
     * Two-phase setter shared in shape by every plain property below. During construction the
     * value is dropped when acceptDefaultValue is off; when it is on, it is written through the
     * table with a final true argument. After construction the Realm is checked and the value goes
     * to the row, with null turned into setNull, which the schema permits because remoteId is
     * optional. Example: newProxyInstance sets acceptDefaultValue to false, so a field initializer
     * that assigns remoteId during construction leaves the row's stored value untouched.
     */
    @Override
    public void realmSet$remoteId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is fetched only after the default check, so the ignored case does no native
            // work at all.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remoteIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remoteIdColKey, value);
        }
    }

    /**
     * Optional string like remoteId; both JSON readers map the "username" key to this setter,
     * passing null for a JSON null.
     */
    @Override
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usernameColKey);
    }

    /**
     * Same two-phase write as realmSet$remoteId; a null stores a null cell rather than an empty
     * string.
     */
    @Override
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usernameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.usernameColKey, value);
        }
    }

    /**
     * Reads the optional email column; the result is null whenever the JSON that filled it carried
     * "email": null.
     */
    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    /**
     * Two-phase write for email; nothing here checks the format of the value, so any string,
     * including an empty one, is stored.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
        }
    }

    /**
     * Reads the optional firstName column; toString prints a null value from here as the text
     * null.
     */
    @Override
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.firstNameColKey);
    }

    /**
     * Two-phase write for firstName; a null value clears the column after construction and, with
     * defaults accepted, during it as well.
     */
    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.firstNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.firstNameColKey, value);
        }
    }

    /**
     * Reads the optional lastName column with the same validity check as every getter.
     */
    @Override
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
    }

    /**
     * Two-phase write for lastName; during construction with acceptDefaultValue false the value is
     * discarded and the column keeps whatever the row already held.
     */
    @Override
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
        }
    }

    /**
     * dateOfBirth is stored as free text in a string column; no date parsing or validation happens
     * in this class.
     */
    @Override
    public String realmGet$dateOfBirth() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateOfBirthColKey);
    }

    /**
     * Two-phase write for dateOfBirth; the string is stored exactly as given.
     */
    @Override
    public void realmSet$dateOfBirth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateOfBirthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.dateOfBirthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateOfBirthColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateOfBirthColKey, value);
        }
    }

    /**
     * Reads the optional profileImage string column.
     */
    @Override
    public String realmGet$profileImage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.profileImageColKey);
    }

    /**
     * Two-phase write for profileImage; null is accepted because the column is declared optional.
     */
    @Override
    public void realmSet$profileImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.profileImageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.profileImageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.profileImageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.profileImageColKey, value);
        }
    }

    /**
     * Reads the optional language string column.
     */
    @Override
    public String realmGet$language() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.languageColKey);
    }

    /**
     * Two-phase write for language; like every optional string, a null clears the column rather
     * than being rejected.
     */
    @Override
    public void realmSet$language(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.languageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.languageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.languageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.languageColKey, value);
        }
    }

    /**
     * Reads the optional bio string column.
     */
    @Override
    public String realmGet$bio() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bioColKey);
    }

    /**
     * Two-phase write for bio. Example: createOrUpdateUsingJsonObject with {"id":7,"bio":null}
     * reaches the null branch here and clears bio while leaving other columns of row 7 as they
     * were.
     */
    @Override
    public void realmSet$bio(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bioColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.bioColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bioColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bioColKey, value);
        }
    }

    /**
     * Reads the optional location string column.
     */
    @Override
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationColKey);
    }

    /**
     * Two-phase write for location; null becomes a null cell.
     */
    @Override
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.locationColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationColKey, value);
        }
    }

    /**
     * The stored value is a long narrowed to int; since realmSet$gender only ever writes an int,
     * the cast returns it unchanged.
     */
    @Override
    public int realmGet$gender() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.genderColKey);
    }

    /**
     * Numeric and boolean setters have no null branch because these columns are declared required
     * and the parameter is a primitive; both JSON readers stop a JSON null for gender before it
     * reaches this method.
     */
    @Override
    public void realmSet$gender(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.genderColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.genderColKey, value);
    }

    /**
     * Returns the stored double as-is; height is a required column, so there is no null case.
     */
    @Override
    public double realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.heightColKey);
    }

    /**
     * Two-phase write for height with no conversion or range check; any double, including NaN, is
     * passed on.
     */
    @Override
    public void realmSet$height(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.heightColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.heightColKey, value);
    }

    /**
     * Returns the stored double for weight; required, so never null.
     */
    @Override
    public double realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.weightColKey);
    }

    /**
     * Two-phase write for weight, identical in shape to realmSet$height.
     */
    @Override
    public void realmSet$weight(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.weightColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.weightColKey, value);
    }

    /**
     * Reads the required emailVerified boolean column.
     */
    @Override
    public boolean realmGet$emailVerified() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.emailVerifiedColKey);
    }

    /**
     * Two-phase write for emailVerified; a JSON null for this key is refused by both JSON readers
     * before reaching here.
     */
    @Override
    public void realmSet$emailVerified(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.emailVerifiedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.emailVerifiedColKey, value);
    }

    /**
     * Reads the required privateAccount boolean column.
     */
    @Override
    public boolean realmGet$privateAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.privateAccountColKey);
    }

    /**
     * Two-phase write for privateAccount.
     */
    @Override
    public void realmSet$privateAccount(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.privateAccountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.privateAccountColKey, value);
    }

    /**
     * Reads the required leagueParticipant boolean column.
     */
    @Override
    public boolean realmGet$leagueParticipant() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.leagueParticipantColKey);
    }

    /**
     * Two-phase write for leagueParticipant.
     */
    @Override
    public void realmSet$leagueParticipant(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.leagueParticipantColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.leagueParticipantColKey, value);
    }

    /**
     * Returned as a full long with no narrowing, unlike id and gender, so values beyond the int
     * range survive a round trip.
     */
    @Override
    public long realmGet$clubMemberUntil() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.clubMemberUntilColKey);
    }

    /**
     * Two-phase write for clubMemberUntil; the JSON object reader fills it with getLong, keeping
     * all 64 bits.
     */
    @Override
    public void realmSet$clubMemberUntil(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.clubMemberUntilColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.clubMemberUntilColKey, value);
    }

    /**
     * Reads the optional referralLink string column.
     */
    @Override
    public String realmGet$referralLink() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.referralLinkColKey);
    }

    /**
     * Two-phase write for referralLink; no format check is made on the string.
     */
    @Override
    public void realmSet$referralLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referralLinkColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.referralLinkColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referralLinkColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referralLinkColKey, value);
        }
    }

    /**
     * Reads the optional referredCode string column.
     */
    @Override
    public String realmGet$referredCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.referredCodeColKey);
    }

    /**
     * Two-phase write for referredCode; null clears the column.
     */
    @Override
    public void realmSet$referredCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referredCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.referredCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referredCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referredCodeColKey, value);
        }
    }

    /**
     * A null link reads as null. Otherwise the linked row's object key is turned into a Syncable
     * object of this same Realm through realm.get, with no excluded fields.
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
     * Link setter. During construction the write is skipped when defaults are refused or when
     * "syncable" is in the exclude list; createOrUpdateUsingJsonObject adds it there when its JSON
     * carries that key, so the JSON value applied afterwards is the one that stays. An unmanaged
     * Syncable is first copied into this Realm, because a link needs a stored row's key. After
     * construction the Realm is checked and the value passes proxyState.checkValidObject before
     * its object key is written as the link.
     */
    @Override
    public void realmSet$syncable(Syncable value) {
        // The cast requires this proxy to belong to a Realm, not another BaseRealm subtype;
        // copyToRealm below needs that type.
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("syncable")) {
                return;
            }
            // A Syncable that is already managed is linked directly; only a plain one is copied
            // in, and the managed copy replaces value for the rest of the method.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.syncableColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, a null argument removes the link and leaves the Syncable row itself
        // in place.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Declares the shape the User table is expected to have: 21 persisted properties, of which id
     * is the required primary key, the string columns are optional, the numeric and boolean
     * columns are required, and syncable links to the Syncable table. These flags line up with the
     * setters above: only optional columns have a null branch. The 21 passed to the Builder
     * matches the number of add calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", ClassNameHelper.INTERNAL_CLASS_NAME, false, 21, 0);
        // arguments: alias, name, type, isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "remoteId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dateOfBirth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "profileImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "language", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "bio", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "location", RealmFieldType.STRING, false, false, false);
        // From gender through clubMemberUntil the last argument is true, marking the column
        // required; this is why both JSON readers reject a JSON null for these keys.
        builder.addPersistedProperty("", "gender", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "height", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "weight", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "emailVerified", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "privateAccount", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "leagueParticipant", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "clubMemberUntil", RealmFieldType.INTEGER, false, false, true);
        // The two remaining strings go back to optional, so null is a legal value for them in
        // every writer.
        builder.addPersistedProperty("", "referralLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "referredCode", RealmFieldType.STRING, false, false, false);
        // A link property names its target table instead of carrying nullability flags; the
        // syncable getter and setter both handle a null link.
        builder.addPersistedLinkProperty("", "syncable", RealmFieldType.OBJECT, "Syncable");
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys from a live schema; this is the only place here that calls the
     * schema-reading constructor of UserColumnInfo.
     */
    public static UserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserColumnInfo(schemaInfo);
    }

    /**
     * Exposes the same table name the schema uses for User.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Applies a JSONObject to a User row. With update true, a row whose id equals json's id is
     * wrapped in a proxy; otherwise, or with no match, a new row keyed by that id is created. Then
     * each key present in json overwrites its column, while keys absent from json leave the column
     * unchanged, so partial JSON only touches the fields it names. Example: update=true, json
     * {"id":7,"gender":2} with a stored row 7 changes gender to 2 and keeps every other column of
     * row 7.
     */
    public static User createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // At most one name, "syncable", is ever added to this list, hence the initial capacity of
        // 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_zenveria_seven_legacy_core_database_entity_UserRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(User.class);
            long pkColumnKey = ((UserColumnInfo) realm.getSchema().getColumnInfo(User.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id leaves rowIndex at NO_MATCH, so the update lookup is skipped and
            // creation below is attempted with a null key.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused and nothing is excluded: a proxy over an existing
                    // row must not have its stored values replaced while it is being constructed.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(User.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy();
                } finally {
                    // Clearing in finally stops a failed construction from leaving this row in the
                    // thread's context, where the next proxy built on this thread would pick it
                    // up.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding syncable during creation stops a value from being written to the link
            // while the row is built; the JSON value for it is applied at the end of this method
            // instead.
            if (json.has("syncable")) {
                excludeFields.add("syncable");
            }
            // A new row cannot be made without a primary key, so a missing id is reported through
            // UnreachableBranch.fail and the method returns null without creating anything.
            if (!json.has("id")) {
                UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
                return null;
            }
            // A JSON null id is passed to createObjectInternal as a null key; otherwise the key is
            // read with getInt, so it is treated as an int.
            if (json.isNull("id")) {
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy) realm.createObjectInternal(User.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy) realm.createObjectInternal(User.class, json.getInt("id"), true, excludeFields);
            }
        }
        // Every optional string follows this shape: key absent, column untouched; JSON null, null
        // stored; any other value, stored through getString.
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                obj.realmSet$remoteId(null);
            } else {
                obj.realmSet$remoteId((String) json.getString("remoteId"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                obj.realmSet$username(null);
            } else {
                obj.realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.realmSet$email(null);
            } else {
                obj.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                obj.realmSet$firstName(null);
            } else {
                obj.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.realmSet$lastName(null);
            } else {
                obj.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("dateOfBirth")) {
            if (json.isNull("dateOfBirth")) {
                obj.realmSet$dateOfBirth(null);
            } else {
                obj.realmSet$dateOfBirth((String) json.getString("dateOfBirth"));
            }
        }
        if (json.has("profileImage")) {
            if (json.isNull("profileImage")) {
                obj.realmSet$profileImage(null);
            } else {
                obj.realmSet$profileImage((String) json.getString("profileImage"));
            }
        }
        if (json.has("language")) {
            if (json.isNull("language")) {
                obj.realmSet$language(null);
            } else {
                obj.realmSet$language((String) json.getString("language"));
            }
        }
        if (json.has("bio")) {
            if (json.isNull("bio")) {
                obj.realmSet$bio(null);
            } else {
                obj.realmSet$bio((String) json.getString("bio"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.realmSet$location(null);
            } else {
                obj.realmSet$location((String) json.getString("location"));
            }
        }
        // Required fields refuse an explicit JSON null: the field name goes into the message
        // passed to UnreachableBranch.fail and the method returns null instead of the object.
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'gender' to null.");
                return null;
            } else {
                // getInt and the setter keep gender as an int, matching the int narrowing in
                // realmGet$gender.
                obj.realmSet$gender((int) json.getInt("gender"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'height' to null.");
                return null;
            } else {
                // height and weight are read as doubles, so an integer JSON value such as 180 is
                // stored as 180.0.
                obj.realmSet$height((double) json.getDouble("height"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'weight' to null.");
                return null;
            } else {
                obj.realmSet$weight((double) json.getDouble("weight"));
            }
        }
        if (json.has("emailVerified")) {
            if (json.isNull("emailVerified")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'emailVerified' to null.");
                return null;
            } else {
                // Booleans are read with getBoolean, which decides what JSON values count as true
                // or false here.
                obj.realmSet$emailVerified((boolean) json.getBoolean("emailVerified"));
            }
        }
        if (json.has("privateAccount")) {
            if (json.isNull("privateAccount")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'privateAccount' to null.");
                return null;
            } else {
                obj.realmSet$privateAccount((boolean) json.getBoolean("privateAccount"));
            }
        }
        if (json.has("leagueParticipant")) {
            if (json.isNull("leagueParticipant")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'leagueParticipant' to null.");
                return null;
            } else {
                obj.realmSet$leagueParticipant((boolean) json.getBoolean("leagueParticipant"));
            }
        }
        if (json.has("clubMemberUntil")) {
            if (json.isNull("clubMemberUntil")) {
                UnreachableBranch.fail("Trying to set non-nullable field 'clubMemberUntil' to null.");
                return null;
            } else {
                // getLong keeps the full 64-bit value for clubMemberUntil, unlike the int reads
                // used for id and gender.
                obj.realmSet$clubMemberUntil((long) json.getLong("clubMemberUntil"));
            }
        }
        if (json.has("referralLink")) {
            if (json.isNull("referralLink")) {
                obj.realmSet$referralLink(null);
            } else {
                obj.realmSet$referralLink((String) json.getString("referralLink"));
            }
        }
        if (json.has("referredCode")) {
            if (json.isNull("referredCode")) {
                obj.realmSet$referredCode(null);
            } else {
                obj.realmSet$referredCode((String) json.getString("referredCode"));
            }
        }
        // By now construction is over, so the earlier exclusion no longer applies and these setter
        // calls write the link through the row.
        if (json.has("syncable")) {
            if (json.isNull("syncable")) {
                obj.realmSet$syncable(null);
            } else {
                // The nested object is imported by the Syncable proxy with the same update flag,
                // so it may itself update an existing Syncable row; the Syncable it returns
                // becomes the link target.
                Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update);
                obj.realmSet$syncable(syncableObj);
            }
        }
        // The proxy is returned whether it wraps an existing row or a newly created one; the
        // caller cannot tell which from the result.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged User and only at the end
     * stores it with copyToRealmOrUpdate, so an exception thrown while parsing leaves no User row
     * behind. Unlike the JSONObject path, a null id throws at once, and a missing id is noticed
     * only after the whole object has been read. Keys that are not User properties are skipped.
     */
    @SuppressWarnings("cast")
    public static User createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain User, not a proxy: the setters called on it below are User's own, so the
        // primary-key rule of realmSet$id in this class does not apply.
        User obj = new User();
        reader.beginObject();
        // Tracks whether an id key was seen, since a primitive int field cannot tell a missing id
        // from an id of 0.
        boolean hasId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is checked before reading so a null can be reported with its field name
                // instead of failing inside nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                hasId = true;
            } else if (name.equals("remoteId")) {
                // A JSON null must still be consumed with skipValue; otherwise the next nextName
                // call would meet the null token instead of a property name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$remoteId(null);
                } else {
                    obj.realmSet$remoteId((String) reader.nextString());
                }
            } else if (name.equals("username")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$username(null);
                } else {
                    obj.realmSet$username((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$email(null);
                } else {
                    obj.realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$firstName(null);
                } else {
                    obj.realmSet$firstName((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$lastName(null);
                } else {
                    obj.realmSet$lastName((String) reader.nextString());
                }
            } else if (name.equals("dateOfBirth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$dateOfBirth(null);
                } else {
                    obj.realmSet$dateOfBirth((String) reader.nextString());
                }
            } else if (name.equals("profileImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$profileImage(null);
                } else {
                    obj.realmSet$profileImage((String) reader.nextString());
                }
            } else if (name.equals("language")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$language(null);
                } else {
                    obj.realmSet$language((String) reader.nextString());
                }
            } else if (name.equals("bio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bio(null);
                } else {
                    obj.realmSet$bio((String) reader.nextString());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$location(null);
                } else {
                    obj.realmSet$location((String) reader.nextString());
                }
            } else if (name.equals("gender")) {
                // Required numeric and boolean fields throw on null through
                // JsonReaderErrors.error, so no default value is silently stored for them.
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'gender' to null.");
                } else {
                    obj.realmSet$gender((int) reader.nextInt());
                }
            } else if (name.equals("height")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'height' to null.");
                } else {
                    // nextDouble also accepts an integer literal such as 70, which then becomes
                    // 70.0.
                    obj.realmSet$height((double) reader.nextDouble());
                }
            } else if (name.equals("weight")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'weight' to null.");
                } else {
                    obj.realmSet$weight((double) reader.nextDouble());
                }
            } else if (name.equals("emailVerified")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'emailVerified' to null.");
                } else {
                    obj.realmSet$emailVerified((boolean) reader.nextBoolean());
                }
            } else if (name.equals("privateAccount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'privateAccount' to null.");
                } else {
                    obj.realmSet$privateAccount((boolean) reader.nextBoolean());
                }
            } else if (name.equals("leagueParticipant")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'leagueParticipant' to null.");
                } else {
                    obj.realmSet$leagueParticipant((boolean) reader.nextBoolean());
                }
            } else if (name.equals("clubMemberUntil")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw JsonReaderErrors.error(reader, "Trying to set non-nullable field 'clubMemberUntil' to null.");
                } else {
                    // nextLong keeps the full 64-bit range for clubMemberUntil.
                    obj.realmSet$clubMemberUntil((long) reader.nextLong());
                }
            } else if (name.equals("referralLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$referralLink(null);
                } else {
                    obj.realmSet$referralLink((String) reader.nextString());
                }
            } else if (name.equals("referredCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$referredCode(null);
                } else {
                    obj.realmSet$referredCode((String) reader.nextString());
                }
            } else if (name.equals("syncable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$syncable(null);
                } else {
                    // The nested Syncable is parsed from the current reader position and consumes
                    // its whole object before this loop reads the next name.
                    Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$syncable(syncableObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, so nested objects or
                // arrays under them do not upset the loop.
                reader.skipValue();
            }
        }
        // endObject checks that the object closes here; extra content in the same object would
        // make it fail.
        reader.endObject();
        // Without an id no row can be matched or created, so the call to UnreachableBranch.fail is
        // followed by a null result.
        if (!hasId) {
            UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
            return null;
        }
        // When the object ends up in update below, every column is written from obj, so a key
        // missing from the stream overwrites the stored value with obj's default;
        // createOrUpdateUsingJsonObject, by contrast, leaves absent keys alone.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for bringing a User into this Realm. A live proxy from a Realm on another thread
     * is refused, and one already stored in a Realm with the same path is returned unchanged.
     * Otherwise, with update set and a row of the same id present, a proxy over that row is cached
     * and update overwrites it; in every other case copy creates a new row.
     */
    public static User copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip these ownership checks and fall through to the copy logic even when
        // they come from this Realm's file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            BaseRealm otherRealm = ((BaseRealm) cachedRealmObject.realmGet$proxyState().getRealm$realm());
            if (otherRealm != null) {
                // Objects bound to another thread's Realm are refused through
                // UnreachableBranch.fail, and the method then returns null.
                if (otherRealm.threadId != realm.threadId) {
                    UnreachableBranch.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    return null;
                }
                // Matching on path means another Realm instance on the same file, on this thread,
                // also counts as already stored, and the same object comes back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation returns its earlier result, so one source
        // object never yields two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        User realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(User.class);
            long pkColumnKey = columnInfo.idColKey;
            // Looks up the source's id; with no match canUpdate becomes false and the object is
            // copied as a new row, so update=true with an unknown id still creates one.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy();
                    // Caching the target proxy before update runs means any later encounter of the
                    // same source object during this operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update receives the proxy over the found row; copy receives the original update flag so
        // nested Syncable objects can still be updated.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject: scalar and string columns are gathered in one
     * OsObjectBuilder, the row is created and its proxy cached, and only then is the Syncable link
     * resolved, so a path through the links that reaches this source object again finds the cached
     * proxy instead of creating a second row.
     */
    public static User copy(Realm realm, UserColumnInfo columnInfo, User newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        // The import flags go to the builder, so how the scalar values are written follows the
        // caller's flags.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(User.class), flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.remoteIdColKey, newObject.realmGet$remoteId());
        builder.addString(columnInfo.usernameColKey, newObject.realmGet$username());
        builder.addString(columnInfo.emailColKey, newObject.realmGet$email());
        builder.addString(columnInfo.firstNameColKey, newObject.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, newObject.realmGet$lastName());
        builder.addString(columnInfo.dateOfBirthColKey, newObject.realmGet$dateOfBirth());
        builder.addString(columnInfo.profileImageColKey, newObject.realmGet$profileImage());
        builder.addString(columnInfo.languageColKey, newObject.realmGet$language());
        builder.addString(columnInfo.bioColKey, newObject.realmGet$bio());
        builder.addString(columnInfo.locationColKey, newObject.realmGet$location());
        builder.addInteger(columnInfo.genderColKey, newObject.realmGet$gender());
        builder.addDouble(columnInfo.heightColKey, newObject.realmGet$height());
        builder.addDouble(columnInfo.weightColKey, newObject.realmGet$weight());
        builder.addBoolean(columnInfo.emailVerifiedColKey, newObject.realmGet$emailVerified());
        builder.addBoolean(columnInfo.privateAccountColKey, newObject.realmGet$privateAccount());
        builder.addBoolean(columnInfo.leagueParticipantColKey, newObject.realmGet$leagueParticipant());
        builder.addInteger(columnInfo.clubMemberUntilColKey, newObject.realmGet$clubMemberUntil());
        builder.addString(columnInfo.referralLinkColKey, newObject.realmGet$referralLink());
        builder.addString(columnInfo.referredCodeColKey, newObject.realmGet$referredCode());

        // Create the underlying object and cache it before setting the object reference
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row with defaults refused, so construction of the proxy
        // does not overwrite the values just written.
        io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add the field that references another Realm object
        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            // With no Syncable the link is explicitly set to null through the proxy setter.
            realmObjectCopy.realmSet$syncable(null);
        } else {
            // A Syncable already brought in during this operation is reused, so two Users sharing
            // one Syncable end up linked to the same row.
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                realmObjectCopy.realmSet$syncable(cachesyncable);
            } else {
                // Otherwise the Syncable is copied or updated with the same update flag, cache and
                // flags, using its column info from this Realm's schema.
                realmObjectCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, update, cache, flags));
            }
        }

        // Returns the proxy over the new row, not newObject; callers that keep using newObject are
        // working with the unstored original.
        return realmObjectCopy;
    }

    /**
     * Writes one User straight into the native table without building proxies and returns the
     * row's object key. An object already stored in this Realm's file just returns its key. A new
     * id creates a row; an id already present goes to Table.throwDuplicatePrimaryKeyException.
     * Null strings are not written at all, unlike insertOrUpdate, which writes explicit nulls.
     */
    public static long insert(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        // The boxed id is kept only to pass to the duplicate-key exception below.
        Integer primaryKeyValue = (Integer)object.realmGet$id();
        // Uses the raw native pointer fetched once above, instead of the Table wrapper, for the
        // lookup and all writes that follow.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is recorded before the Syncable link is followed, so anything in that link's
        // insert that reaches this same object sees it as already inserted.
        cache.put(object, rowIndex);
        String realmGet$remoteId = object.realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        }
        String realmGet$username = object.realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$firstName = object.realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        }
        String realmGet$dateOfBirth = object.realmGet$dateOfBirth();
        if (realmGet$dateOfBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth, false);
        }
        String realmGet$profileImage = object.realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
        }
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageColKey, rowIndex, realmGet$language, false);
        }
        String realmGet$bio = object.realmGet$bio();
        if (realmGet$bio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bioColKey, rowIndex, realmGet$bio, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
        }
        // Required scalar columns are written unconditionally, since they have no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.genderColKey, rowIndex, object.realmGet$gender(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.heightColKey, rowIndex, object.realmGet$height(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, object.realmGet$weight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, object.realmGet$emailVerified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.privateAccountColKey, rowIndex, object.realmGet$privateAccount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.leagueParticipantColKey, rowIndex, object.realmGet$leagueParticipant(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.clubMemberUntilColKey, rowIndex, object.realmGet$clubMemberUntil(), false);
        String realmGet$referralLink = object.realmGet$referralLink();
        if (realmGet$referralLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referralLinkColKey, rowIndex, realmGet$referralLink, false);
        }
        String realmGet$referredCode = object.realmGet$referredCode();
        if (realmGet$referredCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referredCodeColKey, rowIndex, realmGet$referredCode, false);
        }

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            // The cache maps objects already inserted in this operation to their row keys; a
            // Syncable seen earlier is linked by that key instead of being inserted again.
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
            }
            // With no Syncable nothing is written, so the link of the new row is left as created.
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to every element of the iterator, with the table, native
     * pointer and column info looked up once for the whole batch. Elements already in the cache
     * are skipped, so a User listed twice is inserted once, and elements already stored in this
     * Realm only have their key recorded. Every element is cast to User, so anything else in the
     * iterator throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // Checked first so a User already handled, possibly through another object's link in
            // this batch, is neither rewritten nor reported as a duplicate id.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A stored object contributes only its key, so other objects in the batch can
                    // still link to it.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Integer primaryKeyValue = (Integer)object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // A second User with an id already in the table stops the batch here; rows written
                // for earlier elements are not undone in this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$remoteId = object.realmGet$remoteId();
            if (realmGet$remoteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
            }
            String realmGet$username = object.realmGet$username();
            if (realmGet$username != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
            }
            String realmGet$email = object.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            }
            String realmGet$firstName = object.realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = object.realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
            }
            String realmGet$dateOfBirth = object.realmGet$dateOfBirth();
            if (realmGet$dateOfBirth != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth, false);
            }
            String realmGet$profileImage = object.realmGet$profileImage();
            if (realmGet$profileImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
            }
            String realmGet$language = object.realmGet$language();
            if (realmGet$language != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageColKey, rowIndex, realmGet$language, false);
            }
            String realmGet$bio = object.realmGet$bio();
            if (realmGet$bio != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bioColKey, rowIndex, realmGet$bio, false);
            }
            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.genderColKey, rowIndex, object.realmGet$gender(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.heightColKey, rowIndex, object.realmGet$height(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, object.realmGet$weight(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, object.realmGet$emailVerified(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.privateAccountColKey, rowIndex, object.realmGet$privateAccount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.leagueParticipantColKey, rowIndex, object.realmGet$leagueParticipant(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.clubMemberUntilColKey, rowIndex, object.realmGet$clubMemberUntil(), false);
            String realmGet$referralLink = object.realmGet$referralLink();
            if (realmGet$referralLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referralLinkColKey, rowIndex, realmGet$referralLink, false);
            }
            String realmGet$referredCode = object.realmGet$referredCode();
            if (realmGet$referredCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referredCodeColKey, rowIndex, realmGet$referredCode, false);
            }

            Syncable syncableObj = object.realmGet$syncable();
            if (syncableObj != null) {
                Long cachesyncable = cache.get(syncableObj);
                if (cachesyncable == null) {
                    // An unseen Syncable is inserted through its proxy with the shared cache, so
                    // later Users in the batch that point to it reuse the same row.
                    cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and every column is
     * written: null strings as explicit nulls and a missing Syncable as a nullified link. The row
     * therefore ends up matching the object exactly. Example: stored row id 5 with bio "x", object
     * id 5 with bio null → the row's bio becomes null, whereas insert would throw on the duplicate
     * id 5.
     */
    public static long insertOrUpdate(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        // Only a missing id creates a row; an existing one is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$remoteId = object.realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        } else {
            // Writing an explicit null is what makes this an overwrite: leaving the cell alone
            // would keep the old value of an existing row.
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
        }
        String realmGet$username = object.realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$firstName = object.realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
        }
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
        }
        String realmGet$dateOfBirth = object.realmGet$dateOfBirth();
        if (realmGet$dateOfBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, false);
        }
        String realmGet$profileImage = object.realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profileImageColKey, rowIndex, false);
        }
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageColKey, rowIndex, realmGet$language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageColKey, rowIndex, false);
        }
        String realmGet$bio = object.realmGet$bio();
        if (realmGet$bio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bioColKey, rowIndex, realmGet$bio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bioColKey, rowIndex, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genderColKey, rowIndex, object.realmGet$gender(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.heightColKey, rowIndex, object.realmGet$height(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, object.realmGet$weight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, object.realmGet$emailVerified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.privateAccountColKey, rowIndex, object.realmGet$privateAccount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.leagueParticipantColKey, rowIndex, object.realmGet$leagueParticipant(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.clubMemberUntilColKey, rowIndex, object.realmGet$clubMemberUntil(), false);
        String realmGet$referralLink = object.realmGet$referralLink();
        if (realmGet$referralLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referralLinkColKey, rowIndex, realmGet$referralLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referralLinkColKey, rowIndex, false);
        }
        String realmGet$referredCode = object.realmGet$referredCode();
        if (realmGet$referredCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referredCodeColKey, rowIndex, realmGet$referredCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referredCodeColKey, rowIndex, false);
        }

        Syncable syncableObj = object.realmGet$syncable();
        if (syncableObj != null) {
            Long cachesyncable = cache.get(syncableObj);
            if (cachesyncable == null) {
                // The Syncable is stored with insertOrUpdate as well, so an existing Syncable row
                // with the same key is updated rather than rejected.
                cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
        } else {
            // Clears any link an existing row had, so a User without a Syncable no longer points
            // to the old one.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate to every element, with table, pointer and column
     * info looked up once. Cached elements are skipped and already stored ones only record their
     * key, as in the batch insert; unlike it, an id already in the table is updated rather than
     * rejected, so the batch never fails on duplicates.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            // Recorded before the link is followed, so the shared cache can resolve this User if
            // it is reached again later in the batch.
            cache.put(object, rowIndex);
            String realmGet$remoteId = object.realmGet$remoteId();
            if (realmGet$remoteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
            }
            String realmGet$username = object.realmGet$username();
            if (realmGet$username != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
            }
            String realmGet$email = object.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
            }
            String realmGet$firstName = object.realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
            }
            String realmGet$lastName = object.realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
            }
            String realmGet$dateOfBirth = object.realmGet$dateOfBirth();
            if (realmGet$dateOfBirth != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, realmGet$dateOfBirth, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateOfBirthColKey, rowIndex, false);
            }
            String realmGet$profileImage = object.realmGet$profileImage();
            if (realmGet$profileImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.profileImageColKey, rowIndex, false);
            }
            String realmGet$language = object.realmGet$language();
            if (realmGet$language != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageColKey, rowIndex, realmGet$language, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.languageColKey, rowIndex, false);
            }
            String realmGet$bio = object.realmGet$bio();
            if (realmGet$bio != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bioColKey, rowIndex, realmGet$bio, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bioColKey, rowIndex, false);
            }
            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.genderColKey, rowIndex, object.realmGet$gender(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.heightColKey, rowIndex, object.realmGet$height(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, object.realmGet$weight(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, object.realmGet$emailVerified(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.privateAccountColKey, rowIndex, object.realmGet$privateAccount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.leagueParticipantColKey, rowIndex, object.realmGet$leagueParticipant(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.clubMemberUntilColKey, rowIndex, object.realmGet$clubMemberUntil(), false);
            String realmGet$referralLink = object.realmGet$referralLink();
            if (realmGet$referralLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referralLinkColKey, rowIndex, realmGet$referralLink, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referralLinkColKey, rowIndex, false);
            }
            String realmGet$referredCode = object.realmGet$referredCode();
            if (realmGet$referredCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referredCodeColKey, rowIndex, realmGet$referredCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referredCodeColKey, rowIndex, false);
            }

            Syncable syncableObj = object.realmGet$syncable();
            if (syncableObj != null) {
                Long cachesyncable = cache.get(syncableObj);
                if (cachesyncable == null) {
                    cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
            } else {
                // As in the single-object form, a missing Syncable removes any earlier link of the
                // row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
            }
        }
    }

    /**
     * Builds a plain User from a managed one, going one level deeper for each link followed. It
     * returns null past maxDepth or for null input. The cache stores each source's copy and the
     * shallowest depth at which it was filled; a repeat visit at the same or a deeper level reuses
     * that copy, while a shallower one refills it so links cut off earlier by the depth limit get
     * copied. Example: maxDepth 0 → the User at depth 0 is copied, its syncable is requested at
     * depth 1 > 0 and comes back null.
     */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        User unmanagedObject;
        // A first visit creates the copy and caches it before its fields are filled, so a cycle
        // through the links finds it instead of recursing forever.
        if (cachedObject == null) {
            unmanagedObject = new User();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already filled at this depth or a shallower one, so the earlier copy is at least as
            // complete and is returned as-is.
            if (currentDepth >= cachedObject.minDepth) {
                return (User) cachedObject.object;
            }
            unmanagedObject = (User) cachedObject.object;
            // Reached from a shallower level this time: the same copy is refilled and the recorded
            // depth lowered so later visits compare against it.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedObject is a plain User created in this method, so these are User's own setters
        // and the primary-key restriction of this proxy's realmSet$id does not apply.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$remoteId(realmObject.realmGet$remoteId());
        unmanagedObject.realmSet$username(realmObject.realmGet$username());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
        unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
        unmanagedObject.realmSet$dateOfBirth(realmObject.realmGet$dateOfBirth());
        unmanagedObject.realmSet$profileImage(realmObject.realmGet$profileImage());
        unmanagedObject.realmSet$language(realmObject.realmGet$language());
        unmanagedObject.realmSet$bio(realmObject.realmGet$bio());
        unmanagedObject.realmSet$location(realmObject.realmGet$location());
        unmanagedObject.realmSet$gender(realmObject.realmGet$gender());
        unmanagedObject.realmSet$height(realmObject.realmGet$height());
        unmanagedObject.realmSet$weight(realmObject.realmGet$weight());
        unmanagedObject.realmSet$emailVerified(realmObject.realmGet$emailVerified());
        unmanagedObject.realmSet$privateAccount(realmObject.realmGet$privateAccount());
        unmanagedObject.realmSet$leagueParticipant(realmObject.realmGet$leagueParticipant());
        unmanagedObject.realmSet$clubMemberUntil(realmObject.realmGet$clubMemberUntil());
        unmanagedObject.realmSet$referralLink(realmObject.realmGet$referralLink());
        unmanagedObject.realmSet$referredCode(realmObject.realmGet$referredCode());

        // Deep copy of syncable
        unmanagedObject.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmObject.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is set for the constructor's
     * injection step and cleared right after; defaults are refused, so construction cannot
     * overwrite the row's values.
     */
    public static com_zenveria_seven_legacy_core_database_entity_UserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(User.class), false, Collections.<String>emptyList());
        io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_UserRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the existing row from newObject in one builder pass and returns
     * the proxy passed in, which then reflects the new values. Unlike copy, the link also goes
     * through the builder: a null Syncable is recorded with addNull, and one not yet in the cache
     * is copied or updated with update forced to true.
     */
    public static User update(Realm realm, UserColumnInfo columnInfo, User realmObject, User newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(User.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.remoteIdColKey, newObject.realmGet$remoteId());
        builder.addString(columnInfo.usernameColKey, newObject.realmGet$username());
        builder.addString(columnInfo.emailColKey, newObject.realmGet$email());
        builder.addString(columnInfo.firstNameColKey, newObject.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, newObject.realmGet$lastName());
        builder.addString(columnInfo.dateOfBirthColKey, newObject.realmGet$dateOfBirth());
        builder.addString(columnInfo.profileImageColKey, newObject.realmGet$profileImage());
        builder.addString(columnInfo.languageColKey, newObject.realmGet$language());
        builder.addString(columnInfo.bioColKey, newObject.realmGet$bio());
        builder.addString(columnInfo.locationColKey, newObject.realmGet$location());
        builder.addInteger(columnInfo.genderColKey, newObject.realmGet$gender());
        builder.addDouble(columnInfo.heightColKey, newObject.realmGet$height());
        builder.addDouble(columnInfo.weightColKey, newObject.realmGet$weight());
        builder.addBoolean(columnInfo.emailVerifiedColKey, newObject.realmGet$emailVerified());
        builder.addBoolean(columnInfo.privateAccountColKey, newObject.realmGet$privateAccount());
        builder.addBoolean(columnInfo.leagueParticipantColKey, newObject.realmGet$leagueParticipant());
        builder.addInteger(columnInfo.clubMemberUntilColKey, newObject.realmGet$clubMemberUntil());
        builder.addString(columnInfo.referralLinkColKey, newObject.realmGet$referralLink());
        builder.addString(columnInfo.referredCodeColKey, newObject.realmGet$referredCode());

        // Every column, including the link, is set even when newObject leaves it null, so an
        // update never keeps a stale value from the row.
        Syncable syncableObj = newObject.realmGet$syncable();
        if (syncableObj == null) {
            builder.addNull(columnInfo.syncableColKey);
        } else {
            // Reuses a Syncable already brought in during this operation instead of copying it a
            // second time.
            Syncable cachesyncable = (Syncable) cache.get(syncableObj);
            if (cachesyncable != null) {
                builder.addObject(columnInfo.syncableColKey, cachesyncable);
            } else {
                builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class), syncableObj, true, cache, flags));
            }
        }

        // The values gathered above are applied to the existing row here, in a single step for all
        // columns.
        builder.updateExistingTopLevelObject();
        // The proxy that came in from copyOrUpdate is returned; no new object is made for an
        // update.
        return realmObject;
    }

    /**
     * Lists every property in declaration order as {name:value} pairs, with null strings printed
     * as the text null. The link prints only the word Syncable, or null, not the linked object's
     * contents, so the output never descends into other rows. An invalid object, such as one that
     * has been deleted, prints Invalid object without touching its row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("User = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateOfBirth:");
        stringBuilder.append(realmGet$dateOfBirth() != null ? realmGet$dateOfBirth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileImage:");
        stringBuilder.append(realmGet$profileImage() != null ? realmGet$profileImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{language:");
        stringBuilder.append(realmGet$language() != null ? realmGet$language() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bio:");
        stringBuilder.append(realmGet$bio() != null ? realmGet$bio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(realmGet$gender());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailVerified:");
        stringBuilder.append(realmGet$emailVerified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privateAccount:");
        stringBuilder.append(realmGet$privateAccount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leagueParticipant:");
        stringBuilder.append(realmGet$leagueParticipant());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clubMemberUntil:");
        stringBuilder.append(realmGet$clubMemberUntil());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referralLink:");
        stringBuilder.append(realmGet$referralLink() != null ? realmGet$referralLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referredCode:");
        stringBuilder.append(realmGet$referredCode() != null ? realmGet$referredCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncable:");
        // appendAndBuild receives the link marker, the closing text and the builder, and its
        // result is the returned string.
        return JsonReaderErrors.appendAndBuild(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
    }

    /**
     * Exposes the state set up by realm$injectObjectContext; the copy and insert paths use it to
     * find another proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key with the usual 17/31 scheme; field
     * values play no part, so the hash does not change when the row's data does. The key is folded
     * to 32 bits by rowIndex ^ (rowIndex >>> 32): key 5 gives 5, key 2^32+5 gives (2^32+5) ^ 1 =
     * 2^32+4, whose int cast is 4.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxyHelper.getClassName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share the Realm path, frozen state, Realm version, table
     * name and object key. Field values are never compared, so two rows holding the same data are
     * unequal, and the same row read at two different versions is unequal too. hashCode leaves the
     * version out, which is allowed because equal objects still hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a plain User with the same values is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_zenveria_seven_legacy_core_database_entity_UserRealmProxy aUser = (com_zenveria_seven_legacy_core_database_entity_UserRealmProxy)o;

        BaseRealm otherRealm = aUser.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are treated as different objects.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects pinned to different Realm versions are unequal even when path, table and key all
        // match.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = RealmProxyHelper.getClassName(proxyState);
        String tableName2 = RealmProxyHelper.getClassName(aUser.proxyState);
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // Last check: the row's object key identifies the object within its table.
        if (proxyState.getRow$realm().getObjectKey() != aUser.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
