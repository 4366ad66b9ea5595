/*
 * A Realm model stored under the table name "Exercise", holding an exercise's id, resource names,
 * numeric factors, equipment and body-focus flags, the time it was last accessed, and a link to a
 * Syncable record. Instances are either empty for Realm or filled from an STExercise by the
 * copying constructor. Display text is not stored: getName and getDescriptionBullets resolve the
 * stored resource names through the application context each time they are called. Identity for
 * equals and hashCode rests on the id alone.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Objects;

/**
 * An exercise
 */
@RealmClass(name = "Exercise")
public class RealmExercise extends RealmObject {

    @PrimaryKey
    private int id;

    /**
     * The access time is kept in two primitive columns, and getAccessTimestamp and
     * setAccessTimestamp pack and unpack them as one SevenTimeStamp.
     */
    private long accessDate;
    private int accessDateTzo;

    /**
     * Holds a resource name, not the display text; getName turns it into a string.
     */
    private String nameResName;

    private String descriptionBulletsArrResName;

    /**
     * These factors are stored exactly as set. The copying constructor casts the source values to
     * float, and nothing here checks their range.
     */
    private float cardioFactor;
    private float strengthFactor;
    /**
     * Still a persisted column, but the STExercise constructor never sets it, so copied exercises
     * keep 0 here.
     */
    @Deprecated
    private float techniqueFactor;
    private float mobilityFactor;
    private float difficultyFactor;
    private boolean switchSides;
    private boolean requiresChair;
    private boolean requiresWall;
    private boolean requiresFloor;
    private boolean requiresJumping;
    private boolean isStatic;
    private boolean isStretch;
    private boolean boostEnabled;

    private boolean focusUpperBody;
    private boolean focusCore;
    private boolean focusLowerBody;

    private boolean freezeAnimationEnd;

    /**
     * A linked object; it stays null until setSyncable is called, and the copying constructor does
     * not set it.
     */
    private Syncable syncable;

    public RealmExercise() {
    }

    /**
     * Copies every field that STExercise provides. The access timestamp, techniqueFactor and
     * syncable keep their defaults, so a fresh copy reads as timestamp 0 with offset 0 and no
     * Syncable.
     */
    public RealmExercise(STExercise exercise) {
        setId(exercise.getId());
        setNameResName(exercise.getNameResName());
        setDescriptionBulletsArrResName(exercise.getDescriptionBulletsArrResName());
        setIsStretch(exercise.isStretch());
        setCardioFactor((float) exercise.getCardioFactor());
        setStrengthFactor((float)exercise.getStrengthFactor());
        setMobilityFactor((float)exercise.getMobilityFactor());
        setDifficultyFactor((float)exercise.getDifficultyFactor());
        setSwitchSides(exercise.getSwitchSides());
        setRequiresChair(exercise.getRequiresChair());
        setRequiresWall(exercise.getRequiresWall());
        setRequiresFloor(exercise.getRequiresFloor());
        setRequiresJumping(exercise.getRequiresJumping());
        setIsStatic(exercise.isStatic());
        setBoostEnabled(exercise.getBoostEnabled());
        setFocusUpperBody(exercise.getFocusUpperBody());
        setFocusCore(exercise.getFocusCore());
        setFocusLowerBody(exercise.getFocusLowerBody());
        setFreezeAnimationEnd(exercise.getFreezeAnimationEnd());
    }

    /**
     * Two exercises are equal when their classes match exactly and their ids match. All other
     * fields are ignored, so an object loaded from the database and one built from an STExercise
     * with the same id compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmExercise exercise = (RealmExercise) o;
        return getId() == exercise.getId();
    }

    /**
     * Builds a new SevenTimeStamp from the two stored columns on every call. Changing the returned
     * object therefore does not change the stored value; call setAccessTimestamp to save a change.
     */
    public SevenTimeStamp getAccessTimestamp() {
        return new SevenTimeStamp(accessDate, accessDateTzo);
    }

    public float getCardioFactor() {
        return cardioFactor;
    }

