/*
 * Declares paired realmGet$/realmSet$ accessors for the persisted exercise fields. Every field is
 * primitive or String, and none links to another object, so an exercise row stands on its own.
 */
package io.realm;

public interface ExerciseRealmProxyInterface {
    /**
     * id is a primitive int, so it always holds a number and never null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$nameResName();
    public void realmSet$nameResName(String value);
    public String realmGet$descriptionBulletsArrResName();
    public void realmSet$descriptionBulletsArrResName(String value);
    /**
     * The four factor fields are floats and are read and written independently.
     */
    public float realmGet$techniqueFactor();
    public void realmSet$techniqueFactor(float value);
    public float realmGet$intensityFactor();
    public void realmSet$intensityFactor(float value);
    public float realmGet$enduranceFactor();
    public void realmSet$enduranceFactor(float value);
    public float realmGet$strengthFactor();
    public void realmSet$strengthFactor(float value);
    /**
     * Every boolean pair from here on reads or writes one primitive flag. The flags are
     * independent, and none of them can be null.
     */
    public boolean realmGet$focusUpperBody();
    public void realmSet$focusUpperBody(boolean value);
    public boolean realmGet$focusCore();
    public void realmSet$focusCore(boolean value);
    public boolean realmGet$focusLowerBody();
    public void realmSet$focusLowerBody(boolean value);
    public boolean realmGet$switchSides();
    public void realmSet$switchSides(boolean value);
    public boolean realmGet$isStatic();
    public void realmSet$isStatic(boolean value);
    public boolean realmGet$boostEnabled();
    public void realmSet$boostEnabled(boolean value);
    public boolean realmGet$requiresWall();
    public void realmSet$requiresWall(boolean value);
    public boolean realmGet$requiresChair();
    public void realmSet$requiresChair(boolean value);
    public boolean realmGet$requiresFloor();
    public void realmSet$requiresFloor(boolean value);
    public boolean realmGet$requiresJumping();
    public void realmSet$requiresJumping(boolean value);
    public boolean realmGet$freezeAnimationAtEnd();
    public void realmSet$freezeAnimationAtEnd(boolean value);
}
