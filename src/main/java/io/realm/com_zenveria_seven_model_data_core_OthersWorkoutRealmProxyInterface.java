/*
 * Declares the get and set pair for every persisted field of an OthersWorkout, through which
 * Realm's proxy reaches a managed object's stored values. It keeps an int id and a long remoteId
 * as separate fields.
 */
package io.realm;

import com.zenveria.seven.model.data.core.Workout;

/**
 * Accessor pairs of {@code OthersWorkout}, as Realm's annotation processor generates them.
 */
public interface com_zenveria_seven_model_data_core_OthersWorkoutRealmProxyInterface {
    public String realmGet$creatorIcon();
    public String realmGet$creatorId();
    public String realmGet$creatorName();
    public String realmGet$description();
    /**
     * The exercise ids are stored as one byte array, not a RealmList, so the code that writes it
     * and the code that reads it must agree on its layout.
     */
    public byte[] realmGet$exerciseIds();
    public boolean realmGet$following();
    public String realmGet$icon();
    public int realmGet$id();
    public long realmGet$lastEditedTimestamp();
    public String realmGet$name();
    public int realmGet$numFollowing();
    public long realmGet$remoteId();
    /**
     * A to-one link to a Workout object, which can be null.
     */
    public Workout realmGet$workoutLocal();
    public void realmSet$creatorIcon(String creatorIcon);
    public void realmSet$creatorId(String creatorId);
    public void realmSet$creatorName(String creatorName);
    public void realmSet$description(String description);
    public void realmSet$exerciseIds(byte[] exerciseIds);
    public void realmSet$following(boolean following);
    public void realmSet$icon(String icon);
    public void realmSet$id(int id);
    public void realmSet$lastEditedTimestamp(long lastEditedTimestamp);
    public void realmSet$name(String name);
    public void realmSet$numFollowing(int numFollowing);
    public void realmSet$remoteId(long remoteId);
    public void realmSet$workoutLocal(Workout workoutLocal);
}
