/*
 * Binds the RealmExercise model to a Realm table named Exercise. A managed proxy subclass reads
 * and writes each property directly on a table row, and static helpers create, copy, update,
 * insert and detach such objects. Column keys are resolved once per schema into
 * RealmExerciseColumnInfo. The proxy reaches its row through a ProxyState that
 * realm$injectObjectContext fills from a thread-local object context, so each builder sets that
 * context, constructs the proxy and then clears it. The single link, syncable, is passed to the
 * Syncable proxy's matching helper at every step, and a per-call cache keeps shared or cyclic
 * references pointing at one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;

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

import unnamed.JsonReaderErrors;
import unnamed.PrimaryKeyGuard;
import unnamed.RealmProxyHelper;
import unnamed.UnreachableBranch;

/**
 * Managed form of RealmExercise. Every realmGet$ and realmSet$ override works on the row held in
 * proxyState instead of Java fields, after checking that the owning Realm is still valid.
 */
public class com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy extends RealmExercise
    implements RealmObjectProxy,
      com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface {

  /**
   * Maps each persisted property to the column key that the open schema assigned to it. The 23
   * passed to the superclass matches the 23 key fields and the 23 properties declared in
   * createExpectedObjectSchemaInfo. A new property therefore needs a field here, a line in the
   * schema constructor and in copy, and a new count.
   */
  public static final class RealmExerciseColumnInfo extends ColumnInfo {
    /**
     * Each key is valid only for the schema it was read from, because the constructor looks keys
     * up by column name rather than using fixed numbers.
     */
    long idColKey;
    long nameResNameColKey;
    long descriptionBulletsArrResNameColKey;
    long isStretchColKey;
    long cardioFactorColKey;
    long strengthFactorColKey;
    long techniqueFactorColKey;
    long mobilityFactorColKey;
    long difficultyFactorColKey;
    long switchSidesColKey;
    long requiresChairColKey;
    long requiresWallColKey;
    long requiresFloorColKey;
    long requiresJumpingColKey;
    long isStaticColKey;
    long boostEnabledColKey;
    long focusUpperBodyColKey;
    long focusCoreColKey;
    long focusLowerBodyColKey;
    long freezeAnimationEndColKey;
    long accessDateColKey;
    long accessDateTzoColKey;
    /**
     * syncableColKey names a link column, so it is read with isNullLink and getLink rather than a
     * value getter.
     */
    long syncableColKey;

    /**
     * Looks up the schema under the internal table name Exercise, not RealmExercise, and records
     * each column's key by name. For every property the Java name and the column name passed here
     * are identical.
     */
    public RealmExerciseColumnInfo(OsSchemaInfo schemaInfo) {
      super(23);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Exercise");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameResNameColKey = addColumnDetails("nameResName", "nameResName", objectSchemaInfo);
      this.descriptionBulletsArrResNameColKey = addColumnDetails("descriptionBulletsArrResName", "descriptionBulletsArrResName", objectSchemaInfo);
      this.isStretchColKey = addColumnDetails("isStretch", "isStretch", objectSchemaInfo);
      this.cardioFactorColKey = addColumnDetails("cardioFactor", "cardioFactor", objectSchemaInfo);
      this.strengthFactorColKey = addColumnDetails("strengthFactor", "strengthFactor", objectSchemaInfo);
      this.techniqueFactorColKey = addColumnDetails("techniqueFactor", "techniqueFactor", objectSchemaInfo);
      this.mobilityFactorColKey = addColumnDetails("mobilityFactor", "mobilityFactor", objectSchemaInfo);
      this.difficultyFactorColKey = addColumnDetails("difficultyFactor", "difficultyFactor", objectSchemaInfo);
      this.switchSidesColKey = addColumnDetails("switchSides", "switchSides", objectSchemaInfo);
      this.requiresChairColKey = addColumnDetails("requiresChair", "requiresChair", objectSchemaInfo);
      this.requiresWallColKey = addColumnDetails("requiresWall", "requiresWall", objectSchemaInfo);
      this.requiresFloorColKey = addColumnDetails("requiresFloor", "requiresFloor", objectSchemaInfo);
      this.requiresJumpingColKey = addColumnDetails("requiresJumping", "requiresJumping", objectSchemaInfo);
      this.isStaticColKey = addColumnDetails("isStatic", "isStatic", objectSchemaInfo);
      this.boostEnabledColKey = addColumnDetails("boostEnabled", "boostEnabled", objectSchemaInfo);
      this.focusUpperBodyColKey = addColumnDetails("focusUpperBody", "focusUpperBody", objectSchemaInfo);
      this.focusCoreColKey = addColumnDetails("focusCore", "focusCore", objectSchemaInfo);
      this.focusLowerBodyColKey = addColumnDetails("focusLowerBody", "focusLowerBody", objectSchemaInfo);
      this.freezeAnimationEndColKey = addColumnDetails("freezeAnimationEnd", "freezeAnimationEnd", objectSchemaInfo);
      this.accessDateColKey = addColumnDetails("accessDate", "accessDate", objectSchemaInfo);
      this.accessDateTzoColKey = addColumnDetails("accessDateTzo", "accessDateTzo", objectSchemaInfo);
      this.syncableColKey = addColumnDetails("syncable", "syncable", objectSchemaInfo);
    }

    /**
     * Copies another instance's keys. The mutable flag goes to the superclass and copy below fills
     * all 23 keys, so src must be a RealmExerciseColumnInfo or the casts in copy fail.
     */
    public RealmExerciseColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a separate snapshot of the keys with the requested mutability, built through the
     * copy constructor above.
     */
    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new RealmExerciseColumnInfo(this, mutable);
    }

    /**
     * Overwrites every key in dst with the one in src, field by field. A key left out here would
     * keep a stale value in the destination and make its getter read the wrong column.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final RealmExerciseColumnInfo src = (RealmExerciseColumnInfo) rawSrc;
      final RealmExerciseColumnInfo dst = (RealmExerciseColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.nameResNameColKey = src.nameResNameColKey;
      dst.descriptionBulletsArrResNameColKey = src.descriptionBulletsArrResNameColKey;
      dst.isStretchColKey = src.isStretchColKey;
      dst.cardioFactorColKey = src.cardioFactorColKey;
      dst.strengthFactorColKey = src.strengthFactorColKey;
      dst.techniqueFactorColKey = src.techniqueFactorColKey;
      dst.mobilityFactorColKey = src.mobilityFactorColKey;
      dst.difficultyFactorColKey = src.difficultyFactorColKey;
      dst.switchSidesColKey = src.switchSidesColKey;
      dst.requiresChairColKey = src.requiresChairColKey;
      dst.requiresWallColKey = src.requiresWallColKey;
      dst.requiresFloorColKey = src.requiresFloorColKey;
      dst.requiresJumpingColKey = src.requiresJumpingColKey;
      dst.isStaticColKey = src.isStaticColKey;
      dst.boostEnabledColKey = src.boostEnabledColKey;
      dst.focusUpperBodyColKey = src.focusUpperBodyColKey;
      dst.focusCoreColKey = src.focusCoreColKey;
      dst.focusLowerBodyColKey = src.focusLowerBodyColKey;
      dst.freezeAnimationEndColKey = src.freezeAnimationEndColKey;
      dst.accessDateColKey = src.accessDateColKey;
      dst.accessDateTzoColKey = src.accessDateTzoColKey;
      dst.syncableColKey = src.syncableColKey;
    }
  }

  /**
   * Passed as the first argument of every property added to the schema builder below.
   */
  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * INTERNAL_CLASS_NAME must equal the table name used in the column info lookup and in the schema
   * builder; getSimpleClassName returns it.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "Exercise";
  }

  /**
   * Set only by realm$injectObjectContext. The getters and setters use it for the column keys of
   * the schema this proxy was created under.
   */
  private RealmExerciseColumnInfo columnInfo;
  /**
   * Holds the Realm, the row, the default-value flag and the excluded fields for this proxy. It is
   * null until realm$injectObjectContext runs.
   */
  private ProxyState<RealmExercise> proxyState;

  /**
   * The body only marks construction as finished, so proxyState must already be filled from the
   * object context when it runs; the only assignment shown is in realm$injectObjectContext. Until
   * this call, isUnderConstruction is true and the setters follow their construction-time rules.
   */
  public com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A second call returns early, so a row that is already attached is never swapped for another.
    if (this.proxyState != null) {
      return;
    }

    // The context is per thread and must be set by the caller before the proxy is built, as
    // newProxyInstance does. Its column info is cast to this class's type, so it must come from
    // the RealmExercise schema.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (RealmExerciseColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<RealmExercise>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id() {
    // checkIfValid runs before every read so a closed or otherwise invalid Realm is caught before
    // the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    // The id column is INTEGER and is read as a long. The int cast keeps only the low 32 bits, so
    // a stored value outside the int range would not come back unchanged.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(int value) {
    // Every path in this file that builds a proxy attaches it to a row whose id is already stored,
    // either found by id or created with it. So during construction the assignment is dropped and
    // nothing is written.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key field must not be used here.
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Outside construction the id is never written. After the validity check, the call goes to
    // PrimaryKeyGuard.reject with the message below instead.
    PrimaryKeyGuard.reject("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$nameResName() {
    proxyState.getRealm$realm().checkIfValid();
    // nameResName is an optional string column in the schema, so this getter can return null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameResNameColKey);
  }

  @Override
  public void realmSet$nameResName(String value) {
    // While under construction, writes are dropped unless the context accepted default values.
    // Proxies built directly in this file get false for that flag, so assignments made during
    // construction leave the row as it is.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // When defaults are accepted, the value goes straight to the table, addressed by the row's
      // object key, with the default-value flag set to true. A null value clears the column
      // instead.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameResNameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.nameResNameColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    // After construction the write goes through the row, which needs a valid Realm and, as for any
    // Realm write, an open write transaction.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameResNameColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameResNameColKey, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$descriptionBulletsArrResName() {
    proxyState.getRealm$realm().checkIfValid();
    // Same nullable string handling as nameResName, on its own column key.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionBulletsArrResNameColKey);
  }

  @Override
  public void realmSet$descriptionBulletsArrResName(String value) {
    // Follows the construction rules of the nameResName setter: the write is ignored without
    // default acceptance and written with the default flag otherwise.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descriptionBulletsArrResNameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.descriptionBulletsArrResNameColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descriptionBulletsArrResNameColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.descriptionBulletsArrResNameColKey, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isStretch() {
    proxyState.getRealm$realm().checkIfValid();
    // isStretch is a required boolean column, so the stored value is never null and the getter
    // needs no null check.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isStretchColKey);
  }

  @Override
  public void realmSet$isStretch(boolean value) {
    // Primitive setters have no null branch; otherwise their construction-time rules match those
    // of the string setters.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isStretchColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isStretchColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public float realmGet$cardioFactor() {
    proxyState.getRealm$realm().checkIfValid();
    // A FLOAT column read as a Java float. JSON input reaches these columns as doubles that the
    // callers below narrow to float.
    return (float) proxyState.getRow$realm().getFloat(columnInfo.cardioFactorColKey);
  }

  @Override
  public void realmSet$cardioFactor(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The value is stored at single precision, so what is passed here is read back bit for bit.
      row.getTable().setFloat(columnInfo.cardioFactorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.cardioFactorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public float realmGet$strengthFactor() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.strengthFactorColKey);
  }

  @Override
  public void realmSet$strengthFactor(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.strengthFactorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.strengthFactorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public float realmGet$techniqueFactor() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.techniqueFactorColKey);
  }

  @Override
  public void realmSet$techniqueFactor(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.techniqueFactorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.techniqueFactorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public float realmGet$mobilityFactor() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.mobilityFactorColKey);
  }

  @Override
  public void realmSet$mobilityFactor(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.mobilityFactorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.mobilityFactorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public float realmGet$difficultyFactor() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.difficultyFactorColKey);
  }

  @Override
  public void realmSet$difficultyFactor(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.difficultyFactorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.difficultyFactorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$switchSides() {
    proxyState.getRealm$realm().checkIfValid();
    // switchSides and the boolean flags that follow are all required columns, and each uses its
    // own key from columnInfo.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.switchSidesColKey);
  }

  @Override
  public void realmSet$switchSides(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.switchSidesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.switchSidesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$requiresChair() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.requiresChairColKey);
  }

  @Override
  public void realmSet$requiresChair(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.requiresChairColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.requiresChairColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$requiresWall() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.requiresWallColKey);
  }

  @Override
  public void realmSet$requiresWall(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.requiresWallColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.requiresWallColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$requiresFloor() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.requiresFloorColKey);
  }

  @Override
  public void realmSet$requiresFloor(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.requiresFloorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.requiresFloorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$requiresJumping() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.requiresJumpingColKey);
  }

  @Override
  public void realmSet$requiresJumping(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.requiresJumpingColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.requiresJumpingColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isStatic() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isStaticColKey);
  }

  @Override
  public void realmSet$isStatic(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isStaticColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isStaticColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$boostEnabled() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.boostEnabledColKey);
  }

  @Override
  public void realmSet$boostEnabled(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.boostEnabledColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.boostEnabledColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$focusUpperBody() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.focusUpperBodyColKey);
  }

  @Override
  public void realmSet$focusUpperBody(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.focusUpperBodyColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.focusUpperBodyColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$focusCore() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.focusCoreColKey);
  }

  @Override
  public void realmSet$focusCore(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.focusCoreColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.focusCoreColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$focusLowerBody() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.focusLowerBodyColKey);
  }

  @Override
  public void realmSet$focusLowerBody(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.focusLowerBodyColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.focusLowerBodyColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$freezeAnimationEnd() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.freezeAnimationEndColKey);
  }

  @Override
  public void realmSet$freezeAnimationEnd(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.freezeAnimationEndColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.freezeAnimationEndColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$accessDate() {
    proxyState.getRealm$realm().checkIfValid();
    // accessDate is read as a full 64-bit value with no narrowing, unlike id and accessDateTzo.
    return (long) proxyState.getRow$realm().getLong(columnInfo.accessDateColKey);
  }

  @Override
  public void realmSet$accessDate(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.accessDateColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.accessDateColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$accessDateTzo() {
    proxyState.getRealm$realm().checkIfValid();
    // accessDateTzo shares the INTEGER column type with accessDate but is narrowed to int on read.
    return (int) proxyState.getRow$realm().getLong(columnInfo.accessDateTzoColKey);
  }

  @Override
  public void realmSet$accessDateTzo(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The int widens to long for the write, so any value set through this method reads back
      // unchanged.
      row.getTable().setLong(columnInfo.accessDateTzoColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.accessDateTzoColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public com.zenveria.seven.legacy.core.database.entity.Syncable realmGet$syncable() {
    proxyState.getRealm$realm().checkIfValid();
    // A null link is reported as null rather than as an object.
    if (proxyState.getRow$realm().isNullLink(columnInfo.syncableColKey)) {
      return null;
    }
    // Builds a fresh Syncable proxy on the linked row through the Realm, passing false and an
    // empty exclusion list for that proxy's context. Each call returns a new proxy instance for
    // the same row.
    return (com.zenveria.seven.legacy.core.database.entity.Syncable) proxyState.getRealm$realm().get(com.zenveria.seven.legacy.core.database.entity.Syncable.class, proxyState.getRow$realm().getLink(columnInfo.syncableColKey), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$syncable(com.zenveria.seven.legacy.core.database.entity.Syncable value) {
    // The cast to Realm is needed for copyToRealm below, which runs when an unmanaged Syncable is
    // assigned during construction.
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // When setting an object to a field, we first need to check if the object is managed or not.
      // In case of not being managed, then it will be copied into the Realm, and the reference is updated to point to that copy.
      if (proxyState.getExcludeFields$realm().contains("syncable")) {
        return;
      }
      // Replacing value with the managed copy makes the link below point at a row in this Realm,
      // never at the unmanaged instance.
      if (value != null && !RealmObject.isManaged(value)) {
        com.zenveria.seven.legacy.core.database.entity.Syncable managedCopy = realm.copyToRealm(value);
        value = managedCopy;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.syncableColKey);
      } else {
        // checkValidObject runs before the cast. RealmProxyHelper.rowKeyOf supplies the linked
        // row's key, and true marks the write as a default value.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.syncableColKey, row.getObjectKey(), RealmProxyHelper.rowKeyOf((RealmObjectProxy) value), true);
      }
      return;
    }

    // Outside construction an unmanaged value is not copied into the Realm, and null simply clears
    // the link.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.syncableColKey);
      return;
    }
    // After checkValidObject, the value is cast to RealmObjectProxy and its row's object key
    // becomes the link target, so it must be a managed proxy.
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.syncableColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Describes the table this class expects: Java name RealmExercise, internal name Exercise, not
   * embedded, with 23 persisted and 0 computed properties. The three booleans on each property are
   * primary key, indexed and required. So id is the required primary key, the two strings are the
   * only optional value columns, and syncable links to the Syncable table.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmExercise", "Exercise", false, 23, 0);
    // Only id carries the primary-key flag, and every lookup by id in this class goes through its
    // column via idColKey.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
    builder.addPersistedProperty(NO_ALIAS, "nameResName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "descriptionBulletsArrResName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "isStretch", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "cardioFactor", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "strengthFactor", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "techniqueFactor", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "mobilityFactor", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "difficultyFactor", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "switchSides", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "requiresChair", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "requiresWall", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "requiresFloor", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "requiresJumping", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "isStatic", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "boostEnabled", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "focusUpperBody", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "focusCore", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "focusLowerBody", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "freezeAnimationEnd", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "accessDate", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "accessDateTzo", RealmFieldType.INTEGER, false, false, true);
    // A link property takes no required flag here; object links in Realm can always be null, which
    // matches the null handling in the syncable accessors.
    builder.addPersistedLinkProperty(NO_ALIAS, "syncable", RealmFieldType.OBJECT, "Syncable");
    return builder.build();
  }

  /**
   * Returns the instance built at class load rather than building a new description on each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call builds a new RealmExerciseColumnInfo from the given schema and resolves all 23 keys
   * afresh.
   */
  public static RealmExerciseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new RealmExerciseColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Writes a JSON object into the Realm and returns the managed result. With update true, a row
   * whose id equals the JSON id is reused; otherwise, or when no such row exists, a new row is
   * created with the JSON id. After that, only keys present in the JSON are written, so absent
   * keys keep the row's current or default values. Nullable fields accept JSON null and required
   * ones do not.
   */
  @SuppressWarnings("cast")
  public static RealmExercise createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Collects the fields the new object must not fill with defaults. It holds at most syncable,
    // hence the capacity of 1.
    final List<String> excludeFields = new ArrayList<String>(1);
    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(RealmExercise.class);
      final RealmExerciseColumnInfo columnInfo = (RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = Table.NO_MATCH;
      // In org.json, isNull is also true when the key is absent, so a missing or null id skips the
      // lookup and leaves rowIndex at NO_MATCH.
      if (!json.isNull("id")) {
        // The id is read as a long for the search. For id 7, the key of the first row whose id
        // column holds 7 is returned, or NO_MATCH if there is none.
        rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // The thread-local context is set only for the constructor call, so the new proxy attaches
        // to the found row with defaults disabled. The finally block clears it even if
        // construction throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmExercise.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Excluding syncable stops the new object from getting a default link that the JSON value
      // would replace anyway.
      if (json.has("syncable")) {
        excludeFields.add("syncable");
      }
      // The create path needs an id key. A numeric id is read with getInt and becomes the new
      // row's primary key. When the key is absent, UnreachableBranch.fail is called and null is
      // returned.
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy) realm.createObjectInternal(RealmExercise.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy) realm.createObjectInternal(RealmExercise.class, json.getInt("id"), true, excludeFields);
        }
      } else {
        UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
        return null;
      }
    }
    // From here each key is handled only if present. The writes go through the proxy setters,
    // which are past construction by now and write straight to the row.
    if (json.has("nameResName")) {
      if (json.isNull("nameResName")) {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$nameResName(null);
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$nameResName((String) json.getString("nameResName"));
      }
    }
    if (json.has("descriptionBulletsArrResName")) {
      if (json.isNull("descriptionBulletsArrResName")) {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$descriptionBulletsArrResName(null);
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$descriptionBulletsArrResName((String) json.getString("descriptionBulletsArrResName"));
      }
    }
    // A required field rejects JSON null: the method calls UnreachableBranch.fail and returns
    // null. Fields handled before this point have already been written to the row.
    if (json.has("isStretch")) {
      if (json.isNull("isStretch")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'isStretch' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$isStretch((boolean) json.getBoolean("isStretch"));
      }
    }
    // getDouble reads the number and the cast narrows it to float, so 0.1 is stored as the nearest
    // float, about 0.100000001.
    if (json.has("cardioFactor")) {
      if (json.isNull("cardioFactor")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'cardioFactor' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$cardioFactor((float) json.getDouble("cardioFactor"));
      }
    }
    if (json.has("strengthFactor")) {
      if (json.isNull("strengthFactor")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'strengthFactor' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$strengthFactor((float) json.getDouble("strengthFactor"));
      }
    }
    if (json.has("techniqueFactor")) {
      if (json.isNull("techniqueFactor")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'techniqueFactor' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$techniqueFactor((float) json.getDouble("techniqueFactor"));
      }
    }
    if (json.has("mobilityFactor")) {
      if (json.isNull("mobilityFactor")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'mobilityFactor' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$mobilityFactor((float) json.getDouble("mobilityFactor"));
      }
    }
    if (json.has("difficultyFactor")) {
      if (json.isNull("difficultyFactor")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'difficultyFactor' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$difficultyFactor((float) json.getDouble("difficultyFactor"));
      }
    }
    if (json.has("switchSides")) {
      if (json.isNull("switchSides")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'switchSides' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$switchSides((boolean) json.getBoolean("switchSides"));
      }
    }
    if (json.has("requiresChair")) {
      if (json.isNull("requiresChair")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'requiresChair' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresChair((boolean) json.getBoolean("requiresChair"));
      }
    }
    if (json.has("requiresWall")) {
      if (json.isNull("requiresWall")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'requiresWall' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresWall((boolean) json.getBoolean("requiresWall"));
      }
    }
    if (json.has("requiresFloor")) {
      if (json.isNull("requiresFloor")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'requiresFloor' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresFloor((boolean) json.getBoolean("requiresFloor"));
      }
    }
    if (json.has("requiresJumping")) {
      if (json.isNull("requiresJumping")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'requiresJumping' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresJumping((boolean) json.getBoolean("requiresJumping"));
      }
    }
    if (json.has("isStatic")) {
      if (json.isNull("isStatic")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'isStatic' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$isStatic((boolean) json.getBoolean("isStatic"));
      }
    }
    if (json.has("boostEnabled")) {
      if (json.isNull("boostEnabled")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'boostEnabled' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$boostEnabled((boolean) json.getBoolean("boostEnabled"));
      }
    }
    if (json.has("focusUpperBody")) {
      if (json.isNull("focusUpperBody")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'focusUpperBody' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$focusUpperBody((boolean) json.getBoolean("focusUpperBody"));
      }
    }
    if (json.has("focusCore")) {
      if (json.isNull("focusCore")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'focusCore' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$focusCore((boolean) json.getBoolean("focusCore"));
      }
    }
    if (json.has("focusLowerBody")) {
      if (json.isNull("focusLowerBody")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'focusLowerBody' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$focusLowerBody((boolean) json.getBoolean("focusLowerBody"));
      }
    }
    if (json.has("freezeAnimationEnd")) {
      if (json.isNull("freezeAnimationEnd")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'freezeAnimationEnd' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$freezeAnimationEnd((boolean) json.getBoolean("freezeAnimationEnd"));
      }
    }
    // accessDate keeps the full long from getLong, whereas accessDateTzo below is read with
    // getInt.
    if (json.has("accessDate")) {
      if (json.isNull("accessDate")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'accessDate' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$accessDate((long) json.getLong("accessDate"));
      }
    }
    if (json.has("accessDateTzo")) {
      if (json.isNull("accessDateTzo")) {
        UnreachableBranch.fail("Trying to set non-nullable field 'accessDateTzo' to null.");
        return null;
      } else {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$accessDateTzo((int) json.getInt("accessDateTzo"));
      }
    }
    // A nested JSON object goes to the Syncable proxy with the same update flag, and the managed
    // object it returns is linked here. A JSON null clears the link.
    if (json.has("syncable")) {
      if (json.isNull("syncable")) {
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$syncable(null);
      } else {
        com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("syncable"), update);
        ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$syncable(syncableObj);
      }
    }
    // On success obj is either the proxy on the found row or the newly created managed object.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged RealmExercise, then stores it with
   * copyToRealmOrUpdate, so an existing row with the same id is overwritten rather than
   * duplicated. Unlike the JSONObject path, fields absent from the stream are not left alone. The
   * unmanaged object keeps whatever its own construction set, and those values are the ones
   * stored.
   */
  @SuppressWarnings("cast")
  public static RealmExercise createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Tracks whether the id key appeared, because the primary key can only be checked after the
    // whole object has been read.
    boolean jsonHasId = false;
    // A plain RealmExercise, not a proxy, so the setters below fill Java fields and no Realm write
    // happens until the end.
    RealmExercise obj = new RealmExercise();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // A null for a required field ends parsing by throwing what JsonReaderErrors.nullValue
        // returns. Nothing has been written to the Realm at that point.
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'id' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
        }
        // The flag is set even when the same key repeats; a later id value simply replaces the
        // earlier one on the unmanaged object.
        jsonHasId = true;
      } else if (name.equals("nameResName")) {
        if (reader.peek() == JsonToken.NULL) {
          // skipValue consumes the null token before the field is set, so the reader is positioned
          // at the next name.
          reader.skipValue();
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$nameResName(null);
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$nameResName((String) reader.nextString());
        }
      } else if (name.equals("descriptionBulletsArrResName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$descriptionBulletsArrResName(null);
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$descriptionBulletsArrResName((String) reader.nextString());
        }
      } else if (name.equals("isStretch")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'isStretch' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$isStretch((boolean) reader.nextBoolean());
        }
      } else if (name.equals("cardioFactor")) {
        // nextDouble reads the number and the cast narrows it to float, as in the JSONObject path.
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'cardioFactor' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$cardioFactor((float) reader.nextDouble());
        }
      } else if (name.equals("strengthFactor")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'strengthFactor' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$strengthFactor((float) reader.nextDouble());
        }
      } else if (name.equals("techniqueFactor")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'techniqueFactor' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$techniqueFactor((float) reader.nextDouble());
        }
      } else if (name.equals("mobilityFactor")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'mobilityFactor' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$mobilityFactor((float) reader.nextDouble());
        }
      } else if (name.equals("difficultyFactor")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'difficultyFactor' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$difficultyFactor((float) reader.nextDouble());
        }
      } else if (name.equals("switchSides")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'switchSides' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$switchSides((boolean) reader.nextBoolean());
        }
      } else if (name.equals("requiresChair")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'requiresChair' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresChair((boolean) reader.nextBoolean());
        }
      } else if (name.equals("requiresWall")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'requiresWall' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresWall((boolean) reader.nextBoolean());
        }
      } else if (name.equals("requiresFloor")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'requiresFloor' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresFloor((boolean) reader.nextBoolean());
        }
      } else if (name.equals("requiresJumping")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'requiresJumping' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$requiresJumping((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isStatic")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'isStatic' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$isStatic((boolean) reader.nextBoolean());
        }
      } else if (name.equals("boostEnabled")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'boostEnabled' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$boostEnabled((boolean) reader.nextBoolean());
        }
      } else if (name.equals("focusUpperBody")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'focusUpperBody' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$focusUpperBody((boolean) reader.nextBoolean());
        }
      } else if (name.equals("focusCore")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'focusCore' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$focusCore((boolean) reader.nextBoolean());
        }
      } else if (name.equals("focusLowerBody")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'focusLowerBody' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$focusLowerBody((boolean) reader.nextBoolean());
        }
      } else if (name.equals("freezeAnimationEnd")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'freezeAnimationEnd' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$freezeAnimationEnd((boolean) reader.nextBoolean());
        }
      } else if (name.equals("accessDate")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'accessDate' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$accessDate((long) reader.nextLong());
        }
      } else if (name.equals("accessDateTzo")) {
        if (reader.peek() == JsonToken.NULL) {
          throw JsonReaderErrors.nullValue(reader, "Trying to set non-nullable field 'accessDateTzo' to null.");
        } else {
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$accessDateTzo((int) reader.nextInt());
        }
      } else if (name.equals("syncable")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token is consumed before the link is cleared, keeping the reader in step with
          // the loop.
          reader.skipValue();
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$syncable(null);
        } else {
          // The Syncable proxy reads the nested object from the same reader and consumes all of it
          // before this loop continues.
          com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createUsingJsonStream(realm, reader);
          ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) obj).realmSet$syncable(syncableObj);
        }
      } else {
        // An unknown name is skipped together with its whole value, nested objects and arrays
        // included, so extra keys in the input are ignored.
        reader.skipValue();
      }
    }
    // endObject consumes the closing brace that the loop stops in front of.
    reader.endObject();
    // Without an id the object is not stored: UnreachableBranch.fail is called and null is
    // returned.
    if (!jsonHasId) {
      UnreachableBranch.fail("JSON object doesn't have the primary key field 'id'.");
      return null;
    }
    // copyToRealmOrUpdate takes the update path, which creates a new row when the id matches none.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Wraps an existing row in a new proxy. The context carries the Realm, the row and the schema's
   * column info, with defaults disabled and no excluded fields. The constructor picks these up
   * through realm$injectObjectContext, and the context is cleared right after.
   */
  public static com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(RealmExercise.class), false, Collections.<String>emptyList());
    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy obj = new com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed RealmExercise for object, reusing what already exists where it can. A
   * managed, non-frozen object on another thread is refused, and one already in a Realm at the
   * same path is returned unchanged. Otherwise the cache is checked first. With update true, a row
   * with the same id is reused and overwritten through update; in every other case copy creates a
   * new row.
   */
  public static RealmExercise copyOrUpdate(Realm realm, RealmExerciseColumnInfo columnInfo, RealmExercise object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip these checks and are treated like unmanaged ones, with their values
    // copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy proxy = (RealmObjectProxy) object;
      // A proxy with no Realm attached is also copied like an unmanaged object.
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // Managed objects are bound to the thread of their Realm instance, so a cross-thread
        // source ends here with UnreachableBranch.fail and a null return.
        if (otherRealm.threadId != realm.threadId) {
          UnreachableBranch.fail("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
          return null;
        }
        // The same path means the object already lives in this Realm file, so no copy is made.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to managed results for the whole copy operation. A hit means
    // this object was already copied through another link, and that same managed object is
    // returned.
    Object cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmExercise) cachedRealmObject;
    }

    RealmExercise realmObject = null;
    // canUpdate starts as the caller's flag and drops to false when no row has this id, so update
    // only ever runs against an existing row.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(RealmExercise.class);
      long pkColumnKey = columnInfo.idColKey;
      // Reads the id from the source object and searches the primary key column. Id 12 yields the
      // key of the row holding 12, or NO_MATCH.
      long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
      if (rowIndex != Table.NO_MATCH) {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy();
          // The found row's proxy is cached before update runs, so links that lead back to this
          // object during the update resolve to it instead of recursing.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row from newObject's values and returns the managed proxy for it. The update
   * flag is passed on only to the nested Syncable copy.
   */
  public static RealmExercise copy(Realm realm, RealmExerciseColumnInfo columnInfo,
      RealmExercise newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // copy can be called without copyOrUpdate, so it checks the cache itself as well.
    Object cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmExercise) cachedRealmObject;
    }

    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface realmObjectSource = (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) newObject;

    Table table = realm.getTable(RealmExercise.class);
    // The builder gathers all values first and creates the row in one step, using the import flags
    // from the caller.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.nameResNameColKey, realmObjectSource.realmGet$nameResName());
    builder.addString(columnInfo.descriptionBulletsArrResNameColKey, realmObjectSource.realmGet$descriptionBulletsArrResName());
    builder.addBoolean(columnInfo.isStretchColKey, realmObjectSource.realmGet$isStretch());
    builder.addFloat(columnInfo.cardioFactorColKey, realmObjectSource.realmGet$cardioFactor());
    builder.addFloat(columnInfo.strengthFactorColKey, realmObjectSource.realmGet$strengthFactor());
    builder.addFloat(columnInfo.techniqueFactorColKey, realmObjectSource.realmGet$techniqueFactor());
    builder.addFloat(columnInfo.mobilityFactorColKey, realmObjectSource.realmGet$mobilityFactor());
    builder.addFloat(columnInfo.difficultyFactorColKey, realmObjectSource.realmGet$difficultyFactor());
    builder.addBoolean(columnInfo.switchSidesColKey, realmObjectSource.realmGet$switchSides());
    builder.addBoolean(columnInfo.requiresChairColKey, realmObjectSource.realmGet$requiresChair());
    builder.addBoolean(columnInfo.requiresWallColKey, realmObjectSource.realmGet$requiresWall());
    builder.addBoolean(columnInfo.requiresFloorColKey, realmObjectSource.realmGet$requiresFloor());
    builder.addBoolean(columnInfo.requiresJumpingColKey, realmObjectSource.realmGet$requiresJumping());
    builder.addBoolean(columnInfo.isStaticColKey, realmObjectSource.realmGet$isStatic());
    builder.addBoolean(columnInfo.boostEnabledColKey, realmObjectSource.realmGet$boostEnabled());
    builder.addBoolean(columnInfo.focusUpperBodyColKey, realmObjectSource.realmGet$focusUpperBody());
    builder.addBoolean(columnInfo.focusCoreColKey, realmObjectSource.realmGet$focusCore());
    builder.addBoolean(columnInfo.focusLowerBodyColKey, realmObjectSource.realmGet$focusLowerBody());
    builder.addBoolean(columnInfo.freezeAnimationEndColKey, realmObjectSource.realmGet$freezeAnimationEnd());
    // Both long columns go through addInteger; accessDateTzo's int widens to long.
    builder.addInteger(columnInfo.accessDateColKey, realmObjectSource.realmGet$accessDate());
    builder.addInteger(columnInfo.accessDateTzoColKey, realmObjectSource.realmGet$accessDateTzo());

    // Create the underlying object and cache it before setting any object/objectlist references
    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching before the link is resolved means a Syncable that refers back to this exercise finds
    // this managed copy through the cache instead of copying it again.
    cache.put(newObject, managedCopy);

    com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = realmObjectSource.realmGet$syncable();
    if (syncableObj == null) {
      managedCopy.realmSet$syncable(null);
    } else {
      // A Syncable already copied in this operation is linked as it is.
      com.zenveria.seven.legacy.core.database.entity.Syncable cachesyncable = (com.zenveria.seven.legacy.core.database.entity.Syncable) cache.get(syncableObj);
      if (cachesyncable != null) {
        managedCopy.realmSet$syncable(cachesyncable);
      } else {
        // Otherwise the Syncable proxy copies or updates it with the same update flag, cache and
        // import flags, using the Syncable column info from this Realm's schema, and the managed
        // result is linked.
        managedCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.Syncable.class), syncableObj, update, cache, flags));
      }
    }

    return managedCopy;
  }

  /**
   * Inserts object as a new row without building proxies and returns the row key. An object
   * already managed by a Realm at the same path returns its current key. An id that already exists
   * raises the duplicate-key exception. Null strings and a null syncable are not written, so those
   * columns stay as the new row has them.
   */
  public static long insert(Realm realm, RealmExercise object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // Only the Realm path is compared here, not the thread.
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return RealmProxyHelper.rowKeyOf(objectProxy);
      }
    }
    Table table = realm.getTable(RealmExercise.class);
    long tableNativePtr = table.getNativePtr();
    RealmExerciseColumnInfo columnInfo = (RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class);
    long pkColumnKey = columnInfo.idColKey;
    // The boxed id is kept for the duplicate-key exception below.
    Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id();
    // Searches the id column through the native table pointer. For a new id 5 the result is
    // NO_MATCH, and the row is created with 5 as its key.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
    } else {
      // An existing id is an error for insert, raised through
      // Table.throwDuplicatePrimaryKeyException with the boxed id.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the link is written, so a Syncable that leads back here reuses this
    // row instead of inserting another.
    cache.put(object, rowIndex);
    String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$nameResName();
    if (realmGet$nameResName != null) {
      // The final false writes these as ordinary values, not defaults.
      Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
    }
    String realmGet$descriptionBulletsArrResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$descriptionBulletsArrResName();
    if (realmGet$descriptionBulletsArrResName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionBulletsArrResNameColKey, rowIndex, realmGet$descriptionBulletsArrResName, false);
    }
    // Required primitives are written unconditionally, whatever the source holds.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStretchColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStretch(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.cardioFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$cardioFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.strengthFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$strengthFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.techniqueFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$techniqueFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.mobilityFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$mobilityFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.difficultyFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$difficultyFactor(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.switchSidesColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$switchSides(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresChairColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresChair(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresWallColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresWall(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresFloorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresFloor(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresJumpingColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresJumping(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStatic(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.boostEnabledColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$boostEnabled(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.focusUpperBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusUpperBody(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.focusCoreColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusCore(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.focusLowerBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusLowerBody(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.freezeAnimationEndColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$freezeAnimationEnd(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDateTzo(), false);

    com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$syncable();
    if (syncableObj != null) {
      // A Syncable already inserted in this batch is linked by its cached key; otherwise the
      // Syncable proxy inserts it and returns the new key.
      Long cachesyncable = cache.get(syncableObj);
      if (cachesyncable == null) {
        cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert. It resolves the table, pointer and column info once, then handles each
   * object in turn. Objects already in the cache are skipped, including ones inserted earlier as a
   * nested link. Managed objects in a Realm at the same path only have their existing key
   * recorded.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(RealmExercise.class);
    long tableNativePtr = table.getNativePtr();
    RealmExerciseColumnInfo columnInfo = (RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class);
    long pkColumnKey = columnInfo.idColKey;
    RealmExercise object = null;
    while (objects.hasNext()) {
      object = (RealmExercise) objects.next();
      // Skipping cached objects also stops an object that appears twice in the iterator from being
      // inserted twice, which would otherwise hit the duplicate-key check.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // The existing row key is recorded so later links to this object in the batch resolve to
          // it.
          cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      Object primaryKeyValue = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
      } else {
        // An existing id raises the duplicate-key exception; rows already inserted for earlier
        // objects are not removed here.
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$nameResName();
      if (realmGet$nameResName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
      }
      String realmGet$descriptionBulletsArrResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$descriptionBulletsArrResName();
      if (realmGet$descriptionBulletsArrResName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descriptionBulletsArrResNameColKey, rowIndex, realmGet$descriptionBulletsArrResName, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isStretchColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStretch(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.cardioFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$cardioFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.strengthFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$strengthFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.techniqueFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$techniqueFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.mobilityFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$mobilityFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.difficultyFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$difficultyFactor(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.switchSidesColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$switchSides(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresChairColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresChair(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresWallColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresWall(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresFloorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresFloor(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresJumpingColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresJumping(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStatic(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.boostEnabledColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$boostEnabled(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.focusUpperBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusUpperBody(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.focusCoreColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusCore(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.focusLowerBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusLowerBody(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.freezeAnimationEndColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$freezeAnimationEnd(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDate(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDateTzo(), false);

      com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$syncable();
      if (syncableObj != null) {
        Long cachesyncable = cache.get(syncableObj);
        if (cachesyncable == null) {
          cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insert(realm, syncableObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
      }
    }
  }

  /**
   * Like insert, but an existing row with the same id is reused and overwritten instead of raising
   * an error. Every column is written: null strings become null and a null syncable clears the
   * link, so the row ends up matching the object.
   */
  public static long insertOrUpdate(Realm realm, RealmExercise object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return RealmProxyHelper.rowKeyOf(objectProxy);
      }
    }
    Table table = realm.getTable(RealmExercise.class);
    long tableNativePtr = table.getNativePtr();
    RealmExerciseColumnInfo columnInfo = (RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class);
    long pkColumnKey = columnInfo.idColKey;
    ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
    // Only an unknown id creates a row; a found row key is used as it is.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);
    String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$nameResName();
    if (realmGet$nameResName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
    } else {
      // Writing null explicitly matters because the row may be an existing one whose old string
      // would otherwise remain.
      Table.nativeSetNull(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, false);
    }
    String realmGet$descriptionBulletsArrResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$descriptionBulletsArrResName();
    if (realmGet$descriptionBulletsArrResName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionBulletsArrResNameColKey, rowIndex, realmGet$descriptionBulletsArrResName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionBulletsArrResNameColKey, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStretchColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStretch(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.cardioFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$cardioFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.strengthFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$strengthFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.techniqueFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$techniqueFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.mobilityFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$mobilityFactor(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.difficultyFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$difficultyFactor(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.switchSidesColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$switchSides(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresChairColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresChair(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresWallColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresWall(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresFloorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresFloor(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresJumpingColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresJumping(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStatic(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.boostEnabledColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$boostEnabled(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.focusUpperBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusUpperBody(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.focusCoreColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusCore(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.focusLowerBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusLowerBody(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.freezeAnimationEndColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$freezeAnimationEnd(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDateTzo(), false);

    com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$syncable();
    if (syncableObj != null) {
      Long cachesyncable = cache.get(syncableObj);
      if (cachesyncable == null) {
        // The nested object also goes through insertOrUpdate, so an existing Syncable row with the
        // same key is updated rather than duplicated.
        cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
    } else {
      // Clears any link left on a reused row when the object now has none.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the same cache and same-Realm shortcuts as the batch
   * insert. Existing ids are overwritten rather than rejected.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(RealmExercise.class);
    long tableNativePtr = table.getNativePtr();
    RealmExerciseColumnInfo columnInfo = (RealmExerciseColumnInfo) realm.getSchema().getColumnInfo(RealmExercise.class);
    long pkColumnKey = columnInfo.idColKey;
    RealmExercise object = null;
    while (objects.hasNext()) {
      object = (RealmExercise) objects.next();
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
      ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$id());
      }
      cache.put(object, rowIndex);
      String realmGet$nameResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$nameResName();
      if (realmGet$nameResName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, realmGet$nameResName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameResNameColKey, rowIndex, false);
      }
      String realmGet$descriptionBulletsArrResName = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$descriptionBulletsArrResName();
      if (realmGet$descriptionBulletsArrResName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descriptionBulletsArrResNameColKey, rowIndex, realmGet$descriptionBulletsArrResName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.descriptionBulletsArrResNameColKey, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isStretchColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStretch(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.cardioFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$cardioFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.strengthFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$strengthFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.techniqueFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$techniqueFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.mobilityFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$mobilityFactor(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.difficultyFactorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$difficultyFactor(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.switchSidesColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$switchSides(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresChairColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresChair(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresWallColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresWall(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresFloorColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresFloor(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.requiresJumpingColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$requiresJumping(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isStaticColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$isStatic(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.boostEnabledColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$boostEnabled(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.focusUpperBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusUpperBody(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.focusCoreColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusCore(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.focusLowerBodyColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$focusLowerBody(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.freezeAnimationEndColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$freezeAnimationEnd(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.accessDateColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDate(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.accessDateTzoColKey, rowIndex, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$accessDateTzo(), false);

      com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) object).realmGet$syncable();
      if (syncableObj != null) {
        Long cachesyncable = cache.get(syncableObj);
        if (cachesyncable == null) {
          cachesyncable = com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.insertOrUpdate(realm, syncableObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.syncableColKey, rowIndex, cachesyncable, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.syncableColKey, rowIndex);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed RealmExercise, following the syncable link one level
   * deeper per step. It returns null for a null input or when currentDepth exceeds maxDepth. The
   * cache records each copied object with the smallest depth it was reached at, so a shared object
   * is copied once yet still gets the deepest link copy allowed.
   */
  public static RealmExercise createDetachedCopy(RealmExercise realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    RealmExercise unmanagedObject;
    // On the first visit, the unmanaged object is created and cached with the current depth before
    // any field is copied, so a cycle back to it returns this object.
    if (cachedObject == null) {
      unmanagedObject = new RealmExercise();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // When reached again at the same or a greater depth, the earlier copy already went at
        // least as deep, so it is returned unchanged.
        return (RealmExercise) cachedObject.object;
      }
      // When reached at a smaller depth, the same object is refilled and its minDepth lowered.
      // Example with maxDepth 1: first met at depth 1, its syncable was requested at depth 2 and
      // came back null. Met again at depth 0, the refill requests it at depth 1 and the syncable
      // is copied.
      unmanagedObject = (RealmExercise) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface unmanagedCopy = (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) unmanagedObject;
    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface realmSource = (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObject;

    // Deep copy of id
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());

    // Deep copy of nameResName
    unmanagedCopy.realmSet$nameResName(realmSource.realmGet$nameResName());

    // Deep copy of descriptionBulletsArrResName
    unmanagedCopy.realmSet$descriptionBulletsArrResName(realmSource.realmGet$descriptionBulletsArrResName());

    // Deep copy of isStretch
    unmanagedCopy.realmSet$isStretch(realmSource.realmGet$isStretch());

    // Deep copy of cardioFactor
    unmanagedCopy.realmSet$cardioFactor(realmSource.realmGet$cardioFactor());

    // Deep copy of strengthFactor
    unmanagedCopy.realmSet$strengthFactor(realmSource.realmGet$strengthFactor());

    // Deep copy of techniqueFactor
    unmanagedCopy.realmSet$techniqueFactor(realmSource.realmGet$techniqueFactor());

    // Deep copy of mobilityFactor
    unmanagedCopy.realmSet$mobilityFactor(realmSource.realmGet$mobilityFactor());

    // Deep copy of difficultyFactor
    unmanagedCopy.realmSet$difficultyFactor(realmSource.realmGet$difficultyFactor());

    // Deep copy of switchSides
    unmanagedCopy.realmSet$switchSides(realmSource.realmGet$switchSides());

    // Deep copy of requiresChair
    unmanagedCopy.realmSet$requiresChair(realmSource.realmGet$requiresChair());

    // Deep copy of requiresWall
    unmanagedCopy.realmSet$requiresWall(realmSource.realmGet$requiresWall());

    // Deep copy of requiresFloor
    unmanagedCopy.realmSet$requiresFloor(realmSource.realmGet$requiresFloor());

    // Deep copy of requiresJumping
    unmanagedCopy.realmSet$requiresJumping(realmSource.realmGet$requiresJumping());

    // Deep copy of isStatic
    unmanagedCopy.realmSet$isStatic(realmSource.realmGet$isStatic());

    // Deep copy of boostEnabled
    unmanagedCopy.realmSet$boostEnabled(realmSource.realmGet$boostEnabled());

    // Deep copy of focusUpperBody
    unmanagedCopy.realmSet$focusUpperBody(realmSource.realmGet$focusUpperBody());

    // Deep copy of focusCore
    unmanagedCopy.realmSet$focusCore(realmSource.realmGet$focusCore());

    // Deep copy of focusLowerBody
    unmanagedCopy.realmSet$focusLowerBody(realmSource.realmGet$focusLowerBody());

    // Deep copy of freezeAnimationEnd
    unmanagedCopy.realmSet$freezeAnimationEnd(realmSource.realmGet$freezeAnimationEnd());

    // Deep copy of accessDate
    unmanagedCopy.realmSet$accessDate(realmSource.realmGet$accessDate());

    // Deep copy of accessDateTzo
    unmanagedCopy.realmSet$accessDateTzo(realmSource.realmGet$accessDateTzo());

    // Deep copy of syncable
    unmanagedCopy.realmSet$syncable(com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.createDetachedCopy(realmSource.realmGet$syncable(), currentDepth + 1, maxDepth, cache));

    // The returned object is the one stored in the cache, so every reference to the same source
    // yields the same instance.
    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every value from newObject and returns
   * realmObject. The builder holds only the table and flags, not the row, so id is added with its
   * unchanged value alongside the other fields.
   */
  public static RealmExercise update(Realm realm, RealmExerciseColumnInfo columnInfo,
      RealmExercise realmObject, RealmExercise newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface realmObjectSource = (com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) newObject;
    Table table = realm.getTable(RealmExercise.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Update non-link fields
    builder.addInteger(columnInfo.idColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$id());
    builder.addString(columnInfo.nameResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$nameResName());
    builder.addString(columnInfo.descriptionBulletsArrResNameColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$descriptionBulletsArrResName());
    builder.addBoolean(columnInfo.isStretchColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$isStretch());
    builder.addFloat(columnInfo.cardioFactorColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$cardioFactor());
    builder.addFloat(columnInfo.strengthFactorColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$strengthFactor());
    builder.addFloat(columnInfo.techniqueFactorColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$techniqueFactor());
    builder.addFloat(columnInfo.mobilityFactorColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$mobilityFactor());
    builder.addFloat(columnInfo.difficultyFactorColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$difficultyFactor());
    builder.addBoolean(columnInfo.switchSidesColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$switchSides());
    builder.addBoolean(columnInfo.requiresChairColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$requiresChair());
    builder.addBoolean(columnInfo.requiresWallColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$requiresWall());
    builder.addBoolean(columnInfo.requiresFloorColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$requiresFloor());
    builder.addBoolean(columnInfo.requiresJumpingColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$requiresJumping());
    builder.addBoolean(columnInfo.isStaticColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$isStatic());
    builder.addBoolean(columnInfo.boostEnabledColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$boostEnabled());
    builder.addBoolean(columnInfo.focusUpperBodyColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$focusUpperBody());
    builder.addBoolean(columnInfo.focusCoreColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$focusCore());
    builder.addBoolean(columnInfo.focusLowerBodyColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$focusLowerBody());
    builder.addBoolean(columnInfo.freezeAnimationEndColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$freezeAnimationEnd());
    builder.addInteger(columnInfo.accessDateColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$accessDate());
    builder.addInteger(columnInfo.accessDateTzoColKey, ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$accessDateTzo());

    // Update linked fields
    com.zenveria.seven.legacy.core.database.entity.Syncable syncableObj = ((com_zenveria_seven_legacy_core_database_entity_RealmExerciseRealmProxyInterface) realmObjectSource).realmGet$syncable();
    // A null syncable writes an explicit null, so the old link does not survive the update.
    if (syncableObj == null) {
      builder.addNull(columnInfo.syncableColKey);
    } else {
      // A Syncable already handled in this operation is linked through its cached managed object.
      com.zenveria.seven.legacy.core.database.entity.Syncable cachesyncable = (com.zenveria.seven.legacy.core.database.entity.Syncable) cache.get(syncableObj);
      if (cachesyncable != null) {
        builder.addObject(columnInfo.syncableColKey, cachesyncable);
      } else {
        // Otherwise the Syncable is copied or updated with update forced to true, so a Syncable
        // row that already exists is updated rather than duplicated.
        builder.addObject(columnInfo.syncableColKey, com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.copyOrUpdate(realm, (com_zenveria_seven_legacy_core_database_entity_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(com.zenveria.seven.legacy.core.database.entity.Syncable.class), syncableObj, true, cache, flags));
      }
    }

    // Nothing is written to the row until this call, which applies all the gathered values to the
    // existing object in one step.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted or closed object reports Invalid object instead of reading columns, which would
    // fail the validity check in the getters.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text of the form RealmExercise = proxy[{id:3},{nameResName:null},...], listing each
    // property in schema order as {name:value}.
    StringBuilder stringBuilder = new StringBuilder("RealmExercise = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nameResName:");
    // A null string is printed as the word null. The getter is called twice, once for the check
    // and once for the value.
    stringBuilder.append(realmGet$nameResName() != null ? realmGet$nameResName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{descriptionBulletsArrResName:");
    stringBuilder.append(realmGet$descriptionBulletsArrResName() != null ? realmGet$descriptionBulletsArrResName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isStretch:");
    stringBuilder.append(realmGet$isStretch());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cardioFactor:");
    stringBuilder.append(realmGet$cardioFactor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{strengthFactor:");
    stringBuilder.append(realmGet$strengthFactor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{techniqueFactor:");
    stringBuilder.append(realmGet$techniqueFactor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mobilityFactor:");
    stringBuilder.append(realmGet$mobilityFactor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{difficultyFactor:");
    stringBuilder.append(realmGet$difficultyFactor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{switchSides:");
    stringBuilder.append(realmGet$switchSides());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{requiresChair:");
    stringBuilder.append(realmGet$requiresChair());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{requiresWall:");
    stringBuilder.append(realmGet$requiresWall());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{requiresFloor:");
    stringBuilder.append(realmGet$requiresFloor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{requiresJumping:");
    stringBuilder.append(realmGet$requiresJumping());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isStatic:");
    stringBuilder.append(realmGet$isStatic());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{boostEnabled:");
    stringBuilder.append(realmGet$boostEnabled());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{focusUpperBody:");
    stringBuilder.append(realmGet$focusUpperBody());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{focusCore:");
    stringBuilder.append(realmGet$focusCore());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{focusLowerBody:");
    stringBuilder.append(realmGet$focusLowerBody());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{freezeAnimationEnd:");
    stringBuilder.append(realmGet$freezeAnimationEnd());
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
    stringBuilder.append("{syncable:");
    // The link is shown only as the type name Syncable, or null, not by its contents. That last
    // part and the closing }] are passed to JsonReaderErrors.appendAndBuild along with the
    // builder, whose result is returned.
    return JsonReaderErrors.appendAndBuild(realmGet$syncable() != null ? "Syncable" : "null", "}]", stringBuilder);
  }

  /**
   * Gives the library access to this proxy's Realm and row; the value is null until
   * realm$injectObjectContext has run.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }
}