    /**
     * Resolves a string array resource by name through the application context on every call;
     * nothing is cached.
     */
    public String[] getDescriptionBullets() {
        return CommonUtils.getStringArrayFromResourceIdentifier(SevenApplication.getAppContext(), getDescriptionBulletsArrResName());
    }

    public String getDescriptionBulletsArrResName() {
        return descriptionBulletsArrResName;
    }

    public float getDifficultyFactor() {
        return difficultyFactor;
    }

    public int getId() {
        return id;
    }

    public float getMobilityFactor() {
        return mobilityFactor;
    }

    public String getName(){
        return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getNameResName());
    }

    public String getNameResName() {
        return nameResName;
    }

    public float getStrengthFactor() {
        return strengthFactor;
    }

    public Syncable getSyncable() {
        return syncable;
    }

    @Deprecated
    public float getTechniqueFactor() {
        return techniqueFactor;
    }

    /**
     * Hashes only the id to stay consistent with equals. For example, two instances with id 12
     * land in the same hash bucket even if their factors differ.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public boolean isBoostEnabled() {
        return boostEnabled;
    }

    public boolean isFocusCore() {
        return focusCore;
    }

    public boolean isFocusLowerBody() {
        return focusLowerBody;
    }

    public boolean isFocusUpperBody() {
        return focusUpperBody;
    }

    public boolean isFreezeAnimationEnd() {
        return freezeAnimationEnd;
    }

    public boolean isRequiresChair() {
        return requiresChair;
    }

    public boolean isRequiresFloor() {
        return requiresFloor;
    }

    public boolean isRequiresJumping() {
        return requiresJumping;
    }

    public boolean isRequiresWall() {
        return requiresWall;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public boolean isStretch() {
        return isStretch;
    }

    public boolean isSwitchSides() {
        return switchSides;
    }

    /**
     * Splits the value into its timestamp and offset parts. A null argument throws
     * NullPointerException before either column changes.
     */
    public void setAccessTimestamp(SevenTimeStamp timeStamp) {
        this.accessDate = timeStamp.getTimestamp();
        this.accessDateTzo = timeStamp.getOffset();
    }

    public void setBoostEnabled(boolean boostEnabled) {
        this.boostEnabled = boostEnabled;
    }

    public void setCardioFactor(float cardioFactor) {
        this.cardioFactor = cardioFactor;
    }

    public void setDescriptionBulletsArrResName(String descriptionBulletsArrResName) {
        this.descriptionBulletsArrResName = descriptionBulletsArrResName;
    }

    public void setDifficultyFactor(float difficultyFactor) {
        this.difficultyFactor = difficultyFactor;
    }

    public void setFocusCore(boolean focusCore) {
        this.focusCore = focusCore;
    }

    public void setFocusLowerBody(boolean focusLowerBody) {
        this.focusLowerBody = focusLowerBody;
    }

    public void setFocusUpperBody(boolean focusUpperBody) {
        this.focusUpperBody = focusUpperBody;
    }

    public void setFreezeAnimationEnd(boolean freezeAnimationEnd) {
        this.freezeAnimationEnd = freezeAnimationEnd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public void setIsStretch(boolean isStretch) {
        this.isStretch = isStretch;
    }

    public void setMobilityFactor(float mobilityFactor) {
        this.mobilityFactor = mobilityFactor;
    }

    public void setNameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    public void setRequiresChair(boolean requiresChair) {
        this.requiresChair = requiresChair;
    }

    public void setRequiresFloor(boolean requiresFloor) {
        this.requiresFloor = requiresFloor;
    }

    public void setRequiresJumping(boolean requiresJumping) {
        this.requiresJumping = requiresJumping;
    }

    public void setRequiresWall(boolean requiresWall) {
        this.requiresWall = requiresWall;
    }

    public void setStrengthFactor(float strengthFactor) {
        this.strengthFactor = strengthFactor;
    }

    public void setSwitchSides(boolean switchSides) {
        this.switchSides = switchSides;
    }

    /**
     * Replaces the link to the Syncable object; passing null clears it.
     */
    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    @Deprecated
    public void setTechniqueFactor(float techniqueFactor) {
        this.techniqueFactor = techniqueFactor;
    }
}
