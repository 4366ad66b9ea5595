/*
 * Persisted Realm record describing one exercise: numeric factors for cardio, strength, mobility
 * and difficulty, flags for equipment, movement and body focus, and the names of string resources
 * for its title and description bullets. It is created either empty for Realm or copied from an
 * STExercise; in both cases the access timestamp and syncable link stay unset until their setters
 * run. Identity rests on the id alone, which is the Realm primary key and the only input to equals
 * and hashCode. Display text is not stored; it is resolved from the resource names each time it is
 * asked for.
 */
package com.zenveria.seven.model.data.core;

import androidx.annotation.NonNull;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class Exercise extends RealmObject {

    /**
     * Must be unique among stored exercises, and equals and hashCode read only this value, so
     * calling setId changes which objects this one equals.
     */
    @PrimaryKey
    private int id;
    /**
     * Holds a resource name, not display text; getName turns it into text on every call.
     */
    private String nameResName;
    /**
     * Names a string-array resource; getDescriptionBullets resolves it on every call.
     */
    private String descriptionBulletsArrResName;
    private boolean isStretch;
    private float cardioFactor;
    private float strengthFactor;
    /**
     * The STExercise constructor does not copy this value, so there it stays 0 unless
     * setTechniqueFactor is called.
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
    private boolean boostEnabled;
    private boolean freezeAnimationEnd;
    private boolean focusUpperBody;
    private boolean focusCore;
    private boolean focusLowerBody;
    /**
     * accessDate and accessDateTzo form one value split over two fields; setAccessTimestamp writes
     * both together and getAccessTimestamp reads both back together.
     */
    private long accessDate;
    private int accessDateTzo;
    /**
     * Neither constructor sets this link, so it is null until setSyncable is called.
     */
    private Syncable syncable;


    /**
     * Realm needs a public no-argument constructor to create instances; every field starts at its
     * Java default (0, false or null).
     */
    public Exercise() {
    }

    /**
     * Copies every field this class shares with STExercise except techniqueFactor, accessDate,
     * accessDateTzo and syncable, which keep their defaults; the four factors are cast to float as
     * they are stored.
     */
    public Exercise(STExercise exercise) {
        this.id = exercise.getId();
        this.nameResName = exercise.getNameResName();
        this.descriptionBulletsArrResName = exercise.getDescriptionBulletsArrResName();
        this.isStretch = exercise.isStretch();
        this.cardioFactor = (float)exercise.getCardioFactor();
        this.strengthFactor = (float)exercise.getStrengthFactor();
        this.mobilityFactor = (float)exercise.getMobilityFactor();
        this.difficultyFactor = (float)exercise.getDifficultyFactor();
        this.switchSides = exercise.getSwitchSides();
        this.requiresChair = exercise.getRequiresChair();
        this.requiresWall = exercise.getRequiresWall();
        this.requiresFloor = exercise.getRequiresFloor();
        this.requiresJumping = exercise.getRequiresJumping();
        this.isStatic = exercise.isStatic();
        this.boostEnabled = exercise.getBoostEnabled();
        this.focusUpperBody = exercise.getFocusUpperBody();
        this.focusCore = exercise.getFocusCore();
        this.focusLowerBody = exercise.getFocusLowerBody();
        this.freezeAnimationEnd = exercise.getFreezeAnimationEnd();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes instead of using instanceof, so only objects of exactly the
        // same class can be equal; for example two Exercise objects with id 12 but different names
        // are equal.
        if (o == null || getClass() != o.getClass()) return false;
        Exercise that = (Exercise) o;
        return getId() == that.getId();
    }

    /**
     * Builds a new SevenTimeStamp from the two primitive fields on every call, so changing the
     * returned object leaves this record unchanged; store a new time with setAccessTimestamp.
     */
    public SevenTimeStamp getAccessTimestamp() {
        return new SevenTimeStamp(accessDate, accessDateTzo);
    }

    public float getCardioFactor() {
        return cardioFactor;
    }

    public String[] getDescriptionBullets() {
        // Looks the resource up through the application context at call time, so the result
        // follows the app's current resources.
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

    public String getName() {
        // Like getDescriptionBullets, the name is resolved from its resource at call time and is
        // not cached.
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

    @Override
    public int hashCode() {
        // Hashes only the id, to match equals, so the hash stays the same when any other field
        // changes.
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
     * Stores the value and its offset in separate fields; the argument is dereferenced at once, so
     * null throws NullPointerException.
     */
    public void setAccessTimestamp(@NonNull SevenTimeStamp accessTimestamp) {
        this.accessDate = accessTimestamp.getTimestamp();
        this.accessDateTzo = accessTimestamp.getOffset();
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

    public void setIsStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public void setIsStretch(boolean stretch) {
        isStretch = stretch;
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

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    @Deprecated
    public float getTechniqueFactor() {
        return techniqueFactor;
    }

    @Deprecated
    public void setTechniqueFactor(float techniqueFactor) {
        this.techniqueFactor = techniqueFactor;
    }
}
