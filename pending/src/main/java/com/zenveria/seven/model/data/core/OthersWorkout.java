/*
 * A Realm-stored record of a workout shared by another user: its name, description, icon, creator
 * details, follower count, whether it is being followed, and a link to a local Workout. Every
 * public getter and setter goes through a matching realmGet$/realmSet$ accessor. On a managed
 * object, the Realm-generated proxy overrides those accessors so reads and writes reach the
 * database row; on an unmanaged instance they touch the plain fields. The list of exercise ids has
 * no direct column type here. setExerciseIds stores it as a Java-serialized byte array, and
 * getExerciseIds rebuilds it on every read.
 */
package com.zenveria.seven.model.data.core;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zenveria_seven_model_data_core_OthersWorkoutRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class OthersWorkout extends RealmObject
        implements com_zenveria_seven_model_data_core_OthersWorkoutRealmProxyInterface {
    /**
     * Primary key, so Realm allows only one row per id value.
     */
    @PrimaryKey
    private int id;

    /**
     * The indexed fields (following, lastEditedTimestamp, remoteId) are the ones expected to
     * appear in query filters.
     */
    @Index
    private boolean following;

    @Index
    private long lastEditedTimestamp;

    @Index
    private long remoteId;
    private String name;
    private String description;
    private String creatorName;
    private String creatorIcon;
    private String icon;

    private String creatorId;

    private int numFollowing;

    /**
     * Raw serialized bytes of a List<Integer>. Read and write this only through
     * getExerciseIds/setExerciseIds, which handle the encoding.
     */
    private byte[] exerciseIds;
    /**
     * Link to another Realm object. It can be null when no local copy has been associated.
     */
    private Workout workoutLocal;

    /**
     * A Realm proxy instance needs its object context injected before any accessor runs. A plain
     * `new OthersWorkout()` is not a proxy and skips this step.
     */
    public OthersWorkout() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCreatorIcon() { return realmGet$creatorIcon(); }

    public String getCreatorId() {
        return realmGet$creatorId();
    }

    public String getCreatorName() {
        return realmGet$creatorName();
    }

    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Deserializes the stored blob on every call, so each call returns a freshly built list.
     * Changing that list does not change the stored value until it is passed back to
     * setExerciseIds.
     */
    public List<Integer> getExerciseIds() {
        try {

            // A record that never had ids set has a null blob and falls through to the empty-list
            // return.
            if (realmGet$exerciseIds() != null) {

                ByteArrayInputStream bais = new ByteArrayInputStream(
                        realmGet$exerciseIds());

                ObjectInputStream ois = new ObjectInputStream(bais);

                return (List<Integer>) ois.readObject();

            }
        } catch (IOException | ClassNotFoundException e) {
            // Read failures are printed and swallowed, so a corrupt blob also yields an empty list
            // rather than an exception.
            e.printStackTrace();
        }
        // Reached both when nothing is stored and after a failure; callers cannot tell the two
        // apart.
        return new ArrayList<>();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public int getId() {
        return realmGet$id();
    }

    public long getLastEditedTimestamp() {
        return realmGet$lastEditedTimestamp();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getNumFollowing() {
        return realmGet$numFollowing();
    }

    public long getRemoteId() {
        return realmGet$remoteId();
    }

    public Workout getWorkoutLocal() {
        return realmGet$workoutLocal();
    }

    public boolean isFollowing() {
        return realmGet$following();
    }

    /**
     * The realmGet$/realmSet$ pairs below implement the generated proxy interface. The proxy
     * overrides them for managed objects, which is why the public accessors must call them instead
     * of reading the fields directly.
     */
    @Override
    public String realmGet$creatorIcon() {
        return creatorIcon;
    }

    @Override
    public String realmGet$creatorId() {
        return creatorId;
    }

    @Override
    public String realmGet$creatorName() {
        return creatorName;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public byte[] realmGet$exerciseIds() {
        return exerciseIds;
    }

    @Override
    public boolean realmGet$following() {
        return following;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$lastEditedTimestamp() {
        return lastEditedTimestamp;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$numFollowing() {
        return numFollowing;
    }

    @Override
    public long realmGet$remoteId() {
        return remoteId;
    }

    @Override
    public Workout realmGet$workoutLocal() {
        return workoutLocal;
    }

    @Override
    public void realmSet$creatorIcon(String creatorIcon) {
        this.creatorIcon = creatorIcon;
    }

    @Override
    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void realmSet$creatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$exerciseIds(byte[] exerciseIds) {
        this.exerciseIds = exerciseIds;
    }

    @Override
    public void realmSet$following(boolean following) {
        this.following = following;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastEditedTimestamp(long lastEditedTimestamp) {
        this.lastEditedTimestamp = lastEditedTimestamp;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$numFollowing(int numFollowing) {
        this.numFollowing = numFollowing;
    }

    @Override
    public void realmSet$remoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public void realmSet$workoutLocal(Workout workoutLocal) {
        this.workoutLocal = workoutLocal;
    }

    /**
     * Setters on a managed object write to the database row, so Realm requires them to run inside
     * a write transaction.
     */
    public void setCreatorIcon(String creatorIcon) {
        realmSet$creatorIcon(creatorIcon);
    }

    public void setCreatorId(String creatorId) {
        realmSet$creatorId(creatorId);
    }

    public void setCreatorName(String creatorName) {
        realmSet$creatorName(creatorName);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Serializes the whole list with ObjectOutputStream and replaces the stored blob. Passing null
     * is ignored and leaves the previous ids in place, so a null argument cannot clear the list.
     */
    public void setExerciseIds(List<Integer> exerciseIds) {

        if (exerciseIds != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(exerciseIds);
                // The blob is replaced only after writeObject succeeds. On an IOException the
                // catch block runs instead and the old value stays.
                realmSet$exerciseIds(baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setFollowing(boolean following) {
        realmSet$following(following);
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setLastEditedTimestamp(long lastEditedTimestamp) {
        realmSet$lastEditedTimestamp(lastEditedTimestamp);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNumFollowing(int numFollowing) {
        realmSet$numFollowing(numFollowing);
    }

    public void setRemoteId(long remoteId) {
        realmSet$remoteId(remoteId);
    }

    public void setWorkoutLocal(Workout workoutLocal) {
        realmSet$workoutLocal(workoutLocal);
    }
}
